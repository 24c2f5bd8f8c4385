/*
 * Shows the gifts of one reward tier as image-plus-caption cells in a RecyclerView. GiftItemMapper
 * turns raw reward details into GiftDisplayItem values by dropping the first entry, replacing null
 * fields with empty strings and hiding captions that read "+1" or "1". The result is sorted so
 * that caption-less items come first. setGifts swaps in a whole list and redraws every cell.
 * GiftSpacingDecoration adds a gap before every cell except the first.
 */
package app.alteria;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.image.FrescoLoader;
import app.ui.binding.RechargeGiftRewardGiftBinding;

import com.hn.library.fresco.FrescoImageView;
import com.bellenor.live.model.AlteRiaModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.GiftViewHolder> {
    @NonNull
    public static final GiftItemMapper Companion = new GiftItemMapper();
    /**
     * Starts empty, so the adapter reports zero items until setGifts is called.
     */
    public List<GiftDisplayItem> gifts = CollectionsKt.emptyList();

    /**
     * Holds the caller's list by reference and refreshes all rows, since no per-item diff is
     * computed.
     */
    public final void setGifts(@NonNull List<GiftDisplayItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        gifts = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        RechargeGiftRewardGiftBinding rechargeGiftRewardGiftBinding = RechargeGiftRewardGiftBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(rechargeGiftRewardGiftBinding, "inflate(\n            Lay…         false,\n        )");
        return new GiftViewHolder(rechargeGiftRewardGiftBinding);
    }

    public void onBindViewHolder(@NonNull GiftViewHolder giftViewHolder, int position) {
        Intrinsics.checkNotNullParameter(giftViewHolder, "holder");
        giftViewHolder.bind(gifts.get(position));
    }

    public static final class GiftViewHolder extends RecyclerView.ViewHolder {
        public final RechargeGiftRewardGiftBinding binding;

        public GiftViewHolder(@NonNull RechargeGiftRewardGiftBinding rechargeGiftRewardGiftBinding) {
            super(rechargeGiftRewardGiftBinding.getRoot());
            Intrinsics.checkNotNullParameter(rechargeGiftRewardGiftBinding, "binding");
            this.binding = rechargeGiftRewardGiftBinding;
        }

        public final void bind(@NonNull GiftDisplayItem giftDisplayItem) {
            Intrinsics.checkNotNullParameter(giftDisplayItem, "item");
            String imageUrl = giftDisplayItem.getImageUrl();
            // isBlank treats "" and whitespace-only strings alike; the mapper turns a null image
            // into "", so such items show no image view.
            if (StringsKt.isBlank(imageUrl)) {
                this.binding.ivReward.setVisibility(View.GONE);
            } else {
                this.binding.ivReward.setVisibility(View.VISIBLE);
                FrescoImageView frescoImageView = this.binding.ivReward;
                Intrinsics.checkNotNullExpressionValue(frescoImageView, "binding.ivReward");
                FrescoLoader.loadImageWithHierarchy(frescoImageView, imageUrl);
            }
            // showDesc is false for "+1" and "1" captions, so their text view is removed from
            // layout instead of showing the bare count.
            if (giftDisplayItem.getShowDesc()) {
                this.binding.tvReward.setVisibility(View.VISIBLE);
                this.binding.tvReward.setText(giftDisplayItem.getDescription());
            } else {
                this.binding.tvReward.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Immutable value for one gift cell; equals and hashCode compare all three fields, so two
     * items with the same image, text and flag are equal.
     */
    public static final class GiftDisplayItem {
        @NonNull
        public final String imageUrl;
        @NonNull
        public final String description;
        public final boolean showDesc;

        public GiftDisplayItem(@NonNull String imageUrl, @NonNull String description, boolean showDesc) {
            Intrinsics.checkNotNullParameter(imageUrl, "img");
            Intrinsics.checkNotNullParameter(description, "desc");
            this.imageUrl = imageUrl;
            this.description = description;
            this.showDesc = showDesc;
        }

        @NonNull
        public String getDescription() {
            return this.description;
        }

        @NonNull
        public String getImageUrl() {
            return this.imageUrl;
        }

        public boolean getShowDesc() {
            return this.showDesc;
        }

        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GiftDisplayItem)) {
                return false;
            }
            GiftDisplayItem giftDisplayItem = (GiftDisplayItem) obj;
            if (!Intrinsics.areEqual(this.imageUrl, giftDisplayItem.imageUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.description, giftDisplayItem.description)) {
                return false;
            }
            return this.showDesc == giftDisplayItem.showDesc;
        }

        public int hashCode() {
            return (((this.imageUrl.hashCode() * 31) + this.description.hashCode()) * 31) + (this.showDesc ? 1 : 0);
        }

        @NonNull
        public String toString() {
            return "GiftDisplayItem(img=" + this.imageUrl + ", desc=" + this.description + ", showDesc=" + this.showDesc + ")";
        }
    }

    public static final class GiftSpacingDecoration extends RecyclerView.ItemDecoration {
        public final int spacing;

        public GiftSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
            Intrinsics.checkNotNullParameter(rect, "outRect");
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(recyclerView, "parent");
            Intrinsics.checkNotNullParameter(state, "state");
            // The first cell and views with no adapter position (-1) get no offset; every later
            // cell is pushed right by spacing pixels, leaving a gap only between cells.
            if (recyclerView.getChildAdapterPosition(view) > 0) {
                rect.left = this.spacing;
            }
        }
    }

    public static final class GiftItemMapper {
        private GiftItemMapper() {
        }

        public /* synthetic */ GiftItemMapper(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Trims whitespace first, so " +1 " matches while "+01" or "x1" do not.
         */
        public final boolean isPlusOne(@NonNull String text) {
            String trimmed = StringsKt.trim(text).toString();
            return Intrinsics.areEqual(trimmed, "+1") || Intrinsics.areEqual(trimmed, "1");
        }

        @NonNull
        public final List<GiftDisplayItem> toGiftDisplayItems(@Nullable List<? extends AlteRiaModel.RewardDetail> list) {
            // The first reward detail is always skipped; a null or one-element list yields an
            // empty result.
            Iterable iterable = CollectionsKt.drop(list == null ? CollectionsKt.emptyList() : list, 1);
            // The capacity hint uses the size of the remaining entries when it is known, otherwise
            // 10.
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Object obj : iterable) {
                AlteRiaModel.RewardDetail rewardDetail = (AlteRiaModel.RewardDetail) obj;
                String reward_desc = rewardDetail.getReward_desc();
                if (reward_desc == null) {
                    reward_desc = "";
                }
                String reward_img = rewardDetail.getReward_img();
                if (reward_img == null) {
                    reward_img = "";
                }
                // Example: details [A, B("+1"), C("x2")] become B with showDesc false and C with
                // showDesc true, after A is dropped.
                arrayList.add(new GiftDisplayItem(reward_img, reward_desc, !isPlusOne(reward_desc)));
            }
            // The sort is stable, so items without a caption move to the front and keep their
            // relative order; in the example the result is B then C.
            return CollectionsKt.sortedWith(arrayList, new GiftDisplayItemComparator<>());
        }
    }
}
