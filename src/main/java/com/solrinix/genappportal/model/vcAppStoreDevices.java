/*
 * Serializable record of an app installed on a device, with customer, CO, branch, status,
 * comments, install and last-use text, last user and a location. clone copies each field.
 */
package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class vcAppStoreDevices implements Serializable, Cloneable {
    public int RecID;

    /**
     * These Strings have no initializer, so they are null until assigned.
     */
    public String AppID;
    public String AppDescription;
    public String CUSTID;
    public String CUSTNAME;
    public String CO;
    public String Branch;
    public String DeviceID;
    public String Status;
    public String Comments;

    public String LastUseDTO;
    public String InstallDTO;
    public String LastUser;

    /**
     * Coordinates are doubles, so they default to 0.0 rather than null.
     */
    public double Longitude;
    public double Latitude;

    @NonNull
    @Override
    public vcAppStoreDevices clone() {
        try {
            return (vcAppStoreDevices) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }

}
