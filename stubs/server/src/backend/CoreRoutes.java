/*
 * Stand-in backend: the endpoints of the app core (NetApi's first methods).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

final class CoreRoutes {

    private CoreRoutes() {
    }

    static void register(final Backend b) {
        // the newest release of the client type asked for (UpdateUtil compares its version_code)
        b.route("/esb/appVersion", p -> {
            JSONObject newest = null;
            for (Object o : b.records("app_versions")) {
                JSONObject v = (JSONObject) o;
                if (v.getString("client_type").equals(p.get("client_type"))
                        && (newest == null || v.getIntValue("version_code") > newest.getIntValue("version_code"))) {
                    newest = v;
                }
            }
            return newest == null ? Backend.fail("没有版本信息") : Backend.ok(newest);
        });
        b.route("/esb/merchant/updatePwd", p -> {
            JSONObject m = b.merchant(p);
            if (m == null) {
                return Backend.fail("商户不存在");
            }
            String old = Backend.password(p.get("old_pwd"));
            String pwd = Backend.password(p.get("new_pwd"));
            if (old == null || !old.equals(m.getString("password"))) {
                return Backend.fail("原密码错误");
            }
            if (pwd == null || pwd.isEmpty()) {
                return Backend.fail("新密码不能为空");
            }
            m.put("password", pwd);
            return Backend.ok(null);
        });
    }
}
