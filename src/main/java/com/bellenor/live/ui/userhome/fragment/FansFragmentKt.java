package com.bellenor.live.ui.userhome.fragment;

import android.os.Bundle;

public final class FansFragmentKt {
    public static final UserFansFragment newInstance(String userId) {
        final UserFansFragment fragment = new UserFansFragment();
        final Bundle args = new Bundle();
        // The key must match the one UserFansFragment reads its user id from.
        args.putString("PARAM_FANS_USER_ID", userId);
        fragment.setArguments(args);
        return fragment;
    }

}
