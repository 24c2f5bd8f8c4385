/*
 * Lists .mp4 videos from the device's external media store. findVideos reads path, name and
 * duration for each row and drops any file that is unreadable, empty, not named .mp4, or of
 * unknown length. It returns the rest as HnMediaFileInfo objects. When the store reports a zero
 * duration, shouldSkip opens the file to check its real length.
 */
package video;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.seldarel.bean.HnMediaFileInfo;

import java.io.File;
import java.util.ArrayList;

public class VideoScanner {

    public final ContentResolver contentResolver;

    public VideoScanner(Context context) {
        // Keeps the application's resolver rather than the passed context.
        contentResolver = context.getApplicationContext().getContentResolver();
    }

    public static VideoScanner instance;

    public static VideoScanner getInstance(Context context) {
        // Created on the first call; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new VideoScanner(context);
        }
        return instance;
    }

    public ArrayList<HnMediaFileInfo> findVideos() {
        ArrayList<HnMediaFileInfo> videos = new ArrayList<>();
        String[] videoprojection = new String[] {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
        };
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                videoprojection, null, null, null);
        if (cursor == null) {
            return videos;
        }
        if (cursor.moveToFirst()) {
            do {
                HnMediaFileInfo info = new HnMediaFileInfo();
                info.setFilePath(cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));

                File file = new File(info.getFilePath());
                boolean canRead = file.canRead();
                long length = file.length();
                // Rows whose file cannot be read or has zero length are dropped before any other
                // column is read.
                if (canRead && length != 0) {
                    info.setFileName(cursor
                            .getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                    long duration = cursor
                            .getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    // Negative durations are clamped to 0, which sends the file through the
                    // metadata check in shouldSkip.
                    info.setDuration(duration >= 0 ? duration : 0);
                    // The suffix match is case-sensitive, so a name ending in ".MP4" is dropped;
                    // inside the do-while, continue still advances the cursor through the while
                    // test.
                    if (info.getFileName() == null || !info.getFileName().endsWith(".mp4"))
                        continue;
                    if (shouldSkip(info)) {
                        continue;
                    }
                    videos.add(info);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return videos;
    }

    public final boolean shouldSkip(HnMediaFileInfo mediaFileInfo) {
        boolean shouldSkip = false;
        // 当数据库中获取视频时长出现0值时，使用MediaMetadataRetriever来获取视频时长
        if (0 == mediaFileInfo.getDuration()) {
            // A file the retriever cannot open, one with no duration metadata, or one whose
            // metadata says 0 is skipped; the duration read here is used only for this decision.
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            try {
                metadataRetriever.setDataSource(mediaFileInfo.getFilePath());
            } catch (Exception e) {
                releaseRetriever(metadataRetriever);
                return true;
            }
            String timeStr = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            releaseRetriever(metadataRetriever);
            if (TextUtils.isEmpty(timeStr)) {
                shouldSkip = true;
            } else {
                long duration = Long.valueOf(timeStr);
                if (duration == 0) {
                    shouldSkip = true;
                }
            }
        }
        return shouldSkip;
    }

    /**
     * Exceptions from release are swallowed so that cleanup cannot stop the scan.
     */
    private static void releaseRetriever(MediaMetadataRetriever metadataRetriever) {
        try {
            metadataRetriever.release();
        } catch (Exception ignored) {
        }
    }

}
