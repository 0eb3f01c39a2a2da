/*
 * Part of the stand-in for the app's backend (see BackendStub): houses (the estate tree, the
 * sales-control map and list with their filters, a house's detail, pre-control), the user's style
 * settings, purchase plans (LPR, payment methods, other costs, the loan calculation, creating a
 * plan) and broker reports (scanning a report code, confirming the visit, write-off links).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static stubs.backend.BackendStub.FAILED;

final class EstateApi {

    /** Pre-control answers these when only some of the houses could be changed. */
    static final int PRE_CONTROL_PART = 958;
    static final int PRE_CONTROL_CANCEL_PART = 959;

    static final String[] STATUS_NAMES = {"", "待售", "销控", "认购", "草签", "网签", "预销控"};

    private EstateApi() {
    }

    static void register(BackendStub stub, Store store) {
        stub.on("/applet/estate/region/building/unit/tree", req -> tree(store, req.session.projectId));

        stub.on("/applet/estate/map/v2", req -> {
            long buildingId = req.lng("buildingId", 0);
            long unitId = req.lng("unitId", -1);
            JsonArray units = new JsonArray();
            for (JsonObject unit : sortedByRank(store.where("estateUnits", u -> Store.num(u, "buildingId") == buildingId))) {
                if (unitId > 0 && Store.num(unit, "id") != unitId) continue;
                units.add(unitStructure(store, req, unit));
            }
            JsonObject map = new JsonObject();
            map.add("unitStructureList", units);
            return map;
        });

        stub.on("/applet/estate/select/list", req -> {
            String keyword = req.str("keyword", "");
            List<JsonObject> houses = new ArrayList<>();
            for (JsonObject house : houses(store, req.session.projectId)) {
                if (!matches(store, req, house)) continue;
                if (!keyword.isEmpty() && !fullName(store, house).contains(keyword)) continue;
                houses.add(house);
            }
            houses.sort(listOrder(req.integer("sort", 1)));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject house : houses) rows.add(detail(store, req, house));
            return BackendStub.page(rows, req.integer("pageNo", 1), req.integer("pageSize", 20));
        });

        stub.on("/applet/estate/get/merge/option", req -> {
            JsonObject options = new JsonObject();
            JsonArray prices = new JsonArray();
            for (JsonObject price : store.table("estatePriceOptions")) prices.add(codeName(Store.num(price, "code"), Store.str(price, "name")));
            options.add("priceOptionList", prices);
            options.add("statusOptionList", statusEnums());
            options.add("layoutOptionList", layouts(store, req.session.projectId));
            JsonArray types = new JsonArray();
            types.add(codeName(1, "住宅"));
            types.add(codeName(3, "车位"));
            options.add("typeOptionList", types);
            return options;
        });
        stub.on("/applet/estate/estate/status/enum/v2", req -> statusEnums());
        stub.on("/applet/estate/layout/list", req -> layouts(store, req.session.projectId));

        stub.on("/applet/estate/detail", req -> detail(store, req, house(store, req, req.lng("id", 0))));

        stub.on("/app/estate/check/scope", req -> {
            JsonObject result = new JsonObject();
            JsonObject house = store.find("estates", "id", req.lng("estateId", 0));
            result.addProperty("checkStatus", house != null && Store.num(house, "projectId") == req.session.projectId);
            return result;
        });

        // ---- style settings, per user ----

        stub.on("/app/estate/get/status/style", req -> {
            JsonObject style = style(store, req);
            JsonObject result = new JsonObject();
            result.addProperty("style", Store.num(style, "style"));
            result.addProperty("showType", Store.num(style, "showType"));
            result.add("estateStyle2ShowLock", style.get("estateStyle2ShowLock").deepCopy());
            return result;
        });
        stub.on("/app/estate/update/status/style", req -> {
            JsonObject style = style(store, req);
            style.addProperty("style", req.integer("style", 1));
            style.addProperty("showType", req.integer("showType", 1));
            JsonElement lock = req.bodyObject().get("estateStyle2ShowLock");
            if (lock != null && lock.isJsonObject()) style.add("estateStyle2ShowLock", lock.deepCopy());
            return null;
        });
        stub.on("/applet/estate/get/unit/style", req -> {
            JsonObject result = new JsonObject();
            JsonObject row = unitStyle(store, req, req.lng("buildingId", 0));
            result.addProperty("unitShow", row == null ? 0 : Store.num(row, "unitShow"));
            return result;
        });
        stub.on("/applet/estate/update/unit/style", req -> {
            long buildingId = Long.parseLong(req.need("buildingId"));
            JsonObject row = unitStyle(store, req, buildingId);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("personnelId", req.session.personnelId());
                row.addProperty("buildingId", buildingId);
                store.table("estateUnitStyles").add(row);
            }
            row.addProperty("unitShow", req.integer("unitShow", 0));
            return null;
        });

        // ---- pre-control (预销控) ----

        stub.on("/applet/estate/check/preSale", req -> !store.where("preSaleManagers",
                m -> Store.num(m, "projectId") == req.session.projectId && Store.num(m, "personnelId") == req.session.personnelId()).isEmpty());

        stub.on("/applet/pre/sale/create", req -> {
            if (req.str("remark", "").isBlank()) throw new BackendStub.ApiError(FAILED, "请填写预销控备注");
            String endTime = req.str("endTime", "");
            List<String> failed = new ArrayList<>();
            int changed = 0;
            for (String id : req.list("estateIds")) {
                JsonObject house = house(store, req, Long.parseLong(id));
                if (Store.num(house, "status") != 1 || Store.num(house, "locking") != 0) {
                    failed.add(Store.str(house, "name"));
                    continue;
                }
                JsonObject record = new JsonObject();
                record.addProperty("endTime", endTime);
                record.addProperty("creatorId", req.session.personnelId());
                record.addProperty("creatorName", Store.str(req.session.account, "name"));
                record.addProperty("remark", req.str("remark", ""));
                record.addProperty("createTime", Store.now());
                record.addProperty("longTerm", endTime.isEmpty());
                house.addProperty("status", 6);
                house.add("preSaleRecord", record);
                changed++;
            }
            if (!failed.isEmpty()) {
                throw new BackendStub.ApiError(changed == 0 ? FAILED : PRE_CONTROL_PART,
                        "以下房源不可预销控：" + String.join("、", failed));
            }
            return null;
        });

        stub.on("/applet/pre/sale/cancel", req -> {
            List<String> failed = new ArrayList<>();
            int changed = 0;
            for (String id : req.list("estateIds")) {
                JsonObject house = house(store, req, Long.parseLong(id));
                if (Store.num(house, "status") != 6) {
                    failed.add(Store.str(house, "name"));
                    continue;
                }
                house.addProperty("status", 1);
                house.remove("preSaleRecord");
                changed++;
            }
            if (!failed.isEmpty()) {
                throw new BackendStub.ApiError(changed == 0 ? FAILED : PRE_CONTROL_CANCEL_PART,
                        "以下房源不在预销控中：" + String.join("、", failed));
            }
            return null;
        });

        // ---- purchase plans (置业计划) ----

        stub.on("/applet/estate/prospectus/lpr", req -> {
            JsonObject latest = null;
            for (JsonObject lpr : store.table("lprs")) {
                if (latest == null || Store.str(lpr, "showDate").compareTo(Store.str(latest, "showDate")) > 0) latest = lpr;
            }
            if (latest == null) throw new BackendStub.ApiError(FAILED, "暂无LPR");
            return latest.deepCopy();
        });

        stub.on("/applet/estate/prospectus/paymentType/list", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject payment : store.where("paymentTypes", p -> Store.num(p, "projectId") == req.session.projectId)) {
                list.add(payment.deepCopy());
            }
            return list;
        });

        stub.on("/applet/estate/prospectus/otherCosts", req -> otherCosts(req));

        stub.on("/applet/estate/prospectus/calculate", req -> {
            JsonArray results = new JsonArray();
            JsonElement items = req.bodyObject().get("prospectusCalculationRoList");
            if (items == null || !items.isJsonArray() || items.getAsJsonArray().isEmpty()) {
                throw new BackendStub.ApiError(FAILED, "缺少贷款信息");
            }
            for (JsonElement item : items.getAsJsonArray()) results.add(calculate(item.getAsJsonObject()));
            return results;
        });

        stub.on("/applet/estate/prospectus/create", req -> {
            JsonObject body = req.bodyObject();
            boolean preview = req.bool("preview", false);
            JsonObject result = new JsonObject();
            if (!preview) {
                JsonObject row = body.deepCopy();
                row.addProperty("projectId", req.session.projectId);
                row.addProperty("brokerId", req.session.personnelId());
                row.addProperty("createTime", Store.now());
                result.addProperty("estateProspectusId", store.insert("prospectuses", "estateProspectusId", row));
            }
            String broker = Store.str(req.session.account, "name");
            result.addProperty("title", "置业计划书");
            result.addProperty("watermark", broker);
            result.addProperty("brokerName", broker);
            result.addProperty("brokerPhone", Store.str(req.session.account, "phone"));
            result.addProperty("createDate", LocalDate.now().toString().replace('-', '.'));
            result.addProperty("preview", preview);
            return result;
        });

        // ---- broker reports (报备) ----

        stub.on("/broker/report/scan", req -> report(store, req, req.lng("reportId", 0)).deepCopy());

        stub.on("/broker/report/visit-confirm", req -> {
            JsonObject report = report(store, req, req.lng("reportId", 0));
            if (Store.num(report, "reportStatus") != 0) throw new BackendStub.ApiError(FAILED, "该报备已确认");
            int validType = req.integer("validType", 0);
            if (validType != 1 && validType != 2) throw new BackendStub.ApiError(FAILED, "请确认带看有效性");
            if (validType == 2 && req.integer("visitInvalidReason", 0) <= 0) throw new BackendStub.ApiError(FAILED, "请选择无效原因");
            report.addProperty("reportStatus", validType);
            report.addProperty("validType", validType);
            report.addProperty("validTime", req.str("visitTime", Store.now()));
            if (validType == 2) {
                report.addProperty("visitInvalidReason", req.integer("visitInvalidReason", 0));
                report.addProperty("visitRemark", req.str("visitRemark", ""));
            }
            return null;
        });

        // the link a write-off code carries
        stub.on("/broker/report/write-off", req -> {
            JsonObject report = report(store, req, req.lng("reportId", 0));
            if (report.has("writeOffTime")) throw new BackendStub.ApiError(FAILED, "该报备已核销");
            report.addProperty("writeOffTime", Store.now());
            JsonObject result = new JsonObject();
            result.addProperty("title", "核销成功");
            result.addProperty("content", "报备客户" + Store.str(report, "name") + "已核销");
            return result;
        });
    }

    // ---- houses ----

    static List<JsonObject> houses(Store store, long projectId) {
        return store.where("estates", h -> Store.num(h, "projectId") == projectId);
    }

    static JsonObject house(Store store, Req req, long id) {
        JsonObject house = store.find("estates", "id", id);
        if (house == null || Store.num(house, "projectId") != req.session.projectId) throw new BackendStub.ApiError(FAILED, "房源不存在");
        return house;
    }

    static List<JsonObject> sortedByRank(List<JsonObject> rows) {
        rows.sort(Comparator.comparingLong(r -> Store.num(r, "rank")));
        return rows;
    }

    static JsonArray tree(Store store, long projectId) {
        JsonArray regions = new JsonArray();
        for (JsonObject region : sortedByRank(store.where("estateRegions", r -> Store.num(r, "projectId") == projectId))) {
            JsonObject area = new JsonObject();
            area.addProperty("id", Store.num(region, "id"));
            area.addProperty("name", Store.str(region, "name"));
            area.addProperty("rank", Store.num(region, "rank"));
            JsonArray buildings = new JsonArray();
            for (JsonObject row : sortedByRank(store.where("estateBuildings", b -> Store.num(b, "regionId") == Store.num(region, "id")))) {
                JsonObject building = new JsonObject();
                building.addProperty("id", Store.num(row, "id"));
                building.addProperty("name", Store.str(row, "name"));
                building.addProperty("rank", Store.num(row, "rank"));
                building.addProperty("regionId", Store.num(row, "regionId"));
                building.addProperty("type", Store.num(row, "type"));
                JsonArray units = new JsonArray();
                for (JsonObject unitRow : sortedByRank(store.where("estateUnits", u -> Store.num(u, "buildingId") == Store.num(row, "id")))) {
                    JsonObject unit = new JsonObject();
                    unit.addProperty("id", Store.num(unitRow, "id"));
                    unit.addProperty("buildingId", Store.num(unitRow, "buildingId"));
                    unit.addProperty("name", Store.str(unitRow, "name"));
                    unit.addProperty("rank", Store.num(unitRow, "rank"));
                    unit.addProperty("type", Store.num(row, "type"));
                    units.add(unit);
                }
                building.add("children", units);
                buildings.add(building);
            }
            area.add("children", buildings);
            regions.add(area);
        }
        return regions;
    }

    /** One unit of the map: its floors from the lowest up, each with its houses; filtered-out houses are not selected. */
    static JsonObject unitStructure(Store store, Req req, JsonObject unit) {
        long unitId = Store.num(unit, "id");
        List<JsonObject> houses = store.where("estates", h -> Store.num(h, "unitId") == unitId);
        Set<Long> floors = new LinkedHashSet<>();
        houses.stream().map(h -> Store.num(h, "floor")).sorted().forEach(floors::add);
        JsonArray floorList = new JsonArray();
        for (long floor : floors) {
            JsonObject structure = new JsonObject();
            structure.addProperty("id", floorId(unitId, floor));
            structure.addProperty("name", floor + "层");
            structure.addProperty("rank", floor);
            structure.addProperty("unitId", unitId);
            structure.addProperty("horizontalLine", floor > 0 ? 1 : 2);
            JsonArray rooms = new JsonArray();
            for (JsonObject house : sortedByRank(store.where("estates", h -> Store.num(h, "unitId") == unitId && Store.num(h, "floor") == floor))) {
                JsonObject room = new JsonObject();
                room.addProperty("id", Store.num(house, "id"));
                room.addProperty("name", Store.str(house, "name"));
                room.addProperty("rank", Store.num(house, "rank"));
                room.addProperty("floorId", floorId(unitId, floor));
                room.addProperty("estateStatus", Store.num(house, "status"));
                room.addProperty("layoutId", Store.num(house, "layoutId"));
                room.addProperty("layoutName", Store.str(house, "layoutName"));
                room.addProperty("type", Store.num(house, "type"));
                room.addProperty("locking", Store.num(house, "locking"));
                room.addProperty("hasActivity", !Store.str(house, "activityName").isEmpty());
                room.addProperty("activityName", Store.str(house, "activityName"));
                room.addProperty("selected", matches(store, req, house));
                rooms.add(room);
            }
            structure.add("realEstateStructureList", rooms);
            floorList.add(structure);
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", unitId);
        result.addProperty("name", Store.str(unit, "name"));
        result.addProperty("rank", Store.num(unit, "rank"));
        result.add("floorStructureList", floorList);
        return result;
    }

    static long floorId(long unitId, long floor) {
        return unitId * 1000 + 500 + floor;
    }

    /** The filters of the map and the list: statuses, layouts, price ranges, product types and area. */
    static boolean matches(Store store, Req req, JsonObject house) {
        List<String> statuses = req.list("estateStatusList");
        if (!statuses.isEmpty() && !statuses.contains(String.valueOf(Store.num(house, "status")))) return false;
        List<String> layouts = req.list("layoutIdList");
        if (!layouts.isEmpty() && !layouts.contains(String.valueOf(Store.num(house, "layoutId")))) return false;
        List<String> types = req.list("typeListStr");
        if (!types.isEmpty() && !types.contains(String.valueOf(Store.num(house, "type")))) return false;
        List<String> prices = req.list("priceListStr");
        if (!prices.isEmpty()) {
            double total = house.get("totalPrice").getAsDouble();
            boolean inRange = false;
            for (JsonObject option : store.table("estatePriceOptions")) {
                if (prices.contains(String.valueOf(Store.num(option, "code")))
                        && total >= Store.num(option, "min") && total < Store.num(option, "max")) inRange = true;
            }
            if (!inRange) return false;
        }
        double area = house.get("area").getAsDouble();
        String min = req.str("minArea", "");
        String max = req.str("maxArea", "");
        if (!min.isEmpty() && area < Double.parseDouble(min)) return false;
        return max.isEmpty() || area <= Double.parseDouble(max);
    }

    /** 1 default order, 2/3 total price up/down, 4/5 unit price up/down, 6 area down. */
    static Comparator<JsonObject> listOrder(int sort) {
        Comparator<JsonObject> byPlace = Comparator.<JsonObject>comparingLong(h -> Store.num(h, "buildingId"))
                .thenComparingLong(h -> Store.num(h, "unitId"))
                .thenComparing(Comparator.<JsonObject>comparingLong(h -> Store.num(h, "floor")).reversed())
                .thenComparingLong(h -> Store.num(h, "rank"));
        switch (sort) {
            case 2: return Comparator.<JsonObject>comparingDouble(h -> h.get("totalPrice").getAsDouble()).thenComparing(byPlace);
            case 3: return Comparator.<JsonObject>comparingDouble(h -> -h.get("totalPrice").getAsDouble()).thenComparing(byPlace);
            case 4: return Comparator.<JsonObject>comparingDouble(h -> h.get("buildupPrice").getAsDouble()).thenComparing(byPlace);
            case 5: return Comparator.<JsonObject>comparingDouble(h -> -h.get("buildupPrice").getAsDouble()).thenComparing(byPlace);
            case 6: return Comparator.<JsonObject>comparingDouble(h -> -h.get("area").getAsDouble()).thenComparing(byPlace);
            default: return byPlace;
        }
    }

    static String fullName(Store store, JsonObject house) {
        JsonObject building = store.find("estateBuildings", "id", Store.num(house, "buildingId"));
        JsonObject unit = store.find("estateUnits", "id", Store.num(house, "unitId"));
        JsonObject region = building == null ? null : store.find("estateRegions", "id", Store.num(building, "regionId"));
        StringBuilder name = new StringBuilder();
        if (region != null) name.append(Store.str(region, "name")).append('-');
        if (building != null) name.append(Store.str(building, "name")).append('-');
        if (unit != null && Store.num(house, "type") == 1) name.append(Store.str(unit, "name")).append('-');
        return name.append(Store.str(house, "name")).toString();
    }

    static String plain(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** A house as the detail and the list show it (EstateDetail). */
    static JsonObject detail(Store store, Req req, JsonObject house) {
        long id = Store.num(house, "id");
        JsonObject building = store.find("estateBuildings", "id", Store.num(house, "buildingId"));
        JsonObject unit = store.find("estateUnits", "id", Store.num(house, "unitId"));
        long floor = Store.num(house, "floor");
        long floorTotal = store.where("estates", h -> Store.num(h, "buildingId") == Store.num(house, "buildingId"))
                .stream().mapToLong(h -> Store.num(h, "floor")).max().orElse(floor);
        double area = house.get("area").getAsDouble();
        double total = house.get("totalPrice").getAsDouble();
        double buildupPrice = house.get("buildupPrice").getAsDouble();
        int status = (int) Store.num(house, "status");
        JsonObject detail = new JsonObject();
        detail.addProperty("id", id);
        detail.addProperty("estateId", id);
        detail.addProperty("name", Store.str(house, "name"));
        detail.addProperty("estateFullName", fullName(store, house));
        detail.addProperty("buildingId", Store.num(house, "buildingId"));
        detail.addProperty("buildingName", building == null ? "" : Store.str(building, "name"));
        detail.addProperty("unitId", Store.num(house, "unitId"));
        detail.addProperty("unitName", unit == null ? "" : Store.str(unit, "name"));
        detail.addProperty("floorId", floorId(Store.num(house, "unitId"), floor));
        detail.addProperty("floorName", floor + "层");
        detail.addProperty("floorTotal", floorTotal);
        detail.addProperty("floorShowRe", floor + "/" + floorTotal);
        detail.addProperty("estateStatus", status);
        detail.addProperty("estateStatusName", status > 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "");
        detail.addProperty("type", Store.num(house, "type"));
        detail.addProperty("typeDesc", Store.num(house, "type") == 3 ? "车位" : "住宅");
        detail.addProperty("layoutId", Store.num(house, "layoutId"));
        detail.addProperty("layoutName", Store.str(house, "layoutName"));
        detail.addProperty("layoutStructure", Store.str(house, "layoutStructure"));
        detail.addProperty("area", area);
        detail.addProperty("areaRe", plain(area));
        if (house.has("interiorArea")) {
            double interior = house.get("interiorArea").getAsDouble();
            detail.addProperty("interiorArea", interior);
            detail.addProperty("interiorPrice", total / interior);
            detail.addProperty("interiorPriceDesc", plain(total / interior));
        }
        detail.addProperty("buildupPrice", buildupPrice);
        detail.addProperty("buildupPriceDesc", plain(buildupPrice));
        detail.addProperty("buildUpPriceRe", plain(buildupPrice));
        detail.addProperty("totalPrice", total);
        detail.addProperty("totalPriceDesc", plain(total));
        detail.addProperty("totalPriceRe", plain(total / 10000));
        detail.addProperty("locking", Store.num(house, "locking"));
        detail.addProperty("activityName", Store.str(house, "activityName"));
        detail.addProperty("hasActivity", !Store.str(house, "activityName").isEmpty());
        detail.add("imgUrlList", new JsonArray());
        JsonArray remarks = new JsonArray();
        if (house.has("remark")) remarks.add(Store.str(house, "remark"));
        detail.add("remarkInfoList", remarks);
        JsonArray subscriptions = new JsonArray();
        for (JsonObject order : store.where("subscriptions", s -> Store.num(s, "estateId") == id)) subscriptions.add(orderOutline(order));
        detail.add("subscriptionList", subscriptions);
        JsonArray contracts = new JsonArray();
        for (JsonObject order : store.where("contracts", c -> Store.num(c, "estateId") == id)) {
            JsonObject outline = orderOutline(order);
            // a consultant sees only the order numbers of his own contracts
            outline.addProperty("allow", StatisticsApi.mayOpen(req, order));
            contracts.add(outline);
        }
        detail.add("contractOutlineVoList", contracts);
        if (status == 6 && house.has("preSaleRecord")) {
            JsonObject record = house.getAsJsonObject("preSaleRecord").deepCopy();
            String endTime = Store.str(record, "endTime");
            if (!endTime.isEmpty()) {
                long seconds = ChronoUnit.SECONDS.between(LocalDateTime.now(), LocalDateTime.parse(endTime, Store.EXPIRE_TIME));
                record.addProperty("remainSeconds", Math.max(seconds, 0));
            }
            detail.add("preSaleRecord", record);
        }
        return detail;
    }

    static JsonObject orderOutline(JsonObject order) {
        JsonObject outline = new JsonObject();
        outline.addProperty("orderId", Store.str(order, "orderId"));
        outline.addProperty("clientId", Store.num(order, "clientId"));
        outline.addProperty("clientName", Store.str(order, "clientName"));
        outline.addProperty("brokerId", Store.num(order, "brokerId"));
        outline.addProperty("status", Store.num(order, "status"));
        outline.addProperty("statusDesc", Store.str(order, "statusDesc"));
        outline.addProperty("allow", true);
        JsonArray names = new JsonArray();
        names.add(Store.str(order, "clientName"));
        outline.add("clientNames", names);
        return outline;
    }

    static JsonObject codeName(long code, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("code", code);
        row.addProperty("name", name);
        return row;
    }

    static JsonArray statusEnums() {
        JsonArray list = new JsonArray();
        for (int code = 1; code < STATUS_NAMES.length; code++) list.add(codeName(code, STATUS_NAMES[code]));
        return list;
    }

    static JsonArray layouts(Store store, long projectId) {
        JsonArray list = new JsonArray();
        for (JsonObject layout : store.where("estateLayouts", l -> Store.num(l, "projectId") == projectId)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", Store.num(layout, "id"));
            row.addProperty("name", Store.str(layout, "name"));
            list.add(row);
        }
        return list;
    }

    /** The user's style in this project, made from the role's default the first time. */
    static JsonObject style(Store store, Req req) {
        for (JsonObject row : store.table("estateStyles")) {
            if (Store.num(row, "personnelId") == req.session.personnelId() && Store.num(row, "projectId") == req.session.projectId) return row;
        }
        JsonObject row = new JsonObject();
        row.addProperty("personnelId", req.session.personnelId());
        row.addProperty("projectId", req.session.projectId);
        row.addProperty("style", 1);
        row.addProperty("showType", 1);
        JsonObject lock = new JsonObject();
        lock.addProperty("saleControl", false);
        lock.addProperty("preSaleControl", false);
        row.add("estateStyle2ShowLock", lock);
        store.table("estateStyles").add(row);
        return row;
    }

    static JsonObject unitStyle(Store store, Req req, long buildingId) {
        for (JsonObject row : store.table("estateUnitStyles")) {
            if (Store.num(row, "personnelId") == req.session.personnelId() && Store.num(row, "buildingId") == buildingId) return row;
        }
        return null;
    }

    // ---- purchase plans ----

    static BigDecimal decimal(String text) {
        try {
            return text == null || text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 契税 (1% up to 90㎡, 1.5% above), 专项维修资金 (80 元/㎡) and 登记费 (80 元); a range plan
     * gives each as min-max.
     */
    static JsonArray otherCosts(Req req) {
        BigDecimal area = decimal(req.str("area", ""));
        BigDecimal taxRate = area.compareTo(BigDecimal.valueOf(90)) <= 0 ? new BigDecimal("0.01") : new BigDecimal("0.015");
        BigDecimal fund = area.multiply(BigDecimal.valueOf(80));
        JsonArray list = new JsonArray();
        if (req.integer("type", 1) == 1) {
            BigDecimal total = decimal(req.str("estateTotalPrice", ""));
            list.add(nameValue("契税", money(total.multiply(taxRate))));
        } else {
            list.add(nameValue("契税", money(decimal(req.str("minEstimatedTotalPrice", "")).multiply(taxRate)) + "-"
                    + money(decimal(req.str("maxEstimatedTotalPrice", "")).multiply(taxRate))));
        }
        list.add(nameValue("专项维修资金", money(fund)));
        list.add(nameValue("登记费", "80"));
        return list;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    static JsonObject nameValue(String name, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("name", name);
        row.addProperty("value", value);
        return row;
    }

    /** One loan of the plan: its repayments at one price (single plan) or at both ends of the range. */
    static JsonObject calculate(JsonObject item) {
        int type = item.has("estateProspectusType") ? item.get("estateProspectusType").getAsInt() : 1;
        int repaymentType = item.has("repaymentType") ? item.get("repaymentType").getAsInt() : 1;
        int years = item.has("loanYears") ? item.get("loanYears").getAsInt() : 30;
        if (years <= 0 || years > 30) throw new BackendStub.ApiError(FAILED, "贷款年限须在1-30年之间");
        JsonObject result = new JsonObject();
        result.addProperty("estateProspectusType", type);
        result.addProperty("repaymentType", repaymentType);
        String downPayment = item.has("downPaymentAmount") ? item.get("downPaymentAmount").getAsString() : "";
        // the plan's type needs its prices (one price, or both ends of the range); each price the app
        // posts gets its repayments and one it leaves out answers null, so that every field is answered
        if (type == 1) {
            if (price(item, "housePrice") == null) throw new BackendStub.ApiError(FAILED, "缺少房屋总价");
        } else if (price(item, "minPrice") == null || price(item, "maxPrice") == null) {
            throw new BackendStub.ApiError(FAILED, "缺少房屋总价");
        }
        result.add("houseCalculationVo", repaymentsOf(price(item, "housePrice"), repaymentType, years, downPayment));
        result.add("minCalculationVo", repaymentsOf(price(item, "minPrice"), repaymentType, years, downPayment));
        result.add("maxCalculationVo", repaymentsOf(price(item, "maxPrice"), repaymentType, years, downPayment));
        return result;
    }

    static JsonObject price(JsonObject item, String name) {
        JsonElement price = item.get(name);
        return price != null && price.isJsonObject() ? price.getAsJsonObject() : null;
    }

    static JsonElement repaymentsOf(JsonObject price, int repaymentType, int years, String downPayment) {
        return price == null ? JsonNull.INSTANCE : repayments(price, repaymentType, years, downPayment);
    }

    /**
     * 等额本息 (1): the same monthly amount; 等额本金 (2): the first month's amount falling by the
     * same decrement each month. A combined loan adds its commercial and provident fund parts.
     */
    static JsonObject repayments(JsonObject price, int repaymentType, int years, String downPayment) {
        if (price == null) throw new BackendStub.ApiError(FAILED, "缺少房屋总价");
        int months = years * 12;
        double loanAmount = 0, monthly = 0, first = 0, decrement = 0, interest = 0;
        for (String part : new String[]{"businessCalculationRo", "houseProvidentFundCalculationRo"}) {
            JsonElement element = price.get(part);
            if (element == null || !element.isJsonObject()) continue;
            double amount = decimal(Store.str(element.getAsJsonObject(), "loanAmount")).doubleValue();
            double rate = decimal(Store.str(element.getAsJsonObject(), "loanRate")).doubleValue() / 12;
            if (amount <= 0) continue;
            loanAmount += amount;
            if (repaymentType == 2) {
                double principal = amount / months;
                first += principal + amount * rate;
                decrement += principal * rate;
                interest += amount * rate * (months + 1) / 2;
            } else {
                double pay = rate == 0 ? amount / months : amount * rate * Math.pow(1 + rate, months) / (Math.pow(1 + rate, months) - 1);
                monthly += pay;
                interest += pay * months - amount;
            }
        }
        double total = decimal(Store.str(price, "totalPrice")).doubleValue();
        JsonObject vo = new JsonObject();
        vo.addProperty("loanAmount", round(loanAmount));
        vo.addProperty("loanAmountDesc", money(BigDecimal.valueOf(loanAmount)));
        vo.addProperty("loanYears", years);
        vo.addProperty("loanYearsDesc", years + "年");
        vo.addProperty("totalPrice", round(total));
        vo.addProperty("totalPriceDesc", money(BigDecimal.valueOf(total)));
        vo.addProperty("totalInterest", round(interest));
        vo.addProperty("totalInterestDesc", money(BigDecimal.valueOf(interest)));
        vo.addProperty("totalPrincipalInterest", round(loanAmount + interest));
        vo.addProperty("totalPrincipalInterestDesc", money(BigDecimal.valueOf(loanAmount + interest)));
        if (repaymentType == 2) {
            vo.addProperty("firstMonthAmount", round(first));
            vo.addProperty("firstMonthAmountDesc", money(BigDecimal.valueOf(first)));
            vo.addProperty("decrementAmount", round(decrement));
            vo.addProperty("decrementAmountDesc", money(BigDecimal.valueOf(decrement)));
        } else {
            vo.addProperty("monthlyAmount", round(monthly));
            vo.addProperty("monthlyAmountDesc", money(BigDecimal.valueOf(monthly)));
        }
        vo.addProperty("downPaymentAmount", downPayment);
        return vo;
    }

    static double round(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    // ---- reports ----

    static JsonObject report(Store store, Req req, long reportId) {
        JsonObject report = store.find("reports", "reportId", reportId);
        if (report == null || Store.num(report, "projectId") != req.session.projectId) throw new BackendStub.ApiError(FAILED, "报备不存在");
        return report;
    }
}
