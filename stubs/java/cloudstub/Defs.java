/*
 * Part of a STAND-IN for the genAppPortal cloud server - not the real server.
 * The entity definitions that drive the generic engine in Store: one entry per listing, save and
 * remove action, keyed "KIND:ACTION" where KIND is the endpoint (see CloudServer.route):
 * GET = /V1/GET-APPSTORE/ (and /V2/GET-APPSTORE/SERVER_COMPANIES), S2S = /V1/Shop2Shop/,
 * PUBLIC = /V1/PUBLIC and /V1/V1/PUBLIC, PUT = /V1/PUT-APPSTORE/, TERM = /{ver}/LOCAL-TERMINAL-PUT/...
 * Actions that need more than a table (sign-in, shop check/setup, push, CMD) are in Actions.
 *
 * Spec notation (comma separated):
 *   filters  "param=COL"           equality, case-insensitive; a value "a,b" matches either
 *            "param=COL~"          equality, or the row's COL is empty
 *            "param>=COL" / "param<=COL"   numeric range bound
 *            "param=COL@tbl:M:V"   COL is one of the V values of rows of tbl whose M equals the value
 *            A filter is skipped when its value is "", "0", "ALL" or "*".
 *   keyword  columns searched (case-insensitive substring); "*" = every column
 *   join     "tbl.KEY=COL:SRC>DST|SRC"  copies columns of the tbl row whose KEY equals the row's COL
 *   sort     "COL" ascending, "-COL" descending
 *   map      "param=COL" (a trailing "?" stores a Y/N flag: Y/N kept, other text -> Y, empty -> N)
 *   keys     key columns of the upsert; "COL+" = numbered by the stand-in when 0/empty (RECID:
 *            0 = insert, other values must exist); "!COL" = update only (the row must exist)
 *   deflt    "COL=value" filled when the column is empty; always "COL=value" set on every save.
 *            Values $DATE, $NOW, $TIME expand to the current date / date-time / time.
 */
package cloudstub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Defs {
    interface Hook { List<com.google.gson.JsonObject> apply(Store s, List<com.google.gson.JsonObject> rows, Req r); }

    static final class Filter {
        String param, col, op, subTable, subMatch, subValue;
    }

    static final class Join {
        String table, key, col;
        String[][] copy;
    }

    static final class Def {
        final char type; // L = listing, S = save, R = remove
        final String table;
        Filter[] filters = {};
        String[] keyword = {}, sort = {}, required = {}, keys = {}, cascade;
        List<Join> joins = new ArrayList<>();
        String[][] map = {}, defaults = {}, always = {};
        String auto, message = "";
        boolean updateOnly;
        Hook hook;

        Def(char type, String table) { this.type = type; this.table = table; }

        Def req(String params) { required = split(params); return this; }
        Def sort(String cols) { sort = split(cols); return this; }
        Def deflt(String pairs) { defaults = pairs(pairs, "="); return this; }
        Def always(String pairs) { always = pairs(pairs, "="); return this; }
        Def msg(String text) { message = text; return this; }
        Def hook(Hook h) { hook = h; return this; }
        /** Remove only: also delete rows of tbl whose COL equals the removed row's SRC ("tbl.COL=SRC"). */
        Def cascade(String spec) { cascade = spec.split("[.=]"); return this; }

        Def join(String spec) {
            Join j = new Join();
            String[] a = spec.split("[.=:]", 4);
            j.table = a[0]; j.key = a[1]; j.col = a[2];
            String[] c = a[3].split("\\|");
            j.copy = new String[c.length][];
            for (int i = 0; i < c.length; i++) j.copy[i] = c[i].contains(">") ? c[i].split(">") : new String[]{c[i], c[i]};
            joins.add(j);
            return this;
        }
    }

    static final Map<String, Def> ALL = new HashMap<>();

    /** Listing over table with filters and keyword columns. */
    static Def L(String kind, String action, String table, String filters, String keyword) {
        Def d = add(kind, action, new Def('L', table));
        d.keyword = split(keyword);
        List<Filter> fs = new ArrayList<>();
        for (String spec : split(filters)) {
            Filter f = new Filter();
            int ge = spec.indexOf(">="), le = spec.indexOf("<="), eq = spec.indexOf('=');
            int at = ge > 0 ? ge : le > 0 ? le : eq;
            f.op = ge > 0 ? ">" : le > 0 ? "<" : "=";
            f.param = spec.substring(0, at);
            f.col = spec.substring(at + (f.op.equals("=") ? 1 : 2));
            if (f.col.endsWith("~")) { f.op = "~"; f.col = f.col.substring(0, f.col.length() - 1); }
            if (f.col.contains("@")) {
                String[] s = f.col.split("[@:]");
                f.op = "@"; f.col = s[0]; f.subTable = s[1]; f.subMatch = s[2]; f.subValue = s[3];
            }
            fs.add(f);
        }
        d.filters = fs.toArray(new Filter[0]);
        return d;
    }

    /** Save (insert or update) into table: param->column map and key columns. */
    static Def S(String kind, String action, String table, String map, String keys) {
        Def d = add(kind, action, new Def('S', table));
        d.map = pairs(map, "=");
        List<String> k = new ArrayList<>();
        for (String key : split(keys)) {
            if (key.startsWith("!")) { d.updateOnly = true; key = key.substring(1); }
            if (key.endsWith("+")) { key = key.substring(0, key.length() - 1); d.auto = key; }
            k.add(key);
        }
        d.keys = k.toArray(new String[0]);
        return d;
    }

    /** Remove the rows of table whose columns equal the (all required) params. */
    static Def R(String kind, String action, String table, String map) {
        Def d = add(kind, action, new Def('R', table));
        d.map = pairs(map, "=");
        d.required = new String[d.map.length];
        for (int i = 0; i < d.map.length; i++) d.required[i] = d.map[i][0];
        return d;
    }

    private static Def add(String kind, String action, Def d) {
        ALL.put(kind + ":" + action, d);
        return d;
    }

    static String[] split(String s) {
        return s == null || s.trim().isEmpty() ? new String[0] : s.trim().split("\\s*,\\s*");
    }

    private static String[][] pairs(String s, String sep) {
        String[] parts = split(s);
        String[][] out = new String[parts.length][];
        for (int i = 0; i < parts.length; i++) {
            String[] kv = parts[i].split(sep, 2);
            boolean flag = kv[1].endsWith("?");
            out[i] = new String[]{kv[0], flag ? kv[1].substring(0, kv[1].length() - 1) : kv[1], flag ? "?" : null};
        }
        return out;
    }

    private static final String SHOP_KEYWORD = "SHOPCODE,SHOPNAME,CUSTOMER_NUMBER,CO,BRANCH,PHONE,EMAIL,OWNER_NAME";
    private static final String SERVICE_STATE = "services.SERVICE_NAME=SERVICE_NAME:LAST_CONNECT_TIME|LAST_CONNECT_DEVICE|LAST_DISCONNECT_TIME|LAST_ERROR_MESSAGE";

    static {
        // ---- listings: /V1/GET-APPSTORE/ ----------------------------------------------------
        L("GET", "LICENSES", "licenses", "lictype=LICTYPE,dbid=DBID,customer=CUSTID,server=SERVERID", "LICKEY,LICTYPE,LICENSEID");
        L("GET", "SERVERS", "servers", "customer=CUSTID", "DESCRIPTION,OPERATINGSYSTEM,SERVERTYPE,NINJANAME,NINJASVRNAME");
        L("GET", "DATABASEMST", "databasemst", "customerno=CUSTNO,custid=CUSTID,server=SERVERID", "CUSTNO,DBNAME,REGNAME,REGLOCATION,SERIALNO");
        L("GET", "SHOPMASTER", "s2s_master", "group=GROUP", SHOP_KEYWORD);
        L("GET", "SHOPGROUPS", "shop_groups", "", "GROUP,DESCRIPTION,CUSTOMER_NUMBER,TEMPLATE_CO,QUEUE");
        L("GET", "SHOPDEVICE", "shop_devices", "group=SHOPGROUP,shopcode=SHOPCODE", "DEVICEID,DEVICENAME,SHOPCODE,LAST_USERCODE");
        L("GET", "SHOPTOKENS", "shop_tokens", "shopcode=SHOPCODE,status=STATUS,target_app=APPID,custid=CUSTOMER_NUMBER,"
                + "tokenid=TOKEN,shopgroup=SHOPCODE@s2s_master:GROUP:SHOPCODE", "DEVICENAME,DEVICEID,TOKEN,LAST_USERCODE,APPID,APPVERSION");
        L("GET", "BLACKLIST_IP", "blacklist_ip", "", "IP");
        L("GET", "BLACKLIST_DB", "blacklist_db", "", "DBHOST,DBNAME,DBUSER");
        L("GET", "BLACKLIST_DEVICE", "blacklist_device", "", "DEVICEID");
        L("GET", "QUEUEMASTER", "queues", "", "CODE,NAME,HOST,VHOST,SERVICE_NAME").join(SERVICE_STATE);
        L("GET", "SERVICEMASTER", "services", "", "SERVICE_NAME,LAST_CONNECT_DEVICE,LAST_ERROR_MESSAGE");
        L("GET", "SERVICEMASTER_LOG", "service_logs", "service=SERVICE_NAME,log_type=LOG_TYPE", "LOG_CODE,LOG_DATA,LOG_TYPE").sort("-RECID");
        L("GET", "S2SMASTER_LINKS", "s2s_master", "genchat=SHOPCODE@genchat_links:GENCHAT:SHOPCODE", SHOP_KEYWORD).req("genchat");
        L("GET", "GENCHAT_SHOPS", "genchat_shops", "", "CODE,NAME");
        L("GET", "GENCHAT_SHOPS_LINKS", "genchat_shops", "shopcode=CODE@genchat_links:SHOPCODE:GENCHAT", "CODE,NAME").req("shopcode");
        L("GET", "APP_NOTES", "app_notes", "app_id=APPID,app_ver=VERSION", "VERSION,NOTES").sort("-VERSION,LINENO");
        L("GET", "CUSTOMERS", "customers", "", "NAME,DEBACCOUNT,CUSTID");
        L("GET", "ERRORS", "error_log", "app=APPID,error_group=GROUP,client_id=CUSTID,status=STATUS",
                "ERRORCODE,ERRORTITLE,ERRORTEXT,DEVICEID,USERCODE,CUSTNAME,APPNAME").sort("-RECID")
                .join("error_codes.ERRORCODE=ERRORCODE:ERRORTITLE|ERRORSOLUTION")
                .join("apps.APPID=APPID:APPDESCRIPTION>APPNAME|VERSION>CURRENT_VERSION")
                .join("customers.CUSTID=CUSTID:NAME>CUSTNAME");
        L("GET", "ERROR_CODES", "error_codes", "", "ERRORCODE,ERRORTITLE,ERRORSOLUTION");
        L("GET", "APPS", "apps", "whitelabel=ISWHITELABEL,parent_appid=PARENTAPPID,main_appid=APPID", "APPID,APPDESCRIPTION")
                .hook(Actions::storeApps);
        L("GET", "PROFILE", "app_profiles", "app=APPID,status=STATUS,servercode=SERVERCODE,customerno=SERVERCODE,shop2shop=BRANCH,"
                + "customerid=SERVERCODE@databasemst:CUSTID:CUSTNO", "SERVERCODE,CO,BRANCH,LOCALSVR,DBNAME,APPID")
                .join("apps.APPID=APPID:APPDESCRIPTION");
        L("GET", "APPDEVICES", "app_devices", "co=CO,branch=BRANCH,customer=CUSTID,app=APPID", "CUSTNAME,APPDESCRIPTION,APPID,DEVICEID,COMMENTS,LASTUSER");
        L("GET", "MRJ_GROUPS", "mrj_groups", "", "GROUP,NAME");
        L("GET", "FAILED_DB_CONNECTIONS", "db_error_logs", "transdate=ERROR_DAY", "DBNAME,DBHOST,DBUSER");
        L("GET", "MRJ_LINKS", "mrj_links", "group=GROUP", "TITLE,DESCRIPTION,URL").sort("LINENO")
                .join("mrj_groups.GROUP=GROUP:NAME>GROUPNAME");
        // /V2/GET-APPSTORE/SERVER_COMPANIES (action taken from the path)
        L("GET", "SERVER_COMPANIES", "server_companies", "server_code=SERVER_CODE,def_app=APPID~", "CO,CONAME");

        // ---- listings: /V1/Shop2Shop/ and /V1/PUBLIC ------------------------------------------
        L("S2S", "GET-ERRORS", "rabbit_errors", "", "TYPE,PAYLOAD,STATUS").sort("-RECID");
        L("S2S", "GET-SHOPS", "rabbit_shops", "", "CODE,NAME,ORGID,CO,BRANCH");
        L("S2S", "GET-MESSAGES", "rabbit_messages", "queue=QUEUE_NAME", "PAYLOAD,STATUS,REFERENCE").sort("-RECID");
        L("S2S", "GET-PAYMENTS", "rabbit_payments", "shopcode=SHOPCODE", "TXANID,ORDERID,REFERENCE,STATUS,SHOPCODE,DEBITACCOUNT_NAME");
        L("S2S", "GET-PAY-TXAN", "rabbit_pay_txan", "shopcode=SHOPCODE,fromap>=AP,toap<=AP", "TXANID,DETAILS,REF1,REF2,REF3");
        L("S2S", "GET-WEBHOOKS", "rabbit_webhooks", "", "*");
        L("S2S", "GET-QUEUE-MASTER", "queues", "", "CODE,NAME,HOST,VHOST,SERVICE_NAME").join(SERVICE_STATE);
        L("PUBLIC", "GENAP", "genap", "", "*");

        // ---- saves and removes: /V1/PUT-APPSTORE/ ---------------------------------------------
        S("PUT", "SAVE_CLIENT", "customers", "customerid=CUSTID,name=NAME,debaccount=DEBACCOUNT,status=STATUS,"
                + "debitorder=DEBITORDER,billable=BILLABLE", "CUSTID+").req("name").msg("Client {name} saved");
        S("PUT", "SAVE_ERRORCODE", "error_codes", "code=ERRORCODE,title=ERRORTITLE,solution=ERRORSOLUTION", "ERRORCODE")
                .req("code,title").msg("Error code {code} saved");
        S("PUT", "SAVE_PROFILE", "app_profiles", "recid=RECID,def_co=CO,def_branch=BRANCH,code=APPID,servercode=SERVERCODE,"
                + "servertype=SERVERTYPE,localprotocol=LOCALPROTOCOL,localsvr=LOCALSVR,status=STATUS,pri_db_host=DBHOST,"
                + "pri_db_port=DBPORT,pri_db_db=DBNAME,pri_db_user=DBUSER,pri_db_pwd=DBPSWD", "RECID+")
                .req("code,servercode").deflt("STATUS=A,SERVERTYPE=GLOBAL").msg("Profile for {code} ({servercode}) saved");
        R("PUT", "REMOVE_APP_PROFILE", "app_profiles", "recid=RECID").msg("Profile removed");
        S("PUT", "SAVE_APP", "apps", "code=APPID,desc=APPDESCRIPTION,applink=APPLINK,iolink=IOSLINK,isandroid=ISANDROID?,"
                + "isos=ISIOS?,n_version=VERSION,iswhitelabel=ISWHITELABEL?,def_custno=DEFCUSTOMERNUMBER,"
                + "parent_app_id=PARENTAPPID,fcm_project_id=FCM_PROJECT_ID", "APPID").req("code,desc").msg("App {code} saved");
        S("PUT", "SAVE_MRJGROUP", "mrj_groups", "recid=RECID,group=GROUP,name=NAME", "RECID+").req("group,name")
                .msg("Form group {group} saved");
        R("PUT", "REMOVE_MRJGROUP", "mrj_groups", "recid=RECID").msg("Form group removed");
        S("PUT", "SAVE_MRJLINKS", "mrj_links", "recid=RECID,group=GROUP,desc=DESCRIPTION,title=TITLE,form_url=URL,line=LINENO",
                "RECID+").req("group,title,form_url").msg("Form link {title} saved");
        R("PUT", "REMOVE_MRJLINKS", "mrj_links", "recid=RECID").msg("Form link removed");
        S("PUT", "SAVE_S2SMASTER", "s2s_master", "code=SHOPCODE,shopco=CO,shopbranch=BRANCH,customerno=CUSTOMER_NUMBER,"
                + "name=SHOPNAME,def_appid=DEF_APPID,group=GROUP,phone=PHONE,email=EMAIL,address=ADDRESS,owner_name=OWNER_NAME",
                "SHOPCODE").req("code,name").deflt("VERIFIED=N,JOINDATE=$DATE,DTO=$NOW").msg("Shop {code} saved");
        S("PUT", "UPDATE_SHOPMASTER_VERIFICATION", "s2s_master", "shopcode=SHOPCODE,template_verified=VERIFIED", "!SHOPCODE")
                .req("shopcode,template_verified").msg("Shop {shopcode} verification set to {template_verified}");
        S("PUT", "SAVE_SHOPGROUP", "shop_groups", "queue=QUEUE,template_co=TEMPLATE_CO,template_branch=TEMPLATE_BRANCH,"
                + "custno=CUSTOMER_NUMBER,globalcustno=GLOBAL_CUSTOMER_NUMBER,name=DESCRIPTION,api_enrollment=API_ENROLLMENT?,"
                + "auto_register=AUTO_REGISTER?,group=GROUP,use_shop2shop_info=USE_SHOP2SHOP_INFO?,def_appid=DEF_APPID", "GROUP")
                .req("group,name").msg("Shop group {group} saved");
        S("PUT", "SAVE_QUEUE", "queues", "code=CODE,name=NAME,host=HOST,port=PORT,que_username=USERNAME,que_password=PASSWORD,"
                + "consumer_tag=CONSUMER_TAG,vhost=VHOST,service_name=SERVICE_NAME,payment_card_url=DEF_PAYMENT_CARD_URL,"
                + "payment_url=DEF_PAYMENT_URL,vas_url=DEF_VAS_URL,vas_key=DEF_VAS_API_KEY,token_url=DEF_TOKEN_URL,"
                + "que_client_id=DEF_TOKEN_CLIENT_ID,que_client_secret=DEF_TOKEN_CLIENT_SECRET", "CODE")
                .req("code,name").always("DTO=$NOW").msg("Queue {code} saved");
        S("PUT", "SAVE_SERVICE_MASTER", "services", "name=SERVICE_NAME", "SERVICE_NAME").req("name").always("DTO=$NOW")
                .msg("Service {name} saved");
        S("PUT", "SAVE_GENCHATSHOP", "genchat_shops", "code=CODE,name=NAME", "CODE").req("code,name").msg("GenChat shop {code} saved");
        R("PUT", "REMOVE_GENCHATSHOP", "genchat_shops", "code=CODE").cascade("genchat_links.GENCHAT=CODE")
                .msg("GenChat shop {code} removed");
        S("PUT", "SAVE_GENCHATSHOP_LINK", "genchat_links", "shopcode=SHOPCODE,code=GENCHAT", "SHOPCODE,GENCHAT")
                .req("shopcode,code").deflt("DTO=$NOW").msg("Shop {shopcode} linked to GenChat {code}");
        R("PUT", "REMOVE_GENCHATSHOP_LINK", "genchat_links", "shopcode=SHOPCODE,genchat=GENCHAT")
                .msg("Shop {shopcode} unlinked from GenChat {genchat}");
        S("PUT", "SAVE_APP_NOTES", "app_notes", "app_id=APPID,app_ver=VERSION,lineno=LINENO,notes=NOTES,type=TYPE",
                "APPID,VERSION,LINENO+").req("app_id,app_ver,notes").msg("Note saved for {app_id} {app_ver}");
        S("PUT", "SAVE_IP_BLACKLIST", "blacklist_ip", "ip=IP", "IP").req("ip").always("DTO=$NOW").msg("IP {ip} blacklisted");
        R("PUT", "REMOVE_IP_BLACKLIST", "blacklist_ip", "ip=IP").msg("IP {ip} removed from the blacklist");
        S("PUT", "SAVE_DEVICE_BLACKLIST", "blacklist_device", "device_id=DEVICEID", "DEVICEID").req("device_id")
                .always("DTO=$NOW").msg("Device {device_id} blacklisted");
        R("PUT", "REMOVE_DEVICE_BLACKLIST", "blacklist_device", "device_id=DEVICEID").msg("Device {device_id} removed from the blacklist");
        S("PUT", "SAVE_DB_BLACKLIST", "blacklist_db", "def_dbhost=DBHOST,def_dbport=DBPORT,def_dbname=DBNAME,def_dbuser=DBUSER,"
                + "def_dbpass=DBPWD", "DBHOST,DBPORT,DBNAME").req("def_dbhost,def_dbport,def_dbname").always("DTO=$NOW")
                .msg("Database {def_dbname} on {def_dbhost} blacklisted");
        R("PUT", "REMOVE_DB_BLACKLIST", "blacklist_db", "id=RECID").msg("Database removed from the blacklist");
        S("PUT", "SAVE_DB_ERROR_LOGS", "db_error_logs", "def_dbhost=DBHOST,def_dbport=DBPORT,def_dbname=DBNAME,def_dbuser=DBUSER,"
                + "def_dbpass=DBPWD,def_error_day=ERROR_DAY,def_count=COUNTS", "DBHOST,DBPORT,DBNAME")
                .req("def_dbhost,def_dbport,def_dbname").always("DTO=$NOW").msg("Error log of {def_dbname} reset");
        // connection class: FCM token and data flush
        S("PUT", "UPDATE_FCM", "shop_tokens", "token=TOKEN,appid=APPID,fcm_project=FCM_PROJECT,usercode=LAST_USERCODE", "TOKEN")
                .req("token").always("ACTIVE_DATE=$DATE,ACTIVE_TIME=$TIME").msg("Token updated");
        S("PUT", "DATA_FLUSH", "remote_jobs", "servercode=CLIENT,dbname=DBNAME,usercode=USERCODE", "")
                .always("JOB=DATA_FLUSH,DTO=$NOW").msg("Cache flushed for {servercode}");
        // unused by the screens: /V1/V1/PUBLIC
        S("PUBLIC", "UPDATE_RENEWKEY", "renewals", "co=CO,branch=BRANCH,dateactivated=DATEACTIVATED,timeactivated=TIMEACTIVATED,"
                + "timestamp=TIMESTAMP,methodactivated=METHODACTIVATED,status=STATUS,period=PERIOD,licensekey=LICENSEKEY,"
                + "renewkey=RENEWKEY,serialno=SERIALNO,name=NAME", "SERIALNO").req("serialno,renewkey")
                .msg("Renewal key of {serialno} updated");

        // ---- commands for other machines, recorded in remote_jobs: LOCAL-TERMINAL-PUT ----------
        S("TERM", "SETUP_SQL_TRIGGER", "remote_jobs", "clientid=CLIENT,appid=APPID,co=CO,branch=BRANCH,code=COMMAND",
                "JOB,CLIENT,APPID,CO,BRANCH").req("clientid,appid").always("JOB=SETUP_SQL_TRIGGER,DTO=$NOW")
                .msg("SQL triggers set up for client {ClientID}, app {appid} (company {co}, branch {branch})");
        S("TERM", "CRONJOB", "remote_jobs", "clientid=CLIENT,appid=APPID,co=CO,branch=BRANCH,command=COMMAND", "JOB,CLIENT,APPID")
                .req("clientid,appid,command").always("JOB=CRONJOB,DTO=$NOW")
                .msg("Cron job set for client {ClientID}, app {appid}: {command}");
        S("TERM", "IMPORT_GSMMASTER", "remote_jobs", "category_0=CATEGORY_0,category_1=CATEGORY_1,category_2=CATEGORY_2,"
                + "category_3=CATEGORY_3,category_4=CATEGORY_4,brandid=BRANDID,supplier=SUPPLIER", "")
                .always("JOB=IMPORT_GSMMASTER,DTO=$NOW").msg("Import of the GSM master requested (brand {brandid}, supplier {supplier})");
    }

    private Defs() { }
}
