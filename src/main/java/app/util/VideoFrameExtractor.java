/*
 * Grabs one frame from a video file path with MediaMetadataRetriever and returns null if the
 * source cannot be opened or read. The seconds and quality arguments are not used, and the frame
 * is always taken at time 0. The retriever is released in finally, and errors from release are
 * ignored.
 */
package app.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.io.IOException;
import java.util.HashMap;

public class VideoFrameExtractor {

    public static Bitmap extractVideoFrame(String videoPath, int secoends, int quality) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // On API 14 and above, the overload that takes an empty header map is used.
            if (Build.VERSION.SDK_INT >= 14) {
                retriever.setDataSource(videoPath, new HashMap<String, String>());
            } else {
                retriever.setDataSource(videoPath);
            }
            return retriever.getFrameAtTime(0L);
        } catch (RuntimeException ex) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException ex) {
            }
        }
    }
}
