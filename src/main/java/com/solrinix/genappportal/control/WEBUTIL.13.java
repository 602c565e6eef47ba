package com.solrinix.genappportal.control;

import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import org.json.JSONObject;

/**
 * Static wrappers around cloud requests. Every method returns a SparseArray in which slot 0 holds
 * a result code, slot 1 a message and slot 2 an empty string. A code of "0" from the server, in
 * any case, means success. "X-APP" means a required session value was empty, "X-NULL" means no
 * JSON came back, and "X-0013" means an exception was caught.
 */
public class WEBUTIL {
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

                JSONObject postdata = GLOBAL_SESSION.connection.getMainPostObject();

                // V1 calls go out without extra headers and carry the connection's main post
                // object as the body.
                result = GLOBAL_SESSION.connection.HttpRequestJSON(CallURL, postparams, postdata.toString());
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

                JSONObject postdata = GLOBAL_SESSION.connection.getMainPostObject();

                result = GLOBAL_SESSION.connection.HttpRequestJSON(CallURL, postparams, postdata.toString());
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

                JSONObject postdata = GLOBAL_SESSION.connection.getMainPostObject();

                result = GLOBAL_SESSION.connection.HttpRequestJSON(CallURL, postparams, postdata.toString());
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

                JSONObject postdata = GLOBAL_SESSION.connection.getMainPostObject();

                result = GLOBAL_SESSION.connection.HttpRequestJSON(CallURL, postparams, postdata.toString());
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

                JSONObject postdata = GLOBAL_SESSION.connection.getMainPostObject();

                result = GLOBAL_SESSION.connection.HttpRequestJSON(CallURL, postparams, postdata.toString());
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
}
