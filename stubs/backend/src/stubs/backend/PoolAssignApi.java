/*
 * Part of the stand-in for the app's backend (see BackendStub): the client public pool (its list, search, detail,
 * teams and follow-ups), the project's team tree with its consultants, reassigning one client, and the managers'
 * batches over a list's selection: the count of clients that already have a consultant, reassigning them to the
 * chosen consultants (or to none), discarding them to the trash bin, each batch's result and its retry; the
 * clients of a group listed by consultant; the "evenly assigned" reminder setting.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubs.backend.BackendStub.FAILED;

final class PoolAssignApi {

    /** A batch touches at most this many clients, and is assigned to at most this many consultants. */
    static final int MAX_BATCH_CLIENTS = 3000;
    static final int MAX_BATCH_BROKERS = 100;

    private PoolAssignApi() {
    }

    static void register(BackendStub stub, Store store) {
        // The seeded rows of this part join their tables: the public pool's clients, marked as in the pool, and the
        // clients and groups the managers' screens reassign, discard and list.
        for (JsonObject seeded : store.table("poolClients")) {
            JsonObject client = seeded.deepCopy();
            client.addProperty("inPool", true);
            store.table("clients").add(client);
        }
        for (JsonObject seeded : store.table("assignedClients")) store.table("clients").add(seeded.deepCopy());
        // The project admin's built-in client groups (全部, 无效客户) among the groups.
        for (JsonObject seeded : store.table("managerGroups")) store.table("optionGroups").add(seeded.deepCopy());
        registerPool(stub, store);
        registerAssign(stub, store);
        registerBatches(stub, store);
    }

    // ---- job 29: the client public pool ----

    private static void registerPool(BackendStub stub, Store store) {
        BackendStub.Handler list = req -> {
            List<JsonObject> clients = poolClients(store, req);
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject client : clients) rows.add(client.deepCopy());
            JsonObject page = BackendStub.page(rows, req.integer("pageNo", 1), req.integer("pageSize", 20));
            // The pool's header counts, in the order the screen reads them: all, then marks 1 to 4.
            JsonArray markCount = new JsonArray();
            List<JsonObject> all = poolClientsOf(store, req.session.projectId);
            markCount.add(markCount(0, all.size()));
            for (int mark = 1; mark <= 4; mark++) {
                final long m = mark;
                markCount.add(markCount(mark, (int) all.stream().filter(c -> Store.num(c, "mark") == m).count()));
            }
            JsonObject extra = new JsonObject();
            extra.add("markCount", markCount);
            extra.add("expireClients", new JsonArray());
            page.add("extra", extra);
            return page;
        };
        stub.on("/applet/clientPool/list", list);
        stub.on("/applet/clientPool/list/finalNum", list);
        stub.on("/applet/clientPool/list/v2", list);

        stub.on("/applet/clientPool/detail", req -> {
            JsonObject client = poolClient(store, req, req.lng("id", 0));
            JsonObject detail = client.deepCopy();
            List<JsonObject> follows = store.where("follows", f -> Store.num(f, "clientId") == Store.num(client, "id"));
            follows.sort(Comparator.comparing((JsonObject f) -> Store.str(f, "createTime")).reversed());
            JsonArray followList = new JsonArray();
            for (int i = 0; i < Math.min(3, follows.size()); i++) followList.add(follows.get(i));
            detail.add("followList", followList);
            return detail;
        });

        // A follow-up of a pool client claims it: recorded as the client's follow and latest trace, and the client leaves
        // the pool for the follower.
        stub.on("/applet/clientPool/follow", req -> {
            JsonObject client = poolClient(store, req, req.lng("id", req.lng("clientId", 0)));
            JsonObject follow = new JsonObject();
            follow.addProperty("projectId", Store.num(client, "projectId"));
            follow.addProperty("clientId", Store.num(client, "id"));
            follow.addProperty("brokerId", req.session.personnelId());
            follow.addProperty("brokerName", Store.str(req.session.account, "name"));
            follow.addProperty("followType", req.lng("followType", 1));
            String content = req.str("followContent", "");
            follow.addProperty("followContent", content);
            follow.addProperty("nextFollowTime", req.str("nextFollowTime", ""));
            String now = Store.now();
            follow.addProperty("createTime", now);
            store.insert("follows", "id", follow);
            client.addProperty("trace", content);
            client.addProperty("traceTime", now);
            client.addProperty("followTime", now);
            client.addProperty("followContent", content);
            client.addProperty("inPool", false);
            assign(store, req.session, client, req.session.account);
            return new JsonObject();
        });

        // The pool's teams, as the filter lists them.
        stub.on("/applet/user/info/clientPool/teamList", req -> {
            JsonArray teams = new JsonArray();
            for (JsonObject team : store.where("teams", t -> Store.num(t, "projectId") == req.session.projectId)) {
                JsonObject item = new JsonObject();
                item.addProperty("name", Store.str(team, "name"));
                item.addProperty("teamId", Store.num(team, "teamId"));
                item.addProperty("parentTeamId", Store.num(team, "parentId"));
                teams.add(item);
            }
            return teams;
        });
    }

    private static JsonObject markCount(int mark, int count) {
        JsonObject item = new JsonObject();
        item.addProperty("mark", mark);
        item.addProperty("count", count);
        return item;
    }

    static List<JsonObject> poolClientsOf(Store store, long projectId) {
        return store.where("clients", c -> Store.num(c, "projectId") == projectId && inPool(c));
    }

    static boolean inPool(JsonObject client) {
        JsonElement flag = client.get("inPool");
        return flag != null && !flag.isJsonNull() && flag.getAsBoolean();
    }

    /** The pool clients that match the search and filters sent, in the order of the sort sent (ClientApi.sorted). */
    private static List<JsonObject> poolClients(Store store, Req req) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject client : poolClientsOf(store, req.session.projectId)) {
            if (!ClientApi.matches(store, req, client)) continue;
            result.add(client);
        }
        return ClientApi.sorted(result, req.integer("sort", 0));
    }

    /** A pool client of the session's project; answers the failure code for any other id. */
    static JsonObject poolClient(Store store, Req req, long id) {
        for (JsonObject client : poolClientsOf(store, req.session.projectId)) if (Store.num(client, "id") == id) return client;
        throw new BackendStub.ApiError(FAILED, "公池客户不存在");
    }

    // ---- jobs 30, 33: the team tree, reassigning one client ----

    private static void registerAssign(BackendStub stub, Store store) {
        stub.on("/applet/user/info/treeWithBroker", req -> tree(store, req.session));

        stub.on("/applet/client/assign-broker", req -> {
            List<String> brokerIds = req.list("brokerIds");
            JsonObject broker = brokerIds.isEmpty() ? null : broker(store, req.session, (long) Double.parseDouble(brokerIds.get(0)));
            if (!brokerIds.isEmpty() && broker == null) throw new BackendStub.ApiError(FAILED, "顾问不存在");
            for (String id : req.list("clientIds")) assign(store, req.session, ClientApi.client(store, req, (long) Double.parseDouble(id)), broker);
            return "分配成功";
        });

        stub.on("/applet/user/info/check/pop", req -> {
            JsonObject result = new JsonObject();
            JsonObject pop = store.find("pops", "personnelId", req.session.personnelId());
            result.addProperty("assignPop", pop == null || pop.get("assignPop").getAsBoolean());
            return result;
        });
        stub.on("/applet/user/info/set/pop", req -> {
            JsonObject pop = store.find("pops", "personnelId", req.session.personnelId());
            if (pop == null) {
                pop = new JsonObject();
                pop.addProperty("personnelId", req.session.personnelId());
                store.table("pops").add(pop);
            }
            pop.addProperty("assignPop", req.bool("assignPop", true));
            return "ok";
        });
    }

    /** The consultants of the session's project that a manager may assign clients to: members with the consultant role. */
    static List<JsonObject> brokers(Store store, Store.Session session) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject account : store.table("accounts")) {
            JsonObject membership = store.membership(account, session.projectId);
            if (membership == null) continue;
            for (JsonElement role : membership.getAsJsonArray("roleIdList")) {
                if (role.getAsLong() == 4) {
                    result.add(account);
                    break;
                }
            }
        }
        result.sort(Comparator.comparing((JsonObject a) -> Store.num(a, "personnelId")));
        return result;
    }

    private static JsonObject broker(Store store, Store.Session session, long personnelId) {
        for (JsonObject account : brokers(store, session)) if (Store.num(account, "personnelId") == personnelId) return account;
        return null;
    }

    /** The client's consultant becomes the broker, or nobody when broker is null. */
    private static void assign(Store store, Store.Session session, JsonObject client, JsonObject broker) {
        long teamId = 0;
        if (broker != null) {
            JsonObject membership = store.membership(broker, session.projectId);
            teamId = membership == null ? 0 : Store.num(membership, "teamId");
        }
        JsonObject team = store.find("teams", "teamId", teamId);
        client.addProperty("brokerId", broker == null ? 0 : Store.num(broker, "personnelId"));
        client.addProperty("brokerName", broker == null ? "" : Store.str(broker, "name"));
        client.addProperty("teamId", teamId);
        client.addProperty("teamName", team == null ? "" : Store.str(team, "name"));
        client.addProperty("brokerTime", Store.now());
    }

    /**
     * The project's teams with their consultants, under a root named after the project (a sales manager gets his
     * own team as the root). A consultant of no team hangs on the root's directBrokerList.
     */
    private static JsonObject tree(Store store, Store.Session session) {
        JsonObject project = store.find("projects", "projectId", session.projectId);
        JsonObject root;
        if (session.roleId == 3) {
            JsonObject membership = store.membership(session.account, session.projectId);
            JsonObject team = store.find("teams", "teamId", membership == null ? 0 : Store.num(membership, "teamId"));
            if (team == null) throw new BackendStub.ApiError(FAILED, "未加入团队");
            root = teamNode(store, session, team);
        } else {
            root = node(project == null ? "" : Store.str(project, "name"), 0, 0, session.projectId);
            JsonArray children = new JsonArray();
            for (JsonObject team : store.where("teams", t -> Store.num(t, "projectId") == session.projectId && Store.num(t, "parentId") == 0)) {
                children.add(teamNode(store, session, team));
            }
            root.add("childTeamTreeList", children);
            JsonArray direct = new JsonArray();
            for (JsonObject account : brokers(store, session)) {
                JsonObject membership = store.membership(account, session.projectId);
                if (Store.num(membership, "teamId") == 0) direct.add(brokerItem(account, 0, session.projectId));
            }
            root.add("directBrokerList", direct);
        }
        return root;
    }

    private static JsonObject teamNode(Store store, Store.Session session, JsonObject team) {
        long teamId = Store.num(team, "teamId");
        JsonObject node = node(Store.str(team, "name"), teamId, Store.num(team, "parentId"), session.projectId);
        JsonArray brokerList = new JsonArray();
        for (JsonObject account : brokers(store, session)) {
            if (Store.num(store.membership(account, session.projectId), "teamId") == teamId) {
                brokerList.add(brokerItem(account, teamId, session.projectId));
            }
        }
        node.add("brokerList", brokerList);
        node.addProperty("personnelNum", brokerList.size());
        JsonArray children = new JsonArray();
        for (JsonObject child : store.where("teams", t -> Store.num(t, "parentId") == teamId)) children.add(teamNode(store, session, child));
        node.add("childTeamTreeList", children);
        return node;
    }

    private static JsonObject node(String name, long teamId, long parentTeamId, long projectId) {
        JsonObject node = new JsonObject();
        node.addProperty("name", name);
        node.addProperty("teamId", teamId);
        node.addProperty("parentTeamId", parentTeamId);
        node.addProperty("projectId", projectId);
        node.addProperty("status", 1);
        node.addProperty("saleMentorArray", "");
        node.add("saleMentors", new JsonArray());
        node.add("brokerList", new JsonArray());
        node.add("childTeamTreeList", new JsonArray());
        node.add("directBrokerList", new JsonArray());
        return node;
    }

    private static JsonObject brokerItem(JsonObject account, long teamId, long projectId) {
        JsonObject broker = new JsonObject();
        broker.addProperty("name", Store.str(account, "name"));
        broker.addProperty("personnelId", Store.num(account, "personnelId"));
        broker.addProperty("personnelUniqueId", Store.num(account, "uniqueId"));
        broker.addProperty("avatar", Store.str(account, "avatar"));
        broker.addProperty("teamId", teamId);
        broker.addProperty("projectId", projectId);
        broker.addProperty("status", 1);
        return broker;
    }

    // ---- jobs 30, 32: batches over a list's selection; a group's clients by consultant ----

    private static void registerBatches(BackendStub stub, Store store) {
        stub.on("/applet/client/batch/assign-broker/info", req -> {
            JsonObject result = new JsonObject();
            result.addProperty("count", (int) targets(store, req).stream().filter(c -> Store.num(c, "brokerId") > 0).count());
            return result;
        });

        // The selected clients are dealt out in turn to the chosen consultants; none chosen leaves them without one.
        stub.on("/applet/client/batch/assign-broker", req -> {
            List<Long> brokerIds = new ArrayList<>();
            for (String id : req.list("selectBrokerIds")) {
                if (brokerIds.size() < MAX_BATCH_BROKERS) brokerIds.add((long) Double.parseDouble(id));
            }
            JsonObject batch = newBatch(store, req, "assign");
            JsonArray brokers = new JsonArray();
            for (long id : brokerIds) brokers.add(id);
            batch.add("brokerIds", brokers);
            run(store, req.session, batch, ids(targets(store, req)));
            return Store.str(batch, "requestId");
        });

        stub.on("/applet/client/batch/discard", req -> {
            JsonObject batch = newBatch(store, req, "discard");
            run(store, req.session, batch, ids(targets(store, req)));
            return Store.str(batch, "requestId");
        });

        BackendStub.Handler retry = req -> {
            JsonObject batch = batch(store, req.need("retryRequestId"));
            List<Long> failed = new ArrayList<>();
            for (JsonElement id : batch.getAsJsonArray("failIds")) failed.add(id.getAsLong());
            batch.addProperty("fail", 0);
            batch.add("failIds", new JsonArray());
            run(store, req.session, batch, failed);
            return Store.str(batch, "requestId");
        };
        stub.on("/applet/client/batch/assign-broker/retry", retry);
        stub.on("/applet/client/batch/discard/retry", retry);

        BackendStub.Handler result = req -> {
            JsonObject batch = batch(store, req.need("requestId"));
            JsonObject answer = new JsonObject();
            answer.addProperty("requestId", Store.str(batch, "requestId"));
            answer.addProperty("success", Store.num(batch, "success"));
            answer.addProperty("fail", Store.num(batch, "fail"));
            return answer;
        };
        stub.on("/applet/client/batch/assign-broker/result", result);
        stub.on("/applet/client/batch/discard/result", result);

        // A group's clients counted per consultant (and those of no consultant), with the total.
        stub.on("/applet/client/list/v2/mapBroker", req -> {
            List<JsonObject> clients = ClientApi.filtered(store, req);
            Map<Long, Integer> counts = new LinkedHashMap<>();
            for (JsonObject client : clients) counts.merge(Store.num(client, "brokerId"), 1, Integer::sum);
            List<JsonElement> rows = new ArrayList<>();
            Set<Long> brokersInScope = new HashSet<>();
            for (JsonObject client : store.clientsInScope(req.session)) brokersInScope.add(Store.num(client, "brokerId"));
            for (JsonObject account : brokers(store, req.session)) {
                long id = Store.num(account, "personnelId");
                if (req.session.roleId == 3 && !brokersInScope.contains(id) && !counts.containsKey(id)) continue;
                rows.add(consultant(Store.str(account, "name"), id, counts.getOrDefault(id, 0)));
            }
            if (counts.containsKey(0L)) rows.add(consultant("无归属顾问", 0, counts.get(0L)));
            JsonObject page = BackendStub.page(rows, req.integer("pageNo", 1), req.integer("pageSize", 20));
            JsonObject extra = new JsonObject();
            extra.addProperty("clientTotalCount", clients.size());
            page.add("extra", extra);
            return page;
        });
    }

    private static JsonObject consultant(String name, long personnelId, int clientCount) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("personnelId", personnelId);
        row.addProperty("roleId", 4);
        row.addProperty("clientCount", clientCount);
        return row;
    }

    private static JsonObject newBatch(Store store, Req req, String kind) {
        JsonObject batch = new JsonObject();
        batch.addProperty("requestId", req.str("requestId", "").isEmpty() ? UUID.randomUUID().toString() : req.str("requestId"));
        batch.addProperty("kind", kind);
        batch.addProperty("personnelId", req.session.personnelId());
        batch.addProperty("success", 0);
        batch.addProperty("fail", 0);
        batch.add("failIds", new JsonArray());
        store.table("batches").add(batch);
        return batch;
    }

    private static JsonObject batch(Store store, String requestId) {
        JsonObject batch = store.find("batches", "requestId", requestId);
        if (batch == null) throw new BackendStub.ApiError(FAILED, "任务不存在");
        return batch;
    }

    /**
     * Applies the batch to the clients: an assignment deals them out in turn to its consultants (a consultant
     * no longer in the project fails its clients); a discard moves invalid clients (mark 4) to the trash bin and
     * fails the others. Successes and failures add to the batch's counts.
     */
    private static void run(Store store, Store.Session session, JsonObject batch, List<Long> clientIds) {
        boolean discard = Store.str(batch, "kind").equals("discard");
        List<Long> brokerIds = new ArrayList<>();
        if (batch.has("brokerIds")) for (JsonElement id : batch.getAsJsonArray("brokerIds")) brokerIds.add(id.getAsLong());
        long success = Store.num(batch, "success");
        JsonArray failIds = batch.getAsJsonArray("failIds");
        int turn = 0;
        for (long id : clientIds) {
            JsonObject client = store.find("clients", "id", id);
            boolean ok;
            if (client == null) {
                ok = false;
            } else if (discard) {
                ok = Store.num(client, "mark") == 4;
                if (ok) client.addProperty("inTrash", true);
            } else if (brokerIds.isEmpty()) {
                assign(store, session, client, null);
                ok = true;
            } else {
                JsonObject broker = broker(store, session, brokerIds.get(turn++ % brokerIds.size()));
                ok = broker != null;
                if (ok) assign(store, session, client, broker);
            }
            if (ok) success++;
            else failIds.add(id);
        }
        batch.addProperty("success", success);
        batch.addProperty("fail", failIds.size());
    }

    private static List<Long> ids(List<JsonObject> clients) {
        List<Long> ids = new ArrayList<>();
        for (JsonObject client : clients) ids.add(Store.num(client, "id"));
        return ids;
    }

    private static Set<Long> idSet(List<String> values) {
        Set<Long> ids = new HashSet<>();
        for (String value : values) ids.add((long) Double.parseDouble(value));
        return ids;
    }

    /**
     * The clients a batch covers, in the list's order, at most MAX_BATCH_CLIENTS: of the clients the list's
     * filters select, either (a list of clients) the 1-based positions from..to less excludeClientIds, or the
     * clientIds picked; or (a group's clients by consultant, when the body has selectAll) everyone but the
     * excluded consultants' clients when selectAll, else per consultant of brokerGroups all of theirs or their
     * positions from..to; always with the clientIds picked and without excludeClientIds.
     */
    static List<JsonObject> targets(Store store, Req req) {
        List<JsonObject> list = ClientApi.sorted(ClientApi.filtered(store, req), req.integer("sort", 0));
        Set<Long> picked = idSet(req.list("clientIds"));
        Set<Long> excluded = idSet(req.list("excludeClientIds"));
        List<JsonObject> result = new ArrayList<>();
        if (req.bodyObject().has("selectAll")) {
            boolean all = req.bool("selectAll", false);
            Set<Long> excludedBrokers = idSet(req.list("excludeBrokerIds"));
            Map<Long, JsonObject> groups = new LinkedHashMap<>();
            JsonElement brokerGroups = req.bodyObject().get("brokerGroups");
            if (brokerGroups != null && brokerGroups.isJsonArray()) {
                for (JsonElement group : brokerGroups.getAsJsonArray()) {
                    groups.put(Store.num(group.getAsJsonObject(), "brokerId"), group.getAsJsonObject());
                }
            }
            Map<Long, Integer> position = new LinkedHashMap<>();
            for (JsonObject client : list) {
                long id = Store.num(client, "id");
                long brokerId = Store.num(client, "brokerId");
                int at = position.merge(brokerId, 1, Integer::sum);
                JsonObject group = groups.get(brokerId);
                boolean in;
                if (excluded.contains(id)) in = false;
                else if (picked.contains(id)) in = true;
                else if (all) in = !excludedBrokers.contains(brokerId);
                else if (group != null) {
                    long from = Store.num(group, "from");
                    long to = Store.num(group, "to");
                    in = group.get("selectAll").getAsBoolean() || (from > 0 && at >= from && at <= to);
                } else in = false;
                if (in) result.add(client);
            }
        } else {
            long from = req.lng("from", 0);
            long to = req.lng("to", 0);
            for (int i = 0; i < list.size(); i++) {
                JsonObject client = list.get(i);
                long id = Store.num(client, "id");
                boolean in = from > 0 && to > 0 ? i + 1 >= from && i + 1 <= to : picked.contains(id);
                if (in && !excluded.contains(id)) result.add(client);
            }
        }
        return result.size() > MAX_BATCH_CLIENTS ? new ArrayList<>(result.subList(0, MAX_BATCH_CLIENTS)) : result;
    }
}
