/*
 * Serializable connection record for a message broker. It holds host, port, credentials, virtual
 * host, consumer tag, the last connect and disconnect details, and a set of default URL and key
 * values, all starting at "" or 0. equals and hashCode look only at NAME, so hash-based
 * collections treat two records with the same NAME as one, whatever their other fields contain.
 */
package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Objects;

public class SysRabbitMQMaster implements Serializable, Cloneable {

    //region SysRabbitMQMaster Constructors
    public SysRabbitMQMaster() {

    }
    /**
     * Sets only NAME, which is enough to build a lookup key that equals any stored record with
     * that NAME.
     */
    public SysRabbitMQMaster(String name) {

        this.NAME = name;

    }
    /**
     * Takes CODE first and NAME second. Swapping the arguments silently stores the name as the
     * code.
     */
    public SysRabbitMQMaster(String CODE, String NAME) {

        this.NAME = NAME;
        this.CODE = CODE;

    }
    //endregion

    //region SysRabbitMQMaster Fields
    public int RecID = 0;

    public String NAME = "";
    public String HOST = "";
    public int PORT = 0;
    public String USERNAME = "";
    public String PASSWORD = "";
    public String CONSUMER_TAG = "";
    public String VHOST = "";
    public String DTO = "";
    public String CODE = "";

    public String LAST_CONNECT_TIME = "";
    public String LAST_CONNECT_DEVICE = "";
    public String SERVICE_NAME = "";

    public String LAST_DISCONNECT_TIME = "";
    public String LAST_ERROR_MESSAGE = "";

    public String DEF_Payment_URL = "";
    public String DEF_Token_URL = "";
    public String DEF_Payment_Card_URL = "";
    public String DEF_VAS_URL = "";
    public String DEF_Token_Client_ID = "";
    public String DEF_Token_Client_Secret = "";
    public String DEF_VAS_API_Key= "";

    //endregion SysRabbitMQMaster Fields

    //region SysRabbitMQMaster Clone Method

    @NonNull
    @Override
    public SysRabbitMQMaster clone() {
        try {
            // Gives a field-by-field copy. The copy equals the original because NAME is copied as
            // well.
            return (SysRabbitMQMaster) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

    //endregion Clone Method

    //region Equal&HashCode Methods

    @Override
    public boolean equals(Object o) {
        // The getClass comparison means a subclass instance never equals a base instance. Two
        // records whose NAME is null count as equal.
        if (o == null || getClass() != o.getClass()) return false;
        SysRabbitMQMaster that = (SysRabbitMQMaster) o;
        return Objects.equals(NAME, that.NAME);
    }

    @Override
    public int hashCode() {
        // Hashes only NAME to stay consistent with equals. Changing NAME while the object is in a
        // HashSet or is a HashMap key leaves it stored under its old hash.
        return Objects.hashCode(NAME);
    }

    //endregion Equal&HashCode Methods
}
