/*
 * Part of a STAND-IN for the genAppPortal cloud server - not the real server.
 * In-memory tables (rows are JSON objects whose keys are the reply keys the app reads), seeded from
 * the data file, and the generic listing / save / remove engine driven by the definitions in Defs.
 * Callers hold the Store's lock (CloudServer synchronizes every request on it).
 */
package cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store {
    /** A refused request: replied as CODE code, MESSAGE message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        Fail(String code, String message) { super(message); this.code = code; }
    }

    final List<JsonObject> users = new ArrayList<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Per table: every column seen, with a blank value of its type (0 for numbers, "" for text). */
    private final Map<String, JsonObject> templates = new HashMap<>();
    private final Map<String, Integer> nextId = new HashMap<>();

    static Store load(Path file) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        Store s = new Store();
        if (root.has("users")) for (JsonElement u : root.getAsJsonArray("users")) s.users.add(u.getAsJsonObject());
        for (Map.Entry<String, JsonElement> t : root.getAsJsonObject("tables").entrySet()) {
            s.rows(t.getKey());
            for (JsonElement e : t.getValue().getAsJsonArray()) {
                JsonObject row = new JsonObject();
                row.addProperty("RECID", 0);
                for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet())
                    row.add(c.getKey(), c.getValue().isJsonPrimitive() && c.getValue().getAsJsonPrimitive().isString()
                            ? new JsonPrimitive(expand(c.getValue().getAsString())) : c.getValue());
                s.insert(t.getKey(), row);
            }
        }
        return s;
    }

    // ---- rows ---------------------------------------------------------------------------------

    List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    /** Adds a row; a missing or non-positive RECID gets the table's next number. */
    JsonObject insert(String table, JsonObject row) {
        JsonObject tpl = templates.computeIfAbsent(table, k -> new JsonObject());
        if (!tpl.has("RECID")) tpl.addProperty("RECID", 0);
        for (Map.Entry<String, JsonElement> c : row.entrySet())
            if (!tpl.has(c.getKey())) tpl.add(c.getKey(), c.getValue().isJsonPrimitive()
                    && c.getValue().getAsJsonPrimitive().isNumber() ? new JsonPrimitive(0) : new JsonPrimitive(""));
        int id = (int) num(str(row, "RECID"), 0);
        int next = nextId.getOrDefault(table, 1);
        if (id <= 0) id = next;
        nextId.put(table, Math.max(next, id + 1));
        row.addProperty("RECID", id);
        rows(table).add(row);
        return row;
    }

    /** Sets a column, as a number when the table's column is numeric. */
    void set(String table, JsonObject row, String col, String value) {
        row.add(col, typed(table, col, value));
    }

    /** The value as the table's column type; a new column is text. */
    private JsonElement typed(String table, String col, String value) {
        JsonObject tpl = templates.computeIfAbsent(table, k -> new JsonObject());
        if (!tpl.has(col)) tpl.addProperty(col, "");
        if (!tpl.getAsJsonPrimitive(col).isNumber()) return new JsonPrimitive(value);
        String v = value.trim();
        try {
            return new JsonPrimitive(v.isEmpty() ? 0 : v.matches("-?\\d+") ? (Number) Long.parseLong(v) : Double.parseDouble(v));
        } catch (NumberFormatException e) {
            throw new Fail("1", "Invalid number for " + col + ": " + value);
        }
    }

    JsonObject find(String table, String col, String value) {
        for (JsonObject row : rows(table)) if (str(row, col).equalsIgnoreCase(value.trim())) return row;
        return null;
    }

    // ---- listing ------------------------------------------------------------------------------

    JsonObject list(Defs.Def d, Req r) {
        need(r, d.required);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(d.table)) {
            JsonObject x = row.deepCopy();
            for (Defs.Join j : d.joins) join(j, x);
            if (matches(d.filters, x, r)) out.add(x);
        }
        if (d.hook != null) out = d.hook.apply(this, out, r);
        String kw = r.get("keyword").trim().toLowerCase(Locale.ROOT);
        if (!kw.isEmpty()) out.removeIf(x -> !hasKeyword(x, d.keyword, kw));
        if (d.sort.length > 0) out.sort(order(d.sort));
        return page(out, r);
    }

    private void join(Defs.Join j, JsonObject x) {
        String v = str(x, j.col);
        JsonObject src = v.isEmpty() ? null : find(j.table, j.key, v);
        for (String[] c : j.copy) {
            if (src != null && src.has(c[0])) x.add(c[1], src.get(c[0]).deepCopy());
            else if (!x.has(c[1])) x.addProperty(c[1], "");
        }
    }

    private boolean matches(Defs.Filter[] filters, JsonObject x, Req r) {
        for (Defs.Filter f : filters) {
            String v = r.get(f.param).trim();
            if (v.isEmpty() || v.equals("0") || v.equalsIgnoreCase("ALL") || v.equals("*")) continue;
            String cell = str(x, f.col);
            boolean ok = false;
            switch (f.op) {
                case "=": for (String one : v.split(",")) ok |= cell.equalsIgnoreCase(one.trim()); break;
                case "~": ok = cell.isEmpty() || cell.equalsIgnoreCase(v); break;
                case ">": ok = num(cell, 0) >= num(v, 0); break;
                case "<": ok = num(cell, 0) <= num(v, 0); break;
                default: // "@": cell is one of the subValue values of the sub table rows matching v
                    for (JsonObject s : rows(f.subTable))
                        ok |= str(s, f.subMatch).equalsIgnoreCase(v) && str(s, f.subValue).equalsIgnoreCase(cell);
            }
            if (!ok) return false;
        }
        return true;
    }

    private static boolean hasKeyword(JsonObject x, String[] cols, String kw) {
        if (cols.length == 1 && cols[0].equals("*")) {
            for (Map.Entry<String, JsonElement> c : x.entrySet())
                if (str(x, c.getKey()).toLowerCase(Locale.ROOT).contains(kw)) return true;
            return false;
        }
        for (String c : cols) if (str(x, c).toLowerCase(Locale.ROOT).contains(kw)) return true;
        return false;
    }

    private static Comparator<JsonObject> order(String[] sort) {
        Comparator<JsonObject> cmp = (a, b) -> 0;
        for (String s : sort) {
            boolean desc = s.startsWith("-");
            String col = desc ? s.substring(1) : s;
            Comparator<JsonObject> c = (a, b) -> {
                String x = str(a, col), y = str(b, col);
                double nx = num(x, Double.NaN), ny = num(y, Double.NaN);
                return !Double.isNaN(nx) && !Double.isNaN(ny) ? Double.compare(nx, ny) : x.compareToIgnoreCase(y);
            };
            cmp = cmp.thenComparing(desc ? c.reversed() : c);
        }
        return cmp;
    }

    /** pagination=Y: one page (page 1-based, pagemax <= 0 = no limit); otherwise every row. */
    private static JsonObject page(List<JsonObject> rows, Req r) {
        int total = rows.size(), page = 1, max = total, from = 0, to = total;
        if ("Y".equalsIgnoreCase(r.get("pagination").trim())) {
            int pm = (int) num(r.get("pagemax"), 0);
            if (pm > 0) {
                page = Math.max(1, (int) num(r.get("page"), 1));
                max = pm;
                from = (int) Math.min(total, (long) (page - 1) * pm);
                to = Math.min(total, from + pm);
            }
        }
        JsonObject o = reply("0", total + " record(s) found");
        JsonArray a = new JsonArray();
        rows.subList(from, to).forEach(a::add);
        o.add("RESULT", a);
        o.addProperty("PAGE", String.valueOf(page));
        o.addProperty("PAGE_MAX", String.valueOf(max));
        o.addProperty("TOTAL_RECORDS", String.valueOf(total));
        o.addProperty("TOTAL_PAGES", String.valueOf(max > 0 ? (total + max - 1) / max : 0));
        return o;
    }

    // ---- save and remove ----------------------------------------------------------------------

    JsonObject save(Defs.Def d, Req r) {
        need(r, d.required);
        Map<String, String> vals = new LinkedHashMap<>();
        for (String[] m : d.map) if (r.has(m[0])) vals.put(m[1], m[2] == null ? r.get(m[0]) : yn(r.get(m[0])));
        for (String[] a : d.always) vals.put(a[0], expand(a[1]));
        for (Map.Entry<String, String> v : vals.entrySet()) typed(d.table, v.getKey(), v.getValue()); // refuse bad numbers first
        String av = d.auto == null ? "" : vals.getOrDefault(d.auto, "").trim();
        boolean fresh = d.auto != null && (av.isEmpty() || num(av, 0) == 0);
        List<JsonObject> hits = new ArrayList<>();
        if (!fresh && d.keys.length > 0)
            for (JsonObject row : rows(d.table)) if (sameKeys(row, d.keys, vals)) hits.add(row);
        if (hits.isEmpty()) {
            if (d.updateOnly || (!fresh && "RECID".equals(d.auto)))
                throw new Fail("2", "Record not found: " + String.join(", ", keyText(d.keys, vals)));
            if (fresh && !"RECID".equals(d.auto)) vals.put(d.auto, String.valueOf(nextNumber(d, vals)));
            JsonObject row = templates.containsKey(d.table) ? templates.get(d.table).deepCopy() : new JsonObject();
            apply(d, row, vals);
            row.addProperty("RECID", 0);
            insert(d.table, row);
        } else for (JsonObject row : hits) apply(d, row, vals);
        return reply("0", message(d.message, r, "Saved"));
    }

    private void apply(Defs.Def d, JsonObject row, Map<String, String> vals) {
        vals.forEach((col, v) -> { if (!col.equals("RECID")) set(d.table, row, col, v); });
        for (String[] df : d.defaults) if (str(row, df[0]).isEmpty()) set(d.table, row, df[0], expand(df[1]));
    }

    private static boolean sameKeys(JsonObject row, String[] keys, Map<String, String> vals) {
        for (String k : keys) if (!sameValue(str(row, k), vals.getOrDefault(k, ""))) return false;
        return true;
    }

    private static boolean sameValue(String a, String b) {
        return a.trim().equalsIgnoreCase(b.trim());
    }

    /** The next free number of the auto column among rows sharing the other key values. */
    private long nextNumber(Defs.Def d, Map<String, String> vals) {
        long max = 0;
        for (JsonObject row : rows(d.table)) {
            boolean same = true;
            for (String k : d.keys) if (!k.equals(d.auto)) same &= sameValue(str(row, k), vals.getOrDefault(k, ""));
            if (same) max = Math.max(max, (long) num(str(row, d.auto), 0));
        }
        return max + 1;
    }

    private static List<String> keyText(String[] keys, Map<String, String> vals) {
        List<String> out = new ArrayList<>();
        for (String k : keys) out.add(k + "=" + vals.getOrDefault(k, ""));
        return out;
    }

    JsonObject remove(Defs.Def d, Req r) {
        need(r, d.required);
        Set<JsonObject> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (JsonObject row : rows(d.table)) {
            boolean hit = true;
            for (String[] m : d.map) hit &= sameValue(str(row, m[1]), r.get(m[0]));
            if (hit) gone.add(row);
        }
        if (gone.isEmpty()) throw new Fail("2", "Record not found");
        rows(d.table).removeIf(gone::contains);
        if (d.cascade != null)
            for (JsonObject g : gone) rows(d.cascade[0]).removeIf(c -> str(c, d.cascade[1]).equalsIgnoreCase(str(g, d.cascade[2])));
        return reply("0", message(d.message, r, "Removed"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    static JsonObject reply(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("CODE", code);
        o.addProperty("MESSAGE", message);
        o.add("RESULT", new JsonArray());
        return o;
    }

    static void need(Req r, String... params) {
        for (String p : params) if (r.get(p).trim().isEmpty()) throw new Fail("1", "Missing required value: " + p);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(String s, double fallback) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** "$DATE", "$NOW" and "$TIME" become the current date, date-time and time; other text is kept. */
    static String expand(String v) {
        switch (v) {
            case "$DATE": return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            case "$NOW": return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            case "$TIME": return new SimpleDateFormat("HH:mm:ss").format(new Date());
            default: return v;
        }
    }

    private static String yn(String v) {
        String t = v.trim();
        return t.equalsIgnoreCase("Y") || t.equalsIgnoreCase("N") ? t.toUpperCase(Locale.ROOT) : t.isEmpty() ? "N" : "Y";
    }

    /** The message with each {param} replaced by the request's value. */
    private static String message(String template, Req r, String fallback) {
        if (template.isEmpty()) return fallback;
        Matcher m = Pattern.compile("\\{([^}]+)}").matcher(template);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(r.get(m.group(1))));
        return m.appendTail(sb).toString();
    }
}
