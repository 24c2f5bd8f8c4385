/*
 * Holds a list of bill entries. d carries one DBean whose list holds ListBean rows, each with a
 * category name, coin, creation time, log id and a show-detail flag. Each row has two more fields
 * with setters: mDetail, a list of HnBillDetailModel.DBean.ListBean rows, and expand, which starts
 * false.
 */
package com.seldarel.model;

import java.util.List;

public class HnBillModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {
        /**
         * Null until setList, so an unset list and an empty list are different states.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }


        public static class ListBean {

            private String category_name;
            private String coin;
            private String create_time;
            private String log_id;


            /**
             * A String rather than a boolean, so any test of it compares text.
             */
            private String show_detail_flg;

            /**
             * Null until setmDetail. The accessors are named getmDetail and setmDetail, with a
             * lower-case m after get or set.
             */
            private List<HnBillDetailModel.DBean.ListBean> mDetail;

            /**
             * Set to false explicitly, which is the same as the boolean default. Each new row
             * starts collapsed until setExpand(true) is called.
             */
            private boolean expand = false;

            public String getCategory_name() {
                return category_name;
            }

            public String getCoin() {
                return coin;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getLog_id() {
                return log_id;
            }

            public String getShow_detail_flg() {
                return show_detail_flg;
            }

            public List<HnBillDetailModel.DBean.ListBean> getmDetail() {
                return mDetail;
            }

            public boolean isExpand() {
                return expand;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public void setCoin(String coin) {
                this.coin = coin;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setExpand(boolean expand) {
                this.expand = expand;
            }

            public void setLog_id(String log_id) {
                this.log_id = log_id;
            }

            public void setShow_detail_flg(String show_detail_flg) {
                this.show_detail_flg = show_detail_flg;
            }

            public void setmDetail(List<HnBillDetailModel.DBean.ListBean> mDetail) {
                this.mDetail = mDetail;
            }
        }
    }
}
