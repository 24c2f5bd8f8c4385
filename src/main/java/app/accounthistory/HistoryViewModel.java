/*
 * ViewModel subclass that has no state or methods of its own.
 */
package app.accounthistory;

import androidx.lifecycle.ViewModel;

public final class HistoryViewModel extends ViewModel {
}
