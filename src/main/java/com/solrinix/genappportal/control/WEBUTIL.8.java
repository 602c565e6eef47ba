package com.solrinix.genappportal.control;

import android.util.Log;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genappportal.model.vcAppStore;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Web service calls, among them the app store profile searches, which query the
 * cloud service and map the returned rows to app store objects.
 */
public class WEBUTIL {

  /**
   * Searches app store profiles for a numeric customer id and never returns null. Every failure
   * path returns the list built so far, which is usually empty. The reason goes into
   * connection.ErrorMessage as an HTML fragment shaped like "CODE: <b>X-APP</b><br>MESSAGE:
   * <b>...</b>". Callers must read that buffer, since the list alone cannot tell "no matches" from
   * "request failed".
   */
  public static List<vcAppStore> SearchAppProfiles(final String keyword, final int customer_id, final int page_num, final int page_max, final boolean pagination, final boolean reset) {

    int page = page_num;
    boolean mem_reset = reset;
    final List<vcAppStore> results = new ArrayList<vcAppStore>();
    // This runs before the app-id guard, so the early X-APP return also follows it.
    GLOBAL_SESSION.connection.ResetGlobals();

    String url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

    try {

      // Both the app id and the module must be non-empty. Otherwise no request is sent and only
      // X-APP is reported.
      if (GLOBAL_SESSION.CURRENT_APPID.isEmpty()
          || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
        // Error text is appended rather than assigned, so anything already in the buffer stays in
        // front of it.
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage
            .append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
        return results;
      }

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 1 : CONFIGURE THE API URL
      // ----------------------------------------------------------------------
      String apiurl = url + "/V1/GET-APPSTORE/";

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 2 : CONFIGURE THE REQUEST PARAMETERS
      // ----------------------------------------------------------------------
      ListMultimap<String, String> urlparams = ArrayListMultimap.create();
      urlparams.put("action", "PROFILE");
      urlparams.put("keyword", keyword);
      urlparams.put("customerid", String.valueOf(customer_id));
      urlparams.put("page", String.valueOf(page));
      urlparams.put("pagemax", String.valueOf(page_max));
      // Pagination is always sent, as "Y" or "N".
      urlparams.put("pagination", pagination ? "Y" : "N");
      // mem-reset is sent only when requested. A false flag leaves the key out rather than sending
      // "N".
      if (mem_reset) urlparams.put("mem-reset", "Y");
      urlparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
      urlparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

      // The returned multimap replaces the local one, so whatever AddGlobalParams adds is kept
      // only through this reassignment. A ListMultimap keeps repeated keys, so putting a key twice
      // sends both values.
      urlparams =
          GLOBAL_SESSION.connection.AddGlobalParams(urlparams, true);

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 3 : CONFIGURE THE REQUEST DATA
      // ----------------------------------------------------------------------
      JSONObject data = GLOBAL_SESSION.connection.getMainPostObject();

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 4 : ACCESS THE REST SERVICE
      // ----------------------------------------------------------------------
      JSONObject _json =
          GLOBAL_SESSION.connection.HttpRequestJSON(apiurl, urlparams,
              data.toString());


      // SetGlobals runs after both a success and a failure code. A null reply skips it and reports
      // X-NULL. That message holds the base url, not the GET-APPSTORE path.
      if (_json != null) {

        // Any CODE other than "0" counts as a failure, with case ignored. If CODE or MESSAGE is
        // missing, getString throws and the catch reports X-0013 instead of the server code.
        if (!_json.getString("CODE").equalsIgnoreCase("0")) {

          // ==================================================================
          // HTTP REQUEST STATUS - NOT SUCCESSFUL
          // ==================================================================
          if (!_json.getString("MESSAGE").isEmpty()) {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
                .append(_json.getString("MESSAGE")).append("</b>");
          } else {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append(
                "MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
          }

        } else {

          // ==================================================================
          // HTTP REQUEST STATUS - SUCCESSFUL
          // ==================================================================
          if (_json.get("RESULT") instanceof JSONArray) {

            JSONArray jsoInfo = _json.getJSONArray("RESULT");
            for (int i = 0; i < jsoInfo.length(); i++) {

              // Rows are added one at a time. If an exception is thrown part way through, the
              // catch still returns the rows already mapped, together with an X-0013 error.
              JSONObject jsobject = jsoInfo.getJSONObject(i);
              if (jsobject == null) continue;

              // Rows the mapper turns into null are dropped without a message, so the list can be
              // shorter than PAGE_MAX or TOTAL_RECORDS suggests.
              vcAppStore app_store = JSONObjectLocal.JSON2vcAppProfile(jsobject);
              if (app_store != null) results.add(app_store);

            }// loop of array (result)

          }

          // ------------------------------------------------------------------
          // EXTRACT PAGINATION INFO FROM RESULT
          // ------------------------------------------------------------------
          GLOBAL_SESSION.connection.PAGE_NUM =
              (!Utils.JSON_String(_json, "PAGE").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE")) : 0);
          // Each paging field follows the same rule as PAGE_NUM above: a non-empty string is
          // converted and an empty one gives 0. For example, "PAGE_MAX":"20" sets 20 and "" sets
          // 0. These fields are only written on CODE "0" and are left alone on a failure code.
          GLOBAL_SESSION.connection.PAGE_MAX =
              (!Utils.JSON_String(_json, "PAGE_MAX").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE_MAX")) : 0);
          GLOBAL_SESSION.connection.TOTAL_RECORDS =
              (!Utils.JSON_String(_json, "TOTAL_RECORDS").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_RECORDS"))
                  : 0);
          GLOBAL_SESSION.connection.TOTAL_PAGES =
              (!Utils.JSON_String(_json, "TOTAL_PAGES").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_PAGES"))
                  : 0);

        }

        // --------------------------------------------------------------------
        // EXTRACT INFO FROM RESULT
        // --------------------------------------------------------------------
        GLOBAL_SESSION.connection.SetGlobals(_json);

      } else {
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage.append(
            "MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(url).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
        return results;
      }

    } catch (Exception e) {
      // This catches everything raised by the request and the JSON reading. It logs the stack
      // trace and appends the exception message under X-0013.
      Log.e("WEBUTIL", "error", e);
      GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
      GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
          .append(e.getMessage())
          .append("</b>");
      return results;
    }

    // Reached after a success or a non-zero CODE. In the second case the list is empty and
    // ErrorMessage holds the server's code.
    return results;
  }

  /**
   * Same flow and return rules as SearchAppProfiles, but the search is keyed by a server code
   * string sent as "servercode" instead of "customerid".
   */
  public static List<vcAppStore> SearchAppProfilesByServerCode(final String keyword, final String server_code, final int page_num, final int page_max, final boolean pagination, final boolean reset) {

    int page = page_num;
    boolean mem_reset = reset;
    final List<vcAppStore> results = new ArrayList<vcAppStore>();
    GLOBAL_SESSION.connection.ResetGlobals();

    String url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

    try {

      if (GLOBAL_SESSION.CURRENT_APPID.isEmpty()
          || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage
            .append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
        return results;
      }

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 1 : CONFIGURE THE API URL
      // ----------------------------------------------------------------------
      String apiurl = url + "/V1/GET-APPSTORE/";

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 2 : CONFIGURE THE REQUEST PARAMETERS
      // ----------------------------------------------------------------------
      ListMultimap<String, String> urlparams = ArrayListMultimap.create();
      urlparams.put("action", "PROFILE");
      urlparams.put("keyword", keyword);
      // The server code is passed as given. Unlike the numeric customer id it is not converted, so
      // an empty string goes out unchanged.
      urlparams.put("servercode", server_code);


      urlparams.put("page", String.valueOf(page));
      urlparams.put("pagemax", String.valueOf(page_max));
      urlparams.put("pagination", pagination ? "Y" : "N");
      // As above, mem-reset is only present when reset is true.
      if (mem_reset) urlparams.put("mem-reset", "Y");
      urlparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
      urlparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

      urlparams =
          GLOBAL_SESSION.connection.AddGlobalParams(urlparams, true);

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 3 : CONFIGURE THE REQUEST DATA
      // ----------------------------------------------------------------------
      JSONObject data = GLOBAL_SESSION.connection.getMainPostObject();

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 4 : ACCESS THE REST SERVICE
      // ----------------------------------------------------------------------
      JSONObject _json =
          GLOBAL_SESSION.connection.HttpRequestJSON(apiurl, urlparams,
              data.toString());


      if (_json != null) {

        // Any code other than "0" is a failure. A missing CODE key throws and ends in X-0013.
        if (!_json.getString("CODE").equalsIgnoreCase("0")) {

          // ==================================================================
          // HTTP REQUEST STATUS - NOT SUCCESSFUL
          // ==================================================================
          if (!_json.getString("MESSAGE").isEmpty()) {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
                .append(_json.getString("MESSAGE")).append("</b>");
          } else {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append(
                "MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
          }

        } else {

          // ==================================================================
          // HTTP REQUEST STATUS - SUCCESSFUL
          // ==================================================================
          if (_json.get("RESULT") instanceof JSONArray) {

            JSONArray jsoInfo = _json.getJSONArray("RESULT");
            for (int i = 0; i < jsoInfo.length(); i++) {

              JSONObject jsobject = jsoInfo.getJSONObject(i);
              if (jsobject == null) continue;

              // Rows the mapper turns into null are skipped.
              vcAppStore app_store = JSONObjectLocal.JSON2vcAppProfile(jsobject);
              if (app_store != null) results.add(app_store);

            }// loop of array (result)

          }

          // ------------------------------------------------------------------
          // EXTRACT PAGINATION INFO FROM RESULT
          // ------------------------------------------------------------------
          GLOBAL_SESSION.connection.PAGE_NUM =
              (!Utils.JSON_String(_json, "PAGE").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE")) : 0);
          GLOBAL_SESSION.connection.PAGE_MAX =
              (!Utils.JSON_String(_json, "PAGE_MAX").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE_MAX")) : 0);
          GLOBAL_SESSION.connection.TOTAL_RECORDS =
              (!Utils.JSON_String(_json, "TOTAL_RECORDS").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_RECORDS"))
                  : 0);
          GLOBAL_SESSION.connection.TOTAL_PAGES =
              (!Utils.JSON_String(_json, "TOTAL_PAGES").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_PAGES"))
                  : 0);

        }

        // --------------------------------------------------------------------
        // EXTRACT INFO FROM RESULT
        // --------------------------------------------------------------------
        GLOBAL_SESSION.connection.SetGlobals(_json);

      } else {
        // A null reply skips SetGlobals and leaves the paging fields unwritten.
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage.append(
            "MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(url).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
        return results;
      }

    } catch (Exception e) {
      // Rows mapped before the exception are still returned.
      Log.e("WEBUTIL", "error", e);
      GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
      GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
          .append(e.getMessage())
          .append("</b>");
      return results;
    }

    return results;
  }

  /**
   * Overload of the server-code search that also sends shop2shop. The request, error handling and
   * paging rules match the six-argument version.
   */
  public static List<vcAppStore> SearchAppProfilesByServerCode(final String keyword, final String server_code, final String shop2shop, final int page_num, final int page_max, final boolean pagination, final boolean reset) {

    int page = page_num;
    boolean mem_reset = reset;
    final List<vcAppStore> results = new ArrayList<vcAppStore>();
    GLOBAL_SESSION.connection.ResetGlobals();

    String url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

    try {

      if (GLOBAL_SESSION.CURRENT_APPID.isEmpty()
          || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage
            .append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
        return results;
      }

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 1 : CONFIGURE THE API URL
      // ----------------------------------------------------------------------
      String apiurl = url + "/V1/GET-APPSTORE/";

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 2 : CONFIGURE THE REQUEST PARAMETERS
      // ----------------------------------------------------------------------
      ListMultimap<String, String> urlparams = ArrayListMultimap.create();
      urlparams.put("action", "PROFILE");
      urlparams.put("keyword", keyword);
      urlparams.put("servercode", server_code);
      // shop2shop is sent as given, and it is sent even when empty.
      urlparams.put("shop2shop", shop2shop);


      urlparams.put("page", String.valueOf(page));
      urlparams.put("pagemax", String.valueOf(page_max));
      urlparams.put("pagination", pagination ? "Y" : "N");
      if (mem_reset) urlparams.put("mem-reset", "Y");
      urlparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
      urlparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

      urlparams =
          GLOBAL_SESSION.connection.AddGlobalParams(urlparams, true);

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 3 : CONFIGURE THE REQUEST DATA
      // ----------------------------------------------------------------------
      JSONObject data = GLOBAL_SESSION.connection.getMainPostObject();

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 4 : ACCESS THE REST SERVICE
      // ----------------------------------------------------------------------
      JSONObject _json =
          GLOBAL_SESSION.connection.HttpRequestJSON(apiurl, urlparams,
              data.toString());


      if (_json != null) {

        // Any code other than "0" is a failure. A missing CODE or MESSAGE key throws and is
        // reported as X-0013.
        if (!_json.getString("CODE").equalsIgnoreCase("0")) {

          // ==================================================================
          // HTTP REQUEST STATUS - NOT SUCCESSFUL
          // ==================================================================
          if (!_json.getString("MESSAGE").isEmpty()) {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
                .append(_json.getString("MESSAGE")).append("</b>");
          } else {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append(
                "MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
          }

        } else {

          // ==================================================================
          // HTTP REQUEST STATUS - SUCCESSFUL
          // ==================================================================
          if (_json.get("RESULT") instanceof JSONArray) {

            JSONArray jsoInfo = _json.getJSONArray("RESULT");
            for (int i = 0; i < jsoInfo.length(); i++) {

              JSONObject jsobject = jsoInfo.getJSONObject(i);
              if (jsobject == null) continue;

              // Rows the mapper turns into null are dropped, so the count can fall short of
              // PAGE_MAX.
              vcAppStore app_store = JSONObjectLocal.JSON2vcAppProfile(jsobject);
              if (app_store != null) results.add(app_store);

            }// loop of array (result)

          }

          // ------------------------------------------------------------------
          // EXTRACT PAGINATION INFO FROM RESULT
          // ------------------------------------------------------------------
          GLOBAL_SESSION.connection.PAGE_NUM =
              (!Utils.JSON_String(_json, "PAGE").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE")) : 0);
          GLOBAL_SESSION.connection.PAGE_MAX =
              (!Utils.JSON_String(_json, "PAGE_MAX").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE_MAX")) : 0);
          GLOBAL_SESSION.connection.TOTAL_RECORDS =
              (!Utils.JSON_String(_json, "TOTAL_RECORDS").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_RECORDS"))
                  : 0);
          GLOBAL_SESSION.connection.TOTAL_PAGES =
              (!Utils.JSON_String(_json, "TOTAL_PAGES").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_PAGES"))
                  : 0);

        }

        // --------------------------------------------------------------------
        // EXTRACT INFO FROM RESULT
        // --------------------------------------------------------------------
        GLOBAL_SESSION.connection.SetGlobals(_json);

      } else {
        // On a null reply the base url is quoted, followed by FailedResultTips.
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage.append(
            "MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(url).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
        return results;
      }

    } catch (Exception e) {
      // Partial rows survive here too.
      Log.e("WEBUTIL", "error", e);
      GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
      GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
          .append(e.getMessage())
          .append("</b>");
      return results;
    }

    return results;
  }

  /**
   * Same flow as SearchAppProfiles, keyed by a customer number string. It is sent as "customerno",
   * a different key from the numeric "customerid" used there.
   */
  public static List<vcAppStore> SearchAppProfilesByCustNo(final String keyword, final String cust_no, final int page_num, final int page_max, final boolean pagination, final boolean reset) {

    int page = page_num;
    boolean mem_reset = reset;
    final List<vcAppStore> results = new ArrayList<vcAppStore>();
    GLOBAL_SESSION.connection.ResetGlobals();

    String url = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

    try {

      if (GLOBAL_SESSION.CURRENT_APPID.isEmpty()
          || GLOBAL_SESSION.CURRENT_MODULE.isEmpty()) {
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage
            .append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
        return results;
      }

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 1 : CONFIGURE THE API URL
      // ----------------------------------------------------------------------
      String apiurl = url + "/V1/GET-APPSTORE/";

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 2 : CONFIGURE THE REQUEST PARAMETERS
      // ----------------------------------------------------------------------
      ListMultimap<String, String> urlparams = ArrayListMultimap.create();
      urlparams.put("action", "PROFILE");
      urlparams.put("keyword", keyword);
      // The customer number is sent as given, without conversion.
      urlparams.put("customerno", cust_no);
      urlparams.put("page", String.valueOf(page));
      urlparams.put("pagemax", String.valueOf(page_max));
      urlparams.put("pagination", pagination ? "Y" : "N");
      // mem-reset is omitted unless reset is true.
      if (mem_reset) urlparams.put("mem-reset", "Y");
      urlparams.put("module", GLOBAL_SESSION.CURRENT_MODULE);
      urlparams.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);

      urlparams =
          GLOBAL_SESSION.connection.AddGlobalParams(urlparams, true);

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 3 : CONFIGURE THE REQUEST DATA
      // ----------------------------------------------------------------------
      JSONObject data = GLOBAL_SESSION.connection.getMainPostObject();

      // ----------------------------------------------------------------------
      // CALL THE REST API
      //
      // - STEP 4 : ACCESS THE REST SERVICE
      // ----------------------------------------------------------------------
      JSONObject _json =
          GLOBAL_SESSION.connection.HttpRequestJSON(apiurl, urlparams,
              data.toString());


      if (_json != null) {

        // Any code other than "0" is a failure. A missing CODE key throws into the catch.
        if (!_json.getString("CODE").equalsIgnoreCase("0")) {

          // ==================================================================
          // HTTP REQUEST STATUS - NOT SUCCESSFUL
          // ==================================================================
          if (!_json.getString("MESSAGE").isEmpty()) {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
                .append(_json.getString("MESSAGE")).append("</b>");
          } else {
            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>")
                .append(_json.getString("CODE")).append("</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append(
                "MESSAGE: <b>[CLOUD] Failed To Get Message!!</b>");
          }

        } else {

          // ==================================================================
          // HTTP REQUEST STATUS - SUCCESSFUL
          // ==================================================================
          if (_json.get("RESULT") instanceof JSONArray) {

            JSONArray jsoInfo = _json.getJSONArray("RESULT");
            for (int i = 0; i < jsoInfo.length(); i++) {

              JSONObject jsobject = jsoInfo.getJSONObject(i);
              if (jsobject == null) continue;

              // Rows the mapper turns into null are skipped.
              vcAppStore app_store = JSONObjectLocal.JSON2vcAppProfile(jsobject);
              if (app_store != null) results.add(app_store);

            }// loop of array (result)

          }

          // ------------------------------------------------------------------
          // EXTRACT PAGINATION INFO FROM RESULT
          // ------------------------------------------------------------------
          GLOBAL_SESSION.connection.PAGE_NUM =
              (!Utils.JSON_String(_json, "PAGE").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE")) : 0);
          GLOBAL_SESSION.connection.PAGE_MAX =
              (!Utils.JSON_String(_json, "PAGE_MAX").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "PAGE_MAX")) : 0);
          GLOBAL_SESSION.connection.TOTAL_RECORDS =
              (!Utils.JSON_String(_json, "TOTAL_RECORDS").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_RECORDS"))
                  : 0);
          GLOBAL_SESSION.connection.TOTAL_PAGES =
              (!Utils.JSON_String(_json, "TOTAL_PAGES").isEmpty() ? Utils
                  .String2Int(Utils.JSON_String(_json, "TOTAL_PAGES"))
                  : 0);

        }

        // --------------------------------------------------------------------
        // EXTRACT INFO FROM RESULT
        // --------------------------------------------------------------------
        GLOBAL_SESSION.connection.SetGlobals(_json);

      } else {
        // A null reply skips SetGlobals and the paging fields.
        GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
        GLOBAL_SESSION.connection.ErrorMessage.append(
            "MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(url).append(")!!</b>").append(GLOBAL_SESSION.connection.FailedResultTips);
        return results;
      }

    } catch (Exception e) {
      // The catch returns the rows gathered so far along with X-0013.
      Log.e("WEBUTIL", "error", e);
      GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
      GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>")
          .append(e.getMessage())
          .append("</b>");
      return results;
    }

    return results;
  }

}
