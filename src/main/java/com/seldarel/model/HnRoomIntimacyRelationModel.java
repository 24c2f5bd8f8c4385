/*
 * Holds one intimacy-relation record for a room: a category id, relation name, seat source,
 * animation url and text, plus an avatar and nickname for each of two users. All fields are
 * private strings behind getters and setters. Both nickname getters shorten the stored value in
 * place, so the first read changes what later reads and the object itself hold.
 */
package com.seldarel.model;

import android.text.TextUtils;

public class HnRoomIntimacyRelationModel {

    /**
     * Every field starts as null and stays so until its setter runs; only the two nickname getters
     * transform their value.
     */
    private String intimacy_category_id;
    private String relation_name;
    private String seat_source;
    private String svga_url;
    private String text;
    private String to_user_avatar;
    private String to_user_nickname;
    private String user_avatar;
    private String user_nickname;

    public String getIntimacy_category_id() {
        return intimacy_category_id;
    }

    public String getRelation_name() {
        return relation_name;
    }

    public String getSeat_source() {
        return seat_source;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public String getText() {
        return text;
    }

    public String getTo_user_avatar() {
        return to_user_avatar;
    }

    // Shortens the stored nickname to six characters plus ".." when it is longer
    public String getTo_user_nickname() {
        // TextUtils.isEmpty is true for null and "", so both pass straight through to the return
        // without truncation.
        if (!TextUtils.isEmpty(to_user_nickname)) {
            if (to_user_nickname.length() > 6) {
                // The result is written back to the field, not just returned. "abcdefghij" becomes
                // "abcdef.."; a second call finds length 8 and rebuilds the same "abcdef..", so
                // repeated reads stay stable. Length counts UTF-16 code units.
                to_user_nickname = to_user_nickname.substring(0, 6) + "..";
            }
        }
        return to_user_nickname;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    // Shortens the stored nickname to six characters plus ".." when it is longer
    public String getUser_nickname() {
        if (!TextUtils.isEmpty(user_nickname)) {
            if (user_nickname.length() > 6) {
                // Same in-place truncation as the other nickname: a 7-unit name loses its last
                // unit and gains "..", ending 8 long.
                user_nickname = user_nickname.substring(0, 6) + "..";
            }
        }

        return user_nickname;
    }

    public void setIntimacy_category_id(String intimacy_category_id) {
        this.intimacy_category_id = intimacy_category_id;
    }

    public void setRelation_name(String relation_name) {
        this.relation_name = relation_name;
    }

    public void setSeat_source(String seat_source) {
        this.seat_source = seat_source;
    }

    public void setSvga_url(String svga_url) {
        this.svga_url = svga_url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTo_user_avatar(String to_user_avatar) {
        this.to_user_avatar = to_user_avatar;
    }

    /**
     * Stores the full value again, replacing any truncated form; the next getTo_user_nickname call
     * shortens it anew.
     */
    public void setTo_user_nickname(String to_user_nickname) {
        this.to_user_nickname = to_user_nickname;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    /**
     * Replaces a previously shortened nickname with the given text; truncation happens again only
     * on the next read.
     */
    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
}
