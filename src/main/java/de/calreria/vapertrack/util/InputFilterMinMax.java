package de.calreria.vapertrack.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an edit whose resulting number lies outside [min, max]. Emptying the field is allowed.
 */
public class InputFilterMinMax implements InputFilter {

    private final double min;
    private final double max;

    public InputFilterMinMax(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This is the text the field would hold after the edit. For dest "12", inserting "5" at 1
        // gives "152", which is checked as a whole.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a number: refused below
        }
        // Returning "" drops the inserted text and leaves the field as it was; returning null
        // accepts the edit.
        return "";
    }
}
