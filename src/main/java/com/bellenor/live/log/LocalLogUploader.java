/*
 * Collects the app's per-day log files for the last few days, copies them into a snapshot folder
 * under the cache directory, uploads the copies in one batch, and then posts the returned file
 * URLs with a log id to the backend. uploadLogs drives the steps in order: network check, file
 * lookup, buffer flush, snapshot, batch upload, report. A failing step ends the run and passes a
 * message to the optional callback. The snapshots are deleted as soon as the batch upload replies,
 * whether it succeeded or not, and the source logs are only read.
 */
package com.bellenor.live.log;

import com.hn.library.base.AppContextHolder;

import app.log.FileLogger;

import com.hn.library.config.NetConstant;
import com.hn.library.control.BatchUploader;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;

import kotlin.ranges.RangesKt;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import app.util.AppUtils;
import app.util.Logger;
import util.NetworkUtils;

import kotlin.io.FilesKt;

/**
 * 最近本地日志上传封装。
 *
 * <p>日志文件按天生成，根据当前时间推算日期，逐天查找本地是否存在日志文件，存在的收集起来复制为快照后
 * 异步上传，然后将返回的文件地址上报服务器；上传结束后删除本次快照。</p>
 *
 * <h3>快照</h3>
 * <p>先把日志复制一份到应用缓存目录的快照，只针对快照进行上传与删除，原始日志文件不做改动。</p>
 */
public final class LocalLogUploader {
    /**
     * Shared instance through which the static uploadLogs reaches the instance helpers.
     */
    public static final LocalLogUploader INSTANCE = new LocalLogUploader();

    /**
     * Formats a day as year, month and day digits, which FileLogger.buildLogFileName turns into
     * the file name. Locale.US keeps the digits ASCII whatever the device locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

    /**
     * 上传回调。onSuccess 携带上报成功后的文件 URL 列表。
     */
    public interface UploadCallback {
        void onSuccess(List<String> urls);
        void onError(String msg);
    }

    // ========== 公开 API ==========

    /**
     * 收集最近 {@code days} 天本地日志，上传并上报服务器。
     * <p>上传结束后（无论成功或失败）删除本次快照。</p>
     *
     * @param days     最近天数，小于 1 时按 1 处理
     * @param logId    日志 ID，随文件地址一并上报
     * @param callback 可为 null
     */
    public static final void uploadLogs(int days, String logId,
                                  UploadCallback callback) {
        // The network check comes first, so nothing is read or copied when the upload could not
        // run.
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.getContext())) {
            if (callback != null) {
                callback.onError("网络不可用");
            }
            return;
        }

        // Example: days of 0 or -5 becomes 1, so only today's file is looked for.
        int dayCount = RangesKt.coerceAtLeast(days, 1);
        List<String> recentLogs = INSTANCE.getRecentLogFiles(dayCount);
        if (recentLogs.isEmpty()) {
            Logger.warn("LocalLogUploader", "no local log files days=" + dayCount);
            if (callback != null) {
                callback.onError("本地无日志文件");
            }
            return;
        }

        // 上传前先刷新缓冲，确保当天最新日志已落盘，避免丢失最后几条
        FileLogger.flushNow();

        List<String> snapshotFiles = INSTANCE.snapshotFiles(recentLogs);
        if (snapshotFiles.isEmpty()) {
            if (callback != null) {
                callback.onError("日志快照失败");
            }
            return;
        }

        Logger.info("LocalLogUploader", "upload start days=" + dayCount
                + " count=" + snapshotFiles.size()
                + " logId=" + logId);

        // Both outcomes delete the snapshots before anything else, so snapshot files do not
        // outlive the batch upload's reply. The server report runs only afterwards and does not
        // need them.
        BatchUploader.uploadAll(snapshotFiles, 6, null, new BatchUploader.UploadCallback() {
            @Override
            public void onSuccess(List<String> urls) {
                INSTANCE.deleteFiles(snapshotFiles);
                // A successful batch with no URLs is treated as a failure, and nothing is reported
                // to the server.
                if (urls == null || urls.isEmpty()) {
                    if (callback != null) {
                        callback.onError("上传结果为空");
                    }
                    return;
                }
                INSTANCE.reportToServer(logId, urls, callback);
            }

            @Override
            public void onError(String error) {
                INSTANCE.deleteFiles(snapshotFiles);
                // A null or blank error message is replaced by the fixed upload-failure text, so
                // the callback always gets a non-blank message.
                String err = error != null && !StringsKt.isBlank(error)
                        ? error : "上传失败";
                Logger.error("LocalLogUploader", "cloud upload fail: " + err);
                if (callback != null) {
                    callback.onError(err);
                }
            }
        });
    }

    // ========== 内部实现 ==========

    /**
     * 收集最近 days 天中存在的日志文件绝对路径列表。
     * <p>按天倒序：今天、昨天、前天……逐天查找。</p>
     */
    public final List<String> getRecentLogFiles(int days) {
        // Without an external files directory the lookup returns an empty list, which uploadLogs
        // reports as no local log files.
        File externalDir = AppUtils.getAppContext().getExternalFilesDir(null);
        if (externalDir == null) {
            return CollectionsKt.emptyList();
        }
        String logDir = externalDir.getAbsolutePath() + "/tianTongLogs";
        long now = System.currentTimeMillis();
        List<String> result = new ArrayList<>(days);
        // Walks back one day per step from the current time. For example, days = 3 checks today,
        // yesterday and the day before, adding only files that exist, so the result is newest
        // first and can hold fewer than days entries.
        for (int i = 0; i < days; i++) {
            Date date = new Date(now);
            String logFile = logDir + "/" + FileLogger.buildLogFileName(dateFormat.format(date));
            File file = new File(logFile);
            if (file.exists()) {
                result.add(logFile);
            }
            // 退一天：86400000ms
            now -= 86400000L;
        }
        return result;
    }

    /**
     * 删除给定路径的文件，忽略删除异常。
     */
    public final void deleteFiles(List<String> filePaths) {
        // File.delete reports failure through its return value, which is ignored, so a file that
        // cannot be deleted is left in place without notice.
        for (String path : filePaths) {
            try {
                new File(path).delete();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 待上传快照目录：缓存目录下的专用子目录。
     */
    private static final String SNAP_DIR_NAME = "log_upload_snap";

    /**
     * 将待上传日志文件逐个复制为缓存目录下的快照，返回快照文件绝对路径列表。
     * <p>快照是后续上传与删除的唯一对象。</p>
     */
    public final List<String> snapshotFiles(List<String> srcFilePaths) {
        // A missing cache directory, or a snapshot directory that cannot be created, returns an
        // empty list, which the caller reports as a snapshot failure.
        File cacheDir = AppUtils.getAppContext().getCacheDir();
        if (cacheDir == null) {
            return CollectionsKt.emptyList();
        }
        File snapDir = new File(cacheDir, SNAP_DIR_NAME);
        if (!snapDir.exists() && !snapDir.mkdirs()) {
            return CollectionsKt.emptyList();
        }
        List<String> result = new ArrayList<>(srcFilePaths.size());
        for (String filePath : srcFilePaths) {
            File src = new File(filePath);
            // Paths that no longer exist or that are directories are skipped without logging.
            if (!src.exists() || !src.isFile()) {
                continue;
            }
            // The millisecond timestamp suffix keeps repeated uploads from overwriting earlier
            // snapshots, but two copies made in the same millisecond from sources with the same
            // name (without extension) would collide.
            File dst = new File(snapDir, FilesKt.getNameWithoutExtension(src) + "_" + System.currentTimeMillis() + ".log");
            try {
                // Copies with overwrite enabled and an 8192-byte buffer, so an existing file with
                // the same snapshot name is replaced.
                FilesKt.copyTo(src, dst, true, 8192);
                result.add(dst.getAbsolutePath());
            } catch (Exception e) {
                // 复制失败跳过该文件，不影响其他快照
                Logger.error("LocalLogUploader", "snapshot fail path=" + filePath + ": " + e.getMessage());
            }
        }
        // The result can be shorter than the input; the caller only fails when it is empty.
        return result;
    }

    /**
     * 调用后台接口 /app/basic/uploadUserLog 上报文件 URL 列表。
     * <p>文件地址使用英文逗号拼接上送。</p>
     */
    public final void reportToServer(String logId,
                                List<String> urls,
                                UploadCallback callback) {
        // Joins with a comma and no prefix, suffix or limit (-1), so [u1, u2] gives "u1,u2".
        String logFileUrl = CollectionsKt.joinToString(urls, ",", "", "", -1, "...", null);
        // Sends both fields as a multipart POST to the path resolved through
        // NetConstant.setHttpUrl.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/app/basic/uploadUserLog"))
                .params("log_id", logId)
                .params("log_file_url", logFileUrl)
                .isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel response, String jsonStr) {
                        // On success the callback receives the same URL list that was reported,
                        // not data from the response body.
                        Logger.info("LocalLogUploader", "report ok logId=" + logId + " urls=" + logFileUrl);
                        if (callback != null) {
                            callback.onSuccess(urls);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // A null or blank message is replaced by a fallback that includes
                        // the failure code, so the error handed to the callback is never null.
                        String err = (msg != null && !StringsKt.isBlank(msg))
                                ? msg : "上报失败(" + code + ")";
                        Logger.error("LocalLogUploader", "report fail: " + err);
                        if (callback != null) {
                            callback.onError(err);
                        }
                    }
                });
    }
}
