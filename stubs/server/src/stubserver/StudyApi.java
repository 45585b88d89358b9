package stubserver;

final class StudyApi {
    private StudyApi() {
    }

    static void register(StubServer s) {
    }
}
