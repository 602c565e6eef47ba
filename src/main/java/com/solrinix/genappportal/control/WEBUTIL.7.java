package com.solrinix.genappportal.control;

import android.util.Log;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.google.gson.JsonObject;
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genappportal.model.vcAppStore;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers that call the cloud host through GLOBAL_SESSION.connection. List and lookup calls
 * report failure by appending HTML to connection.ErrorMessage. Send and import calls instead
 * return a SparseArray where index 0 is the code, 1 the message and 2 extra output.
 */
public class WEBUTIL {
    /**
     * Returns the first non-null entry of RESULT as a vcAppMaster. It returns null on any failure,
     * in which case the reason is in connection.ErrorMessage. Both CURRENT_APPID and
     * CURRENT_MODULE must be non-empty, or the call stops with X-APP.
     */
    public static vcAppMaster GetApp(String MainAppID, boolean ClearResultStore) {
        vcAppMaster Result = null;
        // ResetGlobals runs before any guard, so even the X-APP and exception exits follow it.
        GLOBAL_SESSION.connection.ResetGlobals();
        String HttpServer = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String HttpCommand = HttpServer + "/V1/GET-APPSTORE/";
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

                JSONObject PostJson = GLOBAL_SESSION.connection.getMainPostObject();

                JSONObject JSonMotoUpdate = GLOBAL_SESSION.connection.HttpRequestJSON(HttpCommand, HttpCommandParams, PostJson.toString());
                if (JSonMotoUpdate != null) {
                    // CODE is compared as a string, so "0" is success and anything else, such as
                    // "00", is a failure. getString throws when CODE or MESSAGE is absent, and
                    // that lands in the catch as X-0013.
                    if (!JSonMotoUpdate.getString("CODE").equalsIgnoreCase("0")) {
                        if (!JSonMotoUpdate.getString("MESSAGE").isEmpty()) {
                            // ErrorMessage is built as HTML, for example "CODE:
                            // <b>5</b><br>MESSAGE: <b>Not found</b>".
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(JSonMotoUpdate.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(JSonMotoUpdate.getString("MESSAGE")).append("</b>");
                        } else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(JSonMotoUpdate.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }
                    } else {
                        // JSONObject.get throws when RESULT is absent, so a success reply without
                        // RESULT ends in X-0013. A RESULT that is not an array is skipped and
                        // leaves Result null.
                        if (JSonMotoUpdate.get("RESULT") instanceof JSONArray) {
                            JSONArray jsResultArray = JSonMotoUpdate.getJSONArray("RESULT");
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
                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(JSonMotoUpdate, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(JSonMotoUpdate, "PAGE")) : 0);
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(JSonMotoUpdate, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(JSonMotoUpdate, "PAGE_MAX")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(JSonMotoUpdate, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(JSonMotoUpdate, "TOTAL_RECORDS")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(JSonMotoUpdate, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(JSonMotoUpdate, "TOTAL_PAGES")) : 0);
                    }
                    // SetGlobals runs for both success and server-error replies, but not when the
                    // request returned null.
                    GLOBAL_SESSION.connection.SetGlobals(JSonMotoUpdate);
                } else {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(HttpServer).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            } else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            Log.e("WEBUTIL", "error", ex);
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
            String HttpServer = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty()) {
                // The app id goes into the path in upper case, for example "myapp" becomes
                // ".../V1/PUT-APPSTORE/MYAPP/".
                String HttpCommand = HttpServer + "/V1/PUT-APPSTORE/" + GLOBAL_SESSION.CURRENT_APPID.toUpperCase() + "/";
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

                JSONObject PostJson = GLOBAL_SESSION.connection.getMainPostObject();

                JSONObject Postback = GLOBAL_SESSION.connection.HttpRequestJSON(HttpCommand, HttpCommandParams, PostJson.toString());
                if (Postback != null) {
                    if (Postback.getString("CODE").equalsIgnoreCase("0")) {
                        // On success, index 2 keeps the "" set at the start.
                        Result.put(0, Utils.JSON_String(Postback, "CODE"));
                        Result.put(1, Utils.JSON_String(Postback, "MESSAGE"));
                    } else {
                        if (!Postback.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(Postback, "CODE"));
                            Result.put(1, Utils.JSON_String(Postback, "MESSAGE"));
                            Result.put(2, "");
                        } else {
                            Result.put(0, Utils.JSON_String(Postback, "CODE"));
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
            String HttpServer = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty()) {
                String HttpCommand = HttpServer + "/V1/PUT-APPSTORE/" + GLOBAL_SESSION.CURRENT_APPID.toUpperCase() + "/";
                ListMultimap<String, String> HttpCommandParams = ArrayListMultimap.create();

                HttpCommandParams.put("action", "PUSH_MESSAGE");
                HttpCommandParams.put("topic", topic);
                HttpCommandParams.put("ls", "Y");
                HttpCommandParams = GLOBAL_SESSION.connection.AddGlobalParams(HttpCommandParams, false);


                // PostJson is a Gson JsonObject, unlike the org.json body used elsewhere, so that
                // the Gson Payload can be added to it directly.
                JsonObject PostJson = getMainPostObject();
                PostJson.add("payload", Payload);

                JSONObject Postback = GLOBAL_SESSION.connection.HttpRequestJSON(HttpCommand, HttpCommandParams, PostJson.toString());
                if (Postback != null) {
                    if (Postback.getString("CODE").equalsIgnoreCase("0")) {
                        Result.put(0, Utils.JSON_String(Postback, "CODE"));
                        Result.put(1, Utils.JSON_String(Postback, "MESSAGE"));
                    } else {
                        if (!Postback.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(Postback, "CODE"));
                            Result.put(1, Utils.JSON_String(Postback, "MESSAGE"));
                            Result.put(2, "");
                        } else {
                            Result.put(0, Utils.JSON_String(Postback, "CODE"));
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
            String HttpServer = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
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
                String HttpCommand = HttpServer + "/" + version + "/LOCAL-TERMINAL-PUT/";
                if (version.equalsIgnoreCase("V1")) {
                    HttpCommand += appID.toUpperCase() + "/";
                } else {
                    HttpCommand += "IMPORT_GSMMASTER/";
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

                JSONObject PostJson = GLOBAL_SESSION.connection.getMainPostObject();

                ListMultimap<String, String> headerOverride = ArrayListMultimap.create();
                // The header keeps appID in its original case, while the V1 path uses the
                // upper-cased form.
                headerOverride.put("app-id", appID);
                headerOverride.put("shopcode", shopcode);

                JSONObject Postback = GLOBAL_SESSION.connection.HttpRequestJSON(headerOverride, HttpCommand, HttpCommandParams, PostJson.toString());
                if (Postback != null) {
                    if (Postback.getString("CODE").equalsIgnoreCase("0")) {
                        Result.put(0, Utils.JSON_String(Postback, "CODE"));
                        Result.put(1, Utils.JSON_String(Postback, "MESSAGE"));
                    } else {
                        if (!Postback.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(Postback, "CODE"));
                            Result.put(1, Utils.JSON_String(Postback, "MESSAGE"));
                            Result.put(2, "");
                        } else {
                            Result.put(0, Utils.JSON_String(Postback, "CODE"));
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
            String HttpServer = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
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

                String HttpCommand = HttpServer + "/" + version + "/LOCAL-TERMINAL-PUT/";
                // Same routing as ImportGMS: V1 puts the app id in the path and sends action=CMD,
                // while other versions use "CMD/" as the path segment.
                if (version.equalsIgnoreCase("V1")) {
                    HttpCommand += appID.toUpperCase() + "/";
                } else {
                    HttpCommand += "CMD/";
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

                JSONObject PostJson = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject Postback = GLOBAL_SESSION.connection.HttpRequestJSON(headerOverride, HttpCommand, HttpCommandParams, PostJson.toString());
                if (Postback != null) {
                    if (Postback.getString("CODE").equalsIgnoreCase("0")) {
                        Result.put(0, Utils.JSON_String(Postback, "CODE"));
                        Result.put(1, Utils.JSON_String(Postback, "MESSAGE"));
                        Result.put(2, Utils.JSON_String(Postback, "OUTPUT"));
                    } else {
                        if (!Postback.getString("MESSAGE").isEmpty()) {
                            Result.put(0, Utils.JSON_String(Postback, "CODE"));
                            Result.put(1, Utils.JSON_String(Postback, "MESSAGE"));
                            Result.put(2, Utils.JSON_String(Postback, "OUTPUT"));
                        } else {
                            Result.put(0, Utils.JSON_String(Postback, "CODE"));
                            Result.put(1, "[CLOUD] Failed To Get Message!!");
                            Result.put(2, Utils.JSON_String(Postback, "OUTPUT"));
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
        String HttpServer = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try {
            if (!GLOBAL_SESSION.CURRENT_APPID.isEmpty() && !GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
                String HttpCommand = HttpServer + "/V1/GET-APPSTORE/";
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

                JSONObject PostJson = GLOBAL_SESSION.connection.getMainPostObject();

                JSONObject JSonMotoUpdate = GLOBAL_SESSION.connection.HttpRequestJSON(HttpCommand, HttpCommandParams, PostJson.toString());
                if (JSonMotoUpdate != null) {
                    if (!JSonMotoUpdate.getString("CODE").equalsIgnoreCase("0")) {
                        if (!JSonMotoUpdate.getString("MESSAGE").isEmpty()) {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(JSonMotoUpdate.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(JSonMotoUpdate.getString("MESSAGE")).append("</b>");
                        } else {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(JSonMotoUpdate.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!").append("</b>");
                        }
                    } else {
                        if (JSonMotoUpdate.get("RESULT") instanceof JSONArray) {
                            JSONArray jsResultArray = JSonMotoUpdate.getJSONArray("RESULT");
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
                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(JSonMotoUpdate, "PAGE").isEmpty() ? Utils.String2Int(Utils.JSON_String(JSonMotoUpdate, "PAGE")) : 0);
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(JSonMotoUpdate, "PAGE_MAX").isEmpty() ? Utils.String2Int(Utils.JSON_String(JSonMotoUpdate, "PAGE_MAX")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(JSonMotoUpdate, "TOTAL_RECORDS").isEmpty() ? Utils.String2Int(Utils.JSON_String(JSonMotoUpdate, "TOTAL_RECORDS")) : 0);
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(JSonMotoUpdate, "TOTAL_PAGES").isEmpty() ? Utils.String2Int(Utils.JSON_String(JSonMotoUpdate, "TOTAL_PAGES")) : 0);
                    }
                    GLOBAL_SESSION.connection.SetGlobals(JSonMotoUpdate);
                } else {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(HttpServer).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            } else {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            }
        } catch (Exception ex) {
            Log.e("WEBUTIL", "error", ex);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }
        return Result;
    }

}
