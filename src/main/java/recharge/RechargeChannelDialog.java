/*
 * Full-screen dialog where the user picks a payment channel and confirms with Pay. The caller
 * builds it with newInstance, passing the coin text as an argument, then fills channels, fee,
 * rewards and the selection callback through the chained setters before it is shown. initUI sets
 * up the reward strip and the channel list, preselects a default channel and writes the coin into
 * the Pay button. The channel adapter's callback keeps selectedChannel current, and Pay hands that
 * channel to onChannelSelected and closes the dialog.
 */
package recharge;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.RechargeChannelDialogBinding;

import com.seldarel.model.HnRechargeModel;
import com.teamgame.top.R;
import com.bellenor.live.newcore.base.BaseMviDialogFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class RechargeChannelDialog extends BaseMviDialogFragment<RechargeChannelDialogBinding> {
    public static final Companion Companion = new Companion(null);

    /** The static form of Companion.newInstance, as the Kotlin recharge screen calls it. */
    public static RechargeChannelDialog newInstance(String coin) {
        return Companion.newInstance(coin);
    }
    /**
     * Cache for _$_findCachedViewById, keyed by view id and emptied in onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Only the coin travels in the fragment arguments. Channels, fee, rewards and the callback
     * live in these fields and are read once in initUI, so the setters must run before the view is
     * built.
     */
    public List<? extends HnRechargeModel.DBean.RechargePaymentChannelBean> channels = CollectionsKt.emptyList();
    public String fee = "";
    public List<? extends HnRechargeModel.DBean.RechargeComboBean.ExtRewardBean> rewards = CollectionsKt.emptyList();
    /**
     * Created on the first getRewardAdapter call through the shared factory function.
     */
    public final Lazy<RewardAdapter> rewardAdapter = LazyKt.lazy(RewardAdapterFactory.INSTANCE);
    /**
     * Built lazily by createChannelAdapter so that its selection callback can write into this
     * dialog's selectedChannel.
     */
    public final Lazy<LuckyBagListener> channelAdapter = LazyKt.lazy(this::createChannelAdapter);
    /**
     * The channel that Pay will confirm. It starts as the default chosen in initUI and follows
     * later selections; while it is null, Pay does nothing.
     */
    public HnRechargeModel.DBean.RechargePaymentChannelBean selectedChannel;
    public Function1<? super HnRechargeModel.DBean.RechargePaymentChannelBean, Unit> onChannelSelected;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        public final RechargeChannelDialog newInstance(String coin) {
            RechargeChannelDialog rechargeChannelDialog = new RechargeChannelDialog();
            // Stored under "arg_coin", the key that initUI reads back. A null coin is shown there
            // as an empty string.
            rechargeChannelDialog.setArguments(BundleKt.bundleOf(TuplesKt.to("arg_coin", coin)));
            return rechargeChannelDialog;
        }
    }

    // Looks a view up once under the fragment's root and keeps it in the cache.
    public View _$_findCachedViewById(int i) {
        View view;
        Map<Integer, View> map = this.viewCache;
        View cached = map.get(Integer.valueOf(i));
        if (cached == null) {
            View root = getView();
            // Returns null when the view is not created yet or the id is absent. Misses are not
            // cached, so a later call tries again.
            if (root == null || (view = root.findViewById(i)) == null) {
                return null;
            }
            map.put(Integer.valueOf(i), view);
            return view;
        }
        return cached;
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    private LuckyBagListener createChannelAdapter() {
        // Each channel the adapter reports replaces selectedChannel. TutorialChecker is passed in
        // as the adapter's second function.
        return new LuckyBagListener(channel -> {
            this.selectedChannel = channel;
            return Unit.INSTANCE;
        }, TutorialChecker.INSTANCE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they are dropped before a new view is
        // created.
        _$_clearFindViewByIdCache();
    }

    @Override
    public RechargeChannelDialogBinding initBinding(LayoutInflater inflater, ViewGroup container) {
        RechargeChannelDialogBinding binding = RechargeChannelDialogBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void setupDialogWindow(Dialog dialog) {
        Window window;
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        // Uses a transparent background and gravity 16 (Gravity.CENTER_VERTICAL). Width and height
        // of -1 are MATCH_PARENT and the margins are zero, so the layout covers the whole window.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(16);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.height = -1;
        attributes.horizontalMargin = 0.0f;
        attributes.verticalMargin = 0.0f;
        window.setAttributes(attributes);
    }

    /**
     * The setters return this so they can be chained after newInstance.
     */
    public final RechargeChannelDialog setChannels(List<? extends HnRechargeModel.DBean.RechargePaymentChannelBean> list) {
        this.channels = list;
        return this;
    }

    public final RechargeChannelDialog setFeeAndRewards(String fee, List<? extends HnRechargeModel.DBean.RechargeComboBean.ExtRewardBean> rewards) {
        this.fee = fee;
        // A null list becomes empty, so updateRewardSection can call isEmpty and fall back to the
        // coin text.
        this.rewards = rewards == null ? CollectionsKt.emptyList() : rewards;
        return this;
    }

    public final RechargeChannelDialog setOnChannelSelected(Function1<? super HnRechargeModel.DBean.RechargePaymentChannelBean, Unit> block) {
        this.onChannelSelected = block;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Style 2 is DialogFragment.STYLE_NO_FRAME. It is applied together with the dialog theme
        // here, ahead of dialog creation.
        setStyle(2, R.style.RechargeChannelDialogTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initUI() {
        ((RechargeChannelDialogBinding) getBinding()).recyclerReward.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
        ((RechargeChannelDialogBinding) getBinding()).recyclerReward.setAdapter(getRewardAdapter());
        ((RechargeChannelDialogBinding) getBinding()).recyclerReward.setNestedScrollingEnabled(false);
        ((RechargeChannelDialogBinding) getBinding()).rvChannel.setLayoutManager(new LinearLayoutManager(requireContext()));
        ((RechargeChannelDialogBinding) getBinding()).rvChannel.setAdapter(getChannelAdapter());
        ((RechargeChannelDialogBinding) getBinding()).ivClose.setOnClickListener(view -> onCloseClick(this, view));
        ((RechargeChannelDialogBinding) getBinding()).btnPay.setOnClickListener(view -> onPayClick(this, view));
        // The default is both drawn as selected in the list and stored here, so Pay works without
        // any tap.
        HnRechargeModel.DBean.RechargePaymentChannelBean defaultChannel = RechargeMviViewModel.Companion.pickDefaultChannel(this.channels);
        getChannelAdapter().submit(this.channels, defaultChannel);
        this.selectedChannel = defaultChannel;
        // A missing argument falls back to "", which still fills both the reward text and the Pay
        // label.
        String string = requireArguments().getString("arg_coin");
        if (string == null) {
            string = "";
        }
        updateRewardSection(string);
        ((RechargeChannelDialogBinding) getBinding()).btnPay.setText(getString(R.string.recharge_channel_dialog_pay, new Object[]{string}));
    }

    public static final void onCloseClick(RechargeChannelDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
    }

    /**
     * The callback runs before dismissal, and a missing callback still closes the dialog. With no
     * selected channel the tap is ignored and the dialog stays open.
     */
    public static final void onPayClick(RechargeChannelDialog dialog, View view) {
        HnRechargeModel.DBean.RechargePaymentChannelBean channel = dialog.selectedChannel;
        if (channel != null) {
            Function1<? super HnRechargeModel.DBean.RechargePaymentChannelBean, Unit> callback = dialog.onChannelSelected;
            if (callback != null) {
                callback.invoke(channel);
            }
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * The first call creates the adapter through createChannelAdapter, and later calls reuse it.
     */
    public final LuckyBagListener getChannelAdapter() {
        return this.channelAdapter.getValue();
    }

    public final RewardAdapter getRewardAdapter() {
        return this.rewardAdapter.getValue();
    }

    /**
     * With rewards, it shows the reward strip, a receive label and the fee after a rupee sign, and
     * the coin argument is not used. Without rewards, it hides the strip and shows the coin inside
     * styled text.
     */
    public final void updateRewardSection(String coin) {
        if (!this.rewards.isEmpty()) {
            View rewardLayout = ((RechargeChannelDialogBinding) getBinding()).rewardLayout;
            rewardLayout.setVisibility(0);
            ((RechargeChannelDialogBinding) getBinding()).tvAmount.setText(getString(R.string.recharge_channel_dialog_receive_label));
            ((RechargeChannelDialogBinding) getBinding()).tvMoneyAccount.setText("₹" + this.fee);
            getRewardAdapter().setRewards(this.rewards);
            return;
        }
        View rewardLayout2 = ((RechargeChannelDialogBinding) getBinding()).rewardLayout;
        rewardLayout2.setVisibility(8);
        ((RechargeChannelDialogBinding) getBinding()).tvAmount.setText(styleCoinText(getString(R.string.recharge_channel_dialog_receive, coin)));
    }

    // Text before the rupee sign is white and small, the amount from the sign on is yellow and large.
    public final CharSequence styleCoinText(String text) {
        // 8377 is the code of the rupee sign. Text without the sign is returned unstyled.
        int index = StringsKt.indexOf(text, (char) 8377, 0, false);
        if (index < 0) {
            return text;
        }
        // The spans are exclusive-exclusive (33) and the whole text is made bold (style 1). For
        // "Get ₹100" the sign sits at index 4, so "Get " takes the first pair of spans and "₹100"
        // the second.
        SpannableString spannableString = new SpannableString(text);
        int length = text.length();
        spannableString.setSpan(new ForegroundColorSpan(-1), 0, index, 33);
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), 0, index, 33);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF00")), index, length, 33);
        spannableString.setSpan(new AbsoluteSizeSpan(23, true), index, length, 33);
        spannableString.setSpan(new StyleSpan(1), 0, length, 33);
        return spannableString;
    }

    @Override
    public void observeData() {
    }
}
