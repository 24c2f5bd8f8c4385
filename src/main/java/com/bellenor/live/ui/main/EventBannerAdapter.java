/*
 * Shows a list of carousel entries as image cards in a RecyclerView and passes a tap on a card to
 * one optional listener. setItems replaces the backing list and redraws every row. Each bound
 * holder loads the entry's carousel URL with Glide, or falls back to a card background drawable,
 * and then wires its click to whatever listener is set when the tap happens.
 */
package com.bellenor.live.ui.main;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.seldarel.model.HnBannerModel;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

public class EventBannerAdapter extends RecyclerView.Adapter<EventBannerAdapter.EventViewHolder> {

    /**
     * Backing list owned by the adapter. Only setItems changes its contents, and getItemCount and
     * onBindViewHolder read it by position.
     */
    public final List<HnBannerModel.DBean.CarouselBean> items = new ArrayList<>();
    /**
     * May stay null; taps are then ignored rather than failing.
     */
    public OnEventClickListener listener;

    public static OnEventClickListener getListener(EventBannerAdapter adapter) {
        return adapter.listener;
    }

    /**
     * A null argument just empties the list. Entries are added to the adapter's own list, so later
     * changes to the caller's list do not show up here.
     */
    public void setItems(List<HnBannerModel.DBean.CarouselBean> carousel) {
        items.clear();
        if (carousel != null) items.addAll(carousel);
        // The whole list is redrawn because no per-item change is worked out.
        notifyDataSetChanged();
    }

    public void setOnEventClickListener(OnEventClickListener listener) {
        this.listener = listener;
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_events, parent, false);
        return new EventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnEventClickListener {
        void onEventClick(HnBannerModel.DBean.CarouselBean event);
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {
        public final ImageView bgImage;

        public EventViewHolder(View itemView) {
            super(itemView);
            bgImage = itemView.findViewById(R.id.ivEventBg);
        }

        /**
         * The listener is looked up at tap time, so a listener set after binding still receives
         * taps.
         */
        private void onItemClick(HnBannerModel.DBean.CarouselBean event, View view) {
            if (getListener(EventBannerAdapter.this) != null) {
                getListener(EventBannerAdapter.this).onEventClick(event);
            }
        }

        public void bind(HnBannerModel.DBean.CarouselBean event) {
            // 加载图片
            if (!TextUtils.isEmpty(event.getCarousel_url()) && !ConvenientBanner.noContentText.equals(event.getCarousel_url())) {
                Glide.with(itemView.getContext())
                        .load(event.getCarousel_url())
                        .placeholder(R.drawable.shape_comm_card_bg)
                        .error(R.drawable.shape_comm_card_bg)
                        .centerCrop()
                        .into(bgImage);
            } else {
                bgImage.setImageResource(R.drawable.shape_comm_card_bg);
            }

            // 设置点击事件
            itemView.setOnClickListener(v -> onItemClick(event, v));
        }
    }
}
