/*
 * Orders gift display items by their showDesc flag alone, false before true; both arguments are
 * cast to GiftDisplayItem.
 */
package app.alteria;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class GiftDisplayItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object giftDisplayItem, Object giftDisplayItem2) {
        return ComparisonsKt.compareValues(((GiftListAdapter.GiftDisplayItem) giftDisplayItem).getShowDesc(), ((GiftListAdapter.GiftDisplayItem) giftDisplayItem2).getShowDesc());
    }
}
