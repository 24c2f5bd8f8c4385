/*
 * Routes each inbound envelope: classifies it into flags, lets the TargetRouter route it, then, on
 * the main dispatcher, broadcasts it to observe streams and asks the handlers in registration
 * order until one returns CONSUMED, tracing each step. Handlers and observers use the same
 * TargetRouter.matches check against their own interest, but observers classify the envelope again
 * on every delivery. Because the handler list is copy-on-write, dispatch iterates a snapshot while
 * addHandler may run at the same time.
 */
package im.dispatch

import im.ImEnvelope
import im.HandleResult
import im.RouteTarget
import torvania.ImStage
import torvania.PayloadFormatter
import torvania.TraceDispatcher
import message2.ChatFlagResolver
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 消息路由：主线程订阅者派发 + `observe(interest)` 兴趣过滤流。
 *
 * 链上 handler 逐个询问 [Handler.resolve]，[im.HandleResult.CONSUMED] 短路。
 */
class DefaultMessageRouter(
    /** 形态决策器。 */
    private val router: TargetRouter,
    /** 形态归属分类器。 */
    private val classifier: ChatFlagResolver,
    private val trace: TraceDispatcher,
    /** 订阅者派发所用的调度器。 */
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * The loop in dispatch sees the list as it was when the loop began, so a handler added
     * mid-dispatch is first asked about the next envelope.
     */
    private val subscribers = CopyOnWriteArrayList<Handler>()

    /** 入站消息广播流：不重放，最多缓冲 256 条，溢出丢最旧。 */
    private val events = MutableSharedFlow<ImEnvelope>(
        extraBufferCapacity = 256,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * 入站分发：先分类并路由，再切到 [mainDispatcher] 广播给 [observe] 流并逐 handler resolve——
     * CONSUMED 短路并记录 consumedBy，链走完无 handler 消费则记录 noHandlerConsumed。
     */
    suspend fun dispatch(envelope: ImEnvelope) {
        val flags = classifier.resolveFlags(envelope)
        router.route(envelope, flags)
        // 埋点附带的消息内容
        val payload = PayloadFormatter.instance.formatEnvelope(envelope)
        withContext(mainDispatcher) {
            // Never suspends: with the extra buffer and DROP_OLDEST it succeeds even when
            // observers lag, dropping the oldest buffered envelope, and with no collector the
            // envelope is not kept at all.
            events.tryEmit(envelope)
            val chain = mutableListOf<String>() // 记录每个 handler 的处理结果
            var consumedBy: String? = null
            for (handler in subscribers) {
                val name = handler.name
                // Handlers whose interest does not cover this envelope are skipped and add no
                // entry to chain.
                if (!router.matches(handler.interest, envelope, flags)) continue
                val result = handler.resolve(envelope)
                chain += "$name→$result"
                trace.emit(
                    ImStage.DISPATCH, "$name → $result",
                    envelope.session, envelope.type, null,
                    mapOf("payload" to payload),
                )
                if (result == HandleResult.CONSUMED) {
                    // 已消费：后续 handler 不再处理
                    consumedBy = name
                    trace.emit(
                        ImStage.DISPATCH, "done consumedBy=$name",
                        envelope.session, envelope.type, null,
                        mapOf("chain" to chain.joinToString(" → "), "payload" to payload),
                    )
                    // Leaving withContext here skips the noHandlerConsumed trace below.
                    return@withContext
                }
            }
            // 无 handler 消费
            trace.emit(
                ImStage.DISPATCH, "done noHandlerConsumed", envelope.session,
                envelope.type, null,
                mapOf(
                    "chain" to chain.joinToString(" → ").ifEmpty { "none" },
                    "payload" to payload,
                ),
            )
        }
    }

    /** 兴趣过滤流：仅 [interest] 覆盖对应形态的消息投递给收集者。 */
    fun observe(interest: RouteTarget): Flow<ImEnvelope> {
        // Each call returns a new cold wrapper; it subscribes to events only when collected, so
        // envelopes dispatched before that are never seen.
        return InterestFlow(events, this, interest)
    }

    fun addHandler(handler: Handler) {
        // An equal handler already present is ignored; new handlers are appended and so run after
        // earlier ones.
        if (handler !in subscribers) subscribers += handler
    }

    /** 兴趣过滤 Flow：上游 [events] 每条经 [TargetRouter.matches] 判定后决定是否向下游转发。 */
    private class InterestFlow(
        private val source: Flow<ImEnvelope>,
        private val owner: DefaultMessageRouter,
        private val interest: RouteTarget,
    ) : Flow<ImEnvelope> {
        override suspend fun collect(collector: FlowCollector<ImEnvelope>) {
            source.collect(InterestFilterCollector(collector, owner, interest))
        }

        /** 下游 [FlowCollector] 代理：`emit` 时探形态才转发，否则丢弃。 */
        private class InterestFilterCollector(
            private val downstream: FlowCollector<ImEnvelope>,
            private val owner: DefaultMessageRouter,
            private val interest: RouteTarget,
        ) : FlowCollector<ImEnvelope> {
            override suspend fun emit(value: ImEnvelope) {
                // Flags are recomputed here for each observer because the shared flow carries only
                // the envelope, not the flags computed in dispatch.
                val flags = owner.classifier.resolveFlags(value)
                if (owner.router.matches(interest, value, flags)) downstream.emit(value)
            }
        }
    }
}
