/*
 * Part of the stand-in for the app's backend (see BackendStub): one request as the handlers read it.
 * A parameter is looked up in the query string first, then in a JSON or form body.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Req {
    public final String method;
    public final String path;
    public final Map<String, List<String>> query = new LinkedHashMap<>();
    /** The body parsed as JSON, or a form body as an object of strings; null when neither. */
    public final JsonElement body;
    /** The raw body (multipart uploads). */
    public final byte[] raw;
    /** The signed-in user's session; null on open paths. */
    public Store.Session session;

    Req(String method, String path, String rawQuery, String contentType, byte[] raw) {
        this.method = method;
        this.path = path;
        this.raw = raw;
        parseForm(rawQuery, query);
        JsonElement parsed = null;
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            Map<String, List<String>> form = new LinkedHashMap<>();
            parseForm(text, form);
            JsonObject object = new JsonObject();
            form.forEach((k, v) -> object.addProperty(k, v.get(0)));
            parsed = object;
        } else if (text.startsWith("{") || text.startsWith("[")) {
            parsed = JsonParser.parseString(text);
        }
        body = parsed;
    }

    private static void parseForm(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    public JsonObject bodyObject() {
        return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    /** The parameter as JSON: a query value as a string, a body field as sent; null if absent. */
    public JsonElement param(String name) {
        List<String> values = query.get(name);
        if (values != null) return new com.google.gson.JsonPrimitive(values.get(0));
        JsonElement value = bodyObject().get(name);
        return value == null || value.isJsonNull() ? null : value;
    }

    public String str(String name) {
        JsonElement value = param(name);
        return value == null ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public String str(String name, String otherwise) {
        String value = str(name);
        return value == null ? otherwise : value;
    }

    public long lng(String name, long otherwise) {
        String value = str(name);
        if (value == null || value.isEmpty()) return otherwise;
        try {
            return (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new BackendStub.ApiError(BackendStub.FAILED, "参数错误：" + name);
        }
    }

    public int integer(String name, int otherwise) {
        return (int) lng(name, otherwise);
    }

    public boolean bool(String name, boolean otherwise) {
        String value = str(name);
        return value == null || value.isEmpty() ? otherwise : Boolean.parseBoolean(value);
    }

    /** A list parameter: repeated or comma-joined in the query, or an array in the body. */
    public List<String> list(String name) {
        List<String> result = new ArrayList<>();
        List<String> values = query.get(name);
        if (values != null) {
            for (String v : values) for (String part : v.split(",")) if (!part.isBlank()) result.add(part.trim());
            return result;
        }
        JsonElement value = bodyObject().get(name);
        if (value instanceof JsonArray) {
            for (JsonElement e : value.getAsJsonArray()) result.add(e.isJsonPrimitive() ? e.getAsString() : e.toString());
        } else if (value != null && !value.isJsonNull()) {
            for (String part : value.getAsString().split(",")) if (!part.isBlank()) result.add(part.trim());
        }
        return result;
    }

    /** A required parameter: a missing or empty one answers the failure code. */
    public String need(String name) {
        String value = str(name);
        if (value == null || value.isEmpty()) throw new BackendStub.ApiError(BackendStub.FAILED, "缺少参数：" + name);
        return value;
    }
}
