/*
 * Serializable record for one device at a shop, holding its group, queue, last-used codes and
 * numbers, app details, coordinates and timing values, all defaulting to empty strings.
 */
package com.solrinix.genappportal.model;

import java.io.Serializable;

public class vcShopDevice implements Serializable {
    public int RecID = 0;
    public String DTO = "";
    public String SHOPCODE = "";
    public String SHOPGROUP = "";
    public String DEVICEID = "";
    public String DEVICENAME = "";
    public String CURRENT_QUE = "";
    public String LAST_DOCNO = "";
    public String LAST_GRVNO = "";
    public String LAST_TILLNO = "";
    public String LAST_USERCODE = "";
    public String LAST_APPID = "";
    public String LAST_APP_VERSION = "";
    /**
     * Coordinates are held as strings here, unlike the float Latitude and Longitude in the error
     * log model.
     */
    public String LATITUDE = "";
    public String LONGITUDE = "";
    public String QUEUE_TIME = "";
    public String LAST_EOD_TIME = "";
}
