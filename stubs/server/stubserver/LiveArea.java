// Stub backend server, live centre area: lives, albums, playback, notes, questions, courseware, exercises, records, reports.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class LiveArea {
    private LiveArea() {
    }

    public static void register(StubServer s) {
        // Filters and the live centre home.
        s.route("/orgCommon/org/yearTermList", r -> ok(seed(r).get("yearTerms")));
        s.route("/resorg/common/graderel/list", r -> ok(seed(r).get("grades")));
        s.route("/resorg/common/sectionsubjectrel/list", r -> ok(seed(r).get("subjects")));
        s.route("/apps/activity/list", r -> ok(expand(r, seed(r).get("activities"))));
        s.route("/activity/questionnaire/list", LiveArea::questionnaires);
        s.route("/apps/activity/saveJoinLog", LiveArea::saveJoinLog);
        s.route("/live/page/*", r -> "<html><body>" + r.path + "</body></html>");
        s.route("/live/file/*", r -> r.path.endsWith(".png") ? picture(r.path)
                : ("placeholder " + r.path).getBytes(StandardCharsets.UTF_8));
        // My lives: notices, albums, tasks, records, reports.
        s.route("/live/student/getLiveCourseNoticePage", LiveArea::notices);
        s.route("/live/student/getLivePage", LiveArea::myAlbums);
        s.route("/live/student/getPrevStudyTaskList", r -> tasks(r, true));
        s.route("/live/student/getExerciseTaskList", r -> tasks(r, false));
        s.route("/live/student/getLiveCourseUnViewInfo", LiveArea::unViewed);
        s.route("/live/student/getLiveCourseForRecordPage", LiveArea::records);
        s.route("/live/wechat/student/getLiveCourseReportList", LiveArea::reports);
        // Public lives and search.
        s.route("/live/getAllLivePage", LiveArea::allAlbums);
        s.route("/live/getFuzzyLivePage", LiveArea::search);
        // An album, its courses and sign-up.
        s.route("/live/student/getLiveInfo", LiveArea::albumInfo);
        s.route("/live/student/getLiveCoursePage", LiveArea::coursePage);
        s.route("/live/getMsgInfo", LiveArea::currentInfo);
        s.route("/live/student/saveLiveSignInfo", r -> sign(r, true));
        s.route("/live/student/cancelLiveSignInfo", r -> sign(r, false));
        s.route("/live/myLive/checkLiveCoursePrevStudyAuth", r -> checkAuth(r, true));
        s.route("/live/myLive/checkLiveCourseExerciseAuth", r -> checkAuth(r, false));
        // The live room: play logs, rating, points.
        s.route("/live/operate/saveLiveCoursePlayLog", r -> log(r, "playLogs", "liveCourseCode", "playType", "operateType"));
        s.route("/live/public/saveLiveCoursePlayingUser", r -> log(r, "onlineStatus", "liveCourseCode", "onlineStatus"));
        s.route("/live/liveCourseComment/check", LiveArea::canComment);
        s.route("/live/liveCourseComment/QuestionList", r -> ok(seed(r).get("commentQuestions")));
        s.route("/live/liveCourseComment/save", LiveArea::saveComment);
        s.route("/live/point/checkLiveCoursePlaying", LiveArea::livePoints);
        s.route("/live/point/getLiveCourseStatus", LiveArea::courseStatus);
        s.route("/apps/point/task/save", LiveArea::savePoints);
        // Playback.
        s.route("/live/myLive/getLiveCourseInfo", LiveArea::playbackInfo);
        s.route("/live/getLiveCourseResList", LiveArea::resList);
        s.route("/resorg/operate/view/data/burial/point", LiveArea::viewLog);
        s.route("/resorg/operate/view/data/burial/point/check", LiveArea::viewPoints);
        s.route("/live/operate/gertLiveCourseRecordCommentList", LiveArea::discussions);
        s.route("/live/operate/saveLiveCourseRecordComment", LiveArea::saveDiscussion);
        s.route("/main/sensitiveWordTips/saveTips", r -> log(r, "tips", "tipsModule", "tipsContentId", "tipsDesc"));
        // Notes.
        s.route("/apps/note/queryLiveCourseNote", LiveArea::notes);
        s.route("/apps/note/saveLiveNote", LiveArea::saveNote);
        s.route("/apps/note/goodNote", r -> good(r, true));
        s.route("/apps/note/cancelGoodNote", r -> good(r, false));
        s.route("/apps/note/viewNote", LiveArea::viewNote);
        s.route("/apps/note/deleteNote", LiveArea::deleteNote);
        // Questions on a live course (branch and city paths answer alike).
        for (String p : new String[]{"/live", "/live4city"}) {
            s.route(p + "/course/doubt/save", LiveArea::saveDoubt);
            s.route(p + "/course/doubt/page", LiveArea::doubtPage);
            s.route(p + "/course/doubt/student/page", LiveArea::myDoubts);
            s.route(p + "/course/doubt/info", LiveArea::doubtInfo);
            s.route(p + "/course/doubt/delete", LiveArea::deleteDoubt);
            s.route(p + "/doubt/answer/list", LiveArea::answers);
            s.route(p + "/doubt/answer/save", LiveArea::saveAnswer);
            s.route(p + "/doubt/answer/adopt", LiveArea::adopt);
            s.route(p + "/doubt/answer/delete", LiveArea::deleteAnswer);
        }
        // Attachments registered before a question is saved with their ids (askquestions' live questions).
        s.route("/live/doubt/attachment/upload/picture", r -> upload(r, 70));
        s.route("/live/doubt/attachment/upload/media", r -> upload(r, 10));
        s.route("/live/doubt/attachment/upload/audio", r -> upload(r, 12));
        s.route("/live4city/doubt/attachment/upload/picture", r -> upload(r, 70));
        s.route("/apps/check/impeach/impeach", r -> log(r, "impeaches", "doubtCode", "doubtReplyCode", "checkSourceType", "impeachReason"));
        s.route("/apps4city/check/impeach/impeach", r -> log(r, "impeaches", "doubtCode", "doubtReplyCode", "checkSourceType", "impeachReason"));
        // Pre-study, share token.
        s.route("/live/course/getPrevStudyInfo", LiveArea::prevStudyInfo);
        s.route("/live/course/savePrevStudyViewLog", LiveArea::savePrevStudyView);
        s.route("/main/public/sysTokenMapping/save", LiveArea::token);
        // BaiJiaYun open API (FIXED port) and the courseware files it points at.
        s.route("/openapi/doc/getRoomDocUrl", LiveArea::roomDocs);
        s.route("/live/doc/*", LiveArea::docFile);
    }

    // ------------------------------------------------------------------ envelope and seed

    static Map<String, Object> ok(Object data) {
        return Json.map("success", true, "bizCode", 0, "bizMsg", "", "code", 1, "msg", "", "data", data);
    }

    static Map<String, Object> fail(String message) {
        return Json.map("success", false, "bizCode", 1, "bizMsg", message, "code", 0, "msg", message, "data", null);
    }

    /** One page of a list, with the page block the list screens read. */
    static Map<String, Object> page(List<?> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> m = ok(new ArrayList<>(all.subList(from, to)));
        m.put("page", Json.map("pageNo", pageNo, "pageSize", pageSize, "total", all.size(),
                "totalPageCount", pageSize == 0 ? 0 : (all.size() + pageSize - 1) / pageSize));
        return m;
    }

    private static JsonObject seed(Request r) {
        return r.server.store.area("live");
    }

    private static JsonElement expand(Request r, JsonElement e) {
        String text = e.toString();
        for (StubServer.Type type : StubServer.Type.values()) {
            text = text.replace("{" + type + "}", r.server.url(type));
        }
        return new JsonParser().parse(text);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The user code the request's session belongs to (any server type), or null. */
    static String userCode(Request r) {
        String user = r.server.store.user(r.session());
        return user != null ? user : r.server.store.user(r.header("_sessionid4city_"));
    }

    /** The user's record in the start area (name, school), or an empty object. */
    private static JsonObject userInfo(Request r, String userCode) {
        try {
            for (JsonElement e : r.server.store.area("start").getAsJsonArray("users")) {
                if (e.getAsJsonObject().get("userCode").getAsString().equals(userCode)) {
                    return e.getAsJsonObject();
                }
            }
        } catch (IllegalStateException e) {
            // no start seed
        }
        return new JsonObject();
    }

    private static List<JsonObject> list(Request r, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed(r).getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject live(Request r, String liveCode) {
        for (JsonObject live : list(r, "lives")) {
            if (live.get("liveCode").getAsString().equals(liveCode)) {
                return live;
            }
        }
        return null;
    }

    /** The course and, as its "live" member's stand-in, the album it belongs to: {live, course}, or null. */
    private static JsonObject[] course(Request r, String liveCourseCode) {
        for (JsonObject live : list(r, "lives")) {
            for (JsonElement c : live.getAsJsonArray("courses")) {
                if (c.getAsJsonObject().get("liveCourseCode").getAsString().equals(liveCourseCode)) {
                    return new JsonObject[]{live, c.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    private static boolean signed(JsonObject live, String user) {
        for (JsonElement e : live.getAsJsonArray("signed")) {
            if (e.getAsString().equals(user)) {
                return true;
            }
        }
        return false;
    }

    /** The user may take part: open lives, or signed up. */
    private static boolean joined(JsonObject live, String user) {
        return num(live, "joinType") == 2 || signed(live, user);
    }

    private static boolean has(Request r, String key, String user, String field, String value) {
        for (JsonObject o : list(r, key)) {
            if (user.equals(str(o, "userCode")) && value.equals(str(o, field))) {
                return true;
            }
        }
        return false;
    }

    private static Object log(Request r, String key, String... fields) {
        String user = userCode(r);
        if (user == null) {
            return fail("请重新登录");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userCode", user);
        o.addProperty("time", now());
        for (String f : fields) {
            o.addProperty(f, r.param(f));
        }
        synchronized (seed(r)) {
            seed(r).getAsJsonArray(key).add(o);
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ album and course views

    private static int count(JsonObject live, int... statuses) {
        int n = 0;
        for (JsonElement c : live.getAsJsonArray("courses")) {
            int status = num(c.getAsJsonObject(), "liveCourseStatus");
            for (int s : statuses) {
                n += status == s ? 1 : 0;
            }
        }
        return n;
    }

    /** An album card / album info (LiveAlbumEntity.LiveAlbumInfoEntity, LiveCourseInfoEntity.DataBean). */
    private static Map<String, Object> album(Request r, JsonObject live, String user) {
        String first = null;
        String next = null;
        int plays = 0;
        for (JsonElement e : live.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            plays += num(c, "playCount");
            if (num(c, "liveCourseStatus") == 20 && (next == null || str(c, "beginTime").compareTo(next) < 0)) {
                next = str(c, "beginTime");
            }
        }
        if (count(live, 25, 30, 50) == 0) {
            first = next;
            next = null;
        }
        return Json.map("liveCode", str(live, "liveCode"), "liveName", str(live, "liveName"), "title", str(live, "title"),
                "coverPath", str(live, "coverPath"), "sectionCode", str(live, "sectionCode"), "subjectCode", str(live, "subjectCode"),
                "subjectName", str(live, "subjectName"), "gradeCode", str(live, "gradeCode"), "gradeName", str(live, "gradeName"),
                "beginTime", str(live, "beginTime"), "endTime", str(live, "endTime"), "liveRange", num(live, "liveRange"),
                "joinType", num(live, "joinType"), "applyRange", num(live, "applyRange"), "maxApplyNum", num(live, "maxApplyNum"),
                "signNum", live.getAsJsonArray("signed").size(), "signStatus", signed(live, user) ? 10 : 20,
                "existNum", num(live, "maxApplyNum") == 0 ? 1 : num(live, "maxApplyNum") - live.getAsJsonArray("signed").size(),
                "totalNum", live.getAsJsonArray("courses").size(), "livedNum", count(live, 50), "nowLiveNum", count(live, 25, 30),
                "soonLiveNum", count(live, 20), "firstBeginTime", first, "nextBeginTime", next, "totalPlayNum", plays,
                "speakerCode", str(live, "speakerCode"), "speakerName", str(live, "speakerName"), "speakerOrgName", str(live, "speakerOrgName"),
                "liveNotice", str(live, "liveNotice"));
    }

    /** Per-user flags a course item carries. */
    private static boolean prevStudyDone(Request r, String user, String courseCode) {
        int seen = 0;
        for (int type = 10; type <= 40; type += 10) {
            seen += prevStudyViewTime(r, user, courseCode, type) != null ? 1 : 0;
        }
        return seen == 4;
    }

    private static boolean exerciseDone(Request r, String user, String courseCode) {
        for (JsonObject p : list(r, "pointRecords")) {
            if (user.equals(str(p, "userCode")) && courseCode.equals(str(p, "relCode")) && str(p, "actionCode").startsWith("324")) {
                return true;
            }
        }
        return false;
    }

    private static boolean viewed(Request r, String user, String courseCode) {
        for (JsonObject v : list(r, "views")) {
            if (user.equals(str(v, "userCode")) && courseCode.equals(str(v, "liveCourseCode"))) {
                return true;
            }
        }
        return false;
    }

    private static String liveCourseJson(JsonObject course, String user) {
        return Json.GSON.toJson(Json.map("number", user, "room_id", str(course, "roomId"),
                "studentClientToken", "token-" + str(course, "roomId") + "-" + user, "student_code", user));
    }

    /** A course item (LiveCourseListEntity.DataBean, LivePlanInfoDetail, LiveExercise, MyLiveRecordDetail). */
    private static Map<String, Object> courseItem(Request r, JsonObject live, JsonObject c, String user) {
        String code = str(c, "liveCourseCode");
        boolean exercised = exerciseDone(r, user, code);
        return Json.map("liveCourseCode", code, "liveCode", str(live, "liveCode"), "liveCourseName", str(c, "liveCourseName"),
                "liveName", str(live, "liveName"), "playCount", num(c, "playCount"), "speakerCode", str(live, "speakerCode"),
                "speakerName", str(live, "speakerName"), "avatarsImg", "", "beginTime", str(c, "beginTime"), "endTime", str(c, "endTime"),
                "liveBeginTime", str(live, "beginTime"), "liveEndTime", str(live, "endTime"),
                "liveCourseStatus", num(c, "liveCourseStatus"), "videoPlayableStatus", num(c, "videoPlayableStatus"),
                "prevStudyStatus", num(c, "prevStudyStatus"), "prevStudyFlagDone", prevStudyDone(r, user, code) ? 1 : 0,
                "exerciseStatus", num(c, "exerciseStatus"), "exerciseFlagDone", exercised ? 1 : 0, "reportFlagDone", exercised ? 1 : 0,
                "liveCourseJson", liveCourseJson(c, user), "sectionCode", str(live, "sectionCode"), "subjectCode", str(live, "subjectCode"),
                "subjectName", str(live, "subjectName"), "gradeCode", str(live, "gradeCode"), "liveRange", num(live, "liveRange"),
                "coverPath", str(live, "coverPath"), "signStatus", signed(live, user) ? 10 : 20, "joinType", num(live, "joinType"),
                "liveRelDeviceVos", new JsonArray());
    }

    private static List<JsonObject[]> myCourses(Request r, String user) {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject live : list(r, "lives")) {
            if (!signed(live, user)) {
                continue;
            }
            for (JsonElement c : live.getAsJsonArray("courses")) {
                out.add(new JsonObject[]{live, c.getAsJsonObject()});
            }
        }
        return out;
    }

    private static boolean matches(JsonObject live, Request r, String... keys) {
        for (String key : keys) {
            String want = r.param(key);
            if (!empty(want) && !"0".equals(want) && !want.equals(String.valueOf(live.get(key).getAsString()))) {
                return false;
            }
        }
        String keyword = r.param("keyword");
        return empty(keyword) || str(live, "liveName").contains(keyword);
    }

    /** liveStatus 10 not started, 20 on air, 30 ended; 0 or absent: all. */
    private static boolean statusMatches(JsonObject live, int liveStatus) {
        switch (liveStatus) {
            case 10:
                return count(live, 25, 30, 50) == 0;
            case 20:
                return count(live, 25, 30) > 0 || (count(live, 20) > 0 && count(live, 50) > 0);
            case 30:
                return count(live, 20, 25, 30) == 0;
            default:
                return true;
        }
    }

    // ------------------------------------------------------------------ handlers

    private static Object questionnaires(Request r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : expand(r, seed(r).get("activities")).getAsJsonArray()) {
            if (e.getAsJsonObject().get("activityType").getAsInt() == 10) {
                out.add(e);
            }
        }
        return ok(out);
    }

    private static Object saveJoinLog(Request r) {
        return log(r, "joinLogs", "activityCode", "userRole");
    }

    private static Object notices(Request r) {
        String user = userCode(r);
        if (user == null) {
            return fail("请重新登录");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject[] lc : myCourses(r, user)) {
            if (num(lc[1], "liveCourseStatus") != 50) {
                items.add(courseItem(r, lc[0], lc[1], user));
            }
        }
        items.sort(Comparator.comparing(m -> (String) m.get("beginTime")));
        return page(items, r.intParam("pageNum", 1), r.intParam("pageSize", 4));
    }

    private static Object myAlbums(Request r) {
        String user = userCode(r);
        if (user == null) {
            return fail("请重新登录");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject live : list(r, "lives")) {
            if (signed(live, user) && matches(live, r, "yearTermCode") && statusMatches(live, r.intParam("liveStatus", 0))) {
                items.add(album(r, live, user));
            }
        }
        return page(items, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    /** Pre-study (or exercise) tasks still to do in the user's lives. */
    private static Object tasks(Request r, boolean prevStudy) {
        String user = userCode(r);
        if (user == null) {
            return fail("请重新登录");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject[] lc : myCourses(r, user)) {
            String code = str(lc[1], "liveCourseCode");
            boolean todo = prevStudy
                    ? num(lc[1], "prevStudyStatus") == 10 && !prevStudyDone(r, user, code)
                    : num(lc[1], "exerciseStatus") == 10 && num(lc[1], "liveCourseStatus") == 50 && !exerciseDone(r, user, code);
            if (todo) {
                items.add(courseItem(r, lc[0], lc[1], user));
            }
        }
        return ok(items);
    }

    private static List<Map<String, Object>> recordItems(Request r, String user) {
        List<Map<String, Object>> items = new ArrayList<>();
        String viewStatus = r.param("viewStatus");
        for (JsonObject[] lc : myCourses(r, user)) {
            if (num(lc[1], "videoPlayableStatus") != 10 || !matches(lc[0], r, "liveRange", "subjectCode", "yearTermCode")) {
                continue;
            }
            boolean viewed = viewed(r, user, str(lc[1], "liveCourseCode"));
            if ("10".equals(viewStatus) && !viewed || "20".equals(viewStatus) && viewed) {
                continue;
            }
            Map<String, Object> item = courseItem(r, lc[0], lc[1], user);
            item.put("flagRedDot", viewed ? 0 : 1);
            items.add(item);
        }
        return items;
    }

    private static Object unViewed(Request r) {
        String user = userCode(r);
        if (user == null) {
            return fail("请重新登录");
        }
        int n = 0;
        for (Map<String, Object> item : recordItems(r, user)) {
            n += (Integer) item.get("flagRedDot");
        }
        return ok(Json.map("unViewNum", n));
    }

    private static Object records(Request r) {
        String user = userCode(r);
        if (user == null) {
            return fail("请重新登录");
        }
        return page(recordItems(r, user), r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    private static Object reports(Request r) {
        String user = userCode(r);
        if (user == null) {
            return fail("请重新登录");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject[] lc : myCourses(r, user)) {
            if (matches(lc[0], r, "yearTermCode") && exerciseDone(r, user, str(lc[1], "liveCourseCode"))) {
                items.add(Json.map("liveCourseCode", str(lc[1], "liveCourseCode"), "liveName", str(lc[0], "liveName"),
                        "liveCourseName", str(lc[1], "liveCourseName"), "subjectName", str(lc[0], "subjectName"),
                        "liveRange", num(lc[0], "liveRange"), "beginTime", str(lc[1], "beginTime"), "endTime", str(lc[1], "endTime")));
            }
        }
        return ok(items);
    }

    private static Object allAlbums(Request r) {
        String user = userCode(r);
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject live : list(r, "lives")) {
            if (matches(live, r, "yearTermCode", "liveRange", "sectionCode", "subjectCode", "gradeCode")
                    && statusMatches(live, r.intParam("liveStatus", 0))) {
                items.add(album(r, live, user));
            }
        }
        return page(items, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    private static Object search(Request r) {
        String user = userCode(r);
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject live : list(r, "lives")) {
            if (!empty(r.param("keyword")) && matches(live, r)) {
                items.add(album(r, live, user));
            }
        }
        return page(items, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    private static Object albumInfo(Request r) {
        String user = userCode(r);
        JsonObject live = live(r, r.param("liveCode"));
        if (live == null) {
            return fail("该专题不存在或已删除");
        }
        Map<String, Object> m = album(r, live, user);
        m.put("liveIntroduce", str(live, "liveIntroduce"));
        m.put("flagRecordAccess", num(live, "flagRecordAccess"));
        List<Map<String, Object>> speakers = new ArrayList<>();
        speakers.add(Json.map("liveCode", str(live, "liveCode"), "speakerCode", str(live, "speakerCode"),
                "speakerName", str(live, "speakerName"), "speakerOrgName", str(live, "speakerOrgName"),
                "title", str(live, "speakerTitle"), "avatarsImg", ""));
        m.put("liveSpeakerVos", speakers);
        m.put("liveRelDeviceVos", new JsonArray());
        return ok(m);
    }

    private static Object coursePage(Request r) {
        String user = userCode(r);
        JsonObject live = live(r, r.param("liveCode"));
        if (live == null) {
            return fail("该专题不存在或已删除");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonElement e : live.getAsJsonArray("courses")) {
            Map<String, Object> item = courseItem(r, live, e.getAsJsonObject(), user);
            item.put("liveCourseLectureVos", e.getAsJsonObject().get("lectures"));
            items.add(item);
        }
        return page(items, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    /** The course on air now, else the next one to start, else the last one. */
    private static Object currentInfo(Request r) {
        String user = userCode(r);
        JsonObject live = live(r, r.param("liveCode"));
        if (live == null) {
            return fail("该专题不存在或已删除");
        }
        JsonObject pick = null;
        for (JsonElement e : live.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            int status = num(c, "liveCourseStatus");
            if (status == 25 || status == 30) {
                pick = c;
                break;
            }
            if (status == 20 && (pick == null || num(pick, "liveCourseStatus") != 20 || str(c, "beginTime").compareTo(str(pick, "beginTime")) < 0)) {
                pick = c;
            } else if (pick == null) {
                pick = c;
            }
        }
        Map<String, Object> m = Json.map("totalNum", live.getAsJsonArray("courses").size(), "nowLiveNum", count(live, 25, 30),
                "soonLiveNum", count(live, 20), "livedNum", count(live, 50), "speakerName", str(live, "speakerName"), "avatarsImg", "");
        if (pick != null) {
            m.put("liveCourseCode", str(pick, "liveCourseCode"));
            m.put("liveCourseName", str(pick, "liveCourseName"));
            m.put("beginTime", str(pick, "beginTime"));
            m.put("endTime", str(pick, "endTime"));
            m.put("liveCourseStatus", num(pick, "liveCourseStatus"));
            m.put("liveCourseJson", liveCourseJson(pick, user));
        }
        return ok(m);
    }

    private static Object sign(Request r, boolean in) {
        String user = userCode(r);
        JsonObject live = live(r, r.param("liveCode"));
        if (user == null || live == null) {
            return fail(user == null ? "请重新登录" : "该专题不存在或已删除");
        }
        synchronized (seed(r)) {
            JsonArray signedUsers = live.getAsJsonArray("signed");
            if (in) {
                if (signed(live, user)) {
                    return fail("你已报名该专题");
                }
                if (num(live, "maxApplyNum") > 0 && signedUsers.size() >= num(live, "maxApplyNum")) {
                    return fail("报名人数已满");
                }
                signedUsers.add(user);
            } else {
                for (int i = signedUsers.size() - 1; i >= 0; i--) {
                    if (signedUsers.get(i).getAsString().equals(user)) {
                        signedUsers.remove(i);
                    }
                }
            }
        }
        return ok("");
    }

    private static Map<String, Object> playbackDetail(Request r, JsonObject live, JsonObject c, String user) {
        String code = str(c, "liveCourseCode");
        float avg = c.has("avgScore") ? c.get("avgScore").getAsFloat() : 0;
        int n = 0;
        float sum = 0;
        boolean mine = false;
        for (JsonObject comment : list(r, "comments")) {
            if (code.equals(str(comment, "liveCourseCode"))) {
                n++;
                sum += comment.get("commentScore").getAsFloat();
                mine |= str(comment, "userCode").equals(user);
            }
        }
        Map<String, Object> m = courseItem(r, live, c, user);
        m.put("avgScore", n > 0 ? sum / n : avg);
        m.put("flagComment", mine ? 1 : 0);
        return m;
    }

    private static Object checkAuth(Request r, boolean prevStudy) {
        String user = userCode(r);
        JsonObject[] lc = course(r, r.param("liveCourseCode"));
        if (user == null || lc == null) {
            return fail(user == null ? "请重新登录" : "该直播课不存在或已删除");
        }
        if (!joined(lc[0], user)) {
            return fail(prevStudy ? "报名后才可以完成课前导学" : "报名后才可以完成课后检测");
        }
        if (num(lc[1], prevStudy ? "prevStudyStatus" : "exerciseStatus") != 10) {
            return fail(prevStudy ? "该直播课没有课前导学" : "该直播课没有课后检测");
        }
        return ok(playbackDetail(r, lc[0], lc[1], user));
    }

    private static Object canComment(Request r) {
        String user = userCode(r);
        String code = r.param("liveCourseCode");
        if (user == null || course(r, code) == null) {
            return fail(user == null ? "请重新登录" : "该直播课不存在或已删除");
        }
        return has(r, "comments", user, "liveCourseCode", code) ? fail("你已评价过该直播课") : ok(null);
    }

    private static Object saveComment(Request r) {
        String user = userCode(r);
        JsonObject[] lc = course(r, r.param("liveCourseCode"));
        if (user == null || lc == null) {
            return fail(user == null ? "请重新登录" : "该直播课不存在或已删除");
        }
        if (has(r, "comments", user, "liveCourseCode", str(lc[1], "liveCourseCode"))) {
            return fail("你已评价过该直播课");
        }
        String comment = r.param("comment");
        if (comment != null && comment.length() > 200) {
            return fail("评价内容不能超过200字");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userCode", user);
        o.addProperty("liveCode", r.param("liveCode"));
        o.addProperty("liveCourseCode", str(lc[1], "liveCourseCode"));
        o.addProperty("comment", comment);
        o.addProperty("commentScore", Float.parseFloat(r.param("commentScore")));
        o.addProperty("flagAnonymous", r.param("flagAnonymous"));
        o.addProperty("questionOptionListStr", r.param("questionOptionListStr"));
        synchronized (seed(r)) {
            seed(r).getAsJsonArray("comments").add(o);
        }
        return ok(Json.map("avgScore", playbackDetail(r, lc[0], lc[1], user).get("avgScore")));
    }

    private static int pointsFor(Request r, String actionCode) {
        JsonElement e = seed(r).getAsJsonObject("points").get(actionCode);
        return e == null ? 0 : e.getAsInt();
    }

    private static Object livePoints(Request r) {
        String user = userCode(r);
        JsonObject[] lc = course(r, r.param("liveCourseCode"));
        if (user == null || lc == null) {
            return fail(user == null ? "请重新登录" : "该直播课不存在或已删除");
        }
        int status = num(lc[1], "liveCourseStatus");
        if (status != 25 && status != 30) {
            return fail("直播未在进行中");
        }
        boolean got = false;
        for (JsonObject p : list(r, "pointRecords")) {
            got |= user.equals(str(p, "userCode")) && "32200010".equals(str(p, "actionCode")) && str(lc[1], "liveCourseCode").equals(str(p, "relCode"));
        }
        return got ? fail("已获得过该积分") : ok(Json.map("points", pointsFor(r, "32200010")));
    }

    private static Object courseStatus(Request r) {
        JsonObject[] lc = course(r, r.param("liveCourseCode"));
        return lc == null ? fail("该直播课不存在或已删除") : ok(Json.map("liveCourseStatus", num(lc[1], "liveCourseStatus")));
    }

    /** Points for a task, once per user, action and related code; an exercise (324…) marks the course's exercise done. */
    private static Object savePoints(Request r) {
        String user = userCode(r);
        String action = r.param("actionCode");
        String rel = r.param("relCode");
        if (user == null) {
            return fail("请重新登录");
        }
        synchronized (seed(r)) {
            for (JsonObject p : list(r, "pointRecords")) {
                if (user.equals(str(p, "userCode")) && action.equals(str(p, "actionCode")) && String.valueOf(rel).equals(str(p, "relCode"))) {
                    return ok(Json.map("points", 0));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("userCode", user);
            o.addProperty("actionCode", action);
            o.addProperty("relCode", rel);
            o.addProperty("points", pointsFor(r, action));
            o.addProperty("time", now());
            seed(r).getAsJsonArray("pointRecords").add(o);
            return ok(Json.map("points", pointsFor(r, action)));
        }
    }

    private static Object playbackInfo(Request r) {
        String user = userCode(r);
        JsonObject[] lc = course(r, r.param("liveCourseCode"));
        return lc == null ? fail("该直播课不存在或已删除") : ok(playbackDetail(r, lc[0], lc[1], user));
    }

    private static Object resList(Request r) {
        JsonObject[] lc = course(r, r.param("liveCourseCode"));
        if (lc == null) {
            return fail("该直播课不存在或已删除");
        }
        return ok(Json.map("resResource", num(lc[1], "resResource"), "liveCourseResVos", expand(r, lc[1].get("res"))));
    }

    private static JsonObject[] courseOfRes(Request r, String resCode) {
        for (JsonObject live : list(r, "lives")) {
            for (JsonElement c : live.getAsJsonArray("courses")) {
                for (JsonElement res : c.getAsJsonObject().getAsJsonArray("res")) {
                    if (res.getAsJsonObject().get("resCode").getAsString().equals(resCode)) {
                        return new JsonObject[]{live, c.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /** A playback view: remembered per view id; the course counts as viewed. */
    private static Object viewLog(Request r) {
        String user = userCode(r);
        JsonObject[] lc = courseOfRes(r, r.param("resCode"));
        if (user == null || lc == null) {
            return fail(user == null ? "请重新登录" : "资源不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userCode", user);
        o.addProperty("liveCourseCode", str(lc[1], "liveCourseCode"));
        o.addProperty("resCode", r.param("resCode"));
        o.addProperty("userViewId", r.param("userViewId"));
        o.addProperty("userLogId", r.param("userLogId"));
        o.addProperty("finishedLength", r.intParam("finishedLength", 0));
        synchronized (seed(r)) {
            seed(r).getAsJsonArray("views").add(o);
        }
        return ok(null);
    }

    /** Points for watching a playback, once per user and course, asked with the view id. */
    private static Object viewPoints(Request r) {
        String user = userCode(r);
        String course = null;
        for (JsonObject v : list(r, "views")) {
            if (String.valueOf(r.param("userViewId")).equals(str(v, "userViewId")) && str(v, "userCode").equals(user)) {
                course = str(v, "liveCourseCode");
            }
        }
        if (user == null || course == null) {
            return fail("没有观看记录");
        }
        synchronized (seed(r)) {
            for (JsonObject p : list(r, "pointRecords")) {
                if (user.equals(str(p, "userCode")) && "view".equals(str(p, "actionCode")) && course.equals(str(p, "relCode"))) {
                    return ok(Json.map("points", 0));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("userCode", user);
            o.addProperty("actionCode", "view");
            o.addProperty("relCode", course);
            o.addProperty("points", pointsFor(r, "view"));
            seed(r).getAsJsonArray("pointRecords").add(o);
        }
        return ok(Json.map("points", pointsFor(r, "view")));
    }

    private static Object discussions(Request r) {
        String code = r.param("liveCourseCode");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject d : list(r, "discussions")) {
            if (code != null && code.equals(str(d, "liveCourseCode"))) {
                items.add(d);
            }
        }
        items.sort((a, b) -> str(b, "commentTime").compareTo(str(a, "commentTime")));
        return page(items, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    private static Object saveDiscussion(Request r) {
        String user = userCode(r);
        JsonObject[] lc = course(r, r.param("liveCourseCode"));
        if (user == null || lc == null || empty(r.param("comment"))) {
            return fail(user == null ? "请重新登录" : lc == null ? "该直播课不存在或已删除" : "请输入评论内容");
        }
        JsonObject info = userInfo(r, user);
        synchronized (seed(r)) {
            int id = 1;
            String repliedName = "";
            int replied = r.intParam("repliedCommentId", 0);
            for (JsonObject d : list(r, "discussions")) {
                id = Math.max(id, num(d, "commentId") + 1);
                if (num(d, "commentId") == replied) {
                    repliedName = str(d, "commentatorName");
                }
            }
            JsonObject o = Json.GSON.toJsonTree(Json.map("commentId", id, "liveCourseCode", str(lc[1], "liveCourseCode"),
                    "comment", r.param("comment"), "commentatorCode", user, "commentatorName", str(info, "userName"),
                    "commentatorOrgName", str(info, "orgName"), "commentatorAvatarsImg", "", "commentatorRole", 20, "flagTip", 0,
                    "flagAnonymous", r.intParam("flagAnonymous", 0), "commentTime", now(), "repliedCommentId", replied,
                    "repliedUserName", repliedName)).getAsJsonObject();
            seed(r).getAsJsonArray("discussions").add(o);
        }
        return ok("");
    }

    // ------------------------------------------------------------------ notes

    private static Map<String, Object> note(JsonObject n, String user) {
        List<Map<String, Object>> attachments = new ArrayList<>();
        int id = 1;
        for (String objectId : String.valueOf(str(n, "objectIds")).split(",")) {
            if (!objectId.isEmpty() && !"null".equals(objectId)) {
                attachments.add(Json.map("id", id++, "objectId", objectId));
            }
        }
        JsonArray good = n.getAsJsonArray("good");
        boolean mine = false;
        for (JsonElement g : good) {
            mine |= g.getAsString().equals(user);
        }
        return Json.map("noteCode", str(n, "noteCode"), "userCode", str(n, "userCode"), "studentName", str(n, "studentName"),
                "orgName", str(n, "orgName"), "avatarsImg", str(n, "avatarsImg"), "makeTime", str(n, "makeTime"),
                "goodCount", good.size(), "hasGood", mine ? 1 : 0, "browseCount", num(n, "browseCount"),
                "noteLevel", num(n, "noteLevel"), "lstNoteAttachment", attachments);
    }

    private static JsonObject findNote(Request r, String noteCode) {
        for (JsonObject n : list(r, "notes")) {
            if (str(n, "noteCode").equals(noteCode)) {
                return n;
            }
        }
        return null;
    }

    private static Object notes(Request r) {
        String user = userCode(r);
        String code = r.param("liveCourseCode");
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject n : list(r, "notes")) {
            if (code != null && code.equals(str(n, "liveCourseCode"))) {
                items.add(note(n, user));
            }
        }
        items.sort((a, b) -> ((String) b.get("makeTime")).compareTo((String) a.get("makeTime")));
        return page(items, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    private static Object saveNote(Request r) {
        String user = userCode(r);
        if (user == null || course(r, r.param("liveCourseCode")) == null || empty(r.param("objectIds"))) {
            return fail(user == null ? "请重新登录" : empty(r.param("objectIds")) ? "请添加笔记图片" : "该直播课不存在或已删除");
        }
        JsonObject info = userInfo(r, user);
        String code = "N" + UUID.randomUUID().toString().substring(0, 8);
        JsonObject o = Json.GSON.toJsonTree(Json.map("noteCode", code, "liveCourseCode", r.param("liveCourseCode"), "userCode", user,
                "studentName", str(info, "userName"), "orgName", str(info, "orgName"), "avatarsImg", "", "makeTime", now(),
                "noteLevel", 10, "objectIds", r.param("objectIds"), "good", new JsonArray(), "browseCount", 0)).getAsJsonObject();
        synchronized (seed(r)) {
            seed(r).getAsJsonArray("notes").add(o);
        }
        return ok(code);
    }

    private static Object good(Request r, boolean on) {
        String user = userCode(r);
        JsonObject n = findNote(r, r.param("noteCode"));
        if (user == null || n == null) {
            return fail(user == null ? "请重新登录" : "笔记不存在或已删除");
        }
        synchronized (seed(r)) {
            JsonArray good = n.getAsJsonArray("good");
            for (int i = good.size() - 1; i >= 0; i--) {
                if (good.get(i).getAsString().equals(user)) {
                    if (on) {
                        return fail("你已点过赞");
                    }
                    good.remove(i);
                    return ok(null);
                }
            }
            if (!on) {
                return fail("你还没有点赞");
            }
            good.add(user);
        }
        return ok(null);
    }

    private static Object viewNote(Request r) {
        JsonObject n = findNote(r, r.param("noteCode"));
        if (n == null) {
            return fail("笔记不存在或已删除");
        }
        synchronized (seed(r)) {
            n.addProperty("browseCount", num(n, "browseCount") + 1);
        }
        return ok(null);
    }

    private static Object deleteNote(Request r) {
        String user = userCode(r);
        JsonObject n = findNote(r, r.param("noteCode"));
        if (user == null || n == null || !user.equals(str(n, "userCode"))) {
            return fail(user == null ? "请重新登录" : n == null ? "笔记不存在或已删除" : "只能删除自己的笔记");
        }
        synchronized (seed(r)) {
            seed(r).getAsJsonArray("notes").remove(n);
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ questions and answers

    private static JsonObject findDoubt(Request r, String doubtCode) {
        for (JsonObject d : list(r, "doubts")) {
            if (str(d, "doubtCode").equals(doubtCode)) {
                return d;
            }
        }
        return null;
    }

    /** An uploaded file registered as a question attachment; its id goes into attachmentIds. */
    private static Object upload(Request r, int type) {
        if (userCode(r) == null || empty(r.param("objectId"))) {
            return fail(userCode(r) == null ? "请重新登录" : "附件未上传");
        }
        String path = type == 70 ? r.param("picturePath") : r.param("playPath");
        JsonObject o = new JsonObject();
        synchronized (seed(r)) {
            JsonArray uploads = seed(r).getAsJsonArray("uploads");
            o.addProperty("attachmentId", uploads.size() + 1);
            o.addProperty("attachmentType", type);
            o.addProperty("objectId", r.param("objectId"));
            o.addProperty("attachmentName", r.param("attachmentName"));
            o.addProperty("highPath", path);
            o.addProperty("lowPath", path);
            o.addProperty("picturePath", type == 70 ? path : null);
            o.addProperty("audioPath", type == 12 ? path : null);
            o.addProperty("coverPath", r.param("coverPath"));
            o.addProperty("mediaDurationMS", empty(r.param("durationMS")) ? 0 : Long.parseLong(r.param("durationMS")));
            uploads.add(o);
        }
        return ok(Json.map("attachmentId", num(o, "attachmentId")));
    }

    /** The attachments sent as attachmentJson, or registered before and named by attachmentIds, in the shape the lists give back. */
    private static JsonArray attachments(Request r) {
        JsonArray out = new JsonArray();
        if (!empty(r.param("attachmentIds"))) {
            for (String id : r.param("attachmentIds").split(",")) {
                for (JsonObject u : list(r, "uploads")) {
                    if (String.valueOf(num(u, "attachmentId")).equals(id.trim())) {
                        JsonObject o = u.deepCopy();
                        o.remove("attachmentId");
                        out.add(o);
                    }
                }
            }
        }
        String json = r.param("attachmentJson");
        if (empty(json)) {
            return out;
        }
        for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
            JsonObject a = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String key : new String[]{"attachmentType", "objectId", "highPath", "lowPath", "audioPath", "mediaDurationMS", "attachmentName", "coverPath"}) {
                o.add(key, a.has(key) ? a.get(key) : JsonNull.INSTANCE);
            }
            String path = a.has("path") && !a.get("path").isJsonNull() ? a.get("path").getAsString() : null;
            if (path != null && (o.get("lowPath").isJsonNull())) {
                o.addProperty("lowPath", path);
                o.addProperty("highPath", path);
            }
            o.add("picturePath", o.get("lowPath"));
            out.add(o);
        }
        return out;
    }

    private static int answerCount(Request r, String doubtCode) {
        int n = 0;
        for (JsonObject a : list(r, "answers")) {
            n += doubtCode.equals(str(a, "doubtCode")) ? 1 : 0;
        }
        return n;
    }

    private static Map<String, Object> doubt(Request r, JsonObject d) {
        return Json.map("doubtCode", str(d, "doubtCode"), "liveCourseCode", str(d, "liveCourseCode"), "userCode", str(d, "userCode"),
                "userName", str(d, "userName"), "avatarsImg", "", "orgName", str(d, "orgName"), "orgCode", str(d, "orgCode"),
                "branchCode", str(d, "branchCode"), "gradeCode", str(d, "gradeCode"), "gradeName", str(d, "gradeName"),
                "sectionCode", str(d, "sectionCode"), "subjectCode", str(d, "subjectCode"), "content", str(d, "content"),
                "submitTime", str(d, "submitTime"), "solvedStatus", num(d, "solvedStatus"),
                "contentCheckStatus", num(d, "contentCheckStatus"), "answerNum", answerCount(r, str(d, "doubtCode")),
                "liveCourseDoubtAttachmentVos", d.get("attachments"));
    }

    private static Object saveDoubt(Request r) {
        String user = userCode(r);
        JsonObject[] lc = course(r, r.param("liveCourseCode"));
        if (user == null || lc == null) {
            return fail(user == null ? "请重新登录" : "该直播课不存在或已删除");
        }
        JsonArray attachments = attachments(r);
        String content = r.param("content") != null ? r.param("content") : r.param("questionContent");
        if (empty(content) && attachments.size() == 0) {
            return fail("请输入问题内容");
        }
        if (content != null && content.length() > 300) {
            return fail("问题内容不能超过300字");
        }
        JsonObject info = userInfo(r, user);
        String code = "D" + UUID.randomUUID().toString().substring(0, 8);
        JsonObject o = Json.GSON.toJsonTree(Json.map("doubtCode", code, "liveCourseCode", str(lc[1], "liveCourseCode"), "userCode", user,
                "userName", str(info, "userName"), "orgName", str(info, "orgName"), "orgCode", str(info, "orgCode"), "branchCode", "B01",
                "gradeCode", r.param("gradeCode"), "gradeName", "", "sectionCode", r.param("sectionCode"), "subjectCode", r.param("subjectCode"),
                "content", content, "submitTime", now(), "solvedStatus", 0, "contentCheckStatus", 20,
                "doubtType", r.intParam("doubtType", 20), "attachments", attachments)).getAsJsonObject();
        synchronized (seed(r)) {
            seed(r).getAsJsonArray("doubts").add(o);
        }
        return ok(code);
    }

    private static Object doubtPage(Request r) {
        String code = r.param("liveCourseCode");
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject d : list(r, "doubts")) {
            if (code != null && code.equals(str(d, "liveCourseCode"))) {
                items.add(doubt(r, d));
            }
        }
        items.sort((a, b) -> ((String) b.get("submitTime")).compareTo((String) a.get("submitTime")));
        return page(items, r.intParam("pageNo", 1), r.intParam("pageSize", 20));
    }

    private static Object myDoubts(Request r) {
        String user = userCode(r);
        String code = r.param("liveCourseCode");
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject d : list(r, "doubts")) {
            if (code != null && code.equals(str(d, "liveCourseCode")) && str(d, "userCode").equals(user)) {
                items.add(doubt(r, d));
            }
        }
        items.sort((a, b) -> ((String) b.get("submitTime")).compareTo((String) a.get("submitTime")));
        return page(items, r.intParam("pageNo", 1), r.intParam("pageSize", 100));
    }

    private static Object doubtInfo(Request r) {
        JsonObject d = findDoubt(r, r.param("doubtCode"));
        return d == null ? fail("问题不存在或已删除") : ok(doubt(r, d));
    }

    private static Object deleteDoubt(Request r) {
        String user = userCode(r);
        JsonObject d = findDoubt(r, r.param("doubtCode"));
        if (user == null || d == null || !user.equals(str(d, "userCode"))) {
            return fail(user == null ? "请重新登录" : d == null ? "问题不存在或已删除" : "只能删除自己的问题");
        }
        synchronized (seed(r)) {
            seed(r).getAsJsonArray("doubts").remove(d);
            JsonArray answers = seed(r).getAsJsonArray("answers");
            for (int i = answers.size() - 1; i >= 0; i--) {
                if (str(d, "doubtCode").equals(str(answers.get(i).getAsJsonObject(), "doubtCode"))) {
                    answers.remove(i);
                }
            }
        }
        return ok(null);
    }

    private static Object answers(Request r) {
        JsonObject d = findDoubt(r, r.param("doubtCode"));
        if (d == null) {
            return fail("问题不存在或已删除");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject a : list(r, "answers")) {
            if (str(d, "doubtCode").equals(str(a, "doubtCode"))) {
                items.add(Json.map("doubtCode", str(a, "doubtCode"), "doubtReplyCode", str(a, "doubtReplyCode"), "content", str(a, "content"),
                        "replierCode", str(a, "replierCode"), "replierName", str(a, "replierName"), "replierOrgName", str(a, "replierOrgName"),
                        "replierOrgCode", str(a, "replierOrgCode"), "replierRole", num(a, "replierRole"), "replierAvatarsImg", "",
                        "gradeName", str(a, "gradeName"), "submitTime", str(a, "submitTime"), "branchCode", str(a, "branchCode"),
                        "flagAdopt", num(a, "flagAdopt"), "solvedStatue", num(d, "solvedStatus"), "qaUserCode", str(d, "userCode"),
                        "sectionCode", str(d, "sectionCode"), "gradeCode", str(d, "gradeCode"), "subjectCode", str(d, "subjectCode"),
                        "impeachCount", 0, "doubtAttachmentVos", a.get("attachments")));
            }
        }
        return ok(items);
    }

    private static Object saveAnswer(Request r) {
        String user = userCode(r);
        JsonObject d = findDoubt(r, r.param("doubtCode"));
        if (user == null || d == null) {
            return fail(user == null ? "请重新登录" : "问题不存在或已删除");
        }
        JsonArray attachments = attachments(r);
        if (empty(r.param("content")) && attachments.size() == 0) {
            return fail("请输入回答内容");
        }
        JsonObject info = userInfo(r, user);
        String code = "DR" + UUID.randomUUID().toString().substring(0, 8);
        JsonObject o = Json.GSON.toJsonTree(Json.map("doubtCode", str(d, "doubtCode"), "doubtReplyCode", code, "replierCode", user,
                "replierName", r.intParam("flagAnonymous", 0) == 1 ? "匿名" : str(info, "userName"), "replierOrgName", str(info, "orgName"),
                "replierOrgCode", str(info, "orgCode"), "replierRole", 20, "gradeName", "", "content", r.param("content"),
                "submitTime", now(), "branchCode", str(d, "branchCode"), "flagAdopt", 0, "attachments", attachments)).getAsJsonObject();
        synchronized (seed(r)) {
            seed(r).getAsJsonArray("answers").add(o);
        }
        return ok(code);
    }

    private static JsonObject findAnswer(Request r, String replyCode) {
        for (JsonObject a : list(r, "answers")) {
            if (str(a, "doubtReplyCode").equals(replyCode)) {
                return a;
            }
        }
        return null;
    }

    /** One answer as livecenter's answer form reads it (asked first on QaArea's reply-detail path), or null if no live answer has the codes. */
    static Object answerInfo(Request r) {
        JsonObject a = findAnswer(r, r.param("doubtReplyCode"));
        if (a == null || !str(a, "doubtCode").equals(r.param("doubtCode"))) {
            return null;
        }
        return ok(Json.map("doubtCode", str(a, "doubtCode"), "doubtReplyCode", str(a, "doubtReplyCode"), "content", str(a, "content"),
                "replierCode", str(a, "replierCode"), "replierName", str(a, "replierName"), "replierOrgName", str(a, "replierOrgName"),
                "replierOrgCode", str(a, "replierOrgCode"), "replierRole", num(a, "replierRole"), "submitTime", str(a, "submitTime"),
                "branchCode", str(a, "branchCode"), "flagAdopt", num(a, "flagAdopt"), "attachments", a.get("attachments")));
    }

    /** Only the asker adopts, one answer per question; the question is then solved. */
    private static Object adopt(Request r) {
        String user = userCode(r);
        JsonObject d = findDoubt(r, r.param("doubtCode"));
        JsonObject a = findAnswer(r, r.param("doubtReplyCode"));
        if (user == null || d == null || a == null) {
            return fail(user == null ? "请重新登录" : "回答不存在或已删除");
        }
        if (!user.equals(str(d, "userCode"))) {
            return fail("只有提问者可以采纳");
        }
        if (num(d, "solvedStatus") == 1) {
            return fail("该问题已采纳过回答");
        }
        synchronized (seed(r)) {
            a.addProperty("flagAdopt", 1);
            d.addProperty("solvedStatus", 1);
        }
        return ok(null);
    }

    private static Object deleteAnswer(Request r) {
        String user = userCode(r);
        JsonObject a = findAnswer(r, r.param("doubtReplyCode"));
        if (user == null || a == null || !user.equals(str(a, "replierCode"))) {
            return fail(user == null ? "请重新登录" : a == null ? "回答不存在或已删除" : "只能删除自己的回答");
        }
        synchronized (seed(r)) {
            seed(r).getAsJsonArray("answers").remove(a);
        }
        return ok(null);
    }

    // ------------------------------------------------------------------ pre-study, share token

    private static String prevStudyViewTime(Request r, String user, String courseCode, int type) {
        String time = null;
        for (JsonObject v : list(r, "prevStudyViews")) {
            if (user.equals(str(v, "userCode")) && courseCode.equals(str(v, "liveCourseCode")) && num(v, "type") == type) {
                time = str(v, "time");
            }
        }
        return time;
    }

    private static Object prevStudyInfo(Request r) {
        String user = userCode(r);
        JsonObject[] lc = course(r, r.param("liveCourseCode"));
        if (user == null || lc == null) {
            return fail(user == null ? "请重新登录" : "该直播课不存在或已删除");
        }
        String code = str(lc[1], "liveCourseCode");
        int recent = 0;
        int seq = -1;
        List<JsonObject> views = list(r, "prevStudyViews");
        for (int i = 0; i < views.size(); i++) {
            JsonObject v = views.get(i);
            if (user.equals(str(v, "userCode")) && code.equals(str(v, "liveCourseCode")) && i > seq) {
                seq = i;
                recent = num(v, "type");
            }
        }
        String[] keys = {"targetRichtext", "pointRichtext", "exampleRichtext", "practiceRichtext"};
        Map<String, Object> m = Json.map();
        for (int i = 0; i < keys.length; i++) {
            int type = (i + 1) * 10;
            // a course's seed may name one section it lacks (prevStudyLacks); the answer leaves it out
            if (!keys[i].equals(str(lc[1], "prevStudyLacks"))) {
                m.put(keys[i], Json.map("viewTime", prevStudyViewTime(r, user, code, type), "flagRecent", recent == type));
            }
        }
        return ok(m);
    }

    private static Object savePrevStudyView(Request r) {
        String user = userCode(r);
        int type = r.intParam("type", 0);
        if (user == null || course(r, r.param("liveCourseCode")) == null || type < 10 || type > 40 || type % 10 != 0) {
            return fail(user == null ? "请重新登录" : "参数有误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("userCode", user);
        o.addProperty("liveCourseCode", r.param("liveCourseCode"));
        o.addProperty("type", type);
        o.addProperty("time", now());
        synchronized (seed(r)) {
            seed(r).getAsJsonArray("prevStudyViews").add(o);
        }
        return ok(null);
    }

    private static Object token(Request r) {
        String param = r.param("visitParam");
        if (empty(param)) {
            return fail("参数有误");
        }
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 8).toUpperCase(Locale.ROOT);
        synchronized (seed(r)) {
            seed(r).getAsJsonObject("tokens").addProperty(token, param);
        }
        return ok(Json.map("token", token));
    }

    // ------------------------------------------------------------------ BaiJiaYun courseware

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** The partner key of a partner id, from the area service's seed. */
    private static String partnerKey(Request r, String partnerId) {
        try {
            for (JsonElement e : r.server.store.area("start").getAsJsonArray("areas")) {
                JsonObject a = e.getAsJsonObject();
                if (String.valueOf(partnerId).equals(str(a, "cityPartnerId"))) {
                    return str(a, "cityPartnerKey");
                }
                if (String.valueOf(partnerId).equals(str(a, "subPartnerId"))) {
                    return str(a, "subPartnerKey");
                }
            }
        } catch (IllegalStateException e) {
            // no start seed
        }
        return null;
    }

    private static Object roomDocs(Request r) throws Exception {
        String key = partnerKey(r, r.param("partner_id"));
        String text = "partner_id=" + r.param("partner_id") + "&room_id=" + r.param("room_id") + "&session_id=" + r.param("session_id")
                + "&timeout=" + r.param("timeout") + "&timestamp=" + r.param("timestamp") + "&partner_key=" + key;
        if (key == null || !md5(text).equals(r.param("sign"))) {
            return Json.map("code", 1, "msg", "签名错误", "data", null);
        }
        List<Map<String, Object>> docs = new ArrayList<>();
        JsonElement room = seed(r).getAsJsonObject("docs").get(r.param("room_id"));
        if (room != null) {
            for (JsonElement e : room.getAsJsonArray()) {
                JsonObject d = e.getAsJsonObject();
                docs.add(Json.map("fid", num(d, "fid"), "name", str(d, "name"), "ext", str(d, "ext"),
                        "size", docBytes(d).length,
                        "url", r.server.url(StubServer.Type.FIXED) + "/live/doc/" + num(d, "fid") + str(d, "ext")));
            }
        }
        return Json.map("code", 0, "msg", "", "data", Json.map("list", docs));
    }

    private static Object docFile(Request r) throws Exception {
        String name = r.path.substring("/live/doc/".length());
        String fid = name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
        for (Map.Entry<String, JsonElement> room : seed(r).getAsJsonObject("docs").entrySet()) {
            for (JsonElement e : room.getValue().getAsJsonArray()) {
                if (String.valueOf(num(e.getAsJsonObject(), "fid")).equals(fid)) {
                    return docBytes(e.getAsJsonObject());
                }
            }
        }
        throw new IllegalArgumentException("no courseware " + name);
    }

    /** A courseware file's bytes: its text, or for a picture a small solid PNG (coloured after the text, so files differ). */
    private static byte[] docBytes(JsonObject d) throws Exception {
        String text = str(d, "text");
        if (!".png".equals(str(d, "ext"))) {
            return text.getBytes(StandardCharsets.UTF_8);
        }
        return picture(text);
    }

    private static byte[] picture(String text) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(text.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
