/*
 * Lets the user edit a short remark in a bottom sheet: input is capped at 8 characters, lone typed
 * spaces and newlines are dropped, and a counter tracks the length. newInstance stores the
 * starting text in the arguments, and onCreate keeps the host activity, which onCreateDialog uses
 * to inflate the layout and build the window. Submit passes the text to a RemarksListener, then
 * hides the keyboard and dismisses; close only dismisses.
 */
package com.bellenor.live.ui.community.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;

import app.util.ScreenUtils;

public class RemarksDialog extends AppCompatDialogFragment implements View.OnClickListener {

    public RemarksListener mListener;
    public BaseActivity mActivity;
    public EditText mEditText;
    public String mRemarks;

    /**
     * Set by each newInstance call and returned by setListener, so it points at the dialog created
     * most recently.
     */
    public static RemarksDialog lastInstance;

    public static RemarksDialog newInstance(String remarks) {
        lastInstance = new RemarksDialog();
        Bundle bundle = new Bundle();
        bundle.putString("remarks", remarks);
        lastInstance.setArguments(bundle);
        return lastInstance;
    }

    /**
     * The first filter rejects an insertion only when the whole inserted text is one space or one
     * newline, so pasted text that contains spaces still gets through. Returning null keeps the
     * input as is, and the length filter then caps the total: with maxLength 8, only 8 characters
     * are kept.
     */
    public void limitInput(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (" ".equals(source) || "\n".equals(source)) {
                            return "";
                        }
                        return null;
                    }
                },
                new InputFilter.LengthFilter(maxLength)
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException; the
        // field is later used to inflate the view and size the window.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mRemarks = bundle.getString("remarks");
        }
        View view = View.inflate(mActivity, R.layout.popwind_remarks, null);
        view.findViewById(R.id.mIvClose).setOnClickListener(this);
        view.findViewById(R.id.mTvSubmit).setOnClickListener(this);
        TextView countView = (TextView) view.findViewById(R.id.mTvNum);
        mEditText = (EditText) view.findViewById(R.id.mEtContent);
        limitInput(mEditText, 8);
        countView.setText(getString(R.string.remarks_dialog_char_count, 0));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (countView == null) return;
                countView.setText(getString(R.string.remarks_dialog_char_count, TextUtils.isEmpty(s) ? 0 : s.length()));
            }
        });
        // Set after the watcher is added so the counter shows the preset length, e.g. "abc" gives
        // 3; the filters also run here, so a longer preset is cut to 8 characters.
        mEditText.setText(mRemarks);

        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(attributes);

        return dialog;
    }

    /**
     * Returns lastInstance rather than this; in the usual newInstance(...).setListener(...) chain
     * both are the same object.
     */
    public RemarksDialog setListener(RemarksListener listener) {
        mListener = listener;
        return lastInstance;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment from the manager before showing it again; any exception from
            // either step is only printed, and the dialog then does not appear.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvClose:
                dismissAllowingStateLoss();
                break;
            case R.id.mTvSubmit:
                if (mListener != null) {
                    mListener.onSubmit(mEditText.getText().toString());
                }
                ScreenUtils.hideKeyboardFromView(v);
                dismissAllowingStateLoss();
                break;
        }
    }

    public interface RemarksListener {
        void onSubmit(String remarks);
    }
}
