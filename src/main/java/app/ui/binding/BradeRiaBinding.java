/*
 * Binds the activity_gift_redemption_mvi layout to final fields: three LinearLayouts, an EditText,
 * an ImageView, a nested RelativeLayout and a TextView under a RelativeLayout root. Either inflate
 * overload ends in bind; the one-argument form delegates with no parent and no attach. bind looks
 * up each required child in a fixed order and throws with the resource name of the first id that
 * is missing, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;

public final class BradeRiaBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind supplies it by casting the view it was given.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout btnConfirm;

  @NonNull
  public final LinearLayout btnTelegramChannel;

  @NonNull
  public final LinearLayout btnTelegramGroup;

  @NonNull
  public final EditText etGiftCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvRules;

  public BradeRiaBinding(@NonNull RelativeLayout root, @NonNull LinearLayout btnConfirm,
      @NonNull LinearLayout btnTelegramChannel, @NonNull LinearLayout btnTelegramGroup,
      @NonNull EditText etGiftCode, @NonNull ImageView ivBack, @NonNull RelativeLayout titleLayout,
      @NonNull TextView tvBannerBonus, @NonNull TextView tvRules) {
    // Every field is final and assigned once, so a binding keeps pointing at the views of the one
    // tree it was built from.
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.btnTelegramChannel = btnTelegramChannel;
    this.btnTelegramGroup = btnTelegramGroup;
    this.etGiftCode = etGiftCode;
    this.ivBack = ivBack;
    this.titleLayout = titleLayout;
    this.tvRules = tvRules;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BradeRiaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to resolve the root's layout_ attributes against, so
    // they are dropped; whoever later adds the root decides its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BradeRiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false so layout parameters come from parent while attachment stays
    // under the attachToParent flag.
    View root = inflater.inflate(R.layout.activity_gift_redemption_mvi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BradeRiaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // First check; when btnConfirm is absent, id already names it and no other lookup runs.
      id = R.id.btnConfirm;
      LinearLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnTelegramChannel;
      LinearLayout btnTelegramChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnTelegramChannel == null) {
        break missingId;
      }

      id = R.id.btnTelegramGroup;
      LinearLayout btnTelegramGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnTelegramGroup == null) {
        break missingId;
      }

      id = R.id.etGiftCode;
      EditText etGiftCode = ViewBindings.findChildViewById(rootView, id);
      if (etGiftCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvBannerBonus;
      TextView tvBannerBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerBonus == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated top element is not a RelativeLayout,
      // even though every child was found.
      return new BradeRiaBinding((RelativeLayout) rootView, btnConfirm, btnTelegramChannel,
          btnTelegramGroup, etGiftCode, ivBack, titleLayout, tvBannerBonus, tvRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate methods declare it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
