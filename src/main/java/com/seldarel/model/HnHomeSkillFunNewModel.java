/*
 * Models a response whose payload d holds two separate lists, list_1 and list_2. Both use the
 * entry type from HnHomeSkillFunModel, so each item keeps that type's item type, lazy room list
 * and slogan rewriting.
 */
package com.seldarel.model;

import java.util.List;

public class HnHomeSkillFunNewModel extends BaseResponseModel {
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean{
        private List<HnHomeSkillFunModel.DBean.ListBean> list_1;
        private List<HnHomeSkillFunModel.DBean.ListBean> list_2;

        /**
         * Returns null when the list was never set, because neither list here has an empty-list
         * default.
         */
        public List<HnHomeSkillFunModel.DBean.ListBean> getList_1() {
            return list_1;
        }

        public List<HnHomeSkillFunModel.DBean.ListBean> getList_2() {
            return list_2;
        }

        public void setList_1(List<HnHomeSkillFunModel.DBean.ListBean> list_1) {
            this.list_1 = list_1;
        }

        public void setList_2(List<HnHomeSkillFunModel.DBean.ListBean> list_2) {
            this.list_2 = list_2;
        }
    }
}
