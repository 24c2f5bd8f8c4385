/*
 * Fills a container with repeated placeholder rows from one layout. Every row after the first gets
 * a top margin converted from dp.
 */
package com.bellenor.live.newcore.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.util.DensityUtils

object SkeletonPlaceholderRows {

    /**
     * 清空 [container] 后根据 [count]（至少 1 个）依次 inflate [layoutRes]，用于列表或行容器的骨架态。
     */
    fun inflate(container: ViewGroup, @LayoutRes layoutRes: Int, count: Int, marginDp: Int = 0) {
        container.removeAllViews()
        val inflater = LayoutInflater.from(container.context)
        // A marginDp of zero or less gives 0 px, so no row gets a margin.
        val marginPx = if (marginDp > 0) DensityUtils.dpToPx(container.resources, marginDp.toFloat()).toInt() else 0
        repeat(count.coerceAtLeast(1)) { index ->
            val v = inflater.inflate(layoutRes, container, false)
            // The first row is skipped, so count 3 with marginDp 8 puts spacing only above rows 2
            // and 3.
            if (marginPx > 0 && index > 0) {
                // Params that lack margin support are replaced by match-parent width, wrap-content
                // height params.
                val params = v.layoutParams as? ViewGroup.MarginLayoutParams
                    ?: ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
                params.topMargin = marginPx
                v.layoutParams = params
            }
            container.addView(v)
        }
    }
}
