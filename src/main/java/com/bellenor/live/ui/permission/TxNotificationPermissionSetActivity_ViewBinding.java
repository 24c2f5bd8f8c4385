/*
 * Binds the list view into the activity's mRecycler field and clears that field again on unbind,
 * which may be called only once.
 */
package com.bellenor.live.ui.permission;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teamgame.top.R;

public class TxNotificationPermissionSetActivity_ViewBinding implements Unbinder {
    public TxNotificationPermissionSetActivity activity;

    public TxNotificationPermissionSetActivity_ViewBinding(
            TxNotificationPermissionSetActivity target, View source) {
        this.activity = target;
        target.mRecycler =
                Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override public void unbind() {
        TxNotificationPermissionSetActivity target = this.activity;
        // A second call to unbind throws because activity is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.mRecycler = null;
    }
}
