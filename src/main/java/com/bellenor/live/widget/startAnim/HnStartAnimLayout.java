package com.bellenor.live.widget.startAnim;

import android.widget.RelativeLayout;

public class HnStartAnimLayout extends RelativeLayout {

    /**
     * Measures exactly as RelativeLayout does; subclasses can override this.
     */
    protected HnStartAnimLayout() {
        super(null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
