/*
 * Downloads emoji resource files into a micemoji folder under the app's external files directory,
 * and records each finished download in Hawk under "emoji_id_" plus the emoji id. Batch requests
 * go through submitDownload, which drops emojis whose files are already stored. scheduleDownloads
 * then registers the rest in the shared pendingBeans list, so the same id is not fetched twice at
 * once, and downloads each one on RxJava's io scheduler. Single requests from requestDownload skip
 * the pending list and call downloadEmoji directly. On success the bean is stored with its local
 * path, the optional callback is notified, and the bean is removed from pendingBeans.
 */
package app.emoji;

import android.os.Environment;
import android.text.TextUtils;

import com.hn.library.control.FileDownloader;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnEmojiDownBean;
import com.seldarel.event.HnEmojiEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.Logger;

/**
 * emoji下载管理
 */
public class EmojiDownloadManager {
    public String tag = "HnEmojiDownManager";
    /**
     * Beans whose download is in progress. Every access in this class goes through synchronized
     * methods, so parallel io threads see a consistent list.
     */
    public List<HnEmojiDownBean> pendingBeans = new ArrayList<>();

    public static EmojiDownloadManager instance = null;

    public static EmojiDownloadManager getInstance() {
        if (instance == null) {
            instance = new EmojiDownloadManager();
        }
        return instance;
    }

    /**
     * Optional; when it is null, downloads still run and only logging reports the outcome.
     */
    public DownloadCallback callback;

    public void submitDownload(List<HnEmojiDownBean> list) {
        // Filtering and scheduling both run on io threads, so the caller returns at once and gets
        // no result back from this chain.
        Observable
                .just(list)
                .map(beans -> prepareList(beans))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(beans -> startDownloads(beans));
    }

    /**
     * 去除已经下载好的文件
     */
    private List prepareList(List<HnEmojiDownBean> list) throws Exception {
        return filterUndownloaded(list);
    }

    private void startDownloads(List<HnEmojiDownBean> list) throws Exception {
        // A null or empty filtered list means every emoji is already on disk, so nothing is
        // scheduled.
        if (list != null && list.size() > 0) {
            scheduleDownloads(list);
        }
    }

    private Boolean downloadOne(HnEmojiDownBean bean) throws Exception {
        return downloadEmoji(bean, false);
    }

    /**
     * 过滤出来不在正下载列表中的元素
     *
     * @param list 需要下载的emoji资源列表
     */
    public final synchronized List<HnEmojiDownBean> filterNew(List<HnEmojiDownBean> list) {
        // Adds into the shared pendingBeans and returns only the beans newly added by this call.
        List<HnEmojiDownBean> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // getPendingIds is re-read on each iteration, so a duplicate id inside the same list
            // is caught: for ids [a, a, b] the second a is skipped and [a, b] is returned.
            if (!getPendingIds().contains(list.get(i).getEmojiId())) {
                pendingBeans.add(list.get(i));
                newList.add(list.get(i));
            }
        }
        return newList;
    }


    public interface DownloadCallback {
        void onComplete(boolean isFinished, HnEmojiDownBean bean, Object extInfo);

        void onError(int code, String msg, HnEmojiDownBean bean);
    }


    /**
     * Returns true as soon as a non-empty URL is present, before the transfer finishes, so the
     * result only says that a download was started.
     */
    public boolean downloadEmoji(final HnEmojiDownBean bean, boolean hasHis) {
        boolean isResult;
        if (bean == null || TextUtils.isEmpty(bean.getEmojiSourceUrl())) {
            isResult = false;
        } else {
            isResult = true;
            try {
                Logger.log(tag, "文件包下载的地址:" + bean.getEmojiSourceUrl());
                // For a URL ending in .../pack/smile.zip the file name is smile.zip; with no
                // slash, lastIndexOf gives -1 and the whole URL becomes the name.
                int lastSlash = bean.getEmojiSourceUrl().lastIndexOf("/");
                String fileName = bean.getEmojiSourceUrl().substring(lastSlash + 1, bean.getEmojiSourceUrl().length());
                String saveDirPath = AppUtils.getAppContext().getExternalFilesDir(null) + "/micemoji/";
                String filePath = saveDirPath + fileName;
                File saveDir = new File(saveDirPath);
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                if (saveDir.exists()) {
                    File saveFile = new File(filePath);
                    // Any earlier copy, complete or partial, is deleted and an empty file is
                    // created before downloading into the same path.
                    if (saveFile.exists()) {
                        saveFile.delete();
                    }
                    saveFile.createNewFile();
                    Logger.log(tag, "文件是否创建成功：" + saveFile.exists());
                    FileDownloader.download(bean.getEmojiSourceUrl(), filePath, new FileDownloader.DownloadCallback() {
                        @Override
                        public void onError(int code, String msg) {
                            // The pending entry is kept here; only onSuccess calls removePending,
                            // so a failed id stays in pendingBeans.
                            if (callback != null) {
                                callback.onError(code, msg, bean);
                            }
                            Logger.log(tag, "emoji文件下载失败:" + msg);
                        }

                        @Override
                        public void onSuccess(String type, String path) {
                            bean.setEmojiSourcePath(path);
                            // This stored record and its path are what filterUndownloaded and
                            // requestDownload later check to decide whether the file still needs
                            // downloading.
                            Hawk.put("emoji_id_" + bean.getEmojiId(), bean);
                            Logger.log(tag, "emoji文件下载完成" + path);
                            if (callback != null) {
                                callback.onComplete(false, bean, null);
                            }
                            removePending(bean);
                        }
                    });
                }
            } catch (Exception e) {
                Logger.log(tag, "下载出现异常：" + e.getMessage());
            }
        }
        return isResult;
    }

    /**
     * 将外部传来的元素安排给空闲的线程。
     *
     * @param emojis 需要下载的emoji资源列表
     */
    public void scheduleDownloads(List<HnEmojiDownBean> emojis) {
        if (emojis.size() == 0) {
            return;
        }
        // Only beans newly entered into pendingBeans are downloaded, so concurrent batches with
        // overlapping ids fetch each id once.
        List<HnEmojiDownBean> list = filterNew(emojis);
        if (list != null && list.size() > 0) {
            Observable.fromIterable(list)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(emoji -> downloadOne(emoji))
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {

                        }
                    });
        }
    }

    /**
     * 过滤掉已经下载的emoji资源
     */
    public final List<HnEmojiDownBean> filterUndownloaded(List<HnEmojiDownBean> list) {
        List<HnEmojiDownBean> newList = new ArrayList<>();
        for (HnEmojiDownBean bean : list) {
            // A bean is kept for download when no record exists, the record has no id, the record
            // has no path, or its file no longer exists. When external storage is not mounted, a
            // recorded bean is dropped without its file being checked.
            HnEmojiDownBean downBean = (HnEmojiDownBean) Hawk.get("emoji_id_" + bean.getEmojiId());
            if (downBean != null && !TextUtils.isEmpty(downBean.getEmojiId())) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (TextUtils.isEmpty(downBean.getEmojiSourcePath())) {
                        newList.add(bean);
                    } else {
                        File file = new File(downBean.getEmojiSourcePath());
                        if (!file.exists()) {
                            newList.add(bean);
                        }
                    }
                }
            } else {
                newList.add(bean);
            }
        }
        return newList;
    }

    public synchronized List<String> getPendingIds() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < pendingBeans.size(); i++) {
            list.add(pendingBeans.get(i).getEmojiId());
        }
        return list;
    }

    /**
     * 单独发表情下载
     */
    public boolean requestDownload(HnEmojiEvent bean) {
        boolean isResult = false;
        // Applies the same checks as filterUndownloaded to a single event but downloads without
        // the pending list, and returns true only when a download was started.
        if (!TextUtils.isEmpty(bean.getEmojiSource())) {
            HnEmojiDownBean downBean = (HnEmojiDownBean) Hawk.get("emoji_id_" + bean.getEmojiId());
            if (downBean == null || TextUtils.isEmpty(downBean.getEmojiId())) {
                isResult = true;
                downloadEmoji(new HnEmojiDownBean(bean.getEmojiId(), bean.getEmojiSource()), true);
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (TextUtils.isEmpty(downBean.getEmojiSourcePath())) {
                        isResult = true;
                        downloadEmoji(new HnEmojiDownBean(bean.getEmojiId(), bean.getEmojiSource()), true);
                    } else {
                        File file = new File(downBean.getEmojiSourcePath());
                        if (!file.exists()) {
                            isResult = true;
                            downloadEmoji(new HnEmojiDownBean(bean.getEmojiId(), bean.getEmojiSource()), true);
                        }
                    }
                }
            }
        }
        return isResult;
    }

    /**
     * Called from the download success callback, so the id is no longer skipped by filterNew in
     * later batches.
     */
    public synchronized void removePending(HnEmojiDownBean bean) {
        if (bean != null) {
            Logger.log(tag, "移除需要下载元素之前的集合长度：" + pendingBeans.size());
            for (int i = 0; i < pendingBeans.size(); i++) {
                if (pendingBeans.get(i).getEmojiId().equals(bean.getEmojiId())) {
                    pendingBeans.remove(bean);
                }
            }
            Logger.log(tag, "移除需要下载元素之后的集合长度：" + pendingBeans.size());
        }
    }
}
