/*
 * Binds the views of the fragment_account_history_period layout, whose root is a LinearLayout, to
 * typed fields so callers can reach them without their own lookups. inflate builds the view tree
 * and passes it to bind, which finds each required child by id and either returns a binding or
 * throws naming the first id it could not find. Callers then use getRoot for the top view and the
 * public fields to fill in the date range, the total, the list and the refresh state.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.loadstate.HnLoadingLayout;
import com.teamgame.top.R;

/** 账户历史（按周期） */
public final class AccountHistoryPeriodBinding implements ViewBinding {
    /**
     * Top view of the inflated layout; getRoot hands this same reference back to callers.
     */
    @NonNull
    public final LinearLayout rootView;

    public final HnLoadingLayout loadingLayout;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final TextView tvDateEnd;

    public final TextView tvDateStart;

    public final TextView tvTotal;

    /**
     * The fields are final, so each reference is set once here and never points at another view;
     * bind calls this only after it has found every required child.
     */
    public AccountHistoryPeriodBinding(@NonNull LinearLayout rootView,
            @NonNull HnLoadingLayout loadingLayout, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvDateEnd,
            @NonNull TextView tvDateStart, @NonNull TextView tvDateTo, @NonNull TextView tvTotal,
            @NonNull TextView tvTotalLabel) {
        this.rootView = rootView;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.tvDateEnd = tvDateEnd;
        this.tvDateStart = tvDateStart;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountHistoryPeriodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view yet; the add happens below only when it is asked for.
        View root = inflater.inflate(R.layout.fragment_account_history_period, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountHistoryPeriodBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the id reported in the exception.
        int id;
        // Each lookup writes its id before searching, so a break leaves id naming the child that
        // failed; all eight ids, tvDateTo and tvTotalLabel among them, must be present. For
        // example, if tvDateStart is absent, the block stops there and the message names
        // tvDateStart even if later ids are also missing.
        missingId: {
            id = R.id.loadingLayout;
            HnLoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tvDateEnd;
            TextView tvDateEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvDateEnd == null) {
                break missingId;
            }

            id = R.id.tvDateStart;
            TextView tvDateStart = ViewBindings.findChildViewById(rootView, id);
            if (tvDateStart == null) {
                break missingId;
            }

            id = R.id.tvDateTo;
            TextView tvDateTo = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTo == null) {
                break missingId;
            }

            id = R.id.tvTotal;
            TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvTotal == null) {
                break missingId;
            }

            id = R.id.tvTotalLabel;
            TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalLabel == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws ClassCastException.
            return new AccountHistoryPeriodBinding((LinearLayout) rootView, loadingLayout, recyclerView, swipeRefresh, tvDateEnd, tvDateStart, tvDateTo, tvTotal, tvTotalLabel);
        }
        // This is reached only through a break; getResourceName turns the int id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
