package com.ralbevo.vipmobile.phone.app.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts stubs/server, fresh from its seed for each test, and points the app at it through the
 * app.host property. The port stays the same for the whole test class (each class runs in a JVM of
 * its own), as the app keeps the host it was given at startup.
 */
public abstract class ServerTestBase {
    private static int port;
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(port);
        port = server.port();
        System.setProperty("app.host", host());
    }

    @After
    public void stopServer() {
        System.clearProperty("app.host");
        server.stop();
    }

    /** Restarts the server on its port from the seed with one text of it replaced. */
    protected void restartServerWith(String seedText, String replacement) throws Exception {
        Path seed = Files.createTempFile("seed", ".json");
        seed.toFile().deleteOnExit();
        Files.writeString(seed, Files.readString(Paths.get("stubs/server/seed.json")).replace(seedText, replacement));
        server.stop();
        System.setProperty("stubserver.seed", seed.toString());
        server = StubServer.start(port);
        System.clearProperty("stubserver.seed");
    }

    /** The address the app starts with; the server answers with its own base (http://127.0.0.1:PORT). */
    protected String host() {
        return server.base();
    }

    /** Runs the main looper (where the network callbacks arrive) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
