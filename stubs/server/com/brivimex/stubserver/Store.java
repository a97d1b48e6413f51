// Stand-in for the app's REST back end: in-memory records with the JSON filter, expand and paging of the real server (which isn't served here).
package com.brivimex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Store {

    /** Relation names whose collection is not simply their plural. */
    private static final Map<String, String> RELATIONS = Map.of(
            "Owner", "persons", "Driver", "persons", "Insuredparty", "persons", "InsuredParty", "persons",
            "CountryIn", "countries", "CountryOut", "countries");
    private static final Set<String> OPERATORS = Set.of("greater_than", "less_than", "is_null", "contains", "starts_with", "in");
    private static final Pattern DATE = Pattern.compile("(\\d{4}-\\d{2}-\\d{2})(?:[T ](\\d{2}):(\\d{2})(?::(\\d{2}))?)?\\D*.*");

    final Map<String, List<JsonObject>> collections = new HashMap<>();

    static final class Page {
        final List<JsonObject> rows;
        final boolean more;

        Page(List<JsonObject> rows, boolean more) {
            this.rows = rows;
            this.more = more;
        }
    }

    List<JsonObject> collection(String name) {
        return collections.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The collection a relation name (e.g. "CourtesyCar", "Owner") points to, or null when there is none. */
    String collectionFor(String relation) {
        String name = RELATIONS.get(relation);
        if (name == null) {
            String lower = relation.toLowerCase(Locale.ROOT);
            name = lower.endsWith("y") ? lower.substring(0, lower.length() - 1) + "ies" : lower.endsWith("s") ? lower + "es" : lower + "s";
        }
        return collections.containsKey(name) ? name : null;
    }

    /** "files" gives "File", "countries" gives "Country": the prefix of the fields (FileId) that point to a record. */
    static String entity(String collection) {
        String s = collection.endsWith("ies") ? collection.substring(0, collection.length() - 3) + "y"
                : collection.endsWith("ses") ? collection.substring(0, collection.length() - 2)
                : collection.endsWith("s") ? collection.substring(0, collection.length() - 1) : collection;
        return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    static String idString(JsonElement e) {
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        String s = e.getAsString();
        try {
            return new BigDecimal(s).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException ex) {
            return s;
        }
    }

    JsonObject find(String collection, String id) {
        if (collection == null || id == null) {
            return null;
        }
        for (JsonObject record : collection(collection)) {
            if (id.equals(idString(record.get("Id")))) {
                return record;
            }
        }
        return null;
    }

    /** A relation of the record: embedded as an object, or referenced by its "<name>Id" field. */
    JsonObject related(JsonObject record, String name) {
        JsonElement e = record.get(name);
        if (e != null && e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        return find(collectionFor(name), idString(record.get(name + "Id")));
    }

    /** A field of the record; a missing "<X>Count" counts the records of X that point to this one. */
    private JsonElement value(JsonObject record, String field, String collection) {
        JsonElement e = record.get(field);
        if ((e == null || e.isJsonNull()) && field.endsWith("Count") && collection != null) {
            String target = collectionFor(field.substring(0, field.length() - 5));
            if (target != null) {
                String ref = entity(collection) + "Id";
                String id = idString(record.get("Id"));
                return new JsonPrimitive(collection(target).stream().filter(r -> id != null && id.equals(idString(r.get(ref)))).count());
            }
        }
        return e == null || e.isJsonNull() ? null : e;
    }

    boolean matches(JsonObject record, JsonObject filter, String collection) {
        for (Map.Entry<String, JsonElement> entry : filter.entrySet()) {
            String key = entry.getKey();
            if (!key.equals("OrderBy") && !key.equals("Limit") && !matchField(record, key, entry.getValue(), collection)) {
                return false;
            }
        }
        return true;
    }

    private boolean matchField(JsonObject record, String key, JsonElement condition, String collection) {
        if (condition.isJsonObject()) {
            JsonObject ops = condition.getAsJsonObject();
            if (ops.size() == 0 || !OPERATORS.containsAll(ops.keySet())) {
                JsonObject related = related(record, key);
                return related != null && matches(related, ops, collectionFor(key));
            }
            JsonElement v = value(record, key, collection);
            for (Map.Entry<String, JsonElement> op : ops.entrySet()) {
                JsonElement arg = op.getValue();
                boolean ok;
                switch (op.getKey()) {
                    case "is_null":
                        ok = (v == null) == Boolean.parseBoolean(arg.getAsString());
                        break;
                    case "greater_than":
                        ok = v != null && v.isJsonPrimitive() && compare(v.getAsString(), arg.getAsString()) > 0;
                        break;
                    case "less_than":
                        ok = v != null && v.isJsonPrimitive() && compare(v.getAsString(), arg.getAsString()) < 0;
                        break;
                    case "contains":
                        ok = v != null && v.isJsonPrimitive() && v.getAsString().toLowerCase(Locale.ROOT).contains(arg.getAsString().toLowerCase(Locale.ROOT));
                        break;
                    case "starts_with":
                        ok = v != null && v.isJsonPrimitive() && v.getAsString().toLowerCase(Locale.ROOT).startsWith(arg.getAsString().toLowerCase(Locale.ROOT));
                        break;
                    default: // in
                        ok = false;
                        for (JsonElement item : arg.isJsonArray() ? arg.getAsJsonArray() : singleton(arg)) {
                            ok |= equal(v, item);
                        }
                }
                if (!ok) {
                    return false;
                }
            }
            return true;
        }
        return equal(value(record, key, collection), condition);
    }

    private static JsonArray singleton(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static boolean equal(JsonElement v, JsonElement condition) {
        if (v == null || !v.isJsonPrimitive() || !condition.isJsonPrimitive()) {
            return v == null && condition.isJsonNull();
        }
        String a = v.getAsString(), b = condition.getAsString();
        BigDecimal x = number(a), y = number(b);
        return x != null && y != null ? x.compareTo(y) == 0 : a.equalsIgnoreCase(b);
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** "yyyy-MM-dd", "yyyy-MM-dd HH:mm" and "yyyy-MM-dd'T'HH:mm:ss" as one sortable form, or null. */
    private static String date(String s) {
        Matcher m = DATE.matcher(s);
        if (!m.matches()) {
            return null;
        }
        return m.group(1) + " " + (m.group(2) == null ? "00:00" : m.group(2) + ":" + m.group(3)) + ":" + (m.group(4) == null ? "00" : m.group(4));
    }

    static int compare(String a, String b) {
        String da = date(a), db = date(b);
        if (da != null && db != null) {
            return da.compareTo(db);
        }
        BigDecimal x = number(a), y = number(b);
        return x != null && y != null ? x.compareTo(y) : a.compareToIgnoreCase(b);
    }

    /** Filters, orders ("OrderBy", default Id ASC), limits ("Limit", default 250) and expands copies of the rows. */
    Page query(String collection, JsonObject filter, List<String> expand) {
        List<JsonObject> rows = collection(collection).stream()
                .filter(r -> matches(r, filter, collection)).collect(Collectors.toList());
        String[] order = (filter.has("OrderBy") ? filter.get("OrderBy").getAsString() : "Id ASC").trim().split("\\s+");
        Comparator<JsonObject> byField = Comparator.comparing(r -> value(r, order[0], collection),
                Comparator.nullsFirst((x, y) -> compare(x.isJsonPrimitive() ? x.getAsString() : x.toString(), y.isJsonPrimitive() ? y.getAsString() : y.toString())));
        rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? byField.reversed() : byField);
        int limit = filter.has("Limit") ? Integer.parseInt(filter.get("Limit").getAsString().trim()) : 250;
        boolean more = rows.size() > limit;
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject r : rows.subList(0, Math.min(limit, rows.size()))) {
            page.add(expand(r.deepCopy(), expand));
        }
        return new Page(page, more);
    }

    /** Embeds the relations named by the paths ("File", "File.Vehicle.Make") into the (copied) record. */
    JsonObject expand(JsonObject record, List<String> paths) {
        Map<String, List<String>> tree = new LinkedHashMap<>();
        for (String path : paths) {
            int dot = path.indexOf('.');
            List<String> rest = tree.computeIfAbsent(dot < 0 ? path : path.substring(0, dot), k -> new ArrayList<>());
            if (dot >= 0) {
                rest.add(path.substring(dot + 1));
            }
        }
        for (Map.Entry<String, List<String>> node : tree.entrySet()) {
            JsonElement e = record.get(node.getKey());
            if (e != null && e.isJsonArray()) {
                for (JsonElement item : e.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        expand(item.getAsJsonObject(), node.getValue());
                    }
                }
                continue;
            }
            JsonObject related = related(record, node.getKey());
            if (related != null) {
                JsonObject copy = related.deepCopy();
                record.add(node.getKey(), copy);
                expand(copy, node.getValue());
            }
        }
        return record;
    }

    /**
     * Adds or changes a record. With an id (path or body) an existing record is changed; a missing one is
     * added only when create is set. Embedded relations with a collection are stored there and kept as
     * "<name>Id"; an explicit null, or "" for a date or unset field, clears a field.
     */
    JsonObject upsert(String collection, JsonObject body, String id, boolean create) {
        for (String key : new ArrayList<>(body.keySet())) {
            JsonElement v = body.get(key);
            String target = collectionFor(key);
            if (v.isJsonObject() && target != null) {
                JsonObject stored = upsert(target, v.getAsJsonObject(), null, true);
                body.remove(key);
                body.add(key + "Id", stored.get("Id").deepCopy());
            }
        }
        String wanted = id != null ? id : idString(body.get("Id"));
        BigDecimal n = wanted == null ? null : number(wanted);
        JsonObject record = n != null && n.signum() > 0 ? find(collection, wanted) : null;
        if (record == null) {
            if (!create) {
                return null;
            }
            record = new JsonObject();
            record.addProperty("Id", n != null && n.signum() > 0 ? n.intValue() : nextId(collection));
            collection(collection).add(record);
        }
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            String key = entry.getKey();
            JsonElement v = entry.getValue();
            JsonElement old = record.get(key);
            if (key.equals("Id")) {
                continue;
            }
            if (v.isJsonNull() || (v.isJsonPrimitive() && v.getAsString().isEmpty() && (old == null || old.isJsonPrimitive() && date(old.getAsString()) != null))) {
                record.remove(key);
            } else {
                record.add(key, v.deepCopy());
            }
        }
        return record;
    }

    int nextId(String collection) {
        int max = 0;
        for (JsonObject r : collection(collection)) {
            BigDecimal n = number(String.valueOf(idString(r.get("Id"))));
            max = n == null ? max : Math.max(max, n.intValue());
        }
        return max + 1;
    }
}
