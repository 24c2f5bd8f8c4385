package com.bellenor.live.newcore.ui.startlive

/**
 * Where the start-live page gets its form and sends it: RealStartLiveRepository over the backend.
 */
interface StartLiveRepository {
    /** The form of the given mode, filled from the server's room setting; throws when it can't load. */
    suspend fun preload(mode: StartLiveViewModel.StartLiveMode): StartLiveViewModel.StartLiveForm

    /** Starts the live with the form's fields and tells the page what to do next. */
    suspend fun submit(payload: StartLiveSubmitPayload): StartLiveSubmitResult
}
