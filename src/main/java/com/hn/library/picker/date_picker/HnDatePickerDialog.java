/*
 * Wraps a platform DatePickerDialog built once in the constructor. The callback reads the listener
 * field when a date is set, so setBirthdayListener may be called before or after show().
 */
package com.hn.library.picker.date_picker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

/**
 * The birthday picker: a date dialog that opens 18 years back and goes no later than today, and
 * hands the picked date on as year, month (1-12) and two-digit day.
 */
public class HnDatePickerDialog {
    public interface BirthdayListener {
        void onBirthdaySelected(String year, String month, String day);
    }

    private final DatePickerDialog dialog;
    private BirthdayListener listener;

    public HnDatePickerDialog(Context context) {
        Calendar now = Calendar.getInstance();
        dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            if (listener != null) {
                // DatePickerDialog months run 0-11, hence the +1. The day is zero-padded but the
                // month is not: 5 March 2000 arrives as "2000", "3", "05".
                listener.onBirthdaySelected(String.valueOf(year), String.valueOf(month + 1),
                        day < 10 ? "0" + day : String.valueOf(day));
            }
        }, now.get(Calendar.YEAR) - 18, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // The upper limit is the moment the constructor ran, so a dialog kept open past midnight
        // still stops at the day it was built.
        dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
    }

    public void setBirthdayListener(BirthdayListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
