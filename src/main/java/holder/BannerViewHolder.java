/*
 * MZBannerView calls createView for a page view and then onBind with each carousel item; the
 * ImageView made in createView is kept so that onBind can load into it.
 */
package holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hn.library.banner.mzbanner.MZBannerView;
import com.seldarel.model.HnBannerModel;

/**
 * One banner page: the carousel's picture, filling the page.
 */
public class BannerViewHolder implements MZBannerView.MZViewHolder<HnBannerModel.DBean.CarouselBean> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // CENTER_CROP keeps the picture's aspect ratio, scales it to cover the whole page and
        // trims whatever overflows.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void onBind(Context context, int position, HnBannerModel.DBean.CarouselBean data) {
        // Glide is asked to load only when the item has a non-empty url; otherwise the view keeps
        // whatever it already shows.
        if (data != null && data.getCarousel_url() != null && !data.getCarousel_url().isEmpty()) {
            Glide.with(context).load(data.getCarousel_url()).into(imageView);
        }
    }
}
