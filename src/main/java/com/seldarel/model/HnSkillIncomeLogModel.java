/*
 * Holds a list of log rows in a nested wrapper: the outer model has one DBean, the DBean has a
 * list of ListBean rows, and each row is a flat set of String values about an order, a skill and a
 * user, read and written through plain accessors. Nothing here computes, parses or validates
 * anything. Callers read getD(), then getList(), then each row, null-checking as they go.
 */
package com.seldarel.model;

import java.util.List;

public class HnSkillIncomeLogModel extends BaseResponseModel
{

    /**
     * Stays null until setD runs, and getD returns the same reference.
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
         * Has no initializer, so getList returns null rather than an empty list when none was set,
         * and rows keep the order in which they were stored.
         */
        private List<ListBean> list;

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
             * Every field is a String, including counts, times and amounts, so any sum or
             * comparison across rows needs the caller to parse them, handling null and non-numeric
             * text there.
             */
            private String finish_count;
            private String order_accompany_type;
            private String order_finish_time;
            private String order_get_dot;
            private String order_single_coin;
            /**
             * order_skill_unit and skill_single_unit are separate fields, and nothing here keeps
             * them equal, so a caller must choose which one to show.
             */
            private String order_skill_unit;
            private String skill_name;
            private String skill_single_unit;
            /**
             * Stored as given and never built from the other fields here, so it may disagree with
             * them.
             */
            private String subtitle;
            private String user_avatar;
            private String user_id;
            private String user_nickname;
            private String user_number;

            /**
             * Like every accessor in this row type, returns the raw stored value, which is null
             * when it was never set.
             */
            public String getFinish_count()
            {
                return finish_count;
            }

            public void setFinish_count(String finish_count)
            {
                this.finish_count = finish_count;
            }

            public String getOrder_accompany_type()
            {
                return order_accompany_type;
            }

            public void setOrder_accompany_type(String order_accompany_type)
            {
                this.order_accompany_type = order_accompany_type;
            }

            public String getOrder_finish_time()
            {
                return order_finish_time;
            }

            public void setOrder_finish_time(String order_finish_time)
            {
                this.order_finish_time = order_finish_time;
            }

            public String getOrder_get_dot()
            {
                return order_get_dot;
            }

            public void setOrder_get_dot(String order_get_dot)
            {
                this.order_get_dot = order_get_dot;
            }

            public String getOrder_single_coin()
            {
                return order_single_coin;
            }

            public void setOrder_single_coin(String order_single_coin)
            {
                this.order_single_coin = order_single_coin;
            }

            public String getOrder_skill_unit()
            {
                return order_skill_unit;
            }

            public void setOrder_skill_unit(String order_skill_unit)
            {
                this.order_skill_unit = order_skill_unit;
            }

            public String getSkill_name()
            {
                return skill_name;
            }

            public void setSkill_name(String skill_name)
            {
                this.skill_name = skill_name;
            }

            public String getSkill_single_unit()
            {
                return skill_single_unit;
            }

            public void setSkill_single_unit(String skill_single_unit)
            {
                this.skill_single_unit = skill_single_unit;
            }

            public String getSubtitle()
            {
                return subtitle;
            }

            public void setSubtitle(String subtitle)
            {
                this.subtitle = subtitle;
            }

            public String getUser_avatar()
            {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar)
            {
                this.user_avatar = user_avatar;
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

            public String getUser_number()
            {
                return user_number;
            }

            public void setUser_number(String user_number)
            {
                this.user_number = user_number;
            }
        }
    }
}
