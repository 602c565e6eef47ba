package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Every string starts empty rather than null, so a fresh instance can be compared or concatenated
 * directly. clone() shares these strings, which is harmless because String is immutable.
 */
public class vcS2SMaster implements Serializable, Cloneable {
    public int RecID = 0;
    public String CO = "";
    public String BRANCH = "";
    public String SHOPCODE = "";
    public String CUSTOMER_NUMBER = "";
    public String JOINDATE = "";
    public String DTO = "";
    public String ACTIVEDTO = "";
    public String ACTIVEDevice = "";
    public String SHOPNAME = "";
    public String VERIFIED = "";
    public String GROUP = "";
    public String DEF_APPID = "";
    public String PHONE = "";
    public String EMAIL = "";
    public String ADDRESS = "";
    public String OWNER_NAME = "";

    /**
     * Make a clone of this object, convenient to use.
     * This is a shallow copy, fields are copied by reference.
     * @return cloned object
     */
    @NonNull
    public vcS2SMaster clone(){
        try {
            return (vcS2SMaster) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
