/*
 * Wraps an EMACombineMessageBody adapter held in the inherited emaObject field and exposes the
 * title, summary, compatible text and message ID list of a merged-message body. Each getter and
 * setter casts emaObject to that adapter and delegates to it, so emaObject must always hold one;
 * every constructor ensures this by creating an adapter or taking one as an argument. Parcelable
 * support writes seven string fields in a fixed order, and the private Parcel constructor reads
 * them back in that same order into a fresh adapter.
 */
package io.agora.chat;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.agora.chat.adapter.message.EMACombineMessageBody;

import java.util.List;

/**
 * 合并消息体，包含消息列表
 */
public class CombineMessageBody extends FileMessageBody {
    /**
     *
     * @param title             消息标题
     * @param summary           消息摘要
     * @param compatibleText    消息兼容性描述
     * @param messageIdList     消息列表
     */
    public CombineMessageBody(String title, String summary, String compatibleText, List<String> messageIdList) {
        // Runs the no-argument constructor first, so emaObject already holds a new combine adapter
        // before the four setters below write to it.
        this();
        ((EMACombineMessageBody) emaObject).setTitle(title);
        ((EMACombineMessageBody) emaObject).setSummary(summary);
        ((EMACombineMessageBody) emaObject).setCompatibleText(compatibleText);
        ((EMACombineMessageBody) emaObject).setMessageList(messageIdList);
    }

    public CombineMessageBody() {
        super(Uri.parse(""), 8);
        // Replaces whatever emaObject the superclass constructor assigned; without this, the casts
        // in every accessor would fail.
        emaObject = new EMACombineMessageBody();
    }

    /**
     * Wraps the given adapter as it is, so its contents come from the caller, and it must be a
     * combine adapter for the casts to succeed.
     */
    public CombineMessageBody(EMACombineMessageBody adapter){
        super(adapter);
    }

    public String getTitle() {
        return ((EMACombineMessageBody) emaObject).getTitle();
    }

    public void setTitle(String title) {
        ((EMACombineMessageBody) emaObject).setTitle(title);
    }

    public String getSummary() {
        return ((EMACombineMessageBody) emaObject).getSummary();
    }

    public void setSummary(String summary) {
        ((EMACombineMessageBody) emaObject).setSummary(summary);
    }

    public String getCompatibleText() {
        return ((EMACombineMessageBody) emaObject).getCompatibleText();
    }

    public void setCompatibleText(String compatibleText) {
        ((EMACombineMessageBody) emaObject).setCompatibleText(compatibleText);
    }

    /**
     * Passes the list straight to the adapter; neither toString nor the parcel methods below
     * include it.
     */
    public void setMessageList(List<String> list) {
        ((EMACombineMessageBody) emaObject).setMessageList(list);
    }

    @Override
    public String toString() {
        StringBuilder strBuilder = new StringBuilder();
        // Produces text such as "combine: T, summary: S, compatibleText: C, localurl: L,
        // remoteurl: R", covering the title, summary, compatible text and both URLs.
        strBuilder.append("combine: ").append(((EMACombineMessageBody) emaObject).getTitle());
        strBuilder.append(", summary: ").append(((EMACombineMessageBody) emaObject).getSummary());
        strBuilder.append(", compatibleText: ").append(((EMACombineMessageBody) emaObject).getCompatibleText());
        strBuilder.append(", localurl: ").append(((EMACombineMessageBody) emaObject).getLocalUrl());
        strBuilder.append(", remoteurl: ").append(((EMACombineMessageBody) emaObject).getRemoteUrl());
        return strBuilder.toString();
    }

    public static final Parcelable.Creator<CombineMessageBody> CREATOR = new Parcelable.Creator<CombineMessageBody>() {
        public CombineMessageBody createFromParcel(Parcel source) {
            return new CombineMessageBody(source);
        }
        public CombineMessageBody[] newArray(int size) {
            return new CombineMessageBody[size];
        }
    };

    /**
     * Reads must follow writeToParcel's order exactly: display name, local path, remote path,
     * secret key, title, summary, then compatible text; reordering either side shifts every later
     * field.
     */
    private CombineMessageBody(Parcel in) {
        // The cast picks the Uri overload of the superclass constructor for a null argument;
        // emaObject is then replaced with a fresh adapter, as in the public constructor.
        super((Uri)null, 8);
        emaObject = new EMACombineMessageBody();
        ((EMACombineMessageBody) emaObject).setDisplayName(in.readString());
        ((EMACombineMessageBody) emaObject).setLocalPath(in.readString());
        ((EMACombineMessageBody) emaObject).setRemotePath(in.readString());
        ((EMACombineMessageBody) emaObject).setSecretKey(in.readString());
        ((EMACombineMessageBody) emaObject).setTitle(in.readString());
        ((EMACombineMessageBody) emaObject).setSummary(in.readString());
        ((EMACombineMessageBody) emaObject).setCompatibleText(in.readString());
    }

    public void writeToParcel(Parcel dest, int flag) {
        // This write order is the contract the Parcel constructor reads against; the local and
        // remote URL values written here feed its local and remote path setters.
        dest.writeString(((EMACombineMessageBody) emaObject).displayName());
        dest.writeString(((EMACombineMessageBody) emaObject).getLocalUrl());
        dest.writeString(((EMACombineMessageBody) emaObject).getRemoteUrl());
        dest.writeString(((EMACombineMessageBody) emaObject).getSecret());
        dest.writeString(((EMACombineMessageBody) emaObject).getTitle());
        dest.writeString(((EMACombineMessageBody) emaObject).getSummary());
        dest.writeString(((EMACombineMessageBody) emaObject).getCompatibleText());
    }

    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }
}
