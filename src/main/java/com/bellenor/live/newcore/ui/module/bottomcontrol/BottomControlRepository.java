/*
 * Supplies data for the bottom bar. loadTopCategoryConfig asks AppConfigManager to load the app
 * config, then hands the caller a BottomTopGameConfig built from AppConfig.current().
 * updateMicOpen switches local audio through AgoraVideoManager and reports a failure as a returned
 * value instead of throwing.
 */
package com.bellenor.live.newcore.ui.module.bottomcontrol;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.bellenor.live.room.agora.AgoraVideoManager;

import appconfig.AppConfig;
import appconfig.AppConfigManager;

import app.link.UrlUtils;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BottomControlRepository {

    public final void loadTopCategoryConfig(Function1<? super BottomTopGameConfig, Unit> onResult) {
        Intrinsics.checkNotNullParameter(onResult, "onResult");
        // Reads the current config and passes it on once loading has finished, whatever its outcome.
        final class DeliverConfig extends Lambda<Unit> implements Function0<Unit> {
            public final Function1<? super BottomTopGameConfig, Unit> onResult;

            public DeliverConfig(Function1<? super BottomTopGameConfig, Unit> onResult) {
                super(0);
                this.onResult = onResult;
            }

            @Override
            public Unit invoke() {
                // Reading the config here, not before the load, means the callback sees the state
                // after loading has finished.
                BottomTopGameConfig config = toBottomConfig(AppConfig.current());
                logTopCategoryConfig(config);
                onResult.invoke(config);
                return Unit.INSTANCE;
            }
        }
        DeliverConfig deliver = new DeliverConfig(onResult);
        // Both outcomes run the same delivery, so after a failed load the caller still gets
        // whatever AppConfig.current() holds at that moment.
        AppConfigManager.loadAppConfig(new AppConfigManager.AppConfigCallback() {
            @Override
            public void onSuccess() {
                deliver.invoke();
            }

            @Override
            public void onError(int code, String msg) {
                deliver.invoke();
            }
        });
    }

    private final BottomTopGameConfig toBottomConfig(AppConfig config) {
        return new BottomTopGameConfig(entry(config.getWheatUrl()), entry(config.getFriendsGameUrl()));
    }

    /** The config gives an entry's url, or "0" / empty when the entry is off: then there is none. */
    private static String entry(String url) {
        return UrlUtils.isNonZeroNumber(url) ? url : "";
    }

    private final void logTopCategoryConfig(BottomTopGameConfig config) {
        new StringBuilder().append("resolved wheat url=").append(config.getWheatUrl()).append(" show=").append(config.getShowWheat());
        new StringBuilder().append("resolved friendsGame url=").append(config.getFriendsGameUrl()).append(" show=").append(config.getShowFriendsGame());
    }

    /**
     * Returns Unit when the call succeeds, or a Result failure holding the thrown error.
     */
    public final Object updateMicOpen(boolean open) {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            // The flag is inverted because the call takes a mute state: open true unmutes and open
            // false mutes.
            AgoraVideoManager.getInstance().muteLocalAudio(!open);
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            Result.Companion companion = Result.Companion;
            result = ResultKt.createFailure(th);
        }
        return result;
    }
}
