/*
 * Binds the album-upload screen's recycler, empty-state views and loading layout from a root view
 * into the activity's fields, and clears them again on unbind.
 */
package com.bellenor.live.ui.user.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;

public class HnUploadMineAlbumActivity_ViewBinding implements Unbinder {
  public HnUploadMineAlbumActivity target;

  /**
   * Each lookup fails at once if the layout lacks the id or the view has another type, so the
   * layout and these field types must stay in step.
   */
  public HnUploadMineAlbumActivity_ViewBinding(HnUploadMineAlbumActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, com.teamgame.top.R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.llEmptyView = Utils.findRequiredViewAsType(source, com.teamgame.top.R.id.llEmptyView, "field 'llEmptyView'", LinearLayout.class);
    target.empty_img = Utils.findRequiredViewAsType(source, com.teamgame.top.R.id.empty_img, "field 'empty_img'", FrescoImageView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.teamgame.top.R.id.mLoadingLayout, "field 'mLoadingLayout'", HnLoadingLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling target first makes a second unbind throw instead of clearing twice.
    HnUploadMineAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.llEmptyView = null;
    target.empty_img = null;
    target.mLoadingLayout = null;
  }
}
