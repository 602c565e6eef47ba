/*
 * Plain holder for a server code, app id, local server and protocol, primary database connection
 * text, CO and BRANCH. Every field starts as "" except SERVER, which defaults to "LOCAL".
 */
package com.solrinix.genappportal.model;

public class qrCODE_CLASS   {
    public String SERVER_CODE = "";
    public String APPID = "" ;
    public String LOCALSERVER = "";
    public String PRIMARY_DB_HOST = "" ;
    /**
     * The port is kept as text, not as a number.
     */
    public String PRIMARY_DB_PORT = "" ;
    public String PRIMARY_DB_NAME = "" ;
    public String PRIMARY_DB_USER = "" ;
    public String PRIMARY_DB_PWD = "" ;
    public String SERVER = "LOCAL";
    public String CO = "" ;
    public String BRANCH = "" ;
    public String LOCALPROTOCOL = "";

}
