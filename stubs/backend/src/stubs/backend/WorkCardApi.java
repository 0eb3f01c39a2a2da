/*
 * Part of the stand-in for the app's backend (see BackendStub): the work card host. The card user
 * of the signed-in consultant (which card, how it uploads), the consultant's receptions (current,
 * still to upload, counts), recording open/close and undo lists, recordings and card logs the app
 * uploads, and the card state it reports. Uploaded files are also written under workcard-uploads/
 * beside the trust store, where uploaded(name) finds them.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WorkCardApi {

    /** Code the app reads as "no work card for this user" (it stops the card's service). */
    public static final int NO_CARD = 6002;
    private static final DateTimeFormatter CARD_DAY = DateTimeFormatter.ofPattern("yyyy_MM_dd");

    private WorkCardApi() {
    }

    /** A file the app uploaded (a recording or a card log) as the stand-in stored it; null if none. */
    public static File uploaded(String name) {
        File file = new File(uploadDir(), name);
        return file.isFile() ? file : null;
    }

    /** Names of the files the app has uploaded so far. */
    public static List<String> uploadedNames() {
        String[] names = uploadDir().list();
        return names == null ? new ArrayList<>() : Arrays.asList(names);
    }

    private static File uploadDir() {
        String trust = System.getProperty("javax.net.ssl.trustStore", "target/backend-stub/backend-stub-trust.jks");
        return new File(new File(trust).getAbsoluteFile().getParentFile(), "workcard-uploads");
    }

    static void register(BackendStub stub, Store store) {
        stub.on("/app/login/info", req -> {
            JsonObject card = card(store, req);
            JsonObject account = req.session.account;
            JsonObject user = new JsonObject();
            user.addProperty("consultantId", req.session.personnelId());
            user.addProperty("name", Store.str(account, "name"));
            user.addProperty("phone", Store.str(account, "phone"));
            user.addProperty("projectId", req.session.projectId);
            user.addProperty("roleId", req.session.roleId);
            user.addProperty("sn", Store.str(card, "sn"));
            user.addProperty("uploadType", Store.num(card, "uploadType"));
            return user;
        });

        stub.on("/app/reception/current", req -> {
            List<JsonObject> receptions = receptions(store, req);
            if (receptions.isEmpty()) return null;
            JsonObject latest = receptions.get(receptions.size() - 1);
            JsonObject current = new JsonObject();
            current.addProperty("clientId", Store.num(latest, "clientId"));
            current.addProperty("projectId", Store.num(latest, "projectId"));
            current.addProperty("receptionId", Store.num(latest, "receptionId"));
            current.addProperty("recordStatus", Store.num(latest, "recordStatus"));
            current.addProperty("status", Store.num(latest, "status"));
            return current;
        });

        stub.on("/app/reception/toUpload", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject reception : receptions(store, req)) {
                if (reception.has("uploaded") && reception.get("uploaded").getAsBoolean()) continue;
                JsonObject info = new JsonObject();
                for (String field : new String[] {"projectId", "receptionId", "recordStatus", "status"}) {
                    info.addProperty(field, Store.num(reception, field));
                }
                info.addProperty("recordBeginTime", Store.str(reception, "recordBeginTime"));
                info.addProperty("recordEndTime", Store.str(reception, "recordEndTime"));
                list.add(info);
            }
            return list;
        });

        stub.on("/app/reception/statistics", req -> {
            String today = LocalDate.now().format(CARD_DAY);
            List<JsonObject> receptions = receptions(store, req);
            int todayCount = 0;
            for (JsonObject reception : receptions) {
                if (Store.str(reception, "recordBeginTime").startsWith(today)) todayCount++;
            }
            JsonObject statistics = new JsonObject();
            statistics.addProperty("todayReceptionCount", todayCount);
            statistics.addProperty("totalReceptionCount", receptions.size());
            return statistics;
        });

        stub.on("/app/reception/record/open", req -> {
            JsonObject reception = reception(store, req);
            reception.addProperty("recordStatus", 1);
            reception.addProperty("recordSuccess", req.bool("open", false));
            String time = req.str("time", "");
            if (!time.isEmpty()) reception.addProperty("recordBeginTime", time);
            return "ok";
        });

        stub.on("/app/reception/record/close", req -> {
            JsonObject reception = reception(store, req);
            reception.addProperty("recordStatus", 2);
            reception.addProperty("recordSuccess", req.bool("close", false));
            String time = req.str("time", "");
            if (!time.isEmpty()) reception.addProperty("recordEndTime", time);
            reception.add("undoList", strings(req.list("undoList")));
            return "ok";
        });

        stub.on("/app/reception/record/close/undoList", req -> {
            JsonObject reception = reception(store, req);
            reception.add("undoList", strings(req.list("undoList")));
            return "ok";
        });

        stub.on("/app/reception/file/upload", req -> {
            Map<String, Part> parts = multipart(req.raw);
            Part file = parts.get("file");
            if (file == null || file.fileName == null) throw new BackendStub.ApiError(BackendStub.FAILED, "请选择文件");
            save(file);
            List<String> undo = new ArrayList<>();
            Part undoList = parts.get("undoList");
            if (undoList != null) {
                for (String name : new String(undoList.data, StandardCharsets.UTF_8).split(",")) {
                    if (!name.isBlank()) undo.add(name.trim());
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("personnelId", req.session.personnelId());
            row.addProperty("fileName", file.fileName);
            row.addProperty("size", file.data.length);
            row.add("undoList", strings(undo));
            row.addProperty("createTime", Store.now());
            store.insert("cardFiles", "id", row);
            // The recording belongs to the receptions whose time span holds its start.
            String time = file.fileName.split("\\.")[0];
            for (JsonObject reception : receptions(store, req)) {
                String begin = Store.str(reception, "recordBeginTime");
                String end = Store.str(reception, "recordEndTime");
                if (!begin.isEmpty() && time.compareTo(begin) >= 0 && (end.isEmpty() || time.compareTo(end) <= 0)) {
                    reception.addProperty("uploaded", true);
                }
            }
            return "ok";
        });

        stub.on("/app/device/status", req -> {
            JsonObject status = req.bodyObject().deepCopy();
            status.addProperty("personnelId", req.session.personnelId());
            status.addProperty("createTime", Store.now());
            store.table("cardStatus").removeIf(row -> Store.num(row, "personnelId") == req.session.personnelId());
            store.insert("cardStatus", "id", status);
            return "ok";
        });

        stub.on("/app/api/file/upload", req -> {
            Part file = multipart(req.raw).get("file");
            if (file == null || file.fileName == null) throw new BackendStub.ApiError(BackendStub.FAILED, "请选择文件");
            save(file);
            JsonObject row = new JsonObject();
            row.addProperty("personnelId", req.session.personnelId());
            row.addProperty("name", file.fileName);
            row.addProperty("size", file.data.length);
            row.addProperty("createTime", Store.now());
            store.insert("cardLogs", "id", row);
            return "ok";
        });
    }

    private static JsonObject card(Store store, Req req) {
        JsonObject card = store.find("workCards", "personnelId", req.session.personnelId());
        if (card == null) throw new BackendStub.ApiError(NO_CARD, "未绑定工牌");
        return card;
    }

    private static List<JsonObject> receptions(Store store, Req req) {
        long personnelId = req.session.personnelId();
        return store.where("receptions", r -> Store.num(r, "personnelId") == personnelId);
    }

    private static JsonObject reception(Store store, Req req) {
        long id = req.lng("receptionId", 0);
        for (JsonObject reception : receptions(store, req)) {
            if (Store.num(reception, "receptionId") == id) return reception;
        }
        throw new BackendStub.ApiError(BackendStub.FAILED, "接待不存在");
    }

    private static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }

    private static void save(Part file) {
        try {
            File dir = uploadDir();
            dir.mkdirs();
            Files.write(new File(dir, new File(file.fileName).getName()).toPath(), file.data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String fileName;
        byte[] data;
    }

    /** The parts of a multipart/form-data body by name; the body's first line is its boundary. */
    static Map<String, Part> multipart(byte[] raw) {
        // A multipart/form-data body normally names its boundary in the Content-Type header and
        // may carry a preamble before the first delimiter; this parser never looks at the header,
        // so it works only when the body opens directly with the boundary line. It also matches
        // the name and filename parameters case-sensitively and just strips every quote from their
        // values.
        Map<String, Part> parts = new LinkedHashMap<>();
        int lineEnd = indexOf(raw, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (lineEnd < 0) return parts;
        byte[] delimiter = ("\r\n" + new String(raw, 0, lineEnd, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = lineEnd + 2;
        while (pos < raw.length) {
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            if (headersEnd < 0) break;
            String headers = new String(raw, pos, headersEnd - pos, StandardCharsets.UTF_8);
            int next = indexOf(raw, delimiter, headersEnd + 4);
            if (next < 0) break;
            Part part = new Part();
            part.data = Arrays.copyOfRange(raw, headersEnd + 4, next);
            String name = null;
            for (String header : headers.split("\r\n")) {
                if (!header.toLowerCase().startsWith("content-disposition")) continue;
                for (String attribute : header.split(";")) {
                    String[] kv = attribute.trim().split("=", 2);
                    if (kv.length != 2) continue;
                    String value = kv[1].replace("\"", "");
                    if (kv[0].equals("name")) name = value;
                    if (kv[0].equals("filename")) part.fileName = value;
                }
            }
            if (name != null) parts.put(name, part);
            pos = next + delimiter.length + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
