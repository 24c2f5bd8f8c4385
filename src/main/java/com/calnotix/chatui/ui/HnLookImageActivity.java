/*
 * Shows one image full screen from the "url" intent extra, loaded with Glide into a pinch-zoom
 * view; tapping the image or the back arrow closes the screen. When a "dialog_id" is present and
 * "read_type" is "once", the time view appears after the image loads. The download button asks for
 * storage permission. Once it is granted, downloadImage queues an OkGo download into the app's
 * external files folder, moves the progress circle on the UI thread, and when done asks the media
 * scanner to index the saved file.
 */
package com.calnotix.chatui.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hn.library.base.BaseActivity;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.hn.library.view.image.PinchImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.calnotix.chatui.R;
import com.calnotix.chatui.enity.MessageType;

import java.io.File;

import app.permission.PermissionConstants;
import download.DownloadTaskManager;
import downloadlistener.DownloadCallback;
import app.permission.PermissionManager;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.ToastUtils;

/**
 * 查看图片
 */
public class HnLookImageActivity extends BaseActivity {

    public PinchImageView imageView;
    public ImageView backButton;//返回键
    public String imageUrl;
    /**
     * Set to true in the Glide ready callback once the image has been delivered.
     */
    public boolean imageLoaded = false;
    public TextView timeView;
    public MagicProgressCircle progressCircle;//下载的进度条
    public String dialogId;
    /**
     * onCreateNew overwrites this default with the intent extra, which is null when the caller
     * passes no "read_type". Comparisons put the constant first, so a null value is tolerated.
     */
    public String readType = MessageType.READ_NORAML;

    @Override
    public int getContentViewId() {
        return R.layout.activity_look_image;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setImmersionStatue();
        backButton = (ImageView) findViewById(R.id.iv_back);
        imageView = (PinchImageView) findViewById(R.id.image);
        timeView = (TextView) findViewById(R.id.mTvTime);
        progressCircle = (MagicProgressCircle) findViewById(R.id.mProgressCircle);
        backButton.setImageResource(R.drawable.ic_back_white);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // These extras are read before the download handler and the Glide listener that use them.
        imageUrl = getIntent().getStringExtra("url");
        dialogId = getIntent().getStringExtra("dialog_id");
        readType = getIntent().getStringExtra("read_type");
        findViewById(R.id.mIvDown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionManager.getInstance().setCallback(new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The download starts only after the permission is granted; a denial shows
                        // the manager's tip instead.
                        downloadImage(imageUrl);
                    }

                    @Override
                    public void onDenied(String denyPermission) {
                        PermissionManager.getInstance().showDeniedTip(HnLookImageActivity.this, denyPermission);
                    }

                    @Override
                    public void rationale(boolean isCamera) {
                    }
                }).requestPermission(HnLookImageActivity.this, PermissionConstants.PermissionGroup.STORAGE);
            }
        });
        // override(540, 960) caps the decoded size instead of using the full source resolution.
        // Both listener methods return false, so Glide still puts the image or the error
        // placeholder into the view itself.
        Glide.with(this).load(imageUrl).override(540, 960).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                imageLoaded = true;
                // The time view is shown only for a non-empty dialog id with read mode "once";
                // otherwise it keeps its layout visibility.
                if (!TextUtils.isEmpty(dialogId)) {
                    if (MessageType.READ_ONCE.equals(readType)) {
                        if (timeView != null) {
                            timeView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return false;
            }
        }).placeholder(R.drawable.icon_def_place_one).error(R.drawable.icon_def_place_one).into(imageView);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        checkOnceRead();
    }

    public final void checkOnceRead() {
        if (TextUtils.isEmpty(dialogId) || !MessageType.READ_ONCE.equals(readType)) {
            return;
        }
    }

    private static String fileExtension(String url) {
        String path = Uri.parse(url).getEncodedPath();
        if (path == null) {
            // A URI with no path, such as an opaque one, gives no extension.
            return "";
        }
        String segment = path.substring(path.lastIndexOf('/') + 1);
        int dot = segment.lastIndexOf('.');
        return dot < 0 ? "" : segment.substring(dot);
    }

    /**
     * 下载图片到本地文件夹
     */
    public final void downloadImage(final String mUrl) {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        } else {
            // The prefix check is case-insensitive and covers both http and https. Local paths and
            // content URIs get a toast and no download.
            if (!mUrl.toLowerCase().startsWith("http")) {
                ToastUtils.displayToast("非网络图片无法下载");
                return;
            }
        }
        // The target folder sits under the app-specific external files dir, inside the
        // DensityUtils.getDirName() subfolder; mkdirs creates any missing parents.
        String path = AppUtils.getAppContext().getExternalFilesDir(null) + "/" + DensityUtils.getDirName() + "/images/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        GetRequest<File> request = OkGo.get(mUrl);
        // The millisecond timestamp serves as the download task key and also goes into the file
        // name "tt" + id + extension, for example "tt" + id + ".jpg".
        long mId = System.currentTimeMillis();
        // The extension is taken from the last path segment of the URL, ignoring query and
        // fragment; with no dot in that segment, the file name gets no extension.
        DownloadTaskManager.getOrCreateTask(mId + "", request).priority(1).folder(path).fileName("tt" + mId + fileExtension(mUrl)).save().register(new DownloadCallback(mId + "") {

            @Override
            public void onError(Progress progress) {
                Logger.error("");
            }

            @Override
            public void onFinish(File file, Progress progress) {
                try {
                    if (progressCircle != null) {
                        // The circle is reset to 0 when the download finishes, so it does not stay
                        // on the last fraction.
                        progressCircle.setPercent(0);
                    }
                    // Nothing is announced if the finished file is absent. Any exception in this
                    // block is swallowed, so the callback cannot crash the screen.
                    if (file.exists()) {
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(file));
                        sendBroadcast(intent);// 通知图库扫描新保存的图片
                        ToastUtils.displayToast("保存成功");
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onProgress(final Progress progress) {
                // Progress is posted through runOnUiThread so the circle is always updated on the
                // main thread. The fraction is OkGo's completed share, from 0 to 1.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressCircle != null) {
                            progressCircle.setPercent(progress.fraction);
                        }
                    }
                });
            }

            @Override
            public void onStart(Progress progress) {

            }
        }).start();
    }
}
