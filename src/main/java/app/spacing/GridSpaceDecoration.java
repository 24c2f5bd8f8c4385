/*
 * Gives every grid item spacing above and below, and splits the left and right spacing by column,
 * with separate rules when includeEdge is on.
 */
package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives grid items spacing based on parent.getChildAdapterPosition(view) modulo spanCount. spanCount must not be zero,
 * or the modulo throws. Without a GridLayoutManager, no offset is set.
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpaceDecoration(int spacing, boolean includeEdge, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            if (includeEdge) {
                // With spanCount 3, position 0 gets only top and bottom, positions 1, 2, 4 and 5
                // get right spacing, and 3, 6 and so on get left spacing.
                if (parent.getChildAdapterPosition(view) == 0) { // first item gets top and bottom spacing only
                    outRect.top = outRect.bottom = spacing;
                } else if (parent.getChildAdapterPosition(view) % spanCount != 0) { // non zero index column
                    outRect.bottom = outRect.top = spacing;
                    outRect.left = 0;
                    outRect.right = spacing;

                } else if (parent.getChildAdapterPosition(view) % spanCount != spanCount - 1) { // first column
                    outRect.bottom = outRect.top = spacing;
                    outRect.left = spacing;
                    outRect.right = 0;

                } else { // single column
                    // Only spanCount 1 gets here, so every item after the first is inset on all
                    // four sides.
                    outRect.bottom = outRect.top = spacing;
                    outRect.left = outRect.right = spacing;
                }
            } else {
                // With spanCount 1, every position matches here, since the remainder is always 0.
                if (parent.getChildAdapterPosition(view) % spanCount == 0) { // first column
                    outRect.bottom = outRect.top = spacing;
                    outRect.left = 0;
                    outRect.right = spacing;
                } else if (parent.getChildAdapterPosition(view) % spanCount == spanCount - 1) { // last column
                    outRect.bottom = outRect.top = spacing;
                    outRect.left = spacing;
                    outRect.right = 0;
                } else {
                    // Neighbouring columns each add spacing, so inner gaps are 2 × spacing while
                    // the outer grid edges get 0.
                    outRect.bottom = outRect.top = spacing;
                    outRect.left = outRect.right = spacing;
                }
            }
        }
    }
}
