/*
 * Screen with its own back button and two tabbed pages, join requests and exit records, shown in a
 * ViewPager. The view fields resolve by id through PROPERTIES. onCreateNew wires the back button
 * and then calls setupPager, which builds the fragment list and the adapter from the lazily built
 * tab titles, and binds the sliding tabs to the pager.
 */
package com.bellenor.live.ui.guild.activity;

import app.color.LazyDelegateKt;
import app.color.VapViewFactoryKt;
import app.color.ViewLazy;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;
import com.teamgame.top.R;

import kotlin.reflect.KProperty;

import java.util.ArrayList;

import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.hn.library.base.BaseFragment;

import app.guild.GuildExitLogFragment;
import app.guild.GuildJoinFragment;

import adapter.TabPagerAdapter;

import kotlin.jvm.functions.Function0;

public final class HnGuildMessageActivity extends BaseActivity {

   /**
    * Companion.start launches the screen with a plain intent and no extras.
    */
   public static final Companion Companion = new Companion(null);
   public final ViewLazy backView;
   /**
    * Built on the first getTabCategories call, inside setupPager, when the activity's resources
    * are available. NONE mode takes no lock, so it is meant for main-thread use.
    */
   public final Lazy tabCategoriesLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new TabCategoriesProvider(this));
   public final ViewLazy tabLayout;
   public final ViewLazy viewPager;
   static {
      // The getters rely on this order: 0 back button, 1 tab layout, 2 pager.
      KProperty[] kProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(HnGuildMessageActivity.class, "ivBack",
              "getIvBack()Landroid/widget/ImageView;", 0)),
               Reflection.property1(new PropertyReference1Impl(HnGuildMessageActivity.class, "mSlidTab",
                       "getMSlidTab()Lcom/hn/library/tab/SlidingTabLayout;", 0)),
               Reflection.property1(new PropertyReference1Impl(HnGuildMessageActivity.class, "mViewPager",
                       "getMViewPager()Landroidx/viewpager/widget/ViewPager;", 0))};
      PROPERTIES = kProperties;
   }
   public static final KProperty[] PROPERTIES;

   public static final class Companion {
      public Companion() {}

      public final void start(Activity context) {
         Intrinsics.checkNotNullParameter(context, "context");
         context.startActivity(new Intent(context, HnGuildMessageActivity.class));
      }

      public Companion(DefaultConstructorMarker hnGuildMessageActivity) {
         this();
      }
   }
   {
      // Binds each view field to its layout id; the getters read them through the matching
      // PROPERTIES entry.
      this.backView = VapViewFactoryKt.create(this, R.id.ivBack);
      this.tabLayout = VapViewFactoryKt.create(this, R.id.mSlidTab);
      this.viewPager = VapViewFactoryKt.create(this, R.id.mViewPager);
   }

   public final ImageView getBackView() {
      return (ImageView) LazyDelegateKt.getValue(this.backView, this, PROPERTIES[0]);
   }

   public final SlidingTabLayout getTabLayout() {
      return (SlidingTabLayout) LazyDelegateKt.getValue(this.tabLayout, this, PROPERTIES[1]);
   }

   public final ArrayList<HnTabCateBean> getTabCategories() {
      return (ArrayList) this.tabCategoriesLazy.getValue();
   }

   /**
    * Builds the two tab titles. As an inner class, it reads the strings through the enclosing
    * activity's getString.
    */
   public final class TabCategoriesProvider extends Lambda implements Function0 {
      public TabCategoriesProvider(HnGuildMessageActivity activity) {
         super(0);
      }

      @Override
      public final ArrayList<HnTabCateBean> invoke() {
         // Title order must match the fragment order in setupPager: join requests first, exit
         // records second.
         return CollectionsKt.arrayListOf(
                 new HnTabCateBean("", getString(R.string.guild_message_tab_join_requests)),
                 new HnTabCateBean("", getString(R.string.guild_message_tab_exit_records))
         );
      }
   }   

   public final ViewPager getViewPager() {
      return (ViewPager) LazyDelegateKt.getValue(this.viewPager, this, PROPERTIES[2]);
   }

   public final void setupPager() {
      ArrayList<BaseFragment> fragments = new ArrayList<>();
      fragments.add(new GuildJoinFragment());
      fragments.add(new GuildExitLogFragment());
      ViewPager pager = getViewPager();
      // A limit equal to the page count, here 2, keeps both fragments alive while the user
      // switches tabs.
      pager.setOffscreenPageLimit(fragments.size());
      // The adapter pairs fragments with titles by position, so both lists must have the same
      // length and order.
      TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, getTabCategories());
      pager.setAdapter(tabPagerAdapter);
      getTabLayout().setViewPager(pager);
      // Opens on the join-requests page.
      pager.setCurrentItem(0);
   }

   @Override
   public void onCreateNew(Bundle bundle) {
      setMainColorTitleBar();
      // The stock title bar is hidden, and the layout's ivBack serves as the back control instead.
      setShowTitleBar(false);
      View backButton = getBackView();
      // The listener calls finish, with a 1000 ms throttle against double taps.
      backButton.setOnClickListener(new BackClickListener(backButton, 1000L, this));
      setupPager();
   }

   @Override
   public int getContentViewId() {
      return R.layout.activity_guild_message;
   }

   /**
    * No initial data is loaded here; all setup happens in onCreateNew.
    */
   @Override
   public void getInitData() {
   }
}
