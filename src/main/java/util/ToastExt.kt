/*
 * Top-level Kotlin wrappers that pass their arguments unchanged to ToastUtils and AppUtils and
 * return their results.
 */
package util

import app.util.AppUtils
import app.util.ToastUtils

/** Kotlin forms of the toast and string-resource helpers. */
fun displayToast(msg: String?) = ToastUtils.displayToast(msg)

fun showToastText(msg: String?) = ToastUtils.showToastText(msg)

fun getStringById(id: Int): String? = AppUtils.getStringById(id)
