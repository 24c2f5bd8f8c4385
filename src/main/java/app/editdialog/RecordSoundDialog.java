/*
 * Bottom dialog that lets the user record a voice introduction of up to about 30 seconds, play it
 * back and upload it. On creation it loads a list of prompt phrases through HnEditBiz and shows
 * one at a time. Recording goes through AudioRecorder, whose status callbacks update the timer and
 * switch between the record panel and the playback panel. Submitting uploads the file with
 * MediaUploader. On success, the path and duration are sent through HnEditBiz, whose "VoiceWord"
 * and "EditVoice" answers drive the rest of the UI and the caller's RecordCallback.
 */
package app.editdialog;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.color.ViewExtKt;
import app.live.bubble.AudioPlayer;
import app.live.bubble.AudioRecorder;
import app.loadmore.ViewPairAnimator;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ToastUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.enity.MessageInfo;
import com.seldarel.model.HnUserInfoEditModel;
import com.seldarel.model.HnVoiceWordModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnEditBiz;

import app.chat.upload.MediaUploader;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.permission.PermissionManager;

import com.hn.library.base.RequestCallback;

import app.permission.PermissionConstants;

/**
 * Implements RequestCallback so that HnEditBiz reports the prompt list and the saved voice intro
 * back here.
 */
public class RecordSoundDialog extends DialogFragment implements RequestCallback {
    private TextView mTvHint;
    private HnEditBiz mEditBiz;
    ImageView mIvClose;
    ImageView mIvChange;
    HnLoadingLayout mLoadingLayout;
    TextView mTvTimeLone;
    ImageView mIvLayer2;
    ImageView mIvLayer1;
    ImageView mIvRecord;
    TextView mTvRecordHint;
    LinearLayout mLlRecordSuccess;
    RelativeLayout mRlPlayRecord;
    RelativeLayout mRlText;
    TextView mTvAgain;
    HnSkinTextView mTvPlay;
    TextView mTvSumbit;

    private BaseActivity mContext;
    private ViewPairAnimator mRecordAnimator;
    private AudioRecorder mAudioRecordUtils;
    private RecordCallback mCallback;
    private boolean mRecording = false; //是否正在录音
    private boolean mPlaying = false; //是否正在播放
    private String mVoicePath;
    /**
     * Set only when a take longer than 6000 ms ends. It is sent to the server in whole seconds but
     * passed to onSaved in milliseconds.
     */
    private long mRecordDuration; // 单位 毫秒
    /**
     * -1 means no prompt list has been shown yet, and nextVoiceWord does nothing while it holds
     * this value.
     */
    private int mPosition = -1; //语音库位置
    private List<HnVoiceWordModel.DBean.ListBean> mListVoiceWord = new ArrayList<>();
    private boolean isRequesting = false;

    public interface RecordCallback {
        /**
         * path receives the flag returned with the "EditVoice" answer, and duration receives the
         * millisecond duration as a string.
         */
        void onSaved(String path,String duration);
    }

    public static RecordSoundDialog newInstance() {
        return new RecordSoundDialog();
    }

    public RecordSoundDialog setCallback(RecordCallback callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Any earlier transaction holding this fragment is removed first. The dialog is then shown
     * under the fixed tag "signDialog", so the tag argument is not used. Exceptions, such as
     * state-loss errors, are printed rather than thrown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "signDialog");
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Order matters here. The biz callback is set before loadVoiceWord so its answer reaches
     * requestSuccess or requestFail. initView runs before initRecorder and initListener because
     * both read the bound views. mContext comes from onCreate, which runs earlier.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mEditBiz = new HnEditBiz(mContext);
        mEditBiz.setCallback(this);
        View view = View.inflate(mContext, R.layout.dialog_record_sound, null);
        initView(view);
        mLoadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_open));
        mTvHint.setMovementMethod(ScrollingMovementMethod.getInstance());
        initRecorder();
        initListener();
        mEditBiz.loadVoiceWord();
        return initDialog(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a BaseActivity. Every dialog step and callback uses
        // this field as its context.
        mContext = (BaseActivity) getActivity();
    }

    /**
     * Each click is debounced, 1000 ms for most buttons and 600 ms for changing the prompt, so
     * fast repeated taps run the handler once. The null checks cover views missing from the
     * layout.
     */
    public final void initListener() {
        if (mIvClose != null) {
            ViewExtKt.setDebouncedClickListener(mIvClose, 1000, this::onCloseClick);
        }

        if (mIvChange != null) {
            ViewExtKt.setDebouncedClickListener(mIvChange, 600, this::nextVoiceWord);
        }

        if (mIvRecord != null) {
            ViewExtKt.setDebouncedClickListener(mIvRecord, 1000, this::onRecordClick);
        }

        if (mTvAgain != null) {
            ViewExtKt.setDebouncedClickListener(mTvAgain, 1000, this::resetRecord);
        }

        if (mTvPlay != null) {
            ViewExtKt.setDebouncedClickListener(mTvPlay, 1000, this::onPlayClick);
        }

        if (mTvSumbit != null) {
            ViewExtKt.setDebouncedClickListener(mTvSumbit, 1000, this::onSubmitClick);
        }
    }

    public final void initView(View view) {
        mTvHint = view.findViewById(R.id.mTvHint);
        mIvClose = view.findViewById(R.id.ivClose);
        mIvChange = view.findViewById(R.id.ivChange);
        mLoadingLayout = view.findViewById(R.id.mLoadingLayout);
        mTvTimeLone = view.findViewById(R.id.mTvTimeLone);
        mIvLayer2 = view.findViewById(R.id.mIvLayer2);
        mIvLayer1 = view.findViewById(R.id.mIvLayer1);
        mIvRecord = view.findViewById(R.id.mIvRecord);
        mTvRecordHint = view.findViewById(R.id.tvRecordHint);
        mLlRecordSuccess = view.findViewById(R.id.llRecordSuccess);
        mRlPlayRecord = view.findViewById(R.id.rlPlayRecord);
        mRlText = view.findViewById(R.id.rlText);
        mTvAgain = view.findViewById(R.id.mTvAgain);
        mTvPlay = view.findViewById(R.id.mTvPlay);
        mTvSumbit = view.findViewById(R.id.mTvSumbit);
    }

    private Unit onCloseClick(ImageView v) {
        if (mContext != null && !mContext.isDestroyed()) {
            dismissAllowingStateLoss();
        }
        return null;
    }

    private Unit onRecordClick(ImageView v) {
        //房间悬浮窗存在时不能录制
        if (Hawk.contains("ROOM_FLOAT_SERVICE_BEAN")) {
            ToastUtils.displayToast(AppUtils.getStringById(R.string.exit_room_can_change_sound_sign));
            return null;
        }
        if (mContext == null) {
            return null;
        }
        // The callback is registered before request, so the toggle runs only after both microphone
        // and storage are granted. A denial shows PermissionManager's tip instead.
        PermissionManager.getInstance().setCallback(new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                if (mContext == null) {
                    return;
                }
                // The same button both starts and stops recording. A tap while mRecording is true
                // stops the recorder and restores the start hint.
                if (mRecording) {
                    mRecording = false;
                    mAudioRecordUtils.stop();
                    mRecordAnimator.sendHideMessage();
                    mTvRecordHint.setText(R.string.edit_say_hello_sound_start_hint);
                } else {
                    mRecording = true;
                    mAudioRecordUtils.start(mContext);
                    mRecordAnimator.start();
                    mTvRecordHint.setText(R.string.edit_say_hello_sound_stop_hint);
                    // The timer is reset to 0″ only when it was hidden. A timer that is already
                    // visible is left for onVolumeChanged to overwrite.
                    if (mTvTimeLone.getVisibility() != View.VISIBLE) {
                        mTvTimeLone.setText("0″");
                        mTvTimeLone.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void rationale(boolean isAlwaysDenied) {

            }

            @Override
            public void onDenied(String type) {
                if (mContext == null) {
                    return;
                }
                PermissionManager.getInstance().showDeniedTip(mContext, type);
            }
        }).request(mContext, PermissionConstants.PermissionGroup.MICROPHONE, PermissionConstants.PermissionGroup.STORAGE);
        return null;
    }

    /**
     * Advances cyclically. With 3 prompts and mPosition 2, it becomes 3, wraps to 0, and the first
     * prompt is shown again.
     */
    private Unit nextVoiceWord(ImageView v) {
        if (-1 == mPosition) {
            return null;
        }
        mPosition++;
        if (mPosition >= mListVoiceWord.size()) {
            mPosition = 0;
        }

        mTvHint.setText(mListVoiceWord.get(mPosition).getVoice_word_value());
        return null;
    }

    /**
     * Returns to the record panel, clears both flags, hides the animation, and stops and releases
     * any playback.
     */
    private Unit resetRecord(TextView v) {
        updateRecordingLayout(false);
        mRecording = false;
        mRecordAnimator.sendHideMessage();
        mPlaying = false;
        mTvTimeLone.setText("0");
        mTvPlay.setTopDrawable(R.drawable.icon_recordsound_success_play);
        AudioPlayer.stop();
        Logger.log(getClass().getSimpleName());
        AudioPlayer.release();
        return null;
    }

    /**
     * mPlaying tracks whether AudioPlayer is playing mVoicePath. The icon shows stop while playing
     * and play otherwise.
     */
    private Unit onPlayClick(HnSkinTextView v) {
        if (mPlaying) {
            //正在播放
            mPlaying = !mPlaying;
            mTvPlay.setTopDrawable(R.drawable.icon_recordsound_success_play);
            AudioPlayer.stop();
            Logger.log(getClass().getSimpleName());
            AudioPlayer.release();
        } else {
            //非播放状态
            mPlaying = !mPlaying;
            mTvPlay.setTopDrawable(R.drawable.icon_recordsound_success_stop);
            AudioPlayer.play(mVoicePath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // When playback ends on its own, the flag flips back and the play icon is
                    // restored, so the next tap starts playback again.
                    mPlaying = !mPlaying;
                    mTvPlay.setTopDrawable(R.drawable.icon_recordsound_success_play);
                }
            });
        }
        return null;
    }

    private Unit onSubmitClick(TextView v) {
        if (mContext == null || mContext.isFinishing()) {
            return null;
        }
        // With no recorded file, a tip dialog is shown. When it closes, the recorder is stopped,
        // the animation hidden and the panel switched with updateRecordingLayout(true).
        if (TextUtils.isEmpty(mVoicePath)) {
            mContext.setTipDialog(AppUtils.getStringById(R.string.record_user_hint_time), 3, new BaseActivity.TipDismissCallback() {
                @Override
                public void onDismiss() {
                    mAudioRecordUtils.stop();
                    mRecordAnimator.sendHideMessage();
                    updateRecordingLayout(true);
                    mTvRecordHint.setText(R.string.edit_say_hello_sound_start_hint);
                }
            });
            return null;
        }
        if (isRequesting) {
            return null;
        }
        // showDoing starts the progress indicator. It is closed by done() in the upload error path
        // or in the HnEditBiz callbacks after a successful upload.
        mContext.showDoing("", null);
        // The result of this call arrives through the upload listener registered in initRecorder,
        // not through a return value.
        MediaUploader.upload(mVoicePath, 3, null);
        return null;
    }

    /**
     * Builds a bottom-anchored dialog as wide as the screen that does not close on an outside tap.
     */
    public final Dialog initDialog(View view) {
        Dialog dialog = new Dialog(mContext, R.style.PXBottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewExtKt.getScreenWidth(mContext);
        window.setAttributes(layoutParams);
        return dialog;
    }

    /**
     * If the host or the first layer view is missing, nothing is created, and the animator,
     * recorder and upload listener stay unset.
     */
    public final void initRecorder() {
        if (mContext == null) {
            return;
        }
        if(mIvLayer1==null) return;
        mRecordAnimator = new ViewPairAnimator(mContext, mIvLayer1, mIvLayer2);
        mAudioRecordUtils = new AudioRecorder();
        mAudioRecordUtils.setOnAudioStatusUpdateListener(new AudioRecorder.AudioStatusListener() {
            @Override
            public void onStart() {

            }

            //录音中，time为录音时长(毫秒)
            @Override
            public void onVolumeChanged(double db, long time) {
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                if (mTvTimeLone.getVisibility() != View.VISIBLE) {
                    mTvTimeLone.setVisibility(View.VISIBLE);
                }
                // Shows whole seconds by integer division, so a time of 12345 ms shows 12″.
                mTvTimeLone.setText(time / 1000 + "″");

                if (mRecordAnimator != null) {
                    mRecordAnimator.start();
                }

                //限制录音时长30s
                if (time > 30000) {
                    mAudioRecordUtils.stop();
                    updateRecordingLayout(true);
                    mTvRecordHint.setText(R.string.edit_say_hello_sound_start_hint);
                    mTvTimeLone.setVisibility(View.INVISIBLE);
                    if (mRecordAnimator != null) {
                        mRecordAnimator.sendHideMessage();
                    }
                }
            }

            //录音结束，filePath为保存路径
            @Override
            public void onStop(long time, String filePath) {
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                if (mRecordAnimator != null) {
                    mRecordAnimator.sendHideMessage();
                }

                //录音时长需超过6秒
                if (time > 6000) {
                    mVoicePath = filePath;
                    mRecordDuration = time;
                    updateRecordingLayout(true);
                    mRecording = false;
                    mTvTimeLone.setVisibility(View.INVISIBLE);
                    mTvRecordHint.setText(R.string.edit_say_hello_sound_start_hint);
                } else {
                    // A rejected take leaves mVoicePath as it was and returns to the record panel.
                    mRecording = false;
                    updateRecordingLayout(false);
                    mTvTimeLone.setVisibility(View.INVISIBLE);
                    mTvRecordHint.setText(R.string.edit_say_hello_sound_start_hint);

                    ToastUtils.displayToast(AppUtils.getStringById(R.string.record_user_hint_time));
                }
            }
        });

        // The listener is registered on MediaUploader itself, so the upload started in
        // onSubmitClick reports here.
        MediaUploader.setUploadListener(new MediaUploader.UploadCallback() {
            @Override
            public void uploadError(int code, String desc, MessageInfo info) {
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                mContext.done();
                ToastUtils.showToastText(desc);
            }

            @Override
            public void uploadSuccess(String path, MessageInfo info, int baseIndex) {
                if (mEditBiz != null) {
                    // The duration is sent in whole seconds as a string, so 8500 ms gives "8". The
                    // progress indicator stays up until HnEditBiz answers "EditVoice".
                    mEditBiz.editVoiceIntro(path, mRecordDuration / 1000 + "");
                } else if (mContext != null) {
                    mContext.done();
                }
            }

            @Override
            public void uploadProgress(int progress) {

            }
        });
    }


    // 根据录音结果切换录制/试听界面
    public final void updateRecordingLayout(boolean isRecording) {
        if (mRlPlayRecord == null) {
            return;
        }
        if (isRecording) {
            mRlPlayRecord.setVisibility(View.GONE);
            mTvTimeLone.setVisibility(View.INVISIBLE);
            mTvRecordHint.setVisibility(View.GONE);
            mLlRecordSuccess.setVisibility(View.VISIBLE);
            mRecordAnimator.sendHideMessage();
        } else {
            mRlPlayRecord.setVisibility(View.VISIBLE);
            mTvTimeLone.setVisibility(View.VISIBLE);
            mTvRecordHint.setVisibility(View.VISIBLE);
            mLlRecordSuccess.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止播放的语音
        AudioPlayer.stop();
    }

    @Override
    public void onStop() {
        // Releasing the player and stopping the recorder here ends playback and any running
        // recording once the dialog is no longer visible. The null check covers the case where
        // initRecorder returned early.
        super.onStop();
        Logger.log(getClass().getSimpleName());
        AudioPlayer.release();
        if (mAudioRecordUtils != null) {
            mAudioRecordUtils.stop();
        }
    }

    /**
     * Answers are told apart by the url key. Every answer handled here first closes the progress
     * indicator with done().
     */
    @Override
    public void requestSuccess(String url, String flag, Object m) {
        if (mContext == null || mContext.isFinishing() || mEditBiz == null) {
            return;
        }
        mContext.done();
        if ("VoiceWord".equals(url)) { //获取语音库成功
            HnVoiceWordModel voiceWordModel = (HnVoiceWordModel) m;
            mLoadingLayout.setStatus(HnLoadingLayout.Success, mLoadingLayout);
            if (mRlText == null) {
                return;
            }
            // A missing data block or list hides the prompt area entirely.
            if (voiceWordModel.getD() == null || voiceWordModel.getD().getList() == null) {
                mRlText.setVisibility(View.GONE);
                return;
            }
            mRlText.setVisibility(View.VISIBLE);
            mListVoiceWord.clear();
            mListVoiceWord.addAll(voiceWordModel.getD().getList());

            // Only a non-empty list sets mPosition to 0, which lets the change-prompt button start
            // cycling.
            if (mListVoiceWord.size() > 0) {
                mPosition = 0;
                mTvHint.setText(mListVoiceWord.get(0).getVoice_word_value());
            }
        } else if ("EditVoice".equals(url)) {
            HnUserInfoEditModel voice = (HnUserInfoEditModel) m;
            // The success tip is shown first. The dialog is dismissed, and onSaved is called with
            // flag and the duration in milliseconds, only after that tip closes.
            mContext.setTipDialog(AppUtils.getStringById(R.string.save_success),
                    2,
                    new BaseActivity.TipDismissCallback() {
                        @Override
                        public void onDismiss() {
                            if (mContext != null && !mContext.isDestroyed()) {
                                dismissAllowingStateLoss();
                                if (mCallback != null) {
                                    mCallback.onSaved(flag, "" + mRecordDuration);
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String url, int code, String msg) {
        if (mContext == null || mContext.isFinishing() || mEditBiz == null) {
            return;
        }
        mContext.done();
        if ("VoiceWord".equals(url)) { //获取语音库失败
            // A failure shows the loading layout's Empty state; a success shows content.
            mLoadingLayout.setStatus(HnLoadingLayout.Empty, mLoadingLayout);
        } else if ("EditVoice".equals(url)) {
            // An "EditVoice" failure shows the returned message in a tip dialog. The dialog stays
            // open, so the take can be submitted again.
            mContext.setTipDialog(msg, 3);
        }
    }
}
