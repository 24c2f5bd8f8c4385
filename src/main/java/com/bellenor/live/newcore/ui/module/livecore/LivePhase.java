/*
 * Names the phases of a live room, from loading to living.
 */
package com.bellenor.live.newcore.ui.module.livecore;

public enum LivePhase {
   LoadingRoomInfo,
   NotStarted,
   Starting,
   JoiningRtc,
   Viewing,
   Living
}
