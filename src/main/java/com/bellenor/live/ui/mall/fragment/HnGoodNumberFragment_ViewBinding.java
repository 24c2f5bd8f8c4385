/*
 * Binds the fragment's recycler, refresh frame and loading layout into its public fields. `unbind`
 * nulls them and refuses to run twice.
 */
package com.bellenor.live.ui.mall.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnGoodNumberFragment_ViewBinding implements Unbinder {
	public HnGoodNumberFragment target;

	/**
	 * Each required lookup throws if the id is missing or the view has the wrong type, naming the
	 * field in the message.
	 */
	public HnGoodNumberFragment_ViewBinding(HnGoodNumberFragment target, View source) {
		this.target = target;

		target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
		target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
		target.mLoadLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadLayout'", HnLoadingLayout.class);
	}

	@Override
	public void unbind() {
		HnGoodNumberFragment target = this.target;
		// A second `unbind` throws. Clearing the fields releases the destroyed views held by the
		// fragment.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecycler = null;
		target.mRefresh = null;
		target.mLoadLayout = null;
	}
}
