/*
 * Hosts the send-red-packet screen as two swipeable tabs, "本房红包" and "全服红包", both built for the
 * room named by the roomId and roomNum extras. onCreateNew fills tabCates before setting the pager
 * adapter, because SendPagerAdapter reads tab titles from that list through getTabCates. The tab
 * strip is bound to the pager and both start on the first page. The back button closes the screen,
 * and the question button opens a rules dialog built from WebUrls.redEnvelopeUrl().
 * Companion.start launches it only for a usable room id.
 */
package com.example.redpacketlibrary.activity;

import app.dialog.RedpacketRuleDialog;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.example.redpacketlibrary.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.tab.SlidingTabLayout;
import com.seldarel.bean.HnTabCateBean;

import app.session.WebUrls;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 塞红包
 */
public final class LyRedpacketSendActivity extends BaseActivity {
    /**
     * Tab labels by page position; index 0 and 1 must match the two pages SendPagerAdapter
     * returns.
     */
    public final List<HnTabCateBean> tabCates = new ArrayList<>();
    public static final Companion companion = new Companion(null);

    @Override
    public int getContentViewId() {
        return R.layout.activity_red_packet;
    }

    @Override
    public void onCreateNew(Bundle bundle) {
        setShowTitleBar(false);
        setColorStatue(R.color.comm_text_color_order_price, false);

        // Cleared first so repeated calls never leave more than two labels.
        tabCates.clear();
        tabCates.add(new HnTabCateBean("0", "本房红包"));
        tabCates.add(new HnTabCateBean("1", "全服红包"));

        String roomId = "";
        Intent intent = this.getIntent();
        // A missing extra, or a null intent, leaves roomId as an empty string, so the fragments
        // never receive null.
        if (intent != null && (roomId = intent.getStringExtra("roomId")) == null) {
            roomId = "";
        }

        String roomNum = "";
        intent = this.getIntent();
        if (intent != null && (roomNum = intent.getStringExtra("roomNum")) == null) {
            roomNum = "";
        }

        ((ViewPager)this._$_findCachedViewById(R.id.mViewPager)).getOffscreenPageLimit();
        ViewPager pager = (ViewPager)this._$_findCachedViewById(R.id.mViewPager);
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The activity is passed in so the adapter can read tabCates for page titles.
        pager.setAdapter(new SendPagerAdapter(roomId, roomNum, this, fragmentManager));
        ((SlidingTabLayout)this._$_findCachedViewById(R.id.mSlidTab)).setViewPager((ViewPager)this._$_findCachedViewById(R.id.mViewPager));
        ((ViewPager)this._$_findCachedViewById(R.id.mViewPager)).setCurrentItem(0);
        ((SlidingTabLayout)this._$_findCachedViewById(R.id.mSlidTab)).setCurrentTab(0);

        AppCompatImageButton backButton = (AppCompatImageButton)this._$_findCachedViewById(R.id.mIvBack);
        backButton.setOnClickListener((view) -> {
            onBackClick(this, view);
        });
        ImageView questionButton = (ImageView)this._$_findCachedViewById(R.id.mIvQuestion);
        questionButton.setOnClickListener((view) -> {
            onQuestionClick(this, view);
        });
    }

    @Override
    public void getInitData() {
    }

    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final void onBackClick(LyRedpacketSendActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    public static final void onQuestionClick(LyRedpacketSendActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The dialog is shown only when create returns a non-null fragment; the empty tag means it
        // cannot later be found by tag.
        RedpacketRuleDialog targetFrag = RedpacketRuleDialog.companion.create(WebUrls.redEnvelopeUrl());
        if (targetFrag != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            targetFrag.show(fragmentManager, "");
        }
    }

    /**
     * Lets SendPagerAdapter read the label list; it returns the live list, not a copy.
     */
    public static final List getTabCates(LyRedpacketSendActivity activity) {
        return activity.tabCates;
    }

    public static final class Companion {
        public final void start(Activity mActivity, String roomid, String roomNum) {
            Intrinsics.checkNotNullParameter(mActivity, "mActivity");
            Intrinsics.checkNotNullParameter(roomid, "roomid");
            Intrinsics.checkNotNullParameter(roomNum, "roomNum");

            // An empty room id or "0" starts nothing.
            if(!TextUtils.isEmpty(roomid)) {
                if(Intrinsics.areEqual("0", roomid)) {
                    return;
                }

                mActivity.startActivity((new Intent(mActivity, LyRedpacketSendActivity.class))
                        .putExtra("roomId", roomid)
                        .putExtra("roomNum", roomNum));
            }
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
