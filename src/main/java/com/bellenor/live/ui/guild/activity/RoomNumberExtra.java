/*
 * Supplies the room number string that getInitData writes into tvId, read once from the intent
 * extra named by key; a missing intent, missing extras or a non-String value yields "".
 */
package com.bellenor.live.ui.guild.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RoomNumberExtra extends Lambda<Object> implements Function0<Object> {
    public final Activity activity;
    public final String key;

    public RoomNumberExtra(Activity activity, String key) {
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

        // With "" as the fallback, String.valueOf in getInitData shows an empty id instead of
        // "null".
        return v instanceof String ? v : "";
    }
}
