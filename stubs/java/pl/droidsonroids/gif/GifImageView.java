// Stand-in for android-gif-drawable's (pl.droidsonroids.gif) GifImageView: an ImageView that shows a
// GifDrawable (see GifDrawable: the first frame; the native decoder is not on a JVM).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
