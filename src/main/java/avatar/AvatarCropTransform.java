/*
 * Crops through Glide's TransformationUtils.circleCrop to the requested size. Glide keys its
 * memory and disk caches on a transformation's equals, hashCode and updateDiskCacheKey. All three
 * ignore the instance here, so every AvatarCropTransform shares the same cached results.
 */
package avatar;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation for avatars: the image cropped to a centred circle. */
public class AvatarCropTransform extends BitmapTransformation {

    /**
     * The same bytes for every instance, fed into the disk cache key; changing them makes crops
     * cached earlier miss.
     */
    public static final byte[] ID = "avatar.AvatarCropTransform".getBytes(StandardCharsets.UTF_8);

    public final Context context;

    public AvatarCropTransform(Context context) {
        this.context = context;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AvatarCropTransform;
    }

    @Override
    public int hashCode() {
        return AvatarCropTransform.class.getName().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }
}
