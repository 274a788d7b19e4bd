/*
 * Stand-in backend: the endpoints of member points and change withdrawal.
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

final class PointsRoutes {

    private PointsRoutes() {
    }

    static void register(final Backend b) {
        b.seed("points.json");
        // the change balance and where it is paid out (ExchangePresenter reads these at the top level)
        b.route("/esb/merchant/getIncomeInfo", p -> {
            JSONObject w = wallet(b, p);
            if (w == null) {
                return Backend.fail("商户不存在");
            }
            JSONObject r = Backend.ok(null);
            for (String k : new String[]{"account", "bank_num", "bank_type", "change_rate", "exchange_limit"}) {
                r.put(k, w.getString(k));
            }
            return r;
        });
        // a withdrawal: within the balance and at least the limit; the fee is the amount times the rate
        b.route("/esb/merchant/exchangeApply", p -> {
            JSONObject w = wallet(b, p);
            if (w == null) {
                return Backend.fail("商户不存在");
            }
            BigDecimal amt;
            try {
                amt = new BigDecimal(p.get("exchangeamt"));
            } catch (RuntimeException e) {
                return Backend.fail("提现金额填写不正确");
            }
            BigDecimal balance = w.getBigDecimal("account");
            BigDecimal limit = w.getBigDecimal("exchange_limit");
            if (amt.signum() <= 0) {
                return Backend.fail("提现金额填写不正确");
            }
            if (limit != null && amt.compareTo(limit) < 0) {
                return Backend.fail("填写金额不得低于最低额定金额");
            }
            if (amt.compareTo(balance) > 0) {
                return Backend.fail("填写金额不得高于零钱余额");
            }
            BigDecimal tax = amt.multiply(w.getBigDecimal("change_rate")).setScale(2, BigDecimal.ROUND_HALF_UP);
            w.put("account", balance.subtract(amt).toPlainString());
            JSONArray all = b.records("exchanges");
            JSONObject e = new JSONObject();
            e.put("ids", "E" + (all.size() + 1));
            e.put("merchant_ids", w.getString("merchant_ids"));
            e.put("exchangeamt", amt.toPlainString());
            e.put("taxation", tax.toPlainString());
            e.put("applydate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            e.put("review_status", 0);
            e.put("type", "1");
            all.add(e);
            JSONObject r = Backend.ok(null);
            r.put("bank_num", w.getString("bank_num"));
            r.put("bank_type", w.getString("bank_type"));
            r.put("exchangeamt", e.getString("exchangeamt"));
            r.put("taxation", e.getString("taxation"));
            return r;
        });
        b.route("/esb/merchant/exchangeList", p -> {
            JSONObject w = wallet(b, p);
            if (w == null) {
                return Backend.fail("商户不存在");
            }
            JSONObject r = page(mine(b.records("exchanges"), "merchant_ids", w.getString("merchant_ids"), "applydate"), p);
            r.put("merList", r.remove("data"));
            return r;
        });
        b.route("/esb/merchant/redPackageList", p -> {
            JSONObject w = wallet(b, p);
            if (w == null) {
                return Backend.fail("商户不存在");
            }
            return page(mine(b.records("red_packages"), "merchant_ids", w.getString("merchant_ids"), "receive_time"), p);
        });
    }

    /** The wallet of the request's merchant, or null. */
    private static JSONObject wallet(Backend b, Map<String, String> p) {
        JSONObject m = b.merchant(p);
        return m == null ? null : b.find("wallets", "merchant_ids", m.getString("ids"));
    }

    /** The records whose field is value, newest (by the time field, yyyyMMddHHmmss) first. */
    private static List<JSONObject> mine(JSONArray records, String field, String value, String time) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : records) {
            JSONObject r = (JSONObject) o;
            if (value.equals(r.getString(field))) {
                list.add(r);
            }
        }
        list.sort((x, y) -> y.getString(time).compareTo(x.getString(time)));
        return list;
    }

    /** One page (pageIndex from 1, pageSize rows) as data, with totalPage. */
    private static JSONObject page(List<JSONObject> list, Map<String, String> p) {
        int index = Math.max(1, Integer.parseInt(p.getOrDefault("pageIndex", "1")));
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "20")));
        int from = Math.min(list.size(), (index - 1) * size);
        JSONObject r = Backend.ok(new JSONArray(new ArrayList<Object>(list.subList(from, Math.min(list.size(), from + size)))));
        r.put("totalPage", (list.size() + size - 1) / size);
        return r;
    }
}
