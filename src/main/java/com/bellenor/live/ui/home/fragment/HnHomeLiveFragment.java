/*
 * Builds a tabbed pager of live-room category pages and tells the page currently shown when this
 * fragment becomes visible or hidden. fetchData first shows a category list cached in Hawk under
 * "Home_Live_Cate" and then asks HnHomeBiz for a fresh one with false, or asks with true when no
 * usable cache exists. requestSuccess rebuilds the tabs only when the response string is "Y", and
 * it caches any non-empty list. populateCategories fills tabCategories and childFragments in step,
 * so tab index i belongs to child page i, and it sets categoriesLoaded, which the visibility code
 * waits for.
 */
package com.bellenor.live.ui.home.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.HnLiveRoomCategoryModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnHomeBiz;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.tracking.PageTracker;
import app.util.Logger;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import adapter.TabFragmentPagerAdapter;

/**
 * 直播
 */
public class HnHomeLiveFragment extends BaseFragment implements RequestCallback {
    @BindView(R.id.sliding_tab_layout)
    public SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mLoadLayout)
    public HnLoadingLayout mLoadLayout;
    public HnHomeBiz homeBiz;
    /**
     * Filled only by populateCategories, with one HnLiveRoomChildFragment per category in the same
     * order as tabCategories; the visibility methods cast entries back to that type.
     */
    public List<BaseFragment> childFragments = new ArrayList<>();
    public List<HnTabCateBean> tabCategories = new ArrayList<>();
    /**
     * Becomes true once the pager is built; until then retryLoadChild keeps waiting.
     */
    public boolean categoriesLoaded = false;
    /**
     * Counts the delayed attempts made by retryLoadChild.
     */
    public int retryCount = 0;
    public WeakHandler handler = new WeakHandler(this);

    public static class WeakHandler extends Handler {
        public WeakHandler(HnHomeLiveFragment fragment) {
            new WeakReference<>(fragment);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_live;
    }

    @Override
    public void fetchData() {
        // A non-empty cached list builds the tabs at once, so the pager appears before the network
        // reply.
        HnLiveRoomCategoryModel.DBean cacheModel = Hawk.get("Home_Live_Cate", null);
        if (cacheModel != null && cacheModel.getList() != null && !cacheModel.getList().isEmpty()) {
            populateCategories(cacheModel.getList());
            homeBiz.loadLiveRoomCategories(false);
        } else {
            homeBiz.loadLiveRoomCategories(true);
        }
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeBiz = new HnHomeBiz(mActivity);
        homeBiz.setListener(this);
        // The loading state stays until populateCategories sets Success.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
    }

    public final void populateCategories(List<HnLiveRoomCategoryModel.DBean.ListBean> cateList) {
        // Both lists are cleared together so old and new categories never mix; a null cateList
        // leaves an empty pager.
        childFragments.clear();
        tabCategories.clear();
        if (cateList != null) {
            for (int i = 0; i < cateList.size(); i++) {
                tabCategories.add(new HnTabCateBean("category", cateList.get(i).getCategory_name(), cateList.get(i).getCategory_id()));
                childFragments.add(HnLiveRoomChildFragment.newInstance(cateList.get(i).getCategory_id(), "category"));
            }
        }
        // Without an attached activity, the lists are filled but no adapter is set and
        // categoriesLoaded does not change.
        if (mActivity == null || getActivity() == null) {
            return;
        }
        TabFragmentPagerAdapter pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), childFragments, tabCategories);
        // The offscreen limit equals the page count, so every category page stays created once
        // built; with 6 categories, all 6 stay alive.
        mViewPager.setOffscreenPageLimit(childFragments.size());
        mViewPager.setAdapter(pagerAdapter);
        mSlidingTabLayout.setViewPager(mViewPager);
        // The first tab is selected and bolded here because the listener added below only reacts
        // to later selections.
        mViewPager.setCurrentItem(0);
        updateTabStyles(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        categoriesLoaded = true;
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
    }

    @Override
    public void requesting() {
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
    }

    @Override
    public void requestSuccess(String requestCode, String response, Object model) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if ("LiveRoom_Category".equals(requestCode)) {
            HnLiveRoomCategoryModel liveModel = (HnLiveRoomCategoryModel) model;
            // Tabs are rebuilt only when response is "Y", but non-empty data is cached either way;
            // empty data with "Y" builds an empty pager and leaves the cache untouched.
            if (liveModel.getD() != null && liveModel.getD().getList() != null && !liveModel.getD().getList().isEmpty()) {
                if ("Y".equals(response)) {
                    populateCategories(liveModel.getD().getList());
                }
                Hawk.put("Home_Live_Cate", liveModel.getD());
            } else {
                if ("Y".equals(response)) {
                    populateCategories(null);
                }
            }
        }
    }

    @Override
    public void requestFail(String requestCode, int errorCode, String message) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if ("LiveRoom_Category".equals(requestCode)) {
            // A failure builds an empty pager only when message is "Y"; otherwise tabs built from
            // the cache stay.
            if ("Y".equals(message)) {
                populateCategories(null);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d(HnHomeLiveFragment.class.getSimpleName(), "setUserVisibleHint：" + isVisibleToUser);
        if (isVisibleToUser) {
            onFragmentVisible();
        } else {
            onFragmentInvisible();
        }
    }

    public void onFragmentVisible() {
        // Stores a fresh short timestamp from PageTracker in random before the child page is
        // notified.
        random = PageTracker.INSTANCE.shortTimestamp();
        retryLoadChild();
    }

    // Notifies the current child page; retries a few times while the pages are not ready yet
    public void retryLoadChild() {
        // retryCount starts at 0, so delayed attempts run with retryCount 1, 2, 3 and 4, and the
        // attempt at 4 stops; the first call is followed by at most four retries, 500 ms apart.
        if (!categoriesLoaded || mViewPager == null || mViewPager.getCurrentItem() >= childFragments.size()) {
            if (retryCount > 3) return;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryCount++;
                    retryLoadChild();
                }
            }, 500L);
            return;
        }
        // The cast holds because populateCategories adds only HnLiveRoomChildFragment pages.
        HnLiveRoomChildFragment cate = (HnLiveRoomChildFragment) childFragments.get(mViewPager.getCurrentItem());
        cate.onVisible();
    }

    public void onFragmentInvisible() {
        // Unlike the visible path, this does not retry; if the pages are not ready, nothing is
        // notified.
        if (mViewPager == null || mViewPager.getCurrentItem() >= childFragments.size()) {
            return;
        }
        HnLiveRoomChildFragment cate = (HnLiveRoomChildFragment) childFragments.get(mViewPager.getCurrentItem());
        cate.onInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Walks every tab, bolding the selected index and setting the rest to normal; any exception is
     * ignored.
     */
    public final void updateTabStyles(int selectedPosition) {
        if (mActivity == null || mSlidingTabLayout == null) {
            return;
        }
        try {
            for (int i = 0; i < tabCategories.size(); i++) {
                if (i == selectedPosition) {
                    setTabBold(selectedPosition, true, mSlidingTabLayout);
                } else {
                    setTabBold(i, false, mSlidingTabLayout);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Applies the default bold or normal typeface to the title view of tab i.
     */
    public void setTabBold(int i, boolean isBold, SlidingTabLayout slidingTabLayout) {
        if (slidingTabLayout == null) {
            return;
        }
        try {
            // Exceptions from getTitleView, for example on an out-of-range index, are swallowed.
            slidingTabLayout.getTitleView(i).setTypeface(isBold ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        } catch (Exception e) {
        }
    }
}
