/*
 * Binds rooms from HnHomeCateRoomModel to cells of a category page: the static cover, an optional
 * animated cover, the formatted hot value, a category tag and the room name. The adapter is
 * created without a data list, and the category-to-icon map given at construction decides each tag
 * image.
 */
package app.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hn.library.fresco.FrescoImageView;
import com.seldarel.model.HnHomeCateRoomModel;
import com.teamgame.top.R;

import java.util.Locale;
import java.util.Map;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.FrescoLoader;
import app.image.GlideLoader;
import app.util.DensityUtils;

/**
 * 分分类下的room数据列表
 */
public final class HomeRecommendAdapter extends BaseQuickAdapter<HnHomeCateRoomModel.DBean.ListBean, BaseViewHolder> {
    /**
     * The caller's map is held by reference, so entries the caller adds later are used on the next
     * bind; keys are room_party_category_id values and values are image sources passed to
     * FrescoLoader.
     */
    public final Map<String, String> tabBgMap;

    public HomeRecommendAdapter(Map<String, String> mTabBgMap) {
        // No list is passed here, so the adapter has no rows until data is set on it.
        super(R.layout.adapter_home_recommend_item, null);
        this.tabBgMap = mTabBgMap;
    }

    @Override
    public void convert(BaseViewHolder holder, HnHomeCateRoomModel.DBean.ListBean item) {
        //房间封面图片
        FrescoLoader.loadImageWithHierarchy((FrescoImageView) (holder.getView(R.id.mIvImgLive)), item.getRoom_cover());
        String gifUrl = item.getRoom_cover_gif();

        // The animated cover is loaded with Glide only when the URL is non-empty and starts with
        // "http" after lowercasing in the default locale; both other paths hide the view, so a
        // recycled cell drops the previous room's GIF.
        if (!TextUtils.isEmpty(gifUrl)) {
            String url = item.getRoom_cover_gif();
            Locale locale = Locale.getDefault();
            String lowerCaseUrl = url.toLowerCase(locale);
            if (lowerCaseUrl.startsWith("http")) {
                String coverGif = item.getRoom_cover_gif();
                GlideLoader.loadMiddle(this.getContext(), (ImageView) holder.getView(R.id.mIvImgGifLive), coverGif);
                holder.setGone(R.id.mIvImgGifLive, false);
            } else {
                holder.setGone(R.id.mIvImgGifLive, true);
            }
        } else {
            holder.setGone(R.id.mIvImgGifLive, true);
        }
        ((TextView) holder.getView(R.id.tvHotValue)).setText(DensityUtils.formatHotValue(item.getRoom_hot_value()));
        // A category id with no entry in tabBgMap falls back to icon_home_room_type_def.
        if (this.tabBgMap.containsKey(item.getRoom_party_category_id())) {
            FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.ivTagType), this.tabBgMap.get(item.getRoom_party_category_id()));
        } else {
            FrescoLoader.loadResourceImage((FrescoImageView) (holder.getView(R.id.ivTagType)), R.drawable.icon_home_room_type_def);
        }

        holder.setText(R.id.mTvNameLive, item.getRoom_name());
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }
}
