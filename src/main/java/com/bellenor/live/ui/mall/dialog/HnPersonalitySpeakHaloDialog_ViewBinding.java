/*
 * Binds the dialog's four views from the inflated layout into its public fields. It also routes
 * clicks on the buy layout to `onViewClicked` through a debouncing listener; `unbind` reverses
 * both.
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

public class HnPersonalitySpeakHaloDialog_ViewBinding implements Unbinder {
	public HnPersonalitySpeakHaloDialog target;

	public View clickView;

	/**
	 * Each required lookup throws if the view is missing or has the wrong type; the quoted field
	 * text names the culprit in that error.
	 */
	public HnPersonalitySpeakHaloDialog_ViewBinding(final HnPersonalitySpeakHaloDialog target, View source) {
		this.target = target;

		target.mSVGAImage = Utils.findRequiredViewAsType(source, R.id.mSVGAImage, "field 'mSVGAImage'", SVGAImageView.class);
		target.mTvPriceAndDay = Utils.findRequiredViewAsType(source, R.id.mTvPriceAndDay, "field 'mTvPriceAndDay'", HnSkinTextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.mLlBuy, "field 'mLlBuy' and method 'onViewClicked'");
		target.mLlBuy = Utils.castView(view, R.id.mLlBuy, "field 'mLlBuy'", LinearLayout.class);
		// The view is kept so that `unbind` can detach the listener later.
		clickView = view;
		// ButterKnife's debouncing listener drops a second click that arrives before the first has
		// finished dispatching.
		clickView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
	}

	@Override
	public void unbind() {
		HnPersonalitySpeakHaloDialog target = this.target;
		// A second `unbind` fails loudly. Clearing the fields stops the dialog holding destroyed
		// views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSVGAImage = null;
		target.mTvPriceAndDay = null;
		target.mLlBuy = null;
		target.mIvHead = null;

		clickView.setOnClickListener(null);
		clickView = null;
	}
}
