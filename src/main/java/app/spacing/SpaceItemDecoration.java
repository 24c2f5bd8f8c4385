/*
 * Gives every RecyclerView item the same fixed bottom and right offsets; (12, 0) adds only a 12 px
 * bottom gap. Left and top stay as RecyclerView passes them.
 */
package app.spacing;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int bottomSpace;
    public int rightSpace = 0;

    public SpaceItemDecoration(int bottomSpace, int rightSpace) {
        this.bottomSpace = bottomSpace;
        this.rightSpace = rightSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottomSpace;
        outRect.right = rightSpace;
    }
}
