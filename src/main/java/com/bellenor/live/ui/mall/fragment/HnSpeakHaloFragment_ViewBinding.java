/*
 * Binds the three @BindView fields of HnSpeakHaloFragment by looking each id up in the source view
 * and casting it to the field's type. unbind clears those fields and throws IllegalStateException
 * if it is called a second time.
 */
package com.bellenor.live.ui.mall.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

/**
 * 发言光环Fragment - ViewBinding
 * ViewBinding for HnSpeakHaloFragment
 * 发言光环界面视图绑定类
 */
public class HnSpeakHaloFragment_ViewBinding implements Unbinder {
    /** 目标Fragment */
    public HnSpeakHaloFragment target;

    public HnSpeakHaloFragment_ViewBinding(HnSpeakHaloFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
        target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
    }

    @Override
    public void unbind() {
        HnSpeakHaloFragment target = this.target;
        // target is nulled before the fields are, so a repeated unbind is detected rather than
        // silently run again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mRefresh = null;
        target.mLoadLayout = null;
    }
}
