/*
 * Holds a contact's username and remark, either in an EMAContact adapter or, when that adapter is
 * null, in the two public fields. Each getter reads the adapter if present and otherwise the
 * field, while each setter writes the field and also the adapter when present. The Parcel
 * constructor leaves the adapter null, so a contact rebuilt from a parcel works entirely on the
 * fields.
 */
package io.agora.chat;

import android.os.Parcel;
import android.os.Parcelable;

import io.agora.chat.adapter.EMAContact;

public class Contact implements Parcelable {
    /**
     * Null only for contacts built by the Parcel constructor, or when null is passed to the
     * EMAContact constructor.
     */
    private EMAContact emaContact;
    /**
     * May be null or out of date while emaContact is set, for example after the EMAContact
     * constructor; read it through getUsername instead.
     */
    public String username; //用户名
    public String remark; //联系人备注

    public String getRemark() {
        if (emaContact == null) {
            return remark;
        } else {
            // The adapter's value wins whenever the adapter is present, even if the field was
            // assigned directly.
            return emaContact.getRemark();
        }
    }

    public Contact() {
        this.emaContact = new EMAContact();
    }

    /**
    * 获取联系人的username
    */
    public String getUsername() {
        if (emaContact == null) {
            return username;
        } else {
            return emaContact.getUsername();
        }
    }

    /**
    * 设置联系人的用户名
    */
    public void setUsername(String username) {
        this.username = username;
        if (emaContact != null) {
            emaContact.setUsername(username);
        }
    }

    /**
    * 设置联系人的联系人备注
    */
    public void setRemark(String remark) {
        this.remark = remark;
        if (emaContact != null) {
            emaContact.setRemark(remark);
        }
    }

    public Contact(EMAContact emaContact) {
        // Both fields stay null here, so the values are reachable only through the getters, which
        // read the adapter.
        this.emaContact = emaContact;
    }

    public Contact(String username) {
        this.username = username;
        this.emaContact = new EMAContact();
        this.emaContact.setUsername(username);
    }

    public String toString() {
        return "Contact{username=\'" + this.getUsername() + "\', remark=\'" + this.getRemark() + "\'}";
    }

    public Contact(Parcel in) {
        // Reads username then remark, matching writeToParcel; emaContact is left null, so the
        // getters fall back to these fields.
        this.username = in.readString();
        this.remark = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the values returned by the getters, in the order username then remark. This must match the read
     * order in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getUsername());
        dest.writeString(this.getRemark());
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
