// Stub backend server, Me and account area: account security, find account, password, personal info, points, notes,
// messages and class questions, study record, feedback. Users and their passwords and WeChat bindings live in start.json;
// the avatar change is answered by SharedArea.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class AccountArea {
    private static final Random RANDOM = new Random();

    private AccountArea() {
    }

    public static void register(StubServer s) {
        // Account security (logged in) and password reset (not logged in).
        s.route("/common/account/safe/info", AccountArea::safeInfo);
        s.route("/common/account/mobile/sendCode", r -> sendCode(r, true));
        s.route("/common/account/mobile/bind", AccountArea::bindMobile);
        s.route("/common/account/mobile/unbind", AccountArea::unbindMobile);
        s.route("/common/account/mail/bind", AccountArea::bindMail);
        s.route("/common/account/mail/unbind", AccountArea::unbindMail);
        s.route("/common/account/password/reset/checkMobile", r -> ownerOfMobile(r, r.param("mobile")) == null
                ? StartArea.fail("该手机号未绑定任何账号") : StartArea.ok(null));
        s.route("/common/account/password/reset/sendCode", r -> sendCode(r, false));
        s.route("/common/account/password/reset/checkCode", AccountArea::checkResetCode);
        s.route("/common/account/password/reset/save", AccountArea::resetPassword);
        s.route("/common/account/password/reset/checkMail", r -> ownerOfMail(r, r.param("mail")) == null
                ? StartArea.fail("该邮箱未绑定任何账号") : StartArea.ok(null));
        s.route("/common/account/password/reset/sendMail", AccountArea::sendResetMail);
        s.route("/common/password/modify", AccountArea::modifyPassword);
        s.route("/common/weixin/bind", AccountArea::bindWeixin);
        s.route("/common/weixin/unbind", AccountArea::unbindWeixin);
        // Find my account: school, class, name, classmates.
        s.route("/common/findAccount/school/list", AccountArea::schoolList);
        s.route("/common/findAccount/class/list", AccountArea::classList);
        s.route("/common/findAccount/checkName", r -> checkStudent(r, false));
        s.route("/common/findAccount/checkStudentNumber", r -> checkStudent(r, true));
        s.route("/common/findAccount/classmate/list", AccountArea::classmates);
        s.route("/common/findAccount/classmate/check", AccountArea::checkClassmates);
        // Me page and personal info.
        s.route("/common/student/info", AccountArea::myInfo);
        s.route("/report/student/home/month", AccountArea::monthlyStudyData);
        s.route("/common/personalInfo", AccountArea::personalInfo);
        // Point records (the balance and the sign-on are answered by StudyArea, whose sign-on records are listed here too).
        s.route("/apps/point/change", AccountArea::pointChanges);
        s.route("/apps/point/convert", AccountArea::pointConverts);
        // Notes.
        s.route("/apps/note/student/list", AccountArea::noteList);
        s.route("/apps/note/student/modify", AccountArea::modifyNote);
        s.route("/apps/note/student/delete", AccountArea::deleteNote);
        // Class questions and messages.
        s.route("/lesson/question/student/my/list", r -> questions(r, null));
        s.route("/lesson/question/student/list", r -> questions(r, r.intParam("classLessonId", -1)));
        s.route("/lesson/question/student/save", AccountArea::askQuestion);
        s.route("/lesson/question/student/reply", AccountArea::replyQuestion);
        s.route("/lesson/question/student/delete", AccountArea::deleteQuestion);
        s.route("/lesson/question/student/basic", AccountArea::lessonBasicInfo);
        s.route("/lesson/question/student/chat", AccountArea::questionChat);
        s.route("/lesson/student/classLesson/check", AccountArea::checkClassLesson);
        s.route("/apps/message/student/teacher/list", r -> messages(r, "teacher"));
        s.route("/apps/message/student/classmate/list", r -> messages(r, "classmate"));
        // Study record and feedback.
        s.route("/resorg/learn/log/learn/log", AccountArea::learnLogs);
        s.route("/resorg/learn/log/delete/all", AccountArea::deleteLearnLogs);
        s.route("/apps/feedback/save", AccountArea::saveFeedback);
    }

    // ---- helpers ----

    private static JsonObject seed(Request r) {
        return r.server.store.area("account");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static List<JsonObject> list(JsonObject area, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : area.getAsJsonArray(key)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The per-user object under a map key of the seed, created empty when missing. */
    private static JsonObject of(Request r, String key, String userCode) {
        JsonObject map = seed(r).getAsJsonObject(key);
        if (!map.has(userCode)) {
            map.add(userCode, new JsonObject());
        }
        return map.getAsJsonObject(userCode);
    }

    private static JsonArray mobiles(Request r, String userCode) {
        JsonObject safety = of(r, "safety", userCode);
        if (!safety.has("mobiles")) {
            safety.add("mobiles", new JsonArray());
        }
        return safety.getAsJsonArray("mobiles");
    }

    private static String ownerOfMobile(Request r, String mobile) {
        for (Map.Entry<String, JsonElement> e : seed(r).getAsJsonObject("safety").entrySet()) {
            for (JsonElement m : e.getValue().getAsJsonObject().getAsJsonArray("mobiles")) {
                if (m.getAsString().equals(mobile)) {
                    return e.getKey();
                }
            }
        }
        return null;
    }

    private static String ownerOfMail(Request r, String mail) {
        for (Map.Entry<String, JsonElement> e : seed(r).getAsJsonObject("safety").entrySet()) {
            String m = str(e.getValue().getAsJsonObject(), "mail");
            if (m != null && m.equalsIgnoreCase(String.valueOf(mail).trim())) {
                return e.getKey();
            }
        }
        return null;
    }

    /** A page of a list, in the app's envelope with page counts. */
    private static Map<String, Object> page(List<?> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * pageSize));
        int to = Math.min(all.size(), from + pageSize);
        Map<String, Object> answer = StartArea.ok(new ArrayList<>(all.subList(from, to)));
        answer.put("page", Json.map("total", all.size(), "pageSize", pageSize, "pageNo", pageNo,
                "totalPageCount", pageSize <= 0 ? 0 : (all.size() + pageSize - 1) / pageSize));
        return answer;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static final Map<String, Object> NO_SESSION = StartArea.fail("登录已失效，请重新登录");

    // ---- account security ----

    private static Object safeInfo(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        String userCode = str(u, "userCode");
        List<Object> weixin = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("wx")) {
            JsonObject wx = e.getAsJsonObject();
            weixin.add(Json.map("nickName", str(wx, "nickName"), "flagWeixinBinding", 1, "weixinUnionId", str(wx, "unionId")));
        }
        List<Object> phones = new ArrayList<>();
        for (JsonElement m : mobiles(r, userCode)) {
            phones.add(Json.map("mobile", m.getAsString()));
        }
        return StartArea.ok(Json.map("weixinList", weixin, "accountPhoneBindingVos", phones, "mail", str(of(r, "safety", userCode), "mail")));
    }

    /** A six-digit code for the number: to bind it (logged in) or to reset the password of its account. */
    private static Object sendCode(Request r, boolean toBind) {
        String mobile = r.param("mobile");
        if (blank(mobile) || !mobile.matches("1\\d{10}")) {
            return StartArea.fail("请输入正确的手机号");
        }
        if (toBind) {
            if (StartArea.sessionUser(r) == null) {
                return NO_SESSION;
            }
            if (ownerOfMobile(r, mobile) != null) {
                return StartArea.fail("该手机号已绑定账号");
            }
        } else if (ownerOfMobile(r, mobile) == null) {
            return StartArea.fail("该手机号未绑定任何账号");
        }
        // No text message goes out in this stub. The code, zero-padded to six digits (a draw of
        // 4821 gives 004821), is only stored under the number in the codes map, replacing any
        // earlier one, where takeCode later matches it.
        seed(r).getAsJsonObject("codes").addProperty(mobile, String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
        return StartArea.ok(null);
    }

    /** True once: the code sent to the number matches, and is then used up. */
    private static boolean takeCode(Request r, String mobile, String code) {
        JsonObject codes = seed(r).getAsJsonObject("codes");
        if (mobile == null || code == null || !code.equals(str(codes, mobile))) {
            return false;
        }
        codes.remove(mobile);
        return true;
    }

    private static Object bindMobile(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        String mobile = r.param("mobile");
        JsonArray mine = mobiles(r, str(u, "userCode"));
        if (mine.size() >= 4) {
            return StartArea.fail("最多可绑定4个手机号");
        }
        if (ownerOfMobile(r, mobile) != null) {
            return StartArea.fail("该手机号已绑定账号");
        }
        if (!takeCode(r, mobile, r.param("verificationCode"))) {
            return StartArea.fail("验证码错误");
        }
        mine.add(mobile);
        return StartArea.ok(null);
    }

    private static Object unbindMobile(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        JsonArray mine = mobiles(r, str(u, "userCode"));
        for (int i = 0; i < mine.size(); i++) {
            if (mine.get(i).getAsString().equals(r.param("mobile"))) {
                mine.remove(i);
                return StartArea.ok(null);
            }
        }
        return StartArea.fail("该手机号未绑定此账号");
    }

    /** The verification mail is recorded as sent; the address is bound to the account. */
    private static Object bindMail(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        String mail = r.param("mail");
        if (blank(mail) || !mail.contains("@")) {
            return StartArea.fail("请正确填写邮箱");
        }
        String owner = ownerOfMail(r, mail);
        if (owner != null && !owner.equals(str(u, "userCode"))) {
            return StartArea.fail("该邮箱已绑定其他账号");
        }
        of(r, "safety", str(u, "userCode")).addProperty("mail", mail.trim());
        seed(r).getAsJsonArray("sentMails").add(Json.GSON.toJsonTree(Json.map("mail", mail.trim(), "userCode", str(u, "userCode"),
                "kind", "bind", "time", now())));
        return StartArea.ok(null);
    }

    private static Object unbindMail(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        JsonObject safety = of(r, "safety", str(u, "userCode"));
        if (str(safety, "mail") == null) {
            return StartArea.fail("未绑定邮箱");
        }
        safety.add("mail", JsonNull.INSTANCE);
        return StartArea.ok(null);
    }

    /** A right code gives the account (userCode, orgCode) and allows one password reset for it. */
    private static Object checkResetCode(Request r) {
        String mobile = r.param("mobile");
        String owner = ownerOfMobile(r, mobile);
        if (owner == null) {
            return StartArea.fail("该手机号未绑定任何账号");
        }
        if (!takeCode(r, mobile, r.param("verificationCode"))) {
            return StartArea.fail("验证码错误");
        }
        JsonObject u = StartArea.user(r.server, owner);
        // The reset is authorised only by this flag in resetAllowed, keyed by userCode.
        // resetPassword checks it together with the orgCode and clears it after one save.
        seed(r).getAsJsonObject("resetAllowed").addProperty(owner, true);
        return StartArea.ok(Json.map("userCode", owner, "orgCode", str(u, "orgCode")));
    }

    private static Object resetPassword(Request r) {
        String userCode = r.param("userCode");
        JsonObject u = StartArea.user(r.server, userCode);
        JsonObject allowed = seed(r).getAsJsonObject("resetAllowed");
        if (u == null || !allowed.has(userCode) || !String.valueOf(str(u, "orgCode")).equals(r.param("orgCode"))) {
            return StartArea.fail("请先验证手机号");
        }
        String password = r.param("password");
        if (blank(password) || password.length() < 6 || password.length() > 20) {
            return StartArea.fail("密码只能为6-16位的字母、数字或符号！");
        }
        u.addProperty("password", password);
        allowed.remove(userCode);
        return StartArea.ok(null);
    }

    private static Object sendResetMail(Request r) {
        String owner = ownerOfMail(r, r.param("mail"));
        if (owner == null) {
            return StartArea.fail("该邮箱未绑定任何账号");
        }
        // No mail is delivered here either; the reset request is only appended to sentMails with
        // the trimmed address and its owner.
        seed(r).getAsJsonArray("sentMails").add(Json.GSON.toJsonTree(Json.map("mail", r.param("mail").trim(), "userCode", owner,
                "kind", "resetPassword", "time", now())));
        return StartArea.ok(null);
    }

    private static Object modifyPassword(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        if (!String.valueOf(str(u, "password")).equals(r.param("oldPassword"))) {
            return StartArea.fail("原密码错误");
        }
        String password = r.param("newPassword");
        if (blank(password) || password.length() < 6 || password.length() > 20) {
            return StartArea.fail("密码只能为6-16位的字母、数字或符号！");
        }
        u.addProperty("password", password);
        return StartArea.ok(null);
    }

    /** Binds the WeChat account to the session's user, moving it off any other account. */
    private static Object bindWeixin(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        String unionId = r.param("unionId");
        if (u == null) {
            return NO_SESSION;
        }
        if (blank(unionId)) {
            return StartArea.fail("绑定失败");
        }
        // The unionId is accepted as given, with no WeChat authorisation behind it. The nickname
        // comes from the start area's weixin list when the id is listed there; otherwise it stays
        // null.
        String nickName = null;
        for (JsonElement e : r.server.store.area("start").getAsJsonArray("weixin")) {
            if (unionId.equals(str(e.getAsJsonObject(), "unionId"))) {
                nickName = str(e.getAsJsonObject(), "nickName");
            }
        }
        for (JsonElement e : r.server.store.area("start").getAsJsonArray("users")) {
            JsonObject other = e.getAsJsonObject();
            other.getAsJsonArray("wx").remove(StartArea.wxBinding(other, unionId));
        }
        JsonObject wx = new JsonObject();
        wx.addProperty("unionId", unionId);
        wx.addProperty("nickName", nickName);
        u.getAsJsonArray("wx").add(wx);
        return StartArea.ok(unionId);
    }

    private static Object unbindWeixin(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        if (!u.getAsJsonArray("wx").remove(StartArea.wxBinding(u, r.param("unionId")))) {
            return StartArea.fail("该微信未绑定此账号");
        }
        return StartArea.ok(null);
    }

    // ---- find my account ----

    private static Object schoolList(Request r) {
        String keyword = r.param("orgName") == null ? "" : r.param("orgName").trim();
        List<Object> found = new ArrayList<>();
        for (JsonObject school : list(seed(r), "schools")) {
            if (str(school, "orgName").contains(keyword)) {
                found.add(school);
            }
        }
        return page(found, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
    }

    private static Object classList(Request r) {
        List<Object> found = new ArrayList<>();
        for (JsonObject c : list(seed(r), "classes")) {
            if (str(c, "orgCode").equals(r.param("orgCode"))) {
                found.add(c);
            }
        }
        return StartArea.ok(found);
    }

    private static Map<String, Object> studentInfo(JsonObject s) {
        return Json.map("userCode", str(s, "userCode"), "adminClassCode", str(s, "adminClassCode"), "avatarsImg", str(s, "avatarsImg"),
                "gradeCode", str(s, "gradeCode"), "orgCode", str(s, "orgCode"), "studentNumber", str(s, "studentNumber"),
                "userName", str(s, "userName"));
    }

    /** Students of a class with the name (and student number): sameNameCount says how many. */
    private static Object checkStudent(Request r, boolean byNumber) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : list(seed(r), "students")) {
            if (str(s, "orgCode").equals(r.param("orgCode")) && str(s, "gradeCode").equals(r.param("gradeCode"))
                    && str(s, "adminClassCode").equals(r.param("adminClassCode")) && str(s, "userName").equals(r.param("userName"))
                    && (!byNumber || str(s, "studentNumber").equals(r.param("studentNumber")))) {
                found.add(s);
            }
        }
        if (byNumber && found.isEmpty()) {
            return StartArea.fail("姓名与学号不匹配");
        }
        Map<String, Object> data = found.size() == 1 ? studentInfo(found.get(0)) : Json.map();
        data.put("sameNameCount", found.size());
        return StartArea.ok(data);
    }

    /** Up to three classmates of the student mixed with students of other classes of the school, six in all. */
    private static Object classmates(Request r) {
        List<JsonObject> mates = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject s : list(seed(r), "students")) {
            if (str(s, "userCode").equals(r.param("userCode")) || !str(s, "orgCode").equals(r.param("orgCode"))) {
                continue;
            }
            (str(s, "adminClassCode").equals(r.param("adminClassCode")) ? mates : others).add(s);
        }
        Collections.shuffle(mates, RANDOM);
        Collections.shuffle(others, RANDOM);
        List<Object> shown = new ArrayList<>();
        for (JsonObject s : mates.subList(0, Math.min(3, mates.size()))) {
            shown.add(studentInfo(s));
        }
        for (int i = 0; i < others.size() && shown.size() < 6; i++) {
            shown.add(studentInfo(others.get(i)));
        }
        Collections.shuffle(shown, RANDOM);
        return StartArea.ok(Json.map("list", shown));
    }

    private static JsonObject student(Request r, String userCode) {
        for (JsonObject s : list(seed(r), "students")) {
            if (str(s, "userCode").equals(userCode)) {
                return s;
            }
        }
        return null;
    }

    /** Every picked student must be a classmate of the user; then the user's login account is given. */
    private static Object checkClassmates(Request r) {
        JsonObject me = student(r, r.param("userCode"));
        String codes = r.param("mateCodes");
        if (me == null || blank(codes)) {
            return StartArea.fail("请选择同班同学");
        }
        for (String code : Arrays.asList(codes.split(","))) {
            JsonObject mate = student(r, code.trim());
            if (mate == null || code.trim().equals(str(me, "userCode"))
                    || !str(mate, "adminClassCode").equals(str(me, "adminClassCode"))) {
                return StartArea.fail("同学选择有误，请重新选择");
            }
        }
        JsonObject u = StartArea.user(r.server, str(me, "userCode"));
        return StartArea.ok(Json.map("loginAccount", u != null ? str(u, "loginAccount") : str(me, "loginAccount")));
    }

    // ---- me page ----

    private static Object myInfo(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        JsonObject p = of(r, "profiles", str(u, "userCode"));
        Map<String, Object> data = Json.map("studentName", str(u, "userName"), "orgName", str(u, "orgName"),
                "orgCode", str(u, "orgCode"), "subjectCode", str(p, "subjectCode"), "subjectName", str(p, "subjectName"),
                "gradeName", str(p, "gradeName"), "birthday", str(p, "birthday"),
                "gender", u.has("gender") && !u.get("gender").isJsonNull() ? u.get("gender").getAsInt() : null,
                "classList", p.has("classList") ? p.get("classList") : new JsonArray());
        return StartArea.ok(data);
    }

    /** The first day of the month monthsAgo before this one, plus day - 1 days. */
    private static Date activityDate(JsonObject a) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.add(Calendar.MONTH, -a.get("monthsAgo").getAsInt());
        c.add(Calendar.DAY_OF_MONTH, a.get("day").getAsInt() - 1);
        return c.getTime();
    }

    /** Self-tests done, share of lessons finished and mean exercise correct rate between startDate and endDate. */
    private static Object monthlyStudyData(Request r) throws Exception {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date start = format.parse(r.param("startDate"));
        Date end = format.parse(r.param("endDate"));
        int evaluates = 0;
        int lessons = 0;
        int finished = 0;
        int exercises = 0;
        double rates = 0;
        for (JsonObject a : list(seed(r), "activities")) {
            Date date = activityDate(a);
            if (!str(a, "userCode").equals(str(u, "userCode")) || date.before(start) || !date.before(end)) {
                continue;
            }
            switch (str(a, "kind")) {
                case "evaluate":
                    evaluates++;
                    break;
                case "lesson":
                    lessons++;
                    finished += a.get("finished").getAsBoolean() ? 1 : 0;
                    break;
                default:
                    exercises++;
                    rates += a.get("correctRate").getAsDouble();
            }
        }
        return StartArea.ok(Json.map("evaluateCount", evaluates, "lessonFinishedRate", lessons == 0 ? 0 : (double) finished / lessons,
                "exerciseCorrectRate", exercises == 0 ? 0 : rates / exercises));
    }

    private static Object personalInfo(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        JsonObject p = of(r, "profiles", str(u, "userCode"));
        return StartArea.ok(Json.map("flagCanUploadImage", p.has("flagCanUploadImage") ? p.get("flagCanUploadImage").getAsInt() : 0,
                "checkStatus", p.has("checkStatus") ? p.get("checkStatus").getAsInt() : 1,
                "avatarsNewImg", str(p, "avatarsNewImg"), "avatarsImg", str(u, "avatarsImg")));
    }

    // ---- points ----

    /** Records of the user, newest first. */
    private static List<Object> newestFirst(List<JsonObject> records, String userCode, String timeKey) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : records) {
            if (userCode.equals(str(o, "userCode"))) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> str(b, timeKey).compareTo(str(a, timeKey)));
        return new ArrayList<>(mine);
    }

    private static Object pointChanges(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        List<JsonObject> changes = new ArrayList<>();
        for (JsonObject c : list(seed(r), "pointChanges")) {
            if (c.get("direction").getAsInt() == r.intParam("direction", 1)) {
                changes.add(c);
            }
        }
        if (r.intParam("direction", 1) == 1) {
            changes.addAll(list(r.server.store.area("study"), "pointChanges"));
        }
        return page(newestFirst(changes, str(u, "userCode"), "actionTime"), r.intParam("pageNo", 1), r.intParam("pageSize", 10));
    }

    private static Object pointConverts(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        return page(newestFirst(list(seed(r), "pointConverts"), str(u, "userCode"), "actionTime"),
                r.intParam("pageNo", 1), r.intParam("pageSize", 10));
    }

    // ---- notes ----

    /** The user's notes matching the grade, subject, term and keyword given (each only when given), newest first. */
    private static Object noteList(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : list(seed(r), "notes")) {
            String keyword = r.param("keyword");
            if ((blank(r.param("gradeCode")) || r.param("gradeCode").equals(str(n, "gradeCode")))
                    && (blank(r.param("subjectCode")) || r.param("subjectCode").equals(str(n, "subjectCode")))
                    && (blank(r.param("termCode")) || r.param("termCode").equals(str(n, "termCode")))
                    && (blank(keyword) || str(n, "content").contains(keyword.trim()) || str(n, "resName").contains(keyword.trim()))) {
                found.add(n);
            }
        }
        return page(newestFirst(found, str(u, "userCode"), "modifyTime"), r.intParam("pageNo", 1), r.intParam("pageSize", 10));
    }

    private static JsonObject ownNote(Request r, JsonObject u) {
        for (JsonObject n : list(seed(r), "notes")) {
            if (n.get("noteId").getAsInt() == r.intParam("noteId", -1) && str(u, "userCode").equals(str(n, "userCode"))) {
                return n;
            }
        }
        return null;
    }

    private static Object modifyNote(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        JsonObject note = ownNote(r, u);
        if (note == null) {
            return StartArea.fail("笔记不存在");
        }
        if (blank(r.param("content"))) {
            return StartArea.fail("笔记内容不能为空");
        }
        note.addProperty("content", r.param("content"));
        note.addProperty("modifyTime", now());
        return StartArea.ok(null);
    }

    private static Object deleteNote(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        JsonObject note = ownNote(r, u);
        if (note == null) {
            return StartArea.fail("笔记不存在");
        }
        seed(r).getAsJsonArray("notes").remove(note);
        return StartArea.ok(null);
    }

    // ---- class questions and messages ----

    private static JsonObject classLesson(Request r, int classLessonId) {
        for (JsonObject c : list(seed(r), "classLessons")) {
            if (c.get("classLessonId").getAsInt() == classLessonId) {
                return c;
            }
        }
        return null;
    }

    private static Map<String, Object> questionInfo(Request r, JsonObject q) {
        JsonObject lesson = classLesson(r, q.get("classLessonId").getAsInt());
        JsonObject asker = StartArea.user(r.server, str(q, "userCode"));
        JsonObject student = student(r, str(q, "userCode"));
        return Json.map("id", q.get("id").getAsInt(), "lessonId", lesson.get("lessonId").getAsInt(),
                "teachingClassCode", str(lesson, "teachingClassCode"), "teachingClassName", str(lesson, "teachingClassName"),
                "studentName", asker != null ? str(asker, "userName") : student != null ? str(student, "userName") : "",
                "studentAvatarsImg", asker != null ? str(asker, "avatarsImg") : student != null ? str(student, "avatarsImg") : "",
                "content", str(q, "content"), "submitTime", str(q, "submitTime"), "answerContent", str(q, "answerContent"),
                "answerTime", str(q, "answerTime"), "teacherAvatarsImg", str(q, "teacherAvatarsImg"), "sysVer", q.get("sysVer").getAsInt());
    }

    /** The questions of a class lesson, or (classLessonId null) the session user's own questions; newest first. */
    private static Object questions(Request r, Integer classLessonId) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject q : list(seed(r), "questions")) {
            if (classLessonId == null ? str(u, "userCode").equals(str(q, "userCode")) : q.get("classLessonId").getAsInt() == classLessonId) {
                found.add(q);
            }
        }
        found.sort((a, b) -> str(b, "submitTime").compareTo(str(a, "submitTime")));
        int pageNo = r.intParam("pageNo", 1);
        int pageSize = r.intParam("pageSize", found.size() == 0 ? 1 : found.size());
        List<Object> shown = new ArrayList<>();
        for (JsonObject q : found.subList(Math.min(found.size(), (pageNo - 1) * pageSize), Math.min(found.size(), pageNo * pageSize))) {
            shown.add(questionInfo(r, q));
        }
        return StartArea.ok(shown);
    }

    private static Object askQuestion(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        JsonObject lesson = classLesson(r, r.intParam("classLessonId", -1));
        if (lesson == null || lesson.get("lessonId").getAsInt() != r.intParam("lessonId", -1)) {
            return StartArea.fail("课程不存在");
        }
        if (blank(r.param("content"))) {
            return StartArea.fail("问题不能为空");
        }
        int id = 1;
        for (JsonObject q : list(seed(r), "questions")) {
            id = Math.max(id, q.get("id").getAsInt() + 1);
        }
        seed(r).getAsJsonArray("questions").add(Json.GSON.toJsonTree(Json.map("id", id, "userCode", str(u, "userCode"),
                "classLessonId", lesson.get("classLessonId").getAsInt(), "content", r.param("content"), "submitTime", now(),
                "answerContent", null, "answerTime", null, "teacherAvatarsImg", "", "sysVer", 1)));
        return StartArea.ok(id);
    }

    private static JsonObject ownQuestion(Request r, JsonObject u, int id) {
        for (JsonObject q : list(seed(r), "questions")) {
            if (q.get("id").getAsInt() == id && str(u, "userCode").equals(str(q, "userCode"))) {
                return q;
            }
        }
        return null;
    }

    /** A follow-up on one's own question; isAdopt 1 accepts the answer. */
    private static Object replyQuestion(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        JsonObject q = ownQuestion(r, u, r.intParam("questionId", -1));
        if (q == null) {
            return StartArea.fail("提问不存在");
        }
        if (!q.has("replies")) {
            q.add("replies", new JsonArray());
        }
        q.getAsJsonArray("replies").add(Json.GSON.toJsonTree(Json.map("type", r.intParam("type", 0), "content", r.param("content"),
                "time", now())));
        if (r.intParam("isAdopt", 0) == 1) {
            q.addProperty("adopted", true);
        }
        return StartArea.ok(null);
    }

    private static Object deleteQuestion(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        JsonObject q = ownQuestion(r, u, r.intParam("id", -1));
        if (q == null) {
            return StartArea.fail("提问不存在");
        }
        seed(r).getAsJsonArray("questions").remove(q);
        return StartArea.ok(null);
    }

    private static Object lessonBasicInfo(Request r) {
        JsonObject lesson = classLesson(r, r.intParam("classLessonId", -1));
        if (lesson == null || lesson.get("lessonId").getAsInt() != r.intParam("lessonId", -1)) {
            return StartArea.fail("课程不存在");
        }
        return StartArea.ok(Json.map("id", lesson.get("lessonId").getAsInt(), "lessonName", str(lesson, "lessonName"),
                "gradeCode", str(lesson, "gradeCode"), "termCode", str(lesson, "termCode"),
                "teacherCode", str(lesson, "teacherCode"), "teachingClassCode", str(lesson, "teachingClassCode")));
    }

    /** The questions asked in the class lessons of a grade and term. */
    private static Object questionChat(Request r) {
        List<Object> found = new ArrayList<>();
        for (JsonObject q : list(seed(r), "questions")) {
            JsonObject lesson = classLesson(r, q.get("classLessonId").getAsInt());
            if (str(lesson, "termCode").equals(r.param("termCode")) && str(lesson, "gradeCode").equals(r.param("gradeCode"))) {
                Map<String, Object> info = questionInfo(r, q);
                found.add(Json.map("id", info.get("id"), "content", info.get("content"), "submitTime", info.get("submitTime"),
                        "studentAvatarsImg", info.get("studentAvatarsImg")));
            }
        }
        return StartArea.ok(found);
    }

    private static Object checkClassLesson(Request r) {
        JsonObject lesson = classLesson(r, r.intParam("classLessonId", -1));
        if (lesson == null) {
            return StartArea.fail("该课程不存在");
        }
        return lesson.get("available").getAsBoolean() ? StartArea.ok(null) : StartArea.fail("该课程已结束，无法查看");
    }

    private static Object messages(Request r, String kind) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : list(seed(r), "messages")) {
            if (kind.equals(str(m, "kind"))) {
                found.add(m);
            }
        }
        List<Object> shown = new ArrayList<>();
        for (Object o : newestFirst(found, str(u, "userCode"), "createTime")) {
            JsonObject m = (JsonObject) o;
            shown.add(Json.map("id", m.get("id").getAsInt(), "title", str(m, "title"), "content", str(m, "content"),
                    "senderName", str(m, "senderName"), "avatarsImg", str(m, "avatarsImg"), "createTime", str(m, "createTime"),
                    "msgPropertiesJson", m.get("msgProperties").toString()));
        }
        return page(shown, r.intParam("pageNo", 1), r.intParam("pageSize", 10));
    }

    // ---- study record and feedback ----

    /** flagComplete 1: finished resources only; 0: everything learned. Newest first. */
    private static Object learnLogs(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject log : list(seed(r), "learnLogs")) {
            if (r.intParam("flagComplete", 0) == 0 || log.get("finishRate").getAsInt() == 100) {
                found.add(log);
            }
        }
        return page(newestFirst(found, str(u, "userCode"), "lastTime"), r.intParam("pageNo", 1), r.intParam("pageSize", 10));
    }

    private static Object deleteLearnLogs(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        JsonArray logs = seed(r).getAsJsonArray("learnLogs");
        int removed = 0;
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (str(u, "userCode").equals(str(logs.get(i).getAsJsonObject(), "userCode"))) {
                logs.remove(i);
                removed++;
            }
        }
        return StartArea.ok(removed);
    }

    private static Object saveFeedback(Request r) {
        JsonObject u = StartArea.sessionUser(r);
        if (u == null) {
            return NO_SESSION;
        }
        if (blank(r.param("content")) || blank(r.param("moduleName"))) {
            return StartArea.fail("请填写反馈内容");
        }
        // Feedback is only appended to the seed's feedback array, and no other method here reads
        // it back.
        seed(r).getAsJsonArray("feedback").add(Json.GSON.toJsonTree(Json.map("userCode", str(u, "userCode"),
                "userRole", r.intParam("userRole", 0), "moduleName", r.param("moduleName"), "description", r.param("description"),
                "content", r.param("content"), "time", now())));
        return StartArea.ok(null);
    }
}
