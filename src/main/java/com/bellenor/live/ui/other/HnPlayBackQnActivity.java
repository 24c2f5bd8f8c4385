/*
 * Full-screen playback screen that plays a URL from its launch intent in a VideoView, shows a
 * cover image and spinner until the player reports it is ready, and can download the video into
 * the app's external files folder. The playing and paused flags are shared by the click handler
 * and the lifecycle callbacks: playVideo sets playing, stopVideo clears it, and onResume reloads
 * from the URL whenever playing is false. Listeners installed in setupPlayer drive the cover and
 * spinner through updateLoadingView, keyed by the two state fields.
 */
package com.bellenor.live.ui.other;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.teamgame.top.R;

import java.io.File;

import app.image.FrescoLoader;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.ToastUtils;

import app.permission.PermissionManager;

import app.permission.PermissionConstants;

@Route(group = "app", path = "/main/" + "HnPlayBackQnActivity")
public class HnPlayBackQnActivity extends BaseActivity {
    @BindView(R.id.mVideoViewQn)
    public VideoView mVideoView;
    @BindView(R.id.mIvPlay)
    public ImageView mIvPlay;
    @BindView(R.id.mIvImg)
    public FrescoImageView mIvImg;
    @BindView(R.id.loadingPb)
    public ProgressBar loadingPb;
    @BindView(R.id.mProgressCircle)
    public MagicProgressCircle mProgressCircle;

    /**
     * Playback source from the "url" extra; it is also the download source when serverUrl is
     * empty.
     */
    public String videoUrl;
    /**
     * Preferred download source from the "serverUrl" extra; null when the screen is opened through
     * luncher, which does not set it.
     */
    public String serverUrl;

    public String dialogId;
    /**
     * Set true when the user or onPause pauses a started video, and by stopVideo; cleared by
     * playVideo.
     */
    public boolean paused = false;
    /**
     * True from playVideo until stopVideo runs.
     */
    public boolean playing = false;
    /**
     * Overwritten in onCreateNew by the "read_type" extra, which may be null; only the value
     * "once" changes behavior.
     */
    public String readType = "normal";
    /**
     * Set true the first time updateLoadingView takes the ready branch; nothing in this class
     * clears it.
     */
    public boolean imageHidden = false;

    /**
     * The two values updateLoadingView recognises: passing loadingState (-1) shows cover and
     * spinner, passing readyState (2) hides them, and any other value changes nothing.
     */
    public int loadingState = -1;
    public int readyState = 2;

    public static void setLoadState(HnPlayBackQnActivity context, int state) {
        context.updateLoadingView(state);
    }

    public static int getReadyState(HnPlayBackQnActivity context) {
        return context.readyState;
    }

    public static int getLoadingState(HnPlayBackQnActivity context) {
        return context.loadingState;
    }

    /**
     * Sets only the "url" and "avator" extras, so serverUrl, dialogId and readType read as null in
     * onCreateNew.
     */
    public static void luncher(Activity activity, String videoUrl, String avator) {
        activity.startActivity(new Intent(activity, HnPlayBackQnActivity.class).putExtra("url", videoUrl).putExtra("avator", avator));
    }

    public static String getServerUrl(HnPlayBackQnActivity context) {
        return context.serverUrl;
    }

    public static String getVideoUrl(HnPlayBackQnActivity context) {
        return context.videoUrl;
    }

    public static void downloadVideo(HnPlayBackQnActivity playBackQnActivity, String videoUrl) {
        playBackQnActivity.downloadFile(videoUrl);
    }

    @OnClick({R.id.mIvClose,R.id.mIvPlay, R.id.mIvDown})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvClose:
                finish();
                break;
            case R.id.mIvPlay:
                // With a started video the button toggles pause and resume and swaps the icon;
                // otherwise it restarts playback from videoUrl through playVideo.
                if (playing) {
                    if (paused) {
                        mVideoView.start();
                        if (null != mIvPlay) mIvPlay.setBackgroundResource(R.mipmap.playback_begin_nor);
                    } else {
                        mVideoView.pause();
                        if (null != mIvPlay) mIvPlay.setBackgroundResource(R.mipmap.playback_stop_nor);
                    }
                    // Flipped after the player call, so paused reflects the state just applied.
                    paused = !paused;
                } else {
                    if (null != mIvPlay) mIvPlay.setBackgroundResource(R.mipmap.playback_begin_nor);
                    playVideo();
                }

                break;
            case R.id.mIvDown:
                // The download runs only once the storage permission group is granted; a denial
                // shows the manager's tip, and the rationale callback does nothing.
                PermissionManager.getInstance().setCallback(new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // serverUrl wins when non-empty; otherwise the playback URL is downloaded.
                        downloadVideo(HnPlayBackQnActivity.this, TextUtils.isEmpty(getServerUrl(HnPlayBackQnActivity.this)) ? getVideoUrl(HnPlayBackQnActivity.this) : getServerUrl(HnPlayBackQnActivity.this));
                    }

                    @Override
                    public void onDenied(String permission) {
                        PermissionManager.getInstance().showDeniedTip(HnPlayBackQnActivity.this, permission);
                    }

                    @Override
                    public void rationale(boolean isShow) {

                    }
                }).request(HnPlayBackQnActivity.this, PermissionConstants.PermissionGroup.STORAGE);

                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_play_back_qn;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);

        videoUrl = getIntent().getStringExtra("url");
        serverUrl = getIntent().getStringExtra("serverUrl");
        dialogId = getIntent().getStringExtra("dialog_id");
        readType = getIntent().getStringExtra("read_type");
        // Listeners are attached before playVideo sets the URI, so they are in place for the first
        // player callbacks.
        setupPlayer();
        playVideo();

        // With no avatar the cover starts hidden, though the loading state in updateLoadingView
        // can still make it visible.
        if (TextUtils.isEmpty(getIntent().getStringExtra("avator"))) {
            mIvImg.setVisibility(View.GONE);
        } else {
            mIvImg.setVisibility(View.VISIBLE);

            if (!"once".equals(readType)) {
                FrescoLoader.loadImageWithHierarchy(mIvImg, getIntent().getStringExtra("avator"));
            } else {
                // For the "once" read type the avatar goes through the resized loader with
                // arguments 8 and 100 instead of the default hierarchy load.
                FrescoLoader.loadImageResized(mIvImg, getIntent().getStringExtra("avator"), 8, 100);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stopVideo runs before the view reference is dropped, because it does nothing once
        // mVideoView is null.
        stopVideo();
        if (null != mVideoView) {
            mVideoView = null;
        }

        checkOnceDialog();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != mVideoView) {
            mVideoView.pause();
            // Marking paused keeps onResume from auto-starting this video; the user resumes it
            // with the play button unless onStop has since cleared playing.
            paused = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Trace: on the first resume after onCreateNew, playing is true and paused false, so
        // start() is called again; after onPause alone both flags are true and nothing runs; after
        // onStop playing is false and the video reloads from the start.
        if (!paused && playing) {
            mVideoView.start();
            paused = false;
        } else if (!playing) {
            playVideo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopping here clears playing, so coming back to the screen always reloads playback
        // through onResume.
        stopVideo();
    }

    public final void checkOnceDialog() {
        if (!TextUtils.isEmpty(dialogId)) {
            if ("once".equals(readType)) {

            }
        }
    }

    public final void downloadFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Case-insensitive prefix check, so http and https URLs both pass; a local path or content
        // URI shows a toast and returns.
        if (!url.toLowerCase().startsWith("http")) {
            ToastUtils.displayToast("非网络视频无法下载");
            return;
        }

        // Target folder is the external files dir, then the DensityUtils dir name, then "images/",
        // created with its parents if missing.
        String savePath = AppUtils.getAppContext().getExternalFilesDir(null) + "/" + DensityUtils.getDirName() + "/images/";
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }

        GetRequest<File> request = OkGo.get(url);
        // The millisecond time serves as both the OkDownload task tag and part of the file name.
        long tag = System.currentTimeMillis();
        String lastSegment = Uri.parse(url).getLastPathSegment();
        // The extension comes from the last path segment, dot included: for ".../clip.mp4" it is
        // ".mp4" and the file becomes "tt<tag>.mp4"; a segment without a dot gives an empty
        // extension.
        String ext = (null != lastSegment && lastSegment.lastIndexOf(".") >= 0) ? lastSegment.substring(lastSegment.lastIndexOf(".")) : "";

        com.lzy.okserver.OkDownload
                .request("" + tag, request)
                .priority(1)
                .folder(savePath)
                .fileName("tt" + tag + ext)
                .save()
                .register(new com.lzy.okserver.download.DownloadListener("" + tag) {
                    @Override
                    public void onStart(Progress progress) {
                    }

                    @Override
                    public void onProgress(final Progress progress) {

                        // Progress callbacks are moved to the UI thread before touching the
                        // circle; fraction is the downloaded share, from 0 to 1.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if (null != mProgressCircle) {
                                    mProgressCircle.setPercent(progress.fraction);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Progress progress) {
                        Logger.log("");
                    }

                    @Override
                    public void onFinish(File f, Progress progress) {
                        try {
                            if (null != mProgressCircle) {
                                // The circle is reset first, whether or not the file exists.
                                mProgressCircle.setPercent(0);
                            }

                            if (f.exists()) {
                                // The media scanner broadcast lets media apps see the saved file;
                                // the success toast shows only when the file exists, and any
                                // exception in this block is swallowed.
                                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                Uri contentUri = Uri.fromFile(f);
                                scannerIntent.setData(contentUri);
                                sendBroadcast(scannerIntent);
                                ToastUtils.displayToast("保存成功");
                            }
                        } catch (Exception e) {
                        }
                    }
                }).start();
    }

    /**
     * Keeps the screen on while this window is shown and wires the player callbacks: prepared and
     * first rendered frame switch to the ready state, an error stops playback and shows the
     * loading state, and completion closes the screen.
     */
    public final void setupPlayer() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //设置Prepared监听器

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                updateLoadingView(getReadyState(HnPlayBackQnActivity.this));
                // The size-change listener is registered but does nothing.
                player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
                    }
                });
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                stopVideo();
                updateLoadingView(getLoadingState(HnPlayBackQnActivity.this));
                // Returning true marks the error as handled, so the completion listener is not
                // invoked and the screen stays open.
                return true;
            }
        });

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The isFinishing check avoids a second finish when completion arrives while the
                // screen is already closing.
                if (isFinishing()) {
                    return;
                }

                finish();
            }
        });

        mVideoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    updateLoadingView(getReadyState(HnPlayBackQnActivity.this));
                }
                // Returning false leaves every info event, including rendering start, unhandled
                // for the player.
                return false;
            }
        });
    }

    /**
     * Does nothing when the URL is empty or the view is already cleared; otherwise it loads the
     * URI, starts from the beginning and resets both flags.
     */
    public final void playVideo() {

        if (!TextUtils.isEmpty(videoUrl) && null != mVideoView) {
            mVideoView.setVideoURI(Uri.parse(videoUrl));
            mVideoView.start();
            playing = true;
            paused = false;
        }
    }

    /**
     * Synchronized and skipped once the activity is finishing; the argument is compared with the
     * two state fields, not with constants.
     */
    public final synchronized void updateLoadingView(int loadingState) {
        if (isFinishing()) {
            return;
        }

        if (loadingState == getLoadingState(this)) {
            if (null != mIvImg) {
                mIvImg.setVisibility(View.VISIBLE);
            }

            if (null != loadingPb) {
                loadingPb.setVisibility(View.VISIBLE);
            }
        } else if (loadingState == getReadyState(this)) {
            if (null != mIvImg) {
                mIvImg.setVisibility(View.GONE);
            }

            if (null != loadingPb) {
                loadingPb.setVisibility(View.GONE);
            }
            imageHidden = true;
        }

    }

    /**
     * The flags change only while the view still exists, and any exception from stopPlayback is
     * swallowed.
     */
    public void stopVideo() {
        try {
            if (null != mVideoView) {
                mVideoView.stopPlayback();
                playing = false;
                paused = true;
            }
        } catch (Exception e) {
        }
    }
}
