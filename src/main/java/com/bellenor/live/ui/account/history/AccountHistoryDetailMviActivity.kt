/*
 * Shows the detail screen for a single account history entry, filling every field from arguments
 * parsed out of the launching intent and closing at once if those arguments cannot be read. A
 * HistoryDetailViewModel factory is handed to the base class, but all screen content is set in
 * initUI. The channel picks between deposit and withdraw wording for the title and customer
 * service subtitle, and only the CASH channel shows the deposit hint. The screen offers two
 * actions: copying the order id to the clipboard and opening customer service.
 */
package com.bellenor.live.ui.account.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.accounthistory.AccountHistoryDetailArgs
import app.accounthistory.HistoryDetailViewModel
import app.accounthistory.AccountHistoryUtilsKt.getStatusColorRes
import app.accounthistory.AccountHistoryUtilsKt.getStatusIconRes
import app.ui.binding.AccountHistoryDetailBinding
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseMviActivity
import com.bellenor.live.ui.customerservice.CustomerServiceMviActivity

@Route(group = "app", path = "/main/AccountHistoryDetailMviActivity")
class AccountHistoryDetailMviActivity :
    BaseMviActivity<AccountHistoryDetailBinding, HistoryDetailViewModel>(
        { HistoryDetailViewModel() },
    ) {

    // Parsed lazily on first access from the current intent; fromIntent can yield null, which
    // initUI treats as a signal to finish the screen.
    private val args by lazy { AccountHistoryDetailArgs.fromIntent(intent) }

    override fun enableEdgeToEdge(): Boolean = true

    override fun statusBarInsetTargetView(): View = binding.titleLayout

    override fun bottomInsetTargetView(): View = binding.scrollContent

    override fun initBinding(): AccountHistoryDetailBinding =
        AccountHistoryDetailBinding.inflate(layoutInflater)

    override fun observe() {
    }

    override fun initUI() {
        // Copied into a local because a lazy-delegated property cannot be smart-cast to non-null
        // after the null check.
        val detailArgs = args
        if (detailArgs == null) {
            finish()
            return
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.ivStatus.setImageResource(getStatusIconRes(detailArgs.status))
        binding.tvStatus.text = detailArgs.statusText
        binding.tvStatus.setTextColor(ContextCompat.getColor(this, getStatusColorRes(detailArgs.status)))
        binding.tvAmountHero.text = detailArgs.amountLabel
        // The title view is fetched through requireViewById, which throws if the layout has no
        // tvTitle; CASH selects the deposit title and any other channel gets the withdraw title.
        binding.root.requireViewById<android.widget.TextView>(R.id.tvTitle).setText(
            if (detailArgs.channel == AccountHistoryType.CASH) {
                R.string.account_history_detail_deposit_type
            } else {
                R.string.account_history_detail_withdraw_type
            },
        )
        binding.tvTypeValue.text = detailArgs.typeValue
        binding.tvTimeValue.text = detailArgs.timeLabel
        // Blank means empty or whitespace only, so an id like "  " hides the row even though its
        // text is still set below.
        binding.orderIdRow.isVisible = !detailArgs.orderId.isBlank()
        binding.tvOrderIdValue.text = detailArgs.orderId
        // OR-ing adds the underline flag while keeping the paint flags already present on the
        // view.
        binding.tvOrderIdValue.paintFlags =
            binding.tvOrderIdValue.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // The click captures this detailArgs instance; copyOrderId does the blank check, so a
        // hidden row's id is never copied.
        binding.ivCopyOrderId.setOnClickListener {
            copyOrderId(detailArgs.orderId)
        }
        binding.tvErrorHint.isVisible = !detailArgs.errorHint.isBlank()
        binding.tvErrorHint.text = detailArgs.errorHint
        // Only the CASH channel shows the deposit hint; every other channel hides it.
        binding.tvDepositHint.isVisible = detailArgs.channel == AccountHistoryType.CASH
        binding.tvCustomerServiceSubtitle.setText(
            if (detailArgs.channel == AccountHistoryType.CASH) {
                R.string.account_history_detail_cs_subtitle_deposit
            } else {
                R.string.account_history_detail_cs_subtitle_withdraw
            },
        )
        binding.customerServiceRow.setOnClickListener {
            CustomerServiceMviActivity.launch(this)
        }
    }

    private fun copyOrderId(orderId: String) {
        // Returns before touching the clipboard, so no empty clip is written and no toast appears.
        if (orderId.isBlank()) return
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "order_id" is only the clip's label; the copied text is the order id itself.
        clipboard.setPrimaryClip(ClipData.newPlainText("order_id", orderId))
        ToastUtils.showToastText(getString(R.string.account_history_detail_order_id_copied))
    }
}
