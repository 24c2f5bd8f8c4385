/*
 * Binds each claim record of a red packet into adapter_redpacket_detail, one row per item of the
 * list passed in. The avatar loads through FrescoLoader with its shared hierarchy.
 */
package app.adapter;

import androidx.annotation.NonNull;

import app.image.FrescoLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.example.redpacketlibrary.bean.LyRedpacketDetailModel;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

import java.util.List;

/** The claim list of a red packet: each claimer's avatar, name, text and coin name. */
public class RedpacketDetailAdapter extends BaseQuickAdapter<LyRedpacketDetailModel.DetailData.DetailItem, BaseViewHolder> {

    public RedpacketDetailAdapter(List<LyRedpacketDetailModel.DetailData.DetailItem> data) {
        super(R.layout.adapter_redpacket_detail, data);
    }

    /**
     * Every field is set on each bind, so a recycled row never keeps the previous claimer's avatar
     * or text.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, LyRedpacketDetailModel.DetailData.DetailItem item) {
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) helper.getView(R.id.mIvHead), item.getAvatar());
        helper.setText(R.id.mTvName, item.getNickname());
        helper.setText(R.id.mTvContent, item.getContent());
        helper.setText(R.id.mTvCoinName1, item.getCoinName());
    }
}
