/*
 * Lists the extra rewards of a combo as image-and-count items; RechargeChannelDialog uses it for
 * its horizontal reward strip. setRewards replaces the whole list and rebinds. Each holder shows
 * the reward image when a URL is present, and the count after an "x".
 */
package recharge;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RechargeExtRewardSummaryBinding;

import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnRechargeModel;

import app.image.FrescoLoader;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.RewardViewHolder> {
    /**
     * Starts empty, so the list has zero items until setRewards is called.
     */
    public List<? extends HnRechargeModel.DBean.RechargeComboBean.ExtRewardBean> rewards = CollectionsKt.emptyList();

    public final void setRewards(List<? extends HnRechargeModel.DBean.RechargeComboBean.ExtRewardBean> rewards) {
        // Null becomes an empty list, so getItemCount and binding never see null.
        this.rewards = rewards == null ? CollectionsKt.emptyList() : rewards;
        notifyDataSetChanged();
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RechargeExtRewardSummaryBinding binding = RechargeExtRewardSummaryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RewardViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        holder.bind(this.rewards.get(position));
    }

    @Override
    public int getItemCount() {
        return this.rewards.size();
    }

    public static final class RewardViewHolder extends RecyclerView.ViewHolder {
        public final RechargeExtRewardSummaryBinding binding;

        public final void bind(HnRechargeModel.DBean.RechargeComboBean.ExtRewardBean item) {
            // A null or blank URL hides the image view. Each call sets visibility because recycled
            // holders keep their previous state.
            String reward_img = item.getReward_img();
            if (reward_img == null) {
                reward_img = "";
            }
            if (StringsKt.isBlank(reward_img)) {
                this.binding.ivReward.setVisibility(8);
            } else {
                this.binding.ivReward.setVisibility(0);
                FrescoImageView ivReward = this.binding.ivReward;
                FrescoLoader.loadImageWithHierarchy(ivReward, reward_img);
            }
            // Shown for every value, so 3 gives "x3" and 0 gives "x0". The combo card, by
            // contrast, hides non-positive counts.
            this.binding.tvCount.setText("x" + item.getReward_value());
        }

        public RewardViewHolder(RechargeExtRewardSummaryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
