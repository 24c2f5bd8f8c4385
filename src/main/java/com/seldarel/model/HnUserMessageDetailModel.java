/*
 * Describes a single user's detail response: the outer class adds four room-type string constants
 * and a DBean payload reached through getD. DBean gathers profile text, counters, flags and
 * decoration sources. It records the user's room twice, as the flat room_id and room_type strings
 * and as a UserEnterRoomBean, and also holds a share card, impression images, a gift list and a
 * technician list. Almost every accessor is a plain pass-through. The exceptions are
 * getUserShowNew, which turns user_show_new into a boolean, and getTechnician_list, which creates
 * and stores an empty list on first read.
 */
package com.seldarel.model;

import com.seldarel.bean.HnUserBubbleBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HnUserMessageDetailModel extends BaseResponseModel implements Serializable {

    /**
     * String constants for room kinds. Nothing in this class compares room_type, or any other
     * field, against them.
     */
    public static final String ROOM_TYPE_Live = "live";
    public static final String ROOM_TYPE_Hall = "hall";
    public static final String ROOM_TYPE_Music_Team = "music_team";
    public static final String ROOM_TYPE_Music_Game = "music_game";

    /**
     * Null until setD runs; getD never allocates one.
     */
    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Implements Serializable along with its own nested types. Java serialization writes every
     * non-null, non-transient field, so user_bubble_info and the technician_list entries must be
     * of serializable types when they are set, or writing the object throws
     * NotSerializableException.
     */
    public static class DBean implements Serializable {

        private String user_id;
        private String user_nickname;
        private String user_number;
        private String user_gender;
        private String user_intro;
        private String user_birth;
        private String user_profession;
        private String user_avatar;
        private String user_city;
        private String user_constellation;
        private String user_voice_intro;
        private String user_voice_intro_duration;
        private String user_follow_flg;
        /**
         * The totals here are Strings, while user_stars, room_count and technician_count are ints
         * and say_hi_stay_duration is a long. Numeric work on the string totals needs parsing,
         * turning "1200" into 1200 for example, and that parsing throws on an empty string.
         */
        private String user_follow_total;
        private String user_posts_voice_total;
        private String user_rich_level;
        private String user_charm_level;
        private String user_fans_total;
        private String user_online_flg;
        private String user_nobility_source;
        private String user_posts_total;
        /**
         * The flags in this group have no initializer and read as null when absent, unlike the
         * four flags elsewhere in DBean that default to "N".
         */
        private String user_black_flg;
        private String user_frame_source;
        private String user_avatar_frame;
        private String user_title_source;
        private HnUserBubbleBean user_bubble_info;
        private String user_to_follow_flg;
        private String user_rank_avatar;
        /**
         * A primitive int, so an unset value reads as 0 rather than null, and an explicit zero
         * cannot be told apart from a missing one.
         */
        private int user_stars;

        /**
         * Defaults to "N", so a model whose value was never set still returns a non-null "N";
         * passing null to the setter replaces that default with null.
         */
        private String user_login_forbid_flg="N";

        public String getUser_login_forbid_flg() {
            return user_login_forbid_flg;
        }

        public void setUser_login_forbid_flg(String user_login_forbid_flg) {
            this.user_login_forbid_flg = user_login_forbid_flg;
        }

        /**
         * Accessors may appear before the fields they read, because Java resolves fields across
         * the whole class body. Moving declarations around therefore does not change behaviour,
         * and none of the field initializers here read one another.
         */
        public int getRoom_count() {
            return room_count;
        }

        public void setRoom_count(int room_count) {
            this.room_count = room_count;
        }

        /**
         * technician_count is a stored int, not derived from technician_list, so the two can
         * disagree: a count of 3 can sit beside an empty list.
         */
        public int getTechnician_count() {
            return technician_count;
        }

        public void setTechnician_count(int technician_count) {
            this.technician_count = technician_count;
        }

        public String getExists_technician_flg() {
            // Returns the "N" default until set. The value is never derived from technician_count
            // or technician_list.
            return exists_technician_flg;
        }

        public void setExists_technician_flg(String exists_technician_flg) {
            this.exists_technician_flg = exists_technician_flg;
        }

        public String getUser_rank_avatar() {
            return user_rank_avatar;
        }

        public void setUser_rank_avatar(String user_rank_avatar) {
            this.user_rank_avatar = user_rank_avatar;
        }

        public String getUser_to_follow_flg() {
            return user_to_follow_flg;
        }

        public void setUser_to_follow_flg(String user_to_follow_flg) {
            this.user_to_follow_flg = user_to_follow_flg;
        }

        public int getUser_stars() {
            return user_stars;
        }

        public void setUser_stars(int user_stars) {
            this.user_stars = user_stars;
        }

        /**
         * user_avatar_frame_svga, profile_svga and user_avatar_frame are separate strings; none of
         * them is filled from another here.
         */
        public String getUser_avatar_frame_svga() {
            return user_avatar_frame_svga;
        }

        public void setUser_avatar_frame_svga(String user_avatar_frame_svga) {
            this.user_avatar_frame_svga = user_avatar_frame_svga;
        }

        private String user_avatar_frame_svga;



        private String organization_level_icon;

        public String getOrganization_level_icon() {
            return organization_level_icon;
        }

        public void setOrganization_level_icon(String organization_level_icon) {
            this.organization_level_icon = organization_level_icon;
        }


        private String organization_name;



        public String getOrganization_name() {
            return organization_name;
        }

        public void setOrganization_name(String organization_name) {
            this.organization_name = organization_name;
        }

        /**
         * No default, so it reads as null when absent; comparing with "Y".equals(...) avoids a
         * null dereference.
         */
        private String is_last_month_super_user;

        public String getIs_last_month_super_user() {
            return is_last_month_super_user;
        }

        public void setIs_last_month_super_user(String is_last_month_super_user) {
            this.is_last_month_super_user = is_last_month_super_user;
        }

        public String getUser_title_source() {
            return user_title_source;
        }

        public void setUser_title_source(String user_title_source) {
            this.user_title_source = user_title_source;
        }

        public HnUserBubbleBean getUser_bubble_info() {
            return user_bubble_info;
        }

        public void setUser_bubble_info(HnUserBubbleBean user_bubble_info) {
            this.user_bubble_info = user_bubble_info;
        }

        public String getUser_avatar_frame() {
            return user_avatar_frame;
        }

        public void setUser_avatar_frame(String user_avatar_frame) {
            this.user_avatar_frame = user_avatar_frame;
        }

        public String getProfile_svga() {
            return profile_svga;
        }

        public void setProfile_svga(String profile_svga) {
            this.profile_svga = profile_svga;
        }

        public String getUser_group_flg() {
            return user_group_flg;
        }

        public void setUser_group_flg(String user_group_flg) {
            this.user_group_flg = user_group_flg;
        }

        private String user_group_flg;

        public String getUser_written_off_flg() {
            return user_written_off_flg;
        }

        public void setUser_written_off_flg(String user_written_off_flg) {
            this.user_written_off_flg = user_written_off_flg;
        }

        private String  user_written_off_flg = "N";

        private String profile_svga;

        /**
         * room_id and room_type are flat strings, separate from the room_id inside
         * user_enter_room. Nothing here keeps the two room ids equal.
         */
        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        private String room_id;

        /**
         * No default and no check against the ROOM_TYPE_ constants; any string, or null, is kept
         * as given.
         */
        private String room_type;

        /**
         * 今日到访所有房间数
         */
        private int room_count;
        /**
         * 今日认识人数
         */
        private int technician_count = 0;
        /**
         * 判断是否存在今日到访到有老师，Y:存在;N:不存在
         */
        private String exists_technician_flg = "N";

        /**
         * Returned by reference and null when unset, unlike getTechnician_list, which substitutes
         * an empty list.
         */
        public List<GiftListBean> getGift_list() {
            return gift_list;
        }

        public void setGift_list(List<GiftListBean> gift_list) {
            this.gift_list = gift_list;
        }

        private List<GiftListBean> gift_list;


        /**
         * Nested room object for the user's room; it is null when absent, so check it before
         * reading its fields.
         */
        private UserEnterRoomBean user_enter_room;

        public UserEnterRoomBean getUser_enter_room() {
            return user_enter_room;
        }

        public void setUser_enter_room(UserEnterRoomBean user_enter_room) {
            this.user_enter_room = user_enter_room;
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

        public String getUser_number() {
            return user_number;
        }

        public void setUser_number(String user_number) {
            this.user_number = user_number;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getUser_intro() {
            return user_intro;
        }

        public void setUser_intro(String user_intro) {
            this.user_intro = user_intro;
        }

        public String getUser_birth() {
            return user_birth;
        }

        public void setUser_birth(String user_birth) {
            this.user_birth = user_birth;
        }

        public String getUser_profession() {
            return user_profession;
        }

        public void setUser_profession(String user_profession) {
            this.user_profession = user_profession;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_city() {
            return user_city;
        }

        public void setUser_city(String user_city) {
            this.user_city = user_city;
        }

        public String getUser_constellation() {
            return user_constellation;
        }

        public void setUser_constellation(String user_constellation) {
            this.user_constellation = user_constellation;
        }

        public String getUser_voice_intro() {
            return user_voice_intro;
        }

        public void setUser_voice_intro(String user_voice_intro) {
            this.user_voice_intro = user_voice_intro;
        }

        public String getUser_voice_intro_duration() {
            return user_voice_intro_duration;
        }

        public void setUser_voice_intro_duration(String user_voice_intro_duration) {
            this.user_voice_intro_duration = user_voice_intro_duration;
        }

        public String getUser_follow_flg() {
            return user_follow_flg;
        }

        public void setUser_follow_flg(String user_follow_flg) {
            this.user_follow_flg = user_follow_flg;
        }

        public String getUser_follow_total() {
            return user_follow_total;
        }

        public void setUser_follow_total(String user_follow_total) {
            this.user_follow_total = user_follow_total;
        }

        public String getUser_posts_voice_total() {
            return user_posts_voice_total;
        }

        public void setUser_posts_voice_total(String user_posts_voice_total) {
            this.user_posts_voice_total = user_posts_voice_total;
        }

        public String getUser_rich_level() {
            return user_rich_level;
        }

        public void setUser_rich_level(String user_rich_level) {
            this.user_rich_level = user_rich_level;
        }

        public String getUser_charm_level() {
            return user_charm_level;
        }

        public void setUser_charm_level(String user_charm_level) {
            this.user_charm_level = user_charm_level;
        }

        public String getUser_fans_total() {
            return user_fans_total;
        }

        public void setUser_fans_total(String user_fans_total) {
            this.user_fans_total = user_fans_total;
        }

        public String getUser_online_flg() {
            return user_online_flg;
        }

        public void setUser_online_flg(String user_online_flg) {
            this.user_online_flg = user_online_flg;
        }

        public String getUser_nobility_source() {
            return user_nobility_source;
        }

        public void setUser_nobility_source(String user_nobility_source) {
            this.user_nobility_source = user_nobility_source;
        }

        public String getUser_posts_total() {
            return user_posts_total;
        }

        public void setUser_posts_total(String user_posts_total) {
            this.user_posts_total = user_posts_total;
        }

        public String getUser_black_flg() {
            return user_black_flg;
        }

        public void setUser_black_flg(String user_black_flg) {
            this.user_black_flg = user_black_flg;
        }

        public String getUser_frame_source() {
            return user_frame_source;
        }

        public void setUser_frame_source(String user_frame_source) {
            this.user_frame_source = user_frame_source;
        }

        /**
         * Raw string form of user_show_new; getUserShowNew gives the boolean view of the same
         * field.
         */
        public String getUser_show_new() {
            return user_show_new;
        }

        /**
         * Returns true only for exactly "Y". "Y".equals never throws on null, so null, "N", "y"
         * and " Y" all give false, because case and whitespace are not normalised. With the "N"
         * default, an unset value also yields false.
         */
        public boolean getUserShowNew(){
            if("Y".equals(user_show_new)){
                return true;
            }else{
                return false;
            }
        }

        public void setUser_show_new(String user_show_new) {
            this.user_show_new = user_show_new;
        }

        public ShareBean getShare() {
            return share;
        }

        /**
         * Stores the given ShareBean by reference; passing null clears the share card.
         */
        public void setShare(ShareBean share) {
            this.share = share;
        }

        /**
         * 印象
         */
        private List<UserImageBean> user_image;

        /**
         * Unlike getTechnician_list, this getter does not substitute an empty list, so it may
         * return null.
         */
        public List<UserImageBean> getUser_image() {
            return user_image;
        }

        public void setUser_image(List<UserImageBean> user_image) {
            this.user_image = user_image;
        }

        /**
         * title : 标题
         * url : 点击跳转的url
         * image : 图片
         * content : 内容
         */

        private ShareBean share;

        /**
         * The "N" default makes getUserShowNew return false until a different value is set.
         */
        private String user_show_new = "N";

        /**
         * Share card data. Its four strings are independent and unchecked, with no defaults.
         */
        public static class ShareBean implements Serializable {
            private String title;
            private String url;
            private String image;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        private String user_agent_category;

        public String getUser_agent_category() {
            return user_agent_category;
        }

        public void setUser_agent_category(String user_agent_category) {
            this.user_agent_category = user_agent_category;
        }

        private String user_profile_effects_source;

        public String getUser_profile_effects_source() {
            return user_profile_effects_source;
        }

        public void setUser_profile_effects_source(String user_profile_effects_source) {
            this.user_profile_effects_source = user_profile_effects_source;
        }


        /**
         * Implements Serializable because its instances sit in DBean's user_image list and are
         * written along with DBean.
         */
        public static class UserImageBean implements Serializable {
            private String user_image_url;

            /**
             * Declaring the one-argument constructor below removes Java's implicit no-argument
             * one, so this empty constructor keeps new UserImageBean() available. It leaves
             * user_image_url null.
             */
            public UserImageBean() {
            }

            public String getUser_image_url() {
                return user_image_url;
            }

            public void setUser_image_url(String user_image_url) {
                this.user_image_url = user_image_url;
            }

            /**
             * Fills the URL directly; equivalent to the empty constructor followed by
             * setUser_image_url.
             */
            public UserImageBean(String user_image_url) {
                this.user_image_url = user_image_url;
            }
        }


        /**
         * Declared as ArrayList rather than List, so setTechnician_list accepts only an ArrayList.
         * Its element type, HnSkillUserListModel.DBean.ListBean, is declared outside this file.
         */
        private ArrayList<HnSkillUserListModel.DBean.ListBean> technician_list;

        /**
         * When the field is null, this getter creates an empty list and stores it, so it never
         * returns null and later calls return the same instance. Adding to the returned list
         * therefore changes the model. After setTechnician_list(null), the next read installs a
         * fresh empty list.
         */
        public ArrayList<HnSkillUserListModel.DBean.ListBean> getTechnician_list() {
            if (technician_list == null) {
                technician_list = new ArrayList<>();
            }
            return technician_list;
        }

        public void setTechnician_list(ArrayList<HnSkillUserListModel.DBean.ListBean> technician_list) {
            this.technician_list = technician_list;
        }


        /**
         * 主播打赏礼物列表
         */
        public static class GiftListBean implements Serializable {
            /**
             * gift_log_gift_logo : 空军之歌.png
             * gift_log_gift_name : 赠送的礼物
             * total_number : 3475
             */

            private String gift_log_gift_logo;
            private String gift_log_gift_name;
            /**
             * Held as a String even though it is a count. A value such as "3475" must be parsed
             * before summing or comparing, because string comparison puts "3475" before "400".
             */
            private String total_number;

            public String getGift_log_gift_logo() {
                return gift_log_gift_logo;
            }

            public void setGift_log_gift_logo(String gift_log_gift_logo) {
                this.gift_log_gift_logo = gift_log_gift_logo;
            }

            public String getGift_log_gift_name() {
                return gift_log_gift_name;
            }

            public void setGift_log_gift_name(String gift_log_gift_name) {
                this.gift_log_gift_name = gift_log_gift_name;
            }

            public String getTotal_number() {
                return total_number;
            }

            public void setTotal_number(String total_number) {
                this.total_number = total_number;
            }
        }

        /**
         * Room details for the user's room. Every field, counts and flags included, is a String
         * with no default and no validation, so an unset value reads as null.
         */
        public static class UserEnterRoomBean implements Serializable {
            /*房间认证，Y:已认证房间（包括官方），N:未认证房间*/
            private String room_auth_flg;
            private String room_category;
            private String room_cover;
            private String room_id;
            private String room_live_model;
            private String room_name;
            private String room_number;
            /**
             * The online count is text; parse it before arithmetic, and expect null when it is
             * absent.
             */
            private String room_online_count;
            private String room_open_flg;
            private String room_user_id;

            public String getRoom_auth_flg() {
                return room_auth_flg;
            }

            public void setRoom_auth_flg(String room_auth_flg) {
                this.room_auth_flg = room_auth_flg;
            }

            public String getRoom_category() {
                return room_category;
            }

            public void setRoom_category(String room_category) {
                this.room_category = room_category;
            }

            public String getRoom_cover() {
                return room_cover;
            }

            public void setRoom_cover(String room_cover) {
                this.room_cover = room_cover;
            }

            public String getRoom_id() {
                return room_id;
            }

            public void setRoom_id(String room_id) {
                this.room_id = room_id;
            }

            public String getRoom_live_model() {
                return room_live_model;
            }

            public void setRoom_live_model(String room_live_model) {
                this.room_live_model = room_live_model;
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

            public String getRoom_open_flg() {
                return room_open_flg;
            }

            public void setRoom_open_flg(String room_open_flg) {
                this.room_open_flg = room_open_flg;
            }

            public String getRoom_user_id() {
                return room_user_id;
            }

            public void setRoom_user_id(String room_user_id) {
                this.room_user_id = room_user_id;
            }
        }


        /**
         * 今日认识时长
         */

        private long say_hi_stay_duration;



        /**
         * A long primitive that reads 0 when never set; the class attaches no unit to it and does
         * no conversion.
         */
        public long getSay_hi_stay_duration() {
            return say_hi_stay_duration;
        }

        public void setSay_hi_stay_duration(long say_hi_stay_duration) {
            this.say_hi_stay_duration = say_hi_stay_duration;
        }

        /**
         * 文本
         */

        private String text;

        /**
         * Free text passed through unchanged; null when unset.
         */
        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

    }


}
