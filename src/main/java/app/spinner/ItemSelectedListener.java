package app.spinner;

import android.view.View;

import com.hn.library.view.nicespinner.NiceSpinner;

/**
 * Selection callback for NiceSpinner, shaped like the AdapterView listener but typed to the
 * spinner.
 */
public interface ItemSelectedListener {
    /**
     * This method will be invoked when an item in the {@link NiceSpinner} is selected.
     * @param parent The {@link NiceSpinner} that holds the view where the event was triggered.
     * @param view The view within {@link NiceSpinner} that was clicked.
     * @param position The position of the view in the {@link android.widget.Adapter}.
     * @param id The row id of the item that is selected.
     */
    void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
