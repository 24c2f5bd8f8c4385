/*
 * Binds a fragment's view fields to views in an inflated layout and later clears them, in the way
 * ButterKnife does. The constructor looks up each id in the given root view and assigns the cast
 * result to a field on the fragment. unbind() then nulls those same fields and drops the fragment
 * reference. The binding object and the fragment share these fields, so unbind() must run only
 * once and only after the constructor.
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

public class HnRankPartyPkFragment2_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind() sets it to null, and that null is how a repeated unbind() is
   * detected.
   */
  public HnRankPartyPkFragment2 target;

  /**
   * Every listed id must exist under source with a matching type, or the lookup throws and the
   * fragment is left partly bound.
   */
  public HnRankPartyPkFragment2_ViewBinding(HnRankPartyPkFragment2 target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mSpring = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mSpring'", PtrClassicFrameLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", HnLoadingLayout.class);
    // Ranks two, one and three each get an image, a name and a count view, bound in the order two,
    // one, three.
    target.mIvImgTwo = Utils.findRequiredViewAsType(source, R.id.mIvImgTwo, "field 'mIvImgTwo'", FrescoImageView.class);
    target.mTvNameTwo = Utils.findRequiredViewAsType(source, R.id.mTvNameTwo, "field 'mTvNameTwo'", TextView.class);
    target.mIvImgOne = Utils.findRequiredViewAsType(source, R.id.mIvImgOne, "field 'mIvImgOne'", FrescoImageView.class);
    target.mTvNameOne = Utils.findRequiredViewAsType(source, R.id.mTvNameOne, "field 'mTvNameOne'", TextView.class);
    target.mIvImgThree = Utils.findRequiredViewAsType(source, R.id.mIvImgThree, "field 'mIvImgThree'", FrescoImageView.class);
    target.mTvNameThree = Utils.findRequiredViewAsType(source, R.id.mTvNameThree, "field 'mTvNameThree'", TextView.class);
    // The count views must be HnSkinTextView in the layout, since the lookup checks the view's
    // class and not just that the id exists.
    target.mTvNumTwo = Utils.findRequiredViewAsType(source, R.id.mTvNumTwo, "field 'mTvNumTwo'", HnSkinTextView.class);
    target.mTvNumOne = Utils.findRequiredViewAsType(source, R.id.mTvNumOne, "field 'mTvNumOne'", HnSkinTextView.class);
    target.mTvNumThree = Utils.findRequiredViewAsType(source, R.id.mTvNumThree, "field 'mTvNumThree'", HnSkinTextView.class);
    // These per-rank containers wrap each podium slot's views.
    target.mLlRankTwo = Utils.findRequiredViewAsType(source, R.id.mLlRankTwo, "field 'mLlRankTwo'", LinearLayout.class);
    target.mLlRankOne = Utils.findRequiredViewAsType(source, R.id.mLlRankOne, "field 'mLlRankOne'", LinearLayout.class);
    target.mLlRankThree = Utils.findRequiredViewAsType(source, R.id.mLlRankThree, "field 'mLlRankThree'", LinearLayout.class);
    // Empty-state container and image, kept separate from the loading layout.
    target.llEmptyView = Utils.findRequiredViewAsType(source, R.id.llEmptyView, "field 'llEmptyView'", LinearLayout.class);
    target.fivEmpty = Utils.findRequiredViewAsType(source, R.id.fivEmpty, "field 'fivEmpty'", FrescoImageView.class);
    target.mIvGIF1 = Utils.findRequiredViewAsType(source, R.id.mIvGIF1, "field 'mIvGIF1'", FrescoImageView.class);
    target.mIvGIF2 = Utils.findRequiredViewAsType(source, R.id.mIvGIF2, "field 'mIvGIF2'", FrescoImageView.class);
    target.mIvGIF3 = Utils.findRequiredViewAsType(source, R.id.mIvGIF3, "field 'mIvGIF3'", FrescoImageView.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local first, so its fields can still be cleared after
    // this.target is nulled.
    HnRankPartyPkFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the fragment from holding old views after unbinding, and any
    // later use of them fails fast.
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
    target.mIvGIF1 = null;
    target.mIvGIF2 = null;
    target.mIvGIF3 = null;
  }
}
