/*
 * Converts org.json JSONObject records into the portal's plain model objects, with one static
 * method per model type. The record keys are upper-case, column-style names. Every method follows
 * the same path: a null input returns null, otherwise it creates a new model, fills each listed
 * field from one literal key through Utils.JSON_Int, JSON_String, JSON_Float or JSON_Double, and
 * returns the model. The class holds no state, so calls are independent and can run in any order.
 * What a missing or wrongly typed key produces is decided by those Utils helpers, not here.
 */
package com.solrinix.genappportal.control;

import com.solrinix.genappportal.model.CustomerMst;
import com.solrinix.genappportal.model.DatabaseMst;
import com.solrinix.genappportal.model.ServerMst;
import com.solrinix.genappportal.model.SysDBBlacklist_Log;
import com.solrinix.genappportal.model.SysRabbitMQMaster;
import com.solrinix.genappportal.model.SysServiceMaster;
import com.solrinix.genappportal.model.SysServiceMasterLog;
import com.solrinix.genappportal.model.vcAPPDevice;
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genappportal.model.vcAppNotes;
import com.solrinix.genappportal.model.vcAppStore;
import com.solrinix.genappportal.model.vcAppStoreDevices;
import com.solrinix.genappportal.model.vcAppStoreErrorCodes;
import com.solrinix.genappportal.model.vcAppStoreErrorLog;
import com.solrinix.genappportal.model.vcGenChatShops;
import com.solrinix.genappportal.model.vcLicenses;
import com.solrinix.genappportal.model.vcMRJGroups;
import com.solrinix.genappportal.model.vcMRJLinks;
import com.solrinix.genappportal.model.vcS2SMaster;
import com.solrinix.genappportal.model.vcShopDevice;
import com.solrinix.genappportal.model.vcShopGroups;
import com.solrinix.genesis_core.control.Utils;

import org.json.JSONObject;

/**
 * Only static methods: each one builds a new model per call and stores nothing from the input, so
 * the same JSONObject can be passed to several converters.
 */
public class JSONObjectLocal {

    /**
     * Builds a license model from one record. The id columns and LICENSEID are read as ints, while
     * LICKEY and LICTYPE stay text. For example, {"RECID":7,"LICKEY":"k1"} gives RecID 7 and
     * LicKey "k1", and every other field gets whatever Utils returns for an absent key.
     */
    public static vcLicenses JSON2LICENSE(JSONObject aJSONObject){
        if (aJSONObject!=null){
            // Because a fresh model is created per call, a caller can change the result without
            // affecting other conversions of the same record.
            vcLicenses oModel = new vcLicenses();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.CustID = Utils.JSON_Int(aJSONObject,"CUSTID");
            oModel.ServerID = Utils.JSON_Int(aJSONObject,"SERVERID");
            oModel.DBID = Utils.JSON_Int(aJSONObject,"DBID");
            oModel.LicenseID = Utils.JSON_Int(aJSONObject,"LICENSEID");
            oModel.LicKey = Utils.JSON_String(aJSONObject,"LICKEY");
            oModel.LicType = Utils.JSON_String(aJSONObject,"LICTYPE");
            return oModel;
        }else{
            // A null record gives a null model rather than one filled from nothing, so callers
            // must check the result before reading its fields.
            return null;
        }
    }

    /**
     * Builds a vcS2SMaster from one record. RECID is the only numeric column, so dates such as
     * JOINDATE and DTO arrive as raw text with no parsing in this method.
     */
    public static vcS2SMaster JSON2vcS2SMaster(JSONObject aJSONObject){
        if (aJSONObject!=null){
            vcS2SMaster oModel = new vcS2SMaster();

            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.CUSTOMER_NUMBER = Utils.JSON_String(aJSONObject,"CUSTOMER_NUMBER");
            oModel.SHOPCODE = Utils.JSON_String(aJSONObject,"SHOPCODE");
            oModel.BRANCH = Utils.JSON_String(aJSONObject,"BRANCH");
            oModel.SHOPNAME = Utils.JSON_String(aJSONObject,"SHOPNAME");
            oModel.JOINDATE = Utils.JSON_String(aJSONObject,"JOINDATE");
            oModel.CO = Utils.JSON_String(aJSONObject,"CO");
            oModel.VERIFIED = Utils.JSON_String(aJSONObject,"VERIFIED");
            oModel.DEF_APPID = Utils.JSON_String(aJSONObject,"DEF_APPID");
            oModel.GROUP = Utils.JSON_String(aJSONObject,"GROUP");
            oModel.DTO = Utils.JSON_String(aJSONObject,"DTO");
            oModel.ACTIVEDTO = Utils.JSON_String(aJSONObject,"ACTIVEDTO");
            // The field name is mixed case but the key is ACTIVEDEVICE in full capitals.
            // JSONObject keys are case-sensitive, so the key string must match the record exactly,
            // and renaming the field does not change which key is read.
            oModel.ACTIVEDevice = Utils.JSON_String(aJSONObject,"ACTIVEDEVICE");
            oModel.PHONE = Utils.JSON_String(aJSONObject,"PHONE");
            oModel.EMAIL = Utils.JSON_String(aJSONObject,"EMAIL");
            oModel.ADDRESS = Utils.JSON_String(aJSONObject,"ADDRESS");
            oModel.OWNER_NAME = Utils.JSON_String(aJSONObject,"OWNER_NAME");

            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Despite the method name, the result is a vcAPPDevice holding device, app, user and location
     * details for one customer and shop. BATTERY is the only int column. LONGITUDE and LATITUDE
     * stay strings here, unlike the error-log and app-store-device converters further down.
     */
    public static vcAPPDevice JSON2SHOP_TOKEN(JSONObject aJSONObject){
        if (aJSONObject!=null){
            vcAPPDevice oModel = new vcAPPDevice();
            oModel.CO	= Utils.JSON_String(aJSONObject,"CO");
            oModel.BRANCH	= Utils.JSON_String(aJSONObject,"BRANCH");
            oModel.CUSTOMER_NUMBER	= Utils.JSON_String(aJSONObject,"CUSTOMER_NUMBER");
            oModel.TOKEN	= Utils.JSON_String(aJSONObject,"TOKEN");
            oModel.APPVERSION	= Utils.JSON_String(aJSONObject,"APPVERSION");
            oModel.DEVICETYPE	= Utils.JSON_String(aJSONObject,"DEVICETYPE");
            oModel.DEVICEID	= Utils.JSON_String(aJSONObject,"DEVICEID");
            oModel.APPID	= Utils.JSON_String(aJSONObject,"APPID");
            oModel.LAST_USERCODE	= Utils.JSON_String(aJSONObject,"LAST_USERCODE");
            oModel.DEVICENAME	= Utils.JSON_String(aJSONObject,"DEVICENAME");
            oModel.SHOPCODE	= Utils.JSON_String(aJSONObject,"SHOPCODE");
            oModel.STATUS = Utils.JSON_String(aJSONObject,"STATUS");
            oModel.LONGITUDE = Utils.JSON_String(aJSONObject,"LONGITUDE");
            oModel.LATITUDE = Utils.JSON_String(aJSONObject,"LATITUDE");
            oModel.ACTIVE_DATE = Utils.JSON_String(aJSONObject,"ACTIVE_DATE");
            oModel.ACTIVE_TIME = Utils.JSON_String(aJSONObject,"ACTIVE_TIME");
            // BATTERY goes through JSON_Int, so a record holding "BATTERY":85 sets 85. Any other
            // form of the value is handled by that helper, not by this method.
            oModel.BATTERY = Utils.JSON_Int(aJSONObject,"BATTERY");
            oModel.LAST_MQTT_ERROR = Utils.JSON_String(aJSONObject,"LAST_MQTT_ERROR");
            oModel.LAST_MQTT_ERROR_TIME = Utils.JSON_String(aJSONObject,"LAST_MQTT_ERROR_TIME");

            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds a vcShopDevice. Only RECID is numeric, so counters such as LAST_DOCNO, LAST_GRVNO and
     * LAST_TILLNO are held as text, and any arithmetic on them needs a conversion by the caller.
     */
    public static vcShopDevice JSON2vcShopDevice(JSONObject aJSONObject){
        if (aJSONObject!=null){
            vcShopDevice oModel = new vcShopDevice();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.DTO = Utils.JSON_String(aJSONObject,"DTO");
            oModel.SHOPCODE = Utils.JSON_String(aJSONObject,"SHOPCODE");
            oModel.SHOPGROUP = Utils.JSON_String(aJSONObject,"SHOPGROUP");
            oModel.DEVICEID = Utils.JSON_String(aJSONObject,"DEVICEID");
            oModel.DEVICENAME = Utils.JSON_String(aJSONObject,"DEVICENAME");
            oModel.CURRENT_QUE = Utils.JSON_String(aJSONObject,"CURRENT_QUE");
            oModel.LAST_DOCNO = Utils.JSON_String(aJSONObject,"LAST_DOCNO");
            oModel.LAST_GRVNO = Utils.JSON_String(aJSONObject,"LAST_GRVNO");
            oModel.LAST_TILLNO = Utils.JSON_String(aJSONObject,"LAST_TILLNO");
            oModel.LAST_USERCODE = Utils.JSON_String(aJSONObject,"LAST_USERCODE");
            oModel.LAST_APPID = Utils.JSON_String(aJSONObject,"LAST_APPID");
            oModel.LAST_APP_VERSION = Utils.JSON_String(aJSONObject,"LAST_APP_VERSION");
            // Coordinates are strings in this model, as in JSON2SHOP_TOKEN, so they can be copied
            // between those two models without conversion.
            oModel.LATITUDE = Utils.JSON_String(aJSONObject,"LATITUDE");
            oModel.LONGITUDE = Utils.JSON_String(aJSONObject,"LONGITUDE");
            oModel.QUEUE_TIME = Utils.JSON_String(aJSONObject,"QUEUE_TIME");
            oModel.LAST_EOD_TIME = Utils.JSON_String(aJSONObject,"LAST_EOD_TIME");

            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds a vcShopGroups row. Apart from RECID, every column is copied as text, including
     * flag-like ones such as API_ENROLLMENT, AUTO_REGISTER and USE_SHOP2SHOP_INFO, so the caller
     * decides how a flag string is interpreted.
     */
    public static vcShopGroups JSON2vcShopGroups(JSONObject aJSONObject){
        if (aJSONObject!=null){
            vcShopGroups oModel = new vcShopGroups();
            oModel.RecID                        = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.CUSTOMER_NUMBER              = Utils.JSON_String(aJSONObject,"CUSTOMER_NUMBER");
            oModel.QUEUE                        = Utils.JSON_String(aJSONObject,"QUEUE");
            oModel.TEMPLATE_BRANCH              = Utils.JSON_String(aJSONObject,"TEMPLATE_BRANCH");
            oModel.DESCRIPTION                  = Utils.JSON_String(aJSONObject,"DESCRIPTION");
            oModel.CUSTOMER_NUMBER              = Utils.JSON_String(aJSONObject,"CUSTOMER_NUMBER");
            oModel.TEMPLATE_CO                  = Utils.JSON_String(aJSONObject,"TEMPLATE_CO");
            oModel.API_ENROLLMENT               = Utils.JSON_String(aJSONObject,"API_ENROLLMENT");
            oModel.AUTO_REGISTER                = Utils.JSON_String(aJSONObject,"AUTO_REGISTER");
            oModel.GLOBAL_CUSTOMER_NUMBER       = Utils.JSON_String(aJSONObject,"GLOBAL_CUSTOMER_NUMBER");
            oModel.GROUP                        = Utils.JSON_String(aJSONObject,"GROUP");
            oModel.USE_SHOP2SHOP_INFO           = Utils.JSON_String(aJSONObject,"USE_SHOP2SHOP_INFO");
            // DEF_APPID is also read by JSON2vcS2SMaster under the same key, so one record holding
            // both column sets can feed either converter.
            oModel.DEF_APPID                    = Utils.JSON_String(aJSONObject,"DEF_APPID");
            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds a SysRabbitMQMaster connection entry. PORT is the only column besides RECID read as
     * an int; host, login values, vhost and the default URL and token settings are copied as text.
     */
    public static SysRabbitMQMaster JSON2SysRabbitMQMaster(JSONObject aJSONObject){
        if (aJSONObject!=null){
            SysRabbitMQMaster oModel = new SysRabbitMQMaster();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.NAME = Utils.JSON_String(aJSONObject,"NAME");
            oModel.HOST = Utils.JSON_String(aJSONObject,"HOST");
            oModel.PORT = Utils.JSON_Int(aJSONObject,"PORT");
            oModel.USERNAME = Utils.JSON_String(aJSONObject,"USERNAME");
            // PASSWORD is copied exactly as read, with no decoding step in this method.
            oModel.PASSWORD = Utils.JSON_String(aJSONObject,"PASSWORD");
            oModel.CONSUMER_TAG = Utils.JSON_String(aJSONObject,"CONSUMER_TAG");
            oModel.VHOST = Utils.JSON_String(aJSONObject,"VHOST");
            oModel.DTO = Utils.JSON_String(aJSONObject,"DTO");
            oModel.CODE = Utils.JSON_String(aJSONObject,"CODE");
            oModel.LAST_CONNECT_TIME = Utils.JSON_String(aJSONObject,"LAST_CONNECT_TIME");
            oModel.LAST_CONNECT_DEVICE = Utils.JSON_String(aJSONObject,"LAST_CONNECT_DEVICE");
            oModel.SERVICE_NAME = Utils.JSON_String(aJSONObject,"SERVICE_NAME");
            oModel.LAST_DISCONNECT_TIME = Utils.JSON_String(aJSONObject,"LAST_DISCONNECT_TIME");
            oModel.LAST_ERROR_MESSAGE = Utils.JSON_String(aJSONObject,"LAST_ERROR_MESSAGE");
            // The key is the upper-case form of the mixed-case field name, e.g. field
            // DEF_Payment_URL reads key DEF_PAYMENT_URL. When adding a field, write the key in
            // that upper-case form so it matches the record.
            oModel.DEF_Payment_URL = Utils.JSON_String(aJSONObject,"DEF_PAYMENT_URL");
            oModel.DEF_Token_URL = Utils.JSON_String(aJSONObject,"DEF_TOKEN_URL");
            oModel.DEF_Payment_Card_URL = Utils.JSON_String(aJSONObject,"DEF_PAYMENT_CARD_URL");
            oModel.DEF_VAS_URL = Utils.JSON_String(aJSONObject,"DEF_VAS_URL");
            oModel.DEF_Token_Client_ID = Utils.JSON_String(aJSONObject,"DEF_TOKEN_CLIENT_ID");
            oModel.DEF_Token_Client_Secret = Utils.JSON_String(aJSONObject,"DEF_TOKEN_CLIENT_SECRET");
            oModel.DEF_VAS_API_Key = Utils.JSON_String(aJSONObject,"DEF_VAS_API_KEY");
            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds a SysServiceMaster. It reads the same SERVICE_NAME and LAST_* keys as
     * JSON2SysRabbitMQMaster, so one status record can fill the shared fields of both models.
     */
    public static SysServiceMaster JSON2SysServiceMaster(JSONObject aJSONObject){
        if (aJSONObject!=null){
            SysServiceMaster oModel = new SysServiceMaster();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.DTO = Utils.JSON_String(aJSONObject,"DTO");
            oModel.LAST_CONNECT_TIME = Utils.JSON_String(aJSONObject,"LAST_CONNECT_TIME");
            oModel.LAST_CONNECT_DEVICE = Utils.JSON_String(aJSONObject,"LAST_CONNECT_DEVICE");
            oModel.SERVICE_NAME = Utils.JSON_String(aJSONObject,"SERVICE_NAME");
            oModel.LAST_DISCONNECT_TIME = Utils.JSON_String(aJSONObject,"LAST_DISCONNECT_TIME");
            oModel.LAST_ERROR_MESSAGE = Utils.JSON_String(aJSONObject,"LAST_ERROR_MESSAGE");
            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds one SysServiceMasterLog entry. LOG_DATA is copied as a single string, so any
     * structured payload inside it stays unparsed for the caller.
     */
    public static SysServiceMasterLog JSON2SysServiceMasterLog(JSONObject aJSONObject){
        if (aJSONObject!=null){
            SysServiceMasterLog oModel = new SysServiceMasterLog();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.LOG_DTO = Utils.JSON_String(aJSONObject,"LOG_DTO");
            oModel.LOG_TYPE = Utils.JSON_String(aJSONObject,"LOG_TYPE");
            oModel.LOG_CODE = Utils.JSON_String(aJSONObject,"LOG_CODE");
            oModel.SERVICE_NAME = Utils.JSON_String(aJSONObject,"SERVICE_NAME");
            oModel.LOG_DATA = Utils.JSON_String(aJSONObject,"LOG_DATA");
            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds a vcGenChatShops entry from just RECID, CODE and NAME. Any other field of the model
     * keeps the value its constructor gave it.
     */
    public static vcGenChatShops JSON2vcGenChatShops(JSONObject aJSONObject){
        if (aJSONObject!=null){
            vcGenChatShops oModel = new vcGenChatShops();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.CODE = Utils.JSON_String(aJSONObject,"CODE");
            oModel.NAME = Utils.JSON_String(aJSONObject,"NAME");
            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds one vcAppNotes line. LINENO is read as an int, so a caller can order notes for one
     * APPID and VERSION numerically, putting 2 before 10, which plain text ordering would reverse.
     */
    public static vcAppNotes JSON2vcAppNotes(JSONObject aJSONObject){
        if (aJSONObject!=null){
            vcAppNotes oModel = new vcAppNotes();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.APPID = Utils.JSON_String(aJSONObject,"APPID");
            oModel.VERSION = Utils.JSON_String(aJSONObject,"VERSION");
            oModel.LINENO = Utils.JSON_Int(aJSONObject,"LINENO");
            oModel.NOTES = Utils.JSON_String(aJSONObject,"NOTES");
            oModel.TYPE = Utils.JSON_String(aJSONObject,"TYPE");
            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds a DatabaseMst row. Ids, SQLPORT, the user, till and store counts, COMPANYCNT,
     * RENEWALPERIOD and RENEWALAP are ints. EXPIRYDATE, SERIALNO and RENEWALKEY stay text, so any
     * expiry check needs the caller to parse the date string.
     */
    public static DatabaseMst JSON2DBMST(JSONObject aJSONObject){
        if (aJSONObject!=null){
            DatabaseMst oModel = new DatabaseMst();

            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.CustID = Utils.JSON_Int(aJSONObject,"CUSTID");
            oModel.ServerID = Utils.JSON_Int(aJSONObject,"SERVERID");
            oModel.DBID = Utils.JSON_Int(aJSONObject,"DBID");
            oModel.CustNo = Utils.JSON_String(aJSONObject,"CUSTNO");
            oModel.DBName = Utils.JSON_String(aJSONObject,"DBNAME");
            oModel.DBUser = Utils.JSON_String(aJSONObject,"DBUSER");
            oModel.DBPswd = Utils.JSON_String(aJSONObject,"DBPSWD");
            oModel.DBLocation = Utils.JSON_String(aJSONObject,"DBLOCATION");
            // SQLPORT is an int here, whereas JSON2vcAppProfile keeps DBPORT as a string, so port
            // values must be converted when moving between those models.
            oModel.SQLPort = Utils.JSON_Int(aJSONObject,"SQLPORT");
            oModel.RegName = Utils.JSON_String(aJSONObject,"REGNAME");
            oModel.RegLocation = Utils.JSON_String(aJSONObject,"REGLOCATION");
            oModel.FixedUsers = Utils.JSON_Int(aJSONObject,"FIXEDUSERS");
            oModel.AppUsers = Utils.JSON_Int(aJSONObject,"APPUSERS");
            oModel.OfflineTills = Utils.JSON_Int(aJSONObject,"OFFLINETILLS");
            oModel.GenChatUsers = Utils.JSON_Int(aJSONObject,"GENCHATUSERS");
            oModel.YellowfinUsers = Utils.JSON_Int(aJSONObject,"YELLOWFINUSERS");
            oModel.OnlineStores = Utils.JSON_Int(aJSONObject,"ONLINESTORES");
            oModel.CompanyCnt = Utils.JSON_Int(aJSONObject,"COMPANYCNT");
            oModel.RenewalPeriod = Utils.JSON_Int(aJSONObject,"RENEWALPERIOD");
            oModel.SerialNo = Utils.JSON_String(aJSONObject,"SERIALNO");
            oModel.RenewalKey = Utils.JSON_String(aJSONObject,"RENEWALKEY");
            oModel.RenewalAP = Utils.JSON_Int(aJSONObject,"RENEWALAP");
            oModel.ExpiryDate = Utils.JSON_String(aJSONObject,"EXPIRYDATE");
            oModel.Status = Utils.JSON_String(aJSONObject,"STATUS");


            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds a ServerMst from one record. Apart from the three ids, every column, including the
     * remote-access and server login values, is copied as text exactly as received.
     */
    public static ServerMst JSON2SERVER(JSONObject aJSONObject){
        if (aJSONObject!=null){
            ServerMst oModel = new ServerMst();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.CustID = Utils.JSON_Int(aJSONObject,"CUSTID");
            oModel.ServerID = Utils.JSON_Int(aJSONObject,"SERVERID");
            oModel.Description = Utils.JSON_String(aJSONObject,"DESCRIPTION");
            oModel.AnyDeskID = Utils.JSON_String(aJSONObject,"ANYDESKID");
            oModel.AnyDeskPswd = Utils.JSON_String(aJSONObject,"ANYDESKPSWD");
            oModel.RDPUserCode = Utils.JSON_String(aJSONObject,"RDPUSERCODE");
            oModel.RDPPswd = Utils.JSON_String(aJSONObject,"RDPPSWD");
            oModel.NinjaName = Utils.JSON_String(aJSONObject,"NINJANAME");
            oModel.NinjaSvrName = Utils.JSON_String(aJSONObject,"NINJASVRNAME");
            oModel.TeamViewerID = Utils.JSON_String(aJSONObject,"TEAMVIEWERID");
            oModel.TeamViewerPswd = Utils.JSON_String(aJSONObject,"TEAMVIEWERPSWD");
            oModel.SvrUserCode = Utils.JSON_String(aJSONObject,"SVRUSERCODE");
            oModel.SvrPassword = Utils.JSON_String(aJSONObject,"SVRPASSWORD");
            oModel.OperatingSystem = Utils.JSON_String(aJSONObject,"OPERATINGSYSTEM");
            oModel.ServerType = Utils.JSON_String(aJSONObject,"SERVERTYPE");
            return oModel;
        } else{
            return null;
        }
    }

    /**
     * Builds a CustomerMst. DEBITORDER and BILLABLE are read as strings, not booleans, so their
     * meaning depends on the text values the source writes.
     */
    public static CustomerMst JSON2CustomerMst(JSONObject aJSONObject){
        if (aJSONObject!=null){
            CustomerMst oModel = new CustomerMst();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.CustID = Utils.JSON_Int(aJSONObject,"CUSTID");
            oModel.Status = Utils.JSON_String(aJSONObject,"STATUS");
            oModel.Name = Utils.JSON_String(aJSONObject,"NAME");
            oModel.DebitOrder = Utils.JSON_String(aJSONObject,"DEBITORDER");
            oModel.Billable = Utils.JSON_String(aJSONObject,"BILLABLE");
            oModel.DEBAccount = Utils.JSON_String(aJSONObject,"DEBACCOUNT");
            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds one vcAppStoreErrorLog entry. CUSTID is read as a string here, although JSON2LICENSE
     * and JSON2DBMST read the same key as an int, so a customer id must be converted before
     * comparing across those models.
     */
    public static vcAppStoreErrorLog JSON2vcAppStoreErrorLog(JSONObject aJSONObject){
        if (aJSONObject!=null){
            vcAppStoreErrorLog oModel = new vcAppStoreErrorLog();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID") ;
            oModel.CO = Utils.JSON_String(aJSONObject,"CO") ;
            oModel.Branch = Utils.JSON_String(aJSONObject,"BRANCH") ;
            oModel.AppID = Utils.JSON_String(aJSONObject,"APPID") ;
            oModel.DeviceID = Utils.JSON_String(aJSONObject,"DEVICEID") ;
            oModel.CustID = Utils.JSON_String(aJSONObject,"CUSTID") ;
            oModel.UserCode = Utils.JSON_String(aJSONObject,"USERCODE") ;
            oModel.TranDate = Utils.JSON_String(aJSONObject,"TRANDATE") ;
            oModel.TranTime = Utils.JSON_String(aJSONObject,"TRANTIME") ;
            oModel.ErrorCode = Utils.JSON_String(aJSONObject,"ERRORCODE") ;
            oModel.ErrorTitle = Utils.JSON_String(aJSONObject,"ERRORTITLE") ;
            oModel.ErrorText = Utils.JSON_String(aJSONObject,"ERRORTEXT") ;
            oModel.ErrorSolution = Utils.JSON_String(aJSONObject,"ERRORSOLUTION") ;
            oModel.CUSTNAME = Utils.JSON_String(aJSONObject,"CUSTNAME") ;
            oModel.APPNAME = Utils.JSON_String(aJSONObject,"APPNAME") ;
            oModel.Status = Utils.JSON_String(aJSONObject,"STATUS") ;
            oModel.AppVersion = Utils.JSON_String(aJSONObject,"APPVERSION") ;
            // Coordinates go through JSON_Float here, JSON_Double in JSON2vcAppStoreDevices and
            // JSON_String in JSON2SHOP_TOKEN. The same key is therefore read three different ways
            // depending on the target model.
            oModel.Latitude = Utils.JSON_Float(aJSONObject,"LATITUDE") ;
            oModel.Longitude = Utils.JSON_Float(aJSONObject,"LONGITUDE") ;
            oModel.Group = Utils.JSON_String(aJSONObject,"GROUP") ;
            oModel.CURRENT_VERSION = Utils.JSON_String(aJSONObject,"CURRENT_VERSION") ;
            oModel.QUERY_URL = Utils.JSON_String(aJSONObject,"QUERY_URL") ;
            oModel.DEVICEIP = Utils.JSON_String(aJSONObject,"DEVICEIP") ;
            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds a vcAppStoreDevices row carrying install and last-use columns for one app on one
     * device. INSTALLDTO and LASTUSEDTO stay as text, while LATITUDE and LONGITUDE go through
     * JSON_Double.
     */
    public static vcAppStoreDevices JSON2vcAppStoreDevices(JSONObject aJSONObject){
        if (aJSONObject!=null){
            vcAppStoreDevices oModel = new vcAppStoreDevices();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID") ;
            oModel.CUSTNAME	= Utils.JSON_String(aJSONObject,"CUSTNAME");
            oModel.AppDescription	= Utils.JSON_String(aJSONObject,"APPDESCRIPTION");
            oModel.AppID	= Utils.JSON_String(aJSONObject,"APPID");
            oModel.DeviceID	= Utils.JSON_String(aJSONObject,"DEVICEID");
            oModel.CUSTID	= Utils.JSON_String(aJSONObject,"CUSTID");
            oModel.Comments	= Utils.JSON_String(aJSONObject,"COMMENTS");
            oModel.Status	= Utils.JSON_String(aJSONObject,"STATUS");
            oModel.CO	= Utils.JSON_String(aJSONObject,"CO");
            oModel.Branch	= Utils.JSON_String(aJSONObject,"BRANCH");
            oModel.InstallDTO	= Utils.JSON_String(aJSONObject,"INSTALLDTO");
            oModel.LastUseDTO	= Utils.JSON_String(aJSONObject,"LASTUSEDTO");
            oModel.Latitude	= Utils.JSON_Double(aJSONObject,"LATITUDE");
            oModel.Longitude = Utils.JSON_Double(aJSONObject,"LONGITUDE");
            oModel.LastUser	= Utils.JSON_String(aJSONObject,"LASTUSER");
            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds a vcMRJGroups entry from RECID, NAME and GROUP only. Every other field keeps its
     * constructor value.
     */
    public static vcMRJGroups JSON2vcMRJGroups(JSONObject aJSONObject){
        if (aJSONObject!=null){
            vcMRJGroups oModel = new vcMRJGroups();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.Name = Utils.JSON_String(aJSONObject,"NAME");
            oModel.Group = Utils.JSON_String(aJSONObject,"GROUP");
            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds a SysDBBlacklist_Log entry. COUNTS and DBPORT are ints and ERROR_DAY is text, so
     * {"COUNTS":3,"DBPORT":1433} sets COUNTS 3 and DBPORT 1433, and ERROR_DAY is left to the
     * string helper.
     */
    public static SysDBBlacklist_Log JSON2SysDBBlacklist_Log(JSONObject aJSONObject){
        if (aJSONObject!=null){
            SysDBBlacklist_Log oModel = new SysDBBlacklist_Log();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.DBNAME = Utils.JSON_String(aJSONObject,"DBNAME");
            oModel.DBHOST = Utils.JSON_String(aJSONObject,"DBHOST");
            oModel.DBUSER = Utils.JSON_String(aJSONObject,"DBUSER");
            oModel.DBPWD = Utils.JSON_String(aJSONObject,"DBPWD");
            oModel.ERROR_DAY = Utils.JSON_String(aJSONObject,"ERROR_DAY");
            oModel.COUNTS = Utils.JSON_Int(aJSONObject,"COUNTS");
            oModel.DBPORT = Utils.JSON_Int(aJSONObject,"DBPORT");
            oModel.DTO = Utils.JSON_String(aJSONObject,"DTO");
            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds one vcMRJLinks entry. LINENO is read as an int, and GROUP and GROUPNAME are separate
     * keys, so a link carries both values as separate fields exactly as the record gives them.
     */
    public static vcMRJLinks JSON2vcMRJLinks(JSONObject aJSONObject){
        if (aJSONObject!=null){
            vcMRJLinks oModel = new vcMRJLinks();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.Lineno = Utils.JSON_Int(aJSONObject,"LINENO");
            oModel.GroupName = Utils.JSON_String(aJSONObject,"GROUPNAME");
            oModel.Group = Utils.JSON_String(aJSONObject,"GROUP");
            oModel.Title = Utils.JSON_String(aJSONObject,"TITLE");
            oModel.Description = Utils.JSON_String(aJSONObject,"DESCRIPTION");
            oModel.URL = Utils.JSON_String(aJSONObject,"URL");
            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds a vcAppStoreErrorCodes entry. It reads the same ERRORCODE, ERRORTITLE and
     * ERRORSOLUTION keys as JSON2vcAppStoreErrorLog, so one record can fill both; only the log
     * converter reads ERRORTEXT.
     */
    public static vcAppStoreErrorCodes JSON2vcAppStoreErrorCodes(JSONObject aJSONObject){
        if (aJSONObject!=null){
            vcAppStoreErrorCodes oModel = new vcAppStoreErrorCodes();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.ErrorCode = Utils.JSON_String(aJSONObject,"ERRORCODE");
            oModel.ErrorTitle = Utils.JSON_String(aJSONObject,"ERRORTITLE");
            oModel.ErrorSolution = Utils.JSON_String(aJSONObject,"ERRORSOLUTION");
            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Builds a vcAppMaster. ISANDROID, ISIOS and ISWHITELABEL are copied as strings, not booleans,
     * and PARENTAPPID is kept only as a text value with no lookup of the other app done here.
     */
    public static vcAppMaster JSON2vcAppMaster(JSONObject aJSONObject){
        if (aJSONObject!=null){
            vcAppMaster oModel = new vcAppMaster();
            oModel.RecID = Utils.JSON_Int(aJSONObject,"RECID");
            oModel.AppID = Utils.JSON_String(aJSONObject,"APPID");
            oModel.AppDescription = Utils.JSON_String(aJSONObject,"APPDESCRIPTION");
            oModel.AppLink = Utils.JSON_String(aJSONObject,"APPLINK");
            oModel.IOsLink = Utils.JSON_String(aJSONObject,"IOSLINK");
            oModel.IsAndroid = Utils.JSON_String(aJSONObject,"ISANDROID");
            oModel.IsIOs = Utils.JSON_String(aJSONObject,"ISIOS");
            oModel.Version = Utils.JSON_String(aJSONObject,"VERSION");
            oModel.DefCustomerNumber = Utils.JSON_String(aJSONObject,"DEFCUSTOMERNUMBER");
            oModel.IsWhiteLabel = Utils.JSON_String(aJSONObject,"ISWHITELABEL");
            oModel.ParentAppID = Utils.JSON_String(aJSONObject,"PARENTAPPID");
            oModel.FCM_PROJECT_ID = Utils.JSON_String(aJSONObject,"FCM_PROJECT_ID");

            return oModel;
        }else{
            return null;
        }
    }

    /**
     * Despite the name, returns a vcAppStore that combines app identity, server details and
     * database connection columns in one model. DBPORT is text here, unlike the int ports read by
     * JSON2DBMST and JSON2SysDBBlacklist_Log.
     */
    public static vcAppStore JSON2vcAppProfile(JSONObject aJSONObject){
        if (aJSONObject!=null) {
            vcAppStore oModel = new vcAppStore();

            oModel.RecID = Utils.JSON_Int(aJSONObject, "RECID");
            oModel.CO = Utils.JSON_String(aJSONObject, "CO");
            oModel.Branch = Utils.JSON_String(aJSONObject, "BRANCH");
            oModel.AppID = Utils.JSON_String(aJSONObject, "APPID");
            oModel.AppDescription = Utils.JSON_String(aJSONObject, "APPDESCRIPTION");
            oModel.ServerCode = Utils.JSON_String(aJSONObject, "SERVERCODE");
            oModel.Status = Utils.JSON_String(aJSONObject, "STATUS");
            oModel.ServerType = Utils.JSON_String(aJSONObject, "SERVERTYPE");

            oModel.DBHost = Utils.JSON_String(aJSONObject, "DBHOST");
            oModel.DBPort = Utils.JSON_String(aJSONObject, "DBPORT");
            oModel.DBName = Utils.JSON_String(aJSONObject, "DBNAME");
            oModel.DBUser = Utils.JSON_String(aJSONObject, "DBUSER");
            oModel.DBPswd = Utils.JSON_String(aJSONObject, "DBPSWD");

            // These two keys are read last, but the order has no effect: each assignment reads its
            // own key and none depends on another, so fields can be reordered freely.
            oModel.LOCALSVR = Utils.JSON_String(aJSONObject, "LOCALSVR");
            oModel.LOCALPROTOCOL = Utils.JSON_String(aJSONObject, "LOCALPROTOCOL");
            return oModel;
        } else{
            return null;
        }
    }

}
