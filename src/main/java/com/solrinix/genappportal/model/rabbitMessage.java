/*
 * Serializable message record: RECID plus payload, queue name, status, consumer tag, reference and
 * two timestamp-named text fields, all null until set.
 */
package com.solrinix.genappportal.model;

import java.io.Serializable;

public class rabbitMessage implements Serializable, Cloneable {
    public int RECID ;
    public String CREATEDTO, DTO,PAYLOAD,QUEUE_NAME,STATUS,CONSUMERTAG,REFERENCE;
}
