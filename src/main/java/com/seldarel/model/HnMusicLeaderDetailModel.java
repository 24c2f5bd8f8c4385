/*
 * Extends BaseResponseModel with a d field typed as HnMusicListModel.DBean.ListBean.
 */
package com.seldarel.model;

public class HnMusicLeaderDetailModel extends BaseResponseModel {

    private HnMusicListModel.DBean.ListBean d;

    public HnMusicListModel.DBean.ListBean getD() {
        return d;
    }

    public void setD(HnMusicListModel.DBean.ListBean d) {
        this.d = d;
    }
}
