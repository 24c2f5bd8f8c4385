/*
 * Holds banner data. d carries one DBean with an svga_bg string and two lists, carousel and
 * events_list, of the same CarouselBean type. Each CarouselBean holds an id, image URL, href,
 * target type and share flag, and is Serializable so a whole item can be written out by Java
 * serialization. The public String constants are fixed text keys, and two of them repeat values
 * from HnAdvertisingModel.
 */
package com.seldarel.model;

import java.io.Serializable;
import java.util.List;

public class HnBannerModel extends BaseResponseModel {

    /**
     * Constant names do not always match their values: UserProfile holds "profile", Banner_Org
     * holds "guild" and BradeRia holds "gift_redemption". Search by value when tracing where a key
     * is used.
     */
    public static final String MatchFriend="friend";
    public static final String News="news";
    public static final String Party="party";
    /**
     * Externally and SystemExternally are distinct values that differ only by the "system" prefix
     * and letter case.
     */
    public static final String Externally ="externally";
    public static final String  SystemExternally="systemExternally";

    public static final String Recharge ="recharge";
    public static final String Promotion_Income ="promotion_income";

    /**
     * The value keeps mixed case ("dynamic_Square"), and Java string equality is case-sensitive,
     * so "dynamic_square" would not match.
     */
    public static final String DynamicSquare ="dynamic_Square";
    public static final String MusicGame ="music_game";
    public static final String call_technician ="call_technician";
    public static final String Live_Room ="live_room";
    public static final String Party_Room ="party_room";
    /**
     * Same value "room" as HnAdvertisingModel.ClickRoom, just as Externally equals ClickBanner.
     */
    public static final String Room ="room";
    public static final String Share ="share";
    public static final String Skill ="skill";
    public static final String Skill_Item ="skill_item";
    public static final String UserProfile ="profile";
    public static final String Banner_Org ="guild";
    public static final String RechargeDialog ="rechargeDialog";
    public static final String InviteFriend ="inviteFriend";
    public static final String Go_To_Knock_Money ="go_to_knock_money";
    public static final String REalName ="REalName";
    public static final String FeedBack ="feed_back";
    public static final String New_Market ="new_market";
    public static final String WebBack ="web_back";
    public static final String WebBackWithShowTitle ="web_back_with_show_title";
    public static final String Go_To_The_Wallet ="go_to_the_wallet";
    public static final String Certificatio ="certification";
    public static final String UserDress ="user_dress";
    public static final String BradeRia = "gift_redemption";
    /**
     * 邀请界面
     */
    public static final String Invite_Dialog = "invite_dialog";
    public static final String Rob_Sing = "rob_sing";

    public static final String Ranking = "ranking";
    public static final String OnlineNewUserList = "online_new_user_list";
    public static final String BindPhoneDialog = "bindPhoneDialog";
    public static final String TodaySignIn = "todaySignIn";
    /**
     * Name and value word order differ here: Room_Rand holds "rand_room".
     */
    public static final String Room_Rand ="rand_room";
    public static final String TeamGame ="teamGame";
    public static final String SendPosts = "send_posts";
    public static final String AnchorCenter = "anchorCenter";
    public static final String CustomerService = "customerService";

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Both lists hold CarouselBean, so code written for items of one list also works on items of
     * the other.
     */
    public static class DBean {
        private String svga_bg;
        private List<CarouselBean> carousel;
        private List<CarouselBean> events_list;

        public String getSvga_bg() {
            return svga_bg;
        }

        public void setSvga_bg(String svga_bg) {
            this.svga_bg = svga_bg;
        }

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        public List<CarouselBean> getEvents_list() {
            return events_list;
        }

        public void setEvents_list(List<CarouselBean> events_list) {
            this.events_list = events_list;
        }

        /**
         * All five fields are Strings, which are themselves Serializable, so the default
         * serialization covers the whole item.
         */
        public static class CarouselBean implements Serializable {

            private String carousel_href;
            private String carousel_id;
            private String carousel_target_type;
            private String share_flg;
            private String carousel_url;

            public String getCarousel_href() {
                return carousel_href;
            }

            public void setCarousel_href(String carousel_href) {
                this.carousel_href = carousel_href;
            }

            public String getCarousel_id() {
                return carousel_id;
            }

            public void setCarousel_id(String carousel_id) {
                this.carousel_id = carousel_id;
            }

            public String getCarousel_target_type() {
                return carousel_target_type;
            }

            public void setCarousel_target_type(String carousel_target_type) {
                this.carousel_target_type = carousel_target_type;
            }

            public String getShare_flg() {
                return share_flg;
            }

            public void setShare_flg(String share_flg) {
                this.share_flg = share_flg;
            }

            public String getCarousel_url() {
                return carousel_url;
            }

            public void setCarousel_url(String carousel_url) {
                this.carousel_url = carousel_url;
            }

            /**
             * Leaves every field null. The one-argument form below sets only carousel_url, so new
             * CarouselBean(url) yields an item with an image URL but a null id, href, target type
             * and share flag.
             */
            public CarouselBean() {
            }
            public CarouselBean(String carousel_url ) {
                this.carousel_url = carousel_url;
            }
        }
    }
}
