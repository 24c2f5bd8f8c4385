// Stand-in for android-gif-drawable's (pl.droidsonroids.gif) GifDrawable, whose decoder is native code that
// a JVM can't load: it shows the GIF's first frame, decoded by the platform, and fails like the library
// when the resource holds no image.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {
    public GifDrawable(Resources res, int id) throws IOException {
        super(res, decode(res, id));
    }

    private static Bitmap decode(Resources res, int id) throws IOException {
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeResource(res, id);
        } catch (Resources.NotFoundException e) {
            throw new IOException(e);
        }
        if (bitmap == null) {
            throw new IOException("no image in resource " + id);
        }
        return bitmap;
    }
}
