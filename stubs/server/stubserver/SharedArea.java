// Stub backend server, shared area: cloud uploads (uniqueness check, chunked upload, file view), image upload
// (/mvc/upload as base64 form field or multipart file, and the files it stores), avatar change.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

public final class SharedArea {
    private SharedArea() {
    }

    public static void register(StubServer s) {
        s.route("/dataDepot/checkFileExist.shtml", SharedArea::checkFileExist);
        s.route("/dataDepot/chunkedDiskUpload.shtml", SharedArea::chunkedUpload);
        s.route("/see.html", SharedArea::seeFile);
        s.route("/dataDepot/see.html", SharedArea::seeFile);
        s.route("/mvc/upload", SharedArea::upload);
        s.route("/img_upload/*", SharedArea::uploadedFile);
        s.route("/userImage/*", SharedArea::uploadedFile);
        s.route("/common/avatarsImg/modify", SharedArea::avatarModify);
    }

    private static JsonObject seed(Request r) {
        return r.server.store.area("shared");
    }

    /** A logged-in session on any server type: the user code, or null. */
    private static String sessionUser(Request r) {
        String user = r.server.store.user(r.session());
        return user != null ? user : r.server.store.user(r.header("_sessionid4city_"));
    }

    private static JsonObject cloudFile(Request r, String uniqueCode, String ext) {
        for (JsonElement e : seed(r).getAsJsonArray("cloudFiles")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("uniqueCode").getAsString().equals(uniqueCode) && f.get("ext").getAsString().equalsIgnoreCase(ext)) {
                return f;
            }
        }
        return null;
    }

    /** state true: not stored yet, send the chunks; state false: already stored under objectId. */
    private static Object checkFileExist(Request r) {
        if (sessionUser(r) == null) {
            return Json.map("state", false, "objectId", null, "msg", "未登录");
        }
        synchronized (r.server.store) {
            JsonObject f = cloudFile(r, r.param("uniqueCode"), String.valueOf(r.param("ext")));
            return f == null ? Json.map("state", true, "objectId", null) : Json.map("state", false, "objectId", f.get("objectId").getAsString());
        }
    }

    /** Chunks of one upload, by uploadTag, until the last byte of the file has come. */
    private static final Map<String, ByteArrayOutputStream> PENDING = new HashMap<>();

    private static Object chunkedUpload(Request r) {
        byte[] chunk = r.files.get("chunkFile");
        String crcCode = r.param("crcCode");
        String ext = r.param("ext");
        String tag = r.param("uploadTag");
        if (sessionUser(r) == null || chunk == null || crcCode == null || ext == null || tag == null) {
            return Json.map("upoadFlag", false, "state", false, "data", null);
        }
        long total = chunk.length;
        long start = 0;
        String range = r.header("Content-Range");
        if (range != null && range.startsWith("bytes ")) {
            // "bytes s-e/size", e inclusive
            String[] se = range.substring(6).split("[-/]");
            start = Long.parseLong(se[0]);
            total = Long.parseLong(se[2]);
            if (Long.parseLong(se[1]) - start + 1 != chunk.length) {
                return Json.map("upoadFlag", false, "state", false, "data", null);
            }
        }
        synchronized (r.server.store) {
            String key = System.identityHashCode(r.server) + "/" + tag;
            ByteArrayOutputStream whole = PENDING.get(key);
            if (whole == null) {
                whole = new ByteArrayOutputStream();
                PENDING.put(key, whole);
            }
            if (whole.size() != start) {
                PENDING.remove(key);
                return Json.map("upoadFlag", false, "state", false, "data", null);
            }
            whole.write(chunk, 0, chunk.length);
            if (whole.size() < total) {
                return Json.map("upoadFlag", true, "state", false, "data", null);
            }
            PENDING.remove(key);
            byte[] bytes = whole.toByteArray();
            CRC32 crc = new CRC32();
            crc.update(bytes, 0, bytes.length);
            if (!(crc.getValue() + "-" + bytes.length).equals(crcCode)) {
                return Json.map("upoadFlag", false, "state", false, "data", null);
            }
            JsonObject f = cloudFile(r, crcCode, ext);
            if (f == null) {
                f = new JsonObject();
                f.addProperty("uniqueCode", crcCode);
                f.addProperty("ext", ext);
                f.addProperty("objectId", UUID.randomUUID().toString().replace("-", ""));
                f.addProperty("content", Base64.getEncoder().encodeToString(bytes));
                seed(r).getAsJsonArray("cloudFiles").add(f);
            }
            JsonArray data = new JsonArray();
            JsonObject item = new JsonObject();
            item.addProperty("id", f.get("objectId").getAsString());
            data.add(item);
            return Json.map("upoadFlag", true, "state", true, "data", data.toString());
        }
    }

    /** A stored cloud file by objectId (query enc). */
    private static Object seeFile(Request r) {
        synchronized (r.server.store) {
            for (JsonElement e : seed(r).getAsJsonArray("cloudFiles")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("objectId").getAsString().equals(r.param("enc"))) {
                    return Base64.getDecoder().decode(f.get("content").getAsString());
                }
            }
        }
        throw new IllegalArgumentException("no file " + r.param("enc"));
    }

    /**
     * Image upload. Either form fields module + chunkString ("data:image/jpg;base64,...", optional path to replace an
     * existing userImage file) or a multipart chunkFile. Answers {success, data: path under the upload host}.
     */
    private static Object upload(Request r) {
        if (sessionUser(r) == null) {
            return Json.map("success", false, "bizMsg", "未登录", "data", null);
        }
        byte[] bytes = r.files.get("chunkFile");
        String module = r.param("module");
        if (bytes == null) {
            String chunk = r.param("chunkString");
            if (chunk == null || chunk.indexOf("base64,") < 0) {
                return Json.map("success", false, "bizMsg", "没有文件", "data", null);
            }
            bytes = Base64.getMimeDecoder().decode(chunk.substring(chunk.indexOf("base64,") + 7));
        }
        if (bytes.length == 0) {
            return Json.map("success", false, "bizMsg", "没有文件", "data", null);
        }
        String path;
        String replace = r.param("path");
        if ("userImage".equals(module) && replace != null && !replace.isEmpty()) {
            path = "/userImage" + (replace.startsWith("/") ? replace : "/" + replace);
        } else if ("userImage".equals(module)) {
            path = "/userImage/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        } else {
            path = "/img_upload/" + (module == null ? "file" : module) + "/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
        }
        synchronized (r.server.store) {
            seed(r).getAsJsonObject("uploads").addProperty(path, Base64.getEncoder().encodeToString(bytes));
        }
        return Json.map("success", true, "bizMsg", "", "data", path);
    }

    private static Object uploadedFile(Request r) {
        synchronized (r.server.store) {
            JsonElement f = seed(r).getAsJsonObject("uploads").get(r.path);
            if (f == null) {
                throw new IllegalArgumentException("no file " + r.path);
            }
            return Base64.getDecoder().decode(f.getAsString());
        }
    }

    /** Sets the session user's avatar to an uploaded image path; the user info read next returns it. */
    private static Object avatarModify(Request r) {
        String path = r.param("avatarsImg");
        // The app sends the uploaded file's full address: the upload server and the path it was given.
        if (path != null && path.startsWith("http")) {
            path = java.net.URI.create(path).getPath();
        }
        synchronized (r.server.store) {
            JsonObject user = StartArea.user(r.server, r.server.store.user(r.session()));
            if (user == null) {
                return Json.map("success", false, "bizCode", "1", "bizMsg", "未登录");
            }
            if (path == null || !seed(r).getAsJsonObject("uploads").has(path)) {
                return Json.map("success", false, "bizCode", "1", "bizMsg", "图片不存在");
            }
            user.addProperty("avatarsImg", path);
        }
        return Json.map("success", true, "bizCode", "0", "bizMsg", "修改成功");
    }
}
