/*
 * Turns the intent extra named by key into a String for the cover lazy of
 * HnGuildRoomRewardActivity, returning "" when the intent, its extras or the key is missing, or
 * the value is not a String.
 */
package com.bellenor.live.ui.guild.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoomCoverExtra extends Lambda<Object> implements Function0<Object> {
    public final Activity activity;
    public final String key;

    public RoomCoverExtra(Activity activity, String key) {
        super(0);
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        Intent intent = activity.getIntent();
        Bundle extras;
        Object v;
        if (intent != null && (extras = intent.getExtras()) != null) {
            v = extras.get(key);
        } else {
            v = null;
        }

        // Because only a String or "" comes back, the cast in getRoomCover never fails.
        return v instanceof String ? v : "";
    }
}
