/*
 * Shows a full-width bottom sheet where the user picks male or female, then sends the choice to
 * the server through HnEditBiz. The starting highlight comes from the "gender" argument when it is
 * set, and otherwise from the cached profile in HnUserControl. The boy and girl handlers each
 * switch the selected state of three views and store 1 or 2 in the gender field. submit maps that
 * number to "male" or "female" and starts the edit request. The RequestCallback methods then
 * update the cached profile, show a toast and notify the listener.
 */
package app.editdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hjq.shape.view.ShapeView;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnEditBiz;

import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;

/**
 * 编辑性别
 */
public class EditGenderDialog extends DialogFragment implements RequestCallback {
    /**
     * Set in onCreate from the host activity; the cast needs the host to be a BaseActivity.
     */
    public BaseActivity activity;
    public HnEditBiz editBiz;
    public ShapeView boyIcon, girlIcon;
    public TextView boyText, girlText;
    public ImageView bodyImage, girlImage;

    /**
     * The current choice: 0 means nothing is picked yet, 1 is male and 2 is female. Only selectBoy
     * and selectGirl change it.
     */
    public int gender = 0;

    public OnGenderSelectedListener listener;

    public EditGenderDialog() {
    }

    /**
     * Removes any earlier copy of this fragment before showing it, and always uses the fixed tag
     * "editGenderDialog" whatever tag is passed in. Any exception from the transaction or from
     * show is printed and swallowed, so the dialog just does not appear.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();

            //再次添加
            super.show(manager, "editGenderDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the current gender as the "gender" argument. selectCurrentGender expects "male" or
     * "female" and falls back to the cached profile when the string is empty.
     */
    public static EditGenderDialog newInstance(String gender) {
        EditGenderDialog editGenderDialog = new EditGenderDialog();
        Bundle bundle = new Bundle();
        bundle.putString("gender", gender);
        editGenderDialog.setArguments(bundle);
        return editGenderDialog;
    }

    /**
     * Builds the dialog with the bottom-dialog style, pins it to the bottom edge, makes it as wide
     * as the default display and as tall as its content. It reads activity, so it has to run after
     * onCreate.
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
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT; // height
        window.setAttributes(attributes);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The biz object reports back to this fragment, so the result of editGender arrives in
        // requestSuccess or requestFail.
        editBiz = new HnEditBiz(activity);
        editBiz.setCallback(this);

        View dialogView = View.inflate(activity, R.layout.dialog_edit_user_gender, null);
        boyIcon = dialogView.findViewById(R.id.mIvSelectBoy);
        girlIcon = dialogView.findViewById(R.id.mIvSelectGirl);
        boyText = dialogView.findViewById(R.id.mTvSelectBoy);
        girlText = dialogView.findViewById(R.id.mTvSelectGirl);
        bodyImage = dialogView.findViewById(R.id.ivBody);
        girlImage = dialogView.findViewById(R.id.ivGirl);

        // Has to run after all six views are found, because selectBoy and selectGirl touch every
        // one of them.
        selectCurrentGender();

        dialogView.findViewById(R.id.ivCancel).setOnClickListener(v -> onCancelClicked(v));
        dialogView.findViewById(R.id.tvSave).setOnClickListener(v -> onSaveClicked(v));

        // The icon, label and picture on each side share one listener, so tapping any of the three
        // selects that gender.
        View.OnClickListener boySelectListener = v -> onBoySelected(v);
        boyIcon.setOnClickListener(boySelectListener);
        boyText.setOnClickListener(boySelectListener);
        bodyImage.setOnClickListener(boySelectListener);

        View.OnClickListener girlSelectListener = v -> onGirlSelected(v);
        girlIcon.setOnClickListener(girlSelectListener);
        girlText.setOnClickListener(girlSelectListener);
        girlImage.setOnClickListener(girlSelectListener);

        return initDialog(dialogView);
    }

    private void onCancelClicked(View v) {
        dismissAllowingStateLoss();
    }

    private void onSaveClicked(View v) {
        submit();
    }

    private void onBoySelected(View v) {
        selectBoy();
    }

    private void onGirlSelected(View v) {
        selectGirl();
    }

    // 选择之前的性别
    public final void selectCurrentGender() {
        // Example: the argument "female" gives sex 2 and highlights the girl views. Any other
        // non-empty string leaves sex at 0, so nothing is highlighted and gender stays 0. An empty
        // or missing argument reads the gender number from HnUserControl instead.
        int sex = 0;
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("gender", ""))) {
            String genderArg = getArguments().getString("gender", "");
            if ("male".equals(genderArg)) {
                sex = 1;
            } else if ("female".equals(genderArg)) {
                sex = 2;
            }
        } else {
            sex = HnUserControl.getInstance().getGender();
        }

        if (1 == sex) {  // 选择男孩
            selectBoy();
        } else if (2 == sex) {  // 选择女孩
            selectGirl();
        }
    }


    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String methodName, int code, String msg) {
        // Drops results once the host activity is gone or finishing, so no toast appears for a
        // closed screen.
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

        // Uses the same mapping as submit: any gender value other than 1 becomes "female".
        if ("EditName".equals(methodName)) {
            String userGender;
            if (gender == 1) {
                userGender = "male";
            } else {
                userGender = "female";
            }
            // Writes the new value into the cached profile, so later reads of the user's gender
            // see it without a reload.
            if (HnUserControl.getInstance().loadUserInfo() != null) {
                HnUserControl.getInstance().loadUserInfo().setUser_gender(userGender);
            }

            ToastUtils.showToast(activity.getString(R.string.save_success));
            if (listener != null) {
                listener.onGenderSelected(userGender);
            }
            // submit dismisses the dialog before sending the request, so the fragment may no
            // longer be added by the time this runs.
            if (isAdded()) {
                dismissAllowingStateLoss();
            }
        }
    }

    public final void submit() {
        if (activity == null)
            return;

        if (editBiz == null)
            return;

        // With nothing chosen, shows a prompt and keeps the dialog open instead of sending a
        // request.
        if (gender == 0) {
            ToastUtils.showToast(getString(R.string.please_select_gender));
            return;
        }

        // The dialog closes before the request starts, but success and failure still come back
        // through this fragment's callbacks.
        dismissAllowingStateLoss();
        String userGender;
        if (gender == 1) {
            userGender = "male";
        } else {
            userGender = "female";
        }
        editBiz.editGender(userGender);

    }

    // 选择男孩
    public final void selectBoy() {
        // Marks the three boy views selected and the three girl views unselected, so only one side
        // ever shows as chosen.
        boyText.setSelected(true);
        boyIcon.setSelected(true);
        bodyImage.setSelected(true);
        // 默认girl不选择
        girlIcon.setSelected(false);
        girlText.setSelected(false);
        girlImage.setSelected(false);

        gender = 1;
    }

    // 选择女孩
    public final void selectGirl() {
        boyText.setSelected(false);
        boyIcon.setSelected(false);
        bodyImage.setSelected(false);
        girlIcon.setSelected(true);
        girlText.setSelected(true);
        girlImage.setSelected(true);

        gender = 2;
    }

    public interface OnGenderSelectedListener {
        void onGenderSelected(String gender);
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public EditGenderDialog setListener(OnGenderSelectedListener listener) {
        this.listener = listener;
        return this;
    }

}
