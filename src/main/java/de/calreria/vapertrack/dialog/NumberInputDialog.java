/*
 * Three-digit integer keypad. digits[0..2] hold the hundreds, tens and units. pushDigit shifts the
 * digits left so a new digit enters at the units place and the hundreds digit is dropped, while
 * deleteDigit shifts them right. getValue combines the digits into the number that is shown and
 * reported on OK. setArguments can prefill the digits before onCreateDialog binds the label.
 */
package de.calreria.vapertrack.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.vapertrack.app.R;

import java.util.Locale;

/**
 * Implementation of the number input dialog for integers.
 */
public class NumberInputDialog
        extends BaseNumberInputDialog {
    /** The integer digits of the number. Replace zeros by appended digits. */
    private int[] digits;
    /** The label used for displaying the currently entered number. */
    private TextView numberView;

    /**
     * Creates a new instance of the class.
     */
    public NumberInputDialog() {
        super();
        digits = new int[3];
        // This runs before the base onCreateDialog inflates layoutRes, so this layout replaces the
        // price layout default.
        layoutRes = R.layout.number_input;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        numberView = (TextView) rootView.findViewById(R.id.numberTextView);
        updateDisplay();
        return dialog;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args.containsKey("value")) {
            int value = args.getInt("value");
            // For 42 this gives "042", so digitsChar[0..2] map to hundreds, tens and units. No
            // view is touched here because this can run before onCreateDialog binds numberView.
            String stringVal = String
                    .format(Locale.US, "%03d", value);
            char[] digitsChar = stringVal.toCharArray();
            digits[2] = Character.getNumericValue(digitsChar[2]);
            digits[1] = Character.getNumericValue(digitsChar[1]);
            digits[0] = Character.getNumericValue(digitsChar[0]);
        }
    }

    @Override
    protected final Number getValue() {
        int number = 0;
        number += digits[2];
        number += digits[1] * 10;
        number += digits[0] * 100;
        return number;
    }

    @Override
    protected final void updateDisplay() {
        numberView.setText(String.valueOf(getValue()));
    }

    @Override
    protected final void deleteDigit() {
        digits[2] = digits[1];
        digits[1] = digits[0];
        digits[0] = 0;
        updateDisplay();
    }

    @Override
    protected final void pushDigit(int digit) {
        // With 123 showing, pushing 4 yields 234.
        digits[0] = digits[1];
        digits[1] = digits[2];
        digits[2] = digit;
        updateDisplay();
    }
}
