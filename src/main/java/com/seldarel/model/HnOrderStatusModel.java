/*
 * Carries four display strings between Android components as a Parcelable. They are written and
 * read in one fixed order: title, text, tips, status_flg. The only constructor takes a Parcel, so
 * instances come from parcels through CREATOR.
 */
package com.seldarel.model;

import android.os.Parcel;
import android.os.Parcelable;

public class HnOrderStatusModel  implements Parcelable {

    private String title;
    private String text;
    private String tips;
    private String status_flg;

    /**
     * The reads must follow writeToParcel's order exactly; swapping two lines would put values
     * into the wrong fields without any error.
     */
    public HnOrderStatusModel(Parcel in) {
        title=in.readString();
        text=in.readString();
        tips=in.readString();
        status_flg=in.readString();


    }

    public String getStatus_flg() {
        return status_flg;
    }

    public String getText() {
        return text;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setStatus_flg(String status_flg) {
        this.status_flg = status_flg;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Android uses this to rebuild instances from a parcel; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Creator<HnOrderStatusModel> CREATOR = new Creator<HnOrderStatusModel>() {
        @Override
        public HnOrderStatusModel createFromParcel(Parcel in) {
            return new HnOrderStatusModel(in);
        }

        @Override
        public HnOrderStatusModel[] newArray(int size) {
            return new HnOrderStatusModel[size];
        }

    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor above.
        dest.writeString(title);
        dest.writeString(text);
        dest.writeString(tips);
        dest.writeString(status_flg);
    }
}
