/*
 * Holds one hot-rank response: d carries the ranked entries, a range string, the current room's
 * own rank string and a list of rule texts. ListBean entries hold each row's room and user data as
 * mostly text, plus two helpers that shorten nicknames for display. RuleBean is the only
 * Parcelable type here, so rules can be handed between Android components without the rest of the
 * payload. Its constructor reads title then content, matching the order writeToParcel writes them.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class HnLiveRoomHotRankModel extends BaseResponseModel {

    /**
     * Payload of the response; stays null until setD assigns it, so callers check it before
     * reading list, range or rules.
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
         * Returned exactly as stored, with no empty-list default, so an absent list reaches the
         * caller as null.
         */
        private List<ListBean> list;
        private String range;
        private String room_rank;
        private List<RuleBean> rule;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public String getRoom_rank() {
            return room_rank;
        }

        public void setRoom_rank(String room_rank) {
            this.room_rank = room_rank;
        }

        public List<RuleBean> getRule() {
            return rule;
        }

        public void setRule(List<RuleBean> rule) {
            this.rule = rule;
        }

        /**
         * One ranked row; it carries both room-side fields (room_*) and user-side fields (user_*),
         * and the two hot values are separate strings.
         */
        public static class ListBean {

            /**
             * Only change_number and user_id are ints; every other value, including hot values and
             * counts, is kept as text and must be parsed before any arithmetic.
             */
            private int change_number;
            private String id;
            private String room_cover;
            private String room_hot_value;
            private String room_id;
            private String room_name;
            private String room_number;
            private String room_online_count;
            private String room_user_avatar;
            private String room_user_id;
            private String room_user_nickname;
            private String user_avatar;
            private String user_hot_value;
            private int user_id;
            private String user_nickname;
            private String user_number;

            public int getChange_number() {
                return change_number;
            }

            public void setChange_number(int change_number) {
                this.change_number = change_number;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_hot_value() {
                return room_hot_value;
            }

            public void setRoom_hot_value(String room_hot_value) {
                this.room_hot_value = room_hot_value;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_name() {
                return room_name;
            }

            public void setRoom_name(String room_name) {
                this.room_name = room_name;
            }

            public String getRoom_number() {
                return room_number;
            }

            public void setRoom_number(String room_number) {
                this.room_number = room_number;
            }

            public String getRoom_online_count() {
                return room_online_count;
            }

            public void setRoom_online_count(String room_online_count) {
                this.room_online_count = room_online_count;
            }

            public String getRoom_user_avatar() {
                return room_user_avatar;
            }

            public void setRoom_user_avatar(String room_user_avatar) {
                this.room_user_avatar = room_user_avatar;
            }

            public String getRoom_user_id() {
                return room_user_id;
            }

            public void setRoom_user_id(String room_user_id) {
                this.room_user_id = room_user_id;
            }

            public String getRoom_user_nickname() {
                return room_user_nickname;
            }

            public void setRoom_user_nickname(String room_user_nickname) {
                this.room_user_nickname = room_user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_hot_value() {
                return user_hot_value;
            }

            public void setUser_hot_value(String user_hot_value) {
                this.user_hot_value = user_hot_value;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            /**
             * Shortens room_user_nickname, not room_name: more than 10 chars keeps the first 9 and
             * appends "...", so a 12-char nickname becomes 9 + 3 = 12 chars, while exactly 10 is
             * returned whole; null or empty gives "".
             */
            public String getRoomNameMaxLength() {
                if (!TextUtils.isEmpty(room_user_nickname)) {
                    if (room_user_nickname.length() > 10) {
                        return room_user_nickname.substring(0, 9) + "...";
                    }
                    return room_user_nickname;
                }
                return "";
            }

            /**
             * Same idea for user_nickname with a lower limit: more than 7 chars keeps the first 6
             * plus "...", so 8 chars become 6 + 3 = 9, exactly 7 is returned unchanged, and null
             * or empty gives "".
             */
            public String getUserNameMaxLength() {
                if (!TextUtils.isEmpty(user_nickname)) {
                    if (user_nickname.length() > 7) {
                        return user_nickname.substring(0, 6) + "...";
                    }
                    return user_nickname;
                }
                return "";
            }
        }

        /**
         * A rule entry with a title and content; its only constructor takes a Parcel, so every
         * instance built in code comes through CREATOR.
         */
        public static class RuleBean implements Parcelable {

            /**
             * Reads title first and content second; this must stay in step with writeToParcel,
             * because both are strings and a swapped order would silently exchange them.
             */
            public RuleBean(Parcel in) {
                title = in.readString();
                content = in.readString();
            }

            /**
             * Required by the Parcelable contract; Android uses it to rebuild single instances and
             * typed arrays when unparcelling.
             */
            public static final Creator<RuleBean> CREATOR = new Creator<RuleBean>() {
                @Override
                public RuleBean createFromParcel(Parcel in) {
                    return new RuleBean(in);
                }

                @Override
                public RuleBean[] newArray(int size) {
                    return new RuleBean[size];
                }
            };

            private String content;
            private String title;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Zero means the parcel holds no file descriptors, true here since only two strings
             * are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes title then content and ignores the flags argument; adding a field means
             * adding it at the same position in the Parcel constructor.
             */
            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeString(title);
                parcel.writeString(content);
            }
        }
    }
}
