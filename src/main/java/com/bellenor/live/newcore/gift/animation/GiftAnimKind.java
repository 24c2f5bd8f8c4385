package com.bellenor.live.newcore.gift.animation;

/**
 * 礼物动画引擎分类。
 */
public enum GiftAnimKind {
    /** 送礼横幅 */
    STRIP,
    /** 小动画（飞行类） */
    SMALL_FLY,
    /** 大动画（SVGA） */
    BIG_SVGA,
    /** 大动画（MP4） */
    BIG_MP4,
    /** 坐骑 */
    MOUNT,
    /** 进房 */
    ENTER_ROOM,
    /** 全场广播 */
    GLOBAL_NOTIFY,

    ;
}
