package com.solrinix.genappportal.control;

import android.util.Log;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genappportal.model.SysServiceMaster;
import com.solrinix.genappportal.model.SysServiceMasterLog;
import com.solrinix.genappportal.model.vcGenChatShops;
import com.solrinix.genappportal.model.vcS2SMaster;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

    /**
     * Each method posts one action to the same GET-APPSTORE endpoint and maps the RESULT array
     * into model objects. None of them throws. Any failure gives an empty or partly filled list,
     * and the reason is appended to GLOBAL_SESSION.connection.ErrorMessage as a CODE line and a
     * MESSAGE line in HTML markup.
     */
    public class WEBUTIL {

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

                JSONObject postobject = GLOBAL_SESSION.connection.getMainPostObject();
                // postData and the JSON text of getMainPostObject both go into the request. A null
                // reply goes to the X-NULL branch below.
                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(apiUrl, postData, postobject.toString());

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
                Log.e("WEBUTIL", "error", e);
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

                JSONObject postobject = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(apiUrl, postData, postobject.toString());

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
                Log.e("WEBUTIL", "error", e);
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

                JSONObject postobject = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(apiUrl, postData, postobject.toString());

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
                Log.e("WEBUTIL", "error", e);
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

                JSONObject postobject = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(apiUrl, postData, postobject.toString());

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
                Log.e("WEBUTIL", "error", e);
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

                JSONObject postobject = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(apiUrl, postData, postobject.toString());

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
                Log.e("WEBUTIL", "error", e);
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append("X-0013").append("</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
            }

            return val;
        }
        // END API METHODS
    }
