/*
 * Binds the activity_withdraw_mvi layout, rooted at a RelativeLayout, into final typed fields. It
 * covers title bar icons, a balance text, bank-account edit and summary sections, SMS code entry
 * with a send-code button, an amount list, limit texts, three FrameLayout containers and a bottom
 * panel with the withdraw button. The one-argument inflate delegates to the three-argument form
 * with no parent. Both end in bind, which checks thirty-two child ids in a fixed order, throws
 * naming the first one absent, and otherwise casts the root and calls the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import com.hn.library.view.HnSendVerifyCodeButton;
import com.teamgame.top.R;

public final class WithdrawActivityBinding implements ViewBinding {
  /**
   * The same object bind received, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * amountSkeletonContainer, bankSkeletonContainer and limitsSkeletonContainer are FrameLayouts.
   * In this class each field name equals its layout id, so R.id plus the field name finds the
   * view.
   */
  @NonNull
  public final FrameLayout amountSkeletonContainer;

  @NonNull
  public final FrameLayout bankSkeletonContainer;

  /**
   * Typed as RelativeLayout; a different view class under id bottomWithdrawPanel makes bind throw
   * ClassCastException at its lookup.
   */
  @NonNull
  public final RelativeLayout bottomWithdrawPanel;

  @NonNull
  public final TextView btnAddBankCard;

  @NonNull
  public final TextView btnDeposit;

  /**
   * The only view here of the HnSendVerifyCodeButton type. findChildViewById is generic, so if the
   * layout places another class under id btnSendCode, bind throws ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  public final HnSendVerifyCodeButton btnSendCode;

  @NonNull
  public final TextView btnWithdraw;

  /**
   * etBankAccount, etHolderName, etIfsc and etSmsCode are EditTexts, so their ids in the layout
   * must belong to EditText or a subclass.
   */
  @NonNull
  public final EditText etBankAccount;

  @NonNull
  public final EditText etHolderName;

  @NonNull
  public final EditText etIfsc;

  @NonNull
  public final EditText etSmsCode;

  /**
   * ivBack, ivCustomerService and ivHistory are ImageViews found beneath rootView; they need not
   * sit directly inside titleLayout for bind to find them.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final FrameLayout limitsSkeletonContainer;

  /**
   * llBankEdit and llBankSummary are separate LinearLayouts under distinct ids, both required by
   * bind.
   */
  @NonNull
  public final LinearLayout llBankEdit;

  @NonNull
  public final LinearLayout llBankSummary;

  @NonNull
  public final LinearLayout llLimits;

  /**
   * Holds the SMS row; etSmsCode and btnSendCode are looked up independently by id, not through
   * this layout.
   */
  @NonNull
  public final LinearLayout llSms;

  /**
   * The only RecyclerView in this binding; bind requires it under id recyclerAmounts.
   */
  @NonNull
  public final RecyclerView recyclerAmounts;

  /**
   * Found as a child; it is not the root, which stays in rootView.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * tvAccSummary and tvIfscSummary are plain TextViews under their own ids.
   */
  @NonNull
  public final TextView tvAccSummary;

  /**
   * tvBalance is stored, while the related ivBalanceCoin, tvBalanceTitle and balanceLayout are
   * only checked by bind.
   */
  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvChangeAccount;

  @NonNull
  public final TextView tvIfscSummary;

  /**
   * tvLimitRemaining, tvNobleLimit and tvNobleLimitTimes are three separate TextViews, each
   * required by bind.
   */
  @NonNull
  public final TextView tvLimitRemaining;

  @NonNull
  public final TextView tvNobleLimit;

  @NonNull
  public final TextView tvNobleLimitTimes;

  /**
   * balanceLayout, ivBalanceCoin, tvBalanceTitle and tvWithdrawAmountLabel go into no field; bind
   * still demands all four, so removing any of them from the layout makes bind throw.
   */
  public WithdrawActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout amountSkeletonContainer, @NonNull RelativeLayout balanceLayout,
      @NonNull FrameLayout bankSkeletonContainer, @NonNull RelativeLayout bottomWithdrawPanel,
      @NonNull TextView btnAddBankCard, @NonNull TextView btnDeposit,
      @NonNull HnSendVerifyCodeButton btnSendCode, @NonNull TextView btnWithdraw,
      @NonNull EditText etBankAccount, @NonNull EditText etHolderName, @NonNull EditText etIfsc,
      @NonNull EditText etSmsCode, @NonNull ImageView ivBack, @NonNull ImageView ivBalanceCoin,
      @NonNull ImageView ivCustomerService, @NonNull ImageView ivHistory,
      @NonNull FrameLayout limitsSkeletonContainer, @NonNull LinearLayout llBankEdit,
      @NonNull LinearLayout llBankSummary, @NonNull LinearLayout llLimits,
      @NonNull LinearLayout llSms, @NonNull RecyclerView recyclerAmounts,
      @NonNull RelativeLayout titleLayout, @NonNull TextView tvAccSummary,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceTitle,
      @NonNull TextView tvChangeAccount, @NonNull TextView tvIfscSummary,
      @NonNull TextView tvLimitRemaining, @NonNull TextView tvNobleLimit,
      @NonNull TextView tvNobleLimitTimes, @NonNull TextView tvWithdrawAmountLabel) {
    this.rootView = rootView;
    this.amountSkeletonContainer = amountSkeletonContainer;
    this.bankSkeletonContainer = bankSkeletonContainer;
    this.bottomWithdrawPanel = bottomWithdrawPanel;
    this.btnAddBankCard = btnAddBankCard;
    this.btnDeposit = btnDeposit;
    this.btnSendCode = btnSendCode;
    this.btnWithdraw = btnWithdraw;
    this.etBankAccount = etBankAccount;
    this.etHolderName = etHolderName;
    this.etIfsc = etIfsc;
    this.etSmsCode = etSmsCode;
    this.ivBack = ivBack;
    this.ivCustomerService = ivCustomerService;
    this.ivHistory = ivHistory;
    this.limitsSkeletonContainer = limitsSkeletonContainer;
    this.llBankEdit = llBankEdit;
    this.llBankSummary = llBankSummary;
    this.llLimits = llLimits;
    this.llSms = llSms;
    this.recyclerAmounts = recyclerAmounts;
    this.titleLayout = titleLayout;
    this.tvAccSummary = tvAccSummary;
    this.tvBalance = tvBalance;
    this.tvChangeAccount = tvChangeAccount;
    this.tvIfscSummary = tvIfscSummary;
    this.tvLimitRemaining = tvLimitRemaining;
    this.tvNobleLimit = tvNobleLimit;
    this.tvNobleLimitTimes = tvNobleLimitTimes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater creates no layout params for the root from its layout
   * attributes, and nothing is attached; the caller receives a detached tree to place itself.
   */
  @NonNull
  public static WithdrawActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. addView below needs parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdraw_mvi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attached, the root is already in parent before bind runs, so a bind failure leaves it
    // attached.
    return bind(root);
  }

  @NonNull
  public static WithdrawActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Thirty-two checks run in declaration order, from amountSkeletonContainer to
    // tvWithdrawAmountLabel. If several ids are absent, only the earliest one is reported, e.g.
    // balanceLayout before etIfsc.
    missingId: {
      id = R.id.amountSkeletonContainer;
      FrameLayout amountSkeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (amountSkeletonContainer == null) {
        break missingId;
      }

      // Required although no field holds it; a layout without balanceLayout fails here, second in
      // the order.
      id = R.id.balanceLayout;
      RelativeLayout balanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (balanceLayout == null) {
        break missingId;
      }

      id = R.id.bankSkeletonContainer;
      FrameLayout bankSkeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankSkeletonContainer == null) {
        break missingId;
      }

      id = R.id.bottomWithdrawPanel;
      RelativeLayout bottomWithdrawPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomWithdrawPanel == null) {
        break missingId;
      }

      id = R.id.btnAddBankCard;
      TextView btnAddBankCard = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBankCard == null) {
        break missingId;
      }

      id = R.id.btnDeposit;
      TextView btnDeposit = ViewBindings.findChildViewById(rootView, id);
      if (btnDeposit == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      HnSendVerifyCodeButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      TextView btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.etBankAccount;
      EditText etBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (etBankAccount == null) {
        break missingId;
      }

      id = R.id.etHolderName;
      EditText etHolderName = ViewBindings.findChildViewById(rootView, id);
      if (etHolderName == null) {
        break missingId;
      }

      id = R.id.etIfsc;
      EditText etIfsc = ViewBindings.findChildViewById(rootView, id);
      if (etIfsc == null) {
        break missingId;
      }

      id = R.id.etSmsCode;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Required although no field holds it.
      id = R.id.ivBalanceCoin;
      ImageView ivBalanceCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceCoin == null) {
        break missingId;
      }

      id = R.id.ivCustomerService;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.ivHistory;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.limitsSkeletonContainer;
      FrameLayout limitsSkeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (limitsSkeletonContainer == null) {
        break missingId;
      }

      id = R.id.llBankEdit;
      LinearLayout llBankEdit = ViewBindings.findChildViewById(rootView, id);
      if (llBankEdit == null) {
        break missingId;
      }

      id = R.id.llBankSummary;
      LinearLayout llBankSummary = ViewBindings.findChildViewById(rootView, id);
      if (llBankSummary == null) {
        break missingId;
      }

      id = R.id.llLimits;
      LinearLayout llLimits = ViewBindings.findChildViewById(rootView, id);
      if (llLimits == null) {
        break missingId;
      }

      id = R.id.llSms;
      LinearLayout llSms = ViewBindings.findChildViewById(rootView, id);
      if (llSms == null) {
        break missingId;
      }

      id = R.id.recyclerAmounts;
      RecyclerView recyclerAmounts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAmounts == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvAccSummary;
      TextView tvAccSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAccSummary == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      // Required although no field holds it.
      id = R.id.tvBalanceTitle;
      TextView tvBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceTitle == null) {
        break missingId;
      }

      id = R.id.tvChangeAccount;
      TextView tvChangeAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAccount == null) {
        break missingId;
      }

      id = R.id.tvIfscSummary;
      TextView tvIfscSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvIfscSummary == null) {
        break missingId;
      }

      id = R.id.tvLimitRemaining;
      TextView tvLimitRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitRemaining == null) {
        break missingId;
      }

      id = R.id.tvNobleLimit;
      TextView tvNobleLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleLimit == null) {
        break missingId;
      }

      id = R.id.tvNobleLimitTimes;
      TextView tvNobleLimitTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleLimitTimes == null) {
        break missingId;
      }

      // The final check: passing it means all thirty-two required children exist.
      id = R.id.tvWithdrawAmountLabel;
      TextView tvWithdrawAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawAmountLabel == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeds, so a non-RelativeLayout root with all
      // children present throws ClassCastException here.
      return new WithdrawActivityBinding((RelativeLayout) rootView, amountSkeletonContainer,
          balanceLayout, bankSkeletonContainer, bottomWithdrawPanel, btnAddBankCard, btnDeposit,
          btnSendCode, btnWithdraw, etBankAccount, etHolderName, etIfsc, etSmsCode, ivBack,
          ivBalanceCoin, ivCustomerService, ivHistory, limitsSkeletonContainer, llBankEdit,
          llBankSummary, llLimits, llSms, recyclerAmounts, titleLayout, tvAccSummary, tvBalance,
          tvBalanceTitle, tvChangeAccount, tvIfscSummary, tvLimitRemaining, tvNobleLimit,
          tvNobleLimitTimes, tvWithdrawAmountLabel);
    }
    // id holds the last id assigned, the one that failed, e.g. a full name ending in
    // id/tvWithdrawAmountLabel when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
