// Stub backend server, start and login area: configuration files, web package, app update, area info, ads,
// password/CAS/WeChat login, branch and city login, user info.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class StartArea {
    /** The placeholder pages of the web package: www/base/student and www/branch/student. */
    static final File WWW = new File(Store.DATA.getParentFile().getParentFile(), "www");

    private StartArea() {
    }

    public static void register(StubServer s) {
        // Fixed outside hosts (FIXED port): configuration and update server, CAS, area service, WeChat API.
        s.route("/maintenance/server_config.json", r -> expand(r, seed(r).get("serverConfig")));
        s.route("/appupdator/server_config.json", r -> expand(r, seed(r).get("branchConfig")));
        s.route("/updator/student-mobile.json", r -> Json.map("versionCode", seed(r).getAsJsonObject("appUpdate").get("versionCode")));
        s.route("/updator/student-mobile.apk", r -> seed(r).getAsJsonObject("appUpdate").get("apk").getAsString().getBytes(StandardCharsets.UTF_8));
        s.route("/cas/v1/login", StartArea::casLogin);
        s.route("/area/info", StartArea::areaInfo);
        s.route("/sns/oauth2/access_token", StartArea::wxAccessToken);
        s.route("/sns/userinfo", StartArea::wxUserInfo);
        // Web package: version file and zip of the placeholder pages (base on BASE, branch on BRANCH).
        s.route("/h5/*", StartArea::webPackage);
        // Ad images and pages.
        s.route("/ad/*", StartArea::adFile);
        s.route("/apps/activity/app/list", StartArea::adList);
        // Login: BASE for the account, BRANCH for the branch session and the city token.
        s.route("/login/student/login", StartArea::passwordLogin);
        s.route("/login/student/domainLogin", StartArea::domainLogin);
        s.route("/login/student/cityToken", StartArea::cityToken);
        s.route("/login/student/wxLogin", StartArea::wxLogin);
        s.route("/common/weixin/bindUserList", StartArea::wxBindUserList);
        s.route("/common/user/loginUserInfo", StartArea::loginUserInfo);
    }

    /** The seeded user whose userCode or loginAccount is given, or null. Other areas may use it too. */
    public static JsonObject user(StubServer s, String account) {
        for (JsonElement e : s.store.area("start").getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (account != null && (account.equals(str(u, "userCode")) || account.equals(str(u, "loginAccount")))) {
                return u;
            }
        }
        return null;
    }

    /** The user a request's _sessionid4pad_ (or, failing that, _sessionid4city_ header) belongs to, or null. */
    public static JsonObject sessionUser(Request r) {
        String userCode = r.server.store.user(r.session());
        if (userCode == null) {
            userCode = r.server.store.user(r.header("_sessionid4city_"));
        }
        return user(r.server, userCode);
    }

    /** The app's answer envelope. */
    public static Map<String, Object> ok(Object data) {
        return Json.map("success", true, "bizCode", "0", "bizMsg", "", "data", data);
    }

    public static Map<String, Object> fail(String message) {
        return Json.map("success", false, "bizCode", "1", "bizMsg", message, "data", null);
    }

    private static JsonObject seed(Request r) {
        return r.server.store.area("start");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A copy of a seed value with {BASE}, {BRANCH}, {CITY} and {FIXED} replaced by this server's addresses. */
    static JsonElement expand(Request r, JsonElement e) {
        String text = e.toString();
        for (StubServer.Type type : StubServer.Type.values()) {
            text = text.replace("{" + type + "}", r.server.url(type));
        }
        return new JsonParser().parse(text);
    }

    private static Object casLogin(Request r) {
        JsonObject body = new JsonParser().parse(r.bodyText()).getAsJsonObject();
        JsonObject u = user(r.server, str(body, "username"));
        if (u == null || !u.has("cas") || !u.get("cas").getAsBoolean() || !str(u, "password").equals(str(body, "password"))) {
            return Json.map("status", "F", "message", "用户名或密码错误", "data", null);
        }
        return Json.map("status", "S", "message", "", "data", Json.map("userId", str(u, "userCode")));
    }

    private static Object areaInfo(Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : seed(r).getAsJsonArray("areas")) {
            if (e.getAsJsonObject().get("areaCode").getAsInt() == r.intParam("areaCode", -1)) {
                found.add(expand(r, e));
            }
        }
        return found.size() == 0 ? Json.map("code", 0, "msg", "无此区域", "data", null) : Json.map("code", 1, "msg", "", "data", found);
    }

    private static Object webPackage(Request r) throws Exception {
        String name = r.path.substring("/h5/".length());
        boolean branch = name.startsWith("student_branch");
        if (name.endsWith(".json")) {
            return Json.map("versionCode", seed(r).getAsJsonObject("webPackage").get(branch ? "student_branch" : "student"));
        }
        File root = new File(WWW, branch ? "branch" : "base");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addToZip(zip, root, new File(root, "student"));
        }
        return bytes.toByteArray();
    }

    private static void addToZip(ZipOutputStream zip, File root, File file) throws Exception {
        String name = root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
        if (file.isDirectory()) {
            zip.putNextEntry(new ZipEntry(name + "/"));
            zip.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addToZip(zip, root, child);
                }
            }
        } else {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(Files.readAllBytes(file.toPath()));
            zip.closeEntry();
        }
    }

    /** Ad pages are plain HTML; any other ad file is a solid-colour PNG. */
    private static Object adFile(Request r) throws Exception {
        if (r.path.endsWith(".html")) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>活动</title></head><body>" + r.path + "</body></html>";
        }
        BufferedImage image = new BufferedImage(36, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, new Color(0x25C890).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Object adList(Request r) {
        List<JsonElement> ads = new ArrayList<>();
        for (JsonElement e : seed(r).getAsJsonArray("ads")) {
            JsonObject ad = e.getAsJsonObject();
            if (ad.get("areaCode").getAsInt() == r.intParam("areaCode", -1)
                    && ad.get("terminalType").getAsString().equals(r.param("terminalType"))) {
                ads.add(expand(r, ad));
            }
        }
        return ok(ads);
    }

    /** What the login calls return about the user. */
    private static Map<String, Object> loginUser(JsonObject u) {
        return Json.map("userCode", str(u, "userCode"), "userName", str(u, "userName"), "loginAccount", str(u, "loginAccount"),
                "userRole", u.get("userRole").getAsInt(), "orgName", str(u, "orgName"), "orgNameShort", str(u, "orgNameShort"),
                "avatarsImg", str(u, "avatarsImg"));
    }

    private static Object passwordLogin(Request r) {
        JsonObject u = user(r.server, r.param("loginAccount"));
        if (u == null || !str(u, "password").equals(r.param("password"))) {
            return fail("用户名或密码错误");
        }
        r.server.store.putSession(r.session(), str(u, "userCode"));
        return ok(loginUser(u));
    }

    /** userId + key + timestamp, MD5 in lower-case hex; the key is the server type's. */
    private static Object domainLogin(Request r) throws Exception {
        JsonObject u = user(r.server, r.param("userId"));
        String key = seed(r).getAsJsonObject("tokenKeys").get(r.type.name()).getAsString();
        if (u == null || !md5(r.param("userId") + key + r.param("timestamp")).equals(r.param("token"))) {
            return fail("登录验证失败");
        }
        r.server.store.putSession(r.session(), str(u, "userCode"));
        return ok(loginUser(u));
    }

    private static Object cityToken(Request r) {
        String userCode = r.server.store.user(r.session());
        if (userCode == null) {
            return fail("校区登录已失效");
        }
        return ok(r.server.store.newSession(userCode));
    }

    private static Object wxLogin(Request r) {
        JsonObject u = wxUser(r, r.param("unionId"));
        if (u == null) {
            return fail("该微信还未绑定任何账号");
        }
        r.server.store.putSession(r.session(), str(u, "userCode"));
        return ok(loginUser(u));
    }

    private static JsonObject wxUser(Request r, String unionId) {
        for (JsonElement e : seed(r).getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (wxBinding(u, unionId) != null) {
                return u;
            }
        }
        return null;
    }

    /** The user's binding of this WeChat account (a user may bind several), or null. */
    static JsonObject wxBinding(JsonObject user, String unionId) {
        for (JsonElement e : user.getAsJsonArray("wx")) {
            if (e.getAsJsonObject().get("unionId").getAsString().equals(unionId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object wxBindUserList(Request r) {
        List<Object> list = new ArrayList<>();
        JsonObject u = wxUser(r, r.param("unionId"));
        if (u != null) {
            list.add(Json.map("nickName", str(wxBinding(u, r.param("unionId")), "nickName"), "userName", str(u, "userName")));
        }
        return ok(list);
    }

    private static Object loginUserInfo(Request r) {
        JsonObject u = sessionUser(r);
        if (u == null) {
            return fail("登录已失效，请重新登录");
        }
        JsonObject yearTerm = seed(r).getAsJsonObject("yearTerm");
        return ok(Json.map("userCode", str(u, "userCode"), "userGradeCode", str(u, "gradeCode"),
                "gender", u.get("gender").getAsInt(), "currentSysMillis", System.currentTimeMillis(), "yearTerm", yearTerm));
    }

    /** WeChat: an authorisation code gives an access token and the openid. */
    private static Object wxAccessToken(Request r) {
        // Only the code parameter is checked in this stub, and the same code works any number of
        // times; WeChat's real endpoint also requires appid, secret and grant_type, accepts each
        // code only once and for a short time, and returns refresh_token and scope as well.
        for (JsonElement e : seed(r).getAsJsonArray("weixin")) {
            JsonObject wx = e.getAsJsonObject();
            if (str(wx, "code").equals(r.param("code"))) {
                String token = UUID.randomUUID().toString();
                // The token is kept on the seed entry with no expiry, even though expires_in says
                // 7200 seconds as WeChat does; WeChat stops accepting its tokens once that time
                // has passed.
                wx.addProperty("accessToken", token);
                return Json.map("access_token", token, "expires_in", 7200, "openid", str(wx, "openId"));
            }
        }
        return Json.map("errcode", 40029, "errmsg", "invalid code");
    }

    private static Object wxUserInfo(Request r) {
        for (JsonElement e : seed(r).getAsJsonArray("weixin")) {
            JsonObject wx = e.getAsJsonObject();
            if (str(wx, "openId").equals(r.param("openid")) && String.valueOf(r.param("access_token")).equals(str(wx, "accessToken"))) {
                // This stub returns only openid, unionid, nickname and an empty headimgurl;
                // WeChat's userinfo also returns sex, province, city, country, privilege and a
                // real avatar address.
                return Json.map("openid", str(wx, "openId"), "unionid", str(wx, "unionId"), "nickname", str(wx, "nickName"), "headimgurl", "");
            }
        }
        return Json.map("errcode", 40001, "errmsg", "invalid credential");
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
