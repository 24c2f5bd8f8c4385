package com.bellenor.live.biz;

/**
 * Room topic requests; the response handlers hold it but report to the listener they were given.
 */
public class RoomTopicBiz {
}
