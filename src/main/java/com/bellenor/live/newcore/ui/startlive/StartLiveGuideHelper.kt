/*
 * Shows a one-shot popup hint anchored to the start button and keeps the open popup in a single
 * field, so calls while it is open do nothing. maybeShow passes every gate before it stores the
 * shown flag. Both dismiss and the window's own dismiss listener clear the field.
 */
package com.bellenor.live.newcore.ui.startlive

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.ui.binding.StartLiveFormBinding
import com.teamgame.top.R

/**
 * First-time guide of the start-live page: once per install, a hint above the start button when
 * the personal form is ready and the preview permission has been settled. Tapping it closes it.
 */
object StartLiveGuideHelper {
    private const val PREFS = "start_live_guide"
    private const val KEY_SHOWN = "shown"

    private var popup: PopupWindow? = null

    fun maybeShow(
        activity: Activity,
        state: StartLiveViewModel.State,
        guideBinding: StartLiveFormBinding?,
        startLiveButton: View,
        previewPermissionSettled: Boolean,
    ) {
        // An open popup, a missing binding or an unsettled permission each defer the guide to a
        // later call.
        if (popup != null || guideBinding == null || !previewPermissionSettled) return
        if (state.activeMode != StartLiveViewModel.StartLiveMode.Personal || !state.personalConfigLoaded) return
        // A null windowToken means the button is not attached to a window yet, so there is no
        // anchor to show against.
        if (activity.isFinishing || startLiveButton.windowToken == null) return
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_SHOWN, false)) return
        // The flag is saved before the popup shows, so a show that then fails still counts as
        // shown.
        prefs.edit().putBoolean(KEY_SHOWN, true).apply()
        val hint = TextView(activity).apply {
            text = activity.getString(R.string.start_live_guide_hint)
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.rgb(233, 30, 99))
            setPadding(24, 12, 24, 12)
        }
        val window = PopupWindow(hint, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        hint.setOnClickListener { dismiss() }
        window.setOnDismissListener { popup = null }
        popup = window
        // A negative y offset of twice the button's height lifts the hint from below the button to
        // above it. For example, a 100 px button moves it up 200 px.
        window.showAsDropDown(startLiveButton, 0, -startLiveButton.height * 2)
    }

    fun dismiss() {
        popup?.dismiss()
        popup = null
    }
}
