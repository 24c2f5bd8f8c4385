/*
 * Shows a list of GridViews built beforehand in a ViewPager. Each GridView is added to the
 * container when its page is created and removed when the page is destroyed, and the GridView
 * itself serves as the page key.
 */
package app.chat.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class GridPagerAdapter extends PagerAdapter {
    public List<GridView> gridViews;

    public GridPagerAdapter(List<GridView> gridViews) {
        this.gridViews = gridViews;
    }

    @Override
    public int getCount() {
        return gridViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the GridView itself as the key, so checking identity is enough.
        return view == object;
    }

    /**
     * The container is cast to ViewPager. Removing a page only detaches its GridView, which stays
     * in the list and can be added again later.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(gridViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(gridViews.get(position));
        return gridViews.get(position);
    }

}
