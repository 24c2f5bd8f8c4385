/*
 * Opens the system's content picker (ACTION_GET_CONTENT) from a headless fragment and hands the
 * picks back as LocalMedia items that point at copies in the cache's capture folder. Each select
 * method wraps the caller's callback in a Result and passes it to start, which adds a PickFragment
 * holding it. The fragment's onCreate launches the picker. Its onActivityResult copies each
 * returned URI on a worker thread through addMedia, then posts Result.deliver to the main thread.
 * Videos also get a duration and a JPEG of one frame as their thumbnail, and the fragment removes
 * itself as soon as the answer arrives.
 */
package app.picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks images and videos for the avatar, cover, feedback, community and chat screens through the
 * system's document picker: each picked item is copied into the app's cache, so the callers get a
 * file path (LocalMedia) they can show and upload. The picker shows its own crop/camera/gif
 * options, so the callers' option flags need no handling here.
 */
public final class MediaPicker {

    /**
     * Holds no per-call state: each call carries its own Result into its own fragment.
     */
    private static final MediaPicker INSTANCE = new MediaPicker();
    private static final String TAG = "app.picker.MediaPicker";

    private MediaPicker() {
    }

    public static MediaPicker getInstance() {
        return INSTANCE;
    }

    /** One image. */
    public void selectImage(Activity activity, boolean crop, boolean compress, boolean camera, boolean gif,
                            OnMediaResultCallback callback) {
        // A Result with only the single callback: deliver hands it the first copied item, or calls
        // onCancel when none was copied.
        start(activity, "image/*", false, new Result(callback, null));
    }

    /** One video, with its duration. */
    public void selectVideo(Activity activity, boolean camera, OnMediaResultCallback callback) {
        start(activity, "video/*", false, new Result(callback, null));
    }

    /** Up to max images; the already chosen ones (selected) stay with the caller. */
    public void selectImages(Activity activity, int max, boolean crop, boolean compress, boolean camera, boolean gif,
                             ArrayList<LocalMedia> selected, PluginResult callback) {
        // Only the list callback is set, so deliver trims the picks to max and passes them on as a
        // list.
        Result result = new Result(null, callback);
        result.max = max;
        // Multiple selection is asked for only when more than one item may be picked; with max 1
        // the picker allows one item and the list callback gets a one-item list.
        start(activity, "image/*", max > 1, result);
    }

    /** A new file in the app's cache for the camera to write a photo (or video) into. */
    public static String createCaptureFile(boolean video, Context context) {
        File dir = new File(context.getCacheDir(), "capture");
        // The file itself is not created here, only its path is returned; addMedia creates it when
        // it opens a FileOutputStream on that path.
        dir.mkdirs();
        // The name is the prefix, the millisecond clock and the extension, such as VID_ followed
        // by the clock value and .mp4 for a video.
        return new File(dir, (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg")).getAbsolutePath();
    }

    private void start(Activity activity, String type, boolean multiple, Result result) {
        // With a plain Activity, or one already finishing, nothing is added and the callback is
        // never called.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PickFragment fragment = new PickFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putBoolean("multiple", multiple);
        fragment.setArguments(args);
        fragment.result = result;
        // Kept with its result when the screen is re-made (a rotation) while the picker is open.
        fragment.setRetainInstance(true);
        // commitNow runs the add at once instead of queueing it, so onCreate can launch the picker
        // during this call. Allowing state loss lets the add go through after the host has saved
        // its state. Every pick uses the same tag.
        manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /**
     * Holds the one callback a call supplied (the other is null) and the cap on the list size;
     * deliver chooses its path by which callback is set.
     */
    static final class Result {
        final OnMediaResultCallback single;
        final PluginResult list;
        int max = 1;

        Result(OnMediaResultCallback single, PluginResult list) {
            this.single = single;
            this.list = list;
        }

        /**
         * Runs on the main thread, posted from onActivityResult. An empty list means the picker
         * was cancelled or no item could be copied.
         */
        void deliver(ArrayList<LocalMedia> media) {
            if (media.isEmpty()) {
                if (single != null) {
                    single.onCancel();
                } else {
                    list.onCancel();
                }
            } else if (single != null) {
                // Only the first item goes to a single callback, even if more came back.
                single.onResult(media.get(0));
            } else {
                // Trims to max, keeping at least one item: max 3 with five picks gives the first
                // three, and max 0 is treated as 1. The new list keeps the caller's copy apart
                // from media.
                list.onResult(new ArrayList<>(media.subList(0, Math.min(media.size(), Math.max(max, 1)))));
            }
        }
    }

    /** Starts the picker and turns its answer into cached files. */
    public static final class PickFragment extends Fragment {
        /**
         * Set by start before the fragment is added; it is null when the fragment was re-created
         * without going through start.
         */
        Result result;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (result == null) {
                // Re-made after a process death: the caller's callback is gone.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // CATEGORY_OPENABLE limits the picks to URIs that can be opened as streams, which
            // addMedia needs in order to copy them.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType(getArguments().getString("type"))
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getArguments().getBoolean("multiple"));
            // Started from the fragment, so the answer comes back to this fragment's
            // onActivityResult.
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The application context outlives this fragment, which is removed below while the
            // copy may still be running.
            Context context = requireContext().getApplicationContext();
            // The picks are copied off the main thread (a video can be large); the caller hears on it.
            new Thread(() -> {
                ArrayList<LocalMedia> media = new ArrayList<>();
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // ClipData carries the picks when several were allowed; a single pick may
                    // arrive only through getData, so both are checked.
                    ClipData clip = data.getClipData();
                    if (clip != null) {
                        for (int i = 0; i < clip.getItemCount(); i++) {
                            addMedia(context, media, clip.getItemAt(i).getUri());
                        }
                    } else if (data.getData() != null) {
                        addMedia(context, media, data.getData());
                    }
                }
                // The result field is read when the thread runs. deliver is posted to the main
                // looper so the callbacks can touch views.
                if (result != null) {
                    new Handler(Looper.getMainLooper()).post(() -> result.deliver(media));
                }
            }).start();
            // The fragment is removed right away on the main thread, without waiting for the copy;
            // the worker uses only its captured context and the result.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        /**
         * Copies one URI into a new capture file and appends a LocalMedia for it. An item whose
         * stream cannot be opened, or whose copy throws, is left out of media.
         */
        private void addMedia(Context context, ArrayList<LocalMedia> media, Uri uri) {
            String mime = context.getContentResolver().getType(uri);
            // An unknown MIME type (null) is treated as an image, so the copy gets the IMG_ name
            // and no video metadata.
            boolean video = mime != null && mime.startsWith("video");
            File file = new File(createCaptureFile(video, context));
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return;
                }
                byte[] buffer = new byte[8192];
                // Copies in 8 KB blocks until read reports no more bytes.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                return;
            }
            LocalMedia item = new LocalMedia();
            item.setPath(file.getAbsolutePath());
            item.setRealPath(file.getAbsolutePath());
            // The size is that of the copy on disk.
            item.setSize(file.length());
            if (video) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(file.getAbsolutePath());
                    String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // The duration comes back as text in milliseconds; a missing value becomes 0.
                    item.setDuration(duration == null ? 0 : Long.parseLong(duration));
                    android.graphics.Bitmap frame = retriever.getFrameAtTime();
                    if (frame != null) {
                        File cover = new File(createCaptureFile(false, context));
                        try (OutputStream out = new FileOutputStream(cover)) {
                            // The frame is saved as a JPEG at quality 90 in a second capture file;
                            // if that write fails, the item is still added but has no thumbnail.
                            frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
                            item.setVideoThumbnailPath(cover.getAbsolutePath());
                        } catch (java.io.IOException ignored) {
                        }
                    }
                } catch (RuntimeException e) {
                    // If the retriever cannot read the file, or the duration is not a number, the
                    // item gets duration 0 and is still added.
                    item.setDuration(0L);
                } finally {
                    try {
                        // release is wrapped so that a failure there does not stop the item from
                        // being added.
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
            media.add(item);
        }
    }
}
