/*
 * A dialog pinned to the top of the screen and as wide as the display, listing a title and
 * explanation for each permission in its list. The constructor builds the view through initView,
 * creating a RecyclerView whose adapter reads the shared permissions list. setPermissions replaces
 * that list and refreshes the adapter, and showDialog shows the dialog unless it is already up.
 * Each row's texts come from a switch that maps a permission to its group's string resources.
 */
package com.yanzhenjie.permission.task;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.permission.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.LayoutRecyclerAdapter;
import app.ui.base.LayoutViewHolder;

import static android.Manifest.permission.*;

public class PermissionHintDialog extends Dialog {
    /**
     * Initialized at declaration, so it is non-null when the constructor calls initView. The
     * adapter reads this same list, so changes show after notifyDataSetChanged.
     */
    public List<String> permissions = new ArrayList<>();
    public RecyclerView recyclerView;
    public LayoutRecyclerAdapter adapter;
    public Context context;

    public PermissionHintDialog(@NonNull Context context) {
        super(context, R.style.Permission_HintDialog);
        this.context = context;
        // Builds the view inside the constructor, so the adapter exists before any setPermissions
        // call.
        initView();
    }

    @SuppressLint("InflateParams")
    public final void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_permission_hint, null);
        setContentView(rootView);
        recyclerView = rootView.findViewById(R.id.mRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new LayoutRecyclerAdapter() {
            @Override
            public void bindHolder(LayoutViewHolder holder, int position) {
                // Guards against a position past the end of the list by returning without setting
                // the row's texts.
                if (position >= permissions.size()) {
                    return;
                }

                String permission = permissions.get(position);

                // Several permissions share one title and text, so duplicates of one group show
                // repeated rows. A permission not listed here shows empty title and text.
                switch (permission) {
                    case READ_PHONE_STATE:
                    case READ_PHONE_NUMBERS:
                    case CALL_PHONE:
                    case USE_SIP:
                    case ANSWER_PHONE_CALLS:
                    case ADD_VOICEMAIL:
                        holder.setText(R.id.mTvTitle, context.getString(R.string.permission_name_phone_title));
                        holder.setText(R.id.mTvContent, context.getString(R.string.permission_name_phone_content));
                        break;
                    case READ_CALL_LOG:
                    case WRITE_CALL_LOG:
                    case PROCESS_OUTGOING_CALLS:
                        // From API 29 the call-log permissions use the call-log texts, and below
                        // that the phone texts. For example, READ_CALL_LOG on API 28 shows the
                        // phone title and content.
                        int titleRes = Build.VERSION.SDK_INT >= 29 ? R.string.permission_name_call_log_title : R.string.permission_name_phone_title;
                        int contentRes = Build.VERSION.SDK_INT >= 29 ? R.string.permission_name_call_log_content : R.string.permission_name_phone_content;
                        holder.setText(R.id.mTvTitle, context.getString(titleRes));
                        holder.setText(R.id.mTvContent, context.getString(contentRes));
                        break;
                    case READ_CALENDAR:
                    case WRITE_CALENDAR:
                        holder.setText(R.id.mTvTitle, context.getString(R.string.permission_name_calendar_title));
                        holder.setText(R.id.mTvContent, context.getString(R.string.permission_name_calendar_content));
                        break;
                    case CAMERA:
                        holder.setText(R.id.mTvTitle, context.getString(R.string.permission_name_camera_title));
                        holder.setText(R.id.mTvContent, context.getString(R.string.permission_name_camera_content));
                        break;
                    case ACCESS_FINE_LOCATION:
                    case ACCESS_COARSE_LOCATION:
                        holder.setText(R.id.mTvTitle, context.getString(R.string.permission_name_location_title));
                        holder.setText(R.id.mTvContent, context.getString(R.string.permission_name_location_content));
                        break;
                    case RECORD_AUDIO:
                        holder.setText(R.id.mTvTitle, context.getString(R.string.permission_name_microphone_title));
                        holder.setText(R.id.mTvContent, context.getString(R.string.permission_name_microphone_content));
                        break;
                    case READ_EXTERNAL_STORAGE:
                    case WRITE_EXTERNAL_STORAGE:
                        holder.setText(R.id.mTvTitle, context.getString(R.string.permission_name_storage_title));
                        holder.setText(R.id.mTvContent, context.getString(R.string.permission_name_storage_content));
                        break;
                    case READ_SMS:
                    case RECEIVE_SMS:
                    case SEND_SMS:
                    case RECEIVE_MMS:
                    case RECEIVE_WAP_PUSH:
                        holder.setText(R.id.mTvTitle, context.getString(R.string.permission_name_sms_title));
                        holder.setText(R.id.mTvContent, context.getString(R.string.permission_name_sms_content));
                        break;
                    case READ_CONTACTS:
                    case WRITE_CONTACTS:
                    case GET_ACCOUNTS:
                        holder.setText(R.id.mTvTitle, context.getString(R.string.permission_name_contacts_title));
                        holder.setText(R.id.mTvContent, context.getString(R.string.permission_name_contacts_content));
                        break;
                    case ACTIVITY_RECOGNITION:
                        holder.setText(R.id.mTvTitle, context.getString(R.string.permission_name_activity_recognition_title));
                        holder.setText(R.id.mTvContent, context.getString(R.string.permission_name_activity_recognition_content));
                        break;
                    case BODY_SENSORS:
                        holder.setText(R.id.mTvTitle, context.getString(R.string.permission_name_sensors_title));
                        holder.setText(R.id.mTvContent, context.getString(R.string.permission_name_sensors_content));
                        break;
                    default:
                        holder.setText(R.id.mTvTitle, "");
                        holder.setText(R.id.mTvContent, "");
                        break;
                }
            }

            @Override
            public int getItemCount() {
                return permissions.size();
            }

            @Override
            public int getLayoutID(int position) {
                // Every row uses the same layout, whatever its position.
                return R.layout.permission_adapter_hint;
            }
        };
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes need not relayout the list view itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        if (!permissions.isEmpty()) {
            adapter.notifyDataSetChanged();
        }
        new StringBuilder().append("getRationalePermissions1010---").append(permissions.isEmpty());

        Window win = getWindow();
        // The window's attributes are edited and then written back with setAttributes, which is
        // what applies the new width.
        WindowManager.LayoutParams p = win.getAttributes();

        win.setGravity(Gravity.TOP);
        // The width is read once here, in pixels for the orientation at that moment, and is not
        // updated afterwards.
        p.width = getScreenWidth(context);
        win.setAttributes(p);

    }

    /**
     * Gives the same answer as isShowing.
     */
    public boolean isHintShowing() {
        if (isShowing()) {
            return true;
        }
        return false;
    }

    public static PermissionHintDialog create(Context context) {
        return new PermissionHintDialog(context);
    }


    /**
     * Copies the given items into the existing list instead of keeping the caller's list, so the
     * caller's later edits don't show. A null argument throws from addAll.
     */
    public PermissionHintDialog setPermissions(List<String> permissions) {
        this.permissions.clear();
        this.permissions.addAll(permissions);
        // initView in the constructor always sets adapter, so after construction this always
        // refreshes the rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        return this;
    }

    public void showDialog() {
        // Calls made while the dialog is already up do nothing.
        if (isHintShowing()) {
            return;
        }
        try {
            // Dialog.getContext returns the themed wrapper around the context passed in, so this
            // is that context. A ClassCastException, or a failure in show such as a window token
            // error after the activity is gone, is swallowed below.
            Context context = ((ContextWrapper) getContext()).getBaseContext();
            if (context != null) {
                show();
            }

        } catch (Exception e) {
            // failures to show the dialog are ignored
        }
    }


    /**
     * Width in pixels of the display, as reported by the context's resources.
     */
    public static int getScreenWidth(Context mContext) {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

}
