/*
 * Shows a two-tab ranking screen: a collapsible header with the user's blurred avatar, nickname,
 * rank and score, above a ViewPager holding two rank fragments. Views are resolved lazily through
 * ViewLazy delegates paired with entries of viewProperties, and the fragments and tab categories
 * come from lazily built lists. onCreateNew wires up the pull-to-refresh gate, the pager and the
 * tab and back listeners. highlightTab keeps the two tab labels in step with the pager, and both
 * the page-change callback and the tab listeners call it. bindRankInfo fills the rank fields and
 * binds the rule icon when it is called.
 */
package com.bellenor.live.ui.level.activity;

import app.color.LazyDelegateKt;
import app.color.VapViewFactoryKt;
import app.color.ContextResKt;
import app.color.ViewLazy;
import app.color.ViewExtKt;

import app.image.FrescoLoader;

import app.refresh.RefreshHandler;

import adapter.TabPagerAdapter;

import app.page.PageHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.HnWelvoLixRankModel;
import com.teamgame.top.R;
import com.bellenor.live.widget.scollorlayout.ScrollableViewPagerLayout;

import app.base.BaseCommunityItem;

import java.util.ArrayList;

public final class HnWelvoLixRankActivity extends BaseActivity {

    // Property references handed to the view delegates, indexed in declaration order
    public static final KProperty[] viewProperties = {
            Reflection.property1(new PropertyReference1Impl(HnWelvoLixRankActivity.class, "ivBack",
                    "getIvBack()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnWelvoLixRankActivity.class, "ivQuestions",
                    "getIvQuestions()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnWelvoLixRankActivity.class, "mRefresh",
                    "getMRefresh()Lcom/hn/library/refresh/PtrClassicFrameLayout;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnWelvoLixRankActivity.class, "mScrollableLayout",
                    "getMScrollableLayout()Lcom/bellenor/live/widget/scollorlayout/ScrollableViewPagerLayout;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnWelvoLixRankActivity.class, "llHeader",
                    "getLlHeader()Landroid/widget/LinearLayout;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnWelvoLixRankActivity.class, "mViewPager",
                    "getMViewPager()Landroidx/viewpager/widget/ViewPager;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnWelvoLixRankActivity.class, "tvNow",
                    "getTvNow()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnWelvoLixRankActivity.class, "tvLast",
                    "getTvLast()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnWelvoLixRankActivity.class, "tvRankNum",
                    "getTvRankNum()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnWelvoLixRankActivity.class, "tvRankHint",
                    "getTvRankHint()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnWelvoLixRankActivity.class, "tvRankScore",
                    "getTvRankScore()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnWelvoLixRankActivity.class, "tvRankName",
                    "getTvRankName()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnWelvoLixRankActivity.class, "mIvHead",
                    "getMIvHead()Lcom/hn/library/fresco/FrescoImageView;", 0))};

    /**
     * Holds start, the entry point other screens use to open this activity.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Built on first access with LazyThreadSafetyMode.NONE, so there is no locking and it must
     * only be read from the main thread. Once built, the same list is returned on every later
     * access.
     */
    public final Lazy rankFragmentsLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, RankFragmentsInitializer.INSTANCE);

    /**
     * Same unsynchronized lazy pattern as the fragment list. Index i of this list labels fragment
     * i.
     */
    public final Lazy tabCategoriesLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, TabCategoriesInitializer.INSTANCE);



    /**
     * Each ViewLazy looks up its view by id when its getter is first called, so the getters are
     * only usable after the content view exists.
     */
    public final ViewLazy ivBackLazy = VapViewFactoryKt.create(this, R.id.ivBack);

    public final ViewLazy ivQuestionsLazy = VapViewFactoryKt.create(this, R.id.ivQuestions);

    public final ViewLazy mRefreshLazy = VapViewFactoryKt.create(this, R.id.mRefresh);

    public final ViewLazy mScrollableLayoutLazy = VapViewFactoryKt.create(this, R.id.mScrollableLayout);

    public final ViewLazy llHeaderLazy = VapViewFactoryKt.create(this, R.id.llHeader);

    public final ViewLazy mViewPagerLazy = VapViewFactoryKt.create(this, R.id.mViewPager);

    public final ViewLazy tvNowLazy = VapViewFactoryKt.create(this, R.id.tvNow);

    public final ViewLazy tvLastLazy = VapViewFactoryKt.create(this, R.id.tvLast);

    public final ViewLazy tvRankNumLazy = VapViewFactoryKt.create(this, R.id.tvRankNum);

    public final ViewLazy tvRankHintLazy = VapViewFactoryKt.create(this, R.id.tvRankHint);

    public final ViewLazy tvRankScoreLazy = VapViewFactoryKt.create(this, R.id.tvRankScore);

    public final ViewLazy tvRankNameLazy = VapViewFactoryKt.create(this, R.id.tvRankName);

    public final ViewLazy mIvHeadLazy = VapViewFactoryKt.create(this, R.id.mIvHead);

    /**
     * The static accessors below reach the activity's state through the instance passed in; the
     * listener classes call the instance members directly.
     */
    public static final void highlightTabOf(HnWelvoLixRankActivity activity, int position) {
        activity.highlightTab(position);
    }

    public static final ArrayList getRankFragmentsOf(HnWelvoLixRankActivity activity) {
        return activity.getRankFragments();
    }

    public static final ScrollableViewPagerLayout getScrollableLayoutOf(HnWelvoLixRankActivity activity) {
        return activity.getMScrollableLayout();
    }

    public static final ViewPager getViewPagerOf(HnWelvoLixRankActivity activity) {
        return activity.getMViewPager();
    }

    /**
     * Each getter passes the viewProperties entry whose position matches its declaration order.
     * Adding or reordering a view means updating both the array and the index used here.
     */
    public final ImageView getIvBack() {
        return (ImageView) LazyDelegateKt.getValue(ivBackLazy, this, viewProperties[0]);
    }

    public final ImageView getIvQuestions() {
        return (ImageView) LazyDelegateKt.getValue(ivQuestionsLazy, this, viewProperties[1]);
    }

    public final PtrClassicFrameLayout getMRefresh() {
        return (PtrClassicFrameLayout) LazyDelegateKt.getValue(mRefreshLazy, this, viewProperties[2]);
    }

    public final ScrollableViewPagerLayout getMScrollableLayout() {
        return (ScrollableViewPagerLayout) LazyDelegateKt.getValue(mScrollableLayoutLazy, this, viewProperties[3]);
    }

    public final LinearLayout getLlHeader() {
        return (LinearLayout) LazyDelegateKt.getValue(llHeaderLazy, this, viewProperties[4]);
    }

    public final ViewPager getMViewPager() {
        return (ViewPager) LazyDelegateKt.getValue(mViewPagerLazy, this, viewProperties[5]);
    }

    public final TextView getTvNow() {
        return (TextView) LazyDelegateKt.getValue(tvNowLazy, this, viewProperties[6]);
    }

    public final TextView getTvLast() {
        return (TextView) LazyDelegateKt.getValue(tvLastLazy, this, viewProperties[7]);
    }

    public final TextView getTvRankNum() {
        return (TextView) LazyDelegateKt.getValue(tvRankNumLazy, this, viewProperties[8]);
    }

    public final TextView getTvRankHint() {
        return (TextView) LazyDelegateKt.getValue(tvRankHintLazy, this, viewProperties[9]);
    }

    public final TextView getTvRankScore() {
        return (TextView) LazyDelegateKt.getValue(tvRankScoreLazy, this, viewProperties[10]);
    }

    public final TextView getTvRankName() {
        return (TextView) LazyDelegateKt.getValue(tvRankNameLazy, this, viewProperties[11]);
    }

    public final FrescoImageView getMIvHead() {
        return (FrescoImageView) LazyDelegateKt.getValue(mIvHeadLazy, this, viewProperties[12]);
    }

    /**
     * Cast from the raw Lazy value. The list always has two entries, matching the two fragments.
     */
    public final ArrayList<HnTabCateBean> getTabCategories() {
        return (ArrayList) tabCategoriesLazy.getValue();
    }

    /**
     * Entries are later cast to PageHelper.PageContainer, so every fragment added to this list
     * must implement that interface or page selection throws.
     */
    public final ArrayList<BaseCommunityItem> getRankFragments() {
        return (ArrayList) rankFragmentsLazy.getValue();
    }

    public final void initRefreshLayout() {
        final PtrFrameLayout refreshLayout = getMRefresh();
        final HnWelvoLixRankActivity hnWelvoLixRankActivity = HnWelvoLixRankActivity.this;
        // Mode NONE with an empty onRefreshBegin means pulling never starts a reload here. The
        // handler below only decides whether the pull gesture is allowed.
        refreshLayout.setMode(PtrFrameLayout.Mode.NONE);
        refreshLayout.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the scrollable layout is scrolled fully to the top
                // and the content itself reports it can be pulled down. Otherwise the gesture goes
                // to the scrolling content.
                if (hnWelvoLixRankActivity.getMScrollableLayout().isAtTop()) {
                    return RefreshHandler.checkContentCanBePulledDown(frame, content, header);
                }
                return false;
            }
        });
        LinearLayout headerView = getLlHeader();
        ViewTreeObserver viewTreeObserver = headerView.getViewTreeObserver();
        // With no observer the scroll limit is never set, so the header collapse height stays at
        // the layout's default.
        if (viewTreeObserver == null) {
            return;
        }
        // Limit scrolling to the header height once it has been laid out
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The header has no height until laid out, so the limit is read on the first
                // global layout pass. For example, a 600px header lets the layout scroll at most
                // 600px.
                hnWelvoLixRankActivity.getMScrollableLayout().setScrollMaxY(headerView.getHeight());
                // Removing the listener makes this run only once, so later relayouts do not reset
                // the limit.
                headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public final void initViewPager() {
        ViewPager viewPager = getMViewPager();
        // The offscreen limit equals the fragment count (2), so both pages stay alive and keep
        // their state when switching tabs.
        viewPager.setOffscreenPageLimit(getRankFragments().size());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), getRankFragments(), getTabCategories()));
        // setCurrentItem(0) on a fresh pager does not fire onPageSelected, so the first tab
        // highlight and the scroll container are set here by hand.
        viewPager.setCurrentItem(0);
        HnWelvoLixRankActivity.this.highlightTab(0);
        getMScrollableLayout().getHelper().setScrollableContainer((PageHelper.PageContainer) getRankFragments().get(0));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The scroll container follows the visible fragment, so the header collapse reacts
                // to the list that is actually on screen.
                HnWelvoLixRankActivity.this.highlightTab(position);
                HnWelvoLixRankActivity.this.getMScrollableLayout().getHelper().setScrollableContainer((PageHelper.PageContainer) HnWelvoLixRankActivity.this.getRankFragments().get(position));
            }
        });
    }

    /**
     * Only positions 0 and 1 are handled; any other value leaves both tab styles unchanged.
     */
    public final void highlightTab(int position) {
        if (position == 0) {
            selectTabStyle(getTvNow());
            unselectTabStyle(getTvLast());
            return;
        }
        if (position != 1) {
            return;
        }
        selectTabStyle(getTvLast());
        unselectTabStyle(getTvNow());
    }

    /**
     * Applies the selected text color and the selected tab background drawable; unselectTabStyle
     * is its counterpart with the other color and drawable.
     */
    public final void selectTabStyle(TextView textView) {
        textView.setTextColor(Color.parseColor("#382210"));
        textView.setBackground(ContextResKt.getDrawableOf(HnWelvoLixRankActivity.this, R.drawable.icon_most_rich_rank_tab_select));
    }

    public final void unselectTabStyle(TextView textView) {
        textView.setTextColor(Color.parseColor("#b18b5d"));
        textView.setBackground(ContextResKt.getDrawableOf(HnWelvoLixRankActivity.this, R.drawable.icon_most_rich_rank_tab_unselect));
    }

    /**
     * Every listener gets a 1000 ms window, so a second tap within one second of an accepted tap
     * on the same view is ignored.
     */
    public final void initListener() {
        ImageView ivBack = getIvBack();
        ivBack.setOnClickListener(new BackClickListener(ivBack, 1000L, HnWelvoLixRankActivity.this));
        TextView tvNow = getTvNow();
        tvNow.setOnClickListener(new NowTabClickListener(tvNow, 1000L, HnWelvoLixRankActivity.this));
        TextView tvLast = getTvLast();
        tvLast.setOnClickListener(new LastTabClickListener(tvLast, 1000L, HnWelvoLixRankActivity.this));
    }

    public final void bindRankInfo(HnWelvoLixRankModel.DBean.UserBean bean, final String teqString) {
        // Returns early while the activity is finishing, so no views are updated during teardown.
        if ((isFinishing() ? HnWelvoLixRankActivity.this : null) != null) {
            return;
        }
        // Shows "-" when there is no bean or when the rank equals the literal checked here;
        // otherwise the rank string is shown as is.
        HnWelvoLixRankActivity.this.getTvRankNum().setText(bean == null ? "-" : Intrinsics.areEqual(bean.getRank(), "未上榜") ? "-" : bean.getRank());
        // The hint is visible only when bean is null, and gone whenever a bean is given.
        ViewExtKt.setVisibleOrGone(HnWelvoLixRankActivity.this.getTvRankHint(), bean == null);
        // The score falls back to "0" when there is no bean.
        HnWelvoLixRankActivity.this.getTvRankScore().setText(bean == null ? "0" : bean.getScore());
        ImageView ivQuestions = getIvQuestions();
        // Binds a new listener on every call, so the icon always opens the most recent teqString
        // passed in.
        ivQuestions.setOnClickListener(new RuleClickListener(ivQuestions, 1000L, teqString, HnWelvoLixRankActivity.this));
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_super_rich_rank;
    }

    @Override
    public void getInitData() {
    }

    /**
     * The refresh gate and the pager are set up before the listeners, so tab taps always find an
     * adapter in place. The header is filled from the current user held by HnUserControl.
     */
    @Override
    public void onCreateNew(Bundle bundle) {
        setImmersionStatue();
        setShowTitleBar(false);
        initRefreshLayout();
        initViewPager();
        initListener();
        FrescoLoader.loadBlurImageSized(getMIvHead(), HnUserControl.getInstance().getAvatar(), 0.0F, 2, null);
        getTvRankName().setText(HnUserControl.getInstance().getNickname());
    }


    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Launches the screen with no extras; everything it shows comes from the current user and
         * the lazily built lists.
         */
        public final void start(Activity activity) {
            activity.startActivity(new Intent(activity, (Class<?>) HnWelvoLixRankActivity.class));
        }
    }

}
