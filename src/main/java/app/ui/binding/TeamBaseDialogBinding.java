/*
 * Binds a dialog frame with a title, tips text, close icon, content container and a container of
 * two text buttons. inflate builds the view tree from the layout resource and hands it to bind.
 * bind checks each id in turn and constructs the holder only when all are present. Otherwise it
 * throws with the resource name of the first absent one. The public final fields give callers
 * direct access once binding succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teamgame.top.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TeamBaseDialogBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * Bound to id buttonContainer.
   */
  public final LinearLayout buttonContainer;

  public final LinearLayout contentContainer;

  /**
   * Bound to id ivClose.
   */
  public final ImageView closeButton;

  /**
   * Bound to id tvBtnLeft.
   */
  public final TextView leftButton;

  /**
   * Bound to id tvBtnRight.
   */
  public final TextView rightButton;

  /**
   * Bound to id tvTips.
   */
  public final TextView tipsText;

  /**
   * Bound to id tvTitle.
   */
  public final TextView titleText;

  /**
   * Assigns the views without validation; non-null fields are guaranteed only when bind creates
   * the object.
   */
  public TeamBaseDialogBinding(LinearLayout root, LinearLayout buttonContainer,
      LinearLayout contentContainer, ImageView closeButton, TextView leftButton,
      TextView rightButton, TextView tipsText, TextView titleText) {
    this.root = root;
    this.buttonContainer = buttonContainer;
    this.contentContainer = contentContainer;
    this.closeButton = closeButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.tipsText = tipsText;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TeamBaseDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent gives the root its layout params without attaching it; the flag controls a
    // separate addView, which throws if the flag is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_team_base_mvi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TeamBaseDialogBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: with both buttonContainer and tvTitle absent,
      // the message names buttonContainer.
      id = R.id.buttonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvBtnLeft;
      // The inferred TextView type is enforced by a cast at this assignment, so a view with this
      // id but of another class throws ClassCastException.
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.tvBtnRight;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new TeamBaseDialogBinding((LinearLayout) rootView, buttonContainer, contentContainer,
          closeButton, leftButton, rightButton, tipsText, titleText);
    }
    // getResourceName yields the qualified package:type/entry name for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
