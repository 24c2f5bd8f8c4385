/*
 * Shows one image and one rule name for each item of a nested rule list, loading the image sized
 * through FrescoLoader; it registers no click views and no load-more support, so the list shows
 * only the data passed in.
 */
package adapters;

import app.image.FrescoLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnMyKnighthoodModel;
import com.teamgame.top.R;

import java.util.List;

public class KnighthoodAdapter extends BaseQuickAdapter<HnMyKnighthoodModel.DBean.ListBean.RuleBean, BaseViewHolder> {

    public KnighthoodAdapter(List<HnMyKnighthoodModel.DBean.ListBean.RuleBean> data) {
        super(R.layout.adapter_knighthood, data);
    }

    @Override
    public void convert(BaseViewHolder holder, HnMyKnighthoodModel.DBean.ListBean.RuleBean listBean) {

        FrescoLoader.loadSizedImage((FrescoImageView) holder.getView(R.id.mIvImg), listBean.getShow_img());
        holder.setText(R.id.mTvName, listBean.getNobility_rule_name());
    }
}
