/*
 * Gives typed access to the activity_start_live layout, rooted in a RelativeLayout. inflate builds
 * the tree and bind resolves eleven child ids in order. bind returns a binding only when all of
 * them are present; otherwise it throws NullPointerException with the first missing id's resource
 * name. The constructor receives the views in lookup order and sets the final fields from them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.tab.SlidingTabLayout;
import com.teamgame.top.R;

public final class StartLiveBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout bottomSkeletonContainer;

  @NonNull
  public final FrameLayout flCameraPreview;

  @NonNull
  public final FrameLayout formSkeletonContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlipCamera;

  @NonNull
  public final SlidingTabLayout slidTab;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvStartLive;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Arguments are positional and follow bind's lookup order. Several share a type, for instance
   * the four FrameLayouts and the two ImageViews, so a reordered call would still compile but swap
   * views.
   */
  public StartLiveBinding(@NonNull RelativeLayout root, @NonNull LinearLayout bottomActionContent,
      @NonNull FrameLayout bottomActionLayout, @NonNull FrameLayout bottomSkeletonContainer,
      @NonNull FrameLayout flCameraPreview, @NonNull FrameLayout formSkeletonContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivFlipCamera,
      @NonNull SlidingTabLayout slidTab, @NonNull LinearLayout topLayout,
      @NonNull TextView tvStartLive, @NonNull ViewPager viewPager) {
    this.root = root;
    this.bottomSkeletonContainer = bottomSkeletonContainer;
    this.flCameraPreview = flCameraPreview;
    this.formSkeletonContainer = formSkeletonContainer;
    this.ivBack = ivBack;
    this.ivFlipCamera = ivFlipCamera;
    this.slidTab = slidTab;
    this.topLayout = topLayout;
    this.tvStartLive = tvStartLive;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Builds a tree with no parent, so the layout's top element gets no parent-generated layout
   * params; the caller places the returned root itself.
   */
  @NonNull
  public static StartLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is kept out of the inflater call because inflate with attach true returns parent,
   * which bind would then treat as the root. A null parent with attachToParent true fails at
   * addView.
   */
  @NonNull
  public static StartLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartLiveBinding bind(@NonNull View rootView) {
    // Lookups run in order; the id of the first missing view is reported.
    int id;
    // A break leaves this block with id still set to the lookup that just failed. That lets the
    // one piece of code after the block name the missing view, instead of a separate throw for
    // each lookup.
    missingId: {
      id = R.id.bottomActionContent;
      LinearLayout bottomActionContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionContent == null) {
        break missingId;
      }

      id = R.id.bottomActionLayout;
      FrameLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.bottomSkeletonContainer;
      FrameLayout bottomSkeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSkeletonContainer == null) {
        break missingId;
      }

      id = R.id.flCameraPreview;
      FrameLayout flCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (flCameraPreview == null) {
        break missingId;
      }

      id = R.id.formSkeletonContainer;
      FrameLayout formSkeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (formSkeletonContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFlipCamera;
      ImageView ivFlipCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivFlipCamera == null) {
        break missingId;
      }

      // The generic lookup casts its result to the local's declared type. If the layout declares a
      // different view class under R.id.slidTab, the assignment throws ClassCastException rather
      // than the view being reported as missing.
      id = R.id.slidTab;
      SlidingTabLayout slidTab = ViewBindings.findChildViewById(rootView, id);
      if (slidTab == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvStartLive;
      TextView tvStartLive = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLive == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // For example, if R.id.viewPager is the only absent id, the ten earlier lookups succeed, the
      // last one breaks, and the error names viewPager. With all eleven present, the root is cast
      // to RelativeLayout and the binding is returned.
      return new StartLiveBinding((RelativeLayout) rootView, bottomActionContent,
          bottomActionLayout, bottomSkeletonContainer, flCameraPreview, formSkeletonContainer,
          ivBack, ivFlipCamera, slidTab, topLayout, tvStartLive, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
