/*
 * Wraps the view tree of a stranger-message overlay: a header with back button and title, a
 * loading-state view, and a pull-to-refresh container around a list. inflate turns the layout
 * resource into views and passes them to bind. bind requires every child id and builds the holder
 * only after all of them are found. The root is a RelativeLayout, so getRoot and the cast in bind
 * both use that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.teamgame.top.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StrangerMsgOverlayBinding implements ViewBinding {
  public final RelativeLayout root;

  /**
   * Bound to id ivBack.
   */
  public final ImageView backButton;

  /**
   * Bound to id loading.
   */
  public final HnLoadingLayout loadingView;

  /**
   * Bound to id ptrRefresh.
   */
  public final PtrClassicFrameLayout refreshLayout;

  public final RecyclerView recyclerView;

  /**
   * Takes references as given, without null checks; only instances from bind are known to have
   * every view present.
   */
  public StrangerMsgOverlayBinding(RelativeLayout root, RelativeLayout headerLayout,
      ImageView backButton, HnLoadingLayout loadingView, PtrClassicFrameLayout refreshLayout,
      RecyclerView recyclerView, TextView tvTitle) {
    this.root = root;
    this.backButton = backButton;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static StrangerMsgOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it by the explicit addView when
    // the flag is true.
    View root = inflater.inflate(R.layout.newcore_stranger_msg_overlay_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StrangerMsgOverlayBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The header is looked up first, so if it and any later view are both absent, the exception
      // names headerLayout.
      id = R.id.headerLayout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loading;
      HnLoadingLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.ptrRefresh;
      PtrClassicFrameLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a RelativeLayout.
      return new StrangerMsgOverlayBinding((RelativeLayout) rootView, headerLayout, backButton,
          loadingView, refreshLayout, recyclerView, tvTitle);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
