/*
 * A RelativeLayout built from XML whose measure pass defers entirely to RelativeLayout, so it lays
 * out its children exactly as its parent class does.
 */
package com.bellenor.live.widget.startAnim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HnStartAnimLayout extends RelativeLayout {

    public HnStartAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
