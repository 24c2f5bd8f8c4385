/*
 * Shows a banner TextView that follows AppImConnection's connection state and sits below the
 * status bar. Each bind call redoes the inset setup, then uses a view tag so the state collection
 * is wired only once per attach. On attach, a main-thread coroutine collects the state and
 * applyState sets visibility, text and a reconnect click. Detaching cancels that job, clears the
 * tag and removes the listener, so a later bind starts fresh.
 */
package ui.banner

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.im.AppImConnection
import com.teamgame.top.R
import com.bellenor.live.im.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.util.AppUtils

object ImConnectionBanner {

    /**
     * Marker object put in the view tag; == on a plain Any compares identity, so only this object
     * counts as bound.
     */
    private val bannerTagMarker = Any()

    /**
     * First-seen top margin per banner, so each inset pass adds the status bar height to this base
     * instead of stacking on an already shifted margin; weak keys do not keep dropped views alive.
     */
    private val baseTopMargins = java.util.WeakHashMap<TextView, Int>()

    @JvmStatic
    fun bind(bannerView: TextView) {
        setupInsets(bannerView)
        // Already bound: only refresh the shown state.
        if (bannerView.getTag(R.id.mTvImConnectionBanner) == bannerTagMarker) {
            applyState(bannerView, AppImConnection.connectionState.value)
            return
        }
        bannerView.setTag(R.id.mTvImConnectionBanner, bannerTagMarker)

        val job = SupervisorJob()
        // Main.immediate keeps every view update on the main thread and runs it at once when
        // already there.
        val scope = CoroutineScope(job + Dispatchers.Main.immediate)
        val listener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                val view = v as? TextView ?: return
                scope.launch {
                    AppImConnection.connectionState.collect { state ->
                        applyState(view, state)
                    }
                }
                // Shows the current state synchronously rather than waiting for the collector.
                applyState(view, AppImConnection.connectionState.value)
            }

            override fun onViewDetachedFromWindow(v: View) {
                // A cancelled job cannot be reused, which is why the tag is cleared below so the
                // next bind builds a new scope.
                job.cancel()
                v.setTag(R.id.mTvImConnectionBanner, null)
                v.removeOnAttachStateChangeListener(this)
            }
        }
        bannerView.addOnAttachStateChangeListener(listener)
        // The listener is not called for a view that is already attached, so the attach path is
        // run by hand.
        if (bannerView.isAttachedToWindow) {
            listener.onViewAttachedToWindow(bannerView)
        }
    }

    private fun setupInsets(bannerView: TextView) {
        val params = bannerView.layoutParams as? ViewGroup.MarginLayoutParams
        // Example: base 8 and status bar 24 give a margin of 32 on every pass, never 56.
        val baseTopMargin = baseTopMargins.getOrPut(bannerView) { params?.topMargin ?: 0 }

        ViewCompat.setOnApplyWindowInsetsListener(bannerView) { v, insets ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            applyTopMargin(
                bannerView,
                baseTopMargin,
                if (statusTop > 0) statusTop else AppUtils.getStatusBarHeight(v.context)
            )
            insets
        }
        ViewCompat.requestApplyInsets(bannerView)
        // Fallback when no insets have been dispatched yet.
        bannerView.post {
            val lp = bannerView.layoutParams as? ViewGroup.MarginLayoutParams ?: return@post
            // A margin still at or below the base means no inset pass has shifted it yet.
            if (lp.topMargin <= baseTopMargin) {
                applyTopMargin(
                    bannerView,
                    baseTopMargin,
                    AppUtils.getStatusBarHeight(bannerView.context)
                )
            }
        }
    }

    private fun applyTopMargin(bannerView: TextView, baseTopMargin: Int, statusTop: Int) {
        if (statusTop <= 0) return
        val params = bannerView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val target = baseTopMargin + statusTop
        // Skips reassigning identical params, which would request another layout.
        if (params.topMargin == target) return
        params.topMargin = target
        bannerView.layoutParams = params
    }

    private fun applyState(banner: TextView, state: ConnectionState) {
        when (state) {
            ConnectionState.Connected -> {
                banner.visibility = android.view.View.GONE
                banner.setOnClickListener(null)
            }
            ConnectionState.Connecting -> {
                banner.visibility = android.view.View.VISIBLE
                banner.setText(R.string.nl_im_banner_connecting)
                banner.setOnClickListener(null)
            }
            ConnectionState.Disconnected,
            ConnectionState.Kicked -> {
                banner.visibility = android.view.View.VISIBLE
                banner.setText(R.string.nl_im_banner_disconnected)
                // Only Disconnected and Kicked offer tap-to-reconnect; the other states clear the
                // click listener.
                banner.setOnClickListener { AppImConnection.reconnect() }
            }
        }
    }
}
