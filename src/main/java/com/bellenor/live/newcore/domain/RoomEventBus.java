/*
 * Room-wide event channel plus a holder for the current room session. Publishers call publish and
 * collectors read events; the session lives in a StateFlow that starts null and can be set,
 * cleared or transformed in place.
 */
package com.bellenor.live.newcore.domain;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** 房间级统一事件总线：在此单一通道发布事件，并持有当前房间会话。 */
public final class RoomEventBus {
    
    /**
     * No replay and a buffer of 128; publish uses tryEmit, so events are lost when nobody collects
     * or the buffer is full, and late subscribers never see earlier events.
     */
    private final MutableSharedFlow<DomainEvent> _events = SharedFlowKt.MutableSharedFlow(0, 128,
            BufferOverflow.SUSPEND);

    private final SharedFlow<DomainEvent> events = FlowKt.asSharedFlow(this._events);
    /**
     * Null means no room session; clearRoomSession returns to that state.
     */
    private final MutableStateFlow<RoomSession> _roomSession = StateFlowKt.MutableStateFlow(null);

    private final StateFlow<RoomSession> roomSession = FlowKt.asStateFlow(this._roomSession);
    
    public SharedFlow<DomainEvent> getEvents() { return events; }
    public StateFlow<RoomSession> getRoomSession() { return roomSession; }
    
    public void setRoomSession(RoomSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this._roomSession.setValue(session);
    }
    
    public void clearRoomSession() {
        this._roomSession.setValue(null);
    }
    
    /**
     * The transform runs only when a session exists; with a null session this call does nothing.
     */
    public void patchRoomSession(Function1<? super RoomSession, RoomSession> transform) {
        Intrinsics.checkNotNullParameter(transform, "transform");
        RoomSession session = this._roomSession.getValue();
        if (session != null) {
            this._roomSession.setValue(transform.invoke(session));
        }
    }

    public void publish(DomainEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Returns without waiting for collectors.
        this._events.tryEmit(event);
    }
}
