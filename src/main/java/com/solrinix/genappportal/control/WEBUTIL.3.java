package com.solrinix.genappportal.control;

import android.util.Log;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genappportal.model.SysRabbitMQMaster;
import com.solrinix.genappportal.model.vcAPPDevice;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.ComboItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static wrappers around the cloud "/V1/GET-APPSTORE/" endpoint. Every method reports failure by
 * appending an HTML "CODE: <b>..</b><br>MESSAGE: <b>..</b>" pair to the shared
 * GLOBAL_SESSION.connection.ErrorMessage rather than throwing, so callers must inspect that
 * buffer; an empty result alone does not mean an error.
 */
public class WEBUTIL {

   /**
    * Lists shop tokens for one database (sent as "custid"). Returns an empty list on any failure.
    * If an exception hits partway through the loop, the items added so far are still returned
    * alongside the X-0013 error.
    */
   public static List<vcAPPDevice> GetAppDevices_ByDB(String DATABASEID, String ASTATUS, String MATCH_WORDS, int RECPAGECURRENT,  int RECPAGEMAX, boolean isShowTotalPage, boolean ResetByMemory){
        List<vcAPPDevice> list = new ArrayList<vcAPPDevice>();
        // Runs first, before any error text is appended or response globals are set for this call.
        GLOBAL_SESSION.connection.ResetGlobals();
        String ROBJ = "RESULT";
        String CLOUD_URL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            // A null status and "ALL" (any case) are both sent as an empty status string.
            if (ASTATUS == null) {
                ASTATUS = "";
            }
            if (ASTATUS.equalsIgnoreCase("ALL")) {
                ASTATUS = "";
            }
            // Without an app id and module, no request is made and only the X-APP error is
            // recorded.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }else {
                final String API_URL = CLOUD_URL + "/V1/GET-APPSTORE/";

                ListMultimap<String, String> CommParams = ArrayListMultimap.create();
                CommParams.put("action", "SHOPTOKENS");
                CommParams.put("custid", DATABASEID);
                CommParams.put("status", ASTATUS);
                CommParams.put("keyword", MATCH_WORDS);
                // Paging values go out as decimal strings, e.g. page 2 with pagemax 20 becomes
                // "page"="2", "pagemax"="20".
                CommParams.put("page", String.valueOf(RECPAGECURRENT));
                CommParams.put("pagemax", String.valueOf(RECPAGEMAX));
                CommParams.put("pagination", (isShowTotalPage? "Y":"N"));
                // "mem-reset" is left out entirely when false, rather than sent as "N".
                if (ResetByMemory) {
                    CommParams.put("mem-reset", "Y");
                }
                CommParams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                CommParams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                // AddGlobalParams returns the multimap to use, so the result is reassigned and the
                // request uses only the returned map.
                CommParams = GLOBAL_SESSION.connection.AddGlobalParams(CommParams, true);
                JSONObject mObj = GLOBAL_SESSION.connection.getMainPostObject();
                // A null response means nothing usable came back; it is reported as X-NULL with
                // the server URL and FailedResultTips appended.
                JSONObject RSPObj = GLOBAL_SESSION.connection.HttpRequestJSON(API_URL, CommParams, mObj.toString());
                if (RSPObj != null) {
                    // Only CODE "0" counts as success. A missing CODE makes org.json throw, which
                    // lands in the catch as X-0013.
                    if (RSPObj.getString("CODE").equalsIgnoreCase("0")) {
                        // RESULT must be present even on success, since get() throws when the key
                        // is missing. If RESULT is present but not an array, the list stays empty
                        // and no error is recorded.
                        if (RSPObj.get(ROBJ) instanceof JSONArray) {
                            JSONArray aItems = RSPObj.getJSONArray(ROBJ);
                            // Each element must be a JSON object; getJSONObject throws otherwise,
                            // ending the loop with a partial list.
                            for (int i = 0; i < aItems.length(); i++) {
                                JSONObject item = aItems.getJSONObject(i);
                                if (item != null) {
                                    list.add(JSONObjectLocal.JSON2SHOP_TOKEN(item));
                                }
                            }
                        }
                    } else {
                        // An empty server MESSAGE is replaced by a fixed "[CLOUD]" text so the
                        // error pair is never blank. MESSAGE itself must exist or getString
                        // throws.
                        if (!RSPObj.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(RSPObj.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(RSPObj.getString("MESSAGE")).append("</b>");
                        } else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(RSPObj.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    // Response globals are taken from both success and error replies, but never
                    // when the response was null.
                    GLOBAL_SESSION.connection.SetGlobals(RSPObj);
                }else{
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(CLOUD_URL).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
        } catch (Exception e) {
            // Any exception, including missing JSON keys, ends here. Its message is shown under
            // code X-0013, and the list built so far is returned.
            Log.e("WEBUTIL", "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return list;
    }

    /**
     * Same as GetAppDevices_ByDB, but no "custid" is sent, so the listing is not narrowed to one
     * database by this call.
     */
    public static List<vcAPPDevice> GetAppDevices(String ASTATUS, String MATCH_WORDS, int RECPAGECURRENT,  int RECPAGEMAX, boolean isShowTotalPage, boolean ResetByMemory){
        List<vcAPPDevice> list = new ArrayList<vcAPPDevice>();
        GLOBAL_SESSION.connection.ResetGlobals();
        String ROBJ = "RESULT";
        String CLOUD_URL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (ASTATUS == null) {
                ASTATUS = "";
            }
            if (ASTATUS.equalsIgnoreCase("ALL")) {
                ASTATUS = "";
            }
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }else {
                final String API_URL = CLOUD_URL + "/V1/GET-APPSTORE/";

                ListMultimap<String, String> CommParams = ArrayListMultimap.create();
                CommParams.put("action", "SHOPTOKENS");
                CommParams.put("status", ASTATUS);
                CommParams.put("keyword", MATCH_WORDS);
                CommParams.put("page", String.valueOf(RECPAGECURRENT));
                CommParams.put("pagemax", String.valueOf(RECPAGEMAX));
                CommParams.put("pagination", (isShowTotalPage? "Y":"N"));
                if (ResetByMemory) {
                    CommParams.put("mem-reset", "Y");
                }
                CommParams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                CommParams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                CommParams = GLOBAL_SESSION.connection.AddGlobalParams(CommParams, true);
                JSONObject mObj = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject RSPObj = GLOBAL_SESSION.connection.HttpRequestJSON(API_URL, CommParams, mObj.toString());
                if (RSPObj != null) {
                    if (RSPObj.getString("CODE").equalsIgnoreCase("0")) {
                        if (RSPObj.get(ROBJ) instanceof JSONArray) {
                            JSONArray aItems = RSPObj.getJSONArray(ROBJ);
                            for (int i = 0; i < aItems.length(); i++) {
                                JSONObject item = aItems.getJSONObject(i);
                                if (item != null) {
                                    list.add(JSONObjectLocal.JSON2SHOP_TOKEN(item));
                                }
                            }
                        }
                    } else {
                        if (!RSPObj.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(RSPObj.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(RSPObj.getString("MESSAGE")).append("</b>");
                        } else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(RSPObj.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    GLOBAL_SESSION.connection.SetGlobals(RSPObj);
                }else{
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(CLOUD_URL).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
        } catch (Exception e) {
            Log.e("WEBUTIL", "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return list;
    }

    /**
     * Looks up a single shop token through the same "SHOPTOKENS" action, keyed by "tokenid"
     * instead of paging parameters. Returns null when the call fails or RESULT holds no object.
     */
    public static vcAPPDevice GetAppDevice(String TOKENID){
        vcAPPDevice item = null;
        GLOBAL_SESSION.connection.ResetGlobals();
        String ROBJ = "RESULT";
        String CLOUD_URL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }else {
                final String API_URL = CLOUD_URL + "/V1/GET-APPSTORE/";

                ListMultimap<String, String> CommParams = ArrayListMultimap.create();
                CommParams.put("action", "SHOPTOKENS");
                // No status, keyword or paging is sent; the token id is the only filter.
                CommParams.put("tokenid", TOKENID);
                CommParams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                CommParams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                CommParams = GLOBAL_SESSION.connection.AddGlobalParams(CommParams, true);
                JSONObject mObj = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject RSPObj = GLOBAL_SESSION.connection.HttpRequestJSON(API_URL, CommParams, mObj.toString());
                if (RSPObj != null) {
                    if (RSPObj.getString("CODE").equalsIgnoreCase("0")) {
                        if (RSPObj.get(ROBJ) instanceof JSONArray) {
                            JSONArray aItems = RSPObj.getJSONArray(ROBJ);
                            for (int i = 0; i < aItems.length(); i++) {
                                JSONObject obj = aItems.getJSONObject(i);
                                if (obj != null) {
                                    // Only the first object in RESULT is used. Any further entries
                                    // are ignored.
                                    item = JSONObjectLocal.JSON2SHOP_TOKEN(obj);
                                    break;
                                }
                            }
                        }
                    } else {
                        if (!RSPObj.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(RSPObj.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(RSPObj.getString("MESSAGE")).append("</b>");
                        } else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(RSPObj.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    GLOBAL_SESSION.connection.SetGlobals(RSPObj);
                }else{
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(CLOUD_URL).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
        } catch (Exception e) {
            Log.e("WEBUTIL", "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return item;
    }


    /**
     * Searches one of three blacklists, chosen by DEVICETYPE. Each row is turned into a ComboItem
     * whose fields depend on that type. DEVICETYPE must not be null; a null reaches the catch as
     * X-0013 before any request is made.
     */
    public static List<ComboItem> SearchBlacklist(String KeyWord, String DEVICETYPE, int RECPAGECURRENT,  int RECPAGEMAX, boolean isShowTotalPage, boolean ResetByMemory){
        List<ComboItem> list = new ArrayList<>();
        GLOBAL_SESSION.connection.ResetGlobals();
        String ROBJ = "RESULT";
        String CLOUD_URL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }else {
                final String API_URL = CLOUD_URL + "/V1/GET-APPSTORE/";
                ListMultimap<String, String> CommParams = ArrayListMultimap.create();
                // The comparison is case-insensitive. Any value other than "IP" or "DATABASE"
                // falls through to the device blacklist.
                if (DEVICETYPE.equalsIgnoreCase("IP")) {
                    CommParams.put("action", "BLACKLIST_IP");
                }else if(DEVICETYPE.equalsIgnoreCase("DATABASE")){
                    CommParams.put("action", "BLACKLIST_DB");
                }else{
                    CommParams.put("action", "BLACKLIST_DEVICE");
                }
                CommParams.put("keyword", KeyWord);
                CommParams.put("page", String.valueOf(RECPAGECURRENT));
                CommParams.put("pagemax", String.valueOf(RECPAGEMAX));
                CommParams.put("pagination", (isShowTotalPage? "Y":"N"));
                if (ResetByMemory) {
                    CommParams.put("mem-reset", "Y");
                }
                CommParams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                CommParams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                CommParams = GLOBAL_SESSION.connection.AddGlobalParams(CommParams, true);
                JSONObject mObj = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject RSPObj = GLOBAL_SESSION.connection.HttpRequestJSON(API_URL, CommParams, mObj.toString());
                if (RSPObj != null) {
                    if (RSPObj.getString("CODE").equalsIgnoreCase("0")) {
                        if (RSPObj.get(ROBJ) instanceof JSONArray) {
                            JSONArray aItems = RSPObj.getJSONArray(ROBJ);
                            for (int i = 0; i < aItems.length(); i++) {
                                JSONObject item = aItems.getJSONObject(i);
                                if (item != null) {
                                    ComboItem it = new ComboItem();
                                    // "count" carries the record id and "subtext2" the DTO field
                                    // for every type.
                                    it.count = Utils.JSON_Int(item, "RECID");
                                    it.subtext2 = Utils.JSON_String(item, "DTO");
                                    // This branch test must stay in step with the action choice
                                    // above, so each row is read with the field names of the list
                                    // that was requested.
                                    if (DEVICETYPE.equalsIgnoreCase("IP")) {
                                        // For IP and device rows, title and subtext1 hold the same
                                        // value.
                                        it.subtext1 = it.title = Utils.JSON_String(item, "IP");
                                        // subtext3 keeps DEVICETYPE exactly as the caller passed
                                        // it, including its case, not the action name.
                                        it.subtext3 = DEVICETYPE;
                                    }else if(DEVICETYPE.equalsIgnoreCase("DATABASE")){
                                        // Database rows split host, name, port, user and password
                                        // across subtext1, title, subtext7, subtext4 and subtext5.
                                        it.subtext1 = Utils.JSON_String(item, "DBHOST");
                                        it.title = Utils.JSON_String(item, "DBNAME");
                                        it.subtext7 = Utils.JSON_String(item, "DBPORT");
                                        it.subtext4 = Utils.JSON_String(item, "DBUSER");
                                        it.subtext5 = Utils.JSON_String(item, "DBPWD");
                                        it.subtext3 = DEVICETYPE;
                                    }else{
                                        it.subtext1 = it.title = Utils.JSON_String(item, "DEVICEID");
                                        it.subtext3 = DEVICETYPE;
                                    }
                                    list.add(it);
                                }
                            }
                        }
                    } else {
                        if (!RSPObj.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(RSPObj.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(RSPObj.getString("MESSAGE")).append("</b>");
                        } else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(RSPObj.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    GLOBAL_SESSION.connection.SetGlobals(RSPObj);
                }else{
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(CLOUD_URL).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
        } catch (Exception e) {
            Log.e("WEBUTIL", "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return list;
    }

    /**
     * Lists queue master records via the "QUEUEMASTER" action, with the same paging, error and
     * partial-result rules as GetAppDevices_ByDB.
     */
    public static List<SysRabbitMQMaster> GetSysRabbitMQMasters(String KeyWord, int RECPAGECURRENT,  int RECPAGEMAX, boolean isShowTotalPage, boolean ResetByMemory){
        List<SysRabbitMQMaster> list = new ArrayList<>();
        GLOBAL_SESSION.connection.ResetGlobals();
        String ROBJ = "RESULT";
        String CLOUD_URL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }else {
                final String API_URL = CLOUD_URL + "/V1/GET-APPSTORE/";
                ListMultimap<String, String> CommParams = ArrayListMultimap.create();
                CommParams.put("action", "QUEUEMASTER");
                CommParams.put("keyword", KeyWord);
                CommParams.put("page", String.valueOf(RECPAGECURRENT));
                CommParams.put("pagemax", String.valueOf(RECPAGEMAX));
                CommParams.put("pagination", (isShowTotalPage? "Y":"N"));
                if (ResetByMemory) {
                    CommParams.put("mem-reset", "Y");
                }
                CommParams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                CommParams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                CommParams = GLOBAL_SESSION.connection.AddGlobalParams(CommParams, true);
                JSONObject mObj = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject RSPObj = GLOBAL_SESSION.connection.HttpRequestJSON(API_URL, CommParams, mObj.toString());
                if (RSPObj != null) {
                    if (RSPObj.getString("CODE").equalsIgnoreCase("0")) {
                        if (RSPObj.get(ROBJ) instanceof JSONArray) {
                            JSONArray aItems = RSPObj.getJSONArray(ROBJ);
                            for (int i = 0; i < aItems.length(); i++) {
                                JSONObject item = aItems.getJSONObject(i);
                                if (item != null) {
                                    list.add(JSONObjectLocal.JSON2SysRabbitMQMaster(item));
                                }
                            }
                        }
                    } else {
                        if (!RSPObj.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(RSPObj.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(RSPObj.getString("MESSAGE")).append("</b>");
                        } else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(RSPObj.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                        }
                    }
                    GLOBAL_SESSION.connection.SetGlobals(RSPObj);
                }else{
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(CLOUD_URL).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
        } catch (Exception e) {
            Log.e("WEBUTIL", "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return list;
    }

}
