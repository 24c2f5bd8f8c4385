/*
 * Wraps a downstream collector so that StateValueFlow.collect can run an onSubscription callback
 * before the first value arrives, with nested wrappers' callbacks running after it in turn.
 * Emitted values pass straight through to upstream.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

internal class SubscriptionCollector<T> (
    @JvmField
    var upstream: FlowCollector<T>,
    @JvmField
    var onSubscription: suspend FlowCollector<T>.() -> Unit
) : FlowCollector<T> by upstream {
    suspend fun subscribe() {
        // 订阅回调在安全收集器中执行，结束后释放其拦截的续体
        val interceptedCollector = SafeCollector(
            upstream,
            currentCoroutineContext()
        )
        try {
            interceptedCollector.onSubscription()
        } finally {
            // Placed in finally so the intercepted continuation is released even when the callback
            // throws.
            interceptedCollector.releaseIntercepted()
        }

        // 上游仍是订阅收集器时，继续执行其订阅回调
        (upstream as? SubscriptionCollector<*>)?.subscribe()
    }

    override suspend fun emit(value: T) {
        upstream.emit(value)
    }
}
