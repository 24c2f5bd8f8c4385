/*
 * Both methods return a new bitmap and never touch the source; null or recycled input gives null.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Bitmap copies for the entering-room effects: the effect keeps its own copy of an avatar that
 * Glide may recycle, and recycles that copy itself when it ends.
 */
public final class BitmapUtils {
    private BitmapUtils() {
    }

    /** A mutable ARGB copy of the bitmap, or null when there is none (or it was recycled). */
    public static Bitmap copyBitmap(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        // getConfig can be null for formats outside the public enum; ARGB_8888 is used then.
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        return source.copy(config, true);
    }

    /** The avatar cut to a circle on a square of its shorter side, or null when there is none. */
    public static Bitmap toAvatarBitmap(Bitmap source) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP only matters at the edges; the shifted square lies inside the source.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // A 200x100 source gives size 100 and a shift of -50 in x and 0 in y, so the centred
        // 100x100 square fills the output.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // Pixels outside the circle stay transparent in the new ARGB bitmap.
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }
}
