// Stub backend server, askquestions area (BRANCH server): ask, Q&A centre, detail, answers, comments, notices, live-course questions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Seed ask.json: sections; grades and subjectNames (names of the codes; the live area answers the grade list, the
 * Q&A area the subject list); classes (teaching classes and their members); people (askers not among the start
 * users); doubts (questions; sourceType "60" for those asked on a recorded live course; chapters; attachmentIds);
 * answers (pAnswerId 0 for an answer, the answer's id for a comment; good = user codes that liked it); attachments;
 * notices (per recipient); reports; locks (duty answering). The caller is the user of the session it sends.
 */
public final class AskArea {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** A duty-answering lock runs out after five minutes without modifyLockTime. */
    private static final long LOCK_MS = 5 * 60 * 1000;

    private AskArea() {
    }

    public static void register(StubServer s) {
        // Filter data
        s.route("resorg/common/section/list", r -> withUser(r, me -> StartArea.ok(seed(r).getAsJsonArray("sections"))));
        s.route("lesson/share/student/classList", AskArea::myClasses);
        // Question lists
        s.route("apps/doubt/student/getMyList", r -> list(r, "mine"));
        s.route("apps/doubt/student/getClassList", r -> list(r, "class"));
        s.route("apps/doubt/student/getPerfectList", r -> list(r, "perfect"));
        s.route("apps/doubt/student/getFuzzyList", r -> list(r, "search"));
        s.route("apps/doubt/student/getAnswerDoubtList", r -> list(r, "answered"));
        // Question detail and its answers
        s.route("apps/doubt/getDoubtInfo", AskArea::doubtInfo);
        s.route("apps/doubt/answer/getAnswerList", AskArea::answerList);
        s.route("apps/doubt/answer/getAnswerInfo", AskArea::answerInfo);
        // Ask, answer, comment, edit, delete
        s.route("apps/doubt/student/save", AskArea::saveDoubt);
        s.route("apps/doubt/question/save", AskArea::saveQuestion);
        s.route("apps/doubt/answer/saveAnswer", AskArea::saveAnswer);
        s.route("apps/doubt/answer/updateAnswer", AskArea::updateAnswer);
        s.route("apps/doubt/answer/delete", AskArea::deleteAnswer);
        s.route("apps/doubt/operate/deleteAnswer", AskArea::deleteAnswer);
        s.route("apps/doubt/operate/deleteDoubt", AskArea::deleteDoubt);
        // Operations on a question
        s.route("apps/doubt/operate/closeDoubt", r -> setFlag(r, "flagClose", 1));
        s.route("apps/doubt/operate/returnDoubt", r -> setFlag(r, "flagClose", 0));
        s.route("apps/doubt/operate/perfectDoubt", r -> setFlag(r, "flagPerfect", 1));
        s.route("apps/doubt/operate/cancelPerfectDoubt", r -> setFlag(r, "flagPerfect", 0));
        s.route("apps/doubt/operate/pressDoubt", r -> setFlag(r, "pressed", 1));
        s.route("apps/doubt/operate/solve", AskArea::solve);
        s.route("apps/doubt/operate/goodUp", r -> good(r, true));
        s.route("apps/doubt/operate/goodCancel", r -> good(r, false));
        s.route("apps/doubt/operate/updateFlagRead", AskArea::updateFlagRead);
        s.route("apps/doubt/operate/report", AskArea::report);
        s.route("apps/doubt/notice/getNoticeList", AskArea::notices);
        // Attachments registered after the cloud upload
        s.route("apps/doubt/attachment/upload/picture", r -> upload(r, 70));
        s.route("apps/doubt/attachment/upload/media", r -> upload(r, 10));
        s.route("apps/doubt/attachment/upload/audio", r -> upload(r, 12));
        s.route("apps/doubt/attachment/add", AskArea::attachmentAdd);
        // My questions in a live course: the live area keeps them (it saves them too)
        s.route("live/course/doubt/check/page/student", AskArea::myLiveDoubts);
        s.route("live4city/course/doubt/check/page/student", AskArea::myLiveDoubts);
        // Duty answering (scheduled answers synced to a platform)
        s.route("apps/dutyAnswer/getLock", AskArea::getLock);
        s.route("apps/dutyAnswer/modifyLockTime", AskArea::modifyLockTime);
        s.route("apps/dutyAnswer/releaseLock", AskArea::releaseLock);
        s.route("apps/dutyAnswer/schedule/delete", AskArea::scheduleDelete);
        s.route("apps/public/studentDoubt/saveAndSync", AskArea::saveAndSync);
        s.route("apps/public/studentDoubt/answer/update", AskArea::scheduleUpdate);
        s.route("apps/public/studentDoubt/answer/delete", AskArea::deleteAnswer);
    }

    interface UserRoute {
        Object handle(String me) throws Exception;
    }

    /** Runs the handler for the session's user, holding the seed; an unknown session gets the not-logged-in answer. */
    private static Object withUser(Request r, UserRoute route) throws Exception {
        String me = r.server.store.user(r.session());
        if (me == null) {
            me = r.server.store.user(r.header("_sessionid4city_"));
        }
        if (me == null) {
            return StartArea.fail("登录已失效，请重新登录");
        }
        synchronized (seed(r)) {
            return route.handle(me);
        }
    }

    // ---- seeded data

    private static JsonObject seed(Request r) {
        return r.server.store.area("ask");
    }

    private static JsonArray doubts(Request r) {
        return seed(r).getAsJsonArray("doubts");
    }

    private static JsonArray answers(Request r) {
        return seed(r).getAsJsonArray("answers");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsInt();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    private static int nextId(Request r) {
        int n = num(seed(r), "nextId") + 1;
        seed(r).addProperty("nextId", n);
        return n;
    }

    /** A start user or a seeded person of this area, or null. */
    private static JsonObject person(Request r, String userCode) {
        JsonObject u = StartArea.user(r.server, userCode);
        if (u != null) {
            return u;
        }
        for (JsonElement e : seed(r).getAsJsonArray("people")) {
            if (e.getAsJsonObject().get("userCode").getAsString().equals(userCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String personStr(Request r, String userCode, String key) {
        JsonObject p = person(r, userCode);
        return p == null ? null : str(p, key);
    }

    private static String gradeName(Request r, String gradeCode) {
        for (JsonElement e : seed(r).getAsJsonArray("grades")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(gradeCode)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return null;
    }

    private static JsonObject doubt(Request r, int doubtId) {
        for (JsonElement e : doubts(r)) {
            if (num(e.getAsJsonObject(), "doubtId") == doubtId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject answer(Request r, int answerId) {
        for (JsonElement e : answers(r)) {
            if (num(e.getAsJsonObject(), "answerId") == answerId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int intParam(Request r, String name) {
        String v = r.param(name);
        return blank(v) ? 0 : Integer.parseInt(v.trim());
    }

    private static List<JsonObject> replies(Request r, int doubtId, int pAnswerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : answers(r)) {
            JsonObject a = e.getAsJsonObject();
            if (num(a, "doubtId") == doubtId && num(a, "pAnswerId") == pAnswerId) {
                out.add(a);
            }
        }
        return out;
    }

    private static boolean hasUnreadNotice(Request r, String me, int doubtId) {
        for (JsonElement e : seed(r).getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (me.equals(str(n, "userCode")) && num(n, "doubtId") == doubtId && num(n, "flagRead") == 0) {
                return true;
            }
        }
        return false;
    }

    private static void notify(Request r, String to, int doubtId, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("userCode", to);
        n.addProperty("doubtId", doubtId);
        n.addProperty("noticeContent", text);
        n.addProperty("noticeTime", now());
        n.addProperty("flagRead", 0);
        seed(r).getAsJsonArray("notices").add(n);
    }

    private static List<String> myClassCodes(Request r, String me) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : seed(r).getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (c.getAsJsonArray("members").contains(new JsonPrimitive(me))) {
                out.add(str(c, "teachingClassCode"));
            }
        }
        return out;
    }

    private static boolean inClass(Request r, String classCode, String userCode) {
        for (JsonElement e : seed(r).getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (classCode.equals(str(c, "teachingClassCode"))) {
                return c.getAsJsonArray("members").contains(new JsonPrimitive(userCode));
            }
        }
        return false;
    }

    // ---- beans as the app reads them

    private static JsonArray attachmentVos(Request r, JsonObject owner) {
        JsonArray out = new JsonArray();
        JsonArray ids = owner.getAsJsonArray("attachmentIds");
        if (ids == null) {
            return out;
        }
        for (JsonElement id : ids) {
            for (JsonElement e : seed(r).getAsJsonArray("attachments")) {
                if (e.getAsJsonObject().get("attachmentId").getAsInt() == id.getAsInt()) {
                    out.add(e.getAsJsonObject().deepCopy());
                }
            }
        }
        return out;
    }

    /** QADetailBean */
    private static Map<String, Object> doubtBean(Request r, JsonObject d, String me) {
        String asker = str(d, "userCode");
        int doubtId = num(d, "doubtId");
        JsonArray chapters = new JsonArray();
        for (JsonElement c : d.getAsJsonArray("chapters")) {
            chapters.add(c.getAsJsonObject().deepCopy());
        }
        String myLast = null;
        for (JsonObject a : replies(r, doubtId, 0)) {
            if (me.equals(str(a, "userCode")) && (myLast == null || myLast.compareTo(str(a, "commentTime")) < 0)) {
                myLast = str(a, "commentTime");
            }
        }
        Map<String, Object> bean = Json.map(
                "doubtId", doubtId, "userCode", asker, "userName", personStr(r, asker, "userName"),
                "orgName", personStr(r, asker, "orgName"), "gradeName", gradeName(r, str(d, "gradeCode")),
                "subjectName", subjectName(r, str(d, "subjectCode")), "avatarsImg", personStr(r, asker, "avatarsImg"),
                "questionContent", str(d, "questionContent"), "questionTime", str(d, "questionTime"),
                "createTime", str(d, "questionTime"), "commentTime", myLast,
                "flagSolve", num(d, "flagSolve"), "flagPerfect", num(d, "flagPerfect"), "flagClose", num(d, "flagClose"),
                "questionStatus", num(d, "questionStatus"), "flagPush", num(d, "flagPush"),
                "flagRedSpot", me.equals(asker) && hasUnreadNotice(r, me, doubtId) ? 1 : 0,
                "answerNum", replies(r, doubtId, 0).size(),
                "resTypeL1", d.has("resTypeL1") && !blank(str(d, "resTypeL1")) ? num(d, "resTypeL1") : null,
                "resCode", str(d, "resCode"), "resName", str(d, "resName"), "linkPath", str(d, "linkPath"),
                "liveCourseCode", str(d, "liveCourseCode"));
        bean.put("doubtAttachmentVos", attachmentVos(r, d));
        bean.put("doubtChapterRelVos", chapters);
        return bean;
    }

    private static String subjectName(Request r, String subjectCode) {
        JsonObject names = seed(r).getAsJsonObject("subjectNames");
        return subjectCode == null || !names.has(subjectCode) ? null : names.get(subjectCode).getAsString();
    }

    /** QAAnswerEntity.DataBean / QACommentEntity.DataBean; comments (GoOnAnswerListVosBean) leave out their own comments. */
    private static Map<String, Object> answerBean(Request r, JsonObject a, String me, boolean withComments) {
        String who = str(a, "userCode");
        JsonObject d = doubt(r, num(a, "doubtId"));
        JsonArray good = a.getAsJsonArray("good");
        Map<String, Object> bean = Json.map(
                "answerId", num(a, "answerId"), "doubtId", num(a, "doubtId"), "comment", str(a, "comment"),
                "commentTime", str(a, "commentTime"), "commentatorName", personStr(r, who, "userName"),
                "commentatorOrgName", personStr(r, who, "orgName"), "commentatorCode", who,
                "commentatorAvatarsImg", personStr(r, who, "avatarsImg"),
                "commentatorRole", person(r, who) == null ? 20 : num(person(r, who), "userRole"),
                "gradeName", gradeName(r, personStr(r, who, "gradeCode")),
                "subjectName", d == null ? null : subjectName(r, str(d, "subjectCode")),
                "goodCount", good.size(), "flagGood", good.contains(new JsonPrimitive(me)) ? 1 : 0,
                "flagSolve", d != null && num(d, "solvedAnswerId") == num(a, "answerId") ? 1 : 0);
        if (withComments) {
            List<Object> comments = new ArrayList<>();
            List<JsonObject> rows = replies(r, num(a, "doubtId"), num(a, "answerId"));
            rows.sort(Comparator.comparing(c -> str(c, "commentTime")));
            for (JsonObject c : rows) {
                comments.add(answerBean(r, c, me, false));
            }
            bean.put("goOnAnswerListVos", comments);
            bean.put("doubtAttachmentVos", attachmentVos(r, a));
        }
        return bean;
    }

    private static Map<String, Object> paged(List<?> rows, int pageNo, int pageSize) {
        int from = Math.min(rows.size(), Math.max(0, (pageNo - 1) * pageSize));
        Map<String, Object> out = StartArea.ok(new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
        out.put("page", Json.map("total", rows.size(), "pageNo", pageNo, "pageSize", pageSize));
        return out;
    }

    /**
     * orderType: tens 1 or 3 sort by time, 2 or 4 by count (answers of a question, likes of an answer); units 1
     * newest or most first, 0 the other way.
     */
    private static void sort(List<JsonObject> rows, int orderType, Comparator<JsonObject> byTime, Comparator<JsonObject> byCount) {
        int key = orderType / 10;
        Comparator<JsonObject> c = key == 2 || key == 4 ? byCount.thenComparing(byTime) : byTime;
        rows.sort(orderType % 10 == 1 ? c.reversed() : c);
    }

    // ---- handlers

    private static Object myClasses(Request r) throws Exception {
        return withUser(r, me -> {
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : seed(r).getAsJsonArray("classes")) {
                JsonObject c = e.getAsJsonObject();
                if (c.getAsJsonArray("members").contains(new JsonPrimitive(me))) {
                    rows.add(Json.map("teachingClassCode", str(c, "teachingClassCode"), "teachingClassName", str(c, "teachingClassName")));
                }
            }
            return StartArea.ok(rows);
        });
    }

    private static boolean chapterMatches(JsonObject d, String chapterCode) {
        for (JsonElement c : d.getAsJsonArray("chapters")) {
            String code = c.getAsJsonObject().get("tbcCode").getAsString();
            if (code.equals(chapterCode) || code.startsWith(chapterCode + "-")) {
                return true;
            }
        }
        return false;
    }

    private static Object list(Request r, String kind) throws Exception {
        return withUser(r, me -> {
            String sourceType = r.param("sourceType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : doubts(r)) {
                JsonObject d = e.getAsJsonObject();
                String asker = str(d, "userCode");
                boolean keep;
                switch (kind) {
                    case "mine":
                        keep = me.equals(asker);
                        break;
                    case "class":
                        keep = false;
                        for (String code : blank(r.param("classCode")) ? myClassCodes(r, me) : java.util.Collections.singletonList(r.param("classCode"))) {
                            keep |= inClass(r, code, me) && inClass(r, code, asker);
                        }
                        break;
                    case "perfect":
                        keep = num(d, "flagPerfect") == 1;
                        break;
                    case "answered":
                        keep = false;
                        for (JsonObject a : replies(r, num(d, "doubtId"), 0)) {
                            keep |= me.equals(str(a, "userCode"));
                        }
                        break;
                    default:
                        keep = true;
                        break;
                }
                // Returned (5) questions are seen by their askers only; 0 is a question in the open.
                keep &= me.equals(asker) || num(d, "questionStatus") == 0;
                keep &= blank(r.param("sectionCode")) || r.param("sectionCode").equals(str(d, "sectionCode"));
                keep &= blank(r.param("gradeCode")) || r.param("gradeCode").equals(str(d, "gradeCode"));
                keep &= blank(r.param("subjectCode")) || r.param("subjectCode").equals(str(d, "subjectCode"));
                keep &= blank(r.param("chapterCode")) || chapterMatches(d, r.param("chapterCode"));
                keep &= blank(r.param("keyword")) || str(d, "questionContent").contains(r.param("keyword").trim());
                keep &= blank(r.param("flagSolve")) || Integer.parseInt(r.param("flagSolve")) == num(d, "flagSolve");
                keep &= blank(r.param("flagClose")) || Integer.parseInt(r.param("flagClose")) == num(d, "flagClose");
                // sourceType 60: questions of recorded live courses; 1: questions asked in the Q&A centre.
                keep &= blank(sourceType) || ("60".equals(sourceType) == "60".equals(str(d, "sourceType")));
                if (keep) {
                    rows.add(d);
                }
            }
            sort(rows, r.intParam("orderType", 11), Comparator.comparing(d -> str(d, "questionTime")),
                    Comparator.comparingInt(d -> replies(r, num(d, "doubtId"), 0).size()));
            List<Object> beans = new ArrayList<>();
            for (JsonObject d : rows) {
                beans.add(doubtBean(r, d, me));
            }
            return paged(beans, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
    }

    private static Object doubtInfo(Request r) throws Exception {
        return withUser(r, me -> {
            JsonObject d = doubt(r, intParam(r, "doubtId"));
            return d == null ? StartArea.fail("问题不存在或已删除") : StartArea.ok(doubtBean(r, d, me));
        });
    }

    private static Object answerList(Request r) throws Exception {
        return withUser(r, me -> {
            List<JsonObject> rows = replies(r, intParam(r, "doubtId"), 0);
            sort(rows, r.intParam("orderType", 11), Comparator.comparing(a -> str(a, "commentTime")),
                    Comparator.comparingInt(a -> a.getAsJsonArray("good").size()));
            List<Object> beans = new ArrayList<>();
            for (JsonObject a : rows) {
                beans.add(answerBean(r, a, me, true));
            }
            return paged(beans, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
    }

    private static Object answerInfo(Request r) throws Exception {
        return withUser(r, me -> {
            JsonObject a = answer(r, intParam(r, "answerId"));
            return a == null ? StartArea.fail("回答不存在或已删除") : StartArea.ok(answerBean(r, a, me, true));
        });
    }

    private static JsonArray ids(String commaList) {
        JsonArray out = new JsonArray();
        if (!blank(commaList)) {
            for (String id : commaList.split(",")) {
                if (!blank(id)) {
                    out.add(Integer.parseInt(id.trim()));
                }
            }
        }
        return out;
    }

    /** Chapters by code, named from the study area's textbooks when found there. */
    private static JsonArray chapters(Request r, String codes) {
        JsonArray out = new JsonArray();
        if (blank(codes)) {
            return out;
        }
        for (String code : codes.split(",")) {
            String name = code;
            try {
                for (JsonElement tb : r.server.store.area("study").getAsJsonArray("textbooks")) {
                    for (JsonElement c : tb.getAsJsonObject().getAsJsonArray("chapters")) {
                        if (code.equals(str(c.getAsJsonObject(), "code"))) {
                            name = str(c.getAsJsonObject(), "name");
                        }
                    }
                }
            } catch (IllegalStateException noStudySeed) {
                // names stay the codes
            }
            out.add(Json.GSON.toJsonTree(Json.map("tbcCode", code, "tbcName", name)));
        }
        return out;
    }

    private static JsonObject newDoubt(Request r, String me, String content) {
        JsonObject d = new JsonObject();
        d.addProperty("doubtId", nextId(r));
        d.addProperty("userCode", me);
        d.addProperty("questionContent", content);
        d.addProperty("questionTime", now());
        d.addProperty("flagSolve", 0);
        d.addProperty("flagPerfect", 0);
        d.addProperty("flagClose", 0);
        d.addProperty("flagRedSpot", 0);
        return d;
    }

    private static Object saveDoubt(Request r) throws Exception {
        return withUser(r, me -> {
            if (blank(r.param("questionContent")) || blank(r.param("subjectCode"))) {
                return StartArea.fail("请填写问题并选择学科");
            }
            JsonObject d = newDoubt(r, me, r.param("questionContent"));
            for (String key : new String[]{"sourceType", "sectionCode", "gradeCode", "subjectCode", "resTypeL1", "resCode",
                    "resName", "resScreenshotTime", "linkPath"}) {
                d.addProperty(key, r.param(key));
            }
            d.addProperty("questionStatus", 0);
            d.add("chapters", chapters(r, r.param("chapterCodes")));
            d.add("attachmentIds", ids(r.param("attachmentIds")));
            doubts(r).add(d);
            return StartArea.ok(num(d, "doubtId"));
        });
    }

    private static Object saveQuestion(Request r) throws Exception {
        return withUser(r, me -> {
            if (blank(r.param("content")) || blank(r.param("subjectCode"))) {
                return StartArea.fail("请填写问题并选择学科");
            }
            JsonObject d = newDoubt(r, me, r.param("content"));
            d.addProperty("sourceType", "0");
            d.addProperty("sectionCode", r.param("sectionCode"));
            d.addProperty("gradeCode", r.param("gradeCode"));
            d.addProperty("subjectCode", r.param("subjectCode"));
            d.addProperty("questionStatus", 0);
            d.add("chapters", chapters(r, r.param("chapterCode")));
            d.add("attachmentIds", new JsonArray());
            doubts(r).add(d);
            return StartArea.ok(num(d, "doubtId"));
        });
    }

    /** MyQuestionEntity from the live area's questions (doubts: doubtCode, content, submitTime, contentCheckStatus, attachments). */
    private static Object myLiveDoubts(Request r) throws Exception {
        return withUser(r, me -> {
            JsonObject live = r.server.store.area("live");
            List<JsonObject> rows = new ArrayList<>();
            synchronized (live) {
                for (JsonElement e : live.getAsJsonArray("doubts")) {
                    JsonObject d = e.getAsJsonObject();
                    if (me.equals(str(d, "userCode")) && r.param("liveCourseCode") != null && r.param("liveCourseCode").equals(str(d, "liveCourseCode"))) {
                        rows.add(d);
                    }
                }
            }
            rows.sort(Comparator.comparing((JsonObject d) -> str(d, "submitTime")).reversed());
            List<Object> beans = new ArrayList<>();
            for (JsonObject d : rows) {
                beans.add(Json.map("doubtCode", str(d, "doubtCode"), "questionContent", str(d, "content"),
                        "applyTime", str(d, "submitTime"), "checkStatus", num(d, "contentCheckStatus"),
                        "liveCourseDoubtAttachmentVos", d.has("attachments") ? d.get("attachments") : new JsonArray()));
            }
            Map<String, Object> out = paged(beans, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
            out.put("code", 1);
            return out;
        });
    }

    /** An answer (doubtAnswerId empty) or a comment on the answer doubtAnswerId. */
    private static Object saveAnswer(Request r) throws Exception {
        return withUser(r, me -> {
            JsonObject d = doubt(r, intParam(r, "doubtId"));
            if (d == null) {
                return StartArea.fail("问题不存在或已删除");
            }
            if (blank(r.param("comment"))) {
                return StartArea.fail("请输入内容");
            }
            if (num(d, "flagClose") == 1) {
                return StartArea.fail("问题已关闭");
            }
            return StartArea.ok(num(addAnswer(r, me, d, intParam(r, "doubtAnswerId"), r.param("comment"), ids(r.param("attachmentIds"))), "answerId"));
        });
    }

    private static JsonObject addAnswer(Request r, String me, JsonObject d, int pAnswerId, String comment, JsonArray attachmentIds) {
        JsonObject parent = pAnswerId == 0 ? null : answer(r, pAnswerId);
        JsonObject a = new JsonObject();
        a.addProperty("answerId", nextId(r));
        a.addProperty("doubtId", num(d, "doubtId"));
        a.addProperty("pAnswerId", parent == null ? 0 : pAnswerId);
        a.addProperty("userCode", me);
        a.addProperty("comment", comment);
        a.addProperty("commentTime", now());
        a.add("good", new JsonArray());
        a.add("attachmentIds", attachmentIds);
        answers(r).add(a);
        String name = personStr(r, me, "userName");
        if (parent != null && !me.equals(str(parent, "userCode"))) {
            notify(r, str(parent, "userCode"), num(d, "doubtId"), name + "评论了你的回答");
        } else if (parent == null && !me.equals(str(d, "userCode"))) {
            notify(r, str(d, "userCode"), num(d, "doubtId"), name + "回答了你的问题");
        }
        return a;
    }

    private static Object updateAnswer(Request r) throws Exception {
        return withUser(r, me -> {
            JsonObject a = answer(r, intParam(r, "doubtAnswerId"));
            if (a == null || !me.equals(str(a, "userCode"))) {
                return StartArea.fail("只能修改自己的回答");
            }
            if (blank(r.param("comment"))) {
                return StartArea.fail("请输入内容");
            }
            a.addProperty("comment", r.param("comment"));
            // The edit screen sends attachment ids; the web page's comment edit sends attachments as JSON.
            String at = r.param("attachmentIds");
            if (at != null) {
                a.add("attachmentIds", at.trim().startsWith("[") ? attachmentsFromJson(r, at) : ids(at));
            }
            return StartArea.ok(null);
        });
    }

    private static Object deleteAnswer(Request r) throws Exception {
        return withUser(r, me -> {
            JsonObject a = answer(r, intParam(r, "answerId"));
            if (a == null || !me.equals(str(a, "userCode"))) {
                return StartArea.fail("只能删除自己的回答");
            }
            JsonObject d = doubt(r, num(a, "doubtId"));
            if (d != null && num(d, "solvedAnswerId") == num(a, "answerId")) {
                return StartArea.fail("已采纳的回答不能删除");
            }
            int id = num(a, "answerId");
            for (int i = answers(r).size() - 1; i >= 0; i--) {
                JsonObject o = answers(r).get(i).getAsJsonObject();
                if (num(o, "answerId") == id || num(o, "pAnswerId") == id) {
                    answers(r).remove(i);
                }
            }
            return StartArea.ok(null);
        });
    }

    private static Object deleteDoubt(Request r) throws Exception {
        return withUser(r, me -> {
            JsonObject d = doubt(r, intParam(r, "doubtId"));
            if (d == null || !me.equals(str(d, "userCode"))) {
                return StartArea.fail("只能删除自己的问题");
            }
            int id = num(d, "doubtId");
            doubts(r).remove(d);
            for (int i = answers(r).size() - 1; i >= 0; i--) {
                if (num(answers(r).get(i).getAsJsonObject(), "doubtId") == id) {
                    answers(r).remove(i);
                }
            }
            return StartArea.ok(null);
        });
    }

    /** The asker's operations on a question. */
    private static Object setFlag(Request r, String flag, int value) throws Exception {
        return withUser(r, me -> {
            JsonObject d = doubt(r, intParam(r, "doubtId"));
            if (d == null || !me.equals(str(d, "userCode"))) {
                return StartArea.fail("只能操作自己的问题");
            }
            d.addProperty(flag, value);
            return StartArea.ok(null);
        });
    }

    private static Object solve(Request r) throws Exception {
        return withUser(r, me -> {
            JsonObject d = doubt(r, intParam(r, "doubtId"));
            JsonObject a = answer(r, intParam(r, "answerId"));
            if (d == null || !me.equals(str(d, "userCode"))) {
                return StartArea.fail("只能采纳自己问题的回答");
            }
            if (a == null || num(a, "doubtId") != num(d, "doubtId") || num(a, "pAnswerId") != 0) {
                return StartArea.fail("回答不存在或已删除");
            }
            if (num(d, "flagSolve") == 1) {
                return StartArea.fail("问题已解决");
            }
            d.addProperty("flagSolve", 1);
            d.addProperty("solvedAnswerId", num(a, "answerId"));
            return StartArea.ok(null);
        });
    }

    private static Object good(Request r, boolean up) throws Exception {
        return withUser(r, me -> {
            JsonObject a = answer(r, intParam(r, "answerId"));
            if (a == null) {
                return StartArea.fail("回答不存在或已删除");
            }
            JsonArray good = a.getAsJsonArray("good");
            JsonPrimitive mine = new JsonPrimitive(me);
            if (up && !good.contains(mine)) {
                good.add(mine);
            } else if (!up) {
                good.remove(mine);
            }
            return StartArea.ok(good.size());
        });
    }

    private static Object updateFlagRead(Request r) throws Exception {
        return withUser(r, me -> {
            int doubtId = intParam(r, "doubtId");
            for (JsonElement e : seed(r).getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                if (me.equals(str(n, "userCode")) && num(n, "doubtId") == doubtId) {
                    n.addProperty("flagRead", 1);
                }
            }
            return StartArea.ok(null);
        });
    }

    private static Object notices(Request r) throws Exception {
        return withUser(r, me -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : seed(r).getAsJsonArray("notices")) {
                if (me.equals(str(e.getAsJsonObject(), "userCode"))) {
                    rows.add(e.getAsJsonObject());
                }
            }
            rows.sort(Comparator.comparing((JsonObject n) -> str(n, "noticeTime")).reversed());
            List<Object> beans = new ArrayList<>();
            for (JsonObject n : rows) {
                JsonObject d = doubt(r, num(n, "doubtId"));
                beans.add(Json.map("doubtId", num(n, "doubtId"), "flagRead", num(n, "flagRead"), "noticeContent", str(n, "noticeContent"),
                        "noticeTime", str(n, "noticeTime"), "questionContent", d == null ? "问题已删除" : str(d, "questionContent")));
            }
            return paged(beans, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
        });
    }

    private static Object report(Request r) throws Exception {
        return withUser(r, me -> {
            if (blank(r.param("objectId")) || blank(r.param("dataType")) || blank(r.param("reason"))) {
                return StartArea.fail("请选择举报理由");
            }
            JsonObject rep = new JsonObject();
            for (String key : new String[]{"objectId", "dataType", "content", "defendantUserCode", "reason"}) {
                rep.addProperty(key, r.param(key));
            }
            rep.addProperty("userCode", me);
            rep.addProperty("reportTime", now());
            seed(r).getAsJsonArray("reports").add(rep);
            return StartArea.ok(null);
        });
    }

    private static JsonObject newAttachment(Request r, String name, int type, String objectId, String suffix, long size) {
        JsonObject at = new JsonObject();
        at.addProperty("attachmentId", nextId(r));
        at.addProperty("attachmentName", name);
        at.addProperty("attachmentType", type);
        at.addProperty("objectId", objectId);
        at.addProperty("suffix", suffix == null ? null : suffix.startsWith(".") ? suffix.substring(1) : suffix);
        at.addProperty("resSize", size);
        // The file is in the cloud store under objectId; pictures and media count as converted at once.
        at.addProperty("resStatus", 20);
        at.addProperty("convStatus", 20);
        seed(r).getAsJsonArray("attachments").add(at);
        return at;
    }

    private static Object upload(Request r, int type) throws Exception {
        return withUser(r, me -> {
            if (blank(r.param("objectId"))) {
                return StartArea.fail("附件未上传");
            }
            JsonObject at = newAttachment(r, r.param("attachmentName"), type, r.param("objectId"), r.param("suffix"),
                    blank(r.param("attachmentSize")) ? 0 : Long.parseLong(r.param("attachmentSize")));
            at.addProperty("picturePath", r.param("picturePath"));
            at.addProperty("coverPath", r.param("coverPath"));
            at.addProperty("highPath", r.param("playPath"));
            at.addProperty("audioPath", type == 12 ? r.param("playPath") : null);
            at.addProperty("mediaDurationMS", blank(r.param("durationMS")) ? 0 : Long.parseLong(r.param("durationMS")));
            return StartArea.ok(Json.map("attachmentId", num(at, "attachmentId")));
        });
    }

    private static Object attachmentAdd(Request r) throws Exception {
        return withUser(r, me -> {
            if (blank(r.param("fileUrl"))) {
                return StartArea.fail("附件地址为空");
            }
            String url = r.param("fileUrl");
            JsonObject at = newAttachment(r, url.substring(url.lastIndexOf('/') + 1), 70, null, null, 0);
            at.addProperty("picturePath", url);
            return StartArea.ok(Json.map("attachmentId", num(at, "attachmentId")));
        });
    }

    // ---- duty answering

    private static Object getLock(Request r) throws Exception {
        return withUser(r, me -> {
            JsonObject locks = seed(r).getAsJsonObject("locks");
            String doubtId = r.param("doubtId");
            JsonObject lock = locks.has(doubtId) ? locks.getAsJsonObject(doubtId) : null;
            if (lock != null && !me.equals(str(lock, "modifierCode"))
                    && System.currentTimeMillis() - lock.get("time").getAsLong() < LOCK_MS) {
                return StartArea.fail(str(lock, "modifier") + "正在回答该问题");
            }
            lock = new JsonObject();
            lock.addProperty("modifierCode", me);
            lock.addProperty("modifier", r.param("modifier"));
            lock.addProperty("platformCode", r.param("platformCode"));
            lock.addProperty("time", System.currentTimeMillis());
            locks.add(doubtId, lock);
            return StartArea.ok(null);
        });
    }

    private static Object modifyLockTime(Request r) throws Exception {
        return withUser(r, me -> {
            JsonObject locks = seed(r).getAsJsonObject("locks");
            JsonObject lock = locks.has(r.param("doubtId")) ? locks.getAsJsonObject(r.param("doubtId")) : null;
            if (lock == null || !me.equals(str(lock, "modifierCode"))) {
                return StartArea.fail("未获取答疑锁");
            }
            lock.addProperty("time", System.currentTimeMillis());
            return StartArea.ok(null);
        });
    }

    private static Object releaseLock(Request r) throws Exception {
        return withUser(r, me -> {
            JsonObject locks = seed(r).getAsJsonObject("locks");
            JsonObject lock = locks.has(r.param("doubtId")) ? locks.getAsJsonObject(r.param("doubtId")) : null;
            if (lock == null || !me.equals(str(lock, "modifierCode"))) {
                return StartArea.fail("未获取答疑锁");
            }
            locks.remove(r.param("doubtId"));
            return StartArea.ok(null);
        });
    }

    private static Object scheduleDelete(Request r) throws Exception {
        return withUser(r, me -> {
            JsonObject a = answer(r, intParam(r, "targetId"));
            if (a == null || !me.equals(str(a, "userCode"))) {
                return StartArea.fail("只能删除自己的回答");
            }
            answers(r).remove(a);
            return StartArea.ok(null);
        });
    }

    /** The attachments JSON the duty answer sends (Attachment objects), registered as attachment records. */
    private static JsonArray attachmentsFromJson(Request r, String json) {
        JsonArray out = new JsonArray();
        if (blank(json)) {
            return out;
        }
        for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "attachmentId") > 0) {
                out.add(num(o, "attachmentId"));
            } else {
                JsonObject at = newAttachment(r, str(o, "resName"), num(o, "resType"), str(o, "objectId"), str(o, "suffix"), o.has("resSize") ? o.get("resSize").getAsLong() : 0);
                at.addProperty("coverPath", str(o, "coverPath"));
                at.addProperty("highPath", str(o, "highPath"));
                at.addProperty("audioPath", str(o, "audioUrl"));
                at.addProperty("mediaDurationMS", o.has("durationMS") ? o.get("durationMS").getAsLong() : 0);
                out.add(num(at, "attachmentId"));
            }
        }
        return out;
    }

    private static Object saveAndSync(Request r) throws Exception {
        return withUser(r, me -> {
            JsonObject d = doubt(r, intParam(r, "doubtId"));
            if (d == null) {
                return StartArea.fail("问题不存在或已删除");
            }
            JsonObject lock = seed(r).getAsJsonObject("locks").getAsJsonObject(r.param("doubtId"));
            if (lock == null || !me.equals(str(lock, "modifierCode"))) {
                return StartArea.fail("未获取答疑锁");
            }
            if (blank(r.param("comment"))) {
                return StartArea.fail("请输入内容");
            }
            JsonObject a = addAnswer(r, me, d, intParam(r, "doubtAnswerId"), r.param("comment"), attachmentsFromJson(r, r.param("attachments")));
            a.addProperty("platformCode", r.param("platformCode"));
            return StartArea.ok(num(a, "answerId"));
        });
    }

    private static Object scheduleUpdate(Request r) throws Exception {
        return withUser(r, me -> {
            JsonObject a = answer(r, intParam(r, "answerId"));
            if (a == null || !me.equals(str(a, "userCode"))) {
                return StartArea.fail("只能修改自己的回答");
            }
            if (blank(r.param("comment"))) {
                return StartArea.fail("请输入内容");
            }
            a.addProperty("comment", r.param("comment"));
            a.add("attachmentIds", attachmentsFromJson(r, r.param("attachments")));
            return StartArea.ok(null);
        });
    }
}
