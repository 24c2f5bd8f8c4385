/*
 * Sealed, so a when over a result must cover all four cases. Only LaunchRoom carries a room id;
 * the others carry a message to show.
 */
package com.bellenor.live.newcore.ui.startlive

/**
 * What a submit comes to: enter the room, apply first, wait for review, or fail with a message.
 */
sealed class StartLiveSubmitResult {
    data class LaunchRoom(val roomId: String) : StartLiveSubmitResult()
    data class NeedApply(val message: String) : StartLiveSubmitResult()
    data class PendingReview(val message: String) : StartLiveSubmitResult()
    data class Fail(val message: String) : StartLiveSubmitResult()
}
