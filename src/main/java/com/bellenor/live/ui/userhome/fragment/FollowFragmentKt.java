package com.bellenor.live.ui.userhome.fragment;

import android.os.Bundle;

public final class FollowFragmentKt {
    public static final UserFollowListFragment newInstance(String userId) {
        final UserFollowListFragment fragment = new UserFollowListFragment();
        final Bundle args = new Bundle();
        // Uses a key distinct from the fans one; the follow list reads its user id from this key.
        args.putString("PARAM_FANS_FOLLOW_USER_ID", userId);
        fragment.setArguments(args);
        return fragment;
    }

}
