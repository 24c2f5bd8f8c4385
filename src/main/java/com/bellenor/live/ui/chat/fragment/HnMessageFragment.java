/*
 * Keeps the messages page's chat dialogs in dialogs, which MessageListAdapter shares by reference.
 * Every load goes through refresh, which posts one request for the first 200 dialogs and replaces
 * the list on success. Pull-to-refresh, fetchData and the first onPageVisible after a hidden spell
 * all call refresh. neglectAll zeroes unread counts in place. The notification bar is re-evaluated
 * from the system setting and notifyClosed on every resume and whenever the user closes it.
 */
package com.bellenor.live.ui.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.chat.activity.HnChatActivity;
import com.bellenor.live.ui.chat.adapter.MessageListAdapter;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.lzy.okgo.OkGo;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.model.HnMessageListDataModel;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

import app.im.ChatKit;
import app.util.PermissionSettingsUtil;
import com.hn.library.base.BaseFragment;
import app.refresh.RefreshHandler;

/**
 * The private chat tab of the messages page: the user's dialogs from /user/message/list, newest
 * first; a tap opens the chat, pulling down reloads, and a bar asks to turn notifications on while
 * they are off.
 */
public class HnMessageFragment extends BaseFragment {
    public RecyclerView mRecycler;
    public PtrClassicFrameLayout mRefresh;
    public LinearLayout mRlNotify;
    public final List<HnMessageListDataModel.DBean.UserDialogBean> dialogs = new ArrayList<>();
    public MessageListAdapter adapter;
    /** Set while the page is on screen; a hidden page reloads when it shows again. */
    public boolean pageVisible;
    /** The user closed the notification bar; it stays closed for this fragment's life. */
    public boolean notifyClosed;

    public static HnMessageFragment newInstance() {
        return new HnMessageFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter gets dialogs itself, so refresh and neglectAll change that same list and
        // only notify.
        adapter = new MessageListAdapter(dialogs, true);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Only taps on the mLlClick child open a chat; other child views registered for clicks
            // are ignored here.
            if (view.getId() == R.id.mLlClick) {
                openChat(position);
            }
        });
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
    }

    @Override
    public void fetchData() {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNotifyBar();
    }

    public final void openChat(int position) {
        // The position comes from the adapter and may be stale after a refresh has emptied the
        // list, so it is bounds-checked.
        if (position < 0 || position >= dialogs.size()) {
            return;
        }
        HnMessageListDataModel.DBean.UserDialogBean item = dialogs.get(position);
        // The chat opens with the peer's id, avatar and nickname taken from the dialog row.
        HnChatActivity.startChat(getActivity(), new HnChatFriendMsgBean(item.getUser_id(), item.getUser_avatar(), item.getUser_nickname()), false);
    }

    /** Loads the first page of dialogs again. */
    public void refresh() {
        // Only page 1, of up to 200 dialogs, is ever requested, so there is no paging; the
        // parameters go as multipart form fields.
        OkGo.<HnMessageListDataModel>post(NetConstant.setHttpUrl("/user/message/list"))
                .params("page", "1")
                .params("pagesize", "200")
                .params("hide_stranger", "1")
                .isMultipart(true)
                .execute(new JsonCallback<HnMessageListDataModel>() {
                    @Override
                    public void onRequestSuccess(HnMessageListDataModel model, String msg) {
                        // The callback may come before initView or after the view is gone, hence
                        // the null checks on the view parts.
                        if (mRefresh != null) {
                            mRefresh.refreshComplete();
                        }
                        // Cleared on every success, so an answer without user_dialog leaves the
                        // list empty; on failure the old list stays.
                        dialogs.clear();
                        if (model != null && model.getD() != null && model.getD().getUser_dialog() != null) {
                            dialogs.addAll(model.getD().getUser_dialog());
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (mRefresh != null) {
                            mRefresh.refreshComplete();
                        }
                    }
                });
    }

    /** Marks every dialog read: each conversation's unread count is cleared and the badges go. */
    public void neglectAll() {
        for (HnMessageListDataModel.DBean.UserDialogBean item : dialogs) {
            // Dialogs already at zero are skipped, so notifyPeer is called only for those with
            // unread messages.
            if (item.getUnread() > 0) {
                ChatKit.notifyPeer(item.getUser_id());
                item.setUnread(0);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onPageVisible() {
        // Refreshes only on a change from hidden to visible, and only once initView has created
        // the adapter; repeated calls while visible do nothing.
        if (!pageVisible && adapter != null) {
            refresh();
        }
        pageVisible = true;
    }

    public void onPageInvisible() {
        pageVisible = false;
    }

    public final void updateNotifyBar() {
        if (mRlNotify != null && getContext() != null) {
            // Read again on each resume, so the bar hides once the user turns notifications on in
            // system settings and comes back.
            boolean enabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
            mRlNotify.setVisibility(enabled || notifyClosed ? View.GONE : View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        // mTvNotifyOpen opens the notification settings; the bar stays until the next resume finds
        // notifications on.
        if (view.getId() == R.id.mTvNotifyOpen) {
            PermissionSettingsUtil.openNotificationSettings(view.getContext());
        } else if (view.getId() == R.id.mIvClose) {
            // Kept only in memory: a new fragment shows the bar again while notifications are off.
            notifyClosed = true;
            updateNotifyBar();
        }
    }
}
