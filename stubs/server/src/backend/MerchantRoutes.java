/*
 * Stand-in backend: the endpoints of merchant and store info, settlement cycle, rates, messages.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class MerchantRoutes {

    /** The merchant's details merchantInfoUpdate sends; all but the aptitude image are required. */
    private static final List<String> INFO_FIELDS = Arrays.asList("attribute", "phone", "email", "id_card_image",
            "id_card_opposite_image", "bank_image", "merchant_license", "aptitude_image");

    private MerchantRoutes() {
    }

    static void register(final Backend b) {
        b.seed("merchant.json");

        b.route("/esb/merchant/changeNikeName", p -> {
            JSONObject m = b.merchant(p);
            String name = p.get("nike_name") == null ? "" : p.get("nike_name").trim();
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            if (name.isEmpty()) {
                return Backend.fail("门店简称不能为空");
            }
            if (name.length() > 20) {
                return Backend.fail("门店简称不能超过20个字");
            }
            m.put("nike_name", name);
            JSONObject r = Backend.reply("00", "修改成功");
            r.put("nike_name", name);
            return r;
        });
        b.route("/esb/merchant/infoUpdate", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            for (String field : INFO_FIELDS) {
                if (!"aptitude_image".equals(field) && (p.get(field) == null || p.get(field).isEmpty())) {
                    return Backend.fail("缺少" + field);
                }
            }
            for (String field : INFO_FIELDS) {
                m.put(field, p.get(field));
            }
            m.put("review_statues", "0");
            return Backend.reply("00", "提交成功，等待审核");
        });

        // the store photos: relative paths of uploaded images, comma separated, at most two
        b.route("/esb/merchant/updateShopImage", p -> {
            JSONObject m = b.merchant(p);
            String pics = p.get("shopimage") == null ? "" : p.get("shopimage");
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            if (pics.isEmpty() || pics.split(",").length > 2) {
                return Backend.fail("门店照片为1到2张");
            }
            m.put("shopimage", pics);
            return Backend.reply("00", "上传成功");
        });
        // the store page's sections, kept on the merchant
        b.route("/esb/store/contents", p -> {
            JSONObject m = b.merchant(p);
            JSONObject r = Backend.ok(null);
            r.put("contentsList", m == null || !m.containsKey("store_contents") ? new JSONArray() : m.getJSONArray("store_contents"));
            return r;
        });
        b.route("/esb/store/saveContents", p -> {
            JSONObject m = b.merchant(p);
            JSONArray contents;
            try {
                contents = JSONArray.parseArray(p.get("contents"));
            } catch (RuntimeException e) {
                contents = null;
            }
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            if (contents == null || contents.isEmpty() || contents.size() > 3) {
                return Backend.fail("店铺内容为1到3段");
            }
            m.put("store_contents", contents);
            return Backend.reply("00", "保存成功");
        });

        // the store categories (a JSON array held in a string), each with its sub-categories
        b.route("/esb/merchant/proclassList", p -> {
            JSONObject r = Backend.ok(null);
            r.put("classList", b.records("store_classes").toJSONString());
            return r;
        });

        // the settlement ways a bank offers: by bank, by industry where a way names industries,
        // and at a store discount where a way names the discounts it is offered with
        b.route("/esb/settle/getSettleWays", p -> {
            JSONArray list = new JSONArray();
            for (Object o : b.records("settle_ways")) {
                JSONObject w = (JSONObject) o;
                if (w.getString("bank_id").equals(p.get("bank_id")) && offered(w, "industries", p.get("merchant_industry"))
                        && offered(w, "discounts", p.get("discount"))) {
                    list.add(settleWay(w));
                }
            }
            JSONObject r = Backend.ok(null);
            r.put("settleWayList", list);
            return r;
        });
        b.route("/esb/settle/currentSettleWay", p -> {
            JSONObject state = state(b, p);
            if (state == null) {
                return Backend.fail("未开通结算");
            }
            JSONArray list = new JSONArray();
            list.add(settleWay(b.find("settle_ways", "ids", state.getString("settle_ids"))));
            JSONObject r = Backend.ok(null);
            r.put("settleWayList", list);
            r.put("discount", state.getString("discount"));
            return r;
        });
        b.route("/esb/settle/checkSettleWay", p -> {
            JSONObject state = state(b, p);
            if (state == null) {
                return Backend.fail("未开通结算");
            }
            JSONObject r = Backend.ok(null);
            r.put("check", state.getBooleanValue("applying") ? "1" : "0");
            return r;
        });
        // an application for another settlement way (and discount), confirmed by the SMS code of
        // type B04 sent to the merchant's phone; it stays under review until the bank decides
        b.route("/esb/settle/changeSettleWay", p -> {
            JSONObject m = b.merchant(p);
            JSONObject state = state(b, p);
            if (m == null || state == null) {
                return Backend.fail("未开通结算");
            }
            String phone = m.containsKey("tellphone") ? m.getString("tellphone") : m.getString("login_account");
            if (!codeMatches(b, phone, "B04", p.get("code"))) {
                return Backend.fail("验证码错误");
            }
            return apply(b, state, p.get("settle_ids"), p.get("discount"));
        });
        // the former form of the application, without a code or a discount
        b.route("/esb/settle/applySettleWay", p -> {
            JSONObject state = state(b, p);
            return state == null ? Backend.fail("未开通结算") : apply(b, state, p.get("settle_ids"), null);
        });
        b.route("/esb/settle/getDiscounts", p -> {
            JSONArray list = new JSONArray();
            for (Object o : b.records("discounts")) {
                JSONObject d = (JSONObject) o;
                if (d.getString("bank_id").equals(p.get("bank_id")) && d.getString("payment").equals(p.get("payment"))) {
                    JSONObject item = new JSONObject();
                    item.put("discountName", d.getString("discountName"));
                    item.put("discount", d.getString("discount"));
                    list.add(item);
                }
            }
            JSONObject r = Backend.ok(null);
            r.put("discountList", list);
            return r;
        });
        // the current settlement cycle, its rate description, the merchant's special rate
        // description and its rates per pay way (a JSON array held in a string)
        b.route("/esb/settle/instruction", p -> {
            JSONObject state = state(b, p);
            if (state == null) {
                return Backend.fail("未开通结算");
            }
            JSONObject way = b.find("settle_ways", "ids", state.getString("settle_ids"));
            JSONArray rates = new JSONArray();
            for (Object o : b.records("merchant_rates")) {
                JSONObject rate = (JSONObject) o;
                if (rate.getString("merchant_id").equals(state.getString("merchant_id"))) {
                    JSONObject item = new JSONObject(rate);
                    item.remove("merchant_id");
                    rates.add(item);
                }
            }
            JSONObject r = Backend.ok(null);
            r.put("settleCycleCode", way.getString("settle_name"));
            r.put("sqlFunctionDesc", way.getString("rate_desc"));
            r.put("specialMerchantRateDesc", state.containsKey("special_rate_desc") ? state.getString("special_rate_desc") : "");
            r.put("specialMerchantRateJson", rates.toJSONString());
            return r;
        });
    }

    /** A way with no list under key is offered for any value; else value must be in the list. */
    private static boolean offered(JSONObject way, String key, String value) {
        JSONArray list = way.getJSONArray(key);
        return list == null || value == null || value.isEmpty() || list.contains(value);
    }

    /** A settlement way as the app reads it: the way itself and its pay ways. */
    private static JSONObject settleWay(JSONObject w) {
        JSONObject way = new JSONObject();
        for (String key : Arrays.asList("ids", "settle_cycle", "settle_name", "settle_desc")) {
            way.put(key, w.getString(key));
        }
        JSONObject item = new JSONObject();
        item.put("settleWay", way);
        item.put("settleClassList", w.getJSONArray("settleClassList"));
        return item;
    }

    private static JSONObject state(Backend b, Map<String, String> p) {
        JSONObject m = b.merchant(p);
        return m == null ? null : b.find("settle_states", "merchant_id", m.getString("merchant_id"));
    }

    private static JSONObject apply(Backend b, JSONObject state, String ids, String discount) {
        JSONObject way = b.find("settle_ways", "ids", ids);
        if (way == null) {
            return Backend.fail("结算方式不存在");
        }
        if (state.getBooleanValue("applying")) {
            return Backend.fail("您已有结算周期变更申请正在审核中");
        }
        if (ids.equals(state.getString("settle_ids")) && (discount == null || discount.equals(state.getString("discount")))) {
            return Backend.fail("与当前结算周期相同");
        }
        state.put("applying", true);
        state.put("apply_settle_ids", ids);
        state.put("apply_discount", discount == null ? state.getString("discount") : discount);
        return Backend.reply("00", "申请已提交");
    }

    private static boolean codeMatches(Backend b, String phone, String type, String code) {
        for (Object o : b.records("sms_codes")) {
            JSONObject s = (JSONObject) o;
            if (s.getString("phone").equals(phone) && s.getString("type").equals(type)) {
                return s.getString("code").equals(code);
            }
        }
        return false;
    }
}
