package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * One link entry under a group. Lineno reads 0 when unset, and clone() shares the string
 * references.
 */
public class vcMRJLinks implements Serializable, Cloneable {
    public int RecID;
    public String Group;
    public String Title;
    public String Description;
    public String URL;
    public String GroupName;
    public int Lineno;
    /**
     * Make a clone of this object, convenient to use.
     * This is a shallow copy, fields are copied by reference.
     * @return cloned object
     */
    @NonNull
    public vcMRJLinks clone(){
        try {
            return (vcMRJLinks) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
