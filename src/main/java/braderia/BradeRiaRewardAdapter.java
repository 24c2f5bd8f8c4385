/*
 * Quick-adapter that binds each reward model to the reward item layout. It loads the model's image
 * URL into a Fresco view and shows a label built from the trimmed name and count.
 */
package braderia;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;
import com.bellenor.live.ui.braderia.BradeRiaRewardUiModel;

import app.image.FrescoLoader;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.text.StringsKt;

public final class BradeRiaRewardAdapter extends BaseQuickAdapter<BradeRiaRewardUiModel, BaseViewHolder> {
    public BradeRiaRewardAdapter(List<BradeRiaRewardUiModel> data) {
        // Starts with no data, then installs the given list through setList.
        super(R.layout.item_gift_redemption_reward, null);
        Intrinsics.checkNotNullParameter(data, "data");
        setList(data);
    }

    public /* synthetic */ BradeRiaRewardAdapter(List data, int mask, DefaultConstructorMarker marker) {
        // Defaults path: bit 1 of mask replaces data with an empty list, which is how the no-arg
        // constructor builds an empty adapter.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : data);
    }

    public BradeRiaRewardAdapter() {
        this(null, 1, null);
    }

    @Override
    public void convert(BaseViewHolder holder, BradeRiaRewardUiModel item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // The cast assumes mIvImg in the item layout is a FrescoImageView.
        View view = holder.getView(R.id.mIvImg);
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) view, item.getUrl());
        holder.setText(R.id.mTvName, buildRewardText(item));
    }

    public final String buildRewardText(BradeRiaRewardUiModel model) {
        // A blank name becomes "gift". An empty count or "1" shows the name alone. For example, "
        // Rose " with count "3" gives "Rose x3", and "Rose" with count "1" gives "Rose".
        String giftName = StringsKt.trim(model.getName()).toString();
        if (StringsKt.isBlank(giftName)) {
            giftName = "gift";
        }
        String giftAmount = StringsKt.trim(model.getNum()).toString();
        if (giftAmount.length() == 0 || Intrinsics.areEqual(giftAmount, "1")) {
            return giftName;
        }
        return giftName + " x" + giftAmount;
    }
}
