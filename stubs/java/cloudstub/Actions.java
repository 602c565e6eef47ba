/*
 * Part of a STAND-IN for the genAppPortal cloud server - not the real server.
 * Dispatch of one action, and the actions that are more than a table in Defs: sign-in, the
 * LOCAL-AUTH shop check / shop setup, push notification / message (recorded in push_log, nothing
 * is sent), the remote CMD on a service (recorded in service_logs) and the StoreApps filter.
 */
package cloudstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static cloudstub.Store.reply;
import static cloudstub.Store.str;

final class Actions {
    interface Handler { JsonObject run(Store s, Req r); }

    private static final Map<String, Handler> CUSTOM = Map.of(
            "AUTH:SIGNIN", Actions::signIn,
            "AUTH:SHOP_CHECK", Actions::shopCheck,
            "AUTH:SETUP", Actions::setup,
            "PUSH:PUSH_NOTIFICATION", Actions::pushNotification,
            "PUSH:PUSH_MESSAGE", Actions::pushMessage,
            "TERM:CMD", Actions::cmd);

    /** Runs kind:action (kinds as in Defs); the caller holds the store's lock. */
    static JsonObject run(Store s, String kind, String action, Req r) {
        try {
            Handler h = CUSTOM.get(kind + ":" + action);
            if (h != null) return h.run(s, r);
            Defs.Def d = Defs.ALL.get(kind + ":" + action);
            if (d == null) return reply("E-404", "Unknown action '" + action + "' on " + r.path);
            return d.type == 'L' ? s.list(d, r) : d.type == 'S' ? s.save(d, r) : s.remove(d, r);
        } catch (Store.Fail f) {
            return reply(f.code, f.getMessage());
        }
    }

    // ---- /V1/LOCAL-AUTH/ ----------------------------------------------------------------------

    private static JsonObject signIn(Store s, Req r) {
        String code = r.get("usercode").trim(), password = r.get("password");
        if (code.isEmpty() || password.isEmpty()) return reply("1", "User code and password are required!");
        JsonObject user = null;
        for (JsonObject u : s.users)
            if (str(u, "USERCODE").equalsIgnoreCase(code) && str(u, "PASSWORD").equals(password)) user = u;
        if (user == null) return reply("1", "Invalid user code or password!");
        if (!"Y".equalsIgnoreCase(r.get("bypass_lic").trim()))
            return reply("L-01", "Licence check failed: no licence service");
        JsonObject o = reply("0", "Welcome " + str(user, "USERNAME"));
        for (String k : new String[]{"USERCODE", "USERID", "USERNAME", "CO", "BRANCH", "SERVERCODE", "DBNAME"})
            o.addProperty(k, str(user, k));
        return o;
    }

    /** Shop directory (GET-SHOPS data) first, then the shop master. */
    private static JsonObject shopCheck(Store s, Req r) {
        Store.need(r, "client_s2scode");
        String code = r.get("client_s2scode").trim();
        JsonObject ext = s.find("rabbit_shops", "CODE", code), own = s.find("s2s_master", "SHOPCODE", code);
        if (ext == null && own == null) return reply("E-404", "Shop " + code + " was not found!");
        JsonObject o = reply("0", "Shop " + code + " found");
        o.addProperty("SHOP_NAME", ext != null ? str(ext, "NAME") : str(own, "SHOPNAME"));
        o.addProperty("SHOP_CODE", ext != null ? str(ext, "CODE") : str(own, "SHOPCODE"));
        o.addProperty("SHOP_ID", ext != null ? str(ext, "ORGID") : str(own, "RECID"));
        o.addProperty("SHOP_PHONE", str(own, "PHONE"));
        o.addProperty("SHOP_EMAIL", str(own, "EMAIL"));
        o.addProperty("SHOP_ADDRESS", str(own, "ADDRESS"));
        o.addProperty("SHOP_OWNER", str(own, "OWNER_NAME"));
        return o;
    }

    /** Creates (or refreshes) the shop master row of client_s2scode in group client_group. */
    private static JsonObject setup(Store s, Req r) {
        Store.need(r, "client_s2scode", "client_group");
        String code = r.get("client_s2scode").trim();
        JsonObject g = s.find("shop_groups", "GROUP", r.get("client_group"));
        if (g == null) return reply("1", "Shop group " + r.get("client_group") + " was not found!");
        String app = r.get("appid").trim().isEmpty() ? str(g, "DEF_APPID") : r.get("appid").trim();
        if (app.isEmpty()) return reply("1", "Default App ID Missing!");
        JsonObject ext = s.find("rabbit_shops", "CODE", code), own = s.find("s2s_master", "SHOPCODE", code);
        String name = ext != null ? str(ext, "NAME") : own != null ? str(own, "SHOPNAME") : code;
        String branch = "GENESIS".equalsIgnoreCase(str(g, "GROUP")) ? str(g, "TEMPLATE_BRANCH") : code;
        Map<String, String> p = new LinkedHashMap<>();
        p.put("code", code);
        p.put("shopco", str(g, "TEMPLATE_CO"));
        p.put("shopbranch", branch);
        p.put("customerno", str(g, "CUSTOMER_NUMBER"));
        p.put("name", name);
        p.put("def_appid", app);
        p.put("group", str(g, "GROUP"));
        s.save(Defs.ALL.get("PUT:SAVE_S2SMASTER"), Req.of(p));
        JsonObject o = reply("0", "Shop " + code + " set up in group " + str(g, "GROUP"));
        o.addProperty("CLIENT", str(g, "CUSTOMER_NUMBER"));
        o.addProperty("SHOP_CODE", code);
        o.addProperty("NAME", name);
        o.addProperty("PROFILE_GROUP", str(g, "GROUP"));
        o.addProperty("QUEUE", str(g, "QUEUE"));
        o.addProperty("CO", str(g, "TEMPLATE_CO"));
        o.addProperty("BRANCH", branch);
        return o;
    }

    // ---- /V1/PUT-APPSTORE/{APPID}/ ------------------------------------------------------------

    /** Counts the devices asked for (devices[] or the tokens of the topic shop) and records it. */
    private static JsonObject pushNotification(Store s, Req r) {
        Store.need(r, "title", "body");
        String topic = r.get("topic").trim(), fcm = r.get("fcm_project").trim();
        List<String> devices = r.all("devices[]");
        if (topic.isEmpty() && devices.isEmpty()) return reply("1", "Missing required value: topic or devices[]");
        int n = devices.size();
        if (devices.isEmpty())
            for (JsonObject t : s.rows("shop_tokens")) {
                JsonObject app = s.find("apps", "APPID", str(t, "APPID"));
                boolean sameProject = fcm.isEmpty() || fcm.equalsIgnoreCase(str(t, "FCM_PROJECT"))
                        || fcm.equalsIgnoreCase(str(app, "FCM_PROJECT_ID"));
                if (str(t, "SHOPCODE").equalsIgnoreCase(topic) && sameProject) n++;
            }
        JsonObject log = new JsonObject();
        log.addProperty("DTO", Store.expand("$NOW"));
        log.addProperty("APPID", r.lastSegment());
        log.addProperty("TYPE", "NOTIFICATION");
        log.addProperty("TOPIC", topic);
        log.addProperty("FCM_PROJECT", fcm);
        log.addProperty("TITLE", r.get("title"));
        log.addProperty("BODY", r.get("body"));
        log.addProperty("DEVICES", n);
        s.insert("push_log", log);
        return reply("0", "Notification '" + r.get("title") + "' queued for " + n + " device(s)"
                + (topic.isEmpty() ? "" : " on topic " + topic));
    }

    /** Records the body's payload for the topic. */
    private static JsonObject pushMessage(Store s, Req r) {
        Store.need(r, "topic");
        JsonObject payload = null;
        try {
            JsonElement b = JsonParser.parseString(r.body);
            if (b.isJsonObject() && b.getAsJsonObject().has("payload") && b.getAsJsonObject().get("payload").isJsonObject())
                payload = b.getAsJsonObject().getAsJsonObject("payload");
        } catch (RuntimeException ignored) {
            // not JSON: no payload
        }
        if (payload == null) return reply("1", "Missing required value: payload");
        String action = str(payload, "ACTION").isEmpty() ? "CUSTOM" : str(payload, "ACTION");
        JsonObject log = new JsonObject();
        log.addProperty("DTO", Store.expand("$NOW"));
        log.addProperty("APPID", r.lastSegment());
        log.addProperty("TYPE", "MESSAGE");
        log.addProperty("TOPIC", r.get("topic"));
        log.addProperty("ACTION", action);
        log.addProperty("PAYLOAD", payload.toString());
        s.insert("push_log", log);
        return reply("0", "Message " + action + " sent to topic " + r.get("topic"));
    }

    // ---- LOCAL-TERMINAL-PUT CMD ---------------------------------------------------------------

    /** "*SERVICE_START|STOP|RESTART|STATUS <name>": updates the service row and logs the command. */
    private static JsonObject cmd(Store s, Req r) {
        String command = r.get("command").trim();
        String[] parts = command.split("\\s+", 2);
        String verb = parts[0].replace("*", "").toUpperCase(Locale.ROOT), name = parts.length > 1 ? parts[1].trim() : "";
        JsonObject o;
        if (command.isEmpty()) o = reply("1", "Missing required value: command");
        else if (!verb.matches("SERVICE_(START|STOP|RESTART|STATUS)"))
            o = reply("1", "Unknown command " + parts[0] + " (expected *SERVICE_START, *SERVICE_STOP, *SERVICE_RESTART or *SERVICE_STATUS)");
        else if (name.isEmpty()) o = reply("1", "Missing service name in " + command);
        else if (s.find("services", "SERVICE_NAME", name) == null) o = reply("1", "Service " + name + " was not found!");
        else {
            JsonObject svc = s.find("services", "SERVICE_NAME", name);
            String now = Store.expand("$NOW");
            if (verb.equals("SERVICE_START") || verb.equals("SERVICE_RESTART")) {
                svc.addProperty("LAST_CONNECT_TIME", now);
                svc.addProperty("LAST_CONNECT_DEVICE", r.header("client"));
            } else if (verb.equals("SERVICE_STOP")) svc.addProperty("LAST_DISCONNECT_TIME", now);
            String on = str(svc, "LAST_CONNECT_TIME"), off = str(svc, "LAST_DISCONNECT_TIME");
            boolean running = verb.equals("SERVICE_STATUS") ? !on.isEmpty() && on.compareTo(off) >= 0 : !verb.equals("SERVICE_STOP");
            String output = str(svc, "SERVICE_NAME") + ": " + (running ? "running since " + on
                    : "stopped" + (off.isEmpty() ? "" : " since " + off));
            JsonObject log = new JsonObject();
            log.addProperty("LOG_DTO", now);
            log.addProperty("LOG_TYPE", verb);
            log.addProperty("LOG_CODE", "0");
            log.addProperty("SERVICE_NAME", str(svc, "SERVICE_NAME"));
            log.addProperty("LOG_DATA", output);
            s.insert("service_logs", log);
            o = reply("0", verb + " sent to " + str(svc, "SERVICE_NAME"));
            o.addProperty("OUTPUT", output);
            return o;
        }
        o.addProperty("OUTPUT", "");
        return o;
    }

    // ---- APPS listing hook --------------------------------------------------------------------

    /**
     * StoreApps (with_fcm=Y): apps with an FCM project; with shopcode, those having a device token
     * in that shop, or all FCM apps when none has.
     */
    static List<JsonObject> storeApps(Store s, List<JsonObject> rows, Req r) {
        if (!"Y".equalsIgnoreCase(r.get("with_fcm").trim())) return rows;
        rows.removeIf(a -> str(a, "FCM_PROJECT_ID").trim().isEmpty());
        String shop = r.get("shopcode").trim();
        if (shop.isEmpty()) return rows;
        Set<String> used = new HashSet<>();
        for (JsonObject t : s.rows("shop_tokens"))
            if (str(t, "SHOPCODE").equalsIgnoreCase(shop)) used.add(str(t, "APPID").toUpperCase(Locale.ROOT));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : rows) if (used.contains(str(a, "APPID").toUpperCase(Locale.ROOT))) mine.add(a);
        return mine.isEmpty() ? rows : mine;
    }

    private Actions() { }
}
