/*
 * A RelativeLayout subclass whose measure pass is RelativeLayout's own, after which it reads the
 * measured width and height without keeping them.
 */
package com.hn.library.anim.perisco;

import android.widget.RelativeLayout;

public class PeriscopeLayout extends RelativeLayout {

    protected PeriscopeLayout() {
        super(null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        getMeasuredWidth();
        getMeasuredHeight();
    }
}
