/*
 * Models a music game room payload whose d field holds a DBean bundling the current question, a
 * game info bean, a question list, a user list, quick chat entries and scalar room values. DBean
 * and every nested bean implement Parcelable the same way: writeToParcel writes the fields in one
 * fixed order, and a Parcel constructor reads them back in that exact order when called through
 * the bean's CREATOR. DBean writes its single nested beans with writeParcelable and its lists with
 * writeList, so unparceling one DBean rebuilds the whole tree through each nested CREATOR. Two
 * helper checks treat an empty or "0" id as absent.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The d payload starts null and changes only through setD; callers should check it before reading
 * nested data.
 */
public class HnMusicGameModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Parcelable so the whole room state can be put into a Parcel and rebuilt; each field's
     * position in writeToParcel must match its position in the Parcel constructor.
     */
    public static class DBean implements Parcelable {

        /**
         * The single question bean, kept apart from music_question_list, which holds several of
         * the same type.
         */
        private MusicGameQuestionBean music_game_question;
        private MusicGameInfoBean music_game_info;
        private List<MusicGameQuestionBean> music_question_list;

        private List<GameUserBean> game_user;// 用户列表

        private String music_game_room_number;
        private String inviteUserId;
        private String bulletin;
        private String room_user_type;// 用户在房间里的角色

        @Override
        public int describeContents() {
            // Zero declares that no file descriptors are among the parcelled contents, which holds
            // because only strings, ints, lists and beans are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is question, info, question list, users, four strings, two ints,
            // fast_chat; the Parcel constructor reads in this exact sequence, so inserting or
            // moving a write without the matching read shifts every later value.
            dest.writeParcelable(this.music_game_question, flags);
            dest.writeParcelable(this.music_game_info, flags);
            // writeList writes each element tagged by its type, so list elements must be
            // Parcelable or another type Parcel supports; both element types here are Parcelable.
            dest.writeList(this.music_question_list);
            dest.writeList(this.game_user);
            dest.writeString(this.music_game_room_number);
            dest.writeString(this.inviteUserId);
            dest.writeString(this.bulletin);
            dest.writeString(this.room_user_type);
            // grab_countdown and energy_value are declared further down the class, but their place
            // in the parcel is fixed here, after the four strings.
            dest.writeInt(this.grab_countdown);
            dest.writeInt(this.energy_value);
            // fast_chat is written last; a new field should be appended at the end of both this
            // method and the Parcel constructor.
            dest.writeList(this.fast_chat);
        }

        /**
         * Leaves every field null or zero, so getters such as getGame_user can return null until a
         * setter runs.
         */
        public DBean() {
        }

        public DBean(Parcel in) {
            // Each bean's own class loader is passed so readParcelable can find that bean's
            // CREATOR.
            this.music_game_question = in.readParcelable(MusicGameQuestionBean.class.getClassLoader());
            this.music_game_info = in.readParcelable(MusicGameInfoBean.class.getClassLoader());
            // A fresh ArrayList is created before readList fills it, so after unparceling this
            // field is always a list object even if null was set before writing.
            this.music_question_list = new ArrayList<MusicGameQuestionBean>();
            in.readList(this.music_question_list, MusicGameQuestionBean.class.getClassLoader());
            this.game_user = new ArrayList<GameUserBean>();
            in.readList(this.game_user, GameUserBean.class.getClassLoader());
            this.music_game_room_number = in.readString();
            this.inviteUserId = in.readString();
            this.bulletin = in.readString();
            this.room_user_type = in.readString();
            // Ints are read in the order written: grab_countdown first, then energy_value;
            // swapping them would silently exchange the values.
            this.grab_countdown = in.readInt();
            this.energy_value = in.readInt();
            // Same pattern as the other lists: create first, then fill with ListBean entries
            // through ListBean's CREATOR.
            this.fast_chat = new ArrayList<ListBean>();
            in.readList(this.fast_chat, ListBean.class.getClassLoader());
        }

        /**
         * CREATOR is the static field Parcelable requires; createFromParcel hands the Parcel to
         * the constructor above, and newArray allocates a typed array of the requested size.
         */
        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel source) {
                return new DBean(source);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };

        public MusicGameQuestionBean getMusic_game_question() {
            return music_game_question;
        }

        public MusicGameInfoBean getMusic_game_info() {
            return music_game_info;
        }

        public List<MusicGameQuestionBean> getMusic_question_list() {
            return music_question_list;
        }

        public List<GameUserBean> getGame_user() {
            return game_user;
        }

        public String getMusic_game_room_number() {
            return music_game_room_number;
        }

        public String getInviteUserId() {
            return inviteUserId;
        }

        public String getBulletin() {
            return bulletin;
        }

        public String getRoom_user_type() {
            return room_user_type;
        }

        public void setMusic_game_question(MusicGameQuestionBean music_game_question) {
            this.music_game_question = music_game_question;
        }

        public void setMusic_game_info(MusicGameInfoBean music_game_info) {
            this.music_game_info = music_game_info;
        }

        public void setMusic_question_list(List<MusicGameQuestionBean> music_question_list) {
            this.music_question_list = music_question_list;
        }

        public void setGame_user(List<GameUserBean> game_user) {
            this.game_user = game_user;
        }

        public void setMusic_game_room_number(String music_game_room_number) {
            this.music_game_room_number = music_game_room_number;
        }

        public void setInviteUserId(String inviteUserId) {
            this.inviteUserId = inviteUserId;
        }

        public void setBulletin(String bulletin) {
            this.bulletin = bulletin;
        }

        public void setRoom_user_type(String room_user_type) {
            this.room_user_type = room_user_type;
        }

        /**
         * Declared here among the accessors rather than with the other fields, but it is still
         * part of the parcel written and read above.
         */
        private int grab_countdown;

        public int getGrab_countdown() {
            return grab_countdown;
        }

        public void setGrab_countdown(int grab_countdown) {
            this.grab_countdown = grab_countdown;
        }

        /**
         * Room-level value, separate from the per-user energy_value held by each GameUserBean.
         */
        private int energy_value;

        public int getEnergy_value() {
            return energy_value;
        }

        public void setEnergy_value(int energy_value) {
            this.energy_value = energy_value;
        }

        /**
         * Holds ListBean entries; it is the last field in the parcel layout.
         */
        private List<ListBean> fast_chat;

        public List<ListBean> getFast_chat() {
            return fast_chat;
        }

        public void setFast_chat(List<ListBean> fast_chat) {
            this.fast_chat = fast_chat;
        }

        /**
         * One user entry in game_user; it parcels thirteen values in a fixed order, with
         * magicalUrls seventh rather than in its declaration position.
         */
        public static class GameUserBean implements Parcelable {

            private String user_id;
            //                    user_nickname	String	用户昵称
            private String user_nickname;
            //                    user_avatar	String	用户头像
            private String user_avatar;
            //                    user_online_flg	String	用户在线状态
            private String user_online_flg;
            private String user_avatar_frame_source;
            private String music_game_user_status;
            /**
             * Defaults to "N" only for the no-argument and three-argument constructors; the Parcel
             * constructor overwrites it with whatever was written.
             */
            private String mine_seat_voice_flg = "N";
            /**
             * Per-user value, independent of the room-level energy_value in DBean.
             */
            private int energy_value;
            private int seat_number;
            private String user_sound_wave;
            private String user_gender;
            private int rank;

            /**
             * Starts as an empty list and has no setter; getMagicalUrls returns this same list
             * object, so callers that add to it change this bean directly.
             */
            private List<String> magicalUrls = new ArrayList<>();

            public GameUserBean() {
            }

            /**
             * Reads values in the same thirteen-step order writeToParcel uses; any change to one
             * method must be mirrored in the other.
             */
            public GameUserBean(Parcel in) {
                this.user_id = in.readString();
                this.user_nickname = in.readString();
                this.user_avatar = in.readString();
                this.user_online_flg = in.readString();
                this.user_avatar_frame_source = in.readString();
                this.music_game_user_status = in.readString();
                // createStringArrayList replaces the default empty list with the list that was
                // written, so this field reflects the parcel, not the initializer.
                this.magicalUrls = in.createStringArrayList();
                this.mine_seat_voice_flg = in.readString();
                this.energy_value = in.readInt();
                this.seat_number = in.readInt();
                this.user_sound_wave = in.readString();
                this.user_gender = in.readString();
                this.rank = in.readInt();
            }

            public static final Creator<GameUserBean> CREATOR = new Creator<GameUserBean>() {
                @Override
                public GameUserBean createFromParcel(Parcel source) {
                    return new GameUserBean(source);
                }

                @Override
                public GameUserBean[] newArray(int size) {
                    return new GameUserBean[size];
                }
            };

            /**
             * Returns the internal list itself, not a copy.
             */
            public List<String> getMagicalUrls() {
                return magicalUrls;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getUser_sound_wave() {
                return user_sound_wave;
            }

            public void setUser_sound_wave(String user_sound_wave) {
                this.user_sound_wave = user_sound_wave;
            }

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public int getSeat_number() {
                return seat_number;
            }

            public void setSeat_number(int seat_number) {
                this.seat_number = seat_number;
            }

            public int getEnergy_value() {
                return energy_value;
            }

            public void setEnergy_value(int energy_value) {
                this.energy_value = energy_value;
            }

            public String getMine_seat_voice_flg() {
                return mine_seat_voice_flg;
            }

            public void setMine_seat_voice_flg(String mine_seat_voice_flg) {
                this.mine_seat_voice_flg = mine_seat_voice_flg;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_avatar() {
                return user_avatar;
            }

            public void setUser_avatar(String user_avatar) {
                this.user_avatar = user_avatar;
            }

            public String getUser_online_flg() {
                return user_online_flg;
            }

            public void setUser_online_flg(String user_online_flg) {
                this.user_online_flg = user_online_flg;
            }

            public String getUser_avatar_frame_source() {
                return user_avatar_frame_source;
            }

            public void setUser_avatar_frame_source(String user_avatar_frame_source) {
                this.user_avatar_frame_source = user_avatar_frame_source;
            }

            public String getMusic_game_user_status() {
                return music_game_user_status;
            }

            public void setMusic_game_user_status(String music_game_user_status) {
                this.music_game_user_status = music_game_user_status;
            }

            /**
             * Builds a seat entry from only an id, an avatar and a seat number; nickname, status
             * and other strings stay null, ints other than seat_number stay 0, and
             * mine_seat_voice_flg keeps "N".
             */
            public GameUserBean(String user_id, String user_avatar, int seat_number) {
                this.user_id = user_id;
                this.user_avatar = user_avatar;
                this.seat_number = seat_number;
            }


            /**
             * True only for a non-empty id that is not exactly "0": null, "" and "0" give false,
             * while "15" gives true, so a seat holding id "0" counts as empty.
             */
            public boolean haveUser() {
                return !TextUtils.isEmpty(this.getUser_id()) && !"0".equals(this.getUser_id());
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.user_id);
                dest.writeString(this.user_nickname);
                dest.writeString(this.user_avatar);
                dest.writeString(this.user_online_flg);
                dest.writeString(this.user_avatar_frame_source);
                dest.writeString(this.music_game_user_status);
                // writeStringList pairs with createStringArrayList in the Parcel constructor; both
                // sit between music_game_user_status and mine_seat_voice_flg.
                dest.writeStringList(this.magicalUrls);
                dest.writeString(this.mine_seat_voice_flg);
                dest.writeInt(this.energy_value);
                dest.writeInt(this.seat_number);
                dest.writeString(this.user_sound_wave);
                dest.writeString(this.user_gender);
                dest.writeInt(this.rank);
            }
        }

        /**
         * One question entry; nine strings followed by two string lists, parcelled in the order
         * shown in writeToParcel.
         */
        public static class MusicGameQuestionBean implements Parcelable {

            private String music_question_id;
            private String music_question_lyric;
            private String music_name;
            private String music_original_singer;
            private String tt_singer;
            private String tt_singer_avatar;
            private String music_question_lead_source;
            private String music_lead_user_id;
            private String music_question_lead_singer_user_id;
            /**
             * The two lyric lists are parcelled as string lists after all nine single strings.
             */
            private List<String> music_question_lyric1;
            private List<String> music_question_lyric2;

            public MusicGameQuestionBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.music_question_id);
                dest.writeString(this.music_question_lyric);
                dest.writeString(this.music_name);
                dest.writeString(this.music_original_singer);
                dest.writeString(this.tt_singer);
                dest.writeString(this.tt_singer_avatar);
                dest.writeString(this.music_question_lead_source);
                dest.writeString(this.music_lead_user_id);
                dest.writeString(this.music_question_lead_singer_user_id);
                // These lists go last and are read back with createStringArrayList, which builds
                // new lists rather than filling existing ones.
                dest.writeStringList(this.music_question_lyric1);
                dest.writeStringList(this.music_question_lyric2);
            }

            /**
             * Reads the nine strings, then the two lists, in the exact order writeToParcel wrote
             * them.
             */
            public MusicGameQuestionBean(Parcel in) {
                this.music_question_id = in.readString();
                this.music_question_lyric = in.readString();
                this.music_name = in.readString();
                this.music_original_singer = in.readString();
                this.tt_singer = in.readString();
                this.tt_singer_avatar = in.readString();
                this.music_question_lead_source = in.readString();
                this.music_lead_user_id = in.readString();
                this.music_question_lead_singer_user_id = in.readString();
                this.music_question_lyric1 = in.createStringArrayList();
                this.music_question_lyric2 = in.createStringArrayList();
            }

            public static final Creator<MusicGameQuestionBean> CREATOR = new Creator<MusicGameQuestionBean>() {
                @Override
                public MusicGameQuestionBean createFromParcel(Parcel source) {
                    return new MusicGameQuestionBean(source);
                }

                @Override
                public MusicGameQuestionBean[] newArray(int size) {
                    return new MusicGameQuestionBean[size];
                }
            };

            /**
             * Same rule as haveUser: null, "" and "0" count as no question, any other id counts as
             * present.
             */
            public boolean haveMusic_question_id() {
                return !TextUtils.isEmpty(this.music_question_id) && !"0".equals(this.music_question_id);
            }

            public String getMusic_question_id() {
                return music_question_id;
            }

            public String getMusic_question_lyric() {
                return music_question_lyric;
            }

            public String getMusic_name() {
                return music_name;
            }

            public String getMusic_original_singer() {
                return music_original_singer;
            }

            public String getTt_singer() {
                return tt_singer;
            }

            public String getTt_singer_avatar() {
                return tt_singer_avatar;
            }

            public String getMusic_question_lead_source() {
                return music_question_lead_source;
            }

            public String getMusic_lead_user_id() {
                return music_lead_user_id;
            }

            public String getMusic_question_lead_singer_user_id() {
                return music_question_lead_singer_user_id;
            }

            public List<String> getMusic_question_lyric1() {
                return music_question_lyric1;
            }

            public List<String> getMusic_question_lyric2() {
                return music_question_lyric2;
            }

            public void setMusic_question_id(String music_question_id) {
                this.music_question_id = music_question_id;
            }

            public void setMusic_question_lyric(String music_question_lyric) {
                this.music_question_lyric = music_question_lyric;
            }

            public void setMusic_name(String music_name) {
                this.music_name = music_name;
            }

            public void setMusic_original_singer(String music_original_singer) {
                this.music_original_singer = music_original_singer;
            }

            public void setTt_singer(String tt_singer) {
                this.tt_singer = tt_singer;
            }

            public void setTt_singer_avatar(String tt_singer_avatar) {
                this.tt_singer_avatar = tt_singer_avatar;
            }

            public void setMusic_question_lead_source(String music_question_lead_source) {
                this.music_question_lead_source = music_question_lead_source;
            }

            public void setMusic_lead_user_id(String music_lead_user_id) {
                this.music_lead_user_id = music_lead_user_id;
            }

            public void setMusic_question_lead_singer_user_id(String music_question_lead_singer_user_id) {
                this.music_question_lead_singer_user_id = music_question_lead_singer_user_id;
            }

            public void setMusic_question_lyric1(List<String> music_question_lyric1) {
                this.music_question_lyric1 = music_question_lyric1;
            }

            public void setMusic_question_lyric2(List<String> music_question_lyric2) {
                this.music_question_lyric2 = music_question_lyric2;
            }
        }

        /**
         * Game info bean; the parcel layout is string, int, int, string, and the Parcel
         * constructor reads it in that order.
         */
        public static class MusicGameInfoBean implements Parcelable {

            private String music_game_grab_sing_status;
            /**
             * An int, so it is 0 when never set.
             */
            private int music_game_grab_sing_user_seat_number;
            private int countdown;
            private String music_game_grab_sing_user_id;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the status string, the seat number, the countdown and the user id;
                // reordering here needs the same change in the Parcel constructor.
                dest.writeString(this.music_game_grab_sing_status);
                dest.writeInt(this.music_game_grab_sing_user_seat_number);
                dest.writeInt(this.countdown);
                dest.writeString(this.music_game_grab_sing_user_id);
            }

            public MusicGameInfoBean() {
            }

            public MusicGameInfoBean(Parcel in) {
                this.music_game_grab_sing_status = in.readString();
                this.music_game_grab_sing_user_seat_number = in.readInt();
                this.countdown = in.readInt();
                this.music_game_grab_sing_user_id = in.readString();
            }

            public static final Creator<MusicGameInfoBean> CREATOR = new Creator<MusicGameInfoBean>() {
                @Override
                public MusicGameInfoBean createFromParcel(Parcel source) {
                    return new MusicGameInfoBean(source);
                }

                @Override
                public MusicGameInfoBean[] newArray(int size) {
                    return new MusicGameInfoBean[size];
                }
            };

            public String getMusic_game_grab_sing_status() {
                return music_game_grab_sing_status;
            }

            public int getMusic_game_grab_sing_user_seat_number() {
                return music_game_grab_sing_user_seat_number;
            }

            public int getCountdown() {
                return countdown;
            }

            public String getMusic_game_grab_sing_user_id() {
                return music_game_grab_sing_user_id;
            }

            public void setMusic_game_grab_sing_status(String music_game_grab_sing_status) {
                this.music_game_grab_sing_status = music_game_grab_sing_status;
            }

            public void setMusic_game_grab_sing_user_seat_number(int music_game_grab_sing_user_seat_number) {
                this.music_game_grab_sing_user_seat_number = music_game_grab_sing_user_seat_number;
            }

            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }

            public void setMusic_game_grab_sing_user_id(String music_game_grab_sing_user_id) {
                this.music_game_grab_sing_user_id = music_game_grab_sing_user_id;
            }
        }

        /**
         * Quick chat entry holding one string; it has only the Parcel constructor, so it can be
         * built only from a Parcel.
         */
        public static class ListBean implements Parcelable {

            private String fast_chat_content;

            public ListBean(Parcel in) {
                this.fast_chat_content = in.readString();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            /**
             * Despite the accessor name, this pair reads and writes fast_chat_content, the only
             * field of this bean.
             */
            public String getSay_hi_content() {
                return fast_chat_content;
            }

            public void setSay_hi_content(String fast_chat_content) {
                this.fast_chat_content = fast_chat_content;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the single field that the Parcel constructor reads back.
                dest.writeString(this.fast_chat_content);
            }
        }
    }
}
