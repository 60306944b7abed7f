// Stub backend server: the in-memory data, seeded from the JSON files in stubs/server/data (one file an area).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** stubs/server/data, found from the working directory (the project root under Maven). */
    public static final File DATA = new File(System.getProperty("stub.data", "stubs/server/data"));

    private final Map<String, JsonObject> areas = new HashMap<>();
    /** session -> user code, for every server type. */
    public final Map<String, String> sessions = new HashMap<>();

    /** The seed of an area, read once; handlers change it in place. */
    public synchronized JsonObject area(String name) {
        JsonObject area = areas.get(name);
        if (area == null) {
            try (Reader r = new InputStreamReader(new FileInputStream(new File(DATA, name + ".json")), StandardCharsets.UTF_8)) {
                area = new JsonParser().parse(r).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("seed " + name, e);
            }
            areas.put(name, area);
        }
        return area;
    }

    public synchronized String newSession(String userCode) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, userCode);
        return session;
    }

    public synchronized void putSession(String session, String userCode) {
        sessions.put(session, userCode);
    }

    /** The user code a session belongs to, or null. */
    public synchronized String user(String session) {
        return session == null ? null : sessions.get(session);
    }
}
