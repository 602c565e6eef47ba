package com.solrinix.genappportal.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genappportal.model.vcAppNotes;
import com.solrinix.genappportal.model.vcMRJLinks;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import org.json.JSONObject;

/**
 * Static helpers that each send one "action" to the /V1/PUT-APPSTORE/ endpoint. Each returns a
 * SparseArray where key 0 holds a result code and key 1 a message. Key 2 is always "" in this
 * class. A code of "0" means the server accepted the request. Local failures are "X-APP" for a
 * missing session value, "X-NULL" for no reply and "X-0013" for any exception inside the try.
 */
public class WEBUTIL {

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
                JSONObject mypost = GLOBAL_SESSION.connection.getMainPostObject();
                // A null result is treated as no reply from the server and reported as "X-NULL".
                // FailedResultTips is appended to that message as it stands.
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, mypost.toString());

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
                JSONObject mypost = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, mypost.toString());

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
                JSONObject mypost = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, mypost.toString());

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
                JSONObject mypost = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, mypost.toString());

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
                JSONObject mypost = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, mypost.toString());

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
                JSONObject mypost = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, mypost.toString());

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
                JSONObject mypost = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, mypost.toString());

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
                JSONObject mypost = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject json = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, mypost.toString());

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
