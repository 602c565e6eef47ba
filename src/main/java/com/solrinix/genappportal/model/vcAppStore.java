/*
 * Serializable record linking an app to a server code, type, CO, branch and status, plus database
 * connection text and local server and protocol values. Every String starts at "", and clone
 * returns a field-by-field copy.
 */
package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class vcAppStore implements Serializable, Cloneable {
    public int RecID;

    public String AppID = "";
    public String AppDescription = "";

    public String ServerCode = "";
    public String ServerType = "";
    public String CO = "";
    public String Branch = "";
    public String Status = "";

    public String DBHost = "";
    /**
     * The database port is stored as text here.
     */
    public String DBPort = "";
    public String DBName = "";
    public String DBUser = "";
    public String DBPswd = "";

    public String LOCALSVR = "";
    public String LOCALPROTOCOL = "";

    @NonNull
    @Override
    public vcAppStore clone() {
        try {
            return (vcAppStore) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable, because the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
