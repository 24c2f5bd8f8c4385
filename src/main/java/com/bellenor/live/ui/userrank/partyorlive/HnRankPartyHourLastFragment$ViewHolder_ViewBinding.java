/*
 * Binding class for the fragment's nested ViewHolder: the constructor looks up R.id.mIvImgTwo in
 * the source view as a required FrescoImageView, and unbind always reports that the bindings are
 * already cleared.
 */
package com.bellenor.live.ui.userrank.partyorlive;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

public class HnRankPartyHourLastFragment$ViewHolder_ViewBinding implements Unbinder {
    public HnRankPartyHourLastFragment$ViewHolder_ViewBinding(HnRankPartyHourLastFragment.ViewHolder target, View source) {
        FrescoImageView imgTwo = Utils.findRequiredViewAsType(source, R.id.mIvImgTwo, "field 'mIvImgTwo'", FrescoImageView.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
