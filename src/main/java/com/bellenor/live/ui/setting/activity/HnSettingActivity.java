/*
 * Builds the account settings screen: it binds the views, opens policy pages in an in-app web
 * screen, shows and clears the cache size, and sends row taps to other screens, dialogs, logout or
 * an update check. Five switches mirror Y/N flags held on the cached user info from HnUserControl.
 * Toggling one sends an edit through HnEditBiz and disables that switch until the result comes
 * back. The callbacks requestSuccess and requestFail then write the confirmed flag into the cache,
 * or put the switch back to the cached value. refreshUserState rebuilds the switches and the phone
 * text from that cache, and mRefreshingState keeps those programmatic changes from being sent as
 * edits.
 */
package com.bellenor.live.ui.setting.activity;

import app.color.ViewExtKt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import cache.CacheManager;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.view.SwitchButton;
import com.orhanobut.hawk.Hawk;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnConfigModel;
import com.teamgame.top.R;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.biz.HnEditBiz;
import com.bellenor.live.ui.home.dailog.HnUploadAppDialog;
import com.bellenor.live.ui.permission.TxMessagePermissionSettingActivity;
import com.bellenor.live.ui.permission.TxNotificationPermissionSetActivity;
import com.bellenor.live.ui.web.HnWebFirstActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import app.im.ChatKit;
import app.login.LoginFacade;
import app.session.WebUrls;
import com.bellenor.live.foreground.ActivityTracker;
import com.hn.library.base.RequestCallback;
import app.util.AppUtils;
import app.util.Logger;
import app.util.ToastUtils;

import kotlin.jvm.functions.Function1;

/**
 * Serves as the request callback for editBiz and as the one checked-change listener for all five
 * switches, so both handlers branch on an action-type string or a view id.
 */
public class HnSettingActivity extends BaseActivity implements RequestCallback, SwitchButton.OnCheckedChangeListener {

    @BindView(R.id.mTvPhone)
    public TextView mTvPhone;
    @BindView(R.id.mTvLogout)
    public TextView mTvLogout;
    @BindView(R.id.mTvUpdata)
    public TextView mTvUpdata;

    @BindView(R.id.mTvClearCache)
    public TextView mTvClearCache;
    @BindView(R.id.mIvInRoom)
    public SwitchButton mIvInRoom;
    @BindView(R.id.mIvShowRank)
    public SwitchButton mIvShowRank;
    @BindView(R.id.mIvShowRoom)
    public SwitchButton mIvShowRoom;
    @BindView(R.id.mSbSayHello)
    public SwitchButton mSbSayHello;

    @BindView(R.id.mIvLookHome)
    public SwitchButton mIvLookHome;
    @BindView(R.id.tvUserPolicy)
    public TextView tvUserPolicy;
    @BindView(R.id.tvPolicy)
    public TextView tvPolicy;
    @BindView(R.id.tvSDK)
    public TextView tvSDK;
    @BindView(R.id.tvCollectUserInfo)
    public TextView tvCollectUserInfo;
    @BindView(R.id.llSayHello)
    public LinearLayout llSayHello;
    @BindView(R.id.viewSayHello)
    public View viewSayHello;
    @BindView(R.id.mTvSayHello)
    public TextView mTvSayHello;

    /**
     * Created in onCreateNew with this activity as its callback. Every switch edit and every
     * logout goes through it, and both callbacks drop a result once it is null.
     */
    public HnEditBiz editBiz;
    /**
     * Reads and clears the app cache. Each use checks it for null, so the size falls back to the
     * zero-size text if it was never created.
     */
    public CacheManager cacheManager;
    /**
     * True only while onResume runs refreshUserState. onCheckedChanged returns at once while it is
     * set, so syncing the switches to the cached flags does not send edit requests.
     */
    private boolean mRefreshingState;

    @Override
    public int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // Styles the screen and creates the helpers. Each of the four policy rows gets its click
        // handler with a 1000 ms debounce.
        setColorStatue(R.color.main_color, true);
        setToolbarColor(R.color.main_color);
        setContentLayoutColor(R.color.main_color);
        setTitle(R.string.setting);
        setShowBack(true);
        editBiz = new HnEditBiz(this);
        editBiz.setCallback(this);
        cacheManager = new CacheManager(this);

        // Shows the logout row only for a logged-in user. onResume repeats this so the row follows
        // the login state each time the screen comes back.
        LoginFacade.showIfLoggedIn(mTvLogout);

        // The say-hello row and its divider are visible only for technician accounts. Both calls
        // are skipped if either view is not bound.
        if (viewSayHello != null && llSayHello != null) {
            ViewExtKt.setVisibleOrGone(viewSayHello, HnUserControl.getInstance().isTechnician());
            ViewExtKt.setVisibleOrGone(llSayHello, HnUserControl.getInstance().isTechnician());
        }

        if (tvUserPolicy != null) {
            ViewExtKt.setDebouncedClickListener(tvUserPolicy, 1000L, this::showUserRegisterRule);
        }

        if (tvPolicy != null) {
            ViewExtKt.setDebouncedClickListener(tvPolicy, 1000L, this::showPrivateRule);
        }

        if (tvSDK != null) {
            ViewExtKt.setDebouncedClickListener(tvSDK, 1000L, this::showThirdPartySdkList);
        }

        if (tvCollectUserInfo != null) {
            ViewExtKt.setDebouncedClickListener(tvCollectUserInfo, 1000L, this::showUserInfoList);
        }
    }

    @Override
    public void requesting() {

    }

    /**
     * Each show* handler opens HnWebFirstActivity with a localized title and a page address. The
     * first two pass fixed addresses and the last two get theirs from WebUrls. Each returns null
     * to fit the Kotlin Function1<TextView, Unit> that the click helper expects.
     */
    private Unit showUserRegisterRule(TextView textView) {
        HnWebFirstActivity.start(this, AppUtils.getStringById(R.string.user_register_rule), "https://www.termsfeed.com/live/de44c031-8d17-4ee5-9cab-0d5113d67f8b", "Rule");
        return null;
    }

    private Unit showPrivateRule(TextView textView) {
        HnWebFirstActivity.start(this, AppUtils.getStringById(R.string.private_rule_title), "https://www.termsfeed.com/live/8cc2573a-5b8b-43d2-961f-bf7c382b47f4", "Rule");
        return null;
    }

    private Unit showThirdPartySdkList(TextView textView) {
        HnWebFirstActivity.start(this, AppUtils.getStringById(R.string.third_party_sdk_collect), WebUrls.sdkCollectInfoUrl(), "Rule");
        return null;
    }

    private Unit showUserInfoList(TextView textView) {
        HnWebFirstActivity.start(this, AppUtils.getStringById(R.string.user_info_list_collect), WebUrls.appCollectInfoUrl(), "Rule");
        return null;
    }

    public void loadCacheSize() {
        // Computes the size on an io thread and delivers it on the main thread. A null or empty
        // result is emitted as "" because RxJava 2 rejects null in onNext.
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> ob) throws Exception {
                        Logger.d("", "HnSettingActivity\uff1athreadName:" + Thread.currentThread().getName());
                        String result = getCacheSize();
                        if (!TextUtils.isEmpty(result)) {
                            ob.onNext(result);
                        } else {
                            ob.onNext("");
                        }
                        ob.onComplete();
                    }
                }).subscribeOn(Schedulers.io())//在io线程执行subscribe
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((String str) -> {
                    setCacheSizeText(str);
                });
    }

    private void setCacheSizeText(String str) throws Exception {
        // Logs the thread name to show the text is set on the main thread. Does nothing if the
        // label is not bound.
        Logger.d("", "HnSettingActivity\uff1athreadName:" + Thread.currentThread().getName());
        if (mTvClearCache != null) {
            mTvClearCache.setText(str);
        }
    }

    /**
     * 获取App缓存
     */
    public String getCacheSize() {
        // Returns the zero-size text when the activity is finishing or has no cache manager. This
        // matters because the method runs on an io thread and can finish after the screen starts
        // closing.
        if (!isFinishing()) {
            if (cacheManager != null) {
                return cacheManager.getCacheSize();
            }
        }
        return getString(R.string.setting_cache_size_zero);
    }

    /**
     * 清理缓存
     */
    public void showClearCacheDialog() {
        // The left button only closes the dialog. The right button clears the cache, sets the
        // label straight to the zero-size text instead of measuring again, and shows a success
        // tip.
        CommDialog.create(this).showDoubleButtons(new CommDialog.ButtonClickListener() {
            @Override
            public void leftClick() {

            }

            @Override
            public void rightClick() {
                if (cacheManager != null) {
                    cacheManager.clearCache();
                }
                if (mTvClearCache != null) {
                    mTvClearCache.setText(R.string.setting_cache_size_zero);
                }
                setTipDialog(AppUtils.getStringById(R.string.clear_success), 2);
            }
        }).setMessage(AppUtils.getStringById(R.string.sure_clear_cache)).showIfNotShowing();
    }

    @Override
    public void getInitData() {
        // refreshUserState runs before any switch has a listener, so its first setChecked calls
        // reach no listener. The listeners are attached only after that. The version label is set
        // from a fixed string, not read from the package.
        loadCacheSize();
        refreshUserState();
        mTvUpdata.setText("V1.0.3");
        mIvInRoom.setOnCheckedChangeListener(this);
        mSbSayHello.setOnCheckedChangeListener(this);
        mIvShowRank.setOnCheckedChangeListener(this);
        mIvShowRoom.setOnCheckedChangeListener(this);
        mIvLookHome.setOnCheckedChangeListener(this);
        if (mTvSayHello != null) {
            // Tapping the say-hello text opens the editor, debounced by 1000 ms. Its result comes
            // back through onActivityResult.
            ViewExtKt.setDebouncedClickListener(mTvSayHello, 1000L, new Function1<TextView, Unit>() {
                @Override
                public Unit invoke(TextView textView) {
                    HnEditSayHelloActivity.Companion.start(HnSettingActivity.this);
                    return null;
                }
            });
        }
    }

    @OnClick({R.id.mRlCancelAccount, R.id.mTvAbout, R.id.mTvBlackList, R.id.tvAccountPwd,
            R.id.mTvPhone, R.id.mTvPermissionSet, R.id.mTvPermissionOpen,
            R.id.mTvClearMsg, R.id.mTvLogout, R.id.mTvUpdata, R.id.mTvClearCache, R.id.mTvNoticePermissionSet})
    public void onViewClicked(View view) {
        // Each case handles one bound row. Most only open another activity. The cache,
        // chat-history, logout and update cases show dialogs or start requests.
        switch (view.getId()) {
            case R.id.mRlCancelAccount://注销账号
                openActivity(HnCancelAccountActivity.class);
                break;
            case R.id.mTvAbout://关于我们
                openActivity(HnAboutUsActivity.class);
                break;
            case R.id.mTvBlackList://黑名单
                openActivity(HnBlackListActivity.class);
                break;
            case R.id.mTvClearCache://清除缓存
                showClearCacheDialog();
                break;
            case R.id.tvAccountPwd://账号与密码
                // Opens the password-change screen if the account already has a password, and the
                // first-time password screen if not.
                if (HnUserControl.getInstance().hasPassword()) {
                    openActivity(HnUserSettingPwdUpdateActivity.class);
                } else {
                    openActivity(HnUserSettingPwdSettingActivity.class);
                }
                break;
            case R.id.mTvPhone://绑定手机
                // The phone row acts only while no phone is bound. Once one is bound, the row only
                // shows the masked number.
                if (!HnUserControl.getInstance().hasPhone()) {
                    BindPhoneDialogLauncher.show(this);
                }
                break;
            case R.id.mTvPermissionSet://权限设置
                openActivity(HnPermissionSetActivity.class);
                break;
            case R.id.mTvNoticePermissionSet://通知权限
                openActivity(TxNotificationPermissionSetActivity.class);
                break;
            case R.id.mTvPermissionOpen://权限设置
                openActivity(TxMessagePermissionSettingActivity.class);
                break;
            case R.id.mTvClearMsg://清除聊天记录
                CommDialog.create(this).showDoubleButtons(new CommDialog.ButtonClickListener() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        // Posts an EventBusBean with tag "Msg_Clear_UnRead" for subscribers
                        // elsewhere. This screen clears nothing itself.
                        EventBus.getDefault().post(new EventBusBean(-1, "Msg_Clear_UnRead", "delete"));
                    }
                }).setMessage(AppUtils.getStringById(R.string.sure_clear_private_msg)).showIfNotShowing();
                break;
            case R.id.mTvLogout://退出登录
                // While Hawk holds an entry under this key, logout is refused and a single-button
                // prompt asks the user to leave the room first. No request is sent in that case.
                if (Hawk.contains("ROOM_FLOAT_SERVICE_BEAN")) {
                    CommDialog.create(this).showSingleButton(new CommDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    }).setMessage(AppUtils.getStringById(R.string.please_exit_room)).show();
                } else {
                    // When account login is disabled, the left button logs out and the right one
                    // opens phone binding. The message is filled with the configured coin and dot
                    // names. Either logout path calls showDoing and waits for the "LOGOUT"
                    // callback.
                    if (HnUserControl.getInstance().isAccountLoginDisabled()) {
                        CommDialog.create(this).showDoubleButtons(new CommDialog.ButtonClickListener() {
                            @Override
                            public void leftClick() {
                                editBiz.logout();
                                showDoing("", null);
                            }

                            @Override
                            public void rightClick() {
                                BindPhoneDialogLauncher.show(HnSettingActivity.this);
                            }
                        }).setRightText(AppUtils.getStringById(R.string.to_bind_phone))
                                .setLeftText(AppUtils.getStringById(R.string.setting_logout_confirm_action))
                                .setCloseVisible(true)
                                .setMessage(getString(R.string.setting_tourist_logout_message, HnAppConfigUtil.getDefaultCoinName(), HnAppConfigUtil.getTechnicianCoinName(), HnAppConfigUtil.getDotName())).show();
                    } else {
                        // Returns before building the confirm dialog if the activity is already
                        // finishing. Here the right button is the one that logs out.
                        if (isFinishing()) {
                            return;
                        }
                        CommDialog.create(this).showDoubleButtons(new CommDialog.ButtonClickListener() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {
                                editBiz.logout();
                                showDoing("", null);
                            }
                        }).setMessage(AppUtils.getStringById(R.string.sure_logiut)).show();
                    }
                }
                break;
            case R.id.mTvUpdata://版本更新
                // Starts the config load and registers a listener for its outcome. Each outcome
                // clears the listener before acting, so it fires once. A load error is shown to
                // the user as "already the newest version".
                HnAppConfigUtil.loadAppConfig();
                HnAppConfigUtil.setOnConfigListener(new HnAppConfigUtil.ConfigListener() {
                    @Override
                    public void onError(int code, String errorMsg) {
                        if (isFinishing()) {
                            return;
                        }
                        HnAppConfigUtil.clearConfigListener();
                        ToastUtils.showToastText(AppUtils.getStringById(R.string.now_version_is_new));
                    }

                    @Override
                    public void onSuccess() {
                        if (isFinishing()) {
                            return;
                        }
                        HnAppConfigUtil.clearConfigListener();
                        checkAppVersion(HnAppConfigUtil.getConfigPreferCache());
                    }
                });
                break;
        }
    }

    public final void checkAppVersion(HnConfigModel.DBean configBean) {
        // Shows "already the newest version" when the config or its version block is null.
        // Otherwise the update dialog opens only if the remote code is positive and greater than
        // the built-in 187. For example, 188 opens the dialog, while 187 or 0 shows the toast.
        if (configBean == null || configBean.getVersion() == null) {
            ToastUtils.showToastText(AppUtils.getStringById(R.string.now_version_is_new));
            return;
        }
        try {
            if (configBean.getVersion().getApp_version_code() > 0) {
                if (187L < configBean.getVersion().getApp_version_code()) {
                    // Returns before showing the dialog if the activity is finishing, since a
                    // fragment transaction on a closing activity can fail.
                    if (isFinishing()) {
                        return;
                    }
                    HnUploadAppDialog.newInstance(configBean.getVersion().getApp_version_download_url(), configBean.getVersion().getApp_version_name(), configBean.getVersion().getApp_version_is_force(), configBean.getVersion().getApp_version_content())
                            .show(getFragmentManager(), "HnUploadAppDialog");
                } else {
                    ToastUtils.showToastText(AppUtils.getStringById(R.string.now_version_is_new));
                }
            } else {
                ToastUtils.showToastText(AppUtils.getStringById(R.string.now_version_is_new));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 1001 with a result, stores the "intro" extra as the say-hi content on the
        // cached user info. It needs non-null data, a bound label and loaded user info.
        if (requestCode == 1001) {
            if (data != null && mTvSayHello != null) {
                String intro = data.getStringExtra("intro");
                if (HnUserControl.getInstance().loadUserInfo() != null) {
                    HnUserControl.getInstance().loadUserInfo().setSay_hi_content(intro);
                    mTvSayHello.setText("");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Raises the flag around the refresh so the setChecked calls, made while the listeners are
        // attached, are not treated as user toggles.
        mRefreshingState = true;
        refreshUserState();
        mRefreshingState = false;
        LoginFacade.showIfLoggedIn(mTvLogout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d("", "HnSettingActivity\uff0conDestroy");
    }

    public final void refreshUserState() {
        // Masks only numbers longer than 7 characters. replace(3, 7) swaps indices 3 to 6 for four
        // stars, so "12345678901" becomes "123****8901". With no phone or a shorter number, the
        // label keeps its current text.
        if (HnUserControl.getInstance().hasPhone() && HnUserControl.getInstance().getPhone().length() > 7) {
            StringBuilder stringBuilder = new StringBuilder(HnUserControl.getInstance().getPhone());
            // mask the middle digits of the phone number
            stringBuilder.replace(3, 7, "****");
            mTvPhone.setText(stringBuilder.toString());
        }
        // With no cached user info, every switch is set off. Otherwise each switch is on only for
        // the exact value "Y", and any other value, null included, turns it off.
        if (HnUserControl.getInstance().loadUserInfo() == null) {
            mSbSayHello.setChecked(false);
            mIvShowRank.setChecked(false);
            mIvShowRoom.setChecked(false);
            mIvInRoom.setChecked(false);
            mIvLookHome.setChecked(false);
            mTvSayHello.setText("");
        } else {
            if ("Y".equals(HnUserControl.getInstance().loadUserInfo().getSay_hi_open_flg())) {
                mSbSayHello.setChecked(true);
            } else {
                mSbSayHello.setChecked(false);
            }
            if(!TextUtils.isEmpty(HnUserControl.getInstance().loadUserInfo().getSay_hi_content())){
                mTvSayHello.setText("");
            }else{
                mTvSayHello.setText("");
            }

            if ("Y".equals(HnUserControl.getInstance().loadUserInfo().getUser_rank_show_flg())) {
                mIvShowRank.setChecked(true);
            } else {
                mIvShowRank.setChecked(false);
            }
            if ("Y".equals(HnUserControl.getInstance().loadUserInfo().getUser_enter_room_show_flg())) {
                mIvShowRoom.setChecked(true);
            } else {
                mIvShowRoom.setChecked(false);
            }
            if ("Y".equals(HnUserControl.getInstance().loadUserInfo().getUser_enter_room_info_show_flg())) {
                mIvInRoom.setChecked(true);
            } else {
                mIvInRoom.setChecked(false);
            }
            if ("Y".equals(HnUserControl.getInstance().loadUserInfo().getUser_scan_profile_notice_flg())) {
                mIvLookHome.setChecked(true);
            } else {
                mIvLookHome.setChecked(false);
            }
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean b) {
        // The new checked value b is ignored; each case decides from the cached flag. A flag of
        // "Y" requests "N". A flag of "N", or no user info, requests "Y". Any other non-null value
        // sends nothing and leaves the switch enabled.
        if (mRefreshingState) {
            return;
        }
        switch (switchButton.getId()) {
            // Example: the cached room-info flag is "Y" and the user taps. The switch is disabled
            // and editRoomInfoFlag("N") is sent. The cache keeps "Y" until requestSuccess writes
            // the returned value.
            case R.id.mIvInRoom:
                if (HnUserControl.getInstance().loadUserInfo() != null
                        && !"N".equals(HnUserControl.getInstance().loadUserInfo().getUser_enter_room_info_show_flg())) {
                    if ("Y".equals(HnUserControl.getInstance().loadUserInfo().getUser_enter_room_info_show_flg())) {
                        mIvInRoom.setEnabled(false);
                        editBiz.editRoomInfoFlag("N");
                    }
                } else {
                    mIvInRoom.setEnabled(false);
                    editBiz.editRoomInfoFlag("Y");
                }
                break;
            case R.id.mIvShowRoom:
                if (HnUserControl.getInstance().loadUserInfo() != null
                        && !"N".equals(HnUserControl.getInstance().loadUserInfo().getUser_enter_room_show_flg())) {
                    if ("Y".equals(HnUserControl.getInstance().loadUserInfo().getUser_enter_room_show_flg())) {
                        mIvShowRoom.setEnabled(false);
                        editBiz.editRoomEnterFlag("N");
                    }
                } else {
                    mIvShowRoom.setEnabled(false);
                    editBiz.editRoomEnterFlag("Y");
                }
                break;
            case R.id.mIvShowRank:
                if (HnUserControl.getInstance().loadUserInfo() != null
                        && !"N".equals(HnUserControl.getInstance().loadUserInfo().getUser_rank_show_flg())) {
                    if ("Y".equals(HnUserControl.getInstance().loadUserInfo().getUser_rank_show_flg())) {
                        mIvShowRank.setEnabled(false);
                        editBiz.editRankShowFlag("N");
                    }
                } else {
                    mIvShowRank.setEnabled(false);
                    editBiz.editRankShowFlag("Y");
                }
                break;
            case R.id.mSbSayHello:
                if (HnUserControl.getInstance().loadUserInfo() != null
                        && !"N".equals(HnUserControl.getInstance().loadUserInfo().getSay_hi_open_flg())) {
                    if ("Y".equals(HnUserControl.getInstance().loadUserInfo().getSay_hi_open_flg())) {
                        mSbSayHello.setEnabled(false);
                        editBiz.editSayHiOpenFlag("N");
                    }
                } else {
                    mSbSayHello.setEnabled(false);
                    editBiz.editSayHiOpenFlag("Y");
                }
                break;
            case R.id.mIvLookHome:
                if (HnUserControl.getInstance().loadUserInfo() != null
                        && !"N".equals(HnUserControl.getInstance().loadUserInfo().getUser_scan_profile_notice_flg())) {
                    if ("Y".equals(HnUserControl.getInstance().loadUserInfo().getUser_scan_profile_notice_flg())) {
                        mIvLookHome.setEnabled(false);
                        editBiz.editLookUserHomeFlag("N");
                    }
                } else {
                    mIvLookHome.setEnabled(false);
                    editBiz.editLookUserHomeFlag("Y");
                }
                break;
        }
    }

    @Override
    public void requestSuccess(String actionType, String editResult, Object data) {
        // Drops the result if the activity is finishing or editBiz is null. done() runs before any
        // action is handled.
        if (isFinishing() || editBiz == null) {
            return;
        }
        done();
        // "EditSayHiFlg" updates the stranger-message flag and re-enables no switch. Each other
        // edit action stores editResult into its matching flag and re-enables its own switch.
        if ("EditSayHiFlg".equals(actionType)) {
            if (HnUserControl.getInstance().loadUserInfo() != null) {
                HnUserControl.getInstance().loadUserInfo().setUser_get_stranger_msg_flg(editResult);
            }
        } else if ("EditSayHelloFlg".equals(actionType)) {
            if (HnUserControl.getInstance().loadUserInfo() != null) {
                HnUserControl.getInstance().loadUserInfo().setSay_hi_open_flg(editResult);
            }
            mSbSayHello.setEnabled(true);
        } else if ("EditRankFlg".equals(actionType)) {
            if (HnUserControl.getInstance().loadUserInfo() != null) {
                HnUserControl.getInstance().loadUserInfo().setUser_rank_show_flg(editResult);
            }
            mIvShowRank.setEnabled(true);
        } else if ("EditRoomFlg".equals(actionType)) {
            if (HnUserControl.getInstance().loadUserInfo() != null) {
                HnUserControl.getInstance().loadUserInfo().setUser_enter_room_show_flg(editResult);
            }
            mIvShowRoom.setEnabled(true);
        } else if ("EditRoomInFlg".equals(actionType)) {
            if (HnUserControl.getInstance().loadUserInfo() != null) {
                HnUserControl.getInstance().loadUserInfo().setUser_enter_room_info_show_flg(editResult);
            }
            mIvInRoom.setEnabled(true);
        } else if ("EditLookUserHomeFlg".equals(actionType)) {
            if (HnUserControl.getInstance().loadUserInfo() != null) {
                HnUserControl.getInstance().loadUserInfo().setUser_scan_profile_notice_flg(editResult);
            }
            mIvLookHome.setEnabled(true);
        } else if ("LOGOUT".equals(actionType)) {
            //退出登录
            ChatKit.logoutIm();
            LoginFacade.logout(this);
            ActivityTracker.getInstance().finishAllExcept(HnMainActivity.class);
            return;
        }
    }

    @Override
    public void requestFail(String actionType, int resultCode, String failMsg) {
        // Drops the result if the activity is finishing or editBiz is null. Edit actions show the
        // server message in a tip dialog. A failed logout still logs out locally, the same as on
        // success. Any other action shows a toast and returns.
        if (isFinishing() || editBiz == null) {
            return;
        }
        done();
        if ("EditSayHiFlg".equals(actionType)
                || "EditSayHelloFlg".equals(actionType)
                || "EditRankFlg".equals(actionType)
                || "EditRoomFlg".equals(actionType)
                || "EditRoomInFlg".equals(actionType)
                || "EditLookUserHomeFlg".equals(actionType)) {
            setTipDialog(failMsg, 3);
        } else if ("LOGOUT".equals(actionType)) {
            //退出登录
            ChatKit.logoutIm();
            LoginFacade.logout(this);
            ActivityTracker.getInstance().finishAllExcept(HnMainActivity.class);
            return;
        } else {
            ToastUtils.displayToast(failMsg);
            return;
        }
        // All five switches are re-enabled whichever edit failed. Only the enabled state is reset
        // this way, not the checked state.
        mIvInRoom.setEnabled(true);
        mIvShowRoom.setEnabled(true);
        mIvShowRank.setEnabled(true);
        mSbSayHello.setEnabled(true);
        mIvLookHome.setEnabled(true);
        // Puts the failed switch back to its cached flag, which is still the old value because a
        // failure writes nothing. The listener is detached during the reset, so it cannot reach
        // onCheckedChanged and send another request. The listener is attached again after 1000 ms.
        // "EditSayHiFlg" has no switch to put back.
        if ("EditRankFlg".equals(actionType)) {
            mIvShowRank.setOnCheckedChangeListener(null);
            if (HnUserControl.getInstance().loadUserInfo() != null
                    && "Y".equals(HnUserControl.getInstance().loadUserInfo().getUser_rank_show_flg())) {
                mIvShowRank.setChecked(true);
            } else {
                mIvShowRank.setChecked(false);
            }
            mIvShowRank.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // By the time the delayed task runs the screen may be gone, so the field is
                    // checked before the listener is attached again.
                    if (mIvShowRank != null) {
                        mIvShowRank.setOnCheckedChangeListener(HnSettingActivity.this);
                    }
                }
            }, 1000);
        } else if ("EditRoomFlg".equals(actionType)) {
            mIvShowRoom.setOnCheckedChangeListener(null);
            if (HnUserControl.getInstance().loadUserInfo() != null
                    && "Y".equals(HnUserControl.getInstance().loadUserInfo().getUser_enter_room_show_flg())) {
                mIvShowRoom.setChecked(true);
            } else {
                mIvShowRoom.setChecked(false);
            }
            mIvShowRoom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIvShowRoom != null) {
                        mIvShowRoom.setOnCheckedChangeListener(HnSettingActivity.this);
                    }
                }
            }, 1000);
        } else if ("EditRoomInFlg".equals(actionType)) {
            mIvInRoom.setOnCheckedChangeListener(null);
            if (HnUserControl.getInstance().loadUserInfo() != null
                    && "Y".equals(HnUserControl.getInstance().loadUserInfo().getUser_enter_room_info_show_flg())) {
                mIvInRoom.setChecked(true);
            } else {
                mIvInRoom.setChecked(false);
            }
            mIvInRoom.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIvInRoom != null) {
                        mIvInRoom.setOnCheckedChangeListener(HnSettingActivity.this);
                    }
                }
            }, 1000);
        } else if ("EditSayHelloFlg".equals(actionType)) {
            mSbSayHello.setOnCheckedChangeListener(null);
            if (HnUserControl.getInstance().loadUserInfo() != null
                    && "Y".equals(HnUserControl.getInstance().loadUserInfo().getSay_hi_open_flg())) {
                mSbSayHello.setChecked(true);
            } else {
                mSbSayHello.setChecked(false);
            }
            mSbSayHello.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSbSayHello != null) {
                        mSbSayHello.setOnCheckedChangeListener(HnSettingActivity.this);
                    }
                }
            }, 1000);
        } else if ("EditLookUserHomeFlg".equals(actionType)) {
            mIvLookHome.setOnCheckedChangeListener(null);
            if (HnUserControl.getInstance().loadUserInfo() != null
                    && "Y".equals(HnUserControl.getInstance().loadUserInfo().getUser_scan_profile_notice_flg())) {
                mIvLookHome.setChecked(true);
            } else {
                mIvLookHome.setChecked(false);
            }
            mIvLookHome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mIvLookHome != null) {
                        mIvLookHome.setOnCheckedChangeListener(HnSettingActivity.this);
                    }
                }
            }, 1000);
        }
    }
}
