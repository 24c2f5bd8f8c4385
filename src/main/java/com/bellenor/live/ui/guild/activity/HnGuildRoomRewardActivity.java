/*
 * Shows a guild room's reward page: a collapsing header with the room cover, avatar, name and
 * number, over a pager holding one HnGuildRoomChildFragment for that room. Navigator.start puts
 * the room id, name, number and cover into the intent under fixed keys, and the four Room*Extra
 * lazies read them back by the same keys, falling back to "". onCreateNew builds the pager,
 * recolors the header when the collapsing toolbar's scrims change and wires a debounced back
 * button. getInitData then fills the header from the extras.
 */
package com.bellenor.live.ui.guild.activity;

import adapter.TabFragmentPagerAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.bean.HnTabCateBean;
import com.teamgame.top.R;
import com.bellenor.live.ui.guild.fragment.HnGuildRoomChildFragment;
import com.bellenor.live.widget.HnCollapsingToolbarLayout;
import com.bellenor.live.widget.NestedViewPager;

import app.color.ContextResKt;
import app.color.IntentExtKt;
import app.color.LazyDelegateKt;
import app.color.VapViewFactoryKt;
import app.color.ViewExtKt;
import app.color.ViewLazy;

import app.image.FrescoLoader;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.hn.library.base.BaseFragment;

public final class HnGuildRoomRewardActivity extends BaseActivity {

    // 视图委托属性的元数据，顺序与下方视图字段一致
    public static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(HnGuildRoomRewardActivity.class, "mIvCover",
                    "getMIvCover()Lcom/hn/library/fresco/FrescoImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnGuildRoomRewardActivity.class, "mIvHead",
                    "getMIvHead()Lcom/hn/library/fresco/FrescoImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnGuildRoomRewardActivity.class, "nsvBottom",
                    "getNsvBottom()Lcom/bellenor/live/widget/NestedViewPager;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnGuildRoomRewardActivity.class, "ivBackBlack",
                    "getIvBackBlack()Landroid/widget/ImageView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnGuildRoomRewardActivity.class, "ctlRoot",
                    "getCtlRoot()Lcom/bellenor/live/widget/HnCollapsingToolbarLayout;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnGuildRoomRewardActivity.class, "tvGuildName",
                    "getTvGuildName()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnGuildRoomRewardActivity.class, "toolbar",
                    "getToolbar()Landroidx/appcompat/widget/Toolbar;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnGuildRoomRewardActivity.class, "viewstatus",
                    "getViewstatus()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnGuildRoomRewardActivity.class, "tvNmae",
                    "getTvNmae()Landroid/widget/TextView;", 0)),
            Reflection.property1(new PropertyReference1Impl(HnGuildRoomRewardActivity.class, "tvId",
                    "getTvId()Landroid/widget/TextView;", 0))};

    /**
     * Static entry point that packs the four room strings into the launch intent.
     */
    public static final Navigator navigator = new Navigator();

    /**
     * These field initializers run before the constructor body, so these six views are bound ahead
     * of the toolbar and the remaining views below.
     */
    public final ViewLazy mIvCover = VapViewFactoryKt.create(this, R.id.main_mIvHeadCover);
    public final ViewLazy mIvHead = VapViewFactoryKt.create(this, R.id.mIvHead);
    public final ViewLazy nsvBottom = VapViewFactoryKt.create(this, R.id.nvp);
    public final ViewLazy ivBackBlack = VapViewFactoryKt.create(this, R.id.ivBackBlack);
    public final ViewLazy ctlRoot = VapViewFactoryKt.create(this, R.id.ctlRoot);
    public final ViewLazy tvGuildName = VapViewFactoryKt.create(this, R.id.tvGuildName);
    public final ViewLazy viewstatus;
    public final ViewLazy tvNmae;
    public final ViewLazy tvId;

    /**
     * Typed as Object because the Room*Extra suppliers return Object; the getters cast to String,
     * which holds since each supplier returns a String or "".
     */
    public final Lazy<Object> roomIdLazy;
    public final Lazy<Object> roomNameLazy;
    public final Lazy<Object> roomNumberLazy;
    public final Lazy<Object> roomCoverLazy;

    public HnGuildRoomRewardActivity() {
        // toolbar 只绑定，不保存
        VapViewFactoryKt.create(this, R.id.toolbar);
        viewstatus = VapViewFactoryKt.create(this, R.id.viewstatus);
        tvNmae = VapViewFactoryKt.create(this, R.id.tvNmae);
        tvId = VapViewFactoryKt.create(this, R.id.tvidid);
        // NONE skips locking; each extra is read once and then cached, so a later setIntent is not
        // reflected.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        // Key strings must match those in Navigator.start exactly, including "PARAM_ROOM_VOCER"
        // for the cover; a mismatch silently yields "".
        roomIdLazy = LazyKt.lazy(mode, new RoomIdExtra(this, "PARAM_ROOM_ID"));
        roomNameLazy = LazyKt.lazy(mode, new RoomNameExtra(this, "PARAM_ROOM_NAME"));
        roomNumberLazy = LazyKt.lazy(mode, new RoomNumberExtra(this, "PARAM_ROOM_NUMBER"));
        roomCoverLazy = LazyKt.lazy(mode, new RoomCoverExtra(this, "PARAM_ROOM_VOCER"));
    }

    public final FrescoImageView getMIvCover() {
        return (FrescoImageView) LazyDelegateKt.getValue(mIvCover, this, delegatedProperties[0]);
    }

    public final FrescoImageView getMIvHead() {
        return (FrescoImageView) LazyDelegateKt.getValue(mIvHead, this, delegatedProperties[1]);
    }

    public final NestedViewPager getNsvBottom() {
        return (NestedViewPager) LazyDelegateKt.getValue(nsvBottom, this, delegatedProperties[2]);
    }

    public final ImageView getIvBackBlack() {
        return (ImageView) LazyDelegateKt.getValue(ivBackBlack, this, delegatedProperties[3]);
    }

    public final HnCollapsingToolbarLayout getCtlRoot() {
        return (HnCollapsingToolbarLayout) LazyDelegateKt.getValue(ctlRoot, this, delegatedProperties[4]);
    }

    public final TextView getTvGuildName() {
        return (TextView) LazyDelegateKt.getValue(tvGuildName, this, delegatedProperties[5]);
    }

    public final View getViewstatus() {
        return (View) LazyDelegateKt.getValue(viewstatus, this, delegatedProperties[7]);
    }

    public final TextView getTvNmae() {
        return (TextView) LazyDelegateKt.getValue(tvNmae, this, delegatedProperties[8]);
    }

    public final TextView getTvId() {
        return (TextView) LazyDelegateKt.getValue(tvId, this, delegatedProperties[9]);
    }

    /**
     * Returns "" when the activity was started without this extra, for example by an intent built
     * outside Navigator.
     */
    public final String getRoomId() {
        return (String) roomIdLazy.getValue();
    }

    public final String getRoomName() {
        return (String) roomNameLazy.getValue();
    }

    /**
     * Kept as a String even though it is shown as an id; nothing parses it, so a value like
     * "00123" keeps its leading zeros.
     */
    public final String getRoomNumber() {
        return (String) roomNumberLazy.getValue();
    }

    public final String getRoomCover() {
        return (String) roomCoverLazy.getValue();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_guild_room_reward;
    }

    @Override
    public void onCreateNew(Bundle bundle) {
        setMainColorTitleBar();
        setShowTitleBar(false);

        setImmersionStatue();
        // The NestedViewPager is handled through its ViewPager type here, so the standard
        // setAdapter call applies.
        ViewPager pager = getNsvBottom();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The page reads the room from its "roomId" argument.
        HnGuildRoomChildFragment roomPage = new HnGuildRoomChildFragment();
        Bundle pageArgs = new Bundle();
        pageArgs.putString("roomId", getRoomId());
        roomPage.setArguments(pageArgs);
        // One fragment and one tab bean give the pager a single page; the bean's id is the room id
        // and its title is empty, and both lists keep their entry at index 0.
        ArrayList<BaseFragment> fragments = CollectionsKt.arrayListOf(
                new BaseFragment[]{roomPage});
        HnTabCateBean[] beans = new HnTabCateBean[1];
        String roomId = getRoomId();
        beans[0] = new HnTabCateBean(roomId, "");
        ArrayList<HnTabCateBean> tabs = CollectionsKt.arrayListOf(beans);
        pager.setAdapter(new TabFragmentPagerAdapter(supportFragmentManager, fragments, tabs));

        // When scrims are shown, the back icon and guild name turn dark and the status strip gets
        // solid main_color; when they are hidden, all three switch back to white icons and text
        // and the rounded-top drawable, so each branch sets every view to leave no state from the
        // other.
        getCtlRoot().setOnScrimsListener(new HnCollapsingToolbarLayout.OnScrimsListener() {
            @Override
            public void onScrimsChanged(HnCollapsingToolbarLayout layout, boolean shown) {
                if (shown) {
                    getIvBackBlack().setImageResource(R.drawable.icon_black_back);
                    getTvGuildName().setTextColor(
                            ContextResKt.getColorOf(HnGuildRoomRewardActivity.this, R.color.comm_text_color_black));
                    getViewstatus().setBackgroundColor(
                            ContextResKt.getColorOf(HnGuildRoomRewardActivity.this, R.color.main_color));
                } else {
                    getIvBackBlack().setImageResource(R.drawable.icon_white_back);
                    getTvGuildName().setTextColor(
                            ContextResKt.getColorOf(HnGuildRoomRewardActivity.this, R.color.comm_text_color_white));
                    // setBackground with a drawable replaces the solid color set in the shown
                    // branch, just as setBackgroundColor replaces this drawable, so repeated
                    // toggling leaves no leftover background.
                    getViewstatus().setBackground(
                            ContextResKt.getDrawableOf(HnGuildRoomRewardActivity.this, R.drawable.shape_main_radius_12_top));
                }
            }
        });

        // 防止重复点击：距上次点击超过1秒才响应
        View backView = getIvBackBlack();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Same rule as the package's debounce listeners, with the window fixed at 1000 ms
                // and the time stored on backView; a second tap 400 ms after the first is dropped,
                // so finish runs once.
                if (now - ViewExtKt.getTagTime(backView) > 1000L || backView instanceof Checkable) {
                    ViewExtKt.setTagTime(backView, now);
                    finish();
                }
            }
        });
    }

    @Override
    public void getInitData() {
        // Both the header cover and the avatar load from the same cover string; an empty string
        // from a missing extra is passed on unchanged.
        FrescoLoader.loadImageResized(getMIvCover(), getRoomCover(), 2, 4);
        FrescoLoader.loadSizedImage(getMIvHead(), getRoomCover());
        getTvNmae().setText(getRoomName());
        // getRoomNumber never returns null, so String.valueOf here yields the stored text or "",
        // never "null".
        getTvId().setText(String.valueOf(getRoomNumber()));
    }

    public static final class Navigator {

        public final void start(
                Activity context, String roomId,
                String roomName,
                String roomNumber,
                String roomCover
        ) {
            // These four keys are the ones the constructor's suppliers read back, so renaming one
            // means changing both places.
            Intent intent = new Intent(context, HnGuildRoomRewardActivity.class);
            IntentExtKt.putAnyExtra(intent, TuplesKt.to("PARAM_ROOM_ID", roomId));
            IntentExtKt.putAnyExtra(intent, TuplesKt.to("PARAM_ROOM_NAME", roomName));
            IntentExtKt.putAnyExtra(intent, TuplesKt.to("PARAM_ROOM_NUMBER", roomNumber));
            IntentExtKt.putAnyExtra(intent, TuplesKt.to("PARAM_ROOM_VOCER", roomCover));
            context.startActivity(intent);
        }
    }
}
