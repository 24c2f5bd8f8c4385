/*
 * Looks up the fragment's list, refresh layout and loading layout by id in the given root view and
 * stores them in its fields. unbind sets those fields to null again and drops the fragment
 * reference, so a second unbind throws.
 */
package com.bellenor.live.ui.community.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

public class HnCommunityDetailCommentFragment_ViewBinding implements Unbinder {
  public HnCommunityDetailCommentFragment target;

  public HnCommunityDetailCommentFragment_ViewBinding(HnCommunityDetailCommentFragment target,
      View source) {
    this.target = target;

    // A required view that is missing or of the wrong type causes an exception here rather than
    // leaving a null field.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.ptr_refresh, "field 'mRefresh'", PtrClassicFrameLayout.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", HnLoadingLayout.class);
  }

  @Override
  public void unbind() {
    HnCommunityDetailCommentFragment target = this.target;
    // A second unbind throws, since the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mLoading = null;
  }
}
