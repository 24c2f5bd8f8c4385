package com.bellenor.live.live.bean.topic;

import com.seldarel.model.BaseResponseModel;

/**
 * Response model; only the code and message are read.
 */
public class HnRoomTopicModel extends BaseResponseModel {
}
