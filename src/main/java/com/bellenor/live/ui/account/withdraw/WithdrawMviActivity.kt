/*
 * Runs the withdraw screen: it wires the buttons, sets up a three-column amount grid and three
 * loading skeleton slots, then dispatches LoadPage with the money and category extras. observe
 * starts two coroutines: one feeds every uiState into renderState, which redraws the balance, the
 * grid, the withdraw button, the limits and the bank card section, and the other sends one-off
 * effects to handleEffect. onResume dispatches SyncBalance, and a RESULT_OK from the bank card
 * screen dispatches Refresh. The companion luncher checks the user's phone binding before it
 * starts the screen.
 */
package com.bellenor.live.ui.account.withdraw

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.team.dialog.BindPhoneDialogLauncher
import app.ui.binding.WithdrawActivityBinding
import app.withdraw.WithdrawComboAdapter
import app.withdraw.WithdrawMviViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.hn.library.control.HnUserControl
import com.hn.library.dialog.HnTipDialog
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseMviActivity
import com.bellenor.live.newcore.base.ModuleSkeletonHost
import com.bellenor.live.ui.account.bank.BindBankCardMviActivity
import com.bellenor.live.ui.account.dailog.HnWithdrawErrorDialog
import com.bellenor.live.ui.account.history.AccountHistoryMviActivity
import com.bellenor.live.ui.account.history.AccountHistoryType
import com.bellenor.live.ui.account.recharge.RechargeMviActivity
import com.bellenor.live.ui.customerservice.CustomerServiceMviActivity
import kotlinx.coroutines.launch
import app.util.DensityUtils
import app.util.ToastUtils

/**
 * Registered under this ARouter path, so the screen can be opened by route as well as through
 * luncher.
 */
@Route(path = "/main/WithdrawMviActivity", group = "app")
    class WithdrawMviActivity : BaseMviActivity<WithdrawActivityBinding, WithdrawMviViewModel>(InitialStateFactory) {

        /** 骨架占位：银行卡 / 金额列表 / 额度，加载中显示，加载完成后隐藏 */
        private val skeletonHost = ModuleSkeletonHost()

        /**
         * Passed to the base constructor; each invoke builds a new WithdrawMviViewModel.
         */
        private object InitialStateFactory : () -> WithdrawMviViewModel {
            override fun invoke(): WithdrawMviViewModel = WithdrawMviViewModel()
        }

        override fun enableEdgeToEdge(): Boolean = true

        /**
         * Registered as a field initializer because registerForActivityResult must be called
         * before the activity reaches STARTED. Both the add-card and change-account clicks launch
         * through it; only RESULT_OK triggers Refresh, so a cancelled bank card screen leaves the
         * state as it was.
         */
        private val withdrawLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.dispatch(WithdrawMviViewModel.Intent.Refresh)
            }
        }

        private val amountAdapter by lazy {
            // The tapped index goes to the view model, and the selection comes back to the adapter
            // through renderState's setItems call.
            WithdrawComboAdapter { index ->
                viewModel.dispatch(WithdrawMviViewModel.Intent.SelectAmount(index))
            }
        }

        override fun initBinding(): WithdrawActivityBinding = WithdrawActivityBinding.inflate(layoutInflater)

        override fun statusBarInsetTargetView(): View = binding.titleLayout

        override fun bottomInsetTargetView(): View = binding.bottomWithdrawPanel

        override fun initUI() {
            binding.ivBack.setOnClickListener { onBackClick(this@WithdrawMviActivity, it) }
            binding.ivCustomerService.setOnClickListener { onCustomerServiceClick(this@WithdrawMviActivity, it) }
            binding.ivHistory.setOnClickListener { onHistoryClick(this@WithdrawMviActivity, it) }
            binding.btnDeposit.setOnClickListener { onRechargeClick(this@WithdrawMviActivity, it) }

// 1. Setup Withdraw Combo RecyclerView
            binding.recyclerAmounts.layoutManager = GridLayoutManager(this, 3)
            // The layout manager is set before the adapter, giving a grid of three columns.
            binding.recyclerAmounts.adapter = amountAdapter

            // The keys bank, amount_grid and limits are the same strings renderState passes to
            // show and hide, so renaming a key means changing it in both places.
            skeletonHost.register(
                ModuleSkeletonHost.Slot(
                    key = "bank",
                    container = binding.bankSkeletonContainer,
                    layoutRes = R.layout.skeleton_withdraw_bank,
                    contentViews = *arrayOf(binding.llBankSummary, binding.btnAddBankCard, binding.tvChangeAccount),
                ),
                ModuleSkeletonHost.Slot(
                    key = "amount_grid",
                    container = binding.amountSkeletonContainer,
                    layoutRes = R.layout.skeleton_withdraw_amount_grid,
                    contentViews = *arrayOf(binding.recyclerAmounts),
                ),
                ModuleSkeletonHost.Slot(
                    key = "limits",
                    container = binding.limitsSkeletonContainer,
                    layoutRes = R.layout.skeleton_withdraw_limits,
                    contentViews = *arrayOf(binding.llLimits),
                ),
            )

            // 2. Setup Add/Change Bank Card Clicks
            binding.tvChangeAccount.apply {
                // Underline the text
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                setOnClickListener { onChangeAccountClick(this@WithdrawMviActivity, it) }
            }

            binding.btnAddBankCard.setOnClickListener { onAddBankCardClick(this@WithdrawMviActivity, it) }

// 3. Final Withdraw Submission Button Click
            binding.btnWithdraw.setOnClickListener { onWithdrawClick(this@WithdrawMviActivity, it) }

            // Missing extras become empty strings, so LoadPage always receives non-null values;
            // luncher always puts both keys.
            val money = intent.getStringExtra("money").orEmpty()
            val category = intent.getStringExtra("category").orEmpty()

            // Kick off loading process
            viewModel.dispatch(WithdrawMviViewModel.Intent.LoadPage(money, category))
        }

        override fun observe() {
        // Each collect suspends for as long as the scope lives, so the state and effect flows need
        // separate launches; one after the other in a single coroutine, the second would never
        // run.
        activityScope.launch {
            viewModel.uiState.collect { state ->
                renderState(state)
            }
        }

        activityScope.launch {
            viewModel.effect.collect { effect ->
                handleEffect(effect)
            }
        }
    }

        override fun onDestroy() {
            // The skeleton host is cleared before super.onDestroy tears down the activity.
            skeletonHost.clear()
            super.onDestroy()
        }

        override fun onResume() {
            super.onResume()
            // This also runs on the first resume, so a fresh start dispatches LoadPage from initUI
            // and then SyncBalance.
            viewModel.dispatch(WithdrawMviViewModel.Intent.SyncBalance)
        }

        private fun renderState(state: WithdrawMviViewModel.State) {
            if (state.loading) {
                // All three skeletons follow the single loading flag together.
                skeletonHost.show("bank", "amount_grid", "limits")
            } else {
                skeletonHost.hide("bank", "amount_grid", "limits")
            }

        // Update User Balance Panel
            binding.tvBalance.text = DensityUtils.formatMoney(state.maxWithdrawMoney)

            // Lay out the withdraw amount grid list configurations
            amountAdapter.setItems(
                state.withdrawCombos,
                state.selectedAmountIndex,
            )

        // Update the withdraw button
            val selected = state.withdrawCombos.getOrNull(state.selectedAmountIndex)
            // Falls back from consume to coin when consume is blank. For example, consume "  " and
            // coin "500" give "500", and the button reads the title followed by ₹500; if both are
            // blank, the button shows only the title.
            val selectedAmountText = selected?.consume?.trim().orEmpty().ifEmpty { selected?.coin?.trim().orEmpty() }
            // getOrNull returns null for an index below zero or past the end of the list, so an
            // unset or stale selection keeps the button disabled, as does loading.
            binding.btnWithdraw.isEnabled = !state.loading && selected != null
            binding.btnWithdraw.text = if (selectedAmountText.isEmpty()) {
                getString(R.string.withdraw_mvi_title)
            } else {
                "${getString(R.string.withdraw_mvi_title)} ₹$selectedAmountText"
            }

            // While loading, the limits and bank sections keep their last rendered values under
            // the skeletons; only the balance, grid and button are refreshed.
            if (state.loading) return

        // 2. Map withdraw limit labels
            binding.tvLimitRemaining.text = formatRupeeOrDash(state.remainingWithdrawLimit)
            // Blank values show the dash placeholder instead of an empty label.
            binding.tvNobleLimit.text = formatRupeeOrDash(state.nobleDailyWithdrawLimit)
            val nobleTimesText = state.nobleDailyWithdrawTimes.trim()
            binding.tvNobleLimitTimes.text = orDashPlaceholder(nobleTimesText)

        // 3. Bound account summary vs add-card button
            if (state.hasServerBinding) {
                // Read-Only Summary Card
                binding.llBankSummary.visibility = View.VISIBLE
                binding.btnAddBankCard.visibility = View.GONE
                binding.tvChangeAccount.visibility = View.VISIBLE

                // The account number is appended as it is, so a blank account shows only the
                // prefix; only the IFSC falls back to the dash.
                binding.tvAccSummary.text = getString(R.string.withdraw_mvi_acc_prefix) + state.bankAccount
                val ifsc = state.ifscCode.ifBlank { getString(R.string.common_placeholder_dash) }
                binding.tvIfscSummary.text = getString(R.string.withdraw_mvi_ifsc_prefix) + ifsc

                // Edit form and SMS rows stay hidden
                binding.llBankEdit.visibility = View.GONE
                // The edit form and SMS rows are hidden in both branches, so this screen never
                // shows them.
                binding.llSms.visibility = View.GONE
            } else {
                // No bound account: show the add-card button
                binding.llBankSummary.visibility = View.GONE
                binding.btnAddBankCard.visibility = View.VISIBLE
                binding.tvChangeAccount.visibility = View.GONE

                binding.llBankEdit.visibility = View.GONE
                binding.llSms.visibility = View.GONE
            }
        }

        /**
         * Adds a rupee sign unless one is already there: "500" becomes "₹500", "Rs 500" and "₹500"
         * stay the same, and "  " becomes the dash placeholder.
         */
        private fun formatRupeeOrDash(raw: String): String {
            val v = raw.trim()
            if (v.isEmpty()) return getString(R.string.common_placeholder_dash)
            return if (v.startsWith("₹") || v.startsWith("rs", ignoreCase = true)) v else "₹$v"
        }

        private fun orDashPlaceholder(raw: String): String {
            val v = raw.trim()
            return v.ifEmpty { getString(R.string.common_placeholder_dash) }
        }

        private fun handleEffect(effect: WithdrawMviViewModel.Effect) {
            when (effect) {
                is WithdrawMviViewModel.Effect.Toast -> {
                    // A toast effect shows its message text directly.
                    ToastUtils.showToastText(effect.message)
                }
                WithdrawMviViewModel.Effect.Success -> {
                    val tipDialog = HnTipDialog.TipBuilder(this).setType(2)
                        .setMessage(getString(R.string.withdraw_mvi_success_tip))
                        .build()
                    // Type 2 is passed as it stands to the tip builder. The delayed runnable
                    // checks isShowing so that a dialog the user has already closed is not
                    // dismissed again.
                    tipDialog.show()                // Auto dismiss after 1.5 seconds
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (tipDialog.isShowing) tipDialog.dismiss()
                    }, 1500)

                }
                is WithdrawMviViewModel.Effect.ShowErrorDialog -> {
                    // Shown as a fragment under the tag withdraw_err, with the effect's message
                    // and false as the second argument.
                    HnWithdrawErrorDialog.newInstance(effect.message, false)
                        .show(supportFragmentManager, "withdraw_err")
                }
            }
        }

        companion object {
            @JvmStatic
            fun luncher(activity: Activity, money: String, category: String) {
                if (!HnUserControl.getInstance().hasPhone()) {
                    if (activity is FragmentActivity) {
                        BindPhoneDialogLauncher.show(activity)
                    }
                } else if (HnUserControl.getInstance().isAnchor() || HnUserControl.getInstance().hasOrganization()) {

                    val intent = Intent(activity, WithdrawMviActivity::class.java)
                    intent.putExtra("money", money)
                    intent.putExtra("category", category)
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, WithdrawMviActivity::class.java)
                    intent.putExtra("money", money)
                    intent.putExtra("category", category)
                    activity.startActivity(intent)
                }
            }
        }

        /**
         * Each click handler takes the activity and the clicked view; only the activity is used.
         */
        private fun onBackClick(activity: WithdrawMviActivity, it: View) {
            activity.finish()
        }

        private fun onCustomerServiceClick(activity: WithdrawMviActivity, it: View) {
            CustomerServiceMviActivity.launch(activity)
        }

        private fun onHistoryClick(activity: WithdrawMviActivity, it: View) {
            AccountHistoryMviActivity.start(activity, AccountHistoryType.WITHDRAW)
        }

        private fun onRechargeClick(activity: WithdrawMviActivity, it: View) {
            RechargeMviActivity.launch(activity)
        }

        private fun onChangeAccountClick(activity: WithdrawMviActivity, it: View) {
            // Reads the current state snapshot so the bind card screen opens prefilled with the
            // holder name, account and IFSC shown on this screen.
            val state = activity.viewModel.uiState.value
            activity.withdrawLauncher.launch(
                BindBankCardMviActivity.createIntent(activity, state.holderName, state.bankAccount, state.ifscCode),
            )
        }

        private fun onAddBankCardClick(activity: WithdrawMviActivity, it: View) {
            // Opens the bind card screen with no prefill; because it goes through the same
            // launcher, a successful bind still refreshes this page.
            activity.withdrawLauncher.launch(BindBankCardMviActivity.createIntent(activity))
        }

        private fun onWithdrawClick(activity: WithdrawMviActivity, it: View) {
            // Only reachable while the button is enabled, which renderState allows only when
            // loading is done and a valid amount is selected.
            activity.viewModel.dispatch(WithdrawMviViewModel.Intent.Submit)
        }
    }
