/*
 * Hosts four tabs of the user's own community activity (posts, comments, likes, favorites) in a
 * ViewPager linked to a sliding tab strip. initTabs builds the tab list and a fragment list in the
 * same order, so index i of each belongs together, and the pager adapter gives each fragment its
 * tab id and name as arguments. The starting tab comes from the "position" Intent extra, and the
 * selected tab's title is enlarged whenever the page changes. Video playback is released on page
 * change, pause and destroy, and page enter and leave are reported to PageTracker on resume and
 * pause.
 */
package com.bellenor.live.ui.community.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.teamgame.top.R;
import com.dalriro.jzvd.Jzvd;
import com.bellenor.live.ui.community.fragment.HnCommunityCollectFragment;
import com.bellenor.live.ui.community.fragment.HnCommunityFollowFragment;
import com.bellenor.live.ui.community.fragment.HnCommunityMyCommentFragment;

import app.live.bubble.AudioPlayer;

import app.tracking.PageIds;
import app.tracking.PageTracker;

import app.util.Logger;

import com.hn.library.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class HnCommunityMyRelateActivity extends BaseActivity {
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;

    /**
     * Must stay the same length and order as fragments, since the adapter reads both by the same
     * position.
     */
    public List<HnTabCateBean> tabCates = new ArrayList<>();
    public List<BaseFragment> fragments;
    public int currentTab = 0;

    @Override
    public int getContentViewId() {
        return R.layout.bbs_activity_community_my_relate;
    }

    @Override
    public void getInitData() {

    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setMainColorTitleBar();
        setShowTitleBar(false);
        initTabs();
    }

    // 更新 tab style
    public final void updateTabState(int selectPosition) {
        // Guards against late calls after the activity is finishing or before the tab strip is
        // bound.
        if (isFinishing() || isDestroyed() || mSlidTab == null) return;
        try {
            // Each title is restyled on every call, so the previously selected tab shrinks back
            // without being tracked separately.
            for (int i = 0; i < tabCates.size(); i++) {
                if (i == selectPosition) {
                    setTabTextStateTitle(selectPosition, true, mSlidTab);
                } else {
                    setTabTextStateTitle(i, false, mSlidTab);
                }
            }
        } catch (Exception e) {
        }
    }


    public final void initTabs() {
        fragments = new ArrayList<>();
        // The first field is the id passed to the fragment as "cateId"; both follow fragments get
        // different values here, "mine" and "like".
        HnTabCateBean cate0 = new HnTabCateBean("mine", getString(R.string.community_my_relate_tab_posts));  // 我的发布
        tabCates.add(cate0);
        cate0 = new HnTabCateBean("-2", getString(R.string.community_my_relate_tab_comments));  // 我的评论
        tabCates.add(cate0);
        cate0 = new HnTabCateBean("like", getString(R.string.community_my_relate_tab_likes));  // 我的点赞
        tabCates.add(cate0);
        cate0 = new HnTabCateBean("collect", getString(R.string.community_my_relate_tab_favorites));  // 我的收藏
        tabCates.add(cate0);

        fragments.add(HnCommunityFollowFragment.newInstance());  // 我的发布
        fragments.add(HnCommunityMyCommentFragment.newInstance());  // 我的评论
        // Same fragment type as the posts tab; only the "cateId" argument set in getItem tells the
        // two apart.
        fragments.add(HnCommunityFollowFragment.newInstance());  // 我的点赞
        fragments.add(HnCommunityCollectFragment.newInstance());  // 我的收藏

        // A limit equal to the tab count (4) keeps every page alive, so switching tabs does not
        // rebuild fragments.
        mViewPager.setOffscreenPageLimit(tabCates.size());
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabCates));
        mSlidTab.setViewPager(mViewPager);

        // 默认tab
        currentTab = getIntent().getIntExtra("position", 0);
        // The page listener is added only after the starting item is set, so the first tab is
        // styled here by hand.
        updateTabState(currentTab);
        mSlidTab.setCurrentTab(currentTab);
        mViewPager.setCurrentItem(currentTab);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabState(position);
                // Stops any video still playing on the page just left.
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void setTabTextStateTitle(int position, boolean isTextBold, SlidingTabLayout mSlidTab) {
        if (mSlidTab == null) return;
        TextView titleView = mSlidTab.getTitleView(position);
        if (titleView != null) {
            titleView.setTextSize(isTextBold ? 16f : 14f);
        }
    }

    //region 按钮点击
    @OnClick(R.id.mIvLeft)
    public void onViewClicked() {  // 返回
        finish();
    }
    //endregion

    //region fragment adapter
    public class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * These are the activity's own lists, so the adapter sees the same instances and order.
         */
        public List<BaseFragment> fragments;
        public List<HnTabCateBean> tabCates;

        public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<HnTabCateBean> tabCategory) {
            super(fm);
            this.fragments = fragments;
            this.tabCates = tabCategory;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Arguments are replaced with a fresh Bundle each time a fragment is requested, built
            // from the tab at the same position.
            Fragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("cateId", tabCates.get(position).getId() + "");
            bundle.putString("cateName", tabCates.get(position).getName() + "");
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabCates.get(position).getName();
        }
    }
    //endregion


    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        // Reports leave with the same random value stored on resume, pairing each leave with its
        // enter.
        PageTracker.INSTANCE.reportLeave(PageIds.accessor.getMineDynamic(),random);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new value per resume marks one visit, reused by onPause.
        random = PageTracker.INSTANCE.shortTimestamp();
        PageTracker.INSTANCE.reportEnter(PageIds.accessor.getMineDynamic(),random);
    }

    @Override
    public void onBackPressed() {
        // If the video player consumes the back press the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Audio is stopped before release, and videos are released as well, so no playback
        // outlives the screen.
        AudioPlayer.stop();
        Logger.log(this.getClass().getSimpleName());
        AudioPlayer.release();
        Jzvd.releaseAllVideos();
    }
}
