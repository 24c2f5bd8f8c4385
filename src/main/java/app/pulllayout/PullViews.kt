/*
 * Returns the first child whose EasyPullLayout params type equals position, or null when position
 * is null or nothing matches.
 */
package app.pulllayout

import android.view.View
import com.hzn.lib.EasyPullLayout

internal fun HashMap<View, EasyPullLayout.ChildViewAttr>.findViewByPosition(position: Int?): View? {
    this.forEach { (childView, _) ->
        val p = childView.layoutParams as EasyPullLayout.LayoutParams
        if (position != null && p.type == position) {
            return childView
        }
    }
    return null
}
