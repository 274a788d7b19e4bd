/*
 * Stand-in backend: the endpoints of loans (loan products, applications and their progress, the
 * contract), and the SMS codes, image uploads and payment settings they rest on.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class LoanRoutes {

    /** Request keys that are not fields of a loan record. */
    private static final List<String> NOT_FIELDS = Arrays.asList("merchant_id", "ids", "token", "loanRecordId", "sms_code", "cfcaUserId", "flow");
    private static final Random RANDOM = new Random();

    private LoanRoutes() {
    }

    static void register(final Backend b) {
        b.seed("loans.json");

        // a code sent by SMS: kept per phone and purpose until the next one replaces it
        b.route("/esb/sms/getCode", p -> {
            String phone = p.get("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return Backend.fail("手机号码格式不正确");
            }
            JSONObject sms = null;
            for (Object o : b.records("sms_codes")) {
                JSONObject s = (JSONObject) o;
                if (phone.equals(s.getString("phone")) && String.valueOf(p.get("type")).equals(s.getString("type"))) {
                    sms = s;
                }
            }
            if (sms == null) {
                sms = new JSONObject();
                sms.put("phone", phone);
                sms.put("type", String.valueOf(p.get("type")));
                b.records("sms_codes").add(sms);
            }
            sms.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            return Backend.reply("00", "验证码已发送");
        });
        b.route("/esb/merchant/getPayment", p -> {
            JSONObject m = b.find("merchants", "login_account", p.get("login_account"));
            JSONObject settings = m == null ? null : b.find("merchant_payments", "merchant_id", m.getString("merchant_id"));
            if (settings == null) {
                return Backend.fail("账号不存在");
            }
            JSONObject r = Backend.ok(null);
            r.putAll(settings);
            r.remove("merchant_id");
            r.put("uploadInterfaceUrl", "/esb/upload/image");
            return r;
        });
        // the file part "file" is kept and served at the login's picture_download_domain + path; the stored path is what later requests name
        b.route("/esb/upload/image", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            if (p.get("file") == null || "0".equals(p.get("file.size"))) {
                return Backend.fail("图片为空");
            }
            JSONObject image = new JSONObject();
            image.put("path", "upload/" + m.getString("ids") + "/" + (b.records("images").size() + 1) + "_" + p.get("file"));
            image.put("size", p.get("file.size"));
            b.records("images").add(image);
            b.keep("/" + image.getString("path"), p, "file");
            JSONObject r = Backend.reply("00", "上传成功");
            r.put("path", image.getString("path"));
            return r;
        });

        b.route("/esb/loan/list", p -> {
            List<JSONObject> products = new ArrayList<>();
            for (Object o : b.records("loan_products")) {
                JSONObject product = (JSONObject) o;
                if (product.getIntValue("status") == 1) {
                    products.add(product);
                }
            }
            products.sort((x, y) -> x.getIntValue("sort") - y.getIntValue("sort"));
            JSONObject r = Backend.ok(null);
            page(r, "mcList", products, p);
            return r;
        });
        b.route("/esb/loan/info", p -> {
            JSONObject product = b.find("loan_products", "ids", p.get("loanids"));
            if (product == null) {
                return Backend.fail("贷款产品不存在");
            }
            JSONObject r = Backend.ok(null);
            r.put("loanInfo", product);
            r.put("rulesList", rules(b, product));
            return r;
        });
        // whether the merchant may apply for a product: not while an application of it is open
        b.route("/esb/loan/isCanLoan", p -> {
            JSONObject m = b.merchant(p);
            JSONObject product = b.find("loan_products", "ids", p.get("loanids"));
            if (m == null || product == null || product.getIntValue("status") != 1) {
                return Backend.fail("贷款产品不存在");
            }
            JSONObject r = Backend.ok(null);
            JSONObject open = openRecord(b, m, product.getString("ids"));
            if (open != null) {
                r.put("loan_status", 1);
                r.put("result_desc", "您已有一笔该产品的贷款申请在处理中");
                r.put("recordids", open.getString("ids"));
            } else {
                r.put("loan_status", 0);
                r.put("result_desc", "可以申请");
                r.put("recordids", "");
                List<JSONObject> mine = records(b, m);
                if (!mine.isEmpty()) {
                    r.put("userLoanInfo", mine.get(0));
                }
            }
            return r;
        });
        // the one-page application: the applicant, the loan chosen from the product's options, three photos
        b.route("/esb/loan/commit", p -> {
            JSONObject m = b.merchant(p);
            JSONObject product = b.find("loan_products", "ids", p.get("loanids"));
            if (m == null || product == null || product.getIntValue("status") != 1) {
                return Backend.fail("贷款产品不存在");
            }
            if (!codeMatches(b, p.get("phone"), "B03", p.get("sms_code"))) {
                return Backend.fail("验证码错误");
            }
            if (!options(product.getString("max_loan_amt")).contains(p.get("loan_amt"))
                    || !options(product.getString("max_limit_time")).contains(p.get("limit_time"))) {
                return Backend.fail("借款金额或期限不在可选范围内");
            }
            for (String photo : new String[]{"id_card_face_name", "id_card_opposite_name", "buss_license_photo_name"}) {
                if (b.find("images", "path", p.get(photo)) == null) {
                    return Backend.fail("请先上传照片");
                }
            }
            if (openRecord(b, m, product.getString("ids")) != null) {
                return Backend.fail("您已有一笔该产品的贷款申请在处理中");
            }
            JSONObject record = newRecord(b, m, product);
            copyFields(p, record);
            record.put("flow", 7);
            return Backend.reply("00", "提交成功");
        });
        // one step of the application wizard; flow names the step
        b.route("/esb/loan/apply", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            int flow = Integer.parseInt(p.get("flow") == null ? "0" : p.get("flow"));
            String recordId = p.get("loanRecordId");
            JSONObject record = recordId == null || recordId.isEmpty() ? null : record(b, m, recordId);
            if (flow == 1 && record == null) {
                JSONObject product = b.find("loan_products", "ids", p.get("loanids"));
                if (product == null || product.getIntValue("status") != 1) {
                    return Backend.fail("贷款产品不存在");
                }
                if (openRecord(b, m, product.getString("ids")) != null) {
                    return Backend.fail("您已有一笔该产品的贷款申请在处理中");
                }
                if (!codeMatches(b, p.get("phone"), "B03", p.get("sms_code"))) {
                    return Backend.fail("验证码错误");
                }
                record = newRecord(b, m, product);
                record.put("can_loan_amt", product.getString("credit_amt"));
            } else if (record == null) {
                return Backend.fail("贷款记录不存在");
            } else if (flow == 1 && !codeMatches(b, p.get("phone"), "B03", p.get("sms_code"))) {
                return Backend.fail("验证码错误");
            }
            int now = record.getIntValue("flow");
            boolean approved = now == 8 && !"1".equals(record.getString("review_result"));
            if (flow == 9) {
                // signing the contract: only once approved, with the code sent for it
                if (!approved) {
                    return Backend.fail("当前状态不能签署合同");
                }
                if (p.get("sms_code") == null || !p.get("sms_code").equals(record.getString("contract_code"))
                        || !String.valueOf(p.get("cfcaUserId")).equals(record.getString("cfcaUserId"))) {
                    return Backend.fail("验证码错误");
                }
                record.remove("contract_code");
                record.put("flow", 11);
                return Backend.reply("00", "签署成功");
            }
            if (!editable(now)) {
                return Backend.fail("当前状态不能修改申请");
            }
            if (flow == 99) {
                record.put("flow", 99);
                return Backend.reply("00", "取消成功");
            }
            copyFields(p, record);
            record.put("flow", flow);
            if (flow == 7) {
                record.put("review_result", "0");
            }
            JSONObject r = Backend.reply("00", "保存成功");
            r.put("loanRecordId", record.getString("ids"));
            r.put("can_loan_amt", record.getString("can_loan_amt"));
            return r;
        });
        // "0": no more papers; else the applicant's house papers are asked for, their product lending that much
        b.route("/esb/loan/checkIdCard", p -> {
            JSONObject m = b.merchant(p);
            String idCard = p.get("id_card");
            if (m == null || idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
                return Backend.fail("身份证号码格式不正确");
            }
            String next = "0";
            for (JSONObject record : records(b, m)) {
                JSONObject product = b.find("loan_products", "ids", record.getString("loanids"));
                if (idCard.equals(record.getString("id_card")) && editable(record.getIntValue("flow")) && product != null
                        && product.getString("house_doc_amt") != null
                        && amount(record.getString("can_loan_amt")) >= amount(product.getString("house_doc_amt"))) {
                    next = "1";
                }
            }
            JSONObject r = Backend.ok(null);
            r.put("nextFlow", next);
            return r;
        });
        b.route("/esb/loan/history", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            JSONObject r = Backend.ok(null);
            page(r, "recoedList", records(b, m), p);
            return r;
        });
        b.route("/esb/loan/historyDetail", p -> {
            JSONObject m = b.merchant(p);
            JSONObject record = m == null ? null : record(b, m, p.get("recordids"));
            if (record == null) {
                return Backend.fail("贷款记录不存在");
            }
            JSONObject r = Backend.ok(null);
            r.put("recordInfo", record);
            return r;
        });
        // the record's progress, with the lines of its application and of its review
        b.route("/esb/loan/historyShow", p -> {
            JSONObject m = b.merchant(p);
            JSONObject record = m == null ? null : record(b, m, p.get("recordids"));
            if (record == null) {
                return Backend.fail("贷款记录不存在");
            }
            JSONObject r = Backend.ok(null);
            r.putAll(record);
            r.put("resultCode", "00");
            JSONObject product = b.find("loan_products", "ids", record.getString("loanids"));
            if (product != null) {
                r.put("desc_url", product.getString("desc_url"));
                r.put("desc_photo_url", product.getString("desc_photo_url"));
            }
            r.put("applyInfoList", lines(record, "product_name", "贷款产品", "user_name", "姓名", "phone", "手机号码",
                    "loan_amt", "申请金额", "limit_time", "贷款期限", "loan_use", "借款用途"));
            String[] results = {"受理申请", "已拒绝", "受理申请", "已放款", "已拒绝", "贷款审批"};
            int result = record.getIntValue("review_result");
            JSONObject review = new JSONObject();
            review.put("review_text", result >= 0 && result < results.length ? results[result] : "");
            review.putAll(record);
            r.put("reviewInfoList", lines(review, "review_text", "审核结果", "review_loan_amt", "审批金额",
                    "review_time", "审核时间", "onsult_info", "审核意见"));
            return r;
        });
        // the code that signs an approved record's contract, sent to the record's phone
        b.route("/esb/loan/contractCode", p -> {
            JSONObject m = b.merchant(p);
            JSONObject record = m == null ? null : record(b, m, p.get("recordids"));
            if (record == null) {
                return Backend.fail("贷款记录不存在");
            }
            if (record.getIntValue("flow") != 8 || "1".equals(record.getString("review_result"))) {
                return Backend.fail("当前状态不能签署合同");
            }
            record.put("contract_code", String.format("%06d", RANDOM.nextInt(1000000)));
            record.put("cfcaUserId", "CFCA" + m.getString("ids") + record.getString("ids"));
            JSONObject r = Backend.reply("00", "验证码已发送");
            r.put("cfcaUserId", record.getString("cfcaUserId"));
            return r;
        });
    }

    /** Steps 1 to 7 and 23 to 25 are the applicant's; after them the lender decides. */
    private static boolean editable(int flow) {
        return flow >= 1 && flow <= 7 || flow >= 23 && flow <= 25;
    }

    static boolean codeMatches(Backend b, String phone, String type, String code) {
        for (Object o : b.records("sms_codes")) {
            JSONObject s = (JSONObject) o;
            if (s.getString("phone").equals(phone) && s.getString("type").equals(type)) {
                return s.getString("code").equals(code);
            }
        }
        return false;
    }

    /** The merchant's records, newest first. */
    private static List<JSONObject> records(Backend b, JSONObject m) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : b.records("loan_records")) {
            JSONObject r = (JSONObject) o;
            if (m.getString("merchant_id").equals(r.getString("merchant_id"))) {
                list.add(r);
            }
        }
        list.sort((x, y) -> y.getString("create_time").compareTo(x.getString("create_time")));
        return list;
    }

    private static JSONObject record(Backend b, JSONObject m, String ids) {
        for (JSONObject r : records(b, m)) {
            if (r.getString("ids").equals(ids)) {
                return r;
            }
        }
        return null;
    }

    /** An application of the product still being filled in or decided on. */
    private static JSONObject openRecord(Backend b, JSONObject m, String loanIds) {
        for (JSONObject r : records(b, m)) {
            if (loanIds.equals(r.getString("loanids")) && (editable(r.getIntValue("flow"))
                    || r.getIntValue("flow") == 8 && !"1".equals(r.getString("review_result")))) {
                return r;
            }
        }
        return null;
    }

    private static JSONObject newRecord(Backend b, JSONObject m, JSONObject product) {
        int next = 1;
        for (Object o : b.records("loan_records")) {
            next = Math.max(next, Integer.parseInt(((JSONObject) o).getString("ids")) + 1);
        }
        JSONObject record = new JSONObject();
        record.put("ids", String.valueOf(next));
        record.put("merchant_id", m.getString("merchant_id"));
        record.put("loanids", product.getString("ids"));
        record.put("product_name", product.getString("name"));
        record.put("contract_url", product.getString("contract_url"));
        record.put("description", product.getString("loan_description"));
        record.put("create_time", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        record.put("loan_req_no", "LR" + record.getString("create_time") + next);
        record.put("review_result", "0");
        record.put("flow", 1);
        b.records("loan_records").add(record);
        return record;
    }

    private static void copyFields(Map<String, String> p, JSONObject record) {
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!NOT_FIELDS.contains(e.getKey())) {
                record.put(e.getKey(), e.getValue());
            }
        }
    }

    private static JSONArray rules(Backend b, JSONObject product) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : b.records("loan_rules")) {
            JSONObject rule = (JSONObject) o;
            if (product.getString("ids").equals(rule.getString("loanids"))) {
                list.add(rule);
            }
        }
        list.sort((x, y) -> x.getIntValue("sort") - y.getIntValue("sort"));
        return new JSONArray(new ArrayList<Object>(list));
    }

    /** One page of list (pageNo from 1) under key, and the page count as text under totalPage. */
    private static void page(JSONObject r, String key, List<JSONObject> list, Map<String, String> p) {
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("pageSize", "10")));
        int no = Math.max(1, Integer.parseInt(p.getOrDefault("pageNo", "1")));
        int from = Math.min(list.size(), (no - 1) * size);
        r.put(key, new JSONArray(new ArrayList<Object>(list.subList(from, Math.min(list.size(), from + size)))));
        r.put("totalPage", String.valueOf((list.size() + size - 1) / size));
    }

    /** The {text_name, text_value} lines of the fields a record has, in the order given. */
    private static JSONArray lines(JSONObject source, String... namesAndLabels) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < namesAndLabels.length; i += 2) {
            String value = source.getString(namesAndLabels[i]);
            if (value != null && !value.isEmpty()) {
                JSONObject line = new JSONObject();
                line.put("text_name", namesAndLabels[i + 1]);
                line.put("text_value", value);
                list.add(line);
            }
        }
        return list;
    }

    private static List<String> options(String list) {
        return list == null ? new ArrayList<>() : Arrays.asList(list.split(","));
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (Exception e) {
            return 0;
        }
    }
}
