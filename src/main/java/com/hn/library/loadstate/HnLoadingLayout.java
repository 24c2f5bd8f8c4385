/*
 * Takes its first child as the content view and adds one state page built in code: an image, a
 * text and a reload button in a centred vertical column. setStatus is the single switch. Status 0
 * shows the content and hides the page; any other value hides the content and fills the page with
 * the matching text, image and button. The other setters only replace texts, images or the
 * listener, most taking effect on the next setStatus. The many status aliases all call setStatus.
 */
package com.hn.library.loadstate;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.library.R;

/**
 * Wraps one content view and shows, in its place, an empty, error, no-network or loading page.
 * Status: 0 content, 1 empty, 2 error, 3 no network, 4 loading.
 */
public class HnLoadingLayout extends FrameLayout {
    public static final int Success = 0;
    public static final int Empty = 1;
    public static final int Error = 2;
    public static final int No_Network = 3;
    public static final int Loading = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    /**
     * Starts as Success, so a freshly inflated layout shows its content.
     */
    private int status = Success;
    private View contentView;
    private LinearLayout statePage;
    private ImageView stateImage;
    private TextView stateText;
    private TextView reloadButton;
    private CharSequence emptyText;
    private CharSequence errorText;
    private CharSequence networkText;
    private int emptyImage;
    private int errorImage;
    /**
     * Called from the reload button, which is shown only for Error and No_Network.
     */
    private OnReloadListener listener;

    public HnLoadingLayout(Context context) {
        this(context, null);
    }

    public HnLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HnLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default texts from resources; the setters below replace them.
        emptyText = context.getString(R.string.now_no_data);
        errorText = context.getString(R.string.hn_loading_error);
        networkText = context.getString(R.string.hn_loading_network_unavailable);
        statePage = new LinearLayout(context);
        statePage.setOrientation(LinearLayout.VERTICAL);
        statePage.setGravity(Gravity.CENTER);
        stateImage = new ImageView(context);
        stateText = new TextView(context);
        stateText.setTextColor(Color.DKGRAY);
        stateText.setGravity(Gravity.CENTER);
        reloadButton = new TextView(context);
        reloadButton.setText(R.string.hn_loading_reload);
        reloadButton.setTextColor(Color.WHITE);
        reloadButton.setBackgroundColor(Color.rgb(0x3F, 0x7F, 0xE0));
        // Padding is in pixels, not dp, so the button's size varies with screen density.
        reloadButton.setPadding(40, 16, 40, 16);
        reloadButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onReload(v);
            }
        });
        statePage.addView(stateImage, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        statePage.addView(stateText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        statePage.addView(reloadButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Hidden until a status other than Success is set; it is not yet a child here, and
        // onFinishInflate or the first setStatus adds it.
        statePage.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is taken as content; further inflated children stay visible
        // whatever the status.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        // Added after the content, so it fills the layout and draws on top of it.
        addView(statePage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Applies the current status now that the content and the page are in place.
        setStatus(status);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        // For a layout built in code, where onFinishInflate never runs, the content is picked up
        // here on the first call, skipping the state page.
        if (contentView == null && getChildCount() > 0 && getChildAt(0) != statePage) {
            contentView = getChildAt(0);
        }
        // Adds the page when onFinishInflate never did, as for a layout created in code.
        if (statePage.getParent() == null) {
            addView(statePage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (contentView != null) {
            contentView.setVisibility(status == Success ? VISIBLE : GONE);
        }
        if (status == Success) {
            statePage.setVisibility(GONE);
            return;
        }
        statePage.setVisibility(VISIBLE);
        // The image is hidden first and shown again only for a state with a non-zero image
        // resource, so No_Network and Loading never show one.
        stateImage.setVisibility(GONE);
        // Only failures offer a retry: Error and No_Network show the button, while Empty and
        // Loading hide it.
        reloadButton.setVisibility(status == Error || status == No_Network ? VISIBLE : GONE);
        switch (status) {
            case Empty:
                stateText.setText(emptyText);
                showImage(emptyImage);
                break;
            case Error:
                stateText.setText(errorText);
                showImage(errorImage);
                break;
            case No_Network:
                stateText.setText(networkText);
                break;
            // Loading, and any unknown code such as 7, shows the loading text.
            default:
                stateText.setText(R.string.hn_loading_loading);
                break;
        }
    }

    /** Same as setStatus(status); the layout passed is this one. */
    public void setStatus(int status, HnLoadingLayout layout) {
        // The layout argument is ignored; these aliases only forward the status.
        setStatus(status);
    }

    public void showStatus(int status, HnLoadingLayout layout) {
        setStatus(status);
    }

    public void setLoadState(int status, HnLoadingLayout layout) {
        setStatus(status);
    }

    /** Back to the content, as after a successful load. */
    public void reset() {
        setStatus(Success);
    }

    /** Starts out showing the content. */
    public void init() {
        setStatus(Success);
    }

    private void showImage(int resId) {
        // 0 means no image was set, and the image then stays hidden.
        if (resId != 0) {
            stateImage.setImageResource(resId);
            stateImage.setVisibility(VISIBLE);
        }
    }

    public void showContent() {
        setStatus(Success);
    }

    public HnLoadingLayout setEmptyText(String text) {
        emptyText = text;
        // Refreshes the visible text only while the empty page is showing; otherwise the text is
        // used on the next setStatus(Empty).
        if (status == Empty) {
            stateText.setText(text);
        }
        return this;
    }

    public HnLoadingLayout setEmptyTextId(int resId) {
        return setEmptyText(getContext().getString(resId));
    }

    public HnLoadingLayout setEmptyMessage(String text) {
        return setEmptyText(text);
    }

    public HnLoadingLayout setErrorText(String text) {
        // Unlike the empty and network texts, this one is not refreshed on screen; a page already
        // in the Error state keeps the old text until setStatus is called again.
        errorText = text;
        return this;
    }

    public HnLoadingLayout setNetworkUnavailableText(int resId) {
        networkText = getContext().getString(resId);
        if (status == No_Network) {
            stateText.setText(networkText);
        }
        return this;
    }

    public HnLoadingLayout setEmptyImage(int resId) {
        // Read on the next setStatus(Empty); an Empty page already on screen keeps its old image.
        emptyImage = resId;
        return this;
    }

    public HnLoadingLayout setErrorImage(int resId) {
        errorImage = resId;
        return this;
    }

    /**
     * The setters return this, so they can be chained, e.g.
     * setEmptyText(...).setOnReloadListener(...).
     */
    public HnLoadingLayout setOnReloadListener(OnReloadListener listener) {
        this.listener = listener;
        return this;
    }

}
