/*
 * Ties a module's store to a host lifecycle. onHostCreate builds the store through createStore and
 * wraps it in a ModuleUiBinder with renderState and handleEffect. onHostStart launches collectors
 * for room domain events and non-null room sessions in the host scope, then binds the UI.
 * onHostStop cancels those collectors and unbinds. onHostDestroy also clears all state so the view
 * can be created again.
 */
package com.bellenor.live.newcore.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bellenor.live.newcore.domain.DomainEvent
import com.bellenor.live.newcore.domain.RoomSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

abstract class BaseModuleView<I, S, E> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private var created = false
    private var hostScope: CoroutineScope? = null
    private var runtime: ModuleRuntime? = null
    private var _store: Store<I, S, E>? = null
    private var uiBinder: ModuleUiBinder<I, S, E>? = null
    private var roomEventJob: Job? = null
    private var roomSessionJob: Job? = null

    val store: Store<I, S, E>? get() = _store

    val skeletonHost: ModuleSkeletonHost = ModuleSkeletonHost()

    fun currentRoomSession(): RoomSession? {
        // Returns null before onHostCreate, after onHostDestroy, or while the session flow holds
        // null.
        return runtime?.roomSession?.value
    }

    abstract fun createStore(runtime: ModuleRuntime): Store<I, S, E>
    abstract fun renderState(state: S)

    open fun stateCollectLatest(): Boolean = true
    open fun handleEffect(effect: E) {}
    open fun onHostCreated() {}
    open fun onHostDestroyed() {}
    open fun onHostStarted() {}
    open fun onHostStopped() {}
    open fun onStoreCreated() {}
    open fun onSheetPresented() {}
    open fun onDomainEvent(event: DomainEvent) {}
    open fun onRoomSession(session: RoomSession) {}

    fun requireStore(): Store<I, S, E> {
        // Throws when called before onHostCreate or after onHostDestroy.
        return _store ?: throw IllegalStateException("Store not created")
    }

    fun publishDomain(event: DomainEvent) {
        // Events are dropped without notice when no runtime is attached.
        runtime?.roomEventBus?.publish(event)
    }

    fun onHostCreate(runtime: ModuleRuntime, scope: CoroutineScope) {
        // Repeat create calls are ignored until onHostDestroy resets the flag.
        if (created) return
        this.hostScope = scope
        this.runtime = runtime
        _store = createStore(runtime)
        uiBinder = ModuleUiBinder(
            scope = scope,
            store = _store!!,
            renderState = ::renderState,
            handleEffect = ::handleEffect,
            stateCollectLatest = stateCollectLatest(),
        )
        onStoreCreated()
        onHostCreated()
        created = true
    }

    fun onHostDestroy() {
        // Stopping first cancels collectors and unbinds even if the caller skipped onHostStop.
        onHostStop()
        if (_store != null) {
            // This hook only runs when a store exists, so destroying an uncreated view calls no
            // subclass hook.
            onHostDestroyed()
        }
        skeletonHost.clear()
        _store = null
        uiBinder = null
        hostScope = null
        runtime = null
        created = false
    }

    fun onHostStart() {
        val scope = hostScope ?: return
        if (_store == null) return
        val eventBus = runtime?.roomEventBus
        // The null job checks stop a second start from launching duplicate collectors, and
        // onHostStop nulls the jobs so the next start launches them again.
        if (eventBus != null && roomEventJob == null) {
            roomEventJob = scope.launch { eventBus.events.collect { onDomainEvent(it) } }
        }
        val sessionFlow = runtime?.roomSession
        if (sessionFlow != null && roomSessionJob == null) {
            // Only non-null sessions are forwarded to onRoomSession
            roomSessionJob = scope.launch { sessionFlow.filterNotNull().collect { onRoomSession(it) } }
        }
        // Subclass start logic runs before the UI binder is bound.
        onHostStarted()
        uiBinder?.bind()
    }

    fun onHostStop() {
        roomEventJob?.cancel()
        roomEventJob = null
        roomSessionJob?.cancel()
        roomSessionJob = null
        if (_store != null) {
            onHostStopped()
        }
        uiBinder?.unbind()
    }
}
