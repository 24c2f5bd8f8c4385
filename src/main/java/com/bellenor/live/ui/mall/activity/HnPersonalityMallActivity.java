/*
 * Hosts the personality mall: a tabbed pager of item categories under a header that shows the
 * user's avatar with its frame or a speaking-halo animation. onCreateNew sets up the title bar and
 * a subtitle action that opens HnMySyviNexNewActivity. setupTabs then builds the parallel tabs and
 * fragments lists and attaches them to the ViewPager and SlidingTabLayout. onResume reloads the
 * avatar and frame from the current user and reports entering the page, and onPause reports
 * leaving it with the same random value. playSpeakHalo and showHeadWearFrame switch the header
 * between the halo and the frame, each making one visible and the other gone.
 */
package com.bellenor.live.ui.mall.activity;

import app.color.ViewExtKt;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.HnHeadWearContainerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.seldarel.bean.HnTabCateBean;
import com.teamgame.top.R;
import com.bellenor.live.ui.mall.fragment.HnPersonalityTireFragment;
import com.bellenor.live.ui.mall.fragment.HnPersonalityTreasureFragment;

import app.decor.ToolbarSubtitleAction;

import app.svga.SvgaPlaybackKt;

import app.tracking.PageIds;
import app.tracking.PageTracker;

import avatar.AvatarCropTransform;

import com.hn.library.base.BaseFragment;

import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.functions.Function1;

import adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class HnPersonalityMallActivity extends BaseActivity {
    /**
     * Kept index-aligned with tabs: entry i of each list belongs to the same page.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    @BindView(R.id.mSVGASpeak)
    public SVGAImageView mSVGASpeak;
    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mIvHead)
    public FrescoImageView mIvHead = null;
    @BindView(R.id.mIvHeadWear)
    public HnHeadWearContainerView mIvHeadWear = null;
    public List<HnTabCateBean> tabs = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_personality_mall;
    }

    private void openMySyviNex() {
        HnMySyviNexNewActivity.Companion.start(this, false);
    }

    /**
     * Rebuilds both lists from scratch, so calling it again does not duplicate tabs.
     */
    public final void setupTabs() {
        this.tabs.clear();
        this.fragments.clear();
        // The treasure tab is added only when the app config enables it, and then it comes first,
        // so the category pages shift by one: avatar_frame is page 1 with the flag on and page 0
        // with it off.
        if (HnAppConfigUtil.isMallTreasureOpen()) {
            this.tabs.add(new HnTabCateBean("", getString(R.string.mall_treasure_box), ""));
            this.fragments.add(HnPersonalityTreasureFragment.newInstance());
        }
        // Each category string is passed both to the tab entry and to the fragment that shows that
        // category.
        this.tabs.add(new HnTabCateBean("avatar_frame", getString(R.string.personality_frame), ""));
        this.fragments.add(HnPersonalityTireFragment.newInstance("avatar_frame"));
        this.tabs.add(new HnTabCateBean("mount", getString(R.string.mount), ""));
        this.fragments.add(HnPersonalityTireFragment.newInstance("mount"));
        this.tabs.add(new HnTabCateBean("entrance_effects", getString(R.string.enter_room_effect), ""));
        this.fragments.add(HnPersonalityTireFragment.newInstance("entrance_effects"));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this.fragments, this.tabs);
        // An offscreen limit equal to the page count, for example 4 with the treasure tab, keeps
        // every created fragment alive, so switching tabs does not rebuild them.
        this.mViewPager.setOffscreenPageLimit(this.fragments.size());
        this.mViewPager.setAdapter(adapter);
        this.mSlidTab.setViewPager(this.mViewPager);
        this.mViewPager.setCurrentItem(0);
        this.mSlidTab.setCurrentTab(0);
        // Applies the selected text style to tab 0, matching the current item set just above.
        selectTab(0);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setMainColorTitleBar();
        setTitle(R.string.personality_mall);
        setShowBack(true);
        ToolbarSubtitleAction.showSubtitleAction(this, R.drawable.icon_title_my_docor, R.string.my_dress_up, -1925096, () -> openMySyviNex());
        setupTabs();
    }

    @Override
    public void getInitData() {
        // setupTabs reads isMallTreasureOpen from this config; reloading it here does not itself
        // rebuild the tabs.
        HnAppConfigUtil.loadAppConfig();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.mIvHead != null) {
            // Reloads the avatar on every resume so a change made on another screen shows up; both
            // the placeholder and the error image are the default head drawable.
            Glide.with(this).load(NetConstant.setImageUriMid(HnUserControl.getInstance().getAvatar())).placeholder(R.drawable.icon_def_head_max).error(R.drawable.icon_def_head_max).transform(new AvatarCropTransform(this)).into(this.mIvHead);
        }
        refreshHeadWear();
        PageTracker tracker = PageTracker.INSTANCE;
        // A fresh value on each resume pairs this enter report with the matching leave report in
        // onPause.
        this.random = tracker.shortTimestamp();
        tracker.reportEnter(PageIds.accessor.getMineDecorativeMall(), this.random);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageTracker.INSTANCE.reportLeave(PageIds.accessor.getMineDecorativeMall(), this.random);
    }

    /**
     * Changes only text style: the given tab becomes bold and every other tab normal. Any
     * exception raised while styling is ignored, so it cannot crash the screen.
     */
    public final void selectTab(int position) {
        SlidingTabLayout tabLayout;
        if (isFinishing() || (tabLayout = this.mSlidTab) == null) {
            return;
        }
        try {
            for (int i = 0; i < this.tabs.size(); i++) {
                if (i == position) {
                    setTabTextStateTitle(position, true, this.mSlidTab);
                } else {
                    setTabTextStateTitle(i, false, this.mSlidTab);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The frame is hidden and its animation paused when the user is unknown or has neither a
     * static nor an SVGA frame.
     */
    public void refreshHeadWear() {
        if (this.mIvHeadWear != null) {
            if (HnUserControl.getInstance().loadUserInfo() != null) {
                // A frame counts as present when either the static source or the SVGA field is
                // non-empty; both values are then passed to setAvatarFrame.
                if (TextUtils.isEmpty(HnUserControl.getInstance().loadUserInfo().getUser_frame_source()) && TextUtils.isEmpty(HnUserControl.getInstance().loadUserInfo().getUser_avatar_frame_svga())) {
                    this.mIvHeadWear.setVisibility(View.GONE);
                    this.mIvHeadWear.pause();
                } else {
                    this.mIvHeadWear.setVisibility(View.VISIBLE);
                    this.mIvHeadWear.setAvatarFrame(HnUserControl.getInstance().loadUserInfo().getUser_frame_source(), HnUserControl.getInstance().loadUserInfo().getUser_avatar_frame_svga());
                }
            } else {
                this.mIvHeadWear.setVisibility(View.GONE);
                this.mIvHeadWear.pause();
            }
        }
    }

    /**
     * A null or empty svgaUrl plays the bundled def_speak_halo.svga asset instead of a remote
     * file. The header frame is hidden while the halo shows.
     */
    public void playSpeakHalo(String svgaUrl) {
        if (this.mSVGASpeak != null && this.mIvHeadWear != null) {
            // 8 is View.GONE and 0 is View.VISIBLE; each visibility is changed only when it
            // differs from the wanted state.
            if (this.mIvHeadWear.getVisibility() != 8) {
                ViewExtKt.setVisibleOrGone(this.mIvHeadWear, false);
            }
            if (this.mSVGASpeak.getVisibility() != 0) {
                ViewExtKt.setVisibleOrGone(this.mSVGASpeak, true);
            }
            if (TextUtils.isEmpty(svgaUrl)) {
                SvgaPlaybackKt.playAsset("def_speak_halo.svga", new Function1<SVGAVideoEntity, kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke(SVGAVideoEntity item) {
                        // The load callback can arrive after the view field was cleared, hence the
                        // null check; otherwise it shows the loaded animation from frame 0 and
                        // starts playback.
                        if (HnPersonalityMallActivity.this.mSVGASpeak != null) {
                            HnPersonalityMallActivity.this.mSVGASpeak.setVideoItem(item);
                            HnPersonalityMallActivity.this.mSVGASpeak.stepToFrame(0, true);
                            return null;
                        }
                        return null;
                    }
                }, () -> ignoreAssetHaloResult());
            } else {
                SvgaPlaybackKt.playUrl(svgaUrl, new Function1<SVGAVideoEntity, kotlin.Unit>() {
                    @Override
                    public kotlin.Unit invoke(SVGAVideoEntity item) {
                        if (HnPersonalityMallActivity.this.mSVGASpeak != null) {
                            HnPersonalityMallActivity.this.mSVGASpeak.setVideoItem(item);
                            HnPersonalityMallActivity.this.mSVGASpeak.stepToFrame(0, true);
                            return null;
                        }
                        return null;
                    }
                }, () -> ignoreUrlHaloResult());
            }
        }
    }

    @Override
    public void setTabTextStateTitle(int position, boolean isSelected, SlidingTabLayout mSlidTab) {
        if (mSlidTab == null) {
            return;
        }
        TextView tabTitle = mSlidTab.getTitleView(position);
        if (tabTitle != null) {
            tabTitle.setTextSize(14.0f);
            if (isSelected) {
                tabTitle.setTypeface(Typeface.defaultFromStyle(1));
            } else {
                tabTitle.setTypeface(Typeface.defaultFromStyle(0));
            }
        }
    }

    /**
     * The reverse of playSpeakHalo: shows the frame and hides the halo, then applies the given
     * sources without checking whether they are empty.
     */
    public void showHeadWearFrame(String user_frame_source, String user_avatar_frame_svga) {
        if (this.mSVGASpeak != null && this.mIvHeadWear != null) {
            if (this.mIvHeadWear.getVisibility() != 0) {
                ViewExtKt.setVisibleOrGone(this.mIvHeadWear, true);
            }
            if (this.mSVGASpeak.getVisibility() != 8) {
                ViewExtKt.setVisibleOrGone(this.mSVGASpeak, false);
            }
            this.mIvHeadWear.setAvatarFrame(user_frame_source, user_avatar_frame_svga);
        }
    }

    /**
     * Returns null where Kotlin expects Unit; the completion result is not used.
     */
    public static kotlin.Unit ignoreAssetHaloResult() {
        return null;
    }

    public static kotlin.Unit ignoreUrlHaloResult() {
        return null;
    }
}
