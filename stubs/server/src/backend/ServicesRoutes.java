/*
 * Stand-in backend: the endpoints of merchant services (feedback, questions, appeals, activities, rates).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ServicesRoutes {

    /** The key the feedback screens decrypt their replies with. */
    static final String SUGGESTION_KEY = "YOUR_AES_KEY_16B";

    private ServicesRoutes() {
    }

    static void register(final Backend b) {
        b.seed("services.json");

        // ---- feedback: replies in the form {"code", "message", "data"}, AES-encrypted ----
        b.route("/esb/suggestion/list", SUGGESTION_KEY, p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return code("01", "商户不存在");
            }
            List<JSONObject> mine = where(b.records("suggestions"), "merchant_id", m.getString("merchant_id"));
            mine.sort(Comparator.comparing((JSONObject s) -> s.getString("editTime")).reversed());
            JSONArray records = new JSONArray();
            for (JSONObject s : page(mine, p)) {
                JSONObject r = new JSONObject();
                r.put("id", s.get("id"));
                r.put("content", s.get("content"));
                r.put("editTime", s.get("editTime"));
                r.put("status", s.get("status"));
                records.add(r);
            }
            JSONObject data = new JSONObject();
            data.put("records", records);
            return code("00", "成功").fluentPut("data", data);
        });
        b.route("/esb/suggestion/add", SUGGESTION_KEY, p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return code("01", "商户不存在");
            }
            if (blank(p.get("content"))) {
                return code("01", "反馈内容不能为空");
            }
            JSONObject s = new JSONObject();
            s.put("id", "S" + (b.records("suggestions").size() + 1));
            s.put("merchant_id", m.getString("merchant_id"));
            s.put("content", p.get("content"));
            s.put("contact", p.get("contact"));
            s.put("picturePath", p.get("picturePath"));
            s.put("submitTime", now());
            s.put("editTime", now());
            s.put("status", "0");
            b.records("suggestions").add(s);
            return code("00", "成功");
        });
        b.route("/esb/suggestion/reply", SUGGESTION_KEY, p -> {
            JSONObject s = suggestion(b, p);
            if (s == null) {
                return code("01", "反馈不存在");
            }
            if (blank(p.get("content"))) {
                return code("01", "反馈内容不能为空");
            }
            JSONObject a = new JSONObject();
            a.put("suggestion_id", s.getString("id"));
            a.put("answerer", "我");
            a.put("content", p.get("content"));
            a.put("picturePath", p.get("picturePath"));
            a.put("answerTime", now());
            b.records("suggestion_answers").add(a);
            s.put("status", "0");
            s.put("editTime", now());
            return code("00", "成功");
        });
        b.route("/esb/suggestion/detail", SUGGESTION_KEY, p -> {
            JSONObject s = suggestion(b, p);
            if (s == null) {
                return code("01", "反馈不存在");
            }
            JSONArray records = new JSONArray();
            records.addAll(page(where(b.records("suggestion_answers"), "suggestion_id", s.getString("id")), p));
            JSONObject data = new JSONObject();
            data.put("content", s.get("content"));
            data.put("picturePath", s.get("picturePath"));
            data.put("submitTime", s.get("submitTime"));
            data.put("status", s.get("status"));
            data.put("answer", new JSONObject().fluentPut("records", records));
            return code("00", "成功").fluentPut("data", data);
        });
        b.route("/esb/suggestion/uploadImage", p -> {
            String name = p.get("file");
            if (blank(name) || "0".equals(p.get("file.size"))) {
                return Backend.fail("图片为空");
            }
            // kept where the app loads it: the private address (access_path_pri) + picturePath
            b.keep("/private/appPic/suggestion/" + name, p, "file");
            return Backend.ok(null).fluentPut("picturePath", "/appPic/suggestion/" + name);
        });
        // a pushed message, or a message of the older lists (start area's "messages", by id)
        b.route("/esb/message/read", p -> {
            JSONObject m = b.merchant(p);
            JSONObject old = b.find("messages", "id", p.get("msg_push_record_id"));
            if (m != null && old != null && old.getString("merchant_id").equals(m.getString("merchant_id"))) {
                old.putIfAbsent("read_time", now());
                return Backend.ok(null);
            }
            JSONObject msg = b.find("push_messages", "msg_push_record_id", p.get("msg_push_record_id"));
            if (m == null || msg == null || !msg.getString("merchant_id").equals(m.getString("merchant_id"))) {
                return Backend.fail("消息不存在");
            }
            msg.put("read", "1");
            return Backend.ok(null);
        });

        // ---- common questions ----
        b.route("/esb/question/all", p -> Backend.ok(null)
                .fluentPut("hotList", b.records("hot_questions"))
                .fluentPut("classifyList", b.records("question_classes")));

        // ---- risk appeal (card limit): NONE, UN_NEED, WAIT, PASS, REJECT ----
        b.route("/esb/risk/appealStatus", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在").fluentPut("resultMsg", "商户不存在");
            }
            return Backend.ok(riskStatus(b, m.getString("merchant_id")));
        });
        b.route("/esb/risk/appeal", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在").fluentPut("resultMsg", "商户不存在");
            }
            String status = riskStatus(b, m.getString("merchant_id"));
            if (!"NONE".equals(status) && !"REJECT".equals(status)) {
                String msg = "UN_NEED".equals(status) ? "您的账户无需申诉" : "WAIT".equals(status) ? "申诉正在审核中" : "申诉已通过";
                return Backend.fail(msg).fluentPut("resultMsg", msg);
            }
            if (blank(p.get("reason"))) {
                return Backend.fail("申诉理由不能为空").fluentPut("resultMsg", "申诉理由不能为空");
            }
            JSONObject a = new JSONObject();
            a.put("merchant_id", m.getString("merchant_id"));
            a.put("reason", p.get("reason"));
            a.put("submit_time", now());
            a.put("status", "WAIT");
            b.records("risk_appeals").add(a);
            return Backend.ok(null);
        });

        // ---- official activities ----
        b.route("/esb/activity/officialList", p -> {
            JSONArray records = new JSONArray();
            records.addAll(page(where(b.records("activities"), "official", "1"), p));
            return code("00", "成功").fluentPut("data", new JSONObject().fluentPut("records", records));
        });
        b.route("/userapi/login", p -> {
            if (blank(p.get("phone"))) {
                return Backend.fail("请先绑定手机号");
            }
            JSONObject data = new JSONObject();
            data.put("phone", p.get("phone"));
            data.put("access_token", Integer.toHexString(p.get("phone").hashCode()));
            return Backend.ok(data);
        });
        b.route("/esb/activity/detail", p -> {
            JSONObject m = b.merchant(p);
            JSONObject a = b.find("activities", "ids", p.get("activity_id"));
            if (m == null || a == null) {
                return Backend.fail("活动不存在");
            }
            return Backend.ok(null).fluentPut("activityInfo", a)
                    .fluentPut("hasJoined", join(b, m, a) != null ? "1" : "0");
        });
        b.route("/esb/activity/join", p -> {
            JSONObject m = b.merchant(p);
            JSONObject a = b.find("activities", "ids", p.get("activity_id"));
            if (m == null || a == null) {
                return Backend.fail("活动不存在");
            }
            if ("1".equals(a.getString("status"))) {
                return Backend.fail("活动已结束");
            }
            if (join(b, m, a) != null) {
                return Backend.fail("您已参加此活动");
            }
            b.records("activity_joins").add(new JSONObject()
                    .fluentPut("merchant_id", m.getString("merchant_id")).fluentPut("activity_id", a.getString("ids")));
            return Backend.ok(null);
        });
        b.route("/esb/activity/queryApply", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            // none is a JSON null, which the app reads as "null"
            return JSON.toJSONString(Backend.ok(null).fluentPut("applyInfo", apply(b, m, p.get("activity_id"))),
                    SerializerFeature.WriteMapNullValue);
        });
        b.route("/esb/activity/apply", p -> {
            JSONObject m = b.merchant(p);
            JSONObject a = b.find("activities", "ids", p.get("activity_id"));
            if (m == null || a == null || !"1".equals(a.getString("official"))) {
                return Backend.fail("活动不存在");
            }
            if ("1".equals(a.getString("status"))) {
                return Backend.fail("活动已结束");
            }
            if (blank(p.get("img_url"))) {
                return Backend.fail("请上传回传海报");
            }
            JSONObject apply = apply(b, m, a.getString("ids"));
            if (apply != null && !"1".equals(apply.getString("status"))) {
                return Backend.fail("您已报名此活动");
            }
            if (apply == null) {
                apply = new JSONObject();
                apply.put("merchant_id", m.getString("merchant_id"));
                apply.put("activity_id", a.getString("ids"));
                b.records("activity_applies").add(apply);
            }
            apply.put("img_url", p.get("img_url"));
            apply.put("status", "2");
            apply.put("review_desc", "");
            return Backend.ok(null).fluentPut("applyInfo", apply);
        });
        b.route("/esb/image/upload", p -> {
            String name = p.get("file");
            if (blank(name) || "0".equals(p.get("file.size"))) {
                return Backend.fail("图片为空");
            }
            b.keep("/upload/" + p.get("type") + "/" + name, p, "file");
            return Backend.ok(null).fluentPut("path", "/upload/" + p.get("type") + "/" + name);
        });

        // ---- special rates ----
        b.route("/esb/specialRate/list", p -> {
            JSONArray list = new JSONArray();
            for (JSONObject r : page(where(b.records("special_rates"), null, null), p)) {
                list.add(new JSONObject().fluentPut("id", r.get("id")).fluentPut("name", r.get("name"))
                        .fluentPut("description", r.get("description")));
            }
            return Backend.ok(null).fluentPut("spRatePaymentVos", list);
        });
        b.route("/esb/specialRate/info", p -> {
            JSONObject r = b.find("special_rates", "id", p.get("specialId"));
            if (r == null) {
                return Backend.fail("费率类型不存在");
            }
            return Backend.ok(null).fluentPut("spRateIndusVoMap", r);
        });
        b.route("/esb/specialRate/query", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            JSONObject found = null;
            for (JSONObject a : where(b.records("rate_applications"), "merchant_id", m.getString("merchant_id"))) {
                if (!blank(p.get("id")) ? a.getString("id").equals(p.get("id")) : a.getString("specialId").equals(p.get("specialId"))) {
                    found = a;
                }
            }
            if (found == null) {
                return Backend.ok(null).fluentPut("spRateAppli", "");
            }
            return Backend.ok(null).fluentPut("spRateAppli", new JSONObject().fluentPut("id", found.get("id"))
                    .fluentPut("approvalStatus", found.get("approvalStatus"))
                    .fluentPut("specialApprovalVo", new JSONObject().fluentPut("opinion", found.get("opinion"))));
        });
        b.route("/esb/specialRate/uploadImage", p -> {
            String name = p.get("file");
            if (blank(name) || "0".equals(p.get("file.size"))) {
                return new JSONObject().fluentPut("resultVo", Backend.fail("图片为空"));
            }
            b.keep("/appPic/rate/" + name, p, "file");
            JSONObject file = new JSONObject().fluentPut("path", b.base() + "/appPic/rate/" + name)
                    .fluentPut("fileId", "F" + Integer.toHexString((name + System.nanoTime()).hashCode()));
            return new JSONObject().fluentPut("resultVo", Backend.ok(new JSONArray().fluentAdd(file)));
        });
        b.route("/esb/specialRate/apply", p -> {
            JSONObject m = b.merchant(p);
            JSONObject form = blank(p.get("data")) ? null : JSON.parseObject(p.get("data"));
            if (m == null || form == null || b.find("special_rates", "id", form.getString("specialId")) == null) {
                return Backend.fail("费率类型不存在");
            }
            JSONArray files = form.getJSONArray("specialFileVoList");
            for (int i = 0; files != null && i < files.size(); i++) {
                if (blank(files.getJSONObject(i).getString("fileId"))) {
                    return Backend.fail("请先上传所需要的资质文件");
                }
            }
            JSONObject app = null;
            for (JSONObject a : where(b.records("rate_applications"), "merchant_id", m.getString("merchant_id"))) {
                if (a.getString("specialId").equals(form.getString("specialId"))) {
                    app = a;
                }
            }
            if (app != null && !("RE".equals(form.getString("allowSubmit")) && "R".equals(app.getString("approvalStatus"))
                    && app.getString("id").equals(form.getString("id")))) {
                return Backend.fail("已提交过该费率申请");
            }
            if (app == null) {
                app = new JSONObject();
                app.put("id", "RA" + (b.records("rate_applications").size() + 1));
                app.put("merchant_id", m.getString("merchant_id"));
                b.records("rate_applications").add(app);
            }
            String id = app.getString("id");
            app.putAll(form);
            app.put("id", id);
            app.put("merchant_id", m.getString("merchant_id"));
            app.put("approvalStatus", "W");
            app.put("opinion", "");
            return Backend.ok(null);
        });
    }

    /** A reply in the form the feedback and activity-list screens read. */
    private static JSONObject code(String code, String message) {
        JSONObject r = new JSONObject(new LinkedHashMap<String, Object>());
        r.put("code", code);
        r.put("message", message);
        return r;
    }

    /** The requesting merchant's feedback suggestionsId, or null. */
    private static JSONObject suggestion(Backend b, Map<String, String> p) {
        JSONObject m = b.merchant(p);
        JSONObject s = b.find("suggestions", "id", p.get("suggestionsId"));
        return m != null && s != null && m.getString("merchant_id").equals(s.getString("merchant_id")) ? s : null;
    }

    private static String riskStatus(Backend b, String merchantId) {
        JSONObject state = b.find("risk_states", "merchant_id", merchantId);
        if (state == null || !"1".equals(state.getString("limited"))) {
            return "UN_NEED";
        }
        List<JSONObject> appeals = where(b.records("risk_appeals"), "merchant_id", merchantId);
        return appeals.isEmpty() ? "NONE" : appeals.get(appeals.size() - 1).getString("status");
    }

    private static JSONObject join(Backend b, JSONObject m, JSONObject a) {
        for (JSONObject j : where(b.records("activity_joins"), "merchant_id", m.getString("merchant_id"))) {
            if (j.getString("activity_id").equals(a.getString("ids"))) {
                return j;
            }
        }
        return null;
    }

    private static JSONObject apply(Backend b, JSONObject m, String activityId) {
        for (JSONObject a : where(b.records("activity_applies"), "merchant_id", m.getString("merchant_id"))) {
            if (a.getString("activity_id").equals(activityId)) {
                return a;
            }
        }
        return null;
    }

    /** The records whose field equals value (all when field is null). */
    private static List<JSONObject> where(JSONArray records, String field, String value) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : records) {
            JSONObject r = (JSONObject) o;
            if (field == null || (value != null && value.equals(r.getString(field)))) {
                list.add(r);
            }
        }
        return list;
    }

    /** One page of list, by pageNumber (from 1) and pageSize (default 20). */
    private static List<JSONObject> page(List<JSONObject> list, Map<String, String> p) {
        int number = parse(p.get("pageNumber"), 1);
        int size = parse(p.get("pageSize"), 20);
        int from = Math.max(0, (number - 1) * size);
        return from >= list.size() ? new ArrayList<JSONObject>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static int parse(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }
}
