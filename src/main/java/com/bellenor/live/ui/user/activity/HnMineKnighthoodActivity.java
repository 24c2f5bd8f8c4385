/*
 * A fragment that shows one tab per knighthood level, each backed by an HnMineKnighthoodFragment,
 * and opens on the tab of the user's current level. The level data comes either from setDetail or
 * from HnUserBiz's "UserKnighthood" request, which fetchData starts unless the host is
 * HnPrivilegeActivity. Both paths end in buildTabs, which refills the shared tabCates and
 * fragments lists and attaches a new pager adapter; refreshTabsIfReady holds the build back until
 * the pager view is bound. The adapter gives each page fragment its position, level type and the
 * whole detail as arguments.
 */
package com.bellenor.live.ui.user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.HnMyKnighthoodModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnUserBiz;
import com.bellenor.live.ui.mine.activity.HnPrivilegeActivity;
import com.bellenor.live.ui.mine.fragment.HnMineKnighthoodFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;
import com.hn.library.base.BaseFragment;

/**
 *  Using：爵位墙tab
 */
public class HnMineKnighthoodActivity extends BaseFragment implements RequestCallback {
    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    /**
     * Kept index-aligned with tabCates: entry i of each list is the same level, and the adapter
     * reads both by position.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<HnTabCateBean> tabCates = new ArrayList<>();
    /**
     * Latest level data; null until setDetail or a successful request supplies it, and buildTabs
     * does nothing while it is null.
     */
    public HnMyKnighthoodModel.DBean detail;
    public HnUserBiz userBiz;

    @Override
    public int getContentViewId() {
        return R.layout.activity_knighthood;
    }
    @Override
    public void fetchData() {
        // When hosted by HnPrivilegeActivity no request is made, so the tabs come only from
        // setDetail.
        if (mActivity instanceof HnPrivilegeActivity) {
            return;
        }
        if (userBiz != null) {
            userBiz.loadKnighthood();
        }
    }
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        userBiz = new HnUserBiz(mActivity);
        userBiz.setCallback(this);
        // Covers setDetail having run before the view existed: the stored detail is turned into
        // tabs now.
        refreshTabsIfReady();
    }
    @Override
    public void requesting() {

    }
    public final void refreshTabsIfReady() {
        // Needs both data and a bound pager, so whichever comes second, setDetail or initView,
        // starts the build.
        if (detail == null || mViewPager == null) return;
        buildTabs();
    }
    public final void buildTabs() {
        if (detail == null || mActivity == null || mActivity.isFinishing()) return;
        // Both lists are emptied before refilling, so repeated builds do not add duplicate tabs.
        tabCates.clear();
        fragments.clear();
        // Stays 0, the first tab, when no level equals the current level; e.g. levels "1","2","3"
        // with current "2" select position 1, and a null current level keeps 0.
        int position = 0;
        for (int i = 0; i < detail.getList().size(); i++) {
            HnTabCateBean tabCateBean = new HnTabCateBean(detail.getList().get(i).getNobility_level(), detail.getList().get(i).getNobility_name());
            tabCates.add(tabCateBean);
            fragments.add(HnMineKnighthoodFragment.newInstance());
            if (detail.getCurrent_nobility_level() != null && detail.getCurrent_nobility_level().equals(detail.getList().get(i).getNobility_level())) {
                position = i;
            }
        }
        // Setting the offscreen limit to the tab count keeps every page alive once created, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(tabCates.size());
        mViewPager.setAdapter(new KnighthoodPagerAdapter(getChildFragmentManager()));
        mSlidTab.setViewPager(mViewPager);
        mSlidTab.setCurrentTab(position);
        mViewPager.setCurrentItem(position);
    }
    public void setDetail(HnMyKnighthoodModel.DBean detail) {
        // A null detail is ignored and any earlier data is kept.
        if (detail == null) return;
        this.detail = detail;
        refreshTabsIfReady();
    }

    @Override
    public void requestFail(String url, int requestTag, String msg) {
        if (mActivity == null || mActivity.isFinishing()) return;
        if (userBiz!=null) {
            ToastUtils.displayToast(msg);
        }
    }
    @Override
    public void requestSuccess(String url, String msg, Object obj) {
        if (mActivity == null || mActivity.isFinishing()) return;
        if (userBiz!=null && "UserKnighthood".equals(url)) {
            HnMyKnighthoodModel model = (HnMyKnighthoodModel) obj;
            // Only a response holding both data and a list replaces detail; otherwise the current
            // tabs stay as they are.
            if (model.getD() != null && model.getD().getList() != null) {
                detail = model.getD();
                buildTabs();
            }
        }
    }
    /**
     * Using：ViewPager的Adapter
     */
    public class KnighthoodPagerAdapter extends FragmentPagerAdapter {
        public KnighthoodPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            // The count follows the fragments list, which buildTabs fills before it attaches the
            // adapter.
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the instance buildTabs created for this position and sets its arguments each
            // time the pager asks for it.
            BaseFragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("type", tabCates.get(position).getType());
            bundle.putParcelable("bean", detail);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (tabCates == null && tabCates.size() <= 0) {
                return super.getPageTitle(position);
            }
            // The tab title is the level name stored in that position's tab entry.
            return tabCates.get(position).getName();
        }

    }
}
