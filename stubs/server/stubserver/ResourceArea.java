// Stub backend server, resources area: resource centre, filters, details, comments, recommendations, offline videos.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ResourceArea {
    /** Filter query fields and the item field each one is compared with; list fields take comma-joined codes. */
    private static final String[][] FILTERS = {{"sectionCode", "sectionCode"}, {"gradeCode", "gradeCode"},
            {"subjectCode", "subjectCode"}, {"tbvCode", "tbvCode"}, {"tbcCodes", "tbcCode"}, {"kpCodes", "kpCode"},
            {"shareLevel", "shareLevel"}, {"resTypeL2", "resTypeL2"}, {"resSpecialTypeL1", "resSpecialTypeL1"},
            {"resSpecialTypeL2", "resSpecialTypeL2"}, {"makerOrgCode", "makerOrgCode"}};
    private static final String[] LIST_FIELDS = {"resCode", "resName", "testCode", "testName", "makerName", "makerOrgName",
            "browseCount", "referCount", "goodCount", "makeTime", "coverPath", "thumbnailPath", "suffix", "sysVersion", "flagObjective"};
    /** Next recommendation batch per session ("换一换"). */
    private static final Map<String, Integer> RECOMMEND_OFFSET = new HashMap<>();

    private ResourceArea() {
    }

    public static void register(StubServer s) {
        s.route("resorg/media/list", r -> list(r, "videos", "resName"));
        s.route("resorg/doc/list", r -> list(r, "docs", "resName"));
        s.route("resorg/test/list", r -> list(r, "tests", "testName"));
        s.route("/resorg/special/media/list", r -> list(r, "specialMedia", "resName"));
        s.route("resorg/common/restypel2/list", r -> all(r, "resTypeL2"));
        s.route("resorg/common/questiontypesubject/list", r -> all(r, "questionTypes"));
        // The relevant lists before the detail routes, which match any code after the same prefix.
        s.route("/resorg/doc/relevant/*", r -> relevant(r, "docs", "resCode"));
        s.route("/resorg/test/relevant/*", r -> relevant(r, "tests", "testCode"));
        s.route("resorg/doc/*", r -> detail(r, "docs", "resCode", "resName", "suffix"));
        s.route("resorg/test/*", r -> detail(r, "tests", "testCode", "testName", "flagObjective", "sysVersion"));
        s.route("/qr2url", ResourceArea::qrPlay);
        s.route("student/home/like", ResourceArea::recommend);
        s.route("test/student/wrong/question/eliminate", ResourceArea::addQuestionBankEvaluate);
        // The app appends "/videoDownload/<path>" to the base URL. When that URL ends in "/", the request line
        // starts with "//videoDownload/", which the HTTP server reads as a host, leaving just "/<path>".
        s.route("/videoDownload/*", ResourceArea::videoFile);
        s.route("/video/*", ResourceArea::videoFile);
    }

    /** The app's answer envelope. */
    private static Map<String, Object> ok(Object data) {
        return Json.map("success", true, "bizMsg", "", "data", data);
    }

    private static Map<String, Object> fail(String message) {
        return Json.map("success", false, "bizMsg", message, "data", null);
    }

    private static JsonObject seed(Request r) {
        return r.server.store.area("resource");
    }

    private static boolean loggedIn(Request r) {
        return r.server.store.user(r.session()) != null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String last(Request r) {
        return r.path.substring(r.path.lastIndexOf('/') + 1);
    }

    /** One page of a seeded list, filtered, searched by keyword in the name and sorted by time (10) or heat (20). */
    private static Object list(Request r, String area, String nameField) {
        if (!loggedIn(r)) {
            return fail("登录已过期，请重新登录");
        }
        List<JsonObject> items = new ArrayList<>();
        synchronized (r.server.store) {
            for (JsonElement e : seed(r).getAsJsonArray(area)) {
                JsonObject item = e.getAsJsonObject();
                if (matches(r, item, nameField)) {
                    items.add(item);
                }
            }
        }
        String field = "20".equals(r.param("sortType")) ? "browseCount" : "makeTime";
        items.sort(Comparator.comparing((JsonObject o) -> str(o, field),
                "browseCount".equals(field) ? Comparator.comparingInt(Integer::parseInt) : Comparator.<String>naturalOrder()).reversed());
        return ok(page(items, r.intParam("pageNo", 1), r.intParam("pageSize", 10)));
    }

    private static boolean matches(Request r, JsonObject item, String nameField) {
        for (String[] f : FILTERS) {
            String wanted = r.param(f[0]);
            if (wanted == null || wanted.isEmpty() || !item.has(f[1])) {
                continue;
            }
            Set<String> codes = new HashSet<>();
            for (String c : wanted.split(",")) {
                codes.add(c.trim());
            }
            if (!codes.contains(str(item, f[1]))) {
                return false;
            }
        }
        String keyword = r.param("keyword");
        return keyword == null || keyword.isEmpty() || str(item, nameField).contains(keyword.trim());
    }

    /** The fields the app's list beans read, for items pageNo (from 1) of size pageSize. */
    private static List<Map<String, Object>> page(List<JsonObject> items, int pageNo, int pageSize) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < items.size() && i < pageNo * pageSize; i++) {
            Map<String, Object> m = new HashMap<>();
            for (String key : LIST_FIELDS) {
                if (items.get(i).has(key)) {
                    m.put(key, items.get(i).get(key));
                }
            }
            out.add(m);
        }
        return out;
    }

    private static Object all(Request r, String area) {
        if (!loggedIn(r)) {
            return fail("登录已过期，请重新登录");
        }
        return ok(seed(r).getAsJsonArray(area));
    }

    private static JsonObject find(Request r, String area, String codeField, String code) {
        for (JsonElement e : seed(r).getAsJsonArray(area)) {
            if (code.equals(str(e.getAsJsonObject(), codeField))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object detail(Request r, String area, String codeField, String... fields) {
        if (!loggedIn(r)) {
            return fail("登录已过期，请重新登录");
        }
        JsonObject item = find(r, area, codeField, last(r));
        if (item == null) {
            return fail("资源不存在");
        }
        Map<String, Object> data = new HashMap<>();
        for (String f : fields) {
            data.put(f, item.get(f));
        }
        return ok(data);
    }

    /** Items of the same subject as the given one, most viewed first, without the item itself. */
    private static Object relevant(Request r, String area, String codeField) {
        if (!loggedIn(r)) {
            return fail("登录已过期，请重新登录");
        }
        JsonObject item = find(r, area, codeField, last(r));
        if (item == null) {
            return fail("资源不存在");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : seed(r).getAsJsonArray(area)) {
            JsonObject o = e.getAsJsonObject();
            if (o != item && str(o, "subjectCode").equals(str(item, "subjectCode"))) {
                items.add(o);
            }
        }
        items.sort(Comparator.comparingInt((JsonObject o) -> o.get("browseCount").getAsInt()).reversed());
        return ok(page(items, r.intParam("pageNo", 1), r.intParam("pageSize", 6)));
    }

    /** Asks the classroom PC to play a scanned resource: kept in the store for the PC to fetch. */
    private static Object qrPlay(Request r) {
        if (r.server.store.user(r.param("username")) == null) {
            return fail("登录已过期，请重新登录");
        }
        if (r.param("url") == null || r.param("url").isEmpty()) {
            return fail("二维码无效");
        }
        synchronized (r.server.store) {
            JsonObject play = new JsonObject();
            play.addProperty("userCode", r.server.store.user(r.param("username")));
            play.addProperty("url", r.param("url"));
            seed(r).getAsJsonArray("qrPlays").add(play);
        }
        return ok(null);
    }

    /** The next batch of the most viewed videos; each call moves the session on to the following batch. */
    private static Object recommend(Request r) {
        String session = r.session();
        if (r.server.store.user(session) == null) {
            return fail("登录已过期，请重新登录");
        }
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement e : seed(r).getAsJsonArray("videos")) {
            videos.add(e.getAsJsonObject());
        }
        videos.sort(Comparator.comparingInt((JsonObject o) -> o.get("browseCount").getAsInt()).reversed());
        int size = seed(r).get("recommendBatch").getAsInt();
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (RECOMMEND_OFFSET) {
            int offset = RECOMMEND_OFFSET.getOrDefault(session, 0);
            for (int i = 0; i < Math.min(size, videos.size()); i++) {
                JsonObject v = videos.get((offset + i) % videos.size());
                out.add(Json.map("resCode", str(v, "resCode"), "resName", str(v, "resName"), "coverPath", str(v, "coverPath"),
                        "makerName", str(v, "makerName"), "makerOrgName", str(v, "makerOrgName"), "browseCount", v.get("browseCount"),
                        "favoriteCount", v.get("goodCount"), "referCount", v.get("referCount"), "makeTime", str(v, "makeTime")));
            }
            RECOMMEND_OFFSET.put(session, (offset + size) % Math.max(videos.size(), 1));
        }
        return ok(out);
    }

    /**
     * A self-test from the question types chosen in the question bank (structureList: [{questionTypeSubjectName, number}]):
     * that many questions of each type and subject from the study area's questions, saved in the study area's self-test list.
     */
    private static Object addQuestionBankEvaluate(Request r) {
        JsonObject user = StartArea.sessionUser(r);
        if (user == null) {
            return fail("登录已过期，请重新登录");
        }
        List<String> picked = new ArrayList<>();
        synchronized (r.server.store) {
            try {
                for (JsonElement e : new JsonParser().parse(r.param("structureList")).getAsJsonArray()) {
                    String type = str(e.getAsJsonObject(), "questionTypeSubjectName");
                    int want = e.getAsJsonObject().get("number").getAsInt();
                    List<String> ofType = new ArrayList<>();
                    for (JsonElement q : r.server.store.area("study").getAsJsonArray("questions")) {
                        if (type.equals(str(q.getAsJsonObject(), "questionTypeSubjectName"))
                                && str(q.getAsJsonObject(), "subjectCode").equals(r.param("subjectCode"))) {
                            ofType.add(str(q.getAsJsonObject(), "code"));
                        }
                    }
                    if (want < 1 || want > ofType.size()) {
                        return fail("题目数量超出范围");
                    }
                    picked.addAll(ofType.subList(0, want));
                }
            } catch (RuntimeException e) {
                return fail("题目信息有误");
            }
            if (picked.isEmpty()) {
                return fail("请先选择题目");
            }
            JsonObject e = StudyArea.newEvaluate(r, user, r.param("subjectCode"), "题库自测", null, picked);
            return ok(Json.map("evaluateStudentId", e.get("evaluateStudentId").getAsInt(), "evaluateId", e.get("evaluateId").getAsInt(),
                    "evaluateCode", str(e, "evaluateCode"), "evaluateName", str(e, "evaluateName"), "testCode", str(e, "testCode")));
        }
    }

    /** The bytes of a downloadable video, by its high or low definition path. */
    private static Object videoFile(Request r) {
        String path = r.path.startsWith("/videoDownload/") ? r.path.substring("/videoDownload/".length()) : r.path.substring(1);
        for (JsonElement e : seed(r).getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("flagAllowDownload").getAsInt() == 1 && (path.equals(str(v, "highPath")) || path.equals(str(v, "lowPath")))) {
                StringBuilder content = new StringBuilder();
                while (content.length() < seed(r).get("videoFileSize").getAsInt()) {
                    content.append(path).append('\n');
                }
                return content.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        throw new IllegalArgumentException("no video " + path);
    }
}
