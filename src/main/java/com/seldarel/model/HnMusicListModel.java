/*
 * Holds a server response whose payload `d` wraps a list of entries. Each entry carries lyric,
 * name, singer, question id, leader nickname, status and source strings, plus one int id. Entries
 * implement `Parcelable`, so they can be flattened into a `Parcel` and rebuilt through `CREATOR`.
 * The field order written in `writeToParcel` must match the order read back in the `Parcel`
 * constructor.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HnMusicListModel extends BaseResponseModel {

    /**
     * Stays null until `setD` assigns it, so readers of `getD()` must allow for a null payload.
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
         * Both getter and setter pass the list reference straight through, so changes a caller
         * makes to the returned list are seen by every holder of this `DBean`; it is null if never
         * set.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the list, made `Parcelable` so it can travel in a `Parcel`, for example
         * inside a `Bundle`.
         */
        public static class ListBean implements Parcelable {

            private String music_question_lyric;
            /**
             * This is the only primitive field, so it reads 0 rather than null when never set, and
             * it is the only one written with `writeInt`.
             */
            private int music_lead_id;
            private String music_name;
            private String music_original_singer;
            private String music_question_id;
            private String leader_user_nickname;
            private String my_status;
            private String music_lead_source;

            /**
             * An explicit no-arg constructor is needed because declaring the `Parcel` constructor
             * removes Java's implicit default one.
             */
            public ListBean() {}

            public String getLeader_user_nickname() {
                return leader_user_nickname;
            }

            public int getMusic_lead_id() {
                return music_lead_id;
            }

            public String getMusic_lead_source() {
                return music_lead_source;
            }

            public String getMusic_name() {
                return music_name;
            }

            public String getMusic_original_singer() {
                return music_original_singer;
            }

            public String getMusic_question_id() {
                return music_question_id;
            }

            public String getMusic_question_lyric() {
                return music_question_lyric;
            }

            public String getMy_status() {
                return my_status;
            }

            public void setLeader_user_nickname(String leader_user_nickname) {
                this.leader_user_nickname = leader_user_nickname;
            }

            public void setMusic_lead_id(int music_lead_id) {
                this.music_lead_id = music_lead_id;
            }

            public void setMusic_lead_source(String music_lead_source) {
                this.music_lead_source = music_lead_source;
            }

            public void setMusic_name(String music_name) {
                this.music_name = music_name;
            }

            public void setMusic_original_singer(String music_original_singer) {
                this.music_original_singer = music_original_singer;
            }

            public void setMusic_question_id(String music_question_id) {
                this.music_question_id = music_question_id;
            }

            public void setMusic_question_lyric(String music_question_lyric) {
                this.music_question_lyric = music_question_lyric;
            }

            public void setMy_status(String my_status) {
                this.my_status = my_status;
            }
            @Override
            public int describeContents() {
                // Returning 0 reports that the flattened content holds no special objects such as
                // file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // This write sequence is the whole wire format. The `Parcel` constructor must read
                // the same types in the same positions, or every later value shifts: reading a
                // string where the int was written would misalign the rest.
                parcel.writeString(music_question_lyric);
                // The flags argument `i` is not consulted, so every write is the same whatever the
                // caller passes.
                parcel.writeInt(music_lead_id);
                parcel.writeString(music_name);
                parcel.writeString(music_original_singer);
                parcel.writeString(music_question_id);
                parcel.writeString(leader_user_nickname);
                parcel.writeString(my_status);
                parcel.writeString(music_lead_source);
            }
            /**
             * Reads fields in exactly the order `writeToParcel` wrote them: string, int, then six
             * strings.
             */
            public ListBean(Parcel parcel) {
                music_question_lyric = parcel.readString();
                music_lead_id = parcel.readInt();
                music_name = parcel.readString();
                music_original_singer = parcel.readString();
                music_question_id = parcel.readString();
                leader_user_nickname = parcel.readString();
                my_status = parcel.readString();
                music_lead_source = parcel.readString();
            }

            /**
             * Android locates this through a public static final field named exactly `CREATOR`
             * when unparcelling, so renaming or making it non-static breaks reading entries back.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    // Returns an array of the requested size whose slots are all null; the
                    // framework fills them.
                    return new ListBean[size];
                }
            };
        }
    }
}
