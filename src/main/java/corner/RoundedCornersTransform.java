/*
 * Plugs into Glide as a BitmapTransformation. It first crops margin pixels from each side and then
 * rounds the corners with Glide's TransformationUtils. equals, hashCode and updateDiskCacheKey all
 * depend on both radius and margin, so transforms with the same values share cached results and
 * transforms with different values do not.
 */
package corner;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation: corners rounded by radius pixels, inset by margin pixels. */
public class RoundedCornersTransform extends BitmapTransformation {

    public static final byte[] ID = "corner.RoundedCornersTransform".getBytes(StandardCharsets.UTF_8);

    public final int radius;
    public final int margin;

    public RoundedCornersTransform(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = toTransform;
        // The crop happens only when the bitmap is wider and taller than twice the margin. A
        // 100×100 bitmap with margin 10 becomes 80×80, while margin 60 leaves it uncropped.
        if (margin > 0 && toTransform.getWidth() > 2 * margin && toTransform.getHeight() > 2 * margin) {
            source = Bitmap.createBitmap(toTransform, margin, margin,
                    toTransform.getWidth() - 2 * margin, toTransform.getHeight() - 2 * margin);
        }
        // A radius of 0 or less is raised to 1, because Glide's roundedCorners requires a positive
        // radius.
        return TransformationUtils.roundedCorners(pool, source, Math.max(radius, 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform
                && ((RoundedCornersTransform) o).radius == radius && ((RoundedCornersTransform) o).margin == margin;
    }

    @Override
    public int hashCode() {
        return (RoundedCornersTransform.class.getName().hashCode() * 31 + radius) * 31 + margin;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
        // Eight bytes follow the class id: radius and then margin, each as a big-endian int.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(margin).array());
    }
}
