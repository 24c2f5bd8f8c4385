/*
 * Shows the guild ranking screen: a ViewPager of two rank pages under a SlidingTabLayout, a back
 * button, a search field and, for users with an organization, a subtitle that opens the guild
 * screen. The constructor sets up lazies for the views and the list data, and getters read them on
 * demand. onCreateNew wires the back and subtitle taps, while getInitData builds the pager and
 * then the search tap. The three click listeners in this package each hold this activity and use a
 * one-second debounce.
 */
package com.bellenor.live.ui.guild.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.base.BaseCommunityItem;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.teamgame.top.R;

import app.color.LazyDelegateKt;
import app.color.VapViewFactoryKt;
import app.color.ViewLazy;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import adapter.TabPagerAdapter;

public final class HnGuildRankActivity extends BaseActivity {

    // 视图委托属性的元数据，顺序与下方视图字段一致
    public static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(HnGuildRankActivity.class, "ivBack",
                    "getIvBack()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnGuildRankActivity.class, "tvSubtitle",
                    "getTvSubtitle()Landroid/widget/RelativeLayout;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnGuildRankActivity.class, "mViewPager",
                    "getMViewPager()Landroidx/viewpager/widget/ViewPager;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnGuildRankActivity.class, "mSlidTab",
                    "getMSlidTab()Lcom/hn/library/tab/SlidingTabLayout;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnGuildRankActivity.class, "mEtSearch",
                    "getMEtSearch()Landroid/widget/TextView;", 0))};

    /**
     * Static entry point; start opens this screen with a plain explicit intent that carries no
     * extras.
     */
    public static final Navigator navigator = new Navigator();

    public final Lazy<ArrayList<BaseCommunityItem>> rankItems;
    public final Lazy<ArrayList<HnTabCateBean>> mTabCateBeans;

    public final ViewLazy ivBack;
    public final ViewLazy tvSubtitle;
    public final ViewLazy mViewPager;
    public final ViewLazy mSlidTab;
    public final ViewLazy mEtSearch;

    public HnGuildRankActivity() {
        // NONE skips locking, so these lazies should be read from one thread only.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        rankItems = LazyKt.lazy(mode, DefaultItemsSupplier.INSTANCE);
        // Built lazily because getString needs the activity's base context, which is not attached
        // while the constructor runs; ids "1" and "2" go with the monthly and weekly titles.
        mTabCateBeans = LazyKt.lazy(mode, () -> {
            ArrayList<HnTabCateBean> list = new ArrayList<>();
            list.add(new HnTabCateBean("1", getString(R.string.this_mouth_rank), "1"));
            list.add(new HnTabCateBean("2", getString(R.string.this_week_rank), "2"));
            return list;
        });
        ivBack = VapViewFactoryKt.create(this, R.id.ivBack);
        tvSubtitle = VapViewFactoryKt.create(this, R.id.tvSubtitleLayout);
        mViewPager = VapViewFactoryKt.create(this, R.id.mViewPager);
        mSlidTab = VapViewFactoryKt.create(this, R.id.mSlidTab);
        mEtSearch = VapViewFactoryKt.create(this, R.id.mEtSearch);
    }

    public final ArrayList<HnTabCateBean> getMTabCateBeans() {
        return mTabCateBeans.getValue();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_guild_home;
    }

    public final ImageView getIvBack() {
        return (ImageView) LazyDelegateKt.getValue(ivBack, this, delegatedProperties[0]);
    }

    public final RelativeLayout getTvSubtitle() {
        return (RelativeLayout) LazyDelegateKt.getValue(tvSubtitle, this, delegatedProperties[1]);
    }

    public final TextView getMEtSearch() {
        return (TextView) LazyDelegateKt.getValue(mEtSearch, this, delegatedProperties[4]);
    }

    public final ViewPager getMViewPager() {
        return (ViewPager) LazyDelegateKt.getValue(mViewPager, this, delegatedProperties[2]);
    }

    public final SlidingTabLayout getMSlidTab() {
        return (SlidingTabLayout) LazyDelegateKt.getValue(mSlidTab, this, delegatedProperties[3]);
    }

    @Override
    public void onCreateNew(Bundle bundle) {

        setMainColorTitleBar();
        setShowTitleBar(false);
        View backView = getIvBack();
        // Accepted back taps are at least one second apart; see CloseClickListener.
        backView.setOnClickListener(new CloseClickListener(backView, 1000L, this));
        // The subtitle is visible and clickable only for users with an organization; otherwise it
        // is GONE, so it takes no space and gets no listener.
        if (HnUserControl.getInstance().hasOrganization()) {
            getTvSubtitle().setVisibility(View.VISIBLE);
            View subtitleView = getTvSubtitle();
            subtitleView.setOnClickListener(new GuildOpenListener(subtitleView, 1000L, this));
        } else {
            getTvSubtitle().setVisibility(View.GONE);
        }
    }

    @Override
    public void getInitData() {

        setupPager();
        //搜索
        View searchView = getMEtSearch();
        searchView.setOnClickListener(new SearchClickListener(searchView, 1000L, this));
    }

    public final void setupPager() {
        ViewPager pager = getMViewPager();
        // The offscreen limit equals the page count (2), so both rank pages stay alive when the
        // user switches tabs.
        pager.setOffscreenPageLimit(getRankItems().size());
        pager.setAdapter(new TabPagerAdapter(
                getSupportFragmentManager(),
                getRankItems(),
                getMTabCateBeans()
        ));
        getMSlidTab().setViewPager(pager);
        pager.setCurrentItem(0);

        scheduleCenterTabs();
    }

    /**
     * 等布局完成后再让Tab居中
     */
    public final void scheduleCenterTabs() {
        getMSlidTab().post(() -> centerTabLayout(this));
    }

    /**
     * 让SlidingTabLayout中的Tab容器占满宽度并水平居中。
     */
    public static final void centerTabLayout(HnGuildRankActivity activity) {
        // Child 0 of the SlidingTabLayout is taken as the tab strip; if it is not a LinearLayout,
        // nothing changes.
        View childView = activity.getMSlidTab().getChildAt(0);
        if (childView instanceof LinearLayout) {
            LinearLayout layout = (LinearLayout) childView;
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            // MATCH_PARENT widens the strip to the full tab layout so CENTER_HORIZONTAL can place
            // narrow tabs in the middle; setLayoutParams then requests a new layout.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layout.setLayoutParams(params);
        }
    }

    /**
     * Returns the same list object on every call after the first, so the size used for the
     * offscreen limit and the list handed to the adapter agree.
     */
    public final ArrayList<BaseCommunityItem> getRankItems() {
        return rankItems.getValue();
    }

    public static final class Navigator {
        public final void start(Activity context) {
            context.startActivity(new Intent(context, HnGuildRankActivity.class));
        }
    }
}
