/*
 * Sets item offsets for a two-column grid, or list-style offsets for any other layout manager. In
 * a grid with includeEdge, the side facing the other column is doubled, giving a 4 × spacing
 * center gap and spacing at the outer edges. Without includeEdge, the outer sides get 2 × spacing
 * plus edgeOffset and the center gap is 2 × spacing.
 */
package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Assumes exactly two columns: parity of parent.getChildAdapterPosition(view) picks the side, whatever the span count.
 * edgeOffset is only used in the grid branch without includeEdge.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public boolean includeEdge;

    public int edgeOffset = 0;

    public GridSpacingDecoration(int spacing, int edgeOffset, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.edgeOffset = edgeOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            if (includeEdge) {
                if (parent.getChildAdapterPosition(view) == 0) { // first item gets bottom spacing only
                    outRect.bottom = spacing;
                } else if (parent.getChildAdapterPosition(view) % 2 != 0) { // right column
                    outRect.bottom = spacing;
                    outRect.top = spacing;
                    outRect.left = spacing * 2;
                    outRect.right = spacing;

                } else { // left column
                    outRect.bottom = spacing;
                    outRect.top = spacing;
                    outRect.left = spacing;
                    outRect.right = spacing * 2;
                }
            } else {
                if (parent.getChildAdapterPosition(view) == 0) { // first row, left column
                    outRect.bottom = spacing;
                    // Only the first row doubles its top; later rows are 2 × spacing apart through
                    // bottom plus top.
                    outRect.top = spacing * 2;
                    // Spacing 8 and edgeOffset 4 give outer insets of 20 and a center gap of 8 + 8
                    // = 16.
                    outRect.left = spacing * 2 + edgeOffset;
                    outRect.right = spacing;
                } else if (parent.getChildAdapterPosition(view) == 1) { // first row, right column
                    outRect.bottom = spacing;
                    outRect.top = spacing * 2;
                    outRect.left = spacing;
                    outRect.right = spacing * 2 + edgeOffset;
                } else if (parent.getChildAdapterPosition(view) % 2 == 0) { // left column
                    outRect.bottom = spacing;
                    outRect.top = spacing;
                    outRect.left = spacing * 2 + edgeOffset;
                    outRect.right = spacing;
                } else { // right column
                    outRect.bottom = spacing;
                    outRect.top = spacing;
                    outRect.left = spacing;
                    outRect.right = spacing * 2 + edgeOffset;
                }
            }
        } else {
            // In non-grid layouts, every item except position 0 gets 2 × spacing on both sides.
            if (includeEdge) {
                if (parent.getChildAdapterPosition(view) == 0) { // first item gets bottom spacing only
                    outRect.bottom = spacing;
                } else {
                    outRect.bottom = spacing;
                    outRect.top = spacing;
                    outRect.left = spacing * 2;
                    outRect.right = spacing * 2;
                }
            } else {
                // Top 2 × spacing plus bottom spacing puts consecutive items 3 × spacing apart.
                outRect.bottom = spacing;
                outRect.top = spacing * 2;
                outRect.left = spacing * 2;
                outRect.right = spacing * 2;
            }
        }
    }
}
