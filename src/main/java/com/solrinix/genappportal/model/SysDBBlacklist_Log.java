/*
 * Serializable log record for a database entry with host, port, user, a COUNTS tally and
 * ERROR_DAY. Every field starts at "" or 0, so a fresh instance has no null values. clone copies
 * each field.
 */
package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * The copy from clone shares String references, which is harmless because Strings are immutable.
 */
public class SysDBBlacklist_Log implements Serializable, Cloneable{
    public int RecID = 0;
    public String DBNAME = "";
    public String DTO = "";
    public String DBHOST = "";
    public int DBPORT = 0;
    public String DBUSER = "";
    public String DBPWD = "";
    public int COUNTS = 0;
    public String ERROR_DAY = "";

    @NonNull
    @Override
    public SysDBBlacklist_Log clone() {
        try {
            return (SysDBBlacklist_Log) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError();
        }
    }
}
