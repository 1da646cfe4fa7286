// Part of the replacement backend (stand-in): the question bank and the review of students' answers.
package com.torvalor.day.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvalor.day.common.ApiConstant;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import static com.torvalor.day.server.StubServer.head;
import static com.torvalor.day.server.StubServer.nick;
import static com.torvalor.day.server.StubServer.now;

public class QuestionRoutes {
    private final StubServer s;
    /** Categories by id: {id, name, teacherId, gmtCreate, shareStatus (0 none, 1 platform, 2 teachers), targets [user ids]}. */
    public final Map<String, JsonObject> classifies = new ConcurrentHashMap<>();
    /** Questions by id, under QuestionModel's names plus classifyId, teacherId and targets [user ids]. */
    public final Map<String, JsonObject> questions = new ConcurrentHashMap<>();

    QuestionRoutes(StubServer s) {
        this.s = s;
        s.questions = this;
        s.route(ApiConstant.getQuestionClassifyList(), this::classifyPage);
        s.route(ApiConstant.getClassifyByName(), r -> {
            String name = r.need("name", "请输入搜索内容");
            return visible(r.user).stream().filter(c -> c.get("name").getAsString().contains(name))
                    .map(this::classifyBean).collect(Collectors.toList());
        });
        s.route(ApiConstant.getUpdateClassify(), r -> {
            JsonObject b = body(r);
            JsonObject c = own(r, b.has("id") ? b.get("id").getAsString() : null);
            String name = b.has("name") ? b.get("name").getAsString().trim() : "";
            if (name.isEmpty()) {
                throw new StubServer.Fail(400, "请输入问题类型标题");
            }
            c.addProperty("name", name);
            return "修改成功";
        });
        s.route(ApiConstant.getDeleteById(), r -> {
            JsonObject c = own(r, r.q("classifyId"));
            classifies.remove(c.get("id").getAsString());
            questions.values().removeIf(q -> q.get("classifyId").equals(c.get("id")));
            return "删除成功";
        });
        s.route(ApiConstant.getTypeQuestionList(), r -> sorted(classifies).stream()
                .filter(c -> c.get("teacherId").getAsString().equals(r.user.id)).map(c -> {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", c.get("id").getAsString());
                    m.put("name", c.get("name").getAsString());
                    return m;
                }).collect(Collectors.toList()));
        s.route(ApiConstant.getShareClassify(), this::share);
        s.route(ApiConstant.getFindByClassifyId(), r -> {
            JsonObject c = classifies.get(r.need("classifyId", "请选择问题类型"));
            if (c == null || !visible(r.user).contains(c)) {
                throw new StubServer.Fail(404, "问题类型不存在");
            }
            return sorted(questions).stream().filter(q -> q.get("classifyId").equals(c.get("id")))
                    .map(this::questionBean).collect(Collectors.toList());
        });
        s.route(ApiConstant.getSaveBankQuestion(), this::save);
        s.route(ApiConstant.getDeleteBankQuestion(), r -> {
            JsonObject q = questions.get(r.need("id", "请选择题目"));
            if (q == null || !q.get("teacherId").getAsString().equals(r.user.id)) {
                throw new StubServer.Fail(404, "题目不存在");
            }
            questions.remove(q.get("id").getAsString());
            return "删除成功";
        });
        s.route(ApiConstant.getCheckTeacher(), r -> {
            StubServer.User t = s.usersByPhone.get(r.need("phone", "请输入教师手机号"));
            if (t == null || !t.teacher) {
                throw new StubServer.Fail(404, "未找到该教师");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userAccountId", Integer.parseInt(t.id));
            m.put("nickname", nick(t));
            m.put("headPortraitUrl", head(t));
            return m;
        });
        s.route(ApiConstant.getChapterCheckList(), this::waiting);
        s.route(ApiConstant.getChapterCheck(), this::check);
    }

    static JsonObject body(StubServer.Req r) throws StubServer.Fail {
        try {
            return JsonParser.parseString(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StubServer.Fail(400, "参数错误");
        }
    }

    /** Oldest first. */
    static List<JsonObject> sorted(Map<String, JsonObject> m) {
        List<JsonObject> l = new ArrayList<>(m.values());
        l.sort(Comparator.comparingLong(o -> Long.parseLong(o.get("id").getAsString())));
        return l;
    }

    /** The user's own categories and those shared with the platform or with the user, newest first. */
    List<JsonObject> visible(StubServer.User u) {
        List<JsonObject> l = sorted(classifies).stream().filter(c -> c.get("teacherId").getAsString().equals(u.id)
                || c.get("shareStatus").getAsInt() == 1
                || c.get("shareStatus").getAsInt() == 2 && targetIds(c).contains(u.id)).collect(Collectors.toList());
        java.util.Collections.reverse(l);
        return l;
    }

    static List<String> targetIds(JsonObject o) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("targets")) {
            l.add(e.getAsString());
        }
        return l;
    }

    /** The targets as the app reads them: targetId, nickName, headPortraitUrl. */
    List<Map<String, Object>> targetBeans(JsonObject o) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (String id : targetIds(o)) {
            StubServer.User t = s.userById(id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("targetId", Integer.parseInt(id));
            m.put("nickName", t == null ? "" : nick(t));
            m.put("headPortraitUrl", t == null ? "" : head(t));
            l.add(m);
        }
        return l;
    }

    /** Reads a targetList / questionTargetList body into user ids; each must be a teacher. */
    JsonArray targets(JsonObject b, String key) throws StubServer.Fail {
        JsonArray ids = new JsonArray();
        if (b.has(key) && b.get(key).isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray(key)) {
                String id = e.getAsJsonObject().get("targetId").getAsString();
                StubServer.User t = s.userById(id);
                if (t == null || !t.teacher) {
                    throw new StubServer.Fail(400, "共享的教师不存在");
                }
                if (!ids.contains(new com.google.gson.JsonPrimitive(id))) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    Map<String, Object> classifyBean(JsonObject c) {
        StubServer.User owner = s.userById(c.get("teacherId").getAsString());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", Integer.parseInt(c.get("id").getAsString()));
        m.put("name", c.get("name").getAsString());
        m.put("gmtCreate", c.get("gmtCreate").getAsString());
        m.put("teacherNickname", owner == null ? "" : nick(owner));
        m.put("teacherHeadUrl", owner == null ? "" : head(owner));
        m.put("shareStatus", c.get("shareStatus").getAsInt());
        m.put("classifyTargetList", targetBeans(c));
        return m;
    }

    JsonObject questionBean(JsonObject q) {
        JsonObject o = q.deepCopy();
        o.add("questionTargetList", s.gson.toJsonTree(targetBeans(q)));
        return o;
    }

    /** One of the user's own categories. */
    JsonObject own(StubServer.Req r, String id) throws StubServer.Fail {
        JsonObject c = id == null ? null : classifies.get(id);
        if (c == null) {
            throw new StubServer.Fail(404, "问题类型不存在");
        }
        if (!c.get("teacherId").getAsString().equals(r.user.id)) {
            throw new StubServer.Fail(403, "只能修改自己创建的问题类型");
        }
        return c;
    }

    private Object classifyPage(StubServer.Req r) {
        return StubServer.page(r, visible(r.user).stream().map(this::classifyBean).collect(Collectors.toList()));
    }

    private Object share(StubServer.Req r) throws StubServer.Fail {
        JsonObject b = body(r);
        JsonObject c = own(r, b.has("classifyId") ? b.get("classifyId").getAsString() : null);
        String status = b.has("shareStatus") ? b.get("shareStatus").getAsString() : "";
        if (!status.equals("1") && !status.equals("2")) {
            throw new StubServer.Fail(400, "请选择分享方式");
        }
        JsonArray ids = status.equals("2") ? targets(b, "targetList") : new JsonArray();
        if (status.equals("2") && ids.size() == 0) {
            throw new StubServer.Fail(400, "请添加共享的教师");
        }
        c.addProperty("shareStatus", Integer.parseInt(status));
        c.add("targets", ids);
        return "分享成功";
    }

    /** Creates (empty id) or edits a question; a new category name files it under a new category. */
    private Object save(StubServer.Req r) throws StubServer.Fail {
        JsonObject b = body(r);
        String title = str(b, "title");
        String type = str(b, "type");
        if (title.isEmpty()) {
            throw new StubServer.Fail(400, "请输入问题标题");
        }
        if (!type.equals("1") && !type.equals("2")) {
            throw new StubServer.Fail(400, "题目类型错误");
        }
        JsonArray options = new JsonArray();
        if (type.equals("2")) {
            options = b.has("choiceOption") && b.get("choiceOption").isJsonArray() ? b.getAsJsonArray("choiceOption") : options;
            if (options.size() < 2) {
                throw new StubServer.Fail(400, "请至少添加两个选项");
            }
            String answer = str(b, "answer");
            boolean found = false;
            for (JsonElement e : options) {
                found |= answer.equals(str(e.getAsJsonObject(), "letter"));
            }
            if (!found) {
                throw new StubServer.Fail(400, "请输入正确答案的选项字母");
            }
        }
        int share = b.has("share") ? b.get("share").getAsInt() : 0;
        JsonArray ids = share == 2 ? targets(b, "questionTargetList") : new JsonArray();
        if (share == 2 && ids.size() == 0) {
            throw new StubServer.Fail(400, "请添加共享的教师");
        }
        JsonObject q;
        String id = str(b, "id");
        if (id.isEmpty()) {
            q = new JsonObject();
            q.addProperty("id", Integer.parseInt(s.nextId()));
            q.addProperty("teacherId", r.user.id);
            q.addProperty("gmtCreate", now());
        } else {
            q = questions.get(id);
            if (q == null || !q.get("teacherId").getAsString().equals(r.user.id)) {
                throw new StubServer.Fail(404, "题目不存在");
            }
        }
        JsonObject c = classifyFor(r, str(b, "classifyId"), str(b, "classifyName"));
        q.addProperty("classifyId", c.get("id").getAsString());
        q.addProperty("title", title);
        q.addProperty("remark", str(b, "remark"));
        q.addProperty("answer", str(b, "answer"));
        q.addProperty("type", Integer.parseInt(type));
        q.addProperty("picUrl", str(b, "picUrl"));
        q.addProperty("share", share);
        q.add("choiceOption", options);
        q.add("targets", ids);
        questions.put(q.get("id").getAsString(), q);
        return "保存成功";
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString().trim() : "";
    }

    /** The category a question goes under: the one picked, else the user's own of that name, else a new one. */
    private JsonObject classifyFor(StubServer.Req r, String id, String name) throws StubServer.Fail {
        if (!id.isEmpty()) {
            return own(r, id);
        }
        if (name.isEmpty()) {
            throw new StubServer.Fail(400, "输入你的问题类型");
        }
        for (JsonObject c : classifies.values()) {
            if (c.get("teacherId").getAsString().equals(r.user.id) && c.get("name").getAsString().equals(name)) {
                return c;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.nextId());
        c.addProperty("name", name);
        c.addProperty("teacherId", r.user.id);
        c.addProperty("gmtCreate", now());
        c.addProperty("shareStatus", 0);
        c.add("targets", new JsonArray());
        classifies.put(c.get("id").getAsString(), c);
        return c;
    }

    // ---- review of students' answers ----

    JsonObject course(JsonObject clockIn) {
        return s.courses.get(clockIn.get("courseId").getAsString());
    }

    boolean teaches(StubServer.User u, JsonObject course) {
        return course != null && u.id.equals(str(course, "userAccountId"));
    }

    /** One answer as ChapterStudentListBean: the student, the chapter with the picture sent, the question and the answer given. */
    Map<String, Object> studentBean(JsonObject k) {
        JsonObject course = course(k);
        JsonObject chapter = new JsonObject();
        if (course.has("chapters")) {
            for (JsonElement e : course.getAsJsonArray("chapters")) {
                if (str(e.getAsJsonObject(), "id").equals(str(k, "chapterId"))) {
                    chapter = e.getAsJsonObject();
                }
            }
        }
        StubServer.User st = s.userById(str(k, "userId"));
        Map<String, Object> ch = new LinkedHashMap<>();
        ch.put("id", Integer.parseInt(str(k, "chapterId")));
        ch.put("title", str(chapter, "title"));
        ch.put("profile", str(chapter, "profile"));
        ch.put("picUrl", str(k, "picUrl").isEmpty() ? str(chapter, "picUrl") : str(k, "picUrl"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("studentId", Integer.parseInt(str(k, "userId")));
        m.put("studentName", st == null ? "" : nick(st));
        m.put("studentAvatar", st == null ? "" : head(st));
        m.put("courseId", Integer.parseInt(str(k, "courseId")));
        m.put("chapter", ch);
        if (chapter.has("question") && chapter.get("question").isJsonObject()) {
            JsonObject q = chapter.getAsJsonObject("question");
            Map<String, Object> cq = new LinkedHashMap<>();
            cq.put("title", str(q, "title"));
            cq.put("remark", str(q, "remark"));
            cq.put("answer", str(k, "answer"));
            m.put("chapterQuestion", cq);
        }
        return m;
    }

    static Map<String, Object> courseBean(JsonObject course) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("courseName", str(course, "courseName"));
        m.put("courseRemark", str(course, "profile"));
        m.put("coverUrl", str(course, "coverUrl"));
        return m;
    }

    /** The teacher's courses with answers waiting, oldest answer first. */
    private Object waiting(StubServer.Req r) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (JsonObject k : s.clockIns) {
            JsonObject course = course(k);
            if ("wait".equals(str(k, "status")) && teaches(r.user, course)) {
                Map<String, Object> c = out.computeIfAbsent(str(k, "courseId"), id -> {
                    Map<String, Object> m = courseBean(course);
                    m.put("chapterStudentList", new ArrayList<>());
                    return m;
                });
                ((List<Object>) c.get("chapterStudentList")).add(studentBean(k));
            }
        }
        return new ArrayList<>(out.values());
    }

    /**
     * A student's answer now waits for review: pushes it (code 200, CheckCouserModel with chapterStudent)
     * to the course's teacher. Answers how many connections got it.
     */
    public int answerWaits(JsonObject clockIn) {
        JsonObject course = course(clockIn);
        StubServer.User teacher = s.userById(str(course, "userAccountId"));
        Map<String, Object> m = courseBean(course);
        m.put("chapterStudent", studentBean(clockIn));
        return teacher == null ? 0 : s.push(teacher, 200, m);
    }

    /** Approves or refuses a waiting answer; tells the student (300) and, on approval, the course (301). */
    private Object check(StubServer.Req r) throws StubServer.Fail {
        String student = r.need("userAccountId", "参数错误");
        String courseId = r.need("courseId", "参数错误");
        String chapterId = r.need("chapterId", "参数错误");
        boolean pass = Boolean.parseBoolean(r.q("isCheck"));
        String remark = r.q("remark") == null ? "" : r.q("remark").trim();
        JsonObject course = s.courses.get(courseId);
        if (!teaches(r.user, course)) {
            throw new StubServer.Fail(403, "只能审核自己课程的答题");
        }
        JsonObject k = s.clockIns.stream().filter(c -> "wait".equals(str(c, "status")) && student.equals(str(c, "userId"))
                && courseId.equals(str(c, "courseId")) && chapterId.equals(str(c, "chapterId"))).findFirst().orElse(null);
        if (k == null) {
            throw new StubServer.Fail(404, "该答题已审核");
        }
        if (!pass && remark.isEmpty()) {
            throw new StubServer.Fail(400, "请输入拒绝理由");
        }
        k.addProperty("status", pass ? "pass" : "refused");
        k.addProperty("remark", remark);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("courseType", course.has("coursePattern") ? course.get("coursePattern").getAsInt() : 0);
        result.put("picUrl", str(k, "picUrl"));
        result.put("courseId", Integer.parseInt(courseId));
        result.put("isCheck", pass);
        result.put("remark", remark);
        StubServer.User st = s.userById(student);
        if (st != null) {
            s.push(st, 300, result);
        }
        if (pass) {
            leaderboardChanged(courseId);
        }
        return pass ? "审核通过" : "已驳回";
    }

    /** Tells everyone of a course (its teacher, those signed up, those who clocked in) that its leaderboard changed (301). */
    public void leaderboardChanged(String courseId) {
        java.util.Set<String> ids = new java.util.HashSet<>();
        ids.add(str(s.courses.get(courseId), "userAccountId"));
        ids.addAll(s.signUps.getOrDefault(courseId, Map.of()).keySet());
        s.clockIns.stream().filter(c -> courseId.equals(str(c, "courseId"))).forEach(c -> ids.add(str(c, "userId")));
        for (String id : ids) {
            StubServer.User u = s.userById(id);
            if (u != null) {
                s.push(u, 301, courseId);
            }
        }
    }
}
