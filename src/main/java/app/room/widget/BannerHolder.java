/*
 * Binds one banner entry string to an image view. bindViews looks the view up once, and bindData
 * shows a bundled placeholder drawable when the entry equals the banner's no-content marker, or
 * otherwise loads the string as a large remote image.
 */
package app.room.widget;

import android.view.View;

import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

import app.image.FrescoLoader;
import com.hn.library.recycler.BaseViewHolder2;

public class BannerHolder extends BaseViewHolder2<String> {
    public FrescoImageView bannerImage;

    public BannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindViews(View convertView) {
        bannerImage = (FrescoImageView)convertView.findViewById(R.id.mIvBannerImg);
    }

    @Override
    public void bindData(String data) {
        // Both Errors and Exceptions from the loader are caught and ignored, so a failing load
        // never propagates out of bindData to the list that is binding the row.
        try {
            if (bannerImage != null) {
                if (ConvenientBanner.noContentText.equals(data)) {
                    FrescoLoader.loadResourceImage(bannerImage, R.drawable.icon_userhomme_bg1);
                } else {
                    FrescoLoader.loadBigImage(bannerImage, data);
                }
            }
        } catch (Error error) {

        } catch (Exception e) {

        }
    }
}
