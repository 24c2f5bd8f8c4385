/*
 * Shows a centred withdrawal error dialog with a dismiss button and an optional confirm button.
 * newInstance stores the message and a flag in the arguments, and initView reads them back once
 * the bound views exist. The confirm button is shown only when the flag is true. Either button
 * closes the dialog, and a confirm tap first calls the base class callback, if one is set, with
 * three empty strings.
 */
package com.bellenor.live.ui.account.dailog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.hn.library.dialog.BaseDialogFragment;
import com.teamgame.top.R;

import dialogs.DialogBuilder;

public class HnWithdrawErrorDialog extends BaseDialogFragment {

    /**
     * The flag is stored under the key "needTwo" and the message under "content". These keys must
     * match the ones initView reads.
     */
    public static HnWithdrawErrorDialog newInstance(String title, boolean isKyc) {
        HnWithdrawErrorDialog dialog = new HnWithdrawErrorDialog();
        Bundle args = new Bundle();
        args.putString("content", title);
        args.putBoolean("needTwo", isKyc);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_with_draw_error;
    }

    @Override
    public DialogBuilder getDialogBuilder() {
        return new DialogBuilder()
                .setStyle(R.style.PXCenterDialog)
                .setGravity(Gravity.CENTER)
                .setParams(PARAMS_WrapContent)
                .setMargin(76)
                .setCanceledOnTouchOutside(false)
                .setCancelable(true);
    }

    @Override
    public void initView(View view) {
        String title = getArguments().getString("content");
        // If the key is absent, the flag defaults to false, which gives the single-button layout.
        boolean isKyc = getArguments().getBoolean("needTwo", false);
        mTvContent.setText(title);
        // When the flag is set, the cancel button gets a fixed replacement label and the confirm
        // button appears, giving two choices. Otherwise only the cancel button remains.
        if (isKyc){
            mTvCancel.setText("我要修改");
            mTvSure.setVisibility(View.VISIBLE);
        }else {
            mTvSure.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Both buttons share this handler. Only the confirm id fires the callback, and every path ends
     * in dismissDialog.
     */
    @OnClick({R.id.mTvCancel,R.id.mTvSure})
    public void onBindClick(View view) {
        if(view.getId() == R.id.mTvSure) {
            if (mCallBack != null) mCallBack.callBack("", "", "");
        }
        dismissDialog();
    }

    @BindView(R.id.mTvContent)
    public TextView mTvContent;

    @BindView(R.id.mTvCancel)
    public SuperTextView mTvCancel;

    @BindView(R.id.mTvSure)
    public SuperTextView mTvSure;
}
