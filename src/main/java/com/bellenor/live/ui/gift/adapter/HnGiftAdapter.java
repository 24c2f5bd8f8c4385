/*
 * Shows the purchasable gifts in a RecyclerView and turns taps on them into EventBus messages.
 * Each row is bound from an item in the shared list mData, and the item's check flag decides on
 * rebind whether the row gets the highlight and the scale animation; updateSelected and
 * clearSelected set that flag. A tap normally posts an HnGiftEvent for the gift and then exactly
 * one HnGiftWallEvent whose type is "wall", "treasure", "title" or null. All rows share one click
 * timestamp and one ScaleAnimation object.
 */
package com.bellenor.live.ui.gift.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.FrescoLoader;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.model.HnGiftListModel;
import com.teamgame.top.R;
import com.bellenor.live.ui.gift.HnGiftWallEvent;

import java.util.List;

import app.util.ColorUtils;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;
import app.util.ToastUtils;

public class HnGiftAdapter extends RecyclerView.Adapter<HnGiftAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The list is stored by reference as passed in, and the selection methods change its items in
     * place, so changes made to it elsewhere only show up after a notify call.
     */
    private List<HnGiftListModel.DBean.GiftBean.ItemsBean> mData;

    public HnGiftAdapter(Context context, List<HnGiftListModel.DBean.GiftBean.ItemsBean> data) {
        mContext = context;
        mData = data;
        // Loads the scale animation once up front; onBindViewHolder reloads it only if the field
        // is null.
        initAnimation(context);
    }

    /**
     * Marks the first item whose id equals gift_id as checked and rebinds only that row. Items
     * that are already checked stay checked, so moving the selection also needs clearSelected for
     * the old id. gift_id must not be null, since equals is called on it.
     */
    public void updateSelected(String gift_id) {
        int index = -1;
        for (HnGiftListModel.DBean.GiftBean.ItemsBean model : mData) {
            if (gift_id.equals(model.getGift_id())) {
                model.setCheck(true);
                index = mData.indexOf(model);
                break;
            }
        }
        // index stays -1 when nothing matches, so an unknown id returns without any notify.
        if (index < 0 || index >= mData.size()) {
            return;
        }

        notifyItemChanged(index);
    }

    /**
     * Works like updateSelected but unchecks the first match, and it does nothing for an unknown
     * id.
     */
    public void clearSelected(String gift_id) {
        int index = -1;
        for (HnGiftListModel.DBean.GiftBean.ItemsBean model : mData) {
            if (gift_id.equals(model.getGift_id())) {
                model.setCheck(false);
                index = mData.indexOf(model);
                break;
            }
        }
        if (index < 0 || index >= mData.size()) {
            return;
        }
        notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    /**
     * One animation object is reused by every checked row on each bind.
     */
    private ScaleAnimation animation;

    private void initAnimation(Context context) {
        animation = (ScaleAnimation) AnimationUtils.loadAnimation(context, R.anim.gift_anim);
    }

    /**
     * Time of the last accepted tap, shared by all rows, so two taps on different gifts within 300
     * ms count as one.
     */
    private long mClickTime = 0;

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A new listener is set on every bind because holders are recycled; when tapped it reads
        // mData at the bound position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This id is checked before the double-tap guard, so its taps are never throttled;
                // it posts only a relation event and no gift event.
                if ("-965".equals(mData.get(position).getGift_id())) {
                    HnGiftWallEvent event = new HnGiftWallEvent();
                    event.setType("relation");
                    EventBus.getDefault().post(event);
                    return;
                }

                // Drops a tap that comes less than 300 ms after the last accepted one: taps at
                // 1000 and 1250 ms leave only the first.
                if (System.currentTimeMillis() - mClickTime < 300) {
                    return;
                }
                mClickTime = System.currentTimeMillis();
                // Any flag other than "N", null included, enters this check. Only flag "Y"
                // together with show flag "Y" lets the tap go on. Every other case shows the
                // exclusive-gift toast with the nobility name and stops before any event is
                // posted.
                if (!"N".equals(mData.get(position).getNobility_flg())) { // 有贵族
                    if ("Y".equals(mData.get(position).getNobility_flg()) && "Y".equals(mData.get(position).getNobility_show_flg())) {
                        // 可解锁
                    } else {
                        ToastUtils.showToastText(String.format(AppUtils.getStringById(R.string.gift_nobility_exclusive), mData.get(position).getNobility_name()));
                        return;
                    }
                }

                // The boolean after the score is true for any buy category other than "coin", null
                // included; the draw, love-wall and continuous flags become booleans by comparing
                // them with "Y".
                EventBus.getDefault().post(new HnGiftEvent(mData.get(position).getGift_id(), mData.get(position).getGift_name(), mData.get(position).getGift_coin(), mData.get(position).getGift_logo(), mData.get(position).getGift_source(),
                        mData.get(position).getGift_score(), !"coin".equals(mData.get(position).getGift_buy_category()), "Y".equals(mData.get(position).getGift_draw_flg()), "Y".equals(mData.get(position).getGift_love_wall_flg()), mData.get(position).getLove_wall_show_time(),
                        mData.get(position).getGoods_category(), "Y".equals(mData.get(position).getGift_continuous_flg()), mData.get(position).getGift_fans_group_level()));
                // Chosen in order of priority: love wall first, then the treasure category, then a
                // non-empty title, otherwise a reset event with type null, text "0" and false. A
                // gift with love-wall flag "Y" that is also in the treasure category posts only
                // the wall type.
                if ("Y".equals(mData.get(position).getGift_love_wall_flg())) {
                    EventBus.getDefault().post(new HnGiftWallEvent("wall", mData.get(position).getLove_wall_show_time(), true, mData.get(position).getTitle_rule_url(), mData.get(position).getTitle_gift_logo()));
                } else if ("treasure".equals(mData.get(position).getGoods_category())) {
                    EventBus.getDefault().post(new HnGiftWallEvent("treasure", mData.get(position).getTitle_show(), true, mData.get(position).getTitle_rule_url(), mData.get(position).getTitle_gift_logo()));
                } else if (!TextUtils.isEmpty(mData.get(position).getTitle_show())) {
                    EventBus.getDefault().post(new HnGiftWallEvent("title", mData.get(position).getTitle_show(), true, mData.get(position).getTitle_rule_url(), mData.get(position).getTitle_gift_logo()));
                } else {
                    EventBus.getDefault().post(new HnGiftWallEvent(null, "0", false, null, null));
                }
            }
        });
        // Every badge is set both ways on each bind, because a recycled holder keeps the last
        // row's visibility.
        holder.mTvActivity.setVisibility("Y".equals(mData.get(position).getGift_activity_flg()) ? View.VISIBLE : View.GONE);
        holder.mTvWeekStar.setVisibility("Y".equals(mData.get(position).getWeek_gift_flg()) ? View.VISIBLE : View.GONE);
        holder.mTvCanScrawl.setVisibility("Y".equals(mData.get(position).getGift_draw_flg()) ? View.VISIBLE : View.GONE);
        holder.mTvWall.setVisibility("Y".equals(mData.get(position).getGift_love_wall_flg()) ? View.VISIBLE : View.GONE);
        holder.mLabelView.setVisibility("Y".equals(mData.get(position).getNobility_flg()) ? View.VISIBLE : View.GONE);
        holder.mTvAllRoom.setVisibility("Y".equals(mData.get(position).getGift_all_room_scroll_flg()) ? View.VISIBLE : View.GONE);
        holder.mTvHeadTitle.setVisibility("Y".equals(mData.get(position).getUser_title_flg()) ? View.VISIBLE : View.GONE);
        holder.mTvReturn.setVisibility("Y".equals(mData.get(position).getGift_return_site_flg()) ? View.VISIBLE : View.GONE);
        // The magical badge appears only when there is a source; its background then depends on
        // the heart-value flag.
        if (TextUtils.isEmpty(mData.get(position).getGift_magical_source())) {
            holder.mTvMagical.setVisibility(View.GONE);
        } else {
            holder.mTvMagical.setVisibility(View.VISIBLE);
            holder.mTvMagical.setBackgroundResource("Y".equals(mData.get(position).getGift_magical_decr_heart_value_flg()) ? R.drawable.shape_gift_magical_2 : R.drawable.shape_gift_magical_1);
        }
        // Id "-100" gets a local red packet icon and a fixed string in place of the server logo
        // and name.
        if ("-100".equals(mData.get(position).getGift_id())) {
            FrescoLoader.loadResourceImage(holder.mIvGift, R.drawable.icon_gift_redpacket);
            holder.mTvGiftName.setText(AppUtils.getStringById(R.string.gift_send_red_packet));
        } else {
            // Here the logo field is compared, not the id, and a match loads a local drawable in
            // place of a URL.
            if ("-965".equals(mData.get(position).getGift_logo())) {
                FrescoLoader.loadResourceImage(holder.mIvGift, R.drawable.icon_qm);
            } else {
                FrescoLoader.loadSizedImage(holder.mIvGift, mData.get(position).getGift_logo());
            }
            holder.mTvGiftName.setText(mData.get(position).getGift_name());
        }

        // INVISIBLE keeps the space of the price line in the cell, while a missing category hides
        // its content.
        if (TextUtils.isEmpty(mData.get(position).getGift_buy_category())) {
            holder.mTvGiftCoin.setVisibility(View.INVISIBLE);
        } else {
            holder.mTvGiftCoin.setVisibility(View.VISIBLE);
            // Coin gifts show the coin price; any other category shows the score with the integral
            // icon.
            if ("coin".equals(mData.get(position).getGift_buy_category())) {
                holder.mTvGiftCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coin_36, 0, 0, 0);
                holder.mTvGiftCoin.setText(mData.get(position).getGift_coin());
            } else {
                holder.mTvGiftCoin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_tt_integral_gray, 0, 0, 0);
                holder.mTvGiftCoin.setText(mData.get(position).getGift_score());
            }
        }
        // Checked rows restart the shared animation and get the selected background; unchecked
        // rows clear both, because a recycled view may still have them.
        if (mData.get(position).isCheck()) {
            if (animation == null) {
                initAnimation(mContext);
            }
            holder.mIvGift.startAnimation(animation);
            holder.mTvGiftName.setSelected(true);
            holder.mLlClick.setBackgroundResource(R.drawable.shape_bg_gift_select);
            // Both branches set the same price visibility and name colour, so the checked state
            // only changes the animation, the selection and the background. The "-100" entry
            // always hides its price and uses yellow text.
            if ("-100".equals(mData.get(position).getGift_id())) {
                holder.mTvGiftCoin.setVisibility(View.INVISIBLE);
                holder.mTvGiftName.setTextColor(ColorUtils.getColor(mContext, R.color.gift_dialog_yellow));
            } else {
                holder.mTvGiftCoin.setVisibility(TextUtils.isEmpty(mData.get(position).getGift_buy_category()) ? View.INVISIBLE : View.VISIBLE);
                holder.mTvGiftName.setTextColor(ColorUtils.getColor(mContext, R.color.comm_text_color_white));
            }
        } else {
            holder.mIvGift.clearAnimation();
            holder.mTvGiftName.setSelected(false);
            holder.mLlClick.setBackgroundResource(0);
            if ("-100".equals(mData.get(position).getGift_id())) {
                holder.mTvGiftCoin.setVisibility(View.INVISIBLE);
                holder.mTvGiftName.setTextColor(ColorUtils.getColor(mContext, R.color.gift_dialog_yellow));
            } else {
                holder.mTvGiftCoin.setVisibility(TextUtils.isEmpty(mData.get(position).getGift_buy_category()) ? View.INVISIBLE : View.VISIBLE);
                holder.mTvGiftName.setTextColor(ColorUtils.getColor(mContext, R.color.comm_text_color_white));
            }
        }
        // A nobility gift shows its name label. When its show flag is not "Y", the name gets a
        // lock icon and the image alpha drops from 255 to 125. Other rows reset both because views
        // are recycled.
        if ("Y".equals(mData.get(position).getNobility_flg())) {
            holder.mLabelView.setText(mData.get(position).getNobility_name());
            if ("Y".equals(mData.get(position).getNobility_show_flg())) {
                holder.mTvGiftName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.mIvGift.setAlpha(255);
            } else {
                holder.mTvGiftName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_gift_suo_new, 0);
                holder.mIvGift.setAlpha(125);
            }
        } else {
            holder.mIvGift.setAlpha(255);
            holder.mTvGiftName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the layout params from the XML apply.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_gift, parent, false);
        return new ViewHolder(mView);
    }

    /**
     * Looks up the cell's views once per holder, so a bind needs no findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public com.coorchice.library.SuperTextView mLabelView;
        public ImageView mIvSuo;
        public FrescoImageView mIvGift;
        public TextView mTvGiftName;
        public TextView mTvGiftCoin;
        public RelativeLayout mLlClick;
        public TextView mTvActivity;
        public TextView mTvCanScrawl;
        public TextView mTvWall;
        public TextView mTvWeekStar;
        public ImageView mTvAllRoom;
        public TextView mTvHeadTitle;
        public TextView mTvMagical;
        public SuperTextView mTvReturn;

        public ViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                mLlClick = itemView.findViewById(R.id.mLlClick);
                mTvGiftCoin = itemView.findViewById(R.id.mTvGiftCoin);
                mTvGiftName = itemView.findViewById(R.id.mTvGiftName);
                mIvGift = itemView.findViewById(R.id.mIvGift);
                mIvSuo = itemView.findViewById(R.id.mIvSuo);
                // The label field is bound to the view id mLabel.
                mLabelView = itemView.findViewById(R.id.mLabel);
                mTvCanScrawl = itemView.findViewById(R.id.mTvCanScrawl);
                mTvActivity = itemView.findViewById(R.id.mTvActivity);
                mTvWall = itemView.findViewById(R.id.mTvWall);
                mTvWeekStar = itemView.findViewById(R.id.mTvWeekStar);
                mTvAllRoom = itemView.findViewById(R.id.mTvAllRoom);
                mTvHeadTitle = itemView.findViewById(R.id.mTvHeadTitle);
                mTvMagical = itemView.findViewById(R.id.mTvMagical);
                mTvReturn = itemView.findViewById(R.id.mTvReturn);
            }
        }
    }

}
