/*
 * Pager adapter that makes one period fragment per HistoryPeriod, all for the same channel, and
 * takes each tab title from the period's getTabTitle. Page count, page content and titles are all
 * indexed by position in the same periods list.
 */
package app.accounthistory;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bellenor.live.ui.account.history.AccountHistoryType;
import com.bellenor.live.ui.account.history.HistoryPeriod;

import java.util.List;

public final class PeriodPagerAdapter extends FragmentPagerAdapter {
    public final AccountHistoryType channel;
    public final List<HistoryPeriod> periods;

    @SuppressWarnings("unchecked")
    public PeriodPagerAdapter(FragmentManager fm, AccountHistoryType channel, List<? extends HistoryPeriod> periods) {
        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is moved
        // to the resumed state.
        super(fm, 1);
        this.channel = channel;
        // The list is stored as given, not copied, and the unchecked cast only widens the element
        // type for reading.
        this.periods = (List<HistoryPeriod>) periods;
    }

    @Override
    public int getCount() {
        return this.periods.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no existing fragment for the position,
        // so each period page is built once per fragment manager.
        return AccountHistoryPeriodFragment.Companion.newInstance(this.channel, this.periods.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.periods.get(position).getTabTitle();
    }
}
