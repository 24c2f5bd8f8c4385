/*
 * Carries a points ranking: the outer model holds one DBean, which has a single UserInfoBean and a
 * list of ListBean rows. Both nested types hold the same six String fields with plain accessors,
 * and nothing here computes, sorts or validates them. Callers read getD(), then getUser_info() for
 * the single entry and getList() for the rows, null-checking each.
 */
package com.seldarel.model;

import java.util.List;

public class HnSkillDotRankModel extends BaseResponseModel
{

    /**
     * Stays null until setD is called, and getD returns the same reference.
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
         * Stored apart from the list: nothing here checks whether this entry also appears among
         * the rows or whether its ranking fits their order.
         */
        private UserInfoBean user_info;
        /**
         * Has no initializer, so getList returns null rather than an empty list when none was set,
         * and the rows stay in the order they were stored.
         */
        private List<ListBean> list;

        public UserInfoBean getUser_info()
        {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info)
        {
            this.user_info = user_info;
        }

        public List<ListBean> getList()
        {
            return list;
        }

        public void setList(List<ListBean> list)
        {
            this.list = list;
        }

        /**
         * Has the same fields as ListBean but is a distinct type, so one cannot be passed or
         * assigned where the other is expected. Moving data between them means copying each field
         * by hand, and a field added to one must also be added to the other to keep them alike.
         */
        public static class UserInfoBean
        {

            /**
             * ranking and total_dot are Strings, so ordering them as text puts "10" before "9";
             * parse them before comparing.
             */
            private String ranking;
            private String total_dot;
            private String user_avatar;
            private String user_id;
            private String user_nickname;
            private String user_number;

            public String getRanking()
            {
                return ranking;
            }

            public void setRanking(String ranking)
            {
                this.ranking = ranking;
            }

            public String getTotal_dot()
            {
                return total_dot;
            }

            public void setTotal_dot(String total_dot)
            {
                this.total_dot = total_dot;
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

        /**
         * Each row stands alone: its rank comes only from the stored ranking field, not from the
         * row's position in the list.
         */
        public static class ListBean
        {

            private String ranking;
            private String total_dot;
            private String user_avatar;
            private String user_id;
            private String user_nickname;
            private String user_number;

            public String getRanking()
            {
                return ranking;
            }

            public void setRanking(String ranking)
            {
                this.ranking = ranking;
            }

            public String getTotal_dot()
            {
                return total_dot;
            }

            public void setTotal_dot(String total_dot)
            {
                this.total_dot = total_dot;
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
