/*
 * Shows the rewards from a treasure box. newInstance stores the gift list as a parcelable argument
 * on a dialog built by newBuilder, and initView passes getGifts to bindRewards. bindRewards is
 * static and takes the dialog as a parameter, so SingleRewardDialog can fill the same layout with
 * its one gift. It adds one inflated row per gift to llRewards and makes tvConfirm close the
 * dialog; an empty list or a missing view dismisses the dialog.
 */
package app.gift.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogBuilder;
import app.image.FrescoLoader;

import com.bellenor.live.ui.gift.HnSendGiftModel;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows what a treasure box gave: one row per gift (icon, name, count); the button closes it.
 */
public final class TreasureRewardDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion();

    public TreasureRewardDialog() {
        super();
    }

    public TreasureRewardDialog(DialogBuilder dialogBuilder) {
        super(dialogBuilder);
    }

    public static final class Companion {
        public final TreasureRewardDialog newInstance(@NonNull ArrayList<HnSendGiftModel.DBean.GiftListBean> gifts) {
            TreasureRewardDialog dialog = new TreasureRewardDialog(newBuilder());
            dialog.getArguments().putParcelableArrayList("PARAM_GIFTS", gifts);
            return dialog;
        }
    }

    /**
     * Shared with SingleRewardDialog, so both dialogs use the treasure reward layout.
     */
    static DialogBuilder newBuilder() {
        return new DialogBuilder().setShowBottomEnable(false).setResId(R.layout.dialog_treasure_reward);
    }

    /** The rewards shown; the single-reward dialog puts its one gift in the same list. */
    public List<HnSendGiftModel.DBean.GiftListBean> getGifts() {
        List<HnSendGiftModel.DBean.GiftListBean> gifts = getArguments() != null ? getArguments().getParcelableArrayList("PARAM_GIFTS") : null;
        // Returns a fresh empty list when the argument is absent, so bindRewards never gets null
        // from here.
        return gifts != null ? gifts : new ArrayList<>();
    }

    @Override
    public void initView(@Nullable View view) {
        bindRewards(this, view, getGifts());
    }

    static void bindRewards(BaseDialogFragment dialog, @Nullable View view, List<HnSendGiftModel.DBean.GiftListBean> gifts) {
        // Nothing to show: the dialog closes rather than open with an empty reward list.
        if (view == null || gifts.isEmpty()) {
            dialog.dismissAllowingStateLoss();
            return;
        }
        ViewGroup list = view.findViewById(R.id.llRewards);
        for (HnSendGiftModel.DBean.GiftListBean gift : gifts) {
            // Inflated against the list so the row gets its layout params, but not attached,
            // because addView below attaches it.
            View row = LayoutInflater.from(view.getContext()).inflate(R.layout.item_treasure_reward, list, false);
            // Each row shows icon, name and count; a gift_number of 3 reads as x3.
            FrescoLoader.loadSizedImage(row.findViewById(R.id.mIvImage), gift.getGift_logo());
            ((TextView) row.findViewById(R.id.tvName)).setText(gift.getGift_name());
            ((TextView) row.findViewById(R.id.tvNum)).setText("x" + gift.getGift_number());
            list.addView(row);
        }
        view.findViewById(R.id.tvConfirm).setOnClickListener(v -> dialog.dismissAllowingStateLoss());
    }
}
