/*
 * Lists five notification categories in a vertical list, each with a title and a description taken
 * from string resources. Tapping any row opens the system's app details settings for this package.
 * The adapter is attached first, the items are filled in after that, and then the adapter is told
 * the data changed.
 */
package com.bellenor.live.ui.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.seldarel.bean.HnTabCateBean;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

public class TxNotificationPermissionSetActivity extends BaseActivity {
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;

    public SimpleRecyclerAdapter adapter;

    /**
     * The adapter reads this list directly, so changing it needs a notifyDataSetChanged call
     * afterwards.
     */
    public List<HnTabCateBean> items = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_notification_permission_set;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setMainColorTitleBar();
        setShowBack(true);
    }

    @Override
    public void getInitData() {
        initAdapter();
    }

    public final void initAdapter() {
        adapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return items.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                // Guards against a position past the end of the list while the data is being
                // rebuilt.
                if (position >= items.size()) {
                    return;
                }
                // Shows getType in the name view and getName in the content view.
                holder.setText(R.id.mTvName, items.get(position).getType());
                holder.setText(R.id.mTvContent, items.get(position).getName());
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_notifitcation_permission_set;
            }
        };
        mRecycler.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
        // Every row leads to the same settings page, whichever position was tapped.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                openAppSettings(TxNotificationPermissionSetActivity.this);
            }
        });
        // Clearing first means a repeat call shows five rows again, not ten.
        items.clear();
        items.add(new HnTabCateBean(getString(R.string.notification_perm_system_title), getString(R.string.notification_perm_system_desc), 0));
        items.add(new HnTabCateBean(getString(R.string.notification_perm_interaction_title), getString(R.string.notification_perm_interaction_desc), 0));
        items.add(new HnTabCateBean(getString(R.string.notification_perm_private_title), getString(R.string.notification_perm_private_desc), 0));
        items.add(new HnTabCateBean(getString(R.string.notification_perm_voice_call_title), getString(R.string.notification_perm_voice_call_desc), 0));
        items.add(new HnTabCateBean(getString(R.string.notification_perm_dispatch_title), getString(R.string.notification_perm_dispatch_desc), 0));
        // Needed because the items were added after setAdapter. Without it the list would keep its
        // empty first layout.
        adapter.notifyDataSetChanged();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an activity. The two
     * version branches cover every SDK value. Version 9 and later use the standard details action
     * with a package: URI. Version 8 and earlier name the legacy InstalledAppDetails screen and
     * pass the package as an extra.
     */
    public void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        // Throws ActivityNotFoundException if no settings screen resolves the intent.
        context.startActivity(intent);
    }

}
