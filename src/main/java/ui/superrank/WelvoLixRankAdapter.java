/*
 * Binds rank list entries into adpater_super_rich_rank_child. Each row shows a rank number or a
 * dash, the score, the nickname and a blurred avatar, and odd positions get a highlight
 * background. The avatar view is registered for child clicks.
 */
package ui.superrank;

import app.color.ContextResKt;
import app.image.FrescoLoader;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnWelvoLixRankModel;
import com.teamgame.top.R;

public final class WelvoLixRankAdapter extends BaseQuickAdapter<HnWelvoLixRankModel.DBean.ListBean, BaseViewHolder> {
    public WelvoLixRankAdapter() {
        super(R.layout.adpater_super_rich_rank_child);
        this.addChildClickViewIds(R.id.mIvHead);
    }

    @Override
    public void convert(BaseViewHolder holder, HnWelvoLixRankModel.DBean.ListBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // Unranked entries show a dash instead of a rank number
        String rankText;
        // An exact string match on the unranked marker; any other rank text, including an empty
        // one, is shown as given.
        if (Intrinsics.areEqual(item.getRank(), "未上榜")) {
            rankText = "-";
        } else {
            rankText = item.getRank();
        }

        boolean oddRow;
        // Positions 1, 3 and 5 get the highlight and 0, 2 and 4 get none. The null background is
        // needed so a recycled view does not keep the highlight.
        if (holder.getAdapterPosition() % 2 != 0) {
            oddRow = true;
        } else {
            oddRow = false;
        }

        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.rlBottom);
        Drawable drawable;
        if (oddRow) {
            drawable = ContextResKt.getDrawableOf(this.getContext(), R.drawable.shape_bg_super_rich_item_select);
        } else {
            drawable = null;
        }

        relativeLayout.setBackground(drawable);
        String score = item.getScore();
        holder.setText(R.id.tvRankNum, rankText);
        boolean ranked;
        if (!Intrinsics.areEqual(item.getRank(), "未上榜")) {
            ranked = true;
        } else {
            ranked = false;
        }

        // setGone(true) hides tvRankHint for ranked entries, so the hint shows only for unranked
        // ones.
        holder.setGone(R.id.tvRankHint, ranked);
        holder.setText(R.id.tvRankScore, score);
        holder.setText(R.id.tvRankName, item.getUser_nickname());
        FrescoImageView view = (FrescoImageView) holder.getView(R.id.mIvHead);
        String img = item.getUser_avatar();
        // Throws if the avatar string is null; the loader then receives the view, the URL and a
        // fixed size of 120.
        Intrinsics.checkNotNullExpressionValue(img, "user_avatar");
        FrescoLoader.loadBlurImageSized(view, img, 120.0F);
    }
}
