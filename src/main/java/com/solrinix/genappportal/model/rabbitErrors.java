/*
 * Serializable record with an int RECID and four String fields that start as null.
 */
package com.solrinix.genappportal.model;

import java.io.Serializable;

public class rabbitErrors implements Serializable, Cloneable {
    public int RECID;
    public String DTO,PAYLOAD,TYPE,STATUS;
}
