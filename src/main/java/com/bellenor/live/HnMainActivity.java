/*
 * Runs the app's home screen. It shows a four-page pager driven by a bottom tab row, a left drawer
 * menu and a red-packet banner, and it keeps track of the room the user may still be in as a
 * floating view. onCreateNew builds the pages and the biz helpers. getInitData then starts network
 * work: room biz, login target, red packet, network receiver and the 30-second heartbeat. onResume
 * refreshes the profile, the IM connection and pending dialogs. Events reach the activity through
 * EventBus (onEventBusCallBack, receivePrivateEvent) and through requestSuccess from the biz
 * helpers. Room events are matched against the floating room stored in Hawk under
 * ROOM_FLOAT_SERVICE_BEAN, and onDestroy exits that room and stops the timers and listeners.
 */
package com.bellenor.live;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.http.HttpResponseCache;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.AppContextHolder;

import ui.banner.ImConnectionBanner;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hjq.gson.factory.GsonFactory;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.network.NetBroadcastReceiver;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.view.HnHomeTabLayout;
import com.hn.library.view.viewpager.HnNoScrollViewPager;
import com.lzy.okgo.OkGo;
import com.orhanobut.hawk.Hawk;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.MessageInfo;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.bean.HnImMessageBean;
import com.seldarel.bean.HnRoomFloatBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnAdvertisingModel;
import com.seldarel.model.HnAppNotificationModel;
import com.seldarel.model.HnConfigModel;
import com.seldarel.model.HnFullNotifyModel;
import com.seldarel.model.HnHomeHaveRedpacketModel;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.HnLoginTargetModel;
import com.seldarel.model.HnMusicStringModel;
import com.seldarel.model.HnRoomExitModel;
import com.seldarel.model.HnRoomHeartBeatModel;
import com.teamgame.top.R;
import com.dalriro.imservice.HnImListenerService;
import com.dalriro.jzvd.Jzvd;
import com.bellenor.live.biz.HnEditBiz;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.biz.HnMusicBiz;
import com.bellenor.live.biz.HnRoomBiz;
import com.bellenor.live.floatingview.FloatingViewCallback;
import com.bellenor.live.floatingview.FloatingViewManager;
import com.bellenor.live.geo.GeoColdStart;
import com.bellenor.live.live.biz.HnLiveBiz;
import com.bellenor.live.manager.HnWelvoLixConfig;
import com.bellenor.live.model.HnHomeDialogModel;
import com.bellenor.live.model.HnLiveRoomNotifyUserModel;
import com.bellenor.live.model.AlteRiaModel;
import com.bellenor.live.newcore.ui.NewLiveRoomActivity;
import com.bellenor.live.newcore.ui.startlive.StartLiveActivity;
import com.bellenor.live.newcore.ui.startlive.StartLiveViewModel;
import com.bellenor.live.receiver.NotificationMessageClickReceiver;
import com.bellenor.live.room.TtRoomConstans;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomInviteDialogActivity;
import com.bellenor.live.room.activity.HnRoomMessageActivity;
import com.bellenor.live.room.activity.HnRoomMessageOperationActivity;
import com.bellenor.live.room.activity.HnRoomRecommondDailyActivity;
import com.bellenor.live.room.agora.VoiceRtcHelper;
import com.bellenor.live.room.entity.HnRoomImMsgEntity;
import com.bellenor.live.room.entity.HnRoomPublicChatBean;
import com.bellenor.live.room.entity.HnRoomRecommendDailyBean;
import com.bellenor.live.room.music.RoomMusicPlayers;
import com.bellenor.live.room.utils.HnRoomPublicChatUtils;
import com.bellenor.live.room.view.HnMoveLinerLayout;
import com.bellenor.live.ui.account.activity.HnVelraLorActivity;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.customerservice.CustomerServiceMviActivity;
import com.bellenor.live.ui.braderia.BradeRiaMviActivity;
import com.bellenor.live.ui.home.dailog.HnUploadAppDialog;
import com.bellenor.live.ui.main.HnHomeUnifiedFragment;
import com.bellenor.live.ui.main.HnMainDiscoverFragment;
import com.bellenor.live.ui.main.HnMainMessageFragment;
import com.bellenor.live.ui.main.HnMainMineFragment;
import com.bellenor.live.ui.setting.activity.HnSettingActivity;
import com.bellenor.live.ui.user.dialog.HnSignDialog;
import com.bellenor.live.ui.web.HnWebActivity;
import com.bellenor.live.widget.HomeSideMenuView;

import app.room.widget.FullNotifyManager;

import app.im.AppImConnection;
import app.im.ChatKit;
import app.im.ImSession;

import app.image.FrescoLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;

import app.log.LogFacade;

import app.login.LoginFacade;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.alteria.AlteRiaDialogHelper;

import sdk.SdkCenter;

import app.session.UserSession;

import app.util.StatusBarHelper;

import task.TaskRunner;

import app.team.dialog.BindFinishedListener;
import app.team.dialog.BindPhoneDialogLauncher;
import app.team.dialog.SetLoginPasswordDialog;
import app.team.dialog.TeamAboutUsDialog;
import app.team.dialog.TeamBindInvitationDialog;

import com.bellenor.live.foreground.ActivityTracker;

import app.util.AppUtils;
import app.util.ConfigPrefs;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.DensityUtils;
import app.util.NotificationHelper;
import app.util.ToastUtils;

import com.opensource.svgaplayer.SVGAParser;

/**
 * Registered as an ARouter route. As a RequestCallback it receives replies from the music, home
 * and room biz objects, which all pass this activity as their callback, and requestSuccess tells
 * them apart by the "what" tag. As a BindFinishedListener it refreshes the drawer menu once phone
 * binding ends.
 */
@Route(path = "/app/HnMainActivity")
public class HnMainActivity extends BaseActivity implements RequestCallback, BindFinishedListener {

    @BindView(R.id.mRlMain)
    public RelativeLayout mRlMain;
    /**
     * Pages 0 to 3 are, in order, the home, discover, message and mine fragments from the
     * fragments list. The tab clicks in onClick, showMsgBadge (index 2) and refreshProfile all
     * rely on that order.
     */
    @BindView(R.id.mViewPager)
    public HnNoScrollViewPager mViewPager;
    @BindView(R.id.mTabHome)
    public HnHomeTabLayout mTabHome;
    @BindView(R.id.mTabParty)
    public HnHomeTabLayout mTabParty;
    @BindView(R.id.mTabMsg)
    public HnHomeTabLayout mTabMsg;
    @BindView(R.id.mTabMine)
    public HnHomeTabLayout mTabMine;
    /**
     * Unlike the other four tabs, this one has no page of its own: clicking it starts a live
     * session or asks for a phone binding, and the pager stays where it is.
     */
    @BindView(R.id.mTabLive)
    public HnHomeTabLayout mTabLive;
    @BindView(R.id.mViewLine)
    public View mViewLine;
    @BindView(R.id.mLlTab)
    public LinearLayout mLlTab;
    /**
     * A draggable layout whose float-click listener is installed in onCreateNew with an empty
     * body.
     */
    @BindView(R.id.mLlMoveView)
    public HnMoveLinerLayout mLlMoveView;
    @BindView(R.id.tvCallingText)
    public TextView tvCallingText;
    @BindView(R.id.tvTimeCount)
    public TextView tvTimeCount;
    /**
     * Red-packet banner container. showRedPacket makes it visible; a zero or empty reward id, a
     * matching end event, a click event, a request failure or the close button hide it.
     */
    @BindView(R.id.mRlRedPacketHint)
    public RelativeLayout mRlRedPacketHint;
    /**
     * The drawer that holds homeSideMenu. setupDrawer slides mRlMain sideways in step with it, and
     * toggleDrawer opens or closes it from the start edge.
     */
    @BindView(R.id.homeDrawerLayout)
    public DrawerLayout homeDrawerLayout;
    @BindView(R.id.homeSideMenu)
    public HomeSideMenuView homeSideMenu;
    @BindView(R.id.mIvRedPacketImg)
    public FrescoImageView mIvRedPacketImg;
    @BindView(R.id.mTvRedPacketName)
    public TextView mTvRedPacketName;
    @BindView(R.id.mTvRedPacketTitle)
    public TextView mTvRedPacketTitle;
    /**
     * Handed to ImConnectionBanner.bind in onCreateNew, which owns its text and visibility from
     * then on.
     */
    @BindView(R.id.mTvImConnectionBanner)
    public TextView mTvImConnectionBanner;


    /**
     * Created in onCreateNew with this activity as callback; getInitData asks it for room info and
     * requestSuccess answers MusicCheckInRoom replies through it.
     */
    public HnMusicBiz musicBiz;
    /**
     * Created lazily the first time a live session is ended, either by endLiveRoom or from the
     * MusicCheckInRoom dialog, and reused afterwards.
     */
    public HnLiveBiz liveBiz;
    public HnHomeBiz homeBiz;
    /**
     * Subscription of the heartbeat timer. startHeartBeat disposes any earlier one before
     * replacing it, so only one timer ticks at a time; onDestroy disposes it.
     */
    public Disposable heartBeatDisposable;
    /**
     * Created in initRoomBiz during getInitData. showDailyRecommend calls it without a null check,
     * so any path that reaches showDailyRecommend must run after getInitData.
     */
    public HnRoomBiz roomBiz;
    /**
     * The four page fragments, rebuilt in onCreateNew. List index equals pager index, and
     * refreshProfile finds the message and mine pages by position from the end of this list.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Time of the last back press that showed the exit toast; onBackPressed compares the next
     * press against it with a 1000 ms window.
     */
    public long lastBackPressTime = 0;
    /**
     * Set just before the upgrade dialog is shown, so the repeated checks from each onResume show
     * it at most once per activity instance.
     */
    public boolean versionDialogShown = false;
    /**
     * True until the first onResume finishes. onResume skips startImListener while it is true,
     * because onCreateNew has already started the IM service itself.
     */
    public boolean isFirstResume = true;

    //红包
    public List<String> roomIds = new ArrayList<>();
    /**
     * Created on the first red-packet click and used to pick a uniform index into roomIds, the
     * list showRedPacket fills from the comma-separated room ids.
     */
    public Random random;
    /**
     * "-1" means no red packet is active. Otherwise it holds the reward id being shown, so that a
     * rand_reward_end event hides the banner only when its id matches this one.
     */
    public String redPacketId = "-1";
    /**
     * Set by the tourist_first_recommend_room event; the next onResume sees it and calls
     * showTouristRecommend, which clears it before running the daily recommend again.
     */
    public boolean touristRecommendPending = false;
    /**
     * Cleared and restored around the room launch in reenterFloatRoom; a call that arrives while
     * it is false returns at once.
     */
    public boolean roomEnterEnabled = true;
    /**
     * True while no heartbeat request is in flight. sendHeartBeat clears it before posting, and
     * either callback sets it back, so a tick that arrives during a slow request is skipped rather
     * than stacked.
     */
    public boolean heartBeatIdle = true;

    /**
     * Runs on an io thread from startImListener; the string argument is only the value carried
     * through the Rx chain and is not read. The method scans up to 250 running services for the
     * HnImListenerService class name and returns false when the list is null or empty.
     */
    private Boolean isImServiceRunning(String num) throws Exception {
        ActivityManager activitymanager = (ActivityManager) getSystemService(
                Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activitymanager.getRunningServices(
                250);
        if (serviceList != null && serviceList.size() > 0) {
            boolean isRunning = false;
            for (int i = 0; i < serviceList.size(); i++) {
                if ("com.dalriro.imservice.HnImListenerService".equals(
                        serviceList.get(i).service.getClassName())) {
                    isRunning = true;
                    break;
                }
            }
            return isRunning;
        }

        return false;
    }

    /**
     * Receives the result of isImServiceRunning on the main thread. A logged-in user always gets
     * the service started. Otherwise it is started only when not already running; if it is
     * running, a screenOnUserPresent event is posted instead. Any exception from the start is
     * swallowed.
     */
    private void startImService(Boolean isRunning) throws Exception {
        if (isFinishing()) {
            return;
        }

        try {
            if (HnUserControl.getInstance().isLoggedIn()) {
                HnImListenerService.start(HnMainActivity.this);
            } else {
                // The isFinishing check is repeated here because time has passed on the io thread
                // since the check at the top of startImListener.
                if (!isFinishing() && !isRunning) {
                    HnImListenerService.start(HnMainActivity.this);
                } else {
                    EventBus.getDefault().post(new EventBusBean(
                            1,
                            UserSession.EventNames.screenOnUserPresent, null));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each select*Tab goes through performClick so onClick runs its usual path: pager change, icon
     * states and, for the mine tab, a profile refresh. onEventBusCallBack posts these calls to the
     * tab view.
     */
    private void selectHomeTab() {
        mTabHome.performClick();
    }

    private void selectPartyTab() {
        mTabParty.performClick();
    }

    private void selectMsgTab() {
        mTabMsg.performClick();
    }

    private void selectMineTab() {
        mTabMine.performClick();
    }

    /**
     * The tick count from Observable.interval is not used; every tick simply tries to send a
     * heartbeat unless the activity is finishing.
     */
    private void onHeartBeatTick(Long aLong) throws Exception {
        if (isFinishing()) {
            return;
        }

        sendHeartBeat();
    }

    /**
     * Handles one launch-time deep action. A stored push-content string takes priority and is
     * cleared after handling, so it is consumed once. Otherwise a saved start-ad click is followed
     * when both its id and target info are non-empty: category "externally" opens a web page with
     * share data, "room" enters that room, and any other category does nothing. The ad entry stays
     * in Hawk after this call.
     */
    public final void handleNotifyPush() {
        String notifyPushContent = ConfigPrefs.getString("notify_push_content", "");
        if (!TextUtils.isEmpty(notifyPushContent)) {
            handleNotifyPushContent(ConfigPrefs.getString("notify_push_content", ""));
            ConfigPrefs.putString("notify_push_content", "");
        } else if (Hawk.contains("advertisingClickInfo") && Hawk.get("advertisingClickInfo") != null) {
            HnAdvertisingModel.DBean start_ad = (HnAdvertisingModel.DBean) Hawk.get(
                    "advertisingClickInfo");
            if (!TextUtils.isEmpty(start_ad.getStart_ad_id()) && !TextUtils.isEmpty(
                    start_ad.getStart_ad_target_info())) {
                if ("externally".equals(start_ad.getStart_ad_target_category())) {
                    HnWebActivity.startWithShare(HnMainActivity.this, start_ad.getStart_ad_name(),
                            start_ad.getStart_ad_target_info(), "start_ad", start_ad.getStart_ad_id(), start_ad.getShare_flg());
                } else if ("room".equals(start_ad.getStart_ad_target_category())) {
                    HnRoomEnterActivity.luncher(HnMainActivity.this, start_ad.getStart_ad_target_info(), false, "0", null);
                }
            }
        }
    }

    /**
     * Needs both the app config and its version block to be present; the version comparison itself
     * happens in showUpgradeDialog.
     */
    public final void checkVersionUpdate() {
        if (HnAppConfigUtil.getConfig() != null && HnAppConfigUtil.getConfig().getVersion() != null) {
            showUpgradeDialog(HnAppConfigUtil.getConfig());
        }
    }

    public final void handleNotifyPushContent(String content) {
    }

    /**
     * Both the success and error callbacks run checkVersionUpdate, so the upgrade check happens
     * once TaskRunner finishes, whatever its result. It is called on every onResume, and
     * versionDialogShown limits the dialog to one showing.
     */
    public final void showPendingDialogs() {
        TaskRunner.execute(new TaskRunner.Listener() {
            @Override
            public void onSuccess() {
                checkVersionUpdate();
            }

            @Override
            public void onError(int errorCode, String message) {
                checkVersionUpdate();
            }
        });
    }

    /**
     * True when no date has been stored under ROOM_RECOMMEND_DAILY_DIALOG, or when the stored
     * string differs from today's date as formatted by DateUtils from the current epoch seconds.
     * If the stored value equals today's formatted date, the result is false and
     * showDailyRecommend shows the sign-in dialog instead.
     */
    public final boolean shouldShowRecommendDaily() {
        return TextUtils.isEmpty(ConfigPrefs.getString("ROOM_RECOMMEND_DAILY_DIALOG", "")) || !DateUtils.formatDefaultDate("" + System.currentTimeMillis() / 1000).equals(ConfigPrefs.getString("ROOM_RECOMMEND_DAILY_DIALOG", ""));
    }

    /**
     * Full exit from the floating room. It hides the floating view and finishes the room screens.
     * When a stored float bean exists, it tells the server: a host who is live ends the live
     * session first (endLiveRoom leaves only after that succeeds), while anyone else leaves
     * through roomBiz. It then always runs the local teardown in leaveRoomInternal, even when no
     * bean is stored.
     */
    public final void exitRoom(String roomId) {
        FloatingViewManager.getInstance().hide();
        ActivityTracker.getInstance().finishActivity(HnRoomMessageActivity.class);
        ActivityTracker.getInstance().finishActivity(HnRoomMessageOperationActivity.class);
        ActivityTracker.getInstance().finishActivity(NewLiveRoomActivity.class);

        if (Hawk.contains("ROOM_FLOAT_SERVICE_BEAN")) {
            floatRoomBean = (HnRoomFloatBean) Hawk.get("ROOM_FLOAT_SERVICE_BEAN");
            if (floatRoomBean != null) {
                if (floatRoomBean.isHostIsLive()) {
                    endLiveRoom(roomId);
                } else {
                    if (roomBiz != null) {
                        roomBiz.leaveRoom(roomId);
                    }
                }
            }
        }

        leaveRoomInternal(roomId);
    }

    /**
     * Last copy read from Hawk key ROOM_FLOAT_SERVICE_BEAN. Each user of it reloads it from Hawk
     * first, so the field only carries the value between the read and its use.
     */
    public HnRoomFloatBean floatRoomBean;

    public void disposeHeartBeat() {
        if (heartBeatDisposable != null) {
            heartBeatDisposable.dispose();
        }
    }

    /**
     * Two dialog layouts. When account login is disabled, the left button logs out and the right
     * button, highlighted, opens the bind-phone dialog; the message uses the configured coin and
     * dot names. Otherwise the right button confirms the logout and the left button only closes
     * the dialog.
     */
    public final void showLogoutDialog() {
        if (isFinishing()) {
            return;
        }

        if (HnUserControl.getInstance().isAccountLoginDisabled()) {
            CommDialog.create(this).setDoubleButtonListener(new CommDialog.ButtonClickListener() {
                @Override
                public void leftClick() {
                    requestEditLogout();
                }

                @Override
                public void rightClick() {
                    BindPhoneDialogLauncher.show(HnMainActivity.this);
                }
            }).setRightText(AppUtils.getStringById(R.string.to_bind_phone)).setLeftText(AppUtils.getStringById(R.string.setting_logout_confirm_action)).setRightHighlight(true).setMessage(getString
                    (R.string.setting_tourist_logout_message, HnAppConfigUtil.getDefaultCoinName(), HnAppConfigUtil.getTechnicianCoinName(), HnAppConfigUtil.getDotName())).show();
        } else {
            CommDialog.create(this).setDoubleButtonListener(new CommDialog.ButtonClickListener() {
                @Override
                public void leftClick() {

                }

                @Override
                public void rightClick() {
                    requestEditLogout();
                }
            }).setMessage(AppUtils.getStringById(R.string.sure_logiut)).show();
        }
    }

    /**
     * Asks the server to end the current live session. Only on success does it toast and ask
     * roomBiz to leave the room; on failure the server's message is shown and no server-side leave
     * is sent from here.
     */
    public final void endLiveRoom(String roomId) {
        if (liveBiz == null) {
            liveBiz = new HnLiveBiz(HnMainActivity.this);
        }
        liveBiz.endLive(new RequestCallback() {
            @Override
            public void requesting() {
            }

            @Override
            public void requestFail(String what, int code, String msg) {
                ToastUtils.showToastText(msg);
            }

            @Override
            public void requestSuccess(String what, String msg, Object obj) {
                ToastUtils.showToastText(getString(R.string.main_live_end_success));
                if (roomBiz != null) {
                    roomBiz.leaveRoom(roomId);
                }
            }
        });
    }

    /**
     * Goes back into the floating room after a tap on the floating view. It does nothing unless a
     * float bean is stored in Hawk and the room id is non-empty. It launches the room screen
     * without first tearing the room down.
     */
    public final void reenterFloatRoom(String roomId) {
        if (! roomEnterEnabled) {
            return;
        }
        if (!Hawk.contains("ROOM_FLOAT_SERVICE_BEAN")) {
            return;
        }
        floatRoomBean = (HnRoomFloatBean) Hawk.get("ROOM_FLOAT_SERVICE_BEAN");
        if (floatRoomBean == null) {
            return;
        }
        if (TextUtils.isEmpty(roomId)) {
            return;
        }
        roomEnterEnabled = false;
        HnRoomEnterActivity.luncher(HnMainActivity.this, roomId, false, "0", "");
        roomEnterEnabled = true;
    }

    /**
     * Picks where the user lands after start-up. No user info, or register_flg other than "Y",
     * takes the default path: push handling plus daily recommend. For "Y" the server is asked for
     * a login target. A target of type "room" opens its room_id, or else the first entry of
     * room_list; every other outcome, including an error or an empty list, falls back to the
     * default path.
     */
    public final void checkLoginTarget() {
        if (HnUserControl.getInstance().getUserInfo() == null) {
            handleNotifyPush();
            showDailyRecommend();
            return;
        }

        if (!"Y".equals(HnUserControl.getInstance().getUserInfo().getRegister_flg())) {
            handleNotifyPush();
            showDailyRecommend();
        } else {
            HnUserControl.getInstance().getLoginTarget(new HnUserControl.UserOperationListener() {
                @Override
                public void onSuccess(String what, String msg, Object obj) {
                    // The login-target reply can arrive after the activity has started finishing;
                    // the check keeps it from opening rooms or dialogs on a dying screen.
                    if (isFinishing()) {
                        return;
                    }
                    HnLoginTargetModel.DBean dBean = (HnLoginTargetModel.DBean) obj;
                    if (dBean == null || TextUtils.isEmpty(dBean.getTarget_type())) {
                        handleNotifyPush();
                        showDailyRecommend();
                        return;
                    }
                    if ("room".equals(dBean.getTarget_type())) {
                        if (dBean.getTarget_info() != null) {
                            if (!TextUtils.isEmpty(dBean.getTarget_info().getRoom_id())) {
                                HnRoomEnterActivity.luncher(HnMainActivity.this, dBean.getTarget_info().getRoom_id(), false, "", "", true);
                            } else {
                                if (dBean.getTarget_info().getRoom_list() != null && dBean.getTarget_info().getRoom_list().size() > 0) {
                                    HnRoomEnterActivity.luncher(HnMainActivity.this, dBean.getTarget_info().getRoom_list().get(0).getRoom_id(), false, "", "", true);
                                } else {
                                    handleNotifyPush();
                                    showDailyRecommend();
                                }
                            }
                        } else {
                            handleNotifyPush();
                            showDailyRecommend();
                        }
                    } else {
                        handleNotifyPush();
                        showDailyRecommend();
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    if (isFinishing()) {
                        return;
                    }
                    handleNotifyPush();
                    showDailyRecommend();
                }
            });
        }
    }

    /**
     * The four page tabs return early when their page is already current, so tapping the current
     * tab does not repeat updateMenu. The message tab clears its badge and the mine tab refreshes
     * the profile before that check, so both effects happen even on a repeat tap. The red-packet
     * area and its enter button share one branch.
     */
    @OnClick({R.id.mTabHome, R.id.mTabParty, R.id.mTabMsg, R.id.mTabMine, R.id.mTabLive, R.id.mIvRedPacketClose, R.id.mIvRedPacketRoomIn, R.id.mRlRedpacketClick})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTabHome:
                if (mViewPager.getCurrentItem() == 0) {
                    return;
                }
                mViewPager.setCurrentItem(0);
                updateMenu(mTabHome);
                break;
            case R.id.mTabParty:
                if (1 == mViewPager.getCurrentItem()) {
                    return;
                }
                mViewPager.setCurrentItem(1);
                updateMenu(mTabParty);
                break;
            case R.id.mTabLive:
                startLive();
                break;
            case R.id.mTabMsg:
                mTabMsg.setMsgVisible(false);
                if (2 == mViewPager.getCurrentItem()) {
                    return;
                }
                mViewPager.setCurrentItem(2);
                updateMenu(mTabMsg);

                break;
            case R.id.mTabMine:
                refreshProfile();
                if (3 == mViewPager.getCurrentItem()) {
                    return;
                }
                mViewPager.setCurrentItem(3);
                updateMenu(mTabMine);
                break;
            case R.id.mRlRedpacketClick:
            case R.id.mIvRedPacketRoomIn:
                if (random == null) {
                    random = new Random();
                }
                // An empty roomIds list, which happens when the red packet came with no room ids,
                // gives a toast instead of a room launch.
                if (roomIds.size() < 1) {
                    ToastUtils.displayToast(getString(R.string.fast_to_go_room));
                } else {
                    //跳转到随机房间
                    HnRoomEnterActivity.luncher(this, roomIds.get(random.nextInt(roomIds.size())), false, "0", null);
                }
                break;
            case R.id.mIvRedPacketClose:
                mRlRedPacketHint.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }
    /**
     * Builds the screen in a fixed order: EventBus registration (guarded so a second call does not
     * register twice), config fetch, HTTP cache, voice-engine release, status bar, biz helpers, IM
     * banner, drawer and side menu, IM service, then the pages and tabs. The biz helpers and the
     * pager must exist before getInitData and onResume use them.
     */
    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        HnWelvoLixConfig.getInstance().fetchConfig();
        // HttpResponseCache.install sets a process-wide cache for HttpURLConnection responses in
        // the svgaCache folder. A failure is printed and start-up continues without the cache.
        try {
            // 5 GiB HTTP response cache under the external files directory.
            File httpCacheDir = new File(AppUtils.getAppContext().getExternalFilesDir(null), "svgaCache");
            long httpCacheSize = 5L * 1024 * 1024 * 1024;
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Releases any voice engine left from an earlier session before the home screen starts;
        // rooms entered later through the floating view set up their own voice channel.
        VoiceRtcHelper.releaseVoiceEngine();

        setImmersionStatue();
        StatusBarHelper.applyImmersion(this);
        setShowTitleBar(false);
        setSwipeBackEnable(false);
        musicBiz = new HnMusicBiz(this);
        musicBiz.setCallback(this);
        homeBiz = new HnHomeBiz(this);
        homeBiz.setListener(this);
        ImConnectionBanner.bind(mTvImConnectionBanner);
        setupDrawer();
        setupSideMenu();

        // Started right away on creation, whatever the login state. Later resumes go through
        // startImListener, which first checks whether the service is already running.
        HnImListenerService.start(HnMainActivity.this);

        // Cleared first so a second call on the same instance does not leave eight fragments for
        // four tabs.
        fragments.clear();
        fragments.add(HnHomeUnifiedFragment.newInstance());
        fragments.add(new HnMainDiscoverFragment());
        fragments.add(new HnMainMessageFragment());
        fragments.add(new HnMainMineFragment());

        // getItem returns the prebuilt instances from the fragments list instead of creating new
        // ones, which is what lets refreshProfile and clickKnown cast list entries and call them
        // directly.
        mViewPager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // With the limit set to the page count (4), every page stays alive once created, so
        // switching tabs does not destroy fragments that refreshProfile may call into.
        mViewPager.setOffscreenPageLimit(fragments.size());

        mTabHome.setTabName(R.string.main_square);
        mTabParty.setTabName(R.string.main_community);
        mTabMsg.setTabName(R.string.main_msg);
        mTabMine.setTabName(R.string.main_mine);
        mTabLive.setTabName(R.string.main_live);
        // At this point the pager is already on item 0, so onClick's home branch returns before
        // updateMenu. That is why updateMenu(mTabHome) is called explicitly a few lines later to
        // paint the selected state.
        mTabHome.performClick();
        mTabHome.adjustIconLayout(HnAppConfigUtil.getTabIconStyle());
        mTabParty.adjustIconLayout(HnAppConfigUtil.getTabIconStyle());
        mTabMsg.adjustIconLayout(HnAppConfigUtil.getTabIconStyle());
        mTabMine.adjustIconLayout(HnAppConfigUtil.getTabIconStyle());
        mTabLive.adjustIconLayout(HnAppConfigUtil.getTabIconStyle());
        updateMenu(mTabHome);
        if (mLlMoveView != null) {
            mLlMoveView.setOnFloatClickListener(new HnMoveLinerLayout.OnClickListener() {
                @Override
                public void onClick() {
                }
            });
        }
        // Only onPageSelected does any work; a page change made by a tab click and one made by any
        // other means both reset the content background through onPageChanged.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The position is not used; every page gets the same background colour. onResume also calls
     * this method so the colour is set again after returning from another screen.
     */
    public final void onPageChanged(int position) {
        setContentLayoutColor(R.color.color_f7f7f7);
    }

    /**
     * Does nothing if the drawer, main layout or side menu is missing. The scrim is transparent,
     * so the main content is not dimmed but pushed aside by the drawer's own width times the slide
     * fraction. For example, a 300 px menu at slideOffset 0.5 moves mRlMain 150 px. A width of 0
     * before the first layout skips the move so nothing jumps.
     */
    public final void setupDrawer() {
        if (homeDrawerLayout == null || mRlMain == null || homeSideMenu == null) {
            return;
        }
        homeDrawerLayout.setScrimColor(Color.TRANSPARENT);
        homeDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(android.view.View drawerView, float slideOffset) {
                float drawerWidth = homeSideMenu.getWidth();
                if (drawerWidth <= 0) {
                    return;
                }
                float offsetX = drawerWidth * slideOffset;
                mRlMain.setTranslationX(offsetX);
            }

            @Override
            public void onDrawerClosed(android.view.View drawerView) {
                mRlMain.setTranslationX(0);
            }

            @Override
            public void onDrawerOpened(android.view.View drawerView) {
                // The menu is refreshed each time it fully opens, so balance and binding state are
                // up to date when the user sees them.
                refreshSideMenu();
            }
        });
    }

    /**
     * Wires each drawer entry to its screen or dialog. The bind-phone and invite-code entries do
     * nothing once already bound. Setting a login password first sends users without a phone to
     * phone binding. The login entry closes the drawer before showing the prompt, so the prompt is
     * not left behind an open drawer. The menu state is refreshed at the end.
     */
    public final void setupSideMenu() {
        if (homeSideMenu == null) {
            return;
        }
        homeSideMenu.setOnBindPhoneClick((android.view.View v) -> {
            if (homeSideMenu.isPhoneBound()) {
                return;
            }
            BindPhoneDialogLauncher.show(HnMainActivity.this);
        });
        homeSideMenu.setOnLoginPasswordClick((android.view.View v) -> {
            if (!HnUserControl.getInstance().hasPhone()) {
                BindPhoneDialogLauncher.show(HnMainActivity.this);
                return;
            }
            new SetLoginPasswordDialog().show(getSupportFragmentManager(), "TeamSetLoginPasswordDialog");
        });
        homeSideMenu.setOnBindInviteCodeClick((android.view.View v) -> {
            if (homeSideMenu.isInviteCodeBound()) {
                return;
            }
            new TeamBindInvitationDialog().show(getSupportFragmentManager(), "TeamBindInvitationDialog");
        });
        homeSideMenu.setOnDepositClick((android.view.View v) -> RechargeMviActivity.launch(HnMainActivity.this));
        homeSideMenu.setOnCoinHistoryClick((android.view.View v) -> HnVelraLorActivity.start(HnMainActivity.this, true));
        homeSideMenu.setOnLiveSupportClick((android.view.View v) -> CustomerServiceMviActivity.launch(HnMainActivity.this));
        homeSideMenu.setOnGiftsClick((android.view.View v) -> BradeRiaMviActivity.launch(HnMainActivity.this));
        homeSideMenu.setOnSettingsClick((android.view.View v) -> openActivity(HnSettingActivity.class));
        homeSideMenu.setOnAboutUsClick((android.view.View v) -> new TeamAboutUsDialog().show(getSupportFragmentManager(), "TeamAboutUsDialog"));
        homeSideMenu.setOnLoginClick((android.view.View v) -> {
            if (homeDrawerLayout != null) {
                homeDrawerLayout.closeDrawer(GravityCompat.START);
            }
            LoginFacade.showLoginPrompt(HnMainActivity.this, null, true);
        });
        homeSideMenu.setOnLogoutClick((android.view.View v) -> showLogoutDialog());
        refreshSideMenu();
    }

    /**
     * Registered in getInitData and unregistered in onDestroy; it watches the network and screen
     * actions listed in registerNetReceiver.
     */
    public NetBroadcastReceiver netReceiver;

    /**
     * Empty confirm action for the app-notification dialog in onEventBusCallBack; pressing the
     * button only closes the dialog.
     */
    public static void noop() {
    }

    /**
     * Listens for Wi-Fi state, network state and connectivity changes plus screen on, screen off
     * and user-present broadcasts. Registration is dynamic, so the receiver works only while this
     * activity is registered.
     */
    public final void registerNetReceiver() {
        netReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.USER_PRESENT");
        filter.addAction("android.intent.action.USER_PRESENT");
        registerReceiver(netReceiver, filter);
    }

    /**
     * Clears and hides any floating view left from before this activity existed, then creates
     * roomBiz with this activity as listener and installs the floating view callbacks. It must run
     * before anything that reaches showDailyRecommend.
     */
    public final void initRoomBiz() {
        FloatingViewManager.clearCache();
        FloatingViewManager.getInstance().hide();
        roomBiz = new HnRoomBiz(HnMainActivity.this);
        roomBiz.setListener(this);
        setupFloatingView();
    }

    /**
     * initRoomBiz comes first because checkLoginTarget can reach showDailyRecommend, which uses
     * roomBiz. The stale room_show_notice_room_id entry is deleted before any room can be entered.
     * The remaining calls start independent work: red packet, network receiver, heartbeat, the
     * music room check, and the AlteRia reward load whose "Home_AlteRia" reply requestSuccess
     * handles.
     */
    @Override
    public void getInitData() {
        initRoomBiz();

        SVGAParser.Companion.shareParser().init(HnMainActivity.this);
        if (Hawk.contains("room_show_notice_room_id")) {
            Hawk.delete("room_show_notice_room_id");
        }

        checkLoginTarget();

        loadRandomRedPacket();
        registerNetReceiver();
        startHeartBeat();
        musicBiz.getRoomInfo();
        homeBiz.loadAlteRia();
    }

    /**
     * The running-service check runs on an io thread (subscribeOn applies to the source whatever
     * its place in the chain), and startImService runs on the main thread through observeOn. The
     * method is synchronized on the activity and swallows exceptions raised while the chain is set
     * up.
     */
    @SuppressLint("CheckResult")
    public synchronized void startImListener() {
        try {
            if (isFinishing()) {
                return;
            }

            Observable.just("1").map(num -> isImServiceRunning(num)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(isRunning -> startImService(isRunning));
        } catch (Exception e) {

        }
    }

    /**
     * Local teardown only. It logs the id, stops the floating view's heartbeat, clears and hides
     * it, leaves the IM room when the id is non-empty and leaves the voice channel. It sends no
     * server leave; exitRoom does that before calling here. It is also called directly for
     * finish_Room events and when the floating view's close button is tapped.
     */
    public final void leaveRoomInternal(String roomId) {
        LogFacade.logInfo("[Live]-leave", "leave roomId=" + roomId);

        FloatingViewManager.getInstance().stopHeartBeat();
        FloatingViewManager.clearCache();
        FloatingViewManager.getInstance().hide();

        if (!TextUtils.isEmpty(roomId)) {
            ImSession.INSTANCE.leaveRoom(roomId);
        }
        VoiceRtcHelper.leaveVoiceChannel();
    }

    /**
     * Posts a system notification for an incoming private message unless it is a notice or an
     * invite type. For "order" messages sent by the current user, the chat partner is the
     * recipient; in every other case it is the sender, and non-order messages from the current
     * user are dropped. No notification is shown when that partner's chat is the one open right
     * now (NOW_PRIVITE_CHAT_ID).
     */
    public final synchronized void showPrivateMessageNotification(MessageInfo messageInfo) {
        if (isFinishing()) {
            return;
        }
        IMMessageImpl message = messageInfo.getImMessage();

        if (message == null || message.getFromUser() == null || "notice".equals(message.getMsgType()) || "room_invite".equals(message.getMsgType()) || "team_room_invite".equals(message.getMsgType())) {
            return;
        }

        Intent mIntent = new Intent(HnMainActivity.this, NotificationMessageClickReceiver.class);
        mIntent.setAction("chatMessageAction");
        mIntent.putExtra("type", "privateMsg");


        if ("order".equals(message.getMsgType())) {
            if (HnUserControl.getInstance().isSelf(message
                                            .getFromUser()
                                            .getUser_id())) {
                if (message
                            .getToUser()
                            .getUser_id()
                            .equals(ConfigPrefs.getString("NOW_PRIVITE_CHAT_ID", ""))) {
                    return;
                }
                mIntent.putExtra("chatMessageBean", new HnChatFriendMsgBean(message
                                                                                    .getToUser()
                                                                                    .getUser_id(), message
                                                                                    .getToUser()
                                                                                    .getUser_avatar(), message
                                                                                    .getToUser()
                                                                                    .getUser_nickname()));

            } else {
                if (message
                            .getFromUser()
                            .getUser_id()
                            .equals(ConfigPrefs.getString("NOW_PRIVITE_CHAT_ID", ""))) {
                    return;
                }
                mIntent.putExtra("chatMessageBean", new HnChatFriendMsgBean(message
                                                                                    .getFromUser()
                                                                                    .getUser_id(), message
                                                                                    .getFromUser()
                                                                                    .getUser_avatar(), message
                                                                                    .getFromUser()
                                                                                    .getUser_nickname()));
            }
        } else {
            if (HnUserControl.getInstance().isSelf(message
                                            .getFromUser()
                                            .getUser_id())) {

                return;
            }
            if (message
                        .getFromUser()
                        .getUser_id()
                        .equals(ConfigPrefs.getString("NOW_PRIVITE_CHAT_ID", ""))) {
                return;
            }
            mIntent.putExtra("chatMessageBean", new HnChatFriendMsgBean(message
                                                                                .getFromUser()
                                                                                .getUser_id(), message
                                                                                .getFromUser()
                                                                                .getUser_avatar(), message
                                                                                .getFromUser()
                                                                                .getUser_nickname()));
        }

        // Using uptime milliseconds cast to int as the request code gives each notification its
        // own PendingIntent, so FLAG_UPDATE_CURRENT does not overwrite the chatMessageBean extra
        // of an earlier notification still on screen.
        PendingIntent mPendingIntent = PendingIntent.getBroadcast(HnMainActivity.this, (int) SystemClock.uptimeMillis(), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String ticker = getString(R.string.main_notify_new_message_ticker);
        // The title is always the sender's nickname, including for an order message the current
        // user sent.
        String title = message
                .getFromUser()
                .getUser_nickname();
        String content = message.getContent();
        // For order messages the sender sees the plain content, and everyone else sees the
        // technician content. Media types then replace the text with a fixed preview string, so a
        // received image shows the image preview text instead of its content field.
        if ("order".equals(message.getMsgType())) {
            if (HnUserControl.getInstance().isSelf(message
                                            .getFromUser()
                                            .getUser_id())) {
                content = message.getContent();
            } else {
                content = message.getTechnician_content();
            }
        }

        if ("image".equals(message.getMsgType())) {
            content = getString(R.string.msg_preview_image_received);
        } else if ("video".equals(message.getMsgType())) {
            content = getString(R.string.msg_preview_video_received);
        } else if ("voice".equals(message.getMsgType())) {
            content = getString(R.string.msg_preview_voice_received);
        } else if ("gift".equals(message.getMsgType())) {
            content = getString(R.string.msg_preview_gift_received);
        }

        NotificationHelper helper = new NotificationHelper(HnMainActivity.this, 999990002);
        helper.showNotification(mPendingIntent, R.drawable.logo, ticker, title, content, true, true, false);
    }

    /**
     * editBiz and its callback are built once and reused for later logouts. A failed request
     * tagged LOGOUT still logs out of IM and of the app, so the user is signed out locally even
     * when the server call fails; other failures only toast. On success only the LOGOUT tag is
     * acted on.
     */
    public final void requestEditLogout() {
        if (editBiz == null) {
            editBiz = new HnEditBiz(HnMainActivity.this);
            editBiz.setCallback(new RequestCallback() {
                @Override
                public void requesting() {
                    showDoing("", null);
                }

                @Override
                public void requestFail(String what, int code, String msg) {
                    // The callback can fire after the activity has started finishing; the editBiz
                    // check also stops work if the field has been cleared in the meantime.
                    if (isFinishing() || editBiz == null) {
                        return;
                    }
                    done();
                    if ("LOGOUT".equals(what)) {
                        ChatKit.logoutIm();
                        LoginFacade.logout(HnMainActivity.this);
                    } else {
                        ToastUtils.displayToast(msg);
                    }
                }

                @Override
                public void requestSuccess(String what, String msg, Object obj) {
                    if (isFinishing() || editBiz == null) {
                        return;
                    }
                    if ("LOGOUT".equals(what)) {
                        done();
                        ChatKit.logoutIm();
                        LoginFacade.logout(HnMainActivity.this);
                    }
                }
            });
        }
        editBiz.logout();
    }

    public void refreshSideMenu() {
        if (homeSideMenu != null) {
            homeSideMenu.refreshAll();
        }
    }

    /**
     * Actions of the floating room view. onRoomEnter runs the full exitRoom, including the server
     * leave or live end. A tap re-enters the room only when the network is up, otherwise it
     * toasts. Close does only the local teardown in leaveRoomInternal, and hiding the view stops
     * its heartbeat.
     */
    public final void setupFloatingView() {
        FloatingViewManager.getInstance().setCallback(new FloatingViewCallback() {
            @Override
            public void onRoomEnter(String roomId) {
                exitRoom(roomId);
            }

            @Override
            public void onMuteChanged(boolean play) {
                VoiceRtcHelper.setSpeakerEnabled(play);
            }

            @Override
            public void onRoomClick(String roomId) {
                if (DensityUtils.isNetworkAvailable(AppContextHolder.getContext())) {
                    reenterFloatRoom(roomId);
                } else {
                    ToastUtils.showToastText(getString(R.string.main_check_network));
                }
            }

            @Override
            public void onRoomClose(String roomId) {
                leaveRoomInternal(roomId);
            }

            @Override
            public void onViewHidden() {
                FloatingViewManager.getInstance().stopHeartBeat();
            }
        });
    }

    /**
     * Turns the microphone off and stops room music; called when the current user loses a seat
     * through add/leave or batch seat events.
     */
    public final void muteMicAndMusic() {
        VoiceRtcHelper.setMicrophoneEnabled(false);
        RoomMusicPlayers.get().stop();
    }

    /**
     * Each of the five tabs is shown as selected only when it is the target view, and gets its own
     * selected or unselected icon. Each missing tab is skipped on its own, and nothing is drawn
     * once the activity is finishing.
     */
    public void updateMenu(View target) {
        if (isFinishing()) {
            return;
        }
        if (mTabHome != null && target != mTabHome) {
            mTabHome.setTabState(false, R.drawable.icon_tab_home_notselected);
        } else if (mTabHome != null) {
            mTabHome.setTabState(true, R.drawable.icon_tab_home_selected);
        }
        if (mTabLive != null && target != mTabLive) {
            mTabLive.setTabState(false, R.drawable.icon_tab_live_unselect);
        } else if (mTabLive != null) {
            mTabLive.setTabState(true, R.drawable.icon_tab_live_selected);
        }
        if (mTabParty != null && target != mTabParty) {
            mTabParty.setTabState(false, R.drawable.icon_tab_video_noselect);
        } else if (mTabParty != null) {
            mTabParty.setTabState(true, R.drawable.icon_tab_video_selected);
        }

        if (mTabMsg != null && target != mTabMsg) {
            mTabMsg.setTabState(false, R.drawable.icon_tab_msg_noselected);
        } else if (mTabMsg != null) {
            mTabMsg.setTabState(true, R.drawable.icon_tab_msg_selected);
        }
        if (mTabMine != null && target != mTabMine) {
            mTabMine.setTabState(false, R.drawable.icon_tab_my_notselected);
        } else if (mTabMine != null) {
            mTabMine.setTabState(true, R.drawable.icon_tab_my_selected);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls in this single instance return the
        // latest one and not the one that first created the activity.
        setIntent(intent);
    }

    /**
     * The order matters for the first resume: isFirstResume is read before it is cleared, so the
     * IM listener check runs only on later resumes. Every resume then reconnects IM if ready,
     * resets the page colour, reloads the AlteRia reward when one is pending, refreshes the
     * profile, checks for upgrades, refreshes the SDK, and shows a pending tourist recommendation.
     */
    @Override
    public void onResume() {
        super.onResume();
        GeoColdStart.onHomeReady(this);
        if (!isFirstResume) {
            startImListener();
        }
        AppImConnection.connectIfReady();
        onPageChanged(mViewPager.getCurrentItem());

        isFirstResume = false;

        if (AlteRiaDialogHelper.consumePendingShow()) {
            homeBiz.loadAlteRia();
        }
        refreshProfile();
        showPendingDialogs();
        SdkCenter.INSTANCE.refresh();
        if (touristRecommendPending) {
            showTouristRecommend();
        }

        // Being back on the home screen means no private chat is in front, so the id is cleared
        // and showPrivateMessageNotification no longer suppresses that partner's messages.
        ConfigPrefs.putString("NOW_PRIVITE_CHAT_ID", "");
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Fetches the config and the profile. On success a logged-in user's IM connection is renewed,
     * then the pages are refreshed by position from the list: the second-to-last entry (the
     * message page when there are four) reloads its list, the first reloads its header, the drawer
     * menu refreshes, and the last (mine) page refreshes only while it is the current page.
     * Exceptions in this block and profile errors are ignored.
     */
    public final void refreshProfile() {
        HnWelvoLixConfig.getInstance().fetchConfig();
        HnUserControl.getInstance().getProfile(new HnUserControl.LoginListener() {
            @Override
            public void onLoginSuccess(String tag, HnLoginModel data, String profile) {
                if (isFinishing()) {
                    return;
                }
                if (HnUserControl.getInstance().isLoggedIn()) {
                    AppImConnection.connectIfReady();
                }

                try {
                    if (fragments.get(fragments.size() - 2) instanceof HnMainMessageFragment) {
                        ((HnMainMessageFragment) fragments.get(fragments.size() - 2)).refreshMessageList();
                    }
                    if (fragments.size() > 0 && (fragments.get(0) instanceof HnHomeUnifiedFragment)) {
                        ((HnHomeUnifiedFragment) fragments.get(0)).refreshHeaderInfo();
                    }

                    refreshSideMenu();
                    if ((fragments.get(fragments.size() - 1) instanceof HnMainMineFragment) && mViewPager.getCurrentItem() == fragments.size() - 1) {
                        ((HnMainMineFragment) fragments.get(fragments.size() - 1)).refreshIfLoggedIn();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
            }
        });
    }

    /**
     * The flag is cleared before the finishing check, so a pending recommendation is attempted at
     * most once, even when this resume cannot show it.
     */
    public final void showTouristRecommend() {
        touristRecommendPending = false;
        if (isFinishing() || mViewPager == null) {
            return;
        }
        showDailyRecommend();
    }

    /**
     * When the daily recommend is not due today, the sign-in dialog is offered instead. Otherwise
     * roomBiz asks the server for a room, and requestSuccess opens the recommend screen for the
     * RoomRecommendDaily tag when the first room id is usable. roomBiz must already exist.
     */
    public final void showDailyRecommend() {
        if (!shouldShowRecommendDaily()) {
            HnSignDialog.showIfNotSignedToday(this);
            return;
        }

        roomBiz.recommendEnterRoom();
    }


    /**
     * Going live needs a bound phone; without one the bind-phone dialog opens and no live screen
     * starts.
     */
    public final void startLive() {
        if (HnUserControl.getInstance().hasPhone()) {
            StartLiveActivity.start(this, StartLiveViewModel.StartLiveMode.Personal);
        } else {
            BindPhoneDialogLauncher.show(this);
        }
    }

    /**
     * Shows the upgrade dialog only when the server's app_version_code is positive and greater
     * than 187, the activity is not finishing, and the dialog has not been shown by this instance.
     * For example, a code of 200 shows it once, while 187 or 0 returns. The flag is set before the
     * dialog is built. It uses the platform fragment manager, not the support one, and exceptions
     * are swallowed.
     */
    public final void showUpgradeDialog(HnConfigModel.DBean dBean) {
        if (isFinishing()) {
            return;
        }
        if (dBean == null || dBean.getVersion() == null) {
            return;
        }
        try {
            if (dBean.getVersion().getApp_version_code() <= 0) {
                return;
            }
            if (187L >= dBean.getVersion().getApp_version_code()) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            if (versionDialogShown) {
                return;
            }
            versionDialogShown = true;
            HnUploadAppDialog.newInstance(dBean.getVersion().getApp_version_download_url(), dBean.getVersion().getApp_version_name(), dBean.getVersion().getApp_version_is_force(), dBean.getVersion().getApp_version_content()).show(getFragmentManager(), "HnUploadAppDialog");
        } catch (Exception e) {
        }
    }

    /**
     * The badge is shown only when the message page (index 2) is not the current page; selecting
     * the message tab clears it again in onClick.
     */
    public final void showMsgBadge() {
        if (mTabMsg != null && mViewPager != null && mViewPager.getCurrentItem() != 2) {
            mTabMsg.setMsgVisible(true);
        }
    }

    /**
     * Hides or shows the bottom line and tab row together and sets the pager's bottom margin to 50
     * dp or 0 to match, so the pages use the freed space while the bar is hidden.
     */
    public void setTabBarVisible(boolean visible) {
        if (mViewLine == null || mLlTab == null) {
            return;
        }
        if (visible) {
            mViewLine.setVisibility(View.VISIBLE);
            mLlTab.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
            params.bottomMargin = DensityUtil.dp2px(this, 50.0F);
        } else {
            mViewLine.setVisibility(View.GONE);
            mLlTab.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
            params.bottomMargin = 0;
        }
    }

    public void toggleDrawer() {
        if (homeDrawerLayout == null) {
            return;
        }
        if (homeDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            homeDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            homeDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Created lazily from GsonFactory's shared instance at the top of onEventBusCallBack, so all
     * later branches in that method can use it.
     */
    public Gson gson;

    /**
     * Acts only when the first page is the home fragment: it calls that fragment's
     * onFragmentDetached, then runs the daily recommend logic.
     */
    public void clickKnown(View view) {
        if (fragments.size() > 0 && (fragments.get(0) instanceof HnHomeUnifiedFragment)) {
            ((HnHomeUnifiedFragment) fragments.get(0)).onFragmentDetached();
            showDailyRecommend();
        }
    }

    /**
     * Main event switch, run on the main thread. The first few types (full notify, app
     * notification, 998, balance) return before the else-if chain. Inside the chain, pos 10044 is
     * tested before any type, so such an event opens phone binding whatever its type. Room events
     * need a stored float bean, are parsed from JSON, and most of them are ignored when their room
     * id is not the floating room's id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onEventBusCallBack(EventBusBean busBean) {
        if (isFinishing()) {
            return;
        }
        if (busBean == null) {
            return;
        }

        if (gson == null) {
            gson = GsonFactory.getSingletonGson();
        }

        // The event object's text is parsed as JSON and its data is queued in FullNotifyManager;
        // an event without data is dropped.
        if ("last_month_super_user_online".equals(busBean.getType())) {
            if (gson == null) {
                gson = GsonFactory.getSingletonGson();
            }
            HnFullNotifyModel fullNotifyModel = gson.fromJson(busBean.getObj()
                    .toString(), HnFullNotifyModel.class);
            if (fullNotifyModel != null && fullNotifyModel.getData() != null) {
                FullNotifyManager.getInstance().enqueue(fullNotifyModel.getData());
            }
            return;
        }

        // Shown only when the parsed data has a non-empty log_id. The dialog shows the content
        // stored as arg_1, cannot be closed by tapping outside, and its one button does nothing
        // beyond closing.
        if ("app_notification".equals(busBean.getType())) {
            if (gson == null) {
                gson = GsonFactory.getSingletonGson();
            }
            HnAppNotificationModel fullNotifyModel = gson.fromJson(busBean.getObj()
                    .toString(), HnAppNotificationModel.class);
            if (fullNotifyModel != null && fullNotifyModel.getData() != null && !TextUtils.isEmpty(fullNotifyModel.getData().getLog_id())) {
                HnHomeDialogModel model = new HnHomeDialogModel(5);
                model.setArg_1(fullNotifyModel.getData().getContent());
                model.setArg_2(fullNotifyModel.getData().getLog_id());

                CommDialog.create(HnMainActivity.this).setOutsideCancelable(false).setMessage(model.getArg_1()).setConfirmListener(() -> {
                    noop();
                }).setRightTextRes(R.string.i_know).show();
            }
            return;
        }

        // Both the pos and the type must be 998; then only the drawer menu is refreshed.
        if (998 == busBean.getPos() && "998".equals(busBean.getType())) {
            refreshSideMenu();
            return;
        }

        // A recharge or coin change updates only the balance in the drawer; no other view is
        // touched.
        if ("recharge".equals(busBean.getType()) || "user_coin_updated".equals(busBean.getType())) {
            if (homeSideMenu != null) {
                homeSideMenu.updateBalance();
            }
            return;
        }
            if (10044 == busBean.getPos()) {
            BindPhoneDialogLauncher.show(this);
            } else if ("notify_push_content".equals(busBean.getType())) {
            handleNotifyPushContent(busBean.getObj().toString());
            } else if ("finish_Room".equals(busBean.getType())) {
            leaveRoomInternal(busBean.getObj().toString());
            } else if ("tourist_first_recommend_room".equals(busBean.getType())) {
            // Marks the recommendation as pending and also runs it now; the flag makes the next
            // onResume run it once more through showTouristRecommend.
            touristRecommendPending = true;
            showDailyRecommend();
            } else if ("rand_reward_start".equals(busBean.getType())
                || "rand_reward_show".equals(busBean.getType())) {
            // The object is cast to HnImMessageBean instead of being parsed from JSON. An empty or
            // "0" reward id hides the banner and leaves redPacketId unchanged. Any other id
            // becomes the active one and is shown with its cover, name, title and room list.
            HnImMessageBean data = (HnImMessageBean) busBean.getObj();
            if (TextUtils.isEmpty(data.getData().getRand_reward_id()) || "0".equals(
                data.getData().getRand_reward_id())) {
                    if (mRlRedPacketHint != null) {
                        mRlRedPacketHint.setVisibility(View.GONE);
                    }
                    return;
                }
            redPacketId = data.getData().getRand_reward_id();
                showRedPacket(data.getData().getRand_reward_cover(), data.getData()
                        .getRand_reward_name(), data.getData().getRand_reward_title(), data.getData().getRoom_ids());
            } else if ("rand_reward_click".equals(busBean.getType())) {
                // Clicking the red packet anywhere ends it here: the id returns to "-1" and the
                // banner is hidden.
                redPacketId = "-1";
                if (mRlRedPacketHint != null) {
                    mRlRedPacketHint.setVisibility(View.GONE);
                }
            } else if ("rand_reward_end".equals(busBean.getType())) {
                // An empty or "0" id ends any red packet. Otherwise the banner is hidden only when
                // the ended id matches the active one. For example, with "12" showing, an end
                // event for "15" leaves the banner up.
                HnImMessageBean data = (HnImMessageBean) busBean.getObj();
                if (TextUtils.isEmpty(data.getData()
                        .getRand_reward_id()) || "0".equals(data.getData().getRand_reward_id())) {
                    redPacketId = "-1";
                    if (mRlRedPacketHint != null) {
                        mRlRedPacketHint.setVisibility(View.GONE);
                    }
                    return;
                }
                if (redPacketId.equals(data.getData().getRand_reward_id())) {
                    redPacketId = "-1";
                    if (mRlRedPacketHint != null) {
                        mRlRedPacketHint.setVisibility(View.GONE);
                    }
                }
            } else if (UserSession.EventNames.homeChangeTab.equals(busBean.getType())) {
                // Positions 0 to 3 select the matching tab. Posting to the tab view delays the
                // click until this event has finished dispatching; other positions are ignored.
                switch (busBean.getPos()) {
                    case 0:
                        if (mTabHome != null) {
                            mTabHome.post(() -> selectHomeTab());
                        }
                        break;
                    case 1:
                        if (mTabParty != null) {
                            mTabParty.post(() -> selectPartyTab());
                        }
                        break;
                    case 2:
                        if (mTabMsg != null) {
                            mTabMsg.post(() -> selectMsgTab());
                        }
                        break;
                    case 3:
                        if (mTabMine != null) {
                            mTabMine.post(() -> selectMineTab());
                        }
                        break;
                    default:
                        break;
                }
            } else if ("start_websocket_service".equals(busBean.getType())) {
                // Runs the same running-service check used on resume, then starts the IM service
                // or posts screenOnUserPresent.
                startImListener();
            } else if ("LoginFailure".equals(busBean.getType())) {//登录失效
                return;
            } else if ("kick".equals(busBean.getType()) || "leave".equals(busBean.getType()) || "join".equals(busBean.getType()) || "update_room".equals(busBean.getType()) || "User_Not_InThisRoom".equals(busBean.getType())
                || "leave_room_seat".equals(busBean.getType()) || "add_room_seat".equals(busBean.getType()) || "room_seat_voice_flg".equals(busBean.getType())
                || "send_room_chat".equals(busBean.getType()) || "send_room_chat_expression".equals(busBean.getType()) || "red_envelope_coming".equals(busBean.getType())
                    || "red_envelope_change".equals(busBean.getType()) || "batch_leave_room_seat".equals(busBean.getType())) {
                // Room events matter only while a floating room is stored; without one they are
                // dropped before any JSON parsing.
                if (!Hawk.contains("ROOM_FLOAT_SERVICE_BEAN")) {
                    return;
                }
                // The raw event text is parsed here once, and the float bean is reloaded so the
                // room id checks below compare against the current floating room.
                HnRoomImMsgEntity roomImMsgEntity = gson.fromJson(busBean.getObj().toString(), HnRoomImMsgEntity.class);
                floatRoomBean = (HnRoomFloatBean) Hawk.get("ROOM_FLOAT_SERVICE_BEAN");
                // Join events add an enter-room line to the shared public chat list without a room
                // id check, using the sender's level, badges, nobility and daily enter count.
                if ("join".equals(busBean.getType())) {
                    HnRoomPublicChatUtils.getInstance().addPublicData(
                            new HnRoomPublicChatBean.Builder()
                                    .setItemType(HnRoomPublicChatBean.MSG_ENTER_ROOM)
                                    .setUserName(roomImMsgEntity.getData().getFuser().getUser_nicknameLength())
                                    .setUserSex(roomImMsgEntity.getData().getFuser().getUser_gender())
                                    .setUserId(roomImMsgEntity.getData().getFuser().getUser_id())
                                    .setUserRichLv(roomImMsgEntity.getData().getFuser().getUser_rich_level())
                                    .setUserCharmLv(roomImMsgEntity.getData().getFuser().getUser_charm_level())
                                    .setUserShowNew(roomImMsgEntity.getData().getFuser().getUserShowNew())
                                    .setUserNobilitySource(roomImMsgEntity.getData().getFuser().getUser_nobility_source())
                                    .setEnter_room_day_number(roomImMsgEntity.getData().getEnter_room_day_number())
                                    .setUser_agent_category(roomImMsgEntity.getData().getFuser().getUser_agent_category())
                                    .build()

                    );

                } else if ("red_envelope_coming".equals(busBean.getType())) {
                    // For get_type "all" in the floating room, the agent category comes from the
                    // sender when the sender has one, and from the event data otherwise. For
                    // another room, a shorter other-room notice carrying that room's name is added
                    // instead.
                    if ("all".equals(roomImMsgEntity.getData().getGet_type())) {
                        if (roomImMsgEntity.getData().getRoom_id().equals(floatRoomBean.getRoomId())) {
                            if (roomImMsgEntity.getData().getFuser() != null && !TextUtils.isEmpty(
                                    roomImMsgEntity.getData().getFuser().getUser_agent_category())) {
                                HnRoomPublicChatUtils.getInstance().addPublicData(new HnRoomPublicChatBean(
                                        HnRoomPublicChatBean.MSG_REDPACKET_ALL_NOTIFY, roomImMsgEntity.getData()
                                        .getContent(), roomImMsgEntity.getData().getFuser().getUser_id(), roomImMsgEntity.getData().getFuser()
                                                                               .getUser_nickname(), roomImMsgEntity
                                        .getData()
                                        .getFuser()
                                        .getUser_avatar(), roomImMsgEntity.getData().getFuser().getUser_gender(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_rich_level(), roomImMsgEntity.getData().getUser_role_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUserShowNew(), roomImMsgEntity.getData()
                                                                               .getUser_radio_guard_top_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_number(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_charm_level(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_nobility_source(), roomImMsgEntity
                                                                               .getData()
                                                                               .getRoom_id(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_agent_category()));
                            } else {
                                HnRoomPublicChatUtils.getInstance().addPublicData(new HnRoomPublicChatBean(
                                        HnRoomPublicChatBean.MSG_REDPACKET_ALL_NOTIFY, roomImMsgEntity.getData()
                                        .getContent(), roomImMsgEntity.getData().getFuser().getUser_id(), roomImMsgEntity.getData().getFuser()
                                                                               .getUser_nickname(), roomImMsgEntity
                                        .getData()
                                        .getFuser()
                                        .getUser_avatar(), roomImMsgEntity.getData().getFuser().getUser_gender(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_rich_level(), roomImMsgEntity.getData().getUser_role_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUserShowNew(), roomImMsgEntity.getData()
                                                                               .getUser_radio_guard_top_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_number(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_charm_level(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_nobility_source(), roomImMsgEntity.getData()
                                                                               .getRoom_id(), roomImMsgEntity.getData()
                                                                               .getUser_agent_category()));
                            }
                        } else {
                            HnRoomPublicChatUtils.getInstance().addPublicData(new HnRoomPublicChatBean(
                                    HnRoomPublicChatBean.MSG_REDPACKET_ALL_NOTIFY_OTHER_ROOM,
                                    roomImMsgEntity.getData().getFuser().getUser_id(), roomImMsgEntity.getData()
                                            .getFuser()
                                            .getUser_nickname(),
                                    roomImMsgEntity.getData().getFuser().getUser_avatar(),
                                    roomImMsgEntity.getData().getRoom_id(),
                                    roomImMsgEntity.getData().getRoom_name(),
                                    true));
                        }
                    } else {
                        // Red packets that are not of type "all" add an openable item (with t_id
                        // and "openCan") only when they belong to the floating room; red packets
                        // from other rooms of this kind add nothing.
                        if (roomImMsgEntity.getData().getRoom_id().equals(floatRoomBean.getRoomId())) {
                            if (roomImMsgEntity.getData().getFuser() != null && !TextUtils.isEmpty(
                                    roomImMsgEntity.getData().getFuser().getUser_agent_category())) {
                                HnRoomPublicChatUtils.getInstance().addPublicData(new HnRoomPublicChatBean(
                                        HnRoomPublicChatBean.MSG_REDPACKET_OPEN, roomImMsgEntity.getData()
                                        .getContent(), roomImMsgEntity.getData().getT_id(), "openCan", roomImMsgEntity
                                        .getData()
                                        .getFuser()
                                        .getUser_id(), roomImMsgEntity.getData().getFuser()
                                                                               .getUser_nickname(), roomImMsgEntity
                                        .getData()
                                        .getFuser()
                                        .getUser_avatar(), roomImMsgEntity.getData().getFuser().getUser_gender(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_rich_level(), roomImMsgEntity.getData().getUser_role_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUserShowNew(), roomImMsgEntity.getData()
                                                                               .getUser_radio_guard_top_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_number(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_charm_level(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_nobility_source(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_agent_category()));
                            } else {
                                HnRoomPublicChatUtils.getInstance().addPublicData(new HnRoomPublicChatBean(
                                        HnRoomPublicChatBean.MSG_REDPACKET_OPEN, roomImMsgEntity.getData()
                                        .getContent(), roomImMsgEntity.getData().getT_id(), "openCan", roomImMsgEntity
                                        .getData()
                                        .getFuser()
                                        .getUser_id(), roomImMsgEntity.getData().getFuser()
                                                                               .getUser_nickname(), roomImMsgEntity
                                        .getData()
                                        .getFuser()
                                        .getUser_avatar(), roomImMsgEntity.getData().getFuser().getUser_gender(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_rich_level(), roomImMsgEntity.getData().getUser_role_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUserShowNew(), roomImMsgEntity.getData()
                                                                               .getUser_radio_guard_top_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_number(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_charm_level(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_nobility_source(), roomImMsgEntity
                                                                               .getData()
                                                                               .getUser_agent_category()));
                            }
                        }
                    }
                } else if ("red_envelope_change".equals(busBean.getType())) {
                    // Only the floating room's grab results are added, with the grabber, the
                    // sender, the packet's t_id, its state and the content.
                    if (!floatRoomBean.getRoomId().equals(roomImMsgEntity.getData().getRoom_id())) {
                        return;
                    }
                    HnRoomPublicChatUtils.getInstance().addPublicData(new HnRoomPublicChatBean(
                            HnRoomPublicChatBean.MSG_REDPACKET_GET,
                            roomImMsgEntity.getData().getGet_user_id(), roomImMsgEntity.getData()
                                    .getGet_user_nickname(), roomImMsgEntity.getData().getTo_user_id(), roomImMsgEntity
                            .getData()
                            .getTo_user_nickname(), roomImMsgEntity
                            .getData()
                            .getTo_user_avatar(), roomImMsgEntity.getData().getT_id(), roomImMsgEntity.getData()
                            .getState(), roomImMsgEntity
                            .getData()
                            .getContent(), false));
                } else if ("send_room_chat".equals(roomImMsgEntity.getType())) {
                    // This branch tests the parsed entity's own type, not the event type. Only
                    // chat from the floating room is added, and the agent category source follows
                    // the same sender-then-data rule as the red packet items.
                    if (!floatRoomBean.getRoomId().equals(roomImMsgEntity.getData().getRoom_id())) {
                        return;
                    }
                    if (roomImMsgEntity.getData().getFuser() != null && !TextUtils.isEmpty(
                            roomImMsgEntity.getData().getFuser().getUser_agent_category())) {
                        HnRoomPublicChatUtils.getInstance().addPublicData(new HnRoomPublicChatBean(
                                HnRoomPublicChatBean.MSG_NOMAL_MSG, roomImMsgEntity.getData()
                                .getContent(), roomImMsgEntity.getData().getFuser().getUser_id(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_nickname(), roomImMsgEntity
                                .getData()
                                .getFuser()
                                .getUser_avatar(), roomImMsgEntity.getData().getFuser().getUser_title_source(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_gender(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_rich_level(), roomImMsgEntity.getData().getUser_role_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUserShowNew(), roomImMsgEntity.getData()
                                                                               .getUser_radio_guard_top_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_number(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_charm_level(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_nobility_source(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_agent_category()));
                    } else {
                        HnRoomPublicChatUtils.getInstance().addPublicData(new HnRoomPublicChatBean(
                                HnRoomPublicChatBean.MSG_NOMAL_MSG, roomImMsgEntity.getData()
                                .getContent(), roomImMsgEntity.getData().getFuser().getUser_id(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_nickname(), roomImMsgEntity
                                .getData()
                                .getFuser()
                                .getUser_avatar(), roomImMsgEntity.getData().getFuser().getUser_title_source(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_gender(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_rich_level(), roomImMsgEntity.getData().getUser_role_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUserShowNew(), roomImMsgEntity.getData()
                                                                               .getUser_radio_guard_top_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_number(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_charm_level(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_nobility_source(), roomImMsgEntity
                                                                               .getData()
                                                                               .getUser_agent_category()));
                    }
                } else if ("send_room_chat_expression".equals(roomImMsgEntity.getType())) {
                    // Emoji chat uses the same room check and agent category rule as plain chat,
                    // but with the emotion message item type.
                    if (!floatRoomBean.getRoomId().equals(roomImMsgEntity.getData().getRoom_id())) {
                        return;
                    }
                    if (roomImMsgEntity.getData().getFuser() != null && !TextUtils.isEmpty(
                            roomImMsgEntity.getData().getFuser().getUser_agent_category())) {
                        HnRoomPublicChatUtils.getInstance().addPublicData(new HnRoomPublicChatBean(
                                HnRoomPublicChatBean.MSG_NOMAL_EMOTION_MSG, roomImMsgEntity.getData()
                                .getContent(), roomImMsgEntity.getData().getFuser().getUser_id(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_nickname(), roomImMsgEntity
                                .getData()
                                .getFuser()
                                .getUser_avatar(), roomImMsgEntity.getData().getFuser().getUser_title_source(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_gender(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_rich_level(), roomImMsgEntity.getData().getUser_role_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUserShowNew(), roomImMsgEntity.getData()
                                                                               .getUser_radio_guard_top_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_number(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_charm_level(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_nobility_source(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_agent_category()));
                    } else {
                        HnRoomPublicChatUtils.getInstance().addPublicData(new HnRoomPublicChatBean(
                                HnRoomPublicChatBean.MSG_NOMAL_EMOTION_MSG, roomImMsgEntity.getData()
                                .getContent(), roomImMsgEntity.getData().getFuser().getUser_id(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_nickname(), roomImMsgEntity
                                .getData()
                                .getFuser()
                                .getUser_avatar(), roomImMsgEntity.getData().getFuser().getUser_title_source(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_gender(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_rich_level(), roomImMsgEntity.getData().getUser_role_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUserShowNew(), roomImMsgEntity.getData()
                                                                               .getUser_radio_guard_top_flg(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_number(), roomImMsgEntity.getData()
                                                                               .getFuser()
                                                                               .getUser_charm_level(), roomImMsgEntity
                                                                               .getData()
                                                                               .getFuser()
                                                                               .getUser_nobility_source(), roomImMsgEntity
                                                                               .getData()
                                                                               .getUser_agent_category()));
                    }
                } else if ("send_super_gift".equals(busBean.getType())) {
                    // With a treasure name, one treasure item is added per listed recipient, and
                    // only for the floating room. Without one, an overall gift item is added per
                    // recipient with gift number, coin and name, and no room check is made.
                    if (!TextUtils.isEmpty(roomImMsgEntity.getData().getTreasure_name())) {
                        if (!floatRoomBean.getRoomId().equals(roomImMsgEntity.getData().getRoom_id())) {
                            return;
                        }
                        for (HnRoomImMsgEntity.DataBean.UserListBean userBean : roomImMsgEntity.getData()
                                .getUser_list()) {
                            HnRoomPublicChatUtils.getInstance().addPublicData(new HnRoomPublicChatBean(
                                    HnRoomPublicChatBean.MSG_SEND_TREASURE_OPEN,
                                    roomImMsgEntity.getData().getFuser().getUser_id(), roomImMsgEntity.getData()
                                            .getFuser()
                                            .getUser_nickname(),
                                    roomImMsgEntity.getData().getFuser().getUser_gender(),
                                    userBean.getUser_id(),
                                    userBean.getUser_nickname(),
                                    roomImMsgEntity.getData().getGift_number(),
                                    roomImMsgEntity.getData().getGift_name(),
                                    roomImMsgEntity.getData().getTreasure_icon(),
                                    roomImMsgEntity.getData().getTreasure_number(),
                                    roomImMsgEntity.getData().getTreasure_name()));
                        }
                    } else {
                        for (HnRoomImMsgEntity.DataBean.UserListBean userBean : roomImMsgEntity.getData()
                                .getUser_list()) {
                            HnRoomPublicChatUtils.getInstance().addPublicData(new HnRoomPublicChatBean(
                                    HnRoomPublicChatBean.MSG_OVERALL_GIFT,
                                    roomImMsgEntity.getData().getFuser().getUser_id(), roomImMsgEntity.getData()
                                            .getFuser()
                                            .getUser_nickname(),
                                    roomImMsgEntity.getData().getFuser().getUser_gender(),
                                    userBean.getUser_id(),
                                    userBean.getUser_nickname(),
                                    roomImMsgEntity.getData().getGift_number(),
                                    roomImMsgEntity.getData().getGift_coin(),
                                    roomImMsgEntity.getData().getGift_name()));
                        }
                    }
                } else if ("batch_leave_room_seat".equals(busBean.getType())) {
                    if (!floatRoomBean.getRoomId().equals(roomImMsgEntity.getData().getRoom_id())) {
                        return;
                    }
                    // When the current user is among the seats vacated in the floating room, the
                    // microphone and music are stopped; a null list is skipped.
                    if (roomImMsgEntity.getData().getLeave_seat_number_list() != null) {
                        for (HnRoomImMsgEntity.DataBean.LeaveSeatNumberListBean leave : roomImMsgEntity
                                .getData()
                                .getLeave_seat_number_list()) {
                            if (HnUserControl.getInstance().isSelf(leave.getRoom_seat_user_id())) {//当前用户被踢下去之后停止推送
                                muteMicAndMusic();
                            }
                        }
                    }
                } else if ("room_seat_voice_flg".equals(busBean.getType())) {
                    if (!floatRoomBean.getRoomId().equals(roomImMsgEntity.getData().getRoom_id())) {
                        return;
                    }
                    // Only the current user's own seat matters. "Y" restores the microphone to the
                    // saved ROOM_SAVE_NOW_MIC_OPEN choice, so with the preference false the mic
                    // stays off even though the seat may talk. Any other flag turns the mic off.
                    if (HnUserControl.getInstance().isSelf(roomImMsgEntity.getData().getUser_id())) {
                        if ("Y".equals(roomImMsgEntity.getData().getRoom_seat_voice_flg())) {//当前用户被开麦
                            if (ConfigPrefs.getBoolean("ROOM_SAVE_NOW_MIC_OPEN", false)) {
                                VoiceRtcHelper.setMicrophoneEnabled(true);
                            } else {
                                VoiceRtcHelper.setMicrophoneEnabled(false);
                            }
                        } else {// N 闭麦
                            VoiceRtcHelper.setMicrophoneEnabled(false);
                        }
                    }
                } else if ("add_room_seat".equals(busBean.getType())) {
                    if (!floatRoomBean.getRoomId().equals(roomImMsgEntity.getData().getRoom_id())) {
                        return;
                    }
                    if (!HnUserControl.getInstance().isSelf(roomImMsgEntity.getData().getFuser().getUser_id())) {
                        return;
                    }
                    // Seat "0" always turns the microphone on. On other seats it is turned on only
                    // when the seat may talk and the saved preference is true; otherwise the mic
                    // is left as it was.
                    if ("0".equals(roomImMsgEntity.getData().getSeat_number())) {
                        VoiceRtcHelper.setMicrophoneEnabled(true);
                    } else {
                        if ("Y".equals(roomImMsgEntity.getData().getRoom_seat_voice_flg())) {
                            if (ConfigPrefs.getBoolean("ROOM_SAVE_NOW_MIC_OPEN", false)) {
                                VoiceRtcHelper.setMicrophoneEnabled(true);
                            }
                        }
                    }
                } else if ("leave_room_seat".equals(busBean.getType())) {
                    if (!floatRoomBean.getRoomId().equals(roomImMsgEntity.getData().getRoom_id())) {
                        return;
                    }
                    if (!HnUserControl.getInstance().isSelf(roomImMsgEntity.getData().getFuser().getUser_id())) {
                        return;
                    }
                    muteMicAndMusic();
                } else if ("User_Not_InThisRoom".equals(busBean.getType())) {
                    // Exits the floating room without comparing room ids, since the event says the
                    // user is no longer in it.
                    exitRoom(floatRoomBean.getRoomId());
                } else if ("kick".equals(busBean.getType())) {
                    if (!floatRoomBean.getRoomId().equals(roomImMsgEntity.getData().getRoom_id())) {
                        return;
                    }
                    // Only a kick aimed at the current user in the floating room exits that room;
                    // the server's message is then shown as a toast.
                    if (HnUserControl.getInstance().getUserId().equals(roomImMsgEntity.getData().getUser_id())) {
                        exitRoom(roomImMsgEntity.getData().getRoom_id());
                        ToastUtils.displayToast(roomImMsgEntity.getMsg());
                    }
                } else if ("leave".equals(busBean.getType())) {
                    if (!floatRoomBean.getRoomId().equals(roomImMsgEntity.getData().getRoom_id())) {
                        return;
                    }
                    // A leave event whose sender is the current user, for the floating room, runs
                    // the full exit.
                    if (HnUserControl.getInstance().getUserId().equals(roomImMsgEntity.getData().getFuser().getUser_id())) {
                        exitRoom(roomImMsgEntity.getData().getRoom_id());
                    }
                } else if ("update_room".equals(busBean.getType())) {
                    if (!floatRoomBean.getRoomId().equals(roomImMsgEntity.getData().getRoom_id())) {
                        return;
                    }
                    HnRoomFloatBean bean = (HnRoomFloatBean) Hawk.get("ROOM_FLOAT_SERVICE_BEAN");
                    // A room category that calls for the new-room tip makes the user leave with a
                    // toast. A room closed with open flag "N" removes everyone except super admins
                    // and the owner, judged by the role saved in the stored bean.
                    if (TtRoomConstans.isNewRoomTip(roomImMsgEntity.getData().getRoom_category())) {
                        ToastUtils.displayToast(AppUtils.getStringById(R.string.new_room_tip_please_updata_app));
                        exitRoom(roomImMsgEntity.getData().getRoom_id());
                        return;
                    }
                    if ("N".equals(roomImMsgEntity.getData().getRoom_open_flg()) && bean != null) {
                        // 超级管理员和房主可留在房间，其余用户退出
                        if (!TtRoomConstans.userIsSuperAdmin(bean.getRoomUserType()) && !TtRoomConstans.userIsOwner(
                                bean.getRoomUserType())) {
                            exitRoom(roomImMsgEntity.getData().getRoom_id());
                        }
                    }
                }
            } else if ("notify_fans".equals(busBean.getType())) {//通知粉丝
                // Shows the invite only within 7200 seconds (two hours) of send_time. For example,
                // send_time 1000 allows until second 8200. When is_on_live is stored, the invite
                // also needs it to be false; when it is absent, only the time window counts.
                HnLiveRoomNotifyUserModel roomNotifyUserModel = gson.fromJson(busBean.getObj()
                        .toString(), HnLiveRoomNotifyUserModel.class);
                if (roomNotifyUserModel != null && roomNotifyUserModel.getData() != null && !TextUtils.isEmpty(
                        roomNotifyUserModel.getMsg())) {
                    long currentTime = System.currentTimeMillis() / 1000;
                    long time = roomNotifyUserModel.getData().getSend_time() + 7200;
                    if (Hawk.contains("is_on_live")) {
                        if (!Hawk.get("is_on_live", false)) {
                            if (currentTime <= time) {
                                HnRoomInviteDialogActivity.luncher(this, "live_room", roomNotifyUserModel.getMsg(), roomNotifyUserModel.getData().getRoom_id(),
                                        roomNotifyUserModel.getData().getUser_id(), roomNotifyUserModel.getData().getUser_nickname());
                            }
                        }
                    } else {
                        if (currentTime <= time) {
                            HnRoomInviteDialogActivity.luncher(this, "live_room", roomNotifyUserModel.getMsg(), roomNotifyUserModel.getData().getRoom_id(),
                                    roomNotifyUserModel.getData().getUser_id(), roomNotifyUserModel.getData().getUser_nickname());
                        }
                    }
                }
            } else if ("leave_room".equals(busBean.getType())) {
                // Exits the stored floating room by its own id, if a bean is present.
                floatRoomBean = (HnRoomFloatBean) Hawk.get("ROOM_FLOAT_SERVICE_BEAN");
                if (floatRoomBean != null) {
                    exitRoom(floatRoomBean.getRoomId());
                }
            }
    }

    /**
     * Posts the page heartbeat with category=all as a multipart form. Both callbacks only reset
     * the idle flag; the reply content is not used.
     */
    public final void sendHeartBeat() {
        if (! heartBeatIdle) {
            return;
        }
        heartBeatIdle = false;
        HnHashMap map = new HnHashMap();
        map.put("category", "all");
        OkGo.<HnRoomHeartBeatModel>post(NetConstant.setHttpUrl("/user/profile/pageHeartBeat")).params(map).isMultipart(true).execute(
                new JsonCallback<HnRoomHeartBeatModel>() {

                    @Override
                    public void onRequestSuccess(HnRoomHeartBeatModel data, String msg) {
                        heartBeatIdle = true;
                    }

                    @Override
                    public void onRequestFailure(int errorCode, String errorMsg) {
                        heartBeatIdle = true;
                    }
                });
    }


    /**
     * Created and given its callback on the first logout request, then reused by
     * requestEditLogout.
     */
    public HnEditBiz editBiz;

    /**
     * The first tick fires at once and then every 30 seconds. Ticks are handled on the main
     * thread, where onHeartBeatTick checks isFinishing before sending.
     */
    public void startHeartBeat() {
        if (heartBeatDisposable != null) {
            heartBeatDisposable.dispose();
        }
        heartBeatDisposable = Observable.interval(0, 30000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> onHeartBeatTick(aLong));
    }

    @Override
    public void onBindFinished() {
        refreshSideMenu();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String what, int code, String msg) {
        isFinishing();
    }

    /**
     * Dispatches biz replies by tag. Home_AlteRia is handled before the roomBiz check, so the
     * reward dialog works even if roomBiz was never created. RoomRecommendDaily opens the
     * recommend screen only when the first listed room id is non-empty and not "0".
     * MusicCheckInRoom asks how to resolve a room the user is still in.
     */
    @Override
    public void requestSuccess(String what, String msg, Object obj) {
        if (isFinishing()) {
            return;
        }

        if ("Home_AlteRia".equals(what)) {
            AlteRiaDialogHelper.tryShowReward(this, (AlteRiaModel) obj);
            return;
        }
        if (roomBiz == null) {
            return;
        }

        if ("RoomLeaveRoom".equals(what)) {
            HnRoomExitModel exitModel = (HnRoomExitModel) obj;
            if (exitModel.getD() != null && !TextUtils.isEmpty(exitModel.getD().getRoom_id())) {
                "Y".equals(exitModel.getD().getIs_notify());
            }
        } else if ("RoomRecommendDaily".equals(what)) {
            HnRoomRecommendDailyBean bean = (HnRoomRecommendDailyBean) obj;
            if (bean != null && bean.getD() != null && bean.getD()
                    .getList() != null && !bean
                    .getD()
                    .getList()
                    .isEmpty() && !TextUtils.isEmpty(bean
                                                             .getD()
                                                             .getList()
                                                             .get(0)
                                                             .getRoom_id()) && !"0".equals(bean.getD().getList().get(0).getRoom_id())) {
                HnRoomRecommondDailyActivity.actionStart(HnMainActivity.this, bean);
            }
        } else if ("MusicCheckInRoom".equals(what)) {
            HnMusicStringModel roomInfo = (HnMusicStringModel) obj;
            if (roomInfo.getD() == null || TextUtils.isEmpty(roomInfo.getD().getRoom_id()) || "0".equals(roomInfo.getD().getRoom_id())) {
                return;
            }
            // A music game left open gives a dialog whose left button exits the game; a live room
            // gives one to end the live or continue it as host with the current user's id; any
            // other room type is exited silently through exitTeamRoom. Neither dialog can be
            // closed with the back key.
            if ("music_game".equals(roomInfo.getD().getRoom_type())) {
                CommDialog.create(HnMainActivity.this).setDoubleButtonListener(new CommDialog.ButtonClickListener() {
                    @Override
                    public void leftClick() {
                        musicBiz.exitGame(roomInfo.getD().getRoom_id());
                    }

                    @Override
                    public void rightClick() {
                    }
                })
                        .setBackCancelable(false)
                        .setMessage(getString(R.string.main_game_not_finished_reenter))
                        .show();

            } else if ("live_room".equals(roomInfo.getD().getRoom_type())) {
                CommDialog.create(HnMainActivity.this).setDoubleButtonListener(new CommDialog.ButtonClickListener() {
                    @Override
                    public void leftClick() {
                        if (liveBiz == null) {
                            liveBiz = new HnLiveBiz(HnMainActivity.this);
                        }
                        liveBiz.endLive(new RequestCallback() {
                            @Override
                            public void requesting() {
                            }

                            @Override
                            public void requestFail(String what, int code, String msg) {
                                ToastUtils.showToastText(msg);
                            }

                            @Override
                            public void requestSuccess(String what, String msg, Object obj) {
                                ToastUtils.showToastText(getString(R.string.main_live_end_success));
                            }
                        });
                    }

                    @Override
                    public void rightClick() {
                        HnRoomEnterActivity.luncher(HnMainActivity.this, roomInfo.getD().getRoom_id(), false, "", HnUserControl.getInstance().getUserId());
                    }
                })
                        .setBackCancelable(false)
                        .setMessage(getString(R.string.main_live_not_ended_reenter))
                        .setRightText(getString(R.string.main_continue_live))
                        .setLeftText(getString(R.string.main_end_live))
                        .show();
            } else {
                musicBiz.exitTeamRoom();
            }
        }
    }


    /**
     * Hides the banner instead when the activity is finishing or the cover view is missing.
     * Otherwise it shows the cover and texts and replaces roomIds with the comma-split list. For
     * example, "101,102" gives two ids, and an empty string leaves the list empty, so a click only
     * toasts.
     */
    public final void showRedPacket(String coverUrl, String name, String title, String roomIdList) {
        if (isFinishing() || mIvRedPacketImg == null) {
            if (mRlRedPacketHint != null) {
                mRlRedPacketHint.setVisibility(View.GONE);
            }
            return;
        }

        if (mRlRedPacketHint != null) {
            mRlRedPacketHint.setVisibility(View.VISIBLE);
        }
        FrescoLoader.loadImageWithHierarchy(mIvRedPacketImg, coverUrl);
        mTvRedPacketName.setText(name);
        mTvRedPacketTitle.setText(title);
        roomIds.clear();
        if (!TextUtils.isEmpty(roomIdList)) {
            roomIds.addAll(Arrays.asList(roomIdList.split(",")));
        }
    }

    /**
     * Asks at start-up whether a random red packet is already running. It follows the same rule as
     * the IM events: an empty or "0" id, or a failed request, resets redPacketId and hides the
     * banner; any other id is shown.
     */
    public final void loadRandomRedPacket() {
        OkGo.<HnHomeHaveRedpacketModel>post(NetConstant.setHttpUrl("/room/randreward/index")).execute(new JsonCallback<HnHomeHaveRedpacketModel>() {
            @Override
            public void onRequestSuccess(HnHomeHaveRedpacketModel data, String msg) {
                if (isFinishing()) {
                    return;
                }
                if (TextUtils.isEmpty(data.getD().getRand_reward_id()) || "0".equals(data
                                                                                              .getD()
                                                                                              .getRand_reward_id())) {
                    redPacketId = "-1";
                    if (mRlRedPacketHint != null) {
                        mRlRedPacketHint.setVisibility(View.GONE);
                    }
                    return;
                }
                redPacketId = data.getD().getRand_reward_id();
                showRedPacket(data.getD().getRand_reward_cover(), data.getD()
                        .getRand_reward_name(), data.getD().getRand_reward_title(), data.getD().getRoom_ids());
            }

            @Override
            public void onRequestFailure(int errorCode, String errorMsg) {
                if (isFinishing()) {
                    return;
                }
                redPacketId = "-1";
                if (mRlRedPacketHint != null) {
                    mRlRedPacketHint.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * If a floating room is still stored, exitRoom runs its server leave or live end before the
     * heartbeat, receiver and EventBus are torn down. stop_websocket_service is posted while this
     * activity is still registered, and unregistering comes last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();

        if (Hawk.contains("ROOM_FLOAT_SERVICE_BEAN") && Hawk.get("ROOM_FLOAT_SERVICE_BEAN") != null && Hawk
                .get("ROOM_FLOAT_SERVICE_BEAN") instanceof HnRoomFloatBean) {
            final HnRoomFloatBean bean = (HnRoomFloatBean) Hawk.get("ROOM_FLOAT_SERVICE_BEAN");
            exitRoom(bean.getRoomId());
        }

        disposeHeartBeat();
        unregisterReceiver(netReceiver);

        EventBus.getDefault().post(new EventBusBean(0, "stop_websocket_service", null));
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only privateMsg events are handled. Each one sets the badge and goes through the
     * notification filter. A team_room_invite from someone else also opens the invite dialog with
     * the team room id and the sender's nickname, even though the notification itself drops that
     * type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePrivateEvent(MessageInfo messageInfo) {
        synchronized (this) {
            if (isFinishing()) {
                return;
            }
            if (messageInfo == null) {
                return;
            }
            if (!"privateMsg".equals(messageInfo.getType())) {
                return;
            }
            synchronized (this) {
                showMsgBadge();
                showPrivateMessageNotification(messageInfo);

                if ("team_room_invite".equals(messageInfo
                                                      .getImMessage()
                                                      .getMsgType())) {
                    if (HnUserControl.getInstance().isSelf(messageInfo
                                                    .getImMessage()
                                                    .getFromUser()
                                                    .getUser_id())) {
                        return;
                    }
                    HnRoomInviteDialogActivity.luncher(this, messageInfo
                            .getImMessage()
                            .getTeam_room_id(), messageInfo
                                                       .getImMessage()
                                                       .getFromUser()
                                                       .getUser_nickname());
                }
            }
        }
    }

    /**
     * Two presses within 1000 ms exit. For example, presses at 5000 and 5600 ms are 600 apart,
     * which posts stop_websocket_service and finishes every tracked activity. A second press at
     * 6200 ms is 1200 apart, so it only shows the toast again and resets the time.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime > 1000) {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.displayToast(getString(R.string.main_exit_press_again));
        } else {
            EventBus.getDefault().post(new EventBusBean(0, "stop_websocket_service", null));
            finish();
            ActivityTracker.getInstance().finishAll();
        }
    }
}
