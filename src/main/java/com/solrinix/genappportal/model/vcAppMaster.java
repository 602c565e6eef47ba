/*
 * Serializable record of an app: store links, platform flags, version, default customer number,
 * white-label and parent app values, and FCM_PROJECT_ID, with every String starting at "". equals
 * and hashCode use AppID alone, so a record built from just an id can find a full record in a
 * hash-based collection.
 */
package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class vcAppMaster implements Serializable, Cloneable {

    //region vcAppMaster Constructors
    public vcAppMaster() {

    }
    /**
     * Setting only AppID is enough to build a record for equality-based lookups.
     */
    public vcAppMaster(String APPID) {

        this.AppID = APPID;

    }
    public vcAppMaster(String APPID, String APPDESCRIPTION) {

        this.AppID = APPID;
        this.AppDescription = APPDESCRIPTION;

    }
    //endregion

    //region vcAppMaster Fields
    public int RecID;
    public String AppID = "", AppDescription = "";
    public String AppLink = "", IOsLink = "";
    public String IsAndroid = "", IsIOs = "";
    public String Version = "";
    public String DefCustomerNumber = "";
    public String IsWhiteLabel = "";
    public String ParentAppID = "";
    public String FCM_PROJECT_ID = "";

    //endregion vcAppMaster Fields

    //region vcAppMaster Clone Method

    @NonNull
    @Override
    public vcAppMaster clone() {
        // Field-by-field copy that shares String references and equals its source by AppID.
        try {
            return (vcAppMaster) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    //endregion Clone Method

    //region Equal&HashCode Methods

    @Override
    public boolean equals(Object o) {
        // A subclass never matches. A null AppID cannot occur through these constructors unless
        // null is passed in.
        if (o == null || getClass() != o.getClass()) return false;
        vcAppMaster that = (vcAppMaster) o;
        return Objects.equals(AppID, that.AppID);
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only AppID. Keep AppID unchanged while the record is a key in
        // a hash-based collection.
        return Objects.hashCode(AppID);
    }

    //endregion Equal&HashCode Methods
}
