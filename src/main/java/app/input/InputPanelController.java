/*
 * Runs a chat input bar that switches between the soft keyboard and an emoticon panel and sends
 * the typed text. create builds the controller, and the chained setters store the views and
 * install listeners that read the shared fields. setPanel, setPlaceholder, setEditText and
 * setSendButton must all have run before the user touches anything. Each switch follows one
 * pattern: resetPlaceholderHeight pins the placeholder, the panel or keyboard is shown or hidden,
 * and expandPlaceholder gives the placeholder its weight back after a delay.
 */
package app.input;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.ChatHintListener;
import app.team.dialog.BindPhoneDialogLauncher;

import com.hn.library.control.HnUserControl;
import com.orhanobut.hawk.Hawk;
import com.teamgame.top.R;

public class InputPanelController {
    public Activity mActivity;
    /**
     * Layout filler whose weight is switched between 0 and 1, so the area above the input bar
     * takes up size changes while the keyboard or panel appears.
     */
    public View mPlaceholder;
    public View mPanel;
    public EditText mEditText;
    public View mSendButton;
    public ImageView mEmoticonButton;
    public ChatHintListener mChatHintListener;
    public PanelListener mPanelListener;
    public InputMethodManager mInputMethodManager;
    public boolean mEmoticonVisible = false;
    /**
     * When true, a click on the emoticon button while the panel is shown only clears this flag and
     * switches the icon, instead of closing the panel.
     */
    public boolean mSuppressed = false;
    public long mLastClickTime = 0;

    /**
     * Receives true once the panel is visible after showPanel's delay, and false when hidePanel
     * hides it.
     */
    public interface PanelListener {
        void onPanelToggled(boolean opened);
    }

    public static InputPanelController create(Activity activity) {
        InputPanelController controller = new InputPanelController();
        controller.mActivity = activity;
        controller.mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return controller;
    }

    public InputPanelController setLayoutContainer(LinearLayout params) {
        return this;
    }

    public InputPanelController setRecyclerView(RecyclerView recyclerView) {
        return this;
    }

    public InputPanelController setPanel(View view) {
        mPanel = view;
        return this;
    }

    public InputPanelController setMessageSender(ChatHintListener sender) {
        mChatHintListener = sender;
        return this;
    }

    // Allows at most one click per second
    public final boolean canClick() {
        long currentTime = System.currentTimeMillis();

        // Example: the last accepted click was at 5000 ms and a new one comes at 5800 ms, giving
        // 800 < 1000. The new click is rejected and mLastClickTime stays 5000, so rejected clicks
        // do not extend the wait.
        if (currentTime - this.mLastClickTime < 1000) {

            return false;
        }
        this.mLastClickTime = currentTime;
        return true;
    }

    /**
     * 展示表情列表
     */
    public final void showPanel() {
        try {
            // The height comes from the stored "soft_input_height" value, falling back to 680
            // pixels. The keyboard is hidden before the panel is sized, and the panel is shown 200
            // ms later. Any exception, such as one from a null mPanel, is swallowed and leaves the
            // panel unchanged.
            int height = Hawk.get("soft_input_height", 680);
            hideKeyboard();
            ViewGroup.LayoutParams params = mPanel.getLayoutParams();
            params.height = height;
            mPanel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mPanel == null)
                        return;
                    mPanel.setVisibility(View.VISIBLE);
                    if (mPanelListener != null) {
                        mPanelListener.onPanelToggled(true);
                    }
                }
            }, 200);
        } catch (Exception ignore) {
        }
    }

    /**
     * 弹出键盘
     */
    public void showKeyboard() {
        if (mEditText != null && mInputMethodManager != null) {
            // Focus is requested first, and showSoftInput is posted so it runs on a later pass of
            // the UI message queue, after the focus request.
            mEditText.requestFocus();
            mEditText.post(new Runnable() {
                @Override
                public void run() {
                    mInputMethodManager.showSoftInput(mEditText, 0);
                }
            });
        }
    }

    /**
     * Posts through mEditText, so setEditText must have run. After 200 ms the placeholder gets
     * weight 1 again and fills the space left over in its LinearLayout.
     */
    public void expandPlaceholder() {
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPlaceholder == null)
                    return;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPlaceholder.getLayoutParams();
                params.weight = 1;
            }
        }, 200);
    }

    /**
     * Fixes the placeholder at its current measured height with zero weight, so it keeps that size
     * while the keyboard or panel changes, until expandPlaceholder runs. mPlaceholder must already
     * be set.
     */
    public void resetPlaceholderHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPlaceholder.getLayoutParams();
        params.height = mPlaceholder.getHeight();
        params.weight = 0f;
    }

    public InputPanelController setPlaceholder(View view) {
        mPlaceholder = view;
        return this;
    }

    public InputPanelController setEditText(EditText editText) {
        this.mEditText = editText;
        mEditText.requestFocus();
        this.mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Tapping the field while the panel is open closes the panel and reopens the
                // keyboard, with the placeholder pinned during the swap. This reads mPanel, so
                // setPanel must come first.
                if (event.getAction() == MotionEvent.ACTION_UP && mPanel.isShown()) {
                    resetPlaceholderHeight();
                    hidePanel(true);

                }
                // Every touch event, not only ACTION_UP, schedules this. Because expandPlaceholder
                // waits another 200 ms, the weight returns about 400 ms after the touch.
                mEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        expandPlaceholder();
                    }
                }, 200);

                // Returning false keeps the normal EditText touch handling, such as focus and
                // cursor placement.
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button's selected state tracks whether the field has text. mSendButton
                // must be set before any text change, including the clear done after sending.
                if (s.length() <= 0) {
                    mSendButton.setSelected(false);
                } else {
                    mSendButton.setSelected(true);

                }

            }
        });

        return this;
    }

    public InputPanelController setEmoticonButton(ImageView button) {
        mEmoticonButton = button;
        mEmoticonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClick())
                    return;
                if (mPanel.isShown()) {
                    if (mSuppressed) {
                        mEmoticonVisible = true;
                        mSuppressed = false;
                        mEmoticonButton.setImageResource(R.drawable.chat_emotion_jp);
                    } else {
                        // With the panel open: pin the placeholder, close the panel and bring up
                        // the keyboard, then release the placeholder.
                        resetPlaceholderHeight();
                        hidePanel(true);
                        mEmoticonVisible = false;
                        expandPlaceholder();
                        mEmoticonButton.setImageResource(R.drawable.btn_emoticon);
                    }
                } else {
                    mEmoticonVisible = true;
                    // With the panel closed: when the keyboard is up, the placeholder is pinned
                    // around the swap so the layout holds still; otherwise the panel is simply
                    // shown.
                    if (isKeyboardOpen()) {
                        resetPlaceholderHeight();
                        showPanel();
                        expandPlaceholder();

                    } else {
                        showPanel();
                    }
                    mEmoticonButton.setImageResource(R.drawable.chat_emotion_jp);
                }
            }
        });
        return this;
    }

    public InputPanelController setSendButton(View button) {
        mSendButton = button;
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending needs a bound phone number. Without one, a bind dialog is shown when the
                // activity is a FragmentActivity, and the text stays in the field.
                if (mActivity != null && !HnUserControl.getInstance().hasPhone()) {
                    if (mActivity instanceof FragmentActivity) {
                        BindPhoneDialogLauncher.show((FragmentActivity) mActivity);
                    }
                    return;
                }
                if (mChatHintListener != null) {
                    // The text goes out through onHintSelected. The field is then cleared, which
                    // deselects the send button through the text watcher.
                    mChatHintListener.onHintSelected(mEditText.getText().toString());

                }
                if (mEditText != null) {
                    mEditText.setText("");
                }
            }
        });
        return this;
    }

    public InputPanelController configureWindow() {
        // ADJUST_RESIZE shrinks the window when the keyboard opens, and ALWAYS_HIDDEN keeps the
        // keyboard closed on entry. Any keyboard already open is then hidden, which needs
        // mEditText to be set.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        hideKeyboard();
        return this;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final int getNavigationBarHeight() {
        // Subtracts the usable display height from the real one. For example, real 2340 and usable
        // 2214 give 126, while equal heights give 0. getRealMetrics needs API 17.
        DisplayMetrics usableMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(usableMetrics);
        int usableHeight = usableMetrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(usableMetrics);
        int realHeight = usableMetrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        }
        return 0;


    }

    public final int getKeyboardHeight() {
        Rect bounds = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(bounds);
        int screenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();
        // Root view height minus the bottom of the visible frame covers the keyboard plus the
        // navigation bar, so the bar is subtracted on API 20 and above. Example: root 2340,
        // visible bottom 1400 and bar 126 give 814. With the keyboard closed and the bottom at
        // 2214, 126 minus 126 gives 0.
        int inset = screenHeight - bounds.bottom;
        if (Build.VERSION.SDK_INT >= 20) {
            inset -= getNavigationBarHeight();
        }
        return inset;
    }

    /**
     * Does nothing unless the panel is showing. Otherwise it resets the icon, notifies the
     * listener and, when syncKeyboard is true, reopens the keyboard; exceptions are swallowed.
     */
    public void hidePanel(boolean syncKeyboard) {
        try {
            if (mPanel.isShown()) {
                mPanel.setVisibility(View.GONE);
                if (mEmoticonButton != null) {
                    mEmoticonButton.setImageResource(R.drawable.btn_emoticon);
                }
                if (mPanelListener != null) {
                    mPanelListener.onPanelToggled(false);
                }
                if (syncKeyboard) {
                    showKeyboard();

                }
            }
        } catch (Exception ignore) {
        }

    }

    public void hideKeyboard() {
        // Uses the edit text's window token, so mEditText and the input method manager must both
        // be set.
        mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    public final boolean isKeyboardOpen() {
        return getKeyboardHeight() != 0;
    }
}
