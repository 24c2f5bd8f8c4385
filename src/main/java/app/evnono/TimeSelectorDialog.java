/*
 * Builds its whole layout in code in onCreateDialog, inside a PXBottomDialog pinned to the bottom.
 * The listener is a plain field and is not saved state, so after the fragment is recreated a tap
 * still closes the sheet but reaches no one unless the listener is set again.
 */
package app.evnono;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.teamgame.top.R;

import java.util.ArrayList;

import app.util.DensityUtils;

/**
 * Bottom sheet listing the time ranges given to newInstance, one row each; a tap closes the sheet
 * and hands the picked range to the listener.
 */
public class TimeSelectorDialog extends AppCompatDialogFragment {
    private static final String TIMES = "times";
    private OnTimeSelectedListener listener;

    public static TimeSelectorDialog newInstance(ArrayList<String> times) {
        TimeSelectorDialog dialog = new TimeSelectorDialog();
        Bundle args = new Bundle();
        args.putStringArrayList(TIMES, times);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public TimeSelectorDialog setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LinearLayout rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackgroundColor(0xFFFFFFFF);
        // Converted once to pixels and used on all four sides of every row.
        int padding = DensityUtils.dpToPx(requireContext(), 14);
        ArrayList<String> times = requireArguments().getStringArrayList(TIMES);
        // A missing list gives an empty sheet rather than a crash.
        for (String time : times == null ? new ArrayList<String>() : times) {
            TextView row = new TextView(requireContext());
            row.setText(time);
            row.setTextColor(0xFF222222);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            // Each row's lambda captures its own string, so a tap reports that row's label.
            // dismissAllowingStateLoss keeps a tap that lands after the state is saved from
            // throwing.
            row.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                if (listener != null) listener.onTimeSelected(time);
            });
            rows.addView(row);
        }
        Dialog dialog = new Dialog(requireContext(), R.style.PXBottomDialog);
        dialog.setContentView(rows);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width makes the sheet span the screen, while the height wraps just the rows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(String time);
    }
}
