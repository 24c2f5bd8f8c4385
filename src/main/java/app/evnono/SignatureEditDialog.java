/*
 * Shows a bottom-anchored dialog with a text field capped at 20 characters, a live "n/20" counter,
 * and close and complete buttons. onCreate captures the host activity, which must be a
 * BaseActivity. onCreateDialog then builds the HnEditBiz, inflates the layout, wires the text
 * watcher and the debounced clicks, and hands the view to initDialog. Completing hides the
 * keyboard, passes the typed text to the registered ContentCallback and dismisses the dialog.
 * newInstance reuses one static instance, and show removes that instance from the fragment manager
 * before showing it again.
 */
package app.evnono;

import app.color.ViewExtKt;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnEditBiz;

import kotlin.Unit;

import com.hn.library.base.RequestCallback;

public class SignatureEditDialog extends AppCompatDialogFragment implements RequestCallback {
    public BaseActivity activity;
    /**
     * Shared by every newInstance call, so all callers get and configure the same dialog object,
     * including its callback.
     */
    public static SignatureEditDialog instance;
    public HnEditBiz editBiz;
    public ContentCallback callback;

    /**
     * Returns null in place of kotlin Unit so the method fits the Kotlin click-listener lambda
     * type.
     */
    private Unit onCloseClicked(ImageView view) {
        dismissAllowingStateLoss();
        return null;
    }

    /**
     * Reads the field's current text at click time, so what is submitted is the text after any
     * trimming by the watcher.
     */
    private Unit onCompleteClicked(EditText edText, TextView view) {
        String inputMessage = edText.getText().toString();
        submitContent(edText, inputMessage);
        return null;
    }

    /**
     * Each call gives the same instance a fresh, empty arguments Bundle; nothing is read from it
     * later.
     */
    public static SignatureEditDialog newInstance() {
        Bundle bundle = new Bundle();
        if (instance == null) {
            instance = new SignatureEditDialog();
        }
        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Depends on activity having been set in onCreate; a null activity would make the Dialog
     * constructor and the width lookup fail.
     */
    public final Dialog initDialog(View inflate) {
        Dialog dialog = new Dialog(this.activity, R.style.PXBottomDialog);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Anchored at the bottom; the width is set to the full display width.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Takes the width of the default display in pixels, so the dialog spans the whole screen
        // whatever the layout's own width is.
        attributes.width = this.activity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        this.activity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A new HnEditBiz is created each time the dialog view is built, with this fragment as its
        // callback, so its results arrive in requestSuccess and requestFail.
        this.editBiz = new HnEditBiz(this.activity);
        this.editBiz.setCallback(this);

        View inflate = View.inflate(this.activity, R.layout.dialog_edit_say_hello, null);
        ImageView ivClose = (ImageView) inflate.findViewById(R.id.ivClose);
        TextView tvComplete = (TextView) inflate.findViewById(R.id.tvComplete);
        TextView mTvNum = (TextView) inflate.findViewById(R.id.mTvNum);
        EditText mEdSign = (EditText) inflate.findViewById(R.id.mEdSign);
        // Seeds the counter from the field's initial text, e.g. "0/20" when it starts empty.
        mTvNum.setText(mEdSign.getText().toString().length() + "/20");

        // onTextChanged stores the current text and afterTextChanged acts on it. Because setText
        // inside the over-limit branch fires this watcher again, the counter is refreshed by that
        // second pass once the length is back within 20.
        mEdSign.addTextChangedListener(new TextWatcher() {
            public CharSequence text;
            public int selectionStart = 0;
            public int selectionEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = mEdSign.getSelectionStart();
                selectionEnd = mEdSign.getSelectionEnd();
                // The counter only changes while the text is 20 characters or fewer.
                if (text.length() <= 20) {
                    mTvNum.setText(text.length() + "/20");
                }
                if (text.length() > 20) {
                    try {
                        // Deletes the character just before the cursor through the selection end,
                        // removing the character that was just typed. Any exception from this
                        // block is printed, not rethrown.
                        s.delete(selectionStart - 1, selectionEnd);
                        int i = selectionStart;
                        mEdSign.setText(s);
                        mEdSign.setSelection(i);
                    } catch (Exception throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        });

        if (ivClose != null) {
            // Repeat taps within 1000 ms are debounced, on this button and on the complete button
            // below.
            ViewExtKt.setDebouncedClickListener(ivClose, 1000L, this::onCloseClicked);
        }
        if (tvComplete != null) {
            ViewExtKt.setDebouncedClickListener(tvComplete, 1000L, (view) -> {
                return onCompleteClicked(mEdSign, view);
            });
        }

        return initDialog(inflate);
    }

    @Override
    public void requestFail(String type, int mImType, String des) {
        // A failure shows a toast only when the description is non-empty; otherwise it is silent.
        if (!TextUtils.isEmpty(des)) {
            ToastUtils.showToastText(des);
        }
    }

    @Override
    public void requestSuccess(String type, String iface, Object obj) {
        BaseActivity baseActivity = this.activity;
        // Results that arrive after the host is gone or finishing are dropped before they touch
        // the UI.
        if (baseActivity == null || baseActivity.isFinishing()) {
            return;
        }
        // Only the "EditSayHiContent" request type shows the save-success tip; onSaveFinished runs
        // from that tip's callback.
        if ("EditSayHiContent".equals(type)) {
            this.activity.setTipDialog(AppUtils.getStringById(R.string.save_success), 2, () -> {
                onSaveFinished();
            });
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            // Removing the fragment first lets the reused static instance be added again. The tag
            // argument is ignored in favour of a fixed tag, and failures are printed, not thrown.
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager, "editSayHello");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void submitContent(EditText edText, String content) {
        // Returns silently when any of these is null; editBiz is only set in onCreateDialog, so
        // this method has no effect before the dialog has been built.
        if (edText == null || this.activity == null || this.editBiz == null) {
            return;
        }
        DensityUtils.hideKeyboard(edText, this.activity);
        String inputMessage = content;
        // The callback is optional; without one the text is discarded, but the dialog still
        // dismisses.
        if (this.callback != null) {
            this.callback.onContentSaved(inputMessage);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public SignatureEditDialog setCallback(ContentCallback callback) {
        this.callback = callback;
        return this;
    }

    public static void onSaveFinished() {
    }

    public interface ContentCallback {
        void onContentSaved(String value);
    }
}
