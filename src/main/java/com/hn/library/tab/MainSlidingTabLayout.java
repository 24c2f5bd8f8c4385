/*
 * Builds one vertical tab per title inside a scrollable row and links it both ways to a ViewPager:
 * a tap calls setCurrentItem, and the pager's page-selected callback recolours every tab through
 * updateSelection. setViewPager must run first, because it creates the tabs and stores the icon
 * lists that updateSelection reads by tab index. setTabSpaceEqual only re-applies widths to tabs
 * that already exist.
 */
package com.hn.library.tab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home's tab row over a ViewPager: each tab an icon (its selected or normal image) above a
 * title; a tap shows that page, a page change selects its tab.
 */
public class MainSlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final List<LinearLayout> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private List<Integer> selectedIcons = new ArrayList<>();
    private List<Integer> normalIcons = new ArrayList<>();
    private boolean tabSpaceEqual;

    public MainSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to at least the visible width, which gives
        // weighted tabs room to share.
        setFillViewport(true);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setViewPager(ViewPager pager, List<String> titles, List<Integer> selectedIcons, List<Integer> normalIcons) {
        this.viewPager = pager;
        // The lists are stored as given, and icons are looked up by tab index at every selection
        // change.
        this.selectedIcons = selectedIcons;
        this.normalIcons = normalIcons;
        tabsContainer.removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 8, 24, 8);
            // Child 0 is the icon and child 1 the title; updateSelection casts by these indexes,
            // so this order must stay.
            tab.addView(new ImageView(getContext()));
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            tab.addView(title);
            final int position = i;
            // Reads the viewPager field at tap time, not a pager captured when the tab was built.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabs.add(tab);
            tabsContainer.addView(tab);
        }
        applyTabWidths();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        // Marks the page already shown, since the listener fires only on later changes.
        updateSelection(pager.getCurrentItem());
    }

    /** With equal spacing the tabs share the row's width; otherwise each is as wide as it needs. */
    public void setTabSpaceEqual(boolean equal) {
        tabSpaceEqual = equal;
        applyTabWidths();
    }

    public int getCurrentTab() {
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    private void applyTabWidths() {
        for (LinearLayout tab : tabs) {
            // Equal mode gives each tab width 0 and weight 1, so four tabs on a 1080-pixel row get
            // 270 each; otherwise each tab wraps its content.
            tab.setLayoutParams(tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    private void updateSelection(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == position;
            List<Integer> icons = selected ? selectedIcons : normalIcons;
            ImageView icon = (ImageView) tabs.get(i).getChildAt(0);
            // A missing or short icon list leaves that tab's image as it was instead of failing.
            if (icons != null && i < icons.size()) {
                icon.setImageResource(icons.get(i));
            }
            ((TextView) tabs.get(i).getChildAt(1)).setTextColor(selected ? Color.BLACK : Color.GRAY);
        }
    }
}
