package com.bellenor.live.ui.home;

import android.widget.RelativeLayout;

public class RatioRelativeLayout extends RelativeLayout {

    protected RatioRelativeLayout() {
        super(null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec)
                        / ((float) 0.94)), MeasureSpec.EXACTLY));
    }

}
