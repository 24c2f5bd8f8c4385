/*
 * Fixed picker settings in which only the column count is configurable; a value of zero or below
 * falls back to 14 columns, and the listener setter stores nothing.
 */
package app.picker.config;

public class PickerConfig {
    public int columnCount = 0; // 0 表示默认列数

    public int getColumnCount() {
        return columnCount <= 0 ? 14 : columnCount;
    }

    public float getDimAmount() {
        return 0.1f;
    }

    public int getMaxLines() {
        return 3;
    }

    public int getSelectMode() {
        return 1;
    }

    public void setSwipeListener(SwipeListener listener) {
        // no-op
    }
}
