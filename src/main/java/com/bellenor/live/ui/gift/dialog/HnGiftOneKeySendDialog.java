/*
 * Shows the user's backpack gifts in a four-column grid, lets the user check some or all of them,
 * and sends the checked ones to one target user in a room or on a post. initView reads the
 * arguments that newInstance packed, and initData asks HnGiftBiz for the backpack. The reply comes
 * back through this class's requestSuccess or requestFail, which fill the adapter and set the
 * loading state. Item taps and the select-all button keep mSelectItem in step with the checked
 * flags, and setAllStata turns that count into button states. A send tap builds mSelectId, and
 * sendGift posts the gifts one after another, closing the dialog once every result is in.
 */
package com.bellenor.live.ui.gift.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.dialog.BaseDialogFragment;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnGridLayoutManager;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.model.HnGiftBackpackModel;
import com.teamgame.top.R;
import com.bellenor.live.ui.gift.HnGiftBiz;
import com.bellenor.live.ui.gift.HnSendGiftModel;
import com.bellenor.live.ui.gift.adapter.HnGiftBackpackOneKeyAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import dialogs.DialogBuilder;
import app.image.FrescoLoader;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.log.LogFacade;
import request.LoadingDialogManager;
import com.hn.library.base.RequestCallback;
import app.util.ToastUtils;

/**
 * 背包礼物一键送出
 */
public class HnGiftOneKeySendDialog extends BaseDialogFragment implements RequestCallback {

    @BindView(R.id.mIvBack)
    public ImageView mIvBack;
    @BindView(R.id.mTvSelectAll)
    public TextView mTvSelectAll;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mTvTitle)
    public TextView mTvTitle;
    @BindView(R.id.mLoadLayout)
    public HnLoadingLayout mLoadLayout;
    //用户信息
    @BindView(R.id.mIvUserHead)
    public FrescoImageView mIvUserHead;
    @BindView(R.id.mTvUserName)
    public TextView mTvUserName;
    @BindView(R.id.mTvSend)
    public TextView mTvSend;
    @BindView(R.id.mLlSend)
    public LinearLayout mLlSend;
    @BindView(R.id.mLlUser)
    public LinearLayout mLlUser;

    private String mRoomOrPostId; //房间ID，动态ID
    private String mUserId; //用户ID
    private String mUserName; //用户昵称
    private String mUserAvatar; //用户头像
    /**
     * Passed as-is, together with its negation, to getGiftBackpack when the backpack is requested.
     */
    private boolean mInRoom;
    /**
     * When false the dialog is view-only: taps on items are ignored and the send and user rows are
     * hidden.
     */
    private boolean mCanSend;
    private String mSendType; //房间内赠送类型
    private boolean mPublicChat; //公屏说点什么 true公屏

    private HnGiftBiz mGiftBiz;
    private HnGiftBackpackOneKeyAdapter mAdapter;
    /**
     * Number of checked items. Item taps raise or lower it by one, and select-all resets it to 0
     * or to the full count; setAllStata and select-all compare it with the adapter's item count.
     */
    private int mSelectItem = 0;
    /**
     * Rebuilt from the checked items on each send tap. sendGift reads it both to drive the
     * requests and to know when the last result has arrived, so it must not change while a send
     * runs.
     */
    private List<HnTabCateBean> mSelectId = new ArrayList<>();

    /**
     * Packs the target user and mode into fragment arguments so they survive recreation; each key
     * must match the one initView reads back.
     */
    public static HnGiftOneKeySendDialog newInstance(String userName, String userId, String userAvatar, String roomOrPostId, String SendType, boolean public_chat, boolean inRoom, boolean canSend) {
        HnGiftOneKeySendDialog instance = new HnGiftOneKeySendDialog();
        Bundle args = new Bundle();
        args.putString("roomOrPostId", roomOrPostId);
        args.putString("userName", userName);
        args.putString("userId", userId);
        args.putString("userAvatar", userAvatar);
        args.putString("sendType", SendType);
        args.putBoolean("publicChat", public_chat);
        args.putBoolean("inRoom", inRoom);
        args.putBoolean("canSend", canSend);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getContentView() {
        return R.layout.dialog_gift_one_key;
    }

    @Override
    public DialogBuilder getDialogBuilder() {
        // Full-width sheet pinned to the bottom with the background dimmed; a tap outside does not
        // close it, but the dialog stays cancelable.
        return new DialogBuilder().setStyle(R.style.PXBottomDialog).setGravity(Gravity.BOTTOM).setDimPercent(60).setWidth(PARAMS_MatchParent).setCancelOutside(false).setCancelable(true);
    }

    @Override
    public void initView(View view) {
        mRoomOrPostId = getArguments().getString("roomOrPostId");
        mUserId = getArguments().getString("userId");
        mUserName = getArguments().getString("userName");
        mUserAvatar = getArguments().getString("userAvatar");
        mSendType = getArguments().getString("sendType");
        mPublicChat = getArguments().getBoolean("publicChat", false);
        mInRoom = getArguments().getBoolean("inRoom", false);
        mCanSend = getArguments().getBoolean("canSend", false);

        mGiftBiz = new HnGiftBiz(getActivity());
        // Registers this dialog as the request listener, so the backpack reply lands in
        // requestSuccess or requestFail, which filter on the tag GiftBackpack.
        mGiftBiz.setListener(this);

        mLoadLayout.setEmptyText("背包暂时没有礼物哦~");
        mAdapter = new HnGiftBackpackOneKeyAdapter(new ArrayList<>());
        // Loading stays shown until showBackpackEmpty switches it to Empty or Success after the
        // reply.
        mLoadLayout.setStatus(HnLoadingLayout.Loading, mLoadLayout);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new HnGridLayoutManager(getActivity(), 4));
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores positions outside the adapter's data range, so the getItem calls below
                // refer to a real gift.
                if (position >= mAdapter.getDefItemCount()) {
                    return;
                }
                if (!mCanSend) {
                    return;
                }
                // Toggles the flag and moves mSelectItem by one; e.g. with 3 of 5 checked, tapping
                // a checked item leaves 2 and the send button stays selected.
                if (mAdapter.getItem(position).isCheck()) {
                    mAdapter.getItem(position).setCheck(false);
                    mSelectItem--;
                } else {
                    mAdapter.getItem(position).setCheck(true);
                    mSelectItem++;
                }
                mAdapter.notifyItemChanged(position);
                setAllStata();
            }
        });

        // View-only mode: hides the send and user rows and shows the backpack title instead.
        if (!mCanSend) {
            mLlSend.setVisibility(View.GONE);
            mLlUser.setVisibility(View.GONE);
            mTvTitle.setText(R.string.backpack);
        }
    }

    @Override
    public void initData() {
        mTvUserName.setText(mUserName);
        FrescoLoader.loadBlurImage(mIvUserHead, mUserAvatar);
        mGiftBiz.getGiftBackpack(mInRoom, mRoomOrPostId, !mInRoom);
    }

    @OnClick({R.id.mIvBack, R.id.mTvSelectAll, R.id.mTvSend})
    public void onBindClick(View view) {
        int id = view.getId();
        if (id == R.id.mIvBack) {
            dismissDialog();

        } else if (id == R.id.mTvSelectAll) {
            // When every item is checked, the button clears them all; otherwise it checks them
            // all. E.g. with 2 of 4 checked, a tap checks all 4 and sets mSelectItem to 4, and a
            // second tap clears back to 0. With an empty list 0 equals 0, so the clearing branch
            // runs.
            if (mSelectItem == mAdapter.getDefItemCount()) {
                for (HnGiftBackpackModel.DBean.ListBean bean : mAdapter.getData()) {
                    bean.setCheck(false);
                }
                mSelectItem = 0;
            } else {
                for (HnGiftBackpackModel.DBean.ListBean bean : mAdapter.getData()) {
                    bean.setCheck(true);
                }
                mSelectItem = mAdapter.getDefItemCount();
            }
            mAdapter.notifyDataSetChanged();
            setAllStata();

        } else if (id == R.id.mTvSend) {
            // Pairs each checked gift's item id with its count; an empty selection stops at the
            // toast and sends nothing.
            mSelectId.clear();
            for (HnGiftBackpackModel.DBean.ListBean bean : mAdapter.getData()) {
                if (bean.isCheck()) {
                    mSelectId.add(new HnTabCateBean(bean.getKnapsack_item_id(), bean.getGift_number()));
                }
            }
            if (mSelectId.isEmpty()) {
                ToastUtils.showToastResource(R.string.please_select_gift);
                return;
            }
            sendGift();
        }
    }

    /**
     * Suppresses the lint warning for the Disposable returned by subscribe, which is not kept.
     */
    @SuppressLint("CheckResult")
    private void sendGift() {
        // Results in arrival order; comparing its size with mSelectId tells when the last send has
        // answered.
        List<HnSendGiftModel> list = new ArrayList<>();
        try {
            // The loading overlay and the disabled back button stay until sendDismissDialog undoes
            // them.
            LoadingDialogManager.getInstance().showLoading(getActivity(), "", null);
            mIvBack.setEnabled(false);
            // concatMap subscribes to the next gift's request only after the previous one
            // completes, so gifts go out one at a time and in selection order.
            Observable.fromIterable(mSelectId).concatMap(new Function<HnTabCateBean, ObservableSource<HnSendGiftModel>>() {
                @Override
                public ObservableSource<HnSendGiftModel> apply(HnTabCateBean bean) {
                    return Observable.create(new ObservableOnSubscribe<HnSendGiftModel>() {
                        @Override
                        public void subscribe(ObservableEmitter<HnSendGiftModel> emitter) throws Exception {
                            // True only for a bean whose id equals the last selected id; with ids
                            // a, b, c only c gets end=true.
                            boolean end = bean.getId().equals(mSelectId.get(mSelectId.size() - 1).getId());
                            // The count travels in the bean's name field. A non-numeric value
                            // throws here, inside subscribe, and that error reaches the
                            // subscriber's error handler, which closes the dialog.
                            mGiftBiz.sendGiftBackpack(mRoomOrPostId, bean.getId(), mUserId, Integer.parseInt(bean.getName()), mSendType, mPublicChat, end, new RequestCallback() {
                                @Override
                                public void requesting() {
                                }

                                @Override
                                public void requestSuccess(String tag, String msg, Object data) {
                                    LogFacade.logInfo("[Live]-gift", "send ok giftId=" + bean.getId());
                                    emitter.onNext((HnSendGiftModel) data);
                                    emitter.onComplete();
                                }

                                @Override
                                public void requestFail(String tag, int code, String msg) {
                                    // A failure is emitted as a normal value carrying code and
                                    // message instead of onError, so the chain goes on and the
                                    // remaining gifts are still sent.
                                    emitter.onNext(new HnSendGiftModel(code, msg));
                                    emitter.onComplete();
                                }
                            });
                        }
                    }).subscribeOn(Schedulers.io());
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HnSendGiftModel>() {
                @Override
                public void accept(HnSendGiftModel bean) {
                    try {
                        list.add(bean);
                        // Each result that carries data is forwarded to the host as a "send"
                        // event, one per gift that returned data.
                        if (bean.getD() != null && mCallBack != null) {
                            mCallBack.callBack("send", "", bean);
                        }
                        // The dialog closes only once every selected gift has a result, and only
                        // that last result's code decides whether its message is toasted. E.g.
                        // with three gifts where the second failed and the third returns code 0,
                        // no toast is shown.
                        if (list.size() == mSelectId.size()) {
                            if (bean.getC() != 0) {
                                ToastUtils.showToastText(bean.getM());
                            }
                            sendDismissDialog();
                        }
                    } catch (Exception e) {
                        sendDismissDialog();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // An error ends the whole concatMap chain, so gifts after the failing one are
                    // not sent.
                    sendDismissDialog();
                }
            });
        } catch (Exception e) {
            sendDismissDialog();
        }
    }

    private void sendDismissDialog() {
        // Loading and the back button are restored only while the dialog is shown; the dismiss and
        // the "dismiss" event happen either way.
        if (isShowing()) {
            mIvBack.setEnabled(true);
            LoadingDialogManager.getInstance().dismissLoading();
        }
        dismissDialog();
        if (mCallBack != null) {
            mCallBack.callBack("dismiss", "", "");
        }
    }

    private void setAllStata() {
        // Select-all shows as selected when every item is checked, and send when at least one is.
        mTvSelectAll.setSelected(mSelectItem == mAdapter.getDefItemCount());
        mTvSend.setSelected(mSelectItem > 0);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        // Replies that arrive after the dialog has closed, or while mGiftBiz is null, are dropped.
        if (!isShowing() || mGiftBiz == null) {
            return;
        }
        if ("GiftBackpack".equals(tag)) {
            HnGiftBackpackModel userInfo = (HnGiftBackpackModel) data;
            if (userInfo.getD() != null) {
                // A null or empty list leaves the adapter as it was; showBackpackEmpty then picks
                // the state from whatever the adapter holds.
                if (userInfo.getD().getList() != null && !userInfo.getD().getList().isEmpty()) {
                    mAdapter.setList(userInfo.getD().getList());
                }
            }
            showBackpackEmpty();
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (!isShowing() || mGiftBiz == null) {
            return;
        }
        if ("GiftBackpack".equals(tag)) {
            showBackpackEmpty();
        }
    }

    private void showBackpackEmpty() {
        // The view binding's unbind sets mLoadLayout to null, so a late call after teardown does
        // nothing.
        if (mLoadLayout == null) {
            return;
        }
        if (mAdapter.getDefItemCount() <= 0) {
            mLoadLayout.setStatus(HnLoadingLayout.Empty, mLoadLayout);
        } else {
            mLoadLayout.setStatus(HnLoadingLayout.Success, mLoadLayout);
        }
    }
}
