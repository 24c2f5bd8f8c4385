/*
 * Two-tab rank screen that runs in party or live mode, chosen by the "isParty" intent extra.
 * onCreateNew builds the tab titles and two HnRankLiveFragment pages, then wires the pager, the
 * sliding tabs and a page listener that keeps tab highlighting in sync. Each page receives its
 * arguments when the adapter first asks for it: a roomId of "0", a type ("this_week" for page 0,
 * "this_month" otherwise) and the mode. The question icon opens the current page's rule URL in a
 * web page. onDestroy cancels both pages' requests in party mode only.
 */
package com.bellenor.live.ui.userrank.activity;

import app.color.ViewExtKt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.bellenor.live.ui.userrank.partyorlive.HnRankLiveFragment;
import com.bellenor.live.ui.web.HnWebActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import com.hn.library.base.BaseFragment;

import kotlin.jvm.functions.Function1;

public class HnRankLiveActivity extends BaseActivity {
    @BindView(com.teamgame.top.R.id.mIvBg)
    public ImageView mIvBg;
    @BindView(com.teamgame.top.R.id.mSlidTitleTab)
    public SlidingTabLayout mSlidTitleTab;
    @BindView(com.teamgame.top.R.id.mTvQuestions)
    public ImageView mTvQuestions;
    @BindView(com.teamgame.top.R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(com.teamgame.top.R.id.mViewTop)
    public View mViewTop;
    /**
     * Defaults to party mode. onCreateNew overwrites it from the intent, and a missing extra also
     * means true.
     */
    public boolean partyMode = true;
    /**
     * Pages indexed by position. The list must match tabCates in length and order, because
     * getCount reads tabCates while getItem indexes this list.
     */
    public List<BaseFragment> fragments = new ArrayList();

    public List<HnTabCateBean> tabCates = new ArrayList();

    public class RankPagerAdapter extends FragmentPagerAdapter {
        public RankPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return tabCates.size();
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls getItem only for a page it has not created yet. The
            // arguments are therefore set once, before the fragment is added.
            Fragment fragment = (Fragment) fragments.get(i);
            Bundle bundle = new Bundle();
            bundle.putString("roomId", "0");
            // Index 0 maps to "this_week" and index 1 to "this_month", matching the ids given to
            // tabCates in onCreateNew.
            bundle.putString("type", i == 0 ? "this_week" : "this_month");
            bundle.putBoolean("isParty", partyMode);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return tabCates.get(i).getName();
        }
    }

    public static void launch(Activity mContext, boolean is) {
        mContext.startActivity(new Intent(mContext, HnRankLiveActivity.class).putExtra("isParty", is));
    }

    /**
     * Marks only index as selected and every other tab as unselected. Example with two tabs and
     * index 1: tab 0 gets false and tab 1 gets true. Any exception from the tab layout is
     * swallowed.
     */
    public final void updateTabState(int index) {
        if (!isFinishing() && mSlidTitleTab != null) {
            try {
                for (int i = 0; i < tabCates.size(); i++) {
                    if (i == index) {
                        setTabTextState(index, true, mSlidTitleTab);
                    } else {
                        setTabTextState(i, false, mSlidTitleTab);
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public int getContentViewId() {
        return com.teamgame.top.R.layout.activity_radio_live_rank;
    }

    @Override
    public void getInitData() {
    }

    @Override
    public void onCreateNew(Bundle bundle) {
        setShowTitleBar(false);
        addRelateStatusBar(mViewTop);
        setImmersionStatue();
        // Read before the titles are built, because both tab labels depend on the mode.
        this.partyMode = getIntent().getBooleanExtra("isParty", true);
        tabCates.add(new HnTabCateBean("this_week", this.partyMode ? "派对小时榜" : "直播间周榜"));
        tabCates.add(new HnTabCateBean("this_month", this.partyMode ? "派对热度榜" : "直播间月榜"));

        fragments.add(HnRankLiveFragment.newInstance());
        fragments.add(HnRankLiveFragment.newInstance());
        // A limit equal to the page count (2) keeps both fragments alive, so switching tabs does
        // not recreate them or reload their data.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new RankPagerAdapter(getSupportFragmentManager()));
        mSlidTitleTab.setViewPager(mViewPager);
        // The first tab is selected and highlighted by hand, because the page listener is
        // registered only afterwards and reacts to later changes.
        mSlidTitleTab.setCurrentTab(0);
        mViewPager.setCurrentItem(0);
        updateTabState(0);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                updateTabState(i);
            }
        });
        if (mTvQuestions != null) {
            ViewExtKt.setDebouncedClickListener(mTvQuestions, 1000L, new Function1<ImageView, Unit>() {
                @Override
                public Unit invoke(ImageView it) {
                    // The rule link opens only when two fragments exist and the current page's
                    // getRuleUrl() is non-empty. Taps closer together than 1000 ms are ignored.
                    if (fragments.size() > 1 && mViewPager.getCurrentItem() >= 0 && !TextUtils.isEmpty(((HnRankLiveFragment) fragments.get(mViewPager.getCurrentItem())).getRuleUrl())) {
                        HnWebActivity.launch(HnRankLiveActivity.this, "", ((HnRankLiveFragment) fragments.get(mViewPager.getCurrentItem())).getRuleUrl(), "");
                    }
                    // null stands for Unit because the Kotlin Function1 signature requires a
                    // return value.
                    return null;
                }
            });
        }
    }

    @OnClick({com.teamgame.top.R.id.mIvBack})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only party mode cancels requests here. In live mode the pages' requests are not
        // cancelled by this method.
        if (this.partyMode && this.fragments.size() >= 1) {
            ((HnRankLiveFragment) this.fragments.get(0)).cancelRequest();
            ((HnRankLiveFragment) this.fragments.get(1)).cancelRequest();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
