package stubserver;

final class ContentApi {
    private ContentApi() {
    }

    static void register(StubServer s) {
    }
}
