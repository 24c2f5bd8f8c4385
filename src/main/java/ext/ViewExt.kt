/*
 * Thin Kotlin wrappers that pass each call on to a Java-facing helper in app.color, giving the
 * receiver as that helper's first argument.
 */
package ext

import android.app.Activity
import android.content.Intent
import android.view.View
import app.color.IntentExtKt
import app.color.LazyDelegateKt
import app.color.StringLogKt
import app.color.VapViewFactoryKt
import app.color.ViewExtKt
import app.color.ViewLazy
import kotlin.reflect.KProperty

/** Kotlin forms of the app.color view, intent and string helpers: `val v: T by create(id)`, `view.showIf(b)`, ... */
fun <T> Activity.create(id: Int): ViewLazy<T> = VapViewFactoryKt.create(this, id)

/**
 * Lets a ViewLazy act as a property delegate, so a `by create(id)` property reads its value
 * through LazyDelegateKt.
 */
operator fun <T> ViewLazy<T>.getValue(thisRef: Any?, property: KProperty<*>): T = LazyDelegateKt.getValue(this, thisRef, property)

/**
 * Passes the clicked view back to block as type T, so the lambda needs no cast to use it.
 */
fun <T : View> T.onClick(block: (T) -> Unit) = setOnClickListener { block(this) }

fun View.setVisibleOrGone(visible: Boolean): View = ViewExtKt.setVisibleOrGone(this, visible)

fun View.showIf(show: Boolean): View = ViewExtKt.showIf(this, show)

fun Intent.putAnyExtra(pair: Pair<String, Any?>) = IntentExtKt.putAnyExtra(this, pair)

fun logWithTag(text: String, tag: String) = StringLogKt.logWithTag(text, tag)

fun toResultState(text: String) = StringLogKt.toResultState(text)
