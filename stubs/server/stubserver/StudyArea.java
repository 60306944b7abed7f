// Stub backend server, home and study area: dashboard, courses, homework, self-tests, study situation, wrong-question book.
package stubserver;

public final class StudyArea {
    private StudyArea() {
    }

    public static void register(StubServer s) {
    }
}
