/*
 * Builds the two tab categories handed to the pager adapter, created once by the activity's lazy
 * delegate.
 */
package com.bellenor.live.ui.level.activity;

import com.seldarel.bean.HnTabCateBean;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TabCategoriesInitializer extends Lambda<ArrayList<HnTabCateBean>> implements Function0<ArrayList<HnTabCateBean>> {
    public static final TabCategoriesInitializer INSTANCE = new TabCategoriesInitializer();

    public TabCategoriesInitializer() {
        super(0);
    }

    @Override
    public final ArrayList<HnTabCateBean> invoke() {
        ArrayList<HnTabCateBean> arrayList = new ArrayList<>();
        // Order must match the fragment list, so "now" labels page 0 and "last" labels page 1.
        arrayList.add(new HnTabCateBean("now", "", ""));
        arrayList.add(new HnTabCateBean("last", "", ""));
        return arrayList;
    }
}
