/*
 * Turns a horizontal swipe into a two-state "clean mode" that fades and slides a bound interactive
 * layer out of view and back. Touches are inspected in dispatchTouchEvent before the children see
 * them: a right swipe while shown hides the layer, and a left swipe while clean restores it. While
 * the finger moves, the drag distance sets visibleProgress directly. On release, distance or fling
 * speed decides the final state, which a short animator settles. The restore and close views
 * appear only at the fully hidden end.
 */
package com.bellenor.live.newcore.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.math.abs

class LiveRoomCleanGestureLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Called only when the clean-mode flag actually changes, or from exitCleanMode.
     */
    interface Listener {
        fun onCleanModeChanged(enabled: Boolean)
    }

    var listener: Listener? = null
    /**
     * Read on every event; returning false lets all touches pass to the children untouched.
     */
    var gestureEnabledProvider: () -> Boolean = { true }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Pixels per second, since the tracker computes velocity over 1000 ms.
     */
    private val velocityThreshold = 1200f
    /**
     * The full drag distance is this fraction of the width; for width 1000 it is 620 px.
     */
    private val dragWidthRatio = 0.62f
    private val shiftWidthRatio = 0.22f
    private val commitThreshold = 0.62f

    private var interactiveLayer: View? = null
    private var restoreUi: TextView? = null
    private var cleanClose: TextView? = null
    private var cleanModeEnabled = false
    /**
     * 1 means the layer is fully shown and 0 fully hidden; it is kept even when no layer is bound.
     */
    private var visibleProgress = 1f
    private var downX = 0f
    private var downY = 0f
    private var gestureActive = false
    /**
     * Stays 0 until the slop check locks the swipe into DIRECTION_HIDE or DIRECTION_SHOW.
     */
    private var gestureDirection = 0
    private var dragProgress = 0f
    private var velocityTracker: VelocityTracker? = null
    private var settleAnimator: ValueAnimator? = null

    val isCleanModeEnabled: Boolean
        get() = cleanModeEnabled

    /**
     * Until this is called, applyVisibleProgress only records progress and moves no views.
     */
    fun bindTargets(interactive: View, restore: TextView, close: TextView) {
        this.interactiveLayer = interactive
        this.restoreUi = restore
        this.cleanClose = close
    }

    fun exitCleanMode(animate: Boolean = true) {
        // Skips the work only when already shown; mid-animation toward clean it still resets and
        // notifies.
        if (!cleanModeEnabled && visibleProgress >= 0.99f) {
            return
        }
        cleanModeEnabled = false
        if (animate) {
            animateVisibleProgressTo(1f)
        } else {
            applyVisibleProgress(1f)
        }
        listener?.onCleanModeChanged(false)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Once a swipe is claimed, its events never reach the children.
        if (handleCleanGesture(ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun handleCleanGesture(event: MotionEvent): Boolean {
        if (!gestureEnabledProvider()) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                settleAnimator?.cancel()
                velocityTracker?.recycle()
                // ACTION_DOWN is never consumed, so children still get the press until a swipe is
                // recognised.
                velocityTracker = VelocityTracker.obtain().also { it.addMovement(event) }
                downX = event.x
                downY = event.y
                gestureActive = false
                gestureDirection = 0
                dragProgress = 0f
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)
                val dx = event.x - downX
                val dy = event.y - downY

                if (!gestureActive) {
                    // The movement must pass the touch slop and be more horizontal than vertical,
                    // so vertical scrolling in children is left alone.
                    if (abs(dx) < touchSlop || abs(dx) <= abs(dy)) {
                        return false
                    }
                    gestureDirection = when {
                        // A swipe in the direction that does nothing in the current state is
                        // ignored for the whole gesture.
                        !cleanModeEnabled && dx > 0f -> DIRECTION_HIDE
                        cleanModeEnabled && dx < 0f -> DIRECTION_SHOW
                        else -> 0
                    }
                    if (gestureDirection == 0) {
                        return false
                    }
                    gestureActive = true
                    // Children already saw DOWN and MOVEs, so they get a cancel to drop pressed or
                    // scrolling state.
                    val cancelEvent = MotionEvent.obtain(event).apply { action = MotionEvent.ACTION_CANCEL }
                    super.dispatchTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                }

                // For example, width 1000 and dx 310 give dragProgress 0.5; the floor of 1 avoids
                // dividing by zero before layout.
                val dragDistance = (width * dragWidthRatio).coerceAtLeast(1f)
                dragProgress = when (gestureDirection) {
                    DIRECTION_HIDE -> (dx / dragDistance).coerceIn(0f, 1f)
                    DIRECTION_SHOW -> (-dx / dragDistance).coerceIn(0f, 1f)
                    else -> 0f
                }

                val liveProgress = when (gestureDirection) {
                    DIRECTION_HIDE -> 1f - dragProgress
                    DIRECTION_SHOW -> dragProgress
                    else -> if (cleanModeEnabled) 0f else 1f
                }
                applyVisibleProgress(liveProgress)
                return true
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.addMovement(event)
                velocityTracker?.computeCurrentVelocity(1000)
                val velocityX = velocityTracker?.xVelocity ?: 0f
                // Captured before the reset below, so UP is consumed only when this layout owned
                // the swipe.
                val consumed = gestureActive
                settleGesture(velocityX)
                velocityTracker?.recycle()
                velocityTracker = null
                // Cleared after settleGesture, so the animator's later frames run with no active
                // gesture and can show the restore views.
                gestureActive = false
                gestureDirection = 0
                dragProgress = 0f
                return consumed
            }
        }
        return false
    }

    private fun settleGesture(velocityX: Float) {
        val shouldBeClean = when (gestureDirection) {
            // With width 1000, dx 400 gives progress 0.645, which passes 0.62 and commits even
            // without a fling.
            DIRECTION_HIDE -> dragProgress > commitThreshold || velocityX > velocityThreshold
            // The layer stays clean unless the drag passes the threshold or a left fling exceeds
            // 1200 px/s.
            DIRECTION_SHOW -> !(dragProgress > commitThreshold) && !(velocityX < -velocityThreshold)
            else -> cleanModeEnabled
        }
        // Runs even for a plain tap, animating to the value that matches the current state.
        animateVisibleProgressTo(if (shouldBeClean) 0f else 1f)
        if (cleanModeEnabled != shouldBeClean) {
            cleanModeEnabled = shouldBeClean
            listener?.onCleanModeChanged(shouldBeClean)
        }
    }

    private fun animateVisibleProgressTo(target: Float) {
        // Starts from the current value, so a drag that ends midway settles smoothly.
        val start = visibleProgress.coerceIn(0f, 1f)
        val end = target.coerceIn(0f, 1f)
        settleAnimator?.cancel()
        settleAnimator = ValueAnimator.ofFloat(start, end).apply {
            duration = SETTLE_DURATION_MS
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                (animator.animatedValue as? Float)?.let { applyVisibleProgress(it) }
            }
            start()
        }
    }

    // Fades and shifts the interactive layer; the restore/close buttons show only once fully hidden.
    private fun applyVisibleProgress(progress: Float) {
        val safeProgress = progress.coerceIn(0f, 1f)
        visibleProgress = safeProgress
        val interactive = interactiveLayer ?: return
        val shiftDistance = width * shiftWidthRatio
        interactive.alpha = (0.22f + safeProgress * 0.78f).coerceIn(0f, 1f)
        interactive.translationX = shiftDistance * (1f - safeProgress)
        // During a drag the layer stays visible even at zero, so the finger can still pull it
        // back.
        interactive.visibility = if (safeProgress <= 0.01f && !gestureActive) View.INVISIBLE else View.VISIBLE

        restoreUi?.let {
            it.visibility = if (safeProgress <= 0.01f && !gestureActive) View.VISIBLE else View.GONE
            it.alpha = 1f - safeProgress
        }

        cleanClose?.let {
            it.visibility = if (safeProgress > 0.01f || gestureActive) View.GONE else View.VISIBLE
            it.alpha = 1f - safeProgress
        }
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    /**
     * Also callable directly; detaching from the window calls it too, so no animator keeps
     * updating the views.
     */
    fun release() {
        settleAnimator?.cancel()
        settleAnimator = null
        velocityTracker?.recycle()
        velocityTracker = null
    }

    companion object {
        private const val DIRECTION_HIDE = -1
        private const val DIRECTION_SHOW = 1
        private const val SETTLE_DURATION_MS = 160L
    }
}
