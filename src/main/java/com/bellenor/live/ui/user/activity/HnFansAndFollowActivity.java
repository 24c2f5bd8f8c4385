/*
 * Builds a two-page pager from the two intent extras: the follow list, then the fans list, both
 * for the same user id. A sliding tab strip sits over the pager. Each page's data is left to its
 * own fragment, which is why getInitData is empty.
 */
package com.bellenor.live.ui.user.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bellenor.live.ui.userhome.fragment.FansFragmentKt;
import com.bellenor.live.ui.userhome.fragment.FollowFragmentKt;
import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

import adapter.TabPagerAdapter;

/**
 * 关注 / 粉丝: a user's follow list and fans list as two tabs; FansFollowLaunchKt opens it on
 * the tab given by PARAM_FAN_FOLLOW_POSITION (0 follow, 1 fans).
 */
public class HnFansAndFollowActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        return R.layout.activity_fans_follow;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        setTitle(R.string.user_follow);
        // If the extra is absent this is null, and it is passed to both fragments as it is.
        String userId = getIntent().getStringExtra("PARAM_FANS_FOLLOW_USER_ID");
        int position = getIntent().getIntExtra("PARAM_FAN_FOLLOW_POSITION", 0);

        // Fragments and tabs must keep the same order. Index 0 is follow and index 1 is fans,
        // matching the tab ids "0" and "1".
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FollowFragmentKt.newInstance(userId));
        fragments.add(FansFragmentKt.newInstance(userId));
        List<HnTabCateBean> tabs = new ArrayList<>();
        tabs.add(new HnTabCateBean("0", getString(R.string.follow)));
        tabs.add(new HnTabCateBean("1", getString(R.string.fans)));

        ViewPager viewPager = findViewById(R.id.mViewPager);
        SlidingTabLayout slidTab = findViewById(R.id.mSlidTab);
        // A limit of 2, the page count, keeps both fragments alive while either page is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs));
        slidTab.setViewPager(viewPager);
        // Any position other than 1 opens the follow tab. For example, 1 gives 1, while 0, 2 or -1
        // give 0.
        int current = position == 1 ? 1 : 0;
        viewPager.setCurrentItem(current);
        slidTab.setCurrentTab(current);
    }

    @Override
    public void getInitData() {
    }
}
