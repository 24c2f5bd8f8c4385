package com.seldarel.model;

/**
 * Response model; only the code and message are read.
 */
public class HnMusicSearchModel extends BaseResponseModel {
}
