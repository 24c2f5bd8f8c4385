/*
 * Connects a Store to UI callbacks by launching two coroutines in the given scope. One passes each
 * state to renderState and the other passes each effect to handleEffect. bind can be called again
 * safely, and unbind or cancelling the scope stops both.
 */
package com.bellenor.live.newcore.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 模块 UI 绑定器。
 */
class ModuleUiBinder<I, S, E>(
    private val scope: CoroutineScope,
    private val store: Store<I, S, E>,
    private val renderState: (S) -> Unit,
    private val handleEffect: (E) -> Unit = {},
    private val stateCollectLatest: Boolean = true,
) {
    private var stateJob: Job? = null
    private var effectJob: Job? = null

    fun bind() {
        // Cancels earlier jobs so that a repeated bind never leaves duplicate collectors running.
        unbind()

        stateJob = scope.launch {
            if (stateCollectLatest) {
                store.state.collectLatest(renderState)
            } else {
                store.state.collect(renderState)
            }
        }

        effectJob = scope.launch {
            store.effect.collect(handleEffect)
        }
    }

    // Each job is cleared to null after cancelling, so calling unbind twice does nothing.
    fun unbind() {
        stateJob?.cancel()
        stateJob = null
        effectJob?.cancel()
        effectJob = null
    }
}
