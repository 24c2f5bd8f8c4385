/*
 * Shows a full-screen ranking screen with two tabs, charm and contribute, each page being a
 * ranking fragment inside a pager. onCreateNew fills the tabs and fragments lists in step, gives
 * them to the inner adapter, links the sliding tab strip to the pager and opens on page 0. After
 * that, each page change restyles the tab text and updates the root background. The adapter reads
 * both lists by position, so they must keep the same length and order.
 */
package com.bellenor.live.ui.userrank.activity;

import app.color.ViewExtKt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeView;
import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.teamgame.top.R;
import com.bellenor.live.ui.userrank.all.HnRoomRankFragment;
import com.bellenor.live.ui.userrank.partyorlive.HnRankPartyPkFragment;
import com.bellenor.live.widget.NoScrollViewPager;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import com.hn.library.base.BaseFragment;

public class HnRankPartyActivity extends BaseActivity {


    @BindView(R.id.mViewTop)
    public View mViewTop;
    @BindView(R.id.mSlidTitleTab)
    public SlidingTabLayout mSlidTitleTab;
    @BindView(R.id.mViewPager)
    public NoScrollViewPager mViewPager;
    @BindView(R.id.mTvQuestions)
    public ImageView mTvQuestions;
    @BindView(R.id.mRootRl)
    public RelativeLayout mRootRl;
    @BindView(R.id.viewRadiusBg)
    public ShapeView viewRadiusBg;

    /**
     * Filled in onCreateNew in step with tabs, so the fragment at index i is the page shown under
     * tabs entry i.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<HnTabCateBean> tabs = new ArrayList<>();

    /**
     * Opens this screen with the flag stored as the "isParty" extra.
     */
    public static void launch(Activity activity, boolean isParty) {
        activity.startActivity(new Intent(activity, HnRankPartyActivity.class)
                .putExtra("isParty", isParty));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_party_or_live_rank;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        addRelateStatusBar(mViewTop);
        setImmersionStatue();
        // The tab ids and positions 0 and 1 match the pager indexes, and getItem passes getPos()
        // into each fragment's arguments.
        tabs.add(new HnTabCateBean("0", AppUtils.getStringById(R.string.charm_rank), 0));
        tabs.add(new HnTabCateBean("1", AppUtils.getStringById(R.string.contribute_rank), 1));

        fragments.add(HnRoomRankFragment.newInstance("0"));
        fragments.add(HnRoomRankFragment.newInstance("0"));

        // The limit equals the page count (2), so each page stays alive after it is created
        // instead of being rebuilt on swipes.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new HnRankPartyActivity.RankPagerAdapter(getSupportFragmentManager()));
        mSlidTitleTab.setViewPager(mViewPager);
        mSlidTitleTab.setCurrentTab(0);
        mViewPager.setCurrentItem(0);

        // Applied by hand for the start page, because the page listener is added below, after
        // setCurrentItem, and so is not told about page 0.
        updateTabTextStates(0);


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // 更新Tab字体状态
                updateTabTextStates(i);
                // Clears the root background for every page except index 2.
                if (i == 0) {
                    mRootRl.setBackgroundResource(0);
                } else if (i != 2) {
                    mRootRl.setBackgroundResource(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        if (mTvQuestions != null) {
            // Taps on the questions icon that come within 1000 ms of each other lead to a single
            // call.
            ViewExtKt.setDebouncedClickListener(mTvQuestions, 1000L, view -> onQuestionsClick(view));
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

    @Override
    public void getInitData() {

    }

    @OnClick(R.id.mIvBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * Returns null to satisfy the Unit return type the click lambda expects; any exception from the
     * lookup or cast is printed and not rethrown.
     */
    private Unit onQuestionsClick(ImageView view) {
        try {
            ((HnRankPartyPkFragment) fragments.get(2)).showRuleDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the enclosing activity's fragments and tabs by position, and takes its page count from
     * tabs.
     */
    public class RankPagerAdapter extends FragmentPagerAdapter {
        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the instance that was built earlier rather than a new one, and gives it a
            // fresh Bundle on every call: roomId "0", the tab's position, the list type and
            // isParty true.
            Fragment fragment = fragments.get(position);
            Bundle data = new Bundle();
            data.putString("roomId", "0");
            data.putInt("position", tabs.get(position).getPos());
            // Position 0 gets "hour_list", and any other position, for example 1, gets
            // "weekly_list".
            data.putString("type", position == 0 ? "hour_list" : "weekly_list");
            data.putBoolean("isParty", true);
            fragment.setArguments(data);
            return fragment;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getName();
        }

    }

    /**
     * 更新Tab字体状态
     */
    public final void updateTabTextStates(int currentItem) {
        // Returns early while the activity is finishing or when the tab strip field is null, for
        // example after unbind has cleared it.
        if (isFinishing() || mSlidTitleTab == null) {
            return;
        }
        try {
            // Restyles every tab so that only the one at currentItem is marked selected; a
            // currentItem outside 0..size-1 leaves them all unselected, and any exception from
            // styling is swallowed.
            for (int i = 0; i < tabs.size(); i++) {
                if (i == currentItem) {
                    // 选中状态
                    setTabTextState(currentItem, true, mSlidTitleTab);
                } else {
                    // 未选中状态
                    setTabTextState(i, false, mSlidTitleTab);
                }
            }
        } catch (Exception ignored) {
        }
    }
}
