// Stub backend server, resources area: resource centre, filters, details, comments, recommendations, offline videos.
package stubserver;

public final class ResourceArea {
    private ResourceArea() {
    }

    public static void register(StubServer s) {
    }
}
