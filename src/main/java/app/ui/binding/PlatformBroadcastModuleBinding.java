/*
 * Collects typed references to the views of the newcore_platform_broadcast_module layout, so
 * callers never look them up by id themselves. inflate builds the view tree and passes it to bind.
 * bind finds each required child by id and, only when all are present, builds the instance through
 * the constructor. Callers can either call inflate or hand bind a tree they already hold. All
 * fields are final, so an instance keeps pointing at the same views for its whole life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

public final class PlatformBroadcastModuleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final FrescoImageView ivHeader;

  @NonNull
  public final ImageView ivHeaderBg;

  @NonNull
  public final ImageView ivHeaderBg2;

  @NonNull
  public final ImageView ivHeaderBg3;

  @NonNull
  public final ImageView ivWelvoLixCoin;

  /**
   * This is not a separate child: bind passes the cast root view for both this field and rootView,
   * so both name the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemainTime;

  /**
   * Only stores references. rlHeader goes into no field, but bind still requires a view with id
   * rlHeader, so removing it from the layout makes bind throw.
   */
  public PlatformBroadcastModuleBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull FrescoImageView ivHeader,
      @NonNull ImageView ivHeaderBg, @NonNull ImageView ivHeaderBg2, @NonNull ImageView ivHeaderBg3,
      @NonNull ImageView ivWelvoLixCoin, @NonNull RelativeLayout headerLayout,
      @NonNull RelativeLayout rlHeader, @NonNull TextView tvCoin, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvRemainTime) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivHeader = ivHeader;
    this.ivHeaderBg = ivHeaderBg;
    this.ivHeaderBg2 = ivHeaderBg2;
    this.ivHeaderBg3 = ivHeaderBg3;
    this.ivWelvoLixCoin = ivWelvoLixCoin;
    this.headerLayout = headerLayout;
    this.tvCoin = tvCoin;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvRemainTime = tvRemainTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlatformBroadcastModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the new
    // root from parent without adding it. The add below happens only on request, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.newcore_platform_broadcast_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added to parent before bind runs, so if bind then throws for a missing child,
    // the tree is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static PlatformBroadcastModuleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups use ViewBindings.findChildViewById, which searches only beneath rootView and returns
    // null when rootView is not a ViewGroup. Check order decides which id is reported: with
    // ivHeader and tvName both absent, the error names ivHeader.
    missingId: {
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      FrescoImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivHeaderBg;
      ImageView ivHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg == null) {
        break missingId;
      }

      id = R.id.ivHeaderBg2;
      ImageView ivHeaderBg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg2 == null) {
        break missingId;
      }

      id = R.id.ivHeaderBg3;
      ImageView ivHeaderBg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBg3 == null) {
        break missingId;
      }

      id = R.id.ivWelvoLixCoin;
      ImageView ivWelvoLixCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivWelvoLixCoin == null) {
        break missingId;
      }

      // The root itself fills headerLayout because a child search cannot return the root. A root
      // that is not a RelativeLayout throws ClassCastException here, after the six earlier lookups
      // have passed.
      RelativeLayout headerLayout = (RelativeLayout) rootView;

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRemainTime;
      TextView tvRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainTime == null) {
        break missingId;
      }

      // headerLayout appears twice, once as rootView and once as headerLayout, so getRoot returns
      // the same object the headerLayout field holds.
      return new PlatformBroadcastModuleBinding(headerLayout, clRoot, ivHeader,
          ivHeaderBg, ivHeaderBg2, ivHeaderBg3, ivWelvoLixCoin, headerLayout, rlHeader, tvCoin,
          tvContent, tvName, tvRemainTime);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // full name ending in that id's name, e.g. one ending in id/tvRemainTime when only
    // tvRemainTime is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
