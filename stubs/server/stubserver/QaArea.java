// Stub backend server, Q&A centre area (qacenter, CITY server): lists, search, detail, ask, answer, comment, like, adopt, delete.
package stubserver;

public final class QaArea {
    private QaArea() {
    }

    public static void register(StubServer s) {
    }
}
