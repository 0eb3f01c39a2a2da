/*
 * Part of the stand-in for the app's backend (see BackendStub): the consultant's client work beyond the list and
 * the detail (ClientApi) — the to-do lists and pending visits, the list's filter options and mark counts, custom
 * client groups, recycled clients, calls and their results, a client's calls, follow-up chats and
 * transcripts, abandoning and completing a client, the forms' tags, custom fields, channels, cities, phone and ID
 * number checks, related clients and image uploads.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import static stubs.backend.BackendStub.FAILED;

final class ClientsPartApi {

    private ClientsPartApi() {
    }

    static void register(BackendStub stub, Store store) {
        registerLists(stub, store);
        registerGroups(stub, store);
        registerCalls(stub, store);
        registerDetail(stub, store);
        registerForms(stub, store);
    }

    // ---- job 9, 10, 18, 20: to-do lists, pending visits, filter options, recycled clients ----

    private static void registerLists(BackendStub stub, Store store) {
        // The home page's to-do cards (see HomeApi's needToDo): 1 follow-up due today, 2 overdue, 3 visited but not
        // followed since, 4 not followed yet, 5/6/7 about to be recycled from follow-up, visit or subscription.
        BackendStub.Handler todo = req -> {
            int type = req.integer("clientType", req.integer("type", 0));
            String today = LocalDate.now().toString();
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject client : searched(store, req)) {
                String next = Store.str(client, "nextFollowTime");
                String visit = Store.str(client, "visitTime");
                String trace = Store.str(client, "traceTime");
                boolean in;
                switch (type) {
                    case 1: in = next.startsWith(today); break;
                    case 2: in = !next.isEmpty() && !next.startsWith(today) && next.compareTo(today) < 0; break;
                    case 3: in = !visit.isEmpty() && trace.compareTo(visit) < 0; break;
                    case 4: in = trace.isEmpty(); break;
                    case 5: case 6: case 7: in = Store.num(client, "recycleStatus") == type - 4; break;
                    default: in = true;
                }
                if (in) rows.add(client.deepCopy());
            }
            return BackendStub.page(rows, req.integer("pageNo", 1), req.integer("pageSize", 20));
        };
        stub.on("/broker/statistics/brokerClientList", todo);
        stub.on("/broker/statistics/brokerClientList/byFinalNum", todo);

        // Visits waiting for the consultant (status 0), as clients carrying their visit.
        BackendStub.Handler visits = req -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject client : searched(store, req)) {
                for (JsonObject visit : store.where("visits", v -> Store.num(v, "clientId") == Store.num(client, "id")
                        && Store.num(v, "status") == 0)) {
                    JsonObject row = client.deepCopy();
                    row.addProperty("visitId", Store.num(visit, "id"));
                    row.addProperty("visitTime", Store.str(visit, "visitTime"));
                    row.addProperty("visitType", Store.num(visit, "visitType"));
                    row.addProperty("visitTypeName", visitTypeName((int) Store.num(visit, "visitType")));
                    row.addProperty("visitSourceName", Store.str(visit, "sourceName"));
                    rows.add(row);
                }
            }
            return BackendStub.page(rows, req.integer("pageNo", 1), req.integer("pageSize", 20));
        };
        stub.on("/broker/statistics/broker/visitNeedHandleList", visits);
        stub.on("/broker/statistics/broker/visitNeedHandleList/byFinalNum", visits);

        stub.on("/broker/statistics/visit/serve/finish", req -> {
            long visitId = req.lng("visitId", 0);
            Set<Long> ids = store.ids(store.clientsInScope(req.session));
            JsonObject visit = store.find("visits", "id", visitId);
            if (visit == null || !ids.contains(Store.num(visit, "clientId"))) throw new BackendStub.ApiError(FAILED, "来访不存在");
            visit.addProperty("status", 1);
            visit.addProperty("finishTime", Store.now());
            return "";
        });

        // The list's mark counts, over the same filters as the list.
        stub.on("/applet/client/list/markCount", req -> {
            JsonArray counts = new JsonArray();
            List<JsonObject> clients = store.clientsInScope(req.session);
            for (int mark = 1; mark <= 4; mark++) {
                int m = mark;
                JsonObject count = new JsonObject();
                count.addProperty("mark", m);
                count.addProperty("count", clients.stream().filter(c -> Store.num(c, "mark") == m).count());
                counts.add(count);
            }
            JsonObject extra = new JsonObject();
            extra.add("markCount", counts);
            JsonObject result = BackendStub.page(new ArrayList<>(), 1, 20);
            result.addProperty("totalCount", clients.size());
            result.add("extra", extra);
            return result;
        });

        stub.on("/app/client/list/options", req -> {
            JsonObject result = new JsonObject();
            result.add("intents", codes(store, "intents", "code"));
            result.add("processes", codes(store, "processes", "code"));
            JsonArray products = new JsonArray();
            JsonObject product = new JsonObject();
            product.addProperty("code", 1);
            product.addProperty("name", "案场");
            product.add("sourceActions", codes(store, "sourceActions", "code"));
            products.add(product);
            result.add("productEnums", products);
            result.add("tagGroupDtos", tagGroups(store, req.session.projectId));
            result.add("channelsChoiceVos", channels(store, req.session.projectId));
            result.add("belongChannelEnums", new JsonArray());
            result.add("intentLevelEnums", new JsonArray());
            result.addProperty("intentLevelShow", false);
            return result;
        });
        // Custom fields a list can be filtered on.
        stub.on("/applet/field/clientList/options", req -> {
            JsonArray fields = new JsonArray();
            for (JsonObject field : store.where("customFields", f -> Store.num(f, "projectId") == req.session.projectId)) {
                JsonObject option = new JsonObject();
                option.addProperty("id", String.valueOf(Store.num(field, "fieldId")));
                option.addProperty("name", Store.str(field, "fieldName"));
                option.addProperty("type", String.valueOf(Store.num(field, "fieldType")));
                option.addProperty("typeName", Store.num(field, "fieldType") == 2 ? "数字" : Store.num(field, "fieldType") == 3 ? "日期" : "文本");
                fields.add(option);
            }
            return fields;
        });
        stub.on("/applet/client/all/belongChannel/info", req -> new JsonArray());

        // Clients recycled from the consultant since the last clearing.
        stub.on("/applet/client/list/expired", req -> {
            JsonArray names = new JsonArray();
            for (JsonObject expired : expired(store, req)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", Store.num(expired, "clientId"));
                item.addProperty("name", Store.str(expired, "name"));
                names.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("idNameList", names);
            result.addProperty("totalNum", names.size());
            return result;
        });
        stub.on("/applet/client/clearExpire/all", req -> {
            for (JsonObject expired : expired(store, req)) expired.addProperty("cleared", true);
            return "";
        });
    }

    private static List<JsonObject> expired(Store store, Req req) {
        long broker = req.session.personnelId();
        return store.where("expiredClients", e -> Store.num(e, "brokerId") == broker
                && Store.num(e, "projectId") == req.session.projectId && !e.has("cleared"));
    }

    /** The clients in scope that a search asks for: by name or phone (keyWord), or a phone's last digits. */
    private static List<JsonObject> searched(Store store, Req req) {
        String keyword = req.str("keyWord", "").trim();
        String finalNum = req.str("finalNum", "").trim();
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject client : store.clientsInScope(req.session)) {
            String phone = Store.str(client, "telephone");
            if (!keyword.isEmpty() && !Store.str(client, "name").contains(keyword) && !phone.contains(keyword)) continue;
            if (!finalNum.isEmpty() && !phone.endsWith(finalNum)) continue;
            result.add(client);
        }
        result.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "createTime")).reversed());
        return result;
    }

    private static String visitTypeName(int type) {
        switch (type) {
            case 1: return "新客首访";
            case 2: return "老客首访";
            case 3: return "老客复访";
            default: return "";
        }
    }

    // ---- job 19: custom client groups ----

    private static void registerGroups(BackendStub stub, Store store) {
        // The consultant's groups after the built-in 全部 (every client, no filter, id 0), which the client tab opens on;
        // a user whose built-in groups are seeded (the project admin's) has his own 全部 among them.
        stub.on("/applet/optionGroup/list", req -> {
            JsonArray groups = new JsonArray();
            JsonObject all = new JsonObject();
            all.addProperty("id", 0);
            all.addProperty("name", "全部");
            all.addProperty("rankNo", 0);
            all.addProperty("type", 1);
            all.add("optionGroupJson", new JsonObject());
            if (groupsOf(store, req).stream().noneMatch(g -> Store.str(g, "name").equals("全部"))) groups.add(all);
            for (JsonObject group : groupsOf(store, req)) groups.add(group.deepCopy());
            return groups;
        });
        stub.on("/applet/optionGroup/add", req -> {
            JsonObject body = req.bodyObject();
            String name = req.need("name").trim();
            if (!groupsNamed(store, req, name, 0).isEmpty()) throw new BackendStub.ApiError(FAILED, "分组名称已存在");
            JsonObject group = new JsonObject();
            group.addProperty("personnelId", req.session.personnelId());
            group.addProperty("projectId", req.session.projectId);
            group.addProperty("name", name);
            group.add("optionGroupJson", body.has("optionGroupJson") ? body.get("optionGroupJson").deepCopy() : new JsonObject());
            group.addProperty("rankNo", groupsOf(store, req).size() + 1);
            group.addProperty("type", 2);
            group.addProperty("updateTime", System.currentTimeMillis());
            return store.insert("optionGroups", "id", group);
        });
        stub.on("/applet/optionGroup/edit", req -> {
            JsonObject group = group(store, req, req.lng("id", 0));
            String name = req.str("name", Store.str(group, "name")).trim();
            if (!groupsNamed(store, req, name, Store.num(group, "id")).isEmpty()) throw new BackendStub.ApiError(FAILED, "分组名称已存在");
            group.addProperty("name", name);
            JsonObject body = req.bodyObject();
            if (body.has("optionGroupJson")) group.add("optionGroupJson", body.get("optionGroupJson").deepCopy());
            group.addProperty("updateTime", System.currentTimeMillis());
            return "";
        });
        stub.on("/applet/optionGroup/delete", req -> {
            JsonObject group = group(store, req, req.lng("optionGroupId", 0));
            store.table("optionGroups").remove(group);
            return "";
        });
        stub.on("/applet/optionGroup/modifyRankBatch", req -> {
            JsonElement ranks = req.bodyObject().get("rankRoList");
            if (ranks != null && ranks.isJsonArray()) {
                for (JsonElement element : ranks.getAsJsonArray()) {
                    JsonObject rank = element.getAsJsonObject();
                    group(store, req, Store.num(rank, "id")).addProperty("rankNo", Store.num(rank, "rank"));
                }
            }
            return "";
        });
        // A name another of the consultant's groups has is refused (code 3), as add and edit would refuse it.
        stub.on("/applet/optionGroup/checkNameDuplicate", req -> {
            long except = req.lng("optionGroupId", req.lng("groupId", req.lng("id", 0)));
            if (!groupsNamed(store, req, req.str("name", "").trim(), except).isEmpty()) {
                throw new BackendStub.ApiError(FAILED, "分组名称已存在");
            }
            return "";
        });
        // How many of the consultant's clients each group holds: the clients matching its marks, intents and processes.
        stub.on("/applet/optionGroup/clientCount", req -> {
            JsonArray counts = new JsonArray();
            for (String id : req.list("optionGroupIdList")) {
                long groupId = Long.parseLong(id);
                // 0: the built-in 全部, every client
                JsonElement options = groupId == 0 ? null : group(store, req, groupId).get("optionGroupJson");
                JsonObject json = options != null && options.isJsonObject() ? options.getAsJsonObject() : new JsonObject();
                long count = store.clientsInScope(req.session).stream()
                        .filter(c -> matches(json, "marks", c, "mark") && matches(json, "intents", c, "intent")
                                && matches(json, "processes", c, "process"))
                        .count();
                JsonObject item = new JsonObject();
                item.addProperty("id", groupId);
                item.addProperty("count", count);
                counts.add(item);
            }
            return counts;
        });
    }

    private static boolean matches(JsonObject options, String key, JsonObject client, String field) {
        String wanted = options.has(key) && !options.get(key).isJsonNull() ? options.get(key).getAsString() : "";
        if (wanted.isBlank()) return true;
        for (String code : wanted.split(",")) if (code.trim().equals(String.valueOf(Store.num(client, field)))) return true;
        return false;
    }

    private static List<JsonObject> groupsOf(Store store, Req req) {
        List<JsonObject> groups = store.where("optionGroups", g -> Store.num(g, "personnelId") == req.session.personnelId()
                && Store.num(g, "projectId") == req.session.projectId);
        groups.sort(Comparator.comparingLong(g -> Store.num(g, "rankNo")));
        return groups;
    }

    private static List<JsonObject> groupsNamed(Store store, Req req, String name, long except) {
        List<JsonObject> same = new ArrayList<>();
        if (name.equals("全部")) same.add(new JsonObject()); // the built-in group's name
        for (JsonObject group : groupsOf(store, req)) {
            if (Store.str(group, "name").equals(name) && Store.num(group, "id") != except) same.add(group);
        }
        return same;
    }

    private static JsonObject group(Store store, Req req, long id) {
        for (JsonObject group : groupsOf(store, req)) if (Store.num(group, "id") == id) return group;
        throw new BackendStub.ApiError(FAILED, "分组不存在");
    }

    // ---- job 22, 24: calls, their results, transcripts ----

    private static void registerCalls(BackendStub stub, Store store) {
        // 双呼: both parties are rung from one virtual number; the call is recorded for the client.
        stub.on("/api/gkb/bind-SP", req -> {
            JsonObject body = req.bodyObject();
            String clientPhone = Store.str(body, "called");
            String brokerPhone = Store.str(body, "caller");
            JsonObject result = new JsonObject();
            if (clientPhone.isEmpty() || brokerPhone.isEmpty()) {
                result.addProperty("status", 0);
                result.addProperty("message", "号码不完整，无法拨号");
                return result;
            }
            JsonObject call = new JsonObject();
            call.addProperty("clientId", Store.num(body, "clientId"));
            call.addProperty("telephone", clientPhone);
            call.addProperty("brokerPhone", brokerPhone);
            call.addProperty("createTime", Store.now());
            long id = store.insert("doubleCalls", "id", call);
            result.addProperty("status", 1);
            result.addProperty("recordId", id);
            result.addProperty("visualPhone", "95013" + String.format("%06d", id));
            return result;
        });

        // The result of a call the app recorded as a trace (see ClientApi's trace/add): the trace takes it, and the
        // client's call list shows the call.
        stub.on("/broker/client/callResult/edit", req -> {
            JsonObject trace = store.find("traces", "id", req.lng("id", 0));
            if (trace == null) throw new BackendStub.ApiError(FAILED, "记录不存在");
            JsonObject client = ClientApi.client(store, req, Store.num(trace, "clientId"));
            int callResult = req.integer("callResult", 3);
            trace.addProperty("content", req.str("traceContent", Store.str(trace, "content")));
            JsonObject ext = trace.has("traceExtInfo") && trace.get("traceExtInfo").isJsonObject()
                    ? trace.getAsJsonObject("traceExtInfo") : new JsonObject();
            JsonObject call = new JsonObject();
            call.addProperty("clientId", Store.num(trace, "clientId"));
            call.addProperty("clientTraceId", Store.num(trace, "id"));
            call.addProperty("callType", Store.num(ext, "callType") == 0 ? 6 : Store.num(ext, "callType"));
            call.addProperty("callTypeName", "去电");
            call.addProperty("callSourceName", "直接拨打");
            call.addProperty("callResult", callResult);
            call.addProperty("callResultName", callResult == 1 ? "通话成功" : callResult == 2 ? "通话失败" : "未拨打");
            call.addProperty("callBeginTime", Store.str(ext, "callBeginTime"));
            call.addProperty("callTelephone", firstOf(ext, "callTelephone", "remarkPhoneNum"));
            call.addProperty("hasCallToText", 0);
            call.addProperty("createTime", Store.now());
            call.addProperty("brokerId", Store.num(client, "brokerId"));
            call.addProperty("direction", 2);
            call.addProperty("callTime", Store.now());
            store.insert("calls", "id", call);
            return "";
        });

        stub.on("/applet/client/call/list", req -> {
            JsonObject client = ClientApi.client(store, req, req.lng("clientId", 0));
            List<JsonObject> calls = new ArrayList<>();
            for (JsonObject row : store.where("calls", c -> Store.num(c, "clientId") == Store.num(client, "id"))) {
                // Rows the seed or the statistics keep (direction, callTime) read as the app's call items; as
                // StatisticsApi reads them, direction 2 is a call the consultant made (去电), any other one a
                // call the client made (来电).
                JsonObject call = row.deepCopy();
                boolean incoming = Store.num(row, "direction") != 2;
                if (!call.has("callTypeName")) call.addProperty("callTypeName", incoming ? "来电" : "去电");
                if (!call.has("callType")) call.addProperty("callType", incoming ? 5 : 6);
                if (!call.has("callSourceName")) call.addProperty("callSourceName", "直接拨打");
                if (!call.has("callResult")) call.addProperty("callResult", 1);
                if (!call.has("callResultName")) call.addProperty("callResultName", "通话成功");
                if (!call.has("callBeginTime")) call.addProperty("callBeginTime", Store.str(row, "callTime"));
                if (!call.has("createTime")) call.addProperty("createTime", Store.str(row, "callTime"));
                if (!call.has("callTelephone")) call.addProperty("callTelephone", Store.str(client, "telephone"));
                if (!call.has("hasCallToText")) call.addProperty("hasCallToText", 0);
                calls.add(call);
            }
            calls.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "createTime")).reversed());
            return BackendStub.page(new ArrayList<>(calls), req.integer("pageNo", 1), req.integer("pageSize", 20));
        });

        stub.on("/applet/client/call/detail", req -> {
            long traceId = req.lng("id", 0);
            JsonObject call = store.find("calls", "clientTraceId", traceId);
            if (call == null) throw new BackendStub.ApiError(FAILED, "通话不存在");
            ClientApi.client(store, req, Store.num(call, "clientId"));
            List<JsonObject> lines = store.where("callTexts", t -> Store.num(t, "clientTraceId") == traceId);
            return BackendStub.page(new ArrayList<>(lines), req.integer("pageNo", 1), req.integer("pageSize", 20));
        });
    }

    private static String firstOf(JsonObject object, String... fields) {
        for (String field : fields) if (!Store.str(object, field).isEmpty()) return Store.str(object, field);
        return "";
    }

    // ---- job 23, 24, 25: the detail's tabs, chats, abandoning and completing a client ----

    private static void registerDetail(BackendStub stub, Store store) {
        // A follow-up's chat transcript (follow-ups of source 15).
        stub.on("/applet/client/follow/chat/list", req -> {
            long followId = req.lng("followId", 0);
            JsonObject follow = store.find("follows", "id", followId);
            if (follow == null) throw new BackendStub.ApiError(FAILED, "跟进记录不存在");
            ClientApi.client(store, req, Store.num(follow, "clientId"));
            List<JsonObject> messages = store.where("chats", m -> Store.num(m, "followId") == followId);
            messages.sort(Comparator.comparing((JsonObject m) -> Store.str(m, "msgTime")));
            return BackendStub.page(new ArrayList<>(messages), req.integer("pageNo", 1), req.integer("pageSize", 20));
        });

        // A consultant gives up an invalid client (mark 4): it leaves the consultant for the public pool.
        BackendStub.Handler abandon = req -> {
            JsonObject body = req.bodyObject();
            long id = body.has("clientId") ? Long.parseLong(body.get("clientId").getAsString()) : req.lng("id", 0);
            JsonObject client = ClientApi.client(store, req, id);
            if (Store.num(client, "mark") != 4) throw new BackendStub.ApiError(FAILED, "仅可放弃无效客户");
            client.addProperty("brokerId", 0);
            client.addProperty("brokerName", "");
            client.addProperty("inPool", true);
            return "放弃成功";
        };
        stub.on("/broker/client/abandon/invalid", abandon);
        stub.on("/broker/client/abandon/invalidNew", abandon);

        // 完善资料: the client's details as the form sends them.
        stub.on("/broker/client/complete", req -> {
            JsonObject body = req.bodyObject();
            JsonObject client = ClientApi.client(store, req, req.lng("id", 0));
            for (String field : new String[] {"name", "telephone", "cardNum", "avatar", "remark", "job", "livingPlace",
                    "bankCard", "bankName", "channelName"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) client.addProperty(field, body.get(field).getAsString());
            }
            for (String field : new String[] {"gender", "age", "channel"}) {
                if (body.has(field) && !body.get(field).isJsonNull()) client.add(field, body.get(field).deepCopy());
            }
            for (String field : new String[] {"preTelList", "jointClientListVos", "relatedClientVos", "clientFieldRoList"}) {
                if (body.has(field) && body.get(field).isJsonArray()) client.add(field, body.get(field).deepCopy());
            }
            if (body.has("tagIds") && body.get("tagIds").isJsonArray()) ClientApi.setTags(store, client, body.get("tagIds"));
            client.addProperty("genderName", Store.num(client, "gender") == 2 ? "女" : "男");
            return "";
        });

        stub.on("/applet/client/joint/changeClient", req -> {
            JsonObject client = ClientApi.client(store, req, req.lng("clientId", 0));
            JsonElement joints = client.get("jointClientListVos");
            if (joints == null || !joints.isJsonArray()) throw new BackendStub.ApiError(FAILED, "联名客户不存在");
            for (JsonElement element : joints.getAsJsonArray()) {
                JsonObject joint = element.getAsJsonObject();
                if (Store.num(joint, "id") != req.lng("jointClientId", 0)) continue;
                JsonObject added = new JsonObject();
                added.addProperty("projectId", Store.num(client, "projectId"));
                added.addProperty("brokerId", Store.num(client, "brokerId"));
                added.addProperty("brokerName", Store.str(client, "brokerName"));
                added.addProperty("name", Store.str(joint, "name"));
                added.addProperty("telephone", Store.str(joint, "telephone"));
                added.addProperty("createTime", Store.now());
                joints.getAsJsonArray().remove(element);
                store.insert("clients", "id", added);
                return "";
            }
            throw new BackendStub.ApiError(FAILED, "联名客户不存在");
        });
    }

    // ---- job 26, 27, 28: the forms' tags, fields, channels, cities, checks, related clients, images ----

    private static void registerForms(BackendStub stub, Store store) {
        // The project's tag groups, as one classification.
        stub.on("/applet/client/client/tags/v3", req -> {
            JsonArray result = new JsonArray();
            JsonObject classification = new JsonObject();
            classification.addProperty("classification", 1);
            classification.addProperty("classificationName", "客户标签");
            classification.add("tagGroupDtoList", tagGroups(store, req.session.projectId));
            result.add(classification);
            return result;
        });
        // The project's custom fields, with the client's values when a client is named.
        stub.on("/applet/field/options", req -> {
            long clientId = req.lng("clientId", 0);
            JsonObject client = clientId > 0 ? ClientApi.client(store, req, clientId) : null;
            JsonArray fields = new JsonArray();
            for (JsonObject field : store.where("customFields", f -> Store.num(f, "projectId") == req.session.projectId)) {
                JsonObject item = field.deepCopy();
                item.addProperty("fieldValue", client == null ? "" : fieldValue(client, Store.num(field, "fieldId")));
                fields.add(item);
            }
            return fields;
        });
        stub.on("/applet/client/options", req -> channels(store, req.session.projectId));
        stub.on("/common/region/city-tree", req -> store.table("cityTree").isEmpty() ? new JsonArray() : cityTree(store));

        // A phone number another client of the project already has is refused, naming that client.
        BackendStub.Handler checkPhone = req -> {
            String phones = req.str("telephones", "");
            long self = req.lng("id", 0);
            long projectId = req.session.projectId;
            for (String phone : phones.split(",")) {
                if (phone.isBlank()) continue;
                for (JsonObject client : store.table("clients")) {
                    if (Store.num(client, "projectId") != projectId || Store.num(client, "id") == self) continue;
                    if (!phone.trim().equals(Store.str(client, "telephone")) && !has(client, "preTelList", phone.trim())) continue;
                    JsonObject alert = new JsonObject();
                    alert.addProperty("id", Store.num(client, "id"));
                    alert.addProperty("type", Store.num(client, "brokerId") == req.session.personnelId() ? 1 : 2);
                    alert.addProperty("name", Store.str(client, "name"));
                    alert.addProperty("brokerName", Store.str(client, "brokerName"));
                    alert.addProperty("followTime", Store.str(client, "traceTime"));
                    alert.addProperty("showDetail", true);
                    alert.addProperty("clientType", 1);
                    throw new BackendStub.ApiError(FAILED, "该手机号已存在", alert);
                }
            }
            // a free phone: the app's CheckClientPhoneAlert naming no client
            return new JsonObject();
        };
        stub.on("/broker/client/check-phone", checkPhone);
        stub.on("/broker/client/check-phone-new", checkPhone);

        // An ID number is 15 or 18 characters, the last of 18 may be X.
        stub.on("/tool/checkCardNum", req -> req.str("cardNum", "").matches("\\d{15}|\\d{17}[\\dXx]"));
        BackendStub.Handler checkCard = req -> {
            String cards = req.str("cardNums", req.str("cardNum", ""));
            long self = req.lng("clientId", 0);
            for (String card : cards.split(",")) {
                if (card.isBlank()) continue;
                for (JsonObject client : store.table("clients")) {
                    if (Store.num(client, "projectId") == req.session.projectId && Store.num(client, "id") != self
                            && card.trim().equalsIgnoreCase(Store.str(client, "cardNum"))) {
                        throw new BackendStub.ApiError(FAILED, "该证件号已被客户" + Store.str(client, "name") + "使用");
                    }
                }
            }
            return "";
        };
        stub.on("/broker/client/checkCardNum", checkCard);
        stub.on("/broker/client/checkCardNumList", checkCard);

        // Clients a client can be related to: the consultant's others, by name or phone.
        stub.on("/applet/related/client/options", req -> {
            String keyword = req.str("keyword", "").trim();
            long self = req.lng("relatedFromClientId", req.lng("clientId", 0));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject client : store.clientsInScope(req.session)) {
                if (Store.num(client, "id") == self) continue;
                if (!keyword.isEmpty() && !Store.str(client, "name").contains(keyword) && !Store.str(client, "telephone").contains(keyword)) continue;
                JsonObject row = client.deepCopy();
                row.addProperty("canChoose", true);
                rows.add(row);
            }
            return BackendStub.page(rows, req.integer("pageNo", 1), req.integer("pageSize", 20));
        });

        // An uploaded image (the form's file part) is kept by a name the app loads it back from (BackendStub's /images/).
        stub.on("/applet/common/upload-image", req -> {
            WorkCardApi.Part file = WorkCardApi.multipart(req.raw).values().stream()
                    .filter(part -> part.fileName != null).findFirst()
                    .orElseThrow(() -> new BackendStub.ApiError(BackendStub.FAILED, "请选择图片"));
            JsonObject image = new JsonObject();
            image.addProperty("size", file.data.length);
            image.addProperty("data", java.util.Base64.getEncoder().encodeToString(file.data));
            image.addProperty("createTime", Store.now());
            long id = store.insert("images", "id", image);
            image.addProperty("name", id + "-" + UUID.randomUUID() + ".jpg");
            return "https://sc-data.apphost.example/images/" + Store.str(image, "name");
        });
    }

    private static boolean has(JsonObject client, String field, String value) {
        JsonElement list = client.get(field);
        if (list == null || !list.isJsonArray()) return false;
        for (JsonElement element : list.getAsJsonArray()) if (!element.isJsonNull() && value.equals(element.getAsString())) return true;
        return false;
    }

    static String fieldValue(JsonObject client, long fieldId) {
        JsonElement values = client.get("clientFieldRoList");
        if (values == null || !values.isJsonArray()) return "";
        for (JsonElement element : values.getAsJsonArray()) {
            JsonObject value = element.getAsJsonObject();
            if (Store.num(value, "fieldId") == fieldId) return Store.str(value, "value");
        }
        return "";
    }

    private static JsonArray codes(Store store, String type, String codeField) {
        JsonArray result = new JsonArray();
        for (JsonObject row : store.table("enums")) {
            if (!Store.str(row, "type").equals(type)) continue;
            JsonObject item = new JsonObject();
            item.addProperty(codeField, Store.num(row, "code"));
            item.addProperty("name", Store.str(row, "name"));
            result.add(item);
        }
        return result;
    }

    private static JsonArray tagGroups(Store store, long projectId) {
        JsonArray groups = new JsonArray();
        for (JsonObject group : store.where("tagGroups", g -> Store.num(g, "projectId") == projectId)) {
            JsonObject item = group.deepCopy();
            JsonArray tags = new JsonArray();
            for (JsonObject tag : store.where("tags", t -> Store.num(t, "tagGroupId") == Store.num(group, "tagGroupId"))) tags.add(tag.deepCopy());
            item.add("tags", tags);
            groups.add(item);
        }
        return groups;
    }

    private static JsonArray channels(Store store, long projectId) {
        JsonArray groups = new JsonArray();
        for (JsonObject group : store.where("channelGroups", g -> Store.num(g, "projectId") == projectId)) {
            JsonObject item = new JsonObject();
            item.addProperty("name", Store.str(group, "name"));
            item.addProperty("value", Store.num(group, "value"));
            JsonArray children = new JsonArray();
            for (JsonObject channel : store.where("channels", c -> Store.num(c, "groupValue") == Store.num(group, "value"))) {
                JsonObject child = new JsonObject();
                child.addProperty("name", Store.str(channel, "name"));
                child.addProperty("value", Store.num(channel, "value"));
                children.add(child);
            }
            item.add("child", children);
            groups.add(item);
        }
        return groups;
    }

    private static JsonArray cityTree(Store store) {
        JsonArray result = new JsonArray();
        for (JsonObject province : store.table("cityTree")) result.add(province.deepCopy());
        return result;
    }
}
