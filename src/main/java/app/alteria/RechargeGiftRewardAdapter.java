/*
 * Lists reward tiers, one row per RewardItem showing its deposit text above a horizontal list of
 * that tier's gifts. Each row holder owns its own GiftListAdapter. bind maps the tier's reward
 * details through GiftListAdapter.Companion and hands the result to that adapter, so the inner
 * list follows the rules of the mapper.
 */
package app.alteria;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RechargeGiftRewardBinding;

import com.bellenor.live.model.AlteRiaModel;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RechargeGiftRewardAdapter extends RecyclerView.Adapter<RechargeGiftRewardAdapter.RewardItemViewHolder> {
    /**
     * Empty until setRewardItems is called, so nothing is drawn before data arrives.
     */
    public List<? extends AlteRiaModel.RewardItem> rewardItems = CollectionsKt.emptyList();

    /**
     * Stores the given list itself and redraws every row.
     */
    public final void setRewardItems(@NonNull List<? extends AlteRiaModel.RewardItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        rewardItems = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rewardItems.size();
    }

    @NonNull
    @Override
    public RewardItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        RechargeGiftRewardBinding rechargeGiftRewardBinding = RechargeGiftRewardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(rechargeGiftRewardBinding, "inflate(\n            Lay…         false,\n        )");
        return new RewardItemViewHolder(rechargeGiftRewardBinding);
    }

    public void onBindViewHolder(@NonNull RewardItemViewHolder rewardItemViewHolder, int position) {
        Intrinsics.checkNotNullParameter(rewardItemViewHolder, "holder");
        rewardItemViewHolder.bind(rewardItems.get(position));
    }

    /**
     * Builds and configures its inner gift list once, in the constructor, and reuses it each time
     * the row is bound to a new tier.
     */
    public static final class RewardItemViewHolder extends RecyclerView.ViewHolder {
        public final RechargeGiftRewardBinding binding;
        public final GiftListAdapter rewardAdapter;
        public final int itemSpacing;

        public RewardItemViewHolder(@NonNull RechargeGiftRewardBinding rechargeGiftRewardBinding) {
            super(rechargeGiftRewardBinding.getRoot());
            Intrinsics.checkNotNullParameter(rechargeGiftRewardBinding, "binding");
            this.binding = rechargeGiftRewardBinding;
            this.rewardAdapter = new GiftListAdapter();
            // Converts 6 dp to pixels and truncates; for example, density 1.5 gives 9 px and
            // density 2.75 gives 16 px.
            this.itemSpacing = (int) (6 * rechargeGiftRewardBinding.getRoot().getResources().getDisplayMetrics().density);
            RecyclerView recyclerView = rechargeGiftRewardBinding.rvGifts;
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
            recyclerView.setAdapter(this.rewardAdapter);
            // Nested scrolling is turned off so the horizontal gift list does not take part in the
            // outer list's scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            // With no item animator, the full refreshes from setGifts redraw at once with no
            // change animations.
            recyclerView.setItemAnimator(null);
            // The count guard keeps a single spacing decoration on the list, since each additional
            // one would add its offset again.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GiftListAdapter.GiftSpacingDecoration(this.itemSpacing));
            }
        }

        public final void bind(@NonNull AlteRiaModel.RewardItem rewardItem) {
            Intrinsics.checkNotNullParameter(rewardItem, "item");
            TextView textView = this.binding.tvDeposit;
            String deposit = rewardItem.getDeposit();
            // A null deposit shows as empty text rather than the word "null".
            textView.setText(deposit != null ? deposit : "");
            // Replaces the inner list completely each time a row is bound, so a recycled row never
            // keeps the previous tier's gifts.
            this.rewardAdapter.setGifts(GiftListAdapter.Companion.toGiftDisplayItems(rewardItem.getReward()));
        }
    }
}
