// Stands for the app's back-end: one short handler per ApiInterface route, over the Store.
package com.yh.sc_peddler.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.yh.sc_peddler.server.StubServer.arr;
import static com.yh.sc_peddler.server.StubServer.fail;
import static com.yh.sc_peddler.server.StubServer.fail2;
import static com.yh.sc_peddler.server.StubServer.obj;
import static com.yh.sc_peddler.server.StubServer.ok;
import static com.yh.sc_peddler.server.StubServer.ok2;
import static com.yh.sc_peddler.server.StubServer.page;

/**
 * Route name (= ApiInterface method name) -> handler. Records carry the field names of the beans
 * the app reads; "userId" (owner) and similar extra fields only serve the filters.
 */
final class Routes {

    /** doorPrdList's state codes -> the door's orderStatus. */
    private static final Map<String, String> DOOR_STATES = new LinkedHashMap<>();

    static {
        DOOR_STATES.put("DSC", "PRE_NEW");
        DOOR_STATES.put("ZJG", "NEW");
        DOOR_STATES.put("YRK", "IN_WAREHOUSE");
        DOOR_STATES.put("YCK", "OUT_WAREHOUSE");
        DOOR_STATES.put("CANCELLED", "CANCELLED");
    }

    private Routes() {
    }

    static void register(final StubServer sv) {
        final Store st = sv.store();

        // ---- sign in, account ----
        // msg = the next splash image's URL; null when none is set (the app keeps its own).
        sv.on("appSpalshImg", r -> ok(str(st.config(), "splashImg").isEmpty() ? null : str(st.config(), "splashImg"), null));
        sv.on("login", r -> {
            JsonObject u = st.first("users", "username", key(str(r.body(), "username")));
            if (u == null || !str(u, "password").equals(str(r.body(), "password"))) {
                return fail("用户名或密码错误");
            }
            JsonObject data = publicUser(u);
            data.addProperty("token", r.login(u));
            st.insert("logins", obj("userId", u.get("id"), "login_time", now()));
            return ok("登录成功", data);
        });
        sv.on("loginFy", r -> {
            JsonObject u = st.first("users", "username", key(str(r.body(), "username")));
            if (u == null || !str(u, "password").equals(str(r.body(), "password"))) {
                return obj("data", obj("accessToken", ""), "msg", "用户名或密码错误");
            }
            return obj("data", obj("accessToken", r.login(u)));
        });
        sv.on("setGesturePwd", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return fail("请先登录");
            }
            u.add("gestureBeans", new JsonParser().parse(r.s("json")));
            return ok("手势密码已设置", null);
        });
        sv.on("changePWD", r -> {
            JsonObject u = st.byId("users", r.l("userid"));
            if (u == null || r.s("password").isEmpty()) {
                return fail("修改失败");
            }
            u.addProperty("password", r.s("password"));
            return ok("修改成功", null);
        });
        sv.on("checkAccountExit", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : st.where("users", "telephone", key(r.s("phone")))) {
                l.add(obj("id", u.get("id"), "username", u.get("username")));
            }
            return l.isEmpty() ? fail("该手机号未绑定账号") : ok(arr(l));
        });
        sv.on("checkAccountvalidate", r -> {
            JsonObject u = st.byId("users", r.l("userid"));
            return u != null && str(u, "password").equals(r.s("password")) ? ok(null) : fail("密码错误");
        });
        sv.on("bindPhone", r -> {
            JsonObject u = st.byId("users", r.l("userid"));
            if (u == null || r.s("phone").isEmpty()) {
                return fail("绑定失败");
            }
            u.addProperty("telephone", r.s("phone"));
            return ok("绑定成功", r.s("phone"));
        });
        sv.on("userInfo", r -> r.user() == null ? null : publicUser(r.user()));
        sv.on("updateHead", r -> {
            JsonObject u = r.user();
            String name = !r.s("path").isEmpty() ? r.s("path") : r.s("file");
            if (u == null || name.isEmpty()) {
                return fail("上传失败");
            }
            u.addProperty("userHead", name);
            return ok("上传成功", publicUser(u));
        });
        sv.on("updateRegistrationId", r -> {
            JsonObject u = st.byId("users", r.l("userId"));
            if (u == null) {
                return fail("无此用户");
            }
            u.addProperty("registrationId", r.s("registrationId"));
            return ok(null);
        });
        sv.on("upDateApp", r -> st.config().get("update"));
        sv.on("getFinereport", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject rep : st.where("reports", "userType", type(st.byId("users", r.l("userId"))))) {
                a.add(obj("img", rep.get("img"), "name", rep.get("name"),
                        "url", sv.rootUrl() + "webroot/decision/view/report?viewlet=" + enc(str(rep, "id")) + "&op=h5"));
            }
            return a;
        });
        sv.on("view", r -> reportPage(st, sv.tokens.get(r.s("token")), r.s("viewlet")));

        // ---- first page ----
        sv.on("isCheckedIn", r -> st.first("checkIns", "userId", r.l("userId"), "date", today()) != null
                ? ok("今日已签到", null) : fail("今日未签到"));
        sv.on("checkInAndGetPoint", r -> {
            JsonObject u = st.byId("users", r.l("userId"));
            if (u == null) {
                return fail("无此用户");
            }
            if (st.first("checkIns", "userId", r.l("userId"), "date", today()) != null) {
                return fail("今日已签到");
            }
            int add = st.config().has("checkInPoint") ? st.config().get("checkInPoint").getAsInt() : 1;
            st.insert("checkIns", obj("userId", r.l("userId"), "date", today()));
            u.addProperty("point", u.get("point").getAsDouble() + add);
            bpRecord(st, u, "CHECK_IN", add, "签到");
            return ok("签到成功，积分+" + add, null);
        });
        sv.on("systemNotice", r -> {
            List<JsonObject> l = st.all("notices");
            return l.isEmpty() ? obj("id", 0, "content", "") : l.get(l.size() - 1);
        });
        sv.on("updateReadState", r -> {
            JsonObject u = r.user();
            if (u == null) {
                return fail("请先登录");
            }
            u.addProperty("readState", true);
            return ok(null);
        });
        sv.on("getTop3Message", r -> page(st.all("messages"), 1, 3));
        sv.on("getRecommendList", r -> arr(owned(st, r, st.where("groups", "parentId", r.l("id")))));
        sv.on("getFirstPage", r -> arr(st.all("firstPage")));
        sv.on("getPartList", r -> arr(st.where("parts", "type", r.s("type"))));
        sv.on("getPartInfo", r -> partTree(st));
        sv.on("templateInfo", r -> {
            JsonObject t = st.first("templateDetails", "peddler_template_code", key(r.s("code")));
            return t != null ? t : st.first("templateDetails", "id", r.l("id"));
        });
        sv.on("getProductionParameter", r -> arr(st.where("qualities", "peddler_template_code", str(r.body(), "peddler_template_code"))));
        sv.on("getDistributorSaleInfo", r -> st.first("saleInfos", "userId", r.l("userId")));
        // ownerId: whose ranking; distributor_id: the ranked distributor (a row opens its sales)
        sv.on("getLowerDistributorRank", r -> arr(st.where("ranks", "ownerId", r.l("userId"))));
        sv.on("getSalePolicy", r -> ok2(arr(st.where("salePolicyTasks", "userId", r.l("userId")))));
        sv.on("getSaleManagerPrice", r -> {
            JsonObject o = ok2(arr(st.where("smPrices", "userId", r.l("userId"))));
            // tempData: the sales manager's door task of the month ("当月任务：N樘"; 0 hides it)
            JsonObject u = st.byId("users", r.l("userId"));
            o.addProperty("tempData", u != null && u.has("monthTask") ? u.get("monthTask").getAsLong() : 0L);
            return o;
        });
        sv.on("updateDiscountAmount", r -> {
            JsonObject info = st.first("saleInfos", "userId", r.l("userId"));
            if (info == null) {
                return fail2("无销售信息");
            }
            int done = 0;
            for (JsonElement e : info.getAsJsonArray("saleInfo")) {
                JsonObject si = e.getAsJsonObject();
                if (si.get("assistRuleId").getAsLong() == r.l("assistRuleId")) {
                    si.addProperty("status", 1);
                }
                done += si.get("status").getAsInt() == 1 ? 1 : 0;
            }
            return ok2(arr(listOf(obj("discountCount", done))));
        });
        sv.on("getPolicyTaskBySaleId", r -> {
            JsonObject t = st.first("policyTasks", "salePolicyId", r.l("salePolicyId"));
            return t == null ? fail2("无任务") : ok2(t.get("data"));
        });
        sv.on("getTaskContent", r -> {
            JsonObject o = ok(arr(st.where("taskContents", "policyTaskId", r.l("policyTaskId"), "userId", r.l("userId"))));
            return o;
        });
        sv.on("getTeamInfo", r -> ok2(arr(st.where("teamTasks", "teamId", r.l("teamId")))));
        sv.on("getDiscountPrice", r -> ok2(arr(st.where("discountPrices", "userId", r.l("userId")))));
        sv.on("getAllSalePolicy", r -> ok2(arr(st.all("salePolicies"))));
        sv.on("getDistributorPolicyTrophy", r -> ok2(arr(st.where("trophies", "userId", r.l("userId")))));
        sv.on("updateSalePrice", r -> {
            JsonObject t = st.first("trophies", "userId", r.l("userId"), "id", r.l("trophyId"));
            if (t == null) {
                return fail2("无此奖项");
            }
            JsonObject p = st.byId("salePolicies", r.l("salePolicyId"));
            if (p == null || t.get("total_count").getAsInt() <= 0) {
                return fail2(p == null ? "无此政策" : "当前优惠数量为0");
            }
            // one trophy is used up; its discount (per m2) is added to the series
            t.addProperty("salePolicyId", r.l("salePolicyId"));
            t.addProperty("total_count", t.get("total_count").getAsInt() - 1);
            p.addProperty("total_count", p.get("total_count").getAsDouble() + t.get("discountPrice").getAsDouble());
            return ok2(arr(st.where("trophies", "userId", r.l("userId"))));
        });
        sv.on("getPointTemplateList", r -> arr(owned(st, r, st.where("groups", "type", "1"))));
        sv.on("getPPTBPRecord", r -> arr(st.where("bpRecords", "distributor_id", r.s("userId"))));
        sv.on("getDiscountcCoupon", r -> arr(st.where("coupons", "type", r.s("type"), "userId", r.uid())));

        // ---- doors, templates, cart, orders ----
        sv.on("getPeddlerList", r -> {
            JsonObject b = r.body();
            if (r.json != null) {
                return arr(st.where("templates", "door_type", str(b, "doorType"), "group_id", num(b, "group_id")));
            }
            return arr(st.where("templates", "door_type", r.s("door_type"), "group_id", r.l("group_id"), "family_id", r.l("family_id")));
        });
        sv.on("getDoorElement", r -> arr(st.where("doorElements", "template_code", r.s("template_code"), "door_type", r.s("door_type"))));
        sv.on("getDoorElementByEvent", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : st.where("doorElements", "template_code", r.s("template_code"))) {
                if (!str(e, "code_type").equals(r.s("elementName"))) {
                    l.add(e);
                }
            }
            return arr(l);
        });
        sv.on("getPeddlerPrice", r -> {
            JsonObject b = r.body();
            JsonObject t = st.first("templates", "peddler_template_code", key(str(b, "peddler_template_code")));
            double price = t == null ? 0 : doorPrice(t, num(b, "width"), num(b, "hight"));
            return obj("id", t == null ? 0 : t.get("id"), "door_price", price, "peddler_template_code", str(b, "peddler_template_code"),
                    "vipPointPrice", t == null ? "0" : str(t, "vip_point_price"),
                    "doorElements", arr(st.where("doorElements", "template_code", str(b, "peddler_template_code"))));
        });
        sv.on("getDoorPrice", r -> {
            JsonObject b = r.body();
            JsonObject t = st.first("templates", "peddler_template_code", key(str(b, "peddler_template_code")));
            if (t == null) {
                return fail2("无此门型");
            }
            return ok2(obj("door_price", doorPrice(t, num(b, "width"), num(b, "hight")), "add_amount", t.get("add_amount")));
        });
        sv.on("saveCart", r -> {
            JsonObject b = r.body();
            JsonObject t = st.first("templates", "peddler_template_code", key(str(b, "peddler_template_code")));
            if (t == null) {
                // SearchDoorFragment(2) name the chosen template by its "id".
                t = st.byId("templates", num(b, "id"));
            }
            if (r.user() == null || t == null) {
                return fail(t == null ? "无此门型" : "请先登录");
            }
            double price = doorPrice(t, num(b, "width"), num(b, "hight"));
            JsonObject customer = st.byId("customers", num(b, "customerId"));
            st.insert("carts", obj("userId", r.uid(), "height", num(b, "hight"), "width", num(b, "width"), "thickness", num(b, "thickness"),
                    "peddlerTemplateCode", str(t, "peddler_template_code"), "doorType", str(t, "door_type"),
                    "count", Math.max(1, num(b, "count")), "open_direction", str(b, "openDirection"), "price", String.valueOf(price),
                    "img", t.get("img"), "templateStatus", "ON", "amount", price * Math.max(1, num(b, "count")),
                    "openDirectionDesc", str(b, "openDirection"), "customerName", customer == null ? "" : str(customer, "code_desc"),
                    "customerPhone", customer == null ? "" : str(customer, "code_value"), "add_amount", t.get("add_amount"),
                    "rebatePrice", t.get("rebatePrice"), "vipPointPrice", b.get("vipPointPrice")));
            return ok("已加入购物车", null);
        });
        sv.on("getPeddlerCartList", r -> arr(st.where("carts", "userId", r.uid() == 0 ? -1 : r.uid())));
        sv.on("deleteCart", r -> {
            for (String id : r.list("ids")) {
                st.remove("carts", Long.parseLong(id));
            }
            return ok("已删除", null);
        });
        sv.on("makeOrder", r -> {
            JsonObject order = declare(st, r, "carts", "DOOR");
            return order == null ? fail("没有选择购物车任何内容") : ok("报单成功", order);
        });
        sv.on("makeOrder2", r -> {
            JsonObject order = declare(st, r, "carts", "DOOR");
            if (order == null) {
                return obj("flag", false, "msg", "没有选择购物车任何内容");
            }
            return obj("flag", true, "msg", "报单成功", "data", "pay:" + str(order, "orderId"), "price", str(order, "money"));
        });
        sv.on("getApartmentInfoByDistrict", r -> arr(st.where("communities", "district", r.s("district"))));
        sv.on("choosenTypeList", r -> {
            // doorIds: the chosen waybills (wbds); their doors are counted by type. None: every priced type, count 0.
            Map<String, Integer> counts = new LinkedHashMap<>();
            List<String> ids = r.list("doorIds");
            if (ids.isEmpty()) {
                for (JsonObject p : st.all("installPrices")) {
                    counts.put(str(p, "name"), 0);
                }
            }
            for (String id : ids) {
                for (JsonObject d : st.where("installDoors", "wbdId", Long.parseLong(id))) {
                    counts.put(str(d, "doorType"), counts.containsKey(str(d, "doorType")) ? counts.get(str(d, "doorType")) + 1 : 1);
                }
            }
            JsonArray a = new JsonArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                a.add(obj("name", e.getKey(), "count", e.getValue()));
            }
            return a;
        });
        sv.on("doorPrdList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : st.where("doors", "orderStatus", DOOR_STATES.get(r.s("state")), "templateCode", r.s("templateCode"))) {
                String date = str(d, "createDate");
                if (str(d, "serialNo").contains(r.s("doorId")) && visible(st, r.user(), d)
                        && (r.s("startDate").isEmpty() || date.compareTo(r.s("startDate")) >= 0)
                        && (r.s("endDate").isEmpty() || date.substring(0, Math.min(10, date.length())).compareTo(r.s("endDate")) <= 0)) {
                    l.add(d);
                }
            }
            return page(l, r.i("page", 1), r.i("pageSize", 20));
        });
        sv.on("approveOrder", r -> {
            JsonObject d = st.byId("doors", r.l("id"));
            if (d == null || !"PRE_NEW".equals(str(d, "orderStatus"))) {
                return fail("该订单不能审核");
            }
            d.addProperty("orderStatus", r.s("state"));
            return ok("CANCELLED".equals(r.s("state")) ? "已作废" : "审核成功", null);
        });
        sv.on("getGroupDetail", r -> {
            List<JsonObject> g = owned(st, r, st.where("groups", "id", r.l("id")));
            return g.isEmpty() ? null : g.get(0);
        });
        sv.on("getBuyTemplate", r -> {
            JsonObject g = st.byId("groups", r.l("id"));
            JsonObject u = r.user();
            if (g == null || u == null) {
                return fail("无此模板");
            }
            if (st.first("boughtGroups", "userId", r.uid(), "groupId", r.l("id")) != null) {
                return fail("已拥有该模板");
            }
            st.insert("boughtGroups", obj("userId", r.uid(), "groupId", r.l("id")));
            return ok("已领取模板 " + str(g, "ppt_name"), null);
        });
        sv.on("buyPPTGroup", r -> {
            JsonObject g = st.byId("groups", r.l("id"));
            JsonObject u = r.user();
            if (g == null || u == null) {
                return fail("无此模板");
            }
            double cost = g.get("sumPoint").getAsDouble();
            if (u.get("point").getAsDouble() < cost) {
                return fail("积分不足");
            }
            u.addProperty("point", u.get("point").getAsDouble() - cost);
            g.addProperty("sale_count", g.get("sale_count").getAsInt() + 1);
            st.insert("boughtGroups", obj("userId", r.uid(), "groupId", r.l("id")));
            bpRecord(st, u, "TRADE", -cost, "兑换 " + str(g, "ppt_name"));
            return ok("兑换成功", null);
        });
        sv.on("getDistrictList", r -> arr(st.where("districts", "userId", r.l("userId"))));
        sv.on("createPdd", r -> {
            if (r.s("ids").isEmpty()) {
                return fail("请选择订单");
            }
            JsonObject d = st.first("districts", "userId", r.l("userId"));
            st.insert("pdds", obj("userId", r.l("userId"), "district", d == null ? "" : str(d, "district"), "createBy", r.l("userId"),
                    "createDate", System.currentTimeMillis(), "districtDistributorId", r.l("userId"), "doneCount", r.list("ids").size(),
                    "limitDate", System.currentTimeMillis() + 7L * 86400000, "finishDate", 0, "limitCountMin", 3, "limitCountMax", 20,
                    "doorOrderIds", r.s("ids"), "cancelledBy", 0, "status", "RUNNING"));
            return ok("拼单已发起", null);
        });
        sv.on("getPddList", r -> arr(st.where("pdds", "userId", r.l("userId"))));
        sv.on("closePdd", r -> {
            JsonObject p = st.first("pdds", "id", r.l("id"), "userId", r.l("userId"));
            if (p == null) {
                return fail("无此拼单");
            }
            p.addProperty("status", "CANCELLED");
            p.addProperty("cancelledBy", r.l("userId"));
            p.addProperty("finishDate", System.currentTimeMillis());
            return ok("拼单已关闭", null);
        });
        // The customers of the caller for an activity option ("id"), of a kind ("type": hdkh).
        sv.on("getCustPhoneList", r -> arr(st.where("customers", "type", r.s("type"), "activityId", r.l("id"), "ownerId", r.uid())));
        sv.on("getRegionList", r -> arr(st.where("regions", "type", r.s("type"))));

        // ---- parts cart ----
        sv.on("getPMCartList", r -> arr(st.where("pmCarts", "userId", r.l("userId"))));
        sv.on("deletePMCart", r -> {
            for (String id : r.list("ids")) {
                JsonObject c = st.byId("pmCarts", Long.parseLong(id));
                if (c != null && c.get("userId").getAsLong() == r.l("userId")) {
                    st.remove("pmCarts", c.get("id").getAsLong());
                }
            }
            return ok("已删除", null);
        });
        sv.on("savePMOrderCart", r -> {
            JsonObject m = st.first("partMaterials", "k3Fnumber", key(str(r.body(), "k3Fnumber")));
            if (m == null || st.byId("users", r.l("userId")) == null) {
                return fail("无此商品");
            }
            int pay = (int) num(r.body(), "payType");
            st.insert("pmCarts", obj("userId", r.l("userId"), "name", m.get("modelName"), "img", m.get("url"),
                    "bpPrice", pay == 1 ? str(m, "pointPrice") : "0", "k3Fnumber", m.get("k3Fnumber"),
                    "price", Double.parseDouble(str(m, pay == 2 ? "vipPrice" : "salePrice")), "count", Math.max(1, num(r.body(), "count")),
                    "checked", false, "payType", pay, "note", str(r.body(), "note")));
            return ok("已加入购物车", null);
        });
        sv.on("buyFromMobile", r -> {
            JsonObject order = declare(st, r, "pmCarts", "METALS");
            return order == null ? fail("没有选择购物车任何内容") : ok("下单成功", order);
        });
        sv.on("getLowerDistributor", r -> {
            if (!r.s("userId").isEmpty()) {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject u : st.where("users", "parentId", r.l("userId"))) {
                    l.add(obj("id", u.get("id"), "name", u.get("name"), "choose", false));
                }
                return ok2(arr(l));
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : st.where("users", "parentId", r.uid() == 0 ? -1 : r.uid())) {
                l.add(obj("id", u.get("id"), "value", u.get("name"), "selector", false));
            }
            return arr(l);
        });

        // ---- paid / unpaid orders, payment ----
        sv.on("getUnpaid", r -> page(st.where("orderInfos", "userId", r.l("userId"), "status", r.s("status")),
                r.i("page", 1), r.i("pageSize", 20)));
        sv.on("getUPartPaidOrder", r -> page(st.where("orderInfos", "userId", r.uid(), "status", "PART_PAID"),
                r.i("page", 1), r.i("pageSize", 20)));
        sv.on("cancelled", r -> {
            JsonObject o = st.first("orderInfos", "outTradeNo", key(r.s("outTradeNo")));
            if (o == null || "CANCELLED".equals(str(o, "status"))) {
                return fail("无此订单");
            }
            o.addProperty("status", "CANCELLED");
            if ("DOOR".equals(str(o, "type"))) {
                for (String id : str(o, "ids").split(",")) {
                    JsonObject d = id.isEmpty() ? null : st.byId("doors", Long.parseLong(id));
                    if (d != null) {
                        d.addProperty("orderStatus", "CANCELLED");
                    }
                }
            }
            return ok("订单已取消", null);
        });
        sv.on("getPaymentChannelLit", r -> ok2(arr(st.all("payChannels"))));
        sv.on("getPayInformation", r -> payInfo(st, r, st.first("orderInfos", "outTradeNo", key(r.s("orderId")))));
        sv.on("getComponentPaymentInfo", r -> payInfo(st, r, st.first("orderInfos", "ids", key(r.s("doorIds")))));
        sv.on("getPaymentInfoByCashPledge", r -> payInfo(st, r, st.first("installOrders", "tradeNo", key(r.s("orderId")))));
        sv.on("getPaymentInfoByInstall", r -> payInfo(st, r, st.first("installOrders", "tradeNo", key(r.s("orderId")))));
        sv.on("getDistributorBalance", r -> {
            JsonObject u = r.user();
            return u == null ? fail2("请先登录") : ok2(obj("balance", str(u, "balance"), "freight", st.config().get("freight"),
                    "carData", arr(st.all("carTypes"))));
        });
        sv.on("getUnPaidOrder", r -> ok2(arr(st.where("invoices", "userId", r.l("userId"), "paid_status", "UNPAID"))));
        sv.on("createWaybill", r -> {
            JsonObject b = r.body();
            JsonObject inv = st.byId("invoices", num(b, "invoiceId"));
            if (inv == null || !"UNPAID".equals(str(inv, "paid_status"))) {
                return fail2("无待付发货单");
            }
            JsonObject u = st.byId("users", num(b, "userId"));
            double total = Double.parseDouble(str(b, "totalAmount").isEmpty() ? "0" : str(b, "totalAmount"));
            if (u == null || Double.parseDouble(str(u, "balance")) < total) {
                return fail2("余额不足");
            }
            u.addProperty("balance", String.valueOf(Double.parseDouble(str(u, "balance")) - total));
            inv.addProperty("paid_status", "PAID");
            JsonObject w = st.insert("waybills", obj("distributorId", num(b, "userId"), "invoiceId", inv.get("id"), "create_date", now(),
                    "door_amount", st.where("invoiceDoors", "invoice_id", inv.get("id")).size(), "carType", str(b, "carType"),
                    "predictDate", str(b, "predictDate"), "getGoodsWay", num(b, "getGoodsWay"), "totalAmount", str(b, "totalAmount")));
            for (JsonObject d : st.where("invoiceDoors", "invoice_id", inv.get("id"))) {
                st.insert("waybillDoors", obj("waybillId", w.get("id"), "totalAmount", str(b, "totalAmount"), "trTotal", d.get("total_price"),
                        "driver", obj("name", "", "tel", ""), "serial_no", d.get("serial_no"), "warehouse_zone", "A",
                        "color", d.has("color") ? d.get("color") : null, "create_date", now(), "size", d.get("size")));
            }
            return ok2(w.get("id"));
        });
        sv.on("getWaybill", r -> {
            JsonObject b = r.body();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : st.where("waybills", "distributorId", num(b, "distributorId"))) {
                String day = str(w, "create_date").substring(0, 10);
                if ((str(b, "startTime").isEmpty() || day.compareTo(str(b, "startTime")) >= 0)
                        && (str(b, "endTime").isEmpty() || day.compareTo(str(b, "endTime")) <= 0)) {
                    l.add(w);
                }
            }
            return ok2(page(l, (int) num(b, "pageNum"), (int) num(b, "pageSize")));
        });
        sv.on("getDoorByWaybillId", r -> ok2(page(st.where("waybillDoors", "waybillId", num(r.body(), "waybillId")),
                (int) num(r.body(), "pageNum"), (int) num(r.body(), "pageSize"))));

        // ---- invoices ----
        sv.on("queryOrder", r -> {
            JsonObject b = r.body();
            List<String> lowers = strings(b.get("lowerIds"));
            List<String> types = strings(b.get("doorTypes"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : st.where("invoiceDoors", "distributorId", num(b, "userId"), "invoice_id", 0)) {
                String day = str(d, "in_warehouse_date");
                if ((lowers.isEmpty() || lowers.contains(str(d, "lower_distributor_id")))
                        && (types.isEmpty() || types.contains(str(d, "door_type")))
                        && str(d, "serial_no").contains(str(b, "doorId"))
                        && (str(b, "startTime").isEmpty() || day.compareTo(str(b, "startTime")) >= 0)
                        && (str(b, "endTime").isEmpty() || day.compareTo(str(b, "endTime")) <= 0)) {
                    l.add(d);
                }
            }
            return ok2(page(l, (int) num(b, "pageNum"), (int) num(b, "pageSize")));
        });
        sv.on("getDoorTypeList", r -> {
            List<String> seen = new ArrayList<>();
            JsonArray a = new JsonArray();
            for (JsonObject d : st.where("invoiceDoors", "distributorId", r.s("userId"))) {
                if (!seen.contains(str(d, "door_type"))) {
                    seen.add(str(d, "door_type"));
                    a.add(obj("door_type", str(d, "door_type"), "choose", false));
                }
            }
            return ok2(a);
        });
        sv.on("createInvoice", r -> {
            JsonObject b = r.body();
            JsonObject u = r.user();
            List<String> ids = strings(b.get("mustLoadIds"));
            ids.addAll(strings(b.get("chooseLoadIds")));
            if (u == null || ids.isEmpty()) {
                return fail2("请选择门");
            }
            double total = Double.parseDouble(str(b, "totalAmount").isEmpty() ? "0" : str(b, "totalAmount"));
            boolean submit = num(b, "isSubmit") == 1;
            if (submit && Double.parseDouble(str(u, "balance")) < total) {
                return fail2("余额不足");
            }
            if (submit) {
                u.addProperty("balance", String.valueOf(Double.parseDouble(str(u, "balance")) - total));
            }
            JsonObject inv = st.insert("invoices", obj("userId", u.get("id"), "paid_status", submit ? "PAID" : "UNPAID",
                    "out_time_amount", "0", "store_amount", "0", "total_amount", total, "door_amount", String.valueOf(ids.size()),
                    "area", str(b, "area"), "invoice_type", str(b, "carType"), "predictDate", str(b, "predictDate"),
                    "getGoodsWay", num(b, "getGoodsWay")));
            for (String id : ids) {
                JsonObject d = st.byId("invoiceDoors", Long.parseLong(id));
                if (d != null) {
                    d.addProperty("invoice_id", inv.get("id").getAsLong());
                }
            }
            JsonObject o = ok2(inv.get("id"));
            o.addProperty("message", submit ? "支付成功" : "发货单已生成");
            return o;
        });
        sv.on("getInvoiceInfo", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : st.where("invoiceDoors", "invoice_id", r.l("invoiceId"))) {
                l.add(obj("id", d.get("id"), "serial_no", d.get("serial_no"), "color", d.get("color"), "size", d.get("size")));
            }
            return ok2(arr(l));
        });

        // ---- supplier purchase orders ----
        // A line's "status": TO_CONFIRM -> (approved) TO_SEND -> (all sent) SENT; an order is listed
        // under a status with just its lines of that status.
        sv.on("getApprovalPoorder", r -> ok2(arr(poorders(st, r.uid(), "TO_CONFIRM"))));
        sv.on("getApprovalPoorderInfo", r -> {
            JsonObject p = st.byId("poorders", r.l("id"));
            return p == null ? fail2("无此订单") : ok2(lines(p, "TO_CONFIRM"));
        });
        sv.on("updatePoorderStatusToApproval", r -> {
            List<String> ids = strings(r.body().get("ids"));
            int n = 0;
            for (JsonObject p : st.where("poorders", "supplierId", r.uid())) {
                for (JsonElement e : lines(p, "TO_CONFIRM")) {
                    if (ids.contains(str(e.getAsJsonObject(), "id"))) {
                        e.getAsJsonObject().addProperty("status", "TO_SEND");
                        e.getAsJsonObject().addProperty("supplier_plan_delivery_date", System.currentTimeMillis());
                        e.getAsJsonObject().addProperty("fnote", str(r.body(), "remark"));
                        p.addProperty("supplierPlanDate", str(r.body(), "supplierPlanDate"));
                        n++;
                    }
                }
            }
            return n == 0 ? fail2("请选择物料") : ok2(n);
        });
        sv.on("updateOrderAmount", r -> {
            JsonObject e = entry(st, r.l("id"));
            if (e == null) {
                return fail2("无此物料");
            }
            e.addProperty("fqty", r.d("amount"));
            e.addProperty("totalPrice", r.d("amount") * e.get("price").getAsDouble());
            return ok2(e);
        });
        sv.on("getSupplierApprovalPoorder", r -> ok2(arr(poorders(st, r.uid(), "TO_SEND"))));
        sv.on("getSupplierApprovalPoorderInfo", r -> {
            JsonObject p = st.byId("poorders", r.l("id"));
            return p == null ? fail2("无此订单") : ok2(lines(p, "TO_SEND"));
        });
        sv.on("getTransportType", r -> ok2(arr(st.all("transportTypes"))));
        sv.on("updatePoorderStatusToBatchSend", r -> {
            JsonObject e = entry(st, r.l("id"));
            if (e == null || r.d("amount") <= 0) {
                return fail2("无此物料");
            }
            send(st, r, e, r.d("amount"));
            return ok2(null);
        });
        sv.on("updatePoorderStatusToSend", r -> {
            int n = 0;
            for (String id : r.list("ids")) {
                JsonObject e = entry(st, Long.parseLong(id));
                if (e != null) {
                    send(st, r, e, e.get("fqty").getAsDouble() - (e.has("sendAmout") ? e.get("sendAmout").getAsDouble() : 0));
                    n++;
                }
            }
            return n == 0 ? fail2("请选择物料") : ok2(n);
        });
        sv.on("getTranSportPoorderEntry", r -> ok2(arr(st.where("deliveries", "supplierId", r.uid(), "order_status", 1))));
        sv.on("getTransportInfo", r -> ok2(arr(st.where("deliveries", "id", r.l("id")))));
        sv.on("getInwarehousePoorderEntry", r -> ok2(arr(st.where("inwarehouse", "supplierId", r.uid()))));

        // ---- transfer station ----
        sv.on("getCarOnWayList", r -> arr(st.where("cars", "userId", r.l("userId"))));
        sv.on("getCarOnWayListDetail", r -> arr(st.where("stationDoors", "carId", r.l("orderId"))));
        sv.on("getCarToTownDetail", r -> arr(st.where("stationDoors", "townTaskId", r.l("orderId"))));
        sv.on("getMovementTrack", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.where("tracks", "trackId", r.s("trackId"))) {
                if (r.s("startTime").isEmpty() || !before(str(p, "time"), r.s("startTime"))) {
                    l.add(p);
                }
            }
            return l.isEmpty() ? fail("暂无轨迹") : ok(arr(l));
        });
        sv.on("getDoorInPegasusWarehouseListDistirbutor", r -> arr(st.where("stationDoors", "distributorId", r.l("userId"), "stage", "IN_WAREHOUSE")));
        sv.on("getReadyToTownListDistributor", r -> arr(st.where("townTasks", "userId", r.l("userId"), "orderStatus", "READY")));
        sv.on("getToTownListDistributor", r -> arr(st.where("townTasks", "userId", r.l("userId"), "orderStatus", "TO_TOWN")));

        // ---- installation ----
        sv.on("wbdListForInstall", r -> arr(st.where("wbds", "distributorId", r.l("userId"), "isDeleted", 0)));
        sv.on("deleteWbdFromList", r -> {
            JsonObject w = st.byId("wbds", r.l("id"));
            if (w == null) {
                return fail("无此运单");
            }
            w.addProperty("isDeleted", 1);
            return ok("已删除", null);
        });
        sv.on("getDoorListForInstall", r -> arr(st.where("installDoors", "wbdId", r.l("wbdId"))));
        sv.on("getInstallPrice", r -> {
            JsonArray a = new JsonArray();
            double total = 0;
            for (JsonObject p : st.all("installPrices")) {
                int n = r.i(str(p, "name"), 0);
                if (n > 0) {
                    double v = n * p.get("unit").getAsDouble();
                    total += v;
                    a.add(obj("name", str(p, "name") + " x" + n, "count_value", String.valueOf(v)));
                }
            }
            if (r.i("trans", 0) == 1) {
                total += st.config().get("installTransPrice").getAsDouble();
                a.add(obj("name", "运输费", "count_value", str(st.config(), "installTransPrice")));
            }
            a.add(obj("name", "合计", "count_value", String.valueOf(total)));
            return a;
        });
        sv.on("isInstallerProjectOnLinePay", r -> flagOf(st.byId("users", r.l("userId")), "onlinePay"));
        sv.on("isInstallerProjectUser", r -> flagOf(st.byId("users", r.l("userId")), "installerProject"));
        sv.on("saveNewInstallOrder", r -> {
            JsonObject u = st.byId("users", r.l("userId"));
            // "param": the door counts by type, priced by installPrices.
            int num = 0;
            double price = r.i("trans", 0) == 1 ? st.config().get("installTransPrice").getAsDouble() : 0;
            for (Map.Entry<String, JsonElement> e : r.part("param").entrySet()) {
                num += e.getValue().getAsInt();
                JsonObject p = st.first("installPrices", "name", e.getKey());
                price += p == null ? 0 : e.getValue().getAsInt() * p.get("unit").getAsDouble();
            }
            if (u == null || num == 0) {
                return obj("flag", false, "msg", "请输入门数量");
            }
            JsonObject o = st.insert("installOrders", obj("orderType", "INSTALL", "prodType", "DOOR", "num", num,
                    "status", "UNPAID", "payStatus", "UNPAID", "distributorId", u.get("id"), "distributorName", u.get("name"),
                    "distributorTel", u.get("telephone"), "clientName", r.s("name"), "telephone", r.s("phone"),
                    "installPrice", String.valueOf(price), "installDate", r.s("date"), "remark", r.s("instructions"),
                    "installAddress", r.s("address"), "installCoordinates", r.s("coordinates"), "address2", r.s("address2"),
                    "coordinates2", r.s("coordinates2"), "doorIds", r.s("doorIds"), "voiceRecordPath", r.s("audioFile"),
                    "installTransPrice", r.i("trans", 0) == 1 ? str(st.config(), "installTransPrice") : "0",
                    "installPayPrice", String.valueOf(price), "visibleLevel", 1, "param", r.s("param")));
            o.addProperty("tradeNo", "IO" + o.get("id").getAsLong());
            return obj("flag", true, "msg", "安装单已生成", "data", str(o, "tradeNo"), "price", String.valueOf(price));
        });
        sv.on("getRechargeOrderNo", r -> {
            JsonObject u = st.byId("users", r.l("userId"));
            if (u == null) {
                return obj("flag", false, "msg", "无此用户");
            }
            JsonObject o = st.insert("installOrders", obj("orderType", "CASH_PLEDGE", "status", "RECHARGE", "payStatus", "UNPAID",
                    "distributorId", u.get("id"), "payType", r.i("payType", 0), "installPrice", str(st.config(), "cashPledge")));
            o.addProperty("tradeNo", "CP" + o.get("id").getAsLong());
            return obj("flag", true, "msg", "充值单已生成", "data", str(o, "tradeNo"), "price", str(st.config(), "cashPledge"));
        });
        sv.on("unpaidInstallOrderListForDealer", r -> arr(st.where("installOrders", "distributorId", r.l("userId"), "status", "UNPAID")));
        sv.on("installOrderListForDealer", r -> arr(st.where("installOrders", "distributorId", r.l("userId"), "status", "NEW")));
        sv.on("installOrderGotListForDealer", r -> arr(st.where("installOrders", "distributorId", r.l("userId"), "status", "GET_BY_INSTALLER")));
        sv.on("installOrderJobDoneForDealer", r -> {
            List<JsonObject> l = st.where("installOrders", "distributorId", r.l("userId"), "status", "COMPLETED");
            l.addAll(st.where("installOrders", "distributorId", r.l("userId"), "status", "CONFIRMED"));
            return arr(l);
        });
        sv.on("cancellInstallOrder", r -> {
            JsonObject o = st.first("installOrders", "id", r.l("orderId"), "distributorId", r.l("userId"));
            if (o == null || "COMPLETED".equals(str(o, "status")) || "CONFIRMED".equals(str(o, "status"))) {
                return fail("该订单不能取消");
            }
            o.addProperty("status", "CANCELLED");
            return ok("订单已取消", null);
        });
        sv.on("confirmInstallOrder", r -> {
            JsonObject o = st.first("installOrders", "id", r.l("orderId"), "distributorId", r.l("userId"), "status", "COMPLETED");
            if (o == null) {
                return fail("该订单不能确认");
            }
            JsonObject u = st.byId("users", r.l("userId"));
            o.addProperty("status", "CONFIRMED");
            o.addProperty("confirmBy", String.valueOf(r.l("userId")));
            o.addProperty("confirmName", u == null ? "" : str(u, "name"));
            o.addProperty("confirmTel", u == null ? "" : str(u, "telephone"));
            return ok("已确认完工", null);
        });
        sv.on("getInstallOrderDetailForWorker", r -> {
            // One map: door type -> "installed/ordered" (what DoorProgressDetailAdapter splits at "/").
            JsonObject o = st.byId("installOrders", r.l("orderId"));
            JsonArray a = new JsonArray();
            if (o != null) {
                boolean done = "COMPLETED".equals(str(o, "status")) || "CONFIRMED".equals(str(o, "status"));
                JsonObject m = new JsonObject();
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(str(o, "param")).getAsJsonObject().entrySet()) {
                    m.addProperty(e.getKey(), (done ? e.getValue().getAsInt() : 0) + "/" + e.getValue().getAsInt());
                }
                a.add(m);
            }
            return a;
        });

        // ---- complaints, photos ----
        sv.on("getComplaintList", r -> page(st.where("complaints", "userId", r.l("userId")), r.i("page", 1), r.i("pageSize", 20)));
        sv.on("approvalId", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject d : st.all("doorIds")) {
                if (!r.s("doorId").isEmpty() && str(d, "serialNo").contains(r.s("doorId"))) {
                    l.add(d);
                }
            }
            return arr(l);
        });
        sv.on("getSatisfyPic", r -> page(st.all("satisfyPics"), r.i("page", 1), r.i("pageSize", 20)));
        sv.on("getSatisfyDone", r -> page(st.where("satisfyDone", "userId", r.l("userId")), r.i("page", 1), r.i("pageSize", 20)));
        sv.on("saveComplaint", r -> {
            JsonObject u = st.byId("users", r.l("userId"));
            if (u == null || r.s("doorId").isEmpty()) {
                return fail("请填写门号");
            }
            st.insert("complaints", obj("userId", r.l("userId"), "doorId", r.s("doorId"), "clName", r.s("clName"), "clDesc", r.s("clDesc"),
                    "picPath", fileNames(r, "img"), "audioPath", fileNames(r, "audio"), "videoPath", fileNames(r, "video"),
                    "clUpdateTime", String.valueOf(System.currentTimeMillis()), "clUser", u.get("name"), "distributorName", u.get("name"), "region", str(u, "address"),
                    "type", "投诉", "techImproveId", 0));
            return ok("投诉已提交", null);
        });
        sv.on("uploadSatisfyPic", r -> {
            JsonObject u = st.byId("users", r.l("userId"));
            if (u == null || r.files.isEmpty()) {
                return fail("请选择照片");
            }
            st.insert("satisfyPics", obj("userId", r.l("userId"), "pic", fileNames(r, ""), "reportDate", now(),
                    "distributorName", u.get("name"), "lowerDistributorName", u.get("name"), "contactAddress", u.get("address"),
                    "doorId", r.s("doorId"), "likeMe", 0, "likeCount", 0, "unLikeCount", 0));
            return ok("上传成功", null);
        });
        sv.on("likeSatisfyPic", r -> {
            JsonObject p = st.byId("satisfyPics", r.l("id"));
            if (p == null) {
                return fail("无此照片");
            }
            String k = r.i("like", 0) == 1 ? "likeCount" : "unLikeCount";
            p.addProperty(k, p.get(k).getAsInt() + 1);
            p.addProperty("likeMe", r.i("like", 0));
            return ok(p);
        });
        sv.on("getSolution", r -> st.byId("solutions", r.l("id")));
        sv.on("getSolutionList", r -> arr(st.all("solutions")));

        // ---- sales, commission, users ----
        sv.on("pptGroupSaleInfoByDistributor", r -> arr(st.where("sales", "userId", r.l("userId"))));
        sv.on("getLowerDistributorList", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : st.where("users", "parentId", r.l("userId"))) {
                l.add(obj("name", u.get("name"), "amount", Integer.parseInt(str(u, "all_sale_count")), "price", str(u, "all_sale_amount")));
            }
            return obj("data", arr(l));
        });
        // The sales manager's (county) distributors, by "saleManagerId", optionally by a part of the city;
        // a distributor's township dealers, by "parentId".
        sv.on("getLowerDisByPointS", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : st.where("users", "saleManagerId", r.l("userId") == 0 ? -1 : r.l("userId"))) {
                if (str(u, "city").contains(r.s("city"))) {
                    l.add(obj("id", u.get("id"), "name", u.get("name"), "city", u.get("city"), "town", u.get("town")));
                }
            }
            return arr(l);
        });
        sv.on("getDisByPointD", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : st.where("users", "parentId", r.l("userId") == 0 ? -1 : r.l("userId"))) {
                l.add(obj("id", u.get("id"), "name", u.get("name"), "city", u.get("city"), "town", u.get("town")));
            }
            return arr(l);
        });
        // One row per distributor of the sales manager: XLFJHZ sales and points, XLHZ sales, DLQK logins.
        sv.on("getQuerySummary", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject u : st.where("users", "saleManagerId", r.l("userId") == 0 ? -1 : r.l("userId"))) {
                long amount = 0;
                double price = 0;
                for (JsonObject s : st.where("sales", "userId", u.get("id"))) {
                    amount += num(s, "amount");
                    price += Double.parseDouble(str(s, "price"));
                }
                List<JsonObject> logins = logins(st, u.get("id").getAsLong());
                if ("XLFJHZ".equals(r.s("type"))) {
                    a.add(obj("name", str(u, "name"), "amount", String.valueOf(amount), "point", str(u, "point")));
                } else if ("DLQK".equals(r.s("type"))) {
                    a.add(obj("name", str(u, "name"), "count", String.valueOf(logins.size()),
                            "last_login", logins.isEmpty() ? "" : str(logins.get(0), "login_time")));
                } else {
                    a.add(obj("name", str(u, "name"), "amount", String.valueOf(amount), "price", String.valueOf(price)));
                }
            }
            return a;
        });
        sv.on("getLoginRecord", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject g : logins(st, r.l("userId"))) {
                a.add(obj("login_time", str(g, "login_time")));
            }
            return a;
        });
        sv.on("incomeInfo", r -> {
            double amount = 0, total = 0, ret = 0;
            List<JsonObject> l = commissions(st, r);
            for (JsonObject c : l) {
                amount += Double.parseDouble(str(c, "amount"));
                total += Double.parseDouble(str(c, "totalPrice"));
                ret += Double.parseDouble(str(c, "returnPrice"));
            }
            return obj("amount", String.valueOf(amount), "saleCount", String.valueOf(l.size()), "discountAmount", "0",
                    "totalPrice", String.valueOf(total), "returnPrice", String.valueOf(ret), "startDate", r.s("startDate"),
                    "endDate", r.s("endDate"), "sfPrice", "0", "trPrice", "0", "smPrice", "0", "fPrice", "0", "bPrice", "0", "dPrice", "0");
        });
        sv.on("incomeList", r -> page(commissions(st, r), r.i("page", 1), r.i("pageSize", 20)));
        sv.on("getSubDis", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : st.where("users", "parentId", r.l("userId"))) {
                l.add(obj("id", u.get("id"), "name", u.get("name"), "brandStatus", u.get("brandStatus"),
                        "XXX", "NO".equals(str(u, "xstatus")) ? "否" : "是"));
            }
            return arr(l);
        });
        sv.on("updateXstatus", r -> setUserField(st, r.l("id"), "xstatus", r.s("status")));
        sv.on("getUpdateDistributorBrand", r -> setUserField(st, r.l("id"), "brandStatus", r.i("brandStatus", 0)));

        // ---- communities and households ----
        sv.on("getApTypeBasic", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject f : st.all("families")) {
                l.add(obj("id", f.get("id"), "text", str(f, "area") + " " + str(f, "roomDesc"), "selector", false));
            }
            return arr(l);
        });
        sv.on("getApTypeBasicInfo", r -> page(st.all("families"), r.i("page", 1), r.i("pageSize", 20)));
        sv.on("getApartmentInfo", r -> page(st.all("communities"), r.i("page", 1), r.i("pageSize", 20)));
        sv.on("saveOrUpdateApartmentInfo", r -> {
            JsonObject c = r.body().deepCopy();
            if (str(c, "community").isEmpty()) {
                return fail("请填写小区名称");
            }
            List<JsonObject> types = new ArrayList<>();
            for (String id : str(c, "apTypeId").split(",")) {
                JsonObject f = id.trim().isEmpty() ? null : st.byId("families", Long.parseLong(id.trim()));
                if (f != null) {
                    types.add(f);
                }
            }
            c.addProperty("status", "NEW");
            c.addProperty("initUserId", r.uid());
            c.addProperty("initTime", now());
            c.addProperty("updateTime", now());
            c.addProperty("updateCount", 0);
            c.add("apTypeBasiclist", arr(types));
            st.insert("communities", c);
            return ok("保存成功", null);
        });
        sv.on("saveOrUpdateApTypeBasic", r -> {
            JsonObject b = r.body().deepCopy();
            JsonObject old = st.byId("families", num(b, "id"));
            if (old != null) {
                for (Map.Entry<String, JsonElement> e : b.entrySet()) {
                    old.add(e.getKey(), e.getValue());
                }
                return ok("修改成功", null);
            }
            b.remove("id");
            st.insert("families", b);
            return ok("保存成功", null);
        });
    }

    // ---- helpers ----

    static String str(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    /** A lookup value that matches nothing when empty (an empty filter would match everything). */
    static String key(String v) {
        return v == null || v.isEmpty() ? "\u0000" : v;
    }

    static long num(JsonObject o, String k) {
        try {
            return (long) Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<JsonObject> listOf(JsonObject... os) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : os) {
            l.add(o);
        }
        return l;
    }

    static List<String> strings(JsonElement e) {
        List<String> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                l.add(x.getAsString().replaceAll("\\.0$", ""));
            }
        }
        return l;
    }

    static String type(JsonObject u) {
        return u == null ? "\u0000" : str(u, "userType");
    }

    static String enc(String v) {
        try {
            return java.net.URLEncoder.encode(v, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return now().substring(0, 10);
    }

    /** A user's logins, newest first. */
    static List<JsonObject> logins(Store st, long userId) {
        List<JsonObject> l = st.where("logins", "userId", userId == 0 ? -1 : userId);
        l.sort((x, y) -> str(y, "login_time").compareTo(str(x, "login_time")));
        return l;
    }

    /** The user as the app's User bean (no password). */
    static JsonObject publicUser(JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("password");
        return c;
    }

    /** A template's price for a size: unit price (per m2) x area + add amount. */
    static double doorPrice(JsonObject t, long width, long height) {
        double unit = Double.parseDouble(str(t, "template_unit_price").isEmpty() ? "0" : str(t, "template_unit_price"));
        double area = width > 0 && height > 0 ? width * height / 1e6 : 1;
        return Math.round((unit * area + t.get("add_amount").getAsDouble()) * 100) / 100.0;
    }

    static boolean visible(Store st, JsonObject user, JsonObject door) {
        if (user == null) {
            return false;
        }
        long id = user.get("id").getAsLong();
        return door.get("userId").getAsLong() == id || door.get("distributorId").getAsLong() == id
                || "SaleManager".equals(str(user, "userType"));
    }

    /**
     * Turns the chosen cart lines of "param" (a PeddlerCart: bodys = cart id + count) into an
     * order: door records for door carts, then an OrderInfo to pay; returns the OrderBean.
     */
    static JsonObject declare(Store st, StubServer.Req r, String carts, String type) {
        JsonObject cart = r.part("param");
        JsonObject u = r.user();
        if (u == null || !cart.has("bodys") || cart.getAsJsonArray("bodys").size() == 0) {
            return null;
        }
        double money = 0;
        List<String> ids = new ArrayList<>();
        for (JsonElement e : cart.getAsJsonArray("bodys")) {
            JsonObject c = st.byId(carts, num(e.getAsJsonObject(), "peddler_cart_id"));
            if (c == null) {
                continue;
            }
            long n = Math.max(1, num(e.getAsJsonObject(), "peddler_cart_num"));
            money += Double.parseDouble(str(c, "price")) * n;
            st.remove(carts, c.get("id").getAsLong());
            if ("DOOR".equals(type)) {
                for (int i = 0; i < n; i++) {
                    long id = st.nextId("doors");
                    st.insert("doors", obj("id", id, "userId", u.get("id"), "distributorId", parent(u), "templateCode", c.get("peddlerTemplateCode"),
                            "doorType", c.get("doorType"), "pic_uploaded", "0", "xcPayStatus", "UNPAID", "isLuckyGift", "0",
                            "voiceRecordPath", r.s("audioFile"), "mobileApp", "APP_X", "orderStatus", "PRE_NEW", "img", c.get("img"),
                            "serialNo", "D" + (100000 + id), "lowerDistributorName", u.get("name"), "createDate", now(),
                            "openDirection", c.get("openDirectionDesc"), "contactAddress", str(cart, "customer_address"),
                            "customerName", str(cart, "customer_name"), "customerPhone", str(cart, "customer_phone"),
                            "installDate", str(cart, "install_date"), "amount", str(c, "price"), "trPrice", str(c, "price")));
                    ids.add(String.valueOf(id));
                }
            } else {
                ids.add(str(c, "k3Fnumber"));
            }
        }
        if (ids.isEmpty()) {
            return null;
        }
        JsonObject coupon = st.byId("coupons", num(cart, "discountcCouponId"));
        if (coupon != null && coupon.get("userId").getAsLong() == u.get("id").getAsLong() && "ACTIVE".equals(str(coupon, "type"))) {
            money = Math.max(0, money - Double.parseDouble(str(coupon, "discountPrice")));
            coupon.addProperty("type", "INACTIVE");
        }
        String m = String.valueOf(Math.round(money * 100) / 100.0);
        JsonObject info = st.insert("orderInfos", obj("userId", u.get("id"), "type", type, "money", m,
                "ids", String.join(",", ids), "status", "UNPAID", "createDate", now()));
        info.addProperty("outTradeNo", "T" + (1000000 + info.get("id").getAsLong()));
        // The carts hand "doorIds" to the pay page for parts orders too (COMMODITYTYPE METALS).
        return obj("doorIds", String.join(",", ids), "materialIds", "DOOR".equals(type) ? "" : String.join(",", ids),
                "money", m, "fullAmount", m, "installmentAmount", "0", "isInstalmentPayment", "0", "orderId", str(info, "outTradeNo"));
    }

    /**
     * Template groups as the user sees them: "available" is "1" for a group the user may order
     * from (free, or exchanged/received: boughtGroups) and "0" for one still to exchange.
     */
    static List<JsonObject> owned(Store st, StubServer.Req r, List<JsonObject> groups) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : groups) {
            JsonObject c = g.deepCopy();
            boolean own = num(g, "sumPoint") == 0 || st.first("boughtGroups", "userId", r.uid(), "groupId", g.get("id")) != null;
            c.addProperty("available", own ? "1" : "0");
            l.add(c);
        }
        return l;
    }

    static long parent(JsonObject u) {
        return num(u, "parentId") != 0 ? num(u, "parentId") : u.get("id").getAsLong();
    }

    /**
     * The payment order for a channel: the data the pay SDK starts from. It pays nothing here;
     * the order stays unpaid until the payment service confirms it.
     */
    static JsonObject payInfo(Store st, StubServer.Req r, JsonObject order) {
        JsonObject ch = st.byId("payChannels", r.l("channelId"));
        if (order == null || ch == null) {
            return fail2("无此订单或支付方式");
        }
        if ("CANCELLED".equals(str(order, "status"))) {
            return fail2("订单已取消");
        }
        String amount = order.has("money") ? str(order, "money") : str(order, "installPrice");
        String no = order.has("outTradeNo") ? str(order, "outTradeNo") : str(order, "tradeNo");
        JsonObject data = new JsonObject();
        if (str(ch, "paymentType").startsWith("WX")) {
            data.add("wxAppInfo", obj("appid", str(st.config(), "wxAppId"), "partnerId", "0", "prepayid", no,
                    "noncestr", Long.toHexString(System.nanoTime()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "packageValue", "Sign=WXPay", "sign", ""));
        } else {
            // the bank page redirects to the notify URL after a payment; no payment is taken here
            data.add("cmbcPayInfo", obj("singData", "orderNo=" + no + "&amount=" + amount,
                    "cmbcNotifyUrl", r.server.rootUrl() + "cmbcNotify?orderNo=" + no));
        }
        JsonObject o = ok2(data);
        o.addProperty("code", "0");
        return o;
    }

    static JsonObject flagOf(JsonObject u, String field) {
        return u != null && u.has(field) && u.get(field).getAsBoolean() ? ok(null) : fail("否");
    }

    static JsonObject setUserField(Store st, long id, String field, Object value) {
        JsonObject u = st.byId("users", id);
        if (u == null) {
            return fail("无此用户");
        }
        u.add(field, StubServer.json(value));
        return ok("修改成功", null);
    }

    static void bpRecord(Store st, JsonObject u, String type, double change, String remark) {
        st.insert("bpRecords", obj("trade_id", "", "ppt_code", "", "bp_change_value", String.valueOf(change),
                "bp_update_time", System.currentTimeMillis(), "type", type, "lower_distributor_id", str(u, "id"),
                "door_id", "", "remark", remark, "distributor_id", str(u, "id")));
    }

    static List<JsonObject> commissions(Store st, StubServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.where("commissions", "userId", r.l("userId"))) {
            String day = str(c, "submitDate");
            if ((r.s("startDate").isEmpty() || day.compareTo(r.s("startDate")) >= 0)
                    && (r.s("endDate").isEmpty() || day.substring(0, 10).compareTo(r.s("endDate")) <= 0)) {
                l.add(c);
            }
        }
        return l;
    }

    static String fileNames(StubServer.Req r, String prefix) {
        List<String> l = new ArrayList<>();
        for (Map.Entry<String, String> e : r.files.entrySet()) {
            if (e.getKey().startsWith(prefix)) {
                l.add(e.getValue());
            }
        }
        return String.join(",", l);
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" time lies before a start given the same way or in epoch milliseconds. */
    static boolean before(String time, String start) {
        if (!start.matches("\\d+")) {
            return time.compareTo(start) < 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() < Long.parseLong(start);
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    /** A purchase order line by id. */
    static JsonObject entry(Store st, long id) {
        for (JsonObject p : st.all("poorders")) {
            for (JsonElement e : p.getAsJsonArray("poorderentryList")) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    e.getAsJsonObject().addProperty("orderNo", str(p, "orderNo"));
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The supplier's orders, each with just its lines of the status; orders without any are left out. */
    static List<JsonObject> poorders(Store st, long supplierId, String status) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : st.where("poorders", "supplierId", supplierId)) {
            JsonArray a = lines(p, status);
            if (a.size() > 0) {
                JsonObject o = p.deepCopy();
                o.add("poorderentryList", a);
                l.add(o);
            }
        }
        return l;
    }

    static JsonArray lines(JsonObject p, String status) {
        JsonArray a = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("poorderentryList")) {
            if (status.equals(str(e.getAsJsonObject(), "status"))) {
                a.add(e);
            }
        }
        return a;
    }

    /** Sends an amount of a purchase order line: a delivery the "in transit" lists show. */
    static void send(Store st, StubServer.Req r, JsonObject e, double amount) {
        e.addProperty("sendAmout", (e.has("sendAmout") ? e.get("sendAmout").getAsDouble() : 0) + amount);
        if (e.get("sendAmout").getAsDouble() >= e.get("fqty").getAsDouble()) {
            e.addProperty("status", "SENT");
        }
        JsonObject t = st.byId("transportTypes", r.l("transportType"));
        st.insert("deliveries", obj("supplierId", r.uid(), "entryId", e.get("id"), "send_fqty", amount, "material_name", e.get("materialName"),
                "price", e.get("price"), "fqty", e.get("fqty"), "materialFnumber", e.get("fnumber"), "fmodel", e.get("fmodel"),
                "allprice", amount * e.get("price").getAsDouble(), "k3_billno", str(e, "orderNo"), "unit_name", e.get("unitName"),
                "order_status", 1, "materialName", e.get("materialName"), "orderNo", r.s("orderNo"), "sendAmount", amount,
                "unitName", e.get("unitName"), "deliveryDate", System.currentTimeMillis(), "transportType", t == null ? "" : str(t, "name"),
                "transportinfo", r.s("information"), "batchNumber", r.s("orderNo"), "orderImages", String.join(";", fileNames(r, "img").split(","))));
    }

    /** getPartInfo: screen name -> level ... -> product name -> product (MetalsFinalBean). */
    static JsonObject partTree(Store st) {
        JsonObject root = new JsonObject();
        for (JsonObject m : st.all("partMaterials")) {
            JsonObject at = root;
            for (JsonElement level : m.getAsJsonArray("path")) {
                String k = level.getAsString();
                if (!at.has(k)) {
                    at.add(k, new JsonObject());
                }
                at = at.getAsJsonObject(k);
            }
            JsonObject leaf = m.deepCopy();
            leaf.remove("path");
            at.add(str(m, "modelName"), leaf);
        }
        return root;
    }

    /** The report page (WebView) for the user of a report token: the user's figures. */
    static String reportPage(Store st, Long userId, String viewlet) {
        JsonObject u = userId == null ? null : st.byId("users", userId);
        if (u == null) {
            return "<html><body><h3>请先登录</h3></body></html>";
        }
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
                .append(str(u, "name")).append(" ").append(viewlet).append("</h3><table border=\"1\">")
                .append("<tr><td>销售额</td><td>").append(str(u, "all_sale_amount")).append("</td></tr>")
                .append("<tr><td>销售数量</td><td>").append(str(u, "all_sale_count")).append("</td></tr>")
                .append("<tr><td>积分</td><td>").append(str(u, "point")).append("</td></tr>");
        for (JsonObject s : st.where("sales", "userId", userId)) {
            b.append("<tr><td>").append(str(s, "name")).append("</td><td>").append(str(s, "amount")).append(" / ")
                    .append(str(s, "price")).append("</td></tr>");
        }
        return b.append("</table></body></html>").toString();
    }
}
