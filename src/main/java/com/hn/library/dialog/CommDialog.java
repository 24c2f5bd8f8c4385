/*
 * Builds a fixed-width confirmation dialog from the comm_dialog layout, with a title, a message, a
 * close icon and left and right buttons, all set up through chained setters. The static current
 * field holds the most recently created instance. Most setters return it rather than this, so a
 * chain keeps going on the last created dialog; setters whose view is missing return null. Button
 * handlers run the listener, then dismiss. Back key handling goes through onKey and the cancelable
 * flag.
 */
package com.hn.library.dialog;

import android.graphics.Typeface;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.R;

import app.util.DensityUtil;

/**
 * 通用Dialog
 */
public class CommDialog extends Dialog implements DialogInterface.OnKeyListener {
    /**
     * Replaced by every create call; isCurrentShowing and showIfNotShowing look at this shared
     * instance, not at the receiver.
     */
    public static CommDialog current;  //当前对象
    public Context context;
    public TextView titleView,leftButton,rightButton,messageView;
    public ImageView closeButton;
    /**
     * When false, onKey swallows the back key, so back cannot close the dialog.
     */
    public boolean cancelable = true;

    public ConfirmListener confirmListener;
    public ButtonClickListener dialogClickListener;
    //提示：使用 create 方法创建实例，showIfNotShowing 方法显示弹窗。


    public CommDialog(Context context) {
        super(context, R.style.PXDialog);
        this.context = context;
        // Views are looked up here so setters can use the view fields straight after construction.
        initView();
    }

    public static CommDialog create(Context mContext) {
        current = new CommDialog(mContext);
        return  current;
    }


    public final void initView() {
        // Inflated with a null parent, so the layout root's size attributes are not applied; the
        // width comes from the window parameters below.
        View view = LayoutInflater.from(context).inflate(R.layout.comm_dialog, null);
        setContentView(view);
        messageView = findViewById(R.id.mTvHintContent);
        titleView = findViewById(R.id.tvTitle);
        leftButton = findViewById(R.id.mTvLeft);
        rightButton = findViewById(R.id.mTvRight);
        closeButton = findViewById(R.id.mIvCancle);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width is fixed, 280 dp converted to pixels for the device density; the height
        // keeps the window's current value.
        lp.width = DensityUtil.dp2px(context, 280.0F);
        dialogWindow.setAttributes(lp);
        // Registers onKey so the cancelable flag takes effect from the start.
        setOnKeyListener(this);
    }



    /**
     * Ignores the receiver and reports on the shared current instance.
     */
    public boolean isCurrentShowing() {
        return  current!=null && current.isShowing();
    }

    //设置点击弹窗外部是否关闭
    public CommDialog setOutsideCancelable(boolean cancelable) {
        // The null check is on current, but the flag is set on this dialog.
        if (current != null) {
            setCanceledOnTouchOutside(cancelable);
            return current;
        }
        return null;
    }
    //设置标题关闭按钮
    public CommDialog setCloseVisible(boolean visible) {
        if (closeButton != null) {
            closeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            return current;
        }
        return null;
    }
 /*
 隐藏左侧按钮，为右侧按钮添加监听
 */
    public CommDialog showSingleButton(ConfirmListener listener) {
        confirmListener = listener;
        // With the left button gone, the right one is the only action; it runs onConfirm and then
        // dismisses.
        leftButton.setVisibility(View.GONE);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onConfirm();
                    if (isShowing())
                        dismiss();
                }
            });
        return current;
    }
    /**
     * Both buttons keep their current visibility; each click calls its listener method, then
     * dismisses.
     */
    public CommDialog showDoubleButtons(ButtonClickListener listener) {
        dialogClickListener = listener;
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.leftClick();
                if (isShowing())
                    dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.rightClick();
                if (isShowing())
                    dismiss();
            }
        });
        return current;
    }



    /**
     * Behaves exactly like showSingleButton.
     */
    public CommDialog setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
        leftButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onConfirm();
                if (isShowing())
                    dismiss();
            }
        });
        return current;
    }

    /**
     * Behaves exactly like showDoubleButtons.
     */
    public CommDialog setDoubleButtonListener(ButtonClickListener listener) {
        dialogClickListener = listener;
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.leftClick();
                if (isShowing())
                    dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.rightClick();
                if (isShowing())
                    dismiss();
            }
        });
        return current;
    }

    /**
     * 设置消息
     */
    public CommDialog setMessageRes(int messageResId) {
        if (messageView != null) {
            messageView.setText(messageResId);
            return current;
        }
        // Null signals that the layout lacked the message view, so a chained call cannot continue.
        return null;
    }

    public CommDialog setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
            return current;
        }
        return null;
    }

    public CommDialog setLeftText(String message) {
        if (leftButton != null) {
            leftButton.setText(message);
            return current;
        }
        return null;
    }


    public CommDialog setRightTextRes(int messageResId) {
        if (rightButton != null) {
            rightButton.setText(messageResId);
            return current;
        }
        return null;
    }

    public CommDialog setRightText(String message) {
        if (rightButton != null) {
            rightButton.setText(message);
            return current;
        }
        return null;
    }

    /** Whether the back key closes the dialog (see onKey). */
    public CommDialog setBackCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        setOnKeyListener(this);
        // Returns this, unlike most setters, which return current.
        return this;
    }

    /** Draws the right button's text in bold, to mark it as the suggested choice. */
    public CommDialog setRightHighlight(boolean highlight) {
        // A null typeface with a style asks for the default family in that style.
        rightButton.setTypeface(null, highlight ? Typeface.BOLD : Typeface.NORMAL);
        return this;
    }

    public CommDialog setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
            return current;
        }
        return null;
    }
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the key, so the dialog stays open; other keys, and back on a
        // cancelable dialog, fall through to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!cancelable) {
                return true;
            }
        }
        return false;
    }

   //标题栏显示
    public CommDialog setTitleVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
            return current;
        }
        return null;
    }

    public  void showIfNotShowing(){
        // Shows the shared current dialog, not necessarily this one, and only when it is not
        // already visible.
        if(current!=null && !current.isCurrentShowing()){
            try {
                // The context is cast to ContextWrapper and its base is checked; any exception
                // from the cast or from show is swallowed, leaving the dialog hidden.
                if(((ContextWrapper) current.getContext()).getBaseContext()!=null){
                    current.show();
                }
            }catch (Exception e){

            }
        }
    }

//回调
    public interface ConfirmListener {
        void onConfirm();
    }

    public interface ButtonClickListener {
        void leftClick();

        void rightClick();
    }


}
