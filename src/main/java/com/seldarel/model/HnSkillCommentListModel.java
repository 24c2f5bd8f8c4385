/*
 * Holds a list of evaluation entries in a nested wrapper: the outer model carries one DBean, the
 * DBean carries a list of ListBean rows, and each row is a set of String values with plain
 * accessors. The only logic is getTechnicianTip, which turns a row's comma-joined title text into
 * a list of tags. A caller reads getD(), then getList(), then each row, and must check each step
 * for null, since nothing here sets a default.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

public class HnSkillCommentListModel extends BaseResponseModel
{

    /**
     * Stays null until setD is called, and getD returns it unchanged, so callers must null-check
     * it before reading the list.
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
         * Has no initializer, so getList on a DBean that never had setList called returns null
         * rather than an empty list.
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
             * Every field here is a String whatever its name suggests, so flags, scores and times
             * must be parsed by the caller, and any of them may be null.
             */
            private String technician_evaluate_anonymous_flg;
            private String technician_evaluate_content;
            private String technician_evaluate_create_time;
            private String technician_evaluate_images;
            private String technician_evaluate_score;
            private String technician_evaluate_title;
            private String user_avatar;
            private String user_id;
            private String user_nickname;

            /**
             * Splits the comma-separated evaluation titles into tags; null when there are none.
             */
            public List<String> getTechnicianTip(){
                // TextUtils.isEmpty is true for both null and "", so neither reaches split.
                if (TextUtils.isEmpty(getTechnician_evaluate_title())){
                    return null;
                }
                // split drops trailing empty strings: "fast,kind" gives ["fast","kind"] and
                // "fast,," gives ["fast"], but ",fast" gives ["","fast"], and spaces are kept, so
                // "a, b" gives ["a"," b"].
                String[] split = getTechnician_evaluate_title().split(",");
                // A title made only of commas, such as ",,", splits to a zero-length array, and
                // this check turns that into null. Arrays.asList wraps the array in a fixed-size
                // list, so adding to or removing from the result throws
                // UnsupportedOperationException.
                return split.length>=1?Arrays.asList(split):null;
            }


            public String getTechnician_evaluate_anonymous_flg()
            {
                return technician_evaluate_anonymous_flg;
            }

            public void setTechnician_evaluate_anonymous_flg(String technician_evaluate_anonymous_flg)
            {
                this.technician_evaluate_anonymous_flg = technician_evaluate_anonymous_flg;
            }

            public String getTechnician_evaluate_content()
            {
                return technician_evaluate_content;
            }

            public void setTechnician_evaluate_content(String technician_evaluate_content)
            {
                this.technician_evaluate_content = technician_evaluate_content;
            }

            public String getTechnician_evaluate_create_time()
            {
                return technician_evaluate_create_time;
            }

            public void setTechnician_evaluate_create_time(String technician_evaluate_create_time)
            {
                this.technician_evaluate_create_time = technician_evaluate_create_time;
            }

            public String getTechnician_evaluate_images()
            {
                return technician_evaluate_images;
            }

            public void setTechnician_evaluate_images(String technician_evaluate_images)
            {
                this.technician_evaluate_images = technician_evaluate_images;
            }

            public String getTechnician_evaluate_score()
            {
                return technician_evaluate_score;
            }

            public void setTechnician_evaluate_score(String technician_evaluate_score)
            {
                this.technician_evaluate_score = technician_evaluate_score;
            }

            public String getTechnician_evaluate_title()
            {
                return technician_evaluate_title;
            }

            public void setTechnician_evaluate_title(String technician_evaluate_title)
            {
                this.technician_evaluate_title = technician_evaluate_title;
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
        }
    }
}
