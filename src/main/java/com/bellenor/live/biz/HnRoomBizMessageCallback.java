package com.bellenor.live.biz;

/**
 * Receiver of a room message request's answer, held by HnRoomBizMessageCallbackRequest.
 */
public interface HnRoomBizMessageCallback {
}
