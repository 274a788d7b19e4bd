/*
 * Stand-in backend: the endpoints of start, login, password recovery, main screen (header, menus,
 * adverts, messages, points) and closing the account.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class StartRoutes {

    private static final String MENU = "/pocket-module-gateway/pocket-cloud-operation/";

    private StartRoutes() {
    }

    static void register(final Backend b) {
        b.seed("start.json");

        // ---- login and password recovery ----
        b.route("/esb/merchant/login", p -> {
            JSONObject m = b.find("merchants", "login_account", p.get("login_account"));
            String pwd = Backend.password(p.get("password"));
            if (m == null || pwd == null || !pwd.equals(m.getString("password"))) {
                return Backend.fail("账号或密码错误");
            }
            JSONObject pay = b.find("merchant_payments", "merchant_id", m.getString("merchant_id"));
            if (pay == null || !pay.getString("payment").equals(p.get("payment"))) {
                return Backend.fail("支付服务商不符");
            }
            JSONObject d = details(b, m);
            JSONObject r = signIn(b, m);
            r.getJSONObject("loginInfo").put("role", m.getIntValue("role"));
            r.getJSONObject("loginInfo").put("isWantModifyPassword", String.valueOf(d.getBooleanValue("first_login")));
            r.put("overTimeMsg", String.valueOf(days(d.getString("pwd_time")) >= 90));
            r.put("isComing", "false");
            d.put("first_login", false);
            return r;
        });
        // the shops whose owner has this ID card and phone, by page; keywords narrows by name or account, and an
        // sms_code must be the B03 code last sent to phone
        b.route("/esb/merchant/findPasswordAccount", p -> {
            if (p.get("sms_code") != null && !LoanRoutes.codeMatches(b, p.get("phone"), "B03", p.get("sms_code"))) {
                return Backend.fail("验证码错误");
            }
            List<JSONObject> found = new ArrayList<>();
            String key = p.get("keywords") == null ? "" : p.get("keywords");
            for (Object o : b.records("merchant_details")) {
                JSONObject d = (JSONObject) o;
                JSONObject m = b.find("merchants", "merchant_id", d.getString("merchant_id"));
                if (m != null && d.getString("id_card").equalsIgnoreCase(p.get("id_card")) && d.getString("tellphone").equals(p.get("phone"))
                        && (d.getString("name").contains(key) || m.getString("login_account").contains(key))) {
                    JSONObject row = new JSONObject();
                    row.put("ids", m.getString("ids"));
                    row.put("operatorId", m.getString("merchant_id"));
                    row.put("merchantName", d.getString("name"));
                    row.put("loginAccount", m.getString("login_account"));
                    row.put("province", d.getString("province"));
                    row.put("city", d.getString("city"));
                    row.put("area", d.getString("area"));
                    row.put("address", d.getString("addr"));
                    found.add(row);
                }
            }
            if (found.isEmpty()) {
                return Backend.fail("未找到该身份证和手机号开户的门店");
            }
            JSONObject r = page(found, p);
            r.put("list", r.remove("datalist"));
            return r;
        });
        b.route("/esb/merchant/logout", p -> {
            JSONObject m = b.merchant(p);
            if (m == null || !String.valueOf(m.getString("token")).equals(p.get("token"))) {
                return Backend.reply("88", "登录已失效");
            }
            m.remove("token");
            return Backend.ok(null);
        });
        b.route("/esb/merchant/settingPwdNew", p -> {
            JSONObject m = b.find("merchants", "ids", p.get("ids"));
            if (m == null || !m.getString("login_account").equals(p.get("login_account"))) {
                return Backend.fail("账号不存在");
            }
            return resetPassword(b, m, p);
        });
        b.route("/esb/merchant/settingPwd", p -> {
            JSONObject m = b.find("merchants", "ids", p.get("ids"));
            return m == null ? Backend.fail("账号不存在") : resetPassword(b, m, p);
        });

        // ---- main screen ----
        b.route("/esb/merchant/managerInfo", p -> {
            JSONObject m = b.merchant(p);
            if (m == null || m.getString("token") == null || !m.getString("token").equals(p.get("token"))) {
                return Backend.reply("88", "登录已失效，请重新登录");
            }
            JSONObject d = details(b, m);
            JSONObject merInfo = new JSONObject();
            merInfo.putAll(d);
            for (String k : new String[]{"merchant_id", "id_card", "bank_id", "first_login", "pwd_time", "menus"}) {
                merInfo.remove(k);
            }
            merInfo.put("ids", m.getString("ids"));
            merInfo.put("identity_card", d.getString("id_card"));
            JSONArray menus = new JSONArray();
            for (Object o : d.getJSONArray("menus")) {
                menus.add(new JSONObject().fluentPut("id", "MN" + o).fluentPut("menu_num", o));
            }
            JSONObject bank = b.find("banks", "ids", d.getString("bank_id"));
            return Backend.ok(null)
                    .fluentPut("today_settle_amt", income(b, m, 0).toPlainString())
                    .fluentPut("yesterday_settle_amt", income(b, m, 1).toPlainString())
                    .fluentPut("not_read_msg_num", unread(b, m))
                    .fluentPut("loan_amt", d.getString("loan_amt"))
                    .fluentPut("merInfo", merInfo)
                    .fluentPut("idCard", d.getString("id_card"))
                    .fluentPut("menuList", menus)
                    .fluentPut("bankInfo", bank)
                    .fluentPut("paymentName", bank == null ? "" : bank.getString("name"));
        });
        b.route("/esb/merchant/todayData", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            int trades = 0;
            int refunds = 0;
            int members = 0;
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            for (JSONObject o : mine(b, "orders", m)) {
                if (o.getString("order_date").startsWith(today)) {
                    trades++;
                    refunds += o.containsKey("refund_amt") ? 1 : 0;
                }
            }
            for (JSONObject u : mine(b, "member_users", m)) {
                members += String.valueOf(u.getString("join_time")).startsWith(today) ? 1 : 0;
            }
            // the red-packet activities running now; a notice's red packets last valid_day days from its sending
            JSONArray running = new JSONArray();
            String now = now();
            for (JSONObject a : mine(b, "pocket_activities", m)) {
                String begin = String.valueOf(a.getString("begin_time"));
                if (now.compareTo(begin) >= 0 && ("6".equals(a.getString("activity_type"))
                        ? days(begin.substring(0, 8)) <= a.getIntValue("valid_day") : now.compareTo(String.valueOf(a.getString("end_time"))) <= 0)) {
                    running.add(a);
                }
            }
            return Backend.ok(null).fluentPut("trade_num", String.valueOf(trades)).fluentPut("return_num", String.valueOf(refunds))
                    .fluentPut("new_menber", String.valueOf(members)).fluentPut("dataList", running);
        });
        b.route("/esb/message/unreadCount", p -> {
            JSONObject m = b.merchant(p);
            return m == null ? Backend.fail("商户不存在") : Backend.ok(null).fluentPut("not_read_msg_num", unread(b, m));
        });
        // one message read (message_id), or all of them when it is empty
        b.route("/esb/message/markRead", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            String id = p.get("message_id") == null ? "" : p.get("message_id");
            boolean found = id.isEmpty();
            for (JSONObject msg : mine(b, "messages", m)) {
                if ((id.isEmpty() || id.equals(msg.getString("id"))) && msg.getString("read_time") == null) {
                    msg.put("read_time", now());
                }
                found |= id.equals(msg.getString("id"));
            }
            return found ? Backend.ok(null) : Backend.fail("消息不存在");
        });
        b.route("/esb/message/list", p -> {
            JSONObject m = b.merchant(p);
            return m == null ? Backend.fail("商户不存在") : page(newestFirst(mine(b, "messages", m)), p);
        });
        b.route("/esb/message/newList", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject msg : newestFirst(mine(b, "messages", m))) {
                if (blank(p.get("app_msg_type")) || p.get("app_msg_type").equals(msg.getString("app_msg_type"))) {
                    list.add(msg);
                }
            }
            return page(list, p);
        });
        b.route(MENU + "advert/list", p -> {
            JSONObject data = new JSONObject();
            for (String place : p.get("types").split(",")) {
                JSONArray list = new JSONArray();
                for (Object o : b.records("adverts")) {
                    if (place.equals(((JSONObject) o).getString("place"))) {
                        list.add(o);
                    }
                }
                data.put(place, list);
            }
            return code("00", "成功").fluentPut("data", data);
        });
        b.route("/esb/advert/info", p -> {
            JSONArray list = new JSONArray();
            for (Object o : b.records("adverts")) {
                JSONObject a = (JSONObject) o;
                if ("app_head_line".equals(a.getString("place")) && "app_headline".equals(p.get("code"))) {
                    list.add(new JSONObject().fluentPut("code", "app_headline").fluentPut("title", a.get("title")).fluentPut("url", a.get("url")));
                }
            }
            return Backend.ok(null).fluentPut("addList", list);
        });
        // the groups of entries the merchant's menus open (an entry without a menu_num is for every merchant)
        b.route(MENU + "menu/list", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return code("01", "商户不存在");
            }
            JSONArray own = details(b, m).getJSONArray("menus");
            JSONArray groups = new JSONArray();
            for (Object g : b.records("menus")) {
                JSONArray entries = new JSONArray();
                for (Object o : ((JSONObject) g).getJSONArray("appMenuVos")) {
                    JSONObject entry = (JSONObject) ((JSONObject) o).clone();
                    if (entry.getString("menu_num") == null || own.contains(entry.getString("menu_num"))) {
                        entry.putIfAbsent("newHere", "");
                        entries.add(entry);
                    }
                }
                if (!entries.isEmpty()) {
                    groups.add(new JSONObject().fluentPut("name", ((JSONObject) g).getString("name")).fluentPut("appMenuVos", entries));
                }
            }
            return code("00", "成功").fluentPut("data", groups);
        });
        b.route(MENU + "menu/market", Backend.LOGIN_KEY, p -> code("00", "成功").fluentPut("data", b.records("market_menus")));
        b.route(MENU + "menu/redDot", p -> {
            JSONObject entry = menuEntry(b, p.get("menu_id"));
            if (entry == null) {
                return code("01", "菜单不存在");
            }
            entry.put("newHere", "");
            return code("00", "成功");
        });
        b.route("/esb/onlinemall/unShipped", Backend.LOGIN_KEY, p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return code("01", "商户不存在");
            }
            int n = 0;
            for (JSONObject o : mine(b, "mall_orders", m)) {
                n += "unshipped".equals(o.getString("status")) ? 1 : 0;
            }
            return code("00", "成功").fluentPut("data", new JSONObject()
                    .fluentPut("unShippedQuantity", String.valueOf(n)).fluentPut("url", "http://127.0.0.1/mall/pending.html"));
        });
        b.route("/esb/activity/booking", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            List<JSONObject> bookings = mine(b, "bookings", m);
            return Backend.ok(bookings.isEmpty() ? "" : bookings.get(0).getString("ids"));
        });
        b.route("/esb/merchant/h5urlConfig", p -> {
            JSONObject c = b.find("h5_configs", "code", p.get("code"));
            return Backend.ok(null).fluentPut("merchantAppH5urlConfig", new JSONObject().fluentPut("h5Url", c == null ? "" : c.getString("h5Url")));
        });
        b.route("/esb/merchant/point", p -> {
            JSONObject m = b.merchant(p);
            JSONObject point = m == null ? null : b.find("merchant_points", "merchant_id", m.getString("merchant_id"));
            if (point == null) {
                return code("01", "暂无积分信息");
            }
            JSONObject data = new JSONObject();
            data.putAll(point);
            data.remove("merchant_id");
            return code("00", "成功").fluentPut("data", data);
        });
        // a branch-binding request (branches area's records) with the applying store's details
        b.route("/esb/branch/info", p -> {
            JSONObject r = b.find("branch_binds", "ids", p.get("branch_ids"));
            JSONObject store = r == null ? null : b.find("branch_stores", "ids", r.getString("merchant_branch_ids"));
            if (store == null) {
                return Backend.fail("申请不存在");
            }
            JSONObject model = new JSONObject();
            for (String k : new String[]{"name", "addr", "contacts", "tellphone"}) {
                model.put(k, store.get(k));
            }
            model.putAll(r);
            String[] texts = {"已同意申请", "已拒绝申请", store.getString("name") + "申请绑定为您的分店", "已拒绝申请", "申请已撤销"};
            model.put("messageText", texts[Math.min(r.getIntValue("status"), 4)]);
            return Backend.ok(null).fluentPut("merchantBranch", model);
        });

        // ---- closing the account ----
        b.route("/esb/merchant/removeAccountInfo", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            if (b.find("close_requests", "merchant_id", m.getString("merchant_id")) != null) {
                return Backend.reply("RL", "当前有一笔注销申请在处理中");
            }
            JSONObject terms = b.records("close_terms").getJSONObject(0);
            return Backend.ok(null).fluentPut("title", terms.get("title")).fluentPut("line1", terms.get("line1")).fluentPut("line2", terms.get("line2"));
        });
        b.route("/esb/merchant/verifyByIdent", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            return details(b, m).getString("id_card").equalsIgnoreCase(p.get("id_card")) ? Backend.ok(null) : Backend.fail("身份证号与开户信息不一致");
        });
        b.route("/esb/merchant/removeAccount", Backend.LOGIN_KEY, p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            if (b.find("close_requests", "merchant_id", m.getString("merchant_id")) != null) {
                return Backend.reply("RL", "当前有一笔注销申请在处理中");
            }
            if (!details(b, m).getString("tellphone").equals(p.get("phone"))) {
                return Backend.reply("ES", "该手机号不是开户时预留的手机号");
            }
            if (!takeCode(b, p.get("phone"), "B07", p.get("sms_code"))) {
                return Backend.fail("验证码错误");
            }
            b.records("close_requests").add(new JSONObject().fluentPut("merchant_id", m.getString("merchant_id")).fluentPut("time", now()));
            return Backend.reply("00", "注销申请已提交");
        });
    }

    /** The merchant's details (start.json merchant_details). */
    private static JSONObject details(Backend b, JSONObject m) {
        return b.find("merchant_details", "merchant_id", m.getString("merchant_id"));
    }

    /** A new token for m and the reply of a login: accessToken, loginInfo and where pictures load from. */
    private static JSONObject signIn(Backend b, JSONObject m) {
        m.put("token", UUID.randomUUID().toString().replace("-", ""));
        JSONObject info = new JSONObject().fluentPut("ids", m.getString("ids")).fluentPut("merchant_id", m.getString("merchant_id"))
                .fluentPut("login_account", m.getString("login_account"));
        return Backend.ok(null).fluentPut("accessToken", m.getString("token")).fluentPut("loginInfo", info)
                .fluentPut("picture_download_domain", b.base() + "/");
    }

    /** A new password for m, checked with the B02 code sent to the phone of its details. */
    private static JSONObject resetPassword(Backend b, JSONObject m, Map<String, String> p) {
        JSONObject d = details(b, m);
        String pwd = Backend.password(p.get("new_pwd"));
        if (pwd == null || pwd.length() < 6) {
            return Backend.fail("密码必须6位字符以上");
        }
        if (!takeCode(b, d.getString("tellphone"), "B02", p.get("sms_code"))) {
            return Backend.fail("验证码错误");
        }
        m.put("password", pwd);
        d.put("pwd_time", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        return signIn(b, m);
    }

    /** Whether code is the last one sent to phone for type; a right code is used up. */
    private static boolean takeCode(Backend b, String phone, String type, String code) {
        for (Object o : b.records("sms_codes")) {
            JSONObject s = (JSONObject) o;
            if (s.getString("phone").equals(phone) && s.getString("type").equals(type) && s.getString("code").equals(code)) {
                b.records("sms_codes").remove(s);
                return true;
            }
        }
        return false;
    }

    /** Paid income of the merchant's orders daysAgo days before today. */
    private static BigDecimal income(Backend b, JSONObject m, int daysAgo) {
        String day = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L));
        BigDecimal sum = BigDecimal.ZERO.setScale(2);
        for (JSONObject o : mine(b, "orders", m)) {
            if (o.getString("order_date").startsWith(day) && "P".equals(o.getString("payStatus"))) {
                sum = sum.add(o.getBigDecimal("real_income"));
            }
        }
        return sum;
    }

    private static int unread(Backend b, JSONObject m) {
        int n = 0;
        for (JSONObject msg : mine(b, "messages", m)) {
            n += msg.getString("read_time") == null ? 1 : 0;
        }
        return n;
    }

    /** The records of kind that belong to merchant m. */
    private static List<JSONObject> mine(Backend b, String kind, JSONObject m) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : b.records(kind)) {
            if (m.getString("merchant_id").equals(((JSONObject) o).getString("merchant_id"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list) {
        list.sort((x, y) -> y.getString("create_time").compareTo(x.getString("create_time")));
        return list;
    }

    /** One page (pageNumber from 1, pageSize) of list as datalist, with totalPage. */
    private static JSONObject page(List<JSONObject> list, Map<String, String> p) {
        int size = Math.max(1, Integer.parseInt(p.get("pageSize")));
        int from = (Integer.parseInt(p.get("pageNumber")) - 1) * size;
        JSONArray rows = new JSONArray();
        rows.addAll(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
        return Backend.ok(null).fluentPut("datalist", rows).fluentPut("totalPage", String.valueOf((list.size() + size - 1) / size));
    }

    /** A menu entry (menus or market_menus) by id. */
    private static JSONObject menuEntry(Backend b, String id) {
        for (Object g : b.records("menus")) {
            for (Object o : ((JSONObject) g).getJSONArray("appMenuVos")) {
                if (((JSONObject) o).getString("id").equals(id)) {
                    return (JSONObject) o;
                }
            }
        }
        return b.find("market_menus", "id", id);
    }

    /** The reply shape of the gateway endpoints: code and message. */
    private static JSONObject code(String code, String message) {
        return new JSONObject().fluentPut("code", code).fluentPut("message", message);
    }

    private static long days(String yyyymmdd) {
        try {
            return (System.currentTimeMillis() - new SimpleDateFormat("yyyyMMdd").parse(yyyymmdd).getTime()) / 86400000L;
        } catch (Exception e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }
}
