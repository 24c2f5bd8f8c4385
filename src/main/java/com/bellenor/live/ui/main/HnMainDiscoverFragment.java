/*
 * Shows the community discover screen: a sliding tab strip over three swipeable pages, plus a
 * publish button. fetchData first builds the tab beans and page fragments, then attaches the page
 * listener, whose page selections restyle the tab titles. A tap on publish shows a progress
 * indicator and posts a rule check to the server. Only a successful response opens the publish
 * screen. Becoming invisible stops the shared audio player and releases all Jzvd videos.
 */
package com.bellenor.live.ui.main;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import adapter.TabFragmentPagerAdapter;

import app.team.dialog.BindPhoneDialogLauncher;

import app.live.bubble.AudioPlayer;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.tab.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.BaseResponseModel;
import com.teamgame.top.R;
import com.dalriro.jzvd.Jzvd;
import com.bellenor.live.ui.community.activity.HnCommunityPublishActivity;
import com.bellenor.live.ui.community.fragment.HnCommunityChildFragment;
import com.bellenor.live.ui.community.fragment.HnCommunityTipFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

import com.hn.library.base.BaseFragment;

public class HnMainDiscoverFragment extends BaseFragment {
    /**
     * Filled by HnMainDiscoverFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.publishLayout)
    public LinearLayout publishLayout;
    @BindView(R.id.viewStatus)
    public View viewStatus;
    /**
     * These two are parallel lists: index i of tabCates titles the page at index i of
     * childFragments. updateTabSelection loops over the size of tabCates, which must match the
     * page count.
     */
    public List<HnTabCateBean> tabCates = new ArrayList<>();
    public List<BaseFragment> childFragments = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home_discover_new;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mActivity.addRelateStatusBar(this.viewStatus);
    }

    @Override
    public void fetchData() {
        // initTabsAndPages styles tab 0 itself, because the page listener is attached only
        // afterwards, by initListener.
        initTabsAndPages();
        initListener();
    }

    public final void initListener() {
        this.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int i) {
                HnMainDiscoverFragment.this.updateTabSelection(i);
            }
        });
    }

    @OnClick({R.id.publishLayout})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only publishLayout is handled; a click from any other id does nothing.
        int i = R.id.publishLayout;
        if (id == i) {
            checkPublishRule();
        }
    }

    public synchronized void checkPublishRule() {
        // The progress indicator shown here is dismissed by done() in both callbacks, except when
        // the activity is finishing.
        this.mActivity.showDoing("", null);
        OkGo.post(NetConstant.setHttpUrl("/user/shortposts/checkRule")).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure(int code, String message) {
                // When the activity is finishing, the callback returns before touching any UI, so
                // neither done() nor a dialog is called on it.
                if (HnMainDiscoverFragment.this.mActivity.isFinishing()) {
                    return;
                }
                HnMainDiscoverFragment.this.mActivity.done();
                // Failure code 10010 opens the phone-binding dialog rather than a toast. Every
                // other failure shows the server's message.
                if (10010 == code) {
                    BindPhoneDialogLauncher.show(HnMainDiscoverFragment.this.mActivity);
                } else {
                    ToastUtils.showToastText(message);
                }
            }

            @Override
            public void onRequestSuccess(BaseResponseModel response, String msg) {
                if (HnMainDiscoverFragment.this.mActivity.isFinishing()) {
                    return;
                }
                HnMainDiscoverFragment.this.mActivity.done();
                // The publish screen opens only after the server accepts the rule check.
                HnMainDiscoverFragment.this.openActivity(HnCommunityPublishActivity.class);
            }
        });
    }

    public final void initTabsAndPages() {
        // Clearing both lists first means a repeated fetchData rebuilds exactly three tabs instead
        // of appending three more.
        this.tabCates.clear();
        this.childFragments.clear();
        // The first field of each tab is the list type that its page fragment loads; the topic
        // tab's key is empty.
        this.tabCates.add(new HnTabCateBean("selection", getString(R.string.recommend), ""));
        this.tabCates.add(new HnTabCateBean("time", getString(R.string.latest), ""));
        this.tabCates.add(new HnTabCateBean("", getString(R.string.topic), ""));
        // The first two pages are list fragments that each receive their tab bean. The third is
        // the topic fragment and takes no arguments, so its bean is used only for the title.
        this.childFragments.add(HnCommunityChildFragment.newInstance(this.tabCates.get(0)));
        this.childFragments.add(HnCommunityChildFragment.newInstance(this.tabCates.get(1)));
        this.childFragments.add(HnCommunityTipFragment.newInstance());
        // With three pages and a limit of three, every page stays alive while the user swipes, and
        // none is rebuilt.
        this.mViewPager.setOffscreenPageLimit(this.childFragments.size());
        this.mViewPager.setAdapter(new TabFragmentPagerAdapter(getChildFragmentManager(), this.childFragments, this.tabCates));
        this.mSlidTab.setViewPager(this.mViewPager);
        // Pager and strip are both put on tab 0. updateTabSelection is then called directly, since
        // no page listener exists yet to style the titles.
        this.mViewPager.setCurrentItem(0);
        this.mSlidTab.setCurrentTab(0);
        updateTabSelection(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public final void updateTabSelection(int position) {
        // Returns quietly when called before the views are bound or after the fragment has lost
        // its activity.
        if (this.mActivity == null || this.mSlidTab == null) {
            return;
        }
        // Any exception thrown while styling is caught and ignored, so titles keep whatever style
        // they had.
        try {
            // Example: with position 1 of three tabs, tab 1 becomes bold at 20 and tabs 0 and 2
            // become normal at 16.
            for (int i = 0; i < this.tabCates.size(); i++) {
                if (i == position) {
                    setTabStyle(position, true, this.mSlidTab);
                } else {
                    setTabStyle(i, false, this.mSlidTab);
                }
            }
        } catch (Exception e) {
        }
    }

    public void setTabStyle(int pos, boolean selected, SlidingTabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }
        TextView tv = tabLayout.getTitleView(pos);
        if (tv != null) {
            // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL. setTextSize with a bare float
            // uses sp units.
            tv.setTypeface(Typeface.defaultFromStyle(selected ? 1 : 0));
            tv.setTextSize(selected ? 20.0f : 16.0f);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving this tab stops and releases the audio player and calls Jzvd.releaseAllVideos(), so sound from a
        // post never carries into another tab.
        if (!isVisibleToUser) {
            AudioPlayer.stop();
            AudioPlayer.release();
            Jzvd.releaseAllVideos();
        }
    }
}
