/*
 * Displays a centred, fixed-width panel with the explanation text passed to newInstance, plus a
 * close icon that dismisses it. The text travels in the fragment arguments under "data" and is
 * read back each time the dialog is built. show ignores the tag it is given and always uses its
 * own fixed tag.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.hn.library.base.BaseActivity;
import com.teamgame.top.R;

import app.util.DensityUtil;

public class ExchangeExplainDialog extends DialogFragment {

    private static ExchangeExplainDialog instance;
    protected BaseActivity activity;

    public static ExchangeExplainDialog newInstance(String exchangeRule) {
        instance = new ExchangeExplainDialog();
        Bundle args = new Bundle();
        args.putString("data", exchangeRule);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View contentView = View.inflate(activity, R.layout.dialog_exchange_explain, null);
        TextView mTvContent = contentView.findViewById(R.id.mTvContent);
        // getArguments is set only by newInstance, so a fragment made with the plain constructor
        // has no arguments here and this line throws NullPointerException.
        mTvContent.setText(getArguments().getString("data"));
        contentView.findViewById(R.id.mIvFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        Dialog dialog = new Dialog(activity, R.style.PXRightDialog);
        dialog.setContentView(contentView);

        final Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        // Width is fixed at 280 dp through DensityUtil instead of following the screen width, and
        // the window is centred.
        params.width = DensityUtil.dp2px(activity, 280);
        window.setAttributes(params);

        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            manager.beginTransaction().remove(this).commit();
            // The caller's tag is replaced, so every copy of this dialog is registered under the
            // same tag.
            super.show(manager, "exchangeExplainDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
