/*
 * Routes every logging call through write, which checks the enabled switch, adds the stack trace
 * of any throwable, and hands the text to android.util.Log at the chosen priority. The many public
 * names only fix the priority (debug, info, warn or error) and choose between the default tag
 * "HnLive" and the caller's tag. The page methods add a fixed prefix to the page name. The switch
 * is a plain static field without locking, read again on every call.
 */
package app.util;

import android.util.Log;

/**
 * The app's log: messages with or without a tag, page-view traces (the page's class name), all
 * written to the Android log while enabled.
 */
public class Logger {
    private static final String TAG = "HnLive";

    /** While false, nothing is written. */
    public static boolean enabled = true;
    public static boolean isDebugEnabled = false;
    public static boolean verbose = false;

    private static void write(int priority, String tag, String msg, Throwable tr) {
        if (!enabled) {
            return;
        }
        // A null message prints as "null" and a null tag falls back to TAG, so Log.println never
        // receives null, which it rejects.
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            // The trace follows the message on new lines within one log entry.
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null ? TAG : tag, text);
    }

    public static void log(String msg) {
        write(Log.DEBUG, TAG, msg, null);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void d(String msg) {
        write(Log.DEBUG, TAG, msg, null);
    }

    public static void i(String msg) {
        write(Log.INFO, TAG, msg, null);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void info(String msg) {
        write(Log.INFO, TAG, msg, null);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void warn(String tag, String msg, Throwable tr) {
        write(Log.WARN, tag, msg, tr);
    }

    public static void error(String msg) {
        write(Log.ERROR, TAG, msg, null);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    /** A message that also matters in release builds (downloads, uploads). */
    public static void f(String tag, String msg) {
        // Written at INFO exactly like info(tag, msg), under the same enabled switch.
        write(Log.INFO, tag, msg, null);
    }

    public static void release(String msg) {
        write(Log.INFO, TAG, msg, null);
    }

    public static void print(String msg) {
        write(Log.DEBUG, TAG, msg, null);
    }

    public static void printTag(String tag) {
        // The tag also serves as the message, so the entry shows only the tag's text.
        write(Log.DEBUG, tag, tag, null);
    }

    public static void printWithTag(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void logTag(String tag) {
        write(Log.DEBUG, tag, tag, null);
    }

    public static void json(String json) {
        // The JSON is written as it is, in one entry, without reformatting.
        write(Log.DEBUG, TAG, json, null);
    }

    public static void logPage(String page) {
        // Writes e.g. "page start MainActivity" at INFO under the default tag.
        write(Log.INFO, TAG, "page start " + page, null);
    }

    public static void logPageView(String page) {
        write(Log.INFO, TAG, "page view " + page, null);
    }

    public static void logPause(String page) {
        write(Log.INFO, TAG, "page pause " + page, null);
    }

    public static void onPageEnd(String page) {
        write(Log.INFO, TAG, "page end " + page, null);
    }

    public static void pageEnd(String page) {
        // Same output as onPageEnd.
        onPageEnd(page);
    }

    public static void clearLogs(String page) {
        // Only writes a log line; nothing is deleted.
        write(Log.INFO, TAG, "page cleared " + page, null);
    }
}
