/*
 * Fragment showing one history channel, with one swipeable page per HistoryPeriod. The channel
 * arrives as the "arg_channel" string argument set by Companion.newInstance and is resolved lazily
 * on first use. initUI fills the ViewPager from PeriodPagerAdapter and then attaches the tab
 * strip, so the tab titles come from the adapter's page titles. A page-change listener together
 * with one initial call keeps the selected tab's title in bold.
 */
package app.accounthistory;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.AccountHistoryChannelBinding;

import com.hn.library.tab.SlidingTabLayout;
import com.bellenor.live.newcore.base.BaseMviFragment;
import com.bellenor.live.ui.account.history.AccountHistoryType;
import com.bellenor.live.ui.account.history.HistoryPeriod;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

public final class AccountHistoryFragment extends BaseMviFragment<AccountHistoryChannelBinding> {

    public static final Companion Companion = new Companion();

    /**
     * Resolved lazily so that the arguments are read only once they are needed; with no arguments,
     * fromName receives null.
     */
    public final Lazy<AccountHistoryType> channelLazy = LazyKt.lazy(new Function0<AccountHistoryType>() {
        @Override
        public final AccountHistoryType invoke() {
            Bundle arguments = AccountHistoryFragment.this.getArguments();
            return AccountHistoryType.Companion.fromName(arguments != null ? arguments.getString("arg_channel") : null);
        }
    });

    @Override
    public AccountHistoryChannelBinding initBinding(LayoutInflater inflater, ViewGroup container) {
        return AccountHistoryChannelBinding.inflate(inflater, container, false);
    }

    /** Shows the selected period tab in bold and the others in the normal style. */
    public final void highlightTab(int position) {
        SlidingTabLayout tabLayout = getBinding().tabLayout;
        int size = HistoryPeriod.Companion.getAll().size();
        for (int i = 0; i < size; i++) {
            TextView titleView = tabLayout.getTitleView(i);
            // A position that has no title view is skipped rather than failing.
            if (titleView != null) {
                // Typeface style 1 is BOLD and style 0 is NORMAL.
                titleView.setTypeface(i == position ? Typeface.defaultFromStyle(1) : Typeface.defaultFromStyle(0));
            }
        }
    }

    public final AccountHistoryType getChannel() {
        return this.channelLazy.getValue();
    }

    @Override
    public void initUI() {
        List<HistoryPeriod> periods = HistoryPeriod.Companion.getAll();
        // The offscreen limit equals the page count, so every period page stays in memory and is
        // not recreated when the user swipes back and forth.
        getBinding().viewPager.setOffscreenPageLimit(periods.size());
        ViewPager viewPager = getBinding().viewPager;
        FragmentManager childFragmentManager = getChildFragmentManager();
        viewPager.setAdapter(new PeriodPagerAdapter(childFragmentManager, getChannel(), periods));
        // This must follow setAdapter, because the tab strip builds its titles from the adapter
        // attached to the pager.
        getBinding().tabLayout.setViewPager(getBinding().viewPager);
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                AccountHistoryFragment.this.highlightTab(position);
            }
        });
        // onPageSelected does not fire for the page shown first, so the initial tab is highlighted
        // here.
        highlightTab(getBinding().viewPager.getCurrentItem());
    }

    public static final class Companion {
        public Companion() {
        }

        public final AccountHistoryFragment newInstance(AccountHistoryType channel) {
            AccountHistoryFragment fragment = new AccountHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putString("arg_channel", channel.name());
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
