/*
 * Shows ranking tabs for the room given by the "roomId" extra. Room "0" gets two tabs with fixed
 * total titles, and any other value gets four tabs, adding love and guard lists. Tabs and
 * fragments are built in step and passed to TabPagerAdapter, and the "pos" extra picks the start
 * page. onResume and onPause report page enter and leave to PageTracker using a shared timestamp.
 */
package com.bellenor.live.ui.userrank.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.teamgame.top.R;
import com.bellenor.live.ui.userrank.all.HnRoomRankFragment;
import com.bellenor.live.ui.userrank.all.HnRoomRankGuardFragment;
import com.bellenor.live.ui.userrank.all.HnRoomRankLoveFragment;

import app.util.AppUtils;

import app.tracking.PageIds;
import app.tracking.PageTracker;

import app.ui.tab.OnTabSelectListener;

import adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.base.BaseFragment;

public class HnRoomRankActivity extends BaseActivity {


    @BindView(R.id.mViewTop)
    public View mViewTop;
    @BindView(R.id.mSlidTitleTab)
    public SlidingTabLayout mSlidTitleTab;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mIvBg)
    public ImageView mIvBg;

    public List<BaseFragment> fragments = new ArrayList<>();
    public List<HnTabCateBean> tabs = new ArrayList<>();
    public String roomId;

    @Override
    public int getContentViewId() {
        return R.layout.activity_room_rank;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        addRelateStatusBar(mViewTop);
        setImmersionStatue();
        // Null when the extra is absent; "0".equals(null) is false without throwing, so a null id
        // is handled as a specific room and gets four tabs.
        this.roomId = getIntent().getStringExtra("roomId");
        // For example, roomId "0" gives 总魅力榜, while "123" gives the charm_rank string resource;
        // the second tab follows the same rule.
        tabs.add(new HnTabCateBean(this.roomId, "0".equals(this.roomId) ? "总魅力榜" : AppUtils.getStringById(R.string.charm_rank)));
        tabs.add(new HnTabCateBean(this.roomId, "0".equals(this.roomId) ? "总贡献榜" : AppUtils.getStringById(R.string.contribute_rank)));

        fragments.add(HnRoomRankFragment.newInstance(this.roomId));
        fragments.add(HnRoomRankFragment.newInstance(this.roomId, 1));

        // The love and guard lists are added only for a specific room, which gives 4 tabs, while
        // room "0" keeps 2.
        if (!"0".equals(this.roomId)) {
            tabs.add(new HnTabCateBean(this.roomId, "真爱榜"));
            tabs.add(new HnTabCateBean(this.roomId, "守护榜"));

            fragments.add(HnRoomRankLoveFragment.newInstance(this.roomId));
            fragments.add(HnRoomRankGuardFragment.newInstance(this.roomId));
        }

        // Keeps every page alive once it is created, whether there are 2 pages or 4.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs));
        mSlidTitleTab.setViewPager(mViewPager);
        // Defaults to the first tab when the extra is absent; the tab strip and the pager are both
        // set to it so they agree.
        int mPos = getIntent().getIntExtra("pos", 0);
        mSlidTitleTab.setCurrentTab(mPos);
        mViewPager.setCurrentItem(mPos);

        mSlidTitleTab.setOnTabSelectListener(new OnTabSelectListener() {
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
        // 页面离开埋点
        PageTracker.INSTANCE.reportLeave(PageIds.accessor.getFirstPageList(), random);
        if (!isFinishing()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 页面进入埋点
        this.random = PageTracker.INSTANCE.shortTimestamp();
        PageTracker.INSTANCE.reportEnter(PageIds.accessor.getFirstPageList(), random);

    }

    @Override
    public void getInitData() {

    }

    @OnClick(R.id.mIvBack)
    public void onViewClicked() {
        finish();
    }
}
