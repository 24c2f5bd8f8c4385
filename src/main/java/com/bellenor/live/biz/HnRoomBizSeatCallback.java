package com.bellenor.live.biz;

/**
 * Receiver of a room seat request's answer, held by HnRoomBizSeatCallbackRequest.
 */
public interface HnRoomBizSeatCallback {
}
