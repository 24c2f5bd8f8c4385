/*
 * Defines three login types and a companion that converts a stored login mode into one of them;
 * the conversion only ever yields SMS or PASSWORD, so CHANGE_DEVICE is reached only by naming it
 * directly.
 */
package com.bellenor.live.ui.newlogin.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

import login.LoginModeStore;

public enum LoginType {
    SMS,
    PASSWORD,
    CHANGE_DEVICE;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        /**
         * Maps a login mode to the matching login type.
         */
        public final LoginType toLoginType(LoginModeStore.LoginMode loginMode) {
            // A null mode is rejected here, before the switch runs.
            Intrinsics.checkNotNullParameter(loginMode, "mode");
            LoginType loginType;
            switch (loginMode) {
                case SMS:
                    loginType = SMS;
                    break;
                case PASSWORD:
                    loginType = PASSWORD;
                    break;
                // Any mode other than SMS or PASSWORD lands here and throws instead of returning a
                // type.
                default:
                    throw new NoWhenBranchMatchedException();
            }

            return loginType;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
