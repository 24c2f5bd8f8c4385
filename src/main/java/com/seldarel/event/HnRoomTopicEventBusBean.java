/*
 * Carries a room-topic payload as a tree of Parcelable beans. The outer bean holds three strings
 * and one DataBean, and DataBean holds two user beans, a status string, a count and two topic
 * beans. Each class flattens itself in writeToParcel and rebuilds itself in a Parcel constructor
 * that its static CREATOR calls. Nested beans therefore travel recursively through writeParcelable
 * and readParcelable. The one rule every class shares is ordering: each Parcel constructor must
 * read its fields in exactly the sequence its writeToParcel wrote them, or values shift into the
 * wrong fields.
 */
package com.seldarel.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only constructor takes a Parcel, so the shown code offers no way to create an instance
 * except unmarshalling one through CREATOR; after that, the setters can change any field.
 */
public class HnRoomTopicEventBusBean implements android.os.Parcelable {

    /**
     * Raw string carried alongside the parsed fields; nothing here keeps it consistent with data,
     * msg or type.
     */
    private String jsonStr;
    /**
     * May be null: writeParcelable then writes a null marker, and readParcelable on the other side
     * yields null again.
     */
    private DataBean data;
    private String msg;
    private String type;

    /**
     * Reads jsonStr, type, msg, then data, which is the sequence writeToParcel uses and not the
     * field declaration order, so a new field must go into both at the same position. DataBean's
     * class loader lets readParcelable resolve the class name stored in the parcel and find that
     * class's CREATOR.
     */
    public HnRoomTopicEventBusBean(Parcel in) {
        this.jsonStr = in.readString();
        this.type = in.readString();
        this.msg = in.readString();
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public DataBean getData() {
        return data;
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public String getMsg() {
        return msg;
    }

    public String getType() {
        return type;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns 0 because no field holds a file descriptor; every nested bean here reports 0 too.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the strings first and the nested DataBean last, passing flags down so the nested
     * beans receive the same write flags. Example: jsonStr null, type "t", msg "m", data null puts
     * a null string, "t", "m" and a null marker into the parcel, and the constructor reads them
     * back into the same four fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jsonStr);
        dest.writeString(type);
        dest.writeString(msg);
        dest.writeParcelable(data, flags);
    }

    /**
     * The Parcelable framework looks this factory up by the name CREATOR, so it must stay public,
     * static and named this way. createFromParcel delegates to the Parcel constructor, and
     * newArray lets typed arrays of this bean be unmarshalled.
     */
    public static final Parcelable.Creator<HnRoomTopicEventBusBean> CREATOR = new Parcelable.Creator<HnRoomTopicEventBusBean>() {
        @Override
        public HnRoomTopicEventBusBean createFromParcel(Parcel in) {
            return new HnRoomTopicEventBusBean(in);
        }

        @Override
        public HnRoomTopicEventBusBean[] newArray(int size) {
            return new HnRoomTopicEventBusBean[size];
        }
    };

    /**
     * Nested payload holding two user records, a status string, a counter and two topic records;
     * each nested record is itself Parcelable and may be null.
     */
    public static class DataBean  implements Parcelable {

        private FuserBean fuser;
        private UserBean user;
        /**
         * Kept as a free string; nothing here limits it to particular values.
         */
        private String room_topic_status;
        private SelectedTopicBean selected_topic;
        private TopicBean topic;
        /**
         * Primitive, so it is 0 after the no-arg constructor and never null across a parcel round
         * trip.
         */
        private int wait_chat_count;

        public FuserBean getFuser() {
            return fuser;
        }

        public String getRoom_topic_status() {
            return room_topic_status;
        }

        public SelectedTopicBean getSelected_topic() {
            return selected_topic;
        }

        public TopicBean getTopic() {
            return topic;
        }

        public UserBean getUser() {
            return user;
        }

        public int getWait_chat_count() {
            return wait_chat_count;
        }

        public void setFuser(FuserBean fuser) {
            this.fuser = fuser;
        }

        public void setRoom_topic_status(String room_topic_status) {
            this.room_topic_status = room_topic_status;
        }

        public void setSelected_topic(SelectedTopicBean selected_topic) {
            this.selected_topic = selected_topic;
        }

        public void setTopic(TopicBean topic) {
            this.topic = topic;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setWait_chat_count(int wait_chat_count) {
            this.wait_chat_count = wait_chat_count;
        }

        /**
         * No file descriptors are written, so 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order is fuser, user, status, count, selected_topic, topic. It differs from the
         * field declaration order, and the Parcel constructor below mirrors it exactly. A null
         * nested bean is written as a null marker and comes back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.fuser, flags);
            dest.writeParcelable(this.user, flags);
            dest.writeString(this.room_topic_status);
            dest.writeInt(this.wait_chat_count);
            dest.writeParcelable(this.selected_topic, flags);
            dest.writeParcelable(this.topic, flags);
        }

        /**
         * Empty bean to be filled through setters: all references start null and wait_chat_count
         * starts at 0.
         */
        public DataBean() {
        }

        /**
         * Must read in the write order above. Swapping the readString and readInt, for instance,
         * would take the status string's bytes as the count and throw every later read out of
         * step. Each readParcelable gets the class loader of its expected nested type so the
         * stored class name can be resolved to that type's CREATOR.
         */
        public DataBean(Parcel in) {
            this.fuser = in.readParcelable(FuserBean.class.getClassLoader());
            this.user = in.readParcelable(UserBean.class.getClassLoader());
            this.room_topic_status = in.readString();
            this.wait_chat_count = in.readInt();
            this.selected_topic = in.readParcelable(SelectedTopicBean.class.getClassLoader());
            this.topic = in.readParcelable(TopicBean.class.getClassLoader());
        }

        /**
         * Reached through readParcelable when the outer bean is rebuilt, and also usable when a
         * DataBean is unmarshalled on its own.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

      /**
       * Record of 23 string fields whose only constructor takes a Parcel, so the shown code
       * obtains one only by unmarshalling and then lets callers edit it through setters. Level,
       * gender and flag-like values are all strings, so no parsing or range checks happen here.
       */
      public static class FuserBean implements Parcelable{

            private String user_id;
            private String user_number;
            private String user_avatar;
            private String user_avatar_frame;
            private String user_charm_level;
            private String user_rich_level;
            private String user_nickname;
            private String user_is_member;
            private String user_gender;
            private String user_birth;
            private String user_show_new;
            private String user_mount;
            private String user_cp_flg;
            private String user_mount_name;
            private String user_mount_source;
            private String user_bubble;
            private String user_bubble_source;
            private String user_frame_source;
            private String user_sound_wave_source;
            private String user_entrance_effects_source;
            private String user_title_source;
            private String user_nobility_source;
            private String user_nobility_level;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_number() {
                return user_number;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_is_member() {
                return user_is_member;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public String getUser_show_new() {
                return user_show_new;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_is_member(String user_is_member) {
                this.user_is_member = user_is_member;
            }

            public void setUser_gender(String  user_gender) {
                this.user_gender = user_gender;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public void setUser_show_new(String user_show_new) {
                this.user_show_new = user_show_new;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public String getUser_mount() {
                return user_mount;
            }

            public String getUser_cp_flg() {
                return user_cp_flg;
            }

            public String getUser_mount_name() {
                return user_mount_name;
            }

            public String getUser_mount_source() {
                return user_mount_source;
            }

            public void setUser_mount(String user_mount) {
                this.user_mount = user_mount;
            }

            public void setUser_cp_flg(String user_cp_flg) {
                this.user_cp_flg = user_cp_flg;
            }

            public void setUser_mount_name(String user_mount_name) {
                this.user_mount_name = user_mount_name;
            }

            public void setUser_mount_source(String user_mount_source) {
                this.user_mount_source = user_mount_source;
            }

            public String getUser_bubble() {
                return user_bubble;
            }

            public String getUser_bubble_source() {
                return user_bubble_source;
            }

            public void setUser_bubble(String user_bubble) {
                this.user_bubble = user_bubble;
            }

            public void setUser_bubble_source(String user_bubble_source) {
                this.user_bubble_source = user_bubble_source;
            }

            public String getUser_frame_source() {
                return user_frame_source;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
            }

            public String getUser_sound_wave_source() {
                return user_sound_wave_source;
            }

            public void setUser_sound_wave_source(String user_sound_wave_source) {
                this.user_sound_wave_source = user_sound_wave_source;
            }

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            public String getUser_entrance_effects_source() {
                return user_entrance_effects_source;
            }

            public void setUser_entrance_effects_source(String user_entrance_effects_source) {
                this.user_entrance_effects_source = user_entrance_effects_source;
            }

            public String getUser_title_source() {
                return user_title_source;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public String getUser_nobility_level() {
                return user_nobility_level;
            }

            public void setUser_title_source(String user_title_source) {
                this.user_title_source = user_title_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public void setUser_nobility_level(String user_nobility_level) {
                this.user_nobility_level = user_nobility_level;
            }

            /**
             * No file descriptors among the strings, so 0.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes all 23 strings in declaration order; a null field is written as a null string
             * and reads back as null, not as an empty string. A new field must be added at the
             * same position here and in the Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.user_id);
                dest.writeString(this.user_number);
                dest.writeString(this.user_avatar);
                dest.writeString(this.user_avatar_frame);
                dest.writeString(this.user_charm_level);
                dest.writeString(this.user_rich_level);
                dest.writeString(this.user_nickname);
                dest.writeString(this.user_is_member);
                dest.writeString(this.user_gender);
                dest.writeString(this.user_birth);
                dest.writeString(this.user_show_new);
                dest.writeString(this.user_mount);
                dest.writeString(this.user_cp_flg);
                dest.writeString(this.user_mount_name);
                dest.writeString(this.user_mount_source);
                dest.writeString(this.user_bubble);
                dest.writeString(this.user_bubble_source);
                dest.writeString(this.user_frame_source);
                dest.writeString(this.user_sound_wave_source);
                dest.writeString(this.user_entrance_effects_source);
                dest.writeString(this.user_title_source);
                dest.writeString(this.user_nobility_source);
                dest.writeString(this.user_nobility_level);
            }

            /**
             * Reads the strings back in the order writeToParcel wrote them. One missing or extra
             * read shifts every later value: dropping the user_avatar_frame read would put the
             * avatar frame value into user_charm_level, and each following field would take its
             * predecessor's value.
             */
            public FuserBean(Parcel in) {
                this.user_id = in.readString();
                this.user_number = in.readString();
                this.user_avatar = in.readString();
                this.user_avatar_frame = in.readString();
                this.user_charm_level = in.readString();
                this.user_rich_level = in.readString();
                this.user_nickname = in.readString();
                this.user_is_member = in.readString();
                this.user_gender = in.readString();
                this.user_birth = in.readString();
                this.user_show_new = in.readString();
                this.user_mount = in.readString();
                this.user_cp_flg = in.readString();
                this.user_mount_name = in.readString();
                this.user_mount_source = in.readString();
                this.user_bubble = in.readString();
                this.user_bubble_source = in.readString();
                this.user_frame_source = in.readString();
                this.user_sound_wave_source = in.readString();
                this.user_entrance_effects_source = in.readString();
                this.user_title_source = in.readString();
                this.user_nobility_source = in.readString();
                this.user_nobility_level = in.readString();
            }

            /**
             * Factory found by the name CREATOR; it builds a FuserBean through the Parcel
             * constructor.
             */
            public static final Parcelable.Creator<FuserBean> CREATOR = new Parcelable.Creator<FuserBean>() {
                @Override
                public FuserBean createFromParcel(Parcel source) {
                    return new FuserBean(source);
                }

                @Override
                public FuserBean[] newArray(int size) {
                    return new FuserBean[size];
                }
            };
        }

      /**
       * Smaller user record of id, number, nickname and avatar; unlike FuserBean, it can also be
       * built directly, either empty or with all four values.
       */
      public static class UserBean  implements Parcelable {

            private String user_id;
            private String user_number;
            private String user_nickname;
            private String user_avatar;

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes id, number, nickname, avatar, which differs from the getter order but matches
             * the field order and the Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.user_id);
                dest.writeString(this.user_number);
                dest.writeString(this.user_nickname);
                dest.writeString(this.user_avatar);
            }

            /**
             * The parameter order matches the parcel order, so passing four strings fills the same
             * fields a parcel round trip would.
             */
            public UserBean(String user_id, String user_number, String user_nickname, String user_avatar) {
                this.user_id = user_id;
                this.user_number = user_number;
                this.user_nickname = user_nickname;
                this.user_avatar = user_avatar;
            }

            /**
             * Leaves all four fields null until their setters run.
             */
            public UserBean() {
            }

            /**
             * Mirrors writeToParcel: id, number, nickname, avatar.
             */
            public UserBean(Parcel in) {
                this.user_id = in.readString();
                this.user_number = in.readString();
                this.user_nickname = in.readString();
                this.user_avatar = in.readString();
            }

            /**
             * Factory found by the name CREATOR; it delegates to the Parcel constructor.
             */
            public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel source) {
                    return new UserBean(source);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };
        }

        /**
         * Topic record of id, category id and content with only a Parcel constructor, so instances
         * come from unmarshalling and are then changed through setters.
         */
        public static class SelectedTopicBean implements Parcelable {

            private String room_topic_id;
            private String room_topic_category_id;
            private String room_topic_content;

            public String getRoom_topic_category_id() {
                return room_topic_category_id;
            }

            public String getRoom_topic_content() {
                return room_topic_content;
            }

            public String getRoom_topic_id() {
                return room_topic_id;
            }

            public void setRoom_topic_category_id(String room_topic_category_id) {
                this.room_topic_category_id = room_topic_category_id;
            }

            public void setRoom_topic_content(String room_topic_content) {
                this.room_topic_content = room_topic_content;
            }

            public void setRoom_topic_id(String room_topic_id) {
                this.room_topic_id = room_topic_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Three strings in id, category id, content order, mirrored by the constructor below.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.room_topic_id);
                dest.writeString(this.room_topic_category_id);
                dest.writeString(this.room_topic_content);
            }

            /**
             * Reads the three strings in the order they were written; a null written for any of
             * them reads back as null.
             */
            public SelectedTopicBean(Parcel in) {
                this.room_topic_id = in.readString();
                this.room_topic_category_id = in.readString();
                this.room_topic_content = in.readString();
            }

            /**
             * Factory found by the name CREATOR; it delegates to the Parcel constructor.
             */
            public static final Parcelable.Creator<SelectedTopicBean> CREATOR = new Parcelable.Creator<SelectedTopicBean>() {
                @Override
                public SelectedTopicBean createFromParcel(Parcel source) {
                    return new SelectedTopicBean(source);
                }

                @Override
                public SelectedTopicBean[] newArray(int size) {
                    return new SelectedTopicBean[size];
                }
            };
        }

        /**
         * Shares the three topic fields of SelectedTopicBean and appends
         * room_topic_category_title, so its parcel carries four strings where SelectedTopicBean's
         * carries three.
         */
        public static class TopicBean implements Parcelable {

            private String room_topic_id;
            private String room_topic_category_id;
            private String room_topic_content;
            private String room_topic_category_title;

            public String getRoom_topic_category_id() {
                return room_topic_category_id;
            }

            public String getRoom_topic_category_title() {
                return room_topic_category_title;
            }

            public String getRoom_topic_content() {
                return room_topic_content;
            }

            public String getRoom_topic_id() {
                return room_topic_id;
            }

            public void setRoom_topic_category_id(String room_topic_category_id) {
                this.room_topic_category_id = room_topic_category_id;
            }

            public void setRoom_topic_category_title(String room_topic_category_title) {
                this.room_topic_category_title = room_topic_category_title;
            }

            public void setRoom_topic_content(String room_topic_content) {
                this.room_topic_content = room_topic_content;
            }

            public void setRoom_topic_id(String room_topic_id) {
                this.room_topic_id = room_topic_id;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The title goes last, after the three fields shared with SelectedTopicBean; the
             * constructor below must read it last as well.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.room_topic_id);
                dest.writeString(this.room_topic_category_id);
                dest.writeString(this.room_topic_content);
                dest.writeString(this.room_topic_category_title);
            }

            /**
             * The parameter order equals the parcel order, so direct construction and
             * unmarshalling fill the fields the same way.
             */
            public TopicBean(String room_topic_id, String room_topic_category_id, String room_topic_content, String room_topic_category_title) {
                this.room_topic_id = room_topic_id;
                this.room_topic_category_id = room_topic_category_id;
                this.room_topic_content = room_topic_content;
                this.room_topic_category_title = room_topic_category_title;
            }
            /**
             * Leaves all four strings null until their setters run.
             */
            public TopicBean() {
            }

            /**
             * Mirrors writeToParcel: id, category id, content, then title.
             */
            public TopicBean(Parcel in) {
                this.room_topic_id = in.readString();
                this.room_topic_category_id = in.readString();
                this.room_topic_content = in.readString();
                this.room_topic_category_title = in.readString();
            }

            /**
             * Factory found by the name CREATOR; it delegates to the Parcel constructor.
             */
            public static final Parcelable.Creator<TopicBean> CREATOR = new Parcelable.Creator<TopicBean>() {
                @Override
                public TopicBean createFromParcel(Parcel source) {
                    return new TopicBean(source);
                }

                @Override
                public TopicBean[] newArray(int size) {
                    return new TopicBean[size];
                }
            };
        }
    }
}
