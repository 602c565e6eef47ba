/*
 * Serializable record of a service's connection state: its last connect time and device, last
 * disconnect time and last error message. All fields start at "" or 0. Identity rests on
 * SERVICE_NAME alone, so records with the same SERVICE_NAME are equal and hash alike.
 */
package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class SysServiceMaster implements Serializable, Cloneable {

    //region SysServiceMaster Constructors
    public SysServiceMaster() {

    }
    /**
     * Setting only SERVICE_NAME gives a key that matches any stored record for that service in
     * equals-based lookups.
     */
    public SysServiceMaster(String SERVICE_NAME) {

        this.SERVICE_NAME = SERVICE_NAME;

    }
    //endregion

    //region SysServiceMaster Fields
    public int RecID = 0;

    public String DTO = "";
    public String LAST_CONNECT_TIME = "";
    public String LAST_CONNECT_DEVICE = "";
    public String SERVICE_NAME = "";

    public String LAST_DISCONNECT_TIME = "";
    public String LAST_ERROR_MESSAGE = "";

    //endregion SysServiceMaster Fields

    //region SysServiceMaster Clone Method

    @NonNull
    @Override
    public SysServiceMaster clone() {
        try {
            // Field-by-field copy that equals its source, since SERVICE_NAME is copied.
            return (SysServiceMaster) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    //endregion Clone Method

    //region Equal&HashCode Methods

    @Override
    public boolean equals(Object o) {
        // A subclass never equals this class, and two null SERVICE_NAME values compare equal.
        if (o == null || getClass() != o.getClass()) return false;
        SysServiceMaster that = (SysServiceMaster) o;
        return Objects.equals(SERVICE_NAME, that.SERVICE_NAME);
    }

    @Override
    public int hashCode() {
        // Consistent with equals. Avoid changing SERVICE_NAME while the record is held in a
        // hash-based collection.
        return Objects.hashCode(SERVICE_NAME);
    }

    //endregion Equal&HashCode Methods
}
