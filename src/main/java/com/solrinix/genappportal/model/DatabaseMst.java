/*
 * Serializable record of one database entry. It links to a customer and a server by id and holds
 * connection details, renewal values, per-type user and store counts, status text and several
 * server fields as plain public values. The String fields start as null and the int fields start
 * as 0.
 */
package com.solrinix.genappportal.model;

import java.io.Serializable;

public class DatabaseMst implements Serializable, Cloneable {
    public int RecID, CustID, ServerID;
    public int DBID;

    public String CustNo;
    public String DBName;
    public String DBLocation;

    public String DBUser;
    public String DBPswd;
    /**
     * The port is stored as an int and stays 0 until it is set.
     */
    public int SQLPort;

    public String SerialNo;
    public String ExpiryDate;
    public int RenewalPeriod;
    public int RenewalAP;
    public String RenewalKey;

    public int FixedUsers;
    public int AppUsers;
    public int YellowfinUsers;
    public int OfflineTills;
    public int OnlineStores;
    public int GenChatUsers;
    public int  CompanyCnt;

    public String Status;
    public String Billable;

    public String RegName;
    public String RegLocation;
    public String SvrECommerce;

    public String SvrHQBranch;
    public String SvrICStoreSvr;
    public String SvrICHQServer;


}
