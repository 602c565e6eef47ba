package com.solrinix.genappportal.control;

import android.util.Log;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solrinix.genappportal.model.DatabaseMst;
import com.solrinix.genappportal.model.ServerMst;
import com.solrinix.genappportal.model.vcLicenses;
import com.solrinix.genappportal.model.vcS2SMaster;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;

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
            JSONObject postObject = GLOBAL_SESSION.connection.getMainPostObject();

            jsonObject = GLOBAL_SESSION.connection.HttpRequestJSON(requestUrl,params,postObject.toString());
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
            JSONObject postObject = GLOBAL_SESSION.connection.getMainPostObject();

            jsonObject = GLOBAL_SESSION.connection.HttpRequestJSON(requestUrl,params,postObject.toString());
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
            JSONObject postObject = GLOBAL_SESSION.connection.getMainPostObject();

            jsonObject = GLOBAL_SESSION.connection.HttpRequestJSON(requestUrl,params,postObject.toString());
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
            JSONObject postObject = GLOBAL_SESSION.connection.getMainPostObject();

            jsonObject = GLOBAL_SESSION.connection.HttpRequestJSON(requestUrl,params,postObject.toString());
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
            JSONObject postObject = GLOBAL_SESSION.connection.getMainPostObject();

            jsonObject = GLOBAL_SESSION.connection.HttpRequestJSON(requestUrl,params,postObject.toString());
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
}
