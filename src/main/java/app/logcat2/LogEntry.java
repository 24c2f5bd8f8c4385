/*
 * Parses one logcat threadtime line into time, pid, thread, level, tag and message with one
 * anchored regex, and returns null for lines of any other form. Following lines can be added to
 * the last entry through appendContent; content is the only field that changes. toString joins the
 * parts back into one line. ignoredLines is a shared set of exact lines, filled when the class
 * loads.
 */
package app.logcat2;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One line of `logcat -v threadtime`: "MM-DD HH:MM:SS.mmm  PID  TID L TAG: message". Lines that
 * continue a multi-line entry are appended to its content.
 */
public class LogEntry {
    /** Lines the monitor skips before parsing, such as logcat's own buffer headers. */
    public static final Set<String> ignoredLines = new HashSet<>();

    /**
     * Groups: 1 date and time, 2 pid, 3 tid, 4 a single level letter, 5 the tag taken lazily with
     * trailing spaces dropped, 6 the rest after the first ": ". A line ending in "I Foo : hi"
     * gives level "I", tag "Foo" and message "hi".
     */
    private static final Pattern THREADTIME = Pattern.compile(
            "^(\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d+)\\s+(\\d+)\\s+(\\d+)\\s+([VDIWEFA])\\s+(.*?)\\s*: (.*)$");

    static {
        ignoredLines.add("--------- beginning of main");
        ignoredLines.add("--------- beginning of system");
        ignoredLines.add("--------- beginning of crash");
    }

    private final String time;
    private final String pid;
    private final String thread;
    private final String level;
    private final String tag;
    private String content;

    public LogEntry(String time, String pid, String thread, String level, String tag, String content) {
        this.time = time;
        this.pid = pid;
        this.thread = thread;
        this.level = level;
        this.tag = tag;
        this.content = content;
    }

    /** The entry of a threadtime line, or null when the line has another form. */
    public static LogEntry parse(String line) {
        Matcher m = THREADTIME.matcher(line);
        // matches needs the whole line to fit, so continuation lines and buffer headers give null.
        if (!m.matches()) {
            return null;
        }
        return new LogEntry(m.group(1), m.group(2), m.group(3), m.group(4), m.group(5), m.group(6));
    }

    public String getPid() {
        return pid;
    }

    public String getThread() {
        return thread;
    }

    public String getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public void appendContent(String more) {
        // Continuation lines are joined with a newline, so content becomes e.g. "first\nsecond".
        content = content + "\n" + more;
    }

    @Override
    public String toString() {
        // Gives e.g. "<time> 12-34 I/Foo: hi", with pid and thread joined by a dash.
        return time + " " + pid + "-" + thread + " " + level + "/" + tag + ": " + content;
    }
}
