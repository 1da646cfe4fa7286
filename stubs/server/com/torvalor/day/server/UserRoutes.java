// Part of the replacement backend (stand-in): profile, teacher application, income, account, welfare projects.
package com.torvalor.day.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvalor.day.common.ApiConstant;
import com.torvalor.day.utils.JCPBUtils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserRoutes {
    /** The profile fields the update takes, under MineBaseInForModel's names. */
    private static final String[] INFO = {"nickname", "headPortraitUrl", "birthday", "education", "profession", "profile"};
    /** The application as sent (query names) and as read back (ApplyTeacherInForModel's names). */
    private static final String[][] APPLY = {{"name", "realName"}, {"institutions", "institutions"},
            {"areaId", "sysPositionId"}, {"cityCode", "cityCode"}, {"sysPositionName", "sysPositionName"},
            {"address", "address"}, {"identityCardNumber", "identityCardNumber"},
            {"identityCardFrontUrl", "identityCardFrontUrl"}, {"identityCardBackUrl", "identityCardBackUrl"},
            {"remark", "remark"}, {"bankNumber", "bankNumber"}, {"bankName", "bankName"}};
    private final StubServer s;

    UserRoutes(StubServer s) {
        this.s = s;
        s.route(ApiConstant.getMineInFor(), this::info);
        s.route(ApiConstant.getMineUpdateInFor(), this::updateInfo);
        s.route(ApiConstant.getTeacherApplyInFor(), r -> r.user.application);
        s.route(ApiConstant.getTeacherApply(), this::apply);
        s.route(ApiConstant.getTeacherResult(), this::result);
        s.route(ApiConstant.getInComeList(), this::income);
        s.route(ApiConstant.getBindUserPhone(), this::bindPhone);
        s.openRoute(ApiConstant.getRegister(), this::register);
        s.openRoute(ApiConstant.getForgetPwd(), this::forgetPwd);
        s.openRoute(ApiConstant.getPublicServiceList(), r -> page(StubServer.data("welfare.json"), r));
    }

    // ---- profile ----

    /** The profile with the profile tab's nickname and avatar, and "" for a text field never set. */
    private Object info(StubServer.Req r) {
        JsonObject info = r.user.info.deepCopy();
        for (String k : INFO) {
            if (!info.has(k)) {
                info.addProperty(k, "");
            }
        }
        info.addProperty("nickname", StubServer.nick(r.user));
        info.addProperty("headPortraitUrl", StubServer.head(r.user));
        return info;
    }

    private Object updateInfo(StubServer.Req r) {
        JsonObject info = r.user.info;
        for (String k : INFO) {
            if (r.q(k) != null) {
                info.addProperty(k, r.q(k));
            }
        }
        info.addProperty("sex", r.qi("sex", 0));
        if (r.q("nickname") != null && !r.q("nickname").isEmpty()) {
            r.user.name = r.q("nickname");
        }
        return "修改成功";
    }

    // ---- teacher application ----

    private Object apply(StubServer.Req r) throws StubServer.Fail {
        StubServer.User u = r.user;
        if (u.teacher) {
            throw new StubServer.Fail(400, "您已是老师");
        }
        if (u.application != null && u.application.get("status").getAsInt() == 0) {
            throw new StubServer.Fail(400, "申请审核中，请耐心等待");
        }
        r.need("name", "请输入你的真实名字");
        r.need("identityCardNumber", "请输入你的身份证号码");
        JsonObject a = new JsonObject();
        for (String[] k : APPLY) {
            a.addProperty(k[1], r.q(k[0]));
        }
        a.addProperty("status", 0);
        u.application = a;
        return "提交成功，请等待审核";
    }

    /** checkStatus: -1 never applied, 0 under review, 1 approved, 2 refused (remark: the reason). */
    private Object result(StubServer.Req r) {
        StubServer.User u = r.user;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("checkStatus", u.teacher ? 1 : u.application == null ? -1 : u.application.get("status").getAsInt());
        JsonElement reason = u.application == null ? null : u.application.get("reason");
        m.put("remark", reason == null ? null : reason.getAsString());
        return m;
    }

    /** Staff side: approves the application; the user logs in as a teacher of the region applied for. */
    public void approveTeacher(StubServer.User u) {
        JsonObject a = u.application;
        a.addProperty("status", 1);
        u.teacher = true;
        u.areaCode = a.get("sysPositionId").getAsString();
        u.cityCode = a.get("cityCode").getAsString();
    }

    /** Staff side: refuses the application with a reason the user reads. */
    public void refuseTeacher(StubServer.User u, String reason) {
        u.application.addProperty("status", 2);
        u.application.addProperty("reason", reason);
    }

    // ---- income ----

    /** The paid orders of the teacher's courses in the period dateType (0 all, 1 today, 2 this week, 3 this month, 4 this year). */
    private Object income(StubServer.Req r) {
        LocalDate today = LocalDate.now();
        LocalDate from;
        switch (r.qi("dateType", 0)) {
            case 1:
                from = today;
                break;
            case 2:
                from = today.with(DayOfWeek.MONDAY);
                break;
            case 3:
                from = today.withDayOfMonth(1);
                break;
            case 4:
                from = today.withDayOfYear(1);
                break;
            default:
                from = LocalDate.MIN;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : s.orders.values()) {
            JsonObject c = s.courses.get(o.get("courseId").getAsString());
            String date = o.get("createDate").getAsString();
            if (c == null || !o.get("paid").getAsBoolean() || !r.user.id.equals(c.get("userAccountId").getAsString())
                    || LocalDate.parse(date.substring(0, 10)).isBefore(from)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("createDate", date);
            row.addProperty("money", String.format("%.2f", o.get("money").getAsDouble()));
            row.addProperty("remark", "《" + c.get("courseName").getAsString() + "》课程收入");
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject o) -> o.get("createDate").getAsString()).reversed());
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("transactionList", page(list, r));
        return m;
    }

    /** One page of a JSON list. */
    private static Map<String, Object> page(JsonArray all, StubServer.Req r) {
        List<JsonElement> list = new ArrayList<>();
        all.forEach(list::add);
        return StubServer.page(r, list);
    }

    // ---- account ----

    /** Moves the signed-in account to another phone; the reply is the new session's token. */
    private Object bindPhone(StubServer.Req r) throws StubServer.Fail {
        String phone = r.need("phoneNumber", "请输入手机号");
        if (s.usersByPhone.containsKey(phone)) {
            throw new StubServer.Fail(400, "该手机号已被绑定");
        }
        s.checkCode(phone, r.q("code"));
        StubServer.User u = r.user;
        s.usersByPhone.remove(u.phone);
        u.phone = phone;
        s.usersByPhone.put(phone, u);
        return s.session(u);
    }

    private Object register(StubServer.Req r) throws StubServer.Fail {
        String phone = r.need("username", "请输入电话号码");
        if (s.usersByPhone.containsKey(phone)) {
            throw new StubServer.Fail(400, "该手机号已注册，请直接登录");
        }
        String password = password(r);
        s.checkCode(phone, r.q("authCode"));
        s.userFor(phone).password = password;
        return "注册成功";
    }

    private Object forgetPwd(StubServer.Req r) throws StubServer.Fail {
        String phone = r.need("username", "请输入电话号码");
        StubServer.User u = s.usersByPhone.get(phone);
        if (u == null) {
            throw new StubServer.Fail(400, "该手机号未注册");
        }
        String password = password(r);
        s.checkCode(phone, r.q("authCode"));
        u.password = password;
        return "修改成功";
    }

    /** The new password, refused when JCPBUtils finds it too simple. */
    private static String password(StubServer.Req r) throws StubServer.Fail {
        String password = r.need("password", "请输入密码");
        if (JCPBUtils.checkPwd(password)) {
            throw new StubServer.Fail(400, "密码过于简单，请重新设置");
        }
        return password;
    }
}
