/*
 * Creates a UserFansFragment and hands it the given user id inside a new argument Bundle before
 * returning it.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.os.Bundle;

public final class FansFragmentKt {
    public static final UserFansFragment newInstance(String userId) {
        final UserFansFragment fragment = new UserFansFragment();
        final Bundle args = new Bundle();
        // The fragment reads its user id from "id".
        args.putString("id", userId);
        fragment.setArguments(args);
        return fragment;
    }

}
