package com.solrinix.genappportal.control;

import android.util.Log;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genappportal.model.SysDBBlacklist_Log;
import com.solrinix.genappportal.model.vcAppStoreDevices;
import com.solrinix.genappportal.model.vcMRJGroups;
import com.solrinix.genappportal.model.vcMRJLinks;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static request helpers for the "/V1/GET-APPSTORE/" resource. They differ only in the "action"
 * value, the extra filter fields and the parser used for RESULT items. Errors inside each try are
 * not rethrown. They are appended to GLOBAL_SESSION.connection.ErrorMessage as HTML markup, and
 * the returned list is never null. Callers must check ErrorMessage to tell "no rows" from "request
 * failed".
 */
public class WEBUTIL {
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
            JSONObject PostJson = GLOBAL_SESSION.connection.getMainPostObject();
            JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(httpUrl + httpResource, fullParams, PostJson.toString());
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
            Log.e("WEBUTIL", "error", ex);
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
            JSONObject PostJson = GLOBAL_SESSION.connection.getMainPostObject();
            JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(httpUrl + httpResource, fullParams, PostJson.toString());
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
            Log.e("WEBUTIL", "error", ex);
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
            JSONObject PostJson = GLOBAL_SESSION.connection.getMainPostObject();
            JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(httpUrl + httpResource, fullParams, PostJson.toString());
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
            Log.e("WEBUTIL", "error", ex);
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
            JSONObject PostJson = GLOBAL_SESSION.connection.getMainPostObject();
            JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(httpUrl + httpResource, fullParams, PostJson.toString());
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
            Log.e("WEBUTIL", "error", ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return list;
    }
}
