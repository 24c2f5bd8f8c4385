/*
 * Filter-bar container that edits the children of tabLayout in place: it toggles clickability on
 * the tab views and replaces the text of the selected tab.
 */
package com.hn.library.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 顶部筛选栏控件
 * <p>
 */
public class DropDownMenu extends LinearLayout {
    public LinearLayout tabLayout; // 模块布局
    public int currentTab; // 当前被选中的subClassMenuId


    public void setTabClickable(boolean clickable) {
        // The loop starts at child 1 and steps by 3, so only children 1, 4, 7 and so on change,
        // and the children in between are left alone.
        for (int i = 1; i < tabLayout.getChildCount(); i += 3) {
            View view = tabLayout.getChildAt(i);
            view.setClickable(clickable);
        }
    }

    public void setTabText(String text) {
        // -1 means no selection. Any other value is used directly as a child index in tabLayout,
        // and that child must be a TextView.
        if (currentTab != -1) {
            TextView tvTabMenu = (TextView) tabLayout.getChildAt(currentTab);
            tvTabMenu.setText(text);
        }
    }

    protected DropDownMenu() {
        super(null);
    }
}
