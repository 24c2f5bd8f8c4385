/*
 * Defines a closed set of animation messages, each variant carrying shared trace, room and gift
 * identifiers, a fixed kind tag and its own payload. Because the class is sealed, a when over
 * GiftAnimMessage can cover every variant without an else branch. Only constructor fields take
 * part in the generated equals, hashCode and copy; kind, and giftId in EnterRoom, are body
 * properties and are left out.
 */
package com.bellenor.live.newcore.gift.animation

import com.seldarel.bean.FuserBean
import com.bellenor.live.room.entity.HnRoomImMsgEntity
import com.bellenor.live.room.entity.TtSmallRoomGiftBean
import com.bellenor.live.ui.gift.anim.GiftModel
import com.bellenor.live.ui.gift.biganim.HnBigGiftBean

/**
 * 统一的动画消息模型：每个子类对应一种动画类型。
 */
sealed class GiftAnimMessage {
    /**
     * Each subclass fixes kind itself instead of taking it as an argument, so a message's kind
     * always matches its variant.
     */
    abstract val kind: GiftAnimKind
    abstract val traceId: String
    abstract val roomId: String
    abstract val giftId: String

    /** 飘字条。 */
    data class Strip(
        override val traceId: String,
        override val roomId: String,
        override val giftId: String,
        val model: GiftModel
    ) : GiftAnimMessage() {
        override val kind: GiftAnimKind = GiftAnimKind.STRIP
    }

    /**
     * Equality compares senderUserId and the traces list by content, in order.
     */
    data class SmallFly(
        override val traceId: String,
        override val roomId: String,
        override val giftId: String,
        val senderUserId: String,
        val traces: List<TtSmallRoomGiftBean>
    ) : GiftAnimMessage() {
        override val kind: GiftAnimKind = GiftAnimKind.SMALL_FLY
    }

    /**
     * BigSvga, BigMp4 and Mount hold the same HnBigGiftBean payload; only the variant and its kind
     * tell them apart.
     */
    data class BigSvga(
        override val traceId: String,
        override val roomId: String,
        override val giftId: String,
        val bean: HnBigGiftBean
    ) : GiftAnimMessage() {
        override val kind: GiftAnimKind = GiftAnimKind.BIG_SVGA
    }

    data class BigMp4(
        override val traceId: String,
        override val roomId: String,
        override val giftId: String,
        val bean: HnBigGiftBean
    ) : GiftAnimMessage() {
        override val kind: GiftAnimKind = GiftAnimKind.BIG_MP4
    }

    data class Mount(
        override val traceId: String,
        override val roomId: String,
        override val giftId: String,
        val bean: HnBigGiftBean
    ) : GiftAnimMessage() {
        override val kind: GiftAnimKind = GiftAnimKind.MOUNT
    }

    data class EnterRoom(
        override val traceId: String,
        override val roomId: String,
        val user: FuserBean
    ) : GiftAnimMessage() {
        override val kind: GiftAnimKind = GiftAnimKind.ENTER_ROOM
        /**
         * EnterRoom has no gift, so giftId is always the empty string and cannot be set through
         * the constructor or copy.
         */
        override val giftId: String = ""
    }

    data class GlobalNotify(
        override val traceId: String,
        override val roomId: String,
        override val giftId: String,
        val entity: HnRoomImMsgEntity
    ) : GiftAnimMessage() {
        override val kind: GiftAnimKind = GiftAnimKind.GLOBAL_NOTIFY
    }
}
