// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.imagepipeline.postprocessors;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.Postprocessor;

/** Blurs an image: a box blur of the given radius, run the given number of times. */
public class IterativeBoxBlurPostProcessor implements Postprocessor {
    private final int iterations;
    private final int blurRadius;

    public IterativeBoxBlurPostProcessor(int iterations, int blurRadius) {
        // Values out of range are clamped here (a radius of 0 leaves the pixels unchanged), where
        // Fresco rejects them with an exception.
        this.iterations = Math.max(1, iterations);
        this.blurRadius = Math.max(0, blurRadius);
    }

    @Override
    public String getName() {
        return "IterativeBoxBlur;" + iterations + ";" + blurRadius;
    }

    @Override
    public Bitmap process(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int i = 0; i < iterations && blurRadius > 0; i++) {
            blur(pixels, tmp, w, h, 1, w);
            blur(tmp, pixels, h, w, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** One pass along lines: each pixel becomes the mean of the 2r+1 pixels around it on its line. */
    private void blur(int[] in, int[] out, int len, int lines, int step, int lineStep) {
        int r = blurRadius;
        int n = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0;
                for (int k = -r; k <= r; k++) {
                    int p = in[base + Math.min(len - 1, Math.max(0, i + k)) * step];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
