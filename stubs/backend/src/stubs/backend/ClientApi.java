/*
 * Part of the stand-in for the app's backend (see BackendStub): the client list with its filters,
 * a client's detail, adding a client, and the follow-ups, traces and remarks the app adds to one.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubs.backend.BackendStub.FAILED;

final class ClientApi {

    private ClientApi() {
    }

    static void register(BackendStub stub, Store store) {
        BackendStub.Handler list = req -> {
            List<JsonElement> clients = new ArrayList<>();
            for (JsonObject client : sorted(filtered(store, req), req.integer("sort", 0))) clients.add(listItem(client));
            return BackendStub.page(clients, req.integer("pageNo", 1), req.integer("pageSize", 20));
        };
        stub.on("/applet/client/list/v2", list);
        stub.on("/applet/client/list/finalNum/v2", list);
        stub.on("/applet/client/list/back", list);
        stub.on("/applet/client/list/finalNum", list);

        stub.on("/applet/client/detail", req -> {
            JsonObject client = client(store, req, req.lng("id", 0));
            JsonObject detail = client.deepCopy();
            List<JsonObject> follows = follows(store, Store.num(client, "id"));
            JsonArray followList = new JsonArray();
            for (int i = 0; i < Math.min(3, follows.size()); i++) followList.add(follows.get(i));
            detail.add("followList", followList);
            detail.addProperty("followContent", follows.isEmpty() ? "" : Store.str(follows.get(0), "followContent"));
            detail.addProperty("agentId", Store.num(client, "brokerId"));
            // The project's custom fields with the client's values.
            JsonArray fields = new JsonArray();
            for (JsonObject field : store.where("customFields", f -> Store.num(f, "projectId") == Store.num(client, "projectId"))) {
                JsonObject item = field.deepCopy();
                item.addProperty("fieldValue", ClientsPartApi.fieldValue(client, Store.num(field, "fieldId")));
                fields.add(item);
            }
            detail.add("customFields", fields);
            return detail;
        });

        stub.on("/broker/client/add", req -> {
            JsonObject body = req.bodyObject();
            String name = req.need("name");
            String telephone = req.str("telephone", "");
            long projectId = req.session.projectId;
            LoginApi.currentProject(store, req);
            if (!telephone.isEmpty() && !store.where("clients", c -> Store.num(c, "projectId") == projectId
                    && Store.str(c, "telephone").equals(telephone)).isEmpty()) {
                throw new BackendStub.ApiError(FAILED, "该客户已存在");
            }
            JsonObject client = new JsonObject();
            client.addProperty("projectId", projectId);
            // The app's form sends its ClientDetail whole, brokerId 0 included: 0 is the consultant adding it.
            long brokerId = req.lng("brokerId", 0);
            if (brokerId <= 0) brokerId = req.session.personnelId();
            JsonObject broker = store.find("accounts", "personnelId", brokerId);
            if (broker == null) throw new BackendStub.ApiError(FAILED, "置业顾问不存在");
            client.addProperty("brokerId", brokerId);
            client.addProperty("brokerName", Store.str(broker, "name"));
            JsonObject membership = store.membership(broker, projectId);
            long teamId = membership == null ? 0 : Store.num(membership, "teamId");
            JsonObject team = store.find("teams", "teamId", teamId);
            client.addProperty("teamId", teamId);
            client.addProperty("teamName", team == null ? "" : Store.str(team, "name"));
            client.addProperty("name", name);
            client.addProperty("telephone", telephone);
            client.addProperty("cardNum", req.str("cardNum", ""));
            client.addProperty("avatar", req.str("avatar", ""));
            client.addProperty("remark", req.str("remark", ""));
            copyCode(store, client, "gender", req.lng("gender", -1), "genders", "genderName");
            copyCode(store, client, "intent", req.lng("intent", 0), "intents", "intentName");
            copyCode(store, client, "mark", req.lng("mark", 0), "marks", "markName");
            copyCode(store, client, "process", req.lng("process", 0), "processes", "processName");
            copyCode(store, client, "source", req.lng("source", 0), "sources", "sourceName");
            copyCode(store, client, "sourceAction", req.lng("sourceAction", 0), "sourceActions", "sourceActionName");
            client.addProperty("channel", req.lng("channel", 0));
            JsonObject channel = store.find("channels", "value", req.lng("channel", 0));
            client.addProperty("channelName", channel == null ? "" : Store.str(channel, "name"));
            client.addProperty("livingPlace", req.str("livingPlace", ""));
            if (body.has("tagIds") && body.get("tagIds").isJsonArray()) setTags(store, client, body.get("tagIds"));
            // The form's other phones, joint buyers, related clients and custom fields, under the names the detail reads.
            client.add("preTelList", array(body, "preTeleList"));
            client.add("clientFieldRoList", array(body, "clientFieldRoList"));
            client.add("jointClientListVos", array(body, "jointClientList"));
            client.add("relatedClientVos", array(body, "relatedClientRelations"));
            String now = Store.now();
            client.addProperty("createTime", req.str("createTime", "").isEmpty() ? now : req.str("createTime"));
            client.addProperty("brokerTime", req.str("brokerTime", "").isEmpty() ? now : req.str("brokerTime"));
            client.addProperty("trace", "");
            client.addProperty("traceTime", "");
            client.addProperty("nextFollowTime", "");
            client.addProperty("visitTime", "");
            long id = store.insert("clients", "id", client);
            for (JsonElement joint : client.getAsJsonArray("jointClientListVos")) {
                joint.getAsJsonObject().addProperty("clientId", id);
                joint.getAsJsonObject().addProperty("projectId", projectId);
                store.insert("jointClients", "id", joint.getAsJsonObject());
            }
            for (JsonElement related : client.getAsJsonArray("relatedClientVos")) {
                related.getAsJsonObject().addProperty("fromClientId", id);
                related.getAsJsonObject().addProperty("projectId", projectId);
                store.insert("relatedClients", "id", related.getAsJsonObject());
            }
            JsonObject result = new JsonObject();
            result.addProperty("id", id);
            result.add("preTelList", new JsonArray());
            return result;
        });

        // A follow-up: recorded with the values it changed, which the client then takes.
        stub.on("/broker/client/follow", req -> {
            JsonObject body = req.bodyObject();
            JsonObject client = client(store, req, req.lng("id", 0));
            JsonObject follow = new JsonObject();
            follow.addProperty("projectId", Store.num(client, "projectId"));
            follow.addProperty("clientId", Store.num(client, "id"));
            follow.addProperty("brokerId", req.session.personnelId());
            follow.addProperty("brokerName", Store.str(req.session.account, "name"));
            follow.addProperty("followType", req.lng("followType", 1));
            follow.addProperty("followSource", 1);
            for (String field : new String[] {"mark", "process", "intent", "channel", "remark"}) {
                JsonElement old = client.get(field);
                follow.add("old" + Character.toUpperCase(field.charAt(0)) + field.substring(1), old == null ? null : old.deepCopy());
            }
            String content = req.str("followContent", "");
            follow.addProperty("followContent", content);
            follow.addProperty("nextFollowTime", req.str("nextFollowTime", ""));
            String images = req.str("images", "");
            JsonArray imageList = new JsonArray();
            for (String image : images.split(",")) if (!image.isBlank()) imageList.add(image.trim());
            follow.add("imageList", imageList);
            String now = Store.now();
            follow.addProperty("createTime", now);
            if (req.lng("mark", 0) > 0) copyCode(store, client, "mark", req.lng("mark", 0), "marks", "markName");
            if (req.lng("process", 0) > 0) copyCode(store, client, "process", req.lng("process", 0), "processes", "processName");
            if (req.lng("intent", -1) >= 0) copyCode(store, client, "intent", req.lng("intent", -1), "intents", "intentName");
            if (req.lng("channel", 0) > 0) client.addProperty("channel", req.lng("channel", 0));
            if (body.has("remark")) client.addProperty("remark", req.str("remark", ""));
            if (body.has("tagIds") && body.get("tagIds").isJsonArray()) setTags(store, client, body.get("tagIds"));
            for (String field : new String[] {"mark", "process", "intent", "channel", "remark"}) {
                JsonElement now_ = client.get(field);
                follow.add(field, now_ == null ? null : now_.deepCopy());
            }
            follow.add("tags", client.has("tagIds") ? client.get("tagIds").deepCopy() : new JsonArray());
            client.addProperty("trace", content);
            client.addProperty("traceTime", now);
            client.addProperty("nextFollowTime", req.str("nextFollowTime", ""));
            store.insert("follows", "id", follow);
            return new JsonObject();
        });

        stub.on("/applet/client/follow/list", req -> {
            JsonObject client = client(store, req, req.lng("clientId", 0));
            return BackendStub.page(new ArrayList<>(follows(store, Store.num(client, "id"))),
                    req.integer("pageNo", 1), req.integer("pageSize", 20));
        });

        stub.on("/broker/client/trace/add", req -> {
            JsonObject client = client(store, req, req.lng("clientId", 0));
            JsonObject trace = new JsonObject();
            trace.addProperty("traceId", req.lng("traceId", 6));
            trace.addProperty("clientId", Store.num(client, "id"));
            trace.addProperty("projectId", Store.num(client, "projectId"));
            trace.addProperty("title", req.str("title", ""));
            trace.addProperty("content", req.str("content", ""));
            trace.addProperty("relatedBrokerId", req.session.personnelId());
            trace.addProperty("createTime", Store.now());
            JsonElement ext = req.bodyObject().get("extInfo");
            trace.add("traceExtInfo", ext != null && ext.isJsonObject() ? ext.deepCopy() : null);
            return store.insert("traces", "id", trace);
        });

        stub.on("/applet/client/trace/list", req -> {
            JsonObject client = client(store, req, req.lng("clientId", 0));
            List<JsonObject> traces = store.where("traces", t -> Store.num(t, "clientId") == Store.num(client, "id"));
            traces.sort(Comparator.comparing((JsonObject t) -> Store.str(t, "createTime")).reversed());
            return BackendStub.page(new ArrayList<>(traces), req.integer("pageNo", 1), req.integer("pageSize", 20));
        });

        stub.on("/broker/client/remark", req -> {
            JsonObject client = client(store, req, req.lng("id", 0));
            client.addProperty("remark", req.str("remark", ""));
            return "";
        });

        // The client enums: the seed's "enums" rows grouped by their type (intents, marks, processes ...).
        stub.on("/common/client/enums", req -> {
            JsonObject result = new JsonObject();
            for (JsonObject row : store.table("enums")) {
                String type = Store.str(row, "type");
                if (!result.has(type)) result.add(type, new JsonArray());
                JsonObject item = row.deepCopy();
                item.remove("type");
                result.getAsJsonArray(type).add(item);
            }
            return result;
        });
    }

    /** A client the session may see, or one of its project's public pool; answers the failure code for any other id. */
    static JsonObject client(Store store, Req req, long id) {
        for (JsonObject client : store.clientsInScope(req.session)) if (Store.num(client, "id") == id) return client;
        for (JsonObject client : PoolAssignApi.poolClientsOf(store, req.session.projectId)) if (Store.num(client, "id") == id) return client;
        throw new BackendStub.ApiError(FAILED, "客户不存在或无权查看");
    }

    /** The tag ids the app posted, with their names from the seed's tags beside them (the detail shows the names). */
    static void setTags(Store store, JsonObject client, JsonElement ids) {
        client.add("tagIds", ids.deepCopy());
        JsonArray names = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject tag = store.find("tags", "tagId", id.getAsLong());
            if (tag != null) names.add(Store.str(tag, "tagName"));
        }
        client.add("tags", names);
    }

    /** A list the app posted (a copy), or an empty one. */
    private static JsonArray array(JsonObject body, String field) {
        JsonElement value = body.get(field);
        return value != null && value.isJsonArray() ? value.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static List<JsonObject> follows(Store store, long clientId) {
        List<JsonObject> follows = store.where("follows", f -> Store.num(f, "clientId") == clientId);
        follows.sort(Comparator.comparing((JsonObject f) -> Store.str(f, "createTime")).reversed());
        return follows;
    }

    /** Sets a code field and its name from the seed's enums of that type. */
    private static void copyCode(Store store, JsonObject client, String field, long code, String type, String nameField) {
        client.addProperty(field, code);
        String name = "";
        for (JsonObject row : store.table("enums")) {
            if (Store.str(row, "type").equals(type) && Store.num(row, "code") == code) name = Store.str(row, "name");
        }
        client.addProperty(nameField, name);
    }

    private static JsonObject listItem(JsonObject client) {
        JsonObject item = client.deepCopy();
        item.addProperty("agentId", Store.num(client, "brokerId"));
        return item;
    }

    /** The clients in the session's scope that match every filter the app sent. */
    static List<JsonObject> filtered(Store store, Req req) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject client : store.clientsInScope(req.session)) if (matches(store, req, client)) result.add(client);
        return result;
    }

    /**
     * Whether a client matches every filter that a list's 筛选 sheet sent (the client lists' and the pool's):
     * consultant -1 is 无归属顾问, a team takes in the teams below it, a tag, visit type or call matches any of the
     * client's, times come as the app writes them (yyyy.MM.dd HH:mm:ss), and 其他信息 (searchList) holds conditions
     * on the custom fields.
     */
    static boolean matches(Store store, Req req, JsonObject client) {
        String keyword = req.str("keyword", "").trim();
        String finalNum = req.str("finalNum", "").trim();
        List<String> brokers = new ArrayList<>();
        for (String broker : req.list("brokerIdList")) brokers.add(number(broker).equals("-1") ? "0" : broker);
        List<String> teams = new ArrayList<>();
        for (String team : req.list("teamIdList")) for (long t : store.teamAndBelow(Long.parseLong(number(team)))) teams.add(String.valueOf(t));
        if (!keyword.isEmpty() && !Store.str(client, "name").contains(keyword)
                && !Store.str(client, "telephone").contains(keyword)) return false;
        if (!finalNum.isEmpty() && !Store.str(client, "telephone").endsWith(finalNum)) return false;
        return in(req.list("marks"), field(client, "mark")) && in(req.list("intents"), field(client, "intent"))
                && in(req.list("processes"), field(client, "process")) && in(req.list("sourceActions"), field(client, "source"))
                && in(req.list("channels"), field(client, "channel")) && in(brokers, field(client, "brokerId"))
                && in(teams, field(client, "teamId")) && in(req.list("tags"), tagIds(client))
                && in(req.list("visitTypes"), ofClient(store, "visits", client, "visitType"))
                && within(req, "start", "end", field(client, "createTime"))
                && within(req, "brokerTimeStart", "brokerTimeEnd", field(client, "brokerTime"))
                && within(req, "followStart", "followEnd", field(client, "traceTime"))
                && within(req, "visitStart", "visitEnd", field(client, "visitTime"))
                && within(req, "callStart", "callEnd", ofClient(store, "calls", client, "callTime"))
                && customFields(req, client);
    }

    /** Whether one of the values is wanted (any when nothing is). */
    private static boolean in(List<String> wanted, List<String> values) {
        return wanted.isEmpty() || values.stream().anyMatch(v -> wanted.stream().anyMatch(w -> number(w).equals(number(v))));
    }

    private static List<String> field(JsonObject client, String field) {
        return List.of(Store.str(client, field));
    }

    private static List<String> tagIds(JsonObject client) {
        List<String> ids = new ArrayList<>();
        JsonElement tagIds = client.get("tagIds");
        if (tagIds != null && tagIds.isJsonArray()) for (JsonElement id : tagIds.getAsJsonArray()) ids.add(id.getAsString());
        return ids;
    }

    /** A field of the client's rows in a table (its visits, its calls). */
    private static List<String> ofClient(Store store, String table, JsonObject client, String field) {
        List<String> values = new ArrayList<>();
        for (JsonObject row : store.where(table, r -> Store.num(r, "clientId") == Store.num(client, "id"))) values.add(Store.str(row, field));
        return values;
    }

    /** Whether one of the times lies inside [from, to] (any when neither is sent); a date alone covers its whole day. */
    private static boolean within(Req req, String fromKey, String toKey, List<String> times) {
        return within(req.str(fromKey, ""), req.str(toKey, ""), times);
    }

    private static boolean within(String from, String to, List<String> times) {
        if (from.isEmpty() && to.isEmpty()) return true;
        String start = from.replace('.', '-');
        String end = to.length() == 10 ? to.replace('.', '-') + " 23:59:59" : to.replace('.', '-');
        return times.stream().anyMatch(t -> !t.isEmpty() && t.compareTo(start) >= 0 && (end.isEmpty() || t.compareTo(end) <= 0));
    }

    /** The 其他信息 conditions on the client's custom fields: a keyword that the value holds, or a min-max range of numbers or dates. */
    private static boolean customFields(Req req, JsonObject client) {
        JsonElement conditions = req.bodyObject().get("searchList");
        if (conditions == null || !conditions.isJsonArray()) return true;
        for (JsonElement element : conditions.getAsJsonArray()) {
            JsonObject condition = element.getAsJsonObject();
            String value = ClientsPartApi.fieldValue(client, Store.num(condition, "fieldId"));
            String min = Store.str(condition, "min");
            String max = Store.str(condition, "max");
            if (condition.has("keyword")) {
                if (!value.contains(Store.str(condition, "keyword"))) return false;
            } else if (Store.str(condition, "type").equals("2")) {
                if (value.isEmpty() || !min.isEmpty() && Double.parseDouble(value) < Double.parseDouble(min)
                        || !max.isEmpty() && Double.parseDouble(value) > Double.parseDouble(max)) return false;
            } else if (!within(min, max, List.of(value))) return false;
        }
        return true;
    }

    private static String number(String text) {
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }

    /**
     * Sort codes (the sort sheets' tags): 7 latest to come to its consultant first (brokerTime, else when created),
     * 1 newest first, 2 latest follow-up first, 3 next follow-up soonest, 4 earliest first; else (6) newest first.
     */
    static List<JsonObject> sorted(List<JsonObject> clients, int sort) {
        Comparator<JsonObject> order;
        if (sort == 7) {
            order = Comparator.comparing((JsonObject c) -> Store.str(c, "brokerTime").isEmpty() ? Store.str(c, "createTime") : Store.str(c, "brokerTime")).reversed();
        } else if (sort == 4) {
            order = Comparator.comparing((JsonObject c) -> Store.str(c, "createTime"));
        } else if (sort == 2) {
            order = Comparator.comparing((JsonObject c) -> Store.str(c, "traceTime")).reversed();
        } else if (sort == 3) {
            order = Comparator.comparing((JsonObject c) -> Store.str(c, "nextFollowTime").isEmpty() ? "~" : Store.str(c, "nextFollowTime"));
        } else {
            order = Comparator.comparing((JsonObject c) -> Store.str(c, "createTime")).reversed();
        }
        clients.sort(order.thenComparing(c -> -Store.num(c, "id")));
        return clients;
    }
}
