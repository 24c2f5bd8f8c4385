/*
 * Wraps the dialog_recharge_gift_promo layout in a ViewBinding whose public final fields point
 * straight at its views. inflate creates the layout and calls bind with its root. bind resolves
 * fourteen child ids one after another, including four Guideline views and two containers, before
 * it builds the object. Each of the fourteen must exist, or bind throws a NullPointerException
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;

public final class RechargeGiftPromoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnDeposit;

  @NonNull
  public final ImageView ivBgContent;

  @NonNull
  public final ImageView ivBgTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDontShow;

  @NonNull
  public final LinearLayout layoutDontShow;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final TextView tvCountdown;

  /**
   * Parameters follow exactly the order in which bind resolves the views. Four of them share the
   * Guideline type and several share ImageView, so swapping two of them would still compile but
   * bind the wrong views.
   */
  public RechargeGiftPromoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgLayout, @NonNull ImageView btnDeposit,
      @NonNull Guideline guidelineListBottom, @NonNull Guideline guidelineListEnd,
      @NonNull Guideline guidelineListStart, @NonNull Guideline guidelineListTop,
      @NonNull ImageView ivBgContent, @NonNull ImageView ivBgTitle, @NonNull ImageView ivClose,
      @NonNull ImageView ivDontShow, @NonNull LinearLayout layoutDontShow,
      @NonNull ConstraintLayout rvLayout, @NonNull RecyclerView rvRewards,
      @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.btnDeposit = btnDeposit;
    this.ivBgContent = ivBgContent;
    this.ivBgTitle = ivBgTitle;
    this.ivClose = ivClose;
    this.ivDontShow = ivDontShow;
    this.layoutDontShow = layoutDontShow;
    this.rvRewards = rvRewards;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeGiftPromoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation. The new root is attached
    // afterwards, and only when attachToParent is true, so the result of bind is the same either
    // way.
    View root = inflater.inflate(R.layout.dialog_recharge_gift_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeGiftPromoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups run in the listed order. With both btnDeposit and tvCountdown absent, the message
    // names btnDeposit, the earlier one.
    missingId: {
      id = R.id.bgLayout;
      LinearLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.btnDeposit;
      ImageView btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      // Each of the four Guideline ids is required, so removing any of them from the layout makes
      // bind throw.
      id = R.id.guidelineListBottom;
      Guideline guidelineListBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineListBottom == null) {
        break missingId;
      }

      id = R.id.guidelineListEnd;
      Guideline guidelineListEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineListEnd == null) {
        break missingId;
      }

      id = R.id.guidelineListStart;
      Guideline guidelineListStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineListStart == null) {
        break missingId;
      }

      id = R.id.guidelineListTop;
      Guideline guidelineListTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineListTop == null) {
        break missingId;
      }

      id = R.id.ivBgContent;
      ImageView ivBgContent = ViewBindings.findChildViewById(rootView, id);
      if (ivBgContent == null) {
        break missingId;
      }

      id = R.id.ivBgTitle;
      ImageView ivBgTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTitle == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDontShow;
      ImageView ivDontShow = ViewBindings.findChildViewById(rootView, id);
      if (ivDontShow == null) {
        break missingId;
      }

      id = R.id.layoutDontShow;
      LinearLayout layoutDontShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutDontShow == null) {
        break missingId;
      }

      id = R.id.rvLayout;
      ConstraintLayout rvLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvLayout == null) {
        break missingId;
      }

      id = R.id.rvRewards;
      // The search covers all descendants of rootView, so a view nested inside rvLayout or deeper
      // is still found. If an id is duplicated, the first match found is taken.
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException once every lookup
      // has passed.
      return new RechargeGiftPromoBinding((LinearLayout) rootView, bgLayout, btnDeposit,
          guidelineListBottom, guidelineListEnd, guidelineListStart, guidelineListTop, ivBgContent,
          ivBgTitle, ivClose, ivDontShow, layoutDontShow, rvLayout, rvRewards, tvCountdown);
    }
    // For an absent rvRewards, the message is the fixed prefix followed by the full resource name
    // ending in id/rvRewards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
