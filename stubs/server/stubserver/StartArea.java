// Stub backend server, start and login area: configuration files, web package, app update, area info, ads,
// password/CAS/WeChat login, branch and city login, user info.
package stubserver;

public final class StartArea {
    private StartArea() {
    }

    public static void register(StubServer s) {
    }
}
