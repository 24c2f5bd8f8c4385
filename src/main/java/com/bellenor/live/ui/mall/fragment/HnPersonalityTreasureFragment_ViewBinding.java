/*
 * Wires a HnPersonalityTreasureFragment to its inflated layout. The constructor looks up each
 * required view in the source view, casts it into the fragment's fields, and attaches debounced
 * click listeners to four views, all of which forward to the fragment's onBindClick. Those four
 * clickable views are also kept in this object's own fields so unbind can detach their listeners
 * later. unbind nulls the fragment's view fields and removes the listeners, and a second call
 * throws IllegalStateException.
 */
package com.bellenor.live.ui.mall.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.image.HnImageView;
import com.teamgame.top.R;

/**
 * ViewBinding for HnPersonalityTreasureFragment
 */
public class HnPersonalityTreasureFragment_ViewBinding implements Unbinder {
    public HnPersonalityTreasureFragment target;

    /**
     * These clickable views are held here as well as on the fragment so unbind can clear their
     * listeners; backpackView has no matching fragment field, so this is its only reference.
     */
    public View coinView;
    public View rechargeView;
    public View selectNumView;
    public View backpackView;

    public HnPersonalityTreasureFragment_ViewBinding(final HnPersonalityTreasureFragment target, View source) {
        this.target = target;

        View view;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        // findRequiredView is used before castView because the untyped view is also needed for the
        // listener; the description string names both the field and the handler so a missing id
        // reports both.
        view = Utils.findRequiredView(source, R.id.mTvCoin, "field 'mTvCoin' and method 'onBindClick'");
        target.mTvCoin = Utils.castView(view, R.id.mTvCoin, "field 'mTvCoin'", HnSkinTextView.class);
        coinView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so
        // rapid taps reach onBindClick once; the clicked view is passed through, and that is the
        // only thing telling the four sources apart in the shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onBindClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvToRecharge, "field 'mTvToRecharge' and method 'onBindClick'");
        target.mTvToRecharge = Utils.castView(view, R.id.mTvToRecharge, "field 'mTvToRecharge'", TextView.class);
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onBindClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvSelectNum, "field 'mIvSelectNum' and method 'onBindClick'");
        target.mIvSelectNum = Utils.castView(view, R.id.mIvSelectNum, "field 'mIvSelectNum'", HnImageView.class);
        selectNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onBindClick(source);
            }
        });
        target.mTvSendNum = Utils.findRequiredViewAsType(source, R.id.mTvSendNum, "field 'mTvSendNum'", EditText.class);
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.mTvSend, "field 'mTvSend'", TextView.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
        target.rlHintRoot = Utils.findRequiredViewAsType(source, R.id.rlHintRoot, "field 'rlHintRoot'", RelativeLayout.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        target.fivGiftLogo = Utils.findRequiredViewAsType(source, R.id.fivGiftLogo, "field 'fivGiftLogo'", FrescoImageView.class);
        target.tvHintText = Utils.findRequiredViewAsType(source, R.id.tvHintText, "field 'tvHintText'", TextView.class);
        // mIvBackpack is bound only for its click handler, so the fragment gets no field for it
        // and nothing is nulled for it on the fragment side.
        view = Utils.findRequiredView(source, R.id.mIvBackpack, "method 'onBindClick'");
        backpackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onBindClick(source);
            }
        });
    }

    @Override
    public void unbind() {
        HnPersonalityTreasureFragment target = this.target;
        // target is cleared right after this check, so a repeated unbind finds null and throws
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mTvCoin = null;
        target.mTvToRecharge = null;
        target.mIvSelectNum = null;
        target.mTvSendNum = null;
        target.mTvSend = null;
        target.mLoadLayout = null;
        target.rlHintRoot = null;
        target.tvQuestion = null;
        target.fivGiftLogo = null;
        target.tvHintText = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold
        // listeners that capture the fragment.
        coinView.setOnClickListener(null);
        coinView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        selectNumView.setOnClickListener(null);
        selectNumView = null;
        backpackView.setOnClickListener(null);
        backpackView = null;
    }
}
