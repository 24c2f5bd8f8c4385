/*
 * Builds every screen inside one shared title-bar layout. onCreate sets hn_base_title_layout,
 * looks up the bar's views into the public fields, wires the back button to onBackPressed and
 * inflates the subclass's getContentViewId() into the hn_base_content container. The setters only
 * toggle or fill those views, so they work only after super.onCreate has run.
 */
package com.hn.library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hn.library.R;

/**
 * Puts the screen's own layout under a title bar: back button, title and a right-hand sub view.
 */
public abstract class BaseLayoutActivity extends AppCompatActivity {
    public Toolbar mTitleBar;
    public ImageView mBack;
    public TextView mTvTitle;
    public TextView mSubtitle;

    /**
     * Return 0 for a screen with no content of its own; only the title bar is then shown.
     */
    public abstract int getContentViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hn_base_title_layout);
        mTitleBar = findViewById(R.id.toolbar);
        mBack = findViewById(R.id.hn_base_back);
        mTvTitle = findViewById(R.id.hn_base_title);
        mSubtitle = findViewById(R.id.hn_base_subtitle);
        mBack.setOnClickListener(v -> onBackPressed());
        ViewGroup content = findViewById(R.id.hn_base_content);
        if (getContentViewId() != 0) {
            // attachToRoot true puts the inflated content straight into the container under the
            // bar.
            LayoutInflater.from(this).inflate(getContentViewId(), content, true);
        }
    }

    /**
     * Returns the same TextView as mSubtitle, the bar's right-hand text.
     */
    public View getSubView() {
        return mSubtitle;
    }

    /**
     * GONE frees the bar's space, so the content moves up to the top.
     */
    public void setShowTitleBar(boolean show) {
        mTitleBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the line under the title bar. */
    public void setToolLineVisibility(boolean visible) {
        // Looked up on each call rather than kept in a field; a layout without this id is left
        // alone.
        View line = findViewById(R.id.hn_base_tool_line);
        if (line != null) {
            line.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setShowBack(boolean show) {
        // INVISIBLE rather than GONE keeps the button's space, so the title does not shift when
        // the back button is hidden.
        mBack.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setShowSubTitle(boolean show) {
        mSubtitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Puts an icon at the left of the title bar's right-hand text (a menu button with no text). */
    public void setSubLeftDrawable(int resId) {
        mSubtitle.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Overrides the Activity version so a string resource also lands in the bar's title TextView
     * rather than the window title.
     */
    @Override
    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }
}
