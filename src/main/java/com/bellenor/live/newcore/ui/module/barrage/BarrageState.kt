/*
 * Barrage snapshot holding a total count and text lines, zero and empty by default.
 */
package com.bellenor.live.newcore.ui.module.barrage

data class BarrageState(
    val totalCount: Int = 0,
    val lines: List<String> = emptyList(),
)
