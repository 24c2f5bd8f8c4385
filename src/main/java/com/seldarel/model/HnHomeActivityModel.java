/*
 * Models a response carrying an optional popup with an id, image, URL and type. PopupBean
 * implements Parcelable so it can be written into and rebuilt from an Android Parcel, for example
 * when placed in an Intent or Bundle. writeToParcel and the Parcel constructor must handle the
 * four strings in the same order.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HnHomeActivityModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        /**
         * May be null when the response has no popup; getPopup returns it unchanged.
         */
        private PopupBean popup;

        public PopupBean getPopup() {
            return popup;
        }

        public void setPopup(PopupBean popup) {
            this.popup = popup;
        }

        public static class PopupBean implements Parcelable {
            private String activity_popup_id;
            private String activity_popup_img;
            private String activity_popup_url;
            private String activity_popup_type;

            /**
             * Reads the strings in the order writeToParcel wrote them: id, img, url, type.
             * Swapping any two reads here or writes there would silently put, say, the URL into
             * the type field, with no error raised.
             */
            public PopupBean(Parcel in) {
                activity_popup_id = in.readString();
                activity_popup_img = in.readString();
                activity_popup_url = in.readString();
                activity_popup_type = in.readString();
            }

            public String getActivity_popup_id() {
                return activity_popup_id;
            }

            public String getActivity_popup_img() {
                return activity_popup_img;
            }

            public String getActivity_popup_type() {
                return activity_popup_type;
            }

            public String getActivity_popup_url() {
                return activity_popup_url;
            }

            public void setActivity_popup_id(String activity_popup_id) {
                this.activity_popup_id = activity_popup_id;
            }

            public void setActivity_popup_img(String activity_popup_img) {
                this.activity_popup_img = activity_popup_img;
            }

            public void setActivity_popup_type(String activity_popup_type) {
                this.activity_popup_type = activity_popup_type;
            }

            public void setActivity_popup_url(String activity_popup_url) {
                this.activity_popup_url = activity_popup_url;
            }

            /**
             * Android looks up this static CREATOR when unparceling; createFromParcel delegates to
             * the Parcel constructor and newArray only allocates an array of nulls.
             */
            public static final Creator<PopupBean> CREATOR = new Creator<PopupBean>() {
                @Override
                public PopupBean createFromParcel(Parcel in) {
                    return new PopupBean(in);
                }

                @Override
                public PopupBean[] newArray(int size) {
                    return new PopupBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Zero because the bean holds only strings and no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order must match the Parcel constructor; null strings are written and read back
                // as null.
                dest.writeString(activity_popup_id);
                dest.writeString(activity_popup_img);
                dest.writeString(activity_popup_url);
                dest.writeString(activity_popup_type);
            }
        }
    }
}
