/*
 * Applies the pairs in the order given and returns the same intent, so calls can be chained.
 */
package app.color

import android.content.Intent

/** Kotlin form of IntentExtKt.putAnyExtra for several pairs at once: each value under its key, by its type. */
fun Intent.putExtras(vararg extras: Pair<String, Any?>): Intent {
    extras.forEach { IntentExtKt.putAnyExtra(this, it) }
    return this
}
