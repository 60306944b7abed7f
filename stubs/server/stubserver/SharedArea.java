// Stub backend server, shared area: cloud uploads, image upload, WeChat web API, H5 and APK downloads.
package stubserver;

public final class SharedArea {
    private SharedArea() {
    }

    public static void register(StubServer s) {
    }
}
