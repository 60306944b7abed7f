// Stub backend server, askquestions area (BRANCH server): ask, Q&A centre, detail, answers, comments, notices, live-course questions.
package stubserver;

public final class AskArea {
    private AskArea() {
    }

    public static void register(StubServer s) {
    }
}
