/*
 * An empty subclass of Fresco's ImageDecodeOptionsBuilder that callers instantiate to build decode
 * options.
 */
package app.image;

import com.facebook.imagepipeline.common.ImageDecodeOptionsBuilder;

public class FrescoListener extends ImageDecodeOptionsBuilder {}
