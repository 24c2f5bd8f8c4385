/*
 * Reads the room name extra for HnGuildRoomRewardActivity, whose getInitData shows it in tvNmae; a
 * missing intent, missing extras, an absent key or a non-String value all give "".
 */
package com.bellenor.live.ui.guild.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoomNameExtra extends Lambda<Object> implements Function0<Object> {
    public final Activity activity;
    public final String key;

    public RoomNameExtra(Activity activity, String key) {
        super(0);
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        Intent intent = activity.getIntent();
        Bundle extras;
        Object v;
        // getExtras is checked before use because Intent.getExtras returns null when no extras
        // were ever put.
        if (intent != null && (extras = intent.getExtras()) != null) {
            v = extras.get(key);
        } else {
            v = null;
        }

        return v instanceof String ? v : "";
    }
}
