/*
 * Carries an event payload, made of a raw string, a type, a message and a nested data tree of
 * users, topics and a status, so it can be passed between Android components through a Parcel.
 * Each class writes its fields in writeToParcel and reads them back in its Parcel constructor,
 * which its CREATOR calls. The outer bean nests DataBean, which nests FuserBean, UserBean,
 * SelectedTopicBean and a list of TopicBean, so one outer write walks the whole tree. A Parcel
 * stores values by position, with no field names, so every read sequence must mirror its write
 * sequence exactly. Getters and setters hand over references, so callers share nested objects and
 * the topic list with the bean.
 */
package com.seldarel.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level Parcelable holder; its Parcel constructor is the only constructor shown, so in this
 * file instances come from CREATOR or from subclass code.
 */
public class HnRoomTopicEndEventBusBean implements Parcelable {

    /**
     * Written first and read first; any field added here must take the same position in both
     * writeToParcel and the Parcel constructor.
     */
    private String jsonStr;
    private String type;
    private String msg;
    /**
     * Nested payload, written with writeParcelable, so a null value survives the round trip and
     * reads back as null.
     */
    private DataBean data;

    /**
     * Reads jsonStr, type, msg and data in the same order writeToParcel writes them; swapping two
     * readString calls would silently put type into msg and so on, because both are plain strings
     * with no tag.
     */
    public HnRoomTopicEndEventBusBean(Parcel in) {
        this.jsonStr = in.readString();
        this.type = in.readString();
        this.msg = in.readString();
        // The class loader lets the Parcel resolve the class name that writeParcelable stored in
        // front of the DataBean contents and find DataBean.CREATOR; readParcelable gives null when
        // null was written.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name when it recreates the bean from a Parcel;
     * renaming or removing it makes unparceling fail at run time.
     */
    public static final Creator<HnRoomTopicEndEventBusBean> CREATOR = new Creator<HnRoomTopicEndEventBusBean>() {
        @Override
        public HnRoomTopicEndEventBusBean createFromParcel(Parcel in) {
            return new HnRoomTopicEndEventBusBean(in);
        }

        @Override
        public HnRoomTopicEndEventBusBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it
            // when it reads arrays of this type.
            return new HnRoomTopicEndEventBusBean[size];
        }
    };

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
     * Zero means no file descriptors are placed in the Parcel by this bean or by what it writes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.jsonStr);
        dest.writeString(this.type);
        dest.writeString(this.msg);
        // The flags are passed through unchanged so the nested DataBean, and through it each
        // nested bean, receives the same write flags.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Holds the event's data part: two user records, a status string, a waiting count, the chosen
     * topic and the full topic list, all parceled as one block in the order of writeToParcel.
     */
    public static class DataBean implements Parcelable {

        private FuserBean fuser;
        private UserBean user;
        private String room_topic_status;
        /**
         * The only primitive field; it is written with writeInt, so it can never be null and
         * defaults to 0 when the no-argument constructor is used.
         */
        private int wait_chat_count;
        private SelectedTopicBean selected_topic;
        /**
         * Parceled through writeTypedList and createTypedArrayList, which use TopicBean.CREATOR
         * directly and store no class name per element.
         */
        private List<TopicBean> topic;

        /**
         * Leaves every reference field null and wait_chat_count at 0; writing such an instance
         * still works, because each nested write accepts null and records it as null.
         */
        public DataBean() {
        }

        /**
         * Reads fuser, user, room_topic_status, wait_chat_count, selected_topic and topic in
         * exactly the order writeToParcel writes them; the int sits between two strings and a
         * parcelable, so a misplaced read would shift every later value.
         */
        public DataBean(Parcel in) {
            this.fuser = in.readParcelable(FuserBean.class.getClassLoader());
            this.user = in.readParcelable(UserBean.class.getClassLoader());
            this.room_topic_status = in.readString();
            this.wait_chat_count = in.readInt();
            this.selected_topic = in.readParcelable(SelectedTopicBean.class.getClassLoader());
            // Pairs with writeTypedList: a list of two TopicBean comes back as an ArrayList of
            // two, each built by TopicBean.CREATOR from its four strings, and a list written as
            // null comes back as null.
            this.topic = in.createTypedArrayList(TopicBean.CREATOR);
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public FuserBean getFuser() {
            return fuser;
        }

        public String getRoom_topic_status() {
            return room_topic_status;
        }

        public SelectedTopicBean getSelected_topic() {
            return selected_topic;
        }

        /**
         * Returns the list held by this bean, not a copy, so adding or removing topics through the
         * result changes what writeToParcel later writes.
         */
        public List<TopicBean> getTopic() {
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

        /**
         * Stores the caller's list by reference; later changes made by the caller to that list
         * show through this bean.
         */
        public void setTopic(List<TopicBean> topic) {
            this.topic = topic;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setWait_chat_count(int wait_chat_count) {
            this.wait_chat_count = wait_chat_count;
        }

        /**
         * Zero because none of the nested beans or the list writes a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable records the class name before the contents, which is why the
            // constructor reads with each class's own class loader.
            dest.writeParcelable(this.fuser, flags);
            dest.writeParcelable(this.user, flags);
            dest.writeString(this.room_topic_status);
            dest.writeInt(this.wait_chat_count);
            dest.writeParcelable(this.selected_topic, flags);
            // Writes the list length and then each TopicBean through its writeToParcel; a null
            // list is recorded as a length of -1 so it reads back as null rather than as an empty
            // list.
            dest.writeTypedList(this.topic);
        }

        /**
         * Full profile of a user with twenty-three string fields; its only constructor takes a
         * Parcel, so in this file instances come only from FuserBean.CREATOR or from another
         * constructor in a subclass.
         */
        public static class FuserBean implements Parcelable {
            /**
             * Reads the twenty-three strings in the exact sequence writeToParcel below writes
             * them, starting at user_id and ending at user_nobility_level; a field added to one
             * list and not the other would shift every later string by one position.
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
             * Used by readParcelable in DataBean's Parcel constructor once it has read the class
             * name that writeParcelable stored.
             */
            public static final Creator<FuserBean> CREATOR = new Creator<FuserBean>() {
                @Override
                public FuserBean createFromParcel(Parcel in) {
                    return new FuserBean(in);
                }

                @Override
                public FuserBean[] newArray(int size) {
                    return new FuserBean[size];
                }
            };

            /**
             * All fields are strings, even those that hold levels, flags and counts, so any number
             * or boolean meaning has to be parsed by the code that reads them.
             */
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

            public String getUser_avatar() {
                return user_avatar;
            }

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public String getUser_birth() {
                return user_birth;
            }

            public String getUser_bubble() {
                return user_bubble;
            }

            public String getUser_bubble_source() {
                return user_bubble_source;
            }

            public String getUser_charm_level() {
                return user_charm_level;
            }

            public String getUser_cp_flg() {
                return user_cp_flg;
            }

            public String getUser_entrance_effects_source() {
                return user_entrance_effects_source;
            }

            public String getUser_frame_source() {
                return user_frame_source;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getUser_is_member() {
                return user_is_member;
            }

            public String getUser_mount() {
                return user_mount;
            }

            public String getUser_mount_name() {
                return user_mount_name;
            }

            public String getUser_mount_source() {
                return user_mount_source;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public String getUser_nobility_level() {
                return user_nobility_level;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public String getUser_number() {
                return user_number;
            }

            public String getUser_rich_level() {
                return user_rich_level;
            }

            public String getUser_show_new() {
                return user_show_new;
            }

            public String getUser_sound_wave_source() {
                return user_sound_wave_source;
            }

            public String getUser_title_source() {
                return user_title_source;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
            }

            public void setUser_birth(String user_birth) {
                this.user_birth = user_birth;
            }

            public void setUser_bubble(String user_bubble) {
                this.user_bubble = user_bubble;
            }

            public void setUser_bubble_source(String user_bubble_source) {
                this.user_bubble_source = user_bubble_source;
            }

            public void setUser_charm_level(String user_charm_level) {
                this.user_charm_level = user_charm_level;
            }

            public void setUser_cp_flg(String user_cp_flg) {
                this.user_cp_flg = user_cp_flg;
            }

            public void setUser_entrance_effects_source(String user_entrance_effects_source) {
                this.user_entrance_effects_source = user_entrance_effects_source;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setUser_is_member(String user_is_member) {
                this.user_is_member = user_is_member;
            }

            public void setUser_mount(String user_mount) {
                this.user_mount = user_mount;
            }

            public void setUser_mount_name(String user_mount_name) {
                this.user_mount_name = user_mount_name;
            }

            public void setUser_mount_source(String user_mount_source) {
                this.user_mount_source = user_mount_source;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public void setUser_nobility_level(String user_nobility_level) {
                this.user_nobility_level = user_nobility_level;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public void setUser_rich_level(String user_rich_level) {
                this.user_rich_level = user_rich_level;
            }

            public void setUser_show_new(String user_show_new) {
                this.user_show_new = user_show_new;
            }

            public void setUser_sound_wave_source(String user_sound_wave_source) {
                this.user_sound_wave_source = user_sound_wave_source;
            }

            public void setUser_title_source(String user_title_source) {
                this.user_title_source = user_title_source;
            }

            /**
             * Zero because only strings are written, never a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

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
        }

        /**
         * Short user record with four strings, which can be built empty, from parts or from a
         * Parcel.
         */
        public static class UserBean implements Parcelable {
            /**
             * Leaves all four strings null; writing such an instance stores four nulls, which read
             * back as nulls.
             */
            public UserBean() {
            }

            /**
             * Reads user_id, user_number, user_nickname, user_avatar in writeToParcel's order;
             * nickname comes before avatar here, while FuserBean stores avatar before nickname, so
             * the two layouts are not interchangeable.
             */
            public UserBean(Parcel in) {
                this.user_id = in.readString();
                this.user_number = in.readString();
                this.user_nickname = in.readString();
                this.user_avatar = in.readString();
            }

            /**
             * Sets all four strings at once, in the same argument order the Parcel layout uses.
             */
            public UserBean(String user_id, String user_number, String user_nickname, String user_avatar) {
                this.user_id = user_id;
                this.user_number = user_number;
                this.user_nickname = user_nickname;
                this.user_avatar = user_avatar;
            }
            /**
             * Found by readParcelable in DataBean's Parcel constructor using the class name stored
             * by writeParcelable.
             */
            public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel in) {
                    return new UserBean(in);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };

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
            /**
             * Zero because only strings are written, never a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.user_id);
                dest.writeString(this.user_number);
                dest.writeString(this.user_nickname);
                dest.writeString(this.user_avatar);
            }
        }

        /**
         * The topic currently chosen, with an id, a category id and content but no category title,
         * unlike TopicBean; its only constructor takes a Parcel, so in this file instances come
         * from SelectedTopicBean.CREATOR.
         */
        public static class SelectedTopicBean implements Parcelable {
            /**
             * Reads room_topic_id, room_topic_category_id and room_topic_content in the same order
             * writeToParcel writes them.
             */
            public SelectedTopicBean(Parcel in) {
                this.room_topic_id = in.readString();
                this.room_topic_category_id = in.readString();
                this.room_topic_content = in.readString();
            }

            /**
             * Used by readParcelable in DataBean's Parcel constructor; a null selected_topic is
             * written as null and never reaches this creator.
             */
            public static final Creator<SelectedTopicBean> CREATOR = new Creator<SelectedTopicBean>() {
                @Override
                public SelectedTopicBean createFromParcel(Parcel in) {
                    return new SelectedTopicBean(in);
                }

                @Override
                public SelectedTopicBean[] newArray(int size) {
                    return new SelectedTopicBean[size];
                }
            };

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

            /**
             * Zero because only three strings are written, never a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.room_topic_id);
                dest.writeString(this.room_topic_category_id);
                dest.writeString(this.room_topic_content);
            }
        }

        /**
         * One entry of the topic list; it adds a category title to the three fields that
         * SelectedTopicBean carries.
         */
        public static class TopicBean implements Parcelable {

            private String room_topic_id;
            private String room_topic_category_id;
            private String room_topic_content;
            private String room_topic_category_title;

            /**
             * Leaves all four strings null; they are written and read back as nulls.
             */
            public TopicBean() {
            }

            /**
             * Sets all four strings at once, with arguments in the same order as the Parcel
             * layout.
             */
            public TopicBean(String room_topic_id, String room_topic_category_id, String room_topic_content, String room_topic_category_title) {
                this.room_topic_id = room_topic_id;
                this.room_topic_category_id = room_topic_category_id;
                this.room_topic_content = room_topic_content;
                this.room_topic_category_title = room_topic_category_title;
            }

            /**
             * Reads room_topic_id, room_topic_category_id, room_topic_content and
             * room_topic_category_title in writeToParcel's order; the title is last, so a Parcel
             * holding a SelectedTopicBean's three strings cannot be read here without consuming a
             * fourth value.
             */
            public TopicBean(Parcel in) {
                this.room_topic_id = in.readString();
                this.room_topic_category_id = in.readString();
                this.room_topic_content = in.readString();
                this.room_topic_category_title = in.readString();
            }

            /**
             * Passed straight to createTypedArrayList in DataBean, so list elements are rebuilt
             * here without any class name stored per element.
             */
            public static final Creator<TopicBean> CREATOR = new Creator<TopicBean>() {
                @Override
                public TopicBean createFromParcel(Parcel in) {
                    return new TopicBean(in);
                }

                @Override
                public TopicBean[] newArray(int size) {
                    return new TopicBean[size];
                }
            };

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
            /**
             * Zero because only strings are written, never a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.room_topic_id);
                dest.writeString(this.room_topic_category_id);
                dest.writeString(this.room_topic_content);
                dest.writeString(this.room_topic_category_title);
            }
        }
    }
}
