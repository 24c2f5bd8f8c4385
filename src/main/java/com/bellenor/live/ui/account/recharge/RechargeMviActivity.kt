/*
 * Shows a recharge screen that renders a view model's state (combos, selection, rewards, balance)
 * and turns its one-off effects into toasts, dialogs and a browser launch. Taps are not handled
 * locally; each becomes an intent dispatched to the view model, and the result comes back through
 * renderState or handleEffect, both collected in observe. Paying runs Submit, then a Confirm
 * effect opens the channel dialog, the chosen channel is dispatched as ConfirmChannel, and an
 * OpenPayWeb effect opens the URL in a browser and sets the paying flag. On return, the EventBus
 * "recharge" event or onResume clears that flag and dispatches Refresh. The EventBus registration
 * made in initUI is undone in onDestroy.
 */
package com.bellenor.live.ui.account.recharge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.hn.library.control.HnUserControl
import com.hn.library.dialog.HnLoadingDialog
import com.seldarel.event.EventBusBean
import com.seldarel.model.HnRechargeModel
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseMviActivity
import com.bellenor.live.newcore.base.ModuleSkeletonHost
import com.bellenor.live.ui.account.history.AccountHistoryMviActivity
import com.bellenor.live.ui.account.history.AccountHistoryType
import com.bellenor.live.ui.account.withdraw.WithdrawMviActivity
import com.bellenor.live.ui.customerservice.CustomerServiceMviActivity
import app.ui.binding.RechargeBinding
import app.team.dialog.BindPhoneDialogLauncher
import kotlinx.coroutines.launch
import app.log.LogFacade
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import recharge.ComboAdapter
import recharge.RechargeChannelDialog
import recharge.AmountFormatter.INSTANCE as RechargeModuleHelper
import recharge.RechargeMviViewModel
import recharge.RewardAdapter
import app.util.DensityUtils
import app.util.SpanHighlighter
import app.util.ToastUtils

/**
 * 充值页
 */
@Route(path = "/main/HnRechargeCoinActivity", group = "app")
class RechargeMviActivity : BaseMviActivity<RechargeBinding, RechargeMviViewModel>(
    { RechargeMviViewModel() }
) {

    companion object {
        @JvmStatic
        fun launch(activity: Activity) {
            // Starts the screen with a plain intent that carries no extras.
            activity.startActivity(android.content.Intent(activity, RechargeMviActivity::class.java))
        }
    }

    // Edge-to-edge drawing is on; the title bar and the bottom pay panel are handed to the base
    // class as the views for the top and bottom system insets.
    override fun enableEdgeToEdge(): Boolean = true
    override fun statusBarInsetTargetView(): View = binding.titleLayout
    override fun bottomInsetTargetView(): View = binding.bottomPayPanel

    // The tap callback only forwards the index to the view model, so the highlighted combo changes
    // only when the next state is rendered.
    private val comboAdapter: ComboAdapter by lazy {
        ComboAdapter { index -> viewModel.dispatch(RechargeMviViewModel.Intent.SelectCombo(index)) }
    }
    private val rewardAdapter: RewardAdapter by lazy { RewardAdapter() }

    // True only while a pay URL has been handed to the browser; cleared by onResume, by the
    // "recharge" event or by a failed launch.
    private var paying = false
    private var loadingDialog: HnLoadingDialog? = null
    // The "combo_grid" slot registered in initUI is shown and hidden by that same key in
    // renderState, so the key strings must match.
    private val skeletonHost = ModuleSkeletonHost()

    override fun initBinding(): RechargeBinding = RechargeBinding.inflate(layoutInflater)

    override fun initUI() {
        binding.recyclerCombo.layoutManager = GridLayoutManager(this, 3)
        // With clipping off, combo item views may draw past their cell and the list padding.
        binding.recyclerCombo.clipChildren = false
        binding.recyclerCombo.clipToPadding = false
        binding.recyclerCombo.adapter = comboAdapter
        binding.recyclerReward.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerReward.adapter = rewardAdapter
        binding.recyclerReward.isNestedScrollingEnabled = false
        skeletonHost.register(
            ModuleSkeletonHost.Slot(
                key = "combo_grid",
                container = binding.comboSkeletonContainer,
                layoutRes = R.layout.skeleton_recharge_combo_grid,
                contentViews = *arrayOf(binding.recyclerCombo, binding.tvAmountIntro)
            )
        )
        binding.ivBack.setOnClickListener { finish() }
        binding.ivCustomerService.setOnClickListener { CustomerServiceMviActivity.launch(this) }
        // These views are looked up by id on the root rather than through the binding;
        // requireViewById throws if the id is missing.
        binding.root.requireViewById<View>(R.id.ivDeposit).setOnClickListener { AccountHistoryMviActivity.start(this, AccountHistoryType.CASH) }
        binding.btnPayNow.setOnClickListener { viewModel.dispatch(RechargeMviViewModel.Intent.Submit) }
        binding.root.requireViewById<View>(R.id.tvBalanceTitle).setOnClickListener {
            // Passes the balance formatted from the state snapshot current at tap time.
            WithdrawMviActivity.luncher(this, formatBalance(viewModel.uiState.value), "cash")
        }
        // Shows the stored user coin before the first state arrives; renderState overwrites it
        // afterwards.
        binding.root.requireViewById<TextView>(R.id.tvAmount).text = DensityUtils.formatCoinBalance(HnUserControl.getInstance().coin)
        applyGiftHint()
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        viewModel.dispatch(RechargeMviViewModel.Intent.LoadData())
    }

    override fun observe() {
        // Separate coroutines keep a slow effect handler from holding up state rendering, and the
        // reverse.
        activityScope.launch {
            viewModel.uiState.collect { renderState(it) }
        }
        activityScope.launch {
            viewModel.effect.collect { handleEffect(it) }
        }
    }

    /** 支付返回后刷新余额 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBalanceChanged(event: EventBusBean) {
        // Other event types are ignored. Clearing paying here stops the later onResume from
        // dispatching a second Refresh.
        when (event.type) {
            "recharge" -> {
                paying = false
                viewModel.dispatch(RechargeMviViewModel.Intent.Refresh)
            }
            "user_coin_updated" -> viewModel.dispatch(RechargeMviViewModel.Intent.SyncCoin)
        }
    }

    override fun onResume() {
        super.onResume()
        // If the browser returns before the "recharge" event, this refreshes; the event, if it
        // still arrives, refreshes again regardless.
        if (paying) {
            paying = false
            LogFacade.logInfo(
                "[Pay]-flow",
                "returnFromBrowser refresh"
            )
            viewModel.dispatch(RechargeMviViewModel.Intent.Refresh)
        }
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        skeletonHost.clear()
        super.onDestroy()
    }

    private fun renderState(state: RechargeMviViewModel.State) {
        if (state.loading) skeletonHost.show("combo_grid") else skeletonHost.hide("combo_grid")
        comboAdapter.setCombos(state.combos, state.selectedIndex)
        binding.root.requireViewById<TextView>(R.id.tvAmount).text = formatBalance(state)
        // getOrNull gives null for an empty list or an out-of-range index such as -1, which
        // disables the pay button and falls back to the plain recharge label.
        val selected = state.combos.getOrNull(state.selectedIndex)
        binding.btnPayNow.isEnabled = !state.loading && selected != null
        binding.btnPayNow.text = if (selected != null) {
            getString(R.string.recharge_mvi_pay_now, selected.recharge_combo_fee)
        } else {
            getString(R.string.recharge)
        }
        renderRewards(selected, state.loading)
        // The amount intro is only recomputed once loading has finished.
        if (state.loading) return
        val amountRange = RechargeModuleHelper.comboRange(state.combos)
        if (amountRange.isNullOrBlank()) {
            binding.tvAmountIntro.visibility = View.GONE
        } else {
            binding.tvAmountIntro.visibility = View.VISIBLE
            binding.tvAmountIntro.text = amountRange
        }
    }

    private fun renderRewards(
        selected: HnRechargeModel.DBean.RechargeComboBean?,
        loading: Boolean
    ) {
        val rewards = selected?.ext_reward.orEmpty()
        // For a selected combo with fee "100" and two rewards, the row is shown with "₹100" and
        // both rewards; a null fee would show just "₹".
        binding.rewardLayout.visibility = if (!loading && rewards.isNotEmpty()) View.VISIBLE else View.GONE
        if (!loading && rewards.isNotEmpty()) {
            binding.tvBalance.text =
                "₹" + (selected?.recharge_combo_fee.orEmpty())
            rewardAdapter.setRewards(rewards)
        }
    }

    private fun handleEffect(effect: RechargeMviViewModel.Effect) {
        when (effect) {
            is RechargeMviViewModel.Effect.Toast -> ToastUtils.showToastText(effect.message)
            // Submitting and Idle open and close the same loading dialog.
            RechargeMviViewModel.Effect.Submitting -> showLoadingDialog()
            RechargeMviViewModel.Effect.Idle -> dismissLoadingDialog()
            RechargeMviViewModel.Effect.Confirm -> showChannelDialog()
            is RechargeMviViewModel.Effect.OpenPayWeb -> openPayUrl(effect.url)
            // The Dismiss effect opens the bind-phone dialog.
            RechargeMviViewModel.Effect.Dismiss -> BindPhoneDialogLauncher.show(this)
        }
    }

    /** 礼包提示文案：三个关键词分别着色 */
    private fun applyGiftHint() {
        val body = getString(R.string.recharge_gift_no_withdraw_limit)
        val defaultTextColor = ContextCompat.getColor(this, R.color.colorAccent)
        val highlightColor = ContextCompat.getColor(this, R.color.white)
        // Colours are matched to the terms by position: the first and third get the accent colour,
        // the second white.
        binding.tvMoneyAccount.text = SpanHighlighter.highlightTerms(
            body,
            arrayOf(
                getString(R.string.recharge_gift_no_withdraw_highlight_1),
                getString(R.string.recharge_gift_no_withdraw_highlight_2),
                getString(R.string.recharge_gift_no_withdraw_highlight_3)
            ),
            intArrayOf(defaultTextColor, highlightColor, defaultTextColor)
        )
    }

    private fun showChannelDialog() {
        val state = viewModel.uiState.value
        // Reads the selection from the current state, not from the effect; with no valid selection
        // the dialog is silently skipped.
        val combo = state.combos.getOrNull(state.selectedIndex) ?: return
        if (state.channels.isEmpty()) {
            ToastUtils.showToastText(getString(R.string.recharge_mvi_no_payment_channel))
            return
        }
        val dialog = RechargeChannelDialog.newInstance(combo.recharge_combo_coin.orEmpty())
            .apply {
                // The dialog gets the combo's coin amount, fee, rewards and the channel list from
                // the same state snapshot.
                setFeeAndRewards(combo.recharge_combo_fee.orEmpty(), combo.ext_reward)
                setChannels(state.channels)
                onChannelSelected = { channel ->
                    viewModel.dispatch(RechargeMviViewModel.Intent.ConfirmChannel(channel))
                }
            }
        dialog.show(supportFragmentManager, "recharge_channel")
    }

    private fun showLoadingDialog() {
        // Avoids showing a window on an activity that is going away.
        if (isFinishing || isDestroyed) return
        // A dialog already showing is kept rather than stacked.
        if (loadingDialog?.isShowing == true) return
        loadingDialog = DensityUtils.showLoadingDialog(this, "recharge_pay", null)
        loadingDialog?.show()
    }

    private fun dismissLoadingDialog() {
        // The field is cleared whether or not the dialog was showing, so the next show builds a
        // fresh one.
        loadingDialog?.let { if (it.isShowing) it.cancel() }
        loadingDialog = null
    }

    private fun openPayUrl(url: String) {
        // A blank URL shows the failure toast and leaves paying false.
        if (url.isBlank()) {
            ToastUtils.showToastText(getString(R.string.recharge_mvi_pay_failed))
            return
        }
        paying = true
        LogFacade.logInfo(
            "[Pay]-flow",
            "openBrowser urlLen=${url.length}"
        )
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // BROWSABLE limits the match to activities that accept links from a browser.
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
            startActivity(intent)
        } catch (e: Exception) {
            paying = false
            LogFacade.logDebug(
                "[Pay]-flow",
                "openBrowser fail urlLen=${url.length}"
            )
            ToastUtils.showToastText(getString(R.string.recharge_mvi_pay_failed))
        }
    }

    private fun formatBalance(state: RechargeMviViewModel.State): String {
        // Falls back in order: the state's user coin if not blank, then the stored user coin, then
        // an empty string; a blank "" in the state counts as missing.
        val coin = state.rechargeData?.user?.user_coin?.takeIf { !it.isBlank() }
            ?: HnUserControl.getInstance().coin ?: ""
        return DensityUtils.formatCoinBalance(coin)
    }

}
