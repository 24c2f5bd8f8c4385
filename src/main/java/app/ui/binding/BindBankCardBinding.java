/*
 * Holds typed references to a form layout whose root is a RelativeLayout: three EditText inputs,
 * three error TextViews, a save TextView inside a bottom LinearLayout, a back ImageView and a
 * title bar. inflate builds the tree from a layout resource and passes its root to bind. bind
 * checks ten child ids in order and returns a binding only when all are present, otherwise it
 * throws a NullPointerException naming the first id not found. Callers read input and show error
 * texts through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;

public final class BindBankCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomSavePanel;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final EditText etAccountNumber;

    @NonNull
    public final EditText etHolderName;

    @NonNull
    public final EditText etIfsc;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView tvErrAccount;

    @NonNull
    public final TextView tvErrHolder;

    @NonNull
    public final TextView tvErrIfsc;

    /**
     * bind calls this positionally; the three EditText and the four TextView parameters share
     * types, so argument order must match this list or fields silently point at the wrong views.
     */
    public BindBankCardBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomSavePanel,
            @NonNull TextView btnSave, @NonNull EditText etAccountNumber, @NonNull EditText etHolderName,
            @NonNull EditText etIfsc, @NonNull ImageView ivBack, @NonNull RelativeLayout titleLayout,
            @NonNull TextView tvErrAccount, @NonNull TextView tvErrHolder, @NonNull TextView tvErrIfsc) {
        this.rootView = rootView;
        this.bottomSavePanel = bottomSavePanel;
        this.btnSave = btnSave;
        this.etAccountNumber = etAccountNumber;
        this.etHolderName = etHolderName;
        this.etIfsc = etIfsc;
        this.ivBack = ivBack;
        this.titleLayout = titleLayout;
        this.tvErrAccount = tvErrAccount;
        this.tvErrHolder = tvErrHolder;
        this.tvErrIfsc = tvErrIfsc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false), leaving the root detached and without parent
     * layout params.
     */
    @NonNull
    public static BindBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BindBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so a non-null parent only supplies layout params, then
        // attaches on request; attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_bind_bank_card_mvi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BindBankCardBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before it runs, so a break leaves id on the failed view; e.g.,
        // with bottomSavePanel and btnSave found but etAccountNumber absent, the message names
        // etAccountNumber.
        int id = R.id.bottomSavePanel;
        missingId: {
            LinearLayout bottomSavePanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomSavePanel == null) {
                break missingId;
            }

            id = R.id.btnSave;
            // btnSave is looked up as a TextView, so any TextView subclass declared under this id
            // passes the cast.
            TextView btnSave = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.etAccountNumber;
            // A null result means the id is absent, which the check below reports; a view of
            // another class under this id throws ClassCastException instead.
            EditText etAccountNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etAccountNumber == null) {
                break missingId;
            }

            id = R.id.etHolderName;
            EditText etHolderName = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etHolderName == null) {
                break missingId;
            }

            id = R.id.etIfsc;
            EditText etIfsc = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (etIfsc == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.titleLayout;
            RelativeLayout titleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.tvErrAccount;
            TextView tvErrAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvErrAccount == null) {
                break missingId;
            }

            id = R.id.tvErrHolder;
            TextView tvErrHolder = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvErrHolder == null) {
                break missingId;
            }

            id = R.id.tvErrIfsc;
            TextView tvErrIfsc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvErrIfsc == null) {
                break missingId;
            }

            // Requires the layout's root to be a RelativeLayout, or the cast throws
            // ClassCastException.
            return new BindBankCardBinding((RelativeLayout) rootView, bottomSavePanel, btnSave, etAccountNumber,
                    etHolderName, etIfsc, ivBack, titleLayout, tvErrAccount, tvErrHolder, tvErrIfsc);
        }
        // Reached only by a break, so id names the first required view that findChildViewById did
        // not find.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }
}
