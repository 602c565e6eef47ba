package com.solrinix.genappportal.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genappportal.model.vcAppMaster;
import com.solrinix.genappportal.model.vcAppStore;
import com.solrinix.genappportal.model.vcMRJGroups;
import com.solrinix.genappportal.model.vcS2SMaster;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import com.solrinix.genesis_core.model.genRenewals;
import org.json.JSONObject;

/**
 * Static helpers that each send one "action" request to the cloud host and report the outcome as a
 * SparseArray. Key 0 holds a result code, key 1 a message, and key 2 an extra field that every
 * method here leaves as "".
 */
public class WEBUTIL {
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
            params.put("isos", appMaster.IOsLink);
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
}
