/*
 * Drives the Party home screen: a top banner carousel, a horizontal event list and a tab-driven
 * ViewPager of room lists, all inside a scroll layout with pull-to-refresh. initView creates the
 * biz and wires the listeners, then fetchData builds tabs from the Hawk cache or the network and
 * loads banners and events through HnUserControl. Category results come back through the
 * RequestCallback methods, which rebuild tabs and refresh the cache. Banner and event clicks both
 * go through handleBannerAction, which picks a screen, an external browser or a web container.
 */
package com.bellenor.live.ui.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.base.BaseCommunityItem;
import app.link.UrlUtils;
import app.alteria.AlteRiaDialogHelper;
import app.tracking.PageIds;

import app.refresh.RefreshHandler;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.banner.mzbanner.MZBannerView;
import com.hn.library.control.HnUserControl;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.tab.MainSlidingTabLayout;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.HnBannerModel;
import com.seldarel.model.HnHomeRoomCateModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnHomeBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.chat.activity.HnChatPublicAndRichActivity;
import com.bellenor.live.ui.braderia.BradeRiaMviActivity;
import com.bellenor.live.ui.invite.share.InviteShareMviActivity;
import com.bellenor.live.ui.main.EventBannerAdapter;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userrank.activity.HnRankPartyActivity;
import com.bellenor.live.ui.web.HnWebActivity;
import com.bellenor.live.ui.web.WebUrlLauncherKt;
import com.bellenor.live.widget.scollorlayout.ScrollableViewPagerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gameconfig.GameUrlConfig;
import config.ConfigHolder;
import holder.BannerViewHolder;
import app.page.PageHelper;
import adapter.TabPagerAdapter;

import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.ToastUtils;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

/**
 * Party（派对）首页：顶部 Banner、活动列表与分类 Tab。
 * Banner / 活动点击按 carousel_target_type 跳转；游戏链接走 {@link WebUrlLauncherKt}，其它链接走 {@link HnWebActivity}。
 */
public class HnHomePartyFragment extends BaseFragment implements RequestCallback {
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.sliding_tab_layout)
    public MainSlidingTabLayout mTabLayout;

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.loading_layout)
    public HnLoadingLayout mLoadingLayout;

    public HnHomeBiz biz;

    @BindView(R.id.mRlBanner)
    public LinearLayout mRlBanner;
    @BindView(R.id.mBanner)
    public MZBannerView mBanner;
    @BindView(R.id.scroll_layout)
    public ScrollableViewPagerLayout mScrollableViewPagerLayout;
    @BindView(R.id.eventLayout)
    public LinearLayout eventLayout;
    @BindView(R.id.eventsRecyclerView)
    public RecyclerView eventsRecyclerView;

    /**
     * Backs the MZBannerView pages; loadPartyData keeps it non-empty, and onBannerClick indexes
     * into it by page position.
     */
    public List<HnBannerModel.DBean.CarouselBean> banners = new ArrayList<>();
    /**
     * Backing list for eventAdapter; when the server sends nothing it holds a single noContentText
     * placeholder, which handleBannerAction ignores.
     */
    public List<HnBannerModel.DBean.CarouselBean> events = new ArrayList<>();
    public EventBannerAdapter eventAdapter;

    /**
     * Child pages, parallel by index to tabs and to the ViewPager positions; onPageSelected and
     * onRefreshBegin look them up by the current item.
     */
    public List<BaseCommunityItem> fragments = new ArrayList<>();
    public List<HnTabCateBean> tabs = new ArrayList<>();

    public Map<String, String> configParams = new HashMap<>();

    public Map<String, String> configExtras = new HashMap<>();

    /**
     * Fraction of the outer scroll range consumed, set by updateScrollRatio; below 1 means the
     * header is still partly visible.
     */
    public float scrollRatio = 0;

    /**
     * Guards against positions outside banners, for example a stale click after the list was
     * replaced with fewer items.
     */
    private void onBannerClick(View view, int position) {
        if (position >= 0 && position <= banners.size() - 1) {
            handleBannerAction(banners.get(position));
        }
    }

    /**
     * ScrollableViewPagerLayout 滚动进度改变时回调，记录当前滚动比例
     */
    private void updateScrollRatio(int y, int scollViewMaxY) {
        // Works out to y / scollViewMaxY; for example y=50 and max=200 gives (0.1*500)/200 = 0.25.
        this.scrollRatio = (0.1f * (y * 10)) / scollViewMaxY;
    }

    private void updateScrollMaxY() {
        // Max outer scroll is banner height + 13dp gap + event strip height; for example 400px +
        // 39px (13dp at density 3) + 300px = 739px, so scrolling stops once both headers are
        // hidden.
        mScrollableViewPagerLayout.setScrollMaxY(mRlBanner.getHeight() + DensityUtil.dp2px(getContext(), 13.0F) + eventLayout.getHeight());
    }

    public final void initBanner() {
        mBanner.setIndicatorVisible(true);
        mBanner.setIndicatorRes(R.drawable.indicator_normal, R.drawable.icon_banner_select);
        // Page clicks are routed by position through onBannerClick into handleBannerAction.
        mBanner.setBannerPageClickListener(this::onBannerClick);

    }
    public final void initEvents() {
        eventAdapter = new EventBannerAdapter();
        eventsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        eventsRecyclerView.setAdapter(eventAdapter);
        // Event taps share the banner dispatch, so events and banners follow the same target-type
        // rules.
        eventAdapter.setOnEventClickListener(this::handleBannerAction);
    }

    /**
     * 判断 href 是否为游戏链接：依次匹配配置中的 {@code friends_game}、{@code wheat_url}、{@code earn_url}。
     * @param href 接口返回的 carousel_href
     * @return true 表示按游戏链接打开，false 表示走普通网页容器
     */
    public final boolean isGameUrl(String href) {
        // Empty or null href can never match, so openBannerHref falls back to the web container.
        if (TextUtils.isEmpty(href)) return false;
        GameUrlConfig config = ConfigHolder.getGameUrlConfig();
        String trimmedHref = href.trim();
        // The three configured URLs are tried in order and stop at the first match.
        return matchGameUrl(trimmedHref, config.getFriendsGameUrl(), "friends_game")
                || matchGameUrl(trimmedHref, config.getWheatUrl(), "wheat_url")
                || matchGameUrl(trimmedHref, config.getEarnUrl(), "earn_url");
    }

    /**
     * 单配置项：配置有效性 + href 与配置 URL 一致性。
     * @param trimmedHref 已 trim 的 href
     * @param configUrl 当前配置项的 URL
     * @param key 配置项名
     * @return true 表示该配置项匹配
     */
    public final boolean matchGameUrl(String trimmedHref, String configUrl, String key) {
        // A config entry takes part only when UrlUtils.isNonZeroNumber accepts it; otherwise this
        // entry never matches, whatever the href.
        if (!UrlUtils.isNonZeroNumber(configUrl)) {
            return false;
        }
        String trimmedConfig = configUrl.trim();
        boolean equals = trimmedHref.equals(trimmedConfig);
        boolean hrefStartsWithConfig = trimmedHref.startsWith(trimmedConfig);
        boolean configStartsWithHref = trimmedConfig.startsWith(trimmedHref);
        String hrefBase = UrlUtils.extractHostPath(trimmedHref);
        String configBase = UrlUtils.extractHostPath(trimmedConfig);
        boolean sameGameBase = hrefBase != null && hrefBase.equals(configBase);

        // The result comes solely from UrlUtils.isSameUrl on the two trimmed strings.
        boolean same =    UrlUtils.isSameUrl(trimmedHref, trimmedConfig);
        return same;
    }


    /**
     * Banner 点击统一入口：根据 carousel_target_type 识别类型并执行跳转逻辑
     */
    public final void handleBannerAction(HnBannerModel.DBean.CarouselBean banner) {
        if (mActivity == null || banner == null) {
            return;
        }
        // Items whose carousel_url equals ConvenientBanner.noContentText, such as the empty-events
        // placeholder built in loadPartyData, do nothing on click.
        if (ConvenientBanner.noContentText.equals(banner.getCarousel_url())) {
            return;
        }
        // Types that need an href (room, profile, teamGame, systemExternally) do nothing when href
        // is empty, because the final branch also requires an href. Any other type with a
        // non-empty href goes to openBannerHref.
        String action = banner.getCarousel_target_type();
        if ("inviteFriend".equals(action)) {
            InviteShareMviActivity.launch(mActivity);
        } else if ("recharge".equals(action)) {
            AlteRiaDialogHelper.fetchAndShow(mActivity);
        } else if ("todaySignIn".equals(action)) {
            mActivity.openActivity(HnMineSignAndTaskActivity.class);
        } else if ("room".equals(action) && !TextUtils.isEmpty(banner.getCarousel_href())) {
            // The href is passed as the room identifier, with the banner-entry page id as the
            // source.
            HnRoomEnterActivity.actionStart(mActivity, PageIds.accessor.getBannerEnterRoom(), banner.getCarousel_href(), false, "0", null);
        } else if ("profile".equals(action) && !TextUtils.isEmpty(banner.getCarousel_href())) {
            // The href is used as the user identifier for the profile screen.
            HnUserHomeActivity.launch(mActivity, banner.getCarousel_href());
        }
        else if ("ranking".equals(action)) {
            HnRankPartyActivity.launch(mActivity,true);
        } else if ("gift_redemption".equals(action)) {
            BradeRiaMviActivity.launch(mActivity);
        } else if ("share".equals(action)) {
            InviteShareMviActivity.launch(mActivity);
        }
        else if ("teamGame".equals(action) && !TextUtils.isEmpty(banner.getCarousel_href())) {
            WebUrlLauncherKt.openWebUrl(mActivity, banner.getCarousel_href());
        } else if ("systemExternally".equals(action) && !TextUtils.isEmpty(banner.getCarousel_href())) {
            openExternalLink(banner.getCarousel_href());
        } else if (!TextUtils.isEmpty(banner.getCarousel_href())) {
            openBannerHref(banner);
        }
    }

    /**
     * 对于其它类型的链接：游戏链接走 openWebUrl，否则交给应用内网页容器
     */
    public final void openBannerHref(HnBannerModel.DBean.CarouselBean banner) {
        // Re-checked here because this is public and can be called without going through
        // handleBannerAction.
        String href = banner.getCarousel_href();
        if (TextUtils.isEmpty(href)) return;

        if (isGameUrl(href)) {
            // 匹配配置中的游戏链接
            WebUrlLauncherKt.openWebUrl(mActivity, href);
        } else {
            // 其它普通链接：走应用内网页容器
            HnWebActivity.startWithShare(
                    mActivity,
                    AppUtils.getStringById(io.agora.rtc.R.string.app_name),
                    href,
                    "carousel",
                    banner.getCarousel_id(),
                    banner.getShare_flg()
            );
        }
    }

    /**
     * 使用外部浏览器打开给定 URL，并在失败时给出提示
     */
    public final void openExternalLink(String url) {
        try {
            // Trimming avoids a Uri with stray whitespace. A null url throws here, and that is
            // caught below like a failed launch.
            String target = url.trim();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            mActivity.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showToastText(AppUtils.getStringById(R.string.gift_redemption_link_unavailable));
        }
    }

    /**
     * 停止下拉刷新
     */
    public void refreshComplete() {
        if (mRefresh != null) mRefresh.refreshComplete();
    }

    /**
     * 启动 Banner 自动滚动
     */
    public void startBanner() {
        // Skips starting while no pages are set; loadPartyData calls this again after filling
        // banners.
        if (mBanner != null && banners.size() > 0) mBanner.start();
    }

    /**
     * 停止 Banner 自动滚动
     */
    public void stopBanner() {
        if (mBanner != null) mBanner.pause();
    }

    /**
     * 先尝试使用缓存的 Party Tab 列表，否则从接口拉取 loadPartyCategories(true)，随后加载 Banner
     */
    @Override
    public void fetchData() {
        // Reads the category data that requestSuccess writes under the same key, so a later launch
        // can show tabs before the network answers.
        HnHomeRoomCateModel.DBean cateData = Hawk.get("Home_Party_Cate");
        if (cateData != null && cateData.getList() != null && !cateData.getList().isEmpty()) {
            initTab(cateData.getList());
            // With a cached list the tabs are already built, so the request is made with false.
            // requestSuccess only rebuilds tabs on a "Y" flag and otherwise just refreshes the
            // cache.
            biz.loadPartyCategories(false); // 最新数据后台刷新
            setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        } else {
            biz.loadPartyCategories(true);
        }
        // Banners and events load regardless of which tab path was taken; this relies on biz,
        // created in initView.
        loadPartyData();
    }

    /**
     * 下拉刷新与当前 Tab 绑定：先让当前可见子页刷新，再若为首个 Tab 则重新拉取 Banner 与活动列表
     */
    public final void initListener() {
        mRefresh.setPullToRefresh(true);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh is allowed only when the outer layout is scrolled to the top;
                // otherwise a downward drag scrolls the header back instead.
                if (mScrollableViewPagerLayout.isAtTop()) {
                    return RefreshHandler.checkContentCanBePulledDown(frame, content, header);
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Size check prevents an index error when tabs have not been built yet.
                if (fragments.size() > mViewPager.getCurrentItem()) {
                    fragments.get(mViewPager.getCurrentItem()).refresh();
                }
                // Only the first tab reloads banners and events, because the header belongs to it.
                if (mViewPager.getCurrentItem() == 0) {
                    loadPartyData();
                }
            }
        });
        // 外层滚动布局的滚动改变监听
        mScrollableViewPagerLayout.setOnScrollListener((currentY, mScrollMaxY) -> updateScrollRatio(currentY, mScrollMaxY));

        // 这是子ViewPager的页面切换监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The outer layout must scroll the newly visible child. This cast requires every
                // tab fragment to implement PageHelper.PageContainer.
                mScrollableViewPagerLayout.getHelper().setScrollableContainer((PageHelper.PageContainer) fragments.get(position));
                // While the header is not fully collapsed (ratio below 1), the newly selected
                // child list is reset to its top so the outer and inner scroll positions stay
                // consistent.
                if (scrollRatio < 1 && position < fragments.size()) {
                    fragments.get(position).gotoTop();
                }
            }
        });
    }

    /**
     * 初始化顶部 Tab（固定为「推荐」hot）、子 Fragment 及 ViewPager 与滑动布局
     */
    public final void initTab(List<HnHomeRoomCateModel.DBean.ListBean> def) {
        // Category callbacks can arrive after the fragment is detached; building tabs then would
        // fail on getString and the child fragment manager.
        if (mActivity == null || getActivity() == null) {
            return;
        }
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        // Clearing before re-adding makes repeated calls, from the cache and then from the
        // network, rebuild rather than append.
        fragments.clear();
        tabs.clear();
        // 默认「推荐」频道：hot
        tabs.add(new HnTabCateBean("hot", getString(R.string.recommend), "-1"));
        fragments.add(HnRoomCateFragment.newInstance("-1", "hot"));

        List<String> listTitle = new ArrayList<>();
        List<Integer> listTitleSelect = new ArrayList<>();
        List<Integer> listTitleNomal = new ArrayList<>();
        listTitle.add(getString(R.string.recommend));
        listTitleNomal.add(R.drawable.icon_part_0_normal);
        listTitleSelect.add(R.drawable.icon_part_0_selected);
        mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, tabs));
        mTabLayout.setViewPager(mViewPager, listTitle, listTitleSelect, listTitleNomal);
        // ≥5 个 Tab 时弹性滚动（flexstyle），可横向滑动查看更多
        mTabLayout.setTabSpaceEqual(def!=null && def.size() < 5);
        // Keeps every child page alive, so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);
        // The outer scroll layout delegates inner scrolling to the first child; onPageSelected
        // updates this on tab switches.
        mScrollableViewPagerLayout.getHelper().setScrollableContainer(fragments.get(0));
        // Posted so the banner and event layouts have been measured; before layout their heights
        // would be 0.
        mScrollableViewPagerLayout.post(() -> {
            updateScrollMaxY();
        });
    }

    /**
     * 初始化 Party 页：绑定 Biz、Banner、下拉刷新与 Tab 联动、活动列表
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // biz must exist before fetchData runs, since fetchData calls it directly.
        biz = new HnHomeBiz(mActivity);
        biz.setListener(this);
        initBanner();
        // Needs mRefresh, mScrollableViewPagerLayout and mViewPager, so it runs after view
        // binding.
        initListener();
        // Creates eventAdapter, which the events callback in loadPartyData uses without a null
        // check.
        initEvents();
    }

    @OnClick({R.id.mIvPublicChat, R.id.mIvToSing})
    public void onBindClick(View view) {
        switch (view.getId()) {

            // Both buttons open the same public chat screen with index 0 and id "-1".
            case R.id.mIvPublicChat://公共聊天
            case R.id.mIvToSing:

                HnChatPublicAndRichActivity.start(mActivity, 0, "-1");

                break;


        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    /**
     * 页面不可见时停止 Banner 轮播
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pausing the carousel keeps it from auto-scrolling while the screen is hidden.
        stopBanner();
    }

    /**
     * 页面可见时再次启动 Banner 轮播
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resumes the carousel only if banners already has pages, because of the check in
        // startBanner.
        startBanner();
    }

    /**
     * HnBiz 请求成功：仅处理 HomeRoomCate（Party 分类），flag 为 Y 时初始化 Tab，有数据时刷新缓存
     */
    @Override
    public void requestSuccess(String url, String flag, Object o) {
        if ("HomeRoomCate".equals(url)) {
            HnHomeRoomCateModel result = (HnHomeRoomCateModel) o;
            // An empty or missing list leaves the Hawk cache untouched, so an older good list
            // survives a bad response.
            if (result == null || result.getD() == null || result.getD().getList() == null || result.getD().getList().isEmpty()) {
                if ("Y".equals(flag)) {
                    initTab(null);
                }
            } else {
                if("Y".equals(flag)){
                    initTab(result.getD().getList());
                }
                // The cache is written on every non-empty result, whatever the flag, so the next
                // fetchData can build tabs immediately.
                Hawk.put("Home_Party_Cate", result.getD());
            }
        }
    }

    /**
     * HnBiz 请求失败：仅处理 HomeRoomCate（Party 分类），msg 为 Y 时初始化默认 Tab
     */
    @Override
    public void requestFail(String url, int code, String msg) {
        if (mActivity == null || getActivity() == null) {
            return;
        }
        if ("HomeRoomCate".equals(url)) {
            // Here the msg argument, not a flag, decides whether a fallback tab set is built.
            if ("Y".equals(msg)) {
                initTab(null);
            }
        }
    }

    /**
     * HnBiz 请求进行中：显示加载中状态
     */
    @Override
    public void requesting() {

        // Shows the loading state for biz requests; initTab switches it back to Success.
        setLoadViewState(HnLoadingLayout.Loading, mLoadingLayout);
    }

    /**
     * 拉取 Party 的 Banner 与活动列表
     */
    public final void loadPartyData() {
        HnUserControl.getInstance().loadBanners("party",
                new HnUserControl.BannerListener() {
                    @Override
                    public void onCarouselLoaded(List<HnBannerModel.DBean.CarouselBean> carousels) {
                        // Null and empty results become a single default-constructed bean, so
                        // banners always has one page and startBanner's size check passes.
                        if (carousels == null) {
                            carousels = new ArrayList<>();
                        }
                        if (carousels.isEmpty()) {
                            carousels.add(new HnBannerModel.DBean.CarouselBean());
                        }

                        banners.clear();
                        banners.addAll(carousels);
                        if (mBanner != null) {
                            // The holder factory creates a BannerViewHolder for each page.
                            mBanner.setPages(banners, () -> new BannerViewHolder());
                        }
                        startBanner();
                    }

                    // On error the previous banners and carousel state are left as they were.
                    @Override
                    public void onError(int code, String msg) {

                    }
                },
                new HnUserControl.EventsListener() {
                    @Override
                    public void onCarouselLoaded(List<HnBannerModel.DBean.CarouselBean> carousels) {
                        if (carousels == null) {
                            carousels = new ArrayList<>();
                        }
                        if (carousels.isEmpty()) {
                            carousels.add(new HnBannerModel.DBean.CarouselBean(ConvenientBanner.noContentText));
                        }
                        events.clear();
                        events.addAll(carousels);
                        // The adapter receives the shared events list itself, which is cleared and
                        // refilled on each load.
                        eventAdapter.setItems(events);
                        eventLayout.setVisibility(View.VISIBLE);
                    }
                    @Override
                    public void onError(int code, String msg) {

                        // A failed events load hides the whole event strip; a later success makes
                        // it visible again.
                        eventLayout.setVisibility(View.GONE);

                    }
                }
        );
    }
    /**
     * Returns the live map itself, so changes by callers show up in this fragment.
     */
    public Map<String, String> getConfigParams() {
        return configParams;
    }

    public Map<String, String> getConfigExtras() {
        return configExtras;
    }

}
