package com.bellenor.live.room.entity;

/**
 * Where a mic seat sits on the room screen; the blind-date animation (HnBlindAnimBean) carries one
 * for the sending seat and one for the receiving seat.
 */
public class HnMicSeatLocationEntity {
}
