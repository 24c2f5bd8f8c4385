// Stand-in for EasyPullLayout (com.hzn.lib): a layout whose children say by layout_type whether they are
// the content or the view pulled out at one edge (left, top, right, bottom). The content fills the
// layout; each edge view waits just outside its edge. Called by the app: the LayoutParams' type and the
// per-child ChildViewAttr.
package com.hzn.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.teamgame.top.R;

import java.util.HashMap;

/**
 * Children are only measured and placed here; EasyPullLayout also follows touches so that an edge
 * view can be pulled into sight.
 */
public class EasyPullLayout extends ViewGroup {
    public static final int TYPE_EDGE_LEFT = 0;
    public static final int TYPE_EDGE_TOP = 1;
    public static final int TYPE_EDGE_RIGHT = 2;
    public static final int TYPE_EDGE_BOTTOM = 3;
    public static final int TYPE_CONTENT = 4;

    /** Each child with its place. */
    final HashMap<View, ChildViewAttr> childViews = new HashMap<>();

    public EasyPullLayout(Context context) {
        this(context, null);
    }

    public EasyPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        childViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            childViews.put(child, new ChildViewAttr(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            switch (((LayoutParams) child.getLayoutParams()).type) {
                case TYPE_EDGE_LEFT: child.layout(-cw, 0, 0, ch); break;
                case TYPE_EDGE_TOP: child.layout(0, -ch, cw, 0); break;
                case TYPE_EDGE_RIGHT: child.layout(w, 0, w + cw, ch); break;
                case TYPE_EDGE_BOTTOM: child.layout(0, h, cw, h + ch); break;
                default: child.layout(0, 0, w, h);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class ChildViewAttr {
        public final int width;
        public final int height;

        ChildViewAttr(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int type = TYPE_CONTENT;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyPullLayout_LayoutParams);
            type = a.getInt(R.styleable.EasyPullLayout_LayoutParams_layout_type, TYPE_CONTENT);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
