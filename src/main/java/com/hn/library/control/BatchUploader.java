/*
 * Uploads a list of local file paths one after another through FileUploadUtil and hands the
 * resulting URLs to an UploadCallback. Each path becomes an inner Observable that starts its
 * upload on the io scheduler, emits one URL on success and then completes. concatMap waits for
 * that completion before starting the next path, so uploads do not overlap and URLs arrive in
 * input order. Results are gathered on the main thread, and onSuccess fires once their count
 * equals the input size. Listener errors go straight to onError without touching the stream.
 */
package com.hn.library.control;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BatchUploader {
    /**
     * The Disposable from subscribe is dropped, hence the lint suppression; uploadType and
     * fileType are handed unchanged to every upload through ConcatUploadFunction.
     */
    @SuppressLint("CheckResult")
    public static void uploadAll(List<String> uploads, int uploadType, String fileType, UploadCallback callback) {
        // Appended to only from the consumer, which runs on the main thread after observeOn, so
        // one thread writes it.
        List<String> paths = new ArrayList<>();
        try {
            Observable.fromIterable(uploads)
                    .concatMap(new ConcatUploadFunction(uploadType, fileType, callback))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            paths.add(s);
                            // Counts results rather than tracking completion: with three inputs,
                            // onSuccess runs after the third URL, with all three in input order.
                            if (paths.size() == uploads.size()) {
                                callback.onSuccess(paths);
                            }
                        }
                    });
        } catch (Exception e) {
            // Only exceptions thrown synchronously while building or subscribing the chain reach
            // here; upload failures arrive through the listener instead.
            callback.onError(e.getMessage());
        }
    }

    /**
     * Same flow as uploadAll, but each path goes through uploadCheckedWithListener with a fixed
     * second argument of 1 and no file type.
     */
    @SuppressLint("CheckResult")
    public static void uploadAllSingle(List<String> uploads, UploadCallback callback) {
        List<String> paths = new ArrayList<>();
        try {
            Observable.fromIterable(uploads)
                    .concatMap(new Function<String, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(String path) throws Exception {
                            return Observable.create(new ObservableOnSubscribe<String>() {
                                @Override
                                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                    FileUploadUtil.uploadCheckedWithListener(path, 1, new FileUploadUtil.UploadListener() {
                                        @Override
                                        public void uploadError(int ret, String msg) {
                                            callback.onError(msg);
                                        }

                                        @Override
                                        public void uploadSuccess(String fileSrcUrl, Object tag, int num) {
                                            // Completing right after the single URL is what lets
                                            // concatMap move on to the next path.
                                            emitter.onNext(fileSrcUrl);
                                            emitter.onComplete();
                                        }

                                        @Override
                                        public void uploadProgress(int progress) {

                                        }
                                    });
                                }
                            }).subscribeOn(Schedulers.io());
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            paths.add(s);
                            if (paths.size() == uploads.size()) {
                                callback.onSuccess(paths);
                            }
                        }
                    });
        } catch (Exception e) {
            callback.onError(e.getMessage());
        }
    }

    public interface UploadCallback {
        void onSuccess(List<String> paths);

        void onError(String msg);
    }

    /**
     * Builds the per-path inner Observable for uploadAll and keeps the upload settings and
     * callback that every path shares.
     */
    public static class ConcatUploadFunction implements Function<String, ObservableSource<String>> {
        public final int uploadType;
        public final String fileType;
        public final UploadCallback callback;

        public ConcatUploadFunction(int uploadType, String fileType, UploadCallback callback) {
            this.uploadType = uploadType;
            this.fileType = fileType;
            this.callback = callback;
        }

        @Override
        public ObservableSource<String> apply(String actual) throws Exception {
            // subscribeOn(io) makes the upload call start on a background thread instead of the
            // subscribing one.
            return Observable.create(new UploadSubscriber(this, actual))
                    .subscribeOn(Schedulers.io());
        }

        /**
         * Starts one upload when subscribed; a new instance is made for each path.
         */
        public static class UploadSubscriber implements ObservableOnSubscribe<String> {
            public final ConcatUploadFunction function;
            public final String path;

            public UploadSubscriber(ConcatUploadFunction function, String path) {
                this.function = function;
                this.path = path;
            }

            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                FileUploadUtil.uploadCheckedWithTypeAndListener(path, function.uploadType, function.fileType, new UploadListenerAdapter(this, emitter));
            }

            /**
             * Bridges FileUploadUtil's listener to the Rx emitter, reaching the shared callback
             * through subscriber.function.
             */
            public static class UploadListenerAdapter implements FileUploadUtil.UploadListener {
                public final UploadSubscriber subscriber;
                public final ObservableEmitter emitter;

                public UploadListenerAdapter(UploadSubscriber subscriber, ObservableEmitter emitter) {
                    this.subscriber = subscriber;
                    this.emitter = emitter;
                }

                @Override
                public void uploadError(int num, String msg) {
                    // Reported directly to the caller; the emitter is left untouched.
                    subscriber.function.callback.onError(msg);
                }

                @Override
                public void uploadProgress(int progress) {

                }

                @Override
                public void uploadSuccess(String fileSrcUrl, Object tag, int num) {
                    emitter.onNext(fileSrcUrl);
                    emitter.onComplete();
                }
            }
        }
    }
}
