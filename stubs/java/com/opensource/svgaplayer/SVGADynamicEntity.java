// Stand-in for SVGAPlayer's (com.opensource.svgaplayer) SVGADynamicEntity: the images, texts and hidden
// layers that a caller puts into an SVGA movie, by layer key.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SVGADynamicEntity {
    final Map<String, Bitmap> images = new HashMap<>();
    final Map<String, StaticLayout> texts = new HashMap<>();
    final Set<String> hidden = new HashSet<>();
    final Map<String, String> imageUrls = new HashMap<>();

    public void setHidden(boolean value, String forKey) {
        if (value) {
            hidden.add(forKey);
        } else {
            hidden.remove(forKey);
        }
    }

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }

    /** The image at url fills the layer; no renderer draws layers here, so only the address is kept. */
    public void setDynamicImage(String url, String forKey) {
        imageUrls.put(forKey, url);
    }

    public void setDynamicText(StaticLayout layout, String forKey) {
        texts.put(forKey, layout);
    }

    /** A one-line text in the paint's style, laid out as wide as it measures. */
    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        String value = text == null ? "" : text;
        int width = (int) Math.ceil(textPaint.measureText(value));
        texts.put(forKey, StaticLayout.Builder.obtain(value, 0, value.length(), textPaint, Math.max(1, width))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build());
    }
}
