/*
 * Shows a single gift in the treasure reward layout. newInstance stores the gift as a parcelable
 * argument on a dialog built from TreasureRewardDialog's builder. initView wraps the gift in a
 * one-item list for TreasureRewardDialog.bindRewards, which draws the row and wires the confirm
 * button.
 */
package app.gift.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogBuilder;

import com.bellenor.live.ui.gift.HnSendGiftModel;

import java.util.Collections;

/**
 * Shows the one gift that a treasure box gave, in the treasure reward layout.
 */
public final class SingleRewardDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion();

    public SingleRewardDialog() {
        super();
    }

    public SingleRewardDialog(DialogBuilder dialogBuilder) {
        super(dialogBuilder);
    }

    public static final class Companion {
        public final SingleRewardDialog newInstance(@NonNull HnSendGiftModel.DBean.GiftListBean gift) {
            // Sharing the builder gives the same layout, so bindRewards finds the rows container
            // and the confirm button it expects.
            SingleRewardDialog dialog = new SingleRewardDialog(TreasureRewardDialog.newBuilder());
            dialog.getArguments().putParcelable("PARAM_GIFT", gift);
            return dialog;
        }
    }

    @Override
    public void initView(@Nullable View view) {
        HnSendGiftModel.DBean.GiftListBean gift = getArguments() != null ? getArguments().getParcelable("PARAM_GIFT") : null;
        // A missing gift becomes an empty list, and bindRewards answers an empty list by
        // dismissing the dialog.
        TreasureRewardDialog.bindRewards(this, view, gift == null ? Collections.emptyList() : Collections.singletonList(gift));
    }
}
