/*
 * Drives the home screen's top section. It shows a header with the avatar, head-wear frame,
 * nickname and coin balance. Below it is a one-page ViewPager whose content depends on the
 * party/live flag from the arguments, and a horizontal row of feature tabs built from the app
 * switches. initView registers for EventBus, builds the header and pager, and asks AppConfig to
 * rebuild the tab row once config loads; later EventBus events refresh the balance, frame or tab
 * row. The last* fields cache what is drawn so updateAvatar reloads only what changed, and clicks
 * route through onViewClicked to recharge, chat, search, ranking, room creation or the side
 * drawer.
 */
package com.bellenor.live.ui.main;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.network.NetworkUtil;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.poptransformerstip.TipPopupWindow;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnHomeModel;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.HnPublicChatTopModel;
import com.teamgame.top.R;
import com.dalriro.jzvd.Jzvd;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.newcore.ui.startlive.StartLiveActivity;
import com.bellenor.live.newcore.ui.startlive.StartLiveViewModel;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomSetMessageActivity;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.chat.activity.HnChatPublicAndRichActivity;
import com.bellenor.live.ui.home.fragment.HnHomeLiveFragment;
import com.bellenor.live.ui.home.fragment.HnHomePartyFragment;
import com.bellenor.live.ui.search.activity.HnSearchActivity;
import com.bellenor.live.ui.userrank.activity.HnRankLiveActivity;
import com.bellenor.live.ui.userrank.activity.HnRankPartyActivity;
import com.bellenor.live.ui.web.WebUrlLauncherKt;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.BottomEnterRoomDialog;

import app.image.FrescoLoader;

import app.link.UrlUtils;

import app.live.bubble.AudioPlayer;

import appconfig.AppConfig;

import gameswitch.GameSwitches;

import avatarframe.AvatarFrameUtils;

import adapter.TabFragmentPagerAdapter;

import app.util.DensityUtils;
import app.util.Logger;
import app.util.ToastUtils;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HnMainFirstFragment extends BaseFragment implements RequestCallback {

    @BindView(R.id.viewStatus)
    public View mViewStatus;
    @BindView(R.id.mTvNetHint)
    public TextView mTvNetHint;
    @BindView(R.id.mIvHomeTopHeadBg)
    public ImageView mIvHomeTopHeadBg;
    @BindView(R.id.mIvHomeTopHead)
    public ImageView mIvHomeTopHead;
    @BindView(R.id.mIvTopCreateRoom)
    public ImageView mIvTopCreateRoom;
    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.ivAvatar)
    public FrescoImageView ivAvatar;
    @BindView(R.id.ivHeadWear)
    public HnHeadWearContainerView ivHeadWear;
    @BindView(R.id.redDot)
    public View redDot;
    @BindView(R.id.tvUsername)
    public TextView tvUsername;
    @BindView(R.id.tvDiamond)
    public TextView tvDiamond;
    @BindView(R.id.tabRecyclerView)
    public RecyclerView tabRecyclerView;

    /**
     * Parallel lists handed to TabFragmentPagerAdapter: entry i of tabs titles fragment i of
     * pages, and setupViewPager clears and refills both together so their sizes match.
     */
    public List<HnTabCateBean> tabs = new ArrayList<>();
    public List<Fragment> pages = new ArrayList<>();

    public HnHomeBiz homeBiz;
    public TabButtonAdapter tabAdapter;
    /**
     * Only dismissed and nulled in this class; dismissHeaderPopup treats null as nothing to close.
     */
    public TipPopupWindow headerPopup;
    /**
     * true=Party 模式，false=直播模式
     */
    public boolean isPartyMode = true;

    /**
     * Cache of the avatar string and frame values last drawn by updateAvatar; because they start
     * empty, the first call with a non-empty avatar or frame always draws it.
     */
    public String lastUserId = "";
    public String lastFrameSource = "";
    public String lastAvatarFrameSvga = "";

    /**
     * Both recharge entries open the same screen. The ranking button picks the party ranking
     * (passing true) or the live ranking (passing false) from isPartyMode. Tapping the avatar area
     * records the red-dot click before toggling the drawer.
     */
    @OnClick({R.id.depositLayout, R.id.ivAddDiamond, R.id.mIvHomeTopHeadBg, R.id.mIvSearch, R.id.mIvTopCreateRoom, R.id.mIvTopList, R.id.mTvNetHint, R.id.rlHomeAvatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.depositLayout:
                RechargeMviActivity.launch(getActivity());
                break;
            case R.id.ivAddDiamond:
                RechargeMviActivity.launch(mActivity);
                break;
            case R.id.mIvHomeTopHeadBg:
                HnChatPublicAndRichActivity.start(mActivity, 0, "-1");
                break;
            case R.id.mIvSearch:
                HnSearchActivity.openSearchResult(mActivity);
                break;
            case R.id.mIvTopCreateRoom:
                createRoom();
                break;
            case R.id.mIvTopList:
                if (isPartyMode) {
                    HnRankPartyActivity.launch(mActivity, true);
                } else {
                    HnRankLiveActivity.launch(mActivity, false);
                }
                break;
            case R.id.mTvNetHint:
                NetworkUtil.openNetworkSettings(mActivity);
                break;
            case R.id.rlHomeAvatar:
                RedDotHelper.markRedDotClicked(redDot);
                openMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Returns early while the views are unbound. Otherwise it compares the current avatar and
     * frame values with the cache and reloads only what differs; for example, if only the svga
     * value goes from empty to a URL, the avatar image is left alone and the head-wear view is
     * shown with the new frame.
     */
    public final void updateAvatar() {
        if (ivAvatar == null || ivHeadWear == null) {
            return;
        }

        if (HnUserControl.getInstance().loadUserInfo() != null) {
            HnLoginModel.DBean model = HnUserControl.getInstance().loadUserInfo();
            String avatar = HnUserControl.getInstance().getAvatar();
            String frmeSouce = model.getUser_frame_source();
            // A null frame source becomes empty so that it compares equal to the empty cache value
            // and counts as empty in the check below.
            if (frmeSouce == null) {
                frmeSouce = "";
            }

            String avatarFrameSvga = AvatarFrameUtils.svgaUrl(model.getUser_avatar_frame_svga());

            boolean avatarChanged = !TextUtils.equals(avatar, lastUserId);
            boolean frameChanged = !TextUtils.equals(frmeSouce, lastFrameSource)
                    || !TextUtils.equals(avatarFrameSvga, lastAvatarFrameSvga);

            if (!avatarChanged && !frameChanged) {
                return;
            }

            if (avatarChanged) {
                FrescoLoader.loadImageWithHierarchy(ivAvatar, avatar);
                lastUserId = avatar;
            }

            if (frameChanged) {
                lastFrameSource = frmeSouce;
                lastAvatarFrameSvga = avatarFrameSvga;

                // With neither frame value, the head-wear view is cleared and made INVISIBLE, so
                // it still keeps its space in the layout.
                if (TextUtils.isEmpty(frmeSouce) && TextUtils.isEmpty(avatarFrameSvga)) {
                    ivHeadWear.setVisibility(View.INVISIBLE);
                    ivHeadWear.clear();
                } else {
                    ivHeadWear.setVisibility(View.VISIBLE);
                    ivHeadWear.setAvatarFrame(frmeSouce, avatarFrameSvga);
                }
            }
        }
    }

    /**
     * Live is always first, so the list holds one to four items. Game, wheat and earn follow in
     * that fixed order, each only when UrlUtils.isNonZeroNumber accepts its switch flag. The type
     * strings here must match the cases in handleTabClick.
     */
    public final List<TabButtonAdapter.TabItem> buildTabItems() {
        List<TabButtonAdapter.TabItem> list = new ArrayList<>();

        list.add(new TabButtonAdapter.TabItem(
                "live", "Live",
                R.drawable.icon_home_live,
                R.drawable.icon_home_live_pressed
        ));

        GameSwitches s = AppConfig.getSwitches();

        if (UrlUtils.isNonZeroNumber(s.getGameFlag())) {
            list.add(new TabButtonAdapter.TabItem("game", "Friends Game", R.drawable.icon_home_game, R.drawable.icon_home_game_pressed));
        }

        if (UrlUtils.isNonZeroNumber(s.getWheatFlag())) {
            list.add(new TabButtonAdapter.TabItem("wheat", "My Farm", R.drawable.icon_home_wheat, R.drawable.icon_home_wheat_pressed));
        }

        if (UrlUtils.isNonZeroNumber(s.getEarnFlag())) {
            list.add(new TabButtonAdapter.TabItem("earn", "Earn", R.drawable.icon_home_earn, R.drawable.icon_home_earn_pressed));
        }

        return list;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_room;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is guarded so that a re-created view does not register twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Read before setupViewPager, which builds its page from this flag; a missing "party" key
        // means party mode.
        isPartyMode = getArguments().getBoolean("party", true);

        mActivity.addLinearStatusBar(mViewStatus);

        homeBiz = new HnHomeBiz(mActivity);
        homeBiz.setListener(this);

        initHeader();
        setupViewPager();
        initListener();

        // The tab row is first built in setupViewPager from whatever switches are current, then
        // rebuilt here once config loading succeeds; on error the first row stays.
        AppConfig.register(new AppConfig.ConfigCallback() {
            @Override
            public void onSuccess() {
                setupTabRecycler();
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    public void fetchData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Glide requests tied to this fragment resume here and pause in onPause. The avatar, frame
        // and balance are refreshed on every resume because they may have changed on another
        // screen.
        Glide.with(this).resumeRequests();
        updateAvatar();
        updateDiamondText();

        if (mActivity != null && mTvNetHint != null) {
            // Passes true when the network type is anything other than NETWORK_NO.
            mActivity.setNetHintsetVisibility(NetworkUtil.NetworkType.NETWORK_NO != NetworkUtil.getNetworkType(), mTvNetHint);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // This only fires for ViewPager-style visibility hints. Becoming visible stops and
            // releases shared audio and calls Jzvd.releaseAllVideos() after logging the page view.
            onUserHidden();
        } else {
            onUserShown();
            AudioPlayer.stop();
            Logger.logPage(this.getClass().getSimpleName());
            AudioPlayer.release();
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * Empty hooks called from setUserVisibleHint; subclasses can override them.
     */
    public void onUserHidden() {
    }

    public void onUserShown() {
    }

    @Override
    public void requesting() {
    }

    /**
     * Builds exactly one tab and page: a party list titled hot_party in party mode, otherwise a
     * live list under the "selection" id. The offscreen limit equals the page count, so every page
     * is kept alive. The first tab is selected and styled explicitly, and then the feature tab row
     * is built.
     */
    public final void setupViewPager() {
        tabs.clear();
        pages.clear();
        if (isPartyMode) {
            HnTabCateBean cate = new HnTabCateBean("", getString(R.string.hot_party));
            tabs.add(cate);
            pages.add(new HnHomePartyFragment());
        } else {
            HnTabCateBean cate = new HnTabCateBean("selection", getString(R.string.main_live), "");
            tabs.add(cate);
            pages.add(new HnHomeLiveFragment());
        }
        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), pages, tabs);
        mViewPager.setOffscreenPageLimit(pages.size());
        mViewPager.setAdapter(adapter);

        mSlidTab.setViewPager(mViewPager);

        // 保证初始选中态一致：选中第一个
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
        updateTabStyles(0);

        setupTabRecycler();
    }

    public final void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Sets the selected title bold at size 20 and all others normal at 16; with one tab and index
     * 0, only tab 0 is styled, in bold. Exceptions from the tab layout are caught so that a
     * styling failure does not propagate into page changes.
     */
    public final void updateTabStyles(int index) {
        if (mActivity == null || mSlidTab == null) {
            return;
        }

        try {
            for (int i = 0; i < tabs.size(); i++) {
                if (i == index) {
                    setTabSelected(index, true);
                } else {
                    setTabSelected(i, false);
                }
            }
        } catch (Exception ignore) {
        }
    }

    public final void setTabSelected(int tabIndex, boolean isSelected) {
        if (mSlidTab == null) {
            return;
        }
        TextView tvTab = mSlidTab.getTitleView(tabIndex);
        if (tvTab != null) {
            tvTab.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
            tvTab.setTextSize(isSelected ? 20 : 16);
        }
    }

    /**
     * Runs once from initView after the views are bound. The nickname is set only here, while the
     * avatar and balance are also refreshed in onResume.
     */
    @SuppressLint("SetTextI18n")
    public final void initHeader() {
        RedDotHelper.applyRedDotVisibility(redDot);
        updateAvatar();
        //update user name
        if (HnUserControl.getInstance().loadUserInfo() != null) {
            tvUsername.setText(HnUserControl.getInstance().loadUserInfo().getUser_nickname());
        }
        //update user diamond
        updateDiamondText();
    }

    /**
     * Shows the coin balance with a ₹ prefix. It is called from initHeader, from onResume and on
     * coin-change events.
     */
    public void updateDiamondText() {
        if (tvDiamond == null) {
            return;
        }
        tvDiamond.setText("₹" + DensityUtils.formatNumber(HnUserControl.getInstance().getCoin()));
    }

    /**
     * Acts only when the host is HnMainActivity; with any other host the tap does nothing.
     */
    public final void openMenu() {
        if (mActivity instanceof HnMainActivity) {
            ((HnMainActivity) mActivity).toggleDrawer();
        }
    }

    /**
     * Ignores callbacks that arrive after the host activity or homeBiz is gone.
     */
    @Override
    public void requestSuccess(String action, String requestUrl, Object instance) {
        if (mActivity == null || homeBiz == null) {
            return;
        }
        if ("HomeData".equals(action)) {
            HnHomeModel model = (HnHomeModel) instance;
            if (model.getD() != null) {
                model.getD().getTop_msg();
            }
        }
    }

    /**
     * A HomeData failure only closes the header popup, with no message; any other action shows the
     * returned text as a toast.
     */
    @Override
    public void requestFail(String action, int what, String content) {
        if (mActivity == null || homeBiz == null) {
            return;
        }
        if ("HomeData".equals(action)) {
            dismissHeaderPopup();
            return;
        }
        ToastUtils.displayToast(content);
    }

    /**
     * Nulls the field after dismissing so that repeated calls do nothing; exceptions thrown by
     * dismiss are swallowed.
     */
    public final void dismissHeaderPopup() {
        try {
            if (headerPopup != null) {
                headerPopup.dismiss();
                headerPopup = null;
            }
        } catch (Exception ignore) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topMsgUpdata(HnPublicChatTopModel.DBean.TopMsgBean topMsgBean) {

    }

    /**
     * EventBus delivers every posted EventBusBean on the main thread to each of the three
     * EventBusBean subscribers here, so each one filters by type. This one reacts to "recharge"
     * and "user_coin_updated".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserCoinChanged(EventBusBean eventBusBean) {
        if (eventBusBean == null || eventBusBean.getType() == null) {
            return;
        }
        if ("recharge".equals(eventBusBean.getType()) || "user_coin_updated".equals(eventBusBean.getType())) {
            updateDiamondText();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadWearChanged(EventBusBean eventBusBean) {
        if (eventBusBean == null || eventBusBean.getType() == null) {
            return;
        }
        // Clearing the frame cache makes updateAvatar treat any non-empty frame value as changed,
        // so the head-wear is redrawn even when the values match the old ones.
        if ("Change_HeadWear_Success".equals(eventBusBean.getType())) {
            lastFrameSource = "";
            lastAvatarFrameSvga = "";
            updateAvatar();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppConfigUpdated(EventBusBean eventBusBean) {
        if (eventBusBean == null) return;
        // Rebuilds the feature tab row so that switches turned on or off take effect.
        if ("App_Config_Updated".equals(eventBusBean.getType())) {
            setupTabRecycler();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Closes the header popup whenever the fragment is hidden.
        if (hidden) {
            dismissHeaderPopup();
        }
    }

    /**
     * Without an organization, only a personal live room is offered. With one, a bottom dialog
     * offers an agency live room or a party room. Every path needs a bound phone and otherwise
     * shows the bind-phone dialog.
     */
    public final void createRoom() {
        if (!HnUserControl.getInstance().hasOrganization()) {
            // 当前没有组织，可选择创建个人直播
            if (HnUserControl.getInstance().hasPhone()) {
                //跳转至创建个人直播页面
                StartLiveActivity.start(mActivity, StartLiveViewModel.StartLiveMode.Personal);
            } else {
                BindPhoneDialogLauncher.show(mActivity);
            }
        } else {
            //组织下，可以选择Party 和 直播
            BottomEnterRoomDialog
                    .newInstance()
                    .setListener(new BottomEnterRoomDialog.Listener() {
                        @Override
                        public void onMyLiveRoom() {
                            if (HnUserControl.getInstance().hasPhone()) {
                                //跳转至创建直播页面
                                StartLiveActivity.start(mActivity, StartLiveViewModel.StartLiveMode.Agency);
                            } else {
                                BindPhoneDialogLauncher.show(mActivity);
                            }
                        }

                        @Override
                        public void onPartyRoom() {
                            if (HnUserControl.getInstance().hasPhone()) {
                                // When getOwnRoomId is "0", the room setup screen opens with an
                                // empty argument; any other id enters that room as the current
                                // user.
                                if ("0".equals(HnUserControl.getInstance().getOwnRoomId())) {
                                    HnRoomSetMessageActivity.luncher(mActivity, "");
                                } else {
                                    HnRoomEnterActivity.luncher(mActivity, HnUserControl.getInstance().getOwnRoomId(), false, HnUserControl.getInstance().getUserId(), null);
                                }
                            } else {
                                BindPhoneDialogLauncher.show(mActivity);
                            }
                        }
                    }).show(getFragmentManager(), "bottomPop");
        }
    }

    /**
     * Null items and empty types are ignored. "live" returns both the pager and the tab strip to
     * the first page; the other known types open the web URL that AppConfig holds for the matching
     * game type, and unknown types do nothing.
     */
    public final void handleTabClick(TabButtonAdapter.TabItem item) {
        if (item == null || TextUtils.isEmpty(item.type)) {
            return;
        }

        switch (item.type) {
            case "live":
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(0);
                }
                if (mSlidTab != null) {
                    mSlidTab.setCurrentTab(0);
                }
                updateTabStyles(0);
                break;

            case "game":
                WebUrlLauncherKt.openWebUrl(getContext(), AppConfig.getUrl(GameSwitches.GameType.FRIENDS_GAME));
                break;

            case "wheat":
                WebUrlLauncherKt.openWebUrl(getContext(), AppConfig.getUrl(GameSwitches.GameType.WHEAT));
                break;

            case "earn":
                WebUrlLauncherKt.openWebUrl(getContext(), AppConfig.getUrl(GameSwitches.GameType.EARN));
                break;

            default:
                break;
        }
    }

    /**
     * Can run many times: the layout manager is created only on the first call, while each call
     * replaces the adapter with a fresh one built from the current switches. Returns at once if
     * the list view is unbound.
     */
    public final void setupTabRecycler() {
        if (tabRecyclerView == null) return;

        // 构建 tab 列表
        List<TabButtonAdapter.TabItem> items = buildTabItems();

        // 只设置一次 LayoutManager
        RecyclerView.LayoutManager lm = tabRecyclerView.getLayoutManager();
        if (lm == null) {
            tabRecyclerView.setLayoutManager(
                    new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
            );
        }

        tabAdapter = new TabButtonAdapter(items, this::handleTabClick);
        tabRecyclerView.setAdapter(tabAdapter);
        tabRecyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
