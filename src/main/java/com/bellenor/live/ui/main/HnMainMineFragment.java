/*
 * Shows the signed-in user's "mine" page: profile header, counters, a menu list, a banner and
 * entries that open other screens. initView wires the views and builds the adapter, and onResume
 * or fetchData then run initData, refreshHeadWear and refreshUserInfo once user info is loaded.
 * Header and head-wear refreshes compare against cached strings and skip redundant view updates,
 * while initData only notifies the adapter when the menu keys differ. The menu adapter and click
 * handler both read menuKeys by position, and go-live entries share one one-second throttle in
 * showCanClickTouch.
 */
package com.bellenor.live.ui.main;

import app.color.ViewExtKt;
import app.image.FrescoLoader;
import app.messaging.MessagingSdk;
import app.dialog2.BottomEnterRoomDialog;
import app.session.WebUrls;
import app.tracking.PageIds;
import app.team.dialog.BindPhoneDialogLauncher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.banner.mzbanner.MZBannerView;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.image.HnImageView;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnBannerModel;
import com.seldarel.model.HnLoginModel;
import com.teamgame.top.R;
import com.bellenor.live.manager.HnWelvoLixConfig;
import com.bellenor.live.newcore.ui.startlive.StartLiveActivity;
import com.bellenor.live.newcore.ui.startlive.StartLiveViewModel;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomSetMessageActivity;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.community.activity.HnCommunityMyRelateActivity;
import com.bellenor.live.ui.customerservice.CustomerServiceMviActivity;
import com.bellenor.live.ui.guild.activity.HnGuildRankActivity;
import com.bellenor.live.ui.invite.share.InviteShareMviActivity;
import com.bellenor.live.ui.level.activity.HnMyLevelActivity;
import com.bellenor.live.ui.mine.activity.HnMyActivityCenterActivity;
import com.bellenor.live.ui.mine.activity.HnPrivilegeActivity;
import com.bellenor.live.ui.setting.activity.HnSettingActivity;
import com.bellenor.live.ui.user.activity.HnEditMessageActivity;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.user.activity.HnRoomCollectActivity;
import com.bellenor.live.ui.user.activity.FansFollowLaunchKt;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.web.HnWebActivity;
import com.bellenor.live.ui.web.WebUrlLauncherKt;

import java.util.ArrayList;
import java.util.List;

import avatarframe.AvatarFrameUtils;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import app.util.AppUtils;
import app.util.ClipboardUtils;
import app.util.DensityUtils;
import app.util.GenderViewHelper;
import app.util.LiveLevelIcons;
import app.util.ToastUtils;

import com.hn.library.base.BaseFragment;

import kotlin.jvm.functions.Function1;

public class HnMainMineFragment extends BaseFragment {

    @BindView(R.id.mRecycler)
    public HnMeaRecyclerView mRecycler;

    @BindView(R.id.mViewTop)
    public View mViewTop;
    @BindView(R.id.mIvHead)
    public FrescoImageView mIvHead;
    @BindView(R.id.mIvHeadTitle)
    public FrescoImageView mIvHeadTitle;
    @BindView(R.id.mIvHeadWear)
    public HnHeadWearContainerView mIvHeadWear;
    @BindView(R.id.mIvCharmLv)
    public ImageView mIvCharmLv;
    @BindView(R.id.mIvRichLv)
    public ImageView mIvRichLv;
    @BindView(R.id.mIvMedal)
    public FrescoImageView mIvMedal;
    @BindView(R.id.mTvFollowNum)
    public TextView mTvFollowNum;
    @BindView(R.id.mTvFansNum)
    public TextView mTvFansNum;
    @BindView(R.id.mTvCommunityNum)
    public TextView mTvCommunityNum;
    @BindView(R.id.mTvCollectNum)
    public TextView mTvCollectNum;
    @BindView(R.id.mTvCoinNum)
    public TextView mTvCoinNum;
    @BindView(R.id.mTvDotNum)
    public TextView mTvDotNum;
    @BindView(R.id.mIvOpen)
    public HnImageView mIvOpen;

    @BindView(R.id.mTvName)
    public HnSkinTextView mTvName;
    @BindView(R.id.mTvId)
    public HnSkinTextView mTvId;
    @BindView(R.id.ivIdCopy)
    public ImageView ivIdCopy;
    @BindView(R.id.tvPlayAuth)
    public TextView tvPlayAuth;
    @BindView(R.id.llSkillRoot)
    public LinearLayout llSkillRoot;

    //banner
    @BindView(R.id.mRlBanner)
    public RelativeLayout mRlBanner;
    @BindView(R.id.mBanner)
    public MZBannerView mBanner;

    /**
     * Built in initAdapter, which must run before initData because initData calls
     * notifyDataSetChanged on it.
     */
    public SimpleRecyclerAdapter adapter;

    /**
     * Ordered menu keys that drive both row binding and row clicks; only initData replaces them,
     * in place, so the adapter keeps reading the same list.
     */
    public List<String> menuKeys = new ArrayList<>();
    /**
     * Banner entries read by onBannerClick and startBannerScroll; while empty, scrolling never
     * starts and every banner click returns early.
     */
    public List<HnBannerModel.DBean.CarouselBean> bannerItems = new ArrayList<>();

    /**
     * Last avatar URL loaded into mIvHead, compared by refreshHeadWear so the image is reloaded
     * only when the URL changes.
     */
    public String avatarUrl = "";
    /**
     * Last frame and SVGA values applied to mIvHeadWear; onHeadWearChanged clears both so the next
     * refreshHeadWear sees a change and reapplies the frame.
     */
    public String headWearFrame = "";
    public String headWearSvga = "";
    /**
     * Pipe-joined snapshot from buildUserInfoKey at the last header bind; a non-forced
     * refreshUserInfo skips all view work while the new key equals it.
     */
    public String userInfoKey = "";

    /**
     * Tracks whether the banner was started, so start and pause are each issued once per resume
     * and pause cycle.
     */
    public boolean bannerScrolling = false;


    /**
     * Time of the last accepted go-live click in milliseconds, shared by the menu "room" row and
     * mIvMyRoom so both obey one throttle.
     */
    public long lastClickTime = 0L;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine;
    }

    /**
     * Registers for EventBus once, guarded so a second view creation does not register twice, then
     * sets up the banner, the menu list, ID copying and counter fonts.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initBanner();

        //隐藏入口
        if (tvPlayAuth != null) {
            tvPlayAuth.setVisibility(View.GONE);
        }

        //隐藏入口
        if (llSkillRoot != null) {
            llSkillRoot.setVisibility(View.GONE);
        }

        // The layout manager refuses scrolling in both directions, so the list never scrolls by
        // itself and just lays out all of its rows.
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, HnLinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecycler.setHasFixedSize(true);
        // initAdapter assigns the adapter field, so it has to run before setAdapter, which would
        // otherwise receive null.
        initAdapter();
        mRecycler.setAdapter(adapter);//点击复制ID
        if (mTvId != null && mActivity != null) {
            // Tapping the ID text copies the user number, with repeat taps within 1000 ms ignored;
            // the copy icon beside it copies the same number without that debounce.
            ViewExtKt.setDebouncedClickListener(mTvId, 1000L, new Function1<HnSkinTextView, Unit>() {
                @Override
                public Unit invoke(HnSkinTextView hnSkinTextView) {
                    ClipboardUtils.copyToClipboard(mActivity, HnUserControl.getInstance().getNumber());
                    return null;
                }
            });
            ivIdCopy.setOnClickListener(v -> ClipboardUtils.copyToClipboard(mActivity, HnUserControl.getInstance().getNumber()));
        }
        //使用新字体
        if (mActivity != null) {
            // All six counter views get the same bundled font, loaded only while the fragment is
            // attached to an activity.
            mTvFollowNum.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
            mTvFansNum.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
            mTvCommunityNum.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
            mTvCollectNum.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
            mTvCoinNum.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
            mTvDotNum.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
        }
    }

    /**
     * Unregisters here to pair with initView, so head-wear events stop reaching this fragment once
     * its views are gone.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadWearChanged(EventBusBean eventBusBean) {
        if (eventBusBean == null || !"Change_HeadWear_Success".equals(eventBusBean.getType())) {
            return;
        }
        headWearFrame = "";
        headWearSvga = "";
        refreshHeadWear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses banner auto-scroll while the page is not visible; onResume restarts it.
        stopBannerScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes without force, so the header is rebound only if the user info snapshot changed
        // while away.
        refreshIfLoggedIn();
        startBannerScroll();
    }

    /**
     * Rebuilds the menu keys from scratch, with "room" first and "setting" last. Outside examine
     * mode it adds "activityCenter", plus "hostAuth" for non-anchors. For example, a non-anchor
     * outside examine mode gets [room, activityCenter, hostAuth, setting], and examine mode gives
     * [room, setting].
     */
    public final void initData() {
        List<String> data = new ArrayList<>();
        data.add("room");
        if (!HnAppConfigUtil.isExamineFlg()) {
            data.add("activityCenter");
            if (!HnUserControl.getInstance().isAnchor()) {
                data.add("hostAuth");
            } else {
                if (TextUtils.isEmpty(HnWelvoLixConfig.getInstance().getAnchorCenterUrl())) {

                }
            }
        }
        if (!HnAppConfigUtil.isExamineFlg()) {
            if (HnAppConfigUtil.getConfigPreferCache() != null) {
                if ("Y".equals(HnAppConfigUtil.getConfigPreferCache().getInvite_view_show_flg())) {
                }
            }
        }
        if (HnUserControl.getInstance().hasCustomerServiceUrl()) {
        }
        data.add("setting");
        // List equality checks order and content, so repeated resumes with the same menu do not
        // rebind every row.
        if (!data.equals(menuKeys)) {
            menuKeys.clear();
            menuKeys.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    public final void initAdapter() {
        (adapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return menuKeys.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 helper, int position) {
                // A bounds guard keeps a stale position from reading past the list after menuKeys
                // was replaced.
                if (position >= menuKeys.size() || position < 0) return;
                String key = menuKeys.get(position);
                switch (key) {
                    case "hostAuth":
                        // The label depends on two checks: non-anchors see anchor_certification,
                        // anchors with an anchor center URL see anchor_center, and anchors without
                        // one see certified.
                        if (HnUserControl.getInstance().isAnchor()) {
                            if (!TextUtils.isEmpty(HnWelvoLixConfig.getInstance().getAnchorCenterUrl())) {
                                helper.setText(R.id.mTvItem, getString(R.string.anchor_center));
                            } else {
                                helper.setText(R.id.mTvItem, getString(R.string.certified));
                            }
                        } else {
                            helper.setText(R.id.mTvItem, getString(R.string.anchor_certification));
                        }
                        helper.setImageRes(R.id.mIvItem, R.drawable.zy_icon_mine_tauth);
                        break;
                    case "fans":
                        helper.setText(R.id.mTvItem, getString(R.string.fans_group));
                        helper.setImageRes(R.id.mIvItem, R.drawable.zy_icon_mine_fans);
                        break;
                    case "activity_center":
                        helper.setText(R.id.mTvItem, getString(R.string.help_and_feedback));
                        helper.setImageRes(R.id.mIvItem, R.drawable.zy_icon_mine_service);
                        break;
                    case "help":
                        helper.setTextRes(R.id.mTvItem, R.string.help_and_feedback);
                        helper.setImageRes(R.id.mIvItem, R.drawable.zy_icon_mine_service);
                        break;
                    case "invite":
                        helper.setTextRes(R.id.mTvItem, R.string.mine_invite_friend);
                        helper.setImageRes(R.id.mIvItem, R.drawable.zy_icon_mine_invite);
                        break;
                    case "room":
                        helper.setText(R.id.mTvItem, getString(R.string.liveing));
                        helper.setImageRes(R.id.mIvItem, R.drawable.zy_icon_mine_room);
                        break;
                    case "setting":
                        helper.setTextRes(R.id.mTvItem, R.string.setting);
                        helper.setImageRes(R.id.mIvItem, R.drawable.zy_icon_mine_setting);
                        break;
                    case "activityCenter":
                        helper.setText(R.id.mTvItem, getString(R.string.activity_center));
                        helper.setImageRes(R.id.mIvItem, R.drawable.zy_icon_mine_activity);
                        break;
                    case "user_protocol":
                        helper.setImageRes(R.id.mIvItem, R.drawable.zy_icon_mine_user);
                        helper.setText(R.id.mTvItem, getString(R.string.user_agreement));
                        break;
                    case "private_protocol":
                        helper.setImageRes(R.id.mIvItem, R.drawable.zy_icon_mine_private);
                        helper.setText(R.id.mTvItem, getString(R.string.private_rule_title));
                        break;
                    // Keys without a case keep whatever the row layout shows by default.
                    default:
                        break;
                }
            }


            @Override
            public int getLayoutID(int position) {
                return R.layout.adapter_mine;
            }
        }).setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Same bounds guard as binding, since a click can arrive for a position that no
                // longer exists after the list changed.
                if (position >= menuKeys.size() || position < 0) return;
                String key = menuKeys.get(position);
                switch (key) {
                    case "hostAuth":
                        // Non-anchors open the application page built from applyForAnchorUrl plus
                        // their user ID; anchors open the anchor center URL only when one is
                        // configured, and otherwise the click does nothing.
                        if (!HnUserControl.getInstance().isAnchor()) {
                            String BASEurl = WebUrls.applyForAnchorUrl + HnUserControl.getInstance().getUserId();
                            HnWebActivity.start(mActivity,
                                    getString(R.string.anchor_certification_apply),
                                    BASEurl,
                                    "certification");
                        } else {
                            if (!TextUtils.isEmpty(HnWelvoLixConfig.getInstance().getAnchorCenterUrl())) {
                                String url = HnWelvoLixConfig.getInstance().getAnchorCenterUrl();
                                HnWebActivity.start(mActivity,
                                        getString(R.string.anchor_center),
                                        url,
                                        "anchorCenter");
                            }
                        }
                        break;
                    case "activity_center":
                        if (mActivity == null) return;
                        CustomerServiceMviActivity.launch(mActivity);
                        break;
                    case "help":
                        // Before opening customer service, the user's IM profile gets the nickname
                        // with the user number and the avatar, but only if user info is loaded and
                        // the IM SDK is set up.
                        if (HnUserControl.getInstance().loadUserInfo() != null && MessagingSdk.isInitialized()) {
                            // The format yields "nickname,ID:number", for example "Ann,ID:1001";
                            // %1s and %2s here are width-1 specifiers, not argument indexes, so
                            // the arguments are taken in order.
                            MessagingSdk.installedTransport.updateUserInfo(String.format("%1s,ID:%2s", HnUserControl.getInstance().getNickname(), HnUserControl.getInstance().getNumber()), HnUserControl.getInstance().getAvatar(), null);
                        }
                        CustomerServiceMviActivity.launch(mActivity);
                        break;
                    case "invite":
                        InviteShareMviActivity.launch(mActivity);
                        break;
                    case "setting":
                        mActivity.openActivity(HnSettingActivity.class);
                        break;
                    case "room":
                        // Shares the one-second throttle with mIvMyRoom, so a quick double tap
                        // cannot start two go-live flows.
                        if (!showCanClickTouch()) {
                            return;
                        }
                        startLive();
                        break;
                    case "activityCenter":
                        if (mActivity == null) return;
                        HnMyActivityCenterActivity.Companion.start(mActivity);
                        break;
                    case "user_protocol":
                        // Both protocol rows open fixed web pages in the in-app browser, tagged
                        // "Rule", with titles from string resources.
                        HnWebActivity.start(mActivity, AppUtils.getStringById(R.string.user_register_rule), "https://www.termsfeed.com/live/de44c031-8d17-4ee5-9cab-0d5113d67f8b", "Rule");
                        break;
                    case "private_protocol":
                        HnWebActivity.start(mActivity, AppUtils.getStringById(R.string.private_rule_title), "https://www.termsfeed.com/live/8cc2573a-5b8b-43d2-961f-bf7c382b47f4", "Rule");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({R.id.mRlAvatar
            , R.id.mLlFollowNum
            , R.id.mLlFansNum
            , R.id.mLlCommunityNum
            , R.id.mLlCollectNum
            , R.id.mLlMyWallet
            , R.id.ivEdit
            , R.id.levelLayout
            , R.id.vipLayout
            , R.id.settingLayout
            , R.id.shareLayout
            , R.id.customerServiceLayout
            , R.id.guildLayout
            , R.id.mIvGo
            , R.id.mIvMyRoom
            , R.id.mTvOrg
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvGo:
            case R.id.mRlAvatar:
                HnUserHomeActivity.launch(mActivity, HnUserControl.getInstance().getUserId());
                break;
            case R.id.mLlFollowNum:
                // Follow and fans entries use the same launcher for the current user and differ
                // only in the last argument, 0 or 1.
                FansFollowLaunchKt.launchFansFollow(mActivity, HnUserControl.getInstance().getUserId(), 0);
                break;
            //粉丝列表
            case R.id.mLlFansNum:
                FansFollowLaunchKt.launchFansFollow(mActivity, HnUserControl.getInstance().getUserId(), 1);
                break;
            //我的贴子
            case R.id.mLlCommunityNum:
                mActivity.openActivity(HnCommunityMyRelateActivity.class);
                break;
            //收藏
            case R.id.mLlCollectNum:
                mActivity.openActivity(HnRoomCollectActivity.class);
                break;
            //我的钱包
            case R.id.mLlMyWallet:
                RechargeMviActivity.launch(mActivity);
                break;
            //我的等级
            case R.id.levelLayout:
                // Unlike most entries, this one and the edit entry call the fragment's own
                // openActivity rather than the activity's.
                openActivity(HnMyLevelActivity.class);
                break;
            //贵族
            case R.id.vipLayout:
                mActivity.openActivity(HnPrivilegeActivity.class);
                break;
            //设置
            case R.id.settingLayout:
                mActivity.openActivity(HnSettingActivity.class);
                break;
            //分享
            case R.id.shareLayout:
                InviteShareMviActivity.launch(mActivity);
                break;
            //客服
            case R.id.customerServiceLayout:
                if (mActivity == null) return;
                CustomerServiceMviActivity.launch(mActivity);
                break;
            // The guild entry and mTvOrg open the same guild rank screen, each after a null check
            // on the activity.
            case R.id.guildLayout:
                if (mActivity == null) return;
                HnGuildRankActivity.navigator.start(mActivity);
                break;
            //编辑
            case R.id.ivEdit:
                openActivity(HnEditMessageActivity.class);
                break;
            //开播，限制1秒内重复点击
            case R.id.mIvMyRoom:
                if (!showCanClickTouch()) {
                    return;
                }
                startLive();
                break;
            case R.id.mTvOrg:
                if (mActivity == null) return;
                HnGuildRankActivity.navigator.start(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * Loads with force, unlike onResume, so the header is rebound even when the snapshot key has
     * not changed.
     */
    @Override
    public void fetchData() {
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @SuppressLint("SetTextI18n")
    public final void refreshUserInfo(boolean force) {
        String key = buildUserInfoKey();
        if (!force && TextUtils.equals(key, userInfoKey)) {
            return;
        }
        userInfoKey = key;
        HnLoginModel.DBean info = HnUserControl.getInstance().loadUserInfo();
        //昵称和ID
        mTvName.setText(info.getUser_nickname());
        mTvId.setText(HnUserControl.getInstance().getNumber());
        // The new-user and copy drawables are set only when both conditions hold; the same
        // condition is the last field of the snapshot key, so a change in it causes a rebind.
        if (AppUtils.isNotBpourChannel() && HnUserControl.getInstance().isDeviceFirstRegister()) {
            mTvId.setLeftRightDrawables(R.drawable.icon_new_user_blue, R.drawable.icon_user_home_copy_id);
        }
        GenderViewHelper.refreshGenderRightDrawable(mTvName, info.getUser_gender(), R.drawable.selector_mine_sex);
        //等级
        LiveLevelIcons.bindLevelViewsWithFrescoBadges(
                mIvCharmLv, info.getUser_charm_level(),
                mIvRichLv, info.getUser_rich_level(),
                mIvMedal, info.getUser_nobility_source(),
                mIvHeadTitle, info.getUser_title_source());

        //follow
        mTvFollowNum.setText(DensityUtils.formatCount(info.getUser_follow_total()));
        //fans
        mTvFansNum.setText(DensityUtils.formatCount(info.getUser_fans_total()));
        //posts
        mTvCommunityNum.setText(DensityUtils.formatCount(info.getUser_posts_total()));
        //collect
        mTvCollectNum.setText(DensityUtils.formatCount(info.getUser_room_collect_total()));
        //coin
        mTvCoinNum.setText(DensityUtils.formatCoin(HnUserControl.getInstance().getCoin()));
        //dot
        mTvDotNum.setText(DensityUtils.formatDot(HnUserControl.getInstance().getDot()));
    }

    public final void refreshHeadWear() {
        // Does nothing until the views are bound and user info is loaded, which keeps it safe to
        // call from the EventBus handler.
        if (mIvHead == null || mIvHeadWear == null || HnUserControl.getInstance().loadUserInfo() == null) {
            return;
        }
        HnLoginModel.DBean info = HnUserControl.getInstance().loadUserInfo();
        String targetAvatar = HnUserControl.getInstance().getAvatar();
        // A null frame source becomes an empty string so it compares equal to the empty cache and
        // is not counted as a change.
        String targetFrame = info.getUser_frame_source() == null ? "" : info.getUser_frame_source();
        String targetSvga = AvatarFrameUtils.svgaUrl(info.getUser_avatar_frame_svga());
        boolean avatarChanged = !TextUtils.equals(targetAvatar, avatarUrl);
        // The frame is reapplied if either string differs. For example, cache ("f1","s1") and
        // target ("f1","s2") count as changed, so the frame is set again with "f1" and "s2".
        boolean headWearChanged = !TextUtils.equals(targetFrame, headWearFrame) || !TextUtils.equals(targetSvga, headWearSvga);
        if (!avatarChanged && !headWearChanged) {
            return;
        }
        if (avatarChanged) {
            FrescoLoader.loadImageWithHierarchy(mIvHead, targetAvatar);
            avatarUrl = targetAvatar;
        }
        if (headWearChanged) {
            headWearFrame = targetFrame;
            headWearSvga = targetSvga;
            // With neither a frame nor an SVGA, the container is made invisible rather than gone,
            // so it keeps its space, and it is cleared.
            if (TextUtils.isEmpty(targetFrame) && TextUtils.isEmpty(targetSvga)) {
                mIvHeadWear.setVisibility(View.INVISIBLE);
                mIvHeadWear.clear();
            } else {
                mIvHeadWear.setVisibility(View.VISIBLE);
                mIvHeadWear.setAvatarFrame(targetFrame, targetSvga);
            }
        }
    }

    /**
     * Joins every value shown in the header with '|' into one string, so one comparison tells
     * whether anything displayed changed; for example "Ann|1001|3|5|…|false". It also includes
     * both gender getters, and returns an empty key when no user info is loaded.
     */
    public final String buildUserInfoKey() {
        HnLoginModel.DBean info = HnUserControl.getInstance().loadUserInfo();
        if (info == null) {
            return "";
        }
        return info.getUser_nickname() + '|'
                + HnUserControl.getInstance().getNumber() + '|'
                + info.getUser_charm_level() + '|'
                + info.getUser_rich_level() + '|'
                + info.getUser_nobility_source() + '|'
                + info.getUser_title_source() + '|'
                + info.getUser_follow_total() + '|'
                + info.getUser_fans_total() + '|'
                + info.getUser_posts_total() + '|'
                + info.getUser_room_collect_total() + '|'
                + HnUserControl.getInstance().getCoin() + '|'
                + HnUserControl.getInstance().getDot() + '|'
                + HnUserControl.getInstance().getGender() + '|'
                + info.getUser_gender() + '|'
                + (AppUtils.isNotBpourChannel() && HnUserControl.getInstance().isDeviceFirstRegister());
    }

    /**
     * Accepts a click only if at least 1000 ms passed since the last accepted one. For example,
     * last at 10000 ms and now 10600 gives 600, which is rejected without updating the time; at
     * 11200 the gap is 1200, so it is accepted and 11200 is stored. The initial 0 lets the first
     * click through.
     */
    public final boolean showCanClickTouch() {
        // 两次事件间隔不足1秒则不触发
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

    /**
     * Turns on indicators and routes page taps to onBannerClick, which checks the position against
     * bannerItems.
     */
    public final void initBanner() {
        mBanner.setIndicatorVisible(true);
        mBanner.setIndicatorRes(R.drawable.indicator_normal, R.drawable.icon_banner_select);
        mBanner.setBannerPageClickListener((view, position) -> {
            onBannerClick(view, position);
        });
    }

    /**
     * Skips everything while no user info is loaded; otherwise refreshes menu, head wear and
     * header without force.
     */
    public final void refreshIfLoggedIn() {
        if (HnUserControl.getInstance().loadUserInfo() == null) {
            return;
        }
        initData();
        refreshHeadWear();
        refreshUserInfo(false);
    }

    /**
     * Users with an organization choose between their own live room and a party room in a bottom
     * dialog; others go straight to personal live. Every path requires a bound phone, otherwise
     * the bind-phone dialog opens instead.
     */
    public final void startLive() {
        if (HnUserControl.getInstance().hasOrganization()) {
            // 创建底部对话框
            BottomEnterRoomDialog bottomEnterRoomDialog = BottomEnterRoomDialog.newInstance();
            // 设置监听器处理按钮点击事件
            bottomEnterRoomDialog.setListener(new BottomEnterRoomDialog.Listener() {
                @Override
                public void onMyLiveRoom() {
                    // 进入我的直播间
                    if (HnUserControl.getInstance().hasPhone()) {
                        StartLiveActivity.start(mActivity, StartLiveViewModel.StartLiveMode.Agency);
                    } else {
                        BindPhoneDialogLauncher.show(mActivity);
                    }
                }

                @Override
                public void onPartyRoom() {
                    // 进入派对房/创建派对房
                    if (HnUserControl.getInstance().hasPhone()) {
                        // When the own room ID is "0", the room setup screen opens with an empty
                        // argument; any other ID is passed to the room-enter screen together with
                        // the user ID.
                        if ("0".equals(HnUserControl.getInstance().getOwnRoomId())) {
                            HnRoomSetMessageActivity.luncher(mActivity, "");
                        } else {
                            HnRoomEnterActivity.luncher(mActivity, HnUserControl.getInstance().getOwnRoomId(), false, HnUserControl.getInstance().getUserId(), null);
                        }
                    } else {
                        BindPhoneDialogLauncher.show(mActivity);
                    }
                }
            });

            // 显示对话框
            bottomEnterRoomDialog.show(getFragmentManager(), "bottomPop");
        } else {
            if (HnUserControl.getInstance().hasPhone()) {
                StartLiveActivity.start(mActivity, StartLiveViewModel.StartLiveMode.Personal);
            } else {
                BindPhoneDialogLauncher.show(mActivity);
            }
        }
    }

    public void startBannerScroll() {
        // Starts only with at least one banner item and only if not already started, so repeated
        // resumes do not call start twice.
        if (mBanner != null && bannerItems.size() > 0 && !bannerScrolling) {
            mBanner.start();
            bannerScrolling = true;
        }
    }

    public void stopBannerScroll() {
        if (mBanner != null && bannerScrolling) {
            mBanner.pause();
            bannerScrolling = false;
        }
    }

    /**
     * Rejects positions outside bannerItems; with an empty list, size minus one is -1, so every
     * position returns. Branches are tested in order, and the first match wins.
     */
    private void onBannerClick(View view, int position) {
        if (position < 0 || position > bannerItems.size() - 1) {
            return;
        }
        if (mActivity != null) {
            if (bannerItems.get(position) == null) {
                return;
            }
            // Items whose URL equals ConvenientBanner.noContentText do nothing, and this check
            // comes before any target type.
            if (ConvenientBanner.noContentText.equals(bannerItems.get(position).getCarousel_url())) {//轮播图，无链接
            } else if ("inviteFriend".equals(bannerItems.get(position).getCarousel_target_type())) {//邀请好友
                InviteShareMviActivity.launch(mActivity);
            } else if ("recharge".equals(bannerItems.get(position).getCarousel_target_type())) {//充值中心
                RechargeMviActivity.launch(mActivity);
            } else if ("todaySignIn".equals(bannerItems.get(position).getCarousel_target_type())) {//今日签到
                mActivity.openActivity(HnMineSignAndTaskActivity.class);
            } else if ("room".equals(bannerItems.get(position).getCarousel_target_type()) && !TextUtils.isEmpty(bannerItems.get(position).getCarousel_href())) {//直播间
                HnRoomEnterActivity.actionStart(mActivity, PageIds.accessor.getBannerEnterRoom(), bannerItems.get(position).getCarousel_href(), false, "0", null);
            } else if ("profile".equals(bannerItems.get(position).getCarousel_target_type()) && !TextUtils.isEmpty(bannerItems.get(position).getCarousel_href())) {//个人主页
                HnUserHomeActivity.launch(mActivity, bannerItems.get(position).getCarousel_href());
            } else if ("teamGame".equals(bannerItems.get(position).getCarousel_target_type()) && !TextUtils.isEmpty(bannerItems.get(position).getCarousel_href())) {//banner组局链接
                WebUrlLauncherKt.openWebUrl(mActivity, bannerItems.get(position).getCarousel_href());
            } else if ("systemExternally".equals(bannerItems.get(position).getCarousel_target_type()) && !TextUtils.isEmpty(bannerItems.get(position).getCarousel_href())) {//系统外跳转

                // The trimmed href goes to an ACTION_VIEW intent; any exception, such as no app
                // able to handle it, shows a toast instead of crashing.
                try {
                    mActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(bannerItems.get(position).getCarousel_href().trim())));
                } catch (Exception e) {
                    ToastUtils.showToastText(AppUtils.getStringById(R.string.gift_redemption_link_unavailable));
                }
            } else if (!TextUtils.isEmpty(bannerItems.get(position).getCarousel_href())) {//banner分享链接
                HnWebActivity.startWithShare(mActivity, AppUtils.getStringById(io.agora.rtc.R.string.app_name), bannerItems.get(position).getCarousel_href(), "carousel", bannerItems.get(position).getCarousel_id(), bannerItems.get(position).getShare_flg());
            }
        }
    }


    @SuppressLint("SetTextI18n")
    public void loadData() {
        if (HnUserControl.getInstance().loadUserInfo() == null) {
            return;
        }
        initData();
        refreshHeadWear();
        refreshUserInfo(true);
    }
}
