/*
 * Modal prompt that collects a room password and hands it to an OnSureListener. newInstance
 * returns one shared static instance, and the caller attaches the listener and calls show. Confirm
 * passes the trimmed, non-empty text to onSure; cancel calls onCancle; both then dismiss.
 * Dismissing clears the static instance, so the next newInstance builds a fresh dialog. The back
 * key and outside touches cannot close it.
 */
package com.bellenor.live.room.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.view.edit.HnEditText;
import com.teamgame.top.R;

import app.util.ToastUtils;
import app.util.AppUtils;
import app.util.DensityUtils;

/**
 * Dialog for entering the chat room password.
 */
public class HnEditChatPwdDialog extends AppCompatDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {

	/**
	 * Shared instance handed out by newInstance and setOnSureListener, and cleared by
	 * dialogDismiss.
	 */
	private static HnEditChatPwdDialog sDialog;

	private HnEditText mEtTitle;

	private Activity mActivity;
	private OnSureListener mListener;
	
	public static HnEditChatPwdDialog newInstance() {
		if (sDialog == null) {
			sDialog = new HnEditChatPwdDialog();
		}
		return sDialog;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.mTvCancel:
			if (mListener != null) {
				mListener.onCancle();
			}
			dialogDismiss();
			break;
		case R.id.mTvSure:
			// Input made only of spaces counts as empty: a toast is shown and the dialog stays
			// open.
			if (TextUtils.isEmpty(mEtTitle.getText().toString().trim())) {
				ToastUtils.displayToast(AppUtils.getStringById(R.string.please_room_pwd));
				return;
			}
			// Hides the keyboard before the callback runs and before the dialog goes away.
			DensityUtils.hideSoftInput(mEtTitle, mActivity);
			if (mListener != null) {
				mListener.onSure(mEtTitle.getText().toString().trim());
			}

			dialogDismiss();
			
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Captured here because onCreateDialog, which runs after onCreate, needs it to inflate,
		// build the Dialog and read the display width.
		mActivity = getActivity();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		View contentView = View.inflate(mActivity, R.layout.dialog_edit_chat_pwd, null);

		mEtTitle = (HnEditText) contentView.findViewById(R.id.mEtTitle);

		contentView.findViewById(R.id.mTvSure).setOnClickListener(this);
		contentView.findViewById(R.id.mTvCancel).setOnClickListener(this);

		Dialog dialog = new Dialog(mActivity, R.style.PXRightDialog);
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(false);

		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// width is 80% of the screen width
		lp.width = (int) (mActivity.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
		// For example, a display 1080 px wide gives a window of (int)(1080 * 0.8) = 864 px.
		dialogWindow.setAttributes(lp);
		dialog.setOnKeyListener(this);
		return dialog;
	}

	/**
	 * Dismisses through the static reference and nulls it, so newInstance cannot return this
	 * finished dialog again.
	 */
	private void dialogDismiss() {
		if (sDialog != null) {
			sDialog.dismiss();
			sDialog = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public HnEditChatPwdDialog setOnSureListener(OnSureListener listener) {
		this.mListener = listener;
		// Returns the static instance, not this, so it is null once the dialog has been dismissed.
		return sDialog;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		try {
			// Removes this fragment if it was already added, then shows it. Any exception is
			// printed and swallowed, and the dialog then simply does not appear.
			manager.beginTransaction().remove(this).commit();
			super.show(manager, tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Consuming the back key means only the two buttons can close the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return false;
		}
	}

	public interface OnSureListener {
		void onSure(String pwd);
		void onCancle();
	}
}
