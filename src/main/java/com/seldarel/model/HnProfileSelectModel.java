/*
 * Holds a profile selection payload whose two tag fields arrive as single comma-separated strings,
 * which are split into lists when asked for. getOrderTag and getSoundTypeList return a new mutable
 * empty list when the source is null or empty. Otherwise they return a fixed-size list backed by
 * the split array.
 */
package com.seldarel.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HnProfileSelectModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private String name;
        private String user_sound_type;
        private String release_order_tag;
        private String select;

        public String getName() {
            return name;
        }

        //获取发单标签
        public List<String> getOrderTag() {
            // TextUtils.isEmpty is true for both null and "", so split is never called on null.
            if (TextUtils.isEmpty(release_order_tag)) {
                return new ArrayList<>();
            }
            // "a,b,c" gives [a, b, c], and "a,,b," gives [a, , b] because split drops trailing
            // empty parts. The returned list throws on add and remove.
            return Arrays.asList(release_order_tag.split(","));
        }

        public String getRelease_order_tag() {
            return release_order_tag;
        }

        public String getSelect() {
            return select;
        }

        //获取音色标签
        public List<String> getSoundTypeList() {
            if (TextUtils.isEmpty(user_sound_type)) {
                return new ArrayList<>();
            }
            // Splits the same way as getOrderTag. A lone "," gives an empty fixed-size list,
            // because split drops all the trailing empty parts.
            return Arrays.asList(user_sound_type.split(","));
        }

        public String getUser_sound_type() {
            return user_sound_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRelease_order_tag(String release_order_tag) {
            this.release_order_tag = release_order_tag;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public void setUser_sound_type(String user_sound_type) {
            this.user_sound_type = user_sound_type;
        }
    }
}
