package app.color

import android.app.Activity
import android.view.View

/** The view with this id in the activity's layout, looked up on first use. */
fun <T : View> Activity.bindView(id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { checkNotNull(findViewById<T>(id)) }
