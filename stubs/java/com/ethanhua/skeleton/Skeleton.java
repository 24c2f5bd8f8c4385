// Stand-in for the Skeleton screen library (com.ethanhua:skeleton, not served): placeholder layouts shown over a view while it loads.
package com.ethanhua.skeleton;

import android.view.View;

public final class Skeleton {
    private Skeleton() {
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
