/*
 * Serializable record of one server tied to a customer by CustID and ServerID. It holds type, OS,
 * SQL version, description and several remote-access codes as public Strings that are null until
 * set. clone gives a field-by-field copy.
 */
package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class ServerMst implements Serializable, Cloneable {
    public int RecID, CustID, ServerID;
    public String ServerType;
    public String OperatingSystem;
    public String SQLVersion;
    public String Description;
    public String SvrUserCode;
    public String SvrPassword;
    public String RDPUserCode;
    public String RDPPswd;
    public String TeamViewerID;
    public String TeamViewerPswd;
    public String AnyDeskID;
    public String AnyDeskPswd;
    public String NinjaSvrName;
    public String NinjaName;

    @NonNull
    @Override
    public ServerMst clone() {
        try {
            return (ServerMst) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, because the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
