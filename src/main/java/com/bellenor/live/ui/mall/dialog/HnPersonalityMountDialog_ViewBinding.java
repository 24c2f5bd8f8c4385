/*
 * Binds the three views of an HnPersonalityMountDialog layout into the dialog's fields and sends
 * taps on the buy row to its onViewClicked. unbind reverses that, clearing the fields and the
 * click listener.
 */
package com.bellenor.live.ui.mall.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.view.edit.HnSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

public class HnPersonalityMountDialog_ViewBinding implements Unbinder {
	public HnPersonalityMountDialog target;

	public HnPersonalityMountDialog_ViewBinding(HnPersonalityMountDialog target, View source) {
		this.target = target;

		target.mSVGAImage = Utils.findRequiredViewAsType(source, R.id.mSVGAImage, "field 'mSVGAImage'", SVGAImageView.class);
		target.mTvPriceAndDay = Utils.findRequiredViewAsType(source, R.id.mTvPriceAndDay, "field 'mTvPriceAndDay'", HnSkinTextView.class);
		View view;
		// The row is kept in clickView so that unbind can detach its listener.
		view = Utils.findRequiredView(source, R.id.mLlBuy, "field 'mLlBuy' and method 'onViewClicked'");
		target.mLlBuy = Utils.castView(view, R.id.mLlBuy, "field 'mLlBuy'", LinearLayout.class);
		this.clickView = view;
		// Debouncing drops a tap that follows another too closely, so one double tap cannot send
		// two buy requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		HnPersonalityMountDialog target = this.target;
		// target is nulled on the first unbind, so calling unbind twice throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSVGAImage = null;
		target.mTvPriceAndDay = null;
		target.mLlBuy = null;

		// Removing the listener stops the view from keeping the dialog reachable.
		clickView.setOnClickListener(null);
		clickView = null;
	}

	public View clickView;
}
