// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.drawee.interfaces;

/** What a drawee view shows: set with SimpleDraweeView.setController. */
public interface DraweeController {
}
