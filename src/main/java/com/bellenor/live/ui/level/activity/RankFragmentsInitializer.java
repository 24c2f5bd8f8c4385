/*
 * Builds the list of two rank fragments that backs the rank pager, run once by the activity's lazy
 * delegate on first access.
 */
package com.bellenor.live.ui.level.activity;

import java.util.ArrayList;

import app.base.BaseCommunityItem;
import app.welvolix.WelvoLixChildRankFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RankFragmentsInitializer extends Lambda<ArrayList<BaseCommunityItem>> implements Function0<ArrayList<BaseCommunityItem>> {
    public static final RankFragmentsInitializer INSTANCE = new RankFragmentsInitializer();

    public RankFragmentsInitializer() {
        super(0);
    }

    @Override
    public final ArrayList<BaseCommunityItem> invoke() {
        // List order is tab order: index 0 backs the first tab and index 1 the second, matching
        // the tab labels and the positions used by the tab listeners.
        ArrayList<BaseCommunityItem> arrayList = new ArrayList<>();
        arrayList.add(new WelvoLixChildRankFragment());
        arrayList.add(new WelvoLixChildRankFragment());
        return arrayList;
    }
}
