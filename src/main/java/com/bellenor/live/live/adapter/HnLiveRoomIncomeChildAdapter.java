/*
 * Lists each day of the host's income month as a formatted date next to that day's dots.
 */
package com.bellenor.live.live.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnLiveRoomIncomeModel;
import com.teamgame.top.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Days of the host's income month: each row the day (from its unix time in seconds) and the dots
 * earned on it.
 */
public class HnLiveRoomIncomeChildAdapter extends BaseQuickAdapter<HnLiveRoomIncomeModel.DBean.MonthListBean, BaseViewHolder> {
    public HnLiveRoomIncomeChildAdapter() {
        super(R.layout.adapter_live_room_income_child);
    }

    @Override
    protected void convert(BaseViewHolder holder, HnLiveRoomIncomeModel.DBean.MonthListBean item) {
        // Seconds are multiplied by 1000L for Date's milliseconds, the long literal keeping the
        // product in long; the date is formatted in the device's default time zone, so the same
        // timestamp can show different days in different zones.
        holder.setText(R.id.tvDate, new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(item.getDate_timestamp() * 1000L)));
        holder.setText(R.id.tvIncome, item.getDot());
    }
}
