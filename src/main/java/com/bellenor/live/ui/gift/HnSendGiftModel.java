/*
 * Holds the reply to a gift send. BaseResponseModel is built from a code and a msg, and the
 * payload lives in d, a DBean whose fields are strings or lists of nested beans. HnGiftBiz
 * receives this type from each send request, may overwrite d's gift_id after success, and can post
 * the whole model on the EventBus. The two nested list beans implement Parcelable by writing and
 * reading their strings in one fixed order, so they can travel in a Parcel.
 */
package com.bellenor.live.ui.gift;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;
import com.bellenor.live.room.entity.HnRoomImGiftMsgEntity;

import java.util.ArrayList;
import java.util.List;

public class HnSendGiftModel extends BaseResponseModel {

    /**
     * Payload of the reply; getD returns it as stored, with no default substituted.
     */
    private DBean d;
    public HnSendGiftModel(int code, String msg) {
        super(code, msg);
    }
    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    /**
     * Not Parcelable itself, unlike its two nested beans; counts, experience and coin values are
     * strings, so callers must parse them.
     */
    public static class DBean {

        private String gift_name;
        private String gift_number;
        private String gift_logo;
        private String btn_img_url;
        private String btn_href;
        private String title_img_url;
        private String charm_exp;
        private String rich_exp;
        private String user_score;
        private String item_number;
        private String gift_source;
        /**
         * Set by the ten-argument HnGiftBiz.sendGiftBackpack from the caller's giftId after a
         * successful reply, replacing any value the reply held.
         */
        private String gift_id;
        /**
         * push_data, push_data_user and msg_push_data hold room IM gift message entities; this
         * class only stores and returns them.
         */
        private List<HnRoomImGiftMsgEntity.DataBean> push_data;
        private List<HnRoomImGiftMsgEntity.DataBean> push_data_user;
        private HnRoomImGiftMsgEntity msg_push_data;
        private String user_coin;
        private ArrayList<RewardListBean> reward_list;
        private ArrayList<GiftListBean> gift_list;

        public List<HnRoomImGiftMsgEntity.DataBean> getPush_data() {
            return push_data;
        }

        public List<HnRoomImGiftMsgEntity.DataBean> getPush_data_user() {
            return push_data_user;
        }

        public HnRoomImGiftMsgEntity getMsg_push_data() {
            return msg_push_data;
        }

        public String getUser_coin() {
            return user_coin;
        }

        public String getGift_id() {
            return gift_id;
        }
        public ArrayList<RewardListBean> getReward_list() {
            return reward_list;
        }

        public ArrayList<GiftListBean> getGift_list() {
            return gift_list;
        }


        /**
         * Returns "0" for a null or empty count and also stores that "0" back, so the first read
         * changes the field; callers can parse the result without a null check.
         */
        public String getItem_number() {
            if(TextUtils.isEmpty(item_number)){
                item_number = "0";
            }
            return item_number;
        }




        public String getGift_name() {
            return gift_name;
        }

        public String getGift_source() {
            return gift_source;
        }



        public String getGift_number() {
            return gift_number;
        }

        public String getGift_logo() {
            return gift_logo;
        }

        public String getBtn_img_url() {
            return btn_img_url;
        }

        public String getBtn_href() {
            return btn_href;
        }


        public String getTitle_img_url() {
            return title_img_url;
        }

        public String getCharm_exp() {
            return charm_exp;
        }

        public String getRich_exp() {
            return rich_exp;
        }

        public String getUser_score() {
            return user_score;
        }

        public void setPush_data(List<HnRoomImGiftMsgEntity.DataBean> push_data) {
            this.push_data = push_data;
        }

        public void setPush_data_user(List<HnRoomImGiftMsgEntity.DataBean> push_data_user) {
            this.push_data_user = push_data_user;
        }

        public void setMsg_push_data(HnRoomImGiftMsgEntity msg_push_data) {
            this.msg_push_data = msg_push_data;
        }

        public void setReward_list(ArrayList<RewardListBean> reward_list) {
            this.reward_list = reward_list;
        }

        public void setGift_list(ArrayList<GiftListBean> gift_list) {
            this.gift_list = gift_list;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public void setGift_source(String gift_source) {
            this.gift_source = gift_source;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public void setGift_number(String gift_number) {
            this.gift_number = gift_number;
        }

        public void setGift_logo(String gift_logo) {
            this.gift_logo = gift_logo;
        }

        public void setBtn_img_url(String btn_img_url) {
            this.btn_img_url = btn_img_url;
        }

        public void setBtn_href(String btn_href) {
            this.btn_href = btn_href;
        }


        public void setTitle_img_url(String title_img_url) {
            this.title_img_url = title_img_url;
        }

        public void setCharm_exp(String charm_exp) {
            this.charm_exp = charm_exp;
        }

        public void setRich_exp(String rich_exp) {
            this.rich_exp = rich_exp;
        }

        public void setUser_score(String user_score) {
            this.user_score = user_score;
        }

        public void setUser_coin(String user_coin) {
            this.user_coin = user_coin;
        }

        public void setItem_number(String item_number) {
            this.item_number = item_number;
        }

        /**
         * Parcelable in the order name, id, logo, coin, number. The Parcel constructor,
         * readFromParcel and writeToParcel must keep that same order, or values land in the wrong
         * fields.
         */
        public static class GiftListBean implements Parcelable {

            private String gift_name;
            private String gift_id;
            private String gift_logo;
            private String gift_coin;
            private String gift_number;


            /**
             * Reads five strings in the order writeToParcel wrote them.
             */
            public GiftListBean(Parcel in) {
                gift_name = in.readString();
                gift_id = in.readString();
                gift_logo = in.readString();
                gift_coin = in.readString();
                gift_number = in.readString();
            }

            /**
             * The empty constructor leaves all fields null, so instances can be filled field by
             * field.
             */
            public GiftListBean() {

            }

            public String getGift_name() {
                return gift_name;
            }


            public String getGift_id() {
                return gift_id;
            }

            public String getGift_logo() {
                return gift_logo;
            }


            public String getGift_coin() {
                return gift_coin;
            }

            public String getGift_number() {
                return gift_number;
            }

            public void setGift_name(String gift_name) {
                this.gift_name = gift_name;
            }

            public void setGift_id(String gift_id) {
                this.gift_id = gift_id;
            }

            public void setGift_logo(String gift_logo) {
                this.gift_logo = gift_logo;
            }


            public void setGift_coin(String gift_coin) {
                this.gift_coin = gift_coin;
            }

            public void setGift_number(String gift_number) {
                this.gift_number = gift_number;
            }


            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(gift_name);
                dest.writeString(gift_id);
                dest.writeString(gift_logo);
                dest.writeString(gift_coin);
                dest.writeString(gift_number);
            }

            @Override
            public int describeContents() {
                // 0 means the flattened form holds no file descriptors or other special objects.
                return 0;
            }

            /**
             * Makes the same reads as the Parcel constructor, to refill an existing instance; any
             * change to writeToParcel must be copied both here and there.
             */
            public void readFromParcel(Parcel in) {
                gift_name = in.readString();
                gift_id = in.readString();
                gift_logo = in.readString();
                gift_coin = in.readString();
                gift_number = in.readString();
            }

            /**
             * Required by Parcelable: createFromParcel uses the Parcel constructor, and newArray
             * returns an array of nulls of the given size.
             */
            public static final Parcelable.Creator<GiftListBean> CREATOR = new Parcelable.Creator<GiftListBean>() {
                @Override
                public GiftListBean createFromParcel(Parcel in) {
                    return new GiftListBean(in);
                }

                @Override
                public GiftListBean[] newArray(int size) {
                    return new GiftListBean[size];
                }
            };
        }

        /**
         * Parcelable over three strings in the order name, number, icon, shared by the Parcel
         * constructor and writeToParcel.
         */
        public static class RewardListBean implements Parcelable {

            private String name;
            private String number;
            private String icon;

            public RewardListBean(Parcel in) {
                name = in.readString();
                number = in.readString();
                icon = in.readString();
            }



            public String getName() {
                return name;
            }

            public String getNumber() {
                // A null or empty number reads as "0", but unlike DBean.getItem_number the field
                // itself is left as it was.
                if(TextUtils.isEmpty(number)){
                    return "0";
                }
                return number;
            }

            public String getIcon() {
                return icon;
            }


            public void setName(String name) {
                this.name = name;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
            public RewardListBean() {

            }

            /**
             * createFromParcel rebuilds through the Parcel constructor, so that constructor's read
             * order must follow writeToParcel below.
             */
            public static final Creator<RewardListBean> CREATOR = new Creator<RewardListBean>() {
                @Override
                public RewardListBean createFromParcel(Parcel in) {
                    return new RewardListBean(in);
                }

                @Override
                public RewardListBean[] newArray(int size) {
                    return new RewardListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This write order must match the reads in the Parcel constructor.
                dest.writeString(name);
                dest.writeString(number);
                dest.writeString(icon);
            }
        }

    }
}
