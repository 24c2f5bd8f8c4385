/*
 * Drives a voice-post screen: it loads topics and prompt texts from the server, lets the user
 * record a clip while a two-image animation runs, play it back, then upload and publish it with
 * the chosen topic and prompt. Server replies arrive through the RequestCallback methods, which
 * branch on the interface name. The content reply fills the topic tags and the prompt pool. The
 * publish reply closes the screen and opens a success screen. Recording results live in voicePath
 * and duration, which the recorder's onStop callback keeps only for clips of 6000 ms or more;
 * playback, publish and reset read or clear them. Publishing takes two steps: MediaUploader
 * uploads the file, and its success callback calls biz.publishVoice with the returned URL.
 */
package com.bellenor.live.ui.community.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.flowlayout.FlowTagLayout;
import com.hn.library.view.group.HnRelativeLayout;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.enity.MessageInfo;
import com.seldarel.model.HnVoiceRecodContentModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnVoiceBiz;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import community.adapter.TopicAdapter;
import app.loadmore.ViewPairAnimator;
import app.live.bubble.AudioPlayer;
import app.live.bubble.AudioRecorder;
import app.permission.PermissionConstants;
import app.permission.PermissionManager;
import com.hn.library.base.RequestCallback;
import app.tracking.PageIds;
import app.tracking.PageTracker;
import app.chat.upload.MediaUploader;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ToastUtils;

/**
 * 语音发布页
 */

public class HnVoicePublishActivty extends BaseActivity implements RequestCallback {

    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvContent)
    public TextView mTvContent;
    @BindView(R.id.mFlowTag)
    public FlowTagLayout mFlowTag;
    @BindView(R.id.mTvReset)
    public TextView mTvReset;
    @BindView(R.id.mTvPublish)
    public TextView mTvPublish;
    @BindView(R.id.mIvLayer2)
    public ImageView mIvLayer2;
    @BindView(R.id.mIvLayer1)
    public ImageView mIvLayer1;
    @BindView(R.id.mIvRecord)
    public ImageView mIvRecord;
    @BindView(R.id.mIvPlay)
    public ImageView mIvPlay;
    @BindView(R.id.mTvCenter)
    public TextView mTvCenter;
    @BindView(R.id.mTvTimeLone)
    public TextView mTvTimeLone;
    @BindView(R.id.mLoadingLayout)
    public HnLoadingLayout mLoadingLayout;
    @BindView(R.id.mRlContent)
    public HnRelativeLayout mRlContent;
    public HnVoiceBiz biz;
    /**
     * Pool of prompts not yet shown; showRandomVoiceWord removes each picked entry and refills the
     * pool from currentContent once it is empty.
     */
    public List<HnVoiceRecodContentModel.DBean.VoiceWordBean> voiceWords = new ArrayList<>();
    public TopicAdapter topicAdapter;
    /**
     * Backing list shared with topicAdapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    public List<HnVoiceRecodContentModel.DBean.TopicBean> topics = new ArrayList<>();
    public Random wordRandom = new Random();
    public ViewPairAnimator animator;
    /**
     * Stays null until a topic tag is tapped, and is passed as it is to publishVoice.
     */
    public String topicId;//话题ID
    /**
     * Set each time showRandomVoiceWord picks a prompt, so the id that is published matches the
     * text on screen.
     */
    public String voiceWordId;//语音内容ID
    public AudioRecorder recorder;
    /**
     * True from a granted record tap that starts the recorder until a second tap or the recorder's
     * onStop callback.
     */
    public boolean recording = false;
    /**
     * Flipped on each play/stop tap and again when playback completes; it decides whether the next
     * tap starts or stops playback.
     */
    public boolean playing = false;
    /**
     * Null when there is no usable clip; only onStop sets it, and only for clips of 6000 ms or
     * more.
     */
    public String voicePath; //录制好的语音路径
    /**
     * Milliseconds; publishing sends duration / 1000, so 12500 ms is sent as 12.
     */
    public long duration;//录制时长

    @Override
    public int getContentViewId() {
        return R.layout.activity_voice_publish;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.mood);

        setShowBack(true);
        // The listener must be set before any request is made, or replies would not reach
        // requestSuccess or requestFail.
        biz = new HnVoiceBiz(this);
        biz.setListener(this);
        mLoadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_open));
        // Loading state stays until either request callback sets Success.
        mLoadingLayout.setStatus(HnLoadingLayout.Loading, mLoadingLayout);
        animator = new ViewPairAnimator(this, mIvLayer1, mIvLayer2);
        // The recorder must exist before initListener registers its status callback on it.
        recorder = new AudioRecorder();
        initAdapter();
        initListener();
        // Starts in record mode, with play, publish and reset hidden.
        updateRecordViews(true);
        mTvCenter.setText("点击录制");
    }

    @Override
    public void getInitData() {
        // The reply comes back to requestSuccess or requestFail under the name
        // "VoiceRecodContent".
        biz.requestRecordContent();
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String interfaceName, String code, Object result) {
        // Replies arriving after the activity starts finishing are dropped before any view is
        // touched.
        if (isFinishing() || biz == null) {
            return;
        }
        done();
        if (mLoadingLayout != null) {
            mLoadingLayout.setStatus(HnLoadingLayout.Success, mLoadingLayout);
        }
        if ("VoiceRecodContent".equals(interfaceName)) {
            HnVoiceRecodContentModel recodContentModel = (HnVoiceRecodContentModel) result;
            // Topics and prompts are checked separately, so a reply with topics but no prompt list
            // still fills the topic tags.
            if (recodContentModel.getD() != null && recodContentModel.getD().getTopic() != null) {
                topics.clear();
                topics.addAll(recodContentModel.getD().getTopic());
                topicAdapter.notifyDataSetChanged();
            }
            if (recodContentModel.getD() != null && recodContentModel.getD().getVoice_word() != null) {
                // Kept so showRandomVoiceWord can refill the pool after every prompt has been
                // shown once.
                currentContent = recodContentModel.getD();
                voiceWords.clear();
                voiceWords.addAll(recodContentModel.getD().getVoice_word());
                // An empty prompt list hides the prompt card rather than picking from it, because
                // nextInt(0) would throw.
                if (voiceWords.size() == 0) {
                    if (mRlContent != null) {
                        mRlContent.setVisibility(View.GONE);
                    }
                } else {
                    if (mRlContent != null) {
                        mRlContent.setVisibility(View.VISIBLE);
                    }
                    showRandomVoiceWord();
                }
            }
            return;
        }
        if ("VoiceRecodPublish".equals(interfaceName)) {
            // A successful publish closes this screen and opens the success screen.
            finish();
            openActivity(HnVoicePublishSuccessActivity.class);
        }
    }

    @Override
    public void requestFail(String interfaceName, int logicCode, String err) {
        if (isFinishing() || biz == null) {
            return;
        }
        if (mLoadingLayout != null) {
            // Even on failure the loading layout is set to Success, so the page content is shown;
            // both known interface names only toast the error text.
            mLoadingLayout.setStatus(HnLoadingLayout.Success, mLoadingLayout);
        }
        done();
        if ("VoiceRecodContent".equals(interfaceName)) {

            ToastUtils.displayToast(err);
            return;
        }
        if ("VoiceRecodPublish".equals(interfaceName)) {

            ToastUtils.displayToast(err);
            return;
        }
    }

    /**
     * Registers the recorder status callback and the upload callback. The upload listener is set
     * through a static call on MediaUploader, not on an instance.
     */
    public final void initListener() {
        recorder.setOnAudioStatusUpdateListener(new AudioRecorder.AudioStatusListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onVolumeChanged(double db, long time) {
                if (isFinishing()) {
                    return;
                }
                if (mTvTimeLone.getVisibility() != View.VISIBLE) {
                    mTvTimeLone.setVisibility(View.VISIBLE);
                }
                // Integer division truncates, so a time of 7450 ms shows as 7″.
                mTvTimeLone.setText(time / 1000 + "″");
                if (animator != null) {
                    // Called on every update, so the animation runs for as long as updates keep
                    // arriving.
                    animator.start();
                }
                // Stops the recorder once the time passes 60000 ms, capping clips at about one
                // minute.
                if (time > 60000L) {
                    recorder.stop();
                    if (animator != null) {
                        animator.sendHideMessage();
                    }
                }
            }

            @Override
            public void onStop(long elapsed_time, String voice_path) {
                // Results are ignored while the activity is finishing or not resumed.
                if (isFinishing() || !mActivityOnResume) {
                    return;
                }
                if (animator != null) {
                    animator.sendHideMessage();
                }
                recording = false;
                // Boundary: a clip of exactly 6000 ms is kept and switches the views to playback
                // mode; a clip of 5999 ms is discarded with a toast and the views return to record
                // mode.
                if (elapsed_time >= 6 * 1000) {
                    voicePath = voice_path;
                    duration = elapsed_time;
                    updateRecordViews(false);
                    mTvCenter.setText("试听");
                } else {
                    voicePath = null;
                    duration = 0;
                    updateRecordViews(true);
                    mTvTimeLone.setText("");
                    mTvCenter.setText("点击录制");
                    ToastUtils.displayToast(AppUtils.getStringById(R.string.record_user_voice_hint_time));
                }
            }

        });
        MediaUploader.setUploadListener(new MediaUploader.UploadCallback() {
            @Override
            public void uploadError(int code, String response, MessageInfo messageInfo) {
                if (isFinishing()) {
                    return;
                }
                // Ends the busy state begun by showDoing before publishing, then shows the
                // uploader's response text.
                done();
                ToastUtils.showToastText(response);
            }

            // 上传成功后发布语音
            @Override
            public void uploadSuccess(String mediaUrl, MessageInfo messageInfo, int code) {
                if (biz != null) {
                    // Duration is sent in whole seconds; the reply arrives in requestSuccess as
                    // "VoiceRecodPublish", which closes the screen.
                    biz.publishVoice(voiceWordId, topicId, mediaUrl, duration / 1000);
                } else {
                    done();
                }
            }

            @Override
            public void uploadProgress(int progress) {
            }
        });
    }

    /**
     * Last content payload with a prompt list, used as the source for refilling voiceWords.
     */
    public HnVoiceRecodContentModel.DBean currentContent;

    /**
     * Draws prompts without repeats until the pool is empty, then refills it. With 3 prompts,
     * three taps show each one once in random order, and a fourth tap refills from currentContent
     * and starts over. If there is nothing to refill from, the card is hidden.
     */
    public final void showRandomVoiceWord() {
        if (voiceWords.size() == 0) {
            if (currentContent == null || currentContent.getVoice_word() == null || currentContent.getVoice_word().size() == 0) {
                if (mRlContent != null) {
                    mRlContent.setVisibility(View.GONE);
                }
                return;
            }
            voiceWords.clear();
            voiceWords.addAll(currentContent.getVoice_word());
        }
        if (mRlContent != null) {
            mRlContent.setVisibility(View.VISIBLE);
        }
        // nextInt(size) returns a value in [0, size), and the pool is non-empty at this point, so
        // the index is always valid.
        int index = wordRandom.nextInt(voiceWords.size());
        voiceWordId = voiceWords.get(index).getVoice_word_id();
        mTvTitle.setText(voiceWords.get(index).getVoice_word_title());
        mTvContent.setText(voiceWords.get(index).getVoice_word_value());
        // Removing the entry just shown is what prevents repeats until the pool runs out.
        voiceWords.remove(index);
    }

    public final void initAdapter() {
        topicAdapter = new TopicAdapter(this, topics);
        mFlowTag.setAdapter(topicAdapter);
        // A tapped tag sets topicId and marks that tag as selected in the adapter.
        mFlowTag.setOnTagClickListener((parent, view, position) -> onTopicClick(parent, view, position));
    }

    private void onTopicClick(FlowTagLayout parent, View view, int position) {
        // Ignores tag positions past the list, for example a click that arrives after topics was
        // cleared.
        if (position >= topics.size()) {
            return;
        }
        topicId = topics.get(position).getTopic_id();
        topicAdapter.setSelectedPosition(position);
    }

    @OnClick({R.id.mIvRecord, R.id.mIvPlay, R.id.mTvRefresh, R.id.mTvReset, R.id.mTvPublish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvPlay:

                //播放
                if (TextUtils.isEmpty(voicePath)) {
                    if (isFinishing()) {
                        return;
                    }
                    recorder.stop();
                    animator.sendHideMessage();
                    voicePath = null;
                    duration = 0;
                    mTvTimeLone.setText("");
                    updateRecordViews(true);
                    mTvCenter.setText("点击录制");
                    ToastUtils.displayToast("您还没有录制声音");
                    return;
                }
                // The flag is flipped before starting or stopping. The completion listener flips
                // it back, so the icon returns to play when the clip ends on its own.
                if (playing) {
                    playing = !playing;
                    mIvPlay.setImageResource(R.drawable.icon_voice_play);
                    AudioPlayer.stop();

                    Logger.log(this.getClass().getSimpleName());
                    AudioPlayer.release();
                } else {
                    playing = !playing;
                    mIvPlay.setImageResource(R.drawable.icon_voice_stop);
                    AudioPlayer.play(voicePath, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            playing = !playing;
                            mIvPlay.setImageResource(R.drawable.icon_voice_play);
                        }
                    });
                }
                break;
            case R.id.mIvRecord:
                // Recording is refused while Hawk storage contains the ROOM_FLOAT_SERVICE_BEAN
                // key.
                if (Hawk.contains("ROOM_FLOAT_SERVICE_BEAN")) {
                    ToastUtils.displayToast(AppUtils.getStringById(R.string.exit_room_can_record_voice));
                    return;
                }

                // Both permission groups are requested, and the record toggle runs only in
                // onGranted, so the same button starts and stops a recording.
                PermissionManager.getInstance().withCallback(new PermissionManager.PermissionCallback() {

                    @Override
                    public void onGranted() {
                        if (isFinishing()) {
                            return;
                        }
                        // A second tap only stops the recorder; voicePath and the views are
                        // updated in the recorder's onStop callback.
                        if (recording) {
                            recording = false;
                            recorder.stop();
                            animator.sendHideMessage();
                            return;
                        }
                        recording = true;
                        recorder.start(HnVoicePublishActivty.this);
                        animator.start();
                        // Record mode keeps play, publish and reset hidden while a recording is in
                        // progress.
                        updateRecordViews(true);
                        mTvTimeLone.setVisibility(View.VISIBLE);
                        mTvCenter.setText("点击结束录制");
                    }

                    @Override
                    public void onDenied(String message) {
                        PermissionManager.getInstance().showDeniedDialog(HnVoicePublishActivty.this, message);
                    }

                    @Override
                    public void rationale(boolean alwaysDenied) {

                    }
                }).requestPermissions(this, PermissionConstants.PermissionGroup.GROUP_FIRST, PermissionConstants.PermissionGroup.GROUP_SECOND);

                break;
            case R.id.mTvRefresh:
                showRandomVoiceWord();
                break;
            case R.id.mTvReset:
                // Discards the kept clip by clearing voicePath and duration, and returns to record
                // mode.
                updateRecordViews(true);
                voicePath = null;
                duration = 0;
                updateRecordViews(true);
                mTvCenter.setText("点击录制");
                break;
            case R.id.mTvPublish:

                PermissionManager.getInstance().withCallback(new PermissionManager.PermissionCallback() {

                    @Override
                    public void onGranted() {
                        if (isFinishing()) {
                            return;
                        }
                        // Without a kept clip, a tip dialog is shown instead, and its dismissal
                        // stops any recording and resets to record mode.
                        if (TextUtils.isEmpty(voicePath)) {
                            setTipDialog(AppUtils.getStringById(R.string.record_user_voice_hint_time), 3, new TipDismissCallback() {
                                @Override
                                public void onDismiss() {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    recorder.stop();
                                    animator.sendHideMessage();
                                    voicePath = null;
                                    duration = 0;
                                    mTvTimeLone.setText("");
                                    updateRecordViews(true);
                                    mTvCenter.setText("点击录制");
                                }
                            });
                            return;
                        }
                        // The busy state started here ends in done(), called from uploadError,
                        // from uploadSuccess when biz is null, or from the publish reply.
                        showDoing("", null);
                        MediaUploader.upload(voicePath, 3, null);
                    }

                    @Override
                    public void onDenied(String message) {
                        PermissionManager.getInstance().showDeniedDialog(HnVoicePublishActivty.this, message);
                    }

                    @Override
                    public void rationale(boolean alwaysDenied) {

                    }
                }).requestPermission(this, PermissionConstants.PermissionGroup.GROUP_SECOND);
                break;
            default:
                break;
        }
    }

    /**
     * true switches to record mode; false switches to playback mode, which hides the animation and
     * the timer and shows play, publish and reset with the play icon.
     */
    public final void updateRecordViews(boolean record) {
        if (record) {
            mIvRecord.setVisibility(View.VISIBLE);
            mIvPlay.setVisibility(View.GONE);
            // INVISIBLE keeps the space these buttons occupy in the layout, unlike GONE.
            mTvPublish.setVisibility(View.INVISIBLE);
            mTvReset.setVisibility(View.INVISIBLE);
        } else {
            if (animator != null) {
                animator.sendHideMessage();
            }
            mIvPlay.setVisibility(View.VISIBLE);
            mIvRecord.setVisibility(View.GONE);
            mTvPublish.setVisibility(View.VISIBLE);
            mTvTimeLone.setVisibility(View.INVISIBLE);
            mTvTimeLone.setText("");
            mTvReset.setVisibility(View.VISIBLE);
            mIvPlay.setImageResource(R.drawable.icon_voice_play);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker tracker = PageTracker.INSTANCE;
        // The same value is reported with the enter event here and the leave event in onPause,
        // pairing the two.
        random = tracker.shortTimestamp();
        tracker.reportEnter(PageIds.accessor.getLookFriendAlsoSend(), random);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground.
        AudioPlayer.stop();
        PageTracker.INSTANCE.reportLeave(PageIds.accessor.getLookFriendAlsoSend(), random);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log(this.getClass().getSimpleName());
        // Releases the player and stops any recording once the activity is no longer visible.
        AudioPlayer.release();
        if (recorder != null) {
            recorder.stop();
        }
    }
}
