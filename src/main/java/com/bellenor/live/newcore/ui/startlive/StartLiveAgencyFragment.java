/*
 * StartLiveFormFragment variant that reports agency mode, with a per-instance cache of child views
 * looked up by id.
 */
package com.bellenor.live.newcore.ui.startlive;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StartLiveAgencyFragment extends StartLiveFormFragment {
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    public StartLiveAgencyFragment() {
        super();
    }

    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    /**
     * Returns the cached view for the id; otherwise finds it under the fragment's root view and
     * caches it if found. It returns null when there is no root view or no match, and misses are
     * not cached.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                }
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public boolean isAgencyMode() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied once the view is destroyed, so views from the old hierarchy are
        // never returned after the view is recreated.
        this._$_clearFindViewByIdCache();
    }
}
