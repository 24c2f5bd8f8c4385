// Part of the stand-in for Fresco (com.facebook), whose image pipeline is native code: images load through
// Glide (served) into the drawee view.
package com.facebook.drawee.controller;

import android.widget.ImageView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;

/**
 * Fresco's controllers take no arguments in onAttach or onDetach.
 */
public abstract class AbstractDraweeController implements DraweeController {
    /** Starts showing this controller's image in the view, with the view's hierarchy. */
    public abstract void onAttach(ImageView view, GenericDraweeHierarchy hierarchy);

    /** Stops loading into the view. */
    public abstract void onDetach(ImageView view);
}
