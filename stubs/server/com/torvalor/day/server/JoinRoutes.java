// Part of the replacement backend (stand-in): taking part in a course: details, collect, sign up, orders, clock-ins, leaderboards, my lists.
package com.torvalor.day.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvalor.day.common.ApiConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.torvalor.day.server.StubServer.head;
import static com.torvalor.day.server.StubServer.nick;
import static com.torvalor.day.server.StubServer.now;
import static com.torvalor.day.server.StubServer.str;

public class JoinRoutes {
    private final StubServer s;

    JoinRoutes(StubServer s) {
        this.s = s;
        s.route(ApiConstant.getCourseDetail(), r -> detail(course(r.q("courseId")), r.user));
        s.route(ApiConstant.getCollectCourse(), this::collect);
        s.route(ApiConstant.getPlaceOrder(), this::placeOrder);
        s.route(ApiConstant.getAddSmartInfo(), this::signUp);
        s.route(ApiConstant.getAnswerQuestion(), this::answer);
        s.route(ApiConstant.getClockChapter(), this::clock);
        s.route(ApiConstant.getUserCourseList(), this::top);
        s.route(ApiConstant.getCollectedCourses(), this::collected);
        s.route(ApiConstant.getBoughtCourses(), this::bought);
        s.route(ApiConstant.getCourseCustomerList(), this::customers);
    }

    private static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private JsonObject course(String id) throws StubServer.Fail {
        JsonObject c = id == null ? null : s.courses.get(id);
        if (c == null) {
            throw new StubServer.Fail(400, "课程不存在");
        }
        return c;
    }

    private static JsonArray chapters(JsonObject c) {
        return c.has("chapters") && c.get("chapters").isJsonArray() ? c.getAsJsonArray("chapters") : new JsonArray();
    }

    /** The user's paid order of a course, or null. */
    JsonObject paidOrder(String userId, String courseId) {
        for (JsonObject o : s.orders.values()) {
            if (userId.equals(str(o, "userId")) && courseId.equals(str(o, "courseId")) && flag(o, "paid")) {
                return o;
            }
        }
        return null;
    }

    boolean signedUp(String userId, String courseId) {
        Map<String, JsonObject> m = s.signUps.get(courseId);
        return m != null && m.containsKey(userId);
    }

    /** The user's last clock-in of a chapter, or null. */
    private JsonObject lastClock(String userId, String chapterId) {
        JsonObject last = null;
        for (JsonObject c : s.clockIns) {
            if (userId.equals(str(c, "userId")) && chapterId.equals(str(c, "chapterId"))) {
                last = c;
            }
        }
        return last;
    }

    private boolean passed(String userId, String chapterId) {
        JsonObject c = lastClock(userId, chapterId);
        return c != null && "pass".equals(str(c, "status"));
    }

    /** How many chapters of the course the user has passed. */
    int passedCount(String userId, JsonObject course) {
        int n = 0;
        for (JsonElement ch : chapters(course)) {
            n += passed(userId, str(ch.getAsJsonObject(), "id")) ? 1 : 0;
        }
        return n;
    }

    /** Whether the user has passed every chapter of the course. */
    boolean completed(String userId, JsonObject course) {
        int chapters = chapters(course).size();
        return chapters > 0 && passedCount(userId, course) == chapters;
    }

    /**
     * The time a user took for a course, in ms: the span the clock-ins' [startTime, clockTime] cover,
     * so clock-ins sharing one start count from it and chapters on separate days add up. A run
     * (coursePattern 3) runs on from its first start to its last clock-in: the map sends each
     * waypoint's own start, and the way between waypoints counts.
     */
    private long courseTime(String userId, String courseId) {
        boolean run = "3".equals(str(s.courses.get(courseId), "coursePattern"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : s.clockIns) {
            if (userId.equals(str(c, "userId")) && courseId.equals(str(c, "courseId")) && "pass".equals(str(c, "status"))) {
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparingLong(c -> c.get("clockTime").getAsLong()));
        long total = 0;
        long prev = 0;
        for (JsonObject c : mine) {
            long end = c.get("clockTime").getAsLong();
            total += Math.max(0, end - (run && c != mine.get(0) ? prev : Math.max(c.get("startTime").getAsLong(), prev)));
            prev = end;
        }
        return total;
    }

    /** The course as the given user sees it: the per-user flags computed from the shared state. */
    JsonObject detail(JsonObject course, StubServer.User u) {
        JsonObject c = course.deepCopy();
        String id = str(c, "id");
        boolean owner = u.id.equals(str(c, "userAccountId"));
        StubServer.User teacher = s.userById(str(c, "userAccountId"));
        if (teacher != null) {
            JsonObject app = teacher.application == null ? new JsonObject() : teacher.application;
            fill(c, "teacherRealName", app.has("realName") ? str(app, "realName") : teacher.name);
            fill(c, "teacherInstitutions", str(app, "institutions"));
            fill(c, "teacherHeadPortrait", head(teacher));
            fill(c, "profile", teacher.info.has("profile") ? str(teacher.info, "profile") : "");
        }
        for (JsonElement t : StubServer.data("course_types.json")) {
            if (str(t.getAsJsonObject(), "id").equals(str(c, "courseTypeId"))) {
                c.addProperty("courseTypeName", str(t.getAsJsonObject(), "name"));
            }
        }
        Set<String> collected = s.collects.get(u.id);
        c.addProperty("isCollected", collected != null && collected.contains(id));
        boolean paid = paidOrder(u.id, id) != null;
        c.addProperty("payStatus", paid);
        c.addProperty("isBought", paid);
        c.addProperty("isSignUp", signedUp(u.id, id));
        Map<String, JsonObject> ups = s.signUps.getOrDefault(id, Collections.emptyMap());
        c.addProperty("participantCount", ups.size());
        JsonArray heads = new JsonArray();
        for (String uid : ups.keySet()) {
            StubServer.User p = s.userById(uid);
            heads.add(p == null ? "" : head(p));
        }
        c.add("participantHeadPics", heads);
        if (!c.has("coursePics")) {
            c.add("coursePics", new JsonArray());
        }
        JsonArray chapters = chapters(c);
        int done = 0;
        for (JsonElement e : chapters) {
            JsonObject ch = e.getAsJsonObject();
            String chId = str(ch, "id");
            JsonObject last = lastClock(u.id, chId);
            boolean pass = last != null && "pass".equals(str(last, "status"));
            done += pass ? 1 : 0;
            ch.addProperty("isClockIn", pass);
            ch.addProperty("checkStatus", last != null && "wait".equals(str(last, "status")));
            if (last != null) {
                ch.addProperty("picUrl", str(last, "picUrl"));
            }
            JsonArray chHeads = new JsonArray();
            Set<String> users = new LinkedHashSet<>();
            for (JsonObject ci : s.clockIns) {
                if (chId.equals(str(ci, "chapterId")) && "pass".equals(str(ci, "status")) && users.add(str(ci, "userId"))) {
                    StubServer.User p = s.userById(str(ci, "userId"));
                    chHeads.add(p == null ? "" : head(p));
                }
            }
            ch.addProperty("clockInCount", users.size());
            ch.add("headPics", chHeads);
            if (!ch.has("profilesPics")) {
                ch.add("profilesPics", new JsonArray());
            }
            // The server checks answers: only the course's teacher gets them.
            if (!owner && ch.has("question") && ch.get("question").isJsonObject()) {
                ch.getAsJsonObject("question").remove("answer");
            }
        }
        c.addProperty("chapterCount", String.valueOf(chapters.size()));
        c.addProperty("completedChapterCount", done);
        boolean complete = done > 0 && done == chapters.size();
        c.addProperty("isCompleted", complete);
        c.addProperty("clockTime", complete ? courseTime(u.id, id) : 0);
        return c;
    }

    private static void fill(JsonObject c, String key, String value) {
        if (str(c, key).isEmpty()) {
            c.addProperty(key, value);
        }
    }

    /** collectType "1" collects, "0" un-collects. */
    private Object collect(StubServer.Req r) throws StubServer.Fail {
        String id = str(course(r.q("courseId")), "id");
        Set<String> set = s.collects.computeIfAbsent(r.user.id, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
        if ("1".equals(r.q("collectType"))) {
            set.remove(id);
            set.add(id);
            return "收藏成功";
        } else if ("0".equals(r.q("collectType"))) {
            set.remove(id);
            return "取消收藏成功";
        }
        throw new StubServer.Fail(400, "参数错误");
    }

    /** A new order of the course: a free course's order is paid at once, a paid one waits for WeChat pay. */
    private Object placeOrder(StubServer.Req r) throws StubServer.Fail {
        JsonObject c = course(r.q("courseId"));
        String id = str(c, "id");
        if (!"1".equals(str(c, "status"))) {
            throw new StubServer.Fail(400, "课程未发布");
        }
        if (paidOrder(r.user.id, id) != null) {
            throw new StubServer.Fail(400, "您已购买该课程");
        }
        double money = c.has("courseCost") ? c.get("courseCost").getAsDouble() : 0;
        JsonObject o = null;
        for (JsonObject old : s.orders.values()) {
            if (r.user.id.equals(str(old, "userId")) && id.equals(str(old, "courseId"))) {
                o = old; // the unpaid order placed before
            }
        }
        if (o == null) {
            o = new JsonObject();
            o.addProperty("id", s.nextId());
            o.addProperty("courseId", id);
            o.addProperty("userId", r.user.id);
            o.addProperty("money", money);
            o.addProperty("orderCode", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + str(o, "id"));
            o.addProperty("createDate", now());
            s.orders.put(str(o, "id"), o);
        }
        o.addProperty("paid", money == 0);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", str(o, "id"));
        return m;
    }

    /** Staff side: WeChat pay reported the order paid. */
    public void markPaid(String orderId) {
        s.orders.get(orderId).addProperty("paid", true);
    }

    /** Sign-up (name, type 1 family / 2 personal) once the course is paid; the reply is the group QR code. */
    private Object signUp(StubServer.Req r) throws StubServer.Fail {
        JsonObject c = course(r.q("courseId"));
        String id = str(c, "id");
        String name = r.need("name", "请输入您的名字");
        String type = r.q("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new StubServer.Fail(400, "请选择参与类型");
        }
        if (paidOrder(r.user.id, id) == null) {
            throw new StubServer.Fail(400, "请先购买课程");
        }
        Map<String, JsonObject> ups = s.signUps.computeIfAbsent(id, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
        if (ups.containsKey(r.user.id)) {
            throw new StubServer.Fail(400, "您已报名该课程");
        }
        JsonObject up = new JsonObject();
        up.addProperty("userId", r.user.id);
        up.addProperty("name", name);
        up.addProperty("type", Integer.parseInt(type));
        up.addProperty("createDate", now());
        ups.put(r.user.id, up);
        return str(c, "wxQrCode");
    }

    /** The course and chapter of a chapter id. */
    private JsonObject[] chapter(String chapterId) throws StubServer.Fail {
        for (JsonObject c : s.courses.values()) {
            for (JsonElement e : chapters(c)) {
                if (str(e.getAsJsonObject(), "id").equals(chapterId)) {
                    return new JsonObject[]{c, e.getAsJsonObject()};
                }
            }
        }
        throw new StubServer.Fail(400, "章节不存在");
    }

    /** Whether an answer matches the chapter's question (a choice's letter, or the open answer's text). */
    private static boolean right(JsonObject chapter, String answer) {
        if (!flag(chapter, "hasQuestion") || !chapter.has("question") || !chapter.get("question").isJsonObject()) {
            return true;
        }
        String want = str(chapter.getAsJsonObject("question"), "answer").trim();
        return answer != null && want.equalsIgnoreCase(answer.trim());
    }

    /** Checks the answer: 200 right; 201 not matched but the teacher will check it; otherwise wrong. */
    private Object answer(StubServer.Req r) throws StubServer.Fail {
        JsonObject ch = chapter(r.q("chapterId"))[1];
        if (r.q("answer") == null || r.q("answer").trim().isEmpty()) {
            throw new StubServer.Fail(400, "请先作答");
        }
        if (right(ch, r.q("answer"))) {
            return "回答正确";
        }
        if (flag(ch, "isCheck")) {
            throw new StubServer.Fail(201, "答案已提交，等待老师审核");
        }
        throw new StubServer.Fail(400, "回答错误，请重新作答");
    }

    private static long stamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** Clocks in a chapter (ClickZhangModel body): passed at once, or waiting while the chapter needs the teacher's check. */
    private Object clock(StubServer.Req r) throws StubServer.Fail {
        JsonObject in = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject[] cc = chapter(str(in, "chapterId"));
        JsonObject c = cc[0];
        JsonObject ch = cc[1];
        String courseId = str(c, "id");
        if (paidOrder(r.user.id, courseId) == null || !signedUp(r.user.id, courseId)) {
            throw new StubServer.Fail(400, "请先报名课程");
        }
        long t = System.currentTimeMillis();
        if (!str(c, "startDate").isEmpty() && stamp(str(c, "startDate")) > t) {
            throw new StubServer.Fail(400, "活动未开始");
        }
        if (!str(c, "closingDate").isEmpty() && stamp(str(c, "closingDate")) < t) {
            throw new StubServer.Fail(400, "活动已结束");
        }
        String chId = str(ch, "id");
        JsonObject last = lastClock(r.user.id, chId);
        if (last != null && !"refused".equals(str(last, "status"))) {
            throw new StubServer.Fail(400, "pass".equals(str(last, "status")) ? "本章节已打卡" : "打卡正在审核中");
        }
        boolean check = flag(ch, "isCheck");
        if (!check && !right(ch, str(in, "answer"))) {
            throw new StubServer.Fail(400, "回答错误，请重新作答");
        }
        JsonObject ci = new JsonObject();
        ci.addProperty("id", s.nextId());
        ci.addProperty("courseId", courseId);
        ci.addProperty("chapterId", chId);
        ci.addProperty("userId", r.user.id);
        ci.addProperty("answer", str(in, "answer"));
        ci.addProperty("picUrl", str(in, "picUrl"));
        ci.addProperty("location", str(in, "location"));
        ci.addProperty("startTime", parseLong(str(in, "startTime"), t));
        ci.addProperty("clockTime", parseLong(str(in, "clockTime"), t));
        ci.addProperty("status", check ? "wait" : "pass");
        ci.addProperty("remark", "");
        ci.addProperty("createDate", now());
        s.clockIns.add(ci);
        boolean done = completed(r.user.id, c);
        if (check) {
            s.questions.answerWaits(ci);
        } else if (done) {
            s.questions.leaderboardChanged(courseId);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isClockDate", t);
        m.put("isCourseClock", done);
        return m;
    }

    private static long parseLong(String v, long def) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The top 10 of a course: users who passed every chapter, fastest first. */
    private Object top(StubServer.Req r) throws StubServer.Fail {
        JsonObject c = course(r.q("courseId"));
        String id = str(c, "id");
        Map<String, Long> times = new LinkedHashMap<>();
        for (String uid : s.signUps.getOrDefault(id, Collections.emptyMap()).keySet()) {
            if (completed(uid, c)) {
                times.put(uid, courseTime(uid, id));
            }
        }
        List<Map.Entry<String, Long>> rank = new ArrayList<>(times.entrySet());
        rank.sort(Map.Entry.comparingByValue());
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Long> e : rank.subList(0, Math.min(10, rank.size()))) {
            StubServer.User u = s.userById(e.getKey());
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("nickname", nick(u));
            info.put("headPortraitUrl", head(u));
            Map<String, Object> rel = new LinkedHashMap<>();
            rel.put("clockTime", e.getValue());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userInfo", info);
            row.put("userCourseRelation", rel);
            out.add(row);
        }
        return out;
    }

    /** The user's collected courses, the latest first. */
    private Object collected(StubServer.Req r) {
        List<String> ids = new ArrayList<>(s.collects.getOrDefault(r.user.id, Collections.emptySet()));
        Collections.reverse(ids);
        List<JsonObject> list = new ArrayList<>();
        for (String id : ids) {
            JsonObject c = s.courses.get(id);
            if (c != null) {
                list.add(detail(c, r.user));
            }
        }
        return StubServer.page(r, list);
    }

    /** The user's orders, paid or not, the latest first. */
    private Object bought(StubServer.Req r) {
        List<JsonObject> orders = new ArrayList<>(s.orders.values());
        orders.sort(Comparator.comparing((JsonObject o) -> str(o, "createDate")).thenComparing(o -> str(o, "id").length())
                .thenComparing(o -> str(o, "id")).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject o : orders) {
            JsonObject c = s.courses.get(str(o, "courseId"));
            if (r.user.id.equals(str(o, "userId")) && c != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("courseName", str(c, "courseName"));
                m.put("coverUrl", str(c, "coverUrl"));
                m.put("money", o.get("money").getAsDouble());
                m.put("orderCode", str(o, "orderCode"));
                m.put("payStatus", flag(o, "paid") ? 1 : 0);
                m.put("placeDate", str(o, "createDate"));
                list.add(m);
            }
        }
        return StubServer.page(r, list);
    }

    /** For the course's teacher: who signed up, a page at a time. */
    private Object customers(StubServer.Req r) throws StubServer.Fail {
        JsonObject c = course(r.q("courseId"));
        if (!r.user.id.equals(str(c, "userAccountId"))) {
            throw new StubServer.Fail(403, "无权查看该课程的报名");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        List<JsonObject> ups = new ArrayList<>(s.signUps.getOrDefault(str(c, "id"), Collections.emptyMap()).values());
        Collections.reverse(ups);
        for (JsonObject up : ups) {
            StubServer.User u = s.userById(str(up, "userId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userAccountId", Integer.parseInt(str(up, "userId")));
            m.put("nickname", str(up, "name"));
            m.put("phone", u == null ? "" : u.phone);
            m.put("headPortraitUrl", u == null ? "" : head(u));
            m.put("boughtDate", str(up, "createDate"));
            m.put("entryType", up.get("type").getAsInt());
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Integer.parseInt(str(c, "id")));
        m.put("courseName", str(c, "courseName"));
        m.put("coverUrl", str(c, "coverUrl"));
        m.put("participantCount", list.size());
        m.put("customerList", StubServer.page(r, list));
        return m;
    }
}
