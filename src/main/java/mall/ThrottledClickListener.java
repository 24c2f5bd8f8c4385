/*
 * Drops taps that come within the throttle window of the last accepted tap, timing them with a tag
 * stored on the source view. Each accepted tap goes to the adapter's current use listener together
 * with the bound item.
 */
package mall;

import android.view.View;
import android.widget.Checkable;

import com.seldarel.model.HnMallListModel;

import app.color.ViewExtKt;

/**
 * Throttled click listener for the use button of a host-wear item.
 */
public final class ThrottledClickListener implements View.OnClickListener {

    private final View mSource;
    private final long mThrottleMillis;
    private final HostWearAdapter mAdapter;
    private final HnMallListModel.DBean.ListBean mItem;

    public ThrottledClickListener(View view, long throttleMillis, HostWearAdapter adapter, HnMallListModel.DBean.ListBean item) {
        mSource = view;
        mThrottleMillis = throttleMillis;
        mAdapter = adapter;
        mItem = item;
    }

    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // The time is read from and written to mSource, not v. Checkable views skip the window.
        // Example with 1000 ms: last accepted at 5000, a tap at 5600 is dropped and one at 6001
        // passes.
        if (now - ViewExtKt.getTagTime(mSource) > mThrottleMillis || (mSource instanceof Checkable)) {
            ViewExtKt.setTagTime(mSource, now);
            mAdapter.getUseListener().invoke(mItem);
        }
    }
}
