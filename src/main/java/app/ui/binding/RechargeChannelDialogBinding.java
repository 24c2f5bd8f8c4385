/*
 * Exposes the views of the dialog_recharge_channel_mvi layout, rooted at a FrameLayout: a pay
 * button, a close icon, two RecyclerViews, a reward container and two amount texts. inflate
 * creates the tree, optionally adds it to parent, and hands it to bind. bind checks nine child ids
 * in order, throws naming the first one absent, and otherwise casts the root and calls the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;

public final class RechargeChannelDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as TextView; a view of another class under id btnPay throws ClassCastException in bind.
   */
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView ivClose;

  /**
   * recyclerReward and rvChannel are separate lists under distinct ids; neither field refers to
   * the other.
   */
  @NonNull
  public final RecyclerView recyclerReward;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final RecyclerView rvChannel;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvMoneyAccount;

  /**
   * amountLayout and tvPayOrderTitle are held in no field, but bind still requires both, so the
   * dialog layout must keep them.
   */
  public RechargeChannelDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout amountLayout, @NonNull TextView btnPay, @NonNull ImageView ivClose,
      @NonNull RecyclerView recyclerReward, @NonNull LinearLayout rewardLayout,
      @NonNull RecyclerView rvChannel, @NonNull TextView tvAmount, @NonNull TextView tvMoneyAccount,
      @NonNull TextView tvPayOrderTitle) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivClose = ivClose;
    this.recyclerReward = recyclerReward;
    this.rewardLayout = rewardLayout;
    this.rvChannel = rvChannel;
    this.tvAmount = tvAmount;
    this.tvMoneyAccount = tvMoneyAccount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeChannelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // attaching it. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_recharge_channel_mvi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeChannelDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Checks run from amountLayout to tvPayOrderTitle. The first null breaks out with id still
    // set, so with several views absent only the earliest one is reported.
    missingId: {
      id = R.id.amountLayout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.btnPay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerReward;
      RecyclerView recyclerReward = ViewBindings.findChildViewById(rootView, id);
      if (recyclerReward == null) {
        break missingId;
      }

      id = R.id.rewardLayout;
      LinearLayout rewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.rvChannel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvMoneyAccount;
      TextView tvMoneyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyAccount == null) {
        break missingId;
      }

      id = R.id.tvPayOrderTitle;
      TextView tvPayOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayOrderTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all nine lookups pass; a root of another class then
      // throws ClassCastException instead of the missing-view error.
      return new RechargeChannelDialogBinding((FrameLayout) rootView, amountLayout, btnPay, ivClose,
          recyclerReward, rewardLayout, rvChannel, tvAmount, tvMoneyAccount, tvPayOrderTitle);
    }
    // getResourceName gives the full name of the id that failed, e.g. one ending in id/rvChannel;
    // the exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
