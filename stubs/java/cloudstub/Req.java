/*
 * Part of a STAND-IN for the genAppPortal cloud server - not the real server.
 * One parsed request: path, parameters (query string and form body; keys compared without case,
 * the FIRST value of a repeated key wins), request headers and the raw body text.
 */
package cloudstub;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Req {
    final String path;
    final String body;
    private final Map<String, List<String>> params;
    private final Map<String, String> headers;

    Req(String path, Map<String, List<String>> params, Map<String, String> headers, String body) {
        this.path = path;
        this.params = params;
        this.headers = headers;
        this.body = body == null ? "" : body;
    }

    /** A request made inside the stand-in (LOCAL-AUTH SETUP reuses SAVE_S2SMASTER this way). */
    static Req of(Map<String, String> values) {
        Map<String, List<String>> p = new LinkedHashMap<>();
        values.forEach((k, v) -> add(p, k, v));
        return new Req("", p, Collections.emptyMap(), "");
    }

    /** First value of the key; a missing key, null and the literal "null" read as "". */
    String get(String key) {
        List<String> v = params.get(key.toLowerCase(Locale.ROOT));
        String s = v == null || v.isEmpty() ? null : v.get(0);
        return s == null || s.equals("null") ? "" : s;
    }

    boolean has(String key) {
        return params.containsKey(key.toLowerCase(Locale.ROOT));
    }

    /** All non-empty values of a repeated key (devices[]). */
    List<String> all(String key) {
        List<String> out = new ArrayList<>();
        for (String s : params.getOrDefault(key.toLowerCase(Locale.ROOT), Collections.emptyList()))
            if (s != null && !s.trim().isEmpty()) out.add(s.trim());
        return out;
    }

    String header(String key) {
        return headers.getOrDefault(key.toLowerCase(Locale.ROOT), "");
    }

    /** Last path segment, e.g. the {APPID} of /V1/PUT-APPSTORE/{APPID}/. */
    String lastSegment() {
        String p = path.replaceAll("/+$", "");
        return p.substring(p.lastIndexOf('/') + 1);
    }

    /** Adds the pairs of an application/x-www-form-urlencoded text (or query string) to params. */
    static void parse(String text, Map<String, List<String>> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = decode(i < 0 ? pair : pair.substring(0, i));
            add(params, k, i < 0 ? "" : decode(pair.substring(i + 1)));
        }
    }

    private static void add(Map<String, List<String>> params, String key, String value) {
        params.computeIfAbsent(key.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(value);
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
