/*
 * Only forwards to the Java helper, where the delay and Checkable rules live. The view is passed
 * back to block with its own type.
 */
package app.color

import android.view.View

/**
 * Kotlin form of ViewExtKt.setDebouncedClickListener: a click runs block at most once per
 * delayMillis (1000 ms unless given); Checkable views are never held back.
 */
fun <T : View> T.setDebouncedClickListener(delayMillis: Long = 1000L, block: (T) -> Unit) {
    ViewExtKt.setDebouncedClickListener(this, delayMillis, block)
}
