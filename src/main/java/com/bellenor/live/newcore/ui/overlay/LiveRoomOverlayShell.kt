/*
 * Wraps a LiveBottomSheetOverlay for the given container and forwards show and dismiss calls to
 * it, optionally applying LiveRoomSheetChrome.INSTANCE.applyDefault to the content first.
 * onDismissed and isShowing read and write the wrapped overlay's values directly.
 */
package com.bellenor.live.newcore.ui.overlay

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 直播间 Sheet 的入口：可选地为根视图应用默认外观，再经 [LiveBottomSheetOverlay] 显示。
 */
class LiveRoomOverlayShell(
    overlayContainer: FrameLayout
) {
    /**
     * Each shell creates its own overlay engine, so two shells on the same container track their
     * sheets separately.
     */
    private val engine = LiveBottomSheetOverlay(overlayContainer)

    var onDismissed: (() -> Unit)?
        get() = engine.onDismissed
        set(value) { engine.onDismissed = value }

    val isShowing: Boolean get() = engine.isShowing

    /**
     * @param applyChrome 为 true 时为根视图应用默认外观
     * @param bottomMarginPx Sheet 的底部外边距
     * @param sheetHeightPx Sheet 高度，默认 [ViewGroup.LayoutParams.WRAP_CONTENT]
     */
    fun presentSheet(
        content: View,
        bottomMarginPx: Int,
        applyChrome: Boolean = true,
        sheetHeightPx: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        showScrim: Boolean = true,
        animated: Boolean = true
    ) {
        if (applyChrome) {
            // This runs before the sheet is added, so the content already has its default look
            // when it first appears.
            LiveRoomSheetChrome.INSTANCE.applyDefault(content, content.context)
        }
        engine.showBottomSheet(
            content = content,
            bottomMargin = bottomMarginPx,
            sheetHeight = sheetHeightPx,
            showMask = showScrim,
            animate = animated
        )
    }

    fun dismissAnimated() {
        engine.dismissAnimated()
    }

    fun dismissImmediate() {
        engine.dismissImmediate()
    }
}
