/*
 * Log entry for a service, tied to it by SERVICE_NAME. LOG_TYPE, LOG_CODE, LOG_DATA and LOG_DTO
 * all start at "". It is neither Serializable nor Cloneable.
 */
package com.solrinix.genappportal.model;

public class SysServiceMasterLog {

//region SysServiceMasterLog Fields
    public int RecID = 0;
    public String SERVICE_NAME = "";
    public String LOG_TYPE = "";

    public String LOG_CODE = "";
    public String LOG_DATA = "";
    public String LOG_DTO = "";
//endregion SysServiceMasterLog Fields
}
