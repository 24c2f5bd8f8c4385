/*
 * Every entry point funnels into uploadCheckedWithTypeAndListener. It checks the network, the path
 * and the type code, maps the code to a FileType and hands the file to UploadManager. Every
 * outcome, the early rejections included, is posted to the main looper through post. At delivery
 * time post picks the call's own listener, or else the shared static one. setFile and
 * upload(listener) split one call in two through the pending fields, so a second setFile before
 * upload replaces the first.
 */
package com.hn.library.control;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hn.library.base.AppContextHolder;

import java.util.Collections;

import app.upload.FileType;
import app.upload.UploadError;
import app.upload.UploadResult;
import app.util.DensityUtils;
import uploader.PushOptions;
import uploader.UploadManager;

/**
 * Uploads a local file (type 1 image, 2 video, 3 voice, 6 log) to storage through UploadManager, as
 * MediaUploader does for chat media, and reports the file's public address. The "checked" calls
 * check the network and the path first. A call without its own listener reports to the shared
 * one (setListener), read when each result arrives; results come on the main looper, with the
 * type as the last argument of uploadSuccess.
 */
public class FileUploadUtil {
    /**
     * Used by calls that pass no listener; being static, it stays set until clearListener or the
     * next setListener.
     */
    private static UploadListener listener;
    /**
     * Set by setFile and read by upload(listener); nothing clears them, so a repeated upload sends
     * the same file again.
     */
    private static String pendingPath;
    private static int pendingType;

    public interface UploadListener {
        void uploadError(int code, String msg);

        void uploadSuccess(String fileSrcUrl, Object tag, int type);

        void uploadProgress(int progress);
    }

    public static void setListener(UploadListener uploadListener) {
        listener = uploadListener;
    }

    /**
     * Also drops reports still queued for calls without their own listener, since post checks the
     * target again when it runs.
     */
    public static void clearListener() {
        listener = null;
    }

    /** Remembers a file for a later upload(listener). */
    public static void setFile(String path, int type) {
        pendingPath = path;
        pendingType = type;
    }

    /** Uploads the file given to setFile, reporting to this listener. */
    public static void upload(UploadListener uploadListener) {
        // If setFile was never called, the null path is rejected by the empty-path check.
        uploadCheckedWithTypeAndListener(pendingPath, pendingType, null, uploadListener);
    }

    public static void uploadChecked(String path, int type) {
        // Reports only to the shared listener.
        uploadCheckedWithTypeAndListener(path, type, null, null);
    }

    public static void uploadCheckedWithListener(String path, int type, UploadListener uploadListener) {
        uploadCheckedWithTypeAndListener(path, type, null, uploadListener);
    }

    /**
     * fileType names what the file is for (e.g. "avatar", "room") and goes with it as its tag;
     * a null listener means the shared one.
     */
    public static void uploadCheckedWithTypeAndListener(String path, int type, String fileType, UploadListener uploadListener) {
        // The network check comes first, so with no connection even an empty path reports the
        // network error.
        if (!DensityUtils.isNetworkAvailable(AppContextHolder.getContext())) {
            post(uploadListener, () -> target(uploadListener).uploadError(1, "连接失败，请检查网络是否正常"));
            return;
        }
        if (TextUtils.isEmpty(path)) {
            post(uploadListener, () -> target(uploadListener).uploadError(1, "上传失败，地址错误"));
            return;
        }
        // Any code other than 1, 2, 3 or 6 is rejected below; for example, 6 maps to FileType.LOG.
        FileType kind = type == 1 ? FileType.IMAGE : type == 2 ? FileType.VIDEO : type == 3 ? FileType.VOICE : type == 6 ? FileType.LOG : null;
        if (kind == null) {
            post(uploadListener, () -> target(uploadListener).uploadError(1, "上传类型不支持"));
            return;
        }
        UploadManager.INSTANCE.upload(path, kind, new PushOptions() {
            @Override
            public void onError(UploadError error) {
                post(uploadListener, () -> target(uploadListener).uploadError(1, error.getMessage()));
            }

            @Override
            public void onSuccess(UploadResult result) {
                // fileType comes back as the tag, so the listener can tell an "avatar" upload from
                // a "room" one; it is null for the entry points that pass none.
                post(uploadListener, () -> target(uploadListener).uploadSuccess(result.getPublicUrl(), fileType, type));
            }

            @Override
            public void onProgress(int percent) {
                // Each progress step is a separate post to the main looper.
                post(uploadListener, () -> target(uploadListener).uploadProgress(percent));
            }
        }, fileType, null, Collections.emptyMap());
    }

    private static UploadListener target(UploadListener own) {
        // A call's own listener wins; otherwise the shared one as it stands at the moment of
        // asking.
        return own != null ? own : listener;
    }

    /** Runs the report on the main looper when there is someone to tell at that time. */
    private static void post(UploadListener own, Runnable report) {
        // A new Handler is made for each report; the lambda calls target(own) again, so the report
        // goes to whoever is the listener when it runs and is dropped when there is none.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target(own) != null) report.run();
        });
    }
}
