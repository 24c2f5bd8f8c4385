/*
 * Binds the newcore_contribution_rank_overlay_module layout, whose top element is cast to
 * LinearLayout, to final fields for a HnLoadingLayout, a RecyclerView, a PtrClassicFrameLayout and
 * a SegmentTabLayout. inflate creates the tree detached, attaches it to parent only when asked,
 * then calls bind. bind checks each child id in order and throws, naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.tab.SegmentTabLayout;
import com.teamgame.top.R;

public final class ContributionRankBinding implements ViewBinding {
  /**
   * Set from the constructor's first argument; bind passes the same view for both of its
   * LinearLayout parameters.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final HnLoadingLayout loading;

  @NonNull
  public final RecyclerView recyclerRank;

  @NonNull
  public final PtrClassicFrameLayout refreshLayout;

  @NonNull
  public final SegmentTabLayout slidTitleTab;

  public ContributionRankBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
      @NonNull HnLoadingLayout loading, @NonNull RecyclerView recyclerRank,
      @NonNull PtrClassicFrameLayout refreshLayout, @NonNull SegmentTabLayout slidTitleTab,
      @NonNull TextView tvTitle) {
    this.root = rootView;
    this.loading = loading;
    this.recyclerRank = recyclerRank;
    this.refreshLayout = refreshLayout;
    this.slidTitleTab = slidTitleTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContributionRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build matching layout parameters; the false flag
    // keeps the view detached until the addView below.
    View root = inflater.inflate(R.layout.newcore_contribution_rank_overlay_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributionRankBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than a missing-view message.
      LinearLayout rootView1 = (LinearLayout) rootView;
      id = R.id.loading;
      // Null means no descendant of rootView has this id; the break leaves id at R.id.loading for
      // the message.
      HnLoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerRank;
      RecyclerView recyclerRank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRank == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      PtrClassicFrameLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.slidTitleTab;
      SegmentTabLayout slidTitleTab = ViewBindings.findChildViewById(rootView, id);
      if (slidTitleTab == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five ids were found and the root cast already succeeded, so construction only assigns
      // fields from here.
      return new ContributionRankBinding((LinearLayout) rootView, rootView1, loading, recyclerRank,
          refreshLayout, slidTitleTab, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name: for example, the entry for recyclerRank when
    // loading was found but recyclerRank was not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
