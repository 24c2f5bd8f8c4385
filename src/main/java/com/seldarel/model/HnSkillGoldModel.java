/*
 * Holds a list of user rows in a nested wrapper: the outer model has one DBean, the DBean has a
 * list of ListBean rows, and each row holds String profile and totals values plus one boolean
 * flag. Apart from the accessors, isShowAnim is the only member with a default; it starts false
 * and can be changed per row through setShowAnim. Callers read getD(), then getList(), then each
 * row, null-checking the first two.
 */
package com.seldarel.model;

import java.util.List;

public class HnSkillGoldModel extends BaseResponseModel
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
         * Has no initializer, so getList returns null rather than an empty list when none was set.
         * The getter hands out the stored list itself.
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
             * Flags, totals, birth and logout time are all Strings, so a caller must parse them or
             * compare them as text and handle null itself. say_hi_can_flg and user_online_flg are
             * not booleans.
             */
            private String say_hi_can_flg;
            private String total_order_times;
            private String total_technician_coin;
            private String user_avatar;
            private String user_birth;
            private String user_charm_level;
            private String user_gender;
            private String user_id;
            private String user_intro;
            private String user_logout_time;
            private String user_nickname;
            private String user_nobility_source;
            private String user_online_flg;
            private String user_rich_level;
            /**
             * The only non-String field. It is initialized to false, so a row whose flag was never
             * set reads as off.
             */
            private boolean isShowAnim = false;

            /**
             * Named isShowAnim/setShowAnim in JavaBean boolean style, unlike the underscore names
             * of the other accessors, so code that maps accessors by name sees this property as
             * showAnim.
             */
            public boolean isShowAnim()
            {
                return isShowAnim;
            }

            /**
             * Writes only this row's flag, and other rows in the same list keep their own values.
             * A caller that wants a single row marked must clear the others itself.
             */
            public void setShowAnim(boolean showAnim)
            {
                isShowAnim = showAnim;
            }

            public String getSay_hi_can_flg()
            {
                return say_hi_can_flg;
            }

            public void setSay_hi_can_flg(String say_hi_can_flg)
            {
                this.say_hi_can_flg = say_hi_can_flg;
            }

            public String getTotal_order_times()
            {
                return total_order_times;
            }

            public void setTotal_order_times(String total_order_times)
            {
                this.total_order_times = total_order_times;
            }

            public String getTotal_technician_coin()
            {
                return total_technician_coin;
            }

            public void setTotal_technician_coin(String total_technician_coin)
            {
                this.total_technician_coin = total_technician_coin;
            }

            public String getUser_avatar()
            {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar)
            {
                this.user_avatar = user_avatar;
            }

            public String getUser_birth()
            {
                return user_birth;
            }

            public void setUser_birth(String user_birth)
            {
                this.user_birth = user_birth;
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

            public String getUser_intro()
            {
                return user_intro;
            }

            public void setUser_intro(String user_intro)
            {
                this.user_intro = user_intro;
            }

            public String getUser_logout_time()
            {
                return user_logout_time;
            }

            public void setUser_logout_time(String user_logout_time)
            {
                this.user_logout_time = user_logout_time;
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

            public String getUser_online_flg()
            {
                return user_online_flg;
            }

            public void setUser_online_flg(String user_online_flg)
            {
                this.user_online_flg = user_online_flg;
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
