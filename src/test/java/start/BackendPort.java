package start;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire listener: before any test, picks a free port for the backend stand-in and points the
 * app's server setting at it, so addresses that the app fixes when a class loads match the server
 * that BackendServer.start() opens later.
 * After each test it ends the app's ANR watchdog thread: each test starts the app anew
 * (HnApplication) and its watchdog would outlive the test, posting to the shared main looper.
 */
public class BackendPort extends RunListener {
    @Override
    public void testRunStarted(Description description) throws IOException {
        if (System.getProperty("backend.port") != null) return;
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("backend.port", String.valueOf(port));
        System.setProperty("app.server.url", "http://127.0.0.1:" + port);
        System.setProperty("app.storage.url", "http://127.0.0.1:" + port + "/storage");
    }

    @Override
    public void testFinished(Description description) {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("|ANR-WatchDog|".equals(thread.getName())) thread.interrupt();
        }
    }
}
