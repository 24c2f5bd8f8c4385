/*
 * Shows a full-width bottom dialog for entering a topic of up to 500 characters, with a live
 * count. The confirm button is highlighted while the text is non-empty and differs from the
 * starting topic. newInstance stores the starting topic in the arguments and keeps the new
 * instance in a static field. onCreateDialog reads the topic back just before initView needs it.
 * Confirming empty or unchanged text does nothing; otherwise the dialog dismisses and passes the
 * raw, untrimmed text to the listener. Unlike the Telegram dialog, all comparisons here are exact,
 * with no trimming.
 */
package com.bellenor.live.live.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.util.ColorUtils;

import com.teamgame.top.R;

/**
 * 弹框：设置话题
 */
public class HnLiveRoomSetTopicDialog extends AppCompatDialogFragment {

    private String topic;
    private Activity mActivity;
    /**
     * Set by each newInstance call to the instance it just built, and returned by
     * setOnItemClickListener.
     */
    private static HnLiveRoomSetTopicDialog dialog;
    /**
     * Limit checked in afterTextChanged.
     */
    private final int MAX_INPUT_SIZE = 500;
    private OnItemClickListener listener;

    public HnLiveRoomSetTopicDialog() {
    }

    /**
     * Assumes mActivity is set, which onCreateDialog checks before calling; the window is used
     * without a null check.
     */
    private Dialog initDialog(View view) {
        Dialog dialog1 = new Dialog(mActivity, R.style.PXBottomDialog);
        dialog1.setContentView(view);
        Window dialogWindow = dialog1.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth(); //宽度
        dialogWindow.setAttributes(lp);
        return dialog1;
    }


    private void initView(View view) {
        TextView tvDialogTitle = view.findViewById(R.id.tvDialogTitle);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        final TextView tvSure = view.findViewById(R.id.tvSure);
        final EditText mEtContent = view.findViewById(R.id.mEtContent);
        final TextView mTvNum = view.findViewById(R.id.mTvNum);
        if (tvDialogTitle != null) {
            tvDialogTitle.setText(R.string.live_room_topic_title);
        }
        mEtContent.setHint(R.string.live_room_set_topic_hint);
        // An empty or null topic shows a count of 0; e.g. music shows the count formatted with 5.
        if (!TextUtils.isEmpty(topic)) {
            mEtContent.setText(topic);
            mTvNum.setText(getString(R.string.live_room_set_topic_num, topic.length()));
        } else {
            mTvNum.setText(getString(R.string.live_room_set_topic_num, 0));
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text and text identical to the starting topic leave the dialog open and
                // skip the listener. The match is case- and space-sensitive, so "music " differs
                // from "music".
                if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                    return;
                }
                if (mEtContent.getText().toString().equals(topic)){
                    return;
                }
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onSureClick(mEtContent.getText().toString());
                }
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {

            public CharSequence temp = null;
            public int editStart = 0;
            public int editEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the whole current text so afterTextChanged can measure its length.
                temp = s;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                editStart = mEtContent.getSelectionStart();
                editEnd = mEtContent.getSelectionEnd();
                if (temp != null) {
                    if (temp.length() <= MAX_INPUT_SIZE) {
                        mTvNum.setText(getString(R.string.live_room_set_topic_num, temp.length()));
                    }
                }
                if (temp != null) {
                    // Above 500 characters the range from editStart - 1 to editEnd is deleted, the
                    // text is set back, and the cursor is put at the earlier editStart.
                    if (temp.length() > MAX_INPUT_SIZE) {
                        s.delete(editStart - 1, editEnd);
                        int tempSelection = editStart;
                        mEtContent.setText(s);
                        mEtContent.setSelection(tempSelection);
                    }
                }

                // Hint color for empty or unchanged text and white otherwise, mirroring the two
                // early returns in the confirm handler.
                if (TextUtils.isEmpty(s) || s.toString().equals(topic)) {
                    tvSure.setTextColor(ColorUtils.getColor(mActivity, R.color.white_hint));
                } else {
                    tvSure.setTextColor(ColorUtils.getColor(mActivity, R.color.white));
                }
            }
        });
    }

    /**
     * Stores the topic under the topic key and records the instance in the static field before
     * returning it.
     */
    public static HnLiveRoomSetTopicDialog newInstance(String topic) {
        dialog = new HnLiveRoomSetTopicDialog();
        Bundle bundle = new Bundle();
        bundle.putString("topic", topic);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No host activity: the fragment dismisses itself and falls back to the base dialog so a
        // non-null dialog is still returned.
        if (mActivity == null) {
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        // The topic is read here, not in onCreate, and must be set before initView builds the
        // prefill and counter.
        if (getArguments() != null){
            topic = getArguments().getString("topic");
        }
        View view = View.inflate(mActivity, R.layout.dialog_live_room_set_message_topic, null);
        initView(view);
        return initDialog(view);
    }

    public interface OnItemClickListener {
        void onSureClick(String topic);
    }

    /**
     * Stores the listener on this instance but returns the static field from the latest
     * newInstance call, which is this instance only if it was the most recently created.
     */
    public HnLiveRoomSetTopicDialog setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Removes this fragment, then shows it under the given tag; exceptions are printed and
            // not rethrown.
            ft.remove(this).commitAllowingStateLoss();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
