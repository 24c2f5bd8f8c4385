/*
 * Holds a list of user entries, each of which can be passed through an Android Parcel. The outer
 * model wraps a DBean whose list holds ListBean items. Each ListBean carries ten string fields, an
 * int sort value and a list of SkillListBean entries. ListBean writes itself field by field in
 * writeToParcel and rebuilds itself in its Parcel constructor. Its skill entries travel inside
 * that parcel as Serializable values, because SkillListBean implements Serializable rather than
 * Parcelable. Two getters turn a null or empty id into an empty string and keep that value.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class HnNewMarketUserModel extends BaseResponseModel {

    /**
     * Null until setD is called; getD returns it without a check, so callers test it before
     * reaching the list.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * A plain container for the list that is neither Parcelable nor Serializable, so only its
     * ListBean elements, not the DBean itself, can be written to a Parcel.
     */
    public static class DBean {
        /**
         * Returned as held, with no copy, so changes made through the returned list alter this
         * model's list, and an unset list reads as null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Its only constructor takes a Parcel, so Java gives it no no-argument constructor;
         * instances come from CREATOR or from code that already holds a Parcel.
         */
        public static class ListBean implements Parcelable{

            private String user_avatar;
            private String user_gender;
            private String user_birth;
            private String user_sound_type;
            private String user_online_flg;
            private String market_user_desc;
            private String market_user_voice_url;
            private String market_user_duration;
            /**
             * Parcel.writeList writes each element as a Serializable value, so every element must
             * stay Serializable for writeToParcel to succeed.
             */
            private List<SkillListBean> skill_list;
            private String user_id;
            private String user_nickname;
            /**
             * Primitive, so it reads as 0 when never set and can't be null, unlike the string
             * fields around it.
             */
            private int sort;

            /**
             * Reads fields in exactly the order writeToParcel writes them: ten strings from
             * user_id to market_user_duration, then sort, then skill_list. Adding, removing or reordering a field
             * on one side without the other shifts every later read.
             */
            public ListBean(Parcel in) {
                user_id = in.readString();
                user_nickname = in.readString();
                user_avatar = in.readString();
                user_gender = in.readString();
                user_birth = in.readString();
                user_sound_type = in.readString();
                user_online_flg = in.readString();
                market_user_desc = in.readString();
                market_user_voice_url = in.readString();
                market_user_duration = in.readString();
                sort = in.readInt();
                // readArrayList returns a new ArrayList, or null when writeList was given null;
                // the SkillListBean class loader lets the Serializable elements be resolved while
                // reading.
                skill_list = in.readArrayList(SkillListBean.class.getClassLoader());
            }

            /**
             * Parcelable needs this: createFromParcel hands the Parcel to the constructor above,
             * and newArray only allocates an array of nulls of the requested size.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            public String getMarket_user_desc() {
                return market_user_desc;
            }

            public String getMarket_user_duration() {
                return market_user_duration;
            }

            public String getMarket_user_voice_url() {
                return market_user_voice_url;
            }

            public List<SkillListBean> getSkill_list() {
                return skill_list;
            }

            public int getSort() {
                return sort;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public String getUser_gender() {
                return user_gender;
            }

            /**
             * TextUtils.isEmpty is true for both null and a zero-length string, so the result is
             * never null. The empty string is stored back into the field, so this getter has a
             * side effect: after one call on a null user_id, a later writeToParcel writes the
             * empty string instead of null.
             */
            public String getUser_id() {
                if (TextUtils.isEmpty(user_id)) {
                    user_id = "";
                }
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_online_flg() {
                return user_online_flg;
            }

            public String getUser_sound_type() {
                return user_sound_type;
            }

            public void setMarket_user_desc(String market_user_desc) {
                this.market_user_desc = market_user_desc;
            }

            public void setMarket_user_duration(String market_user_duration) {
                this.market_user_duration = market_user_duration;
            }

            public void setMarket_user_voice_url(String market_user_voice_url) {
                this.market_user_voice_url = market_user_voice_url;
            }

            public void setSkill_list(List<SkillListBean> skill_list) {
                this.skill_list = skill_list;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_online_flg(String user_online_flg) {
                this.user_online_flg = user_online_flg;
            }

            public void setUser_sound_type(String user_sound_type) {
                this.user_sound_type = user_sound_type;
            }

            /**
             * 0 means the parcel carries no file descriptors, which holds because only strings,
             * an int and the skill list are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * flags is ignored. A null skill_list is written as a null list and reads back as
             * null, so the list needs no default before writing.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(user_id);
                dest.writeString(user_nickname);
                dest.writeString(user_avatar);
                dest.writeString(user_gender);
                dest.writeString(user_birth);
                dest.writeString(user_sound_type);
                dest.writeString(user_online_flg);
                dest.writeString(market_user_desc);
                dest.writeString(market_user_voice_url);
                dest.writeString(market_user_duration);
                dest.writeInt(sort);
                dest.writeList(skill_list);
            }

            /**
             * Serializable so it can travel inside the parent's Parcel through writeList. All nine
             * fields are strings with pass-through accessors, except getSkill_id.
             */
            public static class SkillListBean implements Serializable {

                private String skill_id;
                private String skill_name;
                private String technician_id;
                private String skill_icon;
                private String skill_icon_v2;
                private String skill_icon_v3;
                private String skill_market_coin;
                private String skill_market_unit;
                private String skill_market_accompany;

                public String getSkill_icon() {
                    return skill_icon;
                }

                public String getSkill_icon_v2() {
                    return skill_icon_v2;
                }

                public String getSkill_icon_v3() {
                    return skill_icon_v3;
                }

                /**
                 * Same rule as getUser_id: a null or empty skill_id becomes an empty string and is
                 * stored, so the result is never null and the field can change on its first read.
                 */
                public String getSkill_id() {
                    if (TextUtils.isEmpty(skill_id)) {
                        skill_id = "";
                    }
                    return skill_id;
                }

                public String getSkill_market_accompany() {
                    return skill_market_accompany;
                }

                public String getSkill_market_coin() {
                    return skill_market_coin;
                }

                public String getSkill_market_unit() {
                    return skill_market_unit;
                }

                public String getSkill_name() {
                    return skill_name;
                }

                public String getTechnician_id() {
                    return technician_id;
                }

                public void setSkill_icon(String skill_icon) {
                    this.skill_icon = skill_icon;
                }

                public void setSkill_icon_v2(String skill_icon_v2) {
                    this.skill_icon_v2 = skill_icon_v2;
                }

                public void setSkill_icon_v3(String skill_icon_v3) {
                    this.skill_icon_v3 = skill_icon_v3;
                }

                public void setSkill_id(String skill_id) {
                    this.skill_id = skill_id;
                }

                public void setSkill_market_accompany(String skill_market_accompany) {
                    this.skill_market_accompany = skill_market_accompany;
                }

                public void setSkill_market_coin(String skill_market_coin) {
                    this.skill_market_coin = skill_market_coin;
                }

                public void setSkill_market_unit(String skill_market_unit) {
                    this.skill_market_unit = skill_market_unit;
                }

                public void setSkill_name(String skill_name) {
                    this.skill_name = skill_name;
                }

                public void setTechnician_id(String technician_id) {
                    this.technician_id = technician_id;
                }
            }
        }
    }
}
