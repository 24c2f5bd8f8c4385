/*
 * Gives typed access to the activity_recharge_mvi layout, whose top view is a RelativeLayout.
 * Either inflate overload builds the tree and passes its root to bind. bind resolves nineteen
 * child ids in a fixed order and hands them, with the cast root, to the constructor. A missing id
 * stops the lookups at once and becomes a NullPointerException carrying that id's resource name,
 * so no partly filled binding is ever returned. The views are kept in final fields set once.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;

public final class RechargeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout bottomPayPanel;

  @NonNull
  public final TextView btnPayNow;

  @NonNull
  public final FrameLayout comboSkeletonContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final RecyclerView recyclerCombo;

  @NonNull
  public final RecyclerView recyclerReward;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView tvAmountIntro;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvMoneyAccount;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final TextView tvWithdrawTip;

  /**
   * Takes twenty views positionally, in the same order bind looks them up. Many share a type,
   * eight TextViews and four ImageViews among them, so arguments swapped by mistake still compile
   * and silently bind the wrong view.
   */
  public RechargeBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout balanceLayout,
      @NonNull RelativeLayout bottomPayPanel, @NonNull TextView btnPayNow,
      @NonNull FrameLayout comboSkeletonContainer, @NonNull ImageView ivBack,
      @NonNull ImageView ivCustomerService, @NonNull ImageView ivDeposit,
      @NonNull ImageView ivHistory, @NonNull RecyclerView recyclerCombo,
      @NonNull RecyclerView recyclerReward, @NonNull LinearLayout rewardLayout,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvAmount,
      @NonNull TextView tvAmountIntro, @NonNull TextView tvBalance, @NonNull TextView tvBalanceTitle,
      @NonNull TextView tvMoneyAccount, @NonNull TextView tvWithdraw,
      @NonNull TextView tvWithdrawTip) {
    this.root = root;
    this.bottomPayPanel = bottomPayPanel;
    this.btnPayNow = btnPayNow;
    this.comboSkeletonContainer = comboSkeletonContainer;
    this.ivBack = ivBack;
    this.ivCustomerService = ivCustomerService;
    this.ivHistory = ivHistory;
    this.recyclerCombo = recyclerCombo;
    this.recyclerReward = recyclerReward;
    this.rewardLayout = rewardLayout;
    this.titleLayout = titleLayout;
    this.tvAmountIntro = tvAmountIntro;
    this.tvBalance = tvBalance;
    this.tvMoneyAccount = tvMoneyAccount;
    this.tvWithdraw = tvWithdraw;
    this.tvWithdrawTip = tvWithdrawTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Builds a detached tree. With a null parent the inflater has no parent to generate layout
   * params from, so layout params declared on the layout's top element are not applied by this
   * call.
   */
  @NonNull
  public static RechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only to generate layout params and keeps attach false there,
   * since attaching inside inflate would return parent instead of the new root. When attachment is
   * asked for, it is a separate addView, which needs parent non-null.
   */
  @NonNull
  public static RechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recharge_mvi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeBinding bind(@NonNull View rootView) {
    // Lookups run in order; the id of the first missing view is reported.
    int id;
    // Every null lookup breaks out here, leaving id at the id that failed. For example, if the
    // first six lookups succeed and ivDeposit is absent, id is R.id.ivDeposit and the message
    // below names it.
    missingId: {
      id = R.id.balanceLayout;
      RelativeLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.bottomPayPanel;
      RelativeLayout bottomPayPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPayPanel == null) {
        break missingId;
      }

      id = R.id.btnPayNow;
      TextView btnPayNow = ViewBindings.findChildViewById(rootView, id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.comboSkeletonContainer;
      FrameLayout comboSkeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (comboSkeletonContainer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCustomerService;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.ivDeposit;
      ImageView ivDeposit = ViewBindings.findChildViewById(rootView, id);
      if (ivDeposit == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.recyclerCombo;
      RecyclerView recyclerCombo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCombo == null) {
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

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvAmountIntro;
      TextView tvAmountIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountIntro == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBalanceTitle;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvMoneyAccount;
      TextView tvMoneyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyAccount == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.tvWithdrawTip;
      TextView tvWithdrawTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawTip == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups are non-null. The RelativeLayout cast of rootView
      // happens here, after the lookups, so a wrong root type surfaces as ClassCastException only
      // when every id was found.
      return new RechargeBinding((RelativeLayout) rootView, balanceLayout, bottomPayPanel,
          btnPayNow, comboSkeletonContainer, ivBack, ivCustomerService, ivDeposit, ivHistory,
          recyclerCombo, recyclerReward, rewardLayout, titleLayout, tvAmount, tvAmountIntro,
          tvBalance, tvBalanceTitle, tvMoneyAccount, tvWithdraw, tvWithdrawTip);
    }
    // getResourceName gives the readable package:type/entry form of id. It would itself throw
    // Resources.NotFoundException for an unknown id, but every id tried here comes from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
