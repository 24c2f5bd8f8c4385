/*
 * Binds weekly PK room entries to rows with a number in a bundled font, room cover, score, room
 * name, host avatar and host nickname. Taps on the row root and the host avatar are registered as
 * child clicks.
 */
package rank.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldarel.model.HnRankPkWeekModel;
import com.teamgame.top.R;

import app.image.GlideLoader;
import com.chad.library.adapter.base.module.LoadMoreModule;

public final class PartyRoomPkAdapter extends BaseQuickAdapter<HnRankPkWeekModel.DBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {

    public PartyRoomPkAdapter() {
        super(R.layout.adapter_party_room_pk, null);
        addChildClickViewIds(R.id.rlRootView, R.id.ivHostHead);
    }

    @Override
    public void convert(BaseViewHolder holder, HnRankPkWeekModel.DBean.ListBean item) {

        // 设置自定义字体
        TextView tv = holder.getView(R.id.tvNum);
        // The font is loaded from assets again on every bind rather than once.
        Typeface typeface = Typeface.createFromAsset(tv.getContext().getAssets(), "fonts/DIN_Alternate_Bold.ttf");
        tv.setTypeface(typeface);


        // Unlike the other rank lists, the number is the holder's adapter position, so the first
        // row reads 0 and any header rows push the count up.
        final int pos = holder.getAdapterPosition();
        tv.setText(String.valueOf(pos));
        GlideLoader.loadRoundedThumbnail(getContext(), holder.getView(R.id.ivImage), item.getRoom_cover(), 6);
        // The score is shown followed by a literal suffix.
        holder.setText(R.id.tvGrade, item.getScore() + "分");
        holder.setText(R.id.tvName, item.getRoom_name());

        // The avatar goes into ivHostHead, which is also a registered click target.
        GlideLoader.loadSmallAvatar(getContext(), holder.getView(R.id.ivHostHead), item.getUser_avatar());
        holder.setText(R.id.tvHostName, item.getUser_nickname());
    }
}
