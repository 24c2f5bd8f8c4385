/*
 * Dialog fragment shown after a successful recharge gift purchase; its message depends on the
 * recharge count stored in its arguments. The factory writes that count into the argument bundle,
 * and two lazies read it back, one to choose the message text and one to build a RechargeViewModel
 * scoped to this dialog. The close button sends a click action to that view model. The dialog
 * dismisses itself only when the view model emits a completed effect, which reaches handleEffect
 * through RechargeGiftEffectHandler; states are ignored through StateNoOpHandler.
 */
package app.alteria;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.ui.binding.RechargeGiftSuccessBinding;

import com.bellenor.live.newcore.base.BaseMviDialogFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RechargeGiftSuccessDialog extends BaseMviDialogFragment<RechargeGiftSuccessBinding>{
    @NonNull
    public static final RechargeGiftSuccessDialogFactory Companion = new RechargeGiftSuccessDialogFactory();
    /**
     * The lazies below read the same key as a literal, so the two spellings must stay identical.
     */
    private static final String ARG_RECHARGE_TIMES = "arg_recharge_times";
    @NonNull
    public final Lazy rechargeTimesLazy;
    @NonNull
    public final Lazy viewModelLazy;
    /**
     * Insertion-ordered cache from view id to view, filled by _$_findCachedViewById and emptied
     * when the view is destroyed.
     */
    @NonNull
    public java.util.Map<java.lang.Integer, android.view.View> viewCache = new java.util.LinkedHashMap();

    public RechargeGiftSuccessDialog() {
        super();
        // The store comes from this fragment through FragmentOwnerProvider and
        // ViewModelStoreProvider, so the view model lives and dies with the dialog; the factory
        // lambda reads the recharge count only when the view model is first requested.
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RechargeViewModel.class),
                new ViewModelStoreProvider(new FragmentOwnerProvider(this)), this::getDefaultViewModelCreationExtras, () -> {
                    int i = requireArguments().getInt("arg_recharge_times");
                    return new RechargeViewModelFactory(i);
                });
        // Deferred because arguments are attached after construction by newInstance; reading it on
        // an instance without arguments makes requireArguments throw IllegalStateException.
        this.rechargeTimesLazy = LazyKt.lazy(() -> requireArguments().getInt("arg_recharge_times"));
    }

    @NonNull
    public RechargeGiftSuccessBinding initBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        RechargeGiftSuccessBinding rechargeGiftSuccessBinding = RechargeGiftSuccessBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(rechargeGiftSuccessBinding, "inflate(inflater, container, false)");
        return rechargeGiftSuccessBinding;
    }

    public final int getRechargeTimes() {
        return ((Integer) this.rechargeTimesLazy.getValue()).intValue();
    }

    @NonNull
    public final RechargeViewModel getViewModel() {
        return (RechargeViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void initUI() {
        getBinding().ivClose.setOnClickListener(view -> onConfirmClick(this, view));
        setSuccessText(getRechargeTimes());
    }

    /**
     * Only reports the click; the dialog stays open until the view model answers with a completed
     * effect.
     */
    public static final void onConfirmClick(@NonNull RechargeGiftSuccessDialog rechargeGiftSuccessDialog, View view) {
        Intrinsics.checkNotNullParameter(rechargeGiftSuccessDialog, "this$0");
        rechargeGiftSuccessDialog.getViewModel().onAction(RechargeViewModel.RechargeAction.ClickRechargeAction.INSTANCE);
    }

    public void observeData() {
        // The effect handler keeps a reference to this dialog and forwards each effect to
        // handleEffect.
        observeMvi(getViewModel(), StateNoOpHandler.INSTANCE, new RechargeGiftEffectHandler(this));
    }

    /**
     * Counts 1, 2 and 3 have their own strings; any other value, including 0, negatives and 4 or
     * more, uses the generic string.
     */
    public final void setSuccessText(int tier) {
        int stringRes;
        if (tier == 1) {
            stringRes = com.teamgame.top.R.string.recharge_gift_success_first;
        } else if (tier == 2) {
            stringRes = com.teamgame.top.R.string.recharge_gift_success_second;
        } else {
            stringRes = tier == 3 ? com.teamgame.top.R.string.recharge_gift_success_third : com.teamgame.top.R.string.recharge_gift_success_other;
        }
        getBinding().tvMessage.setText(getString(stringRes));
    }

    public final void handleEffect(RechargeViewModel.RechargeEffect rechargeEffect) {
        if (rechargeEffect instanceof RechargeViewModel.RechargeEffect.CompletedEffect) {
            // Dismissing with state loss allowed lets the effect close the dialog even if it
            // arrives after the host has saved its state; every other effect is ignored.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public boolean cancelOnTouchOutside() {
        return true;
    }

    public void setupDialogWindow(@Nullable Dialog dialog) {
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A fully transparent background, so only the layout's own drawing is visible; the
                // window is centered at full width and content height.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            }
        }
    }

    public void onCreate(@Nullable Bundle bundle) {
        // The style is set before super.onCreate so that it is already in place when the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_FRAME, com.teamgame.top.R.style.RechargeChannelDialogTheme);
        super.onCreate(bundle);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops a later view from receiving views of the destroyed one.
        _$_clearFindViewByIdCache();
    }

    /**
     * Returns the cached view when present; otherwise it looks the id up in the current view and
     * caches it, returning null without caching when there is no view or no match.
     */
    public View _$_findCachedViewById(int id) {
        java.util.Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            View currentView = getView();
            if (currentView == null || (view = currentView.findViewById(id)) == null) {
                return null;
            }
            cache.put(id, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    public static final class RechargeGiftSuccessDialogFactory {
        private RechargeGiftSuccessDialogFactory() {
        }

        @NonNull
        public final RechargeGiftSuccessDialog newInstance(int rechargeTimes) {
            RechargeGiftSuccessDialog rechargeGiftSuccessDialog = new RechargeGiftSuccessDialog();
            // The count is stored under ARG_RECHARGE_TIMES, the key the constructor's lazies read
            // from requireArguments.
            rechargeGiftSuccessDialog.setArguments(BundleKt.bundleOf(TuplesKt.to(ARG_RECHARGE_TIMES, rechargeTimes)));
            return rechargeGiftSuccessDialog;
        }

        public /* synthetic */ RechargeGiftSuccessDialogFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
