/*
 * Binds the home fragment's views to its fields and sends taps on eight of them to the fragment's
 * single onViewClicked handler. All lookups, casts and listener wiring happen once, in the
 * constructor, against the inflated layout passed as source. unbind reverses that work exactly
 * once: it nulls every fragment field and detaches every listener. A second call throws instead of
 * running twice. Views that only take clicks are held in this binding's own fields, because the
 * fragment keeps no reference to them and unbind still has to reach them.
 */
package com.bellenor.live.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.HnHeadWearContainerView;
import com.teamgame.top.R;

public class HnHomeUnifiedFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    public HnHomeUnifiedFragment target;
    /**
     * These eight views are kept only so unbind can remove their click listeners. depositLayout,
     * ivAddDiamond, mIvSearch, mIvTopList and rlHomeAvatar have no fragment field, so these are
     * their only references here.
     */
    public View depositLayoutView;
    public View addDiamondView;
    public View topListView;
    public View createRoomView;
    public View headBgView;
    public View searchView;
    public View netHintView;
    public View homeAvatarView;

    public HnHomeUnifiedFragment_ViewBinding(final HnHomeUnifiedFragment target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent from source. The quoted description names
        // the field or method in that error, so a layout that lacks the view fails right here
        // rather than later.
        target.mViewStatus = Utils.findRequiredView(source, R.id.viewStatus, "field 'mViewStatus'");
        // A single lookup serves both the field and the click binding, so the cast field and the
        // listener always refer to the same view.
        View view = Utils.findRequiredView(source, R.id.mTvNetHint, "field 'mTvNetHint' and method 'onViewClicked'");
        // castView checks the view's class and throws if the view is not a TextView.
        target.mTvNetHint = Utils.castView(view, R.id.mTvNetHint, "field 'mTvNetHint'", TextView.class);
        this.netHintView = view;
        // Every listener in this constructor forwards to the same onViewClicked, so the fragment
        // must tell the sources apart by view id. DebouncingOnClickListener drops rapid repeat
        // clicks before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.mIvHomeTopHeadBg, "field 'mIvHomeTopHeadBg' and method 'onViewClicked'");
        target.mIvHomeTopHeadBg = Utils.castView(view2, R.id.mIvHomeTopHeadBg, "field 'mIvHomeTopHeadBg'", ImageView.class);
        this.headBgView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mIvHomeTopHead is bound as a field only and gets no click handler, unlike
        // mIvHomeTopHeadBg above it.
        target.mIvHomeTopHead = Utils.findRequiredViewAsType(source, R.id.mIvHomeTopHead, "field 'mIvHomeTopHead'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.mIvTopCreateRoom, "field 'mIvTopCreateRoom' and method 'onViewClicked'");
        target.mIvTopCreateRoom = Utils.castView(view3, R.id.mIvTopCreateRoom, "field 'mIvTopCreateRoom'", ImageView.class);
        this.createRoomView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mLlTop, like redDot and mViewStatus, is bound as a plain View with no cast, so it
        // accepts any view class in the layout.
        target.mLlTop = Utils.findRequiredView(source, R.id.mLlTop, "field 'mLlTop'");
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", FrescoImageView.class);
        target.ivHeadWear = Utils.findRequiredViewAsType(source, R.id.ivHeadWear, "field 'ivHeadWear'", HnHeadWearContainerView.class);
        target.redDot = Utils.findRequiredView(source, R.id.redDot, "field 'redDot'");
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
        target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tvDiamond, "field 'tvDiamond'", TextView.class);
        target.tabRecyclerView = Utils.findRequiredViewAsType(source, R.id.tabRecyclerView, "field 'tabRecyclerView'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", HnLoadingLayout.class);
        target.mRoomLoadLayout = Utils.findRequiredViewAsType(source, R.id.room_loading, "field 'mRoomLoadLayout'", HnLoadingLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        // Click-only binding: nothing is assigned on the fragment, and the view is kept solely so
        // unbind can detach it.
        View view4 = Utils.findRequiredView(source, R.id.depositLayout, "method 'onViewClicked'");
        this.depositLayoutView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.ivAddDiamond, "method 'onViewClicked'");
        this.addDiamondView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.mIvSearch, "method 'onViewClicked'");
        this.searchView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.mIvTopList, "method 'onViewClicked'");
        this.topListView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.rlHomeAvatar, "method 'onViewClicked'");
        this.homeAvatarView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the field into a local so the fragment's fields can still be cleared after
        // this.target is set to null.
        HnHomeUnifiedFragment target = this.target;
        // A second unbind, or an unbind after a failed one, reaches this throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mViewStatus = null;
        target.mTvNetHint = null;
        target.mIvHomeTopHeadBg = null;
        target.mIvHomeTopHead = null;
        target.mIvTopCreateRoom = null;
        target.mLlTop = null;
        target.ivAvatar = null;
        target.ivHeadWear = null;
        target.redDot = null;
        target.tvUsername = null;
        target.tvDiamond = null;
        target.tabRecyclerView = null;
        target.mRefresh = null;
        target.mLoadingLayout = null;
        target.mRoomLoadLayout = null;
        target.mRecycler = null;
        // Each anonymous listener captured the final target parameter, so removing it drops the
        // view's path back to the fragment. Nulling the field alone would leave that path in
        // place.
        this.netHintView.setOnClickListener(null);
        this.netHintView = null;
        this.headBgView.setOnClickListener(null);
        this.headBgView = null;
        this.createRoomView.setOnClickListener(null);
        this.createRoomView = null;
        this.depositLayoutView.setOnClickListener(null);
        this.depositLayoutView = null;
        this.addDiamondView.setOnClickListener(null);
        this.addDiamondView = null;
        this.searchView.setOnClickListener(null);
        this.searchView = null;
        this.topListView.setOnClickListener(null);
        this.topListView = null;
        this.homeAvatarView.setOnClickListener(null);
        this.homeAvatarView = null;
    }
}
