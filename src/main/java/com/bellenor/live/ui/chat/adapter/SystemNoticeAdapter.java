/*
 * Binds system notifications with two layouts: type 1 shows a cover image and an optional detail
 * link, and type 2 shows only title, content and time. Organization invitations also show a bar
 * whose two buttons reflect the invite's status. Taps on those buttons reach the adapter's child
 * click listener.
 */
package com.bellenor.live.ui.chat.adapter;

import android.text.TextUtils;

import app.image.FrescoLoader;
import app.util.DateUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.seldarel.model.HnSystemNotifyModel;
import com.teamgame.top.R;

import java.util.List;

public class SystemNoticeAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<HnSystemNotifyModel.DBean.ListBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    public SystemNoticeAdapter(List<HnSystemNotifyModel.DBean.ListBean> data) {
        super(data);
        // The item's own type picks the layout. Type 1 must contain the cover and detail views,
        // which type 2 rows never touch.
        addItemType(1, R.layout.adapter_system_notice);
        addItemType(2, R.layout.adapter_system_notice_nocover);
        addChildClickViewIds(R.id.mTvLeft, R.id.mTvRight);
    }


    @Override
    public void convert(BaseViewHolder holder, HnSystemNotifyModel.DBean.ListBean item) {
        switch (holder.getItemViewType()) {
            case 1:
                FrescoLoader.loadSizedImage(holder.getView(R.id.mIvImg), item.getCover());
                holder.setText(R.id.mTvTitle, item.getTitle());
                holder.setText(R.id.mTvContent, item.getContent());
                // The update time is a Unix time, formatted as year-month-day hour:minute.
                holder.setText(R.id.mTvTime, DateUtils.formatUnixTime(item.getUpdate_time(), "yyyy-MM-dd HH:mm"));
                // setGone with false makes the view visible, so the detail link shows only when a
                // target URL is present.
                if (!TextUtils.isEmpty(item.getTarget_url())) {
                    holder.setGone(R.id.tvLookDetail, false);
                } else {
                    holder.setGone(R.id.tvLookDetail, true);
                }
                break;
            case 2:
                holder.setText(R.id.mTvTitle, item.getTitle());
                holder.setText(R.id.mTvContent, item.getContent());
                holder.setText(R.id.mTvTime, DateUtils.formatUnixTime(item.getUpdate_time(), "yyyy-MM-dd HH:mm"));
                break;
        }
        // This runs for both layouts, so both must contain the invite bar and its buttons. Any
        // other notification type hides the bar, which also clears it from recycled holders.
        if ("organization_invite".equals(item.getType())) {
            holder.setGone(R.id.mLlSociety, false);
            // Status C is pending, and both the reject and accept buttons appear. O, Y and N are
            // final: the left button is hidden and the right one shows expired, accepted or
            // rejected on a grey background. Any other status leaves the buttons as they were.
            switch (item.getStatus()) {
                case "C":
                    holder.setGone(R.id.mTvLeft, false);
                    holder.setGone(R.id.mTvRight, false);
                    holder.setText(R.id.mTvLeft, "拒绝");
                    holder.setText(R.id.mTvRight, "接受");
                    ((SuperTextView) holder.getView(R.id.mTvRight)).setSolid(androidx.core.content.ContextCompat.getColor(getContext(), R.color.main_color_theme));
                    ((SuperTextView) holder.getView(R.id.mTvLeft)).setSolid(androidx.core.content.ContextCompat.getColor(getContext(), R.color.comm_text_color_main));
                    break;
                case "O":
                    holder.setGone(R.id.mTvLeft, true);
                    holder.setGone(R.id.mTvRight, false);
                    holder.setText(R.id.mTvRight, "已过期");
                    ((SuperTextView) holder.getView(R.id.mTvRight)).setSolid(androidx.core.content.ContextCompat.getColor(getContext(), R.color.comm_bg_ddd));
                    break;
                case "Y":
                    holder.setGone(R.id.mTvLeft, true);
                    holder.setGone(R.id.mTvRight, false);
                    holder.setText(R.id.mTvRight, "已接受");
                    ((SuperTextView) holder.getView(R.id.mTvRight)).setSolid(androidx.core.content.ContextCompat.getColor(getContext(), R.color.comm_bg_ddd));
                    break;
                case "N":
                    holder.setGone(R.id.mTvLeft, true);
                    holder.setGone(R.id.mTvRight, false);
                    holder.setText(R.id.mTvRight, "已拒绝");
                    ((SuperTextView) holder.getView(R.id.mTvRight)).setSolid(androidx.core.content.ContextCompat.getColor(getContext(), R.color.comm_bg_ddd));
                    break;
            }
        } else {
            holder.setGone(R.id.mLlSociety, true);
        }
    }
}
