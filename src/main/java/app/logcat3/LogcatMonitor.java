/*
 * Streams device log output from a "logcat -v threadtime" process on a background thread. Each
 * line is parsed into a LogEntry; while running is true, entries go to the current listener, and
 * otherwise they are appended to pendingLines. All state is static and shared: running, listener,
 * pendingLines and the active process. clearAndStart and attach both set running and start a
 * reader thread, and stop clears the flag and listener and destroys the process, which ends the
 * reader's loop.
 */
package app.logcat3;

import app.logcat2.LogEntry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LogcatMonitor {

    /**
     * Volatile so the reader thread sees changes made by stop and attach.
     */
    public static volatile boolean running = false;
    public static volatile LogLineListener listener;
    /**
     * Written only inside the synchronized block on LogcatMonitor.class; readers should lock the
     * same monitor.
     */
    public static final List<LogEntry> pendingLines = new ArrayList<>();
    private static volatile Process activeProcess;

    public interface LogLineListener {
        void onLogLine(LogEntry line);
    }

    public static class LogReader implements Runnable {

        @Override
        public void run() {
            BufferedReader reader = null;
            try {
                Process logcatProcess = new ProcessBuilder(
                        "logcat", "-v", "threadtime"
                ).start();
                activeProcess = logcatProcess;
                // If stop ran before activeProcess was assigned, the new process is destroyed
                // right away, and reading then reaches end of stream.
                if (!LogcatMonitor.isRunning()) {
                    logcatProcess.destroy();
                }
                reader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()));

                String line;
                while ((line = reader.readLine()) != null) {
                    // Lines listed in LogEntry.ignoredLines and lines that parse to null are
                    // skipped.
                    synchronized (LogcatMonitor.class) {
                        if (LogEntry.ignoredLines.contains(line)) {
                            continue;
                        }

                        LogEntry entry = LogEntry.parse(line);
                        if (entry == null) {
                            continue;
                        }

                        if (LogcatMonitor.isRunning()) {
                            LogLineListener logLineListener = LogcatMonitor.getListener();
                            if (logLineListener != null) {
                                logLineListener.onLogLine(entry);
                            }
                        } else {
                            LogcatMonitor.getPendingLines().add(entry);
                        }
                    }
                }

                // Reached when the process output ends, for example after stop destroys the
                // process.
                LogcatMonitor.markStopped();
            } catch (IOException ignored) {
                LogcatMonitor.markStopped();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    public static boolean isRunning() {
        return running;
    }

    public static LogLineListener getListener() {
        return listener;
    }

    public static List getPendingLines() {
        return pendingLines;
    }

    // Clears the logcat buffer before starting to read new lines.
    public static void clearAndStart() {
        try {
            new ProcessBuilder(
                    "logcat",
                    "-c"
            ).start();
            // Set before the thread starts, so the reader's isRunning checks route entries to the
            // listener.
            running = true;
            new Thread(new LogcatMonitor.LogReader()).start();
        } catch (IOException ignored) {
        }
    }

    public static void stop() {
        running = false;
        listener = null;
        Process process = activeProcess;
        if (process != null) {
            // Destroying the process closes its output, so readLine returns null and the reader
            // thread exits.
            process.destroy();
        }
    }

    public static void markStopped() {
        running = false;
    }

    public static void attach(LogLineListener newListener) {
        // Unlike clearAndStart, this does not run logcat -c, so lines already in the log buffer
        // are read as well.
        running = true;
        new Thread(new LogReader()).start();
        listener = newListener;
    }
}
