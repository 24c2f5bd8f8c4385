/*
 * Binds the newcore_hot_rank_overlay_module layout to final fields for a HnLoadingLayout, a
 * RecyclerView and four TextViews under a RelativeLayout root. inflate builds the tree detached
 * and optionally attaches it, then bind looks up each child in order. bind returns a binding only
 * when all six are present; otherwise it throws with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;

public final class HotRankBinding implements ViewBinding {
  /**
   * The top element of the layout, returned unchanged by getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final HnLoadingLayout loading;

  @NonNull
  public final RecyclerView recyclerRank;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTimeRange;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToggleRange;

  public HotRankBinding(@NonNull RelativeLayout root, @NonNull HnLoadingLayout loading,
      @NonNull RecyclerView recyclerRank, @NonNull TextView tvRule, @NonNull TextView tvTimeRange,
      @NonNull TextView tvTitle, @NonNull TextView tvToggleRange) {
    // No run-time null checks; the NonNull annotations describe what bind guarantees, not what
    // this constructor enforces.
    this.root = root;
    this.loading = loading;
    this.recyclerRank = recyclerRank;
    this.tvRule = tvRule;
    this.tvTimeRange = tvTimeRange;
    this.tvTitle = tvTitle;
    this.tvToggleRange = tvToggleRange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HotRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives parent-appropriate layout parameters without
    // attaching; the flag check below does the attaching.
    View root = inflater.inflate(R.layout.newcore_hot_rank_overlay_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotRankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.loading;
      HnLoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerRank;
      RecyclerView recyclerRank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRank == null) {
        break missingId;
      }

      // The four TextViews are checked in this order, so the first absent one among tvRule,
      // tvTimeRange, tvTitle and tvToggleRange is the one named.
      id = R.id.tvRule;
      TextView tvRule = ViewBindings.findChildViewById(rootView, id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvTimeRange;
      TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRange == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToggleRange;
      TextView tvToggleRange = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleRange == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the RelativeLayout cast throws
      // ClassCastException if the layout's top element differs.
      return new HotRankBinding((RelativeLayout) rootView, loading, recyclerRank, tvRule,
          tvTimeRange, tvTitle, tvToggleRange);
    }
    // The int id from the failed step becomes a readable resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
