/*
 * Stand-in backend: the endpoints of ordering (goods, templates, tables, hot-sale deals).
 * Records (ordering.json): dish_types, dishes (dishes_status "0" on sale, "1" off sale), templates,
 * template_types, template_dishes, table_batches (is_download "1" until its codes are saved),
 * tables, explosions and their explosion_items.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class OrderingRoutes {

    private static final AtomicInteger NEXT = new AtomicInteger(1000);

    private OrderingRoutes() {
    }

    static void register(final Backend b) {
        b.seed("ordering.json");

        // ---- goods ----
        b.route("/esb/dishes/list", p -> {
            String mid = merchantId(b, p);
            if (mid == null) {
                return Backend.fail("商户不存在");
            }
            String name = p.get("dishes_name");
            JSONArray menus = new JSONArray();
            for (JSONObject type : mine(b, "dish_types", "merchant_id", mid)) {
                JSONArray dishes = new JSONArray();
                for (JSONObject d : mine(b, "dishes", "merchantId", mid)) {
                    if (type.getString("ids").equals(d.getString("dishes_type"))
                            && (name == null || name.isEmpty() || d.getString("dishes_name").contains(name))) {
                        dishes.add(dish(b, d));
                    }
                }
                if (!dishes.isEmpty()) {
                    JSONObject menu = new JSONObject();
                    menu.put("typeName", type.getString("type_name"));
                    menu.put("dishes", dishes);
                    menus.add(menu);
                }
            }
            JSONObject r = Backend.ok(null);
            r.put("menuInfo", menus);
            return r;
        });
        b.route("/esb/dishes/detail", p -> {
            JSONObject d = ownDish(b, p, p.get("dishes_id"));
            if (d == null) {
                return Backend.fail("商品不存在");
            }
            JSONObject r = Backend.ok(null);
            r.put("dishesInfo", dish(b, d));
            return r;
        });
        b.route("/esb/dishes/delete", p -> {
            List<JSONObject> found = new ArrayList<>();
            for (Object id : JSON.parseArray(p.get("dishes_ids"))) {
                JSONObject d = ownDish(b, p, String.valueOf(id));
                if (d == null) {
                    return Backend.fail("商品不存在");
                }
                found.add(d);
            }
            b.records("dishes").removeAll(found);
            return Backend.ok(null);
        });
        b.route("/esb/dishes/shelves", p -> {
            JSONArray items = JSON.parseArray(p.get("data"));
            for (Object o : items) {
                JSONObject item = (JSONObject) o;
                String status = item.getString("dishes_status");
                if (ownDish(b, p, item.getString("id")) == null || !("0".equals(status) || "1".equals(status))) {
                    return Backend.fail("商品不存在");
                }
            }
            for (Object o : items) {
                JSONObject item = (JSONObject) o;
                ownDish(b, p, item.getString("id")).put("dishes_status", item.getString("dishes_status"));
            }
            return Backend.ok(null);
        });
        b.route("/esb/dishes/shelveAll", p -> {
            String mid = merchantId(b, p);
            if (mid == null) {
                return Backend.fail("商户不存在");
            }
            for (JSONObject d : mine(b, "dishes", "merchantId", mid)) {
                d.put("dishes_status", "0");
            }
            return Backend.ok(null);
        });
        b.route("/esb/dishes/save", p -> {
            String mid = merchantId(b, p);
            JSONObject in = JSON.parseObject(p.get("data"));
            if (mid == null || in == null) {
                return Backend.fail("商户不存在");
            }
            JSONObject type = b.find("dish_types", "ids", in.getString("dishes_type"));
            if (type == null || !mid.equals(type.getString("merchant_id"))) {
                return Backend.fail("商品分类不存在");
            }
            if (empty(in.getString("dishes_name")) || empty(in.getString("sale_price"))) {
                return Backend.fail("商品名称和售价不能为空");
            }
            JSONObject d;
            if (empty(in.getString("ids"))) {
                d = new JSONObject();
                d.put("ids", "D" + NEXT.incrementAndGet());
                d.put("merchantId", mid);
                b.records("dishes").add(d);
            } else {
                d = ownDish(b, p, in.getString("ids"));
                if (d == null) {
                    return Backend.fail("商品不存在");
                }
            }
            for (String k : new String[]{"dishes_name", "sale_price", "price", "dishes_desc", "dishes_img", "dishes_type", "dishes_status", "propertytypes"}) {
                d.put(k, in.get(k));
            }
            return Backend.ok(null);
        });
        b.route("/esb/dishes/typeList", p -> {
            String mid = merchantId(b, p);
            if (mid == null) {
                return Backend.fail("商户不存在");
            }
            JSONObject r = Backend.ok(null);
            r.put("typeList", types(mine(b, "dish_types", "merchant_id", mid)));
            return r;
        });

        // ---- templates ----
        b.route("/esb/template/list", p -> {
            JSONObject r = Backend.ok(null);
            r.put("templateList", mine(b, "templates", "city", p.get("city")));
            return r;
        });
        b.route("/esb/template/typeList", p -> {
            if (b.find("templates", "ids", p.get("template_id")) == null) {
                return Backend.fail("模板不存在");
            }
            JSONObject r = Backend.ok(null);
            r.put("templateTypeList", types(mine(b, "template_types", "template_id", p.get("template_id"))));
            return r;
        });
        b.route("/esb/template/dishes", p -> {
            List<JSONObject> types = templateTypes(b, p);
            if (types == null) {
                return Backend.fail("模板分类不存在");
            }
            JSONArray menus = new JSONArray();
            for (JSONObject type : types) {
                JSONArray dishes = new JSONArray();
                for (JSONObject d : mine(b, "template_dishes", "type_id", type.getString("ids"))) {
                    JSONObject copy = (JSONObject) d.clone();
                    copy.put("type_name", type.getString("type_name"));
                    copy.put("dishes_status", "1");
                    dishes.add(copy);
                }
                JSONObject menu = new JSONObject();
                menu.put("typeName", type.getString("type_name"));
                menu.put("dishes", dishes);
                menus.add(menu);
            }
            JSONObject r = Backend.ok(null);
            r.put("menuInfo", menus);
            return r;
        });
        // the template's types join the merchant's classes (by name) with their goods, off sale
        b.route("/esb/template/use", p -> {
            String mid = merchantId(b, p);
            List<JSONObject> types = templateTypes(b, p);
            if (mid == null) {
                return Backend.fail("商户不存在");
            }
            if (types == null) {
                return Backend.fail("模板分类不存在");
            }
            for (JSONObject type : types) {
                JSONObject own = null;
                for (JSONObject t : mine(b, "dish_types", "merchant_id", mid)) {
                    if (t.getString("type_name").equals(type.getString("type_name"))) {
                        own = t;
                    }
                }
                if (own == null) {
                    own = new JSONObject();
                    own.put("ids", "T" + NEXT.incrementAndGet());
                    own.put("merchant_id", mid);
                    own.put("type_name", type.getString("type_name"));
                    b.records("dish_types").add(own);
                }
                for (JSONObject td : mine(b, "template_dishes", "type_id", type.getString("ids"))) {
                    JSONObject d = new JSONObject();
                    d.put("ids", "D" + NEXT.incrementAndGet());
                    d.put("merchantId", mid);
                    d.put("dishes_type", own.getString("ids"));
                    d.put("dishes_status", "1");
                    for (String k : new String[]{"dishes_name", "sale_price", "price", "dishes_desc", "dishes_img"}) {
                        d.put(k, td.get(k));
                    }
                    b.records("dishes").add(d);
                }
            }
            return Backend.ok(null);
        });

        // ---- tables and their QR codes ----
        b.route("/esb/table/add", p -> {
            String mid = merchantId(b, p);
            JSONObject in = JSON.parseObject(p.get("data"));
            if (mid == null || in == null) {
                return Backend.fail("商户不存在");
            }
            int count;
            try {
                count = Integer.parseInt(in.getString("count"));
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (count < 1 || count > 20) {
                return Backend.fail("桌台数量须在1到20之间");
            }
            String prefix = in.getString("prefix");
            if (empty(prefix)) {
                return Backend.fail("桌台名称不能为空");
            }
            JSONObject batch = new JSONObject();
            batch.put("ids", "B" + NEXT.incrementAndGet());
            batch.put("merchant_id", mid);
            batch.put("prefix", prefix);
            batch.put("count", String.valueOf(count));
            batch.put("is_download", "1");
            batch.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            b.records("table_batches").add(batch);
            for (int i = 1; i <= count; i++) {
                JSONObject t = new JSONObject();
                t.put("ids", "TB" + NEXT.incrementAndGet());
                t.put("batch_id", batch.getString("ids"));
                t.put("name", prefix + i);
                t.put("url", "https://www.shop-service.example/DishesAPI/dishes/app/index.html?merchantId=" + mid
                        + "&tableId=" + t.getString("ids"));
                b.records("tables").add(t);
            }
            return Backend.ok(null);
        });
        b.route("/esb/table/batchList", p -> {
            String mid = merchantId(b, p);
            if (mid == null) {
                return Backend.fail("商户不存在");
            }
            List<JSONObject> batches = mine(b, "table_batches", "merchant_id", mid);
            java.util.Collections.reverse(batches);
            JSONObject r = Backend.ok(null);
            r.put("batchList", page(batches, p));
            return r;
        });
        b.route("/esb/table/detail", p -> {
            if (ownBatch(b, p) == null) {
                return Backend.fail("桌台批次不存在");
            }
            JSONObject r = Backend.ok(null);
            r.put("tableList", page(mine(b, "tables", "batch_id", p.get("batch_id")), p));
            return r;
        });
        b.route("/esb/table/downloaded", p -> {
            JSONObject batch = ownBatch(b, p);
            if (batch == null) {
                return Backend.fail("桌台批次不存在");
            }
            batch.put("is_download", "0");
            return Backend.ok(null);
        });

        // ---- hot-sale deals ----
        b.route("/esb/explosion/list", p -> {
            String mid = merchantId(b, p);
            if (mid == null) {
                return Backend.fail("商户不存在");
            }
            List<JSONObject> all = mine(b, "explosions", "merchant_ids", mid);
            int size = Math.max(1, intOf(p.get("page_size"), 10));
            JSONObject r = Backend.ok(null);
            r.put("expLis", page(all, p));
            r.put("totalPage", String.valueOf((all.size() + size - 1) / size));
            r.put("isShow", "1");
            return r;
        });
        b.route("/esb/explosion/detail", p -> {
            JSONObject e = ownExplosion(b, p);
            if (e == null) {
                return Backend.fail("爆款不存在");
            }
            JSONObject r = Backend.ok(null);
            r.put("explosion", e);
            r.put("explosionmnList", mine(b, "explosion_items", "explosion_id", e.getString("ids")));
            return r;
        });
        b.route("/esb/explosion/add", p -> {
            String mid = merchantId(b, p);
            if (mid == null) {
                return Backend.fail("商户不存在");
            }
            JSONObject e = new JSONObject();
            e.put("ids", "E" + NEXT.incrementAndGet());
            e.put("merchant_ids", mid);
            e.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            String error = fillExplosion(b, e, p);
            if (error != null) {
                return Backend.fail(error);
            }
            b.records("explosions").add(e);
            return Backend.ok(null);
        });
        b.route("/esb/explosion/update", p -> {
            JSONObject e = ownExplosion(b, p);
            if (e == null) {
                return Backend.fail("爆款不存在");
            }
            String error = fillExplosion(b, e, p);
            return error == null ? Backend.ok(null) : Backend.fail(error);
        });
        b.route("/esb/explosion/delete", p -> {
            JSONObject e = ownExplosion(b, p);
            if (e == null) {
                return Backend.fail("爆款不存在");
            }
            b.records("explosions").remove(e);
            b.records("explosion_items").removeAll(mine(b, "explosion_items", "explosion_id", e.getString("ids")));
            return Backend.ok(null);
        });
    }

    private static String merchantId(Backend b, Map<String, String> p) {
        JSONObject m = b.merchant(p);
        return m == null ? null : m.getString("merchant_id");
    }

    /** The records of kind whose field equals value, in stored order. */
    private static List<JSONObject> mine(Backend b, String kind, String field, String value) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : b.records(kind)) {
            JSONObject r = (JSONObject) o;
            if (value != null && value.equals(r.getString(field))) {
                list.add(r);
            }
        }
        return list;
    }

    /** One page of list: page_num from 1, page_size (default 20). */
    private static List<JSONObject> page(List<JSONObject> list, Map<String, String> p) {
        int size = Math.max(1, intOf(p.get("page_size"), 20));
        int from = (Math.max(1, intOf(p.get("page_num"), 1)) - 1) * size;
        return from >= list.size() ? new ArrayList<JSONObject>() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static int intOf(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JSONObject ownDish(Backend b, Map<String, String> p, String id) {
        JSONObject d = b.find("dishes", "ids", id);
        String mid = merchantId(b, p);
        return d != null && mid != null && mid.equals(d.getString("merchantId")) ? d : null;
    }

    /** A dish as the app reads it: with its class name. */
    private static JSONObject dish(Backend b, JSONObject d) {
        JSONObject copy = (JSONObject) d.clone();
        JSONObject type = b.find("dish_types", "ids", d.getString("dishes_type"));
        copy.put("type_name", type == null ? "" : type.getString("type_name"));
        if (copy.get("propertytypes") == null) {
            copy.put("propertytypes", new JSONArray());
        }
        return copy;
    }

    private static JSONArray types(List<JSONObject> types) {
        JSONArray list = new JSONArray();
        for (JSONObject t : types) {
            JSONObject o = new JSONObject();
            o.put("ids", t.getString("ids"));
            o.put("type_name", t.getString("type_name"));
            list.add(o);
        }
        return list;
    }

    /** The template's types named by type_ids (a JSON array), in that order; null if one isn't there. */
    private static List<JSONObject> templateTypes(Backend b, Map<String, String> p) {
        JSONArray ids = p.get("type_ids") == null ? null : JSON.parseArray(p.get("type_ids"));
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        List<JSONObject> types = new ArrayList<>();
        for (Object id : ids) {
            JSONObject t = b.find("template_types", "ids", String.valueOf(id));
            if (t == null || !t.getString("template_id").equals(p.get("template_id"))) {
                return null;
            }
            types.add(t);
        }
        return types;
    }

    private static JSONObject ownBatch(Backend b, Map<String, String> p) {
        JSONObject batch = b.find("table_batches", "ids", p.get("batch_id"));
        String mid = merchantId(b, p);
        return batch != null && mid != null && mid.equals(batch.getString("merchant_id")) ? batch : null;
    }

    private static JSONObject ownExplosion(Backend b, Map<String, String> p) {
        JSONObject e = b.find("explosions", "ids", p.get("explosion_id"));
        String mid = merchantId(b, p);
        return e != null && mid != null && mid.equals(e.getString("merchant_ids")) ? e : null;
    }

    /** Sets a deal's fields and package lines from the request; the reason when they don't hold. */
    private static String fillExplosion(Backend b, JSONObject e, Map<String, String> p) {
        JSONArray items = p.get("explosionmn_list") == null ? null : JSON.parseArray(p.get("explosionmn_list"));
        if (empty(p.get("name")) || items == null || items.isEmpty()) {
            return "爆款名称和套餐内容不能为空";
        }
        if (empty(p.get("url"))) {
            return "爆款图片不能为空";
        }
        double amt;
        double favorable;
        try {
            amt = Double.parseDouble(p.get("amt"));
            favorable = Double.parseDouble(p.get("favorable_amt"));
        } catch (NumberFormatException | NullPointerException ex) {
            return "价格有误";
        }
        if (favorable > amt) {
            return "口袋特惠价格不能高于门市价";
        }
        for (String k : new String[]{"name", "contents", "amt", "favorable_amt", "other_contents", "notice", "url"}) {
            e.put(k, p.get(k));
        }
        b.records("explosion_items").removeAll(mine(b, "explosion_items", "explosion_id", e.getString("ids")));
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            item.put("explosion_id", e.getString("ids"));
            b.records("explosion_items").add(item);
        }
        return null;
    }
}
