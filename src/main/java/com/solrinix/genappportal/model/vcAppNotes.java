/*
 * Serializable note tied to an app and version, with an int LINENO and TYPE. The text fields start
 * at "", and clone copies each field.
 */
package com.solrinix.genappportal.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class vcAppNotes implements Serializable, Cloneable {

    public int RecID;

    public int LINENO;
    public String APPID = "";
    public String VERSION = "";
    public String NOTES = "";
    public String TYPE = "";

    @NonNull
    @Override
    public vcAppNotes clone() {
        try {
            return (vcAppNotes) super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable, since Cloneable is implemented.
            throw new AssertionError();
        }
    }
}
