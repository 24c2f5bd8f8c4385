/*
 * Groups mall items into five categories for one response: d holds a DBean, and each of DBean's
 * five lists uses HnMallListModel.DBean.ListBean as its element type, so every category carries
 * the same item fields as the mall list. Getters and setters only store and return the list
 * references.
 */
package com.seldarel.model;

import java.util.List;

public class HnMallIntegralModel extends BaseResponseModel {

    /**
     * Null until setD runs, so callers must check it before reading any category.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * All five lists are null until set; because they share one element type, an item from one
         * category can be placed in another without conversion.
         */
        private List<HnMallListModel.DBean.ListBean> avatar_frame; //头像框
        private List<HnMallListModel.DBean.ListBean> bubble;

        private List<HnMallListModel.DBean.ListBean> entrance_effects;//进场特效
        private List<HnMallListModel.DBean.ListBean> mount;
        private List<HnMallListModel.DBean.ListBean> sound_wave;

        public List<HnMallListModel.DBean.ListBean> getAvatar_frame() {
            return avatar_frame;
        }

        public List<HnMallListModel.DBean.ListBean> getBubble() {
            return bubble;
        }

        public List<HnMallListModel.DBean.ListBean> getEntrance_effects() {
            return entrance_effects;
        }

        public List<HnMallListModel.DBean.ListBean> getMount() {
            return mount;
        }

        public List<HnMallListModel.DBean.ListBean> getSound_wave() {
            return sound_wave;
        }

        public void setAvatar_frame(List<HnMallListModel.DBean.ListBean> avatar_frame) {
            this.avatar_frame = avatar_frame;
        }

        public void setBubble(List<HnMallListModel.DBean.ListBean> bubble) {
            this.bubble = bubble;
        }

        public void setEntrance_effects(List<HnMallListModel.DBean.ListBean> entrance_effects) {
            this.entrance_effects = entrance_effects;
        }

        public void setMount(List<HnMallListModel.DBean.ListBean> mount) {
            this.mount = mount;
        }

        public void setSound_wave(List<HnMallListModel.DBean.ListBean> sound_wave) {
            this.sound_wave = sound_wave;
        }
    }
}
