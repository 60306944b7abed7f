// Stub backend server, Q&A centre area (qacenter, CITY server): lists, search, detail, ask, answer, comment, like, adopt, delete.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Seed qa.json: people (askers and repliers not among the
 * start users), questions (doubtCode, userCode, sectionCode, gradeCode, subjectCode, content,
 * submitTime, solvedStatus, flagPerfect, chapters, attachments) and replies (doubtReplyCode,
 * doubtCode, doubtReplyPcode = "" for an answer or the answer's code for a comment, replierCode,
 * content, submitTime, flagAdopt, goodUsers, attachments). Users come from the start area; the
 * caller is found from the CITY session it sends.
 */
public final class QaArea {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private QaArea() {
    }

    public static void register(StubServer s) {
        s.route("main4city/public/basic/sectionsubjectrel/list", QaArea::subjects);
        s.route("apps4city/doubt/student/getMyList", r -> list(r, "mine"));
        s.route("apps4city/doubt/student/getClassList", r -> list(r, "class"));
        s.route("apps4city/doubt/getList", r -> list(r, "city"));
        s.route("apps4city/doubt/student/getPerfectList", r -> list(r, "perfect"));
        s.route("apps4city/doubt/student/getMyReplyList", r -> list(r, "replied"));
        s.route("apps4city/doubt/getFuzzyList", QaArea::search);
        s.route("apps4city/doubt/getInfo", QaArea::info);
        s.route("apps4city/doubt/reply/getList", QaArea::answers);
        // livecenter's answer form asks this path for a live course answer too
        s.route("apps4city/doubt/reply/getInfo", r -> {
            Object live = LiveArea.answerInfo(r);
            return live != null ? live : answerInfo(r);
        });
        s.route("apps4city/doubt/save", QaArea::saveQuestion);
        s.route("apps4city/doubt/reply/save", QaArea::saveReply);
        s.route("apps4city/doubt/reply/update", QaArea::updateReply);
        s.route("apps4city/doubt/operate/good", r -> good(r, true));
        s.route("apps4city/doubt/operate/goodCancel", r -> good(r, false));
        s.route("apps4city/doubt/operate/adopt", QaArea::adopt);
        s.route("apps4city/doubt/reply/delete", QaArea::deleteReply);
        s.route("apps4city/doubt/delete", QaArea::deleteQuestion);
    }

    // ---- answers of the app: code 1 is success (qacenter beans); success/bizMsg for askquestions beans

    private static Map<String, Object> ok(Object data) {
        return Json.map("code", 1, "success", true, "msg", "", "bizMsg", "", "data", data);
    }

    private static Map<String, Object> fail(String msg) {
        return Json.map("code", 0, "success", false, "msg", msg, "bizMsg", msg, "data", null);
    }

    private static JsonObject seed(Request r) {
        return r.server.store.area("qa");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    // ---- users

    /** A start user or a qa person with this code, or null. */
    private static JsonObject person(Request r, String userCode) {
        for (String area : new String[]{"start", "qa"}) {
            JsonArray people;
            try {
                people = r.server.store.area(area).getAsJsonArray("start".equals(area) ? "users" : "people");
            } catch (IllegalStateException noSeed) {
                continue;
            }
            for (JsonElement e : people) {
                if (userCode != null && userCode.equals(str(e.getAsJsonObject(), "userCode"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The caller's user code from its session (field _sessionid4pad_ or header _sessionid4city_), or null. */
    private static String me(Request r) {
        String userCode = r.server.store.user(r.session());
        return userCode != null ? userCode : r.server.store.user(r.header("_sessionid4city_"));
    }

    // ---- seeded data

    private static JsonArray questions(Request r) {
        return seed(r).getAsJsonArray("questions");
    }

    private static JsonArray replies(Request r) {
        return seed(r).getAsJsonArray("replies");
    }

    private static JsonObject question(Request r, String doubtCode) {
        for (JsonElement e : questions(r)) {
            if (str(e.getAsJsonObject(), "doubtCode").equalsIgnoreCase(doubtCode == null ? "" : doubtCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject reply(Request r, String replyCode) {
        for (JsonElement e : replies(r)) {
            if (str(e.getAsJsonObject(), "doubtReplyCode").equalsIgnoreCase(replyCode == null ? "" : replyCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Replies of a question: answers when parent is "", else the comments of that answer. */
    private static List<JsonObject> children(Request r, String doubtCode, String parent) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : replies(r)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "doubtCode").equals(doubtCode) && str(o, "doubtReplyPcode").equals(parent)) {
                list.add(o);
            }
        }
        return list;
    }

    private static String nextCode(Request r, String prefix) {
        JsonObject seed = seed(r);
        int n = num(seed, "nextId") + 1;
        seed.addProperty("nextId", n);
        return prefix + n;
    }

    // ---- handlers

    /** The subjects of every section, one list with the branch server's (seeded in the live area). */
    private static Object subjects(Request r) {
        return ok(r.server.store.area("live").getAsJsonArray("subjects"));
    }

    private static Object list(Request r, String kind) {
        String me = me(r);
        if (me == null) {
            return fail("登录已失效，请重新登录");
        }
        JsonObject self = person(r, me);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (seed(r)) {
            for (JsonElement e : questions(r)) {
                JsonObject q = e.getAsJsonObject();
                JsonObject asker = person(r, str(q, "userCode"));
                boolean keep;
                switch (kind) {
                    case "mine":
                        keep = me.equals(str(q, "userCode"));
                        break;
                    case "class":
                        keep = asker != null && self != null && str(asker, "orgCode").equals(str(self, "orgCode"))
                                && str(asker, "gradeCode").equals(str(self, "gradeCode"));
                        break;
                    case "perfect":
                        keep = num(q, "flagPerfect") == 1
                                && (blank(r.param("gradeCode")) || r.param("gradeCode").equals(str(q, "gradeCode")));
                        break;
                    case "replied":
                        keep = !lastReplyTime(r, q, me).isEmpty();
                        break;
                    default:
                        keep = true;
                }
                if (keep && matches(r, q)) {
                    rows.add(row(r, q, me, "replied".equals(kind)));
                }
            }
        }
        sort(rows, r.intParam("orderType", 31));
        int pageNo = r.intParam("pageNo", 1);
        int pageSize = r.intParam("pageSize", 15);
        Map<String, Object> answer = ok(page(rows, pageNo, pageSize));
        answer.put("page", Json.map("pageNo", pageNo, "pageSize", pageSize, "total", rows.size(),
                "totalPageCount", (rows.size() + pageSize - 1) / pageSize));
        return answer;
    }

    /** Subject, section and keyword filters; a blank filter matches every question. */
    private static boolean matches(Request r, JsonObject q) {
        String subject = r.param("subjectCode");
        String section = r.param("sectionCode");
        String keyword = r.param("keyword");
        return (blank(subject) || subject.equals(str(q, "subjectCode")))
                && (blank(section) || section.equals(str(q, "sectionCode")))
                && (blank(keyword) || str(q, "content").contains(keyword.trim()));
    }

    /** orderType 31/30 submit time down/up, 41/40 answer count down/up. */
    private static void sort(List<JsonObject> rows, int orderType) {
        Comparator<JsonObject> c = orderType / 10 == 4
                ? Comparator.comparingInt(o -> num(o, "replyCount"))
                : Comparator.comparing(o -> str(o, "submitTime"));
        rows.sort(orderType % 10 == 1 ? c.reversed() : c);
    }

    private static List<JsonObject> page(List<JsonObject> rows, int pageNo, int pageSize) {
        int from = Math.min(rows.size(), Math.max(0, (pageNo - 1) * pageSize));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    private static String lastReplyTime(Request r, JsonObject q, String me) {
        String last = "";
        for (JsonElement e : replies(r)) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "doubtCode").equals(str(q, "doubtCode")) && me.equals(str(o, "replierCode"))
                    && str(o, "submitTime").compareTo(last) > 0) {
                last = str(o, "submitTime");
            }
        }
        return last;
    }

    /** A question as the lists and the detail show it, seen by user me. */
    private static JsonObject row(Request r, JsonObject q, String me, boolean showCommentTime) {
        JsonObject asker = person(r, str(q, "userCode"));
        List<JsonObject> answers = children(r, str(q, "doubtCode"), "");
        boolean answered = false;
        String latest = "";
        for (JsonObject a : answers) {
            answered |= me.equals(str(a, "replierCode"));
            latest = str(a, "submitTime").compareTo(latest) > 0 ? str(a, "submitTime") : latest;
        }
        JsonObject o = new JsonObject();
        o.addProperty("doubtCode", str(q, "doubtCode"));
        o.addProperty("userCode", str(q, "userCode"));
        o.addProperty("branchCode", str(asker, "orgCode"));
        o.addProperty("userName", str(asker, "userName"));
        o.addProperty("avatarsImg", str(asker, "avatarsImg"));
        o.addProperty("orgName", str(asker, "orgName"));
        o.addProperty("gradeCode", str(q, "gradeCode"));
        o.addProperty("sectionCode", str(q, "sectionCode"));
        o.addProperty("subjectCode", str(q, "subjectCode"));
        o.addProperty("content", str(q, "content"));
        o.addProperty("submitTime", str(q, "submitTime"));
        o.addProperty("showCommentTime", showCommentTime);
        o.addProperty("commentTime", showCommentTime ? lastReplyTime(r, q, me) : latest);
        o.addProperty("flagSelfAnswer", answered ? 1 : 0);
        o.addProperty("solvedStatus", num(q, "solvedStatus"));
        o.addProperty("flagPerfect", num(q, "flagPerfect"));
        o.addProperty("replyCount", answers.size());
        o.add("doubtChapters", q.has("chapters") ? q.get("chapters") : new JsonArray());
        o.add("attachments", q.has("attachments") ? q.get("attachments") : new JsonArray());
        return o;
    }

    /** An answer or comment as the detail and the comment screen show it, seen by user me. */
    private static JsonObject replyRow(Request r, JsonObject reply, JsonObject q, String me) {
        JsonObject who = person(r, str(reply, "replierCode"));
        JsonArray goodUsers = reply.getAsJsonArray("goodUsers");
        boolean liked = false;
        for (JsonElement e : goodUsers) {
            liked |= e.getAsString().equals(me);
        }
        JsonObject o = new JsonObject();
        o.addProperty("doubtCode", str(reply, "doubtCode"));
        o.addProperty("doubtReplyCode", str(reply, "doubtReplyCode"));
        o.addProperty("doubtReplyPcode", str(reply, "doubtReplyPcode"));
        o.addProperty("doubtUserCode", str(q, "userCode"));
        o.addProperty("branchCode", str(who, "orgCode"));
        o.addProperty("replierCode", str(reply, "replierCode"));
        o.addProperty("replierRole", who == null ? 20 : num(who, "userRole"));
        o.addProperty("replierName", str(who, "userName"));
        o.addProperty("replierAvatarsImg", str(who, "avatarsImg"));
        o.addProperty("replierOrgName", str(who, "orgName"));
        o.addProperty("gradeCode", str(who, "gradeCode"));
        o.addProperty("subjectCode", str(q, "subjectCode"));
        o.addProperty("content", str(reply, "content"));
        o.addProperty("submitTime", str(reply, "submitTime"));
        o.addProperty("goodCount", goodUsers.size());
        o.addProperty("flagSelfGood", liked ? 1 : 0);
        o.addProperty("solvedStatus", num(q, "solvedStatus"));
        o.addProperty("flagAdopt", num(reply, "flagAdopt"));
        o.add("attachments", reply.has("attachments") ? reply.get("attachments") : new JsonArray());
        if (str(reply, "doubtReplyPcode").isEmpty()) {
            JsonArray comments = new JsonArray();
            for (JsonObject c : children(r, str(q, "doubtCode"), str(reply, "doubtReplyCode"))) {
                comments.add(replyRow(r, c, q, me));
            }
            o.addProperty("replyCount", comments.size());
            o.add("goOnReplyVos", comments);
        }
        return o;
    }

    private static Object search(Request r) {
        String me = me(r);
        if (me == null) {
            return fail("登录已失效，请重新登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        synchronized (seed(r)) {
            for (JsonElement e : questions(r)) {
                if (matches(r, e.getAsJsonObject())) {
                    rows.add(row(r, e.getAsJsonObject(), me, false));
                }
            }
        }
        sort(rows, 31);
        Map<String, Object> answer = ok(page(rows, r.intParam("pageNo", 1), r.intParam("pageSize", 20)));
        answer.put("totalElements", rows.size());
        return answer;
    }

    private static Object info(Request r) {
        String me = me(r);
        synchronized (seed(r)) {
            JsonObject q = question(r, r.param("doubtCode"));
            if (me == null || q == null) {
                return fail(me == null ? "登录已失效，请重新登录" : "该问题已被删除");
            }
            return ok(row(r, q, me, false));
        }
    }

    private static Object answers(Request r) {
        String me = me(r);
        List<JsonObject> rows = new ArrayList<>();
        synchronized (seed(r)) {
            JsonObject q = question(r, r.param("doubtCode"));
            if (me == null || q == null) {
                return fail(me == null ? "登录已失效，请重新登录" : "该问题已被删除");
            }
            for (JsonObject a : children(r, str(q, "doubtCode"), "")) {
                rows.add(replyRow(r, a, q, me));
            }
        }
        // orderType 21: most liked first; 11 (or any other): newest first
        Comparator<JsonObject> c = r.intParam("orderType", 11) == 21
                ? Comparator.comparingInt(o -> num(o, "goodCount"))
                : Comparator.comparing(o -> str(o, "submitTime"));
        rows.sort(c.reversed());
        Map<String, Object> answer = ok(rows);
        answer.put("page", Json.map("pageNo", 1, "pageSize", rows.size(), "total", rows.size(), "totalPageCount", 1));
        return answer;
    }

    private static Object answerInfo(Request r) {
        String me = me(r);
        synchronized (seed(r)) {
            JsonObject q = question(r, r.param("doubtCode"));
            JsonObject a = reply(r, r.param("doubtReplyCode"));
            if (me == null || q == null || a == null || !str(a, "doubtCode").equals(str(q, "doubtCode"))) {
                return fail(me == null ? "登录已失效，请重新登录" : "该回答已被删除");
            }
            return ok(replyRow(r, a, q, me));
        }
    }

    /**
     * attachmentJson as the app sends it: QAAttachment objects with objectId from the cloud
     * upload. The stored copy gets the paths the app shows them from.
     */
    private static JsonArray attachments(String attachmentJson) {
        JsonArray list = new JsonArray();
        if (blank(attachmentJson)) {
            return list;
        }
        for (JsonElement e : new JsonParser().parse(attachmentJson).getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            String objectId = str(in, "objectId");
            JsonObject a = new JsonObject();
            a.addProperty("attachmentType", num(in, "attachmentType"));
            a.addProperty("attachmentName", str(in, "attachmentName"));
            a.addProperty("objectId", objectId);
            a.addProperty("suffix", str(in, "suffix"));
            a.addProperty("resSize", num(in, "resSize"));
            a.addProperty("mediaDurationMS", num(in, "mediaDurationMS"));
            String path = "see.html?enc=" + objectId;
            switch (num(in, "attachmentType")) {
                case 10:
                    a.addProperty("highPath", path);
                    a.addProperty("lowPath", path);
                    a.addProperty("coverPath", "");
                    break;
                case 12:
                    a.addProperty("audioPath", path);
                    break;
                default:
                    break;
            }
            list.add(a);
        }
        return list;
    }

    private static Object saveQuestion(Request r) {
        String me = me(r);
        if (me == null) {
            return fail("登录已失效，请重新登录");
        }
        if (blank(r.param("content")) || blank(r.param("subjectCode"))) {
            return fail("请填写提问内容并选择学科");
        }
        synchronized (seed(r)) {
            JsonObject q = new JsonObject();
            q.addProperty("doubtCode", nextCode(r, "D"));
            q.addProperty("userCode", me);
            q.addProperty("sourceType", r.intParam("sourceType", 0));
            q.addProperty("sectionCode", r.param("sectionCode"));
            q.addProperty("gradeCode", r.param("gradeCode"));
            q.addProperty("subjectCode", r.param("subjectCode"));
            q.addProperty("content", r.param("content"));
            q.addProperty("submitTime", now());
            q.addProperty("solvedStatus", 0);
            q.addProperty("flagPerfect", 0);
            q.add("chapters", new JsonArray());
            q.add("attachments", attachments(r.param("attachmentJson")));
            questions(r).add(q);
            return ok(str(q, "doubtCode"));
        }
    }

    /** A new answer (doubtReplyCode empty) or a comment on the answer doubtReplyCode. */
    private static Object saveReply(Request r) {
        String me = me(r);
        synchronized (seed(r)) {
            JsonObject q = question(r, r.param("doubtCode"));
            String parent = r.param("doubtReplyCode") == null ? "" : r.param("doubtReplyCode");
            if (me == null || q == null || (!parent.isEmpty() && reply(r, parent) == null)) {
                return fail(me == null ? "登录已失效，请重新登录" : "该问题已被删除");
            }
            if (blank(r.param("content")) && blank(r.param("attachmentJson"))) {
                return fail("回复内容不能为空");
            }
            JsonObject a = new JsonObject();
            a.addProperty("doubtReplyCode", nextCode(r, "R"));
            a.addProperty("doubtCode", str(q, "doubtCode"));
            a.addProperty("doubtReplyPcode", parent);
            a.addProperty("replierCode", me);
            a.addProperty("content", r.param("content") == null ? "" : r.param("content"));
            a.addProperty("submitTime", now());
            a.addProperty("flagAdopt", 0);
            a.add("goodUsers", new JsonArray());
            a.add("attachments", attachments(r.param("attachmentJson")));
            replies(r).add(a);
            return ok(str(a, "doubtReplyCode"));
        }
    }

    private static Object updateReply(Request r) {
        String me = me(r);
        synchronized (seed(r)) {
            JsonObject a = reply(r, r.param("doubtReplyCode"));
            if (me == null || a == null || !me.equals(str(a, "replierCode"))) {
                return fail(a == null ? "该回答已被删除" : "只能修改自己的回答");
            }
            a.addProperty("content", r.param("content") == null ? "" : r.param("content"));
            a.add("attachments", attachments(r.param("attachmentJson")));
            return ok(str(a, "doubtReplyCode"));
        }
    }

    private static Object good(Request r, boolean like) {
        String me = me(r);
        synchronized (seed(r)) {
            JsonObject a = reply(r, r.param("doubtReplyCode"));
            if (me == null || a == null) {
                return fail(me == null ? "登录已失效，请重新登录" : "该回答已被删除");
            }
            JsonArray goodUsers = a.getAsJsonArray("goodUsers");
            JsonArray kept = new JsonArray();
            for (JsonElement e : goodUsers) {
                if (!e.getAsString().equals(me)) {
                    kept.add(e);
                }
            }
            if (like) {
                kept.add(me);
            }
            a.add("goodUsers", kept);
            return ok(kept.size());
        }
    }

    /** Only the asker adopts, and only while the question is unsolved. */
    private static Object adopt(Request r) {
        String me = me(r);
        synchronized (seed(r)) {
            JsonObject q = question(r, r.param("doubtCode"));
            JsonObject a = reply(r, r.param("doubtReplyCode"));
            if (me == null || q == null || a == null || !me.equals(str(q, "userCode"))) {
                return fail("只能采纳自己问题的回答");
            }
            if (num(q, "solvedStatus") == 50) {
                return fail("该问题已采纳回答");
            }
            a.addProperty("flagAdopt", 1);
            q.addProperty("solvedStatus", 50);
            return ok(str(a, "doubtReplyCode"));
        }
    }

    /** Deletes the caller's answer or comment; an answer goes with its comments. */
    private static Object deleteReply(Request r) {
        String me = me(r);
        synchronized (seed(r)) {
            JsonObject a = reply(r, r.param("doubtReplyCode"));
            if (me == null || a == null || !me.equals(str(a, "replierCode"))) {
                return fail(a == null ? "该回答已被删除" : "只能删除自己的回答");
            }
            String code = str(a, "doubtReplyCode");
            JsonArray kept = new JsonArray();
            for (JsonElement e : replies(r)) {
                JsonObject o = e.getAsJsonObject();
                if (!str(o, "doubtReplyCode").equals(code) && !str(o, "doubtReplyPcode").equals(code)) {
                    kept.add(o);
                }
            }
            seed(r).add("replies", kept);
            return ok(code);
        }
    }

    /** Deletes the caller's own question with its answers and comments. */
    private static Object deleteQuestion(Request r) {
        String me = me(r);
        synchronized (seed(r)) {
            JsonObject q = question(r, r.param("doubtCode"));
            if (me == null || q == null || !me.equals(str(q, "userCode"))) {
                return fail(q == null ? "该问题已被删除" : "只能删除自己的问题");
            }
            String code = str(q, "doubtCode");
            questions(r).remove(q);
            JsonArray kept = new JsonArray();
            for (JsonElement e : replies(r)) {
                if (!str(e.getAsJsonObject(), "doubtCode").equals(code)) {
                    kept.add(e);
                }
            }
            seed(r).add("replies", kept);
            return ok(code);
        }
    }
}
