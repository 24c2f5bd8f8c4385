package com.bellenor.live.newcore.ui.module.barrage

/** A chat line in the barrage area. */
data class ChatLine(
    val userId: String,
    val userNickname: String,
    val userAvatar: String,
    val content: String,
    val category: BarrageCategory,
)
