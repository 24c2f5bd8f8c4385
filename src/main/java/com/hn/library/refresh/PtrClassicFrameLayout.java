/*
 * Builds a centred grey TextView as the header and keeps its text in step with the pull through a
 * RefreshListener registered on the base layout. The text shows the pull prompt on reset, prepare
 * and complete, the release prompt once the pull passes the refresh offset, and the refreshing
 * text while loading. Both the listener and initHeader work on the single header field.
 */
package com.hn.library.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.hn.library.R;
import com.hn.library.refresh.indicator.PtrIndicator;

import app.refresh.RefreshListener;

/**
 * PtrFrameLayout with the plain header: one line of text that tells to pull, to release, or that
 * the list is refreshing.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
    private final TextView header;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.GRAY);
        // At least 60dp tall, the same as the refresh offset PtrFrameLayout sets, so a header held
        // open during loading is fully shown.
        header.setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        addPtrUIHandler(new RefreshListener() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                header.setText(R.string.hn_ptr_pull_down);
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
                // The text switches only during PREPARE, so position changes while LOADING keep
                // the refreshing text.
                if (status == PTR_STATUS_PREPARE) {
                    header.setText(ptrIndicator.isOverOffsetToRefresh() ? R.string.hn_ptr_release : R.string.hn_ptr_pull_down);
                }
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
                header.setText(R.string.hn_ptr_pull_down);
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                header.setText(R.string.hn_ptr_refreshing);
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame, boolean isHeader) {
                header.setText(R.string.hn_ptr_pull_down);
            }
        });
        // Runs in the constructor, before inflated children are added, so the header becomes the
        // first child and findContent skips it when it picks the content.
        initHeader();
    }

    /** Puts the classic header (back) in place. */
    public void initHeader() {
        header.setText(R.string.hn_ptr_pull_down);
        // setHeaderView removes the previous header first, so calling this again does not add a
        // second copy; the header starts hidden.
        setHeaderView(header);
    }
}
