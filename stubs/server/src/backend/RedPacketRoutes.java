/*
 * Stand-in backend: the endpoints of red packets, member notifications and the member service.
 * Kinds (redpacket.json): member_services (one per merchant: status 0 trial, 1 paid, 2 ended),
 * pocket_settings (the red-packet limits), pocket_activities (7 share, 8 return red packets,
 * 6 member notifications), pocket_cases, member_users, member_packages, member_open_records.
 * Times are yyyyMMddHHmmss. Payment isn't wired: only the stored record makes a merchant paid.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class RedPacketRoutes {

    private RedPacketRoutes() {
    }

    static void register(final Backend b) {
        b.seed("redpacket.json");

        b.route("/esb/member/getMemberOpenInfo", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            JSONObject svc = service(b, m);
            JSONObject setting = setting(b);
            List<JSONObject> members = mine(b, "member_users", m);
            List<JSONObject> notices = activities(b, m, "6");
            int consumed = 0;
            int today = 0;
            for (JSONObject u : members) {
                consumed += number(u.getString("total_amount")) > 0 ? 1 : 0;
                today += now().substring(0, 8).equals(day(u.getString("join_time"))) ? 1 : 0;
            }
            JSONObject info = new JSONObject();
            info.put("status", svc.getString("status"));
            info.put("trial_time", svc.getString("trial_time"));
            info.put("open_time", svc.getString("open_time"));
            info.put("end_time", svc.getString("end_time"));
            info.put("member_num", String.valueOf(members.size()));
            info.put("active_member_num", String.valueOf(consumed));
            info.put("no_consumed_num", String.valueOf(members.size() - consumed));
            info.put("pocket_total_num", String.valueOf(mine(b, "pocket_activities", m).size()));
            info.put("pocket_notice_num", String.valueOf(notices.size()));
            info.put("notice_consumption_amount", sum(notices, "consumption_amount"));
            info.put("notice_used_times", String.valueOf(usedThisMonth(notices)));
            info.put("available_notice_times", setting.getString("available_notice_times"));
            JSONObject r = Backend.ok(null);
            r.put("dataInfo", info);
            r.put("trail_days_left", String.valueOf(trialDaysLeft(svc, setting)));
            r.put("pocketSetting", setting);
            r.put("newMember_today", String.valueOf(today));
            r.put("canShow", "2".equals(svc.getString("status")) ? "0" : "1");
            return r;
        });

        b.route("/esb/pocket/canAddActivity", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            JSONObject r = Backend.ok(null);
            r.put("canAddSharePocketCode", refusal(b, m, "7") == null ? "00" : "01");
            r.put("canAddReturnPocketCode", refusal(b, m, "8") == null ? "00" : "01");
            r.put("canAddNoticePocketCode", refusal(b, m, "6") == null ? "00" : "01");
            return r;
        });

        b.route("/esb/pocket/addPocketActivity", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            String type = p.get("activity_type");
            if (!Arrays.asList("6", "7", "8").contains(type)) {
                return Backend.fail("活动类型错误");
            }
            String refused = refusal(b, m, type);
            if (refused != null) {
                return Backend.fail(refused);
            }
            JSONObject a = new JSONObject();
            for (String k : new String[]{"activity_type", "pocket_type", "acitvity_name", "begin_time", "end_time",
                    "receive_condition", "use_condition", "effective_type", "valid_day", "total_budget", "min_amount",
                    "max_amount", "regular_amount", "pocket_num", "notify_member_num"}) {
                a.put(k, p.get(k));
            }
            a.put("ids", String.valueOf(nextId(b)));
            a.put("merchant_id", m.getString("merchant_id"));
            a.put("remain_budget", p.get("total_budget"));
            for (String k : new String[]{"receive_num", "use_num", "share_num", "exposure_num", "new_menber_num",
                    "old_menber_num", "consumption_amount"}) {
                a.put(k, "0");
            }
            JSONObject setting = setting(b);
            if ("6".equals(type)) {
                // a notification goes out at once
                a.put("begin_time", now());
                a.put("notice_time", now());
                a.put("status", "1");
            } else {
                a.put("materiel_url", setting.getString("7".equals(type) ? "share_materiel_url" : "consumption_materiel_url"));
                a.put("introduce_url", setting.getString("introduce_url"));
            }
            b.records("pocket_activities").add(a);
            return Backend.reply("00", "6".equals(type) ? "通知已发送" : "活动创建成功");
        });

        b.route("/esb/pocket/getPocketActivityList", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            List<String> types = Arrays.asList(String.valueOf(p.get("activity_type")).split(","));
            List<String> states = Arrays.asList(String.valueOf(p.get("status")).split(","));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : mine(b, "pocket_activities", m)) {
                a.put("status", status(a));
                if (types.contains(a.getString("activity_type")) && states.contains(a.getString("status"))) {
                    list.add(a);
                }
            }
            list.sort((x, y) -> Integer.compare(y.getIntValue("ids"), x.getIntValue("ids")));
            return page(list, p.get("page_no"), p.get("page_size"));
        });

        b.route("/esb/pocket/pocketActivityDelete", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            for (JSONObject a : mine(b, "pocket_activities", m)) {
                if (a.getString("ids").equals(p.get("activity_ids"))) {
                    b.records("pocket_activities").remove(a);
                    return Backend.reply("00", "删除成功");
                }
            }
            return Backend.fail("活动不存在");
        });

        b.route("/esb/pocket/getPocketCaseList", p -> {
            double min = number(p.get("min_price"));
            double max = number(p.get("max_price"));
            JSONArray list = new JSONArray();
            for (Object o : b.records("pocket_cases")) {
                JSONObject c = (JSONObject) o;
                if (number(c.getString("merchant_min_price")) <= max && number(c.getString("merchant_max_price")) >= min) {
                    list.add(c);
                }
            }
            JSONObject r = Backend.ok(null);
            r.put("name", list.isEmpty() ? "" : list.getJSONObject(0).getString("merchant_industry"));
            r.put("dataList", list);
            return r;
        });

        b.route("/esb/member/getMemberUserList", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            final String field = p.get("sort_field");
            if (!Arrays.asList("last_time", "to_store_num", "total_amount").contains(field)) {
                return Backend.fail("排序字段错误");
            }
            final int sign = "asc".equals(p.get("sort_order")) ? 1 : -1;
            List<JSONObject> list = mine(b, "member_users", m);
            list.sort((x, y) -> sign * Double.compare(number(x.getString(field)), number(y.getString(field))));
            return page(list, p.get("page_index"), p.get("page_size"));
        });

        b.route("/esb/member/getMemberPackageList", p -> {
            JSONObject r = Backend.ok(null);
            r.put("packageList", b.records("member_packages"));
            return r;
        });

        b.route("/esb/member/getMemberOpenRecordList", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject r : mine(b, "member_open_records", m)) {
                if ("0".equals(p.get("type")) || r.getString("type").equals(p.get("type"))) {
                    list.add(r);
                }
            }
            list.sort((x, y) -> y.getString("pay_time").compareTo(x.getString("pay_time")));
            return page(list, p.get("page_index"), "10");
        });
    }

    /**
     * Why a red packet of this type (7 share, 8 return, 6 notification) can't be added now, or
     * null: the member service must be paid and running, or in its trial; one running share and
     * one running return packet at a time; notifications up to the monthly number.
     */
    private static String refusal(Backend b, JSONObject m, String type) {
        JSONObject svc = service(b, m);
        JSONObject setting = setting(b);
        String status = svc.getString("status");
        if (!"1".equals(status) && !("0".equals(status) && trialDaysLeft(svc, setting) > 0)) {
            return "尚未开通会员服务";
        }
        if ("6".equals(type)) {
            return usedThisMonth(activities(b, m, "6")) < number(setting.getString("available_notice_times"))
                    ? null : "本月通知次数已用完";
        }
        for (JSONObject a : activities(b, m, type)) {
            if (!"1".equals(status(a))) {
                return "7".equals(type) ? "已存在分享红包" : "已存在消费返红包";
            }
        }
        return null;
    }

    /** The merchant's member service; a trial starts the first time it is asked for. Ends when due. */
    private static JSONObject service(Backend b, JSONObject m) {
        JSONObject svc = null;
        for (JSONObject s : mine(b, "member_services", m)) {
            svc = s;
        }
        if (svc == null) {
            svc = new JSONObject();
            svc.put("merchant_id", m.getString("merchant_id"));
            svc.put("status", "0");
            b.records("member_services").add(svc);
        }
        if ("0".equals(svc.getString("status")) && svc.getString("trial_time") == null) {
            svc.put("trial_time", now());
            svc.put("end_time", plusDays(now(), (int) number(setting(b).getString("trial_day"))));
        }
        if ("1".equals(svc.getString("status")) && now().compareTo(svc.getString("end_time")) > 0) {
            svc.put("status", "2");
        }
        return svc;
    }

    private static JSONObject setting(Backend b) {
        return b.records("pocket_settings").getJSONObject(0);
    }

    private static int trialDaysLeft(JSONObject svc, JSONObject setting) {
        if (!"0".equals(svc.getString("status"))) {
            return 0;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
            long days = (f.parse(day(now())).getTime() - f.parse(day(svc.getString("trial_time"))).getTime()) / 86400000L;
            return (int) Math.max(0, number(setting.getString("trial_day")) - days);
        } catch (Exception e) {
            return 0;
        }
    }

    /** 0 running, 2 not started, 1 ended (red packets by their dates; notifications as stored). */
    private static String status(JSONObject a) {
        if ("6".equals(a.getString("activity_type"))) {
            return a.getString("status");
        }
        String now = now();
        if (now.compareTo(String.valueOf(a.getString("end_time"))) > 0) {
            return "1";
        }
        return now.compareTo(String.valueOf(a.getString("begin_time"))) < 0 ? "2" : "0";
    }

    private static int usedThisMonth(List<JSONObject> notices) {
        int n = 0;
        for (JSONObject a : notices) {
            n += String.valueOf(a.getString("notice_time")).startsWith(now().substring(0, 6)) ? 1 : 0;
        }
        return n;
    }

    private static List<JSONObject> activities(Backend b, JSONObject m, String type) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : mine(b, "pocket_activities", m)) {
            if (type.equals(a.getString("activity_type"))) {
                list.add(a);
            }
        }
        return list;
    }

    private static List<JSONObject> mine(Backend b, String kind, JSONObject m) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : b.records(kind)) {
            JSONObject r = (JSONObject) o;
            if (m != null && m.getString("merchant_id").equals(r.getString("merchant_id"))) {
                list.add(r);
            }
        }
        return list;
    }

    /** One page (from 1; 0 reads as 1) of list, with totalPage. */
    private static JSONObject page(List<JSONObject> list, String pageNo, String pageSize) {
        int size = Math.max(1, (int) number(pageSize));
        int no = Math.max(1, (int) number(pageNo));
        JSONObject r = Backend.ok(null);
        r.put("dataList", list.subList(Math.min(list.size(), (no - 1) * size), Math.min(list.size(), no * size)));
        r.put("totalPage", String.valueOf((list.size() + size - 1) / size));
        return r;
    }

    private static int nextId(Backend b) {
        int max = 0;
        for (Object o : b.records("pocket_activities")) {
            max = Math.max(max, ((JSONObject) o).getIntValue("ids"));
        }
        return max + 1;
    }

    private static String sum(List<JSONObject> list, String field) {
        double total = 0;
        for (JSONObject r : list) {
            total += number(r.getString(field));
        }
        return String.format("%.2f", total);
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String day(String time) {
        return time == null || time.length() < 8 ? "" : time.substring(0, 8);
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static String plusDays(String time, int days) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
            Calendar c = Calendar.getInstance();
            c.setTime(f.parse(time));
            c.add(Calendar.DAY_OF_MONTH, days);
            return f.format(c.getTime());
        } catch (Exception e) {
            return time;
        }
    }
}
