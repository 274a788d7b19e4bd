/*
 * Stand-in backend: the endpoints of collect money, receipts and smart devices. Payments made
 * here are records of kind "orders" (an OrderModel plus payStatus, payWayCode); devices,
 * their announce settings, sign-ins and areas are seeded from collect.json.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class CollectRoutes {

    /** What the customer's payment code starts with decides the wallet (pay way code, paychannel). */
    private static final String[][] WALLETS = {
            {"1[0-5]\\d{16}", "weixin", "0"},
            {"(2[5-9]|30)\\d{14,22}", "zhifubao", "1"},
            {"62\\d{17}", "unionpay", "2"},
    };

    /** The QR channels of zj_qroderUrl and their wallets. */
    private static final String[][] QR_CHANNELS = {
            {"wxPubQR", "weixin", "0"}, {"alipayQR", "zhifubao", "1"}, {"unionpayDynamic", "unionpay", "2"},
    };

    private static int serial;

    private CollectRoutes() {
    }

    static void register(final Backend b) {
        b.seed("collect.json");
        registerPayments(b);
        registerDevices(b);
        registerSignIns(b);
    }

    // ---- payments ----

    private static void registerPayments(final Backend b) {
        b.route("/esb/pay/ruleCode", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            JSONObject r = Backend.ok(null);
            r.put("ruleList", mine(b, "pay_rules", m));
            return r;
        });
        // scanning the customer's payment code: the wallet charges at once
        b.route("/gateway/pay/micropay", p -> {
            JSONObject m = b.merchant(p);
            String[] wallet = match(WALLETS, p.get("authCode"), 0);
            String error = m == null ? "商户不存在" : wallet == null ? "付款码无效，请让顾客刷新付款码" : checkAmount(p.get("amount"));
            if (error != null) {
                return gateway("01", error, null);
            }
            // Any code that matches a wallet's pattern is booked as paid at once. No wallet is
            // asked, so a payment here never fails for lack of funds and never waits for the
            // customer to confirm.
            JSONObject order = newOrder(b, m, p.get("amount"), wallet, "P");
            order.put("pay_code", p.get("authCode"));
            return gateway("00", "成功", data(order, "outChannelNo"));
        });
        b.route("/gateway/pay/orderQuery", p -> {
            JSONObject order = order(b, p, p.get("outChannelNo"));
            return order == null ? gateway("01", "订单不存在", null)
                    : gateway("00", "成功", data(order, "outChannelNo", "payStatus", "payWayCode", "orderTime"));
        });
        // a pay QR code: unpaid until the customer pays it in the wallet
        b.route("/gateway/pay/qrOrder", p -> {
            JSONObject m = b.merchant(p);
            String[] channel = match(QR_CHANNELS, p.get("payChannel"), 0);
            String error = m == null ? "商户不存在" : channel == null ? "不支持的支付方式" : checkAmount(p.get("amount"));
            if (error != null) {
                return gateway("01", error, null);
            }
            // No route in this class ever moves a QR order from "O" to "P". The order queries
            // therefore keep reporting it as unpaid.
            JSONObject order = newOrder(b, m, p.get("amount"), channel, "O");
            order.put("pay_code", order.getString("ids"));
            JSONObject data = data(order, "outChannelNo");
            data.put("codeUrl", codeUrl(order.getString("ids")));
            return gateway("00", "成功", data);
        });
        b.route("/esb/order/query", p -> {
            JSONObject order = order(b, p, p.get("transactionNo"));
            JSONObject r = new JSONObject();
            r.put("returnCode", order == null ? "01" : "00");
            r.put("returnMessage", order == null ? "订单不存在" : "成功");
            if (order != null) {
                r.put("data", data(order, "outChannelNo", "payStatus", "payWayCode", "orderTime"));
            }
            return r;
        });
        // the older WeChat / Alipay endpoints: the same orders in their own reply shapes
        b.route("/esb/wxpay/micropay", p -> legacyMicropay(b, p, WALLETS[0]));
        b.route("/esb/alipay/micropay", p -> legacyMicropay(b, p, WALLETS[1]));
        b.route("/esb/wxpay/micropayQuery", p -> legacyQuery(b, p, p.get("payid"), "return_code"));
        b.route("/esb/wxpay/qrcode", p -> legacyQr(b, p, QR_CHANNELS[0]));
        b.route("/esb/alipay/qrcode", p -> legacyQr(b, p, QR_CHANNELS[1]));
        b.route("/esb/wxpay/qrcodeQuery", p -> legacyQuery(b, p, p.get("out_trade_no"), "return_code"));
        b.route("/esb/alipay/qrcodeQuery", p -> legacyQuery(b, p, p.get("out_trade_no"), "payStatus"));
        // the shop's own payment QR code: its address (after the login's picture_download_domain), then the picture
        b.route("/esb/merchant/qrcode", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            JSONObject r = Backend.ok(null);
            r.put("qr_url", "esb/merchant/qrcode.png?merchant_id=" + m.getString("merchant_id"));
            return r;
        });
        b.route("/esb/merchant/qrcode.png", p -> {
            JSONObject m = b.merchant(p);
            return m == null ? Backend.fail("商户不存在") : png(codeUrl(m.getString("merchant_id")));
        });
        b.route("/esb/area/children", p -> {
            JSONObject r = Backend.ok(null);
            r.put("codeAreas", filter(b.records("areas"), "parentCode", p.get("areaCode")));
            return r;
        });
    }

    private static Object legacyMicropay(Backend b, Map<String, String> p, String[] wallet) {
        JSONObject m = b.merchant(p);
        String error = m == null ? "商户不存在" : match(new String[][]{wallet}, p.get("auth_code"), 0) == null
                ? "付款码无效，请让顾客刷新付款码" : checkAmount(p.get("total_fee"));
        if (error != null) {
            return Backend.fail(error);
        }
        JSONObject order = newOrder(b, m, p.get("total_fee"), wallet, "P");
        order.put("pay_code", p.get("auth_code"));
        JSONObject r = Backend.ok(null);
        r.put("orderids", order.getString("ids"));
        r.put("payid", order.getString("ids"));
        r.put("transaction_id", order.getString("ids"));
        r.put("micropayid", order.getString("ids"));
        r.put("order_date", order.getString("order_date"));
        r.put("return_code", "01");
        return r;
    }

    private static Object legacyQr(Backend b, Map<String, String> p, String[] channel) {
        JSONObject m = b.merchant(p);
        String error = m == null ? "商户不存在" : checkAmount(p.get("total_fee"));
        if (error != null) {
            JSONObject r = Backend.fail(error);
            r.put("resultMsg", error);
            return r;
        }
        JSONObject order = newOrder(b, m, p.get("total_fee"), channel, "O");
        JSONObject r = Backend.ok(null);
        r.put("QRUrl", codeUrl(order.getString("ids")));
        r.put("outTradeNo", order.getString("ids"));
        return r;
    }

    /** field: "01" when paid, "02" while not yet. */
    private static Object legacyQuery(Backend b, Map<String, String> p, String no, String field) {
        JSONObject order = order(b, p, no);
        if (order == null) {
            JSONObject r = Backend.fail("订单不存在");
            r.put("resultMsg", "订单不存在");
            return r;
        }
        JSONObject r = Backend.ok(null);
        r.put(field, "P".equals(order.getString("payStatus")) ? "01" : "02");
        r.put("orderids", order.getString("ids"));
        return r;
    }

    private static JSONObject newOrder(Backend b, JSONObject m, String amount, String[] wallet, String status) {
        String now = now("yyyyMMddHHmmss");
        String amt = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        JSONObject order = new JSONObject();
        order.put("merchant_id", m.getString("merchant_id"));
        order.put("ids", "ZJ" + now + String.format("%03d", ++serial));
        order.put("order_date", now);
        order.put("paychannel", wallet[2]);
        order.put("payWayCode", wallet[1]);
        order.put("payStatus", status);
        order.put("order_amt", amt);
        order.put("real_order_amt", amt);
        order.put("real_income", amt);
        order.put("new_favorable_amt", "0.00");
        order.put("merchant_favorable_amt", "0.00");
        order.put("merchant_name", m.getString("merchant_name"));
        // what the income screens read of an order (IncomeRoutes): the shop's own account took it
        order.put("pay_status", "P".equals(status) ? "1" : "0");
        order.put("order_status", "P".equals(status) ? "1" : "0");
        order.put("login_id", "");
        order.put("username", m.getString("merchant_name"));
        order.put("staffName", m.getString("merchant_name"));
        order.put("acctype", "收款账号");
        order.put("trade_fee", "0.00");
        order.put("clear_amt", amt);
        order.put("coupon_amount", "0");
        order.put("favorable_amt", "0.00");
        order.put("mer_redpacket_amt", "0");
        order.put("displayType", "DP");
        order.put("refundFlag", "Y");
        b.records("orders").add(order);
        return order;
    }

    /** The merchant's order no, or null. */
    private static JSONObject order(Backend b, Map<String, String> p, String no) {
        JSONObject m = b.merchant(p);
        JSONObject order = b.find("orders", "ids", no);
        return m == null || order == null || !m.getString("merchant_id").equals(order.getString("merchant_id")) ? null : order;
    }

    /** The fields asked for of an order, under their gateway names (outChannelNo, orderTime). */
    private static JSONObject data(JSONObject order, String... fields) {
        JSONObject d = new JSONObject();
        for (String f : fields) {
            d.put(f, order.get("outChannelNo".equals(f) ? "ids" : "orderTime".equals(f) ? "order_date" : f));
        }
        return d;
    }

    private static JSONObject gateway(String code, String message, JSONObject data) {
        JSONObject r = new JSONObject();
        r.put("code", code);
        r.put("message", message);
        if (data != null) {
            r.put("data", data);
        }
        return r;
    }

    /** null when amount is a positive sum of at most two decimals, else why not. */
    private static String checkAmount(String amount) {
        try {
            BigDecimal a = new BigDecimal(amount);
            return a.signum() > 0 && a.scale() <= 2 && a.compareTo(new BigDecimal("50000")) <= 0 ? null : "收款金额不正确";
        } catch (RuntimeException e) {
            return "收款金额不正确";
        }
    }

    private static String[] match(String[][] table, String value, int column) {
        for (String[] row : table) {
            if (value != null && value.matches(row[column])) {
                return row;
            }
        }
        return null;
    }

    /** What a pay QR code holds: the wallet opens this address to pay no. */
    private static String codeUrl(String no) {
        // The .example top-level domain is reserved and never resolves, so a wallet that scans
        // this code cannot reach a payment page.
        return "https://pay.merchant-service.example/qr/" + no;
    }

    private static byte[] png(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- smart devices ----

    private static void registerDevices(final Backend b) {
        b.route("/esb/tools/list", p -> {
            JSONObject m = b.merchant(p);
            String keyword = p.getOrDefault("keyword", "");
            JSONArray list = new JSONArray();
            for (Object o : mine(b, "devices", m)) {
                JSONObject d = (JSONObject) o;
                if (d.getString("snNo").contains(keyword) || d.getString("typeName").contains(keyword)) {
                    list.add(d);
                }
            }
            return Backend.ok(list);
        });
        b.route("/esb/tools/bind", p -> {
            JSONObject m = b.merchant(p);
            JSONObject d = b.find("devices", "snNo", p.get("snNo"));
            if (m == null || d == null) {
                return Backend.fail("设备不存在，请核对设备号");
            }
            if (d.getString("merchant_id") != null) {
                return Backend.fail(d.getString("merchant_id").equals(m.getString("merchant_id")) ? "该设备已绑定本店" : "该设备已被其他商户绑定");
            }
            d.put("merchant_id", m.getString("merchant_id"));
            d.put("editTime", now("yyyy-MM-dd HH:mm:ss"));
            for (String f : new String[]{"province", "city", "district", "address"}) {
                d.put(f, p.get(f));
            }
            return Backend.ok(null);
        });
        b.route("/esb/tools/unbind", p -> {
            JSONObject d = device(b, p);
            if (d == null) {
                return Backend.fail("设备不存在");
            }
            d.remove("merchant_id");
            return Backend.ok(null);
        });
        b.route("/esb/tools/state", p -> {
            JSONObject d = device(b, p);
            JSONObject r = Backend.ok(null);
            // Online here is only a flag on the device record, and no device is contacted to learn
            // it.
            r.put("result", d == null ? "2" : d.getBooleanValue("online") ? "0" : "1");
            r.put("msg", d == null ? "机具不存在" : d.getBooleanValue("online") ? "在线" : "机具不在线");
            if (d != null) {
                r.put("machineVol", d.getString("machineVol"));
            }
            return r;
        });
        b.route("/esb/tools/volume", p -> {
            JSONObject d = device(b, p);
            int volume;
            try {
                volume = Integer.parseInt(p.get("volume"));
            } catch (NumberFormatException e) {
                volume = -1;
            }
            if (d == null || !d.getBooleanValue("online")) {
                return Backend.fail(d == null ? "机具不存在" : "机具不在线");
            }
            if (volume < 0 || volume > 100) {
                return Backend.fail("音量应在0到100之间");
            }
            // The volume is only written into the device record; nothing is sent to a device.
            d.put("machineVol", String.valueOf(volume));
            return Backend.ok(null);
        });
        // whose payments a device announces; replies carry "code" (not "resultCode")
        b.route("/esb/tools/playSettings", p -> {
            if (device(b, p) == null) {
                return gateway("01", "设备不存在", null);
            }
            String keyword = p.getOrDefault("keyword", "");
            List<Object> rows = new ArrayList<>();
            for (Object o : filter(b.records("play_settings"), "snNo", p.get("snNo"))) {
                JSONObject s = (JSONObject) o;
                if (s.getString("roleName").contains(keyword) || s.getString("merchantLoginId").contains(keyword)) {
                    rows.add(s);
                }
            }
            JSONObject page = page(rows, p.get("page"), p.get("pageSize"));
            JSONObject data = new JSONObject();
            data.put("records", page.get("rows"));
            data.put("pages", page.getString("pages"));
            return gateway("00", "成功", data);
        });
        b.route("/esb/tools/playStatus", p -> {
            JSONObject s = null;
            if (device(b, p) != null) {
                for (Object o : filter(b.records("play_settings"), "snNo", p.get("snNo"))) {
                    if (((JSONObject) o).getString("merchantLoginId").equals(p.get("merchantLoginId"))) {
                        s = (JSONObject) o;
                    }
                }
            }
            if (s == null) {
                return gateway("01", "账号不存在", null);
            }
            s.put("playStatus", "ON".equals(s.getString("playStatus")) ? "OFF" : "ON");
            return gateway("00", "成功", null);
        });
    }

    /** The request's device (snNo) when it is bound to the request's merchant, else null. */
    private static JSONObject device(Backend b, Map<String, String> p) {
        JSONObject m = b.merchant(p);
        JSONObject d = b.find("devices", "snNo", p.get("snNo"));
        return m == null || d == null || !m.getString("merchant_id").equals(d.getString("merchant_id")) ? null : d;
    }

    // ---- sign-ins (status "1": signed in, "2": checked out) ----

    private static void registerSignIns(final Backend b) {
        b.route("/esb/tools/sign", p -> {
            JSONObject m = b.merchant(p);
            if (device(b, p) == null) {
                return Backend.fail("设备不存在或未绑定本店");
            }
            if (openSignIn(b, m, p.get("snNo")) != null) {
                return Backend.fail("该设备已签到，请先结账");
            }
            JSONObject s = new JSONObject();
            s.put("merchant_id", m.getString("merchant_id"));
            s.put("ids", "S" + (b.records("sign_ins").size() + 1));
            s.put("snNo", p.get("snNo"));
            s.put("signinTime", now("yyyy-MM-dd HH:mm:ss"));
            s.put("status", "1");
            b.records("sign_ins").add(s);
            return Backend.ok(null);
        });
        b.route("/esb/tools/signList", p -> {
            List<Object> rows = new ArrayList<>(mine(b, "sign_ins", b.merchant(p)));
            rows.sort((x, y) -> ((JSONObject) y).getString("signinTime").compareTo(((JSONObject) x).getString("signinTime")));
            JSONObject page = page(rows, p.get("pageNumber"), p.get("pageSize"));
            JSONObject r = Backend.ok(null);
            r.put("dataList", page.get("rows"));
            r.put("totalPage", page.getString("pages"));
            return r;
        });
        b.route("/esb/tools/signDetail", p -> {
            JSONObject m = b.merchant(p);
            JSONObject s = b.find("sign_ins", "ids", p.get("signId"));
            if (m == null || s == null || !m.getString("merchant_id").equals(s.getString("merchant_id"))) {
                return Backend.fail("签到记录不存在");
            }
            return Backend.ok(takings(b, s));
        });
        b.route("/esb/tools/checkout", p -> {
            JSONObject s = openSignIn(b, b.merchant(p), p.get("snNo"));
            if (s == null) {
                return Backend.fail("该设备没有未结账的签到");
            }
            s.put("status", "2");
            s.put("signoutTime", now("yyyy-MM-dd HH:mm:ss"));
            return Backend.ok(null);
        });
    }

    private static JSONObject openSignIn(Backend b, JSONObject m, String snNo) {
        for (Object o : mine(b, "sign_ins", m)) {
            JSONObject s = (JSONObject) o;
            if (s.getString("snNo").equals(snNo) && "1".equals(s.getString("status"))) {
                return s;
            }
        }
        return null;
    }

    /** The paid orders of the sign-in's shop from its sign-in to its check-out (or now), summed by wallet. */
    private static JSONObject takings(Backend b, JSONObject s) {
        String from = s.getString("signinTime").replaceAll("\\D", "");
        String to = s.getString("signoutTime") == null ? now("yyyyMMddHHmmss") : s.getString("signoutTime").replaceAll("\\D", "");
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        int[] counts = new int[4];
        for (Object o : b.records("orders")) {
            JSONObject order = (JSONObject) o;
            String at = order.getString("order_date");
            if (!s.getString("merchant_id").equals(order.getString("merchant_id")) || !"P".equals(order.getString("payStatus"))
                    || at.compareTo(from) < 0 || at.compareTo(to) > 0) {
                continue;
            }
            int wallet = Integer.parseInt(order.getString("paychannel"));
            sums[wallet] = sums[wallet].add(new BigDecimal(order.getString("real_income")));
            counts[wallet]++;
            if (order.getString("refund_amt") != null) {
                sums[3] = sums[3].add(new BigDecimal(order.getString("refund_amt")));
                counts[3]++;
            }
        }
        JSONObject summary = new JSONObject();
        summary.put("wxPayAmount", sums[0].toPlainString());
        summary.put("wxPayCount", String.valueOf(counts[0]));
        summary.put("AlipayAmount", sums[1].toPlainString());
        summary.put("AlipayCount", String.valueOf(counts[1]));
        summary.put("unionPayAmount", sums[2].toPlainString());
        summary.put("unionPayCount", String.valueOf(counts[2]));
        JSONObject d = new JSONObject();
        d.put("machineSignInfo", s);
        d.put("paySummary", summary);
        d.put("totalPayAmount", sums[0].add(sums[1]).add(sums[2]).toPlainString());
        d.put("totalPayCount", String.valueOf(counts[0] + counts[1] + counts[2]));
        d.put("totalRefundAmount", sums[3].toPlainString());
        d.put("totalRefundCount", String.valueOf(counts[3]));
        return d;
    }

    // ---- helpers ----

    private static List<Object> mine(Backend b, String kind, JSONObject m) {
        return m == null ? new JSONArray() : filter(b.records(kind), "merchant_id", m.getString("merchant_id"));
    }

    private static List<Object> filter(JSONArray records, String field, String value) {
        JSONArray list = new JSONArray();
        for (Object o : records) {
            if (value != null && value.equals(((JSONObject) o).getString(field))) {
                list.add(o);
            }
        }
        return list;
    }

    /** Page number (from 1) of rows: {"rows": [...], "pages": "N"}. */
    private static JSONObject page(List<Object> rows, String number, String size) {
        int n = Math.max(1, Integer.parseInt(number));
        int s = Math.max(1, Integer.parseInt(size));
        JSONObject page = new JSONObject();
        page.put("rows", new JSONArray(rows.subList(Math.min(rows.size(), (n - 1) * s), Math.min(rows.size(), n * s))));
        page.put("pages", String.valueOf((rows.size() + s - 1) / s));
        return page;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
