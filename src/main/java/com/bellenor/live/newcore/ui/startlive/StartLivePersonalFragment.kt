/*
 * Personal-mode form: it only answers false to the shared form's agency check.
 */
package com.bellenor.live.newcore.ui.startlive

/**
 * Start-live form in personal mode: the form with its audit panels and review contacts.
 */
class StartLivePersonalFragment : StartLiveFormFragment() {
    override fun isAgencyMode(): Boolean = false
}
