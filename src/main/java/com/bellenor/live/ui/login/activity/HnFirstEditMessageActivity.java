/*
 * Collects a new user's birthday and gender and sends each to the server through an HnEditBiz,
 * whose results come back to this activity's RequestCallback methods. Picking a date in the lazily
 * built picker saves the birthday at once. The Complete button sends only the gender, and only
 * after checking that a birthday is shown and a gender is chosen. Success on "EditName" stores the
 * nickname and leads to the main screen, going first through a bind-phone dialog when the user has
 * no phone. The back button finishes the page, and shows a login prompt first when the page was
 * opened with isLogin false.
 */
package com.bellenor.live.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeView;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.picker.date_picker.HnDatePickerDialog;
import com.teamgame.top.R;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.biz.HnEditBiz;
import com.bellenor.live.ui.newlogin.ui.NewLoginActivity;


import app.live.bubble.BubbleGifLoader;
import app.login.LoginFacade;
import app.util.ToastUtils;
import com.bellenor.live.foreground.ActivityTracker;
import com.hn.library.base.RequestCallback;

public class HnFirstEditMessageActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.mTvComplete)
    public TextView mTvComplete;

    @BindView(R.id.mTvBirth)
    public TextView mTvBirth;

    @BindView(R.id.mTvSelectGirl)
    public TextView mTvSelectGirl;

    @BindView(R.id.mIvSelectGirl)
    public ShapeView mIvSelectGirl;

    @BindView(R.id.ivBody)
    public ImageView ivBody;

    @BindView(R.id.mIvSelectBoy)
    public ShapeView mIvSelectBoy;

    @BindView(R.id.mTvSelectBoy)
    public TextView mTvSelectBoy;

    @BindView(R.id.ivGirl)
    public ImageView ivGirl;

    /*0:未选择 1:男 2:女*/
    public int gender = 0;

    public HnDatePickerDialog birthDialog;
    public HnEditBiz editBiz;
    /**
     * Defaults to true and is overwritten from the "isLogin" extra in onCreateNew.
     */
    public boolean isLogin=true;

    /**
     * Passes isLogin as an intent extra; onCreateNew reads it back with true as the fallback when
     * the extra is missing.
     */
    public static void launch(Activity activity,boolean isLogin) {
        activity.startActivity(new Intent(activity, HnFirstEditMessageActivity.class).putExtra("isLogin",isLogin));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_first_edit_message;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setImmersionStatue();
        isLogin=getIntent().getBooleanExtra("isLogin",true);
        // Registers with ActivityTracker, the same tracker enterMainPage later uses to finish the
        // new login page.
        ActivityTracker.getInstance().addActivity(this);
        // The biz reports back through this activity's RequestCallback methods, so the callback
        // must be set before any edit request is sent.
        editBiz = new HnEditBiz(this);
        editBiz.setCallback(this);

        // Complete starts unselected and turns selected once either gender is picked; this state
        // is only visual, since the click handler checks gender itself.
        mTvComplete.setSelected(false);

        BubbleGifLoader.attach(this);
    }


    @OnClick({R.id.mTvBirth, R.id.mTvComplete, R.id.mIvSelectGirl, R.id.mTvSelectGirl, R.id.mIvSelectBoy, R.id.mTvSelectBoy, R.id.ivBackFinish})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.mTvBirth:
                //生日
                showBirthPicker();
                break;
            case R.id.mTvComplete:
                //完成
                if (TextUtils.isEmpty(mTvBirth.getText().toString())) {
                    ToastUtils.showToastText("“填写一下生日吧”");
                    return;
                }
                if (gender == 0) {
                    ToastUtils.showToastText("“忘记选择你的性别了哦”");
                    return;
                }else {
                    // Maps 1 to "male" and 2 to "female"; 0 never reaches here because of the
                    // check above.
                    editBiz.editGender(gender == 1 ? "male" : "female");
                }
                break;
            case R.id.mIvSelectGirl:
            case R.id.mTvSelectGirl:
                //女
                mTvSelectBoy.setSelected(false);
                mIvSelectBoy.setSelected(false);
                ivBody.setSelected(false);
                mIvSelectGirl.setSelected(true);
                mTvSelectGirl.setSelected(true);
                ivGirl.setSelected(true);
                gender=2;
                mTvComplete.setSelected(true);
                break;

            case R.id.mIvSelectBoy:
            case R.id.mTvSelectBoy:
                //男
                mTvSelectBoy.setSelected(true);
                mIvSelectBoy.setSelected(true);
                ivBody.setSelected(true);
                mIvSelectGirl.setSelected(false);
                mTvSelectGirl.setSelected(false);
                ivGirl.setSelected(false);
                gender=1;
                mTvComplete.setSelected(true);
                break;
                case R.id.ivBackFinish:
                    // Leaving while not logged in shows the login prompt before this page closes.
                    if (!isLogin){
                        LoginFacade.promptLogin(this);
                    }
                    finish();
                    break;
        }
    }

    /**
     * The picker and its listener are built on the first call only and reused on later calls.
     */
    public final void showBirthPicker() {
        if (birthDialog == null) {
            birthDialog = new HnDatePickerDialog(this);
            birthDialog.setBirthdayListener(new HnDatePickerDialog.BirthdayListener() {
                @Override
                public void onBirthdaySelected(String year, String month, String day) {
                    if (TextUtils.isEmpty(year)
                            || TextUtils.isEmpty(month)
                            || TextUtils.isEmpty(day)) {
                        return;
                    }

                    // The month is reparsed to pad it to two digits, e.g. "3" gives "03" and "12"
                    // stays "12"; the day is appended as given, so year "1995", month "3", day "7"
                    // gives "1995-03-7". A non-numeric month makes parseInt throw.
                    int mm = Integer.parseInt(month);
                    String monthStr = String.valueOf(mm);
                    if (mm < 10) {
                        monthStr = "0" + monthStr;
                    }
                    String birthday = year + "-" + monthStr + "-" + day;
                    if (birthday != null) {
                        mTvBirth.setText(birthday);
                    }
                    if (editBiz!=null){
                        // The birthday is sent as soon as it is picked, independently of the
                        // Complete button.
                        editBiz.editBirth(birthday);
                    }
                }
            });
        }
        birthDialog.show();
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void requestFail(String action, int code, String msg) {
        // Drops results that arrive after the page has started finishing or while editBiz is
        // unset.
        if (isFinishing() || editBiz == null) {
            return;
        }
        // Hides the progress shown by requesting before the server's message is toasted.
        done();
        if ("EditName".equals(action)) {

            ToastUtils.showToastText(msg);
        } else {
            ToastUtils.showToastText(msg);
        }
    }

    @Override
    public void requestSuccess(String action, String data, Object extra) {
        if (isFinishing() || editBiz == null) {
            return;
        }
        done();
        // Writes the value returned by the server into the cached user info; this is skipped when
        // no user info is cached.
        if ("EditBirth".equals(action)) {
            if (HnUserControl.getInstance().getUserInfo()!=null){
                HnUserControl.getInstance().getUserInfo().setUser_birth(data);
            }
        } else if("EditName".equals(action)){
            if (HnUserControl.getInstance().getUserInfo()!=null){
                HnUserControl.getInstance().getUserInfo().setUser_nickname(data);
            }
            //先判断是否绑定了手机号
            if (HnUserControl.getInstance().hasPhone()) {
                enterMainPage();
            } else {
                // Both callbacks of the dialog lead to the main page, so binding and skipping end
                // the same way.
                BindPhoneDialogLauncher.showWithSkip(this, this::enterMainPage, this::enterMainPage);
            }
        }
    }

    public final void enterMainPage() {
        // 结束新登录页
        ActivityTracker.getInstance().finishActivity(
                NewLoginActivity.class);
        openActivity(HnMainActivity.class);
        finish();
    }

    @Override
    public void requesting() {
        // Shows a progress indicator with empty text while a request runs; done() in the callbacks
        // hides it.
        showDoing("", null);
    }
}
