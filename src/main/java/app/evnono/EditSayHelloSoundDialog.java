/*
 * Shows a bottom-sheet dialog where the user records a short voice clip, plays it back, records
 * again, and uploads it. Once the upload succeeds, it reports the clip's URL and whole-second
 * length to an OnVoiceSavedListener. onCreateDialog builds the view first, then wires the recorder
 * and upload callbacks in initRecorder, then attaches debounced click handlers in initListener.
 * Recorder callbacks switch the UI between the recording panel and the success panel through
 * applyRecordMode. The recording and playing flags hold toggle state shared by the click handlers
 * and the callbacks.
 */
package app.evnono;

import app.color.ViewExtKt;
import app.live.bubble.AudioPlayer;
import app.live.bubble.AudioRecorder;
import app.loadmore.ViewPairAnimator;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ToastUtils;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.enity.MessageInfo;
import com.seldarel.model.HnUserInfoEditModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnEditBiz;

import app.permission.PermissionManager;
import app.chat.upload.MediaUploader;
import com.hn.library.base.RequestCallback;
import app.permission.PermissionConstants;

import kotlin.Unit;

/**
 * Also serves as the RequestCallback for HnEditBiz; those results only clear the progress state,
 * set the empty state or show a tip.
 */
public class EditSayHelloSoundDialog extends DialogFragment
        implements RequestCallback {
//region XML_RS
    private RelativeLayout playRecordLayout;
    private LinearLayout successLayout;
    private TextView timeText;
    private TextView recordHintText;
    private ImageView recordButton;
    private ImageView layer2Image;
    private ImageView layer1Image;
    private ImageView closeButton;
    private HnLoadingLayout loadingLayout;
    private TextView againText;
    private HnSkinTextView playText;
    private TextView submitText;
//endregion

//region VAR_NORMAL
    private String audioPath;
    private BaseActivity baseActivity;
    private ViewPairAnimator recordWave;

    private HnEditBiz editBiz;

    private AudioRecorder audioRecorderHelper;
    /**
     * Length of the kept clip in milliseconds, written only when the recorder reports more than
     * 6,000 ms.
     */
    private long recordLengthMs;
    /**
     * recording flips on each granted record tap and is cleared when a clip ends; playing flips on
     * each play tap and again on playback completion.
     */
    private boolean recording = false, playing = false;
    private OnVoiceSavedListener listener;
    private boolean hasSubmitted = false;
    /**
     * Whole seconds sent to the listener: recordLengthMs / 1000, so 12,800 ms becomes 12.
     */
    private long uploadedSeconds = 0;
//endregion

//region FUN_NORMAL
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        baseActivity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // editBiz is created before the view so that the upload-success and request callbacks find
        // it non-null; they return early or take another branch when it is null.
        editBiz = new HnEditBiz(baseActivity);
        editBiz.setCallback(this);
        View view = View.inflate(baseActivity, R.layout.dialog_edit_say_hello_sound, null);
        // initView must run before initRecorder and initListener, because both skip their work
        // when the view fields are still null.
        initView(view);
        loadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_open));
        initRecorder();
        initListener();
        return initDialog(view);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playback when the host pauses, so the clip does not keep playing in the
        // background.
        AudioPlayer.stop();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log(getClass().getSimpleName());
        // Releases the shared player and stops the recorder, so neither outlives the visible
        // dialog.
        AudioPlayer.release();
        if (audioRecorderHelper != null) {
            audioRecorderHelper.stop();
        }
    }
//endregion

//region FUN_CALL
    public static EditSayHelloSoundDialog newInstance() {
        return new EditSayHelloSoundDialog();
    }

    public EditSayHelloSoundDialog setListener(OnVoiceSavedListener listener) {
        this.listener = listener;
        return this;
    }
//endregion

//region FUN_ITEM

    private void initRecorder() {
        // Without the activity or the wave image there is nothing to animate, so neither the
        // recorder nor the upload listener is set up.
        if(baseActivity==null||layer1Image==null) return;
        recordWave = new ViewPairAnimator(baseActivity, layer1Image, layer2Image);
        audioRecorderHelper = new AudioRecorder();
        audioRecorderHelper.setOnAudioStatusUpdateListener(new AudioRecorder.AudioStatusListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onVolumeChanged(double level, long duration) {
                // Recorder callbacks can arrive after the activity starts finishing; touching
                // views then is skipped.
                if (baseActivity == null || baseActivity.isFinishing()) return;
                if (timeText.getVisibility() != View.VISIBLE) {
                    timeText.setVisibility(View.VISIBLE);
                }
                // duration is in milliseconds and integer division drops the remainder, so 4,750
                // ms shows as 4″.
                timeText.setText(duration / 1000 + "″");
                if (recordWave != null) {
                    recordWave.start();
                }
                // Stop automatically once the recording passes 30 seconds
                if (duration > 30000L) {
                    // Past 30,000 ms the recorder is stopped and the success panel shown, capping
                    // a clip at about 30 seconds.
                    audioRecorderHelper.stop();
                    applyRecordMode(true);
                    recordHintText.setText(R.string.edit_say_hello_sound_start_hint);
                    timeText.setVisibility(View.INVISIBLE);
                    if (recordWave != null) {
                        recordWave.sendHideMessage();
                    }
                }
            }

            @Override
            public void onStop(long durationMs, String filePath) {
                if (baseActivity == null || baseActivity.isFinishing()) {
                    return;
                }
                // The wave is hidden for every stop, whether the clip is kept or rejected.
                if (recordWave != null) recordWave.sendHideMessage();
                // Only recordings longer than 6 seconds are kept
                if (durationMs > 6000L) {
                    // A 6,500 ms clip passes the check, so its path and length become the ones
                    // play and submit use.
                    audioPath = filePath;
                    recordLengthMs = durationMs;
                    applyRecordMode(true);
                    recording = false;
                    timeText.setVisibility(View.INVISIBLE);
                    recordHintText.setText(R.string.edit_say_hello_sound_start_hint);
                } else {
                    recording = false;
                    applyRecordMode(false);
                    timeText.setVisibility(View.INVISIBLE);
                    recordHintText.setText(R.string.edit_say_hello_sound_start_hint);
                    ToastUtils.displayToast(AppUtils.getStringById(R.string.record_user_hint_time));
                }
            }
        });

        // The upload result is delivered through this listener registered on MediaUploader, not
        // through the upload call in onSubmitClick.
        MediaUploader.setUploadListener(new MediaUploader.UploadCallback() {
            @Override
            public void uploadProgress(int progress) {}
            @Override
            public void uploadError(int code, String message, MessageInfo info) {
                if (baseActivity == null || baseActivity.isFinishing()) return;
                // done() ends the progress state begun by showDoing in onSubmitClick before the
                // error message is shown.
                baseActivity.done();
                ToastUtils.showToastText(message);
            }
            @Override
            public void uploadSuccess(final String url, final MessageInfo info, int index) {
                if (editBiz != null) {
                    uploadedSeconds = recordLengthMs / 1000;
                    // The dialog is dismissed and the listener called only after the success tip
                    // goes away, and only if the activity is not destroyed.
                    baseActivity.setTipDialog(AppUtils.getStringById(R.string.save_success), 2, new BaseActivity.TipDismissCallback() {
                        @Override
                        public void onDismiss() {
                            if (baseActivity == null || baseActivity.isDestroyed()) return;
                            dismissAllowingStateLoss();
                            if (listener != null) {
                                listener.onSaved(url, uploadedSeconds);
                            }
                        }
                    });
                } else if (baseActivity != null) {
                    baseActivity.done();
                }
            }
        });
    }

    /**
     * true shows the success panel (again, play, submit) and hides the recorder; false restores
     * the recorder panel with its timer and hint.
     */
    private void applyRecordMode(boolean isRecorded) {
        if (playRecordLayout == null) return;
        if (isRecorded) {
            playRecordLayout.setVisibility(View.GONE);
            timeText.setVisibility(View.INVISIBLE);
            recordHintText.setVisibility(View.GONE);
            successLayout.setVisibility(View.VISIBLE);
            recordWave.sendHideMessage();
        } else {
            playRecordLayout.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            recordHintText.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
        }
    }

    private Dialog initDialog(View view) {
        // Anchored to the bottom and sized to the full screen width, using the PXBottomDialog
        // style.
        Dialog dialog = new Dialog(baseActivity,R.style.PXBottomDialog);
        dialog.setContentView(view);
        // Touches outside the dialog do not cancel it, so a tap beside the sheet cannot discard a
        // recording.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewExtKt.getScreenWidth(baseActivity);
        window.setAttributes(params);
        return dialog;
    }

    private void initListener() {
        if(closeButton != null) {
            // Each handler ignores repeat taps within 1,000 ms; the handlers return Unit (null) to
            // satisfy the Kotlin lambda type.
            ViewExtKt.setDebouncedClickListener(closeButton,1000L,view -> onCloseClick(view));
        }
        if(recordButton != null) {
            ViewExtKt.setDebouncedClickListener(recordButton,1000L,view -> onRecordClick(view));
        }
        if(againText != null) {
            ViewExtKt.setDebouncedClickListener(againText,1000L,view -> onAgainClick(view));
        }
        if(playText != null) {
            ViewExtKt.setDebouncedClickListener(playText,1000L,view -> onPlayClick(view));
        }
        if(submitText != null) {
            ViewExtKt.setDebouncedClickListener(submitText,1000L,view -> onSubmitClick(view));
        }
    }

    private void initView(final View view) {
        closeButton = view.findViewById(R.id.ivClose);
        loadingLayout = view.findViewById(R.id.mLoadingLayout);
        timeText = view.findViewById(R.id.mTvTimeLone);
        layer2Image = view.findViewById(R.id.mIvLayer2);
        layer1Image = view.findViewById(R.id.mIvLayer1);
        recordButton = view.findViewById(R.id.mIvRecord);
        recordHintText = view.findViewById(R.id.tvRecordHint);
        successLayout = view.findViewById(R.id.llRecordSuccess);
        playRecordLayout = view.findViewById(R.id.rlPlayRecord);
        againText = view.findViewById(R.id.mTvAgain);
        playText = view.findViewById(R.id.mTvPlay);
        submitText = view.findViewById(R.id.mTvSumbit);
    }

    private Unit onCloseClick(ImageView mIvClose) {
        // Dismisses while allowing state loss, so the dismissal does not throw after the activity
        // has saved its state.
        if (baseActivity == null || baseActivity.isDestroyed()) return null;
        dismissAllowingStateLoss();
        return null;
    }

    private Unit onRecordClick(ImageView mIvRecord) {
        // 悬浮球开启如果点击语音唤醒。让提示退出房间再修改
        if (Hawk.contains("ROOM_FLOAT_SERVICE_BEAN")) {
            ToastUtils.displayToast(AppUtils.getStringById(R.string.exit_room_can_change_sound_sign));
            return null;
        }

        if (baseActivity == null) return null;
        // Every tap asks for microphone and storage permission again; recording toggles only once
        // onGranted fires.
        PermissionManager.getInstance()
                .setCallback(new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        if (baseActivity == null) {
                            return;
                        }
                        // A second tap during recording stops it; the kept-or-rejected decision
                        // then happens in the recorder's onStop callback.
                        if (recording) {
                            recording = false;
                            audioRecorderHelper.stop();
                            recordWave.sendHideMessage();
                            recordHintText.setText(R.string.edit_say_hello_sound_start_hint);
                        } else {
                            recording = true;
                            audioRecorderHelper.start(baseActivity);
                            recordWave.start();
                            recordHintText.setText(R.string.edit_say_hello_sound_stop_hint);
                            // The timer resets to 0″ only when it was hidden, so a timer already
                            // on screen keeps its text until the next volume update.
                            if (timeText.getVisibility() != View.VISIBLE) {
                                timeText.setText("0″");
                                timeText.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onDenied(String permission) {
                        if (baseActivity == null) {
                            return;
                        }
                        // On denial, nothing is recorded and the permission manager shows its tip
                        // for the refused permission.
                        PermissionManager.getInstance().showDeniedTip(baseActivity, permission);
                    }

                    @Override
                    public void rationale(boolean never) {
                    }
                }).request(baseActivity, PermissionConstants.PermissionGroup.MICROPHONE, PermissionConstants.PermissionGroup.STORAGE);
        return null;
    }

    private Unit onAgainClick(TextView mTvAgain) {
        // Returns to the recording panel, clears both flags, resets the play icon and stops and
        // releases playback before a new take.
        applyRecordMode(false);
        recording = false;
        recordWave.sendHideMessage();
        playing = false;
        timeText.setText("0");
        playText.setTopDrawable(R.drawable.icon_recordsound_success_play);
        AudioPlayer.stop();
        Logger.log(getClass().getSimpleName());
        AudioPlayer.release();
        return null;
    }

    private Unit onPlayClick(HnSkinTextView mTvPlay) {
        // Each tap flips playing; a second tap stops and releases the player, and playback
        // completion flips it back to the play icon.
        if (playing) {
            playing = !playing;
            playText.setTopDrawable(R.drawable.icon_recordsound_success_play);
            AudioPlayer.stop();
            Logger.log(getClass().getSimpleName());
            AudioPlayer.release();
        } else {
            playing = !playing;
            playText.setTopDrawable(R.drawable.icon_recordsound_success_stop);
            AudioPlayer.play(audioPath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playing = !playing;
                    playText.setTopDrawable(R.drawable.icon_recordsound_success_play);
                }
            });
        }
        return null;
    }

    private Unit onSubmitClick(TextView mTvSumbit) {

        // No work is done once the activity is finishing.
        if (baseActivity == null || baseActivity.isFinishing()) return null;

        if (TextUtils.isEmpty(audioPath)) {
            // With no kept clip, a tip shows the minimum-length hint; when it is dismissed, the
            // recorder is stopped and the success panel is shown.
            baseActivity.setTipDialog(AppUtils.getStringById(R.string.record_user_hint_time), 3, new BaseActivity.TipDismissCallback() {
                @Override
                public void onDismiss() {
                    audioRecorderHelper.stop();
                    recordWave.sendHideMessage();
                    applyRecordMode(true);
                    recordHintText.setText(R.string.edit_say_hello_sound_start_hint);
                }
            });
            return null;
        }

        // Skip if already submitted.
        if (hasSubmitted) return null;

        // Upload the recording; the result arrives in the upload callback.
        baseActivity.showDoing("", null);
        // Progress stays visible until uploadSuccess or uploadError in initRecorder closes it.
        MediaUploader.upload(audioPath, 3, null);
        return null;
    }
    @Override
    public void requestSuccess(String url, String s1, Object o) {
        if (baseActivity == null || baseActivity.isFinishing()) return;
        if (editBiz == null) return;
        baseActivity.done();
        if ("EditVoice".equals(url)) {
            HnUserInfoEditModel signModel = (HnUserInfoEditModel) o;
        }
    }

    @Override
    public void requestFail(String url, int code, String msg) {
        if (baseActivity == null || baseActivity.isFinishing()) return;
        if (editBiz == null) return;
        baseActivity.done();
        // Request failures are told apart by the request name passed as url.
        if ("VoiceWord".equals(url)) {
            // A failed VoiceWord request shows the loading layout's Empty state, with the empty text
            // set in onCreateDialog.
            loadingLayout.setStatus(HnLoadingLayout.Empty, loadingLayout);
        } else if ("EditVoice".equals(url)) {
            baseActivity.setTipDialog(msg, 3);
        }
    }

    @Override
    public void requesting() {

    }

    /**
     * Receives the uploaded clip's URL and its length in whole seconds.
     */
    public interface OnVoiceSavedListener {
        void onSaved(String voiceUrl, long voiceSeconds);
    }

//endregion

//region FUN_OVERRIDE
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Removes this fragment from the manager before showing it under the fixed tag signDialog,
        // ignoring the tag argument. Any exception from the transaction or from show is printed
        // and swallowed, so the dialog then does not appear.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this);
            ft.commit();
            super.show(manager, "signDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
//endregion
}
