/*
 * Loads the province, city and county tree once in the background, then drives a dialog of up to
 * three chained NumberPickers over it. Changing the province refills the city and county columns
 * from their first entries, and changing the city refills the county column. Starting points are
 * matched by region name, and the first entry is used when no name matches. On OK the picked
 * province and city are stored in selectProvince and selectCity, which a caller can read back and
 * pass in again.
 */
package com.hn.library.picker.address_picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The profile editor's city picker. execute() loads the region list (assets/address.json:
 * provinces with their cities and counties) off the main thread; showAddressDialog then opens a
 * province / city / county picker at the given starting point, writes the picked city into the
 * text view and hands the names to the listener. The last pick is kept as the next starting point.
 */
public class HnAddressPickerTask extends AsyncTask<Void, Void, ArrayList<Province>> {

    /**
     * Receives the picked names. county is null when the county column is hidden or the city has
     * no counties.
     */
    public interface onPickedListener {
        void onPicked(String province, String city, String county);
    }

    private final Activity activity;
    private final TextView textView;
    /**
     * Starts empty, so showAddressDialog's isEmpty check refuses to open the dialog before loading
     * finishes or after loading failed.
     */
    private ArrayList<Province> provinces = new ArrayList<>();
    private Province selectProvince;
    private City selectCity;

    public HnAddressPickerTask(Activity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    protected ArrayList<Province> doInBackground(Void... params) {
        // try-with-resources closes the asset stream, and the JSON is read as UTF-8 whatever the
        // platform's default charset is.
        try (Reader reader = new InputStreamReader(activity.getAssets().open("address.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
        } catch (Exception e) {
            // Any read or parse failure yields null; onPostExecute ignores it and the list stays
            // empty.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        // onPostExecute runs on the main thread, which is also where the dialog code reads the
        // list, so the swap happens there.
        if (result != null) {
            provinces = result;
        }
    }

    public Province getSelectProvince() {
        return selectProvince;
    }

    public City getSelectCity() {
        return selectCity;
    }

    /** Does nothing until the region list has loaded. A null county starts at the city's first one. */
    public void showAddressDialog(Province province, City city, County county, boolean hideCounty, onPickedListener listener) {
        // No dialog is shown for an activity that is already finishing.
        if (provinces.isEmpty() || activity.isFinishing()) {
            return;
        }
        final NumberPicker provincePicker = new NumberPicker(activity);
        final NumberPicker cityPicker = new NumberPicker(activity);
        final NumberPicker countyPicker = new NumberPicker(activity);
        LinearLayout layout = new LinearLayout(activity);
        // Width 0 with weight 1 gives each column an equal share of the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(provincePicker, params);
        layout.addView(cityPicker, params);
        // The county picker is still created and filled below when it is hidden, so the listeners
        // that refill it need no check.
        if (!hideCounty) {
            layout.addView(countyPicker, params);
        }

        // indexOf falls back to 0, so a null or unknown province name opens at the first province.
        int p = indexOf(names(provinces), province == null ? null : province.getRegion_name());
        fill(provincePicker, names(provinces), p);
        List<City> cities = provinces.get(p).getCity();
        int c = indexOf(names(cities), city == null ? null : city.getRegion_name());
        fill(cityPicker, names(cities), c);
        // countiesOf returns null when the city has no county list. names turns that into an empty
        // array, and fill shows it as one blank entry.
        fill(countyPicker, names(countiesOf(p, c)), indexOf(names(countiesOf(p, c)), county == null ? null : county.getRegion_name()));

        // Switching province resets both lower columns to index 0, because the old city index may
        // not exist in the new province.
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(cityPicker, names(provinces.get(newVal).getCity()), 0);
            fill(countyPicker, names(countiesOf(newVal, 0)), 0);
        });
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(countyPicker, names(countiesOf(provincePicker.getValue(), newVal)), 0));

        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // Picker values index straight into the lists, since fill set each range to
                    // 0..size-1.
                    Province pickedProvince = provinces.get(provincePicker.getValue());
                    List<City> pickedCities = pickedProvince.getCity();
                    // A province with no cities makes OK do nothing: the dialog closes, and
                    // neither the stored pick nor the text changes.
                    if (pickedCities == null || pickedCities.isEmpty()) {
                        return;
                    }
                    City pickedCity = pickedCities.get(cityPicker.getValue());
                    List<County> counties = pickedCity.getDict();
                    // When the county column is hidden or the city has no counties, the county
                    // picker's value is never read.
                    String countyName = hideCounty || counties == null || counties.isEmpty()
                            ? null : counties.get(countyPicker.getValue()).getRegion_name();
                    selectProvince = pickedProvince;
                    selectCity = pickedCity;
                    if (textView != null) {
                        textView.setText(pickedCity.getRegion_name());
                    }
                    if (listener != null) {
                        listener.onPicked(pickedProvince.getRegion_name(), pickedCity.getRegion_name(), countyName);
                    }
                })
                .show();
    }

    private List<County> countiesOf(int province, int city) {
        List<City> cities = provinces.get(province).getCity();
        // A city index past the end gives null. This happens when the province has no cities and
        // the picker stands on its blank entry 0.
        return cities == null || city >= cities.size() ? null : cities.get(city).getDict();
    }

    /**
     * Reads region_name from Province, City or County elements; any other element type fails the
     * County cast. A null list gives an empty array.
     */
    private static String[] names(List<?> regions) {
        int size = regions == null ? 0 : regions.size();
        String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            Object region = regions.get(i);
            names[i] = region instanceof Province ? ((Province) region).getRegion_name()
                    : region instanceof City ? ((City) region).getRegion_name() : ((County) region).getRegion_name();
        }
        return names;
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            // A null name never matches, so the result is 0.
            if (names[i] != null && names[i].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static void fill(NumberPicker picker, String[] names, int index) {
        // Clearing the displayed values first lets the range change without the old, possibly
        // shorter, array being indexed by the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(names.length - 1, 0));
        // NumberPicker needs at least as many displayed values as its range holds, so an empty
        // list shows a single blank entry over the 0..0 range.
        picker.setDisplayedValues(names.length == 0 ? new String[]{""} : names);
        picker.setValue(index);
    }
}
