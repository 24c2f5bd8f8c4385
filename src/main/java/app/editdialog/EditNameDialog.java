/*
 * Shows a bottom sheet with a text field for editing the nickname, pre-filled from the "name"
 * argument, with a live counter capped at 10 characters. A TextWatcher updates the "n/10" counter
 * and deletes input that goes past the limit. The enter key is swallowed so the text cannot gain a
 * line break. Save hides the keyboard, closes the dialog and calls editNickname; the "EditName"
 * response shows a toast and passes the server's success message to the listener.
 */
package app.editdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnEditBiz;

import app.util.ToastUtils;
import app.util.DensityUtils;

import com.hn.library.base.RequestCallback;

/**
 * 编辑名称
 */
public class EditNameDialog extends DialogFragment implements RequestCallback {
    public BaseActivity activity;
    public HnEditBiz editBiz;

    public EditText editText;

    public EditNameDialog() {

    }

    /**
     * Removes this fragment, then shows it under the fixed tag "editNameDialog". Any exception is
     * printed and swallowed.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();

            //再次添加
            super.show(manager, "editNameDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static EditNameDialog newInstance(String name) {
        EditNameDialog editNameDialog = new EditNameDialog();
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        editNameDialog.setArguments(bundle);
        return editNameDialog;
    }

    /**
     * The same bottom-aligned, full-width layout as the other edit dialogs, with a fixed height of
     * 278 dp converted to pixels.
     */
    public final Dialog initDialog(View view) {
        Dialog dialog = new Dialog(activity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        attributes.width = display.getWidth(); //设置宽度
        attributes.height = DensityUtils.dp2px(activity, 278.0F); // height
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back presses and touches outside the dialog come here rather than through cancel, so the
        // keyboard is hidden here as well.
        if (editText != null && activity != null) DensityUtils.hideKeyboard(editText, activity);
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        editBiz = new HnEditBiz(activity);
        editBiz.setCallback(this);
        View dialogView = View.inflate(activity, R.layout.dialog_edit_user_name, null);
        TextView mTvNum = dialogView.findViewById(R.id.mTvNum);
        editText = dialogView.findViewById(R.id.mEdSign);

        // Consumes enter key events. Any other editor action, including one with no key event,
        // goes to the default handling.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        // An empty argument leaves the field blank, so the counter below starts at 0/10.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("name", ""))) {
            editText.setText(getArguments().getString("name", ""));
        }

        dialogView.findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        dialogView.findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText != null)
                    submit(editText, editText.getText().toString());
            }
        });

        // Sets the counter once from the pre-filled text, because the watcher only updates it on
        // later changes.
        mTvNum.setText(editText.getText().toString().length() + "/10");
        initEditListener(editText, mTvNum);
        return initDialog(dialogView);
    }

    public final void initEditListener(EditText editText, TextView textView) {
        if (editText == null || textView == null) return;
        editText.addTextChangedListener(new TextWatcher() {
            // temp holds the full text after each change. onTextChanged sets it and
            // afterTextChanged reads it.
            public CharSequence temp;
            public int editStart = 0;
            public int editEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Saves the cursor range before editing so the cursor can be put back after the
                // extra character is removed.
                editStart = editText.getSelectionStart();
                editEnd = editText.getSelectionEnd();
                if (textView != null && temp.length() <= 10) {
                    textView.setText(temp.length() + "/10");
                }
                // Example: with 10 characters and the cursor at 5, typing one more gives 11 with
                // the cursor at 6. The character at index 5 is deleted, the text is set again and
                // the selection is placed at 6. Setting the text runs this watcher again, which
                // then shows the trimmed length. Errors from the deletion are printed and ignored.
                if (temp.length() > 10) {
                    try {
                        s.delete(editStart - 1, editEnd);
                        int tempSelection = editStart;
                        editText.setText(s);
                        editText.setSelection(tempSelection);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The cancel button's path: hides the keyboard, then dismisses without checking saved state.
     */
    public final void cancel() {
        if (editText != null && activity != null) DensityUtils.hideKeyboard(editText, activity);
        dismissAllowingStateLoss();
    }

    /**
     * Returns quietly if the field, activity or biz object is missing. An empty name shows a
     * prompt and keeps the dialog open. Otherwise the keyboard is hidden and the dialog closed
     * before the request goes out, and the result still comes back through this fragment's
     * callbacks.
     */
    public final void submit(EditText editText, String text) {
        if (editText == null)
            return;

        if (activity == null)
            return;

        if (editBiz == null)
            return;

        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(getString(R.string.please_enter_nickname));
            return;
        }

        DensityUtils.hideKeyboard(editText, activity);
        dismissAllowingStateLoss();
        editBiz.editNickname(text);

    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String methodName, int code, String msg) {
        // Results that arrive after the host activity has closed are dropped.
        if (activity == null || activity.isFinishing() || editBiz == null) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
    }

    @Override
    public void requestSuccess(String methodName, String successMsg, Object object) {
        if (activity == null || activity.isFinishing() || editBiz == null) {
            return;
        }

        if ("EditName".equals(methodName)) {
            ToastUtils.showToast(activity.getString(R.string.save_success));
            if (listener != null) {
                // Passes on the success message from the response, not the text typed in the
                // field.
                listener.onNameChanged(successMsg);
            }
            // submit dismisses the dialog before sending, so the fragment may no longer be added
            // when this runs.
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    }

    public interface OnNameChangedListener {
        void onNameChanged(String name);
    }

    public OnNameChangedListener listener;

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public EditNameDialog setListener(OnNameChangedListener listener) {
        this.listener = listener;
        return this;
    }

}
