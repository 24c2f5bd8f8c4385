/*
 * Gives each grid cell left and right offsets so adjacent columns are exactly `spacing` apart and
 * the outer edges get none, and puts `topSpacing` above every row after the first. The public
 * fields are read on each layout pass, so changes take effect the next time the list lays out. It
 * assumes every item fills one span and that spanCount is above zero.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid类型RecyclerView间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int topSpacing;
    public int spanCount;

    public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spanCount 3 and spacing 30: column 0 gets left 0 and right 20, column 1 gets 10 and
        // 10, column 2 gets 20 and 0. Each gap (20+10 or 10+20) comes to 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only rows after the first get the top offset, so the grid's first row sits flush with
        // the top.
        if (position >= spanCount) {
            outRect.top = topSpacing;
        }
    }
}
