// Part of the replacement backend (stand-in): a teacher's courses: create and edit, by status, delete, shared courses.
package com.torvalor.day.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvalor.day.common.ApiConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static com.torvalor.day.server.StubServer.head;
import static com.torvalor.day.server.StubServer.now;
import static com.torvalor.day.server.StubServer.str;

class CourseRoutes {
    private final StubServer s;

    CourseRoutes(StubServer s) {
        this.s = s;
        s.route(ApiConstant.getCreateCourse(), this::save);
        s.route(ApiConstant.getTeacherCourseList(), r -> {
            String status = r.need("status", "缺少课程状态");
            return page(r, c -> r.user.id.equals(str(c, "userAccountId")) && status.equals(str(c, "status")));
        });
        s.route(ApiConstant.getDeleteCourse(), this::delete);
        s.route(ApiConstant.getShareCourseList(), r -> {
            Map<String, Object> p = page(r, c -> "1".equals(str(c, "status"))
                    && c.has("shareStatus") && c.get("shareStatus").getAsBoolean());
            // PublicKeModel holds the cost as a whole number
            for (Object o : (List<?>) p.get("list")) {
                JsonObject c = (JsonObject) o;
                c.addProperty("courseCost", Math.round(c.has("courseCost") ? c.get("courseCost").getAsDouble() : 0));
            }
            return p;
        });
    }

    /** Creates a course, or updates the teacher's own course when the body carries its id. */
    private Object save(StubServer.Req r) throws StubServer.Fail {
        JsonObject c = JsonParser.parseString(r.body).getAsJsonObject();
        if (str(c, "courseName").trim().isEmpty()) {
            throw new StubServer.Fail(400, "请输入课程名称");
        }
        JsonArray chapters = c.has("chapters") && c.get("chapters").isJsonArray() ? c.getAsJsonArray("chapters") : new JsonArray();
        if (chapters.size() == 0) {
            throw new StubServer.Fail(400, "请添加课程章节");
        }
        String id = str(c, "id");
        String created = now();
        if (!id.isEmpty()) {
            JsonObject old = own(id, r.user, "无权修改该课程");
            created = str(old, "createDate");
        } else {
            id = s.nextId();
        }
        c.addProperty("id", id);
        c.addProperty("teacherId", Integer.parseInt(r.user.id));
        c.addProperty("userAccountId", r.user.id);
        // a draft stays a draft; whatever is sent (new, edited, shared) is published at once
        String status = "0".equals(str(c, "status")) ? "0" : "1";
        c.addProperty("status", status);
        c.addProperty("createDate", created);
        c.addProperty("cityCode", r.user.cityCode);
        for (String k : new String[]{"startDate", "closingDate"}) {
            c.addProperty(k, str(c, k).length() == 16 ? str(c, k) + ":00" : str(c, k));
        }
        for (JsonElement e : chapters) {
            JsonObject ch = e.getAsJsonObject();
            ch.addProperty("id", s.nextId());
            // a run course's waypoint keeps its place in funrun; the chapter shows it as location
            if (ch.has("funrun") && ch.get("funrun").isJsonObject() && str(ch, "location").isEmpty()) {
                ch.addProperty("location", str(ch.getAsJsonObject("funrun"), "location"));
            }
        }
        s.courses.put(id, c);
        return "0".equals(status) ? "保存成功" : "发布成功";
    }

    private Object delete(StubServer.Req r) throws StubServer.Fail {
        JsonObject c = own(r.need("id", "课程不存在"), r.user, "无权删除该课程");
        if ("1".equals(str(c, "status"))) {
            throw new StubServer.Fail(400, "已发布的课程不能删除");
        }
        s.courses.remove(str(c, "id"));
        return "删除成功";
    }

    private JsonObject course(String id) throws StubServer.Fail {
        JsonObject c = s.courses.get(id);
        if (c == null) {
            throw new StubServer.Fail(400, "课程不存在");
        }
        return c;
    }

    private JsonObject own(String id, StubServer.User u, String refused) throws StubServer.Fail {
        JsonObject c = course(id);
        if (!u.id.equals(str(c, "userAccountId"))) {
            throw new StubServer.Fail(403, refused);
        }
        return c;
    }

    /** The courses that pass, newest first, one page as the app asks (pageNum from 1). */
    private Map<String, Object> page(StubServer.Req r, Predicate<JsonObject> keep) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : s.courses.values()) {
            if (keep.test(c)) {
                all.add(c);
            }
        }
        all.sort(java.util.Comparator.comparing((JsonObject c) -> str(c, "createDate"))
                .thenComparing(c -> str(c, "id").length()).thenComparing(c -> str(c, "id")).reversed());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : all) {
            list.add(view(c, r.user));
        }
        return StubServer.page(r, list);
    }

    /** A copy of the course with what is read, not stored: type name, teacher, counts, the reader's flags. */
    private JsonObject view(JsonObject c, StubServer.User u) {
        JsonObject v = c.deepCopy();
        String id = str(c, "id");
        for (JsonElement t : StubServer.data("course_types.json")) {
            if (str(t.getAsJsonObject(), "id").equals(str(c, "courseTypeId"))) {
                v.addProperty("courseTypeName", str(t.getAsJsonObject(), "name"));
            }
        }
        StubServer.User t = s.userById(str(c, "userAccountId"));
        if (t != null) {
            v.addProperty("teacherRealName", t.name);
            v.addProperty("teacherHeadPortrait", head(t));
        }
        v.addProperty("chapterCount", c.has("chapters") ? c.getAsJsonArray("chapters").size() : 0);
        Map<String, JsonObject> signUps = s.signUps.getOrDefault(id, Map.of());
        v.addProperty("participantCount", signUps.size());
        v.addProperty("isSignUp", signUps.containsKey(u.id));
        v.addProperty("isCollected", s.collects.getOrDefault(u.id, java.util.Set.of()).contains(id));
        v.addProperty("isBought", s.join.paidOrder(u.id, id) != null);
        return v;
    }
}
