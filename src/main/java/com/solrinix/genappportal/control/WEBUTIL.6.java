package com.solrinix.genappportal.control;

import android.util.Log;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genappportal.model.vcAppStoreErrorCodes;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.ComboItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static app-store calls that share one connection in GLOBAL_SESSION. Each call overwrites that
 * connection's paging fields and error text, so two calls must not run at once if their results
 * are read afterwards.
 */
public class WEBUTIL {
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
                JSONObject objPostData = GLOBAL_SESSION.connection.getMainPostObject();

                JSONObject objJSON = GLOBAL_SESSION.connection.HttpRequestJSON(strApiUrl,objParams,objPostData.toString());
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
            Log.e("WEBUTIL", "error", ex);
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
                JSONObject objPostData = GLOBAL_SESSION.connection.getMainPostObject();

                JSONObject objJSON = GLOBAL_SESSION.connection.HttpRequestJSON(strApiUrl,objParams,objPostData.toString());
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
            Log.e("WEBUTIL", "error", ex);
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
            Log.e("WEBUTIL", "error", ex);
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
                JSONObject objPostData = GLOBAL_SESSION.connection.getMainPostObject();

                JSONObject objJSON = GLOBAL_SESSION.connection.HttpRequestJSON(strApiUrl,objParams,objPostData.toString());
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
            Log.e("WEBUTIL", "error", ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return objReturn;
    }
    //endregion



}
