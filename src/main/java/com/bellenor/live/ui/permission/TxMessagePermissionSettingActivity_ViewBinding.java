/*
 * Binds the permission screen's views by id into the activity's public fields. It attaches
 * debounced click listeners that forward to onViewClicked. It also undoes both steps when the
 * views are released. The constructor must run before the activity uses any bound field, and
 * unbind may be called only once.
 */
package com.bellenor.live.ui.permission;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teamgame.top.R;

public class TxMessagePermissionSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the bindings as cleared.
     */
    public TxMessagePermissionSettingActivity activity;
    /**
     * These four views are kept only so that unbind can remove their click listeners.
     */
    public View notifyOpenView;
    public View windowOpenView;
    public View whiteOpenView;
    public View backOpenView;

    public TxMessagePermissionSettingActivity_ViewBinding(
            TxMessagePermissionSettingActivity target, View source) {
        this.activity = target;
        // The same view is both a bound field and a click target, so it is found once as a plain
        // View and then cast. The description string names both uses for the error that is raised
        // if the view is missing.
        View view =
                Utils.findRequiredView(source, R.id.mTvNotifyOpen, "field 'mTvNotifyOpen' and method 'onViewClicked'");
        target.mTvNotifyOpen = Utils.castView(view, R.id.mTvNotifyOpen, "field 'mTvNotifyOpen'", TextView.class);
        this.notifyOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The "opened" labels are bound as fields only and get no listener.
        target.mTvNotifyOpened =
                Utils.findRequiredViewAsType(source, R.id.mTvNotifyOpened, "field 'mTvNotifyOpened'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvWindowOpen,
                "field 'mTvWindowOpen' and method 'onViewClicked'");
        target.mTvWindowOpen = Utils.castView(view, R.id.mTvWindowOpen, "field 'mTvWindowOpen'",
                TextView.class);
        this.windowOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvWindowOpened =
                Utils.findRequiredViewAsType(source, R.id.mTvWindowOpened, "field 'mTvWindowOpened'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mTvWhiteOpen,
                "field 'mTvWhiteOpen' and method 'onViewClicked'");
        target.mTvWhiteOpen = Utils.castView(view, R.id.mTvWhiteOpen, "field 'mTvWhiteOpen'", TextView.class);
        this.whiteOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvWhiteOpened =
                Utils.findRequiredViewAsType(source, R.id.mTvWhiteOpened, "field 'mTvWhiteOpened'", TextView.class);
        target.mRecycler =
                Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
        // mTvBackOpen gets only a click listener. The activity has no field for it.
        view = Utils.findRequiredView(source, R.id.mTvBackOpen, "method 'onViewClicked'");
        this.backOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override public void unbind() {
        TxMessagePermissionSettingActivity target = this.activity;
        // A second call to unbind fails here because activity is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        // Clearing the fields is what makes the activity's null checks skip the views after
        // unbind.
        target.mTvNotifyOpen = null;
        target.mTvNotifyOpened = null;
        target.mTvWindowOpen = null;
        target.mTvWindowOpened = null;
        target.mTvWhiteOpen = null;
        target.mTvWhiteOpened = null;
        target.mRecycler = null;
        // Detaching each listener drops the reference from the view back to the activity, and the
        // held reference is then cleared.
        this.notifyOpenView.setOnClickListener(null);
        this.notifyOpenView = null;
        this.windowOpenView.setOnClickListener(null);
        this.windowOpenView = null;
        this.whiteOpenView.setOnClickListener(null);
        this.whiteOpenView = null;
        this.backOpenView.setOnClickListener(null);
        this.backOpenView = null;
    }
}
