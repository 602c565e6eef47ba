/*
 * A serializable renewal record with no behaviour: recID and PERIOD start at 0 and every text
 * field starts as "", so an unset field is empty rather than null.
 */
package com.solrinix.genesis_core.model;

import java.io.Serializable;

/**
 * A licence renewal record, sent field by field with the UPDATE_RENEWKEY action.
 */
public class genRenewals implements Serializable {
    public int recID;
    public int PERIOD;
    public String CO = "";
    public String BRANCH = "";
    public String DATEACTIVATED = "";
    public String TIMEACTIVATED = "";
    public String TIMESTAMP = "";
    public String METHODACTIVATED = "";
    public String STATUS = "";
    public String LICENSEKEY = "";
    public String RENEWKEY = "";
    public String SERIALNO = "";
    public String NAME = "";
}
