/*
 * Feeds a ViewPager from two lists held side by side. The fragment list alone sets the page count
 * and which fragment a page shows, while the tab list only supplies titles.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.seldarel.bean.HnTabCateBean;

import java.util.List;

/**
 * One prebuilt fragment a page; page i is titled by tab i's name (the two lists run in parallel).
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<HnTabCateBean> tabs;

    public TabFragmentPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<HnTabCateBean> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A tab list shorter than the fragment list leaves the extra pages untitled rather than
        // throwing. For example, 3 fragments and 2 tabs give page 2 a null title.
        return position < tabs.size() ? tabs.get(position).getName() : null;
    }
}
