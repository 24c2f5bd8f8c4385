/*
 * A bottom-anchored comment input dialog in which an emoji panel and the soft keyboard take turns
 * below a text field. Emoji picks and deletions arrive as EventBus events on the main thread: the
 * fragment registers in onCreate and unregisters in handleClose, which runs on cancel and on
 * dismiss. Callers set the listener, reply hint and initial text before show, and onCreateDialog
 * applies them when it builds the views. Sending trims the text, hands it with replyMode to the
 * listener and dismisses. Keyboard heights go to InputPanelController, and the panel height is
 * read from the Hawk key "soft_input_height".
 */
package com.bellenor.live.ui.community.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.emoji.EmojiUtils;
import com.orhanobut.hawk.Hawk;
import com.teamgame.top.R;

import comment.OnCommentSendListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat3.InputPanelController;
import app.util.AppUtils;
import app.util.KeyboardVisibilityListener;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import emoji.DeleteEmojiEvent;
import emoji.EmojiItem;
import emoji.EmojiSelectedEvent;

public class CommentInputDialog extends DialogFragment
{
    /**
     * Holds the object made by the latest newInstance call, so each call replaces it.
     */
    public static CommentInputDialog instance;
    public OnCommentSendListener listener;
    public KeyboardVisibilityListener keyboardListener;
    public EditText inputEdit;
    public ImageView emojiButton;
    public LinearLayout emojiPanel;
    public TextView sendButton;
    /**
     * Set by the emoji button, cleared by touching the field or by closing; while true, a keyboard
     * hide leaves the panel alone.
     */
    public boolean emojiPanelShown;
    /**
     * Passed with each send; handleClose resets it, so reply mode must be set again before every
     * show.
     */
    public boolean replyMode;
    public String initialText;
    public String replyHint;
    /**
     * Becomes true on the first keyboard show after initListeners and gates onKeyboardHide.
     */
    public boolean keyboardShown;
    
    public CommentInputDialog() {
        this.emojiPanelShown = false;
        this.replyMode = false;
        this.keyboardShown = false;
    }
    
    public static CommentInputDialog newInstance() {
        CommentInputDialog.instance = new CommentInputDialog();
        return CommentInputDialog.instance;
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void emojiClick(final EmojiSelectedEvent emojiSelectedEvent) {
        // Appends the emoji token at the end of the text, not at the cursor, then re-renders the
        // whole field; a null item only re-renders.
        final EmojiItem emoji = emojiSelectedEvent.getItem();
        if (emoji != null) {
            this.inputEdit.getSelectionEnd();
            this.inputEdit.getEditableText().append(emoji.getText());
        }
        this.refreshEmojiText();
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void emojiDelete(final DeleteEmojiEvent deleteEmojiEvent) {
        // Stays -1 unless the text ends with "]"; e.g. "hi[smile]" gives lastIndexOf("[") = 2, and
        // delete(2, 9) leaves "hi".
        int lastIndex = -1;
        final String text = this.inputEdit.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        // An emoji is written as "[name]", so a trailing "]" removes the whole token
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            lastIndex = text.lastIndexOf("[");
        }
        // This also covers text that ends with "]" but has no "[".
        if (lastIndex == -1) {
            // A real backspace, so it deletes at the cursor rather than at the end.
            final KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            this.inputEdit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
            this.refreshEmojiText();
        }
        else {
            this.inputEdit.getText().delete(lastIndex, text.length());
            this.refreshEmojiText();
        }
    }
    
    private void onSendClick(final View view) {
        this.sendComment(this.inputEdit.getText().toString().trim());
    }
    
    private boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        if (this.getActivity() == null) {
            return false;
        }
        // Only IME action id 4 sends; any other action returns false so the editor's default
        // handling continues.
        if (this.inputEdit == null || actionId != 4 || this.inputEdit == null || this.getActivity() == null) {
            return false;
        }
        this.sendComment(this.inputEdit.getText().toString().trim());
        return true;
    }
    
    /**
     * Touching the field closes the emoji panel; returning false lets the EditText still handle
     * the touch itself.
     */
    private boolean onInputTouch(final View view, final MotionEvent motionEvent) {
        this.emojiPanelShown = false;
        if (this.emojiPanel != null) {
            this.emojiPanel.setVisibility(View.GONE);
        }
        if (this.emojiButton != null) {
            this.emojiButton.setImageResource(R.drawable.btn_emoticon);
        }
        return false;
    }
    
    private void onEmojiButtonClick(final View view) {
        // Panel open: closing it brings the keyboard back after a delay.
        if (this.emojiPanelShown) {
            this.emojiPanelShown = false;
            this.emojiButton.setImageResource(R.drawable.icon_emoji);
            this.emojiPanel.setVisibility(View.GONE);
            ScreenUtils.showKeyboardDelayed(this.inputEdit);
        }
        else {
            this.emojiPanelShown = true;
            this.emojiButton.setImageResource(R.drawable.chat_jp);
            ScreenUtils.hideKeyboardFromView(this.inputEdit);
            // Sizes the panel to the stored keyboard height (default 680) so the layout keeps the
            // same height when the two swap.
            this.emojiPanel.getLayoutParams().height = Hawk.get("soft_input_height", 680);
            // Shows the panel 100 ms after the hide-keyboard request rather than at the same
            // moment.
            this.emojiPanel.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (CommentInputDialog.this.emojiPanel != null) {
                        CommentInputDialog.this.emojiPanel.setVisibility(View.VISIBLE);
                    }
                }
            }, 100L);
        }
    }
    
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
    }
    
    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        this.handleClose();
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The guard prevents a second registration if onCreate runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    
    @Override
    public Dialog onCreateDialog(final Bundle bundle) {
        this.emojiPanelShown = false;
        // The views are looked up from this dialog, so every member that uses inputEdit,
        // sendButton, emojiButton or emojiPanel needs this method to have run first.
        final Dialog dialog = new Dialog(this.getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_input_text_live);
        dialog.setCanceledOnTouchOutside(true);
        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        this.inputEdit = (EditText)dialog.findViewById(R.id.mEtComm);
        this.sendButton = (TextView)dialog.findViewById(R.id.mTvSend);
        this.emojiButton = (ImageView)dialog.findViewById(R.id.iv_emoji);
        this.emojiPanel = (LinearLayout)dialog.findViewById(R.id.mllEjom);
        this.emojiPanel.getLayoutParams().height = Hawk.get("soft_input_height", 680);
        // replyHint is used only when replyMode is set; otherwise the default comment hint string
        // is shown.
        if (this.replyMode) {
            this.inputEdit.setHint(this.replyHint);
        }
        else {
            this.inputEdit.setHint(R.string.live_input_comment_content);
        }
        if (!TextUtils.isEmpty(this.initialText)) {
            this.inputEdit.setText(this.initialText);
            // Marks the send button as active for non-empty text; the TextWatcher keeps this state
            // current after edits.
            this.sendButton.setSelected(true);
        }
        if (this.emojiPanel != null) {
            this.emojiPanel.setVisibility(View.GONE);
        }
        if (this.emojiButton != null) {
            this.emojiButton.setImageResource(R.drawable.icon_emoji);
        }
        this.initListeners();
        this.focusInput();
        return dialog;
    }
    
    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Detaches the keyboard callback so it no longer touches this dialog after it is gone.
        if (this.keyboardListener != null) {
            this.keyboardListener.setKeyboardListener(null);
            this.keyboardListener = null;
        }
        this.handleClose();
    }
    
    public CommentInputDialog setListener(final OnCommentSendListener listener) {
        this.listener = listener;
        return this;
    }
    
    /**
     * Stored for the next onCreateDialog; if the field already exists, its hint changes at once,
     * whether or not replyMode is set.
     */
    public void setReplyHint(final String replyHint, final boolean replyMode) {
        this.replyMode = replyMode;
        this.replyHint = replyHint;
        if (this.inputEdit != null) {
            this.inputEdit.setHint(replyHint);
        }
    }
    
    public void setInitialText(final String initialText) {
        this.initialText = initialText;
    }
    
    @Override
    public void show(final FragmentManager fragmentManager, final String s) {
        try {
            // Removes this fragment first, then always adds it under the fixed tag
            // "commentInputDialog", so the tag argument is not used; any exception is printed and
            // swallowed.
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            super.show(fragmentManager, "commentInputDialog");
            // super.show commits the transaction asynchronously, so before the first
            // onCreateDialog inputEdit is null and this call does nothing; onCreateDialog then
            // focuses the field itself.
            this.focusInput();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Runs on both cancel and dismiss: it unregisters from EventBus, hides the keyboard and
     * reports the remaining text ("" when the field is empty or absent) through onInputClosed. It
     * then resets the panel, the icon and the flags.
     */
    public final void handleClose() {
        EventBus.getDefault().unregister(this);
        ScreenUtils.hideKeyboardFromView(this.inputEdit);
        if (this.listener != null) {
            if (this.inputEdit == null || TextUtils.isEmpty(this.inputEdit.getText().toString())) {
                this.listener.onInputClosed("");
            }
            else {
                this.listener.onInputClosed(this.inputEdit.getText().toString());
            }
        }
        if (this.emojiPanel != null) {
            this.emojiPanel.setVisibility(View.GONE);
        }
        if (this.emojiButton != null) {
            this.emojiButton.setImageResource(R.drawable.btn_emoticon);
        }
        this.emojiPanelShown = false;
        this.replyMode = false;
        this.keyboardShown = false;
    }
    
    /**
     * Wires the send, emoji, touch and IME actions. It replaces any earlier keyboard callback, so
     * only one is active at a time.
     */
    public final void initListeners() {
        this.emojiButton.setOnClickListener(view -> this.onEmojiButtonClick(view));
        this.inputEdit.setOnTouchListener((view, motionEvent) -> this.onInputTouch(view, motionEvent));
        this.sendButton.setOnClickListener(view -> this.onSendClick(view));
        if (this.keyboardListener != null) {
            this.keyboardListener.setKeyboardListener(null);
            this.keyboardListener = null;
        }
        (this.keyboardListener = new KeyboardVisibilityListener(this.getActivity())).setKeyboardListener(new KeyboardVisibilityListener.KeyboardListener() {
            @Override
            public void onKeyboardHide() {
                // Hides the panel only after the keyboard has been seen at least once and the user
                // did not ask for emojis; when switching to emojis the keyboard also closes, but
                // the panel must stay visible.
                if (CommentInputDialog.this.keyboardShown && !CommentInputDialog.this.emojiPanelShown && CommentInputDialog.this.emojiPanel != null) {
                    CommentInputDialog.this.emojiPanel.setVisibility(View.GONE);
                }
            }
            
            @Override
            public void onKeyboardShow(int height) {
                // Heights below 550 are replaced with a default of 600
                if (height < 550) {
                    height = 600;
                }
                CommentInputDialog.this.keyboardShown = true;
                InputPanelController.saveSoftInputHeight(height);
            }
        });
        this.inputEdit.setOnEditorActionListener((view, actionId, keyEvent) -> this.onEditorAction(view, actionId, keyEvent));
        this.inputEdit.addTextChangedListener(new TextWatcher() {
            // Captured in onTextChanged as the full text after the edit, so afterTextChanged can
            // check its length.
            CharSequence currentText;
            int selectionStart;
            int selectionEnd;
            
            @Override
            public void afterTextChanged(final Editable editable) {
                if (TextUtils.isEmpty(CommentInputDialog.this.inputEdit.getText().toString())) {
                    CommentInputDialog.this.sendButton.setSelected(false);
                }
                else {
                    CommentInputDialog.this.sendButton.setSelected(true);
                }
                this.selectionStart = CommentInputDialog.this.inputEdit.getSelectionStart();
                this.selectionEnd = CommentInputDialog.this.inputEdit.getSelectionEnd();
                // Over 150 characters: drop the character just typed
                if (this.currentText.length() > 150) {
                    try {
                        editable.delete(this.selectionStart - 1, this.selectionEnd);
                        final int selection = this.selectionStart;
                        CommentInputDialog.this.inputEdit.setText(editable);
                        CommentInputDialog.this.inputEdit.setSelection(selection);
                    }
                    catch (Exception ex) {}
                }
            }
            
            public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }
            
            public void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
                this.currentText = text;
            }
        });
    }
    
    public final void refreshEmojiText() {
        try {
            // Re-renders the entire current text through EmojiUtils with the activity; failures
            // are ignored, leaving the text as it was.
            EmojiUtils.setEmojiText(this.inputEdit, this.inputEdit.getText().toString(), this.getActivity());
        }
        catch (Exception ex) {}
    }
    
    public final void sendComment(final String s) {
        // Empty or whitespace-only input is not sent, and the user sees the comment-prompt string
        // as a toast.
        if (!TextUtils.isEmpty(s)) {
            if (this.inputEdit != null) {
                // The field is cleared before dismiss, so handleClose reports "" through
                // onInputClosed after a successful send.
                this.inputEdit.setText("");
            }
            if (this.listener != null) {
                // The listener receives the text before dismiss runs.
                this.listener.onSend(s, this.replyMode);
            }
            this.dismiss();
            if (this.inputEdit != null) {
                ScreenUtils.hideKeyboardFromView(this.inputEdit);
            }
        }
        else {
            ToastUtils.displayToast(AppUtils.getStringById(R.string.live_input_comment_content));
        }
    }
    
    public final void focusInput() {
        if (this.inputEdit != null) {
            this.inputEdit.setFocusable(true);
            this.inputEdit.setFocusableInTouchMode(true);
            this.inputEdit.requestFocus();
            // A one-shot layout listener: it asks for the keyboard after the next layout pass,
            // then removes itself so it does not run on every later layout.
            this.inputEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    ScreenUtils.showKeyboardDelayed(CommentInputDialog.this.inputEdit);
                    CommentInputDialog.this.inputEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }
}
