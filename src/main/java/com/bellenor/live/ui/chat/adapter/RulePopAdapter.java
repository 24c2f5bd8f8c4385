/*
 * Shows rule entries, each a title and a content text, in the rich-ranking rules popup, using one
 * layout for every row.
 */
package com.bellenor.live.ui.chat.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teamgame.top.R;
import com.bellenor.live.ui.chat.model.HnMostRichModel;

import java.util.List;

/**
 * 富豪排行榜规则弹窗 Adapter
 */
public class RulePopAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<HnMostRichModel.DBean.RuleBean, BaseViewHolder> {

    public RulePopAdapter(List<HnMostRichModel.DBean.RuleBean> list) {
        super(R.layout.adapter_item_rule_pop, list);
    }

    @Override
    public void convert(BaseViewHolder holder, HnMostRichModel.DBean.RuleBean item) {
        // A null item, or an empty title or content, leaves the matching TextView's existing text
        // unchanged.
        if (item != null) {
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.setText(R.id.tvTitle, item.getTitle());
            }

            if (!TextUtils.isEmpty(item.getContent())) {
                holder.setText(R.id.tvContent,item.getContent());
            }
        }
    }
}
