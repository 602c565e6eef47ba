package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Group code with its display name. Strings stay null until assigned, and clone() copies them by
 * reference.
 */
public class vcMRJGroups implements Serializable,Cloneable {
    public int RecID;
    public String Group;
    public String Name;

    /**
     * Make a clone of this object, convenient to use.
     * This is a shallow copy, fields are copied by reference.
     * @return cloned object
     */
    @NonNull
    public vcMRJGroups clone(){
        try {
            return (vcMRJGroups) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
