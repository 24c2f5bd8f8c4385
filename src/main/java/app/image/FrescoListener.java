package app.image;

import common.ImageDecodeOptionsBuilder;

/**
 * Used only to get a decode-options builder for the loaders in FrescoLoader.
 */
public class FrescoListener extends ImageDecodeOptionsBuilder {}
