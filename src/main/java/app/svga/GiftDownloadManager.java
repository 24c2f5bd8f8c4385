/*
 * Keeps a local copy of each gift's animation or image and records it in Hawk under "gift_id_new_"
 * plus the gift id. getEncryptedPath and getPlainPath return the cached path. On a missing or
 * stale entry they start a background download and return null, so the caller has to ask again
 * later. Each download runs as an OkGo task, and its finish callback stores the bean with its
 * local path back into Hawk. On the encrypted route, mp4 and svga files are rewritten with every
 * byte raised by one and the download is deleted; decryptFile turns such a file back into a
 * separate playable copy. All callers share one lazily created instance.
 */
package app.svga;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnGiftDownBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.util.Logger;
import download.DownloadTaskManager;
import downloadlistener.DownloadCallback;

public class GiftDownloadManager {

    /**
     * Log tag used by every Logger.f call in this class, including those made from inside the
     * download callbacks.
     */
    public String tag = "HnGiftDownManager";

    public static GiftDownloadManager instance;

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static GiftDownloadManager getInstance(){
        if(instance == null){
            synchronized (GiftDownloadManager.class){
                if(instance == null){
                    instance = new GiftDownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Receives the path of the decrypted copy, or an empty string when reading or writing failed.
     */
    public interface DecryptListener {
        public void onDecryptFinish(String finalPath);
    }

    public void setOnDecryptFinishListener(DecryptListener listener) {
    }

    /**
     * Reads and writes the file on an RxJava io thread, then calls the listener on the Android
     * main thread. The listener gets exactly one path per call, and it may be null, in which case
     * the result is dropped.
     */
    public void decryptFile(final String path, final DecryptListener listener) {
        // Decrypt by shifting every byte down by one into "<path>.1"
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                BufferedInputStream is = null;
                BufferedOutputStream os = null;
                String finalPath = "";
                try {
                    is = new BufferedInputStream(new FileInputStream(path));
                    // The output sits beside the input with ".1" appended, so "/a/gift" becomes
                    // "/a/gift.1" and the shifted source file is left untouched.
                    finalPath = path + ".1";
                    os = new BufferedOutputStream(new FileOutputStream(finalPath));
                    int temp = 0;
                    while ((temp = is.read()) != -1) {
                        // read returns 0..255 and write keeps only the low 8 bits. A byte 0
                        // becomes -1, which is written as 0xFF. This exactly undoes encryptFile's
                        // wrap of 0xFF to 0.
                        os.write(temp - 1);
                    }
                    // Flushing before onNext makes sure the buffered tail is in the file before
                    // its path is emitted; the streams are closed afterwards in finally.
                    os.flush();
                    e.onNext(finalPath);
                } catch (Exception ex) {
                    // Any failure, including a missing input file, is reported through the same
                    // onNext with an empty path instead of an error signal.
                    finalPath = "";
                    e.onNext(finalPath);
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (os != null) {
                            os.close();
                        }
                    } catch (Exception ex) {

                    }
                }
                e.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(finalPath -> {
            if (listener != null) {
                listener.onDecryptFinish(finalPath);
            }
        });
    }

    /**
     * Returns false only when the bean or its URL is missing. Otherwise it returns true as soon as
     * the task is queued, even if setting it up threw, so true does not mean the download
     * succeeded. The file's outcome is known only inside the callback.
     */
    public boolean downloadEncrypted(HnGiftDownBean finalInfo){
        if(finalInfo == null || TextUtils.isEmpty(finalInfo.getGiftSourceUrl())){
            return false;
        }
        try {
            GetRequest<File> request = OkGo.get(finalInfo.getGiftSourceUrl());
            // The task is looked up or created by gift id. The bean rides along as extra, the task
            // is saved, and the callback is registered under the same gift id before start begins
            // the transfer.
            DownloadTaskManager.getOrCreateTask(finalInfo.getGiftId(), request)
                    .priority(1)
                    .extra(finalInfo)
                    .save()
                    .register(new DownloadCallback(finalInfo.getGiftId()) {
                        @Override
                        public void onStart(Progress progress) {

                        }

                        @Override
                        public void onProgress(Progress progress) {

                        }

                        @Override
                        public void onError(Progress progress) {
                            Logger.f(GiftDownloadManager.this.tag, "礼物id:"+finalInfo.getGiftId()+" 下载失败:" + progress.exception.getMessage());
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            try {
                                // Only ".mp4" or ".MP4", lowercase ".svga", and lowercase ".png",
                                // ".jpg" or ".jpeg" are handled. For any other extension nothing
                                // is cached and nothing is deleted, so the next getEncryptedPath
                                // call finds no entry and downloads again.
                                if(file.getAbsolutePath().endsWith(".mp4") || file.getAbsolutePath().endsWith(".MP4")){
                                    Logger.f(GiftDownloadManager.this.tag, "礼物id:"+finalInfo.getGiftId()+",mp4文件下载完成：" + file.getAbsolutePath());
                                    // mp4文件加密
                                    String encryPath = encryptFile(file.getAbsolutePath());
                                    if(!TextUtils.isEmpty(encryPath)){
                                        Logger.f(GiftDownloadManager.this.tag, "礼物id:"+finalInfo.getGiftId()+",mp4文件加密完成："+encryPath);
                                        // 保存加密路径到本地缓存
                                        finalInfo.setGiftSourcePath(encryPath);
                                        //保存到本地
                                        Hawk.put("gift_id_new_"+finalInfo.getGiftId(), finalInfo);
                                    }
                                    // The unencrypted download is removed even when encryption
                                    // failed. In that case no entry was saved, so a later lookup
                                    // downloads again.
                                    if(file.exists()){
                                        file.delete();
                                    }
                                }else if(file.getAbsolutePath().endsWith(".svga")){
                                    Logger.f(GiftDownloadManager.this.tag, "礼物id:"+finalInfo.getGiftId()+",svga文件下载完成：" + file.getAbsolutePath());
                                    String encryPath = encryptFile(file.getAbsolutePath());
                                    if(!TextUtils.isEmpty(encryPath)){
                                        Logger.f(GiftDownloadManager.this.tag, "礼物id:"+finalInfo.getGiftId()+",svga文件加密完成："+encryPath);
                                        // 保存加密路径到本地缓存
                                        finalInfo.setGiftSourcePath(encryPath);
                                        //保存到本地
                                        Hawk.put("gift_id_new_"+finalInfo.getGiftId(), finalInfo);
                                    }
                                    if(file.exists()){
                                        file.delete();
                                    }
                                }else if(file.getAbsolutePath().endsWith(".png") || file.getAbsolutePath().endsWith(".jpg") || file.getAbsolutePath().endsWith(".jpeg")){
                                    Logger.f(GiftDownloadManager.this.tag, "礼物id:"+finalInfo.getGiftId()+",图片文件下载完成："+file.getAbsolutePath());
                                    // 保存图片路径到本地缓存
                                    finalInfo.setGiftSourcePath(file.getAbsolutePath());
                                    //保存到本地
                                    Hawk.put("gift_id_new_"+finalInfo.getGiftId(), finalInfo);
                                }
                            }catch (Exception e){

                            }
                        }
                    })
                    .start();
        }catch (Exception e){
            Logger.f(tag, "下载出现异常："+e.getMessage());
        }
        return true;
    }

    /**
     * Same download flow as downloadEncrypted, but any finished file, whatever its extension, is
     * cached by its downloaded path unchanged and is never deleted.
     */
    public boolean downloadPlain(HnGiftDownBean finalInfo){
        if(finalInfo == null || TextUtils.isEmpty(finalInfo.getGiftSourceUrl())){
            return false;
        }
        try {
            GetRequest<File> request = OkGo.get(finalInfo.getGiftSourceUrl());
            DownloadTaskManager.getOrCreateTask(finalInfo.getGiftId(), request)
                    .priority(1)
                    .extra(finalInfo)
                    .save()
                    .register(new DownloadCallback(finalInfo.getGiftId()) {
                        @Override
                        public void onStart(Progress progress) {

                        }

                        @Override
                        public void onProgress(Progress progress) {

                        }

                        @Override
                        public void onError(Progress progress) {
                            Logger.f(GiftDownloadManager.this.tag, "礼物id:"+finalInfo.getGiftId()+" 下载失败:" + progress.exception.getMessage());
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            try {
                                // Every extension takes this branch, so the cached path always
                                // points at the original downloaded bytes.
                                Logger.f(GiftDownloadManager.this.tag, "礼物id:"+finalInfo.getGiftId()+",未加密文件下载完成：" + file.getAbsolutePath());
                                // 保存文件路径到本地缓存
                                finalInfo.setGiftSourcePath(file.getAbsolutePath());
                                //保存到本地
                                Hawk.put("gift_id_new_"+finalInfo.getGiftId(), finalInfo);
                            }catch (Exception e){

                            }
                        }
                    })
                    .start();
        }catch (Exception e){
            Logger.f(tag, "下载出现异常："+e.getMessage());
        }
        return true;
    }

    @SuppressLint("CheckResult")
    public void downloadEncryptedAsync(HnGiftDownBean data) {
        if(data == null || TextUtils.isEmpty(data.getGiftSourceUrl())){
            return;
        }
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return;
        }

        Observable.just(data)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(hnGiftDownBean -> prepareEncryptedDownload(hnGiftDownBean))
                .subscribe(result -> {
                    onEncryptedReady(result);
                });
    }

    @SuppressLint("CheckResult")
    public void downloadPlainAsync(HnGiftDownBean data) {
        if(data == null || TextUtils.isEmpty(data.getGiftSourceUrl())){
            return;
        }
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return;
        }

        Observable.just(data)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(hnGiftDownBean -> preparePlainDownload(hnGiftDownBean))
                .subscribe(result -> {
                    onPlainReady(result);
                });
    }

    /**
     * Boxes downloadEncrypted's result so it can be used as the map step of the Rx chain.
     */
    private Boolean prepareEncryptedDownload(HnGiftDownBean data) throws Exception {
        return downloadEncrypted(data);
    }

    private Boolean preparePlainDownload(HnGiftDownBean data) throws Exception {
        return downloadPlain(data);
    }

    public static void onEncryptedReady(Boolean needDownload) throws Exception {

    }

    public static void onPlainReady(Boolean needDownload) throws Exception {

    }

    /**
     * Returns null for an empty URL or one not starting with "http"; "https" URLs pass this check.
     * When the cached file exists it returns that path. When there is no entry, or the entry's
     * path is empty or points at a missing file, it schedules a download and returns null. For
     * example, an entry at "/sdcard/g/7" whose file was deleted yields null and a fresh download.
     */
    public String getEncryptedPath(String giftId, String giftUrl){
        if(TextUtils.isEmpty(giftUrl)){
            return null;
        }

        if(!giftUrl.startsWith("http")){
            return null;
        }
        // 尝试从缓存中获取
        HnGiftDownBean hnGiftDownBean = Hawk.get("gift_id_new_"+giftId);
        // A missing entry, or one without a gift id, schedules a download and falls through to the
        // final null.
        if(hnGiftDownBean==null || TextUtils.isEmpty(hnGiftDownBean.getGiftId())){
            downloadEncryptedAsync(new HnGiftDownBean(giftId, giftUrl));
        }else{
            // The path and existence checks run only while storage is mounted. Otherwise the
            // stored path is returned without checking that the file exists.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                if(TextUtils.isEmpty(hnGiftDownBean.getGiftSourcePath())){
                    downloadEncryptedAsync(new HnGiftDownBean(giftId, giftUrl));
                    return null;
                }
                if(!new File(hnGiftDownBean.getGiftSourcePath()).exists()){
                    downloadEncryptedAsync(new HnGiftDownBean(giftId, giftUrl));
                    return null;
                }
            }

            return hnGiftDownBean.getGiftSourcePath();
        }
        return null;
    }

    /**
     * Same rules as getEncryptedPath, but misses go through downloadPlainAsync. Both getters read
     * the same Hawk key, so an entry written by either download route is returned by both.
     */
    public String getPlainPath(String giftId, String giftUrl){
        if(TextUtils.isEmpty(giftUrl)){
            return null;
        }

        if(!giftUrl.startsWith("http")){
            return null;
        }
        // 尝试从缓存中获取
        HnGiftDownBean hnGiftDownBean = Hawk.get("gift_id_new_"+giftId);
        if(hnGiftDownBean==null || TextUtils.isEmpty(hnGiftDownBean.getGiftId())){
            downloadPlainAsync(new HnGiftDownBean(giftId, giftUrl));
        }else{
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                if(TextUtils.isEmpty(hnGiftDownBean.getGiftSourcePath())){
                    downloadPlainAsync(new HnGiftDownBean(giftId, giftUrl));
                    return null;
                }
                if(!new File(hnGiftDownBean.getGiftSourcePath()).exists()){
                    downloadPlainAsync(new HnGiftDownBean(giftId, giftUrl));
                    return null;
                }
            }

            return hnGiftDownBean.getGiftSourcePath();
        }
        return null;
    }
    // Encrypts by shifting every byte up by one; the result drops the file extension
    public String encryptFile(String path) {
        BufferedInputStream is = null;
        BufferedOutputStream os = null;
        String finalPath = null;
        try {
            // Dropping the extension gives "/d/gift.svga" → "/d/gift". A path with no dot makes
            // lastIndexOf return -1, substring throws, and the catch returns null.
            finalPath = path.substring(0, path.lastIndexOf("."));
            is = new BufferedInputStream(new FileInputStream(path));
            os = new BufferedOutputStream(new FileOutputStream(finalPath));
            int temp = 0;
            while ((temp = is.read()) != -1) {
                // write keeps the low 8 bits, so 255 wraps to 0; decryptFile's minus one restores
                // it.
                os.write(temp + 1);
            }
            os.flush();
            // Returning inside try still runs finally, so both streams are closed before the
            // caller receives the path.
            return finalPath;
        } catch (Exception e) {
            Logger.f(tag, "svga文件加密失败");
            finalPath = null;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception ex) {

            }
        }
        return finalPath;
    }
}
