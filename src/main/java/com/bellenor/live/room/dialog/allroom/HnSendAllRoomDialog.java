/*
 * Lets a user pay coins to post a short server-wide broadcast from a room. On creation it reads
 * the room id and wires the text box, counter and coupon toggle. Each onResume asks HnBroadCastBiz
 * for the broadcast config. The "BroadCastConfig" success fills in the minimum, current and
 * maximum price, the step and the coin balance, and only then does bindEvent enable plus, minus
 * and send. Holding plus or minus posts a step every 100 ms to MyHandler, which clamps the price.
 * The "BroadCastSend" result closes the dialog or offers recharge.
 */
package com.bellenor.live.room.dialog.allroom;

import app.color.ViewExtKt;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.hn.library.dialog.CommDialog;
import com.seldarel.model.HnBroadCastConfigModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnBroadCastBiz;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.util.DensityUtils;

import com.hn.library.base.RequestCallback;

public class HnSendAllRoomDialog extends AppCompatDialogFragment implements RequestCallback {
    /**
     * Maximum message length in characters; the counter shows n/30 and the watcher trims anything
     * longer.
     */
    private static final int MAX_COUNT = 30;
    /**
     * Price step per tick of a held plus or minus button; it is 100 until the config's incr value
     * replaces it.
     */
    private long addOrSubNum = 100;
    private long mCurrentPrice = 0;
    /**
     * Upper price cap from the config; 0 means MyHandler applies no cap at all.
     */
    private long limit = 0;
    /**
     * Lowest price allowed when stepping down, taken from the config's unit_price.
     */
    private long mMinPrice = 0;
    private String roomId;
    private HnBroadCastBiz mBiz;
    private BaseActivity mActivity;
    /**
     * Shared instance that newInstance hands out on every call, so only its arguments change
     * between calls.
     */
    private static HnSendAllRoomDialog sDialog;

    private EditText mEdContent;
    private TextView tvCoupon;
    private TextView tvCoinNum;
    private TextView tvToRecharge;
    private TextView tvSend;
    private TextView tvTitle;
    private ImageView ivReduce;
    private ImageView ivAdd;
    /**
     * Handler() binds to the looper of the thread that constructs the dialog, so the executor's
     * messages change the price there rather than on the executor thread.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Turns each repeated message into one price step; msg.what carries the id of the pressed
     * button. The weak reference keeps queued messages from holding the dialog itself.
     */
    public static class MyHandler extends Handler {
        public final WeakReference<HnSendAllRoomDialog> dialogWeakReference;

        public MyHandler(HnSendAllRoomDialog dialog) {
            dialogWeakReference = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            HnSendAllRoomDialog dialog = dialogWeakReference.get();
            // With min 100, step 100 and limit 1000, holding plus from 900 gives 1000, then 1100,
            // which is clamped back to 1000; the toast shows and the repeat stops.
            if (msg.what == R.id.ivAdd) {
                dialog.mCurrentPrice += dialog.addOrSubNum;
                if (dialog.limit > 0) {
                    if (dialog.mCurrentPrice > dialog.limit) {
                        dialog.mCurrentPrice = dialog.limit;
                        ToastUtils.showToast("Maximum server-wide broadcast price: " + dialog.limit + " coins");
                        dialog.stopAddOrSubtract();
                    }
                }
                dialog.setCoinText();
            } else if (msg.what == R.id.ivReduce) {
                // At 0 or below nothing happens. Holding minus from 300 with min 100 gives 200,
                // then 100, then 0, which is raised back to 100 with the toast and the repeat
                // stopped.
                if (dialog.mCurrentPrice > 0) {
                    dialog.mCurrentPrice -= dialog.addOrSubNum;
                    if (dialog.mCurrentPrice < dialog.mMinPrice) {
                        dialog.mCurrentPrice = dialog.mMinPrice;
                        ToastUtils.showToast("Minimum server-wide broadcast price: " + dialog.mCurrentPrice + " coins");
                        dialog.stopAddOrSubtract();
                    }
                    dialog.setCoinText();
                }
            }
        }
    }

    /**
     * Single-thread timer that drives a held button. At most one exists, because
     * updateAddOrSubtract stops the old one first, and every release, dismiss and onDismiss stops
     * it.
     */
    private ScheduledExecutorService scheduledExecutor;



    /**
     * Called after each config load rather than at creation, so stepping and sending only work
     * once prices are known. A later load sets the touch listeners again, replacing the earlier
     * ones.
     */
    private void bindEvent() {

        if (ivReduce != null) {
            ivReduce.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        HnSendAllRoomDialog.this.updateAddOrSubtract(v.getId());
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        HnSendAllRoomDialog.this.stopAddOrSubtract();
                    }
                    // Returning true claims the whole gesture, so ACTION_UP and ACTION_CANCEL also
                    // reach this listener and stop the repeat.
                    return true;
                }
            });
        }
        if (ivAdd != null) {
            ivAdd.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        HnSendAllRoomDialog.this.updateAddOrSubtract(v.getId());
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        HnSendAllRoomDialog.this.stopAddOrSubtract();
                    }
                    return true;
                }
            });
        }
        if (tvSend != null) {
            ViewExtKt.setDebouncedClickListener(tvSend, 1000, this::onSendClicked);
        }
    }

    /**
     * Sends only when the text has 5 or more characters, passing the price as a decimal string and
     * whether the coupon toggle is selected. It returns null where the Kotlin listener type
     * expects Unit.
     */
    private Unit onSendClicked(TextView view) {
        if (mBiz != null) {
            if (mEdContent != null) {
                String content = mEdContent.getText().toString();
                if (!TextUtils.isEmpty(content) && content.length() >= 5) {
                    mBiz.sendBroadCast(content, mCurrentPrice + "", roomId, tvCoupon.isSelected());
                } else {
                    ToastUtils.showToast("Please enter at least 5 characters");
                }
            }
        }
        return null;
    }

    /**
     * Centers the dialog, lets a tap outside cancel it, and sets its width to the display width
     * less 80 dp; at 1080 px and density 3 that is 1080 - 240 = 840 px.
     */
    private Dialog initDialog(View inflate) {
        Dialog dialog = new Dialog(mActivity, R.style.PXCenterDialog);
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dp2px(mActivity, 80);
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Keeps the n/30 counter in mNum in step with head and holds the text to MAX_COUNT characters;
     * it does nothing if either view is missing.
     */
    private void initEditListener(EditText head, TextView mNum) {
        if (head == null || mNum == null) {
            return;
        }
        head.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int editStart = 0;
            private int editEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // temp keeps the whole current text so afterTextChanged can measure its length.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = head.getSelectionStart();
                editEnd = head.getSelectionEnd();
                if (mNum != null) {
                    // The counter only updates while within 30 characters. Past that, the
                    // character just before the cursor is removed (with the cursor at the start,
                    // as after a text set at once, the end is cut) and the cursor is put back.
                    if (temp.length() <= MAX_COUNT) {
                        mNum.setText(temp.length() + "/" + MAX_COUNT);
                    }
                }
                if (temp.length() > MAX_COUNT) {
                    try {
                        // Typing a 31st character with the cursor at 31 gives delete(30, 31). With
                        // the cursor at 0, it gives delete(30, length), cutting everything past
                        // the limit. The setText below runs this watcher again on the shortened
                        // text.
                        s.delete(editStart > 0 ? editStart - 1 : MAX_COUNT, editStart > 0 ? editEnd : s.length());
                        int selection = editStart;
                        head.setText(s);
                        head.setSelection(selection);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private Unit onRechargeClicked(TextView view) {
        if (mActivity != null) {
            RechargeMviActivity.launch(mActivity);
        }
        return null;
    }

    /**
     * Flips the selected state that onSendClicked reads as the use-coupon flag.
     */
    private Unit onCouponClicked(TextView view) {
        tvCoupon.setSelected(!tvCoupon.isSelected());
        return null;
    }

    /**
     * Opens the rule list dialog with the description entries from the loaded config.
     */
    private Unit onRuleClicked(HnBroadCastConfigModel value, TextView view) {
        HnSendAllRoomRuleDialog ruleDialog = HnSendAllRoomRuleDialog.newInstance(value.getD().getDesc());
        ruleDialog.show(getFragmentManager(), "");
        return null;
    }

    /**
     * Every call returns the same object with a fresh Bundle holding only roomId, which
     * onCreateDialog reads.
     */
    public static HnSendAllRoomDialog newInstance(String roomId) {
        Bundle args = new Bundle();
        if (sDialog == null) {
            sDialog = new HnSendAllRoomDialog();
        }
        args.putString("roomId", roomId);
        sDialog.setArguments(args);
        return sDialog;
    }

    /**
     * Shows the price, first raising any negative value to 0; if the coin view is missing, neither
     * the clamp nor the display happens.
     */
    private void setCoinText() {
        if (tvCoinNum != null) {
            if (mCurrentPrice < 0) {
                mCurrentPrice = 0;
            }
            tvCoinNum.setText(mCurrentPrice + "");
        }
    }

    private void stopAddOrSubtract() {
        if (scheduledExecutor != null) {
            scheduledExecutor.shutdownNow();
            scheduledExecutor = null;
        }
    }

    /**
     * Stops any running repeat, then posts the button id at once and again 100 ms after each post
     * finishes, until stopAddOrSubtract shuts the executor down.
     */
    private void updateAddOrSubtract(int vid) {
        stopAddOrSubtract();
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                Message message = Message.obtain();
                message.what = vid;
                myHandler.sendMessage(message);
            }
        }, 0, 100, TimeUnit.MILLISECONDS);
    }

    @Override
    public void dismiss() {
        // Both dismissal paths stop the repeat, so no further steps are scheduled once the dialog
        // closes.
        super.dismiss();
        stopAddOrSubtract();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        stopAddOrSubtract();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must be a BaseActivity, or this cast throws; later code uses it for
        // the dialog, the biz and recharge.
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An absent roomId key reads as an empty string.
        roomId = getArguments().getString("roomId", "");
        mBiz = new HnBroadCastBiz(mActivity);
        // This dialog receives both request results through the RequestCallback methods below.
        mBiz.setCallback(this);
        View view = View.inflate(mActivity, R.layout.dialog_send_all_room, null);
        tvCoupon = view.findViewById(R.id.tvCoupon);
        tvCoinNum = view.findViewById(R.id.tvCoinNum);
        tvToRecharge = view.findViewById(R.id.tvToRecharge);
        if (tvToRecharge != null) {
            ViewExtKt.setDebouncedClickListener(tvToRecharge, 1000, this::onRechargeClicked);
        }
        tvTitle = view.findViewById(R.id.tvTitle);
        TextView mNum = view.findViewById(R.id.mTvNum);
        mEdContent = view.findViewById(R.id.mEdContent);
        mEdContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true; // 返回true，表示消耗了事件（不再执行系统默认行为），否则系统会执行自己的逻辑，比如换行等逻辑
                }
                return false;
            }
        });
        // Sets the counter before the watcher is attached, since the watcher only runs on later
        // edits.
        mNum.setText(mEdContent.getText().toString().length() + "/" + MAX_COUNT);
        initEditListener(mEdContent, mNum);
        mEdContent.requestFocus();
        ScreenUtils.showKeyboardDelayed(mEdContent);
        ivAdd = view.findViewById(R.id.ivAdd);
        tvSend = view.findViewById(R.id.tvSend);
        ivReduce = view.findViewById(R.id.ivReduce);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });
        if (tvCoupon != null) {
            ViewExtKt.setDebouncedClickListener(tvCoupon, 500, this::onCouponClicked);
        }
        return initDialog(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the dialog, for example from recharge, reloads
        // prices and the coin balance.
        if (mBiz != null) {
            mBiz.loadBroadCastConfig();
        }
    }

    @Override
    public void requestFail(String tag, int errCode, String desc) {
        // Results are dropped once the activity is finishing, or if the biz was never created.
        if (mActivity != null && !mActivity.isFinishing() && mBiz != null) {
            mActivity.done();
            if ("BroadCastSend".equals(tag)) {
                // Error 10027 on send gets a two-button prompt whose right button opens recharge;
                // other send errors with a desc show it as a toast.
                if (errCode == 10027) {
                    CommDialog.create(mActivity).setMessage(desc).setRightText("Recharge").setLeftText("Cancel")
                            .setDoubleButtonListener(new CommDialog.ButtonClickListener() {
                                @Override
                                public void rightClick() {
                                    if (mActivity != null) {
                                        RechargeMviActivity.launch(mActivity);
                                    }
                                }

                                @Override
                                public void leftClick() {
                                }
                            }).show();
                } else if (!TextUtils.isEmpty(desc)) {
                    ToastUtils.showToast(desc);
                }
            }
            // This toast runs for every tag with a non-empty desc, including the send cases
            // handled above.
            if (!TextUtils.isEmpty(desc)) {
                ToastUtils.showToast(desc);
            }
        }
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String tag, String desc, Object obj) {
        if (mActivity != null && !mActivity.isFinishing() && mBiz != null) {
            mActivity.done();
            if ("BroadCastConfig".equals(tag)) {
                HnBroadCastConfigModel model = (HnBroadCastConfigModel) obj;
                if (model == null || model.getD() == null) {
                    return;
                }
                if (tvTitle != null) {
                    ViewExtKt.setDebouncedClickListener(tvTitle, 1000, (tv) -> onRuleClicked(model, tv));
                }
                // These parses have no try, so a value that is not a whole number throws
                // NumberFormatException out of this callback before the step, balance and coupon
                // are set.
                mMinPrice = Long.parseLong(model.getD().getUnit_price());
                mCurrentPrice = Long.parseLong(model.getD().getCurrent_price());
                limit = Long.parseLong(model.getD().getLimit());
                setCoinText();
                addOrSubNum = Long.parseLong(model.getD().getIncr());
                if (tvToRecharge != null) {
                    tvToRecharge.setText(model.getD().getUser_coin() + "");
                }
                try {
                    // Empty coupon text leaves the coupon view as it was. A count above 0 shows it
                    // as count/total, while 0 or less hides it. A parse failure is ignored.
                    if (!TextUtils.isEmpty(model.getD().getBroadcast_coupon())) {
                        int coupon = Integer.parseInt(model.getD().getBroadcast_coupon());
                        if (coupon > 0) {
                            tvCoupon.setVisibility(View.VISIBLE);
                            tvCoupon.setText("Use Broadcast Coupon " + coupon + "/" + model.getD().getTotal_broadcast_coupon());
                        } else {
                            tvCoupon.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }
                bindEvent();
            } else if ("BroadCastSend".equals(tag)) {
                // A successful send closes this dialog.
                dismissAllowingStateLoss();
                ToastUtils.showToast("Sent successfully");
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The tag argument is ignored and the dialog always goes in as "sendAllRoomDialog"; a
            // failure in either step is only printed.
            manager.beginTransaction().remove(this).commit();// 先移除已添加的自身，再重新显示
            super.show(manager, "sendAllRoomDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
