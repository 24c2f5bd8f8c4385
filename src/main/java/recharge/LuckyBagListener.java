/*
 * Backs a RecyclerView with a copied list of channels and one selected channel. Each bind draws
 * the name, the icon, an optional badge image and the guide link, and ticks the row whose channel
 * is the selected object. The selection stays inside the adapter until a tap changes it and
 * reports it.
 */
package recharge;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.image.FrescoLoader;
import app.ui.binding.RechargeChannelBinding;

import com.seldarel.model.HnRechargeModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The payment channels of the recharge channel dialog: one row per channel, the selected one ticked.
 * A tap on a row selects it and reports it through onSelect; a tap on a row's guide reports the
 * channel to onGuide.
 */
public final class LuckyBagListener extends RecyclerView.Adapter<LuckyBagListener.ChannelViewHolder> {
    public final List<HnRechargeModel.DBean.RechargePaymentChannelBean> channels = new ArrayList<>();
    public final Function1<HnRechargeModel.DBean.RechargePaymentChannelBean, Unit> onSelect;
    public final Function1<HnRechargeModel.DBean.RechargePaymentChannelBean, Unit> onGuide;
    /**
     * Binding compares this with ==, so a row is ticked only if its channel is the same object as
     * this one, not an equal copy.
     */
    public HnRechargeModel.DBean.RechargePaymentChannelBean selected;

    public LuckyBagListener(Function1<HnRechargeModel.DBean.RechargePaymentChannelBean, Unit> onSelect,
                            Function1<HnRechargeModel.DBean.RechargePaymentChannelBean, Unit> onGuide) {
        this.onSelect = onSelect;
        this.onGuide = onGuide;
    }

    /** Shows the channels with the given one ticked (none when it is null or not in the list). */
    public final void submit(List<? extends HnRechargeModel.DBean.RechargePaymentChannelBean> list,
                             HnRechargeModel.DBean.RechargePaymentChannelBean selectedChannel) {
        // The list is copied into channels, so later changes to the caller's list aren't seen
        // until the next submit.
        channels.clear();
        channels.addAll(list);
        selected = selectedChannel;
        notifyDataSetChanged();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelViewHolder(RechargeChannelBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        HnRechargeModel.DBean.RechargePaymentChannelBean channel = channels.get(position);
        RechargeChannelBinding b = holder.binding;
        b.tvName.setText(channel.getName());
        FrescoLoader.loadSizedImage(b.ivIcon, channel.getIcon());
        String badge = channel.getBadge();
        // A null or empty badge hides the corner image and skips loading it; the visibility is set
        // on every bind, so a recycled row doesn't keep its old badge.
        b.ivSubscript.setVisibility(badge == null || badge.isEmpty() ? View.GONE : View.VISIBLE);
        if (badge != null && !badge.isEmpty()) FrescoLoader.loadSizedImage(b.ivSubscript, badge);
        b.tvGuide.setVisibility(channel.isHas_tutorial() ? View.VISIBLE : View.GONE);
        // The listeners are set on every bind and capture this row's channel, so a recycled view
        // reports the channel it now shows.
        b.tvGuide.setOnClickListener(v -> onGuide.invoke(channel));
        b.ivSelected.setSelected(channel == selected);
        // INVISIBLE rather than GONE keeps the tick's space in rows that aren't ticked.
        b.ivSelected.setVisibility(channel == selected ? View.VISIBLE : View.INVISIBLE);
        b.getRoot().setOnClickListener(v -> {
            // The selection is set before the full refresh so the rebind moves the tick; onSelect
            // then reports the channel.
            selected = channel;
            notifyDataSetChanged();
            onSelect.invoke(channel);
        });
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final RechargeChannelBinding binding;

        public ChannelViewHolder(RechargeChannelBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
