/*
 * Serializable holder for one license record: integer identifiers plus a key and a type string.
 */
package com.solrinix.genappportal.model;

import java.io.Serializable;

public class vcLicenses implements Serializable, Cloneable {
    public int RecID;
    public int LicenseID;
    public int CustID;
    public int ServerID;
    public int DBID;
    public String LicKey;
    public String LicType;
}
