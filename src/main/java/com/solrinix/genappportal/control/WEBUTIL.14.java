package com.solrinix.genappportal.control;
import android.util.SparseArray;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.solrinix.genappportal.model.SysRabbitMQMaster;
import com.solrinix.genappportal.model.SysServiceMaster;
import com.solrinix.genappportal.model.vcGenChatShops;
import com.solrinix.genappportal.model.vcShopGroups;
import com.solrinix.genesis_core.control.GLOBAL_SESSION;
import com.solrinix.genesis_core.control.Utils;
import org.json.JSONObject;

//Cloud API helpers; each returns a result set keyed 0 = code, 1 = message, 2 and up = extra values.
public class WEBUTIL {
    /**
     * Asks the cloud to drop a database blacklist entry by id. On success only the code and
     * message slots are filled.
     */
    public static SparseArray<String> RemoveDBBlacklist(int id) {
        final SparseArray<String> RESULT = new SparseArray<>();
        RESULT.put(0, "X-000");
        RESULT.put(1, "Failed To Connect");
        // Slot 2 is seeded here so it still exists, as an empty string, on the success path, which
        // writes only slots 0 and 1.
        RESULT.put(2, "");

        // This runs outside the try, so anything it throws goes to the caller instead of becoming
        // an X-0013 result.
        GLOBAL_SESSION.connection.ResetGlobals();

        String ApiHost;
        // The base address is built from the session at call time, so a change to the protocol or
        // host takes effect on the next call.
        ApiHost = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try
        {
            // This is checked before any request, so a missing app id or module costs no network
            // call. A null field throws here and ends as X-0013.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                RESULT.put(0, "X-APP");
                RESULT.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                RESULT.put(2, "");
                return RESULT;
            }

            // One PUT-APPSTORE endpoint serves several save and remove calls, and the action
            // parameter picks the operation.
            String theUrl = ApiHost + "/V1/PUT-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "REMOVE_DB_BLACKLIST");
            params.put("id", String.valueOf(id));
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            // The map returned by AddGlobalParams is the one sent, so the reassignment is needed.
            // An ArrayListMultimap keeps a repeated key as separate values rather than replacing
            // the first.
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            // The request carries both the parameter map and the main post object as a JSON
            // string. A null return means no usable reply and is reported as X-NULL.
            final JSONObject jObjectResult = GLOBAL_SESSION.connection.HttpRequestJSON(theUrl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (jObjectResult != null)
            {
                // CODE must be exactly "0", ignoring case, to count as success. getString throws
                // if CODE is absent, and that lands in the catch as X-0013, not in the failure
                // branch below.
                if (jObjectResult.getString("CODE").equalsIgnoreCase("0"))
                {
                    RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                    RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                }
                else
                {
                    // getString throws when MESSAGE is absent, so only a present but empty MESSAGE
                    // reaches the fallback text. The server's CODE is kept either way.
                    if (!jObjectResult.getString("MESSAGE").isEmpty())
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                        RESULT.put(2, "");
                    }
                    else
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, "[CLOUD] Failed To Get Message!!");
                        RESULT.put(2, "");
                    }
                }
            }
            else
            {
                RESULT.put(0, "X-NULL");
                // The message shows only the host and the /V1 prefix, not the full endpoint,
                // followed by the connection's failure tips.
                RESULT.put(1, "Sorry, Failed To Get Result From Server(" + ApiHost + "/V1" + ")!!" + GLOBAL_SESSION.connection.FailedResultTips);
                RESULT.put(2, "");
            }
        }
        catch (Exception eSave)
        {
            RESULT.put(0, "X-0013");
            // getMessage() may be null, so slot 1 can hold null for exceptions raised without a
            // message.
            RESULT.put(1, eSave.getMessage());
            RESULT.put(2, "");
        }
        return RESULT;
    }

    /**
     * Looks up a shop by its shop-to-shop code and group for the given app id. Unlike the
     * PUT-APPSTORE calls, it does not require a session app id or module, so an empty
     * CURRENT_MODULE is sent as it is.
     */
    public static SparseArray<String> CheckShopInfo(String client_s2scode, String client_group, String appid)
    {
        final SparseArray<String> RESULT = new SparseArray<>();
        RESULT.put(0, "X-000");
        RESULT.put(1, "Failed To Connect");
        RESULT.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String ApiHost;
        ApiHost = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try
        {
            // Shop checks and shop setup share this LOCAL-AUTH endpoint and differ only in the
            // action parameter.
            String theUrl = ApiHost + "/V1/LOCAL-AUTH/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SHOP_CHECK");
            // Both codes are sent upper-cased, so the caller's casing does not matter. A null
            // argument throws here and ends as X-0013.
            params.put("client_s2scode", client_s2scode.toUpperCase());
            params.put("client_group", client_group.toUpperCase());
            params.put("appid", appid);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            final JSONObject jObjectResult = GLOBAL_SESSION.connection.HttpRequestJSON(theUrl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (jObjectResult != null)
            {
                if (jObjectResult.getString("CODE").equalsIgnoreCase("0"))
                {
                    RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                    RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                    // On success, slots 2 to 8 hold the shop fields in this fixed order. Callers
                    // read them by index, so the order must not change.
                    RESULT.put(2, Utils.JSON_String(jObjectResult, "SHOP_NAME"));
                    RESULT.put(3, Utils.JSON_String(jObjectResult, "SHOP_CODE"));
                    RESULT.put(4, Utils.JSON_String(jObjectResult, "SHOP_ID"));
                    RESULT.put(5, Utils.JSON_String(jObjectResult, "SHOP_PHONE"));
                    RESULT.put(6, Utils.JSON_String(jObjectResult, "SHOP_EMAIL"));
                    RESULT.put(7, Utils.JSON_String(jObjectResult, "SHOP_ADDRESS"));
                    RESULT.put(8, Utils.JSON_String(jObjectResult, "SHOP_OWNER"));
                }
                else
                {
                    if (!jObjectResult.getString("MESSAGE").isEmpty())
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                        RESULT.put(2, "");
                    }
                    else
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, "[CLOUD] Failed To Get Message!!");
                        RESULT.put(2, "");
                    }
                }
            }
            else
            {
                RESULT.put(0, "X-NULL");
                RESULT.put(1, "Sorry, Failed To Get Result From Server(" + ApiHost + "/V1" + ")!!" + GLOBAL_SESSION.connection.FailedResultTips);
                RESULT.put(2, "");
            }
        }
        catch (Exception eSave)
        {
            RESULT.put(0, "X-0013");
            RESULT.put(1, eSave.getMessage());
            RESULT.put(2, "");
        }
        return RESULT;
    }

    /**
     * Uses the same endpoint and inputs as CheckShopInfo, but with action SETUP, so the shop is
     * created rather than only checked. No session app id or module is required.
     */
    public static SparseArray<String> CreateShopUsingAPI(String client_s2scode, String client_group, String appid)
    {
        final SparseArray<String> RESULT = new SparseArray<>();
        RESULT.put(0, "X-000");
        RESULT.put(1, "Failed To Connect");
        RESULT.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String ApiHost;
        ApiHost = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;

        try
        {

            String theUrl = ApiHost + "/V1/LOCAL-AUTH/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SETUP");
            // Upper-cased as in CheckShopInfo, so the same shop is addressed whichever casing the
            // caller used.
            params.put("client_s2scode", client_s2scode.toUpperCase());
            params.put("client_group", client_group.toUpperCase());
            params.put("appid", appid);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            final JSONObject jObjectResult = GLOBAL_SESSION.connection.HttpRequestJSON(theUrl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (jObjectResult != null)
            {
                if (jObjectResult.getString("CODE").equalsIgnoreCase("0"))
                {
                    RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                    RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                    // On success, slots 2 to 8 carry CLIENT, SHOP_CODE, NAME, PROFILE_GROUP,
                    // QUEUE, CO and BRANCH in that order. Failure results set only slots 0 to 2.
                    RESULT.put(2, Utils.JSON_String(jObjectResult, "CLIENT"));
                    RESULT.put(3, Utils.JSON_String(jObjectResult, "SHOP_CODE"));
                    RESULT.put(4, Utils.JSON_String(jObjectResult, "NAME"));
                    RESULT.put(5, Utils.JSON_String(jObjectResult, "PROFILE_GROUP"));
                    RESULT.put(6, Utils.JSON_String(jObjectResult, "QUEUE"));
                    RESULT.put(7, Utils.JSON_String(jObjectResult, "CO"));
                    RESULT.put(8, Utils.JSON_String(jObjectResult, "BRANCH"));
                }
                else
                {
                    if (!jObjectResult.getString("MESSAGE").isEmpty())
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                        RESULT.put(2, "");
                    }
                    else
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, "[CLOUD] Failed To Get Message!!");
                        RESULT.put(2, "");
                    }
                }
            }
            else
            {
                RESULT.put(0, "X-NULL");
                RESULT.put(1, "Sorry, Failed To Get Result From Server(" + ApiHost + "/V1" + ")!!" + GLOBAL_SESSION.connection.FailedResultTips);
                RESULT.put(2, "");
            }
        }
        catch (Exception eSave)
        {
            RESULT.put(0, "X-0013");
            RESULT.put(1, eSave.getMessage());
            RESULT.put(2, "");
        }
        return RESULT;
    }

    /**
     * Sends every vcShopGroups field under its own parameter name. The description goes out as
     * "name".
     */
    public static SparseArray<String> SaveShopGroup(vcShopGroups vShopGroup)
    {
        final SparseArray<String> RESULT = new SparseArray<>();
        RESULT.put(0, "X-000");
        RESULT.put(1, "Failed To Connect");
        RESULT.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String ApiHost;
        ApiHost = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try
        {
            // Same precondition as RemoveDBBlacklist: without an app id and module, X-APP is
            // returned and nothing is sent.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                RESULT.put(0, "X-APP");
                RESULT.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                RESULT.put(2, "");
                return RESULT;
            }

            String theUrl = ApiHost + "/V1/PUT-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_SHOPGROUP");
            params.put("queue", vShopGroup.QUEUE);
            params.put("template_co", vShopGroup.TEMPLATE_CO);
            params.put("template_branch", vShopGroup.TEMPLATE_BRANCH);
            params.put("custno", vShopGroup.CUSTOMER_NUMBER);
            params.put("globalcustno", vShopGroup.GLOBAL_CUSTOMER_NUMBER);
            params.put("name", vShopGroup.DESCRIPTION);
            params.put("api_enrollment", vShopGroup.API_ENROLLMENT);
            params.put("auto_register", vShopGroup.AUTO_REGISTER);
            params.put("group", vShopGroup.GROUP);
            params.put("use_shop2shop_info", vShopGroup.USE_SHOP2SHOP_INFO);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            final JSONObject jObjectResult = GLOBAL_SESSION.connection.HttpRequestJSON(theUrl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (jObjectResult != null)
            {
                // Response handling matches RemoveDBBlacklist. Success fills slots 0 and 1, and
                // slot 2 stays the seeded empty string.
                if (jObjectResult.getString("CODE").equalsIgnoreCase("0"))
                {
                    RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                    RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                }
                else
                {
                    if (!jObjectResult.getString("MESSAGE").isEmpty())
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                        RESULT.put(2, "");
                    }
                    else
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, "[CLOUD] Failed To Get Message!!");
                        RESULT.put(2, "");
                    }
                }
            }
            else
            {
                RESULT.put(0, "X-NULL");
                RESULT.put(1, "Sorry, Failed To Get Result From Server(" + ApiHost + "/V1" + ")!!" + GLOBAL_SESSION.connection.FailedResultTips);
                RESULT.put(2, "");
            }
        }
        catch (Exception eSave)
        {
            RESULT.put(0, "X-0013");
            RESULT.put(1, eSave.getMessage());
            RESULT.put(2, "");
        }
        return RESULT;
    }

    /**
     * Sends the full queue definition, including its login, token client values and default
     * service URLs, under action SAVE_QUEUE.
     */
    public static SparseArray<String> SaveQueue(SysRabbitMQMaster vQueue)
    {
        final SparseArray<String> RESULT = new SparseArray<>();
        RESULT.put(0, "X-000");
        RESULT.put(1, "Failed To Connect");
        RESULT.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String ApiHost;
        ApiHost = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try
        {
            // Same precondition as the other PUT-APPSTORE calls. The queue record is not read if
            // the session check fails.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                RESULT.put(0, "X-APP");
                RESULT.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                RESULT.put(2, "");
                return RESULT;
            }

            String theUrl = ApiHost + "/V1/PUT-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_QUEUE");
            params.put("code", vQueue.CODE);
            params.put("name", vQueue.NAME);
            params.put("host", vQueue.HOST);
            // The port is turned into text because every parameter value in the map is a string.
            params.put("port", String.valueOf(vQueue.PORT));
            params.put("que_username", vQueue.USERNAME);
            params.put("que_password", vQueue.PASSWORD);
            params.put("consumer_tag", vQueue.CONSUMER_TAG);
            params.put("vhost", vQueue.VHOST);
            params.put("service_name", vQueue.SERVICE_NAME);
            params.put("payment_card_url", vQueue.DEF_Payment_Card_URL);
            params.put("payment_url", vQueue.DEF_Payment_URL);
            params.put("vas_url", vQueue.DEF_VAS_URL);
            params.put("vas_key", vQueue.DEF_VAS_API_Key);
            params.put("token_url", vQueue.DEF_Token_URL);
            params.put("que_client_id", vQueue.DEF_Token_Client_ID);
            params.put("que_client_secret", vQueue.DEF_Token_Client_Secret);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            final JSONObject jObjectResult = GLOBAL_SESSION.connection.HttpRequestJSON(theUrl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (jObjectResult != null)
            {
                if (jObjectResult.getString("CODE").equalsIgnoreCase("0"))
                {
                    RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                    RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                }
                else
                {
                    if (!jObjectResult.getString("MESSAGE").isEmpty())
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                        RESULT.put(2, "");
                    }
                    else
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, "[CLOUD] Failed To Get Message!!");
                        RESULT.put(2, "");
                    }
                }
            }
            else
            {
                RESULT.put(0, "X-NULL");
                RESULT.put(1, "Sorry, Failed To Get Result From Server(" + ApiHost + "/V1" + ")!!" + GLOBAL_SESSION.connection.FailedResultTips);
                RESULT.put(2, "");
            }
        }
        catch (Exception eSave)
        {
            RESULT.put(0, "X-0013");
            RESULT.put(1, eSave.getMessage());
            RESULT.put(2, "");
        }
        return RESULT;
    }

    /**
     * Only SERVICE_NAME is taken from the master record. It is sent as "name".
     */
    public static SparseArray<String> SaveServiceMaster(SysServiceMaster vServiceMaster)
    {
        final SparseArray<String> RESULT = new SparseArray<>();
        RESULT.put(0, "X-000");
        RESULT.put(1, "Failed To Connect");
        RESULT.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String ApiHost;
        ApiHost = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try
        {
            // Same precondition as the other PUT-APPSTORE calls, checked before the service record
            // is read.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                RESULT.put(0, "X-APP");
                RESULT.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                RESULT.put(2, "");
                return RESULT;
            }

            String theUrl = ApiHost + "/V1/PUT-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_SERVICE_MASTER");
            params.put("name", vServiceMaster.SERVICE_NAME);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            final JSONObject jObjectResult = GLOBAL_SESSION.connection.HttpRequestJSON(theUrl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (jObjectResult != null)
            {
                if (jObjectResult.getString("CODE").equalsIgnoreCase("0"))
                {
                    RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                    RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                }
                else
                {
                    if (!jObjectResult.getString("MESSAGE").isEmpty())
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                        RESULT.put(2, "");
                    }
                    else
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, "[CLOUD] Failed To Get Message!!");
                        RESULT.put(2, "");
                    }
                }
            }
            else
            {
                RESULT.put(0, "X-NULL");
                RESULT.put(1, "Sorry, Failed To Get Result From Server(" + ApiHost + "/V1" + ")!!" + GLOBAL_SESSION.connection.FailedResultTips);
                RESULT.put(2, "");
            }
        }
        catch (Exception eSave)
        {
            RESULT.put(0, "X-0013");
            RESULT.put(1, eSave.getMessage());
            RESULT.put(2, "");
        }
        return RESULT;
    }

    /**
     * Only the shop's code and name are taken from the record.
     */
    public static SparseArray<String> SaveGenChatShop(vcGenChatShops vShop)
    {
        final SparseArray<String> RESULT = new SparseArray<>();
        RESULT.put(0, "X-000");
        RESULT.put(1, "Failed To Connect");
        RESULT.put(2, "");

        GLOBAL_SESSION.connection.ResetGlobals();

        String ApiHost;
        ApiHost = GLOBAL_SESSION.HTTP_PROTOCOL + GLOBAL_SESSION.CLOUDHOST;
        try
        {
            // Same precondition as the other PUT-APPSTORE calls, checked before the shop record is
            // read.
            if (GLOBAL_SESSION.CURRENT_APPID.isEmpty() || GLOBAL_SESSION.CURRENT_MODULE.isEmpty())
            {
                RESULT.put(0, "X-APP");
                RESULT.put(1, "Sorry, GLOBAL_SESSION.CURRENT_APPID is Missing!!");
                RESULT.put(2, "");
                return RESULT;
            }

            String theUrl = ApiHost + "/V1/PUT-APPSTORE/";

            ListMultimap<String, String> params = ArrayListMultimap.create();
            params.put("action", "SAVE_GENCHATSHOP");
            params.put("code", vShop.CODE);
            params.put("name", vShop.NAME);
            params.put("module", GLOBAL_SESSION.CURRENT_MODULE);
            params.put("usercode", GLOBAL_SESSION.CURRENT_USERCODE);
            params = GLOBAL_SESSION.connection.AddGlobalParams(params, true);
            final JSONObject jObjectResult = GLOBAL_SESSION.connection.HttpRequestJSON(theUrl, params, GLOBAL_SESSION.connection.getMainPostObject().toString());
            if (jObjectResult != null)
            {
                // Success needs CODE "0" as in the other calls, and only slots 0 and 1 are
                // overwritten.
                if (jObjectResult.getString("CODE").equalsIgnoreCase("0"))
                {
                    RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                    RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                }
                else
                {
                    if (!jObjectResult.getString("MESSAGE").isEmpty())
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, Utils.JSON_String(jObjectResult, "MESSAGE"));
                        RESULT.put(2, "");
                    }
                    else
                    {
                        RESULT.put(0, Utils.JSON_String(jObjectResult, "CODE"));
                        RESULT.put(1, "[CLOUD] Failed To Get Message!!");
                        RESULT.put(2, "");
                    }
                }
            }
            else
            {
                RESULT.put(0, "X-NULL");
                RESULT.put(1, "Sorry, Failed To Get Result From Server(" + ApiHost + "/V1" + ")!!" + GLOBAL_SESSION.connection.FailedResultTips);
                RESULT.put(2, "");
            }
        }
        catch (Exception eSave)
        {
            RESULT.put(0, "X-0013");
            RESULT.put(1, eSave.getMessage());
            RESULT.put(2, "");
        }
        return RESULT;
    }
}
