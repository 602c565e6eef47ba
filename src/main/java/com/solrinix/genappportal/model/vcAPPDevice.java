/*
 * Serializable record of a device registered under an app, identified only by TOKEN in equals and
 * hashCode. The no-argument constructor sets every String to "" and BATTERY to 0. The two-argument
 * constructor sets TOKEN and DEVICENAME from its arguments and sets the other fields it touches to
 * "".
 */
package com.solrinix.genappportal.model;

import java.io.Serializable;
import java.util.Objects;

public class vcAPPDevice implements Serializable {

    //region vcAPPDevice Constructors

    public vcAPPDevice(){

        this.CO ="";
        this.BRANCH="";
        this.CUSTOMER_NUMBER="";
        this.APPID = "";

        this.TOKEN = "";
        this.DEVICEID="";
        this.DEVICENAME = "";

        this.APPVERSION = "";
        this.DEVICETYPE = "";
        this.DEVICEID="";
        this.LAST_USERCODE="";
        this.SHOPCODE = "";
        this.STATUS = "";
        this.LONGITUDE = "";
        this.LATITUDE ="";
        this.ACTIVE_TIME = "";
        this.ACTIVE_DATE = "";
        this.LAST_MQTT_ERROR = "";
        this.LAST_MQTT_ERROR_TIME = "";
        this.BATTERY = 0;

    }
    /**
     * CO, BRANCH, CUSTOMER_NUMBER and APPID are not assigned here, but they still hold "" from
     * their field initializers, which run before this body. TOKEN is stored as passed, so a null
     * token stays null.
     */
    public vcAPPDevice(String token, String device_name){

        this.TOKEN = token;

        this.APPVERSION = "";
        this.DEVICETYPE = "";
        this.DEVICEID="";
        this.DEVICENAME = device_name;
        this.LAST_USERCODE="";
        this.SHOPCODE = "";
        this.STATUS = "";
        this.LONGITUDE = "";
        this.LATITUDE ="";
        this.ACTIVE_TIME = "";
        this.ACTIVE_DATE = "";
        this.LAST_MQTT_ERROR = "";
        this.LAST_MQTT_ERROR_TIME = "";
        this.BATTERY = 0;

    }

    //endregion

    //region vcAPPDevice Fields
    public int RecID;
    public String CO = "";
    public String BRANCH = "" ;
    public String CUSTOMER_NUMBER = "" ;
    public String APPID = "" ;

    /**
     * The fields from TOKEN on have no initializer, so they are null unless a constructor sets
     * them.
     */
    public String TOKEN;
    public String APPVERSION ;
    public String DEVICETYPE ;
    public String DEVICEID;
    public String LAST_USERCODE ;
    public String DEVICENAME ;
    public String SHOPCODE ;
    public String STATUS ;

    public String LONGITUDE ;
    public String LATITUDE ;
    public String ACTIVE_TIME ;
    public String ACTIVE_DATE ;

    public String LAST_MQTT_ERROR ;
    public String LAST_MQTT_ERROR_TIME ;
    public int BATTERY ;
    //endregion

    //region  Override Equal&HashCode Methods
    @Override
    public boolean equals(Object o) {
        // Subclass instances never match. Two devices with null TOKEN count as equal.
        if (o == null || getClass() != o.getClass()) return false;
        vcAPPDevice that = (vcAPPDevice) o;
        return Objects.equals(TOKEN, that.TOKEN);
    }

    @Override
    public int hashCode() {
        // Hashes TOKEN alone to stay consistent with equals. Changing TOKEN while a device sits in
        // a hash set leaves it under the old hash.
        return Objects.hashCode(TOKEN);
    }


    //endregion
}
