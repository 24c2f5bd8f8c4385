/*
 * Turns a count of seconds into a zero-padded clock string, dropping the hour part when it is
 * zero.
 */
package video;

public class TimeFormatter {

    /**
     * 把一个以秒为单位的时间转换为 时:分:秒 的格式，时为 0 时只保留 分:秒
     * 例如: 4233 --> 01:10:33
     *
     * @param duration 总共的秒数
     * @return 格式化后的时间字符串
     */
    public static String formatDuration(long duration) {
        String formatTime = "";
        // 时
        long hours = duration / (60 * 60);
        // 剩下的秒数
        duration = duration % (60 * 60);
        // 分
        long min = duration / 60;
        // 秒
        long seconds = duration % 60;
        if (hours < 10) {
            formatTime += "0" + hours;
        } else {
            // Hours are not capped, so 360000 seconds gives "100:00:00".
            formatTime += "" + hours;
        }
        if (min < 10) {
            formatTime += ":0" + min;
        } else {
            formatTime += ":" + min;
        }
        if (seconds < 10) {
            formatTime += ":0" + seconds;
        } else {
            formatTime += ":" + seconds;
        }
        if (hours == 0) {
            // Removes the leading "00:", e.g. 75 seconds gives "00:01:15" and then "01:15".
            formatTime = formatTime.replaceFirst("[0]{1,}:", "");
        }
        return formatTime;
    }
}
