/*
 * Static helpers used across the screens. They include JSON readers that turn missing or odd
 * values into "" or 0, and readers for SparseArray and Map results. Others format HTML and numbers
 * for text views, load images through Glide, and check the network, sign-in and permissions. Most
 * accept null input and return an empty default instead of throwing, and none keeps state apart
 * from the shared dateFormat.
 */
package com.solrinix.genesis_core.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

/**
 * Static helpers for reading replies, showing text and images, and checking device state.
 */
public class Utils {
    /** Date-only format ("yyyy-MM-dd") for date filters. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * The value of key as text; "" when the object or key is missing or the value is null.
     */
    public static String JSON_String(JSONObject o, String key) {
        // isNull is checked first because optString turns a JSON null into the text "null".
        // Numbers come back as their text, e.g. 12 gives "12".
        return o == null || o.isNull(key) ? "" : o.optString(key, "");
    }

    /** The value of key as an int; 0 when missing or not a number. */
    public static int JSON_Int(JSONObject o, String key) {
        // optInt also converts numeric strings and truncates decimals: "7" gives 7, and 7.9 gives
        // 7.
        return o == null ? 0 : o.optInt(key, 0);
    }

    /** The value of key as a float; 0 when missing or not a number. */
    public static float JSON_Float(JSONObject o, String key) {
        // The double result is narrowed to float, so very large or very precise values lose
        // precision.
        return (float) JSON_Double(o, key);
    }

    /** The value of key as a double; 0 when missing or not a number. */
    public static double JSON_Double(JSONObject o, String key) {
        double v = o == null ? 0 : o.optDouble(key, 0);
        // A value that parses to NaN, such as the text "NaN", is also turned into 0.
        return Double.isNaN(v) ? 0 : v;
    }

    /** The integer in s; 0 when s is null, empty or not an integer. */
    public static int String2Int(String s) {
        try {
            // Surrounding spaces are allowed, so " 42 " gives 42. Decimals and values outside the
            // int range give 0, e.g. "3.0" or "3000000000".
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** The value at key; "" when the array is null or holds nothing there. */
    public static String Number_Map_String(SparseArray<String> a, int key) {
        // SparseArray.get gives null for a missing key; this reads the {0: code, 1: message}
        // results.
        String v = a == null ? null : a.get(key);
        return v == null ? "" : v;
    }

    /** The value at key as text; "" when missing. */
    public static String Map_String_Any(Map<String, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        // Any non-null value goes through toString, e.g. the Integer 5 gives "5".
        return v == null ? "" : v.toString();
    }

    /** HTML text (null counts as "") as styled text for a TextView. */
    public static Spanned fromHtml(String html) {
        // Legacy mode separates block elements such as paragraphs with blank lines.
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** Server text made ready for fromHtml: line breaks become &lt;br&gt;; "" stays "". */
    public static String FormatHTML(String s) {
        // "\r\n" is replaced first so a Windows line break becomes one <br> with no stray "\r"
        // left: "a\r\nb\nc" gives "a<br>b<br>c".
        return s == null ? "" : s.replace("\r\n", "<br>").replace("\n", "<br>");
    }

    /** The code of a "CODE - Label" entry ("TODAY - today" gives "TODAY"); other text comes back trimmed. */
    public static String StripCode(String item) {
        if (item == null) return "";
        int i = item.indexOf(" - ");
        // Only the first " - " splits the text, so "A - B - C" gives "A". "X-Y" has no spaced dash
        // and comes back whole.
        return (i < 0 ? item : item.substring(0, i)).trim();
    }

    /** Loads the image at url into iv; does nothing when url is empty. */
    public static void DisplayImage(Context ctx, String url, ImageView iv) {
        if (url == null || url.isEmpty() || iv == null) return;
        // Glide.with ties the load to the lifecycle of ctx, so an Activity context stops it when
        // the screen is destroyed.
        Glide.with(ctx).load(url).into(iv);
    }

    public static Drawable getDrawable(Context ctx, int resId) {
        return ContextCompat.getDrawable(ctx, resId);
    }

    /** A colour resource as "#RRGGBB" for &lt;font color&gt;. */
    public static String getColorHex(Context ctx, int colorRes) {
        // The mask drops the alpha byte and %06X pads to six hex digits, so a colour int
        // 0xFF0000FF gives "#0000FF".
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(ctx, colorRes));
    }

    /** The amount with two decimals, e.g. 150.5 gives "150.50". */
    public static String formatDecimal(double v) {
        // Locale.US keeps a dot as the decimal separator, so 3 gives "3.00" on every device.
        return String.format(Locale.US, "%.2f", v);
    }

    public static void copyToClipboard(Context ctx, String text) {
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        // This replaces whatever the clipboard held; "text" is only the clip's label.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /** Shows a dialog with the app name, its version and extra (when not empty). */
    public static void OpenAbout(Activity a, String extra) {
        // The message is "Version x" followed by extra on its own line.
        String msg = "Version " + getMyVersion(a) + (extra == null || extra.isEmpty() ? "" : "\n" + extra);
        new AlertDialog.Builder(a)
                .setTitle(a.getApplicationInfo().loadLabel(a.getPackageManager()))
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /** The app's version name; "1.0" when unknown. */
    public static String getMyVersion(Context ctx) {
        try {
            String v = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
            // versionName can be null when the package declares none.
            return v == null ? "1.0" : v;
        } catch (PackageManager.NameNotFoundException ex) {
            return "1.0";
        }
    }

    /** True when the device has a connected network. */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network gives false. A connected network does not prove the cloud host is
        // reachable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the cloud address has been set up (GLOBAL_SESSION.ini loads it). */
    public static boolean is_registerd(String appId) {
        // appId is not read here; only CLOUDHOST decides the result.
        return GLOBAL_SESSION.CLOUDHOST != null && !GLOBAL_SESSION.CLOUDHOST.isEmpty();
    }

    /** True when a user is stored in session and signed in to module. */
    public static boolean isSigned(LOCAL_SESSION session, String module) {
        // A stored user who signed in to another module counts as not signed. The module
        // comparison is case-sensitive, and a null module gives false.
        return session.USERCODE != null && !session.USERCODE.isEmpty() && session.SIGNED_MODULE.equals(module);
    }

    /** Requests perms with request code 1, even when they are already granted. */
    public static void workPermissions(Activity a, String[] perms) {
        // The answer arrives in the activity's onRequestPermissionsResult with request code 1.
        ActivityCompat.requestPermissions(a, perms, 1);
    }
}
