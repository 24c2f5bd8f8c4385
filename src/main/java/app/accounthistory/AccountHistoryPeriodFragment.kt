/*
 * Made through newInstance with a channel and a period, which choose the view model through its
 * factory and choose which of two adapters fills the list. The view model's state flow drives
 * render, and its effect flow raises toasts. Both are collected in a scope made in observe and
 * cancelled in onDestroyView. Both adapters receive every state's lists, but only the one matching
 * the channel is attached.
 */
package app.accounthistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.AccountHistoryPeriodBinding
import app.util.ToastUtils
import com.bellenor.live.newcore.base.BaseMviFragment
import com.bellenor.live.ui.account.history.AccountHistoryDetailMviActivity
import com.bellenor.live.ui.account.history.AccountHistoryType
import com.bellenor.live.ui.account.history.HistoryPeriod
import com.hn.library.loadstate.HnLoadingLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * One period tab of the account history: the recharge or withdraw records of that period, their
 * dates and total; a tap on a record opens its detail. Loads when first shown, and again on pull.
 */
class AccountHistoryPeriodFragment : BaseMviFragment<AccountHistoryPeriodBinding>() {

    companion object {
        /**
         * Enum names are stored so the lazy properties below can read them back with valueOf.
         */
        @JvmStatic
        fun newInstance(channel: AccountHistoryType, period: HistoryPeriod): AccountHistoryPeriodFragment =
            AccountHistoryPeriodFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_channel", channel.name)
                    putString("arg_period", period.name)
                }
            }
    }

    private val channel: AccountHistoryType by lazy {
        // Missing arguments fall back to WITHDRAW, while a stored name that is not in the enum
        // makes valueOf throw.
        AccountHistoryType.valueOf(arguments?.getString("arg_channel") ?: AccountHistoryType.WITHDRAW.name)
    }
    private val period: HistoryPeriod by lazy {
        // Missing arguments fall back to the first declared period.
        HistoryPeriod.valueOf(arguments?.getString("arg_period") ?: HistoryPeriod.values()[0].name)
    }
    private val viewModel: AccountHistoryPeriodViewModel by lazy {
        // The factory hands the channel and period to the view model, and ViewModelProvider keeps
        // one instance per fragment across configuration changes.
        ViewModelProvider(this, AccountHistoryPeriodViewModel.ChannelViewModelFactory(channel, period))
            .get(AccountHistoryPeriodViewModel::class.java)
    }
    /**
     * Both adapters exist for every fragment, and initUI attaches only one of them.
     */
    private val rechargeAdapter = RechargeLogAdapter()
    private val withdrawAdapter = WithdrawLogAdapter()
    private var viewScope: CoroutineScope? = null

    override fun initBinding(inflater: LayoutInflater, container: ViewGroup?): AccountHistoryPeriodBinding =
        AccountHistoryPeriodBinding.inflate(inflater, container, false)

    override fun initUI() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // CASH shows recharge records, and every other channel shows withdraw records. Each click
        // maps the tapped row to detail arguments of its own record type.
        if (channel == AccountHistoryType.CASH) {
            binding.recyclerView.adapter = rechargeAdapter
            rechargeAdapter.setOnItemClickListener { _, _, position ->
                openDetail(HistoryMappingsKt.rechargeToDetailArgs(rechargeAdapter.getItem(position)))
            }
        } else {
            binding.recyclerView.adapter = withdrawAdapter
            withdrawAdapter.setOnItemClickListener { _, _, position ->
                openDetail(HistoryMappingsKt.withdrawToDetailArgs(withdrawAdapter.getItem(position)))
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            // A pull dispatches LoadMoreIntent, not RefreshIntent. The spinner stops only when a
            // state with refreshing false is rendered.
            viewModel.dispatch(AccountHistoryPeriodViewModel.Intent.LoadMoreIntent)
        }
    }

    override fun observe() {
        // SupervisorJob keeps a failure in one collector from cancelling the other, and
        // Dispatchers.Main lets render touch views.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        viewScope = scope
        scope.launch { viewModel.uiState.collect { render(it) } }
        scope.launch {
            viewModel.effect.collect { effect ->
                if (effect is AccountHistoryPeriodViewModel.AccountHistoryPeriodEffect.Toast) {
                    ToastUtils.showToastText(effect.message)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the return from the detail screen, so the period
        // reloads each time.
        viewModel.dispatch(AccountHistoryPeriodViewModel.Intent.RefreshIntent)
    }

    override fun onDestroyView() {
        // The scope is cancelled before super so no collector renders into a view being torn down.
        // The next observe call makes a fresh scope.
        viewScope?.cancel()
        viewScope = null
        super.onDestroyView()
    }

    private fun openDetail(args: AccountHistoryDetailArgs) {
        val intent = Intent(requireActivity(), AccountHistoryDetailMviActivity::class.java)
        // The detail activity reads its data back from the extras written here.
        args.writeToIntent(intent)
        startActivity(intent)
    }

    private fun render(state: AccountHistoryPeriodViewModel.State) {
        binding.swipeRefresh.isRefreshing = state.refreshing
        binding.tvDateStart.text = state.dateStartLabel
        binding.tvDateEnd.text = state.dateEndLabel
        binding.tvTotal.text = state.totalAmountLabel
        rechargeAdapter.setList(state.rechargeItems)
        withdrawAdapter.setList(state.withdrawItems)
        // Loading wins over everything else. An empty list with an error message shows the error
        // layout, an empty list without one shows the empty layout, and any other state shows the
        // content even if an error message is set.
        binding.loadingLayout.setStatus(
            when {
                state.loading -> HnLoadingLayout.Loading
                state.empty && state.errorMessage != null -> HnLoadingLayout.Error
                state.empty -> HnLoadingLayout.Empty
                else -> HnLoadingLayout.Success
            }
        )
    }
}
