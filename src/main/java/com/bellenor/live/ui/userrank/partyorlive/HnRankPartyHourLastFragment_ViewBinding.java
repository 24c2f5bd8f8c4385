/*
 * Binds and unbinds the fragment's views by id. The constructor looks up each of the seventeen
 * views in source with Utils.findRequiredViewAsType and stores it in the matching public field of
 * the fragment; the lookup throws an exception naming the field if a view is missing or has
 * another type. unbind reverses this by dropping the target reference and nulling every field, and
 * a second call throws.
 */
package com.bellenor.live.ui.userrank.partyorlive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.teamgame.top.R;

public class HnRankPartyHourLastFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    public HnRankPartyHourLastFragment target;

    public HnRankPartyHourLastFragment_ViewBinding(HnRankPartyHourLastFragment target, View source) {
        this.target = target;

        // Each description string names the field in the error raised when the id is absent or the
        // view has a different class.
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
        target.mSpring = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mSpring'", PtrClassicFrameLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", HnLoadingLayout.class);
        target.mIvImgTwo = Utils.findRequiredViewAsType(source, R.id.mIvImgTwo, "field 'mIvImgTwo'", FrescoImageView.class);
        target.mTvNameTwo = Utils.findRequiredViewAsType(source, R.id.mTvNameTwo, "field 'mTvNameTwo'", TextView.class);
        target.mIvImgOne = Utils.findRequiredViewAsType(source, R.id.mIvImgOne, "field 'mIvImgOne'", FrescoImageView.class);
        target.mTvNameOne = Utils.findRequiredViewAsType(source, R.id.mTvNameOne, "field 'mTvNameOne'", TextView.class);
        target.mIvImgThree = Utils.findRequiredViewAsType(source, R.id.mIvImgThree, "field 'mIvImgThree'", FrescoImageView.class);
        target.mTvNameThree = Utils.findRequiredViewAsType(source, R.id.mTvNameThree, "field 'mTvNameThree'", TextView.class);
        target.mTvNumTwo = Utils.findRequiredViewAsType(source, R.id.mTvNumTwo, "field 'mTvNumTwo'", HnSkinTextView.class);
        target.mTvNumOne = Utils.findRequiredViewAsType(source, R.id.mTvNumOne, "field 'mTvNumOne'", HnSkinTextView.class);
        target.mTvNumThree = Utils.findRequiredViewAsType(source, R.id.mTvNumThree, "field 'mTvNumThree'", HnSkinTextView.class);
        target.mLlRankTwo = Utils.findRequiredViewAsType(source, R.id.mLlRankTwo, "field 'mLlRankTwo'", LinearLayout.class);
        target.mLlRankOne = Utils.findRequiredViewAsType(source, R.id.mLlRankOne, "field 'mLlRankOne'", LinearLayout.class);
        target.mLlRankThree = Utils.findRequiredViewAsType(source, R.id.mLlRankThree, "field 'mLlRankThree'", LinearLayout.class);
        target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.llEmptyView, "field 'llEmptyView'", LinearLayout.class);
        target.fivEmpty = Utils.findRequiredViewAsType(source, R.id.fivEmpty, "field 'fivEmpty'", FrescoImageView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local first so the fields can still be cleared after this.target is
        // nulled.
        HnRankPartyHourLastFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the view hierarchy, and the
        // fragment's null checks then skip view work.
        target.mRecycler = null;
        target.mSpring = null;
        target.mLoadingLayout = null;
        target.mIvImgTwo = null;
        target.mTvNameTwo = null;
        target.mIvImgOne = null;
        target.mTvNameOne = null;
        target.mIvImgThree = null;
        target.mTvNameThree = null;
        target.mTvNumTwo = null;
        target.mTvNumOne = null;
        target.mTvNumThree = null;
        target.mLlRankTwo = null;
        target.mLlRankOne = null;
        target.mLlRankThree = null;
        target.llEmptyView = null;
        target.fivEmpty = null;
    }
}
