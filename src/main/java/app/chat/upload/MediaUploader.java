/*
 * Uploads a local chat media file and reports the outcome to one static UploadCallback shared by
 * all callers. upload checks the network and the path, then uploadFile maps the numeric media type
 * to a FileType. It hands the file to UploadManager together with a per-upload UploadCallback2
 * that carries the message and the type. UploadCallback2 reposts each error, success and progress
 * event onto the main looper and reads the listener only at delivery time. A listener swapped or
 * cleared mid-upload therefore receives or skips the later events.
 */
package app.chat.upload;

import android.os.Looper;
import android.text.TextUtils;

import com.calnotix.chatui.enity.MessageInfo;

import app.util.DensityUtils;
import com.hn.library.base.AppContextHolder;
import app.upload.FileType;
import app.upload.UploadError;
import app.upload.UploadResult;
import uploader.PushOptions;
import uploader.UploadManager;

import java.util.Collections;

/**
 * Chat媒体（图片、视频、语音）上传统一入口
 */
public class MediaUploader {

    /**
     * Single process-wide receiver for every upload. Setting it replaces the previous receiver,
     * and null silences all reports.
     */
    public static UploadCallback uploadListener;

    public static UploadCallback getUploadListener() {
        return uploadListener;
    }

    public static void setUploadListener(UploadCallback uploadListener) {
        MediaUploader.uploadListener = uploadListener;
    }

    /**
     * 执行上传
     *
     * @param path         本地媒体路径
     * @param mediaType    媒体类型：1=图片，2=视频，3=语音
     * @param messageInfo  关联消息
     */
    public static void upload(String path, int mediaType, MessageInfo messageInfo) {
        // Fails fast with code 1 when offline. These early errors are delivered synchronously on
        // the caller's thread, unlike the posted callbacks from UploadCallback2.
        boolean isConnected = DensityUtils.isNetworkAvailable(AppContextHolder.getContext());
        if (!isConnected) {
            if (uploadListener != null) {
                uploadListener.uploadError(1, "连接失败，请检查网络是否正常", messageInfo);
            }
            return;
        }
        if (TextUtils.isEmpty(path)) {
            if (uploadListener != null) {
                uploadListener.uploadError(1, "上传失败，地址错误", messageInfo);
            }
            return;
        }
        uploadFile(path, mediaType, messageInfo);
    }

    /**
     * Maps 1 to IMAGE, 2 to VIDEO and 3 to VOICE. Any other value, e.g. 0 or 4, yields null, which
     * uploadFile reports as unsupported.
     */
    public static FileType mediaTypeOf(int type) {
        if (type == 1) return FileType.IMAGE;
        if (type == 2) return FileType.VIDEO;
        if (type == 3) return FileType.VOICE;
        return null;
    }

    /**
     * Skips the network and empty-path checks done in upload, so callers coming straight here must
     * ensure those themselves.
     */
    public static void uploadFile(String path, int mediaType, MessageInfo messageInfo) {
        FileType fileType = mediaTypeOf(mediaType);
        if (fileType == null) {
            if (uploadListener != null) uploadListener.uploadError(1, "上传类型不支持", messageInfo);
            return;
        }
        // Each upload gets its own UploadCallback2, so the right MessageInfo and media type reach
        // the listener even when uploads overlap.
        UploadManager.INSTANCE.upload(path, fileType, new UploadCallback2(messageInfo, mediaType), null, null, Collections.emptyMap());
    }

    private static class UploadCallback2 implements PushOptions {
        private final MessageInfo messageInfo;
        private final int mediaType;

        UploadCallback2(MessageInfo messageInfo, int mediaType) {
            this.messageInfo = messageInfo;
            this.mediaType = mediaType;
        }

        @Override
        public void onError(UploadError error) {
            android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getUploadListener() != null) {
                        getUploadListener().uploadError(1, error.getMessage(), messageInfo);
                    }
                }
            });
        }

        @Override
        public void onSuccess(UploadResult data) {
            android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getUploadListener() != null) {
                        // Only the public URL of the result is forwarded, together with the
                        // original message and media type.
                        getUploadListener().uploadSuccess(data.getPublicUrl(), messageInfo, mediaType);
                    }
                }
            });
        }

        @Override
        public void onProgress(int percent) {
            android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getUploadListener() != null) {
                        getUploadListener().uploadProgress(percent);
                    }
                }
            });
        }
    }

    public interface UploadCallback {
        void uploadSuccess(String url, MessageInfo messageInfo, int mediaType);
        void uploadError(int code, String message, MessageInfo messageInfo);
        void uploadProgress(int progress);
    }
}
