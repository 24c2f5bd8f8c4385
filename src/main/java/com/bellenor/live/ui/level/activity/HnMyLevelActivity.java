/*
 * Activity hosting two pages in a ViewPager with a sliding tab strip: the charm-level fragment
 * first and the rich-level fragment second. onCreateNew sets up the immersive status bar and the
 * back button. It then fills the tabs and fragments lists in the same order and hands both to
 * TabPagerAdapter. A page-change listener restyles the tab titles so the selected one is larger
 * and bold.
 */
package com.bellenor.live.ui.level.activity;

import app.color.ViewExtKt;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import com.hn.library.base.BaseFragment;

import adapter.TabPagerAdapter;

import screen.ScreenAdapter;

import app.util.AppUtils;

public class HnMyLevelActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.vStatusBar)
    public View vStatusBar;
    /**
     * Index-aligned with tabs: entry 0 is the charm page and entry 1 the rich page.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<HnTabCateBean> tabs = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_level;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionStatue();
        setShowTitleBar(false);
        setSwipeBackEnable(true);
        if (vStatusBar != null) {
            addLinearStatusBar(vStatusBar);
        }
        ScreenAdapter.apply(this);
        if (ivBack != null) {
            // Back clicks less than 1000 ms apart are ignored.
            ViewExtKt.setDebouncedClickListener(ivBack, 1000L, this::onBackClicked);
        }
        tabs.add(new HnTabCateBean("", AppUtils.getStringById(R.string.mine_charm_level)));
        tabs.add(new HnTabCateBean("", AppUtils.getStringById(R.string.mine_coin_level)));
        fragments.add(new HnMyCharmActivity());
        fragments.add(new HnMyRichActivity());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStates(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TabPagerAdapter pagerAdapter
                = new TabPagerAdapter(getSupportFragmentManager(),
                fragments, tabs);
        // With the limit equal to the page count, the pager keeps both fragments instead of
        // destroying the one that goes off screen.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(pagerAdapter);
        mSlidTab.setViewPager(mViewPager);
        //默认第一个Fragment
        mViewPager.setCurrentItem(0);
        // Styles the tabs for the starting page without waiting for a page-change event.
        updateTabStates(0);
    }

    /**
     * 刷新各标签的选中形态。
     *
     * @param selectedIndex 当前选中的索引
     */
    public final void updateTabStates(int selectedIndex) {
        if (mSlidTab == null) {
            return;
        }
        try {
            // Any exception from looking up title views is swallowed, and the remaining tabs keep
            // their current style.
            for (int i = 0; i < tabs.size(); i++) {
                if (i == selectedIndex) {
                    setTabTextStateTitle(i, true, mSlidTab);
                } else {
                    setTabTextStateTitle(i, false, mSlidTab);
                }
            }
        } catch (Exception ignore) {}
    }

    /**
     * 更新单个标签的字号与字重。
     *
     * @param textViewPosition 标签索引
     * @param isSelected 是否选中
     */
    @Override
    public void setTabTextStateTitle(int textViewPosition, boolean isSelected, SlidingTabLayout slidingTabLayout) {
        if (slidingTabLayout == null) {
            return;
        }
        TextView titleTextView = slidingTabLayout.getTitleView(textViewPosition);
        if (titleTextView == null) {
            return;
        }
        // Selected titles get size 20 and the others 14, in the scaled-pixel unit that
        // setTextSize(float) uses.
        titleTextView.setTextSize(isSelected ? 20 : 14);
        titleTextView.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
    }


    /**
     * Closes the activity. null is returned as the Kotlin Unit result the listener type expects.
     */
    private Unit onBackClicked(android.widget.ImageView input) {
        finish();
        return null;
    }

    @Override
    public void getInitData() {

    }
}
