/*
 * Gives typed access to the views of the newcore_live_core_module layout. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up ten child views by id in a fixed
 * order and passes them, with the root cast to FrameLayout, to the constructor. If any lookup
 * returns null, bind throws a NullPointerException naming the first missing id, so a binding is
 * only ever built with every reference set. All fields are final and are set once by the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

public final class LiveCoreModuleBinding implements ViewBinding {
  /**
   * Top view of the bound layout. bind casts rootView to FrameLayout, so a layout whose top view
   * is another type fails there with ClassCastException.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FrameLayout liveContainer;

  @NonNull
  public final TextView liveName;

  @NonNull
  public final FrescoImageView mIvImgCover;

  @NonNull
  public final FrescoImageView placeholderCover;

  @NonNull
  public final TextView placeholderHint;

  @NonNull
  public final ProgressBar placeholderProgress;

  @NonNull
  public final View placeholderScrim;

  @NonNull
  public final RelativeLayout rlUnLiveHostView;

  @NonNull
  public final TextView startLive;

  @NonNull
  public final RelativeLayout unliveView;

  /**
   * Stores the views exactly as given. bind passes them positionally, so the argument order must
   * match this parameter list. Swapping two arguments of the same type, such as liveName and
   * placeholderHint, would compile but bind the wrong views.
   */
  public LiveCoreModuleBinding(@NonNull FrameLayout root, @NonNull FrameLayout liveContainer,
      @NonNull TextView liveName, @NonNull FrescoImageView mIvImgCover,
      @NonNull FrescoImageView placeholderCover, @NonNull TextView placeholderHint,
      @NonNull ProgressBar placeholderProgress, @NonNull View placeholderScrim,
      @NonNull RelativeLayout rlUnLiveHostView, @NonNull TextView startLive,
      @NonNull RelativeLayout unliveView) {
    this.root = root;
    this.liveContainer = liveContainer;
    this.liveName = liveName;
    this.mIvImgCover = mIvImgCover;
    this.placeholderCover = placeholderCover;
    this.placeholderHint = placeholderHint;
    this.placeholderProgress = placeholderProgress;
    this.placeholderScrim = placeholderScrim;
    this.rlUnLiveHostView = rlUnLiveHostView;
    this.startLive = startLive;
    this.unliveView = unliveView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Passes parent to the inflater so the root gets layout params from it, but always with attach
   * false. Inflating with attach true returns parent instead of the new view, and bind would then
   * search the wrong tree, so attaching is done by hand afterwards. With attachToParent true the
   * parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static LiveCoreModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newcore_live_core_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCoreModuleBinding bind(@NonNull View rootView) {
    // Lookups run in order; the id of the first missing view is reported.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw below with id still holding the id just tried. For example, if liveContainer and
    // liveName resolve but mIvImgCover does not, the message names R.id.mIvImgCover.
    missingId: {
      id = R.id.liveContainer;
      FrameLayout liveContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveContainer == null) {
        break missingId;
      }

      id = R.id.liveName;
      TextView liveName = ViewBindings.findChildViewById(rootView, id);
      if (liveName == null) {
        break missingId;
      }

      id = R.id.mIvImgCover;
      FrescoImageView mIvImgCover = ViewBindings.findChildViewById(rootView, id);
      if (mIvImgCover == null) {
        break missingId;
      }

      id = R.id.placeholderCover;
      FrescoImageView placeholderCover = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCover == null) {
        break missingId;
      }

      id = R.id.placeholderHint;
      TextView placeholderHint = ViewBindings.findChildViewById(rootView, id);
      if (placeholderHint == null) {
        break missingId;
      }

      id = R.id.placeholderProgress;
      ProgressBar placeholderProgress = ViewBindings.findChildViewById(rootView, id);
      if (placeholderProgress == null) {
        break missingId;
      }

      id = R.id.placeholderScrim;
      View placeholderScrim = ViewBindings.findChildViewById(rootView, id);
      if (placeholderScrim == null) {
        break missingId;
      }

      id = R.id.rlUnLiveHostView;
      RelativeLayout rlUnLiveHostView = ViewBindings.findChildViewById(rootView, id);
      if (rlUnLiveHostView == null) {
        break missingId;
      }

      id = R.id.startLive;
      TextView startLive = ViewBindings.findChildViewById(rootView, id);
      if (startLive == null) {
        break missingId;
      }

      id = R.id.unliveView;
      RelativeLayout unliveView = ViewBindings.findChildViewById(rootView, id);
      if (unliveView == null) {
        break missingId;
      }

      return new LiveCoreModuleBinding((FrameLayout) rootView, liveContainer, liveName, mIvImgCover,
          placeholderCover, placeholderHint, placeholderProgress, placeholderScrim,
          rlUnLiveHostView, startLive, unliveView);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the error reads
    // as a name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
