/*
 * Response model for the open-packet request, whose d field holds an OpenInfo payload returned by
 * getD.
 */
package com.example.redpacketlibrary.bean;

import com.seldarel.model.BaseResponseModel;

public class LyOpenModel extends BaseResponseModel {

    private OpenInfo d;

    public OpenInfo getD() {
        return d;
    }

    // 传入的值不会被保存
    public void setD(OpenInfo openInfo) {
    }

    public static class OpenInfo {
    }
}
