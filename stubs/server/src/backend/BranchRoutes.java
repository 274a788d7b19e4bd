/*
 * Stand-in backend: the endpoints of branch stores and staff accounts.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class BranchRoutes {

    private static final Random RANDOM = new Random();

    private BranchRoutes() {
    }

    static void register(final Backend b) {
        b.seed("branches.json");
        // stores by name for binding to a head store (mcList); the asking store is left out
        b.route("/esb/merchant/branch/searchMerchant", p -> {
            String me = me(b, p);
            if (me == null) {
                return Backend.fail("商户不存在");
            }
            String keyword = p.getOrDefault("keyword", "");
            List<JSONObject> list = new ArrayList<>();
            for (Object o : b.records("branch_stores")) {
                JSONObject s = (JSONObject) o;
                if (!me.equals(s.getString("ids")) && s.getString("name").contains(keyword)) {
                    list.add(s);
                }
            }
            return page(list, p, "mcList");
        });
        // a branch applies to a head store: not itself, not twice while waiting or bound
        b.route("/esb/merchant/branch/apply", p -> {
            String me = me(b, p);
            String head = p.get("head_ids");
            if (me == null || b.find("branch_stores", "ids", head) == null) {
                return Backend.fail("商户不存在");
            }
            if (me.equals(head)) {
                return Backend.fail("不能绑定自己的店铺");
            }
            for (Object o : b.records("branch_binds")) {
                JSONObject r = (JSONObject) o;
                if (head.equals(r.getString("merchant_ids")) && me.equals(r.getString("merchant_branch_ids"))
                        && (r.getIntValue("status") == 0 || r.getIntValue("status") == 2)) {
                    return Backend.fail(r.getIntValue("status") == 0 ? "已绑定该总店" : "已申请绑定该总店，请等待审核");
                }
            }
            JSONArray all = b.records("branch_binds");
            JSONObject r = new JSONObject();
            r.put("ids", nextId(all, "B"));
            r.put("merchant_ids", head);
            r.put("merchant_branch_ids", me);
            r.put("status", 2);
            all.add(r);
            return Backend.ok(null);
        });
        // type 1: my branches' bindings (shown with the branch), type 2: my applications (shown with the head store)
        b.route("/esb/merchant/branch/list", p -> {
            String me = me(b, p);
            if (me == null) {
                return Backend.fail("商户不存在");
            }
            boolean head = "1".equals(p.get("type"));
            String status = p.get("status");
            List<JSONObject> list = new ArrayList<>();
            for (Object o : b.records("branch_binds")) {
                JSONObject r = (JSONObject) o;
                if (me.equals(r.getString(head ? "merchant_ids" : "merchant_branch_ids"))
                        && (status == null || status.equals(r.getString("status")))) {
                    list.add(withStore(b, r, r.getString(head ? "merchant_branch_ids" : "merchant_ids")));
                }
            }
            return page(list, p, "merList");
        });
        // the branch withdraws a waiting application
        b.route("/esb/merchant/branch/cancel", p -> {
            JSONObject r = bind(b, p, "merchant_branch_ids", 2);
            if (r == null) {
                return Backend.fail("没有待审核的申请");
            }
            b.records("branch_binds").remove(r);
            return Backend.ok(null);
        });
        // the head store agrees (0) or refuses (3) a waiting application
        b.route("/esb/merchant/branch/review", p -> {
            String status = p.get("status");
            if (!"0".equals(status) && !"3".equals(status)) {
                return Backend.fail("审核状态不正确");
            }
            JSONObject r = bind(b, p, "merchant_ids", 2);
            if (r == null) {
                return Backend.fail("没有待审核的申请");
            }
            r.put("status", Integer.parseInt(status));
            return Backend.ok(null);
        });
        // the head store unbinds a bound branch
        b.route("/esb/merchant/branch/delete", p -> {
            JSONObject r = bind(b, p, "merchant_ids", 0);
            if (r == null) {
                return Backend.fail("该门店未绑定");
            }
            r.put("status", 1);
            return Backend.ok(null);
        });
        // totals of the head store and its bound branches for one settle date
        b.route("/esb/merchant/branch/income", p -> {
            String me = me(b, p);
            if (me == null) {
                return Backend.fail("商户不存在");
            }
            BigDecimal sum = BigDecimal.ZERO;
            int count = 0;
            int open = 0;
            for (JSONObject s : incomes(b, me, p.get("settle_date"), "")) {
                sum = sum.add(s.getBigDecimal("settle_amt"));
                count += s.getIntValue("all_num");
                open += s.getIntValue("all_num") > 0 ? 1 : 0;
            }
            JSONObject r = Backend.ok(null);
            r.put("sum_amout", sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            r.put("todaySum", String.valueOf(count));
            r.put("merCount", String.valueOf(open));
            return r;
        });
        // each store's income for one settle date (merList), the head store first, by name when keyword is given
        b.route("/esb/merchant/branch/incomeList", p -> {
            String me = me(b, p);
            if (me == null) {
                return Backend.fail("商户不存在");
            }
            return page(incomes(b, me, p.get("settle_date"), p.getOrDefault("keyword", "")), p, "merList");
        });
        b.route("/esb/merchant/account/roles", p -> {
            if (me(b, p) == null) {
                return Backend.fail("商户不存在");
            }
            JSONObject r = Backend.ok(null);
            r.put("roleList", b.records("staff_roles"));
            return r;
        });
        // a new staff account: its phone is its login account, unique; an empty password is made here
        b.route("/esb/merchant/account/add", p -> {
            String me = me(b, p);
            if (me == null) {
                return Backend.fail("商户不存在");
            }
            String error = check(b, p, null);
            if (error != null) {
                return Backend.fail(error);
            }
            String pwd = Backend.password(p.get("password"));
            JSONArray all = b.records("accounts");
            JSONObject a = new JSONObject();
            a.put("ids", nextId(all, "S"));
            a.put("merchant_id", me);
            a.put("login_account", p.get("phone"));
            a.put("password", pwd == null || pwd.isEmpty() ? newPassword() : pwd);
            set(b, a, p);
            all.add(a);
            JSONObject r = Backend.ok(null);
            r.put("loginInfo", loginInfo(a));
            return r;
        });
        b.route("/esb/merchant/account/update", p -> {
            JSONObject a = account(b, p);
            if (a == null) {
                return Backend.fail("店员不存在");
            }
            String error = check(b, p, a);
            if (error != null) {
                return Backend.fail(error);
            }
            set(b, a, p);
            JSONObject r = Backend.ok(null);
            r.put("loginInfo", shown(a));
            return r;
        });
        b.route("/esb/merchant/account/delete", p -> {
            JSONObject a = account(b, p);
            if (a == null) {
                return Backend.fail("店员不存在");
            }
            b.records("accounts").remove(a);
            return Backend.ok(null);
        });
        b.route("/esb/merchant/account/resetPwd", p -> {
            JSONObject a = account(b, p);
            if (a == null) {
                return Backend.fail("店员不存在");
            }
            a.put("password", newPassword());
            JSONObject r = Backend.ok(null);
            r.put("loginInfo", loginInfo(a));
            return r;
        });
        // the store's account managers
        b.route("/esb/merchant/storeChecker", p -> {
            String me = me(b, p);
            if (me == null) {
                return Backend.fail("商户不存在");
            }
            JSONArray list = new JSONArray();
            for (Object o : b.records("store_checkers")) {
                if (me.equals(((JSONObject) o).getString("merchant_id"))) {
                    list.add(o);
                }
            }
            return Backend.ok(list);
        });
    }

    /** The merchant_id of the request's merchant, or null. */
    private static String me(Backend b, Map<String, String> p) {
        JSONObject m = b.merchant(p);
        return m == null ? null : m.getString("merchant_id");
    }

    /** The binding branch_ids in the given state whose side (merchant_ids or merchant_branch_ids) is the asking store. */
    private static JSONObject bind(Backend b, Map<String, String> p, String side, int status) {
        String me = me(b, p);
        JSONObject r = b.find("branch_binds", "ids", p.get("branch_ids"));
        return me != null && r != null && me.equals(r.getString(side)) && r.getIntValue("status") == status ? r : null;
    }

    /** A copy of record with the name, address, contact, phone and image of store ids. */
    private static JSONObject withStore(Backend b, JSONObject record, String ids) {
        JSONObject row = new JSONObject();
        JSONObject s = b.find("branch_stores", "ids", ids);
        if (s != null) {
            for (String k : new String[]{"name", "addr", "contacts", "tellphone", "shopimage"}) {
                row.put(k, s.get(k));
            }
        }
        row.putAll(record);
        return row;
    }

    /** The head store and its bound branches whose name holds keyword, each with its income on date. */
    private static List<JSONObject> incomes(Backend b, String me, String date, String keyword) {
        List<JSONObject> rows = new ArrayList<>();
        JSONObject own = new JSONObject();
        own.put("merchant_branch_ids", me);
        rows.add(own);
        for (Object o : b.records("branch_binds")) {
            JSONObject r = (JSONObject) o;
            if (me.equals(r.getString("merchant_ids")) && r.getIntValue("status") == 0) {
                JSONObject row = new JSONObject();
                row.put("ids", r.getString("ids"));
                row.put("merchant_branch_ids", r.getString("merchant_branch_ids"));
                rows.add(row);
            }
        }
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : rows) {
            JSONObject full = withStore(b, row, row.getString("merchant_branch_ids"));
            if (full.getString("name") == null || !full.getString("name").contains(keyword)) {
                continue;
            }
            full.put("settle_date", date);
            full.put("settle_amt", BigDecimal.ZERO);
            full.put("all_num", "0");
            for (Object o : b.records("branch_incomes")) {
                JSONObject i = (JSONObject) o;
                if (row.getString("merchant_branch_ids").equals(i.getString("merchant_id")) && i.getString("settle_date").equals(date)) {
                    full.put("settle_amt", i.getBigDecimal("settle_amt"));
                    full.put("all_num", i.getString("all_num"));
                }
            }
            list.add(full);
        }
        return list;
    }

    /** The staff account account_ids of the asking store, or null. */
    private static JSONObject account(Backend b, Map<String, String> p) {
        String me = me(b, p);
        JSONObject a = b.find("accounts", "ids", p.get("account_ids"));
        return me != null && a != null && me.equals(a.getString("merchant_id")) ? a : null;
    }

    /** What is wrong with an account's name, phone or role (phones are unique), or null. */
    private static String check(Backend b, Map<String, String> p, JSONObject self) {
        String phone = p.getOrDefault("phone", "");
        if (p.getOrDefault("username", "").trim().isEmpty() || !phone.matches("1\\d{10}")) {
            return "请填写正确的姓名和手机号码";
        }
        if (b.find("staff_roles", "role_num", p.get("role")) == null) {
            return "角色不存在";
        }
        JSONObject other = b.find("accounts", "phone", phone);
        return other != null && other != self ? "该手机号码已添加过店员" : null;
    }

    private static void set(Backend b, JSONObject a, Map<String, String> p) {
        a.put("username", p.get("username"));
        a.put("phone", p.get("phone"));
        a.put("role", p.get("role"));
        a.put("role_name", b.find("staff_roles", "role_num", p.get("role")).getString("role_name"));
        a.put("canRefund", "A".equals(p.get("canRefund")) ? "A" : "I");
    }

    /** The account without its password. */
    private static JSONObject shown(JSONObject a) {
        JSONObject r = new JSONObject();
        r.putAll(a);
        r.remove("password");
        return r;
    }

    /** The account with its login: login_account and login_password. */
    private static JSONObject loginInfo(JSONObject a) {
        JSONObject r = shown(a);
        r.put("login_password", a.getString("password"));
        return r;
    }

    /** prefix and one more than the highest number after it among the records' ids. */
    private static String nextId(JSONArray all, String prefix) {
        int max = 0;
        for (Object o : all) {
            String ids = ((JSONObject) o).getString("ids");
            if (ids.matches(prefix + "\\d+")) {
                max = Math.max(max, Integer.parseInt(ids.substring(prefix.length())));
            }
        }
        return prefix + (max + 1);
    }

    private static String newPassword() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    /** One page (pageIndex from 1, pageSize rows) under key, with totalPage. */
    private static JSONObject page(List<JSONObject> list, Map<String, String> p, String key) {
        int index = Math.max(1, Integer.parseInt(p.getOrDefault("pageIndex", "1")));
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "20")));
        int from = Math.min(list.size(), (index - 1) * size);
        JSONObject r = Backend.ok(null);
        r.put(key, new JSONArray(new ArrayList<Object>(list.subList(from, Math.min(list.size(), from + size)))));
        r.put("totalPage", (list.size() + size - 1) / size);
        return r;
    }
}
