/*
 * Carries a ranking result: the outer model holds one DBean, which has two summary values and a
 * list of ListBean rows, one per ranked user. Every value is a String with a plain getter and
 * setter, and no method computes or checks anything. Callers walk getD(), then the totals or
 * getList(), null-checking each step.
 */
package com.seldarel.model;

import java.util.List;

public class HnSkillContributionRankModel extends BaseResponseModel
{

    /**
     * Stays null until setD runs, and getD hands back the same reference.
     */
    private DBean d;

    public DBean getD()
    {
        return d;
    }

    public void setD(DBean d)
    {
        this.d = d;
    }

    public static class DBean
    {

        /**
         * The two totals are stored beside the list rather than derived from it, so nothing here
         * keeps them equal to a sum over the rows. A caller that needs such a sum must add up
         * item_total_coin itself after parsing each string.
         */
        private String total_coin;
        private String total_user_number;
        /**
         * Has no initializer, so getList returns null, not an empty list, when no list was set.
         * The rows keep the order in which they were set, because nothing here sorts them.
         */
        private List<ListBean> list;

        public String getTotal_coin()
        {
            return total_coin;
        }

        public void setTotal_coin(String total_coin)
        {
            this.total_coin = total_coin;
        }

        public String getTotal_user_number()
        {
            return total_user_number;
        }

        public void setTotal_user_number(String total_user_number)
        {
            this.total_user_number = total_user_number;
        }

        public List<ListBean> getList()
        {
            return list;
        }

        public void setList(List<ListBean> list)
        {
            this.list = list;
        }

        public static class ListBean
        {

            /**
             * Counts, levels and gender are all held as Strings, so a caller must parse them and
             * handle null or non-numeric text itself.
             */
            private String finish_order_number;
            private String item_total_coin;
            private String item_total_dot;
            private String user_avatar;
            private String user_charm_level;
            private String user_gender;
            private String user_id;
            private String user_nickname;
            private String user_nobility_source;
            private String user_rich_level;

            /**
             * Like every accessor in this row type, returns the field with no conversion or
             * default.
             */
            public String getFinish_order_number()
            {
                return finish_order_number;
            }

            public void setFinish_order_number(String finish_order_number)
            {
                this.finish_order_number = finish_order_number;
            }

            public String getItem_total_coin()
            {
                return item_total_coin;
            }

            public void setItem_total_coin(String item_total_coin)
            {
                this.item_total_coin = item_total_coin;
            }

            public String getItem_total_dot()
            {
                return item_total_dot;
            }

            public void setItem_total_dot(String item_total_dot)
            {
                this.item_total_dot = item_total_dot;
            }

            public String getUser_avatar()
            {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar)
            {
                this.user_avatar = user_avatar;
            }

            public String getUser_charm_level()
            {
                return user_charm_level;
            }

            public void setUser_charm_level(String user_charm_level)
            {
                this.user_charm_level = user_charm_level;
            }

            public String getUser_gender()
            {
                return user_gender;
            }

            public void setUser_gender(String user_gender)
            {
                this.user_gender = user_gender;
            }

            public String getUser_id()
            {
                return user_id;
            }

            public void setUser_id(String user_id)
            {
                this.user_id = user_id;
            }

            public String getUser_nickname()
            {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname)
            {
                this.user_nickname = user_nickname;
            }

            public String getUser_nobility_source()
            {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source)
            {
                this.user_nobility_source = user_nobility_source;
            }

            public String getUser_rich_level()
            {
                return user_rich_level;
            }

            public void setUser_rich_level(String user_rich_level)
            {
                this.user_rich_level = user_rich_level;
            }
        }
    }
}
