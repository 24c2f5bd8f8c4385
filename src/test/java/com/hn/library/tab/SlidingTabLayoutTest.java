package com.hn.library.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.ui.tab.OnTabSelectListener;

@RunWith(RobolectricTestRunner.class)
public class SlidingTabLayoutTest {

    @Test
    public void tabsFollowThePagerBothWays() {
        final String[] titles = {"Hot", "New", "Follow"};
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        SlidingTabLayout tabs = new SlidingTabLayout(RuntimeEnvironment.getApplication());
        final List<String> events = new ArrayList<>();
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        });
        tabs.setViewPager(pager);

        assertEquals(3, tabs.getTabCount());
        assertEquals("New", tabs.getTitleView(1).getText().toString());
        assertTrue(tabs.getTitleView(0).isSelected());

        tabs.getTitleView(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getTitleView(2).isSelected());
        assertFalse(tabs.getTitleView(0).isSelected());

        tabs.getTitleView(2).performClick();
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getCurrentTab());
        assertEquals(List.of("select 2", "reselect 2"), events);
    }
}
