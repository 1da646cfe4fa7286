// Part of the replacement backend (stand-in): the main screen's tabs: home, city, plan, teacher hub, profile tab, update download.
package com.torvalor.day.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvalor.day.common.ApiConstant;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static com.torvalor.day.server.StubServer.str;

class HomeRoutes {
    private final StubServer s;
    /** City names by city code, from the regions data file (the home list filters by the city's name). */
    private final Map<String, String> cityNames = new HashMap<>();

    HomeRoutes(StubServer s) {
        this.s = s;
        for (JsonElement p : StubServer.data("regions.json")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("districts")) {
                cityNames.put(str(c.getAsJsonObject(), "citycode"), str(c.getAsJsonObject(), "name"));
            }
        }
        s.route(ApiConstant.getHomeBanner(), r -> Map.of("advertiseList", banners("home", "picUrl")));
        s.route(ApiConstant.getPalyBanner(), r -> banners("plan", "url"));
        s.route(ApiConstant.getHomeTuJian(), this::recommend);
        s.route(ApiConstant.getQueryCourseByTypeId(), r -> page(r, published(c -> str(c, "courseTypeId").equals(r.q("id"))), r.user));
        s.route(ApiConstant.getPalyUnCompleted(), r -> plan(r, false));
        s.route(ApiConstant.getPalyCompleted(), r -> plan(r, true));
        s.route(ApiConstant.getTeacherInFor(), this::teacherInfo);
        s.route(ApiConstant.getBaseInFor(), this::mineInfo);
        s.served.put("app.apk", apk());
    }

    // ---- home, courses by type, plan ----

    /** The banners of one place from the data file; each picture is drawn once and served under files/. */
    private List<Map<String, String>> banners(String place, String key) {
        List<Map<String, String>> out = new ArrayList<>();
        for (JsonElement e : StubServer.data("banners.json")) {
            JsonObject b = e.getAsJsonObject();
            if (place.equals(str(b, "place"))) {
                String name = "banner_" + place + "_" + out.size() + ".png";
                s.served.computeIfAbsent(name, n -> png(Color.decode(str(b, "color"))));
                out.add(Map.of(key, ApiConstant.API_BASE_URL() + "files/" + name));
            }
        }
        return out;
    }

    /** Published courses whose name or city holds the keyword (the home list sends the picked city's name). */
    private Object recommend(StubServer.Req r) {
        String k = r.q("keyWord") == null ? "" : r.q("keyWord").trim();
        return page(r, published(c -> str(c, "courseName").contains(k)
                || cityNames.getOrDefault(str(c, "cityCode"), "").contains(k)), r.user);
    }

    /** The courses the user joined (signed up or paid), in progress or completed. */
    private Object plan(StubServer.Req r, boolean completed) {
        List<JsonObject> list = s.courses.values().stream()
                .filter(c -> (s.join.signedUp(r.user.id, str(c, "id")) || bought(c, r.user)) && s.join.completed(r.user.id, c) == completed)
                .sorted(newestFirst()).collect(Collectors.toList());
        return page(r, list, r.user);
    }

    private List<JsonObject> published(Predicate<JsonObject> p) {
        return s.courses.values().stream().filter(c -> "1".equals(str(c, "status")) && p.test(c))
                .sorted(newestFirst()).collect(Collectors.toList());
    }

    private static Comparator<JsonObject> newestFirst() {
        return Comparator.comparing((JsonObject c) -> str(c, "createDate")).reversed();
    }

    /** One page of courses by pageNum (from 1) and pageSize, as the app's page beans read it. */
    private Map<String, Object> page(StubServer.Req r, List<JsonObject> all, StubServer.User u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : all) {
            list.add(item(c, u));
        }
        return StubServer.page(r, list);
    }

    /** A course as a list item, with the counts and the user's flags worked out now. */
    private JsonObject item(JsonObject c, StubServer.User u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "courseName", "courseTypeName", "coverUrl", "profiles", "profile",
                "startDate", "closingDate", "createDate", "teacherRealName", "teacherHeadPortrait", "teacherInstitutions"}) {
            if (c.has(k) && !c.get(k).isJsonNull()) {
                o.add(k, c.get(k));
            }
        }
        o.addProperty("courseTypeId", num(c, "courseTypeId"));
        o.addProperty("coursePattern", num(c, "coursePattern"));
        o.addProperty("status", num(c, "status"));
        o.addProperty("courseCost", c.has("courseCost") ? c.get("courseCost").getAsDouble() : 0);
        o.addProperty("teacherId", str(c, "teacherId"));
        o.addProperty("userAccountId", num(c, "teacherId"));
        if (!o.has("teacherRealName")) {
            StubServer.User t = s.userById(str(c, "teacherId"));
            o.addProperty("teacherRealName", t == null ? "" : t.name);
        }
        int chapters = c.has("chapters") ? c.getAsJsonArray("chapters").size() : 0;
        o.addProperty("chapterCount", chapters);
        o.addProperty("completedChapterCount", s.join.passedCount(u.id, c));
        o.addProperty("participantCount", s.signUps.getOrDefault(str(c, "id"), Map.of()).size());
        o.addProperty("isSignUp", s.join.signedUp(u.id, str(c, "id")));
        o.addProperty("isBought", bought(c, u));
        o.addProperty("isCollected", s.collects.getOrDefault(u.id, Set.of()).contains(str(c, "id")));
        o.addProperty("isCompleted", s.join.completed(u.id, c));
        return o;
    }

    // ---- teacher hub and profile tab ----

    /** The teacher's figures: students of the teacher's courses and the income of their paid orders. */
    private Object teacherInfo(StubServer.Req r) throws StubServer.Fail {
        if (!r.user.teacher) {
            throw new StubServer.Fail(403, "您还不是老师");
        }
        Set<String> mine = s.courses.values().stream().filter(c -> str(c, "teacherId").equals(r.user.id))
                .map(c -> str(c, "id")).collect(Collectors.toSet());
        Set<String> students = new HashSet<>();
        for (String id : mine) {
            students.addAll(s.signUps.getOrDefault(id, Map.of()).keySet());
        }
        String today = LocalDate.now().toString();
        String yesterday = LocalDate.now().minusDays(1).toString();
        double total = 0, ofToday = 0, ofYesterday = 0;
        for (JsonObject o : s.orders.values()) {
            if (mine.contains(str(o, "courseId")) && o.has("paid") && o.get("paid").getAsBoolean()) {
                double money = o.get("money").getAsDouble();
                students.add(str(o, "userId"));
                total += money;
                ofToday += str(o, "createDate").startsWith(today) ? money : 0;
                ofYesterday += str(o, "createDate").startsWith(yesterday) ? money : 0;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("studentCount", String.valueOf(students.size()));
        m.put("courseCount", String.valueOf(mine.size()));
        m.put("incomeOfToday", String.format("%.2f", ofToday));
        m.put("incomeOfYesterday", String.format("%.2f", ofYesterday));
        m.put("incomeOfTotal", String.format("%.2f", total));
        // Nothing has been settled to the teacher yet.
        m.put("lastSetIncome", "0.00");
        m.put("lastSetDate", "暂无");
        return m;
    }

    /** The profile tab's summary (MineInForModel). */
    private Object mineInfo(StubServer.Req r) {
        StubServer.User u = r.user;
        Set<String> days = new HashSet<>();
        Set<String> teachDays = new HashSet<>();
        for (JsonObject k : s.clockIns) {
            String day = str(k, "createDate").length() >= 10 ? str(k, "createDate").substring(0, 10) : "";
            if (str(k, "userId").equals(u.id)) {
                days.add(day);
            }
            JsonObject c = s.courses.get(str(k, "courseId"));
            if (c != null && str(c, "teacherId").equals(u.id)) {
                teachDays.add(day);
            }
        }
        long joined = s.courses.values().stream().filter(c -> u.teacher ? str(c, "teacherId").equals(u.id)
                : s.join.signedUp(u.id, str(c, "id")) || bought(c, u)).count();
        long boughtCount = s.courses.values().stream().filter(c -> bought(c, u)).count();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("adCode", u.areaCode);
        m.put("nickname", u.info.has("nickname") ? str(u.info, "nickname") : u.name);
        m.put("headPortraitUrl", str(u.info, "headPortraitUrl"));
        m.put("mineCollectionCount", String.valueOf(s.collects.getOrDefault(u.id, Set.of()).size()));
        m.put("mineBoughtCount", String.valueOf(boughtCount));
        m.put("studentId", u.id);
        m.put("isTeacher", u.teacher);
        m.put("teachingDate", String.valueOf(teachDays.size()));
        m.put("studyDate", String.valueOf(days.size()));
        m.put("courseCount", String.valueOf(joined));
        m.put("trackTotal", s.tracks.values().stream().filter(t -> str(t, "userId").equals(u.id)).count());
        m.put("phone", u.phone);
        m.put("wechatAccount", u.weChat ? u.name : "");
        return m;
    }

    // ---- helpers ----

    private boolean bought(JsonObject c, StubServer.User u) {
        return s.join.paidOrder(u.id, str(c, "id")) != null;
    }

    static int num(JsonObject o, String k) {
        try {
            return Integer.parseInt(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A plain banner picture of one colour. */
    private static byte[] png(Color color) {
        BufferedImage img = new BufferedImage(750, 300, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 750, 300);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The update's package: a small archive served at the update check's apk_file_url. */
    private static byte[] apk() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\n".getBytes());
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
