/*
 * Shows a settings screen with three permission rows, one each for notifications, the overlay
 * window and the whitelist. Each row has an "open" label and an "opened" label, and only one of
 * the pair is visible at a time. The screen also has a horizontal strip of guide images and a row
 * that only pops up a hint dialog. The visible labels are re-checked on every resume, and the
 * overlay row is also re-checked after a permission or activity result. Clicks on the "open"
 * labels reach the system settings through the helper classes, and the state is read again when
 * the user comes back.
 */
package com.bellenor.live.ui.permission;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.image.FrescoLoader;
import app.util.AppUtils;
import app.util.PermissionSettingsUtil;
import app.permission.PermissionManager;
import permissionhelper.OverlayPermissionHelper;
import permissionhelper.WhitelistPermissionHelper;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import com.hn.library.base.BaseActivity;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.teamgame.top.R;
import com.bellenor.live.ui.community.activity.HnCommunityLookMaxImageActivity;

import java.util.ArrayList;

public class TxMessagePermissionSettingActivity extends BaseActivity {
    /**
     * Each permission is shown as an "open" and "opened" pair. Every visibility change below sets
     * one of the pair to VISIBLE and the other to GONE.
     */
    @BindView(R.id.mTvNotifyOpen)
    public TextView mTvNotifyOpen;

    @BindView(R.id.mTvNotifyOpened)
    public TextView mTvNotifyOpened;

    @BindView(R.id.mTvWindowOpen)
    public TextView mTvWindowOpen;

    @BindView(R.id.mTvWindowOpened)
    public TextView mTvWindowOpened;

    @BindView(R.id.mTvWhiteOpen)
    public TextView mTvWhiteOpen;

    @BindView(R.id.mTvWhiteOpened)
    public TextView mTvWhiteOpened;

    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;

    /**
     * Built in getInitData. The view binding must already have set mRecycler before it is
     * attached.
     */
    public SimpleRecyclerAdapter adapter;
    /**
     * Backs both the adapter count and the full-screen viewer list. It is cleared before it is
     * filled, so a repeat call keeps only three entries.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.tx_activity_message_permission_setting;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.message_permission_setting);
        setShowBack(true);
    }

    @Override
    public void onResume() {
        // Runs on every return from a settings screen, so the notification and whitelist labels
        // follow whatever the user changed there. The overlay state is refreshed only through the
        // two result callbacks.
        super.onResume();
        // Passes false as the cut flag to checkNotificationPermission.
        requestNotificationPermission(false);
        refreshWhitelistState();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both result paths go through the same method, which ignores any request code other than
        // 10015 and 10016.
        refreshOverlayPermission(requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshOverlayPermission(requestCode);
    }

    @Override
    public void getInitData() {
        imageUrls.clear();
        imageUrls.add("https://cdn.example/phoneback/meizu1.png");
        imageUrls.add("https://cdn.example/phoneback/meizu2.png");
        imageUrls.add("https://cdn.example/phoneback/meizu3.png");

        adapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return imageUrls.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                // Guards against binding a position past the end of the list, for example after
                // imageUrls has been cleared.
                if (position >= imageUrls.size()) {
                    return;
                }
                FrescoLoader.loadBigImage((FrescoImageView) holder.getView(R.id.mIvImg), imageUrls.get(position));
            }

            @Override
            public int getLayoutID(int viewType) {
                return R.layout.tx_adapter_message_permission_setting;
            }
        };
        // The list has exactly three items and the layout is horizontal.
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Hands the whole URL list to the viewer, so the user can page through all three
                // images.
                HnCommunityLookMaxImageActivity.start(TxMessagePermissionSettingActivity.this, imageUrls, 0);
            }
        });
    }

    /**
     * Installs a callback on the shared PermissionManager and then runs the check, so the callback
     * has to be set before checkNotificationPermission fires it. Denied and rationale show the
     * "open" label, and granted shows the "opened" label. The null checks keep the callbacks
     * harmless after unbind has set the fields to null.
     */
    public final void requestNotificationPermission(boolean cut) {
        PermissionManager.getInstance().setCallback(new PermissionManager.PermissionCallback() {
            @Override
            public void onDenied(String permission) {
                if (mTvNotifyOpen != null) mTvNotifyOpen.setVisibility(View.VISIBLE);
                if (mTvNotifyOpened != null) mTvNotifyOpened.setVisibility(View.GONE);
            }

            @Override
            public void onGranted() {
                if (mTvNotifyOpen != null) mTvNotifyOpen.setVisibility(View.GONE);
                if (mTvNotifyOpened != null) mTvNotifyOpened.setVisibility(View.VISIBLE);
            }

            @Override
            public void rationale(boolean forcibly) {
                if (mTvNotifyOpen != null) mTvNotifyOpen.setVisibility(View.VISIBLE);
                if (mTvNotifyOpened != null) mTvNotifyOpened.setVisibility(View.GONE);
            }
        }).checkNotificationPermission(this, cut);
    }

    /**
     * Created lazily on the first denied overlay result and then reused, so the listeners are
     * attached only once.
     */
    public CommDialog permissionDialog;

    public final void refreshOverlayPermission(int requestCode) {
        // Only the overlay permission request codes are handled here
        if (10016 == requestCode ||
                10015 == requestCode) {
            // Once the permission is granted, any prompt still left on screen is dismissed along
            // with the label switch.
            if (OverlayPermissionHelper.getInstance().hasPermission(this)) {
                if (mTvWindowOpen != null) mTvWindowOpen.setVisibility(View.GONE);
                if (mTvWindowOpened != null) mTvWindowOpened.setVisibility(View.VISIBLE);
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
            } else {
                if (mTvWindowOpen != null) mTvWindowOpen.setVisibility(View.VISIBLE);
                if (mTvWindowOpened != null) mTvWindowOpened.setVisibility(View.GONE);
                // The left button does nothing. The right button asks for the overlay permission
                // again, which can lead back here through one of the result callbacks. A tap
                // outside the dialog does not close it.
                if (permissionDialog == null) {
                    permissionDialog = CommDialog.create(TxMessagePermissionSettingActivity.this)
                        .showDoubleButtons(new CommDialog.ButtonClickListener() {
                            @Override
                            public void leftClick() {

                            }

                            @Override
                            public void rightClick() {
                                OverlayPermissionHelper.getInstance().requestPermission(TxMessagePermissionSettingActivity.this);
                            }
                        }).setOutsideCancelable(false)
                        .setMessageRes(R.string.open_overlay_can_min_window);
                }
                // If the dialog is already visible it is dismissed first, and then
                // showIfNotShowing is called on it.
                if (permissionDialog.isShowing()) {
                    permissionDialog.dismiss();
                }
                permissionDialog.showIfNotShowing();
            }
        }
    }

    public final void refreshWhitelistState() {
        // Reads the whitelist state each time it is called, and nothing here caches it. This keeps
        // the labels in step with the system setting after the user returns from it.
        if (WhitelistPermissionHelper.isWhitelisted(this)) {
            if (mTvWhiteOpen != null) mTvWhiteOpen.setVisibility(View.GONE);
            if (mTvWhiteOpened != null) mTvWhiteOpened.setVisibility(View.VISIBLE);
        } else {
            if (mTvWhiteOpen != null) mTvWhiteOpen.setVisibility(View.VISIBLE);
            if (mTvWhiteOpened != null) mTvWhiteOpened.setVisibility(View.GONE);
        }
    }

    /**
     * mTvBackOpen has no bound field and only receives clicks. The "opened" labels are not click
     * targets.
     */
    @OnClick({R.id.mTvNotifyOpen, R.id.mTvWindowOpen, R.id.mTvWhiteOpen,
            R.id.mTvBackOpen}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvNotifyOpen:
                PermissionSettingsUtil.openNotificationSettings(this);
                break;
            case R.id.mTvWindowOpen:
                OverlayPermissionHelper.getInstance().requestPermission(this);
                break;
            case R.id.mTvWhiteOpen:
                WhitelistPermissionHelper.openWhitelistSettings(this);
                break;
            case R.id.mTvBackOpen:
                // The hint string is formatted with the app name twice, so it must contain two
                // format slots. Pressing the right button opens the app's details settings page.
                CommDialog.create(this)
                    .setMessage(String.format(AppUtils.getStringById(R.string.please_open_start_hint) ,
                            AppUtils.getStringById(io.agora.rtc.R.string.app_name),
                            AppUtils.getStringById(io.agora.rtc.R.string.app_name)))
                    .setDoubleButtonListener(new CommDialog.ButtonClickListener() {
                        @Override
                        public void leftClick() {

                        }

                        @Override
                        public void rightClick() {
                            WhitelistPermissionHelper.openAppDetailSettings(TxMessagePermissionSettingActivity.this);
                        }
                    }).show();
                break;
            default:
                break;
        }
    }
}
