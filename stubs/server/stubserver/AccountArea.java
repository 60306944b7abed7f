// Stub backend server, Me and account area: account security, personal info, points, notes, messages, feedback, settings.
package stubserver;

public final class AccountArea {
    private AccountArea() {
    }

    public static void register(StubServer s) {
    }
}
