/*
 * Hosts an MVI screen inside a dialog by inflating a ViewBinding supplied by the subclass and
 * applying the cancel settings it exposes. On create the cancelable flag is set, then the binding
 * is assigned, then initUI and observeData run. Touch-outside and window settings are applied on
 * each start. observeMvi collects a view model's state and effects only while the view is started.
 */
package com.bellenor.live.newcore.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

/**
 * MVI Dialog基类
 *
 * 职责:
 * - ViewBinding管理 (抽象方法)
 * - MVI观察逻辑 (通用方法)
 * - Dialog生命周期管理
 */
abstract class BaseMviDialogFragment<VB : ViewBinding> : DialogFragment(), MviDialog<VB> {

    /**
     * Assigned only in onCreateView, so reading it earlier throws; it is not cleared when the view
     * is destroyed.
     */
    final override lateinit var binding: VB
        private set

    /**
     * 初始化ViewBinding (强制实现)
     */
    abstract fun initBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * MVI数据观察 (模板方法)
     */
    fun <State, Effect> observeMvi(
        viewModel: Mvi<State, *, Effect>,
        onState: (State) -> Unit,
        onEffect: (Effect) -> Unit
    ) {
        // Scoped to the view lifecycle, so this must be called after onCreateView, for example
        // from observeData.
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and are relaunched
            // when it returns, so the current state is delivered again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // State and effects use separate child coroutines so that one collector cannot
                // block the other.
                launch { viewModel.uiState.collect { onState(it) } }
                launch { viewModel.effect.collect { onEffect(it) } }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(cancelable())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = initBinding(inflater, container)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The safe call skips both settings when no dialog exists.
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside())
        setupDialogWindow(dialog)
    }

    open fun setupDialogWindow(dialog: Dialog?) {
        // 默认实现,子类可选择重写
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI runs first, so views are set up before observation can deliver the first state.
        initUI()
        observeData()
    }

    // ✅ 暴露给子类的配置
    open fun cancelable() = true
    open fun cancelOnTouchOutside() = true

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
