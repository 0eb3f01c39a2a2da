/*
 * Part of the stand-in for the app's backend (see BackendStub): the statistics part. The management
 * dashboard, the clients behind its figures and their dimension analysis, the indicator analysis,
 * the client, consultant and channel analysis pages, and the deposits (认筹), subscriptions (认购) and
 * draft (草签) and online-signed (网签) contracts. Every figure is counted from the records held
 * (clients, follows, visits, calls, deposits, subscriptions, contracts), for the period and the
 * scope (all, teams or consultants) the app asks for, within what the user's role may see.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import static stubs.backend.BackendStub.FAILED;

final class StatisticsApi {

    private StatisticsApi() {
    }

    /** A period of days [start, end], either end open (null). Dates are yyyy-MM-dd. */
    static final class Period {
        final String start;
        final String end;

        Period(String start, String end) {
            this.start = start;
            this.end = end;
        }

        /** A record time (yyyy-MM-dd HH:mm:ss) inside the period; an empty time never is. */
        boolean has(String time) {
            if (time == null || time.isEmpty()) return false;
            String day = day(time);
            return (start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0);
        }

        boolean before(String time) {
            return start != null && !time.isEmpty() && day(time).compareTo(start) < 0;
        }
    }

    static final String[] PALETTE = {"#134AED", "#FF9F1C", "#2EC4B6", "#E71D36", "#8E7DBE", "#5BC0EB", "#9BC53D", "#FDE74C"};

    static void register(BackendStub stub, Store store) {
        registerManagement(stub, store);
        registerIndicator(stub, store);
        registerDimension(stub, store);
        registerAnalysis(stub, store);
        registerHouseSource(stub, store);
        registerOrders(stub, store);
        registerScope(stub, store);
    }

    // ---- the management dashboard (统计) and the clients behind its figures ----

    private static void registerManagement(BackendStub stub, Store store) {
        stub.on("/applet/statistics/manage/v2/increase", req -> increase(store, req, managePeriod(req)));
        stub.on("/applet/statistics/manage/v2/follow", req -> followed(store, req, managePeriod(req)).size());
        stub.on("/applet/statistics/manage/v2/newVisit", req -> visits(store, req, managePeriod(req)));
        stub.on("/applet/statistics/manage/v2/oldVisit", req -> visits(store, req, managePeriod(req)));
        stub.on("/applet/statistics/manage/v2/visit", req -> visits(store, req, managePeriod(req)));
        stub.on("/applet/statistics/manage/v2/deposit", req -> deposits(store, req, managePeriod(req)).size());
        stub.on("/applet/statistics/manage/v2/subRecord", req -> deal(orders(store, req, "subscriptions", "subscriptionTime", managePeriod(req)), true));
        stub.on("/applet/statistics/manage/v2/sign", req -> {
            Period period = managePeriod(req);
            JsonObject result = new JsonObject();
            result.add("initial", deal(orders(store, req, "contracts", "initialTime", period), false));
            result.add("sign", deal(orders(store, req, "contracts", "signTime", period), false));
            return result;
        });
        stub.on("/applet/statistics/manage/v2/all/statistics", req -> {
            Period period = managePeriod(req);
            JsonObject result = new JsonObject();
            result.add("increaseVo", increase(store, req, period));
            result.addProperty("follow", followed(store, req, period).size());
            result.add("visitVo", visits(store, req, period));
            result.add("callVo", calls(store, req, period));
            result.addProperty("deposit", deposits(store, req, period).size());
            result.add("subRecordVo", deal(orders(store, req, "subscriptions", "subscriptionTime", period), true));
            result.add("initialVo", deal(orders(store, req, "contracts", "initialTime", period), false));
            result.add("signVo", deal(orders(store, req, "contracts", "signTime", period), false));
            return result;
        });

        // The clients behind a figure (manageStatus: the figure), with the list's own filters.
        stub.on("/applet/statistics/manage/v2/list", req -> {
            List<JsonObject> clients = metricClients(store, req, req.integer("manageStatus", 1), managePeriod(req));
            String keyword = req.str("keyword", "").trim();
            List<String> marks = req.list("marks");
            List<String> intents = req.list("intents");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject client : clients) {
                if (!keyword.isEmpty() && !Store.str(client, "name").contains(keyword) && !Store.str(client, "telephone").contains(keyword)) continue;
                if (!marks.isEmpty() && !marks.contains(String.valueOf(Store.num(client, "mark")))) continue;
                if (!intents.isEmpty() && !intents.contains(String.valueOf(Store.num(client, "intent")))) continue;
                JsonObject item = client.deepCopy();
                item.addProperty("agentId", Store.num(client, "brokerId"));
                rows.add(item);
            }
            rows.sort(Comparator.comparing((JsonElement c) -> Store.str(c.getAsJsonObject(), "createTime")).reversed());
            JsonObject page = BackendStub.page(rows, req.integer("pageNo", 1), req.integer("pageSize", 20));
            JsonObject extra = new JsonObject();
            extra.addProperty("statistics", clients.size());
            page.add("extra", extra);
            return page;
        });
    }

    /**
     * The period of a management request: start/end or manageStartTime/manageEndTime when sent,
     * else the dashboard's period code (offset): 0 yesterday, 1 today, 2 this week, 3 this month,
     * 4 all time.
     */
    static Period managePeriod(Req req) {
        String start = req.str("start", req.str("manageStartTime", ""));
        String end = req.str("end", req.str("manageEndTime", ""));
        if (!start.isEmpty() || !end.isEmpty()) return new Period(start.isEmpty() ? null : day(start), end.isEmpty() ? null : day(end));
        LocalDate today = LocalDate.now();
        switch (req.integer("offset", 4)) {
            case 0: return new Period(today.minusDays(1).toString(), today.minusDays(1).toString());
            case 1: return new Period(today.toString(), today.toString());
            case 2: return new Period(today.with(DayOfWeek.MONDAY).toString(), today.toString());
            case 3: return new Period(today.withDayOfMonth(1).toString(), today.toString());
            default: return new Period(null, null);
        }
    }

    /** A time or date the app sends (yyyy.MM.dd[ HH:mm:ss]) or holds (yyyy-MM-dd ...), as yyyy-MM-dd. */
    static String day(String time) {
        String t = time.trim().replace('.', '-');
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    /** The consultants whose records the request covers: the role's reach, narrowed to the chosen teams or consultants. */
    static Set<Long> brokers(Store store, Req req) {
        Set<Long> reach = new HashSet<>();
        long projectId = req.session.projectId;
        Set<Long> ownTeams = null;
        if (req.session.roleId == 3) {
            JsonObject own = store.membership(req.session.account, projectId);
            ownTeams = store.teamAndBelow(own == null ? 0 : Store.num(own, "teamId"));
        }
        for (JsonObject account : store.table("accounts")) {
            JsonObject m = store.membership(account, projectId);
            if (m == null) continue;
            long id = Store.num(account, "personnelId");
            // Sales managers and consultants own the records; admins only see them.
            String roles = m.getAsJsonArray("roleIdList").toString();
            if (!roles.contains("3") && !roles.contains("4")) continue;
            if (req.session.roleId == 4 && id != req.session.personnelId()) continue;
            if (ownTeams != null && !ownTeams.contains(Store.num(m, "teamId"))) continue;
            reach.add(id);
        }
        int globalType = req.integer("globalType", 0);
        List<String> ids = req.list("globalIdStr");
        if (globalType == 0 || ids.isEmpty()) return reach;
        Set<Long> chosen = new HashSet<>();
        if (globalType == 2) {
            for (String id : ids) chosen.add((long) Double.parseDouble(id));
        } else {
            Set<Long> teams = new HashSet<>();
            for (String id : ids) teams.addAll(store.teamAndBelow((long) Double.parseDouble(id)));
            for (JsonObject account : store.table("accounts")) {
                JsonObject m = store.membership(account, projectId);
                if (m != null && teams.contains(Store.num(m, "teamId"))) chosen.add(Store.num(account, "personnelId"));
            }
        }
        chosen.retainAll(reach);
        return chosen;
    }

    /** Rows of a table in the chosen project whose consultant is in the request's scope. */
    static List<JsonObject> scoped(Store store, Req req, String table) {
        Set<Long> brokers = brokers(store, req);
        List<String> only = req.list("brokerIdList");
        if (only.isEmpty()) only = req.list("brokerIds");
        Set<Long> picked = new HashSet<>();
        for (String id : only) picked.add((long) Double.parseDouble(id));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (Store.num(row, "projectId") != req.session.projectId && row.has("projectId")) continue;
            long broker = Store.num(row, "brokerId");
            if (!brokers.contains(broker)) continue;
            if (!picked.isEmpty() && !picked.contains(broker)) continue;
            rows.add(row);
        }
        return rows;
    }

    /** Follow-ups, visits and calls carry no project: they count through their client. */
    static List<JsonObject> ofClients(Store store, Req req, String table) {
        Map<Long, JsonObject> clients = new HashMap<>();
        for (JsonObject client : scoped(store, req, "clients")) clients.put(Store.num(client, "id"), client);
        return store.where(table, row -> clients.containsKey(Store.num(row, "clientId")));
    }

    static JsonObject increase(Store store, Req req, Period period) {
        int increase = 0;
        int followed = 0;
        for (JsonObject client : scoped(store, req, "clients")) {
            if (!period.has(Store.str(client, "createTime"))) continue;
            increase++;
            if (!Store.str(client, "traceTime").isEmpty()) followed++;
        }
        JsonObject result = new JsonObject();
        result.addProperty("increase", increase);
        result.addProperty("follow", followed);
        result.addProperty("unfollow", increase - followed);
        return result;
    }

    /** The clients followed up in the period (once each). */
    static Set<Long> followed(Store store, Req req, Period period) {
        Set<Long> clients = new HashSet<>();
        for (JsonObject follow : ofClients(store, req, "follows")) {
            if (period.has(Store.str(follow, "createTime"))) clients.add(Store.num(follow, "clientId"));
        }
        return clients;
    }

    /** Visits in the period per client, and whether the client had visited before it. */
    static final class Visitor {
        int inPeriod;
        boolean before;
    }

    static Map<Long, Visitor> visitors(Store store, Req req, Period period) {
        Map<Long, Visitor> visitors = new LinkedHashMap<>();
        List<JsonObject> all = ofClients(store, req, "visits");
        for (JsonObject visit : all) {
            if (period.has(Store.str(visit, "visitTime"))) visitors.computeIfAbsent(Store.num(visit, "clientId"), k -> new Visitor()).inPeriod++;
        }
        for (JsonObject visit : all) {
            Visitor v = visitors.get(Store.num(visit, "clientId"));
            if (v != null && period.before(Store.str(visit, "visitTime"))) v.before = true;
        }
        return visitors;
    }

    static JsonObject visits(Store store, Req req, Period period) {
        int single = 0, more = 0, newSingle = 0, newMore = 0, oldSingle = 0, oldMore = 0, moreTotal = 0;
        Map<Long, Visitor> visitors = visitors(store, req, period);
        for (Visitor v : visitors.values()) {
            if (v.inPeriod == 1) {
                single++;
                if (v.before) oldSingle++; else newSingle++;
            } else {
                more++;
                moreTotal += v.inPeriod;
                if (v.before) oldMore++; else newMore++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("visit", visitors.size());
        result.addProperty("singleVisit", single);
        result.addProperty("moreVisit", more);
        result.addProperty("newSingleVisit", newSingle);
        result.addProperty("newMoreVisit", newMore);
        result.addProperty("oldSingleVisit", oldSingle);
        result.addProperty("oldMoreVisit", oldMore);
        result.addProperty("singleTotalVisit", single);
        result.addProperty("moreTotalVisit", moreTotal);
        return result;
    }

    /** Calls in the period: out (去电), and in (来电) from clients first acquired in the period or earlier. */
    static JsonObject calls(Store store, Req req, Period period) {
        Map<Long, JsonObject> clients = new HashMap<>();
        for (JsonObject client : scoped(store, req, "clients")) clients.put(Store.num(client, "id"), client);
        int out = 0, newIn = 0, oldIn = 0;
        for (JsonObject call : ofClients(store, req, "calls")) {
            if (!period.has(Store.str(call, "callTime"))) continue;
            if (Store.num(call, "direction") == 2) {
                out++;
            } else if (period.has(Store.str(clients.get(Store.num(call, "clientId")), "createTime"))) {
                newIn++;
            } else {
                oldIn++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("callTo", out);
        result.addProperty("newCallFrom", newIn);
        result.addProperty("oldCallFrom", oldIn);
        result.addProperty("totalCallFrom", newIn + oldIn);
        return result;
    }

    static List<JsonObject> deposits(Store store, Req req, Period period) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject deposit : scoped(store, req, "deposits")) {
            if (Store.num(deposit, "status") == 1 && period.has(Store.str(deposit, "depositTime"))) result.add(deposit);
        }
        return result;
    }

    static List<JsonObject> orders(Store store, Req req, String table, String timeField, Period period) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject order : scoped(store, req, table)) if (period.has(Store.str(order, timeField))) result.add(order);
        return result;
    }

    /** Count, area (㎡) and amount (万元) of deals; suite is a number for subscriptions, text for contracts. */
    static JsonObject deal(List<JsonObject> orders, boolean suiteAsNumber) {
        double area = 0;
        double price = 0;
        for (JsonObject order : orders) {
            area += dbl(order, "estateBuildupArea");
            price += dbl(order, "totalPrice") / 10000;
        }
        JsonObject result = new JsonObject();
        if (suiteAsNumber) result.addProperty("suite", orders.size());
        else result.addProperty("suite", String.valueOf(orders.size()));
        result.addProperty("area", area);
        result.addProperty("areaRe", two(area));
        result.addProperty("price", price);
        result.addProperty("priceRe", two(price));
        return result;
    }

    /** Yuan with grouped digits, as the detail pages show them before their 元. */
    static String yuan(double value) {
        return String.format(Locale.ROOT, "%,d", Math.round(value));
    }

    static String two(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    /**
     * The clients behind a figure of the dashboard (the app's jump types): 1 acquired, 2 acquired
     * and followed, 3 acquired not followed, 4 followed, 5 visited, 6/7/8 first-time visitors (all,
     * once, more than once), 9/10/11 returning visitors, 12 visited once, 13 more than once, 14
     * called in, 15/16 called in as new or earlier clients, 17 called (out).
     */
    static List<JsonObject> metricClients(Store store, Req req, int type, Period period) {
        List<JsonObject> clients = scoped(store, req, "clients");
        Predicate<JsonObject> test;
        if (type <= 3) {
            test = c -> period.has(Store.str(c, "createTime"))
                    && (type == 1 || (type == 2) == !Store.str(c, "traceTime").isEmpty());
        } else if (type == 4) {
            Set<Long> followed = followed(store, req, period);
            test = c -> followed.contains(Store.num(c, "id"));
        } else if (type <= 13) {
            Map<Long, Visitor> visitors = visitors(store, req, period);
            test = c -> {
                Visitor v = visitors.get(Store.num(c, "id"));
                if (v == null) return false;
                switch (type) {
                    case 6: return !v.before;
                    case 7: return !v.before && v.inPeriod == 1;
                    case 8: return !v.before && v.inPeriod > 1;
                    case 9: return v.before;
                    case 10: return v.before && v.inPeriod == 1;
                    case 11: return v.before && v.inPeriod > 1;
                    case 12: return v.inPeriod == 1;
                    case 13: return v.inPeriod > 1;
                    default: return true;
                }
            };
        } else {
            Set<Long> callers = new HashSet<>();
            for (JsonObject call : ofClients(store, req, "calls")) {
                if (!period.has(Store.str(call, "callTime"))) continue;
                if ((type == 17) == (Store.num(call, "direction") == 2)) callers.add(Store.num(call, "clientId"));
            }
            test = c -> callers.contains(Store.num(c, "id"))
                    && (type != 15 || period.has(Store.str(c, "createTime")))
                    && (type != 16 || !period.has(Store.str(c, "createTime")));
        }
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject client : clients) if (test.test(client)) result.add(client);
        return result;
    }

    // ---- indicator analysis (指标分析) ----

    /** The indicator (indexType) of a consultant's records in a period; amounts in 万元, areas in ㎡. */
    static double indicator(Store store, Req req, int index, Period period) {
        switch (index) {
            case 1: return increase(store, req, period).get("increase").getAsInt();
            case 2: return followed(store, req, period).size();
            case 3: return visitors(store, req, period).size();
            case 4: return visitors(store, req, period).values().stream().filter(v -> !v.before).count();
            case 5: return visitors(store, req, period).values().stream().filter(v -> v.before).count();
            case 6: return deposits(store, req, period).size();
            default: break;
        }
        String table = index <= 9 ? "subscriptions" : "contracts";
        String field = index <= 9 ? "subscriptionTime" : index <= 12 ? "initialTime" : "signTime";
        JsonObject deal = deal(orders(store, req, table, field, period), true);
        switch ((index - 7) % 3) {
            case 0: return deal.get("price").getAsDouble();
            case 1: return deal.get("area").getAsDouble();
            default: return deal.get("suite").getAsDouble();
        }
    }

    static String indicatorText(int index, double value) {
        return index == 7 || index == 8 || index == 10 || index == 11 || index == 13 || index == 14 ? two(value) : String.valueOf((long) value);
    }

    private static final DateTimeFormatter DOT = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    private static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("MM.dd");

    private static void registerIndicator(BackendStub stub, Store store) {
        // One bar per day, week, month, quarter or year (dateType 1-5), newest first, a page at a time.
        stub.on("/applet/statistics/manage/v2/analysis/bar", req -> {
            int index = req.integer("indexType", 1);
            int dateType = req.integer("dateType", 1);
            int pageNo = req.integer("pageNo", 1);
            int pageSize = req.integer("pageSize", 20);
            // Bars reach back two years at most.
            int total = new int[] {730, 104, 24, 8, 2}[Math.max(0, Math.min(dateType, 5) - 1)];
            JsonArray list = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(total, pageNo * pageSize); i++) {
                LocalDate[] span = span(dateType, i);
                double value = indicator(store, req, index, new Period(span[0].toString(), span[1].toString()));
                JsonObject bar = new JsonObject();
                bar.addProperty("indexType", index);
                bar.addProperty("name", span[0].equals(span[1]) ? span[0].format(SHORT) : span[0].format(SHORT) + "-" + span[1].format(SHORT));
                bar.addProperty("time", span[0].format(DOT));
                bar.addProperty("value", indicatorText(index, value));
                bar.addProperty("countRe", indicatorText(index, value));
                bar.addProperty("rankStart", span[0].format(DOT) + " 00:00:00");
                bar.addProperty("rankEnd", span[1].format(DOT) + " 23:59:59");
                list.add(bar);
            }
            int totalPage = (total + pageSize - 1) / pageSize;
            JsonObject result = new JsonObject();
            result.addProperty("currentPage", pageNo);
            result.addProperty("pageSize", pageSize);
            result.addProperty("totalCount", total);
            result.addProperty("totalPage", totalPage);
            result.addProperty("hasNext", pageNo < totalPage);
            result.add("list", list);
            return result;
        });

        // Consultants (or teams) ranked by the indicator within [rankStart, rankEnd].
        stub.on("/applet/statistics/manage/v2/analysis/rank", req -> rank(store, req, false));
        stub.on("/applet/statistics/manage/v2/analysis/team", req -> rank(store, req, true));
    }

    /** The i-th day, week, month, quarter or year back from today, as [first day, last day]. */
    static LocalDate[] span(int dateType, int back) {
        LocalDate today = LocalDate.now();
        switch (dateType) {
            case 2: {
                LocalDate start = today.with(DayOfWeek.MONDAY).minusWeeks(back);
                return new LocalDate[] {start, start.plusDays(6)};
            }
            case 3: {
                LocalDate start = today.withDayOfMonth(1).minusMonths(back);
                return new LocalDate[] {start, start.with(TemporalAdjusters.lastDayOfMonth())};
            }
            case 4: {
                LocalDate start = today.with(IsoFields.DAY_OF_QUARTER, 1).minusMonths(3L * back);
                return new LocalDate[] {start, start.plusMonths(3).minusDays(1)};
            }
            case 5: {
                LocalDate start = today.withDayOfYear(1).minusYears(back);
                return new LocalDate[] {start, start.with(TemporalAdjusters.lastDayOfYear())};
            }
            default:
                return new LocalDate[] {today.minusDays(back), today.minusDays(back)};
        }
    }

    private static JsonObject rank(Store store, Req req, boolean byTeam) {
        int index = req.integer("indexType", 1);
        String start = req.str("rankStart", "");
        String end = req.str("rankEnd", "");
        Period period = new Period(start.isEmpty() ? null : day(start), end.isEmpty() ? null : day(end));
        Set<Long> brokers = brokers(store, req);
        List<JsonObject> rows = new ArrayList<>();
        if (byTeam) {
            for (JsonObject team : store.table("teams")) {
                if (Store.num(team, "projectId") != req.session.projectId) continue;
                Set<Long> teams = store.teamAndBelow(Store.num(team, "teamId"));
                double value = 0;
                for (long broker : brokers) {
                    JsonObject account = store.find("accounts", "personnelId", broker);
                    JsonObject m = account == null ? null : store.membership(account, req.session.projectId);
                    if (m != null && teams.contains(Store.num(m, "teamId"))) value += indicator(store, only(req, broker), index, period);
                }
                JsonObject row = new JsonObject();
                row.addProperty("teamId", Store.num(team, "teamId"));
                row.addProperty("teamName", Store.str(team, "name"));
                row.addProperty("name", Store.str(team, "name"));
                row.addProperty("count", (long) value);
                row.addProperty("countRe", indicatorText(index, value));
                rows.add(row);
            }
        } else {
            for (long broker : brokers) {
                JsonObject account = store.find("accounts", "personnelId", broker);
                JsonObject m = store.membership(account, req.session.projectId);
                JsonObject team = store.find("teams", "teamId", Store.num(m, "teamId"));
                double value = indicator(store, only(req, broker), index, period);
                JsonObject row = new JsonObject();
                row.addProperty("brokerId", broker);
                row.addProperty("name", Store.str(account, "name"));
                row.addProperty("teamId", Store.num(m, "teamId"));
                row.addProperty("teamName", team == null ? "" : Store.str(team, "name"));
                row.addProperty("count", (long) value);
                row.addProperty("countRe", indicatorText(index, value));
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparing((JsonObject r) -> -Double.parseDouble(Store.str(r, "countRe"))).thenComparing(r -> Store.str(r, "name")));
        List<JsonElement> ranked = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", i + 1);
            rows.get(i).addProperty("rankRe", String.valueOf(i + 1));
            rows.get(i).addProperty("indexType", index);
            ranked.add(rows.get(i));
        }
        return BackendStub.page(ranked, req.integer("pageNo", 1), req.integer("pageSize", 20));
    }

    /** The same request narrowed to one consultant. */
    private static Req only(Req req, long broker) {
        return with(with(req, "globalType", "2"), "globalIdStr", String.valueOf(broker));
    }

    // ---- dimension analysis (维度分析) and the choice of dimensions ----

    /** The fixed dimensions: the client field each groups by. */
    private static final String[][] DIMENSIONS = {
            {"1", "意向等级", "intent", "intentName"}, {"2", "客户标记", "mark", "markName"},
            {"3", "获客来源", "source", "sourceName"}, {"4", "获客渠道", "channel", "channelName"},
            {"5", "客户状态", "process", "processName"}, {"6", "性别", "gender", "genderName"},
            {"7", "归属顾问", "brokerId", "brokerName"},
    };

    private static void registerDimension(BackendStub stub, Store store) {
        stub.on("/applet/statistics/dimension/list", req -> {
            JsonArray valid = new JsonArray();
            JsonArray invalid = new JsonArray();
            for (JsonObject dimension : dimensions(store, req)) (dimension.get("status").getAsInt() == 1 ? valid : invalid).add(dimension);
            JsonObject result = new JsonObject();
            result.add("validList", valid);
            result.add("invalidList", invalid);
            return result;
        });

        // The chosen (valid) dimensions in their order; the others become invalid. At least one stays.
        BackendStub.Handler update = req -> {
            List<String> valid = ids(req, "validList");
            if (valid.isEmpty()) throw new BackendStub.ApiError(FAILED, "至少需保留一项维度");
            JsonObject setting = new JsonObject();
            setting.addProperty("personnelId", req.session.personnelId());
            setting.addProperty("projectId", req.session.projectId);
            JsonArray order = new JsonArray();
            for (String id : valid) order.add(Long.parseLong(id));
            setting.add("validList", order);
            store.table("dimensionSettings").removeIf(s -> Store.num(s, "personnelId") == req.session.personnelId()
                    && Store.num(s, "projectId") == req.session.projectId);
            store.table("dimensionSettings").add(setting);
            return true;
        };
        stub.on("/applet/statistics/dimension/update", update);

        // The clients behind a figure grouped by one dimension.
        stub.on("/applet/statistics/dimension/analysis", req -> {
            long id = req.lng("dimensionId", 1);
            String[] dimension = DIMENSIONS[0];
            for (String[] d : DIMENSIONS) if (Long.parseLong(d[0]) == id) dimension = d;
            List<JsonObject> clients = metricClients(store, req, req.integer("manageStatus", 1), managePeriod(req));
            JsonObject ring = group(clients, dimension[2], dimension[3], dimension[1]);
            JsonObject result = new JsonObject();
            result.addProperty("dimensionTotal", ring.get("data").getAsJsonArray().size());
            result.addProperty("headTotal", clients.size());
            result.addProperty("multiStatus", 0);
            result.add("ringChart", ring);
            return result;
        });
    }

    /** The user's dimensions in their order, the valid ones (status 1) first; all are valid until chosen. */
    private static List<JsonObject> dimensions(Store store, Req req) {
        JsonObject setting = null;
        for (JsonObject s : store.table("dimensionSettings")) {
            if (Store.num(s, "personnelId") == req.session.personnelId() && Store.num(s, "projectId") == req.session.projectId) setting = s;
        }
        List<Long> valid = new ArrayList<>();
        if (setting == null) {
            for (String[] d : DIMENSIONS) valid.add(Long.parseLong(d[0]));
        } else {
            for (JsonElement id : setting.getAsJsonArray("validList")) valid.add(id.getAsLong());
        }
        List<JsonObject> result = new ArrayList<>();
        int rank = 0;
        for (long id : valid) for (String[] d : DIMENSIONS) if (Long.parseLong(d[0]) == id) result.add(dimension(d, 1, ++rank));
        for (String[] d : DIMENSIONS) if (!valid.contains(Long.parseLong(d[0]))) result.add(dimension(d, 0, ++rank));
        return result;
    }

    private static JsonObject dimension(String[] d, int status, int rank) {
        JsonObject row = new JsonObject();
        row.addProperty("id", Long.parseLong(d[0]));
        row.addProperty("dimensionId", Long.parseLong(d[0]));
        row.addProperty("name", d[1]);
        row.addProperty("isTagGroup", false);
        row.addProperty("multiStatus", 0);
        row.addProperty("rank", rank);
        row.addProperty("status", status);
        row.addProperty("fixSourceRank", Long.parseLong(d[0]));
        row.addProperty("tagSourceRank", 0);
        return row;
    }

    /** Ids of a list of {id, isTagGroup} (a body array) or a plain id list (the query form). */
    private static List<String> ids(Req req, String name) {
        List<String> result = new ArrayList<>();
        JsonElement value = req.bodyObject().get(name);
        if (value != null && value.isJsonArray()) {
            for (JsonElement e : value.getAsJsonArray()) {
                result.add(e.isJsonObject() ? String.valueOf(e.getAsJsonObject().get("id").getAsLong()) : String.valueOf((long) e.getAsDouble()));
            }
            return result;
        }
        for (String id : req.list(name)) result.add(String.valueOf((long) Double.parseDouble(id)));
        return result;
    }

    /** Rows grouped by a code field into {name, total, data: [{code, name, value, percent, color}]}. */
    static JsonObject group(List<JsonObject> rows, String codeField, String nameField, String title) {
        Map<Long, JsonObject> groups = new java.util.TreeMap<>();
        for (JsonObject row : rows) {
            long code = Store.num(row, codeField);
            JsonObject item = groups.computeIfAbsent(code, c -> {
                JsonObject g = new JsonObject();
                g.addProperty("code", c);
                g.addProperty("name", Store.str(row, nameField).isEmpty() ? "未知" : Store.str(row, nameField));
                g.addProperty("value", 0);
                return g;
            });
            item.addProperty("value", item.get("value").getAsInt() + 1);
        }
        JsonArray data = new JsonArray();
        int i = 0;
        for (JsonObject item : groups.values()) {
            item.addProperty("percent", percent(item.get("value").getAsInt(), rows.size()));
            item.addProperty("color", PALETTE[i % PALETTE.length]);
            item.addProperty("screenColor", PALETTE[i++ % PALETTE.length]);
            item.add("child", new JsonArray());
            data.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("name", title);
        result.addProperty("total", rows.size());
        result.add("data", data);
        return result;
    }

    static String percent(double part, double whole) {
        return whole == 0 ? "0%" : String.format(Locale.ROOT, "%.1f%%", 100.0 * part / whole);
    }

    // ---- the client, consultant and channel analysis pages ----

    private static void registerAnalysis(BackendStub stub, Store store) {
        stub.on("/applet/statistic/totalNum", req -> {
            JsonObject result = new JsonObject();
            result.addProperty("total", scoped(store, req, "clients").size());
            result.addProperty("curTime", Store.now());
            return result;
        });
        stub.on("/applet/statistic/realTime/new", req -> {
            JsonObject increase = increase(store, req, analysisPeriod(req));
            int all = increase.get("increase").getAsInt();
            JsonObject result = new JsonObject();
            result.addProperty("newClient", all);
            result.addProperty("followClient", increase.get("follow").getAsInt());
            result.addProperty("followClientPercent", percent(increase.get("follow").getAsInt(), all));
            result.addProperty("notFollowClient", increase.get("unfollow").getAsInt());
            result.addProperty("notFollowClientPercent", percent(increase.get("unfollow").getAsInt(), all));
            return result;
        });
        stub.on("/applet/statistic/realTime/visit", req -> {
            Map<Long, Visitor> visitors = visitors(store, req, analysisPeriod(req));
            long fresh = visitors.values().stream().filter(v -> !v.before).count();
            long first = visitors.values().stream().filter(v -> v.before && v.inPeriod == 1).count();
            long more = visitors.values().stream().filter(v -> v.before && v.inPeriod > 1).count();
            JsonObject result = new JsonObject();
            result.addProperty("visit", visitors.size());
            result.addProperty("newVisit", fresh);
            result.addProperty("newVisitPercent", percent(fresh, visitors.size()));
            result.addProperty("oldFirstVisit", first);
            result.addProperty("oldFirstVisitPercent", percent(first, visitors.size()));
            result.addProperty("oldMoreVisit", more);
            result.addProperty("oldMoreVisitPercent", percent(more, visitors.size()));
            return result;
        });
        stub.on("/applet/statistic/realTime/process", req -> {
            Period period = analysisPeriod(req);
            JsonObject result = new JsonObject();
            result.addProperty("subscribed", orders(store, req, "subscriptions", "subscriptionTime", period).size());
            result.addProperty("initial", orders(store, req, "contracts", "initialTime", period).size());
            result.addProperty("sign", orders(store, req, "contracts", "signTime", period).size());
            return result;
        });
        // New clients per day (per month with unit 2) over the period.
        stub.on("/applet/statistic/client/trend", req -> {
            Period period = analysisPeriod(req);
            boolean months = req.integer("unit", 1) == 2;
            LocalDate end = period.end == null ? LocalDate.now() : LocalDate.parse(period.end);
            LocalDate start = period.start == null ? end.minusDays(6) : LocalDate.parse(period.start);
            List<JsonObject> clients = filteredClients(store, req);
            JsonArray data = new JsonArray();
            int total = 0;
            for (LocalDate d = months ? start.withDayOfMonth(1) : start; !d.isAfter(end); d = months ? d.plusMonths(1) : d.plusDays(1)) {
                String prefix = months ? d.toString().substring(0, 7) : d.toString();
                int count = 0;
                for (JsonObject client : clients) if (Store.str(client, "createTime").startsWith(prefix)) count++;
                total += count;
                JsonObject item = new JsonObject();
                item.addProperty("name", months ? d.format(DateTimeFormatter.ofPattern("MM月")) : d.format(DOT));
                item.addProperty("value", count);
                item.addProperty("showValue", count + "人");
                data.add(item);
            }
            JsonObject newClient = new JsonObject();
            newClient.add("data", data);
            newClient.addProperty("total", total);
            newClient.addProperty("type", months ? 2 : 1);
            newClient.addProperty("unit", "人");
            JsonObject result = new JsonObject();
            result.add("newClient", newClient);
            return result;
        });
        stub.on("/applet/statistic/client/selected/count", req -> filteredClients(store, req).size());
        stub.on("/applet/statistic/client/mark", req -> group(filteredClients(store, req), "mark", "markName", "客户标记"));
        stub.on("/applet/statistic/client/intent", req -> group(filteredClients(store, req), "intent", "intentName", "意向等级"));
        stub.on("/applet/statistic/client/source", req -> group(filteredClients(store, req), "source", "sourceName", "获客来源"));
        stub.on("/applet/statistic/client/process", req -> group(filteredClients(store, req), "process", "processName", "客户状态"));
        stub.on("/applet/statistic/client/process/funnel", req -> funnel(store, req, filteredClients(store, req)));
        stub.on("/applet/statistic/follow/analysis", req -> followAnalysis(store, req));
        stub.on("/applet/statistic/followTimes/analysis", req -> followTimes(store, req));

        // Consultant and team ranks: acquired clients, follow-ups and deals.
        stub.on("/applet/statistic/broker", req -> brokerRanks(store, req, false));
        stub.on("/applet/statistic/team", req -> brokerRanks(store, req, true));

        // Channel analysis: totals and the channels ranked by sortField.
        stub.on("/applet/statistic/achievement/newClient", req -> channelClients(store, req).size());
        stub.on("/applet/statistic/achievement/visitClient", req -> {
            Set<Long> ids = store.ids(channelClients(store, req));
            Set<Long> visited = new HashSet<>();
            for (JsonObject visit : ofClients(store, req, "visits")) if (ids.contains(Store.num(visit, "clientId"))) visited.add(Store.num(visit, "clientId"));
            return visited.size();
        });
        stub.on("/applet/statistic/achievement/mark", req -> appMarks(group(channelClients(store, req), "mark", "markName", "客户标记")));
        stub.on("/applet/statistic/achievement/process", req -> dealStages(store, req, channelClients(store, req)));
        stub.on("/applet/statistic/listAll", req -> channelRank(store, req));
    }

    /** The period of an analysis request (start/end), open when not sent. */
    static Period analysisPeriod(Req req) {
        String start = req.str("start", "");
        String end = req.str("end", "");
        return new Period(start.isEmpty() ? null : day(start), end.isEmpty() ? null : day(end));
    }

    /** Clients acquired in the period matching the analysis filter (sources, marks, consultants). */
    static List<JsonObject> filteredClients(Store store, Req req) {
        Period period = analysisPeriod(req);
        List<String> sources = req.list("sources");
        List<String> marks = req.list("marks");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject client : scoped(store, req, "clients")) {
            if (!period.has(Store.str(client, "createTime")) && (period.start != null || period.end != null)) continue;
            if (!sources.isEmpty() && !sources.contains(String.valueOf(Store.num(client, "source")))) continue;
            if (!marks.isEmpty() && !marks.contains(String.valueOf(Store.num(client, "mark")))) continue;
            result.add(client);
        }
        return result;
    }

    /** Conversion between the stages: visited, deposited, subscribed, draft-signed, signed. */
    private static JsonObject funnel(Store store, Req req, List<JsonObject> clients) {
        Set<Long> ids = store.ids(clients);
        Set<Long> visited = clientIds(ofClients(store, req, "visits"), ids);
        Set<Long> deposited = clientIds(scoped(store, req, "deposits"), ids);
        Set<Long> subscribed = clientIds(scoped(store, req, "subscriptions"), ids);
        Set<Long> initialed = clientIds(store.where("contracts", c -> !Store.str(c, "initialTime").isEmpty()), ids);
        Set<Long> signed = clientIds(store.where("contracts", c -> !Store.str(c, "signTime").isEmpty()), ids);
        int[] stages = {clients.size(), visited.size(), deposited.size(), subscribed.size(), initialed.size(), signed.size()};
        String[] names = {"看房率", "看房转认筹", "认筹转认购", "认购转草签", "草签转网签"};
        JsonArray data = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("code", i + 1);
            item.addProperty("name", names[i]);
            item.addProperty("value", stages[i + 1]);
            item.addProperty("percent", percent(stages[i + 1], stages[i]));
            item.addProperty("color", PALETTE[i]);
            data.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("name", "转化漏斗");
        result.addProperty("total", clients.size());
        result.add("data", data);
        return result;
    }

    private static Set<Long> clientIds(List<JsonObject> rows, Set<Long> within) {
        Set<Long> result = new HashSet<>();
        for (JsonObject row : rows) if (within.contains(Store.num(row, "clientId"))) result.add(Store.num(row, "clientId"));
        return result;
    }

    /** The followed clients' marks: valid, invalid, to follow again, and who was not followed. */
    private static JsonObject followAnalysis(Store store, Req req) {
        List<JsonObject> clients = filteredClients(store, req);
        Period followPeriod = new Period(req.str("followStartDate") == null ? null : day(req.str("followStartDate")),
                req.str("followEndDate") == null ? null : day(req.str("followEndDate")));
        Set<Long> followed = new HashSet<>();
        for (JsonObject follow : followsOf(store, req)) if (followPeriod.start == null && followPeriod.end == null || followPeriod.has(Store.str(follow, "createTime"))) followed.add(Store.num(follow, "clientId"));
        int valid = 0, invalid = 0, hangOn = 0, count = 0;
        for (JsonObject client : clients) {
            if (!followed.contains(Store.num(client, "id"))) continue;
            count++;
            String mark = Store.str(client, "markName");
            if (mark.contains("无效")) invalid++;
            else if (mark.contains("有效")) valid++;
            else hangOn++;
        }
        JsonObject result = new JsonObject();
        result.addProperty("allUsers", clients.size());
        result.addProperty("followedUsers", count);
        result.addProperty("followedUserRate", percent(count, clients.size()));
        result.addProperty("unFollowedUsers", clients.size() - count);
        result.addProperty("unFollowedUserRate", percent(clients.size() - count, clients.size()));
        result.addProperty("validUsers", valid);
        result.addProperty("validUserRate", percent(valid, count));
        result.addProperty("invalidUsers", invalid);
        result.addProperty("invalidUserRate", percent(invalid, count));
        result.addProperty("hangOnUsers", hangOn);
        result.addProperty("hangOnUserRate", percent(hangOn, count));
        return result;
    }

    /** Follow-ups (those of followBrokerIds when given) of the scope's clients. */
    private static List<JsonObject> followsOf(Store store, Req req) {
        List<String> by = req.list("followBrokerIds");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject follow : ofClients(store, req, "follows")) {
            if (by.isEmpty() || by.contains(String.valueOf(Store.num(follow, "brokerId")))) result.add(follow);
        }
        return result;
    }

    /** Follow-ups by the mark they left the client with (markName on the follow-up, else unchanged). */
    private static JsonObject followTimes(Store store, Req req) {
        Set<Long> ids = store.ids(filteredClients(store, req));
        Period followPeriod = new Period(req.str("followStartDate") == null ? null : day(req.str("followStartDate")),
                req.str("followEndDate") == null ? null : day(req.str("followEndDate")));
        int valid = 0, invalid = 0, hangOn = 0, unchanged = 0;
        for (JsonObject follow : followsOf(store, req)) {
            if (!ids.contains(Store.num(follow, "clientId"))) continue;
            if ((followPeriod.start != null || followPeriod.end != null) && !followPeriod.has(Store.str(follow, "createTime"))) continue;
            String mark = Store.str(follow, "markName");
            if (mark.contains("无效")) invalid++;
            else if (mark.contains("有效")) valid++;
            else if (mark.contains("再跟进")) hangOn++;
            else unchanged++;
        }
        int count = valid + invalid + hangOn + unchanged;
        JsonObject result = new JsonObject();
        result.addProperty("count", count);
        result.addProperty("validCount", valid);
        result.addProperty("validCountRate", percent(valid, count));
        result.addProperty("invalidCount", invalid);
        result.addProperty("invalidCountRate", percent(invalid, count));
        result.addProperty("hangOnCount", hangOn);
        result.addProperty("hangOnCountRate", percent(hangOn, count));
        result.addProperty("unchangedCount", unchanged);
        result.addProperty("unchangedCountRate", percent(unchanged, count));
        return result;
    }

    private static JsonObject brokerRanks(Store store, Req req, boolean byTeam) {
        Period period = analysisPeriod(req);
        Map<String, double[]> rows = new LinkedHashMap<>();
        for (long broker : brokers(store, req)) {
            JsonObject account = store.find("accounts", "personnelId", broker);
            String name = Store.str(account, "name");
            if (byTeam) {
                JsonObject team = store.find("teams", "teamId", Store.num(store.membership(account, req.session.projectId), "teamId"));
                name = team == null ? "未分组" : Store.str(team, "name");
            }
            Req one = only(req, broker);
            double[] row = rows.computeIfAbsent(name, k -> new double[3]);
            row[0] += increase(store, one, period).get("increase").getAsInt();
            row[1] += followed(store, one, period).size();
            row[2] += orders(store, one, "contracts", "signTime", period).size();
        }
        JsonObject result = new JsonObject();
        String[] kinds = {"increase", "follow", "sign"};
        for (int k = 0; k < kinds.length; k++) {
            final int column = k;
            List<Map.Entry<String, double[]>> sorted = new ArrayList<>(rows.entrySet());
            sorted.sort(Comparator.comparing((Map.Entry<String, double[]> e) -> -e.getValue()[column]));
            JsonArray data = new JsonArray();
            int total = 0;
            for (Map.Entry<String, double[]> e : sorted) {
                JsonObject item = new JsonObject();
                item.addProperty("name", e.getKey());
                item.addProperty("value", (int) e.getValue()[column]);
                item.addProperty("showValue", String.valueOf((int) e.getValue()[column]));
                total += (int) e.getValue()[column];
                data.add(item);
            }
            JsonObject rank = new JsonObject();
            rank.addProperty("total", total);
            rank.addProperty("type", k + 1);
            rank.addProperty("unit", k == 2 ? "套" : "组");
            rank.add("data", data);
            result.add(kinds[k], rank);
        }
        return result;
    }

    /** Clients of the chosen channels (all when none) acquired in the period. */
    private static List<JsonObject> channelClients(Store store, Req req) {
        List<String> channels = req.list("channels");
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject client : filteredClients(store, req)) {
            if (channels.isEmpty() || channels.contains(String.valueOf(Store.num(client, "channel")))) result.add(client);
        }
        return result;
    }

    /** The app reads mark code 3 as valid clients: the seed's names are mapped onto the app's codes. */
    private static JsonObject appMarks(JsonObject ring) {
        for (JsonElement e : ring.getAsJsonArray("data")) {
            JsonObject item = e.getAsJsonObject();
            String name = Store.str(item, "name");
            item.addProperty("code", name.contains("无效") ? 4 : name.contains("有效") ? 3 : name.contains("再跟进") ? 2 : 1);
        }
        return ring;
    }

    /** Clients by the furthest deal stage: 3 subscribed, 4 draft-signed, 5 signed (as the app counts them). */
    private static JsonObject dealStages(Store store, Req req, List<JsonObject> clients) {
        Set<Long> ids = store.ids(clients);
        Set<Long> signed = clientIds(store.where("contracts", c -> !Store.str(c, "signTime").isEmpty()), ids);
        Set<Long> initialed = clientIds(store.where("contracts", c -> !Store.str(c, "initialTime").isEmpty()), ids);
        initialed.removeAll(signed);
        Set<Long> subscribed = clientIds(scoped(store, req, "subscriptions"), ids);
        subscribed.removeAll(signed);
        subscribed.removeAll(initialed);
        JsonArray data = new JsonArray();
        int[][] stages = {{3, subscribed.size()}, {4, initialed.size()}, {5, signed.size()}};
        String[] names = {"已认购", "已草签", "已网签"};
        for (int i = 0; i < stages.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("code", stages[i][0]);
            item.addProperty("name", names[i]);
            item.addProperty("value", stages[i][1]);
            item.addProperty("percent", percent(stages[i][1], clients.size()));
            item.addProperty("color", PALETTE[i]);
            data.add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("name", "客户状态");
        result.addProperty("total", clients.size());
        result.add("data", data);
        return result;
    }

    private static JsonObject channelRank(Store store, Req req) {
        List<JsonObject> clients = channelClients(store, req);
        Map<Long, JsonObject> rows = new LinkedHashMap<>();
        Map<Long, Long> clientChannel = new HashMap<>();
        for (JsonObject client : clients) {
            long channel = Store.num(client, "channel");
            clientChannel.put(Store.num(client, "id"), channel);
            JsonObject row = rows.computeIfAbsent(channel, c -> {
                JsonObject r = new JsonObject();
                r.addProperty("channelId", c);
                r.addProperty("channelName", Store.str(client, "channelName").isEmpty() ? "未知渠道" : Store.str(client, "channelName"));
                for (String f : new String[] {"totalClientsCount", "visitedClientsCount", "validClientsCount", "allSubscribed", "allInitialed", "signedClientsCount"}) r.addProperty(f, 0);
                return r;
            });
            bump(row, "totalClientsCount");
            if (Store.str(client, "markName").contains("有效") && !Store.str(client, "markName").contains("无效")) bump(row, "validClientsCount");
        }
        count(rows, clientChannel, ofClients(store, req, "visits"), "visitedClientsCount");
        count(rows, clientChannel, scoped(store, req, "subscriptions"), "allSubscribed");
        count(rows, clientChannel, store.where("contracts", c -> !Store.str(c, "initialTime").isEmpty()), "allInitialed");
        count(rows, clientChannel, store.where("contracts", c -> !Store.str(c, "signTime").isEmpty()), "signedClientsCount");
        String field = req.str("sortField", "totalClientsCount");
        List<JsonElement> list = new ArrayList<>(rows.values());
        list.sort(Comparator.comparing((JsonElement r) -> -Store.num(r.getAsJsonObject(), field)));
        return BackendStub.page(list, 1, Math.max(list.size(), 1));
    }

    private static void bump(JsonObject row, String field) {
        row.addProperty(field, row.get(field).getAsInt() + 1);
    }

    /** Adds each client once to the count of its channel. */
    private static void count(Map<Long, JsonObject> rows, Map<Long, Long> clientChannel, List<JsonObject> records, String field) {
        Set<Long> seen = new HashSet<>();
        for (JsonObject record : records) {
            long client = Store.num(record, "clientId");
            Long channel = clientChannel.get(client);
            if (channel != null && seen.add(client)) bump(rows.get(channel), field);
        }
    }

    // ---- house sources (房源分析), counted from the estates held ----

    private static final String[] ESTATE_STATUS = {"待售", "销控", "认购", "草签", "网签"};

    private static void registerHouseSource(BackendStub stub, Store store) {
        stub.on("/applet/estate/statistics/check/scope", req -> req.session.roleId != 4);
        stub.on("/applet/estate/statistics/total", req -> {
            List<JsonObject> all = estates(store, req);
            List<JsonObject> sold = new ArrayList<>();
            for (JsonObject estate : all) if (Store.num(estate, "status") >= 3) sold.add(estate);
            List<JsonObject> unsold = new ArrayList<>(all);
            unsold.removeAll(sold);
            double[] a = sums(all), s = sums(sold), u = sums(unsold);
            JsonObject result = new JsonObject();
            result.addProperty("total", all.size());
            result.addProperty("soldNum", sold.size());
            result.addProperty("unsoldNum", unsold.size());
            result.addProperty("soldPercent", percent(sold.size(), all.size()));
            result.addProperty("unsoldPercent", percent(unsold.size(), all.size()));
            result.addProperty("totalAreaRe", two(a[0]));
            result.addProperty("soldAreaRe", two(s[0]));
            result.addProperty("unsoldAreaRe", two(u[0]));
            result.addProperty("soldAreaPercent", percent(s[0], a[0]));
            result.addProperty("unsoldAreaPercent", percent(u[0], a[0]));
            result.addProperty("totalPriceRe", two(a[1]));
            result.addProperty("soldPriceRe", two(s[1]));
            result.addProperty("unsoldPriceRe", two(u[1]));
            result.addProperty("soldPricePercent", percent(s[1], a[1]));
            result.addProperty("unsoldPricePercent", percent(u[1], a[1]));
            return result;
        });
        // Subscriptions of the period: count, area and amount.
        stub.on("/applet/estate/statistics/sub_total", req -> {
            JsonObject deal = deal(orders(store, req, "subscriptions", "subscriptionTime", analysisPeriod(req)), true);
            JsonObject result = new JsonObject();
            result.addProperty("subNum", deal.get("suite").getAsInt());
            result.addProperty("subArea", deal.get("areaRe").getAsString());
            result.addProperty("subPrice", deal.get("priceRe").getAsString());
            return result;
        });
        stub.on("/applet/estate/statistics/select/total", req -> filteredEstates(store, req).size());
        // The project's areas and their buildings, as the estate map has them (their units are not read).
        stub.on("/applet/estate/statistics/box/location", req -> EstateApi.tree(store, req.session.projectId));
        stub.on("/applet/estate/statistics/box/layout/names", req -> {
            Map<String, JsonObject> names = new LinkedHashMap<>();
            for (JsonObject estate : estates(store, req)) {
                if (Store.str(estate, "layoutName").isEmpty()) continue; // a parking space has no layout
                names.computeIfAbsent(Store.str(estate, "layoutName"), n -> {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", layoutId(estate));
                    item.addProperty("name", n);
                    return item;
                });
            }
            return array(names.values());
        });
        stub.on("/applet/estate/statistics/box/layout/structure", req -> {
            Map<String, JsonObject> structures = new LinkedHashMap<>();
            for (JsonObject estate : estates(store, req)) {
                if (structure(estate).isEmpty()) continue;
                JsonObject item = structures.computeIfAbsent(structure(estate), n -> {
                    JsonObject s = new JsonObject();
                    s.addProperty("name", n);
                    s.add("id", new JsonArray());
                    return s;
                });
                JsonArray ids = item.getAsJsonArray("id");
                long layout = layoutId(estate);
                boolean has = false;
                for (JsonElement id : ids) has |= id.getAsLong() == layout;
                if (!has) ids.add(layout);
            }
            return array(structures.values());
        });
        String[][] groups = {
                {"building", "buildingName"}, {"type", "typeDesc"}, {"status", "statusName"},
                {"layout", "layoutName"}, {"structure", "layoutStructure"},
        };
        for (String[] g : groups) {
            Function<JsonObject, String> key = e -> groupName(store, e, g[0]);
            stub.on("/applet/estate/statistics/" + g[0] + "/table", req -> table(filteredEstates(store, req), key, req));
            stub.on("/applet/estate/statistics/" + g[0] + "/suitNum", req -> pie(filteredEstates(store, req), key, 0));
            stub.on("/applet/estate/statistics/" + g[0] + "/area", req -> pie(filteredEstates(store, req), key, 1));
            stub.on("/applet/estate/statistics/" + g[0] + "/price", req -> pie(filteredEstates(store, req), key, 2));
        }
        // Sold and unsold houses per building, area by area.
        stub.on("/app/estate/statistics/region/allNum", req -> {
            List<JsonObject> estates = estates(store, req);
            JsonArray result = new JsonArray();
            for (JsonElement area : EstateApi.tree(store, req.session.projectId)) {
                JsonObject region = new JsonObject();
                region.add("regionId", area.getAsJsonObject().get("id"));
                region.add("regionName", area.getAsJsonObject().get("name"));
                JsonArray list = new JsonArray();
                for (JsonElement building : area.getAsJsonObject().getAsJsonArray("children")) {
                    long id = building.getAsJsonObject().get("id").getAsLong();
                    int[] counts = new int[2];
                    for (JsonObject estate : estates) if (Store.num(estate, "buildingId") == id) counts[Store.num(estate, "status") >= 3 ? 0 : 1]++;
                    if (counts[0] + counts[1] == 0) continue;
                    JsonObject item = new JsonObject();
                    item.addProperty("buildingId", id);
                    item.add("buildingName", building.getAsJsonObject().get("name"));
                    item.addProperty("sold", counts[0]);
                    item.addProperty("unsold", counts[1]);
                    item.addProperty("soldAll", counts[1] == 0);
                    list.add(item);
                }
                region.add("statusVoList", list);
                result.add(region);
            }
            return result;
        });
    }

    private static JsonArray array(java.util.Collection<JsonObject> rows) {
        JsonArray result = new JsonArray();
        for (JsonObject row : rows) result.add(row);
        return result;
    }

    static List<JsonObject> estates(Store store, Req req) {
        return store.where("estates", e -> Store.num(e, "projectId") == req.session.projectId);
    }

    static long layoutId(JsonObject estate) {
        return estate.has("layoutId") ? Store.num(estate, "layoutId") : Math.abs(Store.str(estate, "layoutName").hashCode() % 10000);
    }

    /** The layout structure (三室, 两室 ...): the estate's own, else the rooms part of its layout name. */
    static String structure(JsonObject estate) {
        String structure = Store.str(estate, "layoutStructure");
        if (!structure.isEmpty()) return structure;
        String layout = Store.str(estate, "layoutName");
        int room = layout.indexOf('室');
        return room > 0 ? layout.substring(0, room + 1) : layout;
    }

    static String groupName(Store store, JsonObject estate, String group) {
        switch (group) {
            case "building": {
                JsonObject building = store.find("estateBuildings", "id", Store.num(estate, "buildingId"));
                return building == null ? "" : Store.str(building, "name");
            }
            case "type": {
                long type = estate.has("type") ? Store.num(estate, "type") : 1;
                for (JsonElement item : enums(store, "productTypes")) if (item.getAsJsonObject().get("code").getAsLong() == type) return item.getAsJsonObject().get("name").getAsString();
                return "住宅";
            }
            case "status": {
                int status = (int) Store.num(estate, "status");
                return status >= 1 && status <= ESTATE_STATUS.length ? ESTATE_STATUS[status - 1] : Store.str(estate, "statusName");
            }
            case "layout": return Store.str(estate, "layoutName");
            default: return structure(estate);
        }
    }

    /** Estates matching the house-source filter: location (buildings), type, layout, structure, status and subscription time. */
    static List<JsonObject> filteredEstates(Store store, Req req) {
        List<String> buildings = req.list("location");
        List<String> types = req.list("type");
        List<String> layouts = req.list("layoutName");
        List<String> structures = req.list("layoutStructure");
        List<String> statuses = req.list("status");
        String start = req.str("subRecordStart", "");
        String end = req.str("subRecordEnd", "");
        Period subscribed = new Period(start.isEmpty() ? null : day(start), end.isEmpty() ? null : day(end));
        Set<Long> subscribedEstates = new HashSet<>();
        for (JsonObject s : store.table("subscriptions")) if (subscribed.has(Store.str(s, "subscriptionTime"))) subscribedEstates.add(Store.num(s, "estateId"));
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject estate : estates(store, req)) {
            if (!buildings.isEmpty() && !buildings.contains(String.valueOf(Store.num(estate, "buildingId")))) continue;
            if (!types.isEmpty() && !types.contains(String.valueOf(estate.has("type") ? Store.num(estate, "type") : 1))) continue;
            if (!layouts.isEmpty() && !layouts.contains(String.valueOf(layoutId(estate)))) continue;
            if (!structures.isEmpty() && !structures.contains(String.valueOf(layoutId(estate)))) continue;
            if (!statuses.isEmpty() && !statuses.contains(String.valueOf(Store.num(estate, "status")))) continue;
            if ((subscribed.start != null || subscribed.end != null) && !subscribedEstates.contains(Store.num(estate, "id"))) continue;
            result.add(estate);
        }
        return result;
    }

    /** Area (㎡) and amount (万元) of estates. */
    static double[] sums(List<JsonObject> estates) {
        double area = 0, price = 0;
        for (JsonObject estate : estates) {
            area += dbl(estate, "area");
            price += dbl(estate, "totalPrice") / 10000;
        }
        return new double[] {area, price};
    }

    /** One row per group: count, area and amount with their shares, ranked by sortField and sortOrder. */
    private static JsonArray table(List<JsonObject> estates, Function<JsonObject, String> key, Req req) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject estate : estates) groups.computeIfAbsent(key.apply(estate), k -> new ArrayList<>()).add(estate);
        double[] all = sums(estates);
        List<JsonObject> rows = new ArrayList<>();
        int id = 0;
        for (Map.Entry<String, List<JsonObject>> g : groups.entrySet()) {
            double[] s = sums(g.getValue());
            JsonObject row = new JsonObject();
            row.addProperty("id", ++id);
            row.addProperty("name", g.getKey());
            row.addProperty("suiteNum", g.getValue().size());
            row.addProperty("total", estates.size());
            row.addProperty("suitePercent", percent(g.getValue().size(), estates.size()));
            row.addProperty("area", s[0]);
            row.addProperty("areaRe", two(s[0]));
            row.addProperty("areaPercent", percent(s[0], all[0]));
            row.addProperty("price", s[1]);
            row.addProperty("priceRe", two(s[1]));
            row.addProperty("pricePercent", percent(s[1], all[1]));
            row.addProperty("totalArea", all[0]);
            row.addProperty("totalAreaRe", all[0]);
            row.addProperty("totalPrice", all[1]);
            row.addProperty("totalPriceRe", all[1]);
            rows.add(row);
        }
        String field = req.str("sortField", "suiteNum");
        boolean ascending = "asc".equals(req.str("sortOrder", "desc"));
        Comparator<JsonObject> order = Comparator.comparing(r -> r.get(field) == null ? 0 : r.get(field).getAsDouble());
        rows.sort(ascending ? order : order.reversed());
        return array(rows);
    }

    /** A pie of the groups by count (0), area (1) or amount (2). */
    private static JsonObject pie(List<JsonObject> estates, Function<JsonObject, String> key, int measure) {
        Map<String, double[]> groups = new LinkedHashMap<>();
        for (JsonObject estate : estates) {
            double[] g = groups.computeIfAbsent(key.apply(estate), k -> new double[3]);
            g[0]++;
            g[1] += dbl(estate, "area");
            g[2] += dbl(estate, "totalPrice") / 10000;
        }
        double total = 0;
        for (double[] g : groups.values()) total += g[measure];
        JsonArray data = new JsonArray();
        int i = 0;
        for (Map.Entry<String, double[]> g : groups.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("code", i + 1);
            item.addProperty("name", g.getKey());
            if (measure == 0) item.addProperty("value", (double) (long) g.getValue()[0]);
            else item.addProperty("value", two(g.getValue()[measure]));
            item.addProperty("percent", percent(g.getValue()[measure], total));
            item.addProperty("color", PALETTE[i++ % PALETTE.length]);
            data.add(item);
        }
        JsonObject result = new JsonObject();
        result.add("data", data);
        result.addProperty("total", measure == 0 ? String.valueOf((long) total) : two(total));
        result.addProperty("name", new String[] {"套数", "建面", "金额"}[measure]);
        return result;
    }

    // ---- deposits, subscriptions, contracts ----

    private static void registerOrders(BackendStub stub, Store store) {
        stub.on("/app/common/enums", req -> {
            JsonObject result = new JsonObject();
            result.add("productTypeEnums", enums(store, "productTypes"));
            result.add("contractProcessEnums", enums(store, "contractProcesses"));
            result.add("contractStatusEnums", enums(store, "contractStatuses"));
            return result;
        });

        stub.on("/applet/deposit/v2/list", req -> {
            List<JsonObject> rows = orderList(store, req, "deposits", "depositTime", "beginDepositTime", "endDepositTime");
            rows.removeIf(d -> req.str("status") != null && Store.num(d, "status") != req.lng("status", 1));
            sort(rows, "depositTime", req.integer("sortType", 1));
            return BackendStub.page(new ArrayList<JsonElement>(rows), req.integer("pageNo", 1), req.integer("pageSize", 20));
        });
        stub.on("/applet/deposit/detail", req -> order(store, req, "deposits", "id", req.need("id")));

        stub.on("/applet/subscription/v2/list", req -> {
            List<JsonObject> rows = orderList(store, req, "subscriptions", "subscriptionTime", "subscriptionStartTime", "subscriptionEndTime");
            filterCodes(rows, req, "status", "status");
            filterCodes(rows, req, "type", "type");
            return orderPage(rows, req, "subscriptionTime");
        });
        stub.on("/applet/subscription/detail", req -> order(store, req, "subscriptions", "orderId", req.need("orderId")));
        // A client's orders (client detail): subscriptions and the contracts they became.
        stub.on("/applet/subscription/client/list/v2", req -> {
            long clientId = req.lng("clientId", 0);
            ClientApi.client(store, req, clientId);
            JsonArray list = new JsonArray();
            for (JsonObject s : store.where("subscriptions", s -> Store.num(s, "clientId") == clientId)) {
                JsonObject item = s.deepCopy();
                JsonObject contract = store.find("contracts", "subscriptionOrderId", Store.str(s, "orderId"));
                if (contract != null) {
                    item.addProperty("process", Store.num(contract, "process"));
                    item.addProperty("processDesc", Store.str(contract, "processDesc"));
                    item.addProperty("initialTime", Store.str(contract, "initialTime"));
                    item.addProperty("signTime", Store.str(contract, "signTime"));
                }
                item.addProperty("totalPriceDesc", two(dbl(s, "totalPrice") / 10000) + "万元");
                item.addProperty("estateBuildupAreaDesc", two(dbl(s, "estateBuildupArea")) + "㎡");
                list.add(item);
            }
            return list;
        });

        stub.on("/applet/contract/list/initial", req -> {
            List<JsonObject> rows = orderList(store, req, "contracts", "initialTime", "initialStartTime", "initialEndTime");
            filterCodes(rows, req, "status", "status");
            filterCodes(rows, req, "process", "process");
            filterCodes(rows, req, "type", "type");
            return orderPage(rows, req, "initialTime");
        });
        stub.on("/applet/contract/list/sign", req -> {
            List<JsonObject> rows = orderList(store, req, "contracts", "signTime", "signStartTime", "signEndTime");
            rows.removeIf(c -> Store.str(c, "signTime").isEmpty());
            Period initial = period(req, "initialStartTime", "initialEndTime");
            rows.removeIf(c -> !open(initial) && !initial.has(Store.str(c, "initialTime")));
            filterCodes(rows, req, "status", "status");
            filterCodes(rows, req, "type", "type");
            return orderPage(rows, req, "signTime");
        });
        stub.on("/applet/orderId/detail/contract", req -> order(store, req, "contracts", "orderId", req.need("orderId")));
    }

    private static JsonArray enums(Store store, String type) {
        JsonArray result = new JsonArray();
        for (JsonObject row : store.table("enums")) {
            if (!Store.str(row, "type").equals(type)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("code", Store.num(row, "code"));
            item.addProperty("name", Store.str(row, "name"));
            item.addProperty("planarName", Store.str(row, "name"));
            result.add(item);
        }
        return result;
    }

    static Period period(Req req, String startKey, String endKey) {
        String start = req.str(startKey, "");
        String end = req.str(endKey, "");
        return new Period(start.isEmpty() ? null : day(start), end.isEmpty() ? null : day(end));
    }

    static boolean open(Period period) {
        return period.start == null && period.end == null;
    }

    /**
     * Orders in the request's scope and statistics period (globalStart/globalEnd), in the filter's
     * own period, and matching the searched client name or phone (clientInfo).
     */
    private static List<JsonObject> orderList(Store store, Req req, String table, String timeField, String startKey, String endKey) {
        Period global = period(req, "globalStart", "globalEnd");
        Period own = period(req, startKey, endKey);
        String info = req.str("clientInfo", "").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : scoped(store, req, table)) {
            String time = Store.str(row, timeField);
            if (!open(global) && !global.has(time)) continue;
            if (!open(own) && !own.has(time)) continue;
            if (!info.isEmpty() && !Store.str(row, "clientName").contains(info)
                    && !Store.str(row, "clientTel").contains(info) && !Store.str(row, "clientTelephone").contains(info)) continue;
            rows.add(row);
        }
        return rows;
    }

    private static void filterCodes(List<JsonObject> rows, Req req, String param, String field) {
        List<String> codes = req.list(param);
        if (!codes.isEmpty()) rows.removeIf(r -> !codes.contains(String.valueOf(Store.num(r, field))));
    }

    /** Sort types: 1/2 time newest/oldest first, 3/4 amount largest/smallest, 5/6 area largest/smallest. */
    private static void sort(List<JsonObject> rows, String timeField, int sortType) {
        Comparator<JsonObject> order;
        if (sortType == 3 || sortType == 4) order = Comparator.comparing(r -> dbl(r, "totalPrice"));
        else if (sortType == 5 || sortType == 6) order = Comparator.comparing(r -> dbl(r, "estateBuildupArea"));
        else order = Comparator.comparing(r -> Store.str(r, timeField));
        rows.sort(sortType % 2 == 1 ? order.reversed() : order);
    }

    /** A page of orders with the count matching the filter in extra. */
    private static JsonObject orderPage(List<JsonObject> rows, Req req, String timeField) {
        sort(rows, timeField, req.integer("sortType", 1));
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject item = row.deepCopy();
            // the amount in yuan: the pages group its digits and add 元
            item.addProperty("totalPriceStr", String.valueOf(Math.round(dbl(row, "totalPrice"))));
            item.addProperty("totalPriceDesc", yuan(dbl(row, "totalPrice")));
            list.add(item);
        }
        JsonObject page = BackendStub.page(list, req.integer("pageNo", 1), req.integer("pageSize", 20));
        JsonObject extra = new JsonObject();
        extra.addProperty("filterTotal", rows.size());
        page.add("extra", extra);
        return page;
    }

    /**
     * Who may open an order of the project (its detail, and its number on a house's detail, EstateApi): a consultant his
     * own, the managers and admins any.
     */
    static boolean mayOpen(Req req, JsonObject order) {
        return req.session.roleId != 4 || Store.num(order, "brokerId") == req.session.personnelId();
    }

    /** One order the user may open, by its id or order number, with its buyers (clientList) and its consultant. */
    private static JsonObject order(Store store, Req req, String table, String field, String value) {
        for (JsonObject row : store.where(table, r -> Store.num(r, "projectId") == req.session.projectId && mayOpen(req, r))) {
            if (Store.same(row.get(field), field.equals("id") ? (Object) (long) Double.parseDouble(value) : value)) {
                JsonObject detail = row.deepCopy();
                detail.addProperty("totalPriceDesc", yuan(dbl(row, "totalPrice")));
                detail.addProperty("estateTotalPrice", dbl(row, "totalPrice"));
                detail.addProperty("estateTotalPriceDesc", yuan(dbl(row, "totalPrice")));
                detail.addProperty("recordBrokerName", Store.str(row, "brokerName"));
                JsonArray buyers = new JsonArray();
                JsonElement listed = row.get("clientVoList");
                if (listed != null && listed.isJsonArray()) {
                    for (JsonElement buyer : listed.getAsJsonArray()) buyers.add(buyer.deepCopy());
                } else {
                    JsonObject buyer = new JsonObject();
                    buyer.addProperty("name", Store.str(row, "clientName"));
                    buyer.addProperty("telephone", Store.str(row, "clientTel"));
                    buyer.addProperty("cardNum", Store.str(row, "clientCardNo"));
                    buyers.add(buyer);
                }
                detail.add("clientList", buyers);
                return detail;
            }
        }
        throw new BackendStub.ApiError(FAILED, "订单不存在或无权查看");
    }

    // ---- the analysis scope and the team tree with consultants ----

    private static void registerScope(BackendStub stub, Store store) {
        // Type 1: the teams the user may pick; type 2: the consultants of each team.
        stub.on("/applet/user/info/analysis/scope", req -> {
            Set<Long> brokers = brokers(store, with(req, "globalType", "0"));
            JsonArray teams = new JsonArray();
            JsonArray people = new JsonArray();
            for (JsonObject team : store.table("teams")) {
                if (Store.num(team, "projectId") != req.session.projectId) continue;
                JsonArray personnel = new JsonArray();
                for (JsonObject account : store.table("accounts")) {
                    JsonObject m = store.membership(account, req.session.projectId);
                    if (m == null || Store.num(m, "teamId") != Store.num(team, "teamId")) continue;
                    if (!brokers.contains(Store.num(account, "personnelId"))) continue;
                    JsonObject p = new JsonObject();
                    p.addProperty("brokerId", Store.num(account, "personnelId"));
                    p.addProperty("brokerName", Store.str(account, "name"));
                    personnel.add(p);
                }
                if (personnel.size() == 0 && req.session.roleId >= 3) continue;
                JsonObject vo = new JsonObject();
                vo.addProperty("teamId", Store.num(team, "teamId"));
                vo.addProperty("teamName", Store.str(team, "name"));
                vo.addProperty("secondTeam", Store.num(team, "parentId") != 0);
                vo.add("personnelVoList", personnel);
                teams.add(vo);
                people.add(vo.deepCopy());
            }
            JsonArray result = new JsonArray();
            JsonObject byTeam = new JsonObject();
            byTeam.addProperty("type", 1);
            byTeam.add("scopeVoList", teams);
            result.add(byTeam);
            JsonObject byBroker = new JsonObject();
            byBroker.addProperty("type", 2);
            byBroker.add("scopeVoList", people);
            result.add(byBroker);
            return result;
        });

        // The project's team tree with each team's consultants (the whole project for admins).
        stub.on("/applet/user/info/treeWithBroker", req -> {
            LoginApi.currentProject(store, req);
            JsonObject root = new JsonObject();
            JsonObject project = store.find("projects", "projectId", req.session.projectId);
            root.addProperty("name", Store.str(project, "name"));
            root.addProperty("teamId", 0);
            root.addProperty("projectId", req.session.projectId);
            Set<Long> allTeams = new HashSet<>();
            allTeams.add(0L);
            for (JsonObject team : store.table("teams")) if (Store.num(team, "projectId") == req.session.projectId) allTeams.add(Store.num(team, "teamId"));
            root.add("brokerList", brokersOf(store, req, allTeams));
            root.add("childTeamTreeList", teamTree(store, req, 0));
            root.addProperty("saleMentorArray", req.session.roleId <= 2 ? String.valueOf(req.session.personnelId()) : "");
            return root;
        });
    }

    private static JsonArray teamTree(Store store, Req req, long parent) {
        JsonArray result = new JsonArray();
        for (JsonObject team : store.table("teams")) {
            if (Store.num(team, "projectId") != req.session.projectId || Store.num(team, "parentId") != parent) continue;
            long teamId = Store.num(team, "teamId");
            JsonObject node = new JsonObject();
            node.addProperty("teamId", teamId);
            node.addProperty("name", Store.str(team, "name"));
            node.addProperty("parentTeamId", parent);
            node.addProperty("projectId", req.session.projectId);
            node.add("brokerList", brokersOf(store, req, store.teamAndBelow(teamId)));
            node.add("childTeamTreeList", teamTree(store, req, teamId));
            // The sales managers of a team mentor it.
            StringBuilder mentors = new StringBuilder();
            for (JsonObject account : store.table("accounts")) {
                JsonObject m = store.membership(account, req.session.projectId);
                if (m != null && Store.num(m, "teamId") == teamId && m.getAsJsonArray("roleIdList").toString().contains("3")) {
                    if (mentors.length() > 0) mentors.append(',');
                    mentors.append(Store.num(account, "personnelId"));
                }
            }
            node.addProperty("saleMentorArray", mentors.toString());
            result.add(node);
        }
        return result;
    }

    private static JsonArray brokersOf(Store store, Req req, Set<Long> teams) {
        JsonArray result = new JsonArray();
        for (JsonObject account : store.table("accounts")) {
            JsonObject m = store.membership(account, req.session.projectId);
            if (m == null || !teams.contains(Store.num(m, "teamId"))) continue;
            JsonObject broker = new JsonObject();
            broker.addProperty("name", Store.str(account, "name"));
            broker.addProperty("personnelId", Store.num(account, "personnelId"));
            broker.addProperty("teamId", Store.num(m, "teamId"));
            broker.addProperty("projectId", req.session.projectId);
            broker.addProperty("avatar", Store.str(account, "avatar"));
            broker.addProperty("status", 1);
            result.add(broker);
        }
        return result;
    }

    static double dbl(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) return 0;
        return value.getAsDouble();
    }

    /** The request with one query parameter set (it wins over the body), for counting a narrower scope. */
    static Req with(Req req, String name, String value) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, List<String>> e : req.query.entrySet()) {
            if (e.getKey().equals(name)) continue;
            for (String v : e.getValue()) {
                if (query.length() > 0) query.append('&');
                query.append(enc(e.getKey())).append('=').append(enc(v));
            }
        }
        if (query.length() > 0) query.append('&');
        query.append(enc(name)).append('=').append(enc(value));
        Req copy = new Req(req.method, req.path, query.toString(), req.body == null ? null : "application/json",
                req.body == null ? new byte[0] : req.body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        copy.session = req.session;
        return copy;
    }

    private static String enc(String text) {
        return java.net.URLEncoder.encode(text, java.nio.charset.StandardCharsets.UTF_8);
    }
}
