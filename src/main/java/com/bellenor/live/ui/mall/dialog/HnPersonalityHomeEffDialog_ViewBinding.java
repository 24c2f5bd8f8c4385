/*
 * Binds the views of an HnPersonalityHomeEffDialog layout into the dialog's fields and routes taps
 * on the buy row to its onViewClicked; unbind later clears those fields and the listener again.
 */
package com.bellenor.live.ui.mall.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.edit.HnSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

public class HnPersonalityHomeEffDialog_ViewBinding implements Unbinder {
	public HnPersonalityHomeEffDialog target;

	public HnPersonalityHomeEffDialog_ViewBinding(HnPersonalityHomeEffDialog target, View source) {
		this.target = target;

		// Each findRequired lookup throws if the id is absent from source or has another type, so
		// a layout change fails here rather than later.
		target.mSVGAImage = Utils.findRequiredViewAsType(source, R.id.mSVGAImage, "field 'mSVGAImage'", SVGAImageView.class);
		target.mTvPriceAndDay = Utils.findRequiredViewAsType(source, R.id.mTvPriceAndDay, "field 'mTvPriceAndDay'", HnSkinTextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.mLlBuy, "field 'mLlBuy' and method 'onViewClicked'");
		target.mLlBuy = Utils.castView(view, R.id.mLlBuy, "field 'mLlBuy'", LinearLayout.class);
		this.clickView = view;
		// Debouncing drops taps that come in right after another, so a double tap cannot send two
		// purchase clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", FrescoImageView.class);
	}

	@Override
	public void unbind() {
		HnPersonalityHomeEffDialog target = this.target;
		// A second unbind throws instead of silently passing, because target is nulled on the
		// first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSVGAImage = null;
		target.mTvPriceAndDay = null;
		target.mLlBuy = null;
		target.mIvImg = null;

		// The listener is removed so the view no longer holds a reference to the dialog.
		clickView.setOnClickListener(null);
		clickView = null;
	}

	public View clickView;
}
