// Stub backend server, home and study area: dashboard, courses, homework, self-tests, study situation, wrong-question book.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StudyArea {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private StudyArea() {
    }

    public static void register(StubServer s) {
        // Home dashboard
        s.route("/student/home/undone/num", StudyArea::undoneNum);
        s.route("/student/home/wrongQuestion/num", StudyArea::weekWrongQuestions);
        s.route("/student/home/note/num", StudyArea::weekNotes);
        s.route("/student/home/lesson/taskRes", StudyArea::taskRes);
        s.route("/apps/point/org/user", StudyArea::points);
        s.route("/apps/point/org/signon", StudyArea::signOn);
        s.route("/common/serverTime", r -> StartArea.ok(format(new Date())));
        // Courses, homework, self-tests
        s.route("/lesson/student/list", StudyArea::courses);
        s.route("/exercise/student/list", StudyArea::homework);
        s.route("/exercise/student/check", StudyArea::checkHomework);
        s.route("/evaluate/student/list", StudyArea::evaluates);
        s.route("/evaluate/student/delete", StudyArea::deleteEvaluate);
        s.route("/evaluate/student/add/*", StudyArea::addEvaluateFromTest);
        // Test assembly
        s.route("/orgCommon/gradeTerm/List", r -> withUser(r, u -> StartArea.ok(seed(r).get("grades"))));
        s.route("/orgCommon/sectionsubject/list", r -> withUser(r, u -> StartArea.ok(seed(r).get("subjects"))));
        s.route("/resorg/common/difficulty/list", r -> withUser(r, u -> StartArea.ok(seed(r).get("difficulties"))));
        s.route("/resorg/common/textbookchapter/list", StudyArea::textbooks);
        s.route("/resorg/common/knowledgepoint/list", StudyArea::knowledgePoints);
        s.route("/exercise/assemble/student/question/count/tc", r -> typeCounts(r, "tcs", "tbcCode"));
        s.route("/exercise/assemble/student/question/count/kp", r -> typeCounts(r, "kps", "kpCode"));
        // TCConfirm sends the chapter codes in the field kps, as the app's call does.
        s.route("/exercise/assemble/student/assemble/tc", r -> assembleByType(r, "tbcCode"));
        s.route("/exercise/assemble/student/assemble/kp", r -> assembleByType(r, "kpCode"));
        s.route("/exercise/assemble/student/question/count", StudyArea::smartCount);
        s.route("/exercise/assemble/student/assemble", StudyArea::smartAssemble);
        // Wrong-question book
        s.route("/test/student/wrong/question/num", StudyArea::wrongQuestionsBySubject);
        s.route("/resorg/common/questiontypesubject/*", StudyArea::questionTypes);
        // Study situation
        s.route("/report/student/home/subject", r -> withUser(r, u -> StartArea.ok(mine(r, "studySubjects", u))));
        s.route("/student/home/lesson", r -> withUser(r, u -> StartArea.ok(mine(r, "lessonActions", u))));
        s.route("/student/home/exercise", StudyArea::weeklyCorrectRate);
    }

    interface UserRoute {
        Object handle(JsonObject user) throws Exception;
    }

    /** Runs the handler for the session's user; an unknown session gets the not-logged-in answer. */
    private static Object withUser(Request r, UserRoute route) throws Exception {
        JsonObject u = StartArea.sessionUser(r);
        return u == null ? StartArea.fail("未登录或登录已过期") : route.handle(u);
    }

    private static JsonObject seed(Request r) {
        return r.server.store.area("study");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static List<String> codes(String joined) {
        List<String> list = new ArrayList<>();
        if (!blank(joined)) {
            for (String c : joined.split(",")) {
                if (!c.trim().isEmpty()) {
                    list.add(c.trim());
                }
            }
        }
        return list;
    }

    static String format(Date d) {
        return new SimpleDateFormat(TIME).format(d);
    }

    private static Date parse(String s) {
        try {
            return new SimpleDateFormat(TIME).parse(s);
        } catch (Exception e) {
            return null;
        }
    }

    /** Seed times are offsets in hours from now (key + "Hours"); a time set by a handler is kept as written. */
    private static String time(JsonObject o, String key) {
        if (o.has(key) && !o.get(key).isJsonNull()) {
            return o.get(key).getAsString();
        }
        JsonElement h = o.get(key + "Hours");
        if (h == null || h.isJsonNull()) {
            return null;
        }
        return format(new Date(System.currentTimeMillis() + (long) (h.getAsDouble() * 3600000L)));
    }

    private static long minutesFromNow(String t) {
        Date d = t == null ? null : parse(t);
        return d == null ? 0 : (d.getTime() - System.currentTimeMillis()) / 60000L;
    }

    /** The rows of a seed list that belong to the user. */
    private static List<JsonObject> mine(Request r, String list, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed(r).getAsJsonArray(list)) {
            if (str(user, "userCode").equals(str(e.getAsJsonObject(), "userCode"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** A list of another area's seed, or null while that area has no seed file. */
    private static JsonElement otherArea(Request r, String area, String key) {
        return new File(Store.DATA, area + ".json").exists() ? r.server.store.area(area).get(key) : null;
    }

    private static String termCode(Request r) {
        return str(r.server.store.area("start").getAsJsonObject("yearTerm"), "termCode");
    }

    /** One page of rows with the page block the lists read (totalPageCount 0 when empty). */
    private static Map<String, Object> page(List<?> rows, int pageNo, int pageSize) {
        int total = rows.size();
        int from = Math.min(total, Math.max(0, (pageNo - 1) * pageSize));
        int to = Math.min(total, from + pageSize);
        Map<String, Object> answer = StartArea.ok(new ArrayList<>(rows.subList(from, to)));
        answer.put("page", Json.map("total", total, "pageSize", pageSize, "pageNo", pageNo,
                "totalPageCount", (total + pageSize - 1) / pageSize));
        return answer;
    }

    private static int nextId(JsonArray rows, String key) {
        int max = 0;
        for (JsonElement e : rows) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull()) {
                max = Math.max(max, v.getAsInt());
            }
        }
        return max + 1;
    }

    // ---- home ----

    private static Object undoneNum(Request r) throws Exception {
        return withUser(r, u -> {
            int lessons = 0;
            int exercises = 0;
            int evaluates = 0;
            for (JsonObject c : mine(r, "courses", u)) {
                lessons += c.get("status").getAsInt() == 10 ? 1 : 0;
            }
            for (JsonObject h : mine(r, "homework", u)) {
                exercises += h.get("status").getAsInt() == 10 ? 1 : 0;
            }
            for (JsonObject e : mine(r, "evaluates", u)) {
                evaluates += e.get("status").getAsInt() == 10 ? 1 : 0;
            }
            return StartArea.ok(Json.map("doLessonCount", lessons, "doExerciseCount", exercises, "doEvaluateCount", evaluates));
        });
    }

    private static boolean within(String t, Request r) {
        Date d = t == null ? null : parse(t);
        Date start = parse(r.param("startTime"));
        Date end = parse(r.param("endTime"));
        return d != null && (start == null || !d.before(start)) && (end == null || !d.after(end));
    }

    private static Object weekWrongQuestions(Request r) throws Exception {
        return withUser(r, u -> {
            Map<String, Map<String, Object>> bySubject = new LinkedHashMap<>();
            for (JsonObject q : mine(r, "wrongQuestions", u)) {
                if (q.get("eliminated").getAsBoolean() || !within(time(q, "createTime"), r)) {
                    continue;
                }
                Map<String, Object> row = bySubject.computeIfAbsent(str(q, "subjectCode"),
                        k -> Json.map("subjectCode", k, "subjectName", str(q, "subjectName"), "questionCount", 0));
                row.put("questionCount", (Integer) row.get("questionCount") + 1);
            }
            return StartArea.ok(new ArrayList<>(bySubject.values()));
        });
    }

    /** The week's notes of the user, from the account area's notes (userCode, modifyTime). */
    private static Object weekNotes(Request r) throws Exception {
        return withUser(r, u -> {
            List<JsonObject> notes = new ArrayList<>();
            JsonElement all = otherArea(r, "account", "notes");
            if (all != null) {
                for (JsonElement e : all.getAsJsonArray()) {
                    JsonObject n = e.getAsJsonObject();
                    if (str(u, "userCode").equals(str(n, "userCode")) && within(time(n, "modifyTime"), r)) {
                        notes.add(n);
                    }
                }
            }
            return StartArea.ok(notes);
        });
    }

    private static Object taskRes(Request r) throws Exception {
        return withUser(r, u -> {
            for (JsonElement e : seed(r).getAsJsonArray("lessonTasks")) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "lessonId").equals(r.param("lessonId")) && str(t, "lessonTaskId").equals(r.param("lessonTaskId"))
                        && str(t, "resCode").equals(r.param("resCode"))) {
                    JsonObject data = t.deepCopy();
                    data.addProperty("studentCode", str(u, "userCode"));
                    data.addProperty("userName", str(u, "userName"));
                    return StartArea.ok(data);
                }
            }
            return StartArea.fail("任务中没有此资源");
        });
    }

    private static JsonObject pointsOf(Request r, JsonObject u) {
        List<JsonObject> rows = mine(r, "points", u);
        if (rows.isEmpty()) {
            JsonObject p = new JsonObject();
            p.addProperty("userCode", str(u, "userCode"));
            p.addProperty("currentPoints", 0);
            p.addProperty("rankName", "新手");
            seed(r).getAsJsonArray("points").add(p);
            return p;
        }
        return rows.get(0);
    }

    private static Object points(Request r) throws Exception {
        return withUser(r, u -> {
            JsonObject p = pointsOf(r, u);
            String today = format(new Date()).substring(0, 10);
            int flag = today.equals(str(p, "signonDate")) ? 1 : 0;
            return StartArea.ok(Json.map("flagSignon", flag, "currentPoints", str(p, "currentPoints"), "rankName", str(p, "rankName")));
        });
    }

    /** Signs on once a day: adds the day's points and records the change. */
    private static Object signOn(Request r) throws Exception {
        return withUser(r, u -> {
            JsonObject p = pointsOf(r, u);
            String now = format(new Date());
            if (now.substring(0, 10).equals(str(p, "signonDate"))) {
                return StartArea.fail("今日已签到");
            }
            int add = seed(r).get("signonPoints").getAsInt();
            p.addProperty("currentPoints", p.get("currentPoints").getAsInt() + add);
            p.addProperty("signonDate", now.substring(0, 10));
            JsonObject change = new JsonObject();
            change.addProperty("userCode", str(u, "userCode"));
            change.addProperty("actionName", "每日签到");
            change.addProperty("actionPoints", add);
            change.addProperty("actionTime", now);
            seed(r).getAsJsonArray("pointChanges").add(change);
            return StartArea.ok(null);
        });
    }

    // ---- courses, homework, self-tests ----

    private static Object courses(Request r) throws Exception {
        return withUser(r, u -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : mine(r, "courses", u)) {
                if (c.get("status").getAsInt() != r.intParam("status", 10)
                        || !str(c, "gradeTermCode").equals(r.param("gradeTermCode"))
                        || (!blank(r.param("subjectCode")) && !str(c, "subjectCode").equals(r.param("subjectCode")))
                        || (!blank(r.param("lessonName")) && !str(c, "lessonName").contains(r.param("lessonName")))) {
                    continue;
                }
                JsonObject row = c.deepCopy();
                row.addProperty("studyTimeBegin", time(c, "studyTimeBegin"));
                row.addProperty("studyTimeEnd", time(c, "studyTimeEnd"));
                row.addProperty("remainingTime", minutesFromNow(time(c, "studyTimeEnd")));
                rows.add(row);
            }
            return page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
    }

    private static Object homework(Request r) throws Exception {
        return withUser(r, u -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject h : mine(r, "homework", u)) {
                if (h.get("status").getAsInt() != r.intParam("status", 10)
                        || !str(h, "gradeCode").equals(r.param("gradeCode")) || !str(h, "termCode").equals(r.param("termCode"))
                        || (!blank(r.param("subjectCode")) && !str(h, "subjectCode").equals(r.param("subjectCode")))
                        || (!blank(r.param("testName")) && !str(h, "testName").contains(r.param("testName")))) {
                    continue;
                }
                JsonObject row = h.deepCopy();
                for (String key : Arrays.asList("startTime", "deadline", "submitTime", "evaluateFinishTime")) {
                    row.addProperty(key, time(h, key));
                }
                row.addProperty("remainTime", minutesFromNow(time(h, "deadline")));
                // minutes since the start; negative before it
                row.addProperty("startDealLine", -minutesFromNow(time(h, "startTime")));
                rows.add(row);
            }
            return page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
    }

    private static Object checkHomework(Request r) throws Exception {
        return withUser(r, u -> {
            for (JsonObject h : mine(r, "homework", u)) {
                if (str(h, "testCode").equals(r.param("testCode"))) {
                    Map<String, Object> answer = StartArea.ok(null);
                    answer.put("startTime", time(h, "startTime"));
                    return answer;
                }
            }
            return StartArea.fail("作业不存在");
        });
    }

    private static Object evaluates(Request r) throws Exception {
        return withUser(r, u -> {
            boolean finished = r.intParam("flagFinish", 0) == 1;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : mine(r, "evaluates", u)) {
                if ((e.get("status").getAsInt() != 10) != finished
                        || (!blank(r.param("gradeCode")) && !r.param("gradeCode").equals(str(e, "gradeCode")))
                        || (!blank(r.param("termCode")) && !r.param("termCode").equals(str(e, "termCode")))
                        || (!blank(r.param("subjectCode")) && !r.param("subjectCode").equals(str(e, "subjectCode")))) {
                    continue;
                }
                JsonObject row = e.deepCopy();
                row.addProperty("createTime", time(e, "createTime"));
                rows.add(row);
            }
            return page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
        });
    }

    private static Object deleteEvaluate(Request r) throws Exception {
        return withUser(r, u -> {
            JsonArray all = seed(r).getAsJsonArray("evaluates");
            for (int i = 0; i < all.size(); i++) {
                JsonObject e = all.get(i).getAsJsonObject();
                if (str(u, "userCode").equals(str(e, "userCode")) && str(e, "evaluateStudentId").equals(r.param("evaluateStudentId"))) {
                    all.remove(i);
                    return StartArea.ok(null);
                }
            }
            return StartArea.fail("自测不存在");
        });
    }

    /** A new self-test of the user; it shows in the unfinished self-test list. */
    static JsonObject newEvaluate(Request r, JsonObject u, String subjectCode, String name, String testCode, List<String> questions) {
        JsonArray all = seed(r).getAsJsonArray("evaluates");
        int id = nextId(all, "evaluateStudentId");
        JsonObject e = new JsonObject();
        e.addProperty("userCode", str(u, "userCode"));
        e.addProperty("evaluateStudentId", id);
        e.addProperty("evaluateId", id);
        e.addProperty("evaluateCode", "EV" + id);
        e.addProperty("evaluateName", name);
        e.addProperty("testCode", testCode == null ? "EVT" + id : testCode);
        e.addProperty("subjectCode", subjectCode);
        e.addProperty("subjectName", subjectName(r, subjectCode));
        e.addProperty("gradeCode", str(u, "gradeCode"));
        e.addProperty("termCode", termCode(r));
        e.addProperty("status", 10);
        e.addProperty("answerProgress", 0);
        e.addProperty("correctRate", 0);
        e.addProperty("evaluateStudentAnswerCount", 0);
        e.addProperty("createTime", format(new Date()));
        JsonArray q = new JsonArray();
        for (String code : questions) {
            q.add(new JsonPrimitive(code));
        }
        e.add("questions", q);
        all.add(e);
        return e;
    }

    private static Map<String, Object> created(JsonObject e) {
        return StartArea.ok(Json.map("evaluateStudentId", e.get("evaluateStudentId").getAsInt(), "evaluateId", e.get("evaluateId").getAsInt(),
                "evaluateCode", str(e, "evaluateCode"), "evaluateName", str(e, "evaluateName"), "testCode", str(e, "testCode")));
    }

    private static String subjectName(Request r, String code) {
        for (JsonElement e : seed(r).getAsJsonArray("subjects")) {
            if (str(e.getAsJsonObject(), "code").equals(code)) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    /** 我要测试 on a resource test paper: the paper (from the resource area's tests) becomes a self-test. */
    private static Object addEvaluateFromTest(Request r) throws Exception {
        return withUser(r, u -> {
            String testCode = r.path.substring(r.path.lastIndexOf('/') + 1);
            JsonElement tests = otherArea(r, "resource", "tests");
            if (tests != null) {
                for (JsonElement t : tests.getAsJsonArray()) {
                    JsonObject test = t.getAsJsonObject();
                    if (testCode.equals(str(test, "testCode"))) {
                        return created(newEvaluate(r, u, str(test, "subjectCode"), str(test, "testName"), testCode, new ArrayList<String>()));
                    }
                }
            }
            return StartArea.fail("试卷不存在");
        });
    }

    // ---- test assembly ----

    private static Object textbooks(Request r) throws Exception {
        return withUser(r, u -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : seed(r).getAsJsonArray("textbooks")) {
                JsonObject tb = e.getAsJsonObject();
                if (str(tb, "sectionCode").equals(r.param("sectionCode")) && str(tb, "gradeCode").equals(r.param("gradeCode"))
                        && str(tb, "subjectCode").equals(r.param("subjectCode"))) {
                    JsonArray chapters = new JsonArray();
                    for (JsonElement c : tb.getAsJsonArray("chapters")) {
                        JsonObject ch = c.getAsJsonObject().deepCopy();
                        ch.addProperty("tbCode", str(tb, "tbCode"));
                        chapters.add(ch);
                    }
                    rows.add(Json.map("tbCode", str(tb, "tbCode"), "tbName", str(tb, "tbName"), "data", chapters));
                }
            }
            return StartArea.ok(rows);
        });
    }

    private static Object knowledgePoints(Request r) throws Exception {
        return withUser(r, u -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonElement e : seed(r).getAsJsonArray("kpSeries")) {
                JsonObject ks = e.getAsJsonObject();
                if (str(ks, "sectionCode").equals(r.param("sectionCode")) && str(ks, "subjectCode").equals(r.param("subjectCode"))) {
                    JsonArray points = new JsonArray();
                    for (JsonElement c : ks.getAsJsonArray("points")) {
                        JsonObject kp = c.getAsJsonObject().deepCopy();
                        kp.addProperty("kpSerialCode", str(ks, "kpSerialCode"));
                        points.add(kp);
                    }
                    rows.add(Json.map("kpSerialCode", str(ks, "kpSerialCode"), "kpSerialName", str(ks, "kpSerialName"), "data", points));
                }
            }
            return StartArea.ok(rows);
        });
    }

    /** Questions of a subject and grade (any difficulty when none is given) under one of the chosen codes. */
    private static List<JsonObject> questions(Request r, String subject, String grade, String difficulty, List<String> codes, String codeKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed(r).getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "subjectCode").equals(subject) && (blank(grade) || str(q, "gradeCode").equals(grade))
                    && (blank(difficulty) || str(q, "difficultyCode").equals(difficulty))
                    && (codes.isEmpty() || codes.contains(str(q, codeKey)))) {
                out.add(q);
            }
        }
        return out;
    }

    private static Object typeCounts(Request r, String field, String codeKey) throws Exception {
        return withUser(r, u -> {
            Map<String, Map<String, Object>> types = new LinkedHashMap<>();
            for (JsonObject q : questions(r, r.param("subjectCode"), r.param("gradeCode"), r.param("difficultyCode"), codes(r.param(field)), codeKey)) {
                Map<String, Object> t = types.computeIfAbsent(str(q, "questionTypeSubject"), k -> Json.map("questionTypeSubject", k,
                        "questionTypeSubjectName", str(q, "questionTypeSubjectName"), "questionCount", 0));
                t.put("questionCount", (Integer) t.get("questionCount") + 1);
            }
            return StartArea.ok(Json.map("strctureQustionVos", new ArrayList<>(types.values())));
        });
    }

    /** strctureQustions "type,count;type,count;": that many questions of each type, checked against what there is. */
    private static Object assembleByType(Request r, String codeKey) throws Exception {
        return withUser(r, u -> {
            List<JsonObject> pool = questions(r, r.param("subjectCode"), r.param("gradeCode"), r.param("difficultyCode"), codes(r.param("kps")), codeKey);
            List<String> picked = new ArrayList<>();
            for (String part : r.param("strctureQustions").split(";")) {
                if (part.trim().isEmpty()) {
                    continue;
                }
                String[] tc = part.split(",");
                int want = Integer.parseInt(tc[1].trim());
                List<String> ofType = new ArrayList<>();
                for (JsonObject q : pool) {
                    if (str(q, "questionTypeSubject").equals(tc[0])) {
                        ofType.add(str(q, "code"));
                    }
                }
                if (want < 1 || want > ofType.size()) {
                    return StartArea.fail("题目数量超出范围");
                }
                picked.addAll(ofType.subList(0, want));
            }
            if (picked.isEmpty()) {
                return StartArea.fail("请填写题目数量");
            }
            String subject = r.param("subjectCode");
            return created(newEvaluate(r, u, subject, subjectName(r, subject) + "组卷自测", null, picked));
        });
    }

    private static List<JsonObject> smartPool(Request r) {
        List<String> kps = codes(r.param("kps"));
        List<String> tcs = codes(r.param("tcs"));
        List<JsonObject> out = new ArrayList<>();
        for (String subject : codes(r.param("subjectCodes"))) {
            for (JsonObject q : questions(r, subject, null, r.param("difficultyCode"), new ArrayList<String>(), "code")) {
                List<String> grades = codes(r.param("gradeCodes"));
                if ((grades.isEmpty() || grades.contains(str(q, "gradeCode")))
                        && ((kps.isEmpty() && tcs.isEmpty()) || kps.contains(str(q, "kpCode")) || tcs.contains(str(q, "tbcCode")))) {
                    out.add(q);
                }
            }
        }
        return out;
    }

    private static Object smartCount(Request r) throws Exception {
        return withUser(r, u -> StartArea.ok(Json.map("questionCount", smartPool(r).size())));
    }

    private static Object smartAssemble(Request r) throws Exception {
        return withUser(r, u -> {
            List<JsonObject> pool = smartPool(r);
            int count = r.intParam("questionCount", 0);
            if (count < 1 || count > pool.size()) {
                return StartArea.fail("题目数量超出范围");
            }
            List<String> picked = new ArrayList<>();
            for (JsonObject q : pool.subList(0, count)) {
                picked.add(str(q, "code"));
            }
            String subject = str(pool.get(0), "subjectCode");
            return created(newEvaluate(r, u, subject, subjectName(r, subject) + "智能自测", null, picked));
        });
    }

    // ---- wrong-question book ----

    private static Object wrongQuestionsBySubject(Request r) throws Exception {
        return withUser(r, u -> {
            Map<String, Map<String, Object>> bySubject = new LinkedHashMap<>();
            for (JsonObject q : mine(r, "wrongQuestions", u)) {
                if (q.get("eliminated").getAsBoolean() || !str(q, "gradeCode").equals(r.param("gradeCode"))
                        || !str(q, "termCode").equals(r.param("termCode"))) {
                    continue;
                }
                Map<String, Object> row = bySubject.computeIfAbsent(str(q, "subjectCode"),
                        k -> Json.map("subjectCode", k, "subjectName", str(q, "subjectName"), "questionNum", 0));
                row.put("questionNum", (Integer) row.get("questionNum") + 1);
            }
            return StartArea.ok(new ArrayList<>(bySubject.values()));
        });
    }

    /** resorg/common/questiontypesubject/{subjectCode}/list */
    private static Object questionTypes(Request r) throws Exception {
        return withUser(r, u -> {
            String[] parts = r.path.split("/");
            JsonElement types = seed(r).getAsJsonObject("questionTypes").get(parts[parts.length - 2]);
            return StartArea.ok(types == null ? new JsonArray() : types);
        });
    }

    // ---- study situation ----

    /** Correct rate of the marked homework week by week, newest week first, up to endDate. */
    private static Object weeklyCorrectRate(Request r) throws Exception {
        return withUser(r, u -> {
            Date end = r.param("endDate") == null ? new Date() : parse(r.param("endDate"));
            Map<Integer, float[]> weeks = new LinkedHashMap<>();
            for (JsonObject h : mine(r, "homework", u)) {
                Date done = h.get("status").getAsInt() == 30 ? parse(time(h, "evaluateFinishTime")) : null;
                if (done == null || done.after(end)) {
                    continue;
                }
                Calendar cal = Calendar.getInstance();
                cal.setTime(done);
                float[] sum = weeks.computeIfAbsent(cal.get(Calendar.WEEK_OF_YEAR), k -> new float[2]);
                sum[0] += h.get("correctRate").getAsFloat();
                sum[1]++;
            }
            List<Integer> order = new ArrayList<>(weeks.keySet());
            order.sort((a, b) -> b - a);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Integer week : order) {
                rows.add(Json.map("weekNum", week, "exerciseCorrectRate", weeks.get(week)[0] / weeks.get(week)[1]));
            }
            return StartArea.ok(rows);
        });
    }
}
