/*
 * Holds one stock item's fields for stock-taking, as a Serializable, cloneable record. Its
 * identity is its CODE alone, and clone gives a field-by-field copy.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

public class TakeStockFile  implements Serializable, Cloneable {
    public float WEIGHT;
    public int   RecID;
    public String CODETYPE = "";
    public String CODE = "";
    public String DESCRIPTION = "";
    public String PACKSIZE = "";
    public String STOCKCODE = "";
    public String SIZEITEM = "";
    public float SQMBOX;
    public String TILEITEM = "";
    public String TILESIZE = "";
    public String FABRICROLLS = "";
    public float FABRICCOREWEIGHT;
    public float FABRICGRAMSMETER;
    public float FABRICGRAMSSQM;
    public String FABRICITEM = "";
    public float FABRICWIDTH;
    public String SIZECODE = "";
    public String COLORCODE = "";
    public String SIZECOLORGRP = "";
    public String SIZEGRPCODE = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TakeStockFile that = (TakeStockFile) o;
        // Only CODE is compared, so two records with the same CODE but a different RecID,
        // DESCRIPTION or WEIGHT are equal and collapse to one entry in a set or map.
        return CODE.equals(that.CODE);
    }

    @Override
    public int hashCode() {
        // Uses CODE alone to match equals, so records that are equal always share a hash.
        return CODE.hashCode();
    }
    @Override
    public TakeStockFile clone() {
        try {
            // Object.clone copies each field, so the copy shares its String values with the
            // original, and since strings are immutable, changes to one record's fields don't
            // reach the other.
            return (TakeStockFile)super.clone();
        }catch (CloneNotSupportedException e){
            // Can't be reached, because the class implements Cloneable.
            throw new AssertionError();
        }
    }
}
