/*
 * Coordinates a chat screen's bottom input area, switching among the soft keyboard, a two-page
 * panel and a hold-to-talk recording mode. Views arrive through chained setters and bind methods,
 * and the click and touch handlers they install later read editText, panel, voiceButton,
 * holdToTalkView, messageList and bottomLayout, so all of those must be bound before the user
 * interacts. Opening the panel hides the keyboard, sizes the panel from the keyboard height saved
 * in Hawk and reveals it 200 ms later; closing collapses it and brings the keyboard back.
 * voiceFlag and emoticonFlag record which page opened the panel, so a second tap either switches
 * page or closes it.
 */
package app.chat3;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.control.HnUserControl;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.R;

import app.chat.ChatHintListener;
import app.chat.VoiceSendListener;

import app.live.bubble.BubbleGifLoader;
import app.live.bubble.PopupController;
import app.live.bubble.AudioRecorder;

import app.util.ToastUtils;
import app.util.DensityUtil;

import app.permission.PermissionManager;

import app.permission.PermissionConstants;

/**
 * 聊天页底部输入面板控制器。
 *
 * <p>
 * 管理聊天输入框、发送按钮、语音按钮、按住说话和表情/功能面板之间的切换。<br/>
 */
public class InputPanelController {

    /**
     * 当前聊天页面所属 Activity。
     */
    private Activity activity;

    /**
     * 表情与功能面板容器。
     */
    private View panel;

    /**
     * 输入区外层布局，切换面板时调整它的高度与 weight。
     */
    private View bottomLayout;

    /**
     * “按住说话”按钮。
     */
    private TextView holdToTalkView;

    /**
     * 面板内的 ViewPager：表情按钮切到第 0 页，语音切换按钮切到第 1 页。
     */
    private ViewPager viewPager;

    /**
     * 文字输入框。
     */
    private EditText editText;

    /**
     * 语音按钮，根据是否允许发送显示普通或锁定图标。
     */
    private ImageView voiceButton;

    /**
     * 表情按钮。
     */
    private ImageView emoticonButton;

    /**
     * 底部面板外层容器，面板展开时高度设为键盘高度加 110dp。
     */
    private LinearLayout panelContainer;

    /**
     * 消息列表，面板或键盘变化后滚动到最后一条。
     */
    private RecyclerView messageList;

    /**
     * 表情按钮打开面板（第 0 页）后为 true。
     */
    private Boolean voiceFlag = false;

    /**
     * 语音切换按钮打开面板（第 1 页）后为 true。
     */
    private Boolean emoticonFlag = false;

    /**
     * 为 true 时语音按钮显示锁定图标，点击只提示无法发送语音。
     */
    private Boolean sendingDisabled = false;

    /**
     * 语音录制器。
     */
    private AudioRecorder audioRecorder;

    /**
     * 录音状态浮层，按下“按住说话”时显示，松手或取消时关闭。
     */
    private PopupController voicePopup;

    /**
     * 输入法管理器。
     */
    private InputMethodManager inputMethodManager;

    /**
     * 录音浮层中的提示文字（上滑取消 / 松开取消）。
     */
    private TextView recordingText;

    /**
     * 录音浮层中的撤销图标，手指移出按钮范围时显示。
     */
    private ImageView revokeIcon;

    /**
     * 文字发送回调。
     */
    private ChatHintListener listener;

    /**
     * Volume-indicator group inside the recording popup: visible while the finger stays on the
     * hold-to-talk button, made invisible once the finger moves into the cancel zone.
     */
    private LinearLayout voiceLayout;

    /**
     * Receives the duration in whole seconds and the file path, only when a finished recording
     * lasted at least 800 ms.
     */
    private VoiceSendListener voiceCallback;

    /**
     * 创建底部输入控制器，并获取输入法管理器。
     *
     * @param activity 当前聊天页 Activity
     * @return InputPanelController 当前控制器实例
     */
    public static InputPanelController create(Activity activity) {
        InputPanelController instance = new InputPanelController();
        instance.activity = activity;
        // Fetched once here; hideSoftInput and showSoftInput2 both depend on it, so instances
        // should come from this factory rather than the bare constructor.
        instance.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return instance;
    }

    /**
     * 设置是否禁用语音发送。
     *
     * @param disabled 是否禁用发送
     * @return InputPanelController 当前控制器实例
     */
    public InputPanelController setSendingDisabled(boolean disabled) {
        // Read at click time by the handlers, so changing it after binding still affects later
        // clicks.
        this.sendingDisabled = disabled;
        return this;
    }

    /**
     * 绑定表情按钮。
     *
     * <p>
     * 打开、关闭底部面板或切换到表情页，并在键盘与面板之间切换。<br/>
     *
     * @param emoticonButton 表情按钮控件
     * @return InputPanelController 当前控制器实例
     */
    public InputPanelController bindEmoticonButton(ImageView emoticonButton) {
        this.emoticonButton = emoticonButton;
        emoticonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap here leaves hold-to-talk mode and makes the text field focusable again,
                // so the keyboard can return when the panel closes.
                holdToTalkView.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                // Lock icon when sending is disabled, when Hawk holds the ROOM_FLOAT_SERVICE_BEAN
                // key, or when hasMultiMedia is false; the voice button and voice toggle handlers
                // use the same three-way test.
                if (sendingDisabled || Hawk.contains("ROOM_FLOAT_SERVICE_BEAN") || !HnUserControl.getInstance().hasMultiMedia()) {
                    voiceButton.setImageResource(R.drawable.chat_voice_default_lock);
                } else {
                    voiceButton.setImageResource(R.drawable.chat_voice_default);
                }
                // Three cases: panel shown on page 1 (emoticonFlag) switches to page 0 and keeps
                // the panel; panel shown on page 0 closes it and opens the keyboard; panel hidden
                // opens it on page 0.
                if (panel.isShown()) {
                    if (emoticonFlag) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(0);
                        }
                        voiceFlag = true;
                        emoticonFlag = false;
                        emoticonButton.setImageResource(R.drawable.chat_emotion_jp);
                    } else {
                        // The input area's height is frozen while the panel disappears and the
                        // keyboard rises, so it does not jump; its weight is released again 200 ms
                        // later.
                        resetBottomLayoutWeight();
                        hideEmoticonPanel(true);
                        voiceFlag = false;
                        restoreBottomLayoutWeight();
                        emoticonButton.setImageResource(R.drawable.btn_emoticon);
                    }
                } else {
                    // With the keyboard up, the keyboard closing and the panel appearing overlap,
                    // so the same freeze and release wrap the change; with no keyboard, the panel
                    // is only sized and shown.
                    if (isKeyboardOpen()) {
                        resetBottomLayoutWeight();
                        applyKeyboardHeight();
                        restoreBottomLayoutWeight();
                    } else {
                        applyKeyboardHeight();
                    }
                    if (viewPager != null) {
                        viewPager.setCurrentItem(0);
                    }
                    emoticonButton.setImageResource(R.drawable.chat_emotion_jp);
                    voiceFlag = true;
                }
            }
        });
        return this;
    }

    /**
     * 绑定语音按钮。
     *
     * <p>
     * 允许发送时申请录音权限并在授权后切换功能面板，否则提示无法发送语音。<br/>
     *
     * @param sendButton 语音按钮控件
     * @return InputPanelController 当前控制器实例
     */
    public InputPanelController bindVoiceButton(View sendButton) {
        // The parameter is typed View but is cast to ImageView, so passing any other view type
        // throws ClassCastException at bind time.
        this.voiceButton = (ImageView) sendButton;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the blocked case only a toast is shown and no permission is requested.
                if (sendingDisabled || Hawk.contains("ROOM_FLOAT_SERVICE_BEAN")) {
                    ToastUtils.showToastResource(R.string.exit_room_can_send_voice);
                    return;
                }
                if (sendingDisabled || Hawk.contains("ROOM_FLOAT_SERVICE_BEAN") || !HnUserControl.getInstance().hasMultiMedia()) {
                    voiceButton.setImageResource(R.drawable.chat_voice_default_lock);
                } else {
                    voiceButton.setImageResource(R.drawable.chat_voice_default);
                }
                // Panel switching happens only in the permission callback, so a denied request
                // leaves the panel, flags and pages untouched.
                requestRecordPermission();
            }
        });
        return this;
    }

    /**
     * 绑定发送按钮，行为与 {@link #bindSendButton(View)} 相同，第二个参数当前未使用。
     *
     * @param sendButton       发送按钮
     * @param enableTextSender 未使用
     * @return 当前控制器实例，便于继续链式配置
     */
    public InputPanelController bindSendButtonWithFlag(View sendButton, boolean enableTextSender) {
        // The text is passed on untrimmed: "   " is rejected by the trim check below, while " hi "
        // is sent with its spaces.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空内容直接拦截，避免生成空消息。
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    return;
                }
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    return;
                }
                if (listener != null) {
                    listener.onHintSelected(editText.getText().toString());
                }
                // The field is cleared even when no listener is set, so the text is then dropped.
                editText.setText("");
            }
        });
        return this;
    }

    /**
     * Installs a click handler that hands the field's text to the listener's onHintSelected and
     * then empties the field; empty or whitespace-only text is ignored and left in place.
     */
    public InputPanelController bindSendButton(View sendButton) {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    return;
                }
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    return;
                }
                if (listener != null) {
                    listener.onHintSelected(editText.getText().toString());
                }
                editText.setText("");
            }
        });
        return this;
    }

    /**
     * 初始化语音录制器和录音浮层
     *
     * <p>作用：</p>
     * <p>1. 创建录音器和录音状态浮层</p>
     * <p>2. 录音开始时隐藏按住说话按钮并显示输入框</p>
     * <p>3. 音量变化时更新图标层级和时长，超过 30 秒自动结束录音</p>
     * <p>4. 录音结束时回调语音消息发送</p>
     *
     * <p>重点：</p>
     * <p>录音时长小于 800 毫秒时提示语音过短，不发送消息</p>
     *
     * @return 当前控制器实例，便于链式配置
     */
    public InputPanelController initRecorder() {
        // ADJUST_RESIZE makes the window shrink when the keyboard opens instead of panning the
        // content.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // hideSoftInput reads editText's window token, so bindEditText must run before
        // initRecorder.
        hideSoftInput();
        audioRecorder = new AudioRecorder();
        View v = View.inflate(activity, R.layout.layout_microphone, null);
        // A single popup is built here and reused for every recording; bindHoldToTalk shows it and
        // finishVoiceRecording dismisses it.
        voicePopup = new PopupController(activity, v);
        final ImageView recordingIcon = v.findViewById(R.id.iv_recording_icon);
        final TextView recordingTime = v.findViewById(R.id.tv_recording_time);
        recordingText = (TextView) v.findViewById(R.id.tv_recording_text);
        revokeIcon = v.findViewById(R.id.mIvRevocation);
        voiceLayout = v.findViewById(R.id.mLLVoice);
        audioRecorder.setOnAudioStatusUpdateListener(new AudioRecorder.AudioStatusListener() {
            @Override
            public void onStart() {// 开始录音时
                holdToTalkView.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onVolumeChanged(double volume, long time) {
                int baseValue = 1000;
                int maxRangeValue = 6000;
                // The icon level grows linearly with volume: 1000 + 6000 * volume / 100, so volume
                // 0 gives 1000, volume 50 gives 4000 and volume 100 gives 7000.
                recordingIcon.getDrawable().setLevel((int) (baseValue + (maxRangeValue * volume / 100)));
                recordingTime.setText(BubbleGifLoader.formatDuration(time));
                // time is in milliseconds, so recording ends automatically once it passes 30000
                // ms, the same way as lifting the finger.
                if (time > 30000) {
                    finishVoiceRecording(); // 录音超过 30 秒自动结束
                }
            }
            
            @Override
            public void onStop(long time, String path) {
                // The duration is truncated to whole seconds: 2500 ms is sent as 2, while 799 ms
                // shows the too-short toast and sends nothing.
                if (time >= 800) {
                    // Resets the displayed time to zero so the next recording starts from 0.
                    recordingTime.setText(BubbleGifLoader.formatDuration(0));
                    if (voiceCallback != null) {
                        voiceCallback.onSendVoiceMsg(time / 1000, path);
                    }
                } else {
                    ToastUtils.showToastText(activity.getString(com.seldarel.R.string.chat_voice_too_short));
                }
            }
        });
        return this;
    }

    /**
     * 绑定按住说话按钮的触摸监听器
     *
     * <p>作用：</p>
     * <p>1. 监听 ACTION_DOWN 事件：开始录音，显示浮层</p>
     * <p>2. 监听 ACTION_MOVE 事件：检测手指位置，判断是否取消录音</p>
     * <p>3. 监听 ACTION_UP / ACTION_CANCEL 事件：结束录音</p>
     *
     * <p>重点：</p>
     * <p>1. 手指移出按钮范围即进入取消状态</p>
     * <p>2. 动态更新按钮文本和背景提示用户</p>
     *
     * @param button 按住说话按钮
     * @return 当前控制器实例，便于链式配置
     */
    public InputPanelController bindHoldToTalk(TextView button) {
        holdToTalkView = button;
        holdToTalkView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The tag tracks recording state: "1" recording normally, "2" in the
                        // cancel zone, "3" idle; finishVoiceRecording reads it to choose cancel or
                        // stop.
                        voicePopup.showAt(v, Gravity.CENTER, 0, 0);
                        holdToTalkView.setText(com.seldarel.R.string.chat_voice_release_to_finish);
                        recordingText.setText(com.seldarel.R.string.chat_voice_swipe_up_to_cancel);
                        recordingText.setBackgroundResource(R.drawable.shape_tra_4);
                        revokeIcon.setVisibility(View.GONE);
                        voiceLayout.setVisibility(View.VISIBLE);
                        holdToTalkView.setTag("1");
                        // The popup is already visible when recording starts, so the volume and
                        // time updates land on a visible view.
                        audioRecorder.start(activity);
                        v.setBackgroundResource(R.drawable.shape_transgray_5dp_05dp_divider);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // x must stay within the button's width exactly, but y gets 50 px of
                        // slack: with a 100 px tall button, y = -30 still counts as inside and y =
                        // -60 as outside.
                        if (isPointOutsideTalkButton(x, y)) {// 触摸点移出按钮范围时为上滑取消发送
                            holdToTalkView.setText(com.seldarel.R.string.chat_voice_release_to_finish);
                            recordingText.setText(com.seldarel.R.string.chat_voice_release_to_cancel);
                            recordingText.setBackgroundResource(R.drawable.shape_red_4);
                            revokeIcon.setVisibility(View.VISIBLE);
                            voiceLayout.setVisibility(View.INVISIBLE);
                            holdToTalkView.setTag("2");
                        } else {
                            holdToTalkView.setText(com.seldarel.R.string.chat_voice_release_to_finish);
                            recordingText.setText(com.seldarel.R.string.chat_voice_swipe_up_to_cancel);
                            recordingText.setBackgroundResource(R.drawable.shape_tra_4);
                            revokeIcon.setVisibility(View.INVISIBLE);
                            voiceLayout.setVisibility(View.VISIBLE);
                            holdToTalkView.setTag("1");
                        }
                        // Every move re-applies the pressed background whichever zone the finger
                        // is in.
                        v.setBackgroundResource(R.drawable.shape_transgray_5dp_05dp_divider);
                        break;
                    case MotionEvent.ACTION_UP:
                    // ACTION_CANCEL, sent when a parent takes over the gesture, ends the recording
                    // like a normal lift, honouring the current tag.
                    case MotionEvent.ACTION_CANCEL:
                        finishVoiceRecording();
                        break;
                }
                // Returning true consumes the down event, so this view keeps receiving the move
                // and up events of the gesture.
                return true;
            }
        });
        return this;
    }

    /**
     * 绑定语音面板切换按钮
     */
    public InputPanelController bindVoiceToggle(View btn_chat_voice) {
        ImageView voiceToggle = (ImageView) btn_chat_voice;
        btn_chat_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without multimedia rights a toast is shown and the mode, panel and flags stay as
                // they were.
                if (!HnUserControl.getInstance().hasMultiMedia()) {
                    ToastUtils.showToastText(activity.getString(R.string.chat_send_multimedia_message));
                    return;
                }
                holdToTalkView.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                if (sendingDisabled || Hawk.contains("ROOM_FLOAT_SERVICE_BEAN") || !HnUserControl.getInstance().hasMultiMedia()) {
                    voiceButton.setImageResource(R.drawable.chat_voice_default_lock);
                } else {
                    voiceButton.setImageResource(R.drawable.chat_voice_default);
                }
                // The emoticon icon goes back to its default because the panel will either show
                // page 1 or close.
                if (emoticonButton != null) {
                    emoticonButton.setImageResource(R.drawable.btn_emoticon);
                }
                // Mirror of the emoticon logic with the pages swapped: if the panel was opened on
                // page 0 (voiceFlag), switch to page 1; otherwise close it and open the keyboard.
                if (panel.isShown()) {
                    if (voiceFlag) {
                        viewPager.setCurrentItem(1);
                        emoticonFlag = true;
                        voiceFlag = false;
                    } else {
                        resetBottomLayoutWeight();
                        hideEmoticonPanel(true);
                        emoticonFlag = false;
                        restoreBottomLayoutWeight();
                    }
                } else {
                    if (isKeyboardOpen()) {
                        resetBottomLayoutWeight();
                        applyKeyboardHeight();
                        restoreBottomLayoutWeight();
                    } else {
                        applyKeyboardHeight();
                    }
                    viewPager.setCurrentItem(1);
                    emoticonFlag = true;
                }
            }
        });
        return this;
    }

    public InputPanelController bindEditText(EditText editText) {
        this.editText = editText;
        // Focus is requested at bind time so the field is ready for input.
        editText.requestFocus();
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A finger lift on the field while the panel is showing closes the panel and shows
                // the keyboard instead.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (panel.isShown()) {
                        resetBottomLayoutWeight();
                        hideEmoticonPanel(true);
                    }
                }
                // Scheduled on every touch event, not only on lift; each run 200 ms later releases
                // the input area's weight and scrolls to the last message, so messageList and its
                // adapter must be set.
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        restoreBottomLayoutWeight();
                        messageList.scrollToPosition(messageList.getAdapter().getItemCount() - 1);
                    }
                }, 200);
                // Returning false lets the EditText still handle the touch itself, such as placing
                // the cursor.
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            
            @Override
            public void afterTextChanged(Editable s) { }
        });
        return this;
    }

    /**
     * 绑定底部面板容器
     */
    public InputPanelController setPanelContainer(LinearLayout panelContainer) {
        this.panelContainer = panelContainer;
        return this;
    }

    /**
     * 绑定消息列表
     */
    public InputPanelController setMessageList(RecyclerView messageList) {
        this.messageList = messageList;
        return this;
    }

    /**
     * 关闭软键盘
     */
    public void hideSoftInput() {
        // Needs editText to be bound, since its window token identifies which window's keyboard to
        // hide.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 隐藏底部表情面板，openKeyboard 为 true 时随后弹出软键盘
     */
    public void hideEmoticonPanel(boolean openKeyboard) {
        // Any exception, such as a missing panel, is swallowed and the call then has no effect.
        try {
            // Acts only while the panel is shown; when it is already hidden, openKeyboard is
            // ignored too.
            if (panel.isShown()) {
                panel.setVisibility(View.GONE);
                if (panelContainer != null && panelContainer.getLayoutParams() != null) {
                    // WRAP_CONTENT undoes the keyboard height plus 110dp that applyKeyboardHeight
                    // gave the container.
                    panelContainer.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                }
                if (emoticonButton != null) {
                    emoticonButton.setImageResource(R.drawable.btn_emoticon);
                }
                if (openKeyboard) {
                    showSoftInput2();
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 让输入框获得焦点并显示输入法
     */
    public void showSoftInput2() {
        if (editText != null && inputMethodManager != null) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            
            editText.requestFocus();
            // Showing is posted so it runs after the focus request is processed; both the insets
            // controller and the input method manager are asked to show the keyboard.
            editText.post(new Runnable() {
                @Override
                public void run() {
                    WindowInsetsControllerCompat compat = WindowCompat.getInsetsController(activity.getWindow(), editText);
                    if (compat != null) {
                        compat.show(WindowInsetsCompat.Type.ime());
                    }
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            });
        }
    }
    
    /**
     * 获取导航栏高度（真实屏幕高度与可用区域高度之差）
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;  // 可用区域高度
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int realHeight = dm.heightPixels;    // 真实高度
        // Example: real height 2340 and usable height 2214 give 126; equal heights give 0.
        return realHeight > screenHeight ? (realHeight - screenHeight) : 0;
    }
    
    /**
     * 获取当前软键盘的高度
     */
    private int getKeyboardHeight() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Root height minus the visible frame's bottom covers both keyboard and navigation bar:
        // root 2340 with frame bottom 1500 gives 840, and subtracting a 126 px bar leaves 714.
        int stateBarHeight = activity.getWindow().getDecorView().getRootView().getHeight() - rect.bottom;
        // API 20 及以上减去虚拟导航栏高度
        return Build.VERSION.SDK_INT >= 20 ? stateBarHeight - getNavigationBarHeight() : stateBarHeight;
    }

    /**
     * 判断当前键盘是否开启
     */
    private boolean isKeyboardOpen() {
        int statusBarHeight = getKeyboardHeight();
        // Any nonzero measurement, negative ones included, counts as an open keyboard.
        return statusBarHeight == 0 ? false : true;
    }

    /**
     * 将底部布局固定为当前高度并清除 weight
     */
    public void resetBottomLayoutWeight() {
        // Fixes the measured pixel height and drops the weight without requesting layout, so the
        // values take effect on the next layout pass, which the panel visibility change triggers.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        params.height = bottomLayout.getHeight();
        params.weight = 0.0f;
    }

    /**
     * 200ms 后将底部布局的 weight 恢复为 1
     */
    public void restoreBottomLayoutWeight() {
        // Posted through editText, so editText must be bound; bottomLayout is checked only when
        // the task runs.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bottomLayout == null) {
                    return;
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
                params.weight = 1.0f;
                bottomLayout.requestLayout();
            }
        }, 200);
    }

    /**
     * 设置底部布局容器，用于切换面板时调整其尺寸
     * @param bottomLayout 底部布局
     * @return 当前控制器实例
     */
    public InputPanelController setBottomLayout(View bottomLayout) {
        this.bottomLayout = bottomLayout;
        return this;
    }

    /**
     * 设置底部面板（表情、功能面板等）
     */
    public InputPanelController setPanel(View panel) {
        this.panel = panel;
        return this;
    }

    /**
     * 绑定消息发送监听
     */
    public InputPanelController setListener(ChatHintListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 绑定语音发送监听
     */
    public InputPanelController setVoiceCallback(VoiceSendListener voiceCallback) {
        this.voiceCallback = voiceCallback;
        return this;
    }

    /**
     * 绑定ViewPager
     */
    public InputPanelController setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    /**
     * 应用已保存/缺省的软键盘高度
     *
     * <p>
     * 作用：
     * <p>1. 关闭软键盘，将底部面板高度设为已保存的键盘高度(缺省 680px)<br/>
     * <p>2. 面板外层容器高度设为该高度加 110dp<br/>
     * <p>3. 200ms 后显示面板并将消息列表滚动到最后一条<br/>
     */
    private void applyKeyboardHeight() {
        try {
            // Falls back to 680 when no height has been saved yet.
            int height = Hawk.get("soft_input_height", 680);
            hideSoftInput();
            // The delayed task below re-reads the panel field rather than this local, so it stops
            // if the field is null by then.
            final View panelRef = this.panel;
            panelRef.getLayoutParams().height = height;
            if (panelContainer != null && panelContainer.getLayoutParams() != null) {
                // The container also holds the input row: with a saved height of 680 and dp2px
                // returning 330, the container becomes 1010.
                int extra = DensityUtil.dp2px(activity, 110f);
                panelContainer.getLayoutParams().height = height + extra;
            }
            // The delay gives the keyboard time to hide before the panel appears, so both are not
            // on screen together.
            final int delay = 200;
            panelRef.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (panel == null) {
                        return;
                    }
                    panel.setVisibility(View.VISIBLE);
                    messageList.scrollToPosition(messageList.getAdapter().getItemCount() - 1);
                }
            }, delay);
        } catch (Exception ex) {
        }
    }

    /**
     * 保存软键盘高度，传入 0 时保存缺省值 680
     */
    public static void saveSoftInputHeight(int keyboardHeight) {
        // Zero stores the default 680; a first value is stored as is; a later value is written
        // only when it differs, e.g. stored 700 with 700 passed writes nothing, while 720
        // overwrites it.
        if (keyboardHeight == 0) {
            Hawk.put("soft_input_height", 680);
        } else if (!Hawk.contains("soft_input_height")) {
            Hawk.put("soft_input_height", keyboardHeight);
        } else if (keyboardHeight != Hawk.get("soft_input_height", 680)) {
            Hawk.put("soft_input_height", keyboardHeight);
        }
    }

    /**
     * 结束录音：处于取消状态（tag 为 "2"）时取消录音，否则停止录音，并还原按钮状态
     */
    private void finishVoiceRecording() {
        voicePopup.dismissIfShowing();
        // The tag must already be set, which ACTION_DOWN does; tag "2" discards the recording, any
        // other tag stops it normally.
        if (holdToTalkView.getTag().equals("2")) {
            audioRecorder.cancel();
        } else {
            audioRecorder.stop();
        }
        holdToTalkView.setText(com.seldarel.R.string.chat_hold_to_talk);
        // "3" marks the idle state, so a later call without a fresh press stops rather than
        // cancels.
        holdToTalkView.setTag("3");
        holdToTalkView.setBackgroundResource(R.drawable.shape_edit_or_voice_bg);
    }

    private boolean isPointOutsideTalkButton(int x, int y) {
        return x < 0 || x > holdToTalkView.getWidth() || y < -50 || y > holdToTalkView.getHeight() + 50;
    }

    private void requestRecordPermission() { // 申请麦克风和存储权限，授权后切换功能面板
        PermissionManager.getInstance().withCallback(new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted() {
                // Runs only after both microphone and storage permissions are granted, and applies
                // the same page-1 toggle as the voice panel button.
                if (emoticonButton != null) {
                    emoticonButton.setImageResource(R.drawable.btn_emoticon);
                }
                if (panel.isShown()) {
                    if (voiceFlag) {
                        viewPager.setCurrentItem(1);
                        emoticonFlag = true;
                        voiceFlag = false;
                    } else {
                        resetBottomLayoutWeight();
                        hideEmoticonPanel(true);
                        emoticonFlag = false;
                        restoreBottomLayoutWeight();
                    }
                } else {
                    if (isKeyboardOpen()) {
                        resetBottomLayoutWeight();
                        applyKeyboardHeight();
                        restoreBottomLayoutWeight();
                    } else {
                        applyKeyboardHeight();
                    }
                    viewPager.setCurrentItem(1);
                    emoticonFlag = true;
                }
            }

            @Override
            public void rationale(boolean shouldShowRationale) {

            }

            // A denial leaves the panel, pages and flags unchanged; so does a rationale request.
            @Override
            public void onDenied(String permission) {

            }
        }).request(activity, PermissionConstants.PermissionGroup.MICROPHONE, PermissionConstants.PermissionGroup.STORAGE);
    }
}
