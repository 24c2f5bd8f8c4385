/*
 * Binds the newcore_more_overlay_module layout, whose top view must be a LinearLayout. inflate
 * builds that layout and bind checks five child ids in order, throwing NullPointerException that
 * names the first one it cannot find. The binding exposes the root and the views viewLine and
 * viewLine1.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;

public final class MoreOverlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  public MoreOverlayBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootLayout,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recyclerSoundEff,
      @NonNull RecyclerView rvBottom, @NonNull View viewLine, @NonNull View viewLine1) {
    this.root = root;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes parent to the inflater for layout params but never lets it attach, so bind receives the
   * new root rather than parent. Passing attachToParent true with a null parent throws from
   * addView.
   */
  @NonNull
  public static MoreOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newcore_more_overlay_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreOverlayBinding bind(@NonNull View rootView) {
    // Lookups run in order; the id of the first missing view is reported.
    int id;
    // Unlike the cast at the return, the root is cast first here. A root that is not a
    // LinearLayout therefore fails with ClassCastException before any id is checked.
    missingId: {
      LinearLayout rootLayout = (LinearLayout) rootView;

      // All five ids are required. A layout lacking any one of them, for example R.id.rvBottom,
      // makes bind throw with that id's name.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerSoundEff;
      RecyclerView recyclerSoundEff = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSoundEff == null) {
        break missingId;
      }

      id = R.id.rvBottom;
      RecyclerView rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      return new MoreOverlayBinding((LinearLayout) rootView, rootLayout, recycler, recyclerSoundEff,
          rvBottom, viewLine, viewLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
