package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * One logged error with its code, title and solution, plus the device, user and app context it
 * came from. Unset strings stay null.
 */
public class vcAppStoreErrorLog implements Serializable, Cloneable {
    public int RecID;
    public String DeviceID;
    public String Status;
    public String CustID;
    public String Group;
    public String CO;
    public String Branch;
    public String UserCode;
    public String ErrorCode;
    public String ErrorTitle;
    public String ErrorSolution;
    public String ErrorText;
    public String AppID;
    public String DEVICEIP;
    /**
     * Coordinates are floats, so they read 0 when never set.
     */
    public float Latitude;
    public float Longitude;
    public String APPNAME;
    public String QUERY_URL;
    public String AppVersion;
    public String TranDate;
    public String TranTime;
    public String CUSTNAME;
    public String CURRENT_VERSION;
    /**
     * Make a clone of this object, convenient to use.
     * This is a shallow copy, fields are copied by reference.
     * @return cloned object
     */
    @NonNull
    public vcAppStoreErrorLog clone(){
        try {
            return (vcAppStoreErrorLog) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen: this class implements Cloneable.
            throw new AssertionError();
        }
    }
}
