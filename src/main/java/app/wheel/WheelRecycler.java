package app.wheel;

import android.view.View;
import android.widget.LinearLayout;

import com.hn.library.picker.wheel.WheelView;

import java.util.LinkedList;
import java.util.List;

public class WheelRecycler {
    /**
     * Wheel view
     */
    public WheelView wheelView;

    /**
     * Cached items 缓存项目
     */
    public List<View> recycledItems;

    /**
     * Cached empty items 缓存空的项目
     */
    public List<View> recycledEmptyItems;

    /**
     * Constructor  构造
     *
     * @param wheel the wheel view
     */
    public WheelRecycler(WheelView wheel) {
        this.wheelView = wheel;
    }

    /**
     * Recycles items from specified layout.
     * Clears all things to start building of the wheel
     *
     * @param layout the layout containing items to be cleared
     * @param firstItem the number of first item in layout  第一项的number
     * @param renderer the filter of the items to keep
     * @return the current first item number
     */
    public int recycleItems(LinearLayout layout, int firstItem, ItemFilter renderer) {
        // index is the wheel position of child i. It advances even when a child is removed,
        // because the next child then shifts into slot i.
        int index = firstItem;
        for (int i = 0; i < layout.getChildCount();) {
            if (!renderer.accepts(index)) {
                View view = layout.getChildAt(i);
                recycleView(view, index);
                layout.removeViewAt(i);
                // Removing the leading child means the layout now starts one item later, so the
                // first item number that is returned moves up by one.
                if (i == 0) { // first item
                    firstItem++;
                }
            } else {
                i++; // go to next item
            }
            index++;
        }
        return firstItem;
    }

    /**
     * 存储一个项目在适当的集合
     * Saves item view in specified cache
     *
     * @param view the view to be cached
     * @param index the index of view in wheel
     */
    public final void recycleView(View view, int index) {
        int count = wheelView.getViewAdapter().getItemsCount();

        // Positions outside the range exist only on a non-cyclic wheel. Those views go to the
        // empty-item cache.
        if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
            // empty 这个 item 是为空的
            recycledEmptyItems = addToList(view, recycledEmptyItems);
        } else {
            // Wraps negative positions for a cyclic wheel; for example, with count 10, index -3
            // becomes 7.
            while (index < 0) {
                index = count + index;
            }
            index %= count;
            recycledItems = addToList(view, recycledItems);
        }
    }


    /**
     * Creates the list lazily, so callers must keep the list that is returned.
     */
    public final List<View> addToList(View view, List<View> list) {
        if (list == null) {
            list = new LinkedList<View>();
        }
        list.add(view);
        return list;
    }

    /**
     * Gets cached view that can be reused
     *
     * @return the cached view
     */
    public View getItem() {
        return popFirst(recycledItems);
    }

    //获取空项
    public View getEmptyItem() {
        return popFirst(recycledEmptyItems);
    }

    //第一次弹出缓存视图
    public final View popFirst(List<View> list) {
        // Returns null when nothing is cached, and the caller then has to build a new view.
        if (list == null || list.size() == 0) {
            return null;
        }
        View view = list.get(0);
        list.remove(0);
        return view;
    }

    /**
     * 清除缓存的视图
     * Clear cached views  缓存项目
     */
    public void clearAll() {
        if (recycledItems != null) {
            recycledItems.clear();
        }
        if (recycledEmptyItems != null) {
            recycledEmptyItems.clear();
        }
    }
}
