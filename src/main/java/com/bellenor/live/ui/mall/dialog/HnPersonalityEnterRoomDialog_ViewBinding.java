/*
 * Links the entrance-effect dialog's layout views to its fields and sends clicks on the buy button
 * to onViewClicked. unbind reverses both, and it may be called only once.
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

public class HnPersonalityEnterRoomDialog_ViewBinding implements Unbinder {
    public HnPersonalityEnterRoomDialog target;

    /**
     * Kept so that unbind can remove the click listener after the dialog's own field has been
     * cleared.
     */
    public View buyView;

    public HnPersonalityEnterRoomDialog_ViewBinding(final HnPersonalityEnterRoomDialog dialog, View view) {
        target = dialog;

        // Each lookup throws with the quoted field name if the view is missing or has a different
        // type.
        dialog.mSVGAImage = Utils.findRequiredViewAsType(view, R.id.mSVGAImage, "field 'mSVGAImage'", SVGAImageView.class);
        dialog.mTvPriceAndDay = Utils.findRequiredViewAsType(view, R.id.mTvPriceAndDay, "field 'mTvPriceAndDay'", HnSkinTextView.class);
        View view2 = Utils.findRequiredView(view, R.id.mLlBuy, "field 'mLlBuy' and method 'onViewClicked'");
        dialog.mLlBuy = Utils.castView(view2, R.id.mLlBuy, "field 'mLlBuy'", LinearLayout.class);
        buyView = view2;
        // The debouncing listener ignores repeat clicks in quick succession, so a double tap does
        // not send the request twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HnPersonalityEnterRoomDialog dialog = target;
        // A second call throws because the first call cleared target.
        if (dialog == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        dialog.mSVGAImage = null;
        dialog.mTvPriceAndDay = null;
        dialog.mLlBuy = null;
        buyView.setOnClickListener(null);
        buyView = null;
    }
}
