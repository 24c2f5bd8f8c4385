package app.color

import android.app.Activity
import android.view.View

/** The view with this id in the activity's layout, looked up on first use (see ViewLazy). */
fun <T : View> Activity.bindView(id: Int): Lazy<T> {
    val viewLazy = ViewLazy<T>(this, id)
    return lazy(LazyThreadSafetyMode.NONE) { viewLazy.view }
}
