/*
 * Holds the d payload of an invite list response: a ShareBean with share text, image, link parts
 * and an invite code, plus a list of UserListBean entries describing each user. Only ShareBean
 * implements Parcelable; DBean and UserListBean are plain holders with accessors. ShareBean writes
 * its six strings in a fixed order in writeToParcel, and its Parcel constructor, called through
 * CREATOR, reads them back in that same order.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * d starts null and is set only through setD, so callers should check it before reading the share
 * data or the user list.
 */
public class HnMusicInviteUserListModel extends BaseResponseModel {

    private DBean d;
    private String r;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Not Parcelable, so the share bean can be put into a Parcel on its own but this holder and
     * its user list cannot.
     */
    public static class DBean {
        private ShareBean share;
        /**
         * Holds UserListBean entries; it stays null until setUser_list is called.
         */
        private List<UserListBean> user_list;

        public ShareBean getShare() {
            return share;
        }

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public void setShare(ShareBean share) {
            this.share = share;
        }

        public void setUser_list(List<UserListBean> user_list) {
            this.user_list = user_list;
        }

        /**
         * The only Parcelable type here, with six string fields in a fixed layout.
         */
        public static class ShareBean implements Parcelable {

            private String share_title;
            private String share_content;
            private String share_image;
            private String share_url_prefix;
            private String url;
            /**
             * Added to the parcel after the other five strings, so it is the last value written
             * and read.
             */
            private String invite_code;

            public String getInvite_code() {
                return invite_code;
            }

            public void setInvite_code(String invite_code) {
                this.invite_code = invite_code;
            }

            public String getShare_content() {
                return share_content;
            }

            public String getShare_image() {
                return share_image;
            }

            public String getShare_title() {
                return share_title;
            }

            public String getShare_url_prefix() {
                return share_url_prefix;
            }

            public String getUrl() {
                return url;
            }

            public void setShare_content(String share_content) {
                this.share_content = share_content;
            }

            public void setShare_image(String share_image) {
                this.share_image = share_image;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public void setShare_url_prefix(String share_url_prefix) {
                this.share_url_prefix = share_url_prefix;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order is title, content, image, url prefix, url, invite code; the Parcel
                // constructor reads in this same sequence, so a reordered write would put values
                // into the wrong fields.
                dest.writeString(this.share_title);
                dest.writeString(this.share_content);
                dest.writeString(this.share_image);
                dest.writeString(this.share_url_prefix);
                dest.writeString(this.url);
                dest.writeString(this.invite_code);
            }

            /**
             * Leaves all six strings null until setters run.
             */
            public ShareBean() {
            }

            /**
             * Reads the six strings in the order writeToParcel wrote them.
             */
            public ShareBean(Parcel in) {
                this.share_title = in.readString();
                this.share_content = in.readString();
                this.share_image = in.readString();
                this.share_url_prefix = in.readString();
                this.url = in.readString();
                this.invite_code = in.readString();
            }

            /**
             * The static CREATOR Parcelable requires; it passes the Parcel to the constructor
             * above and allocates typed arrays for newArray.
             */
            public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
                @Override
                public ShareBean createFromParcel(Parcel source) {
                    return new ShareBean(source);
                }

                @Override
                public ShareBean[] newArray(int size) {
                    return new ShareBean[size];
                }
            };
        }

        /**
         * Plain user entry with no Parcelable support; every field, levels and flags included, is
         * a String, so numeric values are not parsed here.
         */
        public static class UserListBean {

            private String user_id;
            private String user_nickname;
            private String user_avatar;
            private String user_avatar_frame;
            private String user_charm_level;
            private String user_rich_level;
            private String user_gender;
            private String user_nobility_flg;
            private String user_nobility_level;
            private String user_nobility_source;
            private String user_number;
            private String user_online_flg;
            /**
             * invite_status and game_status are kept as raw strings and are not checked against
             * any set of values in this class.
             */
            private String invite_status;
            private String game_status;
            private String user_frame_source;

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

            public String getUser_avatar_frame() {
                return user_avatar_frame;
            }

            public void setUser_avatar_frame(String user_avatar_frame) {
                this.user_avatar_frame = user_avatar_frame;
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

            public String getUser_gender() {
                return user_gender;
            }

            public void setUser_gender(String user_gender) {
                this.user_gender = user_gender;
            }

            public String getUser_nobility_flg() {
                return user_nobility_flg;
            }

            public void setUser_nobility_flg(String user_nobility_flg) {
                this.user_nobility_flg = user_nobility_flg;
            }

            public String getUser_nobility_level() {
                return user_nobility_level;
            }

            public void setUser_nobility_level(String user_nobility_level) {
                this.user_nobility_level = user_nobility_level;
            }

            public String getUser_nobility_source() {
                return user_nobility_source;
            }

            public void setUser_nobility_source(String user_nobility_source) {
                this.user_nobility_source = user_nobility_source;
            }

            public String getUser_number() {
                return user_number;
            }

            public void setUser_number(String user_number) {
                this.user_number = user_number;
            }

            public String getUser_online_flg() {
                return user_online_flg;
            }

            public void setUser_online_flg(String user_online_flg) {
                this.user_online_flg = user_online_flg;
            }

            public String getInvite_status() {
                return invite_status;
            }

            public void setInvite_status(String invite_status) {
                this.invite_status = invite_status;
            }

            public String getGame_status() {
                return game_status;
            }

            public void setGame_status(String game_status) {
                this.game_status = game_status;
            }

            public String getUser_frame_source() {
                return user_frame_source;
            }

            public void setUser_frame_source(String user_frame_source) {
                this.user_frame_source = user_frame_source;
            }
        }
    }
}
