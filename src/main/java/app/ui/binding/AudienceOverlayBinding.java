/*
 * Holds typed references to a layout whose root is a LinearLayout containing a loading view, a
 * RecyclerView, a pull-to-refresh container, a segmented tab bar and a title TextView. Only the
 * three-argument inflate exists, so callers always state a parent (which may be null) and whether
 * to attach. bind casts the root first, then looks up each child in order and either returns the
 * binding or throws a NullPointerException naming the first missing id. The fields are final, so a
 * binding stays tied to the tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.tab.SegmentTabLayout;
import com.teamgame.top.R;

public final class AudienceOverlayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HnLoadingLayout loading;

    @NonNull
    public final RecyclerView recyclerAudience;

    @NonNull
    public final PtrClassicFrameLayout refreshLayout;

    @NonNull
    public final SegmentTabLayout slidTitleTab;

    @NonNull
    public final TextView tvTitle;

    /**
     * Receives the root LinearLayout twice, once as rootView and once as rootLayout, because bind
     * passes the same object for both.
     */
    public AudienceOverlayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
            @NonNull HnLoadingLayout loading, @NonNull RecyclerView recyclerAudience,
            @NonNull PtrClassicFrameLayout refreshLayout, @NonNull SegmentTabLayout slidTitleTab,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.loading = loading;
        this.recyclerAudience = recyclerAudience;
        this.refreshLayout = refreshLayout;
        this.slidTitleTab = slidTitleTab;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true requires a non-null parent, since parent.addView is called on it after
     * inflating with attachToRoot false.
     */
    @NonNull
    public static AudienceOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.newcore_audience_overlay_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AudienceOverlayBinding bind(@NonNull View rootView) {
        // The root is cast before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any child is checked; the root needs no id lookup because it
        // is the layout itself.
        LinearLayout rootLayout = (LinearLayout) rootView;
        // id tracks the current lookup so the thrown message names whichever child was missing
        // first; e.g., with loading found and recyclerAudience absent, the message names
        // recyclerAudience.
        int id = R.id.loading;
        missingId: {
            HnLoadingLayout loading = (HnLoadingLayout) ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.recyclerAudience;
            RecyclerView recyclerAudience = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerAudience == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // The layout must declare this id with the library refresh container type, or the cast
            // throws ClassCastException.
            PtrClassicFrameLayout refreshLayout = (PtrClassicFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.slidTitleTab;
            SegmentTabLayout slidTitleTab = (SegmentTabLayout) ViewBindings.findChildViewById(rootView, id);
            if (slidTitleTab == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootLayout goes in both the rootView and rootLayout positions, so both constructor
            // arguments are the same view.
            return new AudienceOverlayBinding(rootLayout, rootLayout, loading, recyclerAudience, refreshLayout,
                    slidTitleTab, tvTitle);
        }
        // Reached only through a break, after which id holds the first id that was not found.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
