/*
 * Shows a community tag page: a header with the tag's image, title and post count, and a two-tab
 * pager of the tag's posts. Callers use requestTagDetail, which fetches the tag detail and, on
 * success, starts this activity with the tag id, the tag name and the returned list as extras.
 * onCreateNew reads those extras, builds the pager and then attaches the page listener, and
 * getInitData fills the header from the parcelled tag data. The join button runs a server rule
 * check before opening a publish screen. onResume and onPause report page enter and leave, sharing
 * one timestamp between them.
 */
package com.bellenor.live.ui.community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import adapter.TabPagerAdapter;
import com.hn.library.base.BaseFragment;
import app.team.dialog.BindPhoneDialogLauncher;
import app.image.FrescoLoader;
import app.live.bubble.AudioPlayer;
import app.tracking.PageIds;
import app.tracking.PageTracker;
import app.util.Logger;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.tab.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnCommunityTagDetailModel;
import com.teamgame.top.R;
import com.dalriro.jzvd.Jzvd;
import com.bellenor.live.ui.community.fragment.HnCommunityChildFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HnCommunityTipActivity extends BaseActivity {
    @BindView(R.id.mIvImg)
    public FrescoImageView mIvImg;
    @BindView(R.id.mTvNum)
    public TextView mTvNum;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mTvTipFirst)
    public TextView mTvTipFirst;
    @BindView(R.id.mTvContent)
    public TextView mTvContent;
    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mViewTop)
    public View mViewTop;
    @BindView(R.id.mTvUserName)
    public AppCompatTextView mTvUserName;
    @BindView(R.id.mRlHead)
    public RelativeLayout mRlHead;
    @BindView(R.id.mIvBg)
    public FrescoImageView mIvBg;
    @BindView(R.id.mTvJoin)
    public TextView mTvJoin;
    /**
     * The tag id read from the "tipId" extra. It is copied into each tab bean so both child
     * fragments load posts for this tag.
     */
    public String tipId;
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<HnTabCateBean> tabs = new ArrayList<>();
    /**
     * Created lazily in getInitData. It picks one of the four default artwork sets used when a tag
     * has no image.
     */
    public Random random;
    /**
     * Set on every onResume and passed back to reportLeave in onPause, so each leave report pairs
     * with the matching enter report.
     */
    private String timeStamp;
    /**
     * Read from the "bean" extra in onCreateNew. When it is null, getInitData returns without
     * filling the header.
     */
    public HnCommunityTagDetailModel.DBean.ListBean tagBean;


    /**
     * Static so any BaseActivity can open a tag page. It shows a busy indicator and posts tag_id
     * as a multipart request. The page is started only when the response carries d with a non-null
     * list. tapName travels on as the "tagName" extra, which the join flow later forwards to the
     * publish screen.
     */
    public static void requestTagDetail(BaseActivity activity, String tipId, String tapName) {
        if (activity == null) {
            return;
        }
        activity.showDoing("", null);
        OkGo.<HnCommunityTagDetailModel>post(NetConstant.setHttpUrl("/user/shortposts/gettagdetail"))
                .params("tag_id", tipId)
                .isMultipart(true).execute(new JsonCallback<HnCommunityTagDetailModel>() {
            @Override
            public void onRequestSuccess(HnCommunityTagDetailModel baseResponseModel, String msg) {
                if (activity == null) {
                    return;
                }
                activity.done();
                // If d or its list is missing, the indicator is cleared but no screen opens and no
                // message is shown.
                if (baseResponseModel.getD() != null && baseResponseModel.getD().getList() != null) {
                    activity.startActivity(new Intent(activity, HnCommunityTipActivity.class)
                            .putExtra("tipId", tipId)
                            .putExtra("tagName", tapName)
                            .putExtra("bean", baseResponseModel.getD().getList()));
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (activity == null) {
                    return;
                }
                activity.done();
                ToastUtils.showToastText(msg);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_community_tip;
    }

    @Override
    public void getInitData() {
        if (random == null) {
            random = new Random();
        }
        if (tagBean == null) {
            return;
        }
        // With no tag image, the first character of the tag text is shown as a letter badge.
        // nextInt(4) yields 0 to 3, one per case, so if it returns 2 the def3 icon and the defbg3
        // background are loaded.
        if (TextUtils.isEmpty(tagBean.getShort_posts_tag_img())) {
            mTvTipFirst.setVisibility(View.VISIBLE);
            mTvTipFirst.setText(tagBean.getShort_posts_tag_text().substring(0, 1));
            int randomIndex = random.nextInt(4);
            switch (randomIndex) {
                case 0:
                    FrescoLoader.loadResourceImage(mIvImg, R.drawable.icon_community_tip_def1);
                    FrescoLoader.loadResIconResized(mIvBg, R.drawable.icon_community_tip_defbg1, 8, 100);
                    break;
                case 1:
                    FrescoLoader.loadResourceImage(mIvImg, R.drawable.icon_community_tip_def2);
                    FrescoLoader.loadResIconResized(mIvBg, R.drawable.icon_community_tip_defbg2, 8, 100);
                    break;
                case 2:
                    FrescoLoader.loadResourceImage(mIvImg, R.drawable.icon_community_tip_def3);
                    FrescoLoader.loadResIconResized(mIvBg, R.drawable.icon_community_tip_defbg3, 8, 100);
                    break;
                case 3:
                    FrescoLoader.loadResourceImage(mIvImg, R.drawable.icon_community_tip_def4);
                    FrescoLoader.loadResIconResized(mIvBg, R.drawable.icon_community_tip_defbg4, 8, 100);
                    break;
            }
        } else {
            // With an image URL, the letter badge is hidden and both the icon and the background
            // come from the bean's URLs.
            mTvTipFirst.setVisibility(View.GONE);
            FrescoLoader.loadImageWithHierarchy(mIvImg, tagBean.getShort_posts_tag_img());
            FrescoLoader.loadImageResized(mIvBg, tagBean.getShort_posts_tag_bg(), 4, 8);
        }
        mTvTitle.setText(tagBean.getShort_posts_tag_text());
        // The post count is converted to a string and inserted into the tip_num_content_only
        // format string.
        mTvNum.setText(String.format(getString(R.string.tip_num_content_only), String.valueOf(tagBean.getShort_posts_num())));
    }

    /**
     * Keeps the bold tab in step with swipes: each page selection restyles every tab through
     * selectTab.
     */
    public final void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(HnCommunityTipActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 发布前通过检测规则无法发布提示弹框
     */
    public synchronized void checkRuleThenPublish(final boolean isVoice) {
        // Shows a busy indicator and asks the server's checkRule endpoint first. On success,
        // isVoice chooses the voice publish screen or the text publish screen, and only the text
        // screen receives the tagName extra.
        showDoing("", null);
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/shortposts/checkRule")).execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel listModel, String msg) {
                // These callbacks arrive after the request, when the user may already have left.
                // The isFinishing check avoids clearing the indicator or starting screens on a
                // closing activity.
                if (isFinishing()) {
                    return;
                }
                done();
                if (isVoice) {
                    openActivity(HnVoicePublishActivty.class);
                } else {
                    startActivity(new Intent(HnCommunityTipActivity.this, HnCommunityPublishActivity.class).putExtra("tagName", getIntent().getStringExtra("tagName")));
                }
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                done();
                // Failure code 10010 opens the phone-binding dialog. Any other code shows the
                // server's message as a toast.
                if (10010 == code) {
                    BindPhoneDialogLauncher.show(HnCommunityTipActivity.this);
                } else {
                    ToastUtils.showToastText(msg);
                }
            }
        });
    }

    public static void selectTab(HnCommunityTipActivity activity, int position) {
        activity.updateTabStyle(position);
    }

    public final void setupViewPager() {
        // Both lists are cleared before they are rebuilt, so calling this again does not duplicate
        // tabs or fragments.
        tabs.clear();
        fragments.clear();
        HnTabCateBean sidebar;

        // There are two tabs, "selection" (hot pick) and "time" (latest), and both carry tipId.
        // The loop below creates one fragment per tab in the same order, which keeps the pager
        // pages and the tab titles aligned by index.
        sidebar = new HnTabCateBean("selection", getString(R.string.community_tip_tab_hot_pick), tipId);
        tabs.add(sidebar);

        sidebar = new HnTabCateBean("time", getString(R.string.latest), tipId);
        tabs.add(sidebar);

        for (int i = 0; i < tabs.size(); i++) {
            fragments.add(HnCommunityChildFragment.newInstance(tabs.get(i)));
        }

        // The off-screen limit equals the fragment count, so with two pages the other page stays
        // alive while its neighbour is shown.
        mViewPager.setOffscreenPageLimit(fragments.size());

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        mViewPager.setAdapter(pagerAdapter);

        // 与SlidingTabLayout关联
        mSlidTab.setViewPager(mViewPager);
        // The page opens on index 1, the latest tab. onCreateNew attaches the page listener only
        // after this method runs, so this page change does not reach selectTab, and
        // updateTabStyle(1) is called directly to bold the tab.
        mViewPager.setCurrentItem(1);
        mSlidTab.setCurrentTab(1);
        updateTabStyle(1);
    }

    /**
     * 更新tab 加粗文字
     */
    public final void updateTabStyle(int currentPosition) {
        // Skips styling when the activity is finishing or the tab layout is unbound.
        if (isFinishing() || mSlidTab == null) {
            return;
        }
        // Any exception from setTabTextState is caught and ignored, so styling stops at that tab
        // without any report.
        try {
            for (int i = 0; i < tabs.size(); i++) {
                // The tab at currentPosition is set bold and every other tab is set plain. For
                // example, currentPosition 1 makes tab 0 plain and tab 1 bold.
                if (i == currentPosition) {
                    setTabTextState(currentPosition, true, mSlidTab);
                } else {
                    setTabTextState(i, false, mSlidTab);
                }
            }
        } catch (Exception exception) {
        }
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionStatue();
        setShowTitleBar(false);
        // These extras are the ones requestTagDetail puts on the intent.
        tipId = getIntent().getStringExtra("tipId");
        tagBean = getIntent().getParcelableExtra("bean");
        addRelateStatusBar(mViewTop);
        setupViewPager();
        initListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every video player and the audio player, then releases the audio player, so
        // nothing keeps playing while the page is hidden. It then reports the leave event using
        // the timestamp saved in onResume.
        Jzvd.releaseAllVideos();
        AudioPlayer.stopPlaying();
        Logger.onPageEnd(getClass().getSimpleName());
        AudioPlayer.releasePlayer();
        PageTracker.INSTANCE.reportLeave(PageIds.accessor.getFindHotTopic(), timeStamp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh timestamp is taken on each resume and shared with the next onPause.
        timeStamp = PageTracker.INSTANCE.shortTimestamp();
        PageTracker.INSTANCE.reportEnter(PageIds.accessor.getFindHotTopic(), timeStamp);
    }

    @OnClick({R.id.mIvBack, R.id.mTvJoin})
    public void onViewClicked(View v) {
        // Back closes the page. Join runs the rule check for a text post, with isVoice set to
        // false.
        switch (v.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvJoin:
                checkRuleThenPublish(false);
                break;
        }
    }
}
