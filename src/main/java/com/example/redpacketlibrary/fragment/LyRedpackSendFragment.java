/*
 * Collects a red-packet amount, count and remark, checks them against limits that depend on
 * whether the packet goes to everyone, shows the service fee and total, and posts the packet to
 * the server. initView reads the mode and room id from the arguments. fetchData then sets the
 * limits, fills the hints and labels, and wires the listeners. Every edit to the amount or count
 * runs validateInput, which shows the first problem in the top hint and greys out or enables the
 * send button. SendClickListener runs the same checks again on tap and then calls sendRedpack. All
 * views are looked up through viewCache, which is emptied when the view is destroyed.
 */
package com.example.redpacketlibrary.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hn.library.base.BaseFragment;
import app.live.bubble.BubbleGifLoader;
import app.util.ColorUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.coorchice.library.SuperTextView;
import com.example.redpacketlibrary.R;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.ToastUtils;
import app.util.DensityUtils;

/**
 * 发送红包
 */
public final class LyRedpackSendFragment extends BaseFragment {

    /**
     * Maps a resource id to its view so repeated lookups skip findViewById. _$_findCachedViewById
     * fills it lazily and onDestroyView empties it.
     */
    public Map<Integer, View> viewCache;
    /**
     * Shared builder for new instances; see FragmentFactory.newInstance for the arguments it
     * packs.
     */
    public static final FragmentFactory factory = new FragmentFactory();
    /**
     * Read from the "isAll" argument. It selects the wider limits in fetchData and get_type "all"
     * in sendRedpack.
     */
    public boolean sendToAll;
    /**
     * Read from the "roomId" argument and sent as room_id with each packet.
     */
    public String roomId;
    /**
     * Limits checked by validateInput and SendClickListener; fetchData raises minCoin to 20000 and
     * maxCount to 500 when sending to all, so read them only after fetchData has run.
     */
    public int maxCoin = 500000;
    public int minCoin = 100;
    public int maxCount = 200;
    /**
     * minCount stays 1 in both modes, so a count that passes the minimum check is never zero when
     * validateInput divides the amount by it.
     */
    public int minCount = 1;

    public LyRedpackSendFragment() {
        this.viewCache = new LinkedHashMap();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_send_redpack;
    }

    @Override
    public void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // getArguments is not null-checked here, so the fragment must be given arguments, as
        // FragmentFactory.newInstance does, or this line throws a NullPointerException.
        Bundle arguments = getArguments();
        this.sendToAll = arguments.getBoolean("isAll", false);
        this.roomId = arguments.getString("roomId");
    }

    @Override
    public void fetchData() {
        // The limits must change before the hints are built. With sendToAll the amount hint reads
        // 20000-500000 and the count hint 1-500; otherwise they read 100-500000 and 1-200.
        if (this.sendToAll) {
            this.minCoin = 20000;
            this.maxCount = 500;
            ((TextView) _$_findCachedViewById(R.id.mTvSendTime)).setVisibility(View.VISIBLE);
            ((CheckBox) _$_findCachedViewById(R.id.mCbSelectMic)).setVisibility(View.GONE);
        } else {
            ((TextView) _$_findCachedViewById(R.id.mTvSendTime)).setVisibility(View.GONE);
            ((CheckBox) _$_findCachedViewById(R.id.mCbSelectMic)).setVisibility(View.VISIBLE);
        }
        ((EditText) _$_findCachedViewById(R.id.mEtCoin)).setHint(this.minCoin + "-" + this.maxCoin);
        ((EditText) _$_findCachedViewById(R.id.mEtNum)).setHint(this.minCount + "-" + this.maxCount);
        // Shows a fee of 0 and a total of 0 until an amount is typed.
        updateFeeDisplay(0);
        ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.INVISIBLE);
        ((TextView) _$_findCachedViewById(R.id.mTvCoinName1)).setText(HnAppConfigUtil.getDefaultCoinName() + "金额");
        ((TextView) _$_findCachedViewById(R.id.mTvCoinName2)).setText(HnAppConfigUtil.getDefaultCoinName());
        ((TextView) _$_findCachedViewById(R.id.mTvCoinName3)).setText(HnAppConfigUtil.getDefaultCoinName());
        TextView textView = (TextView) _$_findCachedViewById(R.id.mTvUserNum);
        StringBuilder sb = new StringBuilder();
        sb.append("当前聊天室");
        Bundle arguments = getArguments();
        // Appends the "roomNum" value that FragmentFactory put into the arguments, between the
        // fixed prefix and suffix.
        sb.append(arguments != null ? arguments.getString("roomNum") : null);
        sb.append('人');
        textView.setText(sb.toString());
        ((TextView) _$_findCachedViewById(R.id.mTvRecharge)).setOnClickListener(v -> {
            ARouter.getInstance().build("/main/HnRechargeCoinActivity", "app").navigation();
        });
        ((LinearLayout) _$_findCachedViewById(R.id.mLlClick)).setOnClickListener(v -> {
            // Tapping this area hides the keyboard for all three inputs at once.
            DensityUtils.hideKeyboard(this.mActivity, (EditText) _$_findCachedViewById(R.id.mEtCoin), (EditText) _$_findCachedViewById(R.id.mEtNum), (EditText) _$_findCachedViewById(R.id.mEtRemark));
        });
        ((EditText) _$_findCachedViewById(R.id.mEtCoin)).addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                LyRedpackSendFragment lyRedpackSendFragment = LyRedpackSendFragment.this;
                // Validates with the current count text as well, so the button state always
                // reflects both fields and not only the one being edited.
                lyRedpackSendFragment.validateInput(String.valueOf(editable), ((EditText) lyRedpackSendFragment._$_findCachedViewById(R.id.mEtNum)).getText().toString());
                // An empty amount shows a fee of zero rather than trying to parse an empty string.
                if (TextUtils.isEmpty(editable)) {
                    LyRedpackSendFragment.this.updateFeeDisplay(0);
                } else {
                    // parseInt throws on input too large for an int; validateInput has already
                    // turned the button off, so the fee falls back to zero.
                    try {
                        // The amount is passed as typed, even when it is outside the limits, so
                        // the fee preview updates while the user is still typing.
                        LyRedpackSendFragment.this.updateFeeDisplay(Integer.parseInt(String.valueOf(editable)));
                    } catch (NumberFormatException e) {
                        LyRedpackSendFragment.this.updateFeeDisplay(0);
                    }
                }
            }
        });
        ((EditText) _$_findCachedViewById(R.id.mEtNum)).addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                LyRedpackSendFragment lyRedpackSendFragment = LyRedpackSendFragment.this;
                // Count edits only re-validate. The fee depends on the amount alone, so it is not
                // recomputed here.
                lyRedpackSendFragment.validateInput(((EditText) lyRedpackSendFragment._$_findCachedViewById(R.id.mEtCoin)).getText().toString(), String.valueOf(editable));
            }
        });
        SuperTextView superTextView = (SuperTextView) _$_findCachedViewById(R.id.mTvSend);
        // Taps closer together than 1000 ms are ignored by SendClickListener.
        superTextView.setOnClickListener(new SendClickListener(superTextView, 1000L, this));
        BubbleGifLoader.init(this.mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // _$_findCachedViewById returns null when the fragment has no view or the id is not in it.
        // The balance is re-read on every resume, so a balance that changed while the user was on
        // another screen, such as recharge, is shown when they return.
        if (_$_findCachedViewById(R.id.mTvHaveCoin) != null) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.mTvHaveCoin);
            textView.setText(HnAppConfigUtil.getDefaultCoinName() + "余额" + DensityUtils.formatCoin(HnUserControl.getInstance().getCoin()));
        }
    }

    /**
     * These getters let SendClickListener read the limits that fetchData set for the current mode.
     */
    public final int getMaxCoin() {
        return this.maxCoin;
    }

    public final int getMaxCount() {
        return this.maxCount;
    }

    public final int getMinCoin() {
        return this.minCoin;
    }

    public final int getMinCount() {
        return this.minCount;
    }

    /**
     * Checks run in this order: amount empty, amount below minCoin, amount above maxCoin, balance
     * too low, count empty, count below minCount, count above maxCount, and amount per packet
     * below 1. The first check that fails sets the hint and disables the button with the
     * comm_bg_ddd colour. Only when every check passes is the hint hidden and the button enabled
     * in comm_color_follow. For example, an amount of 150 with a count of 200 passes the limits
     * outside all mode, but 150/200 is 0, so the per-packet hint appears.
     */
    public final void validateInput(String coin, String num) {
        // Text that is not a number, or too large for an int, makes parseInt throw. The catch then
        // disables the button and leaves the hint as it was.
        try {
            // An empty amount always disables the button, but a count out of range still gets its
            // hint. A count within range leaves the hint unchanged, and an empty count hides it.
            if (TextUtils.isEmpty(coin)) {
                if (!TextUtils.isEmpty(num)) {
                    if (Integer.parseInt(num) < this.minCount) {
                        ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setText("红包个数不得小于" + this.minCount);
                        ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.VISIBLE);
                    } else if (Integer.parseInt(num) > this.maxCount) {
                        ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setText("红包个数最大为" + this.maxCount);
                        ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.VISIBLE);
                    }
                } else {
                    ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.INVISIBLE);
                }
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setSolid(ColorUtils.getColor(this.mActivity, R.color.comm_bg_ddd));
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setEnabled(false);
            } else if (Integer.parseInt(coin) < this.minCoin) {
                ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setText("钻石金额最小为" + this.minCoin);
                ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.VISIBLE);
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setSolid(ColorUtils.getColor(this.mActivity, R.color.comm_bg_ddd));
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setEnabled(false);
            } else if (Integer.parseInt(coin) > this.maxCoin) {
                ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setText("钻石金额最大为" + this.maxCoin);
                ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.VISIBLE);
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setSolid(ColorUtils.getColor(this.mActivity, R.color.comm_bg_ddd));
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setEnabled(false);
            } else if (!HnUserControl.getInstance().canAffordCoin(coin)) {
                ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setText(R.string.user_coin_not_enough);
                ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.VISIBLE);
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setSolid(ColorUtils.getColor(this.mActivity, R.color.comm_bg_ddd));
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setEnabled(false);
            } else if (TextUtils.isEmpty(num)) {
                ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.INVISIBLE);
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setSolid(ColorUtils.getColor(this.mActivity, R.color.comm_bg_ddd));
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setEnabled(false);
            } else if (Integer.parseInt(num) < this.minCount) {
                ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setText("红包个数不得小于" + this.minCount);
                ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.VISIBLE);
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setSolid(ColorUtils.getColor(this.mActivity, R.color.comm_bg_ddd));
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setEnabled(false);
            } else if (Integer.parseInt(num) > this.maxCount) {
                ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setText("红包个数最大为" + this.maxCount);
                ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.VISIBLE);
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setSolid(ColorUtils.getColor(this.mActivity, R.color.comm_bg_ddd));
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setEnabled(false);
            } else if (Integer.parseInt(coin) / Integer.parseInt(num) < 1) {
                ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setText("单个红包钻石金额不得小于1");
                ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.VISIBLE);
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setSolid(ColorUtils.getColor(this.mActivity, R.color.comm_bg_ddd));
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setEnabled(false);
            } else if (TextUtils.isEmpty(coin) || TextUtils.isEmpty(num)) {
            } else {
                ((TextView) _$_findCachedViewById(R.id.mTvTopHint)).setVisibility(View.INVISIBLE);
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setEnabled(true);
                ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setSolid(ColorUtils.getColor(this.mActivity, R.color.comm_color_follow));
            }
        } catch (Exception unused) {
            ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setSolid(ColorUtils.getColor(this.mActivity, R.color.comm_bg_ddd));
            ((SuperTextView) _$_findCachedViewById(R.id.mTvSend)).setEnabled(false);
        }
    }

    /**
     * Posts the packet with content, money, room_id, get_type and list_count. On success it shows
     * a toast and finishes the host activity. On failure it shows the server's message.
     */
    public final void sendRedpack(String money, String count, String content) {
        Map params = new HnHashMap();
        // An empty remark is replaced with a fixed default greeting before sending.
        if (TextUtils.isEmpty(content)) {
            params.put("content", "大吉大利，财源滚滚！");
        } else {
            params.put("content", content);
        }
        // money and list_count are sent as the raw text from the inputs. SendClickListener has
        // already checked them against the limits.
        params.put("money", money);
        params.put("room_id", this.roomId);
        // Sending to all wins over the mic-seat checkbox, which fetchData hides in that mode.
        if (this.sendToAll) {
            params.put("get_type", "all");
        } else if (((CheckBox) _$_findCachedViewById(R.id.mCbSelectMic)).isChecked()) {
            params.put("get_type", "seat");
        } else {
            params.put("get_type", "room");
        }
        params.put("list_count", count);
        ((PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/redenvelopet/sendRedEnvelopeT")).params(params)).execute(new JsonCallback<BaseResponseModel>() {
            @Override // com.hn.library.okgocallback.JsonCallback
            public void onRequestFailure(int code, String msg) {
                // The reply can arrive after the fragment is detached. A null mActivity skips any
                // UI work.
                if (LyRedpackSendFragment.this.mActivity == null) {
                    return;
                }
                if (10054 == code) {
                    ToastUtils.displayToast(msg);
                } else {
                    ToastUtils.displayToast(msg);
                }
            }

            @Override // com.hn.library.okgocallback.JsonCallback
            public void onRequestSuccess(BaseResponseModel baseResponseModel, String response) {
                if (LyRedpackSendFragment.this.mActivity == null) {
                    return;
                }
                ToastUtils.displayToast("发送成功");
                // Finishing the host activity closes the send screen after a successful send.
                LyRedpackSendFragment.this.mActivity.finish();
            }
        });
    }

    /**
     * Treats the configured rate as a percentage and rounds down with integer division. With a
     * rate of 5 and an amount of 1000, the fee is 50 and the total shown is 1050. An amount of 30
     * gives 150/100, so a fee of 1.
     */
    public final void updateFeeDisplay(int amount) {
        int fee = (HnAppConfigUtil.getRedpacketRate() * amount) / 100;
        TextView textView = (TextView) _$_findCachedViewById(R.id.mTvNeedServe);
        String string = getString(R.string.redpacker_serve_num);
        // Fills the redpacker_serve_num format with the fee and the coin name, in that order.
        String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(fee), HnAppConfigUtil.getDefaultCoinName()}, 2));
        textView.setText(format);
        ((TextView) _$_findCachedViewById(R.id.mTvNeedCoin)).setText(String.valueOf(fee + amount));
    }

    /**
     * Builds the fragment with the arguments initView and fetchData expect.
     */
    public static final class FragmentFactory {
        public FragmentFactory() {
        }

        /**
         * The bundle keys must match what is read later: "roomId" and "isAll" in initView, and
         * "roomNum" in fetchData.
         */
        public final Fragment newInstance(String roomId, String roomNum, boolean isAll) {
            Fragment lyRedpackSendFragment = new LyRedpackSendFragment();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            bundle.putString("roomNum", roomNum);
            bundle.putBoolean("isAll", isAll);
            lyRedpackSendFragment.setArguments(bundle);
            return lyRedpackSendFragment;
        }
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * A cache hit is returned directly. On a miss the view is searched for under getView(), and
     * only a found view is cached, so a miss is tried again on the next call. The result is null
     * while the fragment has no view.
     */
    public View _$_findCachedViewById(int id) {
        View found;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            if (root != null && (found = root.findViewById(id)) != null) {
                map.put(Integer.valueOf(id), found);
                view = found;
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here stops a later view hierarchy from being given views from the
        // destroyed one.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EditText countInput = (EditText) _$_findCachedViewById(R.id.mEtNum);
        if (countInput != null) {
            countInput.addTextChangedListener(null);
        }
        EditText coinInput = (EditText) _$_findCachedViewById(R.id.mEtCoin);
        if (coinInput == null) {
            return;
        }
        coinInput.addTextChangedListener(null);
    }
}
