// Stub backend server, live centre area: lives, albums, playback, notes, questions, courseware, exercises, records, reports.
package stubserver;

public final class LiveArea {
    private LiveArea() {
    }

    public static void register(StubServer s) {
    }
}
