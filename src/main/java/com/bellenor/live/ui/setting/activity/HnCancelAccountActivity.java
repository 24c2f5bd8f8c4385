/*
 * mTvSure opens a two-button CommDialog. Only its right button calls cancelAccount, which posts to
 * the cancel-account endpoint. On success the stored credentials are cleared, and then
 * LoginFacade.logout runs with this activity. On failure the server's message is shown, and
 * nothing else changes.
 */
package com.bellenor.live.ui.setting.activity;

import android.os.Bundle;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.dialog.CommDialog;
import com.seldarel.model.BaseResponseModel;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.teamgame.top.R;

import app.login.LoginFacade;
import app.util.ToastUtils;

/**
 * Cancels the signed-in account (settings, "cancel account") after the user confirms; the server
 * ends the session, and the app logs out as the logout button does.
 */
public class HnCancelAccountActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_cancel_account;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.cancel_account);
        findViewById(R.id.mTvSure).setOnClickListener(v -> CommDialog.create(this)
                .setMessage(getString(R.string.cancel_account_confirm))
                .setDoubleButtonListener(new CommDialog.ButtonClickListener() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        cancelAccount();
                    }
                }).show());
    }

    @Override
    public void getInitData() {
    }

    public void cancelAccount() {
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/user/cancelAccount"))
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        // Credentials are cleared before logout, so they are already gone when
                        // logout runs.
                        LoginFacade.clearCredentials();
                        LoginFacade.logout(HnCancelAccountActivity.this);
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        // The account is unchanged, so the user can confirm again.
                        ToastUtils.showToastText(msg);
                    }
                });
    }
}
