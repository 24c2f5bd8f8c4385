package com.bellenor.live.ui.setting.activity;

import app.color.ViewExtKt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.floating.FloatMenuManager;
import app.floating.FloatLogoManager;
import app.floating.FloatTipManager;

import app.team.dialog.BindPhoneDialogLauncher;

import app.image.FrescoLoader;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.seldarel.model.HnAboutUsModel;
import com.teamgame.top.R;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.biz.HnEditBiz;
import com.bellenor.live.ui.web.HnWebActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.ClipboardUtils;

import kotlin.Unit;

import app.util.ToastUtils;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ConfigPrefs;

import kotlin.jvm.functions.Function1;

import com.bellenor.live.foreground.ActivityTracker;

import app.login.LoginFacade;
import app.im.ChatKit;
import app.session.UserSession;

import com.hn.library.base.RequestCallback;

public class HnAboutUsActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.mIvLogo)
    public FrescoImageView mIvLogo;
    @BindView(R.id.mTvHint)
    public TextView mTvHint;
    @BindView(R.id.mIvQcode)
    public FrescoImageView mIvQcode;
    @BindView(R.id.mTvQcodeHint)
    public TextView mTvQcodeHint;
    @BindView(R.id.mTvPhone)
    public TextView mTvPhone;
    @BindView(R.id.mTvQQ)
    public TextView mTvQQ;
    @BindView(R.id.mTvWx)
    public TextView mTvWx;
    @BindView(R.id.mTvEmail)
    public TextView mTvEmail;
    @BindView(R.id.mTvCopyRight)
    public TextView mTvCopyRight;
    @BindView(R.id.mTvCompany)
    public TextView mTvCompany;
    @BindView(R.id.mTvVersions)
    public TextView mTvVersions;
    @BindView(R.id.llTest)
    public LinearLayout llTest;
    @BindView(R.id.mTvChangeUrl)
    public TextView mTvChangeUrl;
    @BindView(R.id.llTest2)
    public LinearLayout llTest2;
    @BindView(R.id.mTvLogWindow)
    public TextView mTvLogWindow;
    @BindView(R.id.mTvTrack)
    public TextView mTvTrack;
    @BindView(R.id.tvPlatform)
    public TextView tvPlatform;
    @BindView(R.id.mTvCacheWindow)
    public TextView mTvCacheWindow;

    //关于我们模型
    public HnAboutUsModel.DBean aboutUs;
    /**
     * Created only in initDebugView while the debug panel is enabled; requestSuccess ignores every
     * reply while it is null.
     */
    public HnEditBiz editBiz;
    /**
     * Only its size is used, as a tap counter for the version label.
     */
    public List<Integer> clickCounts = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void requesting() {
    }

    @Override
    public void getInitData() {
        loadAboutUs();
    }

    public final void initListener() {
        if (tvPlatform != null) {
            // Opens the agreement page only when cached user info exists and carries a non-empty
            // agreement URL; otherwise the tap does nothing.
            ViewExtKt.setDebouncedClickListener(tvPlatform, 1000L, v -> {
                if (HnUserControl.getInstance().loadUserInfo() != null && !TextUtils.isEmpty(HnUserControl.getInstance().loadUserInfo().getAgreement_url()))
                    HnWebActivity.launch(this, "协议中心", HnUserControl.getInstance().loadUserInfo().getAgreement_url(), "Rule");
                return null;
            });
        }
    }

    public final void loadAboutUs() {
        // Both callbacks return early once the activity is finishing, so no views or toasts are
        // touched after it closes.
        OkGo.<HnAboutUsModel>post(NetConstant.setHttpUrl("/app/basic/aboutUs")).execute(new JsonCallback<HnAboutUsModel>() {
            @Override
            public void onRequestFailure(int code, String msg) {
                if (isFinishing()) return;
                ToastUtils.showToastText(msg);
            }

            @Override
            public void onRequestSuccess(HnAboutUsModel model, String msg) {
                if (isFinishing()) return;
                // getD() may be null; bindAboutUs handles that case by hiding the QR code.
                bindAboutUs(model.getD());
            }
        });
    }

    public final void initDebugView() {
        // Returns before any debug setup if the switch label is not bound.
        if (mTvChangeUrl == null) return;
        if (NetConstant.SERVER_IS_TEST)
            mTvChangeUrl.setText("当前：测试环境");
        else mTvChangeUrl.setText("当前：正式环境");

        // The panel and editBiz exist only while this flag is on; with it off both rows stay gone
        // and no LOGOUT reply is acted on.
        if (HnUserControl.getInstance().isImPushLogEnabled()) {
            editBiz = new HnEditBiz(this);
            editBiz.setCallback(this);

            ViewExtKt.setVisibleOrGone(llTest, true);
            ViewExtKt.setVisibleOrGone(llTest2, true);
            ViewExtKt.setDebouncedClickListener(mTvLogWindow, 1000L, new Function1<TextView, Unit>() {
                @Override
                public Unit invoke(TextView v) {
                    FloatLogoManager.requestPermissionAndShow(HnAboutUsActivity.this);
                    return null;
                }
            });
            ViewExtKt.setDebouncedClickListener(mTvTrack, 1000L, new Function1<TextView, Unit>() {
                @Override
                public Unit invoke(TextView v) {
                    FloatTipManager.requestPermissionAndShow(HnAboutUsActivity.this);
                    return null;
                }
            });
            ViewExtKt.setDebouncedClickListener(mTvChangeUrl, 1000L, new Function1<TextView, Unit>() {
                @Override
                public Unit invoke(TextView v) {
                    // While ROOM_FLOAT_SERVICE_BEAN is stored, the switch only shows a one-button
                    // dialog asking the user to leave the room first, and nothing else happens.
                    if (Hawk.contains("ROOM_FLOAT_SERVICE_BEAN")) {
                        CommDialog.create(HnAboutUsActivity.this)
                                .showSingleButton(new CommDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                })
                                .setMessage(AppUtils.getStringById(R.string.please_exit_room))
                                .show();
                    } else {
                        // Accounts with account login disabled get a warning that items may be
                        // lost, with a choice to log out anyway or bind a phone; other accounts
                        // log out at once. Either logout then waits for the LOGOUT reply in
                        // requestSuccess.
                        if (HnUserControl.getInstance().isAccountLoginDisabled()) {
                            CommDialog.create(HnAboutUsActivity.this)
                                    .showDoubleButtons(new CommDialog.ButtonClickListener() {
                                        @Override
                                        public void leftClick() {
                                            editBiz.logout();
                                            showDoing("", null);
                                        }

                                        @Override
                                        public void rightClick() { //去绑定手机号
                                            BindPhoneDialogLauncher.show(HnAboutUsActivity.this);
                                        }
                                    })
                                    .setRightText(AppUtils.getStringById(R.string.to_bind_phone))
                                    .setLeftText("确定退出")
                                    .setCloseVisible(true)
                                    .setMessage(String.format("当前为游客模式登录，请绑定手机号以防账号丢失，账号内的%1$s，%2$s，%3$s可能无法找回！", HnAppConfigUtil.getDefaultCoinName(), HnAppConfigUtil.getTechnicianCoinName(), HnAppConfigUtil.getDotName()))
                                    .show();
                        } else {
                            editBiz.logout();
                            showDoing("", null);
                        }
                    }


                    return null;
                }
            });
            ViewExtKt.setDebouncedClickListener(mTvCacheWindow, 1000L, new Function1<TextView, Unit>() {
                @Override
                public Unit invoke(TextView v) {
                    FloatMenuManager.requestPermissionAndShow(HnAboutUsActivity.this);
                    return null;
                }
            });
        } else {
            ViewExtKt.setVisibleOrGone(llTest, false);
            ViewExtKt.setVisibleOrGone(llTest2, false);
        }

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.about_us);
        setShowBack(true);
        setMainColorTitleBar();
        mTvVersions.setText(DensityUtils.getVersionName(this));
        FrescoLoader.loadResourceImage(mIvLogo, R.drawable.logo);
        initListener();

        // Runs after initListener and sets up the debug panel, including the editBiz that the
        // switch needs for logout.
        initDebugView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        done();
    }

    @Override
    public void requestFail(String tag, int resultCode, String msg) {
        // Shows the message for any failed tag, not only for LOGOUT.
        ToastUtils.showToastText(msg);
    }

    @Override
    public void requestSuccess(String tag, String msg, Object obj) {
        if (isFinishing()) return;
        if (editBiz == null) return;
        // The settings and main screens are closed and the session and IM login are cleared before
        // the server flag is flipped and saved under sys_dev_info, so promptLogin is called with
        // the new value already set; finish() comes last.
        if ("LOGOUT".equals(tag)) {
            ActivityTracker.getInstance().finishActivity(HnSettingActivity.class);
            ActivityTracker.getInstance().finishActivity(HnMainActivity.class);
            done();
            ToastUtils.showToastText("退出登录成功");
            ChatKit.logoutIm();
            UserSession.clearUserSession();
            NetConstant.SERVER_IS_TEST = !NetConstant.SERVER_IS_TEST;
            Hawk.put("sys_dev_info", NetConstant.SERVER_IS_TEST);
            LoginFacade.promptLogin(this);
            finish();
        }

    }


    @OnClick({R.id.mTvEmail, R.id.mTvPhone, R.id.mTvWx, R.id.mTvVersions, R.id.mTvQQ})
    public void onViewClicked(View view) {
        // Contact taps do nothing until a reply has set aboutUs; bindAboutUs leaves it null when
        // the reply has no data.
        if (aboutUs == null) return;
        switch (view.getId()) {
            case R.id.mTvEmail: //复制
                if (!TextUtils.isEmpty(aboutUs.getService_email()))
                    ClipboardUtils.copyToClipboard(this, aboutUs.getService_email());
                break;
            case R.id.mTvPhone: //拨打
                if (!TextUtils.isEmpty(aboutUs.getService_phone())) {
                    try {
                        // ACTION_DIAL only opens the dialer with the number filled in and needs no
                        // call permission; any exception, such as no app handling the intent, is
                        // swallowed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + aboutUs.getService_phone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
                break;
            case R.id.mTvQQ: //复制
                if (!TextUtils.isEmpty(aboutUs.getService_qq()))
                    ClipboardUtils.copyToClipboard(this, aboutUs.getService_qq());
                break;
            case R.id.mTvWx: //复制
                if (!TextUtils.isEmpty(aboutUs.getService_wechat()))
                    ClipboardUtils.copyToClipboard(this, aboutUs.getService_wechat());
                break;

            case R.id.mTvVersions: //版本号点击超过20次后切换服务器
                if (clickCounts != null) {
                    // Each tap adds one entry while the size is 20 or less, so 21 taps fill the
                    // counter; from the 22nd tap on, every tap toggles is_test_server and shows
                    // which server is now chosen.
                    if (clickCounts.size() > 20) {
                        boolean isTest = ConfigPrefs.getBoolean("is_test_server", false);
                        ConfigPrefs.putBoolean("is_test_server", !isTest);
                        // isTest holds the value from before the toggle, so true leads to the
                        // message for the production server.
                        if (isTest) ToastUtils.showToastText("已切换到正式服");
                        else ToastUtils.showToastText("已切换到测试服");
                    } else clickCounts.add(0);
                }
                break;
        }
    }

    /**
     * 显示关于我们数据
     */
    public final void bindAboutUs(HnAboutUsModel.DBean data) {
        // Null data hides the QR code and leaves aboutUs unset, so the contact taps stay inactive.
        if (data == null) {
            mTvQcodeHint.setVisibility(View.GONE);
            mIvQcode.setVisibility(View.GONE);
        } else {
            aboutUs = data;
            //如果没有二维码则隐藏
            if (TextUtils.isEmpty(data.getQrcode_image())) {
                mTvQcodeHint.setVisibility(View.GONE);
                mIvQcode.setVisibility(View.GONE);
            } else {
                mTvQcodeHint.setVisibility(View.VISIBLE);
                mIvQcode.setVisibility(View.VISIBLE);
            }
            mTvHint.setText(data.getSlogan());
            FrescoLoader.loadImageWithHierarchy(mIvQcode, data.getQrcode_image());
            mTvQcodeHint.setText(data.getQrcode_remark());
            mTvPhone.setText(data.getService_phone());
            mTvQQ.setText(data.getService_qq());
            mTvWx.setText(data.getService_wechat());
            mTvEmail.setText(data.getService_email());
            mTvCopyRight.setText(data.getCopyright_first());
            mTvCompany.setText(data.getCopyright_second());
        }
    }
}
