package com.solrinix.genappportal.control;

import android.util.Log;
import android.util.SparseArray;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.JSONObjectConvert;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.ComboItem;
import com.solrinix.genesis_core.model.genAP;
import com.solrinix.genesis_core.model.genRenewals;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers that each send one "action" to the /V1/GET-APPSTORE/ endpoint. None of them
 * throws: every failure is appended as HTML-formatted text to connection.ErrorMessage, and the
 * caller gets an empty list or null.
 */
public class WEBUTIL {
    private static final String TAG = "WEBUTIL";
    public static List<vcLicenses> GetLicenses(String keyword, String lictype, int server, int customer, int dbid, int page, int pageMax, boolean pagination, boolean memReset){
        List<vcLicenses> itemList = new ArrayList<>();
        // ResetGlobals runs before the App-ID and module checks, so every exit path, including
        // those early returns, follows a reset.
        GLOBAL_SESSION.connection.ResetGlobals();
        // The two values are joined with no separator, so HTTP_PROTOCOL must carry its own
        // delimiter. The same string is also echoed in the X-NULL message.
        String cloudurl = GLOBAL_SESSION.HTTP_PROTOCOL+ GLOBAL_SESSION.CLOUDHOST;
        JSONObject jsonObject;
        try{
            // The early returns leave an empty list, which is the same result as a successful
            // query with no rows. Callers have to inspect ErrorMessage to tell the two apart.
            if(GLOBAL_SESSION.CURRENT_APPID.isEmpty()){
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return itemList;
            }
            if(GLOBAL_SESSION.CURRENT_MODULE.isEmpty()){
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return itemList;
            }
            String requestUrl = cloudurl + "/V1/GET-APPSTORE/";
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action","LICENSES");
            params.put("keyword",keyword);
            params.put("lictype",lictype);
            params.put("dbid",String.valueOf(dbid));
            params.put("customer",String.valueOf(customer));
            params.put("server",String.valueOf(server));
            params.put("page",String.valueOf(page));
            params.put("pagemax",String.valueOf(pageMax));
            // pagination is always sent, as "Y" or "N". mem-reset is sent only when true; it is
            // left out rather than sent as "N".
            params.put("pagination",(pagination?"Y":"N"));
            if(memReset){
                params.put("mem-reset","Y");
            }
            params.put("module",GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode",GLOBAL_SESSION.CURRENT_USERCODE);
            // Global parameters are appended after the call-specific keys. The returned multimap
            // replaces the local one, so any later puts must go to the reassigned variable.
            params = GLOBAL_SESSION.connection.AddGlobalParams(params,true);

            jsonObject = GLOBAL_SESSION.connection.HttpRequestJSON(requestUrl,params,GLOBAL_SESSION.connection.getMainPostObject().toString());
            if(jsonObject!= null){
                // With org.json, getString throws when CODE is absent. That lands in the catch as
                // an X-0013 entry, and SetGlobals is skipped. Only a CODE equal to "0" leads to
                // parsing RESULT.
                if(jsonObject.getString("CODE").equalsIgnoreCase("0")){
                    // A RESULT that is present but not an array yields an empty list with no error
                    // text. A missing RESULT makes get() throw, which ends in the catch.
                    if(jsonObject.get("RESULT") instanceof JSONArray) {
                        JSONArray jsonArray = jsonObject.getJSONArray("RESULT");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // getJSONObject throws on an element that is not an object. That stops
                            // the loop, but items already added stay in the returned list. For
                            // example, with an array of 5 where the 4th is bad, the caller gets 3
                            // items plus an X-0013 message.
                            JSONObject jsonOBJ = jsonArray.getJSONObject(i);
                            if (jsonOBJ != null) {
                                itemList.add(JSONObjectLocal.JSON2LICENSE(jsonOBJ));
                            }
                        }
                    }
                }else{
                    // A missing MESSAGE key also throws here. Only a present but empty MESSAGE
                    // gets the "[CLOUD]" fallback text.
                    if(!jsonObject.getString("MESSAGE").isEmpty()){
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(jsonObject.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(jsonObject.getString("MESSAGE")).append("</b>");
                    }else{
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(jsonObject.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
                // SetGlobals runs for both zero and non-zero CODE responses. It does not run for a
                // null response or when an exception is thrown before this line.
                GLOBAL_SESSION.connection.SetGlobals(jsonObject);
            }else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                // FailedResultTips is appended after the closing tag, so it appears outside the
                // bold text.
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(cloudurl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                return itemList;
            }
        }catch (Exception ex){
            // The exception is both logged and copied into ErrorMessage. The method still returns
            // whatever the list held at the time of the throw.
            Log.e(TAG,"error",ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return itemList;
    }
    /**
     * Works like GetLicenses, but with action SERVERS and only keyword and customer as filters.
     */
    public static List<ServerMst> GetServers(String keyword, int customer, int page, int pageMax, boolean pagination, boolean memReset){
        List<ServerMst> itemList = new ArrayList<>();
        GLOBAL_SESSION.connection.ResetGlobals();
        String cloudurl = GLOBAL_SESSION.HTTP_PROTOCOL+ GLOBAL_SESSION.CLOUDHOST;
        JSONObject jsonObject;
        try{
            if(GLOBAL_SESSION.CURRENT_APPID.isEmpty()){
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return itemList;
            }
            if(GLOBAL_SESSION.CURRENT_MODULE.isEmpty()){
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return itemList;
            }
            String requestUrl = cloudurl + "/V1/GET-APPSTORE/";
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action","SERVERS");
            params.put("keyword",keyword);
            params.put("customer",String.valueOf(customer));
            params.put("page",String.valueOf(page));
            params.put("pagemax",String.valueOf(pageMax));
            params.put("pagination",(pagination?"Y":"N"));
            if(memReset){
                params.put("mem-reset","Y");
            }
            params.put("module",GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode",GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params,true);

            jsonObject = GLOBAL_SESSION.connection.HttpRequestJSON(requestUrl,params,GLOBAL_SESSION.connection.getMainPostObject().toString());
            if(jsonObject!= null){
                if(jsonObject.getString("CODE").equalsIgnoreCase("0")){
                    if(jsonObject.get("RESULT") instanceof JSONArray) {
                        JSONArray jsonArray = jsonObject.getJSONArray("RESULT");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonOBJ = jsonArray.getJSONObject(i);
                            if (jsonOBJ != null) {
                                itemList.add(JSONObjectLocal.JSON2SERVER(jsonOBJ));
                            }
                        }
                    }
                }else{
                    if(!jsonObject.getString("MESSAGE").isEmpty()){
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(jsonObject.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(jsonObject.getString("MESSAGE")).append("</b>");
                    }else{
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(jsonObject.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
                GLOBAL_SESSION.connection.SetGlobals(jsonObject);
            }else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(cloudurl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                return itemList;
            }
        }catch (Exception ex){
            Log.e(TAG,"error",ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return itemList;
    }
    /**
     * server and custid are passed through as strings unchanged, while page and pageMax go through
     * String.valueOf. customerno, custid and server are sent even when empty.
     */
    public static List<DatabaseMst> GetDatabaseMsts(String keyword, String customerno, String server, String custid, int page, int pageMax, boolean pagination, boolean memReset){
        List<DatabaseMst> itemList = new ArrayList<>();
        GLOBAL_SESSION.connection.ResetGlobals();
        String cloudurl = GLOBAL_SESSION.HTTP_PROTOCOL+ GLOBAL_SESSION.CLOUDHOST;
        JSONObject jsonObject;
        try{
            if(GLOBAL_SESSION.CURRENT_APPID.isEmpty()){
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return itemList;
            }
            if(GLOBAL_SESSION.CURRENT_MODULE.isEmpty()){
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return itemList;
            }
            String requestUrl = cloudurl + "/V1/GET-APPSTORE/";
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action","DATABASEMST");
            params.put("keyword",keyword);
            params.put("customerno",customerno);
            params.put("custid",custid);
            params.put("server",server);
            params.put("page",String.valueOf(page));
            params.put("pagemax",String.valueOf(pageMax));
            params.put("pagination",(pagination?"Y":"N"));
            if(memReset){
                params.put("mem-reset","Y");
            }
            params.put("module",GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode",GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params,true);

            jsonObject = GLOBAL_SESSION.connection.HttpRequestJSON(requestUrl,params,GLOBAL_SESSION.connection.getMainPostObject().toString());
            if(jsonObject!= null){
                if(jsonObject.getString("CODE").equalsIgnoreCase("0")){
                    if(jsonObject.get("RESULT") instanceof JSONArray) {
                        JSONArray jsonArray = jsonObject.getJSONArray("RESULT");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonOBJ = jsonArray.getJSONObject(i);
                            if (jsonOBJ != null) {
                                itemList.add(JSONObjectLocal.JSON2DBMST(jsonOBJ));
                            }
                        }
                    }
                }else{
                    if(!jsonObject.getString("MESSAGE").isEmpty()){
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(jsonObject.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(jsonObject.getString("MESSAGE")).append("</b>");
                    }else{
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(jsonObject.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
                GLOBAL_SESSION.connection.SetGlobals(jsonObject);
            }else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(cloudurl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                return itemList;
            }
        }catch (Exception ex){
            Log.e(TAG,"error",ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return itemList;
    }
    /**
     * Fetches a single record by customerno with the DATABASEMST action, without page, pagination
     * or mem-reset keys. Returns null on any failure, and also when RESULT is empty or not an
     * array.
     */
    public static DatabaseMst GetDatabaseMst(String customerno){
        DatabaseMst returnRec = null;
        GLOBAL_SESSION.connection.ResetGlobals();
        String cloudurl = GLOBAL_SESSION.HTTP_PROTOCOL+ GLOBAL_SESSION.CLOUDHOST;
        JSONObject jsonObject;
        try{
            if(GLOBAL_SESSION.CURRENT_APPID.isEmpty()){
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return returnRec;
            }
            if(GLOBAL_SESSION.CURRENT_MODULE.isEmpty()){
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return returnRec;
            }
            String requestUrl = cloudurl + "/V1/GET-APPSTORE/";
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action","DATABASEMST");
            params.put("customerno",customerno);
            params.put("module",GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode",GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params,true);

            jsonObject = GLOBAL_SESSION.connection.HttpRequestJSON(requestUrl,params,GLOBAL_SESSION.connection.getMainPostObject().toString());
            if(jsonObject!= null){
                if(jsonObject.getString("CODE").equalsIgnoreCase("0")){
                    if(jsonObject.get("RESULT") instanceof JSONArray) {
                        JSONArray jsonArray = jsonObject.getJSONArray("RESULT");
                        // Every element is parsed, and each one overwrites the last. When the
                        // server returns several rows, the last non-null one is kept. For example,
                        // with rows A, B and C the result is C.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonOBJ = jsonArray.getJSONObject(i);
                            if (jsonOBJ != null) {
                                returnRec = JSONObjectLocal.JSON2DBMST(jsonOBJ);
                            }
                        }
                    }
                }else{
                    if(!jsonObject.getString("MESSAGE").isEmpty()){
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(jsonObject.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(jsonObject.getString("MESSAGE")).append("</b>");
                    }else{
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(jsonObject.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
                GLOBAL_SESSION.connection.SetGlobals(jsonObject);
            }else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(cloudurl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                // This returns null directly; returnRec is still null at this point in any case.
                return null;
            }
        }catch (Exception ex){
            Log.e(TAG,"error",ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return returnRec;
    }
    /**
     * Converts the org.json object from getDBCONN into a Gson JsonObject under the key "db"
     * through a string round trip. getAsJsonObject throws if that string does not parse to a JSON
     * object.
     */
    public static JsonObject getMainPostObject() throws Exception{
        JsonObject postObject = new JsonObject();
        postObject.add("db", JsonParser.parseString(GLOBAL_SESSION.connection.getDBCONN().toString()).getAsJsonObject());
        return postObject;
    }
    /**
     * Uses action SHOPMASTER, with grouplist sent under the key "group" rather than "grouplist".
     */
    public static List<vcS2SMaster> GetS2SMasters(String keyword, String grouplist, int page, int pageMax, boolean pagination, boolean memReset){
        List<vcS2SMaster> itemList = new ArrayList<>();
        GLOBAL_SESSION.connection.ResetGlobals();
        String cloudurl = GLOBAL_SESSION.HTTP_PROTOCOL+ GLOBAL_SESSION.CLOUDHOST;
        JSONObject jsonObject;
        try{
            if(GLOBAL_SESSION.CURRENT_APPID.isEmpty()){
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return itemList;
            }
            if(GLOBAL_SESSION.CURRENT_MODULE.isEmpty()){
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return itemList;
            }
            String requestUrl = cloudurl + "/V1/GET-APPSTORE/";
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action","SHOPMASTER");
            params.put("keyword",keyword);
            params.put("group",grouplist);
            params.put("page",String.valueOf(page));
            params.put("pagemax",String.valueOf(pageMax));
            params.put("pagination",(pagination?"Y":"N"));
            if(memReset){
                params.put("mem-reset","Y");
            }
            params.put("module",GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode",GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params,true);
            // The body is the connection's own post object serialized to a string. The parameters
            // travel separately through the multimap.
            jsonObject = GLOBAL_SESSION.connection.HttpRequestJSON(requestUrl,params,GLOBAL_SESSION.connection.getMainPostObject().toString());
            if(jsonObject!= null){
                if(jsonObject.getString("CODE").equalsIgnoreCase("0")){
                    if(jsonObject.get("RESULT") instanceof JSONArray) {
                        JSONArray jsonArray = jsonObject.getJSONArray("RESULT");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonOBJ = jsonArray.getJSONObject(i);
                            if (jsonOBJ != null) {
                                itemList.add(JSONObjectLocal.JSON2vcS2SMaster(jsonOBJ));
                            }
                        }
                    }
                }else{
                    if(!jsonObject.getString("MESSAGE").isEmpty()){
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(jsonObject.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(jsonObject.getString("MESSAGE")).append("</b>");
                    }else{
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(jsonObject.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }
                }
                GLOBAL_SESSION.connection.SetGlobals(jsonObject);
            }else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(cloudurl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                return itemList;
            }
        }catch (Exception ex){
            Log.e(TAG,"error",ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return itemList;
    }

    // Paged lookups against the cloud store: each method builds a GET-APPSTORE action,
    // posts it through GLOBAL_SESSION.connection and maps JSON rows to domain objects.

    /**
     * Fetches one page of shop groups that match keyword. Errors are added to
     * GLOBAL_SESSION.connection.ErrorMessage as HTML-tagged text, and the method never throws.
     */
    public static List<vcShopGroups> GetShopGroups(String keyword, int page, int pageMax, boolean pagination, boolean memReset) {
        vcShopGroups oneRecord;
        ArrayList<vcShopGroups> sResult = new ArrayList<>();
        // Called first, ahead of the App-ID check, so every exit path, including the early return,
        // follows the reset. Callers must read ErrorMessage to tell a failure from a genuinely
        // empty page, because both return an empty list.
        GLOBAL_SESSION.connection.ResetGlobals();
        // The two parts are joined with no separator, so HTTP_PROTOCOL must carry its own scheme
        // delimiter for myurl to be valid.
        String hostname = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            // A null App-ID or module throws inside the try and is reported as X-0013, not X-APP.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return sResult;
            }
            String myurl = hostname + "/V1/GET-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SHOPGROUPS");
            params.put("keyword", keyword);
            // Paging values are sent as decimal strings. For example, page 2 with pageMax 20 sends
            // "2" and "20".
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pageMax));
            params.put("pagination", (pagination ? "Y" : "N"));
            // The key is left out when memReset is false; "N" is never sent.
            if (memReset)
                params.put("mem-reset", "Y");
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            // The returned multimap replaces params, so the request must use this value and not
            // the one built above.
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);

            JSONObject JSONObjectResponse = GLOBAL_SESSION.connection.HttpRequestJSON(myurl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());

            if (JSONObjectResponse != null) {
                // Success is only CODE "0", compared case-insensitively. When CODE or MESSAGE is
                // absent, getString throws, so the failure is reported as X-0013 and SetGlobals is
                // skipped.
                if (JSONObjectResponse.getString("CODE").equalsIgnoreCase("0")) {
                    // When RESULT is present but is not an array, the call returns an empty list
                    // and adds no error text. When RESULT is absent, get throws and the call ends
                    // in X-0013.
                    if (JSONObjectResponse.get("RESULT") instanceof JSONArray) {
                        JSONArray my_arr = JSONObjectResponse.getJSONArray("RESULT");
                        for (int i = 0; i < my_arr.length(); i++) {
                            JSONObject arrObj = my_arr.getJSONObject(i);
                            if (arrObj != null) {
                                oneRecord = JSONObjectLocal.JSON2vcShopGroups(arrObj);
                                sResult.add(oneRecord);
                            }
                        }
                    }
                } else {
                    if (JSONObjectResponse.getString("MESSAGE").isEmpty()) {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(JSONObjectResponse.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    } else {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(JSONObjectResponse.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(JSONObjectResponse.getString("MESSAGE")).append("</b>");
                    }
                }
                // Runs for both success and server-error replies, but never for a null reply or an
                // exception.
                GLOBAL_SESSION.connection.SetGlobals(JSONObjectResponse);
            } else {
                // A null reply is reported with the host that was tried, followed by
                // FailedResultTips.
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(")
                        .append(hostname).append(")!!</b>")
                        .append(GLOBAL_SESSION.connection.FailedResultTips);
            }
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        // The list is returned even after an exception, so it can hold the rows mapped before a
        // bad element stopped the loop. An entry in ErrorMessage marks the list as partial.
        return sResult;
    }

    /**
     * Fetches one page of shop devices, filtered by group, shop code and keyword. Failure handling
     * matches GetShopGroups: the list may be empty or partial, and ErrorMessage holds the reason.
     */
    public static List<vcShopDevice> GetShopDevices(String ShopGrp, String ShopCode, String keyword, int page, int pageMax, boolean pagination, boolean memReset) {
        vcShopDevice oneRecord;
        ArrayList<vcShopDevice> sResult = new ArrayList<>();
        // Reset happens before any validation, so the early App-ID return also leaves state reset.
        GLOBAL_SESSION.connection.ResetGlobals();
        String hostname = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return sResult;
            }
            String myurl = hostname + "/V1/GET-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SHOPDEVICE");
            params.put("group", ShopGrp);
            params.put("shopcode", ShopCode);
            params.put("keyword", keyword);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pageMax));
            params.put("pagination", (pagination ? "Y" : "N"));
            if (memReset)
                params.put("mem-reset", "Y");
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);

            JSONObject JSONObjectResponse = GLOBAL_SESSION.connection.HttpRequestJSON(myurl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());

            if (JSONObjectResponse != null) {
                if (JSONObjectResponse.getString("CODE").equalsIgnoreCase("0")) {
                    // A non-array RESULT gives an empty list with no error. A missing RESULT
                    // throws and is reported as X-0013.
                    if (JSONObjectResponse.get("RESULT") instanceof JSONArray) {
                        JSONArray my_arr = JSONObjectResponse.getJSONArray("RESULT");
                        for (int i = 0; i < my_arr.length(); i++) {
                            JSONObject arrObj = my_arr.getJSONObject(i);
                            if (arrObj != null) {
                                oneRecord = JSONObjectLocal.JSON2vcShopDevice(arrObj);
                                sResult.add(oneRecord);
                            }
                        }
                    }
                } else {
                    if (JSONObjectResponse.getString("MESSAGE").isEmpty()) {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(JSONObjectResponse.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    } else {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(JSONObjectResponse.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(JSONObjectResponse.getString("MESSAGE")).append("</b>");
                    }
                }
                // Skipped when the reply is null or parsing throws.
                GLOBAL_SESSION.connection.SetGlobals(JSONObjectResponse);
            } else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(")
                        .append(hostname).append(")!!</b>")
                        .append(GLOBAL_SESSION.connection.FailedResultTips);
            }
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        // May hold the rows mapped before an exception.
        return sResult;
    }

    /**
     * Fetches one page of app devices for a single shop. It uses the SHOPTOKENS action, which the
     * group and app variants share. Only the filter key differs: shopcode here.
     */
    public static List<vcAPPDevice> GetAppDevices_ByShop(String ShopCode, String Status, String keyword, int page, int pageMax, boolean pagination, boolean memReset) {
        vcAPPDevice oneRecord;
        ArrayList<vcAPPDevice> sResult = new ArrayList<>();
        GLOBAL_SESSION.connection.ResetGlobals();
        String hostname = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            // "ALL" (or no status) means no status filter
            if ((Status == null) || Status.equalsIgnoreCase("ALL"))
                Status = "";

            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return sResult;
            }
            String myurl = hostname + "/V1/GET-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SHOPTOKENS");
            params.put("shopcode", ShopCode);
            // After the mapping above, a null or "ALL" status goes out as an empty value and is
            // never omitted.
            params.put("status", Status);
            params.put("keyword", keyword);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pageMax));
            params.put("pagination", (pagination ? "Y" : "N"));
            if (memReset)
                params.put("mem-reset", "Y");
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);

            JSONObject JSONObjectResponse = GLOBAL_SESSION.connection.HttpRequestJSON(myurl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());

            if (JSONObjectResponse != null) {
                if (JSONObjectResponse.getString("CODE").equalsIgnoreCase("0")) {
                    // Same RESULT rules as GetShopGroups: a non-array gives an empty list, and a
                    // missing key throws.
                    if (JSONObjectResponse.get("RESULT") instanceof JSONArray) {
                        JSONArray my_arr = JSONObjectResponse.getJSONArray("RESULT");
                        for (int i = 0; i < my_arr.length(); i++) {
                            JSONObject arrObj = my_arr.getJSONObject(i);

                            if (arrObj != null) {
                                // SHOPTOKENS rows map to vcAPPDevice through JSON2SHOP_TOKEN in
                                // all three by-shop, by-group and by-app lookups.
                                oneRecord = JSONObjectLocal.JSON2SHOP_TOKEN(arrObj);
                                sResult.add(oneRecord);
                            }
                        }
                    }
                } else {
                    if (JSONObjectResponse.getString("MESSAGE").isEmpty()) {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(JSONObjectResponse.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    } else {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(JSONObjectResponse.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(JSONObjectResponse.getString("MESSAGE")).append("</b>");
                    }
                }
                GLOBAL_SESSION.connection.SetGlobals(JSONObjectResponse);
            } else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(")
                        .append(hostname).append(")!!</b>")
                        .append(GLOBAL_SESSION.connection.FailedResultTips);
            }
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        // May be partial when an element failed to map.
        return sResult;
    }

    /**
     * Same SHOPTOKENS request as GetAppDevices_ByShop, filtered by the shopgroup key instead of
     * shopcode.
     */
    public static List<vcAPPDevice> GetAppDevices_ByGroup(String ShopGroup, String Status, String keyword, int page, int pageMax, boolean pagination, boolean memReset) {
        vcAPPDevice oneRecord;
        ArrayList<vcAPPDevice> sResult = new ArrayList<>();
        GLOBAL_SESSION.connection.ResetGlobals();
        String hostname = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            // "ALL" (or no status) means no status filter
            if ((Status == null) || Status.equalsIgnoreCase("ALL"))
                Status = "";

            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return sResult;
            }
            String myurl = hostname + "/V1/GET-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SHOPTOKENS");
            // The key name differs from "group", the key GetShopDevices sends.
            params.put("shopgroup", ShopGroup);
            params.put("status", Status);
            params.put("keyword", keyword);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pageMax));
            params.put("pagination", (pagination ? "Y" : "N"));
            if (memReset)
                params.put("mem-reset", "Y");
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);

            JSONObject JSONObjectResponse = GLOBAL_SESSION.connection.HttpRequestJSON(myurl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());

            if (JSONObjectResponse != null) {
                if (JSONObjectResponse.getString("CODE").equalsIgnoreCase("0")) {
                    // A non-array RESULT gives an empty list with no error text.
                    if (JSONObjectResponse.get("RESULT") instanceof JSONArray) {
                        JSONArray my_arr = JSONObjectResponse.getJSONArray("RESULT");
                        for (int i = 0; i < my_arr.length(); i++) {
                            JSONObject arrObj = my_arr.getJSONObject(i);

                            if (arrObj != null) {
                                oneRecord = JSONObjectLocal.JSON2SHOP_TOKEN(arrObj);
                                sResult.add(oneRecord);
                            }
                        }
                    }
                } else {
                    if (JSONObjectResponse.getString("MESSAGE").isEmpty()) {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(JSONObjectResponse.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    } else {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(JSONObjectResponse.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(JSONObjectResponse.getString("MESSAGE")).append("</b>");
                    }
                }
                GLOBAL_SESSION.connection.SetGlobals(JSONObjectResponse);
            } else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(")
                        .append(hostname).append(")!!</b>")
                        .append(GLOBAL_SESSION.connection.FailedResultTips);
            }
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        // May be partial when an element failed to map.
        return sResult;
    }

    /**
     * Same SHOPTOKENS request as the other two variants, filtered by the target_app key.
     */
    public static List<vcAPPDevice> GetAppDevices_ByApp(String TargetApp, String Status, String keyword, int page, int pageMax, boolean pagination, boolean memReset) {
        vcAPPDevice oneRecord;
        ArrayList<vcAPPDevice> sResult = new ArrayList<>();
        GLOBAL_SESSION.connection.ResetGlobals();
        String hostname = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            // "ALL" (or no status) means no status filter
            if ((Status == null) || Status.equalsIgnoreCase("ALL"))
                Status = "";

            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return sResult;
            }
            String myurl = hostname + "/V1/GET-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SHOPTOKENS");
            params.put("target_app", TargetApp);
            params.put("status", Status);
            params.put("keyword", keyword);
            params.put("page", String.valueOf(page));
            params.put("pagemax", String.valueOf(pageMax));
            params.put("pagination", (pagination ? "Y" : "N"));
            if (memReset)
                params.put("mem-reset", "Y");
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);

            JSONObject JSONObjectResponse = GLOBAL_SESSION.connection.HttpRequestJSON(myurl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());

            if (JSONObjectResponse != null) {
                if (JSONObjectResponse.getString("CODE").equalsIgnoreCase("0")) {
                    // A non-array RESULT gives an empty list with no error text.
                    if (JSONObjectResponse.get("RESULT") instanceof JSONArray) {
                        JSONArray my_arr = JSONObjectResponse.getJSONArray("RESULT");
                        for (int i = 0; i < my_arr.length(); i++) {
                            JSONObject arrObj = my_arr.getJSONObject(i);

                            if (arrObj != null) {
                                oneRecord = JSONObjectLocal.JSON2SHOP_TOKEN(arrObj);
                                sResult.add(oneRecord);
                            }
                        }
                    }
                } else {
                    if (JSONObjectResponse.getString("MESSAGE").isEmpty()) {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(JSONObjectResponse.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    } else {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(JSONObjectResponse.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(JSONObjectResponse.getString("MESSAGE")).append("</b>");
                    }
                }
                GLOBAL_SESSION.connection.SetGlobals(JSONObjectResponse);
            } else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(")
                        .append(hostname).append(")!!</b>")
                        .append(GLOBAL_SESSION.connection.FailedResultTips);
            }
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        // May be partial when an element failed to map.
        return sResult;
    }


    /**
    * Static wrappers around the cloud "/V1/GET-APPSTORE/" endpoint. Every method reports failure by
    * appending an HTML "CODE: <b>..</b><br>MESSAGE: <b>..</b>" pair to the shared
    * GLOBAL_SESSION.connection.ErrorMessage rather than throwing, so callers must inspect that
    * buffer; an empty result alone does not mean an error.
    */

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
                // A null response means nothing usable came back; it is reported as X-NULL with
                // the server URL and FailedResultTips appended.
                JSONObject RSPObj = GLOBAL_SESSION.connection.HttpRequestJSON(API_URL, CommParams, GLOBAL_SESSION.connection.getMainPostObject().toString());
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
            Log.e(TAG, "error", e);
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
                JSONObject RSPObj = GLOBAL_SESSION.connection.HttpRequestJSON(API_URL, CommParams, GLOBAL_SESSION.connection.getMainPostObject().toString());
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
            Log.e(TAG, "error", e);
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
                JSONObject RSPObj = GLOBAL_SESSION.connection.HttpRequestJSON(API_URL, CommParams, GLOBAL_SESSION.connection.getMainPostObject().toString());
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
            Log.e(TAG, "error", e);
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
                JSONObject RSPObj = GLOBAL_SESSION.connection.HttpRequestJSON(API_URL, CommParams, GLOBAL_SESSION.connection.getMainPostObject().toString());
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
            Log.e(TAG, "error", e);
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
                JSONObject RSPObj = GLOBAL_SESSION.connection.HttpRequestJSON(API_URL, CommParams, GLOBAL_SESSION.connection.getMainPostObject().toString());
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
            Log.e(TAG, "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        return list;
    }


    /**
    * Each method posts one action to the same GET-APPSTORE endpoint and maps the RESULT array
    * into model objects. None of them throws. Any failure gives an empty or partly filled list,
    * and the reason is appended to GLOBAL_SESSION.connection.ErrorMessage as a CODE line and a
    * MESSAGE line in HTML markup.
    */

        // API METHODS
        public static List<SysServiceMaster> GetSysServiceMasters(String keyword, int page, int pagemax, boolean pagination, boolean mem_reset)
        {
            List<SysServiceMaster> val = new ArrayList<>();
            // This runs before the App-ID and module checks, so even an early return leaves the
            // connection as ResetGlobals sets it.
            GLOBAL_SESSION.connection.ResetGlobals();
            String url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

            try
            {
                // A missing App-ID or module returns the empty list before any request is made. A
                // null value here throws inside the try and is reported as X-0013.
                if (GLOBAL_SESSION.CURRENT_APPID.isEmpty()) {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                    return val;
                }

                if (GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                    return val;
                }

                // Every method in this class posts to this same path, and only the action field
                // selects what the server returns.
                String apiUrl = url + "/V1/GET-APPSTORE/";

                // A ListMultimap keeps every value put under a key, and ArrayListMultimap accepts
                // null values, so a null keyword is put as it is.
                ListMultimap<String, String> postData = ArrayListMultimap.create();

                postData.put("action", "SERVICEMASTER");
                postData.put("keyword", keyword);
                postData.put("page", String.valueOf(page));
                postData.put("pagemax", String.valueOf(pagemax));
                postData.put("pagination", pagination ? "Y" : "N");
                if (mem_reset)
                    postData.put("mem-reset", "Y");
                postData.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                postData.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                // Keep the reassignment, because the request is sent with the map AddGlobalParams
                // returns, not the one built above.
                postData = GLOBAL_SESSION.connection.AddGlobalParams(postData, true);

                // postData and the JSON text of getMainPostObject both go into the request. A null
                // reply goes to the X-NULL branch below.
                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(apiUrl, postData, GLOBAL_SESSION.connection.getMainPostObject().toString());

                if (result != null) {
                    // Only a CODE of "0" counts as success. getString throws when CODE is absent,
                    // so such a reply lands in the catch block as X-0013, not as a server error.
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        // A success reply whose RESULT is not an array gives an empty list and no
                        // error message. A reply with no RESULT key throws and is reported as
                        // X-0013.
                        if (result.get("RESULT") instanceof JSONArray) {
                            JSONArray arr = result.getJSONArray("RESULT");
                            for (int i = 0; i < arr.length(); i++) {
                                // An element that is not a JSON object throws here. The objects
                                // already added stay in val and are returned together with the
                                // X-0013 error.
                                JSONObject obj = arr.getJSONObject(i);
                                if (obj != null)
                                    val.add(JSONObjectLocal.JSON2SysServiceMaster(obj));
                            }
                        }
                    } else {
                        // A failure reply must carry MESSAGE. An empty one is replaced by a fixed
                        // text, while a missing one throws into the catch block.
                        if (!result.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }
                    }
                    // This is applied for both success and error codes. It never runs when the
                    // reply is null or when parsing threw before this line.
                    GLOBAL_SESSION.connection.SetGlobals(result);

                }
                else
                {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                    // The text names only the protocol and host, not the full apiUrl, and then
                    // adds FailedResultTips.
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(url).append(")!!").append("</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }


            } catch (Exception e) {
                Log.e(TAG, "error", e);
                // The stack trace goes only to the log, and e.getMessage() can be null for some
                // exceptions.
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            }

            return val;
        }
        /**
         * Fetches service master log entries for one service and log_type. Paging fields and
         * failure handling are the same as in GetSysServiceMasters.
         */
        public static List<SysServiceMasterLog> GetSysServiceMastersLog(String keyword, String service, String log_type, int page, int pagemax, boolean pagination, boolean mem_reset)
        {
            List<SysServiceMasterLog> val = new ArrayList<>();
            GLOBAL_SESSION.connection.ResetGlobals();
            String url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

            try
            {
                if (GLOBAL_SESSION.CURRENT_APPID.isEmpty()) {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                    return val;
                }

                if (GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                    return val;
                }

                String apiUrl = url + "/V1/GET-APPSTORE/";

                ListMultimap<String, String> postData = ArrayListMultimap.create();

                postData.put("action", "SERVICEMASTER_LOG");
                // Only this method turns a null keyword into an empty string. service and log_type
                // are sent as given, null included.
                if(keyword ==null)
                    postData.put("keyword", "");
                else
                    postData.put("keyword", keyword);
                postData.put("service", service);
                postData.put("log_type", log_type);
                postData.put("page", String.valueOf(page));
                postData.put("pagemax", String.valueOf(pagemax));
                postData.put("pagination", pagination ? "Y" : "N");
                if (mem_reset)
                    postData.put("mem-reset", "Y");
                postData.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                postData.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                postData = GLOBAL_SESSION.connection.AddGlobalParams(postData, true);

                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(apiUrl, postData, GLOBAL_SESSION.connection.getMainPostObject().toString());

                // As in GetSysServiceMasters, a missing CODE, RESULT or MESSAGE throws and ends up
                // as X-0013.
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        if (result.get("RESULT") instanceof JSONArray) {
                            JSONArray arr = result.getJSONArray("RESULT");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject obj = arr.getJSONObject(i);
                                if (obj != null)
                                    val.add(JSONObjectLocal.JSON2SysServiceMasterLog(obj));
                            }
                        }
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }
                    }
                    // This runs for both success and error codes, but not for a null reply or a
                    // thrown exception.
                    GLOBAL_SESSION.connection.SetGlobals(result);

                }
                else
                {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(url).append(")!!").append("</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }


            } catch (Exception e) {
                Log.e(TAG, "error", e);
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            }

            return val;
        }
        /**
         * Fetches S2S master links for one genchat value. genchat and keyword are sent as given,
         * null included.
         */
        public static List<vcS2SMaster> GetS2SMastersLinks(String genchat, String keyword, int page, int pagemax, boolean pagination, boolean mem_reset)
        {
            List<vcS2SMaster> val = new ArrayList<>();
            GLOBAL_SESSION.connection.ResetGlobals();
            String url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

            try
            {
                if (GLOBAL_SESSION.CURRENT_APPID.isEmpty()) {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                    return val;
                }

                if (GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                    return val;
                }

                String apiUrl = url + "/V1/GET-APPSTORE/";

                ListMultimap<String, String> postData = ArrayListMultimap.create();

                postData.put("action", "S2SMASTER_LINKS");
                postData.put("genchat", genchat);
                postData.put("keyword", keyword);
                postData.put("page", String.valueOf(page));
                postData.put("pagemax", String.valueOf(pagemax));
                postData.put("pagination", pagination ? "Y" : "N");
                if (mem_reset)
                    postData.put("mem-reset", "Y");
                postData.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                postData.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                // The returned map is the one sent, so any field added to the request must be put
                // before this line.
                postData = GLOBAL_SESSION.connection.AddGlobalParams(postData, true);

                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(apiUrl, postData, GLOBAL_SESSION.connection.getMainPostObject().toString());

                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        // A RESULT that is not an array gives an empty list with no error message.
                        if (result.get("RESULT") instanceof JSONArray) {
                            JSONArray arr = result.getJSONArray("RESULT");
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject obj = arr.getJSONObject(i);
                                if (obj != null)
                                    val.add(JSONObjectLocal.JSON2vcS2SMaster(obj));
                            }
                        }
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }
                    }
                    GLOBAL_SESSION.connection.SetGlobals(result);

                }
                else
                {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(url).append(")!!").append("</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }


            } catch (Exception e) {
                Log.e(TAG, "error", e);
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            }

            return val;
        }
        /**
         * Fetches GenChat shops that match keyword. Paging and failure handling are the same as in
         * GetSysServiceMasters.
         */
        public static List<vcGenChatShops> GetGenChatShops(String keyword, int page, int pagemax, boolean pagination, boolean mem_reset)
        {
            List<vcGenChatShops> val = new ArrayList<>();
            GLOBAL_SESSION.connection.ResetGlobals();
            String url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

            try
            {
                if (GLOBAL_SESSION.CURRENT_APPID.isEmpty()) {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                    return val;
                }

                if (GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                    return val;
                }

                String apiUrl = url + "/V1/GET-APPSTORE/";

                ListMultimap<String, String> postData = ArrayListMultimap.create();

                postData.put("action", "GENCHAT_SHOPS");
                postData.put("keyword", keyword);
                postData.put("page", String.valueOf(page));
                postData.put("pagemax", String.valueOf(pagemax));
                postData.put("pagination", pagination ? "Y" : "N");
                if (mem_reset)
                    postData.put("mem-reset", "Y");
                postData.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                postData.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                postData = GLOBAL_SESSION.connection.AddGlobalParams(postData, true);

                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(apiUrl, postData, GLOBAL_SESSION.connection.getMainPostObject().toString());

                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        if (result.get("RESULT") instanceof JSONArray) {
                            JSONArray arr = result.getJSONArray("RESULT");
                            for (int i = 0; i < arr.length(); i++) {
                                // An element that is not a JSON object throws, and the shops read
                                // before it are returned with X-0013.
                                JSONObject obj = arr.getJSONObject(i);
                                if (obj != null)
                                    val.add(JSONObjectLocal.JSON2vcGenChatShops(obj));
                            }
                        }
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }
                    }
                    GLOBAL_SESSION.connection.SetGlobals(result);

                }
                else
                {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(url).append(")!!").append("</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }


            } catch (Exception e) {
                Log.e(TAG, "error", e);
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            }

            return val;
        }
        /**
         * Fetches the links of one shop selected by shopcode. Items use the same
         * JSON2vcGenChatShops converter as GetGenChatShops, so both methods return vcGenChatShops.
         */
        public static List<vcGenChatShops> GetGenChatShopLinks(String shopcode, String keyword, int page, int pagemax, boolean pagination, boolean mem_reset)
        {
            List<vcGenChatShops> val = new ArrayList<>();
            GLOBAL_SESSION.connection.ResetGlobals();
            String url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

            try
            {
                if (GLOBAL_SESSION.CURRENT_APPID.isEmpty()) {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                    return val;
                }

                if (GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-APP").append("</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");
                    return val;
                }

                String apiUrl = url + "/V1/GET-APPSTORE/";

                ListMultimap<String, String> postData = ArrayListMultimap.create();

                postData.put("action", "GENCHAT_SHOPS_LINKS");
                postData.put("shopcode", shopcode);
                postData.put("keyword", keyword);
                postData.put("page", String.valueOf(page));
                postData.put("pagemax", String.valueOf(pagemax));
                postData.put("pagination", pagination ? "Y" : "N");
                if (mem_reset)
                    postData.put("mem-reset", "Y");
                postData.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                postData.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                // Fields put after this reassignment would go into the returned map, not the one
                // built above.
                postData = GLOBAL_SESSION.connection.AddGlobalParams(postData, true);

                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(apiUrl, postData, GLOBAL_SESSION.connection.getMainPostObject().toString());

                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        if (result.get("RESULT") instanceof JSONArray) {
                            JSONArray arr = result.getJSONArray("RESULT");
                            for (int i = 0; i < arr.length(); i++) {
                                // An element that is not a JSON object throws, and the links read
                                // before it stay in the returned list.
                                JSONObject obj = arr.getJSONObject(i);
                                if (obj != null)
                                    val.add(JSONObjectLocal.JSON2vcGenChatShops(obj));
                            }
                        }
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }
                    }
                    // This runs for both success and error codes, but not for a null reply or a
                    // thrown exception.
                    GLOBAL_SESSION.connection.SetGlobals(result);

                }
                else
                {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-NULL").append("</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, Failed To Get Result From Server(").append(url).append(")!!").append("</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }


            } catch (Exception e) {
                Log.e(TAG, "error", e);
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            }

            return val;
        }
        // END API METHODS

    /**
    * Static wrappers around the cloud API. Each method returns a list that is never null. On any
    * failure that list is empty or partial, and the reason is appended to
    * GLOBAL_SESSION.connection.ErrorMessage as an HTML fragment instead of being thrown. Callers must
    * check ErrorMessage to tell "no rows" from "failed". All methods write to the one shared
    * connection object, so its error and paging fields describe only the latest call.
    */

    public static List<vcAppNotes> GetAppNotes(String app_id, String app_ver, String keyword, int page, int pagemax, boolean pagination, boolean mem_reset){
        List<vcAppNotes> ListOfResults = new ArrayList<>();
        // Runs before the App-ID check, so even the early X-APP return happens after the reset.
        GLOBAL_SESSION.connection.ResetGlobals();
        JSONObject json_result = null;
        String APIUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try{

            // A null CURRENT_APPID or CURRENT_MODULE throws here and is reported through the catch
            // as X-0013, not X-APP. The app_id argument itself is not checked.
            if(GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()){
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return ListOfResults;
            }

            String RequestUrl = APIUrl + "/V1/GET-APPSTORE/";
            // A ListMultimap appends on put, so adding the same key twice keeps both values.
            // ArrayListMultimap also accepts null values, so a null keyword or app_ver goes in as
            // is.
            ListMultimap<String, String> parameters = ArrayListMultimap.create();
            parameters.put("action","APP_NOTES");
            parameters.put("keyword",keyword);
            parameters.put("app_id",app_id);
            parameters.put("app_ver",app_ver);
            parameters.put("page",String.valueOf(page));
            parameters.put("pagemax",String.valueOf(pagemax));
            parameters.put("pagination",(pagination?"Y":"N"));

            // The key is left out entirely when false; no "N" value is sent.
            if(mem_reset){
                parameters.put("mem-reset","Y");
            }

            parameters.put("module",GLOBAL_SESSION.CURRENT_MODULE);
            parameters.put("usercode",GLOBAL_SESSION.CURRENT_USERCODE);
            // The returned map replaces the local one. Keep every put above this line so it is
            // part of what AddGlobalParams receives.
            parameters = GLOBAL_SESSION.connection.AddGlobalParams(parameters, true);
            json_result = GLOBAL_SESSION.connection.HttpRequestJSON(RequestUrl, parameters, GLOBAL_SESSION.connection.getMainPostObject().toString());

            if(json_result != null) {

                // getString throws when CODE is missing, which ends in X-0013. Android's
                // JSONObject coerces a numeric 0 to "0", so both forms count as success. Unlike
                // SearchCustomers and SearchErrors, paging fields in the reply are not read here,
                // even though page and pagemax are sent.
                if(json_result.getString("CODE").equalsIgnoreCase("0")){
                    // get throws if RESULT is absent. A RESULT that is JSON null or an object is
                    // not a JSONArray, so the call succeeds with an empty list and no error text.
                    if(json_result.get("RESULT") instanceof JSONArray){
                        JSONArray jsonArr = json_result.getJSONArray("RESULT");

                        for (int i = 0; i < jsonArr.length(); i++){
                            JSONObject record;
                            // getJSONObject throws on an element that is not an object. The loop
                            // then stops, the records added so far are still returned, and X-0013
                            // is appended.
                            record = jsonArr.getJSONObject(i);

                            if(record != null) {

                                vcAppNotes DB = JSONObjectLocal.JSON2vcAppNotes(record);
                                ListOfResults.add(DB);
                            }
                        }

                    }

                }else{

                        // If MESSAGE is missing, getString throws before the CODE line is written,
                        // so only the X-0013 text appears.
                        if(!json_result.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json_result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(json_result.getString("MESSAGE")).append("</b>");
                        }else{
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json_result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }

                }

                // Runs for both success and server error codes, but not when the reply is null or
                // parsing threw.
                GLOBAL_SESSION.connection.SetGlobals(json_result);
            }else{
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                // FailedResultTips is appended after the closing tag, outside the bold text.
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(APIUrl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
            }
        }catch (Exception e){
            Log.e(TAG, "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }

        return ListOfResults;
    }

    /**
     * Besides the global parameters, this sends only action, the optional mem-reset, module and
     * usercode, with no paging or keyword.
     */
    public static List<genAP> GetCurrentAP(boolean mem_reset){
        List<genAP> ListOfResults = new ArrayList<>();

        GLOBAL_SESSION.connection.ResetGlobals();
        JSONObject json_result = null;
        String APIUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try{

            if(GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()){
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return ListOfResults;
            }

            // Unlike the other methods, this path has no trailing slash.
            String RequestUrl = APIUrl + "/V1/PUBLIC";
            ListMultimap<String, String> parameters = ArrayListMultimap.create();
            parameters.put("action","GENAP");

            if(mem_reset){
                parameters.put("mem-reset","Y");
            }

            parameters.put("module",GLOBAL_SESSION.CURRENT_MODULE);
            parameters.put("usercode",GLOBAL_SESSION.CURRENT_USERCODE);
            parameters = GLOBAL_SESSION.connection.AddGlobalParams(parameters, true);
            json_result = GLOBAL_SESSION.connection.HttpRequestJSON(RequestUrl, parameters, GLOBAL_SESSION.connection.getMainPostObject().toString());

            if(json_result != null) {

                if(json_result.getString("CODE").equalsIgnoreCase("0")){
                    if(json_result.get("RESULT") instanceof JSONArray){
                        JSONArray jsonArr = json_result.getJSONArray("RESULT");

                        for (int i = 0; i < jsonArr.length(); i++){
                            JSONObject record;
                            record = jsonArr.getJSONObject(i);

                            if(record != null) {

                                // There is no null check on the converted record here, so whatever
                                // JSON2GENAP returns is added.
                                genAP DB = JSONObjectConvert.JSON2GENAP(record);
                                ListOfResults.add(DB);
                            }
                        }
                    }

                }else{
                    if(!json_result.getString("MESSAGE").isEmpty()) {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json_result.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(json_result.getString("MESSAGE")).append("</b>");
                    }else{
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json_result.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                    }

                }

                GLOBAL_SESSION.connection.SetGlobals(json_result);
            }else{
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(APIUrl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
            }
        }catch (Exception e){
            Log.e(TAG, "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }

        return ListOfResults;
    }

    public static List<CustomerMst> SearchCustomers(String keyword, int page, int pagemax, boolean pagination, boolean mem_reset){
        List<CustomerMst> ListOfResults = new ArrayList<>();
        GLOBAL_SESSION.connection.ResetGlobals();
        JSONObject json_result = null;
        String APIUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try{

            if(GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()){
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return ListOfResults;
            }

            String RequestUrl = APIUrl + "/V1/GET-APPSTORE/";
            ListMultimap<String, String> parameters = ArrayListMultimap.create();
            parameters.put("action","CUSTOMERS");
            parameters.put("keyword",keyword);
            parameters.put("page",String.valueOf(page));
            parameters.put("pagemax",String.valueOf(pagemax));
            parameters.put("pagination",(pagination?"Y":"N"));

            if(mem_reset){
                parameters.put("mem-reset","Y");
            }

            parameters.put("module",GLOBAL_SESSION.CURRENT_MODULE);
            parameters.put("usercode",GLOBAL_SESSION.CURRENT_USERCODE);
            parameters = GLOBAL_SESSION.connection.AddGlobalParams(parameters, true);
            json_result = GLOBAL_SESSION.connection.HttpRequestJSON(RequestUrl, parameters, GLOBAL_SESSION.connection.getMainPostObject().toString());

            if(json_result != null) {

                if(json_result.getString("CODE").equalsIgnoreCase("0")){
                    if(json_result.get("RESULT") instanceof JSONArray){
                        JSONArray jsonArr = json_result.getJSONArray("RESULT");

                        for (int i = 0; i < jsonArr.length(); i++){
                            JSONObject record;
                            record = jsonArr.getJSONObject(i);

                            if(record != null) {

                                CustomerMst DB = JSONObjectLocal.JSON2CustomerMst(record);
                                // Records the converter returns as null are dropped, so the list
                                // can be shorter than RESULT and than TOTAL_RECORDS.
                                if(DB != null) {

                                    ListOfResults.add(DB);
                                }
                            }
                        }

                    }

                    // PROCESS PAGES
                    GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(json_result, "PAGE").isEmpty()?Utils.String2Int(Utils.JSON_String(json_result, "PAGE")):0);
                    // Together with PAGE_NUM above, these fields are only set when CODE is 0. An
                    // empty value gives 0 without calling String2Int, so a reply with TOTAL_PAGES
                    // "" sets TOTAL_PAGES to 0. On error codes or exceptions this method does not
                    // assign them.
                    GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(json_result, "PAGE_MAX").isEmpty()?Utils.String2Int(Utils.JSON_String(json_result, "PAGE_MAX")):0);
                    GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(json_result, "TOTAL_RECORDS").isEmpty()?Utils.String2Int(Utils.JSON_String(json_result, "TOTAL_RECORDS")):0);
                    GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(json_result, "TOTAL_PAGES").isEmpty()?Utils.String2Int(Utils.JSON_String(json_result, "TOTAL_PAGES")):0);

                }else{

                        if(!json_result.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json_result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(json_result.getString("MESSAGE")).append("</b>");
                        }else{
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json_result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }

                }

                GLOBAL_SESSION.connection.SetGlobals(json_result);
            }else{
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(APIUrl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
            }
        }catch (Exception e){
            Log.e(TAG, "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }

        return ListOfResults;
    }

    /**
     * keyword, app, status, errorgroup and clientid are all Strings, so swapped arguments still
     * compile. status comes before errorgroup in this signature but is added after client_id, and
     * the sent names are error_group and client_id.
     */
    public static List<vcAppStoreErrorLog> SearchErrors(String keyword, String app, String status, String errorgroup, String clientid, int page, int pagemax, boolean pagination, boolean mem_reset){
        List<vcAppStoreErrorLog> ListOfResults = new ArrayList<>();
        GLOBAL_SESSION.connection.ResetGlobals();
        JSONObject json_result = null;
        String APIUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try{

            if(GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()){
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return ListOfResults;
            }

            String RequestUrl = APIUrl + "/V1/GET-APPSTORE/";
            ListMultimap<String, String> parameters = ArrayListMultimap.create();
            parameters.put("action","ERRORS");
            parameters.put("keyword",keyword);
            parameters.put("app",app);
            parameters.put("error_group",errorgroup);
            parameters.put("client_id",clientid);
            parameters.put("status",status);
            parameters.put("page",String.valueOf(page));
            parameters.put("pagemax",String.valueOf(pagemax));
            parameters.put("pagination",(pagination?"Y":"N"));

            if(mem_reset){
                parameters.put("mem-reset","Y");
            }

            parameters.put("module",GLOBAL_SESSION.CURRENT_MODULE);
            parameters.put("usercode",GLOBAL_SESSION.CURRENT_USERCODE);
            parameters = GLOBAL_SESSION.connection.AddGlobalParams(parameters, true);
            json_result = GLOBAL_SESSION.connection.HttpRequestJSON(RequestUrl, parameters, GLOBAL_SESSION.connection.getMainPostObject().toString());

            if(json_result != null) {

                if(json_result.getString("CODE").equalsIgnoreCase("0")){
                    if(json_result.get("RESULT") instanceof JSONArray){
                        JSONArray jsonArr = json_result.getJSONArray("RESULT");

                        for (int i = 0; i < jsonArr.length(); i++){
                            JSONObject record;
                            record = jsonArr.getJSONObject(i);

                            if(record != null) {

                                vcAppStoreErrorLog DB = JSONObjectLocal.JSON2vcAppStoreErrorLog(record);
                                if(DB != null) {

                                    ListOfResults.add(DB);
                                }
                            }
                        }

                    }

                    // PROCESS PAGES
                    GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(json_result, "PAGE").isEmpty()?Utils.String2Int(Utils.JSON_String(json_result, "PAGE")):0);
                    GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(json_result, "PAGE_MAX").isEmpty()?Utils.String2Int(Utils.JSON_String(json_result, "PAGE_MAX")):0);
                    GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(json_result, "TOTAL_RECORDS").isEmpty()?Utils.String2Int(Utils.JSON_String(json_result, "TOTAL_RECORDS")):0);
                    GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(json_result, "TOTAL_PAGES").isEmpty()?Utils.String2Int(Utils.JSON_String(json_result, "TOTAL_PAGES")):0);

                }else{
                        if(!json_result.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json_result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(json_result.getString("MESSAGE")).append("</b>");
                        }else{
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json_result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }

                }

                GLOBAL_SESSION.connection.SetGlobals(json_result);
            }else{
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(APIUrl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
            }
        }catch (Exception e){
            Log.e(TAG, "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }

        return ListOfResults;
    }


    /**
    * Static app-store calls that share one connection in GLOBAL_SESSION. Each call overwrites that
    * connection's paging fields and error text, so two calls must not run at once if their results
    * are read afterwards.
    */
    //region SEARCH APP Methods

    public static List<vcAppStoreErrorCodes> SearchErrorCodes(
            String strKeyword
            , int intPageNo
            , int intPageMax
            , boolean blnPagination
            , boolean blnResetMemory
    ){
        // Failures never throw to the caller. Every failure path returns the list as built so far,
        // usually empty, and appends a CODE/MESSAGE pair in HTML to ErrorMessage. An empty list
        // alone does not mean "no matches"; check ErrorMessage as well.
        List<vcAppStoreErrorCodes> objReturn = new ArrayList<vcAppStoreErrorCodes>();
        int i;
        // This call comes before the try, so it runs on every path. Every branch below only
        // appends to ErrorMessage and never replaces it.
        GLOBAL_SESSION.connection.ResetGlobals();

        String strUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST  ;
        try {
            // This check sits inside the try. A null CURRENT_APPID or CURRENT_MODULE therefore
            // throws here and is reported as X-0013, not X-APP. An empty module also yields the
            // "App-ID is Missing" text.
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String strApiUrl = strUrl + "/V1/GET-APPSTORE/";

                //ADD PARAMS
                ListMultimap<String,String> objParams = ArrayListMultimap.create();
                objParams.put("action","ERROR_CODES");
                objParams.put("keyword",strKeyword);
                objParams.put("page", String.valueOf(intPageNo));
                objParams.put("pagemax",String.valueOf(intPageMax));
                objParams.put("pagination",(blnPagination ? "Y" : "N"));
                // The key is left out entirely when false, rather than sent as "N". Pagination, by
                // contrast, is always sent as Y or N.
                if (blnResetMemory){
                    objParams.put("mem-reset","Y");
                }
                objParams.put("module",GLOBAL_SESSION.CURRENT_MODULE);
                objParams.put("usercode",GLOBAL_SESSION.CURRENT_USERCODE);

                // The returned multimap is the one sent, so keep the reassignment and do not reuse
                // the local built above.
                objParams = GLOBAL_SESSION.connection.AddGlobalParams(objParams,true);

                //ADD POST DATA
                JSONObject objJSON = GLOBAL_SESSION.connection.HttpRequestJSON(strApiUrl,objParams,GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (objJSON != null){
                    // getString throws if CODE is missing, and the same goes for MESSAGE below.
                    // Either case lands in the catch as X-0013. Only the exact string "0", in any
                    // case, counts as success.
                    if (!objJSON.getString("CODE").equalsIgnoreCase("0")){
                        if (!objJSON.getString("MESSAGE").isEmpty()){
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(objJSON.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(objJSON.getString("MESSAGE")).append("</b>");
                        }
                        else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(objJSON.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }

                    }
                    else {
                        //SEARCH RESULT
                        if (objJSON.get("RESULT") instanceof JSONArray) {
                            JSONArray arrAppStoreErrors = objJSON.getJSONArray("RESULT");
                            for (i = 0; i < arrAppStoreErrors.length(); i++) {
                                // getJSONObject throws when an element is not an object, which
                                // ends the loop. The items already added are still returned after
                                // the catch, so the caller gets a partial list together with an
                                // X-0013 error.
                                JSONObject objAppStoreErrorCodes = arrAppStoreErrors.getJSONObject(i);
                                if (objAppStoreErrorCodes != null) {
                                    vcAppStoreErrorCodes objMyObject = JSONObjectLocal.JSON2vcAppStoreErrorCodes(objAppStoreErrorCodes);
                                    if (objMyObject != null) {
                                        objReturn.add(objMyObject);
                                    }
                                }
                            }
                        }

                        // Each paging value is 0 when JSON_String gives an empty string, otherwise
                        // String2Int of it. For example, "PAGE":"3" gives PAGE_NUM 3. These are
                        // set only on CODE "0".
                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(objJSON,"PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"PAGE")) : 0);
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(objJSON,"PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"PAGE_MAX")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(objJSON,"TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"TOTAL_RECORDS")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(objJSON,"TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"TOTAL_PAGES")) : 0);
                    }

                    // This runs for both success and server-side error codes. It is skipped on a
                    // null response, a missing App-ID or module, and any exception.
                    GLOBAL_SESSION.connection.SetGlobals(objJSON);

                }
                else {
                    //NULL
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    // strUrl here is the protocol plus host only, without the API path.
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(strUrl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
            else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");

            }

        }
        catch (Exception ex) {
            Log.e(TAG, "error", ex);
            // ex.getMessage() may be null; StringBuilder.append then writes the text "null".
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return objReturn;
    }
    /**
     * Same flow as SearchErrorCodes with action APPS, filtered by whitelabel and parent app id.
     * Items are built by JSON2vcAppMaster, and a null from it is skipped.
     */
    public static List<vcAppMaster> SearchApps(
            String strKeyword
            , String strAppWhitelabel
            , String strAppParent
            , int intPageNo
            , int intPageMax
            , boolean blnPagination
            , boolean blnResetMemory
    ){
        List<vcAppMaster> objReturn = new ArrayList<vcAppMaster>();
        int i;
        GLOBAL_SESSION.connection.ResetGlobals();

        String strUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST  ;
        try {
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String strApiUrl = strUrl + "/V1/GET-APPSTORE/";

                //ADD PARAMS
                ListMultimap<String,String> objParams = ArrayListMultimap.create();
                objParams.put("action","APPS");
                objParams.put("keyword",strKeyword);
                objParams.put("whitelabel",strAppWhitelabel);
                objParams.put("parent_appid",strAppParent);
                objParams.put("page", String.valueOf(intPageNo));
                objParams.put("pagemax",String.valueOf(intPageMax));
                objParams.put("pagination",(blnPagination ? "Y" : "N"));
                if (blnResetMemory){
                    objParams.put("mem-reset","Y");
                }
                objParams.put("module",GLOBAL_SESSION.CURRENT_MODULE);
                objParams.put("usercode",GLOBAL_SESSION.CURRENT_USERCODE);

                objParams = GLOBAL_SESSION.connection.AddGlobalParams(objParams,true);

                //ADD POST DATA
                JSONObject objJSON = GLOBAL_SESSION.connection.HttpRequestJSON(strApiUrl,objParams,GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (objJSON != null){
                    if (!objJSON.getString("CODE").equalsIgnoreCase("0")){
                        if (!objJSON.getString("MESSAGE").isEmpty()){
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(objJSON.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(objJSON.getString("MESSAGE")).append("</b>");
                        }
                        else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(objJSON.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }

                    }
                    else {
                        //SEARCH RESULT
                        if (objJSON.get("RESULT") instanceof JSONArray) {
                            JSONArray arrApps = objJSON.getJSONArray("RESULT");
                            for (i = 0; i < arrApps.length(); i++) {
                                JSONObject objModule = arrApps.getJSONObject(i);
                                if (objModule != null) {
                                    vcAppMaster objMyObject = JSONObjectLocal.JSON2vcAppMaster(objModule);
                                    if (objMyObject != null) {
                                        objReturn.add(objMyObject);
                                    }
                                }
                            }
                        }

                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(objJSON,"PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"PAGE")) : 0);
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(objJSON,"PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"PAGE_MAX")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(objJSON,"TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"TOTAL_RECORDS")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(objJSON,"TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"TOTAL_PAGES")) : 0);
                    }

                    GLOBAL_SESSION.connection.SetGlobals(objJSON);

                }
                else {
                    //NULL
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(strUrl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
            else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");

            }

        }
        catch (Exception ex) {
            Log.e(TAG, "error", ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return objReturn;
    }

    /**
     * This call differs from the other three. It uses the V2 path with the action in the URL, an
     * empty JSON body and two request headers. Each RESULT element becomes a ComboItem directly.
     */
    public static List<ComboItem> SearchServerCompanies(
            String strKeyword
            , String strServerCode
            , String strDefaultApp
            , int intPageNo
            , int intPageMax
            , boolean blnPagination
            , boolean blnResetMemory
    ){
        List<ComboItem> objReturn = new ArrayList<ComboItem>();
        int i;
        GLOBAL_SESSION.connection.ResetGlobals();

        String strUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST  ;
        try {
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                // Because the action is part of the path, no "action" parameter is added.
                String strApiUrl = strUrl + "/V2/GET-APPSTORE/" + "SERVER_COMPANIES";

                //ADD PARAMS
                ListMultimap<String,String> objParams = ArrayListMultimap.create();
                objParams.put("keyword",strKeyword);
                objParams.put("server_code",strServerCode);
                objParams.put("def_app",strDefaultApp);
                objParams.put("page", String.valueOf(intPageNo));
                objParams.put("pagemax",String.valueOf(intPageMax));
                objParams.put("pagination",(blnPagination ? "Y" : "N"));
                if (blnResetMemory){
                    objParams.put("mem-reset","Y");
                }
                objParams.put("module",GLOBAL_SESSION.CURRENT_MODULE);
                objParams.put("usercode",GLOBAL_SESSION.CURRENT_USERCODE);

                objParams = GLOBAL_SESSION.connection.AddGlobalParams(objParams,true);

                //ADD POST DATA - an empty JSON
                JSONObject objPostData = new JSONObject();

                //REQUEST HEADERS
                ListMultimap<String,String> objHeaders = ArrayListMultimap.create();
                objHeaders.put("app-id",GLOBAL_SESSION.CURRENT_APPID);
                // A null CurrentProfile throws here and is reported as X-0013.
                objHeaders.put("client",GLOBAL_SESSION.CurrentProfile.ServerCode);

                JSONObject objJSON = GLOBAL_SESSION.connection.HttpRequestJSON(objHeaders,strApiUrl,objParams,objPostData.toString());
                if (objJSON != null){
                    if (!objJSON.getString("CODE").equalsIgnoreCase("0")){
                        if (!objJSON.getString("MESSAGE").isEmpty()){
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(objJSON.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(objJSON.getString("MESSAGE")).append("</b>");
                        }
                        else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(objJSON.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }

                    }
                    else {
                        //SEARCH RESULT
                        if (objJSON.get("RESULT") instanceof JSONArray) {
                            JSONArray arrResult = objJSON.getJSONArray("RESULT");
                            for (i = 0; i < arrResult.length(); i++) {
                                JSONObject objModule = arrResult.getJSONObject(i);
                                if (objModule != null) {
                                    // This cannot be null, so every non-null element adds exactly
                                    // one item. RECID goes to count, CO to subtext1 and CONAME to
                                    // title.
                                    ComboItem objMyObject = new ComboItem();
                                    objMyObject.count = Utils.JSON_Int(objModule,"RECID");
                                    objMyObject.subtext1 = Utils.JSON_String(objModule,"CO");
                                    objMyObject.title = Utils.JSON_String(objModule,"CONAME");
                                    objReturn.add(objMyObject);
                                }
                            }
                        }

                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(objJSON,"PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"PAGE")) : 0);
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(objJSON,"PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"PAGE_MAX")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(objJSON,"TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"TOTAL_RECORDS")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(objJSON,"TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"TOTAL_PAGES")) : 0);
                    }

                    GLOBAL_SESSION.connection.SetGlobals(objJSON);

                }
                else {
                    //NULL
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(strUrl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
            else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");

            }

        }
        catch (Exception ex) {
            Log.e(TAG, "error", ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return objReturn;
    }
    /**
     * This uses the same APPS action as SearchApps, but filters by shop company, branch and code
     * instead of keyword.
     */
    public static List<vcAppMaster> StoreApps(
            String strShopCompany
            , String strShopBranch
            , String strShopCode
            , boolean blnWithFCM
            , int intPageNo
            , int intPageMax
            , boolean blnPagination
            , boolean blnResetMemory
    ){
        List<vcAppMaster> objReturn = new ArrayList<vcAppMaster>();
        int i;
        GLOBAL_SESSION.connection.ResetGlobals();

        String strUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST  ;
        try {
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String strApiUrl = strUrl + "/V1/GET-APPSTORE/";

                //ADD PARAMS
                ListMultimap<String,String> objParams = ArrayListMultimap.create();
                objParams.put("action","APPS");
                objParams.put("shopco",strShopCompany);
                objParams.put("shopbranch",strShopBranch);
                objParams.put("shopcode",strShopCode);
                objParams.put("page", String.valueOf(intPageNo));
                objParams.put("pagemax",String.valueOf(intPageMax));
                objParams.put("pagination",(blnPagination ? "Y" : "N"));
                // with_fcm is always sent, as Y or N.
                objParams.put("with_fcm",(blnWithFCM ? "Y" : "N"));
                if (blnResetMemory){
                    objParams.put("mem-reset","Y");
                }
                objParams.put("module",GLOBAL_SESSION.CURRENT_MODULE);
                objParams.put("usercode",GLOBAL_SESSION.CURRENT_USERCODE);

                objParams = GLOBAL_SESSION.connection.AddGlobalParams(objParams,true);

                //ADD POST DATA
                JSONObject objJSON = GLOBAL_SESSION.connection.HttpRequestJSON(strApiUrl,objParams,GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (objJSON != null){
                    if (!objJSON.getString("CODE").equalsIgnoreCase("0")){
                        if (!objJSON.getString("MESSAGE").isEmpty()){
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(objJSON.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(objJSON.getString("MESSAGE")).append("</b>");
                        }
                        else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(objJSON.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }

                    }
                    else {
                        //SEARCH RESULT
                        if (objJSON.get("RESULT") instanceof JSONArray) {
                            JSONArray arrApps = objJSON.getJSONArray("RESULT");
                            for (i = 0; i < arrApps.length(); i++) {
                                JSONObject objModule = arrApps.getJSONObject(i);
                                if (objModule != null) {
                                    vcAppMaster objMyObject = JSONObjectLocal.JSON2vcAppMaster(objModule);
                                    if (objMyObject != null) {
                                        objReturn.add(objMyObject);
                                    }
                                }
                            }
                        }

                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(objJSON,"PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"PAGE")) : 0);
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(objJSON,"PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"PAGE_MAX")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(objJSON,"TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"TOTAL_RECORDS")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(objJSON,"TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(objJSON,"TOTAL_PAGES")) : 0);
                    }

                    GLOBAL_SESSION.connection.SetGlobals(objJSON);

                }
                else {
                    //NULL
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(strUrl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
            else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("Sorry, App-ID is Missing!!").append("</b>");

            }

        }
        catch (Exception ex) {
            Log.e(TAG, "error", ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return objReturn;
    }
    //endregion




    /**
    * Static helpers that call the cloud host through GLOBAL_SESSION.connection. List and lookup calls
    * report failure by appending HTML to connection.ErrorMessage. Send and import calls instead
    * return a SparseArray where index 0 is the code, 1 the message and 2 extra output.
    */
    /**
     * Returns the first non-null entry of RESULT as a vcAppMaster. It returns null on any failure,
     * in which case the reason is in connection.ErrorMessage. Both CURRENT_APPID and
     * CURRENT_MODULE must be non-empty, or the call stops with X-APP.
     */
    public static vcAppMaster GetApp(String MainAppID, boolean ClearResultStore) {
        vcAppMaster Result = null;
        // ResetGlobals runs before any guard, so even the X-APP and exception exits follow it.
        GLOBAL_SESSION.connection.ResetGlobals();
        String cloudUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String requestUrl = cloudUrl + "/V1/GET-APPSTORE/";
                ListMultimap<String, String> HttpCommandParams = ArrayListMultimap.create();
                HttpCommandParams.put("action", "APPS");
                HttpCommandParams.put("main_appid", MainAppID);
                HttpCommandParams.put("pagination", "N");
                if (ClearResultStore) {
                    HttpCommandParams.put("mem-reset", "Y");
                }
                HttpCommandParams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                HttpCommandParams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                HttpCommandParams = GLOBAL_SESSION.connection.AddGlobalParams(HttpCommandParams, true);

                JSONObject reply = GLOBAL_SESSION.connection.HttpRequestJSON(requestUrl, HttpCommandParams, GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (reply != null) {
                    // CODE is compared as a string, so "0" is success and anything else, such as
                    // "00", is a failure. getString throws when CODE or MESSAGE is absent, and
                    // that lands in the catch as X-0013.
                    if (!reply.getString("CODE").equalsIgnoreCase("0")) {
                        if (!reply.getString("MESSAGE").isEmpty()) {
                            // ErrorMessage is built as HTML, for example "CODE:
                            // <b>5</b><br>MESSAGE: <b>Not found</b>".
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(reply.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(reply.getString("MESSAGE")).append("</b>");
                        } else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(reply.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }
                    } else {
                        // JSONObject.get throws when RESULT is absent, so a success reply without
                        // RESULT ends in X-0013. A RESULT that is not an array is skipped and
                        // leaves Result null.
                        if (reply.get("RESULT") instanceof JSONArray) {
                            JSONArray jsResultArray = reply.getJSONArray("RESULT");
                            for (int iResult = 0; iResult < jsResultArray.length(); iResult++) {
                                JSONObject jsResult = jsResultArray.getJSONObject(iResult);
                                if (jsResult != null) {
                                    Result = JSONObjectLocal.JSON2vcAppMaster(jsResult);
                                    // Only the first usable entry is kept; later entries are
                                    // ignored.
                                    break;
                                }
                            }
                        }
                        // An absent or empty paging field is stored as 0 rather than passed to
                        // String2Int.
                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(reply, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(reply, "PAGE")) : 0);
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(reply, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(reply, "PAGE_MAX")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(reply, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(reply, "TOTAL_RECORDS")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(reply, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(reply, "TOTAL_PAGES")) : 0);
                    }
                    // SetGlobals runs for both success and server-error replies, but not when the
                    // request returned null.
                    GLOBAL_SESSION.connection.SetGlobals(reply);
                } else {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(cloudUrl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            } else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return Result;
    }

    /**
     * Returns index 0 = code, 1 = message, 2 = "". It starts as X-000 "Failed To Connect", which a
     * thrown exception or a missing app id overwrites. Only CURRENT_APPID is checked here, not
     * CURRENT_MODULE.
     */
    public static SparseArray<String> SendPushNotification(String force_all, String fcm_project, String topic, String co, String branch, String client, String pushtitle, String pushmessage,
                                                           String noti_action, String txtp, String docno, String noti_param1, String noti_param2, String noti_param3, String noti_param4, String noti_param5, String[] DeviceIDS) {
        SparseArray<String> Result = new SparseArray<>();
        Result.put(0, "X-000");
        Result.put(1, "Failed To Connect");
        Result.put(2, "");
        GLOBAL_SESSION.connection.ResetGlobals();

        try {
            String cloudUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty()) {
                // The app id goes into the path in upper case, for example "myapp" becomes
                // ".../V1/PUT-APPSTORE/MYAPP/".
                String requestUrl = cloudUrl + "/V1/PUT-APPSTORE/" + GLOBAL_SESSION.CURRENT_APPID.toUpperCase() + "/";
                ListMultimap<String, String> HttpCommandParams = ArrayListMultimap.create();
                HttpCommandParams.put("action", "PUSH_NOTIFICATION");
                HttpCommandParams.put("co", co);
                HttpCommandParams.put("branch", branch);
                HttpCommandParams.put("client", client);
                HttpCommandParams.put("topic", topic);
                HttpCommandParams.put("fcm_project", fcm_project);
                HttpCommandParams.put("title", pushtitle);
                HttpCommandParams.put("body", pushmessage);
                HttpCommandParams.put("noti_action", noti_action);
                HttpCommandParams.put("docno", docno);
                HttpCommandParams.put("txtp", txtp);
                HttpCommandParams.put("force_all", force_all);
                HttpCommandParams.put("noti_param1", noti_param1);
                HttpCommandParams.put("noti_param2", noti_param2);
                HttpCommandParams.put("noti_param3", noti_param3);
                HttpCommandParams.put("noti_param4", noti_param4);
                HttpCommandParams.put("noti_param5", noti_param5);

                // Each device id is added under the same "devices[]" key. ListMultimap keeps
                // duplicates and order, so three ids send three entries. An empty array sends no
                // devices entry. A null array throws and is reported as X-0013.
                for (String DeviceID : DeviceIDS) {
                    HttpCommandParams.put("devices[]", DeviceID);
                }

                HttpCommandParams.put("ls", "Y");
                // Passes false here, where the GET-APPSTORE calls pass true.
                HttpCommandParams = GLOBAL_SESSION.connection.AddGlobalParams(HttpCommandParams, false);

                JSONObject reply = GLOBAL_SESSION.connection.HttpRequestJSON(requestUrl, HttpCommandParams, GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (reply != null) {
                    if (reply.getString("CODE").equalsIgnoreCase("0")) {
                        // On success, index 2 keeps the "" set at the start.
                        Result.put(0, Utils.JSON_String(reply, "CODE"));
                        Result.put(1, Utils.JSON_String(reply, "MESSAGE"));
                    } else {
                        if (!reply.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(reply, "CODE"));
                            Result.put(1, Utils.JSON_String(reply, "MESSAGE"));
                            Result.put(2, "");
                        } else {
                            Result.put(0, Utils.JSON_String(reply, "CODE"));
                            Result.put(1, "[CLOUD] Failed To Get Message!!");
                            Result.put(2, "");
                        }
                    }
                } else {
                    Result.put(0, "X-NULL");
                    Result.put(1, "Sorry, Failed To Get Result From Cloud!!");
                    Result.put(2, "");
                }
            } else {
                Result.put(0, "X-APP");
                Result.put(1, "Sorry, AppID is Missing!!");
                Result.put(2, "");
            }
        } catch (Exception ex) {
            Result.put(0, "X-0013");
            // getMessage can be null, so index 1 may hold null.
            Result.put(1, ex.getMessage());
            Result.put(2, "");
        }
        return Result;
    }

    /**
     * Sends the Gson payload under the key "payload" of the posted body to the given topic. The
     * result layout is the same as SendPushNotification.
     */
    public static SparseArray<String> SendPushMessage(String topic, JsonObject Payload) {
        SparseArray<String> Result = new SparseArray<>();
        Result.put(0, "X-000");
        Result.put(1, "Failed To Connect");
        Result.put(2, "");
        GLOBAL_SESSION.connection.ResetGlobals();

        try {
            String cloudUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty()) {
                String requestUrl = cloudUrl + "/V1/PUT-APPSTORE/" + GLOBAL_SESSION.CURRENT_APPID.toUpperCase() + "/";
                ListMultimap<String, String> HttpCommandParams = ArrayListMultimap.create();

                HttpCommandParams.put("action", "PUSH_MESSAGE");
                HttpCommandParams.put("topic", topic);
                HttpCommandParams.put("ls", "Y");
                HttpCommandParams = GLOBAL_SESSION.connection.AddGlobalParams(HttpCommandParams, false);


                // PostJson is a Gson JsonObject, unlike the org.json body used elsewhere, so that
                // the Gson Payload can be added to it directly.
                JsonObject PostJson = getMainPostObject();
                PostJson.add("payload", Payload);

                JSONObject reply = GLOBAL_SESSION.connection.HttpRequestJSON(requestUrl, HttpCommandParams, PostJson.toString());
                if (reply != null) {
                    if (reply.getString("CODE").equalsIgnoreCase("0")) {
                        Result.put(0, Utils.JSON_String(reply, "CODE"));
                        Result.put(1, Utils.JSON_String(reply, "MESSAGE"));
                    } else {
                        if (!reply.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(reply, "CODE"));
                            Result.put(1, Utils.JSON_String(reply, "MESSAGE"));
                            Result.put(2, "");
                        } else {
                            Result.put(0, Utils.JSON_String(reply, "CODE"));
                            Result.put(1, "[CLOUD] Failed To Get Message!!");
                            Result.put(2, "");
                        }
                    }
                } else {
                    Result.put(0, "X-NULL");
                    Result.put(1, "Sorry, Failed To Get Result From Cloud!!");
                    Result.put(2, "");
                }
            } else {
                Result.put(0, "X-APP");
                Result.put(1, "Sorry, AppID is Missing!!");
                Result.put(2, "");
            }
        } catch (Exception ex) {
            Result.put(0, "X-0013");
            Result.put(1, ex.getMessage());
            Result.put(2, "");
        }
        return Result;
    }

    /**
     * An empty appID falls back to CURRENT_APPID, and an empty version falls back to "V1". A null
     * argument throws and is reported as X-0013.
     */
    public static SparseArray<String> ImportGMS(String version, String appID, String shopcode, String category_0, String category_1, String category_2, String category_3, String category_4, String brandid, String supplier) {
        SparseArray<String> Result = new SparseArray<>();
        Result.put(0, "X-000");
        Result.put(1, "Failed To Connect");
        Result.put(2, "");
        GLOBAL_SESSION.connection.ResetGlobals();

        try {
            String cloudUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
            if (appID.isEmpty()) {
                appID = GLOBAL_SESSION.CURRENT_APPID;
            }

            if (!appID.isEmpty()) {
                if (version.isEmpty()) {
                    version = "V1";
                }

                // The route depends on version. For V1 with appID "abc" it is
                // "/V1/LOCAL-TERMINAL-PUT/ABC/" plus action=IMPORT_GSMMASTER. For "V2" it is
                // "/V2/LOCAL-TERMINAL-PUT/IMPORT_GSMMASTER/" with no action parameter.
                String requestUrl = cloudUrl + "/" + version + "/LOCAL-TERMINAL-PUT/";
                if (version.equalsIgnoreCase("V1")) {
                    requestUrl += appID.toUpperCase() + "/";
                } else {
                    requestUrl += "IMPORT_GSMMASTER/";
                }
                ListMultimap<String, String> HttpCommandParams = ArrayListMultimap.create();
                // The action parameter is only needed when the path carries the app id instead of
                // the action name.
                if (version.equalsIgnoreCase("V1")) {
                    HttpCommandParams.put("action", "IMPORT_GSMMASTER");
                }
                HttpCommandParams.put("category_0", category_0);
                HttpCommandParams.put("category_1", category_1);
                HttpCommandParams.put("category_2", category_2);
                HttpCommandParams.put("category_3", category_3);
                HttpCommandParams.put("category_4", category_4);
                HttpCommandParams.put("brandid", brandid);
                HttpCommandParams.put("supplier", supplier);
                HttpCommandParams.put("ls", "Y");
                HttpCommandParams = GLOBAL_SESSION.connection.AddGlobalParams(HttpCommandParams, false);

                ListMultimap<String, String> headerOverride = ArrayListMultimap.create();
                // The header keeps appID in its original case, while the V1 path uses the
                // upper-cased form.
                headerOverride.put("app-id", appID);
                headerOverride.put("shopcode", shopcode);

                JSONObject reply = GLOBAL_SESSION.connection.HttpRequestJSON(headerOverride, requestUrl, HttpCommandParams, GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (reply != null) {
                    if (reply.getString("CODE").equalsIgnoreCase("0")) {
                        Result.put(0, Utils.JSON_String(reply, "CODE"));
                        Result.put(1, Utils.JSON_String(reply, "MESSAGE"));
                    } else {
                        if (!reply.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(reply, "CODE"));
                            Result.put(1, Utils.JSON_String(reply, "MESSAGE"));
                            Result.put(2, "");
                        } else {
                            Result.put(0, Utils.JSON_String(reply, "CODE"));
                            Result.put(1, "[CLOUD] Failed To Get Message!!");
                            Result.put(2, "");
                        }
                    }
                } else {
                    Result.put(0, "X-NULL");
                    Result.put(1, "Sorry, Failed To Get Result From Cloud!!");
                    Result.put(2, "");
                }
            } else {
                Result.put(0, "X-APP");
                Result.put(1, "Sorry, AppID is Missing!!");
                Result.put(2, "");
            }
        } catch (Exception ex) {
            Result.put(0, "X-0013");
            Result.put(1, ex.getMessage());
            Result.put(2, "");
        }
        return Result;
    }

    /**
     * Runs a command remotely and returns index 2 = OUTPUT whenever the server answered, even on
     * failure codes. An empty communitycode falls back to CurrentProfile.ServerCode, and empty
     * appID and version default as in ImportGMS.
     */
    public static SparseArray<String> PostCMD(String version, String appID, String communitycode, String command) {
        SparseArray<String> Result = new SparseArray<>();
        Result.put(0, "X-000");
        Result.put(1, "Failed To Connect");
        Result.put(2, "");
        GLOBAL_SESSION.connection.ResetGlobals();

        try {
            String cloudUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
            if (appID.isEmpty()) {
                appID = GLOBAL_SESSION.CURRENT_APPID;
            }

            if (!appID.isEmpty()) {
                if (version.isEmpty()) {
                    version = "V1";
                }

                if (communitycode.isEmpty()) {
                    communitycode = GLOBAL_SESSION.CurrentProfile.ServerCode;
                }

                String requestUrl = cloudUrl + "/" + version + "/LOCAL-TERMINAL-PUT/";
                // Same routing as ImportGMS: V1 puts the app id in the path and sends action=CMD,
                // while other versions use "CMD/" as the path segment.
                if (version.equalsIgnoreCase("V1")) {
                    requestUrl += appID.toUpperCase() + "/";
                } else {
                    requestUrl += "CMD/";
                }
                ListMultimap<String, String> HttpCommandParams = ArrayListMultimap.create();
                if (version.equalsIgnoreCase("V1")) {
                    HttpCommandParams.put("action", "CMD");
                }
                HttpCommandParams.put("command", command);
                HttpCommandParams.put("ls", "Y");
                HttpCommandParams = GLOBAL_SESSION.connection.AddGlobalParams(HttpCommandParams, false);

                ListMultimap<String, String> headerOverride = ArrayListMultimap.create();
                headerOverride.put("app-id", appID);
                // The community code travels as the "client" header, not as a query parameter.
                headerOverride.put("client", communitycode);

                JSONObject reply = GLOBAL_SESSION.connection.HttpRequestJSON(headerOverride, requestUrl, HttpCommandParams, GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (reply != null) {
                    if (reply.getString("CODE").equalsIgnoreCase("0")) {
                        Result.put(0, Utils.JSON_String(reply, "CODE"));
                        Result.put(1, Utils.JSON_String(reply, "MESSAGE"));
                        Result.put(2, Utils.JSON_String(reply, "OUTPUT"));
                    } else {
                        if (!reply.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(reply, "CODE"));
                            Result.put(1, Utils.JSON_String(reply, "MESSAGE"));
                            Result.put(2, Utils.JSON_String(reply, "OUTPUT"));
                        } else {
                            Result.put(0, Utils.JSON_String(reply, "CODE"));
                            Result.put(1, "[CLOUD] Failed To Get Message!!");
                            Result.put(2, Utils.JSON_String(reply, "OUTPUT"));
                        }
                    }
                } else {
                    Result.put(0, "X-NULL");
                    Result.put(1, "Sorry, Failed To Get Result From Cloud!!");
                    Result.put(2, "");
                }
            } else {
                Result.put(0, "X-APP");
                Result.put(1, "Sorry, AppID is Missing!!");
                Result.put(2, "");
            }
        } catch (Exception ex) {
            Result.put(0, "X-0013");
            Result.put(1, ex.getMessage());
            Result.put(2, "");
        }
        return Result;
    }

    /**
     * Returns every non-null profile converted from RESULT. On any failure it returns an empty
     * list and the reason is in connection.ErrorMessage, so an empty list alone does not mean "no
     * matches".
     */
    public static List<vcAppStore> SearchAppProfiles(String keyword, String app, String status, int pagenum, int pagemax, boolean autopaging, boolean ClearResultStore) {
        List<vcAppStore> Result = new ArrayList<>();
        GLOBAL_SESSION.connection.ResetGlobals();
        String cloudUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String requestUrl = cloudUrl + "/V1/GET-APPSTORE/";
                ListMultimap<String, String> HttpCommandParams = ArrayListMultimap.create();
                HttpCommandParams.put("action", "PROFILE");
                HttpCommandParams.put("keyword", keyword);
                HttpCommandParams.put("app", app);
                HttpCommandParams.put("status", status);
                HttpCommandParams.put("page", String.valueOf(pagenum));
                HttpCommandParams.put("pagemax", String.valueOf(pagemax));
                // autopaging sends pagination=Y; otherwise the server is asked for pagination=N,
                // while page and pagemax are still sent.
                HttpCommandParams.put("pagination", (autopaging ? "Y" : "N"));
                // mem-reset is only sent when requested; it is never sent as "N".
                if (ClearResultStore) {
                    HttpCommandParams.put("mem-reset", "Y");
                }
                HttpCommandParams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                HttpCommandParams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                HttpCommandParams = GLOBAL_SESSION.connection.AddGlobalParams(HttpCommandParams, true);

                JSONObject reply = GLOBAL_SESSION.connection.HttpRequestJSON(requestUrl, HttpCommandParams, GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (reply != null) {
                    if (!reply.getString("CODE").equalsIgnoreCase("0")) {
                        if (!reply.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(reply.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(reply.getString("MESSAGE")).append("</b>");
                        } else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(reply.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }
                    } else {
                        if (reply.get("RESULT") instanceof JSONArray) {
                            JSONArray jsResultArray = reply.getJSONArray("RESULT");
                            for (int iResult = 0; iResult < jsResultArray.length(); iResult++) {
                                JSONObject jsResult = jsResultArray.getJSONObject(iResult);
                                if (jsResult != null) {
                                    vcAppStore vcResult = JSONObjectLocal.JSON2vcAppProfile(jsResult);
                                    // Entries the converter rejects with null are dropped, so
                                    // Result can be shorter than RESULT.
                                    if (vcResult != null) {
                                        Result.add(vcResult);
                                    }
                                }
                            }
                        }
                        // Paging counters are only updated on success. After a failed call they
                        // hold whatever ResetGlobals left.
                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(reply, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(reply, "PAGE")) : 0);
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(reply, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(reply, "PAGE_MAX")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(reply, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(reply, "TOTAL_RECORDS")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(reply, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(reply, "TOTAL_PAGES")) : 0);
                    }
                    GLOBAL_SESSION.connection.SetGlobals(reply);
                } else {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(cloudUrl).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            } else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return Result;
    }


    /**
    * Web service calls, among them the app store profile searches, which query the
    * cloud service and map the returned rows to app store objects.
    */

  /**
   * Searches app store profiles for a numeric customer id and never returns null. Every failure
   * path returns the list built so far, which is usually empty. The reason goes into
   * connection.ErrorMessage as an HTML fragment shaped like "CODE: <b>X-APP</b><br>MESSAGE:
   * <b>...</b>". Callers must read that buffer, since the list alone cannot tell "no matches" from
   * "request failed".
   */
  public static List<vcAppStore> SearchAppProfiles(final String keyword, final int customer_id, final int page_num, final int page_max, final boolean pagination, final boolean reset) {

    int page = page_num;
    boolean mem_reset = reset;
    final List<vcAppStore> results = new ArrayList<vcAppStore>();
    // This runs before the app-id guard, so the early X-APP return also follows it.
    GLOBAL_SESSION.connection.ResetGlobals();

    String url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

    try {

      // Both the app id and the module must be non-empty. Otherwise no request is sent and only
      // X-APP is reported.
      if (GLOBAL_SESSION.CURRENT_APPID.isEmpty()
          || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
        // Error text is appended rather than assigned, so anything already in the buffer stays in
        // front of it.
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage
            .append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
        return results;
      }

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 1 : CONFIGURE THE API URL
      // ----------------------------------------------------------------------
      String apiurl = url + "/V1/GET-APPSTORE/";

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 2 : CONFIGURE THE REQUEST PARAMETERS
      // ----------------------------------------------------------------------
      ListMultimap<String, String> urlparams = ArrayListMultimap.create();
      urlparams.put("action", "PROFILE");
      urlparams.put("keyword", keyword);
      urlparams.put("customerid", String.valueOf(customer_id));
      urlparams.put("page", String.valueOf(page));
      urlparams.put("pagemax", String.valueOf(page_max));
      // Pagination is always sent, as "Y" or "N".
      urlparams.put("pagination", pagination ? "Y" : "N");
      // mem-reset is sent only when requested. A false flag leaves the key out rather than sending
      // "N".
      if (mem_reset) urlparams.put("mem-reset", "Y");
      urlparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
      urlparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

      // The returned multimap replaces the local one, so whatever AddGlobalParams adds is kept
      // only through this reassignment. A ListMultimap keeps repeated keys, so putting a key twice
      // sends both values.
      urlparams =
          GLOBAL_SESSION.connection.AddGlobalParams(urlparams, true);

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 3 : CONFIGURE THE REQUEST DATA
      // ----------------------------------------------------------------------
      JSONObject data = GLOBAL_SESSION.connection.getMainPostObject();

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 4 : ACCESS THE REST SERVICE
      // ----------------------------------------------------------------------
      JSONObject _json =
          GLOBAL_SESSION.connection.HttpRequestJSON(apiurl, urlparams,
              data.toString());


      // SetGlobals runs after both a success and a failure code. A null reply skips it and reports
      // X-NULL. That message holds the base url, not the GET-APPSTORE path.
      if (_json != null) {

        // Any CODE other than "0" counts as a failure, with case ignored. If CODE or MESSAGE is
        // missing, getString throws and the catch reports X-0013 instead of the server code.
        if (!_json.getString("CODE").equalsIgnoreCase("0")) {

          // ==================================================================
          // HTTP REQUEST STATUS - NOT SUCCESSFUL
          // ==================================================================
          if (!_json.getString("MESSAGE").isEmpty()) {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
                .append(_json.getString("MESSAGE")).append("</b>");
          } else {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append(
                "MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
          }

        } else {

          // ==================================================================
          // HTTP REQUEST STATUS - SUCCESSFUL
          // ==================================================================
          if (_json.get("RESULT") instanceof JSONArray) {

            JSONArray jsoInfo = _json.getJSONArray("RESULT");
            for (int i = 0; i < jsoInfo.length(); i++) {

              // Rows are added one at a time. If an exception is thrown part way through, the
              // catch still returns the rows already mapped, together with an X-0013 error.
              JSONObject jsobject = jsoInfo.getJSONObject(i);
              if (jsobject == null) continue;

              // Rows the mapper turns into null are dropped without a message, so the list can be
              // shorter than PAGE_MAX or TOTAL_RECORDS suggests.
              vcAppStore app_store = JSONObjectLocal.JSON2vcAppProfile(jsobject);
              if (app_store != null) results.add(app_store);

            }// loop of array (result)

          }

          // ------------------------------------------------------------------
          // EXTRACT PAGINATION INFO FROM RESULT
          // ------------------------------------------------------------------
          GLOBAL_SESSION.connection.PAGE_NUM =
              (!Utils.JSON_String(_json, "PAGE").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE")) : 0);
          // Each paging field follows the same rule as PAGE_NUM above: a non-empty string is
          // converted and an empty one gives 0. For example, "PAGE_MAX":"20" sets 20 and "" sets
          // 0. These fields are only written on CODE "0" and are left alone on a failure code.
          GLOBAL_SESSION.connection.PAGE_MAX =
              (!Utils.JSON_String(_json, "PAGE_MAX").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE_MAX")) : 0);
          GLOBAL_SESSION.connection.TOTAL_RECORDS =
              (!Utils.JSON_String(_json, "TOTAL_RECORDS").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_RECORDS"))
                  : 0);
          GLOBAL_SESSION.connection.TOTAL_PAGES =
              (!Utils.JSON_String(_json, "TOTAL_PAGES").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_PAGES"))
                  : 0);

        }

        // --------------------------------------------------------------------
        // EXTRACT INFO FROM RESULT
        // --------------------------------------------------------------------
        GLOBAL_SESSION.connection.SetGlobals(_json);

      } else {
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage.append(
            "MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(url).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
        return results;
      }

    } catch (Exception e) {
      // This catches everything raised by the request and the JSON reading. It logs the stack
      // trace and appends the exception message under X-0013.
      Log.e(TAG, "error", e);
      GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
      GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
          .append(e.getMessage())
          .append("</b>");
      return results;
    }

    // Reached after a success or a non-zero CODE. In the second case the list is empty and
    // ErrorMessage holds the server's code.
    return results;
  }

  /**
   * Same flow and return rules as SearchAppProfiles, but the search is keyed by a server code
   * string sent as "servercode" instead of "customerid".
   */
  public static List<vcAppStore> SearchAppProfilesByServerCode(final String keyword, final String server_code, final int page_num, final int page_max, final boolean pagination, final boolean reset) {

    int page = page_num;
    boolean mem_reset = reset;
    final List<vcAppStore> results = new ArrayList<vcAppStore>();
    GLOBAL_SESSION.connection.ResetGlobals();

    String url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

    try {

      if (GLOBAL_SESSION.CURRENT_APPID.isEmpty()
          || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage
            .append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
        return results;
      }

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 1 : CONFIGURE THE API URL
      // ----------------------------------------------------------------------
      String apiurl = url + "/V1/GET-APPSTORE/";

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 2 : CONFIGURE THE REQUEST PARAMETERS
      // ----------------------------------------------------------------------
      ListMultimap<String, String> urlparams = ArrayListMultimap.create();
      urlparams.put("action", "PROFILE");
      urlparams.put("keyword", keyword);
      // The server code is passed as given. Unlike the numeric customer id it is not converted, so
      // an empty string goes out unchanged.
      urlparams.put("servercode", server_code);


      urlparams.put("page", String.valueOf(page));
      urlparams.put("pagemax", String.valueOf(page_max));
      urlparams.put("pagination", pagination ? "Y" : "N");
      // As above, mem-reset is only present when reset is true.
      if (mem_reset) urlparams.put("mem-reset", "Y");
      urlparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
      urlparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

      urlparams =
          GLOBAL_SESSION.connection.AddGlobalParams(urlparams, true);

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 3 : CONFIGURE THE REQUEST DATA
      // ----------------------------------------------------------------------
      JSONObject data = GLOBAL_SESSION.connection.getMainPostObject();

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 4 : ACCESS THE REST SERVICE
      // ----------------------------------------------------------------------
      JSONObject _json =
          GLOBAL_SESSION.connection.HttpRequestJSON(apiurl, urlparams,
              data.toString());


      if (_json != null) {

        // Any code other than "0" is a failure. A missing CODE key throws and ends in X-0013.
        if (!_json.getString("CODE").equalsIgnoreCase("0")) {

          // ==================================================================
          // HTTP REQUEST STATUS - NOT SUCCESSFUL
          // ==================================================================
          if (!_json.getString("MESSAGE").isEmpty()) {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
                .append(_json.getString("MESSAGE")).append("</b>");
          } else {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append(
                "MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
          }

        } else {

          // ==================================================================
          // HTTP REQUEST STATUS - SUCCESSFUL
          // ==================================================================
          if (_json.get("RESULT") instanceof JSONArray) {

            JSONArray jsoInfo = _json.getJSONArray("RESULT");
            for (int i = 0; i < jsoInfo.length(); i++) {

              JSONObject jsobject = jsoInfo.getJSONObject(i);
              if (jsobject == null) continue;

              // Rows the mapper turns into null are skipped.
              vcAppStore app_store = JSONObjectLocal.JSON2vcAppProfile(jsobject);
              if (app_store != null) results.add(app_store);

            }// loop of array (result)

          }

          // ------------------------------------------------------------------
          // EXTRACT PAGINATION INFO FROM RESULT
          // ------------------------------------------------------------------
          GLOBAL_SESSION.connection.PAGE_NUM =
              (!Utils.JSON_String(_json, "PAGE").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE")) : 0);
          GLOBAL_SESSION.connection.PAGE_MAX =
              (!Utils.JSON_String(_json, "PAGE_MAX").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE_MAX")) : 0);
          GLOBAL_SESSION.connection.TOTAL_RECORDS =
              (!Utils.JSON_String(_json, "TOTAL_RECORDS").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_RECORDS"))
                  : 0);
          GLOBAL_SESSION.connection.TOTAL_PAGES =
              (!Utils.JSON_String(_json, "TOTAL_PAGES").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_PAGES"))
                  : 0);

        }

        // --------------------------------------------------------------------
        // EXTRACT INFO FROM RESULT
        // --------------------------------------------------------------------
        GLOBAL_SESSION.connection.SetGlobals(_json);

      } else {
        // A null reply skips SetGlobals and leaves the paging fields unwritten.
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage.append(
            "MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(url).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
        return results;
      }

    } catch (Exception e) {
      // Rows mapped before the exception are still returned.
      Log.e(TAG, "error", e);
      GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
      GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
          .append(e.getMessage())
          .append("</b>");
      return results;
    }

    return results;
  }

  /**
   * Overload of the server-code search that also sends shop2shop. The request, error handling and
   * paging rules match the six-argument version.
   */
  public static List<vcAppStore> SearchAppProfilesByServerCode(final String keyword, final String server_code, final String shop2shop, final int page_num, final int page_max, final boolean pagination, final boolean reset) {

    int page = page_num;
    boolean mem_reset = reset;
    final List<vcAppStore> results = new ArrayList<vcAppStore>();
    GLOBAL_SESSION.connection.ResetGlobals();

    String url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

    try {

      if (GLOBAL_SESSION.CURRENT_APPID.isEmpty()
          || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage
            .append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
        return results;
      }

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 1 : CONFIGURE THE API URL
      // ----------------------------------------------------------------------
      String apiurl = url + "/V1/GET-APPSTORE/";

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 2 : CONFIGURE THE REQUEST PARAMETERS
      // ----------------------------------------------------------------------
      ListMultimap<String, String> urlparams = ArrayListMultimap.create();
      urlparams.put("action", "PROFILE");
      urlparams.put("keyword", keyword);
      urlparams.put("servercode", server_code);
      // shop2shop is sent as given, and it is sent even when empty.
      urlparams.put("shop2shop", shop2shop);


      urlparams.put("page", String.valueOf(page));
      urlparams.put("pagemax", String.valueOf(page_max));
      urlparams.put("pagination", pagination ? "Y" : "N");
      if (mem_reset) urlparams.put("mem-reset", "Y");
      urlparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
      urlparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

      urlparams =
          GLOBAL_SESSION.connection.AddGlobalParams(urlparams, true);

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 3 : CONFIGURE THE REQUEST DATA
      // ----------------------------------------------------------------------
      JSONObject data = GLOBAL_SESSION.connection.getMainPostObject();

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 4 : ACCESS THE REST SERVICE
      // ----------------------------------------------------------------------
      JSONObject _json =
          GLOBAL_SESSION.connection.HttpRequestJSON(apiurl, urlparams,
              data.toString());


      if (_json != null) {

        // Any code other than "0" is a failure. A missing CODE or MESSAGE key throws and is
        // reported as X-0013.
        if (!_json.getString("CODE").equalsIgnoreCase("0")) {

          // ==================================================================
          // HTTP REQUEST STATUS - NOT SUCCESSFUL
          // ==================================================================
          if (!_json.getString("MESSAGE").isEmpty()) {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
                .append(_json.getString("MESSAGE")).append("</b>");
          } else {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append(
                "MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
          }

        } else {

          // ==================================================================
          // HTTP REQUEST STATUS - SUCCESSFUL
          // ==================================================================
          if (_json.get("RESULT") instanceof JSONArray) {

            JSONArray jsoInfo = _json.getJSONArray("RESULT");
            for (int i = 0; i < jsoInfo.length(); i++) {

              JSONObject jsobject = jsoInfo.getJSONObject(i);
              if (jsobject == null) continue;

              // Rows the mapper turns into null are dropped, so the count can fall short of
              // PAGE_MAX.
              vcAppStore app_store = JSONObjectLocal.JSON2vcAppProfile(jsobject);
              if (app_store != null) results.add(app_store);

            }// loop of array (result)

          }

          // ------------------------------------------------------------------
          // EXTRACT PAGINATION INFO FROM RESULT
          // ------------------------------------------------------------------
          GLOBAL_SESSION.connection.PAGE_NUM =
              (!Utils.JSON_String(_json, "PAGE").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE")) : 0);
          GLOBAL_SESSION.connection.PAGE_MAX =
              (!Utils.JSON_String(_json, "PAGE_MAX").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE_MAX")) : 0);
          GLOBAL_SESSION.connection.TOTAL_RECORDS =
              (!Utils.JSON_String(_json, "TOTAL_RECORDS").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_RECORDS"))
                  : 0);
          GLOBAL_SESSION.connection.TOTAL_PAGES =
              (!Utils.JSON_String(_json, "TOTAL_PAGES").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_PAGES"))
                  : 0);

        }

        // --------------------------------------------------------------------
        // EXTRACT INFO FROM RESULT
        // --------------------------------------------------------------------
        GLOBAL_SESSION.connection.SetGlobals(_json);

      } else {
        // On a null reply the base url is quoted, followed by FailedResultTips.
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage.append(
            "MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(url).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
        return results;
      }

    } catch (Exception e) {
      // Partial rows survive here too.
      Log.e(TAG, "error", e);
      GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
      GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
          .append(e.getMessage())
          .append("</b>");
      return results;
    }

    return results;
  }

  /**
   * Same flow as SearchAppProfiles, keyed by a customer number string. It is sent as "customerno",
   * a different key from the numeric "customerid" used there.
   */
  public static List<vcAppStore> SearchAppProfilesByCustNo(final String keyword, final String cust_no, final int page_num, final int page_max, final boolean pagination, final boolean reset) {

    int page = page_num;
    boolean mem_reset = reset;
    final List<vcAppStore> results = new ArrayList<vcAppStore>();
    GLOBAL_SESSION.connection.ResetGlobals();

    String url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

    try {

      if (GLOBAL_SESSION.CURRENT_APPID.isEmpty()
          || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage
            .append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
        return results;
      }

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 1 : CONFIGURE THE API URL
      // ----------------------------------------------------------------------
      String apiurl = url + "/V1/GET-APPSTORE/";

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 2 : CONFIGURE THE REQUEST PARAMETERS
      // ----------------------------------------------------------------------
      ListMultimap<String, String> urlparams = ArrayListMultimap.create();
      urlparams.put("action", "PROFILE");
      urlparams.put("keyword", keyword);
      // The customer number is sent as given, without conversion.
      urlparams.put("customerno", cust_no);
      urlparams.put("page", String.valueOf(page));
      urlparams.put("pagemax", String.valueOf(page_max));
      urlparams.put("pagination", pagination ? "Y" : "N");
      // mem-reset is omitted unless reset is true.
      if (mem_reset) urlparams.put("mem-reset", "Y");
      urlparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
      urlparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

      urlparams =
          GLOBAL_SESSION.connection.AddGlobalParams(urlparams, true);

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 3 : CONFIGURE THE REQUEST DATA
      // ----------------------------------------------------------------------
      JSONObject data = GLOBAL_SESSION.connection.getMainPostObject();

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 4 : ACCESS THE REST SERVICE
      // ----------------------------------------------------------------------
      JSONObject _json =
          GLOBAL_SESSION.connection.HttpRequestJSON(apiurl, urlparams,
              data.toString());


      if (_json != null) {

        // Any code other than "0" is a failure. A missing CODE key throws into the catch.
        if (!_json.getString("CODE").equalsIgnoreCase("0")) {

          // ==================================================================
          // HTTP REQUEST STATUS - NOT SUCCESSFUL
          // ==================================================================
          if (!_json.getString("MESSAGE").isEmpty()) {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
                .append(_json.getString("MESSAGE")).append("</b>");
          } else {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append(
                "MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
          }

        } else {

          // ==================================================================
          // HTTP REQUEST STATUS - SUCCESSFUL
          // ==================================================================
          if (_json.get("RESULT") instanceof JSONArray) {

            JSONArray jsoInfo = _json.getJSONArray("RESULT");
            for (int i = 0; i < jsoInfo.length(); i++) {

              JSONObject jsobject = jsoInfo.getJSONObject(i);
              if (jsobject == null) continue;

              // Rows the mapper turns into null are skipped.
              vcAppStore app_store = JSONObjectLocal.JSON2vcAppProfile(jsobject);
              if (app_store != null) results.add(app_store);

            }// loop of array (result)

          }

          // ------------------------------------------------------------------
          // EXTRACT PAGINATION INFO FROM RESULT
          // ------------------------------------------------------------------
          GLOBAL_SESSION.connection.PAGE_NUM =
              (!Utils.JSON_String(_json, "PAGE").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE")) : 0);
          GLOBAL_SESSION.connection.PAGE_MAX =
              (!Utils.JSON_String(_json, "PAGE_MAX").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE_MAX")) : 0);
          GLOBAL_SESSION.connection.TOTAL_RECORDS =
              (!Utils.JSON_String(_json, "TOTAL_RECORDS").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_RECORDS"))
                  : 0);
          GLOBAL_SESSION.connection.TOTAL_PAGES =
              (!Utils.JSON_String(_json, "TOTAL_PAGES").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_PAGES"))
                  : 0);

        }

        // --------------------------------------------------------------------
        // EXTRACT INFO FROM RESULT
        // --------------------------------------------------------------------
        GLOBAL_SESSION.connection.SetGlobals(_json);

      } else {
        // A null reply skips SetGlobals and the paging fields.
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage.append(
            "MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(url).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
        return results;
      }

    } catch (Exception e) {
      // The catch returns the rows gathered so far along with X-0013.
      Log.e(TAG, "error", e);
      GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
      GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
          .append(e.getMessage())
          .append("</b>");
      return results;
    }

    return results;
  }


    /**
    * Static request helpers for the "/V1/GET-APPSTORE/" resource. They differ only in the "action"
    * value, the extra filter fields and the parser used for RESULT items. Errors inside each try are
    * not rethrown. They are appended to GLOBAL_SESSION.connection.ErrorMessage as HTML markup, and
    * the returned list is never null. Callers must check ErrorMessage to tell "no rows" from "request
    * failed".
    */
    /**
     * Sends action APPDEVICES filtered by keyword, co, branch, customer and app. The page number
     * and page size go as decimal text, and vPagination goes as "Y" or "N".
     */
    public static List<vcAppStoreDevices> SearchAppDevices(String vSearchCriteria, String vApps,
                                                           String vCO, String vBranch, String vCustomer,
                                                           int vCurrentPage, int vPageMax,
                                                           boolean vPagination, boolean vResetCache){
        List<vcAppStoreDevices> list = new ArrayList<vcAppStoreDevices>();
        int i=0;
        JSONArray Block = null;
        // This runs outside the try and before the App-ID check, so every call resets the
        // connection, including calls that return early.
        GLOBAL_SESSION.connection.ResetGlobals();
        try{
            // The URL is built before the App-ID check because the X-NULL message below includes
            // it.
            String httpUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
            // A missing App-ID or module stops the call before any request is sent, and the caller
            // gets an empty list plus an X-APP error. A null value here throws instead, and the
            // catch reports it as X-0013.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return list;
            }
            final ListMultimap<String, String> fields = ArrayListMultimap.<String, String>create();
            fields.put("action", "APPDEVICES");
            fields.put("keyword", vSearchCriteria);
            fields.put("co", vCO);
            fields.put("branch", vBranch);
            fields.put("customer", vCustomer);
            fields.put("app", vApps);
            fields.put("page", String.valueOf(vCurrentPage));
            fields.put("pagemax", String.valueOf(vPageMax));
            fields.put("pagination", vPagination ? "Y" : "N");
            // When vResetCache is false the "mem-reset" key is left out entirely rather than sent
            // as "N".
            if (vResetCache) fields.put("mem-reset", "Y");
            String httpResource = "/V1/GET-APPSTORE/";
            // Adding required global parameters
            fields.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            fields.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            ListMultimap<String, String> fullParams = GLOBAL_SESSION.connection.AddGlobalParams(fields, true);
            JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(httpUrl + httpResource, fullParams, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (json != null) {
                // Only a CODE of "0" counts as success. getString throws when CODE is missing.
                // With a non-zero CODE, a missing MESSAGE also throws. Both cases end in the catch
                // as X-0013 instead of the cloud code.
                if (!json.getString("CODE").equalsIgnoreCase("0")){
                    if (!json.getString("MESSAGE").isEmpty()) {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(json.getString("MESSAGE")).append("</b>");
                    } else {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                } else {
                    // get throws when RESULT is absent, so a success reply without RESULT is
                    // reported as X-0013. In that case the paging counters and SetGlobals below
                    // are skipped. If RESULT is present but not an array, the list stays empty and
                    // the paging counters are still set.
                    if (json.get("RESULT") instanceof JSONArray){
                        Block = json.getJSONArray("RESULT");
                        // An element that is not a JSON object makes getJSONObject throw partway
                        // through the loop. The items already added stay in the returned list,
                        // next to an X-0013 error.
                        for (i=0;i<Block.length();i++){
                            JSONObject cJson = Block.getJSONObject(i);
                            if (cJson == null) continue;
                            vcAppStoreDevices result = com.solrinix.genappportal.control.JSONObjectLocal.JSON2vcAppStoreDevices(cJson);
                            // Items the parser turns into null are dropped, so the list can be
                            // shorter than RESULT. For example, 10 RESULT entries with 2 null
                            // conversions give 8 items, while TOTAL_RECORDS still carries the
                            // server's figure.
                            if (result != null) list.add(result);
                        }
                    }
                    // The paging counters are set only when CODE is 0. An empty string from
                    // Utils.JSON_String gives 0 without calling String2Int. For example, PAGE "3"
                    // and TOTAL_RECORDS "" give PAGE_NUM 3 and TOTAL_RECORDS 0.
                    GLOBAL_SESSION.connection.PAGE_NUM = !Utils.JSON_String(json, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "PAGE")) : 0;
                    GLOBAL_SESSION.connection.PAGE_MAX = !Utils.JSON_String(json, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "PAGE_MAX")) : 0;
                    GLOBAL_SESSION.connection.TOTAL_RECORDS = !Utils.JSON_String(json, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "TOTAL_RECORDS")) : 0;
                    GLOBAL_SESSION.connection.TOTAL_PAGES = !Utils.JSON_String(json, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "TOTAL_PAGES")) : 0;
                }
                // This runs for both successful and non-zero CODE replies, but not for a null
                // reply or after an exception.
                GLOBAL_SESSION.connection.SetGlobals(json);
            } else { // Json Webservice Return Null
                // A null reply produces X-NULL naming the URL, followed by FailedResultTips. The
                // list stays empty and the paging counters are not set.
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(httpUrl).append(")!!</b>");
                GLOBAL_SESSION.connection.ErrorMessage.append(GLOBAL_SESSION.connection.FailedResultTips);
            }
        } catch (Exception ex) {
            // Any exception raised in the try, including reply JSON errors, is logged with its
            // stack trace and reported as X-0013 with the exception message appended.
            Log.e(TAG, "error", ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return list;
    }

    /**
     * Same flow and error handling as SearchAppDevices, with action MRJ_GROUPS and only keyword
     * and paging fields.
     */
    public static List<vcMRJGroups> SearchvcMRJGroups(String vSearchCriteria,
                                                      int vCurrentPage, int vPageMax,
                                                      boolean vPagination, boolean vResetCache){
        List<vcMRJGroups> list = new ArrayList<vcMRJGroups>();
        int i=0;
        JSONArray Block = null;
        GLOBAL_SESSION.connection.ResetGlobals();
        try{
            String httpUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return list;
            }
            final ListMultimap<String, String> fields = ArrayListMultimap.<String, String>create();
            fields.put("action", "MRJ_GROUPS");
            fields.put("keyword", vSearchCriteria);
            fields.put("page", String.valueOf(vCurrentPage));
            fields.put("pagemax", String.valueOf(vPageMax));
            fields.put("pagination", vPagination ? "Y" : "N");
            if (vResetCache) fields.put("mem-reset", "Y");
            String httpResource = "/V1/GET-APPSTORE/";
            // Adding required global parameters
            fields.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            fields.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            ListMultimap<String, String> fullParams = GLOBAL_SESSION.connection.AddGlobalParams(fields, true);
            JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(httpUrl + httpResource, fullParams, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (json != null) {
                if (!json.getString("CODE").equalsIgnoreCase("0")){
                    if (!json.getString("MESSAGE").isEmpty()) {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(json.getString("MESSAGE")).append("</b>");
                    } else {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                } else {
                    if (json.get("RESULT") instanceof JSONArray){
                        Block = json.getJSONArray("RESULT");
                        for (i=0;i<Block.length();i++){
                            JSONObject cJson = Block.getJSONObject(i);
                            if (cJson == null) continue;
                            vcMRJGroups result = com.solrinix.genappportal.control.JSONObjectLocal.JSON2vcMRJGroups(cJson);
                            if (result != null) list.add(result);
                        }
                    }
                    GLOBAL_SESSION.connection.PAGE_NUM = !Utils.JSON_String(json, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "PAGE")) : 0;
                    GLOBAL_SESSION.connection.PAGE_MAX = !Utils.JSON_String(json, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "PAGE_MAX")) : 0;
                    GLOBAL_SESSION.connection.TOTAL_RECORDS = !Utils.JSON_String(json, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "TOTAL_RECORDS")) : 0;
                    GLOBAL_SESSION.connection.TOTAL_PAGES = !Utils.JSON_String(json, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "TOTAL_PAGES")) : 0;
                }
                GLOBAL_SESSION.connection.SetGlobals(json);
            } else { // Json Webservice Return Null
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(httpUrl).append(")!!</b>");
                GLOBAL_SESSION.connection.ErrorMessage.append(GLOBAL_SESSION.connection.FailedResultTips);
            }
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return list;
    }

    /**
     * Same flow and error handling as SearchAppDevices, with action FAILED_DB_CONNECTIONS and
     * vTransDate sent as "transdate".
     */
    public static List<SysDBBlacklist_Log> SearchSysDBBlacklist_Log(String vSearchCriteria, String vTransDate,
                                                      int vCurrentPage, int vPageMax,
                                                      boolean vPagination, boolean vResetCache){
        List<SysDBBlacklist_Log> list = new ArrayList<SysDBBlacklist_Log>();
        int i=0;
        JSONArray Block = null;
        GLOBAL_SESSION.connection.ResetGlobals();
        try{
            String httpUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return list;
            }
            final ListMultimap<String, String> fields = ArrayListMultimap.<String, String>create();
            fields.put("action", "FAILED_DB_CONNECTIONS");
            fields.put("keyword", vSearchCriteria);
            fields.put("transdate", vTransDate);
            fields.put("page", String.valueOf(vCurrentPage));
            fields.put("pagemax", String.valueOf(vPageMax));
            fields.put("pagination", vPagination ? "Y" : "N");
            if (vResetCache) fields.put("mem-reset", "Y");
            String httpResource = "/V1/GET-APPSTORE/";
            // Adding required global parameters
            fields.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            fields.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            ListMultimap<String, String> fullParams = GLOBAL_SESSION.connection.AddGlobalParams(fields, true);
            JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(httpUrl + httpResource, fullParams, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (json != null) {
                if (!json.getString("CODE").equalsIgnoreCase("0")){
                    if (!json.getString("MESSAGE").isEmpty()) {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(json.getString("MESSAGE")).append("</b>");
                    } else {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                } else {
                    if (json.get("RESULT") instanceof JSONArray){
                        Block = json.getJSONArray("RESULT");
                        for (i=0;i<Block.length();i++){
                            JSONObject cJson = Block.getJSONObject(i);
                            if (cJson == null) continue;
                            SysDBBlacklist_Log result = com.solrinix.genappportal.control.JSONObjectLocal.JSON2SysDBBlacklist_Log(cJson);
                            if (result != null) list.add(result);
                        }
                    }
                    GLOBAL_SESSION.connection.PAGE_NUM = !Utils.JSON_String(json, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "PAGE")) : 0;
                    GLOBAL_SESSION.connection.PAGE_MAX = !Utils.JSON_String(json, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "PAGE_MAX")) : 0;
                    GLOBAL_SESSION.connection.TOTAL_RECORDS = !Utils.JSON_String(json, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "TOTAL_RECORDS")) : 0;
                    GLOBAL_SESSION.connection.TOTAL_PAGES = !Utils.JSON_String(json, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "TOTAL_PAGES")) : 0;
                }
                GLOBAL_SESSION.connection.SetGlobals(json);
            } else { // Json Webservice Return Null
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(httpUrl).append(")!!</b>");
                GLOBAL_SESSION.connection.ErrorMessage.append(GLOBAL_SESSION.connection.FailedResultTips);
            }
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return list;
    }

    /**
     * Same flow and error handling as SearchAppDevices, with action MRJ_LINKS and vGroup sent as
     * "group".
     */
    public static List<vcMRJLinks> SearchvcMRJLinks(String vSearchCriteria, String vGroup,
                                                      int vCurrentPage, int vPageMax,
                                                      boolean vPagination, boolean vResetCache){
        List<vcMRJLinks> list = new ArrayList<vcMRJLinks>();
        int i=0;
        JSONArray Block = null;
        GLOBAL_SESSION.connection.ResetGlobals();
        try{
            String httpUrl = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
                return list;
            }
            final ListMultimap<String, String> fields = ArrayListMultimap.<String, String>create();
            fields.put("action", "MRJ_LINKS");
            fields.put("keyword", vSearchCriteria);
            fields.put("group", vGroup);
            fields.put("page", String.valueOf(vCurrentPage));
            fields.put("pagemax", String.valueOf(vPageMax));
            fields.put("pagination", vPagination ? "Y" : "N");
            if (vResetCache) fields.put("mem-reset", "Y");
            String httpResource = "/V1/GET-APPSTORE/";
            // Adding required global parameters
            fields.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            fields.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            ListMultimap<String, String> fullParams = GLOBAL_SESSION.connection.AddGlobalParams(fields, true);
            JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(httpUrl + httpResource, fullParams, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (json != null) {
                if (!json.getString("CODE").equalsIgnoreCase("0")){
                    if (!json.getString("MESSAGE").isEmpty()) {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(json.getString("MESSAGE")).append("</b>");
                    } else {
                        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(json.getString("CODE")).append("</b><br>");
                        GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
                    }
                } else {
                    if (json.get("RESULT") instanceof JSONArray){
                        Block = json.getJSONArray("RESULT");
                        for (i=0;i<Block.length();i++){
                            JSONObject cJson = Block.getJSONObject(i);
                            if (cJson == null) continue;
                            vcMRJLinks result = com.solrinix.genappportal.control.JSONObjectLocal.JSON2vcMRJLinks(cJson);
                            if (result != null) list.add(result);
                        }
                    }
                    GLOBAL_SESSION.connection.PAGE_NUM = !Utils.JSON_String(json, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "PAGE")) : 0;
                    GLOBAL_SESSION.connection.PAGE_MAX = !Utils.JSON_String(json, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "PAGE_MAX")) : 0;
                    GLOBAL_SESSION.connection.TOTAL_RECORDS = !Utils.JSON_String(json, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "TOTAL_RECORDS")) : 0;
                    GLOBAL_SESSION.connection.TOTAL_PAGES = !Utils.JSON_String(json, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(json, "TOTAL_PAGES")) : 0;
                }
                GLOBAL_SESSION.connection.SetGlobals(json);
            } else { // Json Webservice Return Null
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(httpUrl).append(")!!</b>");
                GLOBAL_SESSION.connection.ErrorMessage.append(GLOBAL_SESSION.connection.FailedResultTips);
            }
        } catch (Exception ex) {
            Log.e(TAG, "error", ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return list;
    }

    /**
    * Static request helpers for the Shop2Shop endpoint. All of them read and write the shared
    * GLOBAL_SESSION.connection state, so ErrorMessage and the page counters describe only the most
    * recent call.
    */
    /**
     * Requests one page of GET-ERRORS records. The returned list is never null. It is empty on
     * every failure path, and the cause is then appended to connection.ErrorMessage as HTML (CODE
     * and MESSAGE lines with <b> and <br>). Callers must check ErrorMessage to tell "no matches"
     * from "failed", not the list size.
     */
    public static List<JSONObject> SearchRabbitErrors(String keyword, int page, int pageMax, boolean usePagination,
                                boolean reset)
    {
        // The list starts empty and only gains rows on a CODE "0" reply. The reset below runs
        // outside the try and before the App-ID check, so it happens on every call, and an
        // exception from it reaches the caller instead of being reported.
        List<JSONObject> listJSON = new ArrayList<JSONObject>();
        //RESET
        GLOBAL_SESSION.connection.ResetGlobals();
        // Built before the try so the X-NULL message can name the host that returned nothing.
        String ServerURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

        try
        {
            // Both App-ID and module must be non-empty, otherwise no request is sent and X-APP is
            // reported. A null value throws here and is reported as X-0013 instead.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            } else
            {
                String requestURL = ServerURL + "/V1/Shop2Shop/";

                //Add Params
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "GET-ERRORS");
                params.put("keyword", keyword);
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pageMax));
                params.put("pagination", (usePagination) ? "Y" : "N");
                // mem-reset is only sent when requested. A false reset omits the key rather than
                // sending "N".
                if (reset)
                {
                    params.put("mem-reset", "Y");
                }
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                // params is reassigned to the returned multimap, so whatever AddGlobalParams
                // returns is what gets sent.
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);

                // A null result means no usable reply. It is reported as X-NULL with
                // FailedResultTips appended, and SetGlobals is not called.
                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
                // Any CODE other than "0", compared ignoring case, is a server-side error.
                // getString throws JSONException when CODE, or on the error path MESSAGE, is
                // absent, and that also ends in X-0013.
                if (result != null)
                {
                    //Set Result That sent from Server
                    if (!result.getString("CODE").equalsIgnoreCase("0"))
                    {
                        // An empty MESSAGE is replaced by a fixed cloud placeholder so the user
                        // still sees text after the code.
                        if (!result.getString("MESSAGE").isEmpty())
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!</b>");
                        }
                    } else
                    {
                        // A RESULT that is not an array leaves the list empty but still counts as
                        // success. A reply with no RESULT key throws from get() and ends in the
                        // X-0013 branch, so the pagination counters and SetGlobals are skipped for
                        // it.
                        if (result.get("RESULT") instanceof JSONArray)
                        {
                            JSONArray jArray = result.getJSONArray("RESULT");
                            // Rows are kept in the order the server sent them.
                            for (int i = 0; i < jArray.length(); i++)
                            {
                                JSONObject jsonObject = jArray.getJSONObject(i);
                                if (jsonObject != null)
                                {
                                    listJSON.add(jsonObject);
                                }
                            }
                        }
                        //Pagination
                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
                        // Each counter falls back to 0 when the reply's value is empty. For
                        // example, "PAGE_MAX":"20" gives 20 and "PAGE_MAX":"" gives 0. PAGE_NUM
                        // above follows the same rule, and TOTAL_RECORDS and TOTAL_PAGES below do
                        // too.
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
                    }
                    // Runs for both success and server-error replies, after the pagination
                    // counters are stored. It is skipped only for a null reply or an exception.
                    GLOBAL_SESSION.connection.SetGlobals(result);
                } else
                {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>");
                    GLOBAL_SESSION.connection.ErrorMessage.append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
        } catch (Exception ex)
        {
            // Any exception inside the try, including a missing key or a non-object array element
            // in the reply, is logged and reported as X-0013 with the exception message. The list
            // is still returned and may hold the rows added before the throw, so it can be
            // partial.
            Log.e(TAG, "error", ex);

            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return listJSON;
    }

    /**
     * Same flow as SearchRabbitErrors with action GET-SHOPS. It returns an empty list plus an
     * ErrorMessage entry on failure.
     */
    public static List<JSONObject> SearchRabbitShops(String keyword,
                                                        int page, int pageMax, boolean usePagination,
                                                        boolean reset)
    {
        List<JSONObject> listJSON = new ArrayList<JSONObject>();
        //RESET
        GLOBAL_SESSION.connection.ResetGlobals();
        String ServerURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

        try
        {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            } else
            {
                String requestURL = ServerURL + "/V1/Shop2Shop/";

                //Add Params
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "GET-SHOPS");
                params.put("keyword", keyword);
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pageMax));
                params.put("pagination", (usePagination) ? "Y" : "N");

                if (reset)
                {
                    params.put("mem-reset", "Y");
                }
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);

                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (result != null)
                {
                    //Set Result That sent from Server
                    if (!result.getString("CODE").equalsIgnoreCase("0"))
                    {
                        if (!result.getString("MESSAGE").isEmpty())
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!</b>");
                        }
                    } else
                    {
                        // As above, a reply without a RESULT key throws and is reported as X-0013,
                        // skipping the pagination counters and SetGlobals.
                        if (result.get("RESULT") instanceof JSONArray)
                        {
                            JSONArray jArray = result.getJSONArray("RESULT");
                            for (int i = 0; i < jArray.length(); i++)
                            {
                                JSONObject jsonObject = jArray.getJSONObject(i);
                                if (jsonObject != null)
                                {
                                    listJSON.add(jsonObject);
                                }
                            }
                        }
                        //Pagination
                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
                    }
                    GLOBAL_SESSION.connection.SetGlobals(result);
                } else
                {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>");
                    GLOBAL_SESSION.connection.ErrorMessage.append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
        } catch (Exception ex)
        {
            Log.e(TAG, "error", ex);

            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return listJSON;
    }

    /**
     * Same flow as SearchRabbitErrors with action GET-MESSAGES, narrowed by the queue parameter.
     */
    public static List<JSONObject> SearchRabbitMessages(String queueName, String keyword,
                                                    int page, int pageMax, boolean usePagination,
                                                    boolean reset)
    {
        List<JSONObject> listJSON = new ArrayList<JSONObject>();
        //RESET
        GLOBAL_SESSION.connection.ResetGlobals();
        String ServerURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

        try
        {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            } else
            {
                String requestURL = ServerURL + "/V1/Shop2Shop/";

                //Add Params
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "GET-MESSAGES");
                // queueName is sent as given, and no empty check is done for it here.
                params.put("queue", queueName);
                params.put("keyword", keyword);
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pageMax));
                params.put("pagination", (usePagination) ? "Y" : "N");

                if (reset)
                {
                    params.put("mem-reset", "Y");
                }
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);

                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (result != null)
                {
                    //Set Result That sent from Server
                    if (!result.getString("CODE").equalsIgnoreCase("0"))
                    {
                        if (!result.getString("MESSAGE").isEmpty())
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!</b>");
                        }
                    } else
                    {
                        if (result.get("RESULT") instanceof JSONArray)
                        {
                            JSONArray jArray = result.getJSONArray("RESULT");
                            for (int i = 0; i < jArray.length(); i++)
                            {
                                JSONObject jsonObject = jArray.getJSONObject(i);
                                if (jsonObject != null)
                                {
                                    listJSON.add(jsonObject);
                                }
                            }
                        }
                        //Pagination
                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
                    }
                    GLOBAL_SESSION.connection.SetGlobals(result);
                } else
                {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>");
                    GLOBAL_SESSION.connection.ErrorMessage.append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
        } catch (Exception ex)
        {
            Log.e(TAG, "error", ex);

            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return listJSON;
    }

    /**
     * Same flow as SearchRabbitErrors with action GET-PAYMENTS, where shopCode is sent as
     * "shopcode".
     */
    public static List<JSONObject> SearchRabbitPayments(String keyword, String shopCode,
                                                    int page, int pageMax, boolean usePagination,
                                                    boolean reset)
    {
        List<JSONObject> listJSON = new ArrayList<JSONObject>();
        //RESET
        GLOBAL_SESSION.connection.ResetGlobals();
        String ServerURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

        try
        {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            } else
            {
                String requestURL = ServerURL + "/V1/Shop2Shop/";

                //Add Params
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "GET-PAYMENTS");
                params.put("keyword", keyword);
                // shopCode is sent as given, and no empty check is done for it here.
                params.put("shopcode", shopCode);
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pageMax));
                params.put("pagination", (usePagination) ? "Y" : "N");

                if (reset)
                {
                    params.put("mem-reset", "Y");
                }
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);

                // A null reply is reported as X-NULL, and the list stays empty.
                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (result != null)
                {
                    //Set Result That sent from Server
                    if (!result.getString("CODE").equalsIgnoreCase("0"))
                    {
                        if (!result.getString("MESSAGE").isEmpty())
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!</b>");
                        }
                    } else
                    {
                        if (result.get("RESULT") instanceof JSONArray)
                        {
                            JSONArray jArray = result.getJSONArray("RESULT");
                            for (int i = 0; i < jArray.length(); i++)
                            {
                                JSONObject jsonObject = jArray.getJSONObject(i);
                                if (jsonObject != null)
                                {
                                    listJSON.add(jsonObject);
                                }
                            }
                        }
                        //Pagination
                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
                    }
                    GLOBAL_SESSION.connection.SetGlobals(result);
                } else
                {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>");
                    GLOBAL_SESSION.connection.ErrorMessage.append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
        } catch (Exception ex)
        {
            Log.e(TAG, "error", ex);

            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return listJSON;
    }


	/**
	 * Fetches one page of pay transactions from the Shop2Shop endpoint. It never throws: on any
	 * failure it returns an empty list and appends an HTML-formatted code and message to
	 * connection.ErrorMessage, so callers must check that buffer rather than the list size alone.
	 */
	public static List<JSONObject> SearchRabbitPayTxan(String keyword, String shopcode, int fromap, int toap, int page, int pageMax, boolean pagination, boolean mem_reset)
	{
		List<JSONObject> post_list = new ArrayList<>();
		// Clears the shared connection state first, so paging fields and globals from an earlier
		// call cannot leak into this result when the request fails early.
		GLOBAL_SESSION.connection.ResetGlobals();

		String Url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

		try
		{
			// Both the app ID and the module must be non-empty, even though the X-APP message
			// below names only the App-ID.
			if(!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
				String ActionUrl = Url + "/V1/Shop2Shop/";

				ListMultimap<String, String> post_params = ArrayListMultimap.create();
				post_params.put("action", "GET-PAY-TXAN");
				post_params.put("keyword", keyword);
				post_params.put("shopcode", shopcode);
				post_params.put("fromap", String.valueOf(fromap));
				post_params.put("toap", String.valueOf(toap));
				post_params.put("page", String.valueOf(page));
				post_params.put("pagemax", String.valueOf(pageMax));
				post_params.put("pagination", pagination ? "Y" : "N");
				// mem-reset is sent only when true. When false the key is absent, not "N", unlike
				// pagination.
				if(mem_reset)
					post_params.put("mem-reset", "Y");

				post_params.put("module", GLOBAL_SESSION.CURRENT_MODULE);

				post_params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

				// The returned multimap replaces the local one, so only what AddGlobalParams hands
				// back is posted.
				post_params = GLOBAL_SESSION.connection.AddGlobalParams(post_params, true);

				JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(ActionUrl, post_params, GLOBAL_SESSION.connection.getMainPostObject().toString());
				if (result != null) {
					// Success is the string "0", compared case-insensitively. getString throws
					// when CODE or MESSAGE is missing, which lands in the catch as X-0013 rather
					// than in these branches.
					if (!result.getString("CODE").equalsIgnoreCase("0")) {
						if (!result.getString("MESSAGE").isEmpty()) {
							GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
						} else {
							GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					} else {
						// get() throws if RESULT is absent, so a success reply without that key
						// becomes X-0013 and skips paging and SetGlobals. A present but non-array
						// RESULT gives an empty list with paging still set.
						if (result.get("RESULT") instanceof JSONArray) {
							JSONArray _PAYTXANS = result.getJSONArray("RESULT");

							for (int inx = 0; inx < _PAYTXANS.length(); inx++) {
								// Null entries are skipped, so the list can be shorter than the
								// array.
								JSONObject myObject = _PAYTXANS.getJSONObject(inx);
								if (myObject != null) {
									post_list.add(myObject);
								}
							}
						}

						// A missing or empty paging field becomes 0. All four are set only on
						// success, so after a server error they keep whatever ResetGlobals left.
						GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
						GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
						GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
						GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
					}

					// Runs for both success and server-error replies, but not when the request
					// returned null or an exception was thrown.
					GLOBAL_SESSION.connection.SetGlobals(result);
				} else {
					GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
					// Reports the host URL only, not the /V1/Shop2Shop/ path that was actually
					// called.
					GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(Url).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
				}
			}
			else {
				GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
				GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
			}
		}
		catch(Exception ex) {
			// Only this branch logs. Each Search method also appends the exception text, which may
			// be null for some exceptions, to ErrorMessage.
			Log.e(TAG, "error", ex);
			GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
		}

		return post_list;
	}

	/**
	 * Same request and error handling as SearchRabbitPayTxan, with action GET-WEBHOOKS and no
	 * shopcode or AP range.
	 */
	public static List<JSONObject> SearchRabbitWebhooks(String keyword, int page, int pageMax, boolean pagination, boolean mem_reset)
	{
		List<JSONObject> post_list = new ArrayList<>();
		GLOBAL_SESSION.connection.ResetGlobals();

		String Url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

		try
		{
			if(!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
				String ActionUrl = Url + "/V1/Shop2Shop/";

				ListMultimap<String, String> post_params = ArrayListMultimap.create();
				post_params.put("action", "GET-WEBHOOKS");
				post_params.put("keyword", keyword);
				post_params.put("page", String.valueOf(page));
				post_params.put("pagemax", String.valueOf(pageMax));
				post_params.put("pagination", pagination ? "Y" : "N");
				if(mem_reset)
					post_params.put("mem-reset", "Y");

				post_params.put("module", GLOBAL_SESSION.CURRENT_MODULE);

				post_params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

				post_params = GLOBAL_SESSION.connection.AddGlobalParams(post_params, true);

				JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(ActionUrl, post_params, GLOBAL_SESSION.connection.getMainPostObject().toString());
				if (result != null) {
					if (!result.getString("CODE").equalsIgnoreCase("0")) {
						if (!result.getString("MESSAGE").isEmpty()) {
							GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
						} else {
							GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					} else {
						if (result.get("RESULT") instanceof JSONArray) {
							JSONArray _WEBHOOKS = result.getJSONArray("RESULT");

							for (int inx = 0; inx < _WEBHOOKS.length(); inx++) {
								JSONObject myObject = _WEBHOOKS.getJSONObject(inx);
								if (myObject != null) {
									post_list.add(myObject);
								}
							}
						}

						GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
						GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
						GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
						GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
					}

					GLOBAL_SESSION.connection.SetGlobals(result);
				} else {
					GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
					GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(Url).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
				}
			}
			else {
				GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
				GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
			}
		}
		catch(Exception ex) {
			Log.e(TAG, "error", ex);
			GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
		}

		return post_list;
	}

	/**
	 * Same request and error handling as SearchRabbitWebhooks, with action GET-QUEUE-MASTER.
	 */
	public static List<JSONObject> SearchRabbitQueue(String keyword, int page, int pageMax, boolean pagination, boolean mem_reset)
	{
		List<JSONObject> post_list = new ArrayList<>();
		GLOBAL_SESSION.connection.ResetGlobals();

		String Url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

		try
		{
			if(!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
				String ActionUrl = Url + "/V1/Shop2Shop/";

				ListMultimap<String, String> post_params = ArrayListMultimap.create();
				post_params.put("action", "GET-QUEUE-MASTER");
				post_params.put("keyword", keyword);
				post_params.put("page", String.valueOf(page));
				post_params.put("pagemax", String.valueOf(pageMax));
				post_params.put("pagination", pagination ? "Y" : "N");
				if(mem_reset)
					post_params.put("mem-reset", "Y");

				post_params.put("module", GLOBAL_SESSION.CURRENT_MODULE);

				post_params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

				post_params = GLOBAL_SESSION.connection.AddGlobalParams(post_params, true);

				JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(ActionUrl, post_params, GLOBAL_SESSION.connection.getMainPostObject().toString());
				if (result != null) {
					if (!result.getString("CODE").equalsIgnoreCase("0")) {
						if (!result.getString("MESSAGE").isEmpty()) {
							GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
						} else {
							GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
							GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
						}
					} else {
						if (result.get("RESULT") instanceof JSONArray) {
							JSONArray _QUEUES = result.getJSONArray("RESULT");

							for (int inx = 0; inx < _QUEUES.length(); inx++) {
								JSONObject myObject = _QUEUES.getJSONObject(inx);
								if (myObject != null) {
									post_list.add(myObject);
								}
							}
						}

						GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
						GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
						GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
						GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
					}

					GLOBAL_SESSION.connection.SetGlobals(result);
				} else {
					GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
					GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(Url).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
				}
			}
			else {
				GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
				GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
			}
		}
		catch(Exception ex) {
			Log.e(TAG, "error", ex);
			GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
			GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
		}

		return post_list;
	}

	/**
	 * Posts an error-code definition to PUT-APPSTORE. Unlike the Search methods, it reports the
	 * outcome through the returned array and leaves connection.ErrorMessage untouched.
	 */
	public static SparseArray<String> SaveErrorCode(String code, String title_en, String solution_en)
	{
		// Keys: 0 = code, 1 = message, 2 = debug data
		SparseArray<String> resultCodes = new SparseArray<String>();
		// Every later branch overwrites keys 0 and 1. Key 2 is overwritten on failure paths only,
		// so on success it keeps this empty string.
		resultCodes.put(0, "X-000"); resultCodes.put(1, "Failed To Connect"); resultCodes.put(2, ""); //Init with X-000 Failed To Connect
		GLOBAL_SESSION.connection.ResetGlobals();

		String Url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

		try
		{
			if(!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
				String ActionUrl = Url + "/V1/PUT-APPSTORE/";

				ListMultimap<String, String> post_params = ArrayListMultimap.create();
				post_params.put("action", "SAVE_ERRORCODE");
				post_params.put("code", code);
				post_params.put("title", title_en);
				post_params.put("solution", solution_en);

				post_params.put("module", GLOBAL_SESSION.CURRENT_MODULE);

				post_params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

				post_params = GLOBAL_SESSION.connection.AddGlobalParams(post_params, true);

				JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(ActionUrl, post_params, GLOBAL_SESSION.connection.getMainPostObject().toString());
				if(result != null) {
					// A reply missing CODE or MESSAGE throws here and is reported as X-0013.
					if (!result.getString("CODE").equalsIgnoreCase("0")) {
						if (!result.getString("MESSAGE").isEmpty()) {
							resultCodes.put(0, Utils.JSON_String(result, "CODE"));
							resultCodes.put(1, Utils.JSON_String(result, "MESSAGE"));
							resultCodes.put(2, "");
						} else {
							resultCodes.put(0, Utils.JSON_String(result, "CODE"));
							resultCodes.put(1, "[CLOUD] Failed To Get Message!!");
							resultCodes.put(2, "");
						}
					} else {
						// On success the server's CODE and MESSAGE are passed through as they are.
						// JSON_String is used instead of getString, so these reads do not throw on
						// absent keys.
						resultCodes.put(0, Utils.JSON_String(result, "CODE"));
						resultCodes.put(1, Utils.JSON_String(result, "MESSAGE"));
					}
				}
				else {
					resultCodes.put(0, "X-NULL");
					// Shows the host plus "/V1", not the full PUT-APPSTORE path.
					resultCodes.put(1, "Sorry, Failed To Get Result From Server(" + Url + "/V1)!!" + GLOBAL_SESSION.connection.FailedResultTips);
					resultCodes.put(2, "");
				}
			}
			else {
				resultCodes.put(0, "X-APP");
				resultCodes.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
				resultCodes.put(2, "");
			}
		}
		catch(Exception ex) {
			resultCodes.put(0, "X-0013");
			// getMessage() can return null, so key 1 may hold null. No log is written here, unlike
			// the Search methods.
			resultCodes.put(1, ex.getMessage());
			resultCodes.put(2, "");
		}

		return resultCodes;
	}

	/**
	 * Posts one CustomerMst to PUT-APPSTORE as SAVE_CLIENT. It returns the same 0/1/2 array as
	 * SaveErrorCode, with the same branch rules. A null record throws inside the try and comes
	 * back as X-0013.
	 */
	public static SparseArray<String> SaveClient(CustomerMst record)
	{
		// Keys: 0 = code, 1 = message, 2 = debug data
		SparseArray<String> SaveResult = new SparseArray<String>();
		SaveResult.put(0, "X-000"); SaveResult.put(1, "Failed To Connect"); SaveResult.put(2, ""); //Init with X-000 Failed To Connect
		GLOBAL_SESSION.connection.ResetGlobals();

		String Url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

		try
		{
			if(!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
				String ActionUrl = Url + "/V1/PUT-APPSTORE/";

				ListMultimap<String, String> post_params = ArrayListMultimap.create();
				post_params.put("action", "SAVE_CLIENT");
				// CustID is sent as text. The other fields are put as they are, so their values
				// reach AddGlobalParams unchanged.
				post_params.put("customerid", String.valueOf(record.CustID));
				post_params.put("name", record.Name);
				post_params.put("debaccount", record.DEBAccount);
				post_params.put("status", record.Status);
				post_params.put("debitorder", record.DebitOrder);
				post_params.put("billable", record.Billable);

				post_params.put("module", GLOBAL_SESSION.CURRENT_MODULE);

				post_params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

				post_params = GLOBAL_SESSION.connection.AddGlobalParams(post_params, true);

				JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(ActionUrl, post_params, GLOBAL_SESSION.connection.getMainPostObject().toString());
				if(result != null) {
					if (!result.getString("CODE").equalsIgnoreCase("0")) {
						if (!result.getString("MESSAGE").isEmpty()) {
							SaveResult.put(0, Utils.JSON_String(result, "CODE"));
							SaveResult.put(1, Utils.JSON_String(result, "MESSAGE"));
							SaveResult.put(2, "");
						} else {
							SaveResult.put(0, Utils.JSON_String(result, "CODE"));
							SaveResult.put(1, "[CLOUD] Failed To Get Message!!");
							SaveResult.put(2, "");
						}
					} else {
						SaveResult.put(0, Utils.JSON_String(result, "CODE"));
						SaveResult.put(1, Utils.JSON_String(result, "MESSAGE"));
					}
				}
				else {
					SaveResult.put(0, "X-NULL");
					SaveResult.put(1, "Sorry, Failed To Get Result From Server(" + Url + "/V1)!!" + GLOBAL_SESSION.connection.FailedResultTips);
					SaveResult.put(2, "");
				}
			}
			else {
				SaveResult.put(0, "X-APP");
				SaveResult.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
				SaveResult.put(2, "");
			}
		}
		catch(Exception ex) {
			SaveResult.put(0, "X-0013");
			SaveResult.put(1, ex.getMessage());
			SaveResult.put(2, "");
		}

		return SaveResult;
	}

    /**
    * Static helpers that each send one "action" request to the cloud host and report the outcome as a
    * SparseArray. Key 0 holds a result code, key 1 a message, and key 2 an extra field that every
    * method here leaves as "".
    */
    /**
     * Sends the app store profile with action SAVE_PROFILE. Code "0" (any case) in key 0 means
     * success. "X-APP", "X-NULL" and "X-0013" are set locally, and any other code comes from the
     * server.
     */
    public static SparseArray<String> SaveAppProfile(vcAppStore appStore) {
        SparseArray<String> responses = new SparseArray<>();
        // The defaults are put first so every return, including the early ones, yields all three
        // keys.
        responses.put(0, "X-000");
        responses.put(1, "Failed To Connect");
        responses.put(2, "");
        // This call and the host concatenation below sit outside the try, so an exception here
        // reaches the caller instead of becoming an "X-0013" result. Concatenating a null protocol
        // or host gives the text "null" rather than throwing.
        GLOBAL_SESSION.connection.ResetGlobals();
        String GCLOUD = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            // A null CURRENT_APPID or CURRENT_MODULE throws here and ends as "X-0013". Only empty
            // strings give "X-APP".
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                responses.put(0, "X-APP");
                responses.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                responses.put(2, "");
                return responses;
            }
            String URL = GCLOUD + "/V1/PUT-APPSTORE/";
            JSONObject saveObject = null, resObject = null;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_PROFILE");
            params.put("recid", String.valueOf(appStore.RecID));
            params.put("def_co", appStore.CO);
            params.put("def_branch", appStore.Branch);
            params.put("code", appStore.AppID);
            params.put("servercode", appStore.ServerCode);
            params.put("servertype", appStore.ServerType);
            params.put("localprotocol", appStore.LOCALPROTOCOL);
            params.put("localsvr", appStore.LOCALSVR);
            params.put("status", appStore.Status);
            params.put("pri_db_host", appStore.DBHost);
            params.put("pri_db_port", appStore.DBPort);
            params.put("pri_db_db", appStore.DBName);
            params.put("pri_db_user", appStore.DBUser);
            params.put("pri_db_pwd", appStore.DBPswd);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            // Parameters put after this line must go into the returned multimap, because that is
            // the one passed to the request.
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            // The post body comes from the connection, not from params. A null object here throws
            // on toString and is reported as "X-0013".
            saveObject = GLOBAL_SESSION.connection.getMainPostObject();

            resObject = GLOBAL_SESSION.connection.HttpRequestJSON(URL, params, saveObject.toString());
            if (resObject != null) {
                // getString throws JSONException when CODE is missing, and the next branch does
                // the same for MESSAGE. A reply without either key therefore ends as "X-0013" with
                // the exception text. The "[CLOUD]" branch is reached only when MESSAGE is present
                // but empty.
                if (resObject.getString("CODE").equalsIgnoreCase("0")) {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, Utils.JSON_String(resObject, "MESSAGE"));
                    // Success returns early without touching key 2, which keeps the "" set at the
                    // start.
                    return responses;
                } else if (!resObject.getString("MESSAGE").isEmpty()) {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, Utils.JSON_String(resObject, "MESSAGE"));
                    responses.put(2, "");
                } else {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, "[CLOUD] Failed To Get Message!!");
                    responses.put(2, "");
                }
            } else {
                responses.put(0, "X-NULL");
                // A null reply is the only case where the host appears in the message.
                // FailedResultTips from the connection is appended as is.
                responses.put(1, "Sorry, Failed To Get Result From Server(" + GCLOUD + "/V1)!!"+ GLOBAL_SESSION.connection.FailedResultTips);
                responses.put(2, "");
            }
        } catch (Exception e) {
            responses.put(0, "X-0013");
            // getMessage may return null, so callers must allow a null message in key 1.
            responses.put(1, e.getMessage());
            responses.put(2, "");
        }
        return responses;
    }

    /**
     * Sends the app master record with action SAVE_APP. It uses the same URL, checks and result
     * contract as SaveAppProfile.
     */
    public static SparseArray<String> SaveApp(vcAppMaster appMaster) {
        SparseArray<String> responses = new SparseArray<>();
        responses.put(0, "X-000");
        responses.put(1, "Failed To Connect");
        responses.put(2, "");
        GLOBAL_SESSION.connection.ResetGlobals();
        String GCLOUD = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                responses.put(0, "X-APP");
                responses.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                responses.put(2, "");
                return responses;
            }
            String URL = GCLOUD + "/V1/PUT-APPSTORE/";
            JSONObject saveObject = null, resObject = null;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_APP");
            params.put("code", appMaster.AppID);
            params.put("desc", appMaster.AppDescription);
            params.put("applink", appMaster.AppLink);
            params.put("iolink", appMaster.IOsLink);
            params.put("isandroid", appMaster.IsAndroid);
            params.put("isos", appMaster.IsIOs);
            params.put("n_version", appMaster.Version);
            params.put("iswhitelabel", appMaster.IsWhiteLabel);
            params.put("def_custno", appMaster.DefCustomerNumber);
            params.put("parent_app_id", appMaster.ParentAppID);
            params.put("fcm_project_id", appMaster.FCM_PROJECT_ID);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            // Parameters put after this line must go into the returned multimap, which is the one
            // sent.
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            saveObject = GLOBAL_SESSION.connection.getMainPostObject();

            resObject = GLOBAL_SESSION.connection.HttpRequestJSON(URL, params, saveObject.toString());
            if (resObject != null) {
                // A reply missing CODE, or missing MESSAGE on a non-zero code, throws here and
                // becomes "X-0013".
                if (resObject.getString("CODE").equalsIgnoreCase("0")) {
                    //Save Successful
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, Utils.JSON_String(resObject, "MESSAGE"));
                    return responses;
                } else if (!resObject.getString("MESSAGE").isEmpty()) {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, Utils.JSON_String(resObject, "MESSAGE"));
                    responses.put(2, "");
                } else {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, "[CLOUD] Failed To Get Message!!");
                    responses.put(2, "");
                }
            } else {
                responses.put(0, "X-NULL");
                responses.put(1, "Sorry, Failed To Get Result From Server(" + GCLOUD + "/V1)!!"+ GLOBAL_SESSION.connection.FailedResultTips);
                responses.put(2, "");
            }
        } catch (Exception e) {
            // Key 1 may be null when the exception carries no message.
            responses.put(0, "X-0013");
            responses.put(1, e.getMessage());
            responses.put(2, "");
        }
        return responses;
    }

    /**
     * Sends renewal key data with action UPDATE_RENEWKEY. The result contract is the same as the
     * other methods.
     */
    public static SparseArray<String> UpdateGenRenewals(genRenewals genRenewalV2) {
        SparseArray<String> responses = new SparseArray<>();
        responses.put(0, "X-000");
        responses.put(1, "Failed To Connect");
        responses.put(2, "");
        GLOBAL_SESSION.connection.ResetGlobals();
        String GCLOUD = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                responses.put(0, "X-APP");
                responses.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                responses.put(2, "");
                return responses;
            }
            // This endpoint differs from the "/V1/PUT-APPSTORE/" used by every other method here.
            String URL = GCLOUD + "/V1/V1/PUBLIC";
            JSONObject saveObject = null, resObject = null;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "UPDATE_RENEWKEY");
            params.put("recid", String.valueOf(genRenewalV2.recID));
            params.put("co", genRenewalV2.CO);
            params.put("branch", genRenewalV2.BRANCH);
            params.put("dateactivated", genRenewalV2.DATEACTIVATED);
            params.put("timeactivated", genRenewalV2.TIMEACTIVATED);
            params.put("timestamp", genRenewalV2.TIMESTAMP);
            params.put("methodactivated", genRenewalV2.METHODACTIVATED);
            params.put("status", genRenewalV2.STATUS);
            params.put("period", String.valueOf(genRenewalV2.PERIOD));
            params.put("licensekey", genRenewalV2.LICENSEKEY);
            params.put("renewkey", genRenewalV2.RENEWKEY);
            params.put("serialno", genRenewalV2.SERIALNO);
            params.put("name", genRenewalV2.NAME);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

            // Parameters put after this line must go into the returned multimap, which is the one
            // sent.
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            saveObject = GLOBAL_SESSION.connection.getMainPostObject();

            resObject = GLOBAL_SESSION.connection.HttpRequestJSON(URL, params, saveObject.toString());
            if (resObject != null) {
                // A reply missing CODE, or missing MESSAGE on a non-zero code, throws here and
                // becomes "X-0013".
                if (resObject.getString("CODE").equalsIgnoreCase("0")) {
                    //Save Successful
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, Utils.JSON_String(resObject, "MESSAGE"));
                    return responses;
                } else if (!resObject.getString("MESSAGE").isEmpty()) {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, Utils.JSON_String(resObject, "MESSAGE"));
                    responses.put(2, "");
                } else {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, "[CLOUD] Failed To Get Message!!");
                    responses.put(2, "");
                }
            } else {
                responses.put(0, "X-NULL");
                responses.put(1, "Sorry, Failed To Get Result From Server(" + GCLOUD + "/V1)!!"+ GLOBAL_SESSION.connection.FailedResultTips);
                responses.put(2, "");
            }
        } catch (Exception e) {
            responses.put(0, "X-0013");
            responses.put(1, e.getMessage());
            responses.put(2, "");
        }
        return responses;
    }

    /**
     * Sends a group record with action SAVE_MRJGROUP to the same endpoint and with the same result
     * contract as SaveAppProfile.
     */
    public static SparseArray<String> SaveMRJGroups(vcMRJGroups mrjGroups) {
        SparseArray<String> responses = new SparseArray<>();
        responses.put(0, "X-000");
        responses.put(1, "Failed To Connect");
        responses.put(2, "");
        GLOBAL_SESSION.connection.ResetGlobals();
        String GCLOUD = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                responses.put(0, "X-APP");
                responses.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                responses.put(2, "");
                return responses;
            }
            String URL = GCLOUD + "/V1/PUT-APPSTORE/";
            JSONObject saveObject = null, resObject = null;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_MRJGROUP");
            params.put("recid", String.valueOf(mrjGroups.RecID));
            params.put("group", mrjGroups.Group);
            params.put("name", mrjGroups.Name);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            // Parameters put after this line must go into the returned multimap, which is the one
            // sent.
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            saveObject = GLOBAL_SESSION.connection.getMainPostObject();

            resObject = GLOBAL_SESSION.connection.HttpRequestJSON(URL, params, saveObject.toString());
            if (resObject != null) {
                // A reply missing CODE, or missing MESSAGE on a non-zero code, throws here and
                // becomes "X-0013".
                if (resObject.getString("CODE").equalsIgnoreCase("0")) {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, Utils.JSON_String(resObject, "MESSAGE"));
                    return responses;
                } else if (!resObject.getString("MESSAGE").isEmpty()) {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, Utils.JSON_String(resObject, "MESSAGE"));
                    responses.put(2, "");
                } else {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, "[CLOUD] Failed To Get Message!!");
                    responses.put(2, "");
                }
            } else {
                responses.put(0, "X-NULL");
                responses.put(1, "Sorry, Failed To Get Result From Server(" + GCLOUD + "/V1)!!"+ GLOBAL_SESSION.connection.FailedResultTips);
                responses.put(2, "");
            }
        } catch (Exception e) {
            responses.put(0, "X-0013");
            responses.put(1, e.getMessage());
            responses.put(2, "");
        }
        return responses;
    }

    /**
     * Sends a shop record with action SAVE_S2SMASTER. The shop code travels under "code", and the
     * shop's own company and branch go under "shopco" and "shopbranch".
     */
    public static SparseArray<String> SaveS2SMaster(vcS2SMaster s2SMaster) {
        SparseArray<String> responses = new SparseArray<>();
        responses.put(0, "X-000");
        responses.put(1, "Failed To Connect");
        responses.put(2, "");
        GLOBAL_SESSION.connection.ResetGlobals();
        String GCLOUD = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                responses.put(0, "X-APP");
                responses.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                responses.put(2, "");
                return responses;
            }
            String URL = GCLOUD + "/V1/PUT-APPSTORE/";
            JSONObject saveObject = null, resObject = null;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_S2SMASTER");
            params.put("code", s2SMaster.SHOPCODE);
            params.put("shopco", s2SMaster.CO);
            params.put("shopbranch", s2SMaster.BRANCH);
            params.put("customerno", s2SMaster.CUSTOMER_NUMBER);
            params.put("name", s2SMaster.SHOPNAME);
            params.put("def_appid", s2SMaster.DEF_APPID);
            params.put("group", s2SMaster.GROUP);
            params.put("phone", s2SMaster.PHONE);
            params.put("email", s2SMaster.EMAIL);
            params.put("address", s2SMaster.ADDRESS);
            params.put("owner_name", s2SMaster.OWNER_NAME);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            // Parameters put after this line must go into the returned multimap, which is the one
            // sent.
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            saveObject = GLOBAL_SESSION.connection.getMainPostObject();
            resObject = GLOBAL_SESSION.connection.HttpRequestJSON(URL, params, saveObject.toString());
            if (resObject != null) {
                // A reply missing CODE, or missing MESSAGE on a non-zero code, throws here and
                // becomes "X-0013".
                if (resObject.getString("CODE").equalsIgnoreCase("0")) {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, Utils.JSON_String(resObject, "MESSAGE"));
                    return responses;
                } else if (!resObject.getString("MESSAGE").isEmpty()) {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, Utils.JSON_String(resObject, "MESSAGE"));
                    responses.put(2, "");
                } else {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, "[CLOUD] Failed To Get Message!!");
                    responses.put(2, "");
                }
            } else {
                responses.put(0, "X-NULL");
                responses.put(1, "Sorry, Failed To Get Result From Server(" + GCLOUD + "/V1)!!"+ GLOBAL_SESSION.connection.FailedResultTips);
                responses.put(2, "");
            }
        } catch (Exception e) {
            responses.put(0, "X-0013");
            responses.put(1, e.getMessage());
            responses.put(2, "");
        }
        return responses;
    }

    /**
     * Sends one device id with action SAVE_DEVICE_BLACKLIST. ArrayListMultimap accepts a null
     * value, so nothing in this method rejects a null or empty deviceID before the request.
     */
    public static SparseArray<String> SaveDeviceBlacklist(String deviceID) {
        SparseArray<String> responses = new SparseArray<>();
        responses.put(0, "X-000");
        responses.put(1, "Failed To Connect");
        responses.put(2, "");
        GLOBAL_SESSION.connection.ResetGlobals();
        String GCLOUD = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                responses.put(0, "X-APP");
                responses.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                responses.put(2, "");
                return responses;
            }
            String URL = GCLOUD + "/V1/PUT-APPSTORE/";
            JSONObject saveObject = null, resObject = null;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_DEVICE_BLACKLIST");
            params.put("device_id", deviceID);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            // Parameters put after this line must go into the returned multimap, which is the one
            // sent.
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            saveObject = GLOBAL_SESSION.connection.getMainPostObject();
            resObject = GLOBAL_SESSION.connection.HttpRequestJSON(URL, params, saveObject.toString());
            if (resObject != null) {
                // A reply missing CODE, or missing MESSAGE on a non-zero code, throws here and
                // becomes "X-0013".
                if (resObject.getString("CODE").equalsIgnoreCase("0")) {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, Utils.JSON_String(resObject, "MESSAGE"));
                    return responses;
                } else if (!resObject.getString("MESSAGE").isEmpty()) {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, Utils.JSON_String(resObject, "MESSAGE"));
                    responses.put(2, "");
                } else {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, "[CLOUD] Failed To Get Message!!");
                    responses.put(2, "");
                }
            } else {
                responses.put(0, "X-NULL");
                responses.put(1, "Sorry, Failed To Get Result From Server(" + GCLOUD + "/V1)!!"+ GLOBAL_SESSION.connection.FailedResultTips);
                responses.put(2, "");
            }
        } catch (Exception e) {
            responses.put(0, "X-0013");
            responses.put(1, e.getMessage());
            responses.put(2, "");
        }
        return responses;
    }

    /**
     * Sends database connection details with action SAVE_DB_BLACKLIST. The result contract is the
     * same as SaveAppProfile.
     */
    public static SparseArray<String> SaveBBlacklist(String dbHost, int dbPort, String dbName, String dbUser, String dbPSWD) {
        SparseArray<String> responses = new SparseArray<>();
        responses.put(0, "X-000");
        responses.put(1, "Failed To Connect");
        responses.put(2, "");
        GLOBAL_SESSION.connection.ResetGlobals();
        String GCLOUD = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                responses.put(0, "X-APP");
                responses.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                responses.put(2, "");
                return responses;
            }
            String URL = GCLOUD + "/V1/PUT-APPSTORE/";
            JSONObject saveObject = null, resObject = null;
            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_DB_BLACKLIST");
            params.put("def_dbhost", dbHost);
            // The port goes out as its decimal text, so 3306 becomes "3306". There is no range
            // check here, so 0 or a negative port is sent unchanged.
            params.put("def_dbport", String.valueOf(dbPort));
            params.put("def_dbname", dbName);
            params.put("def_dbuser", dbUser);
            params.put("def_dbpass", dbPSWD);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            // Parameters put after this line must go into the returned multimap, which is the one
            // sent.
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            saveObject = GLOBAL_SESSION.connection.getMainPostObject();
            resObject = GLOBAL_SESSION.connection.HttpRequestJSON(URL, params, saveObject.toString());
            if (resObject != null) {
                // A reply missing CODE, or missing MESSAGE on a non-zero code, throws here and
                // becomes "X-0013".
                if (resObject.getString("CODE").equalsIgnoreCase("0")) {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, Utils.JSON_String(resObject, "MESSAGE"));
                    return responses;
                } else if (!resObject.getString("MESSAGE").isEmpty()) {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, Utils.JSON_String(resObject, "MESSAGE"));
                    responses.put(2, "");
                } else {
                    responses.put(0, Utils.JSON_String(resObject, "CODE"));
                    responses.put(1, "[CLOUD] Failed To Get Message!!");
                    responses.put(2, "");
                }
            } else {
                responses.put(0, "X-NULL");
                responses.put(1, "Sorry, Failed To Get Result From Server(" + GCLOUD + "/V1)!!"+ GLOBAL_SESSION.connection.FailedResultTips);
                responses.put(2, "");
            }
        } catch (Exception e) {
            responses.put(0, "X-0013");
            responses.put(1, e.getMessage());
            responses.put(2, "");
        }
        return responses;
    }

    /**
    * Static wrappers around cloud requests. Every method returns a SparseArray in which slot 0 holds
    * a result code, slot 1 a message and slot 2 an empty string. A code of "0" from the server, in
    * any case, means success. "X-APP" means a required session value was empty, "X-NULL" means no
    * JSON came back, and "X-0013" means an exception was caught.
    */
    /**
     * Wraps the value in single quotes so the shell passes it as one word. An embedded quote
     * becomes '\'' (close, escaped quote, reopen). A % gets a backslash because cron turns an
     * unescaped % in the command field into a newline. Example: ab'c%d becomes 'ab'\''c\%d'. A
     * null argument becomes the four letters null, quoted.
     */
    private static String cronShellQuote(String value) {
        String s = String.valueOf(value);
        return "'" + s.replace("'", "'\\''").replace("%", "\\%") + "'";
    }

    /**
     * Posts SAVE_DB_ERROR_LOGS to the V1 app store endpoint with the given database connection
     * details, an empty error day and a count of 0. The port is sent as its decimal text, e.g.
     * 3306 becomes "3306".
     */
    public static SparseArray<String> ResetDBlacklist(String varDBHost, int _varDBPort, String varDBName, String varDBUser, String varDBPass) {

        SparseArray  Result = new SparseArray();

        // Starting values only. Every path below sets slots 0 and 1 again, and slot 2 stays the
        // empty string unless a branch rewrites it.
        Result.put(0, "X-000");
        Result.put(1, "Failed To Connect");
        Result.put(2, "");

        // Runs before the try block, so an exception thrown here reaches the caller instead of
        // becoming X-0013.
        GLOBAL_SESSION.connection.ResetGlobals();
        JSONObject result = null;
        String vURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        String CallURL = "";

        try {
            // Both session values must be non-empty. X-APP covers either one being empty, even
            // though its message names only CURRENT_APPID. If either value is null, isEmpty throws
            // and the catch reports X-0013 with the exception text.
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                CallURL = vURL + "/V1/PUT-APPSTORE/";

                ListMultimap<String, String> postparams = ArrayListMultimap.create();
                postparams.put("action", "SAVE_DB_ERROR_LOGS");
                postparams.put("def_dbhost", varDBHost);
                postparams.put("def_dbport", String.valueOf(_varDBPort));
                postparams.put("def_dbname", varDBName);
                postparams.put("def_dbuser", varDBUser);
                postparams.put("def_dbpass", varDBPass);
                postparams.put("def_error_day", "");
                postparams.put("def_count", "0");
                postparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                postparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                // Session-wide parameters are merged in after the call-specific ones, and the
                // multimap returned here is the one that gets sent.
                postparams = GLOBAL_SESSION.connection.AddGlobalParams(postparams, true);

                // V1 calls go out without extra headers and carry the connection's main post
                // object as the body.
                result = GLOBAL_SESSION.connection.HttpRequestJSON(CallURL, postparams, GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (result != null) {
                    // getString throws if CODE or MESSAGE is absent, which lands in the catch as
                    // X-0013. On success slot 2 is not touched and keeps its empty string.
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        Result.put(0, Utils.JSON_String(result, "CODE"));
                        Result.put(1, Utils.JSON_String(result, "MESSAGE"));
                    } else {
                        // A failing code with an empty MESSAGE gets a fixed fallback text so slot
                        // 1 still has something readable.
                        if (!result.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(result, "CODE"));
                            Result.put(1, Utils.JSON_String(result, "MESSAGE"));
                            Result.put(2, "");
                        } else {
                            Result.put(0, Utils.JSON_String(result, "CODE"));
                            Result.put(1, "[CLOUD] Failed To Get Message!!");
                            Result.put(2, "");
                        }
                    }
                } else {
                    Result.put(0, "X-NULL");
                    // The connection's FailedResultTips text is appended to the message shown for
                    // a missing response.
                    Result.put(1, "Sorry, Failed To Get Result From Server(" + vURL + "/V1)!!" +
                            GLOBAL_SESSION.connection.FailedResultTips);
                    Result.put(2, "");
                }
            } else {
                Result.put(0, "X-APP"); //error code
                Result.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                Result.put(2, "");
            }
        } catch (Exception e) {
            Result.put(0, "X-0013"); //error code
            // getMessage() can return null, so slot 1 may be null on this path.
            Result.put(1, e.getMessage());
            Result.put(2, "");
        }
        return  Result;
    }
    /**
     * Asks the V2 local terminal endpoint to set up SQL triggers for the given company, branch,
     * client and app id.
     */
    public static SparseArray<String> SetupSQLTriggers(String Comp, String Branch, String varClient, String varAppID) {

        SparseArray  Result = new SparseArray();

        Result.put(0, "X-000");
        Result.put(1, "Failed To Connect");
        Result.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();
        JSONObject result = null;

        String vURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

        String CallURL = "";
        try {
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                CallURL = vURL + "/V2/LOCAL-TERMINAL-PUT/SETUP_SQL_TRIGGER";

                ListMultimap<String, String> postparams = ArrayListMultimap.create();
                postparams.put("code", "*");
                postparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                postparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                postparams.put("co", Comp);
                postparams.put("branch", Branch);
                postparams.put("appid", varAppID);
                postparams.put("ClientID", varClient);

                postparams = GLOBAL_SESSION.connection.AddGlobalParams(postparams, true);

                // V2 calls send an empty JSON object as the body, unlike the V1 calls, which send
                // the main post object.
                JSONObject postdata = new JSONObject();

                // App id and client travel both as headers and as the appid and ClientID
                // parameters, so both places must receive the same values.
                ListMultimap<String, String> postheaders = ArrayListMultimap.create();
                postheaders.put("app-id", varAppID);
                postheaders.put("client", varClient);

                // This overload takes the header multimap. The V1 methods use the one without
                // headers.
                result = GLOBAL_SESSION.connection.HttpRequestJSON(postheaders, CallURL, postparams, postdata.toString());

                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        Result.put(0, Utils.JSON_String(result, "CODE"));
                        Result.put(1, Utils.JSON_String(result, "MESSAGE"));
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(result, "CODE"));
                            Result.put(1, Utils.JSON_String(result, "MESSAGE"));
                            Result.put(2, "");
                        } else {
                            Result.put(0, Utils.JSON_String(result, "CODE"));
                            Result.put(1, "[CLOUD] Failed To Get Message!!");
                            Result.put(2, "");
                        }
                    }
                } else {
                    Result.put(0, "X-NULL");
                    Result.put(1, "Sorry, Failed To Get Result From Server(" + vURL + "/V1)!!" +
                            GLOBAL_SESSION.connection.FailedResultTips);
                    Result.put(2, "");
                }
            } else {
                Result.put(0, "X-APP"); //error code
                Result.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                Result.put(2, "");
            }
        } catch (Exception e) {
            Result.put(0, "X-0013"); //error code
            Result.put(1, e.getMessage());
            Result.put(2, "");
        }

        return  Result;
    }

    /**
     * Asks the V2 endpoint to register a cron entry that runs triggers.php every two minutes for
     * this client and app id.
     */
    public static SparseArray<String> SetupServerCronjob(String Comp, String Branch, String varClient, String varAppID) {

        SparseArray  Result = new SparseArray();

        Result.put(0, "X-000");
        Result.put(1, "Failed To Connect");
        Result.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();
        JSONObject result = null;

        String vURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

        String CallURL = "";
        try {
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                CallURL = vURL + "/V2/LOCAL-TERMINAL-PUT/CRONJOB";

                ListMultimap<String, String> postparams = ArrayListMultimap.create();
                postparams.put("command", "*/2 * * * * " +
                        "/usr/bin/php8.3 /var/www/html/App/Script/Job/triggers.php " +
                        " --client=" + cronShellQuote(varClient) + " --appid=" + cronShellQuote(varAppID));
                postparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                postparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                postparams.put("co", Comp);
                postparams.put("branch", Branch);
                postparams.put("appid", varAppID);
                postparams.put("ClientID", varClient);

                postparams = GLOBAL_SESSION.connection.AddGlobalParams(postparams, true);

                JSONObject postdata = new JSONObject();

                ListMultimap<String, String> postheaders = ArrayListMultimap.create();
                postheaders.put("app-id", varAppID);
                postheaders.put("client", varClient);

                result = GLOBAL_SESSION.connection.HttpRequestJSON(postheaders, CallURL, postparams, postdata.toString());

                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        Result.put(0, Utils.JSON_String(result, "CODE"));
                        Result.put(1, Utils.JSON_String(result, "MESSAGE"));
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(result, "CODE"));
                            Result.put(1, Utils.JSON_String(result, "MESSAGE"));
                            Result.put(2, "");
                        } else {
                            Result.put(0, Utils.JSON_String(result, "CODE"));
                            Result.put(1, "[CLOUD] Failed To Get Message!!");
                            Result.put(2, "");
                        }
                    }
                } else {
                    Result.put(0, "X-NULL");
                    Result.put(1, "Sorry, Failed To Get Result From Server(" + vURL + "/V1)!!" +
                            GLOBAL_SESSION.connection.FailedResultTips);
                    Result.put(2, "");
                }
            } else {
                Result.put(0, "X-APP"); //error code
                Result.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                Result.put(2, "");
            }
        } catch (Exception e) {
            Result.put(0, "X-0013"); //error code
            Result.put(1, e.getMessage());
            Result.put(2, "");
        }

        return  Result;
    }
    /**
     * Posts UPDATE_SHOPMASTER_VERIFICATION, sending the verification value as template_verified
     * for the given shop code.
     */
    public static SparseArray<String> UpdateShopVerification(String varShopCode, String varVerification) {

        SparseArray  Result = new SparseArray();

        Result.put(0, "X-000");
        Result.put(1, "Failed To Connect");
        Result.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();
        JSONObject result = null;
        String vURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        String CallURL = "";

        try {
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                CallURL = vURL + "/V1/PUT-APPSTORE/";

                ListMultimap<String, String> postparams = ArrayListMultimap.create();
                postparams.put("action", "UPDATE_SHOPMASTER_VERIFICATION");
                postparams.put("shopcode", varShopCode);
                postparams.put("template_verified", varVerification);
                postparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                postparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                postparams = GLOBAL_SESSION.connection.AddGlobalParams(postparams, true);

                result = GLOBAL_SESSION.connection.HttpRequestJSON(CallURL, postparams, GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        Result.put(0, Utils.JSON_String(result, "CODE"));
                        Result.put(1, Utils.JSON_String(result, "MESSAGE"));
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(result, "CODE"));
                            Result.put(1, Utils.JSON_String(result, "MESSAGE"));
                            Result.put(2, "");
                        } else {
                            Result.put(0, Utils.JSON_String(result, "CODE"));
                            Result.put(1, "[CLOUD] Failed To Get Message!!");
                            Result.put(2, "");
                        }
                    }
                } else {
                    Result.put(0, "X-NULL");
                    Result.put(1, "Sorry, Failed To Get Result From Server(" + vURL + "/V1)!!" +
                            GLOBAL_SESSION.connection.FailedResultTips);
                    Result.put(2, "");
                }
            } else {
                Result.put(0, "X-APP"); //error code
                Result.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                Result.put(2, "");
            }
        } catch (Exception e) {
            Result.put(0, "X-0013"); //error code
            Result.put(1, e.getMessage());
            Result.put(2, "");
        }
        return  Result;
    }
    /**
     * Posts SAVE_IP_BLACKLIST for one IP. RemoveIPBlacklist sends the same "ip" parameter with
     * REMOVE_IP_BLACKLIST.
     */
    public static SparseArray<String> SaveIPBlacklist(String varIP) {

        SparseArray  Result = new SparseArray();

        Result.put(0, "X-000");
        Result.put(1, "Failed To Connect");
        Result.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();
        JSONObject result = null;
        String vURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        String CallURL = "";

        try {
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                CallURL = vURL + "/V1/PUT-APPSTORE/";

                ListMultimap<String, String> postparams = ArrayListMultimap.create();
                postparams.put("action", "SAVE_IP_BLACKLIST");
                postparams.put("ip", varIP);
                postparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                postparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                postparams = GLOBAL_SESSION.connection.AddGlobalParams(postparams, true);

                result = GLOBAL_SESSION.connection.HttpRequestJSON(CallURL, postparams, GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        Result.put(0, Utils.JSON_String(result, "CODE"));
                        Result.put(1, Utils.JSON_String(result, "MESSAGE"));
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(result, "CODE"));
                            Result.put(1, Utils.JSON_String(result, "MESSAGE"));
                            Result.put(2, "");
                        } else {
                            Result.put(0, Utils.JSON_String(result, "CODE"));
                            Result.put(1, "[CLOUD] Failed To Get Message!!");
                            Result.put(2, "");
                        }
                    }
                } else {
                    Result.put(0, "X-NULL");
                    Result.put(1, "Sorry, Failed To Get Result From Server(" + vURL + "/V1)!!" +
                            GLOBAL_SESSION.connection.FailedResultTips);
                    Result.put(2, "");
                }
            } else {
                Result.put(0, "X-APP"); //error code
                Result.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                Result.put(2, "");
            }
        } catch (Exception e) {
            Result.put(0, "X-0013"); //error code
            Result.put(1, e.getMessage());
            Result.put(2, "");
        }
        return  Result;
    }
    /**
     * Posts REMOVE_DEVICE_BLACKLIST with the given id as device_id.
     */
    public static SparseArray<String> RemoveDeviceBlacklist(String varID) {

        SparseArray  Result = new SparseArray();

        Result.put(0, "X-000");
        Result.put(1, "Failed To Connect");
        Result.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();
        JSONObject result = null;
        String vURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        String CallURL = "";

        try {
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                CallURL = vURL + "/V1/PUT-APPSTORE/";

                ListMultimap<String, String> postparams = ArrayListMultimap.create();
                postparams.put("action", "REMOVE_DEVICE_BLACKLIST");
                postparams.put("device_id", varID);
                postparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                postparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                postparams = GLOBAL_SESSION.connection.AddGlobalParams(postparams, true);

                result = GLOBAL_SESSION.connection.HttpRequestJSON(CallURL, postparams, GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        Result.put(0, Utils.JSON_String(result, "CODE"));
                        Result.put(1, Utils.JSON_String(result, "MESSAGE"));
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(result, "CODE"));
                            Result.put(1, Utils.JSON_String(result, "MESSAGE"));
                            Result.put(2, "");
                        } else {
                            Result.put(0, Utils.JSON_String(result, "CODE"));
                            Result.put(1, "[CLOUD] Failed To Get Message!!");
                            Result.put(2, "");
                        }
                    }
                } else {
                    Result.put(0, "X-NULL");
                    Result.put(1, "Sorry, Failed To Get Result From Server(" + vURL + "/V1)!!" +
                            GLOBAL_SESSION.connection.FailedResultTips);
                    Result.put(2, "");
                }
            } else {
                Result.put(0, "X-APP"); //error code
                Result.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                Result.put(2, "");
            }
        } catch (Exception e) {
            Result.put(0, "X-0013"); //error code
            Result.put(1, e.getMessage());
            Result.put(2, "");
        }
        return  Result;
    }
    /**
     * Counterpart of SaveIPBlacklist: it uses the same endpoint and parameters with a different
     * action.
     */
    public static SparseArray<String> RemoveIPBlacklist(String varIP) {

        SparseArray  Result = new SparseArray();

        Result.put(0, "X-000");
        Result.put(1, "Failed To Connect");
        Result.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();
        JSONObject result = null;
        String vURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        String CallURL = "";

        try {
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                CallURL = vURL + "/V1/PUT-APPSTORE/";

                ListMultimap<String, String> postparams = ArrayListMultimap.create();
                postparams.put("action", "REMOVE_IP_BLACKLIST");
                postparams.put("ip", varIP);
                postparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                postparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

                postparams = GLOBAL_SESSION.connection.AddGlobalParams(postparams, true);

                result = GLOBAL_SESSION.connection.HttpRequestJSON(CallURL, postparams, GLOBAL_SESSION.connection.getMainPostObject().toString());
                if (result != null) {
                    if (result.getString("CODE").equalsIgnoreCase("0")) {
                        Result.put(0, Utils.JSON_String(result, "CODE"));
                        Result.put(1, Utils.JSON_String(result, "MESSAGE"));
                    } else {
                        if (!result.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(result, "CODE"));
                            Result.put(1, Utils.JSON_String(result, "MESSAGE"));
                            Result.put(2, "");
                        } else {
                            Result.put(0, Utils.JSON_String(result, "CODE"));
                            Result.put(1, "[CLOUD] Failed To Get Message!!");
                            Result.put(2, "");
                        }
                    }
                } else {
                    Result.put(0, "X-NULL");
                    Result.put(1, "Sorry, Failed To Get Result From Server(" + vURL + "/V1)!!" +
                            GLOBAL_SESSION.connection.FailedResultTips);
                    Result.put(2, "");
                }
            } else {
                Result.put(0, "X-APP"); //error code
                Result.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                Result.put(2, "");
            }
        } catch (Exception e) {
            Result.put(0, "X-0013"); //error code
            Result.put(1, e.getMessage());
            Result.put(2, "");
        }

        return  Result;
    }

    //Cloud API helpers; each returns a result set keyed 0 = code, 1 = message, 2 and up = extra values.
    /**
     * Asks the cloud to drop a database blacklist entry by id. On success only the code and
     * message slots are filled.
     */
    public static SparseArray<String> RemoveDBBlacklist(int id) {
        final SparseArray<String> RESULT = new SparseArray<>();
        RESULT.put(0, "X-000");
        RESULT.put(1, "Failed To Connect");
        // Slot 2 is seeded here so it still exists, as an empty string, on the success path, which
        // writes only slots 0 and 1.
        RESULT.put(2, "");

        // This runs outside the try, so anything it throws goes to the caller instead of becoming
        // an X-0013 result.
        GLOBAL_SESSION.connection.ResetGlobals();

        String ApiHost;
        // The base address is built from the session at call time, so a change to the protocol or
        // host takes effect on the next call.
        ApiHost = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try
        {
            // This is checked before any request, so a missing app id or module costs no network
            // call. A null field throws here and ends as X-0013.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                RESULT.put(0, "X-APP");
                RESULT.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                RESULT.put(2, "");
                return RESULT;
            }

            // One PUT-APPSTORE endpoint serves several save and remove calls, and the action
            // parameter picks the operation.
            String theUrl = ApiHost + "/V1/PUT-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "REMOVE_DB_BLACKLIST");
            params.put("id", String.valueOf(id));
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            // The map returned by AddGlobalParams is the one sent, so the reassignment is needed.
            // An ArrayListMultimap keeps a repeated key as separate values rather than replacing
            // the first.
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            // The request carries both the parameter map and the main post object as a JSON
            // string. A null return means no usable reply and is reported as X-NULL.
            final JSONObject jObjectResult = GLOBAL_SESSION.connection.HttpRequestJSON(theUrl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (jObjectResult != null)
            {
                // CODE must be exactly "0", ignoring case, to count as success. getString throws
                // if CODE is absent, and that lands in the catch as X-0013, not in the failure
                // branch below.
                if (jObjectResult.getString("CODE").equalsIgnoreCase("0"))
                {
                    RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                    RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                }
                else
                {
                    // getString throws when MESSAGE is absent, so only a present but empty MESSAGE
                    // reaches the fallback text. The server's CODE is kept either way.
                    if (!jObjectResult.getString("MESSAGE").isEmpty())
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                        RESULT.put(2, "");
                    }
                    else
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, "[CLOUD] Failed To Get Message!!");
                        RESULT.put(2, "");
                    }
                }
            }
            else
            {
                RESULT.put(0, "X-NULL");
                // The message shows only the host and the /V1 prefix, not the full endpoint,
                // followed by the connection's failure tips.
                RESULT.put(1, "Sorry, Failed To Get Result From Server(" + ApiHost + "/V1" + ")!!" + GLOBAL_SESSION.connection.FailedResultTips);
                RESULT.put(2, "");
            }
        }
        catch (Exception eSave)
        {
            RESULT.put(0, "X-0013");
            // getMessage() may be null, so slot 1 can hold null for exceptions raised without a
            // message.
            RESULT.put(1, eSave.getMessage());
            RESULT.put(2, "");
        }
        return RESULT;
    }

    /**
     * Looks up a shop by its shop-to-shop code and group for the given app id. Unlike the
     * PUT-APPSTORE calls, it does not require a session app id or module, so an empty
     * CURRENT_MODULE is sent as it is.
     */
    public static SparseArray<String> CheckShopInfo(String client_s2scode, String client_group, String appid)
    {
        final SparseArray<String> RESULT = new SparseArray<>();
        RESULT.put(0, "X-000");
        RESULT.put(1, "Failed To Connect");
        RESULT.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String ApiHost;
        ApiHost = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try
        {
            // Shop checks and shop setup share this LOCAL-AUTH endpoint and differ only in the
            // action parameter.
            String theUrl = ApiHost + "/V1/LOCAL-AUTH/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SHOP_CHECK");
            // Both codes are sent upper-cased, so the caller's casing does not matter. A null
            // argument throws here and ends as X-0013.
            params.put("client_s2scode", client_s2scode.toUpperCase());
            params.put("client_group", client_group.toUpperCase());
            params.put("appid", appid);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            final JSONObject jObjectResult = GLOBAL_SESSION.connection.HttpRequestJSON(theUrl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (jObjectResult != null)
            {
                if (jObjectResult.getString("CODE").equalsIgnoreCase("0"))
                {
                    RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                    RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                    // On success, slots 2 to 8 hold the shop fields in this fixed order. Callers
                    // read them by index, so the order must not change.
                    RESULT.put(2, Utils.JSON_String(jObjectResult, "SHOP_NAME"));
                    RESULT.put(3, Utils.JSON_String(jObjectResult, "SHOP_CODE"));
                    RESULT.put(4, Utils.JSON_String(jObjectResult, "SHOP_ID"));
                    RESULT.put(5, Utils.JSON_String(jObjectResult, "SHOP_PHONE"));
                    RESULT.put(6, Utils.JSON_String(jObjectResult, "SHOP_EMAIL"));
                    RESULT.put(7, Utils.JSON_String(jObjectResult, "SHOP_ADDRESS"));
                    RESULT.put(8, Utils.JSON_String(jObjectResult, "SHOP_OWNER"));
                }
                else
                {
                    if (!jObjectResult.getString("MESSAGE").isEmpty())
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                        RESULT.put(2, "");
                    }
                    else
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, "[CLOUD] Failed To Get Message!!");
                        RESULT.put(2, "");
                    }
                }
            }
            else
            {
                RESULT.put(0, "X-NULL");
                RESULT.put(1, "Sorry, Failed To Get Result From Server(" + ApiHost + "/V1" + ")!!" + GLOBAL_SESSION.connection.FailedResultTips);
                RESULT.put(2, "");
            }
        }
        catch (Exception eSave)
        {
            RESULT.put(0, "X-0013");
            RESULT.put(1, eSave.getMessage());
            RESULT.put(2, "");
        }
        return RESULT;
    }

    /**
     * Uses the same endpoint and inputs as CheckShopInfo, but with action SETUP, so the shop is
     * created rather than only checked. No session app id or module is required.
     */
    public static SparseArray<String> CreateShopUsingAPI(String client_s2scode, String client_group, String appid)
    {
        final SparseArray<String> RESULT = new SparseArray<>();
        RESULT.put(0, "X-000");
        RESULT.put(1, "Failed To Connect");
        RESULT.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String ApiHost;
        ApiHost = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

        try
        {

            String theUrl = ApiHost + "/V1/LOCAL-AUTH/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SETUP");
            // Upper-cased as in CheckShopInfo, so the same shop is addressed whichever casing the
            // caller used.
            params.put("client_s2scode", client_s2scode.toUpperCase());
            params.put("client_group", client_group.toUpperCase());
            params.put("appid", appid);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            final JSONObject jObjectResult = GLOBAL_SESSION.connection.HttpRequestJSON(theUrl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (jObjectResult != null)
            {
                if (jObjectResult.getString("CODE").equalsIgnoreCase("0"))
                {
                    RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                    RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                    // On success, slots 2 to 8 carry CLIENT, SHOP_CODE, NAME, PROFILE_GROUP,
                    // QUEUE, CO and BRANCH in that order. Failure results set only slots 0 to 2.
                    RESULT.put(2, Utils.JSON_String(jObjectResult, "CLIENT"));
                    RESULT.put(3, Utils.JSON_String(jObjectResult, "SHOP_CODE"));
                    RESULT.put(4, Utils.JSON_String(jObjectResult, "NAME"));
                    RESULT.put(5, Utils.JSON_String(jObjectResult, "PROFILE_GROUP"));
                    RESULT.put(6, Utils.JSON_String(jObjectResult, "QUEUE"));
                    RESULT.put(7, Utils.JSON_String(jObjectResult, "CO"));
                    RESULT.put(8, Utils.JSON_String(jObjectResult, "BRANCH"));
                }
                else
                {
                    if (!jObjectResult.getString("MESSAGE").isEmpty())
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                        RESULT.put(2, "");
                    }
                    else
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, "[CLOUD] Failed To Get Message!!");
                        RESULT.put(2, "");
                    }
                }
            }
            else
            {
                RESULT.put(0, "X-NULL");
                RESULT.put(1, "Sorry, Failed To Get Result From Server(" + ApiHost + "/V1" + ")!!" + GLOBAL_SESSION.connection.FailedResultTips);
                RESULT.put(2, "");
            }
        }
        catch (Exception eSave)
        {
            RESULT.put(0, "X-0013");
            RESULT.put(1, eSave.getMessage());
            RESULT.put(2, "");
        }
        return RESULT;
    }

    /**
     * Sends every vcShopGroups field under its own parameter name. The description goes out as
     * "name".
     */
    public static SparseArray<String> SaveShopGroup(vcShopGroups vShopGroup)
    {
        final SparseArray<String> RESULT = new SparseArray<>();
        RESULT.put(0, "X-000");
        RESULT.put(1, "Failed To Connect");
        RESULT.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String ApiHost;
        ApiHost = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try
        {
            // Same precondition as RemoveDBBlacklist: without an app id and module, X-APP is
            // returned and nothing is sent.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                RESULT.put(0, "X-APP");
                RESULT.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                RESULT.put(2, "");
                return RESULT;
            }

            String theUrl = ApiHost + "/V1/PUT-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_SHOPGROUP");
            params.put("queue", vShopGroup.QUEUE);
            params.put("template_co", vShopGroup.TEMPLATE_CO);
            params.put("template_branch", vShopGroup.TEMPLATE_BRANCH);
            params.put("custno", vShopGroup.CUSTOMER_NUMBER);
            params.put("globalcustno", vShopGroup.GLOBAL_CUSTOMER_NUMBER);
            params.put("name", vShopGroup.DESCRIPTION);
            params.put("api_enrollment", vShopGroup.API_ENROLLMENT);
            params.put("auto_register", vShopGroup.AUTO_REGISTER);
            params.put("group", vShopGroup.GROUP);
            params.put("use_shop2shop_info", vShopGroup.USE_SHOP2SHOP_INFO);
            params.put("def_appid", vShopGroup.DEF_APPID);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            final JSONObject jObjectResult = GLOBAL_SESSION.connection.HttpRequestJSON(theUrl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (jObjectResult != null)
            {
                // Response handling matches RemoveDBBlacklist. Success fills slots 0 and 1, and
                // slot 2 stays the seeded empty string.
                if (jObjectResult.getString("CODE").equalsIgnoreCase("0"))
                {
                    RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                    RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                }
                else
                {
                    if (!jObjectResult.getString("MESSAGE").isEmpty())
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                        RESULT.put(2, "");
                    }
                    else
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, "[CLOUD] Failed To Get Message!!");
                        RESULT.put(2, "");
                    }
                }
            }
            else
            {
                RESULT.put(0, "X-NULL");
                RESULT.put(1, "Sorry, Failed To Get Result From Server(" + ApiHost + "/V1" + ")!!" + GLOBAL_SESSION.connection.FailedResultTips);
                RESULT.put(2, "");
            }
        }
        catch (Exception eSave)
        {
            RESULT.put(0, "X-0013");
            RESULT.put(1, eSave.getMessage());
            RESULT.put(2, "");
        }
        return RESULT;
    }

    /**
     * Sends the full queue definition, including its login, token client values and default
     * service URLs, under action SAVE_QUEUE.
     */
    public static SparseArray<String> SaveQueue(SysRabbitMQMaster vQueue)
    {
        final SparseArray<String> RESULT = new SparseArray<>();
        RESULT.put(0, "X-000");
        RESULT.put(1, "Failed To Connect");
        RESULT.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String ApiHost;
        ApiHost = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try
        {
            // Same precondition as the other PUT-APPSTORE calls. The queue record is not read if
            // the session check fails.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                RESULT.put(0, "X-APP");
                RESULT.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                RESULT.put(2, "");
                return RESULT;
            }

            String theUrl = ApiHost + "/V1/PUT-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_QUEUE");
            params.put("code", vQueue.CODE);
            params.put("name", vQueue.NAME);
            params.put("host", vQueue.HOST);
            // The port is turned into text because every parameter value in the map is a string.
            params.put("port", String.valueOf(vQueue.PORT));
            params.put("que_username", vQueue.USERNAME);
            params.put("que_password", vQueue.PASSWORD);
            params.put("consumer_tag", vQueue.CONSUMER_TAG);
            params.put("vhost", vQueue.VHOST);
            params.put("service_name", vQueue.SERVICE_NAME);
            params.put("payment_card_url", vQueue.DEF_Payment_Card_URL);
            params.put("payment_url", vQueue.DEF_Payment_URL);
            params.put("vas_url", vQueue.DEF_VAS_URL);
            params.put("vas_key", vQueue.DEF_VAS_API_Key);
            params.put("token_url", vQueue.DEF_Token_URL);
            params.put("que_client_id", vQueue.DEF_Token_Client_ID);
            params.put("que_client_secret", vQueue.DEF_Token_Client_Secret);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            final JSONObject jObjectResult = GLOBAL_SESSION.connection.HttpRequestJSON(theUrl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (jObjectResult != null)
            {
                if (jObjectResult.getString("CODE").equalsIgnoreCase("0"))
                {
                    RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                    RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                }
                else
                {
                    if (!jObjectResult.getString("MESSAGE").isEmpty())
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                        RESULT.put(2, "");
                    }
                    else
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, "[CLOUD] Failed To Get Message!!");
                        RESULT.put(2, "");
                    }
                }
            }
            else
            {
                RESULT.put(0, "X-NULL");
                RESULT.put(1, "Sorry, Failed To Get Result From Server(" + ApiHost + "/V1" + ")!!" + GLOBAL_SESSION.connection.FailedResultTips);
                RESULT.put(2, "");
            }
        }
        catch (Exception eSave)
        {
            RESULT.put(0, "X-0013");
            RESULT.put(1, eSave.getMessage());
            RESULT.put(2, "");
        }
        return RESULT;
    }

    /**
     * Only SERVICE_NAME is taken from the master record. It is sent as "name".
     */
    public static SparseArray<String> SaveServiceMaster(SysServiceMaster vServiceMaster)
    {
        final SparseArray<String> RESULT = new SparseArray<>();
        RESULT.put(0, "X-000");
        RESULT.put(1, "Failed To Connect");
        RESULT.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String ApiHost;
        ApiHost = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try
        {
            // Same precondition as the other PUT-APPSTORE calls, checked before the service record
            // is read.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                RESULT.put(0, "X-APP");
                RESULT.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                RESULT.put(2, "");
                return RESULT;
            }

            String theUrl = ApiHost + "/V1/PUT-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_SERVICE_MASTER");
            params.put("name", vServiceMaster.SERVICE_NAME);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            final JSONObject jObjectResult = GLOBAL_SESSION.connection.HttpRequestJSON(theUrl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (jObjectResult != null)
            {
                if (jObjectResult.getString("CODE").equalsIgnoreCase("0"))
                {
                    RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                    RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                }
                else
                {
                    if (!jObjectResult.getString("MESSAGE").isEmpty())
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                        RESULT.put(2, "");
                    }
                    else
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, "[CLOUD] Failed To Get Message!!");
                        RESULT.put(2, "");
                    }
                }
            }
            else
            {
                RESULT.put(0, "X-NULL");
                RESULT.put(1, "Sorry, Failed To Get Result From Server(" + ApiHost + "/V1" + ")!!" + GLOBAL_SESSION.connection.FailedResultTips);
                RESULT.put(2, "");
            }
        }
        catch (Exception eSave)
        {
            RESULT.put(0, "X-0013");
            RESULT.put(1, eSave.getMessage());
            RESULT.put(2, "");
        }
        return RESULT;
    }

    /**
     * Only the shop's code and name are taken from the record.
     */
    public static SparseArray<String> SaveGenChatShop(vcGenChatShops vShop)
    {
        final SparseArray<String> RESULT = new SparseArray<>();
        RESULT.put(0, "X-000");
        RESULT.put(1, "Failed To Connect");
        RESULT.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String ApiHost;
        ApiHost = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try
        {
            // Same precondition as the other PUT-APPSTORE calls, checked before the shop record is
            // read.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                RESULT.put(0, "X-APP");
                RESULT.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                RESULT.put(2, "");
                return RESULT;
            }

            String theUrl = ApiHost + "/V1/PUT-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_GENCHATSHOP");
            params.put("code", vShop.CODE);
            params.put("name", vShop.NAME);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            final JSONObject jObjectResult = GLOBAL_SESSION.connection.HttpRequestJSON(theUrl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (jObjectResult != null)
            {
                // Success needs CODE "0" as in the other calls, and only slots 0 and 1 are
                // overwritten.
                if (jObjectResult.getString("CODE").equalsIgnoreCase("0"))
                {
                    RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                    RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                }
                else
                {
                    if (!jObjectResult.getString("MESSAGE").isEmpty())
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                        RESULT.put(2, "");
                    }
                    else
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, "[CLOUD] Failed To Get Message!!");
                        RESULT.put(2, "");
                    }
                }
            }
            else
            {
                RESULT.put(0, "X-NULL");
                RESULT.put(1, "Sorry, Failed To Get Result From Server(" + ApiHost + "/V1" + ")!!" + GLOBAL_SESSION.connection.FailedResultTips);
                RESULT.put(2, "");
            }
        }
        catch (Exception eSave)
        {
            RESULT.put(0, "X-0013");
            RESULT.put(1, eSave.getMessage());
            RESULT.put(2, "");
        }
        return RESULT;
    }

    /**
    * Static helpers that each send one "action" to the /V1/PUT-APPSTORE/ endpoint. Each returns a
    * SparseArray where key 0 holds a result code and key 1 a message. Key 2 is always "" in this
    * class. A code of "0" means the server accepted the request. Local failures are "X-APP" for a
    * missing session value, "X-NULL" for no reply and "X-0013" for any exception inside the try.
    */

    /**
     * Asks the cloud to remove the chat shop with the given code. Every exit returns the
     * three-slot result, and no path returns null.
     */
    public static SparseArray<String> RemoveGenChatShop(String ChatShopCode) {
        // These defaults are overwritten on every return path below, except slot 2 on success,
        // which keeps this "".
        SparseArray<String> result_params = new SparseArray<>();
        result_params.put(0, "X-000");
        result_params.put(1, "Failed To Connect");
        result_params.put(2, "");

        // This runs before the try, so anything ResetGlobals throws reaches the caller instead of
        // becoming an "X-0013" result. It also runs before any parameters are built or sent.
        GLOBAL_SESSION.connection.ResetGlobals();

        // No separator is added between HTTP_PROTOCOL and CLOUDHOST, so one of the two has to
        // supply it. The same base is repeated in the "X-NULL" message with "/V1" appended.
        String URL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {


            // Both values must be non-empty. An empty CURRENT_MODULE alone also yields "X-APP",
            // although the message names only CURRENT_APPID. If either value is null, isEmpty
            // throws, and the catch turns that into "X-0013".
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String requestURL = URL + "/V1/PUT-APPSTORE/";

                // A ListMultimap keeps every put, so adding the same key twice keeps both values
                // instead of replacing the first.
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "REMOVE_GENCHATSHOP");
                params.put("code", ChatShopCode);
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                // The returned multimap replaces params, so the request carries whatever
                // AddGlobalParams hands back. The method's own keys are put first and the global
                // ones are added after them.
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
                // A null result is treated as no reply from the server and reported as "X-NULL".
                // FailedResultTips is appended to that message as it stands.
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, GLOBAL_SESSION.connection.getMainPostObject().toString());

                if (json != null) {
                    // getString throws when CODE is absent, and the catch then reports "X-0013".
                    // Only "0" counts as success. Slot 2 keeps the "" set at the start, because
                    // this path never writes it.
                    if (json.getString("CODE").equalsIgnoreCase("0")) {
                        result_params.put(0, Utils.JSON_String(json, "CODE"));
                        result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                        return result_params;
                    } else {
                        // On a non-zero code, an empty MESSAGE is replaced by a fixed cloud text
                        // so slot 1 is not blank. A missing MESSAGE key throws instead and ends as
                        // "X-0013".
                        if (!json.getString("MESSAGE").isEmpty()) {

                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                            result_params.put(2, "");
                            return result_params;
                        } else {
                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, "[CLOUD] Failed To Get Message!!");
                            result_params.put(2, "");
                            return result_params;
                        }
                    }
                } else {
                    result_params.put(0, "X-NULL");
                    result_params.put(1, "Sorry, Failed To Get Result From Server(" + URL + "/V1)!!" + GLOBAL_SESSION.connection.FailedResultTips);
                    result_params.put(2, "");
                    return result_params;
                }
            } else {
                result_params.put(0, "X-APP");
                result_params.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                result_params.put(2, "");
                return result_params;
            }

        } catch (Exception e) {
            // getMessage() can return null, so on this path slot 1 may hold null rather than text.
            result_params.put(0, "X-0013");
            result_params.put(1, e.getMessage());
            result_params.put(2, "");
            return result_params;
        }

    }
    /**
     * Links a GenChat code to a chat shop. It uses the same request flow and result codes as
     * RemoveGenChatShop. The chat code is sent under "code" here but under "genchat" in
     * RemoveGenChatShopLink.
     */
    public static SparseArray<String> SaveGenChatShopLink(String ChatShopCode,String GenChatCode) {
        SparseArray<String> result_params = new SparseArray<>();
        result_params.put(0, "X-000");
        result_params.put(1, "Failed To Connect");
        result_params.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String URL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {


            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String requestURL = URL + "/V1/PUT-APPSTORE/";

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "SAVE_GENCHATSHOP_LINK");
                params.put("shopcode", ChatShopCode);
                params.put("code", GenChatCode);
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, GLOBAL_SESSION.connection.getMainPostObject().toString());

                if (json != null) {
                    if (json.getString("CODE").equalsIgnoreCase("0")) {
                        result_params.put(0, Utils.JSON_String(json, "CODE"));
                        result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                        return result_params;
                    } else {
                        if (!json.getString("MESSAGE").isEmpty()) {

                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                            result_params.put(2, "");
                            return result_params;
                        } else {
                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, "[CLOUD] Failed To Get Message!!");
                            result_params.put(2, "");
                            return result_params;
                        }
                    }
                } else {
                    result_params.put(0, "X-NULL");
                    result_params.put(1, "Sorry, Failed To Get Result From Server(" + URL + "/V1)!!" + GLOBAL_SESSION.connection.FailedResultTips);
                    result_params.put(2, "");
                    return result_params;
                }
            } else {
                result_params.put(0, "X-APP");
                result_params.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                result_params.put(2, "");
                return result_params;
            }

        } catch (Exception e) {
            result_params.put(0, "X-0013");
            result_params.put(1, e.getMessage());
            result_params.put(2, "");
            return result_params;
        }

    }
    /**
     * Unlinks a GenChat from a chat shop, with the chat sent under the "genchat" key. It uses the
     * same request flow and result codes as RemoveGenChatShop.
     */
    public static SparseArray<String> RemoveGenChatShopLink(String ChatShopCode,String genchat) {
        SparseArray<String> result_params = new SparseArray<>();
        result_params.put(0, "X-000");
        result_params.put(1, "Failed To Connect");
        result_params.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String URL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {


            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String requestURL = URL + "/V1/PUT-APPSTORE/";

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "REMOVE_GENCHATSHOP_LINK");
                params.put("shopcode", ChatShopCode);
                params.put("genchat",genchat);
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, GLOBAL_SESSION.connection.getMainPostObject().toString());

                if (json != null) {
                    if (json.getString("CODE").equalsIgnoreCase("0")) {
                        result_params.put(0, Utils.JSON_String(json, "CODE"));
                        result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                        return result_params;
                    } else {
                        if (!json.getString("MESSAGE").isEmpty()) {

                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                            result_params.put(2, "");
                            return result_params;
                        } else {
                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, "[CLOUD] Failed To Get Message!!");
                            result_params.put(2, "");
                            return result_params;
                        }
                    }
                } else {
                    result_params.put(0, "X-NULL");
                    result_params.put(1, "Sorry, Failed To Get Result From Server(" + URL + "/V1)!!" + GLOBAL_SESSION.connection.FailedResultTips);
                    result_params.put(2, "");
                    return result_params;
                }
            } else {
                result_params.put(0, "X-APP");
                result_params.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                result_params.put(2, "");
                return result_params;
            }

        } catch (Exception e) {
            result_params.put(0, "X-0013");
            result_params.put(1, e.getMessage());
            result_params.put(2, "");
            return result_params;
        }

    }
    /**
     * Saves one note line for an app version. notes is read only after the session check passes. A
     * null notes therefore gives "X-0013" when the check passes, and "X-APP" when it fails first.
     */
    public static SparseArray<String> SaveAppNotes(vcAppNotes notes) {
        SparseArray<String> result_params = new SparseArray<>();
        result_params.put(0, "X-000");
        result_params.put(1, "Failed To Connect");
        result_params.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String URL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {


            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String requestURL = URL + "/V1/PUT-APPSTORE/";

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "SAVE_APP_NOTES");
                params.put("app_id", notes.APPID);
                params.put("app_ver", notes.VERSION);
                // LINENO is sent as text produced by String.valueOf, for example 3 becomes "3".
                params.put("lineno", String.valueOf(notes.LINENO));
                params.put("notes", notes.NOTES);
                params.put("type", notes.TYPE);
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, GLOBAL_SESSION.connection.getMainPostObject().toString());

                if (json != null) {
                    if (json.getString("CODE").equalsIgnoreCase("0")) {
                        result_params.put(0, Utils.JSON_String(json, "CODE"));
                        result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                        return result_params;
                    } else {
                        if (!json.getString("MESSAGE").isEmpty()) {

                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                            result_params.put(2, "");
                            return result_params;
                        } else {
                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, "[CLOUD] Failed To Get Message!!");
                            result_params.put(2, "");
                            return result_params;
                        }
                    }
                } else {
                    result_params.put(0, "X-NULL");
                    result_params.put(1, "Sorry, Failed To Get Result From Server(" + URL + "/V1)!!" + GLOBAL_SESSION.connection.FailedResultTips);
                    result_params.put(2, "");
                    return result_params;
                }
            } else {
                result_params.put(0, "X-APP");
                result_params.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                result_params.put(2, "");
                return result_params;
            }

        } catch (Exception e) {
            result_params.put(0, "X-0013");
            result_params.put(1, e.getMessage());
            result_params.put(2, "");
            return result_params;
        }

    }

    /**
     * Removes a group by record id. The int goes as decimal text under "recid", for example 42
     * becomes "42". It uses the same flow and result codes as RemoveGenChatShop.
     */
    public static SparseArray<String> RemoveMRJGroups(int id) {
        SparseArray<String> result_params = new SparseArray<>();
        result_params.put(0, "X-000");
        result_params.put(1, "Failed To Connect");
        result_params.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String URL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {


            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String requestURL = URL + "/V1/PUT-APPSTORE/";

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "REMOVE_MRJGROUP");
                params.put("recid", String.valueOf(id));
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, GLOBAL_SESSION.connection.getMainPostObject().toString());

                if (json != null) {
                    if (json.getString("CODE").equalsIgnoreCase("0")) {
                        result_params.put(0, Utils.JSON_String(json, "CODE"));
                        result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                        return result_params;
                    } else {
                        if (!json.getString("MESSAGE").isEmpty()) {

                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                            result_params.put(2, "");
                            return result_params;
                        } else {
                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, "[CLOUD] Failed To Get Message!!");
                            result_params.put(2, "");
                            return result_params;
                        }
                    }
                } else {
                    result_params.put(0, "X-NULL");
                    result_params.put(1, "Sorry, Failed To Get Result From Server(" + URL + "/V1)!!" + GLOBAL_SESSION.connection.FailedResultTips);
                    result_params.put(2, "");
                    return result_params;
                }
            } else {
                result_params.put(0, "X-APP");
                result_params.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                result_params.put(2, "");
                return result_params;
            }

        }catch (Exception e) {
            result_params.put(0, "X-0013");
            result_params.put(1, e.getMessage());
            result_params.put(2, "");
            return result_params;
        }

    }
    /**
     * Removes a link by record id, sent under "recid" exactly as in RemoveMRJGroups.
     */
    public static SparseArray<String> RemoveMRJLinks(int id) {
        SparseArray<String> result_params = new SparseArray<>();
        result_params.put(0, "X-000");
        result_params.put(1, "Failed To Connect");
        result_params.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String URL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {


            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String requestURL = URL + "/V1/PUT-APPSTORE/";

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "REMOVE_MRJLINKS");
                params.put("recid", String.valueOf(id));
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, GLOBAL_SESSION.connection.getMainPostObject().toString());

                if (json != null) {
                    if (json.getString("CODE").equalsIgnoreCase("0")) {
                        result_params.put(0, Utils.JSON_String(json, "CODE"));
                        result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                        return result_params;
                    } else {
                        if (!json.getString("MESSAGE").isEmpty()) {

                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                            result_params.put(2, "");
                            return result_params;
                        } else {
                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, "[CLOUD] Failed To Get Message!!");
                            result_params.put(2, "");
                            return result_params;
                        }
                    }
                } else {
                    result_params.put(0, "X-NULL");
                    result_params.put(1, "Sorry, Failed To Get Result From Server(" + URL + "/V1)!!" + GLOBAL_SESSION.connection.FailedResultTips);
                    result_params.put(2, "");
                    return result_params;
                }
            } else {
                result_params.put(0, "X-APP");
                result_params.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                result_params.put(2, "");
                return result_params;
            }

        }catch (Exception e) {
            result_params.put(0, "X-0013");
            result_params.put(1, e.getMessage());
            result_params.put(2, "");
            return result_params;
        }

    }
    /**
     * Removes an app profile by record id, sent as decimal text under "recid". It uses the same
     * flow and result codes as RemoveGenChatShop.
     */
    public static SparseArray<String> RemoveAppProfile(int id) {
        SparseArray<String> result_params = new SparseArray<>();
        result_params.put(0, "X-000");
        result_params.put(1, "Failed To Connect");
        result_params.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String URL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {


            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String requestURL = URL + "/V1/PUT-APPSTORE/";

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "REMOVE_APP_PROFILE");
                params.put("recid", String.valueOf(id));
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, GLOBAL_SESSION.connection.getMainPostObject().toString());

                if (json != null) {
                    if (json.getString("CODE").equalsIgnoreCase("0")) {
                        result_params.put(0, Utils.JSON_String(json, "CODE"));
                        result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                        return result_params;
                    } else {
                        if (!json.getString("MESSAGE").isEmpty()) {

                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                            result_params.put(2, "");
                            return result_params;
                        } else {
                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, "[CLOUD] Failed To Get Message!!");
                            result_params.put(2, "");
                            return result_params;
                        }
                    }
                } else {
                    result_params.put(0, "X-NULL");
                    result_params.put(1, "Sorry, Failed To Get Result From Server(" + URL + "/V1)!!" + GLOBAL_SESSION.connection.FailedResultTips);
                    result_params.put(2, "");
                    return result_params;
                }
            } else {
                result_params.put(0, "X-APP");
                result_params.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                result_params.put(2, "");
                return result_params;
            }

        }catch (Exception e) {
            result_params.put(0, "X-0013");
            result_params.put(1, e.getMessage());
            result_params.put(2, "");
            return result_params;
        }

    }
    /**
     * Saves a link record, sending RecID and Lineno as text from String.valueOf. As with
     * SaveAppNotes, a null link ends as "X-0013" only once the session check has passed.
     */
    public static SparseArray<String> SaveMRJLinks(vcMRJLinks link) {
        SparseArray<String> result_params = new SparseArray<>();
        result_params.put(0, "X-000");
        result_params.put(1, "Failed To Connect");
        result_params.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String URL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {


            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String requestURL = URL + "/V1/PUT-APPSTORE/";

                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "SAVE_MRJLINKS");
                params.put("recid", String.valueOf(link.RecID));
                params.put("group", link.Group);
                params.put("desc", link.Description);
                params.put("title", link.Title);
                // The link's URL field is sent under "form_url", not "url".
                params.put("form_url", link.URL);
                params.put("line", String.valueOf(link.Lineno));
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, GLOBAL_SESSION.connection.getMainPostObject().toString());

                if (json != null) {
                    if (json.getString("CODE").equalsIgnoreCase("0")) {
                        result_params.put(0, Utils.JSON_String(json, "CODE"));
                        result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                        return result_params;
                    } else {
                        if (!json.getString("MESSAGE").isEmpty()) {

                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, Utils.JSON_String(json, "MESSAGE"));
                            result_params.put(2, "");
                            return result_params;
                        } else {
                            result_params.put(0, Utils.JSON_String(json, "CODE"));
                            result_params.put(1, "[CLOUD] Failed To Get Message!!");
                            result_params.put(2, "");
                            return result_params;
                        }
                    }
                } else {
                    result_params.put(0, "X-NULL");
                    result_params.put(1, "Sorry, Failed To Get Result From Server(" + URL + "/V1)!!" + GLOBAL_SESSION.connection.FailedResultTips);
                    result_params.put(2, "");
                    return result_params;
                }
            } else {
                result_params.put(0, "X-APP");
                result_params.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                result_params.put(2, "");
                return result_params;
            }

        }catch (Exception e) {
            result_params.put(0, "X-0013");
            result_params.put(1, e.getMessage());
            result_params.put(2, "");
            return result_params;
        }

    }

}
