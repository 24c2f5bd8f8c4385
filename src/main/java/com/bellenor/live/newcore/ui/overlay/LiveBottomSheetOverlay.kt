/*
 * Shows one view at a time as a bottom sheet inside the given FrameLayout, optionally over a
 * half-transparent mask that dismisses the sheet when tapped. showBottomSheet first clears any
 * current sheet, then adds the mask and content and slides the content up. dismissAnimated slides
 * the sheet down and fades the mask before removing both, while dismissImmediate removes them at
 * once. Both removal paths end in detachSheet, which clears the shared references and calls
 * onDismissed.
 */
package com.bellenor.live.newcore.ui.overlay

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

/**
 * 直播间底部抽屉蒙层容器
 *
 * 负责统一管理抽屉的显示、关闭动画和移除回调。
 */
class LiveBottomSheetOverlay(
    private val overlay: FrameLayout
) {
    private var sheetView: View? = null
    private var maskView: View? = null
    /**
     * True while a show or an animated dismiss is running. showBottomSheet returns early while it
     * is set, and the animation end actions clear it.
     */
    private var animating = false

    var onDismissed: (() -> Unit)? = null

    /**
     * Requires the sheet to still be a child of overlay, not just remembered.
     */
    val isShowing: Boolean
        get() = sheetView != null && sheetView?.parent == overlay

    fun showBottomSheet(
        content: View,
        bottomMargin: Int,
        sheetHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        showMask: Boolean = true,
        animate: Boolean = true
    ) {
        if (animating) return

        // Removes any previous sheet and mask before the new one is added, which also fires
        // onDismissed for the old sheet.
        dismissImmediate()
        animating = true

        val mask = if (showMask) {
            View(overlay.context).apply {
                setBackgroundColor(Color.parseColor("#80000000"))
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                setOnClickListener { dismissAnimated() }
                // The mask is added before the content, so the sheet is drawn above it.
                this@LiveBottomSheetOverlay.overlay.addView(this)
                maskView = this
            }
        } else {
            null
        }

        val lp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            sheetHeight
        ).apply {
            gravity = Gravity.BOTTOM
            this.bottomMargin = bottomMargin
        }
        content.layoutParams = lp
        overlay.addView(content)
        overlay.bringChildToFront(content)

        sheetView = content

        // Without animation the sheet appears in place and animating is cleared at once.
        if (!animate) {
            mask?.alpha = 1f
            content.alpha = 1f
            content.translationY = 0f
            animating = false
            return
        }

        mask?.apply {
            alpha = 0f
            animate().alpha(1f).setDuration(180L).start()
        }

        // 先隐藏内容，再读取测量后的实际高度，避免首次进入时走到不准确的偏移。
        content.alpha = 0f
        // Posting waits for a layout pass so content.height is measured. An unmeasured content in
        // an overlay 1000 pixels tall starts 350 pixels low, and with no heights at all the offset
        // is 1 pixel.
        content.post {
            val measuredHeight = when {
                content.height > 0 -> content.height
                overlay.height > 0 -> (overlay.height * 0.35f).toInt()
                else -> 1
            }
            val animFrom = measuredHeight.coerceAtLeast(1)
            content.translationY = animFrom.toFloat()
            content.animate()
                .translationY(0f)
                .alpha(1f)
                .setDuration(280L)
                .setInterpolator(DecelerateInterpolator())
                .withEndAction { animating = false }
                .start()
        }
    }

    fun dismissAnimated() {
        val view = sheetView ?: return
        val m = maskView

        view.animate().cancel()
        m?.animate()?.cancel()

        animating = true
        // The sheet slides down by its own height, at least 1 pixel. The mask fades out over 200
        // ms, shorter than the sheet's 240 ms.
        val animHeight = view.height.coerceAtLeast(1)
        view.animate()
            .translationY(animHeight.toFloat())
            .alpha(0f)
            .setDuration(240L)
            .setInterpolator(AccelerateInterpolator())
            .withEndAction {
                detachSheet(view, m)
                animating = false
            }
            .start()

        m?.animate()?.alpha(0f)?.setDuration(200L)?.start()
    }

    fun dismissImmediate() {
        sheetView?.animate()?.cancel()
        maskView?.animate()?.cancel()

        val view = sheetView
        val m = maskView
        if (view != null) {
            detachSheet(view, m)
        }
        animating = false
    }

    private fun detachSheet(content: View, mask: View?) {
        if (content.parent == overlay) overlay.removeView(content)
        if (mask != null && mask.parent == overlay) overlay.removeView(mask)
        if (sheetView === content) sheetView = null
        if (maskView === mask) maskView = null
        onDismissed?.invoke()
    }
}
