/*
 * Part of the stand-in for the app's backend (see BackendStub): the home screens' first requests:
 * today's statistics, to-dos and the consultant's charts counted from the clients held, the work
 * tab's products, messages, the push device and the upgrade check.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

final class HomeApi {

    private HomeApi() {
    }

    static void register(BackendStub stub, Store store) {
        stub.on("/broker/statistics", req -> {
            String today = LocalDate.now().toString();
            List<JsonObject> clients = store.clientsInScope(req.session);
            Set<Long> ids = store.ids(clients);
            int created = 0;
            int visited = 0;
            for (JsonObject client : clients) {
                if (Store.str(client, "createTime").startsWith(today)) created++;
                if (Store.str(client, "visitTime").startsWith(today)) visited++;
            }
            int followed = 0;
            for (JsonObject follow : store.table("follows")) {
                if (ids.contains(Store.num(follow, "clientId")) && Store.str(follow, "createTime").startsWith(today)) followed++;
            }
            int received = store.where("visits", v -> ids.contains(Store.num(v, "clientId"))
                    && Store.str(v, "visitTime").startsWith(today)).size();
            // The home page shows them in this order: new, received, followed, visited.
            JsonArray data = new JsonArray();
            data.add(nameValue("新增客户", created));
            data.add(nameValue("接访客户", received));
            data.add(nameValue("跟进次数", followed));
            data.add(nameValue("到访客户", visited));
            JsonObject result = new JsonObject();
            result.add("data", data);
            result.addProperty("updateTime", Store.now().substring(0, 16));
            return result;
        });

        stub.on("/broker/statistics/needToDo", req -> {
            String today = LocalDate.now().toString();
            int increaseNeedFollow = 0, todayReturnVisit = 0, overdueReturnVisit = 0, visitNeedFollow = 0;
            int followRecycle = 0, visitRecycle = 0, subscriptionRecycle = 0;
            for (JsonObject client : store.clientsInScope(req.session)) {
                String next = Store.str(client, "nextFollowTime");
                String visit = Store.str(client, "visitTime");
                String trace = Store.str(client, "traceTime");
                if (trace.isEmpty()) increaseNeedFollow++;
                if (next.startsWith(today)) todayReturnVisit++;
                else if (!next.isEmpty() && next.compareTo(today) < 0) overdueReturnVisit++;
                if (!visit.isEmpty() && trace.compareTo(visit) < 0) visitNeedFollow++;
                switch ((int) Store.num(client, "recycleStatus")) {
                    case 1: followRecycle++; break;
                    case 2: visitRecycle++; break;
                    case 3: subscriptionRecycle++; break;
                    default: break;
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("increaseNeedFollow", increaseNeedFollow);
            result.addProperty("overdueReturnVisit", overdueReturnVisit);
            result.addProperty("followRecycle", followRecycle);
            result.addProperty("visitRecycle", visitRecycle);
            result.addProperty("subscriptionRecycle", subscriptionRecycle);
            result.addProperty("todayReturnVisit", todayReturnVisit);
            result.addProperty("visitNeedFollow", visitNeedFollow);
            Set<Long> ids = store.ids(store.clientsInScope(req.session));
            result.addProperty("visitNeedHandle",
                    store.where("visits", v -> Store.num(v, "status") == 0 && ids.contains(Store.num(v, "clientId"))).size());
            return result;
        });

        // The consultant's client distribution: 1 marks, 2 intents, 3 sources, 4 channels.
        stub.on("/broker/statistics/ring-chart", req -> {
            int type = req.integer("ringChartType", 1);
            String[][] fields = {{"mark", "markName", "客户标签"}, {"intent", "intentName", "客户意向"},
                    {"source", "sourceName", "系统来源"}, {"channel", "channelName", "投放渠道"}};
            String[] field = fields[Math.max(0, Math.min(type, 4) - 1)];
            java.util.Map<Long, JsonObject> groups = new java.util.TreeMap<>();
            List<JsonObject> clients = store.clientsInScope(req.session);
            for (JsonObject client : clients) {
                long code = Store.num(client, field[0]);
                JsonObject item = groups.computeIfAbsent(code, c -> {
                    JsonObject g = new JsonObject();
                    g.addProperty("code", c);
                    g.addProperty("name", Store.str(client, field[1]).isEmpty() ? "未知" : Store.str(client, field[1]));
                    g.addProperty("value", 0);
                    return g;
                });
                item.addProperty("value", item.get("value").getAsInt() + 1);
            }
            JsonArray data = new JsonArray();
            int i = 0;
            for (JsonObject item : groups.values()) {
                item.addProperty("percent", String.format(java.util.Locale.ROOT, "%.1f%%", 100.0 * item.get("value").getAsInt() / clients.size()));
                item.addProperty("color", PALETTE[i % PALETTE.length]);
                item.addProperty("screenColor", PALETTE[i++ % PALETTE.length]);
                data.add(item);
            }
            JsonObject result = new JsonObject();
            result.addProperty("name", field[2]);
            result.addProperty("total", clients.size());
            result.add("data", data);
            return result;
        });

        // New clients per day (barChartUnit 6, named yyyy.MM.dd) or month (2) over the last offset days or months.
        stub.on("/broker/statistics/bar-chart", req -> {
            int offset = Math.max(1, req.integer("offset", 7));
            int unit = req.integer("barChartUnit", 6);
            boolean months = unit == 2;
            List<JsonObject> clients = store.clientsInScope(req.session);
            JsonArray data = new JsonArray();
            int total = 0;
            for (int back = offset - 1; back >= 0; back--) {
                LocalDate day = months ? LocalDate.now().minusMonths(back) : LocalDate.now().minusDays(back);
                String prefix = months ? day.toString().substring(0, 7) : day.toString();
                int count = 0;
                for (JsonObject client : clients) if (Store.str(client, "createTime").startsWith(prefix)) count++;
                total += count;
                data.add(nameValue(months ? prefix : prefix.replace('-', '.'), count));
            }
            JsonObject result = new JsonObject();
            result.add("data", data);
            result.addProperty("total", total);
            result.addProperty("type", unit);
            result.addProperty("unit", "人");
            return result;
        });

        // The work tab's tools; hasAccess follows the roles a product is open to, and the people it is opened for.
        stub.on("/applet/user/info/product/list", req -> {
            LoginApi.currentProject(store, req);
            JsonArray list = new JsonArray();
            for (JsonObject product : store.table("products")) {
                JsonObject item = product.deepCopy();
                JsonArray roles = (JsonArray) item.remove("roles");
                JsonArray people = (JsonArray) item.remove("personnelIds");
                boolean access = false;
                if (roles != null) for (JsonElement role : roles) access |= role.getAsLong() == req.session.roleId;
                if (people != null) for (JsonElement person : people) access |= person.getAsLong() == req.session.personnelId();
                item.addProperty("hasAccess", access);
                list.add(item);
            }
            return list;
        });

        stub.on("/app/message/brokerDevice/update", req -> {
            JsonObject device = req.bodyObject().deepCopy();
            device.addProperty("personnelId", req.session.personnelId());
            device.addProperty("updateTime", Store.now());
            store.table("devices").removeIf(d -> Store.num(d, "personnelId") == req.session.personnelId());
            store.table("devices").add(device);
            return new JsonObject();
        });

        stub.on("/app/message/types/list", req -> {
            JsonArray result = new JsonArray();
            for (JsonObject type : store.table("messageTypes")) {
                List<JsonObject> messages = messages(store, req, Store.num(type, "messageType"));
                int read = 0;
                for (JsonObject m : messages) if (Store.num(m, "messageStatus") == 1) read++;
                JsonObject item = type.deepCopy();
                item.addProperty("totalMessageCount", messages.size());
                item.addProperty("readMessageCount", read);
                item.addProperty("unreadMessageCount", messages.size() - read);
                item.addProperty("newMessageContent", messages.isEmpty() ? "" : Store.str(messages.get(0), "messageContent"));
                item.addProperty("newMessageDate", messages.isEmpty() ? "" : Store.str(messages.get(0), "createTime"));
                result.add(item);
            }
            return result;
        });

        stub.on("/app/message/list", req -> {
            List<JsonElement> list = new ArrayList<>(messages(store, req, req.lng("messageType", -1)));
            return BackendStub.page(list, req.integer("pageNo", 1), req.integer("pageSize", 20));
        });

        stub.on("/app/message/status/update", req -> {
            List<String> ids = req.list("ids");
            if (ids.isEmpty() && req.str("id") != null) ids.add(req.str("id"));
            long type = req.lng("messageType", -1);
            for (JsonObject m : messages(store, req, type)) {
                if (ids.isEmpty() || ids.contains(Store.str(m, "id"))) m.addProperty("messageStatus", 1);
            }
            return new JsonObject();
        });

        // Answers the newest version when it is newer than the one sent, else an empty versionStr.
        stub.open("/app/version/newest", req -> {
            String current = req.str("versionStr", "");
            long appType = req.lng("appType", 1);
            JsonObject newest = null;
            for (JsonObject v : store.table("versions")) {
                if (Store.num(v, "appType") != appType) continue;
                if (newest == null || compareVersions(Store.str(v, "versionStr"), Store.str(newest, "versionStr")) > 0) newest = v;
            }
            if (newest == null || compareVersions(Store.str(newest, "versionStr"), current) <= 0) return new JsonObject();
            return newest;
        });
    }

    private static final String[] PALETTE = {"#134AED", "#FF9F1C", "#2EC4B6", "#E71D36", "#8E7DBE", "#5BC0EB"};

    private static JsonObject nameValue(String name, int value) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("value", value);
        return item;
    }

    /** The user's messages in the chosen project, of one type (-1: all), newest first. */
    private static List<JsonObject> messages(Store store, Req req, long type) {
        List<JsonObject> list = store.where("messages", m -> Store.num(m, "pushBrokerId") == req.session.personnelId()
                && Store.num(m, "projectId") == req.session.projectId
                && (type == -1 || Store.num(m, "messageType") == type));
        list.sort(Comparator.comparing((JsonObject m) -> Store.str(m, "createTime")).reversed());
        return list;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
