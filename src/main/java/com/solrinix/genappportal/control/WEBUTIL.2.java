package com.solrinix.genappportal.control;

import android.util.Log;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genappportal.model.vcAPPDevice;
import com.solrinix.genappportal.model.vcShopDevice;
import com.solrinix.genappportal.model.vcShopGroups;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Paged lookups against the cloud store: each method builds a GET-APPSTORE action,
// posts it through GLOBAL_SESSION.connection and maps JSON rows to domain objects.
public class WEBUTIL {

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

            JSONObject MainPostObj = GLOBAL_SESSION.connection.getMainPostObject();
            JSONObject JSONObjectResponse = GLOBAL_SESSION.connection.HttpRequestJSON(myurl, params, MainPostObj.toString());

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
            Log.e("WEBUTIL", "error", e);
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

            JSONObject MainPostObj = GLOBAL_SESSION.connection.getMainPostObject();
            JSONObject JSONObjectResponse = GLOBAL_SESSION.connection.HttpRequestJSON(myurl, params, MainPostObj.toString());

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
            Log.e("WEBUTIL", "error", e);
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

            JSONObject MainPostObj = GLOBAL_SESSION.connection.getMainPostObject();
            JSONObject JSONObjectResponse = GLOBAL_SESSION.connection.HttpRequestJSON(myurl, params, MainPostObj.toString());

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
            Log.e("WEBUTIL", "error", e);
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

            JSONObject MainPostObj = GLOBAL_SESSION.connection.getMainPostObject();
            JSONObject JSONObjectResponse = GLOBAL_SESSION.connection.HttpRequestJSON(myurl, params, MainPostObj.toString());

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
            Log.e("WEBUTIL", "error", e);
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

            JSONObject MainPostObj = GLOBAL_SESSION.connection.getMainPostObject();
            JSONObject JSONObjectResponse = GLOBAL_SESSION.connection.HttpRequestJSON(myurl, params, MainPostObj.toString());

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
            Log.e("WEBUTIL", "error", e);
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(e.getMessage()).append("</b>");
        }
        // May be partial when an element failed to map.
        return sResult;
    }

}
