/*
 * A bottom-anchored room chat input dialog that takes typed text, quick-reply chips or emoji
 * picks. It hands each submission to the InputListener in messageSender, then clears the field and
 * dismisses itself. onCreateView binds the views, wires an InputPanelController and a one-page
 * emoji pager, then runs setupListeners, initAdapter and focusEditText, so callers must set
 * hasHint, hint, allRoomId and fastChatList before the view is built. A KeyboardVisibilityListener
 * closes the dialog when a keyboard that was recorded as shown hides while the emoji panel is
 * closed. onDismiss drops that listener, and resetInput clears keyboardShown and hasHint so the
 * next showing starts fresh.
 */
package com.bellenor.live.ui.inputdialog;

import app.color.ViewExtKt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hn.library.control.HnUserControl;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.calnotix.chatui.ui.fragment.ChatEmotionFragment;
import com.bellenor.live.widget.NoScrollViewPager;
import com.teamgame.top.R;
import com.bellenor.live.room.dialog.allroom.HnSendAllRoomDialog;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatHintListener;

import app.live.bubble.KeyboardHelper;

import keyboard.KeyboardHeightStore;

import kotlin.Unit;

import app.util.ConfigPrefs;
import app.util.KeyboardVisibilityListener;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.SimpleRecyclerAdapter;

import app.input.InputListener;
import app.input.InputPanelController;

//房间输入框
public class HnInputTextDialog extends AppCompatDialogFragment {
    @BindView(R.id.mRecyclerMsg)
    public RecyclerView mRecyclerMsg;
    @BindView(R.id.mRecyclerFast)
    public RecyclerView mRecyclerFast;
    @BindView(R.id.mLlContent)
    public RelativeLayout mLlContent;
    @BindView(R.id.mEtContent)
    public EditText mEtContent;
    @BindView(R.id.mIvEmoji)
    public ImageView mIvEmoji;
    @BindView(R.id.mTvSend)
    public TextView mTvSend;
    @BindView(R.id.mLLInput)
    public LinearLayout mLLInput;
    @BindView(R.id.mVpFunction)
    public NoScrollViewPager mVpFunction;
    @BindView(R.id.mRlBottomContainer)
    public RelativeLayout mRlBottomContainer;
    @BindView(R.id.llAllRoom)
    public LinearLayout llAllRoom;
    @BindView(R.id.ivAllRoom)
    public ImageView ivAllRoom;

    /**
     * Empty means the all-room entry stays hidden; a non-empty id read in onCreateView shows the
     * entry, and the id is passed to HnSendAllRoomDialog.
     */
    public String allRoomId = "";

    public Unbinder unbinder;
    public SimpleRecyclerAdapter adapter;
    /**
     * Backs the quick-reply row; the adapter and sendFastChat both read it by position at bind and
     * click time.
     */
    public List<TtEnterRoomMessageModel.DBean.FastChatBean> fastChatList = new ArrayList<>();
    /**
     * Receives every submission; when null, sending still clears the field and dismisses the
     * dialog.
     */
    public InputListener messageSender;
    /**
     * When true, the EditText hint is shown in onCreateView and prefixed to typed text in
     * sendText; resetInput sets it back to false.
     */
    public boolean hasHint = false;
    public ChatEmotionFragment emotionFragment;
    public KeyboardVisibilityListener keyboardHelper;
    public InputPanelController inputPanel;
    /**
     * Becomes true only when a keyboard height of at least 550 is reported, and gates the dismiss
     * in onKeyboardHide.
     */
    public boolean keyboardShown = false;
    public String hint = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_input_text, container);
        unbinder = ButterKnife.bind(this, view);

        emotionFragment = new ChatEmotionFragment();
        //viewpager适配表情选择view
        mVpFunction.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return emotionFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        mVpFunction.setCurrentItem(0);

        // The controller receives each view it coordinates; its hint callback routes the selected
        // text through sendText, so that text gets the same hint prefix and dismissal as typed
        // text.
        inputPanel = InputPanelController.create(getActivity())
                .setPanel(mRlBottomContainer)       // 主面板
                .setPlaceholder(mLlContent)       // 占位符面板
                .setRecyclerView(mRecyclerMsg)      // 消息列表  发送消息的@
                .setEditText(mEtContent)            // 输入框
                .setLayoutContainer(mLLInput)        // 父容器
                .setEmoticonButton(mIvEmoji)         // 表情按钮
                .setSendButton(mTvSend)              // 发送按钮
                .setMessageSender(new ChatHintListener() {
                    @Override
                    public void onHintSelected(String activeText) {
                        sendText(activeText);
                    }
                })
                .configureWindow();


        KeyboardHelper.from(getActivity()).attach(mEtContent);
        emotionFragment.setOnSendEmotionListener(new ChatEmotionFragment.OnSendEmotionListener() {
            @Override
            public void onSendEmotionMsg(String sendMsg, String emojiMsg) {
                // Emoji sends pass true as the second onSubmit argument where sendText passes
                // false, and they skip the hint prefix.
                if (TextUtils.isEmpty(sendMsg)) return;
                if (messageSender != null) {
                    messageSender.onSubmit(sendMsg, true, hasHint);
                }
                mEtContent.setText("");
                if (mRecyclerMsg != null)
                    mRecyclerMsg.setVisibility(View.GONE);
                dismissAllowingStateLoss();

            }
        });
        if (hasHint) {
            mEtContent.setHint(hint);
        }

        setupOptions();
        setupListeners();
        initAdapter();
        focusEditText();


        if (!TextUtils.isEmpty(allRoomId)) {
            showAllRoomButton();
        }

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return view;
    }


    /**
     * Guards against a click position that is past the end of a list that has since shrunk.
     */
    private void sendFastChat(int position) {
        if (position >= fastChatList.size()) return;
        sendText(fastChatList.get(position).getFast_chat_content());
    }

    /**
     * With an attached activity and no bound phone, opens the bind dialog and leaves this dialog
     * open; otherwise it dismisses and opens the all-room dialog for allRoomId.
     */
    private Unit onAllRoomClick(ImageView ivAllRoom) {
        if (getActivity() != null) {
            if (!HnUserControl.getInstance().hasPhone()) {
                BindPhoneDialogLauncher.showFromFragment(this);
                return null;
            }
        }

        dismissAllowingStateLoss();
        HnSendAllRoomDialog dialog = HnSendAllRoomDialog.newInstance(allRoomId);
        dialog.show(getFragmentManager(), "");
        return null;
    }


    public final void setupOptions() {

    }

    public final void sendText(String text) {
        try {
            // Text that is empty or only whitespace shows a toast and keeps the dialog open; the
            // untrimmed text is what gets sent.
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
                if (hasHint) {
                    // The prefix is read back from the EditText hint, so with hint "@user" and
                    // typed "hi" the sent text is "@user hi".
                    text = mEtContent.getHint().toString() + " " + text;
                }
                if (messageSender != null) {
                    messageSender.onSubmit(text, false, hasHint);
                }
                mEtContent.setText("");
                if (mRecyclerMsg != null)
                    mRecyclerMsg.setVisibility(View.GONE);
                dismissAllowingStateLoss();
            } else {
                ToastUtils.displayToast("请输入发送内容");
            }
        } catch (Exception e) {

        }
    }

    /**
     * 点击事件监听
     */
    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    public final void setupListeners() {
        // Tapping the area around the input closes the dialog.
        mLlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecyclerMsg != null)
                    mRecyclerMsg.setVisibility(View.GONE);
                dismissAllowingStateLoss();
            }
        });

        // Detaches any earlier listener so a rebuilt view does not leave two listeners reacting to
        // keyboard changes.
        if (keyboardHelper != null) {
            keyboardHelper.setKeyboardListener(null);
            keyboardHelper = null;
        }
        keyboardHelper = new KeyboardVisibilityListener(getActivity());
        keyboardHelper.setKeyboardListener(new KeyboardVisibilityListener.KeyboardListener() {
            @Override
            public void onKeyboardHide() {
                // Only a keyboard that was recorded as shown, with the emoji panel closed, ends
                // the dialog; a hide while the emoji panel is visible keeps it open.
                if (!isRemoving() && !isDetached() && keyboardShown && !inputPanel.mEmoticonVisible) {
                    if (mRlBottomContainer != null)
                        mRlBottomContainer.setVisibility(View.GONE);
                    // When the stored DEVICE_NOT_REAL flag is true, only the bottom panel hides
                    // and the dialog stays.
                    if (!ConfigPrefs.getBoolean("DEVICE_NOT_REAL", false)) {
                        if (getDialog() != null && getDialog().isShowing()) {
                            dismissAllowingStateLoss();
                        }
                    }
                }
            }

            @Override
            public void onKeyboardShow(int height) {
                // 高度过小时按600处理，否则记为键盘已弹出
                if (height < 550)
                    height = 600;
                else
                    keyboardShown = true;
                KeyboardHeightStore.setKeyboardHeight(height);
            }
        });
        //输入框键盘的发送按钮事件
        mEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action is consumed; other actions return false so the EditText
                // handles them itself.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    //隐藏键盘
                    ScreenUtils.hideKeyboardFromView(mEtContent);
                    //发送数据
                    sendText(mEtContent.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * focusEditText
     */
    public final void focusEditText() {
        // Also called from show(), where the view may not exist yet; a null field simply returns.
        if (null != mEtContent) {
            mEtContent.setFocusable(true);
            mEtContent.setFocusableInTouchMode(true);
            mEtContent.requestFocus();
        } else {
            return;
        }
        // The keyboard is shown after the next layout pass; the listener removes itself so each
        // call shows the keyboard once.
        mEtContent.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        ScreenUtils.showKeyboardDelayed(mEtContent);
                        mEtContent.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * 显示全房间发送入口
     */
    public final void showAllRoomButton() {
        if (ivAllRoom == null || llAllRoom == null || mRecyclerFast == null) return;

        // Moves the quick-reply row from the parent bottom to above the all-room bar so the two do
        // not overlap.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerFast.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.llAllRoom);
        layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mRecyclerFast.setLayoutParams(layoutParams);
        llAllRoom.setVisibility(View.VISIBLE);
        // Clicks within 1000 ms of the previous one are ignored.
        ViewExtKt.setDebouncedClickListener(ivAllRoom, 1000L, this::onAllRoomClick);
    }

    public final void initAdapter() {
        // Horizontal row of quick-reply chips, each bound from fastChatList and sent on click.
        mRecyclerFast.setLayoutManager(new HnLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new SimpleRecyclerAdapter() {
            @Override
            public int getItemCount() {
                return fastChatList.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 viewHolder, int position) {
                if (position >= fastChatList.size()) return;
                viewHolder.setText(R.id.mTvText, fastChatList.get(position).getFast_chat_content());
            }

            @Override
            public int getLayoutID(int position) {
                return R.layout.adapter_room_input_text;
            }
        };

        mRecyclerFast.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            sendFastChat(position);
        });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment first so the same instance can be shown again; the passed tag
            // is replaced by "roomInput", and any exception is only printed.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "roomInput");
            focusEditText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Activity activity = getActivity();
        // Window changes are skipped when the activity is gone or finishing; otherwise the dialog
        // window fills the screen with its content anchored at the bottom.
        if (activity != null && activity.isFinishing() == false) {
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * 重置
     */
    public final void resetInput() {
        if (mRecyclerMsg != null)
            mRecyclerMsg.setVisibility(View.GONE);
        if (mRlBottomContainer != null)
            mRlBottomContainer.setVisibility(View.GONE);
        if (mIvEmoji != null)
            mIvEmoji.setImageResource(R.drawable.btn_emoticon);
        // Tells the listener the input is now empty.
        if (messageSender != null)
            messageSender.onInput("");
        ScreenUtils.hideKeyboardFromView(mEtContent);
        // Clearing these means a later keyboard hide will not dismiss, and the hint prefix stops
        // until hasHint is set again.
        keyboardShown = false;
        hasHint = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropping the listener before resetInput hides the keyboard keeps that hide from
        // re-entering onKeyboardHide.
        if (keyboardHelper != null) {
            keyboardHelper.setKeyboardListener(null);
            keyboardHelper = null;
        }
        resetInput();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, which is why other methods null-check views that
        // can be touched after the view is gone.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
