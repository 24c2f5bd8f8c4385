/*
 * Extends the base pager so that a page not yet attached gets its tab's "type" and "id" as string
 * arguments when it is handed out, unless it already carries them. It keeps its own reference to
 * the tab list because the base class holds its reference privately.
 */
package adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.seldarel.bean.HnTabCateBean;

import java.util.List;

/**
 * The tabbed screens' pager: one prebuilt fragment a page, titled by the tab of the same index. A
 * page made without its tab's "type" and "id" arguments (HnCommunityTipActivity's lists) gets them
 * from the tab; arguments a fragment was made with stay.
 */
public class TabPagerAdapter extends TabFragmentPagerAdapter {
    private final List<HnTabCateBean> tabs;

    public TabPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<HnTabCateBean> tabs) {
        super(fm, fragments, tabs);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = super.getItem(position);
        // Attached fragments are left alone, since setArguments throws on a fragment whose state
        // is already saved. A position past the end of the tab list has no tab to read from.
        if (position < tabs.size() && !fragment.isAdded()) {
            Bundle args = fragment.getArguments() == null ? new Bundle() : fragment.getArguments();
            if (!args.containsKey("type")) args.putString("type", tabs.get(position).getType());
            if (!args.containsKey("id")) args.putString("id", tabs.get(position).getId());
            // An existing Bundle was filled in place, so it only needs setting when it was freshly
            // made.
            if (fragment.getArguments() == null) fragment.setArguments(args);
        }
        return fragment;
    }
}
