/*
 * Dialog fragment that lists redeemed rewards and offers a single confirm button that dismisses
 * it. Companion.newInstance serializes the rewards to JSON in the arguments. The lazy rewards
 * field parses them back on first use, so arguments must be set before that. initUI adds a
 * RecyclerView grid of the rewards into the base binding's content container. A single reward is
 * centered at half width after layout; any other count uses two columns.
 */
package braderia;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TeamBaseDialogBinding;

import com.teamgame.top.R;
import com.bellenor.live.ui.braderia.BradeRiaRewardUiModel;

import app.spacing.GridSpacingDecoration;

import app.team.dialog.ContentDialogFragment;
import app.team.dialog.DialogButtonState;
import app.team.dialog.DialogButtons;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.DensityUtil;

public final class BradeRiaRewardDialog extends ContentDialogFragment {

    /**
     * Factory holder; newInstance is the way to create a dialog with its arguments filled in.
     */
    public static final Companion companion = new Companion(null);

    /**
     * Maps view ids to views. _$_findCachedViewById fills it and onDestroyView clears it.
     */
    public Map<Integer, View> findViewCache;

    /**
     * Parsed on the first getRewards call, not at construction, because arguments are not attached
     * yet when the constructor runs.
     */
    public final Lazy rewards;

    public BradeRiaRewardDialog() {
        findViewCache = new LinkedHashMap<>();
        final Lazy lazy = LazyKt.lazy(() -> {
            final BradeRiaRewardUiModel.Companion uiModel = BradeRiaRewardUiModel.companion;
            // requireArguments throws if no arguments were set. A missing JSON entry passes "" to
            // listFromJson.
            final String argument = requireArguments().getString("arg_rewards_json");
            return uiModel.listFromJson(argument != null ? argument : "");
        });
        rewards = lazy;
    }

    public final List<BradeRiaRewardUiModel> getRewards() {
        return (List) this.rewards.getValue();
    }

    public final void addRewardList() {
        final Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Exactly one reward selects a one-column centered layout. Any other count, including
        // zero, uses two columns.
        final int size = getRewards().size();
        final boolean singleReward = size == 1;
        final RecyclerView recyclerView = new RecyclerView(requireContext);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full width, height fitted to the rows.
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) new GridLayoutManager(requireContext, singleReward ? 1 : 2));
        // Item spacing of 3dp and 2dp, converted to pixels for the current density.
        recyclerView.addItemDecoration((RecyclerView.ItemDecoration) new GridSpacingDecoration(DensityUtil.dpToPx(requireContext, 3.0f), DensityUtil.dpToPx(requireContext, 2.0f), false));
        recyclerView.setNestedScrollingEnabled(false);
        // Mode 2 is OVER_SCROLL_NEVER, so no overscroll effect is shown. Nested scrolling is also
        // turned off above.
        recyclerView.setOverScrollMode(2);
        recyclerView.setAdapter((RecyclerView.Adapter) new BradeRiaRewardAdapter(this.getRewards()));
        if (singleReward) {
            // A single reward is centered at half the container width once it is laid out.
            final FrameLayout frameLayout = new FrameLayout(requireContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            frameLayout.addView((View) recyclerView);
            ((TeamBaseDialogBinding) this.getBinding()).contentContainer.addView((View) frameLayout);
            final BradeRiaRewardDialog dialog = this;
            ((TeamBaseDialogBinding) this.getBinding()).contentContainer.post(() -> updateRecyclerWidth(dialog, requireContext, recyclerView));
            return;
        }
        ((TeamBaseDialogBinding) this.getBinding()).contentContainer.addView((View) recyclerView);
    }

    /**
     * Returns early if the dialog is no longer added, since the posted runnable may run after
     * detach. Otherwise the width is (container width − 12dp) / 2 with gravity 1, which is
     * CENTER_HORIZONTAL. For example, a 600px container with 12dp = 36px gives a 282px-wide list.
     */
    public static final void updateRecyclerWidth(final BradeRiaRewardDialog dialog, final Context context, final RecyclerView recyclerView) {
        final boolean added = dialog.isAdded();
        if (!added) {
            return;
        }
        recyclerView.setLayoutParams((ViewGroup.LayoutParams) new FrameLayout.LayoutParams((((TeamBaseDialogBinding) dialog.getBinding()).contentContainer.getWidth() - DensityUtil.dpToPx(context, 12.0f)) / 2, -2, 1));
    }

    @Override
    public DialogButtons defaultButtonState() {
        final String string = this.getString(R.string.gift_redemption_confirm);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.gift_redemption_confirm)");
        // The single confirm button dismisses with state loss allowed, so it still works after the
        // host state has been saved.
        return (DialogButtons) new DialogButtons.SingleButton(new DialogButtonState(string, false, false, 6, (DefaultConstructorMarker) null), () -> {
            dismissAllowingStateLoss();
            return Unit.INSTANCE;
        });
    }

    @Override
    public CharSequence getTipText() {
        // No tip text is shown.
        return null;
    }

    @Override
    public CharSequence getTitle() {
        final String string = this.getString(R.string.gift_redemption_reward_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.gift_redemption_reward_title)");
        return string;
    }

    @Override
    public void initUI() {
        super.initUI();
        // The reward list is added after the base initialization has run.
        this.addRewardList();
    }

    public void _$_clearFindViewByIdCache() {
        findViewCache.clear();
    }

    /**
     * On a cache miss the view is searched under the root view and cached only if found. It
     * returns null when there is no root view or no match, and misses are not cached.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = findViewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache stops views from the destroyed hierarchy from being returned later.
        _$_clearFindViewByIdCache();
    }

    public static final class Companion
    {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Both arguments must be non-null. The rewards are stored as JSON under
         * "arg_rewards_json", which the lazy rewards field reads back. The message is stored under
         * "arg_message".
         */
        public final BradeRiaRewardDialog newInstance(final List<BradeRiaRewardUiModel> list, final String s) {
            Intrinsics.checkNotNullParameter(list, "rewards");
            Intrinsics.checkNotNullParameter(s, "message");
            final BradeRiaRewardDialog bradeRiaRewardDialog = new BradeRiaRewardDialog();
            final Bundle arguments = new Bundle();
            arguments.putString("arg_rewards_json", BradeRiaRewardUiModel.companion.listToJson(list));
            arguments.putString("arg_message", s);
            bradeRiaRewardDialog.setArguments(arguments);
            return bradeRiaRewardDialog;
        }
    }
}
