/*
 * Built through the companion's create, which stores the address as the "url" argument.
 * onCreateView then makes a bare WebView with default settings and loads that address.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

/** The red packet rules: the rules page at the given address, in a web view. */
public final class RedpacketRuleDialog extends DialogFragment {
    public static final Companion companion = new Companion();

    public static final class Companion {
        /** Null when there is no page to show. */
        public RedpacketRuleDialog create(String url) {
            if (TextUtils.isEmpty(url)) {
                // Callers must check for null before showing, because an empty address gives no
                // dialog.
                return null;
            }
            RedpacketRuleDialog dialog = new RedpacketRuleDialog();
            Bundle args = new Bundle();
            args.putString("url", url);
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView web = new WebView(requireContext());
        // requireArguments throws if the dialog was made with its public constructor instead of
        // through create.
        web.loadUrl(requireArguments().getString("url"));
        return web;
    }
}
