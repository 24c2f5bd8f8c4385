/*
 * Yields the room id for HnGuildRoomRewardActivity from the "PARAM_ROOM_ID" key its Navigator
 * writes; the lazy runs invoke at most once, so later intent changes are not seen.
 */
package com.bellenor.live.ui.guild.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Reads a String extra from the activity's intent, or "" when absent
public final class RoomIdExtra extends Lambda<Object> implements Function0<Object> {
    public final Activity activity;
    public final String key;

    public RoomIdExtra(Activity activity, String key) {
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

        // A value of another type under the key, such as an Integer 7, also gives "" rather than
        // "7".
        return v instanceof String ? v : "";
    }
}
