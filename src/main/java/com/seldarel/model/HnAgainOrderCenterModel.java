/*
 * Wraps one HnSkillOrderCenterModel.DBean.ListBean order entry under data, beside the inherited
 * status fields, and data is null until set.
 */
package com.seldarel.model;

public class HnAgainOrderCenterModel extends BaseResponseModel {

    private HnSkillOrderCenterModel.DBean.ListBean data;

    public HnSkillOrderCenterModel.DBean.ListBean getData() {
        return data;
    }

    public void setData(HnSkillOrderCenterModel.DBean.ListBean data) {
        this.data = data;
    }


}
