/*
 * Holds the app-wide session in static fields that CloudConnection and the screens read, and
 * restores them from the preferences file that LOCAL_SESSION opens. Screens call ReloadSettings:
 * NeedsRestart checks whether the statics were wiped, and ini reloads the cloud address, app id,
 * module, user and device id. LoadLocalParameters then sets CurrentProfile from the stored user.
 * SaveServer, SetAuth and SignOut change the statics, and SaveServer and SignOut also change the
 * stored values.
 */
package com.solrinix.genesis_core.control;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.SparseArray;

import com.solrinix.genesis_core.model.AppProfile;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.UUID;

/**
 * The process-wide session: app, module and user, the cloud address, the current profile and the
 * shared connection. The fields are static, so they are empty again after the process is
 * recreated; NeedsRestart reports that and ini rebuilds them from the stored settings.
 */
public class GLOBAL_SESSION {
    /**
     * One instance is shared by every request; ini replaces it only when it is null.
     */
    public static CloudConnection connection = new CloudConnection();
    public static String CURRENT_APPID = "";
    public static String CURRENT_MODULE = "";
    public static String CURRENT_USERCODE = "";
    /** Scheme with its delimiter ("http://" or "https://"); requests go to HTTP_PROTOCOL + CLOUDHOST + path. */
    public static String HTTP_PROTOCOL = "https://";
    /** host[:port] of the cloud, as stored by the set-up screen; empty until it is set up. */
    public static String CLOUDHOST = "";
    public static AppProfile CurrentProfile;
    /**
     * LoadLocalParameters resets this to "" on every call, whether or not the user matches.
     */
    public static String Full_IMAGE_URL_360 = "";
    /**
     * ini sets this to the Android ID, or to a random UUID kept in the preferences when the
     * platform gives none.
     */
    public static String DEVICEID = "";
    /** The device position; null when unknown. */
    public static Double LATITUDE, LONGITUDE;
    /**
     * Locale.US keeps the digits ASCII whatever the device language is.
     */
    public static SimpleDateFormat DTO = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * True when the static state was lost (no connection, app id or cloud host) and ini must run.
     */
    public static boolean NeedsRestart() {
        // A null connection or an empty app id or cloud host counts as lost state. CLOUDHOST is
        // also empty before the first set-up, so ini runs then too.
        return connection == null || CURRENT_APPID == null || CURRENT_APPID.isEmpty()
                || CLOUDHOST == null || CLOUDHOST.isEmpty();
    }

    /**
     * Rebuilds the session from the stored settings for appId: connection, cloud address, device id
     * and date format. Module and user are restored from the preferences only when empty, so the
     * values of an earlier SetAuth stay. Local only.
     */
    public static void ini(Activity ctx, String appId) {
        if (connection == null) connection = new CloudConnection();
        SharedPreferences p = LOCAL_SESSION.prefs(ctx);
        CLOUDHOST = p.getString("CLOUDHOST", "");
        HTTP_PROTOCOL = p.getString("HTTP_PROTOCOL", "https://");
        // A null or empty appId falls back to the stored APP_ID.
        CURRENT_APPID = appId == null || appId.isEmpty() ? p.getString("APP_ID", "") : appId;
        if (CURRENT_MODULE == null || CURRENT_MODULE.isEmpty()) CURRENT_MODULE = p.getString("APP_MODULE", "");
        if (CURRENT_USERCODE == null || CURRENT_USERCODE.isEmpty()) CURRENT_USERCODE = p.getString("USERCODE", "");
        // ANDROID_ID is tried first; if it is null or empty the stored id is used. A UUID is
        // created and saved only when that is also empty, so the fallback id stays the same across
        // restarts.
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            id = p.getString("DEVICEID", "");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                p.edit().putString("DEVICEID", id).apply();
            }
        }
        DEVICEID = id;
        DTO = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    }

    /**
     * Stores the cloud address chosen on the set-up screen and applies it at once.
     */
    public static void SaveServer(Context ctx, String protocol, String host) {
        // apply writes in the background, and the statics are set right after, so requests use the
        // new address at once, before the write lands.
        LOCAL_SESSION.prefs(ctx).edit().putString("HTTP_PROTOCOL", protocol).putString("CLOUDHOST", host).apply();
        HTTP_PROTOCOL = protocol;
        CLOUDHOST = host;
    }

    /**
     * Sets the app, module and user that requests are sent for. The other values are kept by
     * LOCAL_SESSION and are accepted only for the callers' convenience.
     */
    public static void SetAuth(String appId, String module, String usercode, String userId, String co, String branch) {
        CURRENT_APPID = appId == null ? "" : appId;
        CURRENT_MODULE = module == null ? "" : module;
        CURRENT_USERCODE = usercode == null ? "" : usercode;
    }

    /**
     * Fills CurrentProfile from the stored user when that user is usercode. Local only. Returns
     * {0:"0", 1:""}, or {0:"1", 1:"No user signed in"} when no such user is stored.
     */
    public static SparseArray<String> LoadLocalParameters(Activity ctx, String usercode) {
        SparseArray<String> result = new SparseArray<>();
        SharedPreferences p = LOCAL_SESSION.prefs(ctx);
        String stored = p.getString("USERCODE", "");
        Full_IMAGE_URL_360 = "";
        // The match is case-insensitive: stored "ABC" and usercode "abc" load the profile. A null
        // usercode never matches.
        if (stored.isEmpty() || !stored.equalsIgnoreCase(usercode)) {
            result.put(0, "1");
            result.put(1, "No user signed in");
            return result;
        }
        AppProfile profile = new AppProfile();
        profile.ServerCode = p.getString("SERVERCODE", "");
        profile.Primary_DB_NAME = p.getString("DBNAME", "");
        CurrentProfile = profile;
        // The user is filled only when empty, so a user set by SetAuth is kept.
        if (CURRENT_USERCODE == null || CURRENT_USERCODE.isEmpty()) CURRENT_USERCODE = stored;
        result.put(0, "0");
        result.put(1, "");
        return result;
    }

    /**
     * Rebuilds the session when needed, then reloads the profile of the session's user.
     */
    public static void ReloadSettings(Activity ctx, LOCAL_SESSION session) {
        // ini runs only when the state was lost, so a live session keeps its values, while the
        // profile is reloaded on every call.
        if (NeedsRestart()) ini(ctx, session.APP_ID);
        LoadLocalParameters(ctx, session.USERCODE);
    }

    /**
     * Forgets the signed-in user on this device (no server call) and reports {0:"0", 1:"Signed
     * out"} to cb on the UI thread.
     */
    public static void SignOut(Activity ctx, String appId, ActionListenerCallback cb) {
        // ClearUser keeps APP_ID, APP_MODULE and the server settings, and CURRENT_MODULE is not
        // cleared here, so the next ini still finds the cloud address.
        LOCAL_SESSION.ClearUser(ctx);
        CURRENT_USERCODE = "";
        CurrentProfile = null;
        SparseArray<String> result = new SparseArray<>();
        result.put(0, "0");
        result.put(1, "Signed out");
        // cb is called without a null check, so it must not be null.
        ctx.runOnUiThread(() -> cb.onActionComplete(result));
    }
}
