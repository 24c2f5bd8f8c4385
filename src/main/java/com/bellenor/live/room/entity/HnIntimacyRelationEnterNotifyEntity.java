package com.bellenor.live.room.entity;

/**
 * The intimacy-relation part of a room enter message; carried on HnRoomImMsgEntity.DataBean, no
 * field of it is read.
 */
public class HnIntimacyRelationEnterNotifyEntity {
}
