package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.seldarel.bean.HnTabCateBean;

import java.util.List;

/** The tabbed screens' pager: one prebuilt fragment a page, titled by the tab of the same index. */
public class TabPagerAdapter extends TabFragmentPagerAdapter {
    public TabPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<HnTabCateBean> tabs) {
        super(fm, fragments, tabs);
    }
}
