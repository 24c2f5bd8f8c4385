// Stand-in for SVGAPlayer's (com.opensource.svgaplayer) SVGADynamicEntity: the images, texts and hidden
// layers that a caller puts into an SVGA movie, by layer key.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;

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
}
