/*
 * Shows the interaction messages screen as two tabs, follow and community, and each tab title
 * carries a count passed in through the launching intent. setupViewPager builds the tab and
 * fragment lists in matching order and attaches them to the pager and the tab strip. onResume and
 * onPause report page enter and leave events that share one visit id.
 */
package com.bellenor.live.ui.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.teamgame.top.R;
import com.bellenor.live.ui.chat.fragment.HnFollowMsgFragment;
import com.bellenor.live.ui.community.fragment.HnCommunityMsgFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import com.hn.library.base.BaseFragment;

import app.ui.tab.OnTabSelectListener;

import app.tracking.PageIds;
import app.tracking.PageTracker;

import adapter.TabFragmentPagerAdapter;

/**
 *
 * Description: 消息
 *
 */
public class HnInteractiveMsgActivity extends BaseActivity {

    /** The visit id that pairs this page's enter and leave reports. */
    public String random;
    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    public List<HnTabCateBean> tabs =new ArrayList<>();
    public List<BaseFragment> fragments = new ArrayList<>();

    /**
     * The counts travel as int extras and read as 0 when absent.
     */
    public static void start(Activity mContext, int followNum,int communityNum){
        mContext.startActivity(new Intent(mContext, HnInteractiveMsgActivity.class).putExtra("followNum",followNum).putExtra("communityNum",communityNum));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_interactive_msg;
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.interaction_message);
        setupViewPager();
    }

    public final void setupViewPager() {
        // Each title is the string resource plus the count in brackets; for example, a followNum
        // of 3 gives the follow label followed by " (3)".
        tabs.add(new HnTabCateBean("0", AppUtils.getStringById(R.string.follow)+" ("+getIntent().getIntExtra("followNum",0)+")"));
        tabs.add(new HnTabCateBean("1", AppUtils.getStringById(R.string.community)+" ("+getIntent().getIntExtra("communityNum",0)+")"));
        // Fragments are added in the same order as their tabs, follow first, because the adapter
        // receives both lists together.
        fragments.add(HnFollowMsgFragment.newInstance());
        fragments.add(HnCommunityMsgFragment.newInstance());

        TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        // The limit equals the tab count, 2, so both message fragments stay alive while the user
        // switches tabs.
        mViewPager.setOffscreenPageLimit(tabs.size());
        mViewPager.setAdapter(adapter);
        mSlidTab.setViewPager(mViewPager);
        mSlidTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.INSTANCE.reportLeave(PageIds.accessor.getMessageInteractive(),random);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume gets a fresh id, and the next onPause reuses it, which ties every leave
        // report to its enter report.
        random = PageTracker.INSTANCE.shortTimestamp();
        PageTracker.INSTANCE.reportEnter(PageIds.accessor.getMessageInteractive(),random);
    }

    @Override
    public void getInitData() {
    }
}
