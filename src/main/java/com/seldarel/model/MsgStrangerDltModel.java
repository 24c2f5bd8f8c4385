/*
 * An empty model with no fields or methods that, unlike the others here, does not extend
 * BaseResponseModel.
 */
package com.seldarel.model;

public class MsgStrangerDltModel {}
