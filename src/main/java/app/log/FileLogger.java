/*
 * Collects log lines from any thread into an in-memory deque and writes them from one background
 * thread into a dated file under the app's external files directory. Each line is encrypted before
 * it is written. `log` stamps each line with a time string cached per second and enqueues it.
 * `writeThread` drains the deque through `writeLogToFile`, which reopens the file once
 * `nextRotateTime` passes and batches flushes by size and age. `init` starts a separate thread
 * that prunes old daily files, opens today's file and starts the writer. If that fails, it reposts
 * itself on the main looper with growing delays.
 */
package app.log;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.hn.library.utils.AESCBCUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;

import app.util.AppUtils;
import app.util.Logger;

public class FileLogger {

    // Deletes the daily log files dated 7 to 16 days back.
    public static void deleteOldLogs(long timestamp) {
        // `logDir` is computed here as well because init calls this before `openLogFile` has set
        // it.
        logDir = AppUtils.getAppContext().getExternalFilesDir(null) + "/tianTongLogs";
        long oneWeekMillis = 7L * 24L * 60L * 60L * 1000L;
        long keepAfter = timestamp - oneWeekMillis;
        long keepUntil = timestamp - 17L * 24L * 60L * 60L * 1000L;
        // Trace: `keepAfter` starts at timestamp-7d and steps back a day per pass until it reaches
        // timestamp-17d, so exactly ten daily names are tried and older files are left alone.
        while (keepAfter > keepUntil) {
            // `formatDayStamp` also overwrites `currentTimestamp`, `nextTimestampTime` and
            // `nextRotateTime` on every pass, so `openLogFile` must run after this method to set
            // them for the live file.
            String fileName = buildLogFileName(formatDayStamp(keepAfter));
            String filePath = logDir + "/" + fileName;
            try {
                File f = new File(filePath);
                if (f.exists()) {
                    f.delete();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            timestamp = keepAfter;
            keepAfter = timestamp - 86400000L;
        }

    }

    /**
     * Retry delays in minutes, indexed by `retryCount`; after the sixth failure the index wraps
     * back to the first entry.
     */
    public static final int[] retryIntervals = { 1, 2, 4, 8, 16, 29 };

    public static volatile Context appContext;
    public static FileWriter logWriter;
    /**
     * Shared between every producer thread and the single writer thread.
     */
    public static LogDeque<String> logQueue = new LogDeque<String>(15000);
    /**
     * Set by `formatDayStamp` to the open time, truncated to the second, plus one day;
     * `writeLogToFile` reopens the file once the clock passes it.
     */
    public static long nextRotateTime;
    public static final SimpleDateFormat timestampFormat = new SimpleDateFormat(
            "yy-MM-dd HH:mm:ss");
    /**
     * Cached "yy-MM-dd HH:mm:ss" string used to prefix entries, refreshed by `updateTimestamp` and
     * `formatDayStamp`.
     */
    public static String currentTimestamp = "";
    public static long nextTimestampTime;
    public static String logFilePath = "";
    public static String logDir = "";
    /**
     * Guards writes and flushes on `logWriter`; every holder uses `tryLock`, so no caller ever
     * blocks waiting for it.
     */
    public static final ReentrantLock writeLock = new ReentrantLock();
    /**
     * Zero until the first failed write with no writer; later reopen attempts are then spaced at
     * least 60 seconds apart.
     */
    public static long lastOpenAttemptTime = 0L;
    public static synchronized void updateTimestamp(long now) {
        // Advances the deadline by only one second per call, so after a gap the string is
        // reformatted on each following call until the deadline catches up, e.g. deadline T with
        // now T+5000 leaves the deadline at T+1000.
        if (now > nextTimestampTime) {
            synchronized (timestampLock) {
                currentTimestamp = timestampFormat.format(now);
                nextTimestampTime += 1000L;
            }
        }
    }

    public static boolean running = true;
    public static Object timestampLock = new Object();
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String processName = "";

    public static AtomicInteger retryCount = new AtomicInteger(0);

    /**
     * Characters written since the last flush; `flushWriter` compares it with 8192.
     */
    public static int bytesWritten = 0;

    public static long lastFlushTime = 0L;

    public static void init(Context c) {
        // Runs the task on the caller's thread; the task itself moves all file work onto a new
        // thread.
        appContext = c;
        initRetryTask.run();
    }

    public static Runnable initRetryTask = new Runnable() {
        @Override
        public void run() {
            Context context = getContext();
            if (context == null) {
                return;
            }

            new Thread("LVBLogInitThread") {
                @Override
                public void run() {
                    try {
                        try {
                            processName = getContext().getPackageName();
                        } catch (Exception e) {
                            processName = "unknown";
                        }

                        try {
                            deleteOldLogs(System.currentTimeMillis());

                            openLogFile(System.currentTimeMillis());

                            if (!writeThread.isAlive()) {
                                writeThread.setName("logWriteThread");
                                writeThread.start();
                            }
                            // On success, any retry still queued on the main handler is cancelled.
                            getHandler().removeCallbacks(initRetryTask);
                        } catch (Exception e) {
                            // The delay uses the current index before it is advanced, e.g. the
                            // first failure retries after 1 minute, the sixth after 29, the
                            // seventh after 1 again.
                            int count = getRetryCount().get();
                            System.out.println("ILVBLog init post retry "
                                    + count + " times, interval "
                                    + getRetryIntervals()[count]);

                            getHandler().removeCallbacks(initRetryTask);
                            getHandler().postDelayed(initRetryTask,
                                    getRetryIntervals()[count] * 60 * 1000);

                            int next = count + 1;
                            if (next >= getRetryIntervals().length) {
                                next = 0;
                            }
                            getRetryCount().set(next);
                        }
                    } catch (Error e) {
                    }
                }
            }.start();
        }
    };

    public static Thread writeThread = new Thread() {
        public void run() {
            while (isRunning())
                try {
                    // The 200 ms timeout lets the loop notice idle periods; while entries keep
                    // arriving they are written back to back without a forced flush.
                    String entry = logQueue.poll(200L,
                            TimeUnit.MILLISECONDS);
                    if (entry != null) {
                        writeEntry(entry);
                        continue;
                    }
                    // Queue empty: force a flush so buffered lines reach the file, skipping it if
                    // another thread holds the lock.
                    if (writeLock.tryLock()) {
                        try {
                            flushPending(true);
                        } finally {
                            writeLock.unlock();
                        }
                    }
                } catch (InterruptedException ie) {
                    // Restores the interrupt flag and leaves the loop; the forced flush below
                    // still runs.
                    Thread.currentThread().interrupt();
                    break;
                } catch (Exception e) {
                    System.out.println("write log file error: " + e.toString());
                } catch (AssertionError e) {
                    System.out.println("--------------");
                }

            if (writeLock.tryLock()) {
                try {
                    flushPending(true);
                } finally {
                    writeLock.unlock();
                }
            }
        }
    };

    public static boolean isRunning() {
        return running;
    }

    public static void writeEntry(String entry) {
        writeLogToFile(entry);
    }

    public static void flushPending(boolean force) {
        flushWriter(force);
    }

    public static Context getContext() {
        return appContext;
    }

    public static Handler getHandler() {
        return mainHandler;
    }

    public static AtomicInteger getRetryCount() {
        return retryCount;
    }

    public static int[] getRetryIntervals() {
        return retryIntervals;
    }

    public static boolean enqueue(String entry) {
        try {
            // Any exception from the deque makes this return false.
            logQueue.add(entry);
            // Starts the writer lazily, so logging before init still gets drained.
            if ((writeThread != null) && (!writeThread.isAlive())) {
                writeThread.setName("logWriteThread");
                writeThread.start();
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean enqueueFirst(String entry) {
        try {
            // Puts the entry at the head so `writeLogToFile` can retry it next when the lock was
            // busy.
            logQueue.addFirst(entry);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    public static void advanceToNextDay(Calendar cal) {
        cal.add(Calendar.DAY_OF_MONTH, 1);
        nextRotateTime = cal.getTimeInMillis();
    }

    public static void truncateToSecond(Calendar cal) {
        // Field 14 is `Calendar.MILLISECOND`; e.g. 10:15:30.500 becomes 10:15:30.000 and the next
        // timestamp refresh is due at 10:15:31.000.
        cal.set(14, 0);
        nextTimestampTime = cal.getTimeInMillis() + 1000L;
    }

    public static String formatDayStamp(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");

        currentTimestamp = new SimpleDateFormat("yy-MM-dd HH:mm:ss").format(timestamp);

        String dayStamp = dayFormat.format(calendar.getTime());
        truncateToSecond(calendar);
        // Adds one calendar day to the truncated time, so a file opened at 10:15:30 rotates after
        // 10:15:30 the next day rather than at midnight.
        advanceToNextDay(calendar);
        return dayStamp;
    }

    public static String buildLogFileName(String dayStamp) {
        return "tianTongLog_" + dayStamp + ".log";
    }

    public static synchronized void openLogFile(long timestamp)
            throws IOException {
        logDir = AppUtils.getAppContext().getExternalFilesDir(null) + "/tianTongLogs";
        File dirFile = new File(logDir);

        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Recomputes the day stamp from the given time and resets the timestamp and rotation
        // deadlines as a side effect.
        String fileName = buildLogFileName(formatDayStamp(timestamp));
        logFilePath = logDir + "/" + fileName;

        try {
            File newFile = new File(logFilePath);
            if (!newFile.exists()) {
                boolean created = newFile.createNewFile();
                // The status line goes into the file of the old writer, unencrypted, before the
                // switch; on the first open there is no writer, so nothing is written.
                if (logWriter != null) {
                    logWriter.write(currentTimestamp + "||D|" + Build.MODEL
                            + " " + Build.VERSION.RELEASE
                            + " create newLogFile " + newFile.getName()
                            + " " + created + "\n");

                    logWriter.flush();
                    bytesWritten = 0;
                    lastFlushTime = System.currentTimeMillis();
                }
            } else {
                if (logWriter != null) {
                    logWriter.write(currentTimestamp + "||E|" + Build.MODEL
                            + " " + Build.VERSION.RELEASE
                            + "|newLogFile " + newFile.getName()
                            + " is existed.\n");
                    logWriter.flush();
                    bytesWritten = 0;
                    lastFlushTime = System.currentTimeMillis();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        // The old writer is flushed and closed before the new append-mode writer replaces it, so
        // only one file handle stays open.
        if (logWriter != null) {
            try {
                logWriter.flush();
            } catch (IOException e) {
            }
            try {
                logWriter.close();
            } catch (IOException e) {
            }
        }
        bytesWritten = 0;
        lastFlushTime = System.currentTimeMillis();
        logWriter = new FileWriter(new File(logFilePath), true);
    }

    public static void writeLogToFile(String msg) {
        try {
            // "mounted" is the value of `Environment.MEDIA_MOUNTED`; otherwise the entry is
            // dropped.
            if (!"mounted".equals(Environment.getExternalStorageState())) {
                System.out.println("writeLogToFile not ready");
                return;
            }

            if (logWriter == null) {
                System.out.println("can not write SxbLog.");

                // With no writer the entry is dropped; the first such call only records the time,
                // and later ones reopen at most once a minute.
                long now = System.currentTimeMillis();
                if (lastOpenAttemptTime == 0L) {
                    lastOpenAttemptTime = now;
                } else {
                    if (now - lastOpenAttemptTime > 60000L) {
                        try {
                            openLogFile(System.currentTimeMillis());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        lastOpenAttemptTime = now;
                    }
                }
                return;
            }

            long now = System.currentTimeMillis();

            // Rotation flushes the old file under the lock when it is free, otherwise it reopens
            // without it.
            if (now > nextRotateTime) {
                if (writeLock.tryLock()) {
                    try {
                        flushWriter(true);
                        openLogFile(now);
                    } finally {
                        writeLock.unlock();
                    }
                } else {
                    openLogFile(now);
                }
            }

            if (writeLock.tryLock()) {
                try {
                    String safeMsg = encryptLine(msg);
                    logWriter.write(safeMsg);
                    // Counts characters of the encrypted line, not encoded bytes.
                    bytesWritten += safeMsg.length();
                    flushWriter(false);
                } finally {
                    writeLock.unlock();
                }
            } else {
                // Lock busy: the raw entry returns to the head of the deque so the writer thread
                // retries it first.
                if (!enqueueFirst(msg)) {
                    System.out.println("insertLogToCacheHead failed!");
                }
            }
        } catch (Throwable th) {
            // On a full disk (ENOSPC) only a trace is printed; any other failure triggers a reopen
            // of the current file.
            if ((th instanceof IOException)
                    && (th.getMessage() != null)
                    && (th.getMessage().contains("ENOSPC"))) {
                th.printStackTrace();
            } else {
                try {
                    openLogFile(System.currentTimeMillis());
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
    }

    public static void log(String tag, String msg, Throwable th) {
        if (appContext == null) {
            init(AppUtils.getAppContext());
        }
        long now = System.currentTimeMillis();
        if (now >= nextTimestampTime) {
            updateTimestamp(now);
        }

        // Every entry is also passed to `Logger.d` before it is queued for the file.
        Logger.d(tag, msg);

        try {
            // Entry shape: "[yy-MM-dd HH:mm:ss]tag:msg" plus newline; `encryptLine` later strips
            // that newline before encrypting.
            String formatted = "[" + currentTimestamp + "]" + tag + ":" + msg + "\n";
            enqueue(formatted);
        } catch (Exception | Error e) {
        }
    }

    // Same as log, without catching errors raised while enqueueing.
    public static void logTagged(String tag, String msg) {
        if (appContext == null) {
            init(AppUtils.getAppContext());
        }
        long now = System.currentTimeMillis();
        if (now >= nextTimestampTime) {
            updateTimestamp(now);
        }
        Logger.d(tag, msg);
        String formatted = "[" + currentTimestamp + "]" + tag + ":" + msg + "\n";
        enqueue(formatted);
    }

    // Flushes the writer now if the write lock is free.
    public static void flushNow() {
        if (writeLock.tryLock()) {
            try {
                flushWriter(true);
            } finally {
                writeLock.unlock();
            }
        }
    }
    public static void flushWriter(boolean force) {
        FileWriter temp = logWriter;
        // With no writer or nothing pending, a forced call still flushes the writer if it exists.
        if (temp == null || bytesWritten <= 0) {
            if (force && temp != null) {
                try {
                    temp.flush();
                } catch (IOException e) {
                }
            }
            return;
        }
        long now = System.currentTimeMillis();
        // Unforced calls flush only at 8192 pending characters or 200 ms since the last flush,
        // e.g. 5000 characters after 150 ms wait, and 9000 characters flush at once.
        if (!force && bytesWritten < 8192 && now - lastFlushTime < 200L) {
            return;
        }
        try {
            logWriter.flush();
            bytesWritten = 0;
            lastFlushTime = now;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Encrypts the entry without its trailing newline, then appends one newline.
    public static String encryptLine(String msg) {
        // A null entry yields an empty string, so nothing is written for it.
        if (msg == null) {
            return "";
        }

        String line = msg;
        if (line.endsWith("\n")) {
            line = line.substring(0, line.length() - 1);
        }

        try {
            String encrypted = AESCBCUtil.encrypt(line);
            // A null or empty result, or any throwable, falls back to the plain line so the entry
            // is still written.
            if (encrypted == null || encrypted.isEmpty()) {
                return line + "\n";
            }
            return encrypted + "\n";
        } catch (Throwable th) {
            return line + "\n";
        }
    }
}
