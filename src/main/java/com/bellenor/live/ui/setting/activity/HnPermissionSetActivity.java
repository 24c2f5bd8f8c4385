/*
 * Shows a vertical list of five permission entries (location, camera, microphone, overlay and
 * storage), each with an icon, a title and a description, and sends the user to the system's
 * settings page for this app when any row is tapped. getInitData hands off to initAdapter, which
 * builds an adapter over the shared items list, attaches it to mRecycler and registers the click
 * handler before it fills items. initAdapter needs mRecycler to be bound before it runs, or
 * setLayoutManager has nothing to act on.
 */
package com.bellenor.live.ui.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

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

public class HnPermissionSetActivity extends BaseActivity {

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;

    /**
     * Created in initAdapter, so it stays null until getInitData has run.
     */
    public SimpleRecyclerAdapter adapter;
    /**
     * Backing list shared by the adapter's count and bind methods; the adapter reads it live
     * rather than keeping its own copy.
     */
    public List<HnTabCateBean> items = new ArrayList<>();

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
            public void onBindView(BaseViewHolder2 holder, int pos) {
                // Guards against a position past the end of the list, for example if the list is
                // cleared while a bind is pending.
                if (pos >= items.size()) return;
                // The bean's getters are used as they stand: getPos supplies the drawable id for
                // the icon, getType the mTvName text and getName the mTvContent text.
                holder.setImageResource(R.id.mIvImg, items.get(pos).getPos());
                holder.setText(R.id.mTvName, items.get(pos).getType());
                holder.setText(R.id.mTvContent, items.get(pos).getName());
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.adapter_permission_set;
            }
        };
        // Vertical and not reversed, so the rows appear top to bottom in the order they are added
        // below.
        mRecycler.setLayoutManager(new HnLinearLayoutManager(HnPermissionSetActivity.this, RecyclerView.VERTICAL, false));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is ignored, so every row opens the same app settings page.
                openAppSettings(HnPermissionSetActivity.this);
            }
        });

        // Clearing first means a second call to initAdapter rebuilds the five entries instead of
        // adding a duplicate set.
        items.clear();
        items.add(new HnTabCateBean(getString(R.string.permission_set_item_location_title), getString(R.string.permission_set_item_location_desc), R.drawable.icon_permission_weizhi));
        items.add(new HnTabCateBean(getString(R.string.permission_set_item_camera_title), getString(R.string.permission_set_item_camera_desc), R.drawable.icon_permission_xiangji));
        items.add(new HnTabCateBean(getString(R.string.permission_set_item_mic_title), getString(R.string.permission_set_item_mic_desc), R.drawable.icon_permission_maikefeng));
        items.add(new HnTabCateBean(getString(R.string.permission_set_item_overlay_title), getString(R.string.permission_set_item_overlay_desc), R.drawable.icon_permission_xuanfuchuan));
        items.add(new HnTabCateBean(getString(R.string.permission_set_item_storage_title), getString(R.string.permission_set_item_storage_desc), R.drawable.icon_permission_cunchu));
        // The adapter was attached while items was still empty, so it must be told that the data
        // changed or the list would stay blank.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setMainColorTitleBar();
        setShowBack(true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_permission_set;
    }

    //调转APP设置界面
    public void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK allows the intent to be started from a Context that is not an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From API 9 on, the details settings action with a package: URI, here package:<this app's
        // package name>, opens this app's own settings page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            // On API 8 and lower, the installed-app details screen of the settings package is
            // started directly, with the package name passed as an extra.
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        // If no activity can handle the intent, startActivity throws ActivityNotFoundException,
        // and nothing here catches it.
        context.startActivity(localIntent);
    }
}
