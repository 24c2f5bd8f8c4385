/*
 * Bottom sheet of host-seat actions. newInstance stores a "closeHeart" flag and a countdown time
 * as arguments. onCreateDialog reads them to decide whether the clear-heartbeat row is shown and
 * whether the timer row offers start or stop. Each tap is forwarded to an OnItemClickListener
 * before the dialog dismisses itself. Views are bound through ButterKnife in onCreateDialog and
 * released in onDestroyView, so field access is only valid between those two calls.
 */
package com.bellenor.live.room.dialog.mic;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teamgame.top.R;

/**
 * @Description 公麦相关操作
 */
public class HnRoomHostMicOperateDialog extends AppCompatDialogFragment {
    private Activity mActivity;
    
    /**
     * Static slot holding the last instance built by newInstance; setOnItemClickListener returns
     * this slot rather than this.
     */
    private static HnRoomHostMicOperateDialog dialog;
    @BindView(R.id.mTvClearHeartbeat)
    public TextView mTvClearHeartbeat;
    private Unbinder mUnbinder;
    private String mCloseHeart;
    @BindView(R.id.mTvTimer)
    public TextView mTvTimer;
    /**
     * Value handed to onTimer, where true means a countdown is to be started; onCreateDialog sets
     * it from the "time" argument.
     */
    private boolean isStart = true;
    
    public static HnRoomHostMicOperateDialog newInstance(String closeHeart,int time) {
        dialog = new HnRoomHostMicOperateDialog();
        Bundle args = new Bundle();
        args.putString("closeHeart",closeHeart);
        args.putInt("time",time);
        dialog.setArguments(args);
        return dialog;
    }
    
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so onCreateDialog can inflate the layout and size the window against the hosting
        // activity.
        mActivity = getActivity();
    }
    
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Arguments are read here, so the dialog must be built through newInstance; otherwise
        // getArguments() returns null.
        mCloseHeart = getArguments().getString("closeHeart");

        View view = View.inflate(mActivity, R.layout.dialog_room_host_mic_operate, null);
        mUnbinder = ButterKnife.bind(this, view);
        // A positive time means a countdown is running, so the row offers to stop it and isStart
        // becomes false; zero, a negative value or an absent key offers to start. Example: time 30
        // shows stop_countdown and a tap calls onTimer(false).
        if (getArguments().getInt("time",0)>0){
            isStart = false;
            mTvTimer.setText(R.string.stop_countdown);
        }else {
            mTvTimer.setText(R.string.start_countdown);
            isStart = true;
        }
        
        // Only the exact string "Y" shows the clear-heartbeat row; any other value, including
        // null, hides it.
        if ("Y".equals(mCloseHeart)){
            mTvClearHeartbeat.setVisibility(View.VISIBLE);
        }else {
            mTvClearHeartbeat.setVisibility(View.GONE);
        }
        
        Dialog dialog = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets the window width to the display width so the bottom sheet spans the whole screen.
        params.width = mActivity.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(params);
        
        return dialog;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }
    
    /**
     * All four rows route here, and cancel has no case, so it only dismisses. Every path ends in
     * dismissal, so the callback runs before the dialog closes, and nothing else happens when no
     * listener is set.
     */
    @OnClick({ R.id.mTvCancel, R.id.mTvClearHeartbeat, R.id.mTvDownMic,R.id.mTvTimer })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mTvClearHeartbeat:
                if (mListener != null)
                    mListener.onClearHeartbeat();
                break;
            case R.id.mTvDownMic:
                if (mListener != null)
                    mListener.onDownHostMic();
                break;
            case R.id.mTvTimer:
                if (mListener != null)
                    mListener.onTimer(isStart);
                break;
        }
        // Allowing state loss avoids an exception when the tap arrives after the host activity has
        // saved its state.
        dismissAllowingStateLoss();
    }
    
    
    private HnRoomHostMicOperateDialog.OnItemClickListener mListener;
    
    public HnRoomHostMicOperateDialog setOnItemClickListener(HnRoomHostMicOperateDialog.OnItemClickListener mListener) {
        this.mListener = mListener;
        return dialog;
    }
    
    public interface OnItemClickListener {
        void onClearHeartbeat();
        void  onDownHostMic();
        void  onTimer(boolean isStart);
    }
    
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes any earlier add of this same fragment before showing it again. The tag
            // argument is ignored and "micOperate" is used instead. Exceptions are printed and
            // swallowed, so the dialog may simply not appear.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "micOperate");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
