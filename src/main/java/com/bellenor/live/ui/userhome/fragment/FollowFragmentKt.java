/*
 * Creates a UserFollowListFragment and hands it the given user id inside a new argument Bundle
 * before returning the fragment.
 */
package com.bellenor.live.ui.userhome.fragment;

import android.os.Bundle;

public final class FollowFragmentKt {
    public static final UserFollowListFragment newInstance(String userId) {
        final UserFollowListFragment fragment = new UserFollowListFragment();
        final Bundle args = new Bundle();
        // The fragment reads its user id from "id".
        args.putString("id", userId);
        fragment.setArguments(args);
        return fragment;
    }

}
