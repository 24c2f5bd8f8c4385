/*
 * Five states, Idle through Failed, with ordinals in declaration order.
 */
package com.bellenor.live.newcore.ui.module.livecore;

/**
 * 弹幕 / IM 通道连接状态。
 */
public enum RoomMessageConnectStatus {
    Idle,
    Connecting,
    Joined,
    Retrying,
    Failed
}
