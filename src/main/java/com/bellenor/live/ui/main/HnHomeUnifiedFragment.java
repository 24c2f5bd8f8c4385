/*
 * Drives the home screen: a top bar showing the user's avatar, frame, nickname and coin balance; a
 * row of tab buttons built from app config; and a two-column grid of recommended party rooms under
 * a header that holds a banner carousel and a horizontal event strip. initView registers with
 * EventBus, creates the HnHomeBiz request layer with this fragment as its callback, builds the
 * views, then loads app config so the tabs can be rebuilt. fetchData, pull-to-refresh and the
 * retry view each reset pageIndex to 1 and reload rooms and banners; load-more raises pageIndex,
 * and requestSuccess or requestFail route the "HomeRoomList" result back into the grid. Banner and
 * event clicks share one dispatcher, handleBannerAction, which maps a target type string to a
 * screen, dialog, in-app web page or external browser. The paths share pageIndex, the two bean
 * lists and the cached avatar and frame keys that stop the header from reloading images that have
 * not changed.
 */
package com.bellenor.live.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.banner.mzbanner.MZBannerView;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.network.NetworkUtil;
import com.hn.library.recycler.HnGridLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.view.HnHeadWearContainerView;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnBannerModel;
import com.seldarel.model.HnHomeCateRoomModel;
import com.seldarel.model.HnLoginModel;
import com.seldarel.model.HnPublicChatTopModel;
import com.teamgame.top.R;
import com.dalriro.jzvd.Jzvd;
import com.bellenor.live.HnMainActivity;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.newcore.ui.startlive.CustomServiceAccountLauncher;
import com.bellenor.live.newcore.ui.startlive.StartLiveActivity;
import com.bellenor.live.newcore.ui.startlive.StartLiveViewModel;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomSetMessageActivity;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.chat.activity.HnChatPublicAndRichActivity;
import com.bellenor.live.ui.debug.DebugInfoActivity;
import com.bellenor.live.ui.braderia.BradeRiaMviActivity;
import com.bellenor.live.ui.invite.share.InviteShareMviActivity;
import com.bellenor.live.ui.search.activity.HnSearchActivity;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userrank.activity.HnRankPartyActivity;
import com.bellenor.live.ui.web.HnWebActivity;
import com.bellenor.live.ui.web.WebUrlLauncherKt;

import app.dialog2.BottomEnterRoomDialog;

import app.image.FrescoLoader;

import app.alteria.AlteRiaDialogHelper;

import holder.BannerViewHolder;

import app.home.adapter.HomePartyRoomAdapter;

import app.link.UrlUtils;

import app.live.bubble.AudioPlayer;

import app.loadmore.DefaultLoadMoreView;

import app.tracking.PageIds;

import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.Logger;
import app.util.NetworkUtils;
import app.util.ToastUtils;

import app.refresh.RefreshHandler;

import com.chad.library.adapter.base.BaseQuickAdapter;

import avatarframe.AvatarFrameUtils;

import appconfig.AppConfigManager;

import appconfig.AppConfig;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own RequestCallback: the HnHomeBiz built in initView calls requesting,
 * requestSuccess and requestFail, and those methods tell responses apart by their tag string.
 */
public class HnHomeUnifiedFragment extends BaseFragment implements RequestCallback {

    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.mIvHomeTopHead)
    public ImageView mIvHomeTopHead;
    @BindView(R.id.mIvHomeTopHeadBg)
    public ImageView mIvHomeTopHeadBg;
    @BindView(R.id.mLlTop)
    public View mLlTop;
    @BindView(R.id.loading_layout)
    public HnLoadingLayout mLoadingLayout;
    @BindView(R.id.room_loading)
    public HnLoadingLayout mRoomLoadLayout;
    @BindView(R.id.mIvTopCreateRoom)
    public ImageView mIvTopCreateRoom;
    @BindView(R.id.mTvNetHint)
    public TextView mTvNetHint;
    @BindView(R.id.viewStatus)
    public View mViewStatus;
    @BindView(R.id.ivAvatar)
    public FrescoImageView ivAvatar;
    @BindView(R.id.ivHeadWear)
    public HnHeadWearContainerView ivHeadWear;
    @BindView(R.id.tvUsername)
    public TextView tvUsername;
    @BindView(R.id.tvDiamond)
    public TextView tvDiamond;
    @BindView(R.id.redDot)
    public View redDot;
    @BindView(R.id.tabRecyclerView)
    public RecyclerView tabRecyclerView;

    /**
     * Grid adapter, created in setupRecycler after the span lookup and item decoration are
     * attached; both of those read its header count, so they check it for null first.
     */
    public HomePartyRoomAdapter roomAdapter;
    public TabButtonAdapter tabAdapter;
    /**
     * Inflated in setupHeader and added to roomAdapter in setupRecycler, so initView must call
     * setupHeader first.
     */
    public View headerView;
    public View emptyView;
    public MZBannerView bannerView;
    public LinearLayout eventLayout;
    public RecyclerView eventsRecyclerView;
    public EventBannerAdapter eventAdapter;
    public HnHomeBiz homeBiz;
    /**
     * Backing list for the banner pages. It is cleared and refilled on every banner load rather
     * than replaced, and banner click positions index into it.
     */
    public final List<HnBannerModel.DBean.CarouselBean> bannerList = new ArrayList<>();
    /**
     * Backing list for the event strip, handed to eventAdapter after each successful events load.
     */
    public final List<HnBannerModel.DBean.CarouselBean> eventList = new ArrayList<>();
    /**
     * One-based page of the room list. Page 1 replaces the grid contents and any later page
     * appends. fetchData, refresh and retry reset it to 1, load-more raises it, and a failed later
     * page lowers it again.
     */
    public int pageIndex = 1;
    /**
     * Avatar URL last handed to the image loader; refreshUserHeader reloads the avatar only when
     * the current URL differs from it.
     */
    public String lastUserKey = "";
    /**
     * Frame source and SVGA URL last applied to ivHeadWear. onHeadWearChanged resets both so the
     * next refresh reapplies the frame.
     */
    public String lastFrameSource = "";
    public String lastAvatarFrameSvga = "";
    /**
     * Debug-tap state for handleDebugTap. lastTapTime is the time of the first tap in the current
     * sequence, and 0 means no sequence is running.
     */
    public int tapCount = 0;
    public long lastTapTime = 0;

    public static HnHomeUnifiedFragment newInstance() {
        return new HnHomeUnifiedFragment();
    }

    /**
     * Tabs come out in a fixed order: live, game, wheat, earn. Each optional tab is added only
     * when UrlUtils.isNonZeroNumber accepts its configured URL, so a config where only the wheat
     * URL passes yields [live, wheat].
     */
    public final List<TabButtonAdapter.TabItem> buildTabItems() {
        List<TabButtonAdapter.TabItem> items = new ArrayList<>();

        // Always add Live tab
        items.add(new TabButtonAdapter.TabItem("live", "Live",
            R.drawable.icon_home_live, R.drawable.icon_home_live_pressed));

        // Optional tabs depend on the configured entry urls (friend game / wheat / earn)
        AppConfig config = AppConfigManager.getAppConfig();

        if (UrlUtils.isNonZeroNumber(config.getFriendsGameUrl())) {
            items.add(new TabButtonAdapter.TabItem("game", "Friends Game",
                R.drawable.icon_home_game, R.drawable.icon_home_game_pressed));
        }
        if (UrlUtils.isNonZeroNumber(config.getWheatUrl())) {
            items.add(new TabButtonAdapter.TabItem("wheat", "My Farm",
                R.drawable.icon_home_wheat, R.drawable.icon_home_wheat_pressed));
        }
        if (UrlUtils.isNonZeroNumber(config.getEarnUrl())) {
            items.add(new TabButtonAdapter.TabItem("earn", "Earn",
                R.drawable.icon_home_earn, R.drawable.icon_home_earn_pressed));
        }

        // The list always holds at least the Live item.
        return items;
    }

    /**
     * Runs once from initView, before the config load started there has finished, so the first
     * tabs reflect whatever config AppConfigManager already holds.
     */
    public final void initTabs() {
        refreshTabs();
    }

    /**
     * Builds a new adapter on every call instead of updating the old one. The layout manager is
     * created only the first time. Callers are initView, a successful config load, and the
     * App_Config_Updated event.
     */
    public final void refreshTabs() {
        if (tabRecyclerView == null) return;

        List<TabButtonAdapter.TabItem> items = buildTabItems();
        if (tabRecyclerView.getLayoutManager() == null) {
            tabRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
            );
        }
        // Replacing the adapter drops any state the previous TabButtonAdapter held.
        tabAdapter = new TabButtonAdapter(items, this::onTabSelected);
        tabRecyclerView.setAdapter(tabAdapter);
        tabRecyclerView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Live scrolls the grid to the top. The other three types open the entry URL that
     * AppConfigManager resolves for their key, then request a config fetch. A null item, an empty
     * type or an unknown type does nothing.
     */
    public final void onTabSelected(TabButtonAdapter.TabItem item) {
        if (item == null || TextUtils.isEmpty(item.type)) return;

        switch (item.type) {
            case "live":
                scrollToTop();
                break;
            case "game":
                WebUrlLauncherKt.openWebUrl(getContext(), AppConfigManager.getEntryUrl(AppConfig.AppConfigKey.FRIENDS_GAME));
                // The fetch's callbacks are empty, so tabs change after it only if an
                // App_Config_Updated event arrives.
                refreshAppConfig();
                break;
            case "wheat":
                WebUrlLauncherKt.openWebUrl(getContext(), AppConfigManager.getEntryUrl(AppConfig.AppConfigKey.WHEAT));
                refreshAppConfig();
                break;
            case "earn":
                WebUrlLauncherKt.openWebUrl(getContext(), AppConfigManager.getEntryUrl(AppConfig.AppConfigKey.EARN));
                refreshAppConfig();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_unified;
    }

    /**
     * Same reload pair as pull-to-refresh and the retry view: first page of hot rooms plus banners
     * and events.
     */
    @Override
    public void fetchData() {
        pageIndex = 1;
        loadHotRooms();
        loadPartyBanners();
    }

    /**
     * Order matters here. homeBiz must exist before any room load, and setupHeader must run before
     * setupRecycler adds the header view. The isRegistered check lets initView run again on the
     * same instance without EventBus throwing for a duplicate registration.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mActivity.addLinearStatusBar(mViewStatus);
        homeBiz = new HnHomeBiz(mActivity);
        homeBiz.setListener(this);

        setupTopBar();
        refreshHeaderInfo();
        setupHeader();
        setupRecycler();
        initRefresh();

        initTabs();

        // A successful load rebuilds the tabs from the new config. On error the tabs already built
        // from cached config stay as they are.
        AppConfigManager.loadAppConfig(new AppConfigManager.AppConfigCallback() {
            @Override public void onSuccess() {
                refreshTabs();
            }
            @Override public void onError(int code, String msg) {
            }
        });
    }

    /**
     * The whole top bar feeds the debug tap counter.
     */
    public final void setupTopBar() {
        if (mLlTop == null) return;

        // A clickable view consumes its own touches, so taps on the name do not reach mLlTop's
        // listener or count toward the debug sequence.
        if (tvUsername != null) {
            tvUsername.setClickable(true);
        }

        mLlTop.setOnClickListener(this::onTopBarClicked);
    }

    private void onTopBarClicked(View view) {
        handleDebugTap();
    }

    // Five taps within two seconds of the first one open the debug screen
    public final void handleDebugTap() {
        // elapsedRealtime is monotonic, so wall-clock changes cannot stretch or shrink the
        // two-second window.
        long now = SystemClock.elapsedRealtime();
        // Example: taps at 0, 500, 900, 1400 and 1900 ms reach a count of 5 and open the screen. A
        // tap at 2100 ms would instead start a new sequence with a count of 1.
        if (lastTapTime == 0 || now - lastTapTime > 2000) {
            tapCount = 1;
            lastTapTime = now;
            return;
        }

        tapCount++;
        if (tapCount >= 5) {
            // Both values are reset so the next tap starts a fresh sequence.
            tapCount = 0;
            lastTapTime = 0;
            if (mActivity != null) {
                DebugInfoActivity.start(mActivity);
            }
        }
    }

    /**
     * Called once from initView. It is the only place the nickname is written; onResume refreshes
     * the avatar and coin text but not the name.
     */
    @SuppressLint("SetTextI18n")
    public final void refreshHeaderInfo() {
        RedDotHelper.applyRedDotVisibility(redDot);
        refreshUserHeader();
        if (HnUserControl.getInstance().loadUserInfo() != null) {
            tvUsername.setText(HnUserControl.getInstance().loadUserInfo().getUser_nickname());
        }
        updateDiamondText();
    }

    /**
     * Compares the current avatar and frame with the cached keys and reloads only the part that
     * changed. It returns early while the views are unbound or no user info is stored.
     */
    public final void refreshUserHeader() {
        if (ivAvatar == null || ivHeadWear == null) return;
        HnLoginModel.DBean userInfo = HnUserControl.getInstance().loadUserInfo();
        if (userInfo == null) return;
        String avatar = HnUserControl.getInstance().getAvatar();
        // A null frame source is turned into an empty string so it compares equal to the cached
        // value and takes the empty-frame branch below.
        String frameSource = userInfo.getUser_frame_source() == null 
            ? "" 
            : userInfo.getUser_frame_source();
        String frameSvga = AvatarFrameUtils.svgaUrl(userInfo.getUser_avatar_frame_svga());

        boolean sameAvatar = TextUtils.equals(avatar, lastUserKey);
        boolean sameFrame = TextUtils.equals(frameSource, lastFrameSource)
                && TextUtils.equals(frameSvga, lastAvatarFrameSvga);

        // Example: onResume with an unchanged avatar and frame returns here without touching
        // either view.
        if (sameAvatar && sameFrame) return;

        if (!sameAvatar) {
            FrescoLoader.loadImageWithHierarchy(ivAvatar, avatar);
            lastUserKey = avatar;
        }

        if (!sameFrame) {
            // The cache is updated before the frame is applied, so repeated calls with the same
            // values skip the work.
            lastFrameSource = frameSource;
            lastAvatarFrameSvga = frameSvga;
            // With neither a frame source nor an SVGA URL, the headwear is cleared and made
            // INVISIBLE, which keeps its layout space, instead of GONE.
            if (TextUtils.isEmpty(frameSource) && TextUtils.isEmpty(frameSvga)) {
                ivHeadWear.setVisibility(View.INVISIBLE);
                ivHeadWear.clear();
            } else {
                ivHeadWear.setVisibility(View.VISIBLE);
                ivHeadWear.setAvatarFrame(frameSource, frameSvga);
            }
        }
    }

    /**
     * Called on init, on resume and on coin events. The rupee sign is prepended to the formatted
     * coin value.
     */
    public void updateDiamondText() {
        if (tvDiamond == null) return;
        tvDiamond.setText("₹" + NetworkUtils.formatAmount(HnUserControl.getInstance().getCoin()));
    }

    /**
     * Inflated with no parent because roomAdapter attaches it as a grid header later.
     */
    public final void setupHeader() {
        headerView = LayoutInflater.from(mActivity)
                .inflate(R.layout.layout_home_scroll_header, null, false);
        LinearLayout mRlBanner = headerView.findViewById(R.id.mRlBanner);
        bannerView = headerView.findViewById(R.id.mBanner);
        eventLayout = headerView.findViewById(R.id.eventLayout);
        eventsRecyclerView = headerView.findViewById(R.id.eventsRecyclerView);

        setupBanner();
        setupEventList();
    }

    /**
     * Sets up only the indicators and the click handler here; the pages are supplied when banners
     * load.
     */
    public final void setupBanner() {
        bannerView.setIndicatorVisible(true);
        bannerView.setIndicatorRes(R.drawable.indicator_normal, R.drawable.icon_banner_select);
        bannerView.setBannerPageClickListener(this::onBannerPageClicked);
    }

    private void onBannerPageClicked(View view, int position) {
        // For an empty bannerList the upper bound is -1, so every position is rejected.
        if (position < 0 || position > bannerList.size() - 1) return;
        HnBannerModel.DBean.CarouselBean bean = bannerList.get(position);
        handleBannerAction(bean);
    }

    /**
     * Events share handleBannerAction with the banners, so both follow the same target-type rules.
     */
    public final void setupEventList() {
        eventAdapter = new EventBannerAdapter();
        eventsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Keeps the horizontal strip's scrolling from being passed to nested-scrolling parents
        // such as the outer grid.
        eventsRecyclerView.setNestedScrollingEnabled(false);
        eventsRecyclerView.setAdapter(eventAdapter);

        eventAdapter.setOnEventClickListener(event -> handleBannerAction(event));
    }

    public final void setupRecycler() {
        // The room overlay starts in Loading; showEmptyView switches it to Success once a response
        // or failure arrives.
        setLoadViewState(HnLoadingLayout.Loading, mRoomLoadLayout);
        mRoomLoadLayout.setOnReloadListener(this::onRoomRetryClicked);
        mRecycler.setHasFixedSize(false);

        GridLayoutManager layoutManager = new HnGridLayoutManager(
                mActivity, 2);
        // Header rows take both columns and each room takes one. With one header, position 0 fills
        // a row and positions 1 and 2 share the next.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (roomAdapter != null && position < roomAdapter.getHeaderLayoutCount()) {
                    return 2;
                }
                return 1;
            }
        });
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setNestedScrollingEnabled(true);
        mRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                if (roomAdapter == null) {
                    return;
                }

                if (position < roomAdapter.getHeaderLayoutCount()) {
                    return;
                }

                // Offsets depend on the data index, not the adapter position. Even indexes are
                // left-column cells with 12dp outer and 6dp inner padding; odd indexes mirror
                // this, giving a 12dp gap between columns. Example: one header, position 3, data
                // index 2, left column. This assumes every room spans one of two columns.
                int dataPos = position - roomAdapter.getHeaderLayoutCount();
                if (dataPos % 2 == 0) {
                    outRect.left = DensityUtil.dpToPx(mActivity, 12.0F);
                    outRect.right = DensityUtil.dpToPx(mActivity, 6.0F);
                } else {
                    outRect.left = DensityUtil.dpToPx(mActivity, 6.0F);
                    outRect.right = DensityUtil.dpToPx(mActivity, 12.0F);
                }
            }
        });

        HashMap<String, String> imgStrs = new HashMap<>();
        roomAdapter = new HomePartyRoomAdapter(new ArrayList<>());
        roomAdapter.setCategoryTagIcons(imgStrs);
        roomAdapter.setCategoryNames(imgStrs);

        // Inflated against the grid's parent for layout params but not attached; showEmptyView
        // hands it to the adapter when there is no data.
        emptyView = LayoutInflater.from(mActivity)
                .inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoading = emptyView.findViewById(R.id.mLoading);
        mLoading.setEmptyImage(R.drawable.icon_def_empty).setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        mLoading.setStatus(HnLoadingLayout.Empty);

        roomAdapter.addHeaderView(headerView);
        // Keeps the banner and event header visible while the empty view is shown.
        roomAdapter.setHeaderWithEmptyEnable(true);
        mRecycler.setAdapter(roomAdapter);

        roomAdapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires when six items remain before the end; onRoomListLoaded also treats a
        // page of fewer than six rows as the last one.
        roomAdapter.getLoadMoreModule().setPreLoadNumber(6);
        roomAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);

        roomAdapter.setOnItemClickListener(this::onItemClicked);
        // Both the item click and the custom click route to enterRoom after a bounds check on the
        // data index.
        roomAdapter.setOnRvClickListener(this::onRoomRvClicked);
    }

    /**
     * Same reload as fetchData, but it puts the overlay back into Loading first.
     */
    private void onRoomRetryClicked(View view) {
        pageIndex = 1;
        setLoadViewState(HnLoadingLayout.Loading, mRoomLoadLayout);
        loadHotRooms();
        loadPartyBanners();
    }

    /**
     * The page is raised before the request; requestFail lowers it again so a retry asks for the
     * same page.
     */
    private void loadNextPage() {
        pageIndex++;
        loadHotRooms();
    }

    /**
     * Negative positions and positions at or beyond the data count are ignored.
     */
    private void onRoomRvClicked(int position) {
        if (position < roomAdapter.getDefItemCount() && position >= 0) {
            HnHomeCateRoomModel.DBean.ListBean item = roomAdapter.getItem(position);
            enterRoom(item);
        }
    }

    /**
     * Only the upper bound is checked before getItem is called.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (position >= roomAdapter.getDefItemCount()) {
            return;
        }
        enterRoom(roomAdapter.getItem(position));
    }

    /**
     * The authorisation argument is true only when room_auth_flg is exactly "Y"; any other value,
     * including null, gives false.
     */
    public final void enterRoom(HnHomeCateRoomModel.DBean.ListBean item) {
        if (item == null || mActivity == null) {
            return;
        }

        HnRoomEnterActivity.actionStart(mActivity,
                PageIds.accessor.getPartyTableEnterRoom(),
                item.getRoom_id(),
                "Y".equals(item.getRoom_auth_flg()),
                item.getRoom_user_id(),
                null);
    }

    /**
     * Always asks for the "hot" list with "-1" and the current page. The result comes back through
     * requestSuccess or requestFail under the tag "HomeRoomList".
     */
    public final void loadHotRooms() {
        if (homeBiz != null) {
            homeBiz.loadHomeRoomsRecommend("hot", "-1", pageIndex, true);
        }
    }

    /**
     * Requests the "party" banners and events together with two listeners. A banner error leaves
     * the existing pages in place, while an events error hides the strip.
     */
    public final void loadPartyBanners() {
        HnUserControl.getInstance().loadBanners("party", 
            new HnUserControl.BannerListener() {
                @Override
                public void onCarouselLoaded(List<HnBannerModel.DBean.CarouselBean> banners) {
                    // A null or empty result becomes a single default bean, so the carousel always
                    // has at least one page.
                    if (banners == null) {
                        banners = new ArrayList<>();
                    }
                    if (banners.isEmpty()) {
                        banners.add(new HnBannerModel.DBean.CarouselBean());
                    }
                    // The list is refilled in place, so the reference given to setPages stays the
                    // same.
                    bannerList.clear();
                    bannerList.addAll(banners);
                    if (bannerView != null) {
                        // Autoplay is paused before the pages are swapped. The restart is posted
                        // so it runs on a later pass of the main thread, after setPages has
                        // returned.
                        stopBannerAutoPlay();
                        bannerView.setPages(bannerList, BannerViewHolder::new);

                        bannerView.post(HnHomeUnifiedFragment.this::startBannerAutoPlay);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                }
            },
            new HnUserControl.EventsListener() {
                @Override
                public void onCarouselLoaded(List<HnBannerModel.DBean.CarouselBean> events) {
                    if (events == null) {
                        events = new ArrayList<>();
                    }
                    // An empty event list becomes one placeholder whose url is ConvenientBanner.noContentText.
                    // handleBannerAction ignores beans with that url, so the placeholder is not
                    // clickable.
                    if (events.isEmpty()) {
                        events.add(new HnBannerModel.DBean.CarouselBean(ConvenientBanner.noContentText));
                    }
                    eventList.clear();
                    eventList.addAll(events);
                    eventAdapter.setItems(eventList);
                    // The strip is shown after every successful load, including one that holds
                    // only the placeholder.
                    eventLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(int code, String msg) {
                    eventLayout.setVisibility(View.GONE);
                }
            });
    }

    /**
     * Shared by banner pages and event cards; a null targetType falls through to the generic href
     * branch.
     */
    public final void handleBannerAction(HnBannerModel.DBean.CarouselBean bean) {
        // Placeholder beans, which carry ConvenientBanner.noContentText as their url, and clicks after detach
        // are ignored.
        if (mActivity == null || bean == null || ConvenientBanner.noContentText.equals(bean.getCarousel_url())) {
            return;
        }

        // Types are tested in order and the first match wins. Types that need an href fall through
        // when it is empty; for example, "room" with an empty href matches no branch, because the
        // final branch also needs an href, so nothing opens.
        String targetType = bean.getCarousel_target_type();

        if ("inviteFriend".equals(targetType)) {
            InviteShareMviActivity.launch(mActivity);
        } else if ("recharge".equals(targetType)) {
            RechargeMviActivity.launch(mActivity);
        } else if ("rechargeDialog".equals(targetType)) {
            AlteRiaDialogHelper.fetchAndShow(mActivity);
        } else if ("bindPhoneDialog".equals(targetType)) {
            // After a successful bind, banners and events are reloaded.
            BindPhoneDialogLauncher.showWithSuccess(mActivity, this::loadPartyBanners);
        } else if ("todaySignIn".equals(targetType)) {
            mActivity.openActivity(HnMineSignAndTaskActivity.class);
        } else if ("room".equals(targetType) && !TextUtils.isEmpty(bean.getCarousel_href())) {
            // The href is used as the room id, with authorisation false and owner id "0".
            HnRoomEnterActivity.actionStart(mActivity,
                PageIds.accessor.getBannerEnterRoom(),
                bean.getCarousel_href(), false, "0", null);
        } else if ("profile".equals(targetType) && !TextUtils.isEmpty(bean.getCarousel_href())) {
            HnUserHomeActivity.launch(mActivity, bean.getCarousel_href());
        } else if ("ranking".equals(targetType)) {
            HnRankPartyActivity.launch(mActivity, true);
        } else if ("gift_redemption".equals(targetType)) {
            BradeRiaMviActivity.launch(mActivity);
        } else if ("share".equals(targetType)) {
            InviteShareMviActivity.launch(mActivity);
        } else if ("customerService".equals(targetType) && !TextUtils.isEmpty(bean.getCarousel_href())) {
            // When the launcher reports it could not open the account, a link-unavailable toast is
            // shown.
            boolean opened = CustomServiceAccountLauncher.INSTANCE.open(
                mActivity,
                bean.getCarousel_href()
            );
            if (!opened) {
                ToastUtils.showToastText(AppUtils.getStringById(R.string.gift_redemption_link_unavailable));
            }
        } else if ("teamGame".equals(targetType) && !TextUtils.isEmpty(bean.getCarousel_href())) {
            WebUrlLauncherKt.openWebUrl(mActivity, bean.getCarousel_href());
        } else if ("systemExternally".equals(targetType) && !TextUtils.isEmpty(bean.getCarousel_href())) {
            openExternalUrl(bean.getCarousel_href());
        } else if (!TextUtils.isEmpty(bean.getCarousel_href())) {
            // Any other or unknown type that carries an href is opened as a link.
            openCarouselHref(bean);
        }
    }

    /**
     * URLs that match a configured game entry open through openWebUrl, the same way the game tabs
     * do. All other URLs open in HnWebActivity with the app name as title, "carousel" as the
     * source, and the bean's id and share flag.
     */
    public final void openCarouselHref(HnBannerModel.DBean.CarouselBean bean) {
        String url = bean.getCarousel_href();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (isGameUrl(url)) {
            WebUrlLauncherKt.openWebUrl(mActivity, url);
        } else {
            HnWebActivity.startWithShare(mActivity, AppUtils.getStringById(io.agora.rtc.R.string.app_name), url,
                    "carousel", bean.getCarousel_id(), bean.getShare_flg());
        }
    }

    /**
     * The URL is trimmed, then compared in turn with the friends-game, wheat and earn config URLs;
     * the first match returns true.
     */
    public final boolean isGameUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        AppConfig config = AppConfigManager.getAppConfig();
        String trimmed = url.trim();

        return matchGameUrl(trimmed, config.getFriendsGameUrl(), "friends_game")
            || matchGameUrl(trimmed, config.getWheatUrl(), "wheat_url")
            || matchGameUrl(trimmed, config.getEarnUrl(), "earn_url");
    }

    /**
     * A config URL that isNonZeroNumber rejects never matches. Otherwise the trimmed config URL is
     * compared by UrlUtils.isSameUrl.
     */
    public final boolean matchGameUrl(String url, String configUrl, String name) {
        if (!UrlUtils.isNonZeroNumber(configUrl)) {
            new StringBuilder().append("matchGameUrl key=").append(name).append(" skipped: configUrl invalid or empty");
            return false;
        }

        return UrlUtils.isSameUrl(url, configUrl.trim());
    }

    /**
     * The URL is trimmed before parsing.
     */
    public final void openExternalUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
            mActivity.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start the view intent, such as no activity being able to handle it,
            // shows a link-unavailable toast instead.
            ToastUtils.showToastText(AppUtils.getStringById(R.string.gift_redemption_link_unavailable));
        }
    }

    /**
     * Starts a config fetch whose result is not used here; the fragment reacts only through the
     * App_Config_Updated event.
     */
    public final void refreshAppConfig() {
        AppConfigManager.fetchAppConfig(new AppConfigManager.AppConfigCallback() {
            @Override public void onSuccess() {
            }
            @Override public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Horizontal drags, such as swipes on the banner or event strip, do not start a pull. REFRESH
     * mode handles only pull-down, and paging is left to the adapter's load-more.
     */
    public final void initRefresh() {
        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can start only when the grid cannot scroll further up.
                if (!isListAtTop()) {
                    return false;
                }
                return RefreshHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageIndex = 1;
                loadHotRooms();
                loadPartyBanners();
            }
        });
    }

    /**
     * Only the HomeRoomList tag is handled; other successful tags are ignored.
     */
    @Override
    public void requestSuccess(String tag, String msg, Object object) {
        if (mActivity == null || homeBiz == null) return;
        if ("HomeRoomList".equals(tag)) {
            stopRefreshing();
            // The HomeRoomList payload is cast directly to HnHomeCateRoomModel.
            HnHomeCateRoomModel model = (HnHomeCateRoomModel) object;
            onRoomListLoaded(model);
        }
    }

    /**
     * Room-list failures end the refresh and show the empty view; failures with any other tag only
     * show msg as a toast.
     */
    @Override
    public void requestFail(String tag, int state, String msg) {
        if (mActivity == null || homeBiz == null) return;
        if ("HomeRoomList".equals(tag)) {
            stopRefreshing();
            showEmptyView();
            // A failed list request still ends the load-more as complete, so the user can trigger
            // it again by scrolling. pageIndex is rolled back so the same page is requested again.
            if (pageIndex > 1) {
                pageIndex--;
            }
            roomAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            ToastUtils.displayToast(msg);
        }
    }

    @Override
    public void requesting() {
        if (pageIndex == 1) {
            setLoadViewState(HnLoadingLayout.Loading, mRoomLoadLayout);
        }
    }

    /**
     * On page 1 a non-empty list replaces the data and a null or empty result clears it. On later
     * pages a non-empty list is appended and an empty one leaves the data unchanged.
     */
    public final void onRoomListLoaded(HnHomeCateRoomModel model) {
        if (model.getD() != null) {
            if (model.getD().getList() != null && !model.getD().getList().isEmpty()) {
                if (pageIndex == 1) {
                    roomAdapter.setList(model.getD().getList());
                } else {
                    roomAdapter.addData(model.getD().getList());
                }
            } else if (pageIndex == 1) {
                roomAdapter.setList(null);
            }
        } else if (pageIndex == 1) {
            roomAdapter.setList(null);
        }

        showEmptyView();

        // Six or more rows mark the load as complete so another page can be requested; fewer rows
        // end load-more. Example: page 3 returning 4 rooms calls loadMoreEnd(false), which keeps
        // the end view visible.
        if (model.getD() != null && model.getD().getList() != null && model.getD().getList().size() >= 6) {
            roomAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            roomAdapter.getLoadMoreModule().loadMoreEnd(false);
        }
    }

    /**
     * Moves both loading layouts to Success and attaches the empty view only when the adapter has
     * no data rows.
     */
    public final synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mRoomLoadLayout);
        if (roomAdapter != null && roomAdapter.getDefItemCount() < 1) {
            if (emptyView != null) {
                // A view can have only one parent, so the empty view is detached from any previous
                // one before the adapter takes it.
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                roomAdapter.setEmptyView(emptyView);
            }
        }
        setNetwork(mRoomLoadLayout);
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
    }

    /**
     * A null recycler counts as being at the top.
     */
    public final boolean isListAtTop() {
        return mRecycler == null || !mRecycler.canScrollVertically(-1);
    }

    public final void stopRefreshing() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    public void scrollToTop() {
        if (mRecycler != null) {
            mRecycler.scrollToPosition(0);
        }
    }

    /**
     * Autoplay starts only when there are pages; a load with no banners still supplies one default
     * page.
     */
    public void startBannerAutoPlay() {
        if (bannerView != null && !bannerList.isEmpty()) {
            bannerView.start();
        }
    }

    public void stopBannerAutoPlay() {
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    /**
     * Hiding calls onFragmentHidden. Showing calls onFragmentShown, pauses and resumes AudioPlayer
     * around a log of the class name, and releases any Jzvd video players.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            onFragmentHidden();
        } else {
            onFragmentShown();
            AudioPlayer.pause();
            Logger.log(this.getClass().getSimpleName());
            AudioPlayer.resume();
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * No-op hook, called when the fragment becomes visible.
     */
    public void onFragmentShown() {
    }

    public void onFragmentHidden() {
    }

    public void onFragmentDetached() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Butterknife binds these ids to this single handler. depositLayout and ivAddDiamond both open
     * recharge, and rlHomeAvatar clears the red dot before toggling the drawer.
     */
    @OnClick({R.id.mIvTopCreateRoom, R.id.depositLayout, R.id.ivAddDiamond, R.id.mTvNetHint,
            R.id.mIvTopList, R.id.rlHomeAvatar,
            R.id.mIvHomeTopHeadBg, R.id.mIvSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvTopList:
                HnRankPartyActivity.launch(mActivity, true);
                break;
            case R.id.mIvSearch:
                HnSearchActivity.openSearchResult(mActivity);
                break;
            case R.id.mIvHomeTopHeadBg:
                HnChatPublicAndRichActivity.start(mActivity, 0, "-1");
                break;
            case R.id.mIvTopCreateRoom:
                onCreateRoomClicked();
                break;
            case R.id.mTvNetHint:
                NetworkUtil.openNetworkSettings(mActivity);
                break;
            case R.id.rlHomeAvatar:
                RedDotHelper.markRedDotClicked(redDot);
                openLiveTab();
                break;
            case R.id.depositLayout:
            case R.id.ivAddDiamond:
                RechargeMviActivity.launch(mActivity);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the drawer only when the host is HnMainActivity; with any other host it does
     * nothing.
     */
    public final void openLiveTab() {
        if (mActivity instanceof HnMainActivity) {
            ((HnMainActivity) mActivity).toggleDrawer();
        }
    }

    /**
     * Every path to starting a room needs a bound phone; without one, the bind-phone dialog is
     * shown instead.
     */
    public final void onCreateRoomClicked() {
        // Users without an organization go straight to personal live. Organization users get a
        // bottom dialog offering agency live or their party room.
        if (!HnUserControl.getInstance().hasOrganization()) {
            if (HnUserControl.getInstance().hasPhone()) {
                StartLiveActivity.start(mActivity, StartLiveViewModel.StartLiveMode.Personal);
            } else {
                BindPhoneDialogLauncher.show(mActivity);
            }
            return;
        }
        BottomEnterRoomDialog.newInstance().setListener(new BottomEnterRoomDialog.Listener() {
            @Override
            public void onMyLiveRoom() {
                if (HnUserControl.getInstance().hasPhone()) {
                    StartLiveActivity.start(mActivity, StartLiveViewModel.StartLiveMode.Agency);
                } else {
                    BindPhoneDialogLauncher.show(mActivity);
                }
            }

            @Override
            public void onPartyRoom() {
                if (HnUserControl.getInstance().hasPhone()) {
                    // An own room id of "0" sends the user to the room setup screen; any other id
                    // enters that room as its owner.
                    if ("0".equals(HnUserControl.getInstance().getOwnRoomId())) {
                        HnRoomSetMessageActivity.luncher(mActivity, "");
                    } else {
                        HnRoomEnterActivity.luncher(mActivity, HnUserControl.getInstance().getOwnRoomId(), false,
                                HnUserControl.getInstance().getUserId(), null);
                    }
                } else {
                    BindPhoneDialogLauncher.show(mActivity);
                }
            }
        }).show(getFragmentManager(), "bottomPop");
    }

    /**
     * Rebuilds the tabs when config is reported updated; every other event type is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppConfigUpdated(EventBusBean eventBusBean) {
        if (eventBusBean == null) return;
        if ("App_Config_Updated".equals(eventBusBean.getType())) {
            refreshTabs();
        }
    }

    /**
     * Both "recharge" and "user_coin_updated" refresh the coin text; events with a null type are
     * dropped first.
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
        if (eventBusBean == null) {
            return;
        }
        if ("Change_HeadWear_Success".equals(eventBusBean.getType())) {
            // Clearing the frame cache makes refreshUserHeader reapply the frame even if its URLs
            // are unchanged, while the avatar still reloads only if its URL changed.
            lastFrameSource = "";
            lastAvatarFrameSvga = "";
            refreshUserHeader();
        }
    }

    /**
     * Resumes Glide and the banner that onPause stopped, and refreshes the avatar, frame and coin,
     * which may have changed on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
        refreshUserHeader();
        updateDiamondText();
        startBannerAutoPlay();
        if (mActivity != null && mTvNetHint != null) {
            // Passes whether any network is available, together with the hint view.
            mActivity.setNetHintsetVisibility(NetworkUtil.getNetworkType() != NetworkUtil.NetworkType.NETWORK_NO, mTvNetHint);
        }
    }

    /**
     * Mirrors onResume: image requests and banner autoplay stay paused while the fragment is not
     * resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
        stopBannerAutoPlay();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topMsgUpdata(HnPublicChatTopModel.DBean.TopMsgBean topMsg) {
    }

    /**
     * Pairs with the registration in initView, so a destroyed fragment no longer receives events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
