/*
 * A RelativeLayout whose height is always derived from its measured width; the height spec passed
 * in is ignored.
 */
package com.bellenor.live.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RatioRelativeLayout extends RelativeLayout {

    protected RatioRelativeLayout() {
        super(null);
    }

    public RatioRelativeLayout(Context context) {
        super(context);
    }

    public RatioRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is width / 0.94, forced to EXACTLY. For example, a width of 940 px gives a height
        // of 1000 px.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec)
                        / 0.94f), MeasureSpec.EXACTLY));
    }

}
