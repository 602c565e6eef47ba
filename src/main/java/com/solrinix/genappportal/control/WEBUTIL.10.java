package com.solrinix.genappportal.control;

import android.util.Log;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static request helpers for the Shop2Shop endpoint. All of them read and write the shared
 * GLOBAL_SESSION.connection state, so ErrorMessage and the page counters describe only the most
 * recent call.
 */
public class WEBUTIL
{
    /**
     * Requests one page of GET-ERRORS records. The returned list is never null. It is empty on
     * every failure path, and the cause is then appended to connection.ErrorMessage as HTML (CODE
     * and MESSAGE lines with <b> and <br>). Callers must check ErrorMessage to tell "no matches"
     * from "failed", not the list size.
     */
    public static List<JSONObject> SearchRabbitErrors(String keyword, int page, int pageMax, boolean usePagination,
                                boolean reset)
    {
        // The list starts empty and only gains rows on a CODE "0" reply. The reset below runs
        // outside the try and before the App-ID check, so it happens on every call, and an
        // exception from it reaches the caller instead of being reported.
        List<JSONObject> listJSON = new ArrayList<JSONObject>();
        //RESET
        GLOBAL_SESSION.connection.ResetGlobals();
        // Built before the try so the X-NULL message can name the host that returned nothing.
        String ServerURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

        try
        {
            // Both App-ID and module must be non-empty, otherwise no request is sent and X-APP is
            // reported. A null value throws here and is reported as X-0013 instead.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            } else
            {
                String requestURL = ServerURL + "/V1/Shop2Shop/";

                //Add Params
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "GET-ERRORS");
                params.put("keyword", keyword);
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pageMax));
                params.put("pagination", (usePagination) ? "Y" : "N");
                // mem-reset is only sent when requested. A false reset omits the key rather than
                // sending "N".
                if (reset)
                {
                    params.put("mem-reset", "Y");
                }
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                // params is reassigned to the returned multimap, so whatever AddGlobalParams
                // returns is what gets sent.
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);

                JSONObject postData = GLOBAL_SESSION.connection.getMainPostObject();

                // A null result means no usable reply. It is reported as X-NULL with
                // FailedResultTips appended, and SetGlobals is not called.
                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, postData.toString());
                // Any CODE other than "0", compared ignoring case, is a server-side error.
                // getString throws JSONException when CODE, or on the error path MESSAGE, is
                // absent, and that also ends in X-0013.
                if (result != null)
                {
                    //Set Result That sent from Server
                    if (!result.getString("CODE").equalsIgnoreCase("0"))
                    {
                        // An empty MESSAGE is replaced by a fixed cloud placeholder so the user
                        // still sees text after the code.
                        if (!result.getString("MESSAGE").isEmpty())
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!</b>");
                        }
                    } else
                    {
                        // A RESULT that is not an array leaves the list empty but still counts as
                        // success. A reply with no RESULT key throws from get() and ends in the
                        // X-0013 branch, so the pagination counters and SetGlobals are skipped for
                        // it.
                        if (result.get("RESULT") instanceof JSONArray)
                        {
                            JSONArray jArray = result.getJSONArray("RESULT");
                            // Rows are kept in the order the server sent them.
                            for (int i = 0; i < jArray.length(); i++)
                            {
                                JSONObject jsonObject = jArray.getJSONObject(i);
                                if (jsonObject != null)
                                {
                                    listJSON.add(jsonObject);
                                }
                            }
                        }
                        //Pagination
                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
                        // Each counter falls back to 0 when the reply's value is empty. For
                        // example, "PAGE_MAX":"20" gives 20 and "PAGE_MAX":"" gives 0. PAGE_NUM
                        // above follows the same rule, and TOTAL_RECORDS and TOTAL_PAGES below do
                        // too.
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
                    }
                    // Runs for both success and server-error replies, after the pagination
                    // counters are stored. It is skipped only for a null reply or an exception.
                    GLOBAL_SESSION.connection.SetGlobals(result);
                } else
                {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>");
                    GLOBAL_SESSION.connection.ErrorMessage.append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
        } catch (Exception ex)
        {
            // Any exception inside the try, including a missing key or a non-object array element
            // in the reply, is logged and reported as X-0013 with the exception message. The list
            // is still returned and may hold the rows added before the throw, so it can be
            // partial.
            Log.e("WEBUTIL", "error", ex);

            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return listJSON;
    }

    /**
     * Same flow as SearchRabbitErrors with action GET-SHOPS. It returns an empty list plus an
     * ErrorMessage entry on failure.
     */
    public static List<JSONObject> SearchRabbitShops(String keyword,
                                                        int page, int pageMax, boolean usePagination,
                                                        boolean reset)
    {
        List<JSONObject> listJSON = new ArrayList<JSONObject>();
        //RESET
        GLOBAL_SESSION.connection.ResetGlobals();
        String ServerURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

        try
        {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            } else
            {
                String requestURL = ServerURL + "/V1/Shop2Shop/";

                //Add Params
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "GET-SHOPS");
                params.put("keyword", keyword);
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pageMax));
                params.put("pagination", (usePagination) ? "Y" : "N");

                if (reset)
                {
                    params.put("mem-reset", "Y");
                }
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);

                JSONObject postData = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, postData.toString());
                if (result != null)
                {
                    //Set Result That sent from Server
                    if (!result.getString("CODE").equalsIgnoreCase("0"))
                    {
                        if (!result.getString("MESSAGE").isEmpty())
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!</b>");
                        }
                    } else
                    {
                        // As above, a reply without a RESULT key throws and is reported as X-0013,
                        // skipping the pagination counters and SetGlobals.
                        if (result.get("RESULT") instanceof JSONArray)
                        {
                            JSONArray jArray = result.getJSONArray("RESULT");
                            for (int i = 0; i < jArray.length(); i++)
                            {
                                JSONObject jsonObject = jArray.getJSONObject(i);
                                if (jsonObject != null)
                                {
                                    listJSON.add(jsonObject);
                                }
                            }
                        }
                        //Pagination
                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
                    }
                    GLOBAL_SESSION.connection.SetGlobals(result);
                } else
                {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>");
                    GLOBAL_SESSION.connection.ErrorMessage.append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
        } catch (Exception ex)
        {
            Log.e("WEBUTIL", "error", ex);

            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return listJSON;
    }

    /**
     * Same flow as SearchRabbitErrors with action GET-MESSAGES, narrowed by the queue parameter.
     */
    public static List<JSONObject> SearchRabbitMessages(String queueName, String keyword,
                                                    int page, int pageMax, boolean usePagination,
                                                    boolean reset)
    {
        List<JSONObject> listJSON = new ArrayList<JSONObject>();
        //RESET
        GLOBAL_SESSION.connection.ResetGlobals();
        String ServerURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

        try
        {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            } else
            {
                String requestURL = ServerURL + "/V1/Shop2Shop/";

                //Add Params
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "GET-MESSAGES");
                // queueName is sent as given, and no empty check is done for it here.
                params.put("queue", queueName);
                params.put("keyword", keyword);
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pageMax));
                params.put("pagination", (usePagination) ? "Y" : "N");

                if (reset)
                {
                    params.put("mem-reset", "Y");
                }
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);

                JSONObject postData = GLOBAL_SESSION.connection.getMainPostObject();
                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, postData.toString());
                if (result != null)
                {
                    //Set Result That sent from Server
                    if (!result.getString("CODE").equalsIgnoreCase("0"))
                    {
                        if (!result.getString("MESSAGE").isEmpty())
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!</b>");
                        }
                    } else
                    {
                        if (result.get("RESULT") instanceof JSONArray)
                        {
                            JSONArray jArray = result.getJSONArray("RESULT");
                            for (int i = 0; i < jArray.length(); i++)
                            {
                                JSONObject jsonObject = jArray.getJSONObject(i);
                                if (jsonObject != null)
                                {
                                    listJSON.add(jsonObject);
                                }
                            }
                        }
                        //Pagination
                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
                    }
                    GLOBAL_SESSION.connection.SetGlobals(result);
                } else
                {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>");
                    GLOBAL_SESSION.connection.ErrorMessage.append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
        } catch (Exception ex)
        {
            Log.e("WEBUTIL", "error", ex);

            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return listJSON;
    }

    /**
     * Same flow as SearchRabbitErrors with action GET-PAYMENTS, where shopCode is sent as
     * "shopcode".
     */
    public static List<JSONObject> SearchRabbitPayments(String keyword, String shopCode,
                                                    int page, int pageMax, boolean usePagination,
                                                    boolean reset)
    {
        List<JSONObject> listJSON = new ArrayList<JSONObject>();
        //RESET
        GLOBAL_SESSION.connection.ResetGlobals();
        String ServerURL = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

        try
        {
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-APP</b><br>");
                GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, App-ID is Missing!!</b>");
            } else
            {
                String requestURL = ServerURL + "/V1/Shop2Shop/";

                //Add Params
                ListMultimap<String, String> params = ArrayListMultimap.create();
                params.put("action", "GET-PAYMENTS");
                params.put("keyword", keyword);
                // shopCode is sent as given, and no empty check is done for it here.
                params.put("shopcode", shopCode);
                params.put("page", String.valueOf(page));
                params.put("pagemax", String.valueOf(pageMax));
                params.put("pagination", (usePagination) ? "Y" : "N");

                if (reset)
                {
                    params.put("mem-reset", "Y");
                }
                params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
                params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
                params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);

                JSONObject postData = GLOBAL_SESSION.connection.getMainPostObject();
                // A null reply is reported as X-NULL, and the list stays empty.
                JSONObject result = GLOBAL_SESSION.connection.HttpRequestJSON(requestURL, params, postData.toString());
                if (result != null)
                {
                    //Set Result That sent from Server
                    if (!result.getString("CODE").equalsIgnoreCase("0"))
                    {
                        if (!result.getString("MESSAGE").isEmpty())
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(result.getString("MESSAGE")).append("</b>");
                        } else
                        {
                            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>").append(result.getString("CODE")).append("</b><br>");
                            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append("[CLOUD] Failed To Get Message!!</b>");
                        }
                    } else
                    {
                        if (result.get("RESULT") instanceof JSONArray)
                        {
                            JSONArray jArray = result.getJSONArray("RESULT");
                            for (int i = 0; i < jArray.length(); i++)
                            {
                                JSONObject jsonObject = jArray.getJSONObject(i);
                                if (jsonObject != null)
                                {
                                    listJSON.add(jsonObject);
                                }
                            }
                        }
                        //Pagination
                        GLOBAL_SESSION.connection.PAGE_NUM = (!Utils.JSON_String(result, "PAGE").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE")) : 0;
                        GLOBAL_SESSION.connection.PAGE_MAX = (!Utils.JSON_String(result, "PAGE_MAX").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "PAGE_MAX")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_RECORDS = (!Utils.JSON_String(result, "TOTAL_RECORDS").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_RECORDS")) : 0;
                        GLOBAL_SESSION.connection.TOTAL_PAGES = (!Utils.JSON_String(result, "TOTAL_PAGES").isEmpty()) ? Utils.String2Int(Utils.JSON_String(result, "TOTAL_PAGES")) : 0;
                    }
                    GLOBAL_SESSION.connection.SetGlobals(result);
                } else
                {
                    GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-NULL</b><br>");
                    GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>Sorry, Failed To Get Result From Server(").append(ServerURL).append(")!!</b>");
                    GLOBAL_SESSION.connection.ErrorMessage.append(GLOBAL_SESSION.connection.FailedResultTips);
                }
            }
        } catch (Exception ex)
        {
            Log.e("WEBUTIL", "error", ex);

            GLOBAL_SESSION.connection.ErrorMessage.append("CODE: <b>X-0013</b><br>");
            GLOBAL_SESSION.connection.ErrorMessage.append("MESSAGE: <b>").append(ex.getMessage()).append("</b>");
        }

        return listJSON;
    }
}
