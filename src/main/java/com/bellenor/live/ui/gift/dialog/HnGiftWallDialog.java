/*
 * Shows a bottom dialog that sends a chosen gift with a short wall message, either to one user or
 * to a set of room mic seats. newInstance puts the arguments on one shared static instance, and
 * that same object is returned until it is dismissed. onCreateView reads the arguments, resets the
 * per-send state and shows either the single-recipient header or the seat list; onViewCreated then
 * fills in the gift card. Pressing send runs sendGift (network, gift and balance checks) and then
 * toSendGift, which chooses recipients by mSendType and calls HnGiftBiz. HnGiftBiz reports back
 * through requesting, requestSuccess and requestFail, which toggle the send button, refresh the
 * balance and dismiss on success. mSendNum and mSendUserNum are shared by the count field, the
 * count popup, the seat selection and the price label.
 */
package com.bellenor.live.ui.gift.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.image.FrescoLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.network.NetworkUtil;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.view.edit.HnSkinTextView;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnGiftSendSucceccBean;
import com.seldarel.event.HnGiftEvent;
import com.teamgame.top.R;
import com.bellenor.live.room.adapter.HnRoomMicGiftAdapter;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.gift.HnGiftBiz;
import com.bellenor.live.ui.gift.HnOnSendGiftListener;
import com.bellenor.live.ui.gift.HnSendGiftModel;

import java.util.ArrayList;
import java.util.List;

import app.util.ColorUtils;

import app.log.LogFacade;

import app.util.ToastUtils;
import app.util.AppUtils;
import app.util.DensityUtils;

import com.hn.library.base.RequestCallback;

/**
 * 礼物dialog的控制类
 */
public class HnGiftWallDialog extends AppCompatDialogFragment implements RequestCallback {

    /**
     * Created in onCreateView with this dialog as its listener, so results of sendGift come back
     * through requesting, requestSuccess and requestFail.
     */
    private HnGiftBiz mGiftBiz;
    private String mRoomOrPostId;//房间或帖子ID
    private String mUserId;//接收礼物者ID
    private String mUserName;//接收礼物者昵称
    private String mUserAvater;//接收礼物者头像
    /**
     * Written by the count field's watcher, by the count popup and by re-enabling the send button;
     * it can briefly be 0 while the field is empty.
     */
    private long mSendNum = 1;//发送礼物数量
    /**
     * Only the seat code changes this after clearCacheData, so outside SendRoomMic mode it stays 1
     * and the price equals count times gift price.
     */
    private int mSendUserNum = 1;//发送给几个人
    /**
     * Rebuilt from the seats on every SendRoomMic send and joined with commas into one recipient
     * string.
     */
    private List<String> mSelectUserId = new ArrayList<>();
    private List<TtEnterRoomMessageModel.DBean.RoomSeatBean> mMicData = new ArrayList<>();//房间内麦位信息
    private boolean mSelectAllMic = false;//全选麦位
    private BaseActivity mActivity;
    /**
     * "SendRoomUser" and "SendRoomMic" pick the room branches in toSendGift; any other value takes
     * the branch that passes a null room id. The default is replaced by the argument in
     * onCreateView.
     */
    private String mSendType = "SendUser";
    private boolean mPublicChat = false;//是否选择公聊
    private boolean mInRoom = false;//是否在房间
    private String mWallContent;

    /*************************************右下角礼物发送数量弹窗*******************************************/
    private HnGiftEvent mSelectGift;//选中的礼物
    /**
     * The single instance handed out by newInstance; dialogDismiss and onDismiss null it so the
     * next newInstance builds a fresh dialog.
     */
    private static HnGiftWallDialog sDialog;
    /**
     * Built lazily on the first tap of the count selector and reused for the life of this dialog
     * object.
     */
    private HnGiftSendNumPopWindow mNumPopWindow;
    private SpannableString mSpannableString;
    private HnOnSendGiftListener mSendListener;
    /**
     * Holds the ButterKnife binding made in onCreateView; it is released in onDestroyView.
     */
    private Unbinder mUnbinder;
    private HnRoomMicGiftAdapter mMicAdapter;

    /**************************************控件绑定***********************************************/
    @BindView(R.id.mEtContent)
    public EditText mEtContent;
    @BindView(R.id.mTvWall)
    public SuperTextView mTvWall;
    @BindView(R.id.mTvDay)
    public TextView mTvDay;
    @BindView(R.id.mTvGiftCoin)
    public TextView mTvGiftCoin;
    @BindView(R.id.mTvGiftName)
    public TextView mTvGiftName;
    @BindView(R.id.mTvUserName)
    public TextView mTvUserName;
    @BindView(R.id.mIvGift)
    public FrescoImageView mIvGift;
    @BindView(R.id.mIvUserHead)
    public FrescoImageView mIvUserHead;
    @BindView(R.id.mLlPer)
    public LinearLayout mLlPer;
    @BindView(R.id.mTvCoin)//用户金币数量
    public HnSkinTextView mTvCoin;
    @BindView(R.id.mTvNeedCoin)//礼物金币
    public TextView mTvNeedCoin;
    @BindView(R.id.mTvSendNum)//发送数量
    public EditText mTvSendNum;
    @BindView(R.id.mTvSend)//赠送
    public TextView mTvSend;
    @BindView(R.id.mLlUser)
    public LinearLayout mLlUser;
    @BindView(R.id.mTvSelectAll)
    public TextView mTvSelectAll;
    @BindView(R.id.mRecyclerMic)//麦位列表
    public RecyclerView mRecyclerMic;
    @BindView(R.id.mRlMicAll)//全选
    public RelativeLayout mRlMicAll;
    @BindView(R.id.mRlMic)
    public RelativeLayout mRlMic;
    @BindView(R.id.mViewSelect)//全选View
    public View mViewSelect;

    /**
     * Resets recipients and counts because the shared instance may be shown again with stale
     * state; it must run before mMicData is refilled from the arguments.
     */
    private void clearCacheData() {
        mSelectUserId.clear();
        mSelectAllMic = false;
        mMicData.clear();
        mSendNum = 1;
        mSendUserNum = 1;
    }

    /**
     * Dismisses through the static reference, allowing state loss so it also works after the host
     * has saved its state, then clears that reference.
     */
    private void dialogDismiss() {
        if (getActivity() == null) return;
        if (sDialog == null) return;
        sDialog.dismissAllowingStateLoss();
        sDialog = null;
    }

    /**
     * Sets up the horizontal seat list. Each tap flips one seat and then recounts every seat, so
     * mSendUserNum and the select-all state are always derived from the seat flags.
     */
    private void initAdapterMic() {
        mRecyclerMic.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mMicAdapter = new HnRoomMicGiftAdapter(mMicData);
        mRecyclerMic.setAdapter(mMicAdapter);
        mMicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a click position that no longer exists in the list.
            if (position >= mMicData.size()) return;
            mMicData.get(position).setCheck(!mMicData.get(position).isCheck());
            // Counts from zero each time: with 3 seats, 2 checked gives 2 recipients and no
            // select-all; checking the third gives 3 and select-all.
            mSendUserNum = 0;
            boolean selectAll = true;
            for (TtEnterRoomMessageModel.DBean.RoomSeatBean bean : mMicData) {
                if (!bean.isCheck()) selectAll = false;
                else mSendUserNum++;
            }
            mSelectAllMic = selectAll;
            mViewSelect.setVisibility(mSelectAllMic ? View.VISIBLE : View.GONE);
            mTvSelectAll.setBackgroundResource(mSelectAllMic ? R.drawable.shape_gift_mic_select : R.drawable.shape_gift_mic_unselect);
            // Keeps the adapter's all-selected display in step with the derived flag before the
            // price is redrawn.
            mMicAdapter.selectAllMic(mSelectAllMic);
            setNeedPrice();
        });
    }

    /**********************************初始化相关信息***********************************************/
    public static HnGiftWallDialog newInstance(String roomOrPostId, String userId, String name, String avater, ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> micSeat, String sendType, boolean publicChat, boolean inRoom, HnGiftEvent event) {
        // A later call reuses the instance that is still open and only replaces its arguments, so
        // every caller shares one dialog.
        if (sDialog == null) {
            sDialog = new HnGiftWallDialog();
        }
        Bundle args = new Bundle();
        args.putString("roomOrPostId", roomOrPostId);
        args.putString("userId", userId);
        args.putString("name", name);
        args.putString("avater", avater);
        args.putString("sendType", sendType);
        args.putBoolean("publicChat", publicChat);
        args.putBoolean("inRoom", inRoom);
        // The gift already chosen elsewhere; onCreateView reads it back as mSelectGift.
        args.putParcelable("event", event);
        args.putParcelableArrayList("micSeat", micSeat);
        sDialog.setArguments(args);
        return sDialog;
    }

    /**
     * Checks the preconditions for a send in order and stops at the first one that fails; the
     * request itself is made in toSendGift.
     */
    private void sendGift() {
        try {
            if (getActivity() == null) return;
            // An empty count field gives 0, which is sent as 1.
            if (mSendNum == 0) mSendNum = 1;
            // A network type of -1 is treated as disconnected and ends the send with a toast.
            if (-1 == NetworkUtil.getNetworkType(mActivity)) {
                ToastUtils.showToastText("网络已断开,请先链接网络");
                return;
            }
            if (mSelectGift == null || TextUtils.isEmpty(mSelectGift.getGiftId())) {
                ToastUtils.showToastText("请选择礼物");
                return;
            }

            //判断是否超过余额
            if (!HnUserControl.getInstance().canAffordCoin(mSelectGift.getGiftCoin())) {
                toRecharge();
            } else {
                //判断礼物总价是否超过余额
                if (!HnUserControl.getInstance().canAffordCoin((Double.parseDouble(mSelectGift.getGiftCoin()) * mSendNum * mSendUserNum) + "")) {
                    toRecharge();
                    return;
                }
                toSendGift();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the gift card from mSelectGift, so a gift must have been passed in; it runs from
     * onViewCreated once the views are bound.
     */
    private void setMessage() {
        mTvDay.setText(String.format(AppUtils.getStringById(R.string.wall_show_day), mSelectGift.getWallShowDay()));
        FrescoLoader.loadSizedImage(mIvGift, mSelectGift.getGiftImage());
        mTvWall.setVisibility(View.VISIBLE);
        // The price is the gift's coin string followed by the configured coin name.
        mTvGiftCoin.setText(mSelectGift.getGiftCoin() + HnAppConfigUtil.getConfigPreferCache().getCoin_name());
        mTvGiftName.setText(mSelectGift.getGiftName());
    }


    private void setNeedPrice() {
        // Shows the cost of the count for every recipient, truncated to a whole number.
        // For example, a count of 1 for 3 seats at "10.5" gives 31.
        long needPrice = (long) (mSendUserNum * mSendNum * Double.parseDouble(mSelectGift.getGiftCoin()));
        if (mTvNeedCoin != null) {
            mSpannableString = new SpannableString("需花费" + needPrice + HnAppConfigUtil.getDefaultCoinName());
            // Colours only the number: the span starts at 3, the length of the three-character
            // prefix, and ends after its digits; for 31 it covers characters 3 to 4.
            mSpannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(getActivity(), R.color.comm_text_color_main)),
                    3, (3 + ("" + needPrice).length()),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvNeedCoin.setText(mSpannableString);
        }
    }

    /**
     * Disabled while a request runs. Re-enabling re-reads mSendNum from the count field, so the
     * value shown on screen wins over the reset to 1 in requestSuccess; a parse failure such as an
     * empty field leaves mSendNum unchanged.
     */
    private void setSendButtonState(boolean enable) {
        if (getActivity() == null) return;
        if (mTvSend != null) {
            mTvSend.setEnabled(enable);
        }
        if (enable) {
            try {
                if (mTvSendNum != null) {
                    mSendNum = Long.parseLong(mTvSendNum.getText().toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Skipped when detached or when the views are unbound, so callbacks that arrive late do not
     * touch released views.
     */
    private void setUserCoin(String userCoin) {
        if (getActivity() == null) return;
        if (mTvCoin == null) return;
        mTvCoin.setText(DensityUtils.formatCoin(userCoin));
    }

    /**
     * The popup is created once; later opens reset its highlighted count to the current mSendNum.
     * The measured height of mLlPer is passed on for its placement.
     */
    private void showPopWindow(View view) {
        if (mNumPopWindow == null) {
            mNumPopWindow = new HnGiftSendNumPopWindow(getActivity(), mSendNum);
            mNumPopWindow.setOnItemClickListener(new HnGiftSendNumPopWindow.OnItemClickListener() {
                @Override
                public void itemClick(int num) {
                    // A picked count updates the state, the field and the price together; setting
                    // the field also fires the watcher, which parses the same number.
                    mSendNum = num;
                    if (mTvSendNum != null)
                        mTvSendNum.setText(num + "");
                    setNeedPrice();
                }
            });
        }
        mNumPopWindow.resetType(mSendNum);
        mNumPopWindow.showUp(view, mLlPer.getMeasuredHeight());
    }

    /**
     * 提示充值
     */
    private void toRecharge() {
        // The left button only closes the prompt and the right one opens the recharge screen;
        // tapping outside does not cancel it.
        CommDialog.create(mActivity).showDoubleButtons(new CommDialog.ButtonClickListener() {
            @Override
            public void leftClick() {
            }

            @Override
            public void rightClick() {
                RechargeMviActivity.launch(mActivity);
            }
        })
                .setOutsideCancelable(false)
                .setMessage(String.format(AppUtils.getStringById(R.string.user_coin_not_send_gift_to_recharge), HnAppConfigUtil.getConfigPreferCache().getCoin_name()))
                .setRightText(AppUtils.getStringById(R.string.go_to_recharge))
                .showIfNotShowing();
    }

    /**
     * Picks recipients by mSendType and hands one request to mGiftBiz, passing the count, the
     * type, the wall text and the public-chat flag.
     */
    private void toSendGift() {
        if (mSelectGift == null) return;
        mWallContent = mEtContent.getText().toString();
        // An empty message is replaced with a default line, so the request never carries empty
        // wall text.
        if (TextUtils.isEmpty(mWallContent)) mWallContent = "爱在不言中...";
        if ("SendRoomUser".equals(mSendType)) {//房间内送礼给个人
            // Sending to oneself is refused before any request is made.
            if (HnUserControl.getInstance().isSelf(mUserId)) {
                ToastUtils.showToastText(AppUtils.getStringById(R.string.do_not_buy_gift_to_me));
                return;
            }
            mGiftBiz.sendGift(mRoomOrPostId, mSelectGift.getGiftId(), mUserId, mSendNum, mSendType,mWallContent,mPublicChat);
        } else if ("SendRoomMic".equals(mSendType)) {//房间内送麦序玩家
            // Rebuilt from scratch; with select-all on, every seat is included whatever its own
            // flag says.
            mSelectUserId.clear();
            for (TtEnterRoomMessageModel.DBean.RoomSeatBean bean : mMicData) {
                if (mSelectAllMic || bean.isCheck()) mSelectUserId.add(bean.getUser_id());
            }
            // When no one is selected and seats exist, the user is asked to pick one; when there
            // are no seats at all, a toast is shown and the dialog closes.
            if (mSelectUserId.size() == 0) {
                if (mMicData.size() != 0)
                    ToastUtils.showToastText(AppUtils.getStringById(R.string.please_select_send_user));
                else {
                    ToastUtils.showToastText(AppUtils.getStringById(R.string.please_select_send_no_user));
                    dialogDismiss();
                }
                return;
            }
            // Several recipients go out in one request as comma-joined ids, for example "12,34".
            mGiftBiz.sendGift(mRoomOrPostId, mSelectGift.getGiftId(), TextUtils.join(",", mSelectUserId), mSendNum, mSendType,mWallContent,mPublicChat);
        } else {//帖子评论
            if (HnUserControl.getInstance().isSelf(mUserId)) {
                ToastUtils.showToastText(AppUtils.getStringById(R.string.do_not_buy_gift_to_me));
                return;
            }
            // This branch sends without a room or post id.
            mGiftBiz.sendGift(null, mSelectGift.getGiftId(), mUserId, mSendNum, mSendType,mWallContent,mPublicChat);
        }
    }

    /****************************************生命周期***********************************/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTranslucent);
        // The host activity must be a BaseActivity; any other host fails this cast.
        mActivity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads every argument first, so the newInstance keys must match these strings exactly.
        getDialog().setCanceledOnTouchOutside(true);
        mGiftBiz = new HnGiftBiz(mActivity);
        mGiftBiz.setListener(this);
        mRoomOrPostId = getArguments().getString("roomOrPostId");
        mUserId = getArguments().getString("userId");
        mUserName = getArguments().getString("name");
        mUserAvater = getArguments().getString("avater");
        mSendType = getArguments().getString("sendType");
        mPublicChat = getArguments().getBoolean("publicChat", false);
        mInRoom = getArguments().getBoolean("inRoom", false);
        mSelectGift = getArguments().getParcelable("event");
        // Must run after the arguments are read and before the seats are added, or the freshly
        // added seats would be wiped.
        clearCacheData();
        Hawk.contains("Gift_Num_Select_Save");
        View inflate = inflater.inflate(R.layout.dialog_gift_wall, container);
        mUnbinder = ButterKnife.bind(this, inflate);
        // In seat mode the count starts at 0 and is rebuilt from the seats that arrive already
        // checked.
        if ("SendRoomMic".equals(mSendType)) {
            if (getArguments().getParcelableArrayList("micSeat") != null)
                mMicData.addAll(getArguments().getParcelableArrayList("micSeat"));
            mSendUserNum = 0;
            mRlMic.setVisibility(View.VISIBLE);
            mLlUser.setVisibility(View.GONE);
            initAdapterMic();
            for (TtEnterRoomMessageModel.DBean.RoomSeatBean bean : mMicData) {
                if (!bean.isCheck()) {
                    mSelectAllMic = false;
                } else {
                    mSendUserNum++;
                }
            }
            // Select-all is set when every seat is checked; with an empty seat list 0 equals 0, so
            // it also turns on.
            if (mSendUserNum == mMicData.size()) mSelectAllMic = true;
            mViewSelect.setVisibility(mSelectAllMic ? View.VISIBLE : View.GONE);
            mTvSelectAll.setBackgroundResource(mSelectAllMic ? R.drawable.shape_gift_mic_select : R.drawable.shape_gift_mic_unselect);
            mMicAdapter.selectAllMic(mSelectAllMic);
        } else {
            mRlMic.setVisibility(View.GONE);
            mLlUser.setVisibility(View.VISIBLE);
            mTvUserName.setText(mUserName);
            FrescoLoader.loadImageWithHierarchy(mIvUserHead, mUserAvater);
        }
        // Shows the starting price, such as count 1 times one recipient times the gift price
        // outside seat mode.
        setNeedPrice();
        setUserCoin(HnUserControl.getInstance().getCoin());
        if (mTvSendNum != null) {
            mTvSendNum.setText(String.valueOf(mSendNum));
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings, since the fragment can outlive its views.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the shared reference on every dismiss path, including outside taps, so the next
        // newInstance creates a new dialog.
        sDialog = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance each time the dialog resumes, such as after coming back from the
        // recharge screen.
        setUserCoin(HnUserControl.getInstance().getCoin());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sized in onStart, after the dialog's window exists: full width, content height, pinned
        // to the bottom.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /*****************************************点击事件*************************/
    @OnClick({R.id.mIvSelectNum, R.id.mTvSend, R.id.mTvToRecharge, R.id.mTvCancel, R.id.mRlMicAll})
    public void onViewClicked(View view) {
        // Cancel, count popup, send, select-all and recharge are handled here; each seat tap is
        // handled by the adapter listener.
        switch (view.getId()) {
            case R.id.mTvCancel:
                dialogDismiss();
                break;
            case R.id.mIvSelectNum:
                showPopWindow(view);
                break;
            case R.id.mTvSend:
                sendGift();
                break;
            case R.id.mRlMicAll:
                if (mMicData.size() < 0) return;
                // Select-all sets or clears every seat flag and sets the count to the seat count
                // or 0, then redraws the same state that a single seat tap updates.
                mSelectAllMic = !mSelectAllMic;
                if (mSelectAllMic) {
                    mSendUserNum = mMicData.size();
                    for (int i = 0; i < mMicData.size(); i++)
                        mMicData.get(i).setCheck(true);
                } else {
                    mSendUserNum = 0;
                    for (int i = 0; i < mMicData.size(); i++)
                        mMicData.get(i).setCheck(false);
                }
                mViewSelect.setVisibility(mSelectAllMic ? View.VISIBLE : View.GONE);
                mTvSelectAll.setBackgroundResource(mSelectAllMic ? R.drawable.shape_gift_mic_select : R.drawable.shape_gift_mic_unselect);
                mMicAdapter.selectAllMic(mSelectAllMic);
                setNeedPrice();
                break;
            case R.id.mTvToRecharge:
                RechargeMviActivity.launch(mActivity);
                break;
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps mSendNum in step with typing; an empty field gives 0, which sendGift raises to 1.
        mTvSendNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) mSendNum = 0;
                else mSendNum = Long.parseLong(s.toString());
            }
        });
        // Runs here because it needs the views bound in onCreateView.
        setMessage();//进来直接加载一遍选中的礼物信息
    }

    /*****************************************异步请求*************************/
    @Override
    public void requestSuccess(String tag, String msg, Object object) {
        // Only the "GiftSend" tag is handled; other tags are ignored.
        if ("GiftSend".equals(tag)) {
            // Resets the count, but re-enabling the button right after re-reads it from the field.
            mSendNum = 1;
            setSendButtonState(true);
            HnSendGiftModel sendGiftState = (HnSendGiftModel) object;
            // The cached coin and score change only when the response carries non-empty values;
            // the shown balance is then refreshed from that cache.
            if (!TextUtils.isEmpty(sendGiftState.getD().getUser_coin())) HnUserControl.getInstance().setUserCoin(sendGiftState.getD().getUser_coin());
            if (!TextUtils.isEmpty(sendGiftState.getD().getUser_score())) HnUserControl.getInstance().setScore(sendGiftState.getD().getUser_score());
            setUserCoin(HnUserControl.getInstance().getCoin());
            LogFacade.logInfo("[Live]-gift", "send ok giftId=" + sendGiftState.getD().getGift_id());
            // The listener gets the gift details from the response, and the dialog closes after
            // the success toast.
            if (mSendListener != null) {
                mSendListener.onSuccess(new HnGiftSendSucceccBean(sendGiftState.getD().getGift_id(), sendGiftState.getD().getGift_name(),
                        sendGiftState.getD().getGift_logo(), sendGiftState.getD().getGift_number(),
                        sendGiftState.getD().getRich_exp(), sendGiftState.getD().getCharm_exp(),
                        sendGiftState.getD().getGift_source()));
            }
            ToastUtils.displayToast("表白发送成功");
            dialogDismiss();
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (getActivity() == null) return;
        if ("GiftSend".equals(tag)) {
            setSendButtonState(true);
            // Code 10027 leads to the recharge prompt; any other failure shows the server message,
            // and the button is enabled again either way.
            if (10027 == code) toRecharge();
            else ToastUtils.showToast(msg);
            setUserCoin(HnUserControl.getInstance().getCoin());
        }
    }

    @Override
    public void requesting() {
        // The button stays disabled while a request is in flight, so repeated taps cannot start a
        // second send.
        setSendButtonState(false);
    }

    /****************************************业务回调***********************************/
    public HnGiftWallDialog setOnSendGiftListener(HnOnSendGiftListener listener) {
        mSendListener = listener;
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Returns without doing anything when the shared dialog is already showing. Otherwise it
        // removes this fragment before showing it again, always under the tag "giftWall" whatever
        // tag is passed in; any exception is only printed.
        try {
            if (sDialog != null && sDialog.getDialog() != null && sDialog.getDialog().isShowing())
                return;
            manager.beginTransaction().remove(this).commit();
            super.show(manager, "giftWall");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
