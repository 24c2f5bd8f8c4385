/*
 * Centred two-button prompt for a seat invitation. The constructor inflates a shared layout and
 * fixes the width, and chained setters fill in the text. setClickListen attaches left and right
 * handlers that call TwoSelDialog and then dismiss, with the right handler passing the seat number
 * held at click time. The setters and showDialog return the static instance last built by
 * newInstance, so chaining expects the dialog to be created that way.
 */
package com.bellenor.live.room.dialog.mic;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.teamgame.top.R;

import app.util.DensityUtil;

public class HnRoomInviteSeatDialog extends Dialog {

    /**
     * Written by newInstance; it is the return value of the chaining setters and the dialog that
     * showDialog shows.
     */
    private static HnRoomInviteSeatDialog dialog;

    public Context context;

    private ImageView mIvCancle;

    public TextView mTvContent;
    /**
     * Left and right buttons, which do nothing until setClickListen runs.
     */
    public TextView mTvLeft, mTvRight;

    private String seatNumber;


    public interface TwoSelDialog {
        void leftClick();

        void rightClick(String seatNumber);
    }


    public HnRoomInviteSeatDialog(Context context, String seatNumber) {
        super(context, R.style.PXDialog);
        this.context = context;
        this.seatNumber = seatNumber;
        init();
    }

    private TwoSelDialog mTwoSelDialog;

    private void init() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.comm_dialog, null);
        setContentView(contentView);
        mTvContent = findViewById(R.id.mTvHintContent);
        mTvLeft = findViewById(R.id.mTvLeft);
        mTvRight = findViewById(R.id.mTvRight);
        mIvCancle = findViewById(R.id.mIvCancle);
        mIvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses, and no TwoSelDialog callback fires.
                if (HnRoomInviteSeatDialog.this.isShowing())
                    HnRoomInviteSeatDialog.this.dismiss();
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width comes from DensityUtil.dp2px with 280, so the prompt keeps a set width instead
        // of wrapping its content.
        lp.width = DensityUtil.dp2px(context, 280f);
        dialogWindow.setAttributes(lp);
    }

    public static HnRoomInviteSeatDialog newInstance(Context context, String seatNumber) {
        dialog = new HnRoomInviteSeatDialog(context, seatNumber);
        return dialog;
    }

    /**
     * Returns null when no instance was built by newInstance, so chaining from here expects
     * newInstance first.
     */
    public HnRoomInviteSeatDialog setCanceledOnOutside(boolean cancel) {
        if (dialog != null) {
            setCanceledOnTouchOutside(cancel);
            return dialog;
        }
        return null;
    }

    public HnRoomInviteSeatDialog setCancleShow(boolean isShow) {
        if (mIvCancle != null) {
            mIvCancle.setVisibility(isShow ? View.VISIBLE : View.GONE);
            return dialog;
        }
        return null;
    }

    /**
     * The anonymous handlers read the parameter, not the field, so with a null listener both
     * buttons only dismiss. When a listener is set, it is called before the dismiss.
     */
    public HnRoomInviteSeatDialog setClickListen(TwoSelDialog mTwoSelDialog) {
        this.mTwoSelDialog = mTwoSelDialog;
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTwoSelDialog != null)
                    mTwoSelDialog.leftClick();
                if (HnRoomInviteSeatDialog.this.isShowing())
                    HnRoomInviteSeatDialog.this.dismiss();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTwoSelDialog != null)
                    mTwoSelDialog.rightClick(seatNumber);
                if (HnRoomInviteSeatDialog.this.isShowing())
                    HnRoomInviteSeatDialog.this.dismiss();
            }
        });
        return dialog;
    }

    public HnRoomInviteSeatDialog setContent(String content) {
        if (mTvContent != null) {
            mTvContent.setText(content);
            return dialog;
        }
        return null;
    }

    public HnRoomInviteSeatDialog setLeftText(String leftText) {
        if (mTvLeft != null) {
            mTvLeft.setText(leftText);
            return dialog;
        }
        return null;
    }

    public HnRoomInviteSeatDialog setRightText(String rightText) {
        if (mTvRight != null) {
            mTvRight.setText(rightText);
            return dialog;
        }
        return null;
    }

    /**
     * color is a colour resource id resolved through the context's resources, not a packed ARGB
     * value.
     */
    public HnRoomInviteSeatDialog setRightText(String rightText, int color) {
        if (mTvRight != null) {
            mTvRight.setText(rightText);
            mTvRight.setTextColor(context.getResources().getColor(color));
            return dialog;
        }
        return null;
    }

    /**
     * Shows the static instance, not necessarily this one, and returns null without showing
     * anything when newInstance was never called.
     */
    public HnRoomInviteSeatDialog showDialog() {
        if (dialog != null) {
            dialog.show();
            return dialog;
        } else {
            return dialog;
        }
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }
}
