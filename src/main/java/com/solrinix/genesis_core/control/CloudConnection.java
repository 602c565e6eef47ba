/*
 * Sends JSON POST requests to the cloud and turns the replies into JSONObject values or {code,
 * message} pairs. A call builds its query from the caller's params plus the keys that
 * AddGlobalParams adds (deviceid, appid). Its body comes from getMainPostObject, which names the
 * current profile's server and database. HttpRequestJSON does the blocking exchange and returns
 * null on any I/O or parse failure. putAppStore is the shared path for the PUT-APPSTORE actions
 * and maps a null reply to the "X-NULL" code. ErrorMessage and the paging fields describe only the
 * last call: callers run ResetGlobals before a call and SetGlobals after it.
 */
package com.solrinix.genesis_core.control;

import android.util.Log;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.model.AppProfile;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The HTTP link to the cloud (GLOBAL_SESSION.connection), with the error text and paging values of
 * the most recent call. Requests run on the caller's thread.
 */
public class CloudConnection {
    private static final String TAG = "CloudConnection";
    /** HTML error text of the most recent call; callers append to it. */
    public StringBuilder ErrorMessage = new StringBuilder();
    /** Hint that callers add after a "no reply" message. */
    public String FailedResultTips = "<br>Please check the network connection and the cloud address in the set-up.";
    /**
     * These hold the paging values of the last list reply, and all are 0 after ResetGlobals or
     * when the reply lacks them.
     */
    public int PAGE_NUM, PAGE_MAX, TOTAL_RECORDS, TOTAL_PAGES;

    /**
     * Clears the error text and the paging values before a new call.
     */
    public void ResetGlobals() {
        ErrorMessage.setLength(0);
        // The chained assignment sets all four paging values to 0 in one statement.
        PAGE_NUM = PAGE_MAX = TOTAL_RECORDS = TOTAL_PAGES = 0;
    }

    /**
     * Reads PAGE, PAGE_MAX, TOTAL_RECORDS and TOTAL_PAGES of a reply (missing or empty gives 0).
     */
    public void SetGlobals(JSONObject reply) {
        // Each value passes through text and then String2Int, so a JSON number 3 and a string "3"
        // both give 3, while "3.5" or "abc" give 0.
        PAGE_NUM = Utils.String2Int(Utils.JSON_String(reply, "PAGE"));
        PAGE_MAX = Utils.String2Int(Utils.JSON_String(reply, "PAGE_MAX"));
        TOTAL_RECORDS = Utils.String2Int(Utils.JSON_String(reply, "TOTAL_RECORDS"));
        TOTAL_PAGES = Utils.String2Int(Utils.JSON_String(reply, "TOTAL_PAGES"));
    }

    /**
     * A copy of params, in the same order, followed by "deviceid" and, when withAppId is true,
     * "appid".
     */
    public ListMultimap<String, String> AddGlobalParams(ListMultimap<String, String> params, boolean withAppId) {
        // LinkedListMultimap.create copies every entry in insertion order, keeping repeated keys,
        // and params itself is left unchanged. For example, {action=X} with withAppId true gives
        // action=X, deviceid=..., appid=... in that order.
        ListMultimap<String, String> all = LinkedListMultimap.create(params);
        all.put("deviceid", GLOBAL_SESSION.DEVICEID);
        if (withAppId) all.put("appid", GLOBAL_SESSION.CURRENT_APPID);
        return all;
    }

    /**
     * The server code and database name of the current profile ("" when there is none).
     */
    public JSONObject getDBCONN() throws JSONException {
        AppProfile p = GLOBAL_SESSION.CurrentProfile;
        JSONObject db = new JSONObject();
        // Null fields become "", so the body always carries both keys; with no profile it is
        // {"SERVERCODE":"","DBNAME":""}.
        db.put("SERVERCODE", p == null || p.ServerCode == null ? "" : p.ServerCode);
        db.put("DBNAME", p == null || p.Primary_DB_NAME == null ? "" : p.Primary_DB_NAME);
        return db;
    }

    /**
     * A new default request body {"db": getDBCONN()}.
     */
    public JSONObject getMainPostObject() throws JSONException {
        return new JSONObject().put("db", getDBCONN());
    }

    /**
     * POSTs body as JSON to url, with params in the query string. Returns the reply, or null when
     * there is no connection or the reply is not a JSON object.
     */
    public JSONObject HttpRequestJSON(String url, ListMultimap<String, String> params, String body) {
        return HttpRequestJSON(null, url, params, body);
    }

    /**
     * The same as the 3-argument form, with each entry of headers sent as a request header.
     */
    public JSONObject HttpRequestJSON(ListMultimap<String, String> headers, String url, ListMultimap<String, String> params, String body) {
        HttpURLConnection con = null;
        try {
            StringBuilder query = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entries()) {
                    // The first pair opens the query with '?' and later pairs join with '&', so
                    // url must not already hold a query. Keys and values are URL-encoded as UTF-8
                    // with null as empty: {a="1 2", b=null} gives ?a=1+2&b=.
                    query.append(query.length() == 0 ? '?' : '&').append(encode(e.getKey()))
                            .append('=').append(encode(e.getValue()));
                }
            }
            con = (HttpURLConnection) new URL(url + query).openConnection();
            con.setRequestMethod("POST");
            // The connect timeout is 10 s and the read timeout is 30 s. A timeout surfaces as an
            // IOException and so as a null reply.
            con.setConnectTimeout(10000);
            con.setReadTimeout(30000);
            // Output must be enabled before a request body can be written.
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            con.setRequestProperty("Accept", "application/json");
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entries()) {
                    // addRequestProperty keeps earlier values of the same name, so every repeated
                    // header key is sent; a null value goes out as an empty header.
                    con.addRequestProperty(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            // A null body is sent as an empty JSON object.
            byte[] out = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
            // Fixed-length mode sends Content-Length from the byte count rather than the character
            // count, and it has to be set before getOutputStream.
            con.setFixedLengthStreamingMode(out.length);
            try (OutputStream os = con.getOutputStream()) {
                os.write(out);
            }
            // Status 400 and above read the error stream, because getInputStream throws for those
            // codes; a JSON error body is therefore still returned as a reply.
            InputStream in = con.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST ? con.getErrorStream() : con.getInputStream();
            // getErrorStream can be null when the error has no body, which gives null just like a
            // failed call.
            if (in == null) return null;
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            try (InputStream is = in) {
                byte[] buf = new byte[8192];
                // The loop reads to the end of the stream. The bytes are decoded only after all of
                // them are collected, so a UTF-8 character split across two reads stays whole.
                for (int n; (n = is.read(buf)) > 0; ) text.write(buf, 0, n);
            }
            // A reply that is a JSON array or not JSON at all throws JSONException, which is
            // caught below as null.
            return new JSONObject(text.toString("UTF-8"));
        } catch (IOException | JSONException ex) {
            Log.w(TAG, "No usable reply from " + url, ex);
            return null;
        } finally {
            // disconnect runs on every path, including the early null return.
            if (con != null) con.disconnect();
        }
    }

    /**
     * Registers this device's push token with the cloud. Returns {0: code, 1: message}.
     */
    public SparseArray<String> UpdateFCM(String token, String firebaseProject, String flag) throws JSONException {
        ListMultimap<String, String> params = ArrayListMultimap.create();
        params.put("action", "UPDATE_FCM");
        params.put("token", token);
        params.put("fcm_project", firebaseProject);
        params.put("flag", flag);
        // putAppStore adds module, usercode, deviceid and appid to these four keys.
        return putAppStore(params);
    }

    /**
     * Asks the cloud to flush its cache for the profile's server and database. Returns {0: code
     * ("0" is success), 1: message}.
     */
    public SparseArray<String> Admin_DATA_FLUSH(AppProfile profile) throws JSONException {
        ListMultimap<String, String> params = ArrayListMultimap.create();
        params.put("action", "DATA_FLUSH");
        // A null profile sends servercode and dbname as empty values; a null field inside a
        // profile is also encoded as empty.
        params.put("servercode", profile == null ? "" : profile.ServerCode);
        params.put("dbname", profile == null ? "" : profile.Primary_DB_NAME);
        return putAppStore(params);
    }

    /** Sends params plus module, user and the global keys to /V1/PUT-APPSTORE/. */
    private SparseArray<String> putAppStore(ListMultimap<String, String> params) throws JSONException {
        // This adds to the caller's multimap in place before AddGlobalParams copies it; both
        // callers pass a fresh one.
        params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
        params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
        String cloud = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        JSONObject reply = HttpRequestJSON(cloud + "/V1/PUT-APPSTORE/", AddGlobalParams(params, true), getMainPostObject().toString());
        SparseArray<String> result = new SparseArray<>();
        if (reply == null) {
            // "X-NULL" in slot 0 tells callers there was no reply at all, as distinct from any
            // CODE the server sends.
            result.put(0, "X-NULL");
            result.put(1, "Sorry, Failed To Get Result From Server(" + cloud + ")!!" + FailedResultTips);
        } else {
            // A missing CODE or MESSAGE comes back as "".
            result.put(0, Utils.JSON_String(reply, "CODE"));
            result.put(1, Utils.JSON_String(reply, "MESSAGE"));
        }
        return result;
    }

    /**
     * A null value encodes as empty. UnsupportedEncodingException is an IOException, so
     * HttpRequestJSON catches it with the other failures.
     */
    private static String encode(String s) throws IOException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
}
