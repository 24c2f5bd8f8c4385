/*
 * Hosts a community feed screen with three tabs, newest, recommended and following, shown in a
 * ViewPager paired with a sliding tab strip, and lets the user open a publish screen after a
 * server rule check. onCreateNew fills the tab list and the fragment list in the same order, and
 * the pager adapter reads both by position. Each page change runs highlightTab to restyle the tab
 * texts. A hint banner stays hidden once it is closed, because that choice is stored in
 * ConfigPrefs. Audio and video players are stopped or released on pause, back and destroy.
 */
package com.bellenor.live.ui.community.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.live.bubble.AudioPlayer;
import app.session.WebUrls;
import app.team.dialog.BindPhoneDialogLauncher;
import app.util.ConfigPrefs;
import app.util.Logger;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.tab.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.BaseResponseModel;
import com.teamgame.top.R;
import com.dalriro.jzvd.Jzvd;
import com.bellenor.live.ui.community.fragment.HnCommunityChildFragment;
import com.bellenor.live.ui.community.fragment.HnCommunityFollowFragment;
import com.bellenor.live.ui.web.HnWebFirstActivity;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.base.BaseFragment;

public class HnCommunityActivity extends BaseActivity {

    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.home_viewpager)
    public ViewPager mHomeViewpager;
    @BindView(R.id.mLlHint)
    public RelativeLayout mLlHint;

    /**
     * Must keep the same length and order as tabs, because the adapter indexes tabs with each
     * fragment's position.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<HnTabCateBean> tabs = new ArrayList<>();

    /**
     * Only forwards to highlightTab; the page-change listener calls it with the newly selected
     * index.
     */
    public static void selectTab(HnCommunityActivity activity, int pos) {
        activity.highlightTab(pos);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bbs_fragment_community;
    }

    @Override
    public void getInitData() {

    }

    /**
     * Synchronized on the activity. It shows a progress indicator, then posts to the checkRule
     * endpoint. Each callback returns early if the activity is finishing; otherwise it dismisses
     * the indicator with done(). On failure, code 10010 opens the bind-phone dialog and any other
     * code shows the error text as a toast. On success it opens the voice publish screen when
     * isVoice is true, or the text publish screen otherwise.
     */
    public synchronized void checkRuleAndPublish(boolean isVoice) {
        showDoing("", null);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/shortposts/checkRule"))
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestFailure(int code, String error) {
                        if (isFinishing()) return;
                        done();
                        if (10010 == code) {
                            BindPhoneDialogLauncher.show(HnCommunityActivity.this);
                        } else {
                            ToastUtils.showToastText(error);
                        }
                    }

                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String desc) {
                        if (isFinishing()) return;
                        done();
                        if (isVoice) {
                            openActivity(HnVoicePublishActivty.class);
                        } else {
                            openActivity(HnCommunityPublishActivity.class);
                        }
                    }
                });
    }

    /**
     * Visits every tab index and marks only pos as selected. A pos outside 0..tabs.size()-1 leaves
     * every tab unselected. Any exception thrown while styling is caught and ignored.
     */
    public final void highlightTab(int pos) {
        if (isFinishing() || mSlidTab == null) {
            return;
        }
        try {
            for (int i = 0; i < tabs.size(); i++) {
                if (i == pos) {
                    setTabTextState(pos, true, mSlidTab);
                } else {
                    setTabTextState(i, false, mSlidTab);
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(true);
        setShowBack(true);
        setTitle(R.string.community_plaza);

        setToolLineVisibility(false);

        // Both lists are cleared before they are filled, so the page count stays at three if this
        // method runs again on the same instance.
        tabs.clear();
        // 最新
        HnTabCateBean time = new HnTabCateBean("time", "最新", "");
        tabs.add(time);
        // 热荐
        HnTabCateBean selection = new HnTabCateBean("selection", "热荐", "");
        tabs.add(selection);
        // 关注
        HnTabCateBean follow = new HnTabCateBean("follow", "关注", "");
        tabs.add(follow);

        fragments.clear();
        // The first two pages get their tab bean when they are created. The follow page is created
        // without one, but getItem still gives it type "follow" through its arguments.
        fragments.add(HnCommunityChildFragment.newInstance(tabs.get(0)));
        fragments.add(HnCommunityChildFragment.newInstance(tabs.get(1)));
        fragments.add(HnCommunityFollowFragment.newInstance());

        // The limit equals the tab count of 3, so the pager keeps every page alive instead of
        // rebuilding pages as the user swipes.
        mHomeViewpager.setOffscreenPageLimit(tabs.size());
        mHomeViewpager.setAdapter(new CommunityPagerAdapter(getSupportFragmentManager(), fragments, tabs));
        mSlidTab.setViewPager(mHomeViewpager);
        // The "position" intent extra picks the starting tab and defaults to 0, the newest tab.
        // highlightTab must be called here because the page-change listener is only added below
        // and would miss this first selection.
        int position = getIntent().getIntExtra("position", 0);
        mSlidTab.setCurrentTab(position);
        mHomeViewpager.setCurrentItem(position);
        highlightTab(position);

        mHomeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectTab(HnCommunityActivity.this, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The banner is visible until the close button stores COMMUNITY_HINT_CLOSE as true. After
        // that it stays hidden on later visits.
        boolean isHintClose = ConfigPrefs.getBoolean("COMMUNITY_HINT_CLOSE", false);
        if (!isHintClose) {
            if (mLlHint != null) mLlHint.setVisibility(View.VISIBLE);
        } else {
            if (mLlHint != null) mLlHint.setVisibility(View.GONE);
        }
    }

    public class CommunityPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public List<BaseFragment> fragments;
        public List<HnTabCateBean> tabs;

        public CommunityPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragmentList, List<HnTabCateBean> tabList) {
            super(fragmentManager);
            fragments = fragmentList;
            tabs = tabList;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Returns the fragment already built at this index and replaces its arguments with the
         * type and id of the tab at the same index. For example, position 2 gives type "follow"
         * and id "".
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("type", tabs.get(position).getType());
            bundle.putString("id", tabs.get(position).getId());
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getName();
        }
    }

    /**
     * Tapping the banner opens the community rules web page. Close stores the dismissed flag and
     * hides the banner. Publish always asks for the text publish screen by passing false.
     */
    @OnClick({R.id.mLlHint, R.id.mIvClose, R.id.mIvPublish})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.mLlHint) {
            HnWebFirstActivity.start(HnCommunityActivity.this, "社区规则",
                    WebUrls.postsRuleUrl(), "Rule");
        } else if (viewId == R.id.mIvClose) {
            ConfigPrefs.putBoolean("COMMUNITY_HINT_CLOSE", true);
            if (mLlHint != null) mLlHint.setVisibility(View.GONE);
        } else if (viewId == R.id.mIvPublish) {
            checkRuleAndPublish(false);
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player consumes back (leaving full screen), the page stays open;
        // otherwise the page closes and its videos are released.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
        Jzvd.releaseAllVideos();
    }

    /**
     * Stops and releases the audio player and releases every video once the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AudioPlayer.stopPlay();
        Logger.log(getClass().getSimpleName());
        AudioPlayer.release();
        Jzvd.releaseAllVideos();
    }

    /**
     * Every video is released whenever the screen leaves the foreground, so no playback continues
     * behind another screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    /**
     * Dismisses any progress indicator still shown by checkRuleAndPublish when the screen is no
     * longer visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        done();
    }
}
