/*
 * Implements a mutable state flow on the kotlinx shared-flow slot machinery: one stored value, a
 * lock-guarded version counter, and one slot per active collector. Writers go through
 * compareAndSetState, which swaps the value under the lock and then marks every slot pending
 * outside it. Each collector loops in collect, emitting the latest value whenever it differs from
 * the one it last emitted and suspending on its slot otherwise. An odd version means a writer is
 * already notifying, so concurrent writers only advance the version and leave the wake-up loop to
 * that writer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlowSlot
import kotlinx.coroutines.flow.fuseStateFlow
import kotlinx.coroutines.flow.internal.AbstractSharedFlow
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.flow.internal.NULL
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * 状态值流（[MutableStateFlow] 实现）。
 *
 * 单值快照：多订阅者设 → 全部收到最新值；中途订阅立即拿当前值再追后续变更。
 * 新值等于旧值不重发（`distinctUntilChanged` 语义）。`null` 经哨兵装箱合法存储。
 *
 * 写入（[value] 赋值 / [tryEmit] / [emit]）永不挂起：写存储 + 唤醒收集器后返回，
 * 不受慢订阅者背压。每个订阅者一个收集循环，慢收集器跳过中间值只取最新。
 */
internal class StateValueFlow<T>(
    value: Any,
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<T>, FlowCollector<T>, FusibleFlow<T> {
    /**
     * Holds the value itself, or NULL in place of null, so a stored null is never confused with
     * the null that compareAndSetState treats as "no expectation".
     */
    @Volatile
    private var _state: Any = value
    /**
     * Only read and written under the lock on this object; even means no notification loop is
     * running, odd means one is.
     */
    private var version = 0

    @Suppress("UNCHECKED_CAST")
    override var value: T
        get() {
            val state = _state
            return if (state === NULL) null as T else state as T
        }
        set(value) {
            val newState = if (value === null) NULL else value
            // A null expect skips the comparison, so assignment always succeeds and is a no-op
            // only when the new value equals the current one.
            compareAndSetState(expect = null, update = newState)
        }

    override val replayCache: List<T>
        get() = listOf(value)

    /**
     * Both sides are boxed, so compareAndSet(null, x) succeeds only when the current value is
     * null, unlike the setter.
     */
    override fun compareAndSet(expect: T, update: T): Boolean =
        compareAndSetState(expect ?: NULL, update ?: NULL)

    override fun resetReplayCache() {
        throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
    }

    override fun tryEmit(value: T): Boolean {
        this.value = value
        return true
    }

    override suspend fun emit(value: T) {
        this.value = value
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        val slot = allocateSlot()
        try {
            if (collector is SubscriptionCollector<T>) collector.subscribe()
            // 收集者所在协程的 Job，每轮检查是否已取消
            val job = coroutineContext[Job]
            // Stored nulls are NULL, so null here can only mean nothing has been emitted yet,
            // which makes the first pass always emit the current value.
            var oldState: Any? = null // by convention can't emit NULL
            do {
                var newState = _state
                job?.ensureActive()
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === NULL) null as T else newState as T)
                    oldState = newState
                }
                // takePending consumes a wake-up left by makePending without suspending; only when
                // none is pending does the collector suspend until a later write marks its slot.
                if (!slot.takePending()) slot.awaitPending() // await updates or cancellation
            } while (true)
        } finally {
            freeSlot(slot)
        }
    }

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        fuseStateFlow(context, capacity, onBufferOverflow)

    override fun createSlot() = StateFlowSlot()

    override fun createSlotArray(size: Int): Array<StateFlowSlot?> = arrayOfNulls(size)

    fun compareAndSetState(expect: Any?, update: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>? = slots // benign race, we will not use it
        synchronized(this) {
            val oldState = _state
            // Compared with equals: if the state holds 5 and expect is 4, the call returns false
            // without writing.
            if (expect != null && oldState != expect) return false
            // An equal value counts as success but wakes no collector, which gives the
            // distinct-until-changed behaviour.
            if (oldState == update) return true
            _state = update
            // 偶数版本：当前无通知进行中，由本线程负责唤醒收集器
            if ((version and 1) == 0) {
                // Make it odd
                curSequence = version + 1
                version = curSequence
                curSlots = slots // read current reference to collectors under lock
            } else {
                // For example, version 3 becomes 5; the notifying writer later sees 5 instead of
                // its 3 and runs another round, so this update still reaches collectors.
                version += 2
                return true // 已有线程在通知收集器，版本前进后由其再通知一轮
            }
        }
        while (true) {
            // Runs outside the lock so other writers are not blocked while slots are marked;
            // curSlots is null when no slot array has been created yet.
            curSlots?.forEach { it?.makePending() }
            // check if the version is still the same (i.e. not updated) and try to make it even
            synchronized(this) {
                val curVersion = version
                // For example, with curSequence 3 still current, version becomes 4, even again,
                // and the next writer takes over notification.
                if (curVersion == curSequence) { // nothing changed, we made version even, done
                    version = curSequence + 1
                    return true
                }
                curSequence = curVersion
                curSlots = slots // read the reference again, it could have changed
            }
        }
    }
}
