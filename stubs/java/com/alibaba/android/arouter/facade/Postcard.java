// Stand-in for ARouter's (com.alibaba.android.arouter) Postcard: one navigation, its route and its extras.
package com.alibaba.android.arouter.facade;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private final String group;
    private final Bundle extras = new Bundle();

    public Postcard(String path, String group) {
        this.path = path;
        this.group = group;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }

    public Bundle getExtras() {
        return extras;
    }

    /**
     * The bundle's entries are copied in and earlier extras are kept, while ARouter's Postcard
     * takes the bundle itself as its extras.
     */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    /** Starts the activity that declares this route; null, as for any activity route. */
    public Object navigation() {
        return ARouter.getInstance().navigation(this);
    }
}
