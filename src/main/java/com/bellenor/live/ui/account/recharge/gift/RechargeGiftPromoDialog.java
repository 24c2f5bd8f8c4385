/*
 * Shows a tiered recharge gift promotion with a reward list, a countdown, a deposit button, a
 * close icon and a "don't show" toggle. newInstance packs the tier, the reward items as JSON and a
 * first-run-of-day flag into the arguments. The view model is built lazily from the tier and the
 * parsed items, and initUI fills the list from the same JSON before any state arrives. Taps become
 * view model actions, and observeMvi feeds states to applyState and effects to handleEffect.
 * onStart counts a showing for the tier once per flagged instance, and onDismiss records a skip
 * with the current toggle value.
 */
package com.bellenor.live.ui.account.recharge.gift;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.alteria.RechargeGiftRewardAdapter;
import app.alteria.RechargeGiftViewModelFactory;
import app.ui.binding.RechargeGiftPromoBinding;

import com.teamgame.top.R;
import com.bellenor.live.model.AlteRiaModel;
import com.bellenor.live.newcore.base.BaseMviDialogFragment;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import androidx.core.os.BundleKt;

public final class RechargeGiftPromoDialog extends BaseMviDialogFragment<RechargeGiftPromoBinding> {

    public static final class Companion {

        /**
         * Static forwarders to parseItems and titleImageRes on the given companion.
         */
        public static final List access$parseItems(Companion companion, String json) {
            return companion.parseItems(json);
        }

        public static final int access$titleImageRes(Companion companion, int tier) {
            return companion.titleImageRes(tier);
        }

        /**
         * Blank input, whether empty or only whitespace, returns an empty list without calling
         * Gson.
         */
        public final List<AlteRiaModel.RewardItem> parseItems(String json) {
            if (StringsKt.isBlank(json)) {
                return CollectionsKt.emptyList();
            }
            // Malformed JSON yields an empty list instead of an exception
            List<AlteRiaModel.RewardItem> list;
            try {
                list = new Gson().fromJson(json, new RewardItemListType().getType());
            } catch (Throwable th) {
                list = null;
            }
            // Gson gives null for JSON such as "null", and that is mapped to an empty list, so
            // callers never receive null.
            return list == null ? CollectionsKt.emptyList() : list;
        }

        /**
         * Tier 2 maps to title3, tier 1 to title2, and every other value maps to title1. For
         * example, tier 0 or tier 5 shows title1.
         */
        public final int titleImageRes(int tier) {
            if (tier == 2) {
                return R.drawable.bg_recharge_gift_promo_title3;
            }
            return tier != 1 ? R.drawable.bg_recharge_gift_promo_title1 : R.drawable.bg_recharge_gift_promo_title2;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The items are stored as a JSON string so the Bundle holds only a String, and parseItems
         * restores them. The count flag stored here is read and cleared in onStart.
         */
        public final RechargeGiftPromoDialog newInstance(int tier, List<? extends AlteRiaModel.RewardItem> items, boolean isFirstExecutionOfDay) {
            Intrinsics.checkNotNullParameter(items, "items");
            RechargeGiftPromoDialog rechargeGiftPromoDialog = new RechargeGiftPromoDialog();
            rechargeGiftPromoDialog.setArguments(BundleKt.bundleOf(TuplesKt.to("arg_tier", Integer.valueOf(tier)), TuplesKt.to("arg_items_json", new Gson().toJson(items)), TuplesKt.to("arg_count_game_return", Boolean.valueOf(isFirstExecutionOfDay))));
            return rechargeGiftPromoDialog;
        }
    }

    public static final Companion companion = new Companion(null);
    public final Lazy viewModelLazy;
    public final Lazy adapterLazy;
    public final Lazy tierLazy;
    /**
     * Mirrors the toggle. It is flipped locally on tap, overwritten from each state in applyState,
     * and passed to the skip record in onDismiss.
     */
    public boolean checked;
    public Map<Integer, View> _$_findViewCache;

    public RechargeGiftPromoDialog() {
        super();
        this._$_findViewCache = new LinkedHashMap();
        // The producer returns this dialog, so the view model is scoped to the dialog's own
        // ViewModelStore.
        Function0 parentFragmentProducer = new ParentFragmentProvider(this);

        // The factory lambda runs only when the view model is first created. It reads the tier and
        // the item JSON from the arguments, and a missing JSON string becomes "", which parses to
        // an empty item list.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RechargeGiftPromoViewModel.class), new ViewModelStoreProvider(parentFragmentProducer), this::getDefaultViewModelCreationExtras, () -> {
            int tier = requireArguments().getInt("arg_tier");
            String itemsJson = requireArguments().getString("arg_items_json");
            return new RechargeGiftViewModelFactory(tier, RechargeGiftPromoDialog.companion.parseItems(itemsJson != null ? itemsJson : ""));
        });
        this.adapterLazy = LazyKt.lazy(GiftAdapterFactory.INSTANCE);
        // Lazy so the arguments are read on first use. requireArguments throws
        // IllegalStateException if the dialog was built without arguments, as happens when
        // newInstance is bypassed.
        this.tierLazy = LazyKt.lazy(() -> requireArguments().getInt("arg_tier"));
    }

    public final int getTier() {
        // The lazy holds a boxed Integer, which is unboxed here.
        return ((Number) this.tierLazy.getValue()).intValue();
    }

    public final RechargeGiftPromoViewModel getViewModel() {
        return (RechargeGiftPromoViewModel) this.viewModelLazy.getValue();
    }

    public final RechargeGiftRewardAdapter getAdapter() {
        return (RechargeGiftRewardAdapter) this.adapterLazy.getValue();
    }

    public static final void access$applyState(RechargeGiftPromoDialog dialog, RechargeGiftPromoViewModel.State state) {
        dialog.applyState(state);
    }

    public static final void access$handleEffect(RechargeGiftPromoDialog dialog, RechargeGiftPromoViewModel.Effect effect) {
        dialog.handleEffect(effect);
    }

    /**
     * The local flag is flipped before the action is sent, so the action carries the value after
     * the tap. The next state then overwrites the flag in applyState.
     */
    public static final void onDontShowClick(RechargeGiftPromoDialog rechargeGiftPromoDialog, View view) {
        Intrinsics.checkNotNullParameter(rechargeGiftPromoDialog, "this$0");
        rechargeGiftPromoDialog.checked = !rechargeGiftPromoDialog.checked;
        rechargeGiftPromoDialog.getViewModel().onAction(new RechargeGiftPromoViewModel.Action.ToggleChecked(rechargeGiftPromoDialog.checked));
    }

    /**
     * Neither tap handler dismisses the dialog directly. The view model answers with an effect,
     * and handleEffect acts on it.
     */
    public static final void onCloseClick(RechargeGiftPromoDialog rechargeGiftPromoDialog, View view) {
        Intrinsics.checkNotNullParameter(rechargeGiftPromoDialog, "this$0");
        rechargeGiftPromoDialog.getViewModel().onAction(RechargeGiftPromoViewModel.Action.ConfirmClick.INSTANCE);
    }

    public static final void onDepositClick(RechargeGiftPromoDialog rechargeGiftPromoDialog, View view) {
        Intrinsics.checkNotNullParameter(rechargeGiftPromoDialog, "this$0");
        rechargeGiftPromoDialog.getViewModel().onAction(RechargeGiftPromoViewModel.Action.CancelClick.INSTANCE);
    }

    @Override
    public RechargeGiftPromoBinding initBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        RechargeGiftPromoBinding rechargeGiftPromoBindingInflate = RechargeGiftPromoBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(rechargeGiftPromoBindingInflate, "inflate(inflater, container, false)");
        return rechargeGiftPromoBindingInflate;
    }

    @Override
    public void observeData() {
        // The two function wrappers route every emitted state and effect back into applyState and
        // handleEffect on this dialog.
        observeMvi(getViewModel(), new ApplyStateRef(this), new HandleEffectRef(this));
    }

    @Override
    public void initUI() {
        // The title image depends only on the tier from the arguments, so it is set once here
        // rather than from state.
        applyTitleImage(getTier());
        getBinding().rvRewards.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().rvRewards.setAdapter(getAdapter());
        RechargeGiftPromoDialog dialog = this;
        getBinding().ivClose.setOnClickListener(view -> RechargeGiftPromoDialog.onCloseClick(dialog, view));
        getBinding().btnDeposit.setOnClickListener(view -> RechargeGiftPromoDialog.onDepositClick(dialog, view));
        getBinding().layoutDontShow.setOnClickListener(view -> RechargeGiftPromoDialog.onDontShowClick(dialog, view));
        RechargeGiftRewardAdapter adapter = getAdapter();
        String itemsJson = requireArguments().getString("arg_items_json");
        // Fills the list from the arguments straight away so items are visible before the first
        // state. applyState later replaces them with the state's list.
        adapter.setRewardItems(companion.parseItems(itemsJson != null ? itemsJson : ""));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style has to be set before the dialog is created, so it precedes super.onCreate.
        setStyle(STYLE_NO_FRAME, R.style.RechargeChannelDialogTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The shown count for the tier only goes up when the caller flagged this as the first run
        // of the day; the flag is cleared once counted so later restarts do not count again.
        if (requireArguments().getBoolean("arg_count_game_return", false)) {
            RechargeGiftStateStore.INSTANCE.incrementPromoShown(getTier());
            // Writing into the arguments Bundle keeps the cleared flag with the fragment's saved
            // arguments, so a recreated dialog does not count again.
            requireArguments().putBoolean("arg_count_game_return", false);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Runs on every dismissal, including those triggered from handleEffect, and records the
        // tier together with the current toggle value.
        RechargeGiftStateStore.INSTANCE.markPromoSkipped(getTier(), this.checked);
        super.onDismiss(dialog);
    }

    @Override
    public void setupDialogWindow(Dialog dialog) {
        Window window;
        // Without a dialog or window there is nothing to style, so setup stops here.
        if (dialog == null || (window = dialog.getWindow()) == null) {
            return;
        }
        // A transparent background, centred gravity, full width and wrap height let the layout
        // draw its own frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Only the title image varies by tier; the content background is the same drawable for every
     * tier.
     */
    public final void applyTitleImage(int tier) {
        getBinding().ivBgTitle.setImageResource(companion.titleImageRes(tier));
        getBinding().ivBgContent.setImageResource(R.drawable.bg_recharge_gift_promo_content);
    }

    /**
     * Each state redraws the countdown, the toggle icon and the reward list in full, so the screen
     * matches the latest state even if earlier ones were skipped.
     */
    public final void applyState(RechargeGiftPromoViewModel.State state) {
        this.checked = state.getChecked();
        getBinding().tvCountdown.setText(state.getCountdownText());
        getBinding().ivDontShow.setImageResource(state.getChecked() ? R.drawable.icon_recharge_type_select : R.drawable.icon_recharge_type_unselect);
        getAdapter().setRewardItems(state.getRewardItems());
    }

    /**
     * OpenRecharge launches the recharge screen only while an activity is attached, but dismisses
     * either way. Effects other than these two are ignored.
     */
    public final void handleEffect(RechargeGiftPromoViewModel.Effect effect) {
        if (Intrinsics.areEqual(effect, RechargeGiftPromoViewModel.Effect.OpenRecharge.INSTANCE)) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                RechargeMviActivity.launch(activity);
            }
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss would
            // throw if the effect arrives after the state has been saved.
            dismissAllowingStateLoss();
        } else if (Intrinsics.areEqual(effect, RechargeGiftPromoViewModel.Effect.Dismiss.INSTANCE)) {
            dismissAllowingStateLoss();
        }
    }

    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    /**
     * Returns null while there is no view, and a miss is not stored, so later calls search again.
     */
    public View _$_findCachedViewById(int i) {
        View viewFindViewById;
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null || (viewFindViewById = view2.findViewById(i)) == null) {
            return null;
        }
        map.put(Integer.valueOf(i), viewFindViewById);
        return viewFindViewById;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache after the view is destroyed stops it from holding views of the old
        // hierarchy.
        _$_clearFindViewByIdCache();
    }

    /**
     * Back presses and outside taps don't close the dialog, which leaves the buttons, through
     * handleEffect, as the user's way out.
     */
    @Override
    public boolean cancelable() {
        return false;
    }

    @Override
    public boolean cancelOnTouchOutside() {
        return false;
    }
}
