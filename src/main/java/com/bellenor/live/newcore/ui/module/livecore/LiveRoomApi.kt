/*
 * Network contract the repository calls for room details and for starting a live.
 */
package com.bellenor.live.newcore.ui.module.livecore

interface LiveRoomApi {
    suspend fun fetchRoomDetail(roomId: String, anchorUserId: String = ""): RoomDetailResponse
    suspend fun startLive(request: StartLiveRequest): StartLiveResponse
}
