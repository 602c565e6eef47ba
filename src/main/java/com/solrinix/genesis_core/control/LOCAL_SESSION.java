/*
 * Reads and writes the signed-in user in the app's private preferences file. The constructor
 * copies the stored keys into fields, SaveUser writes them after sign-in and ClearUser removes
 * them on sign-out. GLOBAL_SESSION reads the same file through prefs for the app id, cloud host
 * and device id. Because the fields are a copy, an instance made before SaveUser or ClearUser
 * keeps the old values.
 */
package com.solrinix.genesis_core.control;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrinix.genesis_core.R;

/**
 * The session stored on the device: the app id and the signed-in user, read from the preferences
 * file named by R.string.app_name. A new instance reads the values stored at that moment.
 */
public class LOCAL_SESSION {
    public String APP_ID;
    public String USERCODE;
    public String USERID;
    public String USERNAME;
    public String CO;
    public String BRANCH;
    /** The module the stored user signed in to; Utils.isSigned compares it. */
    String SIGNED_MODULE;

    public LOCAL_SESSION(Context ctx) {
        SharedPreferences p = prefs(ctx);
        // Every key defaults to "", so a device with no stored user gives empty strings rather
        // than null for missing keys.
        APP_ID = p.getString("APP_ID", "");
        USERCODE = p.getString("USERCODE", "");
        USERID = p.getString("USERID", "");
        USERNAME = p.getString("USERNAME", "");
        CO = p.getString("CO", "");
        BRANCH = p.getString("BRANCH", "");
        SIGNED_MODULE = p.getString("SIGNED_MODULE", "");
    }

    /**
     * The app's preferences file, shared by the app and the library.
     */
    public static SharedPreferences prefs(Context ctx) {
        // The file name is the text of the app_name resource, so changing that text points to a
        // new file, and the stored session is not found.
        return ctx.getSharedPreferences(ctx.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * Stores a signed-in user, the server code and database of their profile, and the module they
     * signed in to (as SIGNED_MODULE).
     */
    public static void SaveUser(Context ctx, String usercode, String userid, String username, String co,
                                String branch, String servercode, String dbname, String module) {
        // A single editor and a single apply write all keys together in the background.
        prefs(ctx).edit()
                .putString("USERCODE", usercode).putString("USERID", userid).putString("USERNAME", username)
                .putString("CO", co).putString("BRANCH", branch).putString("SERVERCODE", servercode)
                .putString("DBNAME", dbname).putString("SIGNED_MODULE", module)
                .apply();
    }

    /**
     * Removes every key that SaveUser writes. APP_ID, APP_MODULE and the server settings stay.
     */
    public static void ClearUser(Context ctx) {
        // All removals go through one editor and one apply, so they take effect together.
        prefs(ctx).edit()
                .remove("USERCODE").remove("USERID").remove("USERNAME").remove("CO").remove("BRANCH")
                .remove("SERVERCODE").remove("DBNAME").remove("SIGNED_MODULE")
                .apply();
    }
}
