/*
 * Adds chained setters on top of LayoutViewHolder's getView lookup; each returns the holder, so
 * calls can be strung together. bindViews and bindData are empty hooks that subclasses override.
 */
package com.hn.library.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.LayoutViewHolder;

/**
 * Row holder of SimpleRecyclerAdapter: looks views up by id (cached) and sets them. A banner page
 * holder (ConvenientBanner) also finds its views once (bindViews) and shows its item (bindData).
 */
public class BaseViewHolder2<T> extends LayoutViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    /**
     * Empty by default; a subclass overrides it to find its views once.
     */
    public void bindViews(View convertView) {
    }

    public void bindData(T data) {
    }

    /**
     * The id must name a TextView. textRes is a string resource id, not the text itself.
     */
    public BaseViewHolder2 setTextRes(int viewId, int textRes) {
        TextView view = getView(viewId);
        view.setText(textRes);
        return this;
    }

    public BaseViewHolder2 setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * The id must name an ImageView, and imageRes is a drawable resource id.
     */
    public BaseViewHolder2 setImageRes(int viewId, int imageRes) {
        ImageView view = getView(viewId);
        view.setImageResource(imageRes);
        return this;
    }

    /**
     * Another name for setImageRes, with the same effect.
     */
    public BaseViewHolder2 setImageResource(int viewId, int imageRes) {
        return setImageRes(viewId, imageRes);
    }

    /** Shows the view, or hides it (GONE) when gone is true. */
    public BaseViewHolder2 setGone(int viewId, boolean gone) {
        getView(viewId).setVisibility(gone ? View.GONE : View.VISIBLE);
        return this;
    }

    /** Shows the view, or hides it keeping its room (INVISIBLE). */
    public BaseViewHolder2 setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }
}
