/*
 * Stand-in backend: the endpoints of broker screens (their own backend, RESELLER_API_URL).
 * Kinds (broker.json): floors, floor_commissions, floor_layouts, resellers (one per merchant that
 * joined), reports (customers a broker reported: status 0 待带看, 1 已带看, 2 已取消, 3 已成交;
 * balance_status 0 待结算, 1 已结算).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BrokerRoutes {

    private static final String API = "/FloorAPI/";

    private BrokerRoutes() {
    }

    static void register(final Backend b) {
        b.seed("broker.json");

        b.route(API + "reseller/login", p -> {
            if (b.merchant(p) == null) {
                return Backend.fail("商户不存在");
            }
            JSONObject r = reseller(b, p);
            return r == null ? Backend.fail("尚未加入报备系统") : Backend.ok(r);
        });
        b.route(API + "reseller/join", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            if (reseller(b, p) != null) {
                return Backend.fail("您已加入报备系统");
            }
            if (b.find("resellers", "phone", p.get("phone")) != null) {
                return Backend.fail("该手机号码已加入报备系统");
            }
            JSONObject r = new JSONObject();
            r.put("ids", String.format("R%03d", b.records("resellers").size() + 1));
            r.put("merchant_id", m.getString("merchant_id"));
            r.put("phone", p.get("phone"));
            fill(r, p);
            b.records("resellers").add(r);
            return Backend.ok(null);
        });
        // the phone stays as joined (the edit form doesn't let it change)
        b.route(API + "reseller/update", p -> {
            JSONObject r = reseller(b, p);
            if (r == null) {
                return Backend.fail("尚未加入报备系统");
            }
            fill(r, p);
            return Backend.ok(null);
        });

        // the areas of the city that have listings, in listing order
        b.route(API + "floor/area", p -> {
            Set<String> areas = new LinkedHashSet<>();
            for (Object o : b.records("floors")) {
                JSONObject f = (JSONObject) o;
                if (f.getString("city").equals(p.get("city"))) {
                    areas.add(f.getString("area"));
                }
            }
            JSONArray list = new JSONArray();
            for (String a : areas) {
                JSONObject area = new JSONObject();
                area.put("area", a);
                list.add(area);
            }
            JSONObject reply = Backend.ok(null);
            reply.put("resList", list);
            return reply;
        });
        b.route(API + "floor/list", p -> {
            List<JSONObject> list = new ArrayList<>();
            String keyword = nz(p.get("keyword"));
            for (Object o : b.records("floors")) {
                JSONObject f = (JSONObject) o;
                if (matches(f, "city", p.get("city")) && matches(f, "area", p.get("area"))
                        && matches(f, "type", p.get("type"))
                        && (f.getString("name").contains(keyword) || nz(f.getString("addr")).contains(keyword)
                        || nz(f.getString("keyword")).contains(keyword))) {
                    list.add(f);
                }
            }
            final String sort = nz(p.get("sort")).isEmpty() ? "count_trade" : p.get("sort");
            // the lowest price first; the most sold, newest, highest commission ... first
            Comparator<JSONObject> bySort = Comparator.comparingDouble(f -> number(f.getString(sort)));
            list.sort("average_price".equals(sort) ? bySort : bySort.reversed());
            return page(list, p, "resList");
        });
        b.route(API + "floor/detail", p -> {
            JSONObject f = b.find("floors", "ids", p.get("floor_ids"));
            if (f == null) {
                return Backend.fail("楼盘不存在");
            }
            JSONObject reply = Backend.ok(null);
            reply.put("floorInfo", f);
            reply.put("commissionList", of(b, "floor_commissions", f));
            reply.put("layoutList", of(b, "floor_layouts", f));
            return reply;
        });

        // a customer already reported for a listing (and not cancelled) can't be reported again
        b.route(API + "report/add", p -> {
            JSONObject r = reseller(b, p);
            if (r == null) {
                return Backend.fail("尚未加入报备系统");
            }
            JSONObject f = b.find("floors", "ids", p.get("floor_ids"));
            if (f == null) {
                return Backend.fail("楼盘不存在");
            }
            if (nz(p.get("user_name")).isEmpty() || nz(p.get("phone")).isEmpty()) {
                return Backend.fail("客户信息不全");
            }
            for (Object o : b.records("reports")) {
                JSONObject old = (JSONObject) o;
                if (old.getString("floor_ids").equals(f.getString("ids")) && old.getString("phone").equals(p.get("phone"))
                        && !"2".equals(old.getString("status"))) {
                    return Backend.fail("该客户已被报备");
                }
            }
            JSONObject report = new JSONObject();
            report.put("ids", String.format("P%03d", b.records("reports").size() + 1));
            report.put("reseller_ids", r.getString("ids"));
            report.put("floor_ids", f.getString("ids"));
            report.put("channel_name", f.getString("name"));
            for (String k : new String[]{"user_name", "phone", "common", "showing_time", "channel", "report_type"}) {
                report.put(k, nz(p.get(k)));
            }
            report.put("status", "0");
            report.put("balance_status", "0");
            report.put("commission", f.getString("commission"));
            report.put("create_time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            report.put("deal_time", "");
            report.put("cancle_reason", "");
            b.records("reports").add(report);
            return Backend.ok(null);
        });
        b.route(API + "report/count", p -> {
            JSONObject r = reseller(b, p);
            if (r == null) {
                return Backend.fail("尚未加入报备系统");
            }
            int[] counts = new int[4];
            int all = 0;
            for (JSONObject report : reports(b, r)) {
                counts[Integer.parseInt(report.getString("status"))]++;
                all++;
            }
            JSONObject reply = Backend.ok(null);
            for (int i = 0; i < counts.length; i++) {
                reply.put("stats_" + i, String.valueOf(counts[i]));
            }
            reply.put("stats_all", String.valueOf(all));
            return reply;
        });
        // status and balance_status ("0"/"1") filter when given; keyword: customer, phone or listing
        b.route(API + "report/list", p -> {
            JSONObject r = reseller(b, p);
            if (r == null) {
                return Backend.fail("尚未加入报备系统");
            }
            String balance = nz(p.get("balance_status"));
            String keyword = nz(p.get("keyword"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject report : reports(b, r)) {
                if (matches(report, "status", p.get("status"))
                        && (!("0".equals(balance) || "1".equals(balance)) || balance.equals(report.getString("balance_status")))
                        && (report.getString("user_name").contains(keyword) || report.getString("phone").contains(keyword)
                        || report.getString("channel_name").contains(keyword))) {
                    list.add(report);
                }
            }
            list.sort(Comparator.comparing((JSONObject o) -> o.getString("create_time")).reversed());
            return page(list, p, "dataList");
        });
        // settled (balance) and waiting (wait_balance) commissions of the closed deals
        b.route(API + "commission/info", p -> {
            JSONObject r = reseller(b, p);
            if (r == null) {
                return Backend.fail("尚未加入报备系统");
            }
            double done = 0;
            double wait = 0;
            for (JSONObject report : reports(b, r)) {
                if ("3".equals(report.getString("status"))) {
                    if ("1".equals(report.getString("balance_status"))) {
                        done += number(report.getString("commission"));
                    } else {
                        wait += number(report.getString("commission"));
                    }
                }
            }
            JSONObject reply = Backend.ok(null);
            reply.put("balance", String.format("%.2f", done));
            reply.put("wait_balance", String.format("%.2f", wait));
            reply.put("account", r.getString("bank_num"));
            return reply;
        });
    }

    /** The broker record of the requesting merchant, or null when it hasn't joined. */
    private static JSONObject reseller(Backend b, Map<String, String> p) {
        JSONObject m = b.merchant(p);
        return m == null ? null : b.find("resellers", "merchant_id", m.getString("merchant_id"));
    }

    private static void fill(JSONObject r, Map<String, String> p) {
        for (String k : new String[]{"name", "bank_name", "bank_branch", "bank_acc", "bank_num", "remark"}) {
            r.put(k, nz(p.get(k)));
        }
    }

    private static List<JSONObject> reports(Backend b, JSONObject reseller) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : b.records("reports")) {
            if (((JSONObject) o).getString("reseller_ids").equals(reseller.getString("ids"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private static JSONArray of(Backend b, String kind, JSONObject floor) {
        JSONArray list = new JSONArray();
        for (Object o : b.records(kind)) {
            if (((JSONObject) o).getString("floor_ids").equals(floor.getString("ids"))) {
                list.add(o);
            }
        }
        return list;
    }

    /** One page (page from 1, page_size) of list under key, with totalPage. */
    private static JSONObject page(List<JSONObject> list, Map<String, String> p, String key) {
        int page = Math.max(1, (int) number(p.get("page")));
        int size = Math.max(1, (int) number(p.get("page_size")));
        int from = Math.min(list.size(), (page - 1) * size);
        JSONObject reply = Backend.ok(null);
        reply.put(key, new JSONArray(new ArrayList<Object>(list.subList(from, Math.min(list.size(), from + size)))));
        reply.put("totalPage", String.valueOf((list.size() + size - 1) / size));
        return reply;
    }

    /** A filter that is empty matches every record. */
    private static boolean matches(JSONObject record, String field, String value) {
        return nz(value).isEmpty() || value.equals(record.getString(field));
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
