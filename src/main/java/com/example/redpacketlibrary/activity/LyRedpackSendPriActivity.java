/*
 * Screen for sending a coin red packet to one user in a private chat. The user's id, name and
 * avatar come from the launching Intent. As the amount is typed, validateCoin checks it against
 * minCoin..maxCoin and the balance to set the hint and the send button, and updateServeFee shows
 * the rate-based fee and the total. Tapping send checks the amount again, then sendRedpack posts
 * it to the server. Only after the server succeeds does sendRedpacketMessage push a chat message
 * through the IM API and post the outcome on the "private_send_redpacket" event channel.
 */
package com.example.redpacketlibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.live.bubble.BubbleGifLoader;
import app.color.ViewExtKt;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.coorchice.library.SuperTextView;
import com.example.redpacketlibrary.R;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.MessageBuilder;
import com.calnotix.chatui.enity.MessageInfo;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.BaseResponseModel;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.sticky.EventChannel;
import im.transport.SendResult;
import imapi.ImMessageApi;

/**
 * 发送私聊红包页
 */
public final class LyRedpackSendPriActivity extends BaseActivity {

    /**
     * Shared entry point; Launcher.start sets the three extras that onCreateNew reads back.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * These three are filled from Intent extras in onCreateNew and are null when an extra is
     * absent. The id is sent as to_user_id, and all three describe the receiver on the chat
     * message.
     */
    public String otherUserId;
    public String otherUserName;
    public String otherUserAvatar;
    /**
     * Both bounds are inclusive in validateCoin and in the send handler, so 100 and 5000000 pass
     * while 99 and 5000001 are rejected.
     */
    public int maxCoin = 5000000;
    public int minCoin = 100;
    /**
     * Maps view ids to views, filled lazily by _$_findCachedViewById so each id is looked up only
     * once.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_send_pri_redpack;
    }

    @Override
    public void onCreateNew( Bundle savedInstanceState) {
        this.setShowTitleBar(true);
        this.setTitle(R.string.send_redpacket);
        this.setShowBack(true);
        int theme_color = R.color.main_color;
        this.setToolbarColor(theme_color);
        this.mBack.setImageResource(R.drawable.icon_white_back);
        this.setColorStatue(theme_color, false);
        this.mTvTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
        this.otherUserId = this.getIntent().getStringExtra("otherUserId");
        this.otherUserName = this.getIntent().getStringExtra("otherUserName");
        this.otherUserAvatar = this.getIntent().getStringExtra("otherUserAvatar");
    }

    @Override
    public void getInitData() {
        LyRedpackSendPriActivity activity = this;
        ((TextView)this._$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.INVISIBLE);
        ((EditText)this._$_findCachedViewById(R.id.mEtCoin)).setHint(this.minCoin + "-" + this.maxCoin);
        // Starts the fee and total at zero before any amount is typed.
        this.updateServeFee(0);
        String coinAmount = this.getString(R.string.redpacket_coin_amount, HnAppConfigUtil.getDefaultCoinName());
        ((TextView)this._$_findCachedViewById(R.id.mTvCoinName1)).setText(coinAmount);
        ((TextView)this._$_findCachedViewById(R.id.mTvCoinName2)).setText(HnAppConfigUtil.getDefaultCoinName());
        ((TextView)this._$_findCachedViewById(R.id.mTvCoinName3)).setText(HnAppConfigUtil.getDefaultCoinName());
        // 充值入口加下划线
        ((TextView)this._$_findCachedViewById(R.id.mTvRecharge)).setPaintFlags(((TextView)this._$_findCachedViewById(R.id.mTvRecharge)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ((TextView)this._$_findCachedViewById(R.id.mTvRecharge)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                activity.openRechargePage();
            }
        }));
        ((LinearLayout)this._$_findCachedViewById(R.id.mLlClick)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Tapping the outer layout hides the keyboard for both inputs.
                DensityUtils.hideKeyboard(activity, (EditText)activity._$_findCachedViewById(R.id.mEtCoin), (EditText)activity._$_findCachedViewById(R.id.mEtRemark));
            }
        }));
        ((EditText)this._$_findCachedViewById(R.id.mEtCoin)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged( Editable editable) {
                // The button and hint state are settled first; the fee display follows from the
                // same text.
                activity.validateCoin(String.valueOf(editable));
                if (TextUtils.isEmpty(editable)) {
                    activity.updateServeFee(0);
                } else {
                    // parseInt throws on text that does not fit in an int. validateCoin has
                    // already turned the button off, so the fee falls back to zero.
                    try {
                        activity.updateServeFee(Integer.parseInt(String.valueOf(editable)));
                    } catch (NumberFormatException e) {
                        activity.updateServeFee(0);
                    }
                }

            }

            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged( CharSequence s, int start, int before, int count) {
            }
        });
        ((SuperTextView)this._$_findCachedViewById(R.id.mTvSend)).setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // 1 秒内的重复点击不处理
                long currentTime = System.currentTimeMillis();
                // Clicks within 1000 ms of the last handled click, whose time is stored on the
                // view, are ignored unless the view is Checkable. The time is only updated when a
                // click goes through.
                if (currentTime - ViewExtKt.getTagTime(it) <= 1000L && !(it instanceof Checkable)) {
                } else {
                    ViewExtKt.setTagTime(it, currentTime);
                    // Accounts with login disabled are routed to the bind-phone page instead of
                    // sending.
                    if (HnUserControl.getInstance().isAccountLoginDisabled()) {
                        ARouter.getInstance().build("/main/HnBindPhoneActivity", "app").navigation();
                    } else {
                        // An empty amount or one below minCoin only shows the minimum toast.
                        if (!TextUtils.isEmpty(((EditText)activity._$_findCachedViewById(R.id.mEtCoin)).getText().toString()) && Integer.parseInt(((EditText)activity._$_findCachedViewById(R.id.mEtCoin)).getText().toString()) >= activity.getMinCoin()) {
                            // Above maxCoin: a toast naming the limit, and nothing is sent.
                            if (Integer.parseInt(((EditText)activity._$_findCachedViewById(R.id.mEtCoin)).getText().toString()) > activity.getMaxCoin()) {
                                ToastUtils.displayToast(activity.getString(R.string.redpacket_coin_max, new Object[]{HnAppConfigUtil.getDefaultCoinName(), activity.getMaxCoin()}));
                                return;
                            }

                            // When the balance cannot cover the amount text, a dialog appears. Its
                            // right button opens the recharge page, and its left button takes no
                            // further action.
                            if (!HnUserControl.getInstance().canAffordCoin(((EditText)activity._$_findCachedViewById(R.id.mEtCoin)).getText().toString())) {
                                CommDialog.create(activity).setDoubleButtonListener(new CommDialog.ButtonClickListener() {
                                    @Override
                                    public void leftClick() {
                                    }

                                    @Override
                                    public void rightClick() {
                                        activity.openRechargePage();
                                    }
                                }).setMessage(AppUtils.getStringById(R.string.user_coin_not_enough)).showIfNotShowing();
                                return;
                            }

                            ((SuperTextView)activity._$_findCachedViewById(R.id.mTvSend)).setEnabled(false);
                            String money = ((EditText)activity._$_findCachedViewById(R.id.mEtCoin)).getText().toString();
                            String content = ((EditText)activity._$_findCachedViewById(R.id.mEtRemark)).getText().toString();
                            // The amount text goes through unchanged. An empty remark is replaced
                            // inside sendRedpack.
                            activity.sendRedpack(money, content);
                        } else {
                            ToastUtils.displayToast(activity.getString(R.string.redpacket_coin_min, new Object[]{HnAppConfigUtil.getDefaultCoinName(), activity.getMinCoin()}));
                        }

                    }
                }
            }
        }));
        // The button stays off until validateCoin accepts an amount.
        this.setSendEnabled(false);
        BubbleGifLoader.init(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EditText coinInput = (EditText)this._$_findCachedViewById(R.id.mEtCoin);
        if (coinInput != null) {
            coinInput.addTextChangedListener((TextWatcher)null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the balance line shows whatever coin count HnUserControl holds
        // after returning from another page such as recharge.
        TextView haveCoinView = (TextView)this._$_findCachedViewById(R.id.mTvHaveCoin);
        if (haveCoinView != null) {
            haveCoinView.setText(this.getString(R.string.redpacket_coin_balance, HnAppConfigUtil.getDefaultCoinName(), DensityUtils.formatNumber(HnUserControl.getInstance().getCoin())));
        }
    }

    @Override
    public void onBackPressed() {
        // When either input has focus, the first back press only hides the keyboard and clears
        // focus; a later press with no input focused closes the screen.
        View currentFocus = this.getCurrentFocus();
        if (!Objects.equals(currentFocus, this._$_findCachedViewById(R.id.mEtCoin))
                && !Objects.equals(currentFocus, this._$_findCachedViewById(R.id.mEtRemark))) {
            super.onBackPressed();
            return;
        }

        // 输入框有焦点时先收起键盘
        DensityUtils.hideKeyboard(this, (EditText)this._$_findCachedViewById(R.id.mEtCoin), (EditText)this._$_findCachedViewById(R.id.mEtRemark));
        View focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            focusedView.clearFocus();
        }
    }

    /**
     * Returns null without caching when the view is absent, so a later call tries findViewById
     * again.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            if (view == null) {
                return null;
            }

            cache.put(id, view);
        }

        return view;
    }

    /**
     * Opens the recharge screen by class name within this app's package. Any exception, such as
     * the activity not being found, is swallowed, so the tap just does nothing.
     */
    public final void openRechargePage() {
        try {
            Intent intent = new Intent();
            intent.setClassName(this.getPackageName(), "com.bellenor.live.ui.account.recharge.RechargeMviActivity");
            this.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the progress state, posts content, money and to_user_id to sendChat, and hides it
     * again in whichever callback runs while the activity is not finishing.
     */
    public final void sendRedpack(final  String money,  String content) {
        this.showDoing("", null);
        HnHashMap params = new HnHashMap();
        // An empty remark falls back to the default blessing string, so content is never sent
        // empty.
        if (TextUtils.isEmpty(content)) {
            params.put("content", this.getString(R.string.redpacket_default_blessing));
        } else {
            params.put("content", content);
        }

        params.put("money", money);
        params.put("to_user_id", this.otherUserId);
        PostRequest sendRequest = (PostRequest)OkGo.post(NetConstant.setHttpUrl("/live/redenvelopet/sendChat")).params(params);
        sendRequest.execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestFailure( int code,  String msg){
                // Skips the UI work when the screen is already closing; otherwise it restores the
                // button and shows the server message.
                if (LyRedpackSendPriActivity.this.isFinishing()) {
                } else {
                    LyRedpackSendPriActivity.this.done();
                    ((SuperTextView) LyRedpackSendPriActivity.this._$_findCachedViewById(R.id.mTvSend)).setEnabled(true);
                    ToastUtils.showToastText(msg);
                }
            }

            @Override
            public void onRequestSuccess(BaseResponseModel data, String response) {
                // Content is read back from params so the default blessing is used when the remark
                // was empty. The blessing goes in as the first argument of sendRedpacketMessage,
                // the amount as the second and "normal" as the third.
                String blessing = params.get("content");
                if (blessing != null) {
                    // The chat message is sent before the finishing check, so it still goes out if
                    // the screen is already closing.
                    LyRedpackSendPriActivity.this.sendRedpacketMessage(blessing, String.valueOf(money), "normal");
                }

                if (LyRedpackSendPriActivity.this.isFinishing()) {
                } else {
                    ((SuperTextView)LyRedpackSendPriActivity.this._$_findCachedViewById(R.id.mTvSend)).setEnabled(true);
                    LyRedpackSendPriActivity.this.done();
                    ToastUtils.showToastText(LyRedpackSendPriActivity.this.getString(R.string.redpacket_send_success));
                    // The screen closes only after the server reports success.
                    LyRedpackSendPriActivity.this.finish();
                }
            }
        });
    }

    /**
     * Builds a "p2p" red packet message for otherUserId. The first argument becomes the packet
     * content and the createRedpacketMessage value, the second the coin and the third the state.
     * Sender and receiver are then attached with read type "normal".
     */
    public final void sendRedpacketMessage( String money,  String coin,  String content) {
        IMMessageImpl redpacketMessage = MessageBuilder.createRedpacketMessage(this.otherUserId, "p2p", money);
        redpacketMessage.setRepacket_coin(coin);
        redpacketMessage.setRepacket_state(content);
        redpacketMessage.setRepacket_content(money);
        this.setMessageUsers(redpacketMessage, false);
        MessageInfo messageInfo = new MessageInfo(redpacketMessage);
        String targetId = this.otherUserId;

        // A null receiver id is passed as an empty string.
        ImMessageApi.sendChat(targetId == null ? "" : targetId, messageInfo, (new ImMessageApi.SendCallback() {
            @Override
            public void onFailure(int code,  String desc,  SendResult sendResult,  MessageInfo message, boolean isFriend) {
                // Failure posts the code, description, message, and "Y" or "N" for the friend
                // flag. A toast is shown only while the screen is not finishing.
                EventChannel.instance.with("private_send_redpacket").post(new EventBusBean(code, desc, message, isFriend ? "Y" : "N"));
                if (LyRedpackSendPriActivity.this.isFinishing()) {
                } else {
                    ToastUtils.showToastText(desc);
                }
            }

            @Override
            public void onSuccess(MessageInfo messageInfo, SendResult sendResult, String isStranger) {
                // Success posts code 0 with the stranger string, the message and the send result.
                // It touches no views, so it is unaffected if the screen has already finished.
                EventChannel.instance.with("private_send_redpacket").post(new EventBusBean(0, isStranger, messageInfo, sendResult));
            }
        }));
    }

    /**
     * isChase true gives read type "once", false gives "normal". The receiver comes from the
     * Intent extras, and the sender is the current user from HnUserControl.
     */
    public final void setMessageUsers( IMMessageImpl message, boolean isChase) {
        message.setReadType(isChase ? "once" : "normal");
        message.setToUser(new IMMessageImpl.UserBean(this.otherUserAvatar, this.otherUserId, this.otherUserName));
        message.setFromUser(new IMMessageImpl.UserBean(HnUserControl.getInstance().getAvatar(), HnUserControl.getInstance().getUserId(), HnUserControl.getInstance().getNickname()));
    }

    public final void updateServeFee(int money) {
        // Integer arithmetic truncates. With a rate of 5, 1000 gives a fee of 5*1000/100 = 50 and
        // a total of 1050, while 30 gives 150/100 = 1.
        int serveCoin = HnAppConfigUtil.getPrivateRedpacketRate() * money / 100;
        TextView serveView = (TextView)this._$_findCachedViewById(R.id.mTvNeedServe);
        Object[] formatArgs = new Object[]{String.valueOf(serveCoin), HnAppConfigUtil.getDefaultCoinName()};
        String serveFormat = this.getString(R.string.redpacker_serve_num);
        String serveText = String.format(serveFormat, Arrays.copyOf(formatArgs, formatArgs.length));
        serveView.setText(serveText);
        ((TextView)this._$_findCachedViewById(R.id.mTvNeedCoin)).setText(String.valueOf(money + serveCoin));
    }

    /**
     * Empty text hides the hint. Below minCoin shows the minimum hint, above maxCoin the maximum
     * hint, and an unaffordable amount the not-enough hint. Only an affordable in-range amount
     * hides the hint and enables sending. Any exception, such as text that does not fit in an int,
     * disables the button and leaves the hint as it was. Example: "50" shows the minimum hint with
     * the button off, and "200" with enough balance turns it on.
     */
    public final void validateCoin( String coin) {
        boolean enable = false;

        try {
            boolean empty = TextUtils.isEmpty(coin);
            if (empty) {
                ((TextView)this._$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.INVISIBLE);
            } else {
                int i = Integer.parseInt(coin);
                if (i < this.minCoin) {
                    TextView topHint = (TextView)this._$_findCachedViewById(R.id.mTvTopHint);
                    topHint.setText(this.getString(R.string.redpacket_coin_min, HnAppConfigUtil.getDefaultCoinName(), this.minCoin));
                    ((TextView)this._$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.VISIBLE);
                } else {
                    i = Integer.parseInt(coin);
                    if (i > this.maxCoin) {
                        TextView topHint = (TextView)this._$_findCachedViewById(R.id.mTvTopHint);
                        topHint.setText(this.getString(R.string.redpacket_coin_max, HnAppConfigUtil.getDefaultCoinName(), this.maxCoin));
                        ((TextView)this._$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.VISIBLE);
                    } else if (HnUserControl.getInstance().canAffordCoin(coin)) {
                        ((TextView)this._$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.INVISIBLE);
                        enable = true;
                    } else {
                        ((TextView)this._$_findCachedViewById(R.id.mTvTopHint)).setText(R.string.user_coin_not_enough);
                        ((TextView)this._$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.VISIBLE);
                    }
                }
            }

            this.setSendEnabled(enable);
        } catch (Exception e) {
            this.setSendEnabled(false);
        }

    }

    /**
     * Text is always white. Enabled uses the start-to-end gradient colours, and disabled turns the
     * gradient off and fills with the comm_bg_ddd colour.
     */
    public final void setSendEnabled(boolean enable) {
        ((SuperTextView)this._$_findCachedViewById(R.id.mTvSend)).setEnabled(enable);
        ((SuperTextView)this._$_findCachedViewById(R.id.mTvSend)).setTextColor(Color.WHITE);
        if (enable) {
            ((SuperTextView)this._$_findCachedViewById(R.id.mTvSend)).setShaderEnable(true);
            ((SuperTextView)this._$_findCachedViewById(R.id.mTvSend)).setShaderStartColor(ContextCompat.getColor(this, R.color.comm_bottom_button_start));
            ((SuperTextView)this._$_findCachedViewById(R.id.mTvSend)).setShaderEndColor(ContextCompat.getColor(this, R.color.comm_bottom_button_end));
        } else {
            ((SuperTextView)this._$_findCachedViewById(R.id.mTvSend)).setShaderEnable(false);
            ((SuperTextView)this._$_findCachedViewById(R.id.mTvSend)).setSolid(ContextCompat.getColor(this, R.color.comm_bg_ddd));
        }

    }
    public final int getMaxCoin() {
        return this.maxCoin;
    }

    public final int getMinCoin() {
        return this.minCoin;
    }

    /**
     * Its only method takes the caller activity and the three receiver values that this screen
     * needs.
     */
    public static final class Launcher {

        public Launcher() {
        }

        public final void start( Activity activity,  String otherUserId,  String otherUserName,  String otherUserAvatar) {
            // Extra keys must match those read in onCreateNew.
            Intent intent = (new Intent(activity, LyRedpackSendPriActivity.class)).putExtra("otherUserId", otherUserId).putExtra("otherUserName", otherUserName).putExtra("otherUserAvatar", otherUserAvatar);
            activity.startActivity(intent);
        }
    }
}
