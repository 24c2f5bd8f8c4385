/*
 * Shows a bottom-anchored dialog for editing the user's signature, capped at 50 characters,
 * prefilled from the "name" argument that newInstance stores. onCreate caches the host activity,
 * which onCreateDialog then needs for the request helper, the inflated layout and the window size.
 * Save hides the keyboard, closes the dialog and sends the trimmed text through editBiz.editIntro.
 * Results come back through the RequestCallback methods: a successful "EditIntro" shows a toast
 * and passes the response body to the optional SignSaveListener, and a failure shows the reason as
 * a toast.
 */
package app.editdialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnEditBiz;

import com.hn.library.base.RequestCallback;
import app.util.DensityUtils;
import app.util.ToastUtils;

public class EditSignDialog extends DialogFragment implements RequestCallback {

    /**
     * Assigned in onCreateDialog and read by the save click, onCancel and closeDialog to hide the
     * keyboard; it stays null until the dialog view is built.
     */
    private EditText signInput;
    /**
     * Cast from getActivity() in onCreate, so a host that is not a BaseActivity fails there with a
     * ClassCastException.
     */
    private BaseActivity activity;
    /**
     * Optional; when it is null a successful save only shows the toast.
     */
    private SignSaveListener listener;
    private HnEditBiz editBiz;

    /**
     * onCreateDialog prefills the input only when this value is non-empty, so null or "" leaves
     * the field blank.
     */
    public static EditSignDialog newInstance(String name) {
        EditSignDialog fragment = new EditSignDialog();
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes the window span the display width in pixels at a fixed 278dp height, pinned to the
     * bottom; touching outside cancels it, which runs onCancel.
     */
    private Dialog initDialog(View view) {
        Dialog bottomDialog = new Dialog(activity, R.style.PXBottomDialog);
        bottomDialog.setContentView(view);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = activity.getWindowManager().getDefaultDisplay().getWidth();
        lp.height = DensityUtils.dp(activity, 278.0F);
        window.setAttributes(lp);
        return bottomDialog;
    }

    /**
     * Returns without attaching any watcher when either view is missing, and the counter then
     * keeps its initial value.
     */
    private void initEditListener(EditText editText, TextView counter) {
        if (editText == null || counter == null) return;
        editText.addTextChangedListener(new TextWatcher() {
            // Holds the latest text from onTextChanged; afterTextChanged reads only its length.
            CharSequence temp;
            int editStart = 0, editEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = editText.getSelectionStart();
                editEnd = editText.getSelectionEnd();
                // For example, 12 characters show "12/50"; at 51 this branch is skipped and the
                // counter keeps its previous value.
                if (counter != null && temp.length() <= 50) {
                    counter.setText(temp.length() + "/" + 50);
                }
                // Over the limit: drop the character before the cursor and restore the cursor
                if (temp.length() > 50) {
                    try {
                        // With the cursor right after a 51st character at position 51, this
                        // deletes the range 50..51; setText(s) then runs this watcher again, and
                        // it sees 50 characters and shows "50/50".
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
     * Runs on back press or an outside touch, so the soft keyboard is hidden before the framework
     * cancels the dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (signInput != null && activity != null) {
            DensityUtils.hideKeyboard(signInput, activity);
        }
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // A new helper is made for each dialog, and it registers this fragment so its results
        // reach requestFail and requestSuccess.
        editBiz = new HnEditBiz(activity);
        editBiz.setCallback(this);
        View view = View.inflate(activity, R.layout.dialog_edit_user_sign, null);
        TextView counter = view.findViewById(R.id.mTvNum);
        signInput = view.findViewById(R.id.mEdSign);
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("name", ""))) {
            signInput.setText(getArguments().getString("name", ""));
        }
        view.findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        view.findViewById(R.id.tvSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signInput != null) {
                    submitSign(signInput, signInput.getText().toString());
                }
            }
        });
        // Sets the counter once for the prefilled text, because the watcher attached next reacts
        // only to later edits.
        counter.setText(signInput.getText().toString().length() + "/" + 50);
        initEditListener(signInput, counter);
        return initDialog(view);
    }

    /**
     * Used by the cancel icon; dismissAllowingStateLoss avoids an exception if the host state has
     * already been saved.
     */
    private void closeDialog() {
        if (signInput != null && activity != null) {
            DensityUtils.hideKeyboard(signInput, activity);
        }
        dismissAllowingStateLoss();
    }

    /**
     * The dialog is dismissed before the request is sent, so its result arrives after the dialog
     * has closed; an empty or blank text is still sent, trimmed to "".
     */
    private void submitSign(EditText editText, String text) {
        if (editText == null || activity == null || editBiz == null) return;
        DensityUtils.hideKeyboard(editText, activity);
        dismissAllowingStateLoss();
        editBiz.editIntro(text.trim());
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String reqName, int errorCode, String reason) {
        // Ignores results once the host is finishing; because the dialog is already closed, a
        // failure only shows a toast, and only when the reason is non-empty.
        if (activity == null || activity.isFinishing() || editBiz == null) return;
        if (!TextUtils.isEmpty(reason)) {
            ToastUtils.showToast(reason);
        }
    }

    @Override
    public void requestSuccess(String reqName, String responseBody, Object extraData) {
        if (activity == null || activity.isFinishing() || editBiz == null) return;
        // Only the "EditIntro" request is handled; its raw response body is what the listener
        // receives.
        if ("EditIntro".equals(reqName)) {
            ToastUtils.showToast(activity.getString(R.string.save_success));
            if (listener != null) {
                listener.onSaved(responseBody);
            }
            // submitSign has already dismissed the dialog, so this check keeps it from dismissing
            // a fragment that is no longer added.
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public EditSignDialog setListener(SignSaveListener l) {
        this.listener = l;
        return this;
    }

    /**
     * Removes any earlier add of this same instance, then shows it under the fixed tag
     * "editSignDialog" and ignores the given tag; if the transaction throws, the error is printed
     * and the dialog does not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "editSignDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the response body of the "EditIntro" request.
     */
    public interface SignSaveListener {
        void onSaved(String text);
    }
}
