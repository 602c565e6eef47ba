package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Fields start as 0 and empty strings, so a fresh or cloned instance holds no null until assigned.
 */
public class vcGenChatShops implements Serializable, Cloneable {
    public int RecID = 0;
    public String CODE = "";
    public String NAME = "";
    /**
     * Make a clone of this object, convenient to use.
     * This is a shallow copy, fields are copied by reference.
     * @return cloned object
     */
    @NonNull
    public vcGenChatShops clone(){
        try {
            return (vcGenChatShops) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
