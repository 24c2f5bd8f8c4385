/*
 * Downloads gift assets by URL through OkGo download tasks and records each result in Hawk under
 * the key "gift_id_new_" plus the gift id. The isNeedDownloadBigGift methods read that record and
 * either return a stored file path or start a background download through downloadGift or
 * downloadGiftWithoutSecret. In the secret flow, a finished .svga download is copied by secret
 * with every byte raised by one, the copy's path is recorded, and the download is deleted. The
 * decrypt methods undo the shift on an io thread and report the restored file's path to a listener
 * on the main thread. Both flows share one Hawk key space, so a record saved by either flow is
 * read by both check methods.
 */
package com.bellenor.live.ui.gift.biganim;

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
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import app.util.Logger;

import download.DownloadTaskManager;

import downloadlistener.DownloadCallback;

/**
 * Shared through getInstance; the class holds only a log tag and one optional decrypt listener, so
 * all callers share that listener.
 */
public class TxGiftSVGACacheControl {

    /**
     * 静默下载
     */

    private String TAG="HnGiftDownManager";

    /**
     * Created lazily on the first getInstance call and then reused for the life of the process.
     */
    private static TxGiftSVGACacheControl instance;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops a second thread that was waiting on the lock from building another
     * instance.
     */
    public static TxGiftSVGACacheControl getInstance(){
        if(instance==null){
            synchronized (TxGiftSVGACacheControl.class){
                if(instance==null){
                    instance=new TxGiftSVGACacheControl();
                }
            }
        }
        return instance;
    }


    // 解密
    public void decrypt(String path){
        // Reverses secret by writing each byte minus one into path + ".1", so "/d/rose" becomes
        // "/d/rose.1". Byte 0x00 wraps to 0xFF because the cast keeps only the low 8 bits, which
        // undoes secret turning 0xFF into 0x00.
        Observable<String> create = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;
                try
                {
                    bis = new BufferedInputStream(new FileInputStream(path));
                    String path1 = path+".1";
                    bos = new BufferedOutputStream(new FileOutputStream(path1));
                    int c;
                    while ((c = bis.read()) != -1)
                    {
                        bos.write((byte)(c - 1));
                    }
                    // Only the new path is emitted; the source file is left in place, and repeat
                    // calls overwrite the same ".1" file.
                    e.onNext(path1);
                } catch ( Exception e12) {
                    // Any read or write failure is reported as an empty string instead of an Rx
                    // error, so the listener still gets exactly one call.
                    e.onNext("");
                } finally
                {
                    try {
                        if(bis!=null){
                            bis.close();
                        }
                        if(bos!=null) {
                            bos.close();
                        }
                    } catch (Exception e1) {
                    }
                }
                // Completion comes after the finally block in both the success and failure paths,
                // so each subscription emits a single value.
                e.onComplete();
            }
        });
        // subscribeOn moves the byte copy onto the io scheduler, and observeOn delivers the result
        // on the Android main thread; the order of these two calls does not change that.
        create.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // The field is read when the result arrives, so a listener set after
                        // decrypt was called but before the copy finished still gets the path.
                        if(onDecryptFinishListener!=null){
                            onDecryptFinishListener.onDecryptFinish(s);
                        }
                    }
                });
    }

    /**
     * 解密视频文件
     * @param path
     */
    public void decryptVideo(String path,OnDecryptFinishListener listener){
        // Same one-byte reversal as decrypt, but it writes to path + ".temp" and reports to the
        // listener passed in. For a file made by secretVideo, "/v/clip_v" becomes
        // "/v/clip_v.temp".
        Observable<String> create = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;
                try
                {
                    bis = new BufferedInputStream(new FileInputStream(path));
                    String path1 = path+".temp";
                    bos = new BufferedOutputStream(new FileOutputStream(path1));
                    int c;
                    while ((c = bis.read()) != -1)
                    {
                        bos.write((byte)(c - 1));
                    }
                    e.onNext(path1);
                } catch ( Exception e12) {
                    e.onNext("");
                } finally
                {
                    try {
                        if(bis!=null){
                            bis.close();
                        }
                        if(bos!=null) {
                            bos.close();
                        }
                    } catch (Exception e1) {
                    }
                }
                e.onComplete();
            }
        });
        create.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if(listener!=null){
                            listener.onDecryptFinish(s);
                        }
                    }
                });
    }

    /**
     * 开始下载
     * @param giftBean
     */
    public boolean downLoadBigLift(HnGiftDownBean giftBean) {
        // Returns false only for a null bean or an empty URL; every other case returns true,
        // including when task setup throws, so true means a download was attempted, not that it
        // finished.
        if (giftBean == null) {
            return false;
        }
        if (TextUtils.isEmpty(giftBean.getGiftSourceUrl())) {
            return false;
        }
        try {
            GetRequest<File> request = OkGo.get(giftBean.getGiftSourceUrl());
            // The task is keyed by gift id and carries the bean as its extra. The callback's
            // onFinish is the only place the secret flow writes its Hawk record.
            DownloadTaskManager.getOrCreateTask(giftBean.getGiftId(), request)
                    .priority(1)
                    .extra(giftBean)
                    .save()
                    .register(new DownloadCallback(giftBean.getGiftId()) {

                        @Override
                        public void onError(Progress progress) {
                            Logger.log(TAG,"礼物id:"+giftBean.getGiftId()+" 下载失败:"+progress.exception.getMessage());
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            try {
                                // The branch follows the downloaded file's extension. A .svga file
                                // is shifted and its record saved. A .png, .jpg or .jpeg file is
                                // recorded as downloaded. Any other file gets no record, so a
                                // later isNeedDownloadBigGift call with no earlier record starts
                                // the download again.
                                if (file.getAbsolutePath().endsWith(".svga")){
                                    Logger.log(TAG,"礼物id:"+giftBean.getGiftId()+",svga文件下载完成："+file.getAbsolutePath());
                                    //下载完成 进行文件加密
                                    String secret = secret(file.getAbsolutePath());
                                    // The record is saved only when the shifted copy exists. The
                                    // original is deleted below in either case, so a failed shift
                                    // leaves no new record and the next check downloads the file
                                    // again.
                                    if(!TextUtils.isEmpty(secret)){
                                        Logger.log(TAG,"礼物id:"+giftBean.getGiftId()+",svga文件加密完成："+secret);
                                        giftBean.setGiftSourcePath(secret);
                                        Hawk.put("gift_id_new_"+giftBean.getGiftId(),giftBean);
                                    }
                                    //删除原始文件
                                    if(file.exists()){
                                        file.delete();
                                    }

                                } else if (file.getAbsolutePath().endsWith(".png")||
                                        file.getAbsolutePath().endsWith(".jpg")||
                                        file.getAbsolutePath().endsWith(".jpeg") ) {
                                    Logger.log(TAG,"礼物id:"+giftBean.getGiftId()+",图片文件下载完成："+file.getAbsolutePath());
                                    giftBean.setGiftSourcePath(file.getAbsolutePath());
                                    Hawk.put("gift_id_new_" + giftBean.getGiftId(), giftBean);
                                }
                            }catch (Exception e){}

                        }

                        public void onRemove(Progress progress) {}
                        @Override
                        public void onStart(Progress progress) {}
                        @Override
                        public void onProgress(Progress progress) { }
                    }).start();
        } catch (Exception e) {
            Logger.log(TAG,"下载出现异常："+e.getMessage());
        }
        return true;
    }
    /**
     * Used only by the one-argument decrypt and set through setOnDecryptFinishListener.
     */
    private OnDecryptFinishListener onDecryptFinishListener;
    /***
     * 下载并且对svga文件进行加密
     * @param giftBean
     */
    @SuppressLint("CheckResult")
    public void downloadGift(HnGiftDownBean giftBean) {
        // The null and empty-URL guards match downLoadBigLift; the extra check skips downloading
        // when external storage is not mounted.
        if (giftBean == null) {
            return;
        }
        if (TextUtils.isEmpty(giftBean.getGiftSourceUrl())) {
            return;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //没有sd卡 则不进行下载
            return;
        }

        // Moves task setup onto an io thread; the boolean from downLoadBigLift is discarded, so
        // callers get no sign of whether anything started.
        Observable.just(giftBean).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<HnGiftDownBean, Boolean>() {
                    @Override
                    public Boolean apply(HnGiftDownBean giftDownBean) throws Exception {
                        return downLoadBigLift(giftDownBean);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                });
    }
    /**
     * Same task setup as downLoadBigLift, but it records the downloaded file's own path for every
     * file type, with no extension check, shift or deletion. It writes the same "gift_id_new_"
     * key, so its records are also read by isNeedDownloadBigGift.
     */
    public boolean downLoadBigLiftWithoutSecret(HnGiftDownBean giftBean) {
        if (giftBean == null) {
            return false;
        }
        if (TextUtils.isEmpty(giftBean.getGiftSourceUrl())) {
            return false;
        }
        try {
            GetRequest<File> request = OkGo.get(giftBean.getGiftSourceUrl());
            DownloadTaskManager.getOrCreateTask(giftBean.getGiftId(), request)
                    .priority(1)
                    .extra(giftBean)
                    .save()
                    .register(new DownloadCallback(giftBean.getGiftId()) {

                        @Override
                        public void onError(Progress progress) {
                            Logger.log(TAG,"礼物id:"+giftBean.getGiftId()+" 下载失败:"+progress.exception.getMessage());
                        }

                        @Override
                        public void onFinish(File file, Progress progress) {
                            try {
                                Logger.log(TAG,"礼物id:"+giftBean.getGiftId()+",未加密文件下载完成："+file.getAbsolutePath());
                                //下载完成
                                giftBean.setGiftSourcePath(file.getAbsolutePath());
                                Hawk.put("gift_id_new_" + giftBean.getGiftId(), giftBean);
                            }catch (Exception e){}
                        }

                        public void onRemove(Progress progress) {}
                        @Override
                        public void onStart(Progress progress) {}
                        @Override
                        public void onProgress(Progress progress) { }
                    }).start();
        } catch (Exception e) {
            Logger.log(TAG,"下载出现异常："+e.getMessage());
        }
        return true;
    }
    /***
     * 下载文件，不进行加密
     * @param giftBean
     */
    @SuppressLint("CheckResult")
    public void downloadGiftWithoutSecret(HnGiftDownBean giftBean) {
        // Same guards and io-thread scheduling as downloadGift, delegating to
        // downLoadBigLiftWithoutSecret.
        if (giftBean == null) {
            return;
        }
        if (TextUtils.isEmpty(giftBean.getGiftSourceUrl())) {
            return;
        }
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //没有sd卡 则不进行下载
            return;
        }
        Observable.just(giftBean).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<HnGiftDownBean, Boolean>() {
                    @Override
                    public Boolean apply(HnGiftDownBean giftDownBean) throws Exception {
                        return downLoadBigLiftWithoutSecret(giftDownBean);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                });
    }

    /**
     * 检查是否需要下载文件
     */
    public String isNeedDownloadBigGift(String id,String liftUrl) {
        // Returns null when the asset is not ready, after starting a download where one is needed;
        // empty or non-"http" URLs (https passes the prefix test) return null without downloading.
        // Example: for id "12" with no saved record, downloadGift is scheduled, null is returned,
        // and a later call finds "gift_id_new_12" once onFinish has saved it. The stored URL is
        // never compared with liftUrl, so a new URL for the same id still returns the old file
        // while it exists.
        if (TextUtils.isEmpty(liftUrl)) {
            return null;
        }
        //非网络资源 直接返回
        if(!liftUrl.startsWith("http")){
            return null;
        }
        //读取已保存的下载记录
        HnGiftDownBean giftRoomBean = Hawk.get("gift_id_new_" + id);
        if (giftRoomBean == null
                || TextUtils.isEmpty(giftRoomBean.getGiftId())) {
            downloadGift(new HnGiftDownBean(id, liftUrl));
            return null;
        }
        // File checks run only while storage is mounted; otherwise the stored path is returned
        // unchecked, and it may be empty or point to a missing file.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            if (TextUtils.isEmpty(giftRoomBean.getGiftSourcePath())) {
                downloadGift(new HnGiftDownBean(id, liftUrl));
                return null;
            } else {
                File file = new File(giftRoomBean.getGiftSourcePath());
                if (!file.exists()) {
                    //文件被清理了 重新下载
                    downloadGift(new HnGiftDownBean(id, liftUrl));
                    return null;
                }
            }
        }
        // For .svga records this path holds the shifted bytes that decrypt reverses; for image
        // records it is the downloaded file itself.
        return giftRoomBean.getGiftSourcePath();
    }


    /**
     * 检查未加密文件是否需要下载
     */
    public String isNeedDownloadBigGiftWithoutSecret(String id,String liftUrl) {
        // Same decision order as isNeedDownloadBigGift, but downloads go through
        // downloadGiftWithoutSecret, so new records point at unshifted files. A record saved
        // earlier by the secret flow for the same id is returned as it stands.
        if (TextUtils.isEmpty(liftUrl)) {
            return null;
        }
        //非网络资源 直接返回
        if(!liftUrl.startsWith("http")){
            return null;
        }
        //读取已保存的下载记录
        HnGiftDownBean giftRoomBean = Hawk.get("gift_id_new_" + id);
        if (giftRoomBean == null
                || TextUtils.isEmpty(giftRoomBean.getGiftId())) {
            downloadGiftWithoutSecret(new HnGiftDownBean(id, liftUrl));
            return null;
        }
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            if (TextUtils.isEmpty(giftRoomBean.getGiftSourcePath())) {
                downloadGiftWithoutSecret(new HnGiftDownBean(id, liftUrl));
                return null;
            } else {
                File file = new File(giftRoomBean.getGiftSourcePath());
                if (!file.exists()) {
                    //文件被清理了 重新下载
                    downloadGiftWithoutSecret(new HnGiftDownBean(id, liftUrl));
                    return null;
                }
            }
        }
        return giftRoomBean.getGiftSourcePath();
    }


    /**
     * 对礼物下载文件进行加密
     * @param path
     * @return
     */
    public String secret(String path) {
        // Writes each byte plus one to the path without its extension, so 0x41 becomes 0x42 and
        // 0xFF wraps to 0x00. A path with no dot makes lastIndexOf return -1, substring throws,
        // and the method logs and returns null.
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            String path1 = path.substring(0, path.lastIndexOf("."));
            bis = new BufferedInputStream(new FileInputStream(path));
            bos = new BufferedOutputStream(new FileOutputStream(path1));
            int c;
            while ((c = bis.read()) != -1) {
                bos.write((byte) (c + 1));
            }
            // The finally block closes and flushes both streams before this value reaches the
            // caller, so the file at path1 is complete when the caller reads it.
            return path1;
        } catch (Exception e) {
            Logger.log(TAG,"svga文件加密失败");
        } finally {
            try {
                if(bis!=null){
                    bis.close();
                }
                if(bos!=null) {
                    bos.close();
                }
            } catch (Exception e) {
            }
        }
        // Reached only after an exception; downLoadBigLift treats null as a failure through
        // TextUtils.isEmpty.
        return null;
    }

    /**
     * 对视频下载文件进行加密
     * @param path
     * @return
     */
    public String secretVideo(String path) {
        // Same plus-one shift as secret, but the output name gets "_v" in place of the extension,
        // so "/v/clip.mp4" becomes "/v/clip_v"; decryptVideo then restores it into
        // "/v/clip_v.temp".
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            String path1 = path.substring(0, path.lastIndexOf("."))+"_v";
            bis = new BufferedInputStream(new FileInputStream(path));
            bos = new BufferedOutputStream(new FileOutputStream(path1));
            int c;
            while ((c = bis.read()) != -1) {
                bos.write((byte) (c + 1));
            }
            return path1;
        } catch (Exception e) {
            Logger.log(TAG,"video文件加密失败");
        } finally {
            try {
                if(bis!=null){
                    bis.close();
                }
                if(bos!=null) {
                    bos.close();
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Receives the restored file's path, or an empty string when decryption failed.
     */
    public  interface  OnDecryptFinishListener{
        void onDecryptFinish(String filePath);
    }

    /**
     * Only the one-argument decrypt reads this; decryptVideo and the two-argument decrypt use the
     * listener passed to them.
     */
    public void setOnDecryptFinishListener(OnDecryptFinishListener listener){
        this.onDecryptFinishListener=listener;
    }
    /**
     * 解密
     * @param path
     */
    public void decrypt(String path,OnDecryptFinishListener listener){
        // Same ".1" output and byte reversal as decrypt(String), but it reports to the listener
        // passed in, which is fixed at call time, so separate calls each notify their own
        // listener.
        Observable<String> create = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                BufferedInputStream bis = null;
                BufferedOutputStream bos = null;
                try
                {
                    bis = new BufferedInputStream(new FileInputStream(path));
                    String path1 = path+".1";
                    bos = new BufferedOutputStream(new FileOutputStream(path1));
                    int c;
                    while ((c = bis.read()) != -1)
                    {
                        bos.write((byte)(c - 1));
                    }
                    e.onNext(path1);
                } catch ( Exception e12) {
                    e.onNext("");
                } finally
                {
                    try {
                        if(bis!=null){
                            bis.close();
                        }
                        if(bos!=null) {
                            bos.close();
                        }
                    } catch (Exception e1) {
                    }
                }
                e.onComplete();
            }
        });
        create.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if(listener!=null){
                            listener.onDecryptFinish(s);
                        }
                    }
                });
    }
}
