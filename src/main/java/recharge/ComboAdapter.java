/*
 * Shows recharge combos as a list of selectable cards. The caller fills the list with setCombos,
 * which also fixes which position is highlighted. Each card shows the fee, the coin value and the
 * first extra reward, and a tap reports the position through the click function given at
 * construction. The adapter never moves the highlight itself, so the caller must call setCombos
 * again to change it.
 */
package recharge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RechargeComboBinding;

import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnRechargeModel;
import com.teamgame.top.R;

import app.image.FrescoLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ComboAdapter extends RecyclerView.Adapter<ComboAdapter.ComboViewHolder> {
    /**
     * The adapter's own copy of the items. setCombos replaces its contents, so later edits to the
     * caller's list do not reach the adapter.
     */
    public final List<HnRechargeModel.DBean.RechargeComboBean> combos = new ArrayList();
    public final Function1<Integer, Unit> onItemClick;
    /**
     * Compared with each bound position to choose the selected background. A value outside the
     * list highlights nothing.
     */
    public int selectedPosition;

    public ComboAdapter(Function1<? super Integer, Unit> onClick) {
        this.onItemClick = (Function1<Integer, Unit>) onClick;
    }

    public final void setCombos(List<? extends HnRechargeModel.DBean.RechargeComboBean> list, int selectedPosition) {
        this.combos.clear();
        this.combos.addAll(list);
        this.selectedPosition = selectedPosition;
        // A full refresh rebinds every card. This redraws the highlight and also renews the
        // positions captured by the click listeners.
        notifyDataSetChanged();
    }

    @Override
    public ComboViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RechargeComboBinding binding = RechargeComboBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ComboViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ComboViewHolder holder, final int position) {
        holder.bind(this.combos.get(position), position == this.selectedPosition);
        // The position is captured when the card is bound. It stays correct because the list only
        // changes through setCombos, which rebinds everything.
        holder.itemView.setOnClickListener(view -> handleItemClick(this, position, view));
    }

    public static final void handleItemClick(ComboAdapter adapter, int i, View view) {
        adapter.onItemClick.invoke(Integer.valueOf(i));
    }

    @Override
    public int getItemCount() {
        return this.combos.size();
    }

    public static final class ComboViewHolder extends RecyclerView.ViewHolder {
        public final RechargeComboBinding binding;

        // Clicks on the reward badge are forwarded to the whole item.
        public static final void performRootClick(ComboViewHolder holder, View view) {
            holder.binding.getRoot().performClick();
        }

        public final void bind(HnRechargeModel.DBean.RechargeComboBean item, boolean selected) {
            Unit unit;
            // The fee goes into tvAmount and the coin value into tvCoin. Each is shown as the raw
            // string after a rupee sign, not run through AmountFormatter.
            this.binding.tvAmount.setText("₹" + item.getRecharge_combo_fee());
            this.binding.tvCoin.setText("₹" + item.getRecharge_combo_coin());
            this.binding.ivBg.setImageResource(selected ? R.drawable.shape_home_tab_selected : R.drawable.shape_home_tab_normal);
            List<HnRechargeModel.DBean.RechargeComboBean.ExtRewardBean> extReward = item.getExt_reward();
            // Only the first extra reward is shown, and a null or empty reward list hides the
            // whole badge. 8 is View.GONE and 0 is View.VISIBLE. Every branch sets visibility
            // explicitly because recycled cards keep the state of their previous item.
            HnRechargeModel.DBean.RechargeComboBean.ExtRewardBean firstReward = extReward != null ? (HnRechargeModel.DBean.RechargeComboBean.ExtRewardBean) CollectionsKt.firstOrNull(extReward) : null;
            if (firstReward == null) {
                this.binding.layoutRewardBadge.setVisibility(8);
                return;
            }
            this.binding.layoutRewardBadge.setVisibility(0);
            String reward_img = firstReward.getReward_img();
            // A missing image URL is treated as blank, which hides the image view instead of
            // loading nothing.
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
            int reward_value = firstReward.getReward_value();
            // The count appears only for positive values. Zero or a negative value leaves unit
            // null, which hides the count view below, so 5 shows "5" while 0 hides it.
            if (reward_value > 0) {
                this.binding.tvRewardCount.setVisibility(0);
                this.binding.tvRewardCount.setText(String.valueOf(reward_value));
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            if (unit == null) {
                this.binding.tvRewardCount.setVisibility(8);
            }
        }

        public ComboViewHolder(RechargeComboBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Clipping is turned off on the root and the badge so the badge can draw past their
            // bounds.
            binding.getRoot().setClipChildren(false);
            binding.getRoot().setClipToPadding(false);
            binding.layoutRewardBadge.setClipChildren(false);
            binding.layoutRewardBadge.setClipToPadding(false);
            // Making these views clickable means they take the tap themselves. Forwarding through
            // performRootClick lets the listener that onBindViewHolder puts on the root still
            // receive the tap, with the current position.
            View.OnClickListener onClickListener = view -> performRootClick(this, view);
            List<View> views = CollectionsKt.listOf(binding.layoutRewardBadge, binding.ivReward, binding.tvRewardCount);
            for (View view : views) {
                view.setClickable(true);
                view.setOnClickListener(onClickListener);
            }
        }
    }
}
