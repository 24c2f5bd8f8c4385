/*
 * Adapts the activity into a FlowCollector: each emitted DomainEvent goes, in emission order, to
 * onDomainEvent, and the collecting flow suspends until that call returns.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.newcore.domain.DomainEvent

import kotlinx.coroutines.flow.FlowCollector

internal class DomainEventCollector(private val activity: com.bellenor.live.newcore.ui.NewLiveRoomActivity) : FlowCollector<com.bellenor.live.newcore.domain.DomainEvent> {
    override suspend fun emit(event: DomainEvent) {
        activity.onDomainEvent(event)
    }
}
