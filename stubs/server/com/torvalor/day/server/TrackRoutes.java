// Part of the replacement backend (stand-in): tracks: list by status, add, update, delete.
// Also, until JoinRoutes serves them, the course detail, answer and clock-in paths a run on the map calls
// (registered only where no other routes class has taken the path).
package com.torvalor.day.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvalor.day.common.ApiConstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TrackRoutes {
    private final StubServer s;

    TrackRoutes(StubServer s) {
        this.s = s;
        s.route(ApiConstant.getTrackList(), this::list);
        s.route(ApiConstant.getAddTrack(), this::add);
        s.route(ApiConstant.getUpdateTrack(), this::update);
        s.route(ApiConstant.getDeleteTrack(), this::delete);
        s.signedIn.putIfAbsent(ApiConstant.getCourseDetail(), this::courseDetail);
        s.signedIn.putIfAbsent(ApiConstant.getAnswerQuestion(), this::answer);
        s.signedIn.putIfAbsent(ApiConstant.getClockChapter(), this::clock);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A teacher's own tracks of a status, and for status 1 also the finished tracks others share with the platform or with them; newest first, paged. */
    private Object list(StubServer.Req r) {
        String me = r.user.id;
        int status = r.qi("status", 1), size = Math.max(1, r.qi("pageSize", 10)), page = Math.max(1, r.qi("pageNum", 1));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : s.tracks.values()) {
            if (t.get("status").getAsInt() != status) {
                continue;
            }
            boolean shared = "1".equals(str(t, "shareStatus"));
            if ("2".equals(str(t, "shareStatus")) && t.get("targetList").isJsonArray()) {
                for (JsonElement target : t.getAsJsonArray("targetList")) {
                    shared |= me.equals(str(target.getAsJsonObject(), "targetId"));
                }
            }
            if (me.equals(str(t, "userId")) || status == 1 && shared) {
                JsonObject o = t.deepCopy();
                int uses = 0;
                for (JsonObject c : s.courses.values()) {
                    uses += str(t, "id").equals(str(c, "mapId")) ? 1 : 0;
                }
                o.addProperty("useCount", uses);
                found.add(o);
            }
        }
        found.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalPage", (found.size() + size - 1) / size);
        m.put("list", found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
        return m;
    }

    /** The sent track with ids given to its points and shared teachers; a track without points is refused. */
    private JsonObject body(StubServer.Req r) throws StubServer.Fail {
        JsonObject t = JsonParser.parseString(r.body).getAsJsonObject();
        if (!t.has("positionList") || !t.get("positionList").isJsonArray() || t.getAsJsonArray("positionList").size() == 0) {
            throw new StubServer.Fail(400, "请添加标点");
        }
        for (String list : new String[]{"positionList", "targetList"}) {
            if (t.has(list) && t.get(list).isJsonArray()) {
                for (JsonElement e : t.getAsJsonArray(list)) {
                    if (str(e.getAsJsonObject(), "id").isEmpty()) {
                        e.getAsJsonObject().addProperty("id", s.nextId());
                    }
                }
            } else {
                t.add(list, new JsonArray());
            }
        }
        return t;
    }

    private Object add(StubServer.Req r) throws StubServer.Fail {
        JsonObject t = body(r);
        String id = s.nextId();
        t.addProperty("id", id);
        t.addProperty("userId", r.user.id);
        t.addProperty("userName", r.user.name);
        t.addProperty("createDate", now());
        s.tracks.put(id, t);
        return "保存成功";
    }

    /** The caller's own track by id. */
    private JsonObject own(StubServer.Req r, String id) throws StubServer.Fail {
        JsonObject t = id == null ? null : s.tracks.get(id);
        if (t == null) {
            throw new StubServer.Fail(400, "轨迹不存在");
        }
        if (!r.user.id.equals(str(t, "userId"))) {
            throw new StubServer.Fail(403, "无权操作该轨迹");
        }
        return t;
    }

    private Object update(StubServer.Req r) throws StubServer.Fail {
        JsonObject t = body(r);
        JsonObject old = own(r, str(t, "id"));
        for (String keep : new String[]{"userId", "userName", "createDate"}) {
            t.add(keep, old.get(keep));
        }
        s.tracks.put(str(t, "id"), t);
        return "保存成功";
    }

    private Object delete(StubServer.Req r) throws StubServer.Fail {
        s.tracks.remove(str(own(r, r.q("id")), "id"));
        return "删除成功";
    }

    // ---- a run on the map (MapActivity); JoinRoutes' own versions take these paths when present ----

    /** The user's latest clock-in of a chapter, or null. */
    private JsonObject clockIn(String userId, String chapterId) {
        JsonObject last = null;
        for (JsonObject c : s.clockIns) {
            if (userId.equals(str(c, "userId")) && chapterId.equals(str(c, "chapterId"))) {
                last = c;
            }
        }
        return last;
    }

    /** The course with the user's flags: a chapter is clocked in once passed, waits while its clock-in waits for review. */
    private Object courseDetail(StubServer.Req r) throws StubServer.Fail {
        JsonObject c = s.courses.get(r.need("courseId", "课程不存在"));
        if (c == null) {
            throw new StubServer.Fail(400, "课程不存在");
        }
        c = c.deepCopy();
        int done = 0;
        long first = Long.MAX_VALUE, last = 0;
        JsonArray chapters = c.has("chapters") ? c.getAsJsonArray("chapters") : new JsonArray();
        for (JsonElement e : chapters) {
            JsonObject ch = e.getAsJsonObject();
            JsonObject in = clockIn(r.user.id, str(ch, "id"));
            boolean pass = in != null && "pass".equals(str(in, "status"));
            ch.addProperty("isClockIn", pass);
            ch.addProperty("checkStatus", in != null && "wait".equals(str(in, "status")));
            if (pass) {
                done++;
                first = Math.min(first, Long.parseLong(str(in, "startTime")));
                last = Math.max(last, Long.parseLong(str(in, "clockTime")));
            }
        }
        boolean completed = chapters.size() > 0 && done == chapters.size();
        c.addProperty("completedChapterCount", done);
        c.addProperty("isCompleted", completed);
        c.addProperty("clockTime", completed ? last - first : 0);
        Map<String, JsonObject> signed = s.signUps.get(str(c, "id"));
        c.addProperty("isSignUp", signed != null && signed.containsKey(r.user.id));
        return c;
    }

    /** The chapter of an id with its course, or Fail. */
    private JsonObject[] chapter(String chapterId) throws StubServer.Fail {
        for (JsonObject c : s.courses.values()) {
            if (c.has("chapters")) {
                for (JsonElement e : c.getAsJsonArray("chapters")) {
                    if (str(e.getAsJsonObject(), "id").equals(chapterId)) {
                        return new JsonObject[]{c, e.getAsJsonObject()};
                    }
                }
            }
        }
        throw new StubServer.Fail(400, "章节不存在");
    }

    /** A choice is checked against the question's answer; an open answer is taken as given. */
    private Object answer(StubServer.Req r) throws StubServer.Fail {
        JsonObject ch = chapter(r.q("chapterId"))[1];
        JsonObject q = ch.has("question") && ch.get("question").isJsonObject() ? ch.getAsJsonObject("question") : null;
        if (q == null) {
            throw new StubServer.Fail(400, "该标点没有问题");
        }
        if (q.get("type").getAsInt() == 2 && !str(q, "answer").equalsIgnoreCase(r.q("answer") == null ? "" : r.q("answer").trim())) {
            throw new StubServer.Fail(400, "回答错误,请重新作答");
        }
        return "回答正确";
    }

    /** Records a signed-up student's clock-in: passed at once, or waiting where the chapter needs the teacher's check. */
    private Object clock(StubServer.Req r) throws StubServer.Fail {
        JsonObject in = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject[] cc = chapter(str(in, "chapterId"));
        String courseId = str(cc[0], "id");
        Map<String, JsonObject> signed = s.signUps.get(courseId);
        if (signed == null || !signed.containsKey(r.user.id)) {
            throw new StubServer.Fail(400, "请先报名");
        }
        JsonObject before = clockIn(r.user.id, str(cc[1], "id"));
        if (before != null && !"refused".equals(str(before, "status"))) {
            throw new StubServer.Fail(400, "pass".equals(str(before, "status")) ? "该标点已打卡" : "等待老师审核");
        }
        if (cc[1].has("isNeedTackPic") && cc[1].get("isNeedTackPic").getAsBoolean() && str(in, "picUrl").isEmpty()) {
            throw new StubServer.Fail(400, "请先上传图片");
        }
        boolean check = cc[1].has("isCheck") && cc[1].get("isCheck").getAsBoolean();
        JsonObject rec = new JsonObject();
        rec.addProperty("id", s.nextId());
        rec.addProperty("courseId", courseId);
        rec.addProperty("chapterId", str(cc[1], "id"));
        rec.addProperty("userId", r.user.id);
        for (String k : new String[]{"answer", "picUrl", "location", "startTime", "clockTime"}) {
            rec.addProperty(k, str(in, k));
        }
        rec.addProperty("status", check ? "wait" : "pass");
        rec.addProperty("remark", "");
        rec.addProperty("createDate", now());
        s.clockIns.add(rec);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("isClockDate", System.currentTimeMillis());
        return m;
    }
}
