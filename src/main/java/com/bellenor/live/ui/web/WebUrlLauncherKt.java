/*
 * Opens an H5 URL in the game launcher, with the current user's id, token, client type and machine
 * code appended as query parameters. openWebUrl trims the URL and gathers these values from stored
 * prefs, cached login info and DeviceId. It appends them and hands the finished URL to
 * GameLaunchParams as its url.
 */
package com.bellenor.live.ui.web;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.net.Uri;

import com.hn.library.control.HnUserControl;
import com.seldarel.model.HnLoginModel;

import java.util.UUID;

import kotlin.Unit;

import app.util.ConfigPrefs;

import kotlin.text.StringsKt;

import app.common.DeviceId;
import com.hn.library.device.AppContextHolder;

import game.GameLaunchParams;

public final class WebUrlLauncherKt {
    /**
     * Opens an H5 page through the game launcher, appending the user id, token,
     * client type and machine code as query parameters.
     *
     * @param context Context used to start the page.
     * @param rawUrl H5 page URL.
     */
    public static final void openWebUrl(Context context, String rawUrl) {
        String trimmed = rawUrl == null ? null : StringsKt.trim(rawUrl).toString();
        if (trimmed == null) trimmed = "";
        // A null, empty or whitespace-only URL, or a null context, returns silently without
        // launching anything.
        if (trimmed.length() == 0 || context == null) {
            return;
        }

        String token = ConfigPrefs.getString("TOKEN", "");
        HnLoginModel.DBean cached = HnUserControl.getInstance().loadUserInfo();
        String userId = "";
        // With no cached user, or no user id, user_id is still sent, but with an empty value.
        if (cached != null && cached.getUser_id() != null) {
            userId = cached.getUser_id();
        }
        // A DeviceId is constructed only when no uuid exists yet, and the uuid is read again
        // afterward. If it is still null, machinecode is sent empty.
        if (DeviceId.getDeviceUuid() == null) {
            new DeviceId(context.getApplicationContext());
        }
        UUID machineId = DeviceId.getDeviceUuid();
        String machinecode = machineId == null ? "" : machineId.toString();
        // appendQueryParameter encodes each value and adds it after any query the URL already has.
        // A URL ending in ?a=1 keeps a=1, and the four pairs follow it.
        String uri = Uri.parse(trimmed).buildUpon()
            .appendQueryParameter("user_id", userId)
            .appendQueryParameter("token", token)
            .appendQueryParameter("client_type", AppContextHolder.getClientType())
            .appendQueryParameter("machinecode", machinecode)
            .build().toString();
        GameLaunchParams.Companion.launch(context, new Function1<GameLaunchParams.Builder, Unit>() {
            // Only the url is set on the builder.
            public final void configure(GameLaunchParams.Builder builder) {
                Intrinsics.checkNotNullParameter(builder, "$this$start");
                builder.setUrl(uri);
            }
            @Override
            public Unit invoke(GameLaunchParams.Builder builder) {
                configure(builder);
                return Unit.INSTANCE;
            }
        });
    }
}
