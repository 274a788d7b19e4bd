/*
 * Stand-in backend: the endpoints of income and orders. Orders ("orders", by merchant_id) and their
 * refunds ("refunds", by orderId) are the records; order lists, daily, monthly and filtered income
 * are computed from them. Staff accounts are "accounts".
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class IncomeRoutes {

    private IncomeRoutes() {
    }

    /** The key the app decrypts the remark reply with. */
    private static final String REMARK_KEY = "AES_KEY_16_BYTES";

    static void register(final Backend b) {
        b.seed("income.json");
        // a page of orders and refunds (a refund is a row "DL") between two times, with totals
        Backend.Route orderList = p -> {
            String merchantId = scope(b, p);
            if (merchantId == null) {
                return Backend.fail("商户不存在");
            }
            List<JSONObject> rows = rows(b, merchantId, p.get("payWay"), accounts(b, p, "userId"), p.get("state"),
                    p.get("beginTime"), p.get("endTime"));
            rows.sort((x, y) -> y.getString("order_date").compareTo(x.getString("order_date")));
            JSONObject r = Backend.ok(page(rows, p));
            JSONObject t = totals(rows);
            r.put("totalPage", String.valueOf(totalPage(rows.size(), p)));
            r.put("real_income", t.getString("real_income"));
            r.put("num", String.valueOf(rows.size()));
            r.put("fee", t.getString("all_fee"));
            r.put("clear_amt", t.getString("clear_amt"));
            return r;
        };
        b.route("/esb/order/list", orderList);
        b.route("/esb/order/todayList", orderList);
        // a page of days (newest first) with their income
        b.route("/esb/income/settleList", p -> {
            String merchantId = scope(b, p);
            if (merchantId == null) {
                return Backend.fail("商户不存在");
            }
            JSONObject r = Backend.reply("00", "成功");
            r.put("settleList", page(days(merchantId, rows(b, merchantId, null, null, null, null, null)), p));
            return r;
        });
        // days of a filter (pay ways, state, accounts, days yyyyMMdd) and the filter's totals
        b.route("/esb/income/statistics", p -> {
            String merchantId = scope(b, p);
            if (merchantId == null) {
                return Backend.fail("商户不存在");
            }
            List<JSONObject> rows = rows(b, merchantId, p.get("payWayCode"), accounts(b, p, "userIds"), p.get("state"),
                    p.get("beginTime"), p.get("endTime"));
            JSONObject t = totals(rows);
            JSONObject r = Backend.reply("00", "成功");
            r.put("all_num", t.getString("all_num"));
            r.put("all_real_income", t.getString("real_income"));
            r.put("all_clean_amt", t.getString("clear_amt"));
            r.put("all_trade_fee", t.getString("all_fee"));
            r.put("total_refund_num", t.getString("refund_num"));
            r.put("total_refund_amt", t.getString("refund_amt"));
            r.put("settleList", page(days(merchantId, rows), p));
            return r;
        });
        // every day with income between two days (yyyyMMdd)
        b.route("/esb/income/dayIncome", p -> {
            String merchantId = scope(b, p);
            if (merchantId == null) {
                return Backend.fail("商户不存在");
            }
            List<JSONObject> rows = rows(b, merchantId, null, null, null, p.get("beginSettleDate"), p.get("endSettleDate"));
            JSONObject r = Backend.reply("00", "成功");
            r.put("all_real_income", totals(rows).getString("real_income"));
            r.put("settleList", days(merchantId, rows));
            return r;
        });
        // months (yyyyMM) from endSettleDate back to beginSettleDate or the first month with income;
        // a page holds one month more than pageSize, so its last month's change can be shown
        b.route("/esb/income/monthIncome", p -> {
            String merchantId = scope(b, p);
            String end = p.get("endSettleDate");
            if (merchantId == null || empty(end)) {
                return Backend.fail("参数错误");
            }
            List<JSONObject> rows = rows(b, merchantId, null, null, null, null, end + "31235959");
            String first = empty(p.get("beginSettleDate")) ? null : p.get("beginSettleDate");
            for (JSONObject row : rows) {
                String month = row.getString("order_date").substring(0, 6);
                if (empty(p.get("beginSettleDate")) && (first == null || month.compareTo(first) < 0)) {
                    first = month;
                }
            }
            JSONArray months = new JSONArray();
            int from = (pageNum(p) - 1) * pageSize(p);
            int index = 0;
            for (String m = end; first != null && m.compareTo(first) >= 0 && months.size() <= pageSize(p); m = previousMonth(m), index++) {
                if (index < from) {
                    continue;
                }
                List<JSONObject> inMonth = new ArrayList<>();
                for (JSONObject row : rows) {
                    if (row.getString("order_date").startsWith(m)) {
                        inMonth.add(row);
                    }
                }
                JSONObject t = totals(inMonth);
                JSONObject month = new JSONObject();
                month.put("settle_date", m);
                month.put("real_income", t.getString("real_income"));
                month.put("all_num", t.getString("all_num"));
                months.add(month);
            }
            JSONObject r = Backend.reply("00", "成功");
            r.put("monthsIncomeList", months);
            return r;
        });
        // the merchant's staff accounts, of one role unless role is -1
        b.route("/esb/merchant/accountList", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            List<JSONObject> list = new ArrayList<>();
            for (Object o : b.records("accounts")) {
                JSONObject a = (JSONObject) o;
                if (a.getString("merchant_id").equals(m.getString("merchant_id"))
                        && ("-1".equals(p.get("role")) || a.getString("role").equals(p.get("role")))) {
                    list.add(a);
                }
            }
            JSONObject r = Backend.reply("00", "成功");
            r.put("merList", page(list, p));
            r.put("totalPage", String.valueOf(totalPage(list.size(), p)));
            return r;
        });
        // one order with its refunds; orderDate (yyyyMMdd...) is the day it was made
        b.route("/esb/order/detail", p -> {
            String merchantId = scope(b, p);
            JSONObject order = order(b, p.get("orderId"));
            String date = p.get("orderDate");
            if (order == null || !order.getString("merchant_id").equals(merchantId)
                    || (!empty(date) && !order.getString("order_date").startsWith(date.substring(0, Math.min(8, date.length()))))) {
                return Backend.fail("订单不存在");
            }
            JSONObject goods = (JSONObject) order.clone();
            JSONArray refunds = new JSONArray();
            JSONObject last = null;
            for (JSONObject refund : refunds(b, order)) {
                JSONObject item = new JSONObject();
                item.put("id", refund.getString("id"));
                item.put("amount", refund.getString("amount"));
                item.put("refundTime", refund.getString("refundTime"));
                refunds.add(item);
                last = refund;
            }
            goods.put("payOrderRefunds", refunds);
            JSONObject r = Backend.reply("00", "成功");
            r.put("goodsorder", goods);
            r.put("staffName", order.getString("staffName"));
            r.put("acctype", order.getString("acctype"));
            if (last != null) {
                r.put("refund_person", last.getString("operator"));
                r.put("refund_time", last.getString("refundTime"));
            }
            return r;
        });
        b.route("/esb/order/refundDetail", p -> {
            JSONObject refund = b.find("refunds", "id", p.get("refundId"));
            if (refund == null) {
                return Backend.fail("退款记录不存在");
            }
            JSONObject detail = (JSONObject) refund.clone();
            detail.put("orderTime", order(b, refund.getString("orderId")).getString("order_date"));
            JSONObject r = Backend.reply("00", "成功");
            r.put("refundDetail", detail);
            return r;
        });
        b.route("/esb/order/merchantRemark", REMARK_KEY, p -> {
            JSONObject order = order(b, p.get("orderId"));
            if (order == null) {
                return codeReply("01", "订单不存在");
            }
            if (empty(p.get("remark")) || p.get("remark").trim().isEmpty()) {
                return codeReply("01", "备注不能为空");
            }
            order.put("merchantRemark", p.get("remark"));
            return codeReply("00", "成功");
        });
        // refunds payAmt of an order once the merchant's password is right
        b.route("/esb/pay/refund", p -> {
            JSONObject m = b.merchant(p);
            JSONObject order = order(b, p.get("orderNo"));
            if (m == null || order == null) {
                return codeReply("01", "订单不存在");
            }
            if (!m.getString("password").equals(Backend.password(p.get("pwd")))) {
                return codeReply("01", "密码错误");
            }
            if ("N".equals(order.getString("refundFlag"))) {
                return codeReply("01", "该订单不可退款");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(p.get("payAmt")).setScale(2, RoundingMode.HALF_UP);
            } catch (RuntimeException e) {
                return codeReply("01", "退款金额错误");
            }
            BigDecimal left = money(order.getString("real_order_amt"));
            for (JSONObject refund : refunds(b, order)) {
                left = left.subtract(money(refund.getString("amount")));
            }
            if (amount.signum() <= 0 || amount.compareTo(left) > 0) {
                return codeReply("01", "退款金额超过可退金额");
            }
            // The refund is only recorded, and no money moves through any wallet. It is marked
            // successful at once, with no pending stage.
            JSONObject refund = new JSONObject();
            String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            refund.put("id", "T" + now + (b.records("refunds").size() + 1));
            refund.put("orderId", order.getString("ids"));
            refund.put("amount", amount.toPlainString());
            refund.put("refundTime", now);
            refund.put("operator", empty(p.get("merchant_account")) ? m.getString("login_account") : p.get("merchant_account"));
            refund.put("userPaymentDesc", "原路退回");
            refund.put("refundStatus", "退款成功");
            b.records("refunds").add(refund);
            order.put("refund_amt", money(order.getString("refund_amt")).add(amount).toPlainString());
            boolean all = amount.compareTo(left) == 0;
            order.put("displayType", "DR");
            order.put("refundDesc", all ? "已退款" : "部分退款");
            if (all) {
                order.put("order_status", "5");
                order.put("pay_status", "8");
                order.put("refundFlag", "N");
            }
            JSONObject data = new JSONObject();
            data.put("amount", refund.getString("amount"));
            data.put("refundStatus", "R");
            data.put("refundTime", now);
            data.put("refundPerson", refund.getString("operator"));
            JSONObject r = codeReply("00", "退款成功");
            r.put("data", data);
            return r;
        });
    }

    /** The merchant a list is for: the branch asked for, else the requesting merchant; null if neither. */
    private static String scope(Backend b, Map<String, String> p) {
        if (!empty(p.get("merchant_branch_id"))) {
            return p.get("merchant_branch_id");
        }
        JSONObject m = b.merchant(p);
        return m == null ? null : m.getString("merchant_id");
    }

    /** The account ids a filter names; the merchant's own ids (the older screens' "全部") stand for all accounts. */
    private static String accounts(Backend b, Map<String, String> p, String key) {
        Set<String> ids = list(p.get(key));
        JSONObject m = b.merchant(p);
        if (m != null) {
            ids.remove(m.getString("ids"));
        }
        return String.join(",", ids);
    }

    private static JSONObject order(Backend b, String ids) {
        return b.find("orders", "ids", ids);
    }

    private static List<JSONObject> refunds(Backend b, JSONObject order) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : b.records("refunds")) {
            if (order.getString("ids").equals(((JSONObject) o).getString("orderId"))) {
                list.add((JSONObject) o);
            }
        }
        return list;
    }

    /**
     * The merchant's paid orders (payStatus P) and refunds (rows "DL" dated when refunded) that pass the filter:
     * pay ways ("0,1," or the old filter's wx/ali/unionpayPay; none or "all" for all), account ids
     * ("A01,A02,"), state (P payments, R refunds) and times (yyyyMMdd[HHmmss], both included).
     */
    private static List<JSONObject> rows(Backend b, String merchantId, String payWay, String userIds, String state,
                                         String begin, String end) {
        Set<String> ways = new HashSet<>();
        for (String w : list(payWay)) {
            int old = Arrays.asList("wx", "ali", "unionpayPay").indexOf(w);
            ways.add(old >= 0 ? String.valueOf(old) : w);
        }
        ways.retainAll(Arrays.asList("0", "1", "2", "3", "4", "5"));
        Set<String> users = list(userIds);
        String from = empty(begin) ? "" : (begin + "00000000000000").substring(0, 14);
        String to = empty(end) ? "99999999999999" : (end + "235959").substring(0, 14);
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : b.records("orders")) {
            JSONObject order = (JSONObject) o;
            if (!order.getString("merchant_id").equals(merchantId) || !"P".equals(order.getString("payStatus"))
                    || (!ways.isEmpty() && !ways.contains(order.getString("paychannel")))
                    || (!users.isEmpty() && !users.contains(order.getString("login_id")))) {
                continue;
            }
            List<JSONObject> candidates = new ArrayList<>();
            if (!"R".equals(state)) {
                candidates.add(order);
            }
            if (!"P".equals(state)) {
                for (JSONObject refund : refunds(b, order)) {
                    JSONObject row = (JSONObject) order.clone();
                    row.put("displayType", "DL");
                    row.put("refundOrderId", refund.getString("id"));
                    row.put("order_date", refund.getString("refundTime"));
                    row.put("real_income", "-" + refund.getString("amount"));
                    row.put("username", refund.getString("operator"));
                    for (String f : new String[]{"trade_fee", "clear_amt", "favorable_amt", "merchant_favorable_amt", "coupon_amount"}) {
                        row.put(f, "0");
                    }
                    candidates.add(row);
                }
            }
            for (JSONObject row : candidates) {
                String date = row.getString("order_date");
                if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    /** Sums of rows: real_income (payments less refunds), all_num, all_fee, clear_amt, refund_num, refund_amt. */
    private static JSONObject totals(List<JSONObject> rows) {
        BigDecimal income = BigDecimal.ZERO, fee = BigDecimal.ZERO, clear = BigDecimal.ZERO, refunded = BigDecimal.ZERO;
        BigDecimal favorable = BigDecimal.ZERO;
        int num = 0, refunds = 0;
        for (JSONObject row : rows) {
            income = income.add(money(row.getString("real_income")));
            if ("DL".equals(row.getString("displayType"))) {
                refunds++;
                refunded = refunded.subtract(money(row.getString("real_income")));
                clear = clear.add(money(row.getString("real_income")));
            } else {
                num++;
                fee = fee.add(money(row.getString("trade_fee")));
                clear = clear.add(money(row.getString("clear_amt")));
                favorable = favorable.add(money(row.getString("favorable_amt")));
            }
        }
        JSONObject t = new JSONObject();
        t.put("real_income", income.setScale(2).toPlainString());
        t.put("all_num", String.valueOf(num));
        t.put("all_fee", fee.setScale(2).toPlainString());
        t.put("clear_amt", clear.setScale(2).toPlainString());
        t.put("favorable_amt", favorable.setScale(2).toPlainString());
        t.put("refund_num", String.valueOf(refunds));
        t.put("refund_amt", refunded.setScale(2).toPlainString());
        return t;
    }

    /** Rows grouped by day (settle_date yyyyMMdd), newest first, each with its totals. */
    private static List<JSONObject> days(String merchantId, List<JSONObject> rows) {
        TreeMap<String, List<JSONObject>> byDay = new TreeMap<>();
        for (JSONObject row : rows) {
            byDay.computeIfAbsent(row.getString("order_date").substring(0, 8), k -> new ArrayList<>()).add(row);
        }
        List<JSONObject> days = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> e : byDay.descendingMap().entrySet()) {
            JSONObject day = totals(e.getValue());
            day.put("settle_date", e.getKey());
            day.put("merchant_ids", merchantId);
            days.add(day);
        }
        return days;
    }

    private static int pageNum(Map<String, String> p) {
        return empty(p.get("pageNum")) ? 1 : Integer.parseInt(p.get("pageNum"));
    }

    private static int pageSize(Map<String, String> p) {
        return empty(p.get("pageSize")) ? 20 : Integer.parseInt(p.get("pageSize"));
    }

    private static int totalPage(int count, Map<String, String> p) {
        return Math.max(1, (count + pageSize(p) - 1) / pageSize(p));
    }

    private static JSONArray page(List<JSONObject> list, Map<String, String> p) {
        int from = Math.min(list.size(), (pageNum(p) - 1) * pageSize(p));
        return new JSONArray(new ArrayList<Object>(list.subList(from, Math.min(list.size(), from + pageSize(p)))));
    }

    private static String previousMonth(String yyyyMM) {
        int y = Integer.parseInt(yyyyMM.substring(0, 4)), m = Integer.parseInt(yyyyMM.substring(4));
        return m == 1 ? (y - 1) + "12" : String.format("%d%02d", y, m - 1);
    }

    private static Set<String> list(String commaList) {
        Set<String> set = new HashSet<>();
        if (!empty(commaList)) {
            for (String s : commaList.split(",")) {
                if (!s.trim().isEmpty()) {
                    set.add(s.trim());
                }
            }
        }
        return set;
    }

    private static BigDecimal money(String s) {
        return empty(s) ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    /** The reply form of the remark and refund endpoints: code and message. */
    private static JSONObject codeReply(String code, String message) {
        JSONObject r = new JSONObject(new LinkedHashMap<String, Object>());
        r.put("code", code);
        r.put("message", message);
        return r;
    }
}
