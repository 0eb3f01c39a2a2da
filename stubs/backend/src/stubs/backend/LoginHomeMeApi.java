/*
 * Part of the stand-in for the app's backend (see BackendStub): the client lists behind the home
 * page's cards and today's figures (the to-do types 1-7 that needToDo counts, and 8-11 for today's new,
 * received, followed and visited clients).
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class LoginHomeMeApi {

    private LoginHomeMeApi() {
    }

    static void register(BackendStub stub, Store store) {
        BackendStub.Handler todoClients = req -> {
            int type = req.integer("clientType", 1);
            String today = LocalDate.now().toString();
            // The app sends "yyyy.MM.dd HH:mm:ss"; the store keeps "yyyy-MM-dd HH:mm:ss".
            String start = req.str("startDate", "").replace('.', '-');
            String end = req.str("endDate", "").replace('.', '-');
            String from = start.isEmpty() ? today : start;
            String to = end.isEmpty() ? today + " 23:59:59" : end;
            Predicate<String> inRange = time -> !time.isEmpty() && time.compareTo(from) >= 0 && time.compareTo(to) <= 0;
            List<JsonObject> clients = store.clientsInScope(req.session);
            List<JsonObject> result = new ArrayList<>();
            for (JsonObject client : clients) {
                long id = Store.num(client, "id");
                String next = Store.str(client, "nextFollowTime");
                String visit = Store.str(client, "visitTime");
                String trace = Store.str(client, "traceTime");
                long recycle = Store.num(client, "recycleStatus");
                boolean match;
                switch (type) {
                    case 1: match = next.startsWith(today); break;
                    case 2: match = !next.isEmpty() && next.compareTo(today) < 0; break;
                    case 3: match = !visit.isEmpty() && trace.compareTo(visit) < 0; break;
                    case 4: match = trace.isEmpty(); break;
                    case 5: match = recycle == 1; break;
                    case 6: match = recycle == 2; break;
                    case 7: match = recycle == 3; break;
                    case 8: match = inRange.test(Store.str(client, "createTime")); break;
                    case 9: match = !store.where("visits", v -> Store.num(v, "clientId") == id
                            && inRange.test(Store.str(v, "visitTime"))).isEmpty(); break;
                    case 10: match = inRange.test(visit); break;
                    case 11: match = !store.where("follows", f -> Store.num(f, "clientId") == id
                            && inRange.test(Store.str(f, "createTime"))).isEmpty(); break;
                    default: match = false;
                }
                if (match && matchesSearch(client, req)) result.add(client);
            }
            result.sort(Comparator.comparing((JsonObject c) -> Store.str(c, "createTime")).reversed());
            List<JsonElement> items = new ArrayList<>();
            for (JsonObject client : result) {
                JsonObject item = client.deepCopy();
                item.addProperty("agentId", Store.num(client, "brokerId"));
                items.add(item);
            }
            return BackendStub.page(items, req.integer("pageNo", 1), req.integer("pageSize", 20));
        };
        stub.on("/broker/statistics/brokerClientList", todoClients);
        stub.on("/broker/statistics/brokerClientList/byFinalNum", todoClients);
    }

    /** The search of the to-do lists: a keyword in the name or phone, or the phone's digits. */
    private static boolean matchesSearch(JsonObject client, Req req) {
        String phone = Store.str(client, "telephone");
        String keyword = req.str("keyWord", "").trim();
        if (!keyword.isEmpty() && !Store.str(client, "name").contains(keyword) && !phone.contains(keyword)) return false;
        String finalNum = req.str("finalNum", "").trim();
        if (!finalNum.isEmpty() && !phone.endsWith(finalNum)) return false;
        String topThree = req.str("topThree", "").trim();
        return topThree.isEmpty() || phone.startsWith(topThree);
    }
}
