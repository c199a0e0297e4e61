// Stands for the app's back-end data: the in-memory store behind StubServer, seeded from a JSON file.
package com.yh.sc_peddler.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named collections of JSON records (field names as the app's beans) plus one "config" object.
 * Every method is synchronized: the server answers on several threads.
 */
public class Store {

    private final Map<String, JsonArray> collections = new LinkedHashMap<>();
    private JsonObject config = new JsonObject();

    /** Reads a seed file: {"config": {...}, "users": [...], "doors": [...], ...}. */
    public static Store load(String path) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            JsonObject root = new JsonParser().parse(in).getAsJsonObject();
            Store s = new Store();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    s.collections.put(e.getKey(), e.getValue().getAsJsonArray());
                } else if ("config".equals(e.getKey())) {
                    s.config = e.getValue().getAsJsonObject();
                }
            }
            return s;
        }
    }

    public synchronized JsonObject config() {
        return config;
    }

    /** The records of a collection (the live objects; copy before handing out if needed). */
    public synchronized List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /**
     * Records whose fields equal the given values (pairs field, value); a null or empty value
     * matches everything, so unset request filters do not narrow the list.
     */
    public synchronized List<JsonObject> where(String name, Object... fieldValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(name)) {
            if (matches(o, fieldValues)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized JsonObject first(String name, Object... fieldValues) {
        List<JsonObject> l = where(name, fieldValues);
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized JsonObject byId(String name, long id) {
        return first(name, "id", id);
    }

    /** Adds a record; gives it the next free "id" when it has none (or 0). */
    public synchronized JsonObject insert(String name, JsonObject o) {
        if (!o.has("id") || o.get("id").isJsonNull() || o.get("id").getAsLong() == 0) {
            o.addProperty("id", nextId(name));
        }
        arr(name).add(o);
        return o;
    }

    public synchronized boolean remove(String name, long id) {
        JsonArray a = arr(name);
        for (int i = 0; i < a.size(); i++) {
            if (a.get(i).getAsJsonObject().get("id").getAsLong() == id) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    public synchronized long nextId(String name) {
        long max = 0;
        for (JsonObject o : all(name)) {
            if (o.has("id") && o.get("id").isJsonPrimitive()) {
                max = Math.max(max, o.get("id").getAsLong());
            }
        }
        return max + 1;
    }

    public synchronized String toJson() {
        JsonObject root = new JsonObject();
        root.add("config", config);
        for (Map.Entry<String, JsonArray> e : collections.entrySet()) {
            root.add(e.getKey(), e.getValue());
        }
        return root.toString();
    }

    private JsonArray arr(String name) {
        JsonArray a = collections.get(name);
        if (a == null) {
            a = new JsonArray();
            collections.put(name, a);
        }
        return a;
    }

    static boolean matches(JsonObject o, Object... fieldValues) {
        for (int i = 0; i + 1 < fieldValues.length; i += 2) {
            Object want = fieldValues[i + 1];
            if (want == null || "".equals(want)) {
                continue;
            }
            if (!same(o.get((String) fieldValues[i]), want)) {
                return false;
            }
        }
        return true;
    }

    /** Compares a field with a wanted value as text ("3" == 3 == 3.0). */
    static boolean same(JsonElement have, Object want) {
        if (have == null || have.isJsonNull() || !have.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = have.getAsJsonPrimitive();
        String w = String.valueOf(want);
        if (p.isNumber() || want instanceof Number) {
            try {
                return Double.parseDouble(p.getAsString()) == Double.parseDouble(w);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return p.getAsString().equals(w);
    }
}
