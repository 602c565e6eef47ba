package com.solrinix.genappportal.control;

import android.util.Log;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genappportal.model.CustomerMst;
import com.solrinix.genappportal.model.vcAppNotes;
import com.solrinix.genappportal.model.vcAppStoreErrorLog;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.JSONObjectConvert;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.genAP;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static wrappers around the cloud API. Each method returns a list that is never null. On any
 * failure that list is empty or partial, and the reason is appended to
 * GLOBAL_SESSION.connection.ErrorMessage as an HTML fragment instead of being thrown. Callers must
 * check ErrorMessage to tell "no rows" from "failed". All methods write to the one shared
 * connection object, so its error and paging fields describe only the latest call.
 */
public class WEBUTIL {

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
            JSONObject POST_MAIN = GLOBAL_SESSION.connection.getMainPostObject();
            json_result = GLOBAL_SESSION.connection.HttpRequestJSON(RequestUrl, parameters, POST_MAIN.toString());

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
            Log.e("WEBUTIL", "error", e);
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
            JSONObject POST_MAIN = GLOBAL_SESSION.connection.getMainPostObject();
            json_result = GLOBAL_SESSION.connection.HttpRequestJSON(RequestUrl, parameters, POST_MAIN.toString());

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
            Log.e("WEBUTIL", "error", e);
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
            JSONObject POST_MAIN = GLOBAL_SESSION.connection.getMainPostObject();
            json_result = GLOBAL_SESSION.connection.HttpRequestJSON(RequestUrl, parameters, POST_MAIN.toString());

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
            Log.e("WEBUTIL", "error", e);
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
            JSONObject POST_MAIN = GLOBAL_SESSION.connection.getMainPostObject();
            json_result = GLOBAL_SESSION.connection.HttpRequestJSON(RequestUrl, parameters, POST_MAIN.toString());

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
            Log.e("WEBUTIL", "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }

        return ListOfResults;
    }

}
