/*
 * Models a response whose payload d carries a list of log entries. Each entry keeps its amounts,
 * category, time, remark and a Y/N detail flag as strings. Each entry can also hold a list of
 * HnBillDetailModel.DBean.ListBean rows and an expand boolean. Neither of these is derived from
 * the entry's string fields; both change only through their setters.
 */
package com.seldarel.model;

import java.util.List;

public class HnDotEaringLogModel extends BaseResponseModel {

    /**
     * Null until setD runs, so callers of getD must handle a missing payload.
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
         * No empty-list default is applied, so getList returns null until setList is called.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * Both amounts, cash here and dot below, are stored as text, so any arithmetic needs
             * the caller to parse them first.
             */
            private String cash;//钻石
            private String category_id;//账单分类ID
            private String category_name;//账单标题
            private String create_time;//日期
            private String dot;//Dot币
            private String log_id;//日志ID
            private String remark;//备注
            /**
             * Kept as the raw flag text. Nothing here turns it into a boolean, so checks must
             * compare the string itself.
             */
            private String show_detail_flg;//是否查看账单详情（Y是，N否）
            /**
             * No default is set: getmDetail returns null until setmDetail stores a list. The
             * accessor names getmDetail and setmDetail follow this field name as written.
             */
            private List<HnBillDetailModel.DBean.ListBean> mDetail;
            /**
             * Unlike the String fields, which start as null, this primitive starts false on every
             * new entry and changes only through setExpand.
             */
            private boolean expand = false;

            public String getCash() {
                return cash;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getDot() {
                return dot;
            }

            public String getLog_id() {
                return log_id;
            }

            public String getRemark() {
                return remark;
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

            public void setCash(String cash) {
                this.cash = cash;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public void setDot(String dot) {
                this.dot = dot;
            }

            public void setExpand(boolean expand) {
                this.expand = expand;
            }

            public void setLog_id(String log_id) {
                this.log_id = log_id;
            }

            public void setRemark(String remark) {
                this.remark = remark;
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
