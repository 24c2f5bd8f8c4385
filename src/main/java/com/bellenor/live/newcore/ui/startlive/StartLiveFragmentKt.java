/*
 * Extension helper that casts a fragment to StartLiveFormFragment, giving null instead of a cast
 * error when it is any other fragment type.
 */
package com.bellenor.live.newcore.ui.startlive;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class StartLiveFragmentKt {
    public static final StartLiveFormFragment asStartLiveFormFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        if (fragment instanceof StartLiveFormFragment) {
            return (StartLiveFormFragment)fragment;
        } else {
            fragment = null;
            return (StartLiveFormFragment)fragment;
        }
    }
}
