/*
 * Collapsible text block made of a content TextView and a toggle label, where the toggle shows
 * only when the text needs more than maxLines lines. setText flags a pending measure. onMeasure
 * then measures the unclamped text, records textHeight and decides whether to show the toggle. A
 * click on either child flips expanded, saves it under position in expandStates when that map
 * exists, and runs ExpandAnimation, which resizes this view frame by frame. Touches are
 * intercepted from the click until the animation ends, so children receive none in between.
 */
package com.hn.library.view;

import com.hn.library.R;
import android.text.Layout;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;


public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    public TextView contentText;
    public TextView toggleView;
    public OnExpandStateChangeListener expandStateListener;
    /**
     * Full height of the unclamped text plus compound padding, taken during onMeasure.
     */
    public int textHeight;
    public int gravityMode;
    public int position;
    /**
     * Optional map from position to expanded state; onClick writes to it only when it is non-null.
     */
    public SparseBooleanArray expandStates;
    public boolean expanded;
    public String expandText;
    public String collapseText;
    public int toggleTextColor;
    public int animDuration;
    /**
     * Subtracted from each animated height to get the maximum height of contentText.
     */
    public int bottomOffset;
    public int textSize;
    public int textColor;
    public int maxLines;
    /**
     * Measured height of this view after clamping to maxLines; it is recorded only when onMeasure
     * runs while expanded is true.
     */
    public int collapsedHeight;
    /**
     * Set by setText so that the next onMeasure repeats the line-count check.
     */
    public boolean measurePending;
    public float lineSpacing;
    /**
     * While true, onInterceptTouchEvent takes every touch away from the children.
     */
    public boolean interceptTouch;
    public Runnable collapseRunnable;

    public final void initViews() {
        // Needs the inflated children, which is why onFinishInflate calls this; setText and
        // onClick use these fields afterward.
        this.contentText = (TextView) this.findViewById(R.id.expandable_text);
        this.contentText.setTextColor(this.textColor);
        this.contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        this.contentText.setLineSpacing(0.0F, this.lineSpacing);
        this.contentText.setOnClickListener(this);
        this.toggleView = (TextView) this.findViewById(R.id.expand_collapse);
        // Wrap-content size; any other gravityMode keeps the default gravity.
        android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (this.gravityMode == 0) {
            layoutParams.gravity = Gravity.START;
        } else if (this.gravityMode == 1) {
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else if (this.gravityMode == 2) {
            layoutParams.gravity = Gravity.END;
        }

        this.toggleView.setLayoutParams(layoutParams);
        this.toggleView.setText(this.expanded ? this.expandText : this.collapseText);
        this.toggleView.setTextColor(this.toggleTextColor);
        // setCompoundDrawablePadding takes pixels, so 10 is not scaled for screen density.
        this.toggleView.setCompoundDrawablePadding(10);
        this.toggleView.setOnClickListener(this);
    }

    public void setOrientation(int orientation) {
        // The expand and collapse layout depends on children being stacked vertically.
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        } else {
            super.setOrientation(orientation);
        }
    }

    public void setText(CharSequence text) {
        // Setting the flag before the text makes the next layout pass re-measure the text. Empty
        // or null text hides the whole view, and onMeasure skips the check while the view is GONE.
        this.measurePending = true;
        this.contentText.setText(text);
        this.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public CharSequence getText() {
        // Falls back to an empty string before initViews has set contentText.
        return this.contentText == null ? "" : this.contentText.getText();
    }

    public void onClick(View v) {
        // Clicks are ignored while the toggle is hidden, which happens when the text fit within
        // maxLines.
        if (this.toggleView.getVisibility() != VISIBLE) {
            return;
        }
        this.expanded = !this.expanded;
        this.toggleView.setText(this.expanded ? this.expandText : this.collapseText);
        if (this.expandStates != null) {
            this.expandStates.put(this.position, this.expanded);
        }

        this.interceptTouch = true;
        ExpandableTextView.ExpandAnimation expandAnimation;
        if (this.expanded) {
            // When expanded turns true, the view animates from its current height to
            // collapsedHeight.
            expandAnimation = new ExpandableTextView.ExpandAnimation(this, this.getHeight(), this.collapsedHeight);
        } else {
            // Otherwise the target adds back the hidden part of the text; e.g. a height of 200, a
            // textHeight of 400 and a contentText height of 150 give 200 + 400 - 150 = 450.
            expandAnimation = new ExpandableTextView.ExpandAnimation(this, this.getHeight(), this.getHeight() + this.textHeight - this.contentText.getHeight());
        }

        // Keeps the transformation from the last frame after the animation ends.
        expandAnimation.setFillAfter(true);
        expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                ExpandableTextView.this.clearAnimation();
                setInterceptTouch(ExpandableTextView.this, false);
                if (ExpandableTextView.this.expandStateListener != null) {
                    // The listener receives the negation of the current expanded flag.
                    ExpandableTextView.this.expandStateListener.onExpandStateChanged(ExpandableTextView.this.contentText, !isExpanded(ExpandableTextView.this));
                }

            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Any running animation is cleared first, and the new one starts from the height read
        // above, so a click during an animation restarts from the current size.
        this.clearAnimation();
        this.startAnimation(expandAnimation);
    }

    public void onFinishInflate() {
        super.onFinishInflate();
        this.initViews();
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.interceptTouch;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only one pass does the expensive check after each setText, and only while the view takes
        // part in layout.
        if (this.measurePending && this.getVisibility() != View.GONE) {
            this.measurePending = false;
            this.toggleView.setVisibility(View.GONE);
            // The line limit is lifted so that getLineCount reports the full text during this
            // first measure.
            this.contentText.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Text that fits keeps the toggle GONE and the unclamped measurement stands.
            if (this.contentText.getLineCount() > this.maxLines) {
                this.textHeight = getTextHeight(this.contentText);
                // The text is clamped to maxLines only when expanded is true, and the view is then
                // measured again with the toggle visible.
                if (this.expanded) {
                    this.contentText.setMaxLines(this.maxLines);
                }
                this.toggleView.setVisibility(View.VISIBLE);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (this.expanded) {
                    // collapseRunnable is posted to run after this pass, and collapsedHeight takes
                    // the height from the second measurement.
                    this.contentText.post(this.collapseRunnable);
                    this.collapsedHeight = this.getMeasuredHeight();
                }
                return;
            }
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public static int getTextHeight(TextView text) {
        Layout layout = text.getLayout();
        // getLineTop(lineCount) is the bottom of the last line; e.g. 10 lines of 20 px give 200,
        // and top and bottom padding of 8 each give 216. Needs a non-null Layout, so the TextView
        // must already be measured.
        int textHeight = layout.getLineTop(text.getLineCount());
        return textHeight + (text.getCompoundPaddingTop() + text.getCompoundPaddingBottom());
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.expandStateListener = listener;
    }

    /**
     * Assigns the flag and returns it; the animation listener uses this to stop intercepting
     * touches.
     */
    public static boolean setInterceptTouch(ExpandableTextView view, boolean intercept) {
        return view.interceptTouch = intercept;
    }

    public static OnExpandStateChangeListener getExpandStateListener(ExpandableTextView view) {
        return view.expandStateListener;
    }

    public static boolean isExpanded(ExpandableTextView view) {
        return view.expanded;
    }

    public static int getAnimationDuration(ExpandableTextView view) {
        return view.animDuration;
    }

    public static int getBottomOffset(ExpandableTextView view) {
        return view.bottomOffset;
    }

    protected ExpandableTextView() {
        super(null);
    }

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * Height animation. Each frame interpolates between startHeight and endHeight, writes the
     * result to targetView's layout height and limits contentText to that height minus
     * bottomOffset.
     */
    public class ExpandAnimation extends Animation {
        public final View targetView;
        public final int startHeight;
        public final int endHeight;

        public ExpandAnimation(View targetView, int startHeight, int endHeight) {
            this.targetView = targetView;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            // The duration is read from animDuration when the animation is built, so later changes
            // do not affect an animation that already exists.
            setDuration(getAnimationDuration(ExpandableTextView.this));
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // e.g. start 200, end 450 and interpolatedTime 0.4 give 200 + 250 * 0.4 = 300.
            int newHeight = (int) ((this.endHeight - this.startHeight) * interpolatedTime + this.startHeight);
            ExpandableTextView.this.contentText.setMaxHeight(newHeight - getBottomOffset(ExpandableTextView.this));
            this.targetView.getLayoutParams().height = newHeight;
            this.targetView.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
