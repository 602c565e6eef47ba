package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Plain serializable record of one error code with its title and solution text.
 */
public class vcAppStoreErrorCodes implements Serializable, Cloneable {
    public int RecID;
    public String ErrorCode;
    public String ErrorTitle;
    public String ErrorSolution;

    /**
     * Make a clone of this object, convenient to use.
     * This is a shallow copy, fields are copied by reference.
     * @return cloned object
     */
    @NonNull
    public vcAppStoreErrorCodes clone(){
        try {
            return (vcAppStoreErrorCodes) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable, since this class implements Cloneable.
            throw new AssertionError();
        }
    }
}
