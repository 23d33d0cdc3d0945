/*
 * Fixed-point price keypad with six whole digits and two cent digits, entered cash-register style.
 * Each new digit enters at the last cent place, and every earlier digit moves one place left,
 * crossing from the cents into the whole part; deleteDigit reverses that shift. getValue combines
 * both arrays into a Double that is reported on OK. updateDisplay renders the whole and cent parts
 * into separate labels around a locale decimal separator. setArguments can prefill the digits
 * before onCreateDialog binds the views.
 */
package de.calreria.vapertrack.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.vapertrack.app.R;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Implementation of the number input dialog for prices.
 */
public class PriceInputDialog
        extends BaseNumberInputDialog {
    /** The integer digits of the number. Replace zeros by appended digits. */
    private int[] wholeDigits;
    /** The cents digits of the number. Replace zeros by appended digits. */
    private int[] centsDigits;
    /** The label used for displaying the cent value. */
    private TextView centsView;
    /** The label used for displaying the integer value. */
    private TextView numberView;
    /** The label used for displaying the decimal separator. */
    private TextView decimalPointView;

    /**
     * Creates a new instance of the class.
     */
    public PriceInputDialog() {
        super();
        // wholeDigits[0] is the hundred-thousands place and wholeDigits[5] the units.
        // centsDigits[0] holds tenths and centsDigits[1] hundredths. layoutRes keeps the base
        // default.
        wholeDigits = new int[6];
        centsDigits = new int[2];
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        numberView = (TextView) rootView.findViewById(R.id.numberTextView);
        centsView = (TextView) rootView.findViewById(R.id.centsTextView);
        decimalPointView = (TextView) rootView
                .findViewById(R.id.decimalPointTextView);
        // Uses the default locale's separator for display only; the digit arrays themselves carry
        // no separator.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalPointView.setText(String.valueOf(decimalFormatSymbols
                .getDecimalSeparator()));
        updateDisplay();
        return dialog;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args.containsKey("value")) {
            Double value = args.getDouble("value");
            // Locale.US fixes '.' as the separator, and the width pads the text to nine
            // characters. For example, 12.5 becomes "000012.50": indices 0 to 5 are whole digits,
            // 6 is the point, and 7 and 8 are the cents.
            String stringVal = String
                    .format(Locale.US, "%09.2f", value);
            char[] digitsChar = stringVal.toCharArray();
            centsDigits[1] = Character.getNumericValue(digitsChar[8]);
            centsDigits[0] = Character.getNumericValue(digitsChar[7]);
            wholeDigits[5] = Character.getNumericValue(digitsChar[5]);
            wholeDigits[4] = Character.getNumericValue(digitsChar[4]);
            wholeDigits[3] = Character.getNumericValue(digitsChar[3]);
            wholeDigits[2] = Character.getNumericValue(digitsChar[2]);
            wholeDigits[1] = Character.getNumericValue(digitsChar[1]);
            wholeDigits[0] = Character.getNumericValue(digitsChar[0]);
        }
    }

    @Override
    protected final Number getValue() {
        int number = 0;
        number += wholeDigits[5];
        number += wholeDigits[4] * 10;
        number += wholeDigits[3] * 100;
        number += wholeDigits[2] * 1000;
        number += wholeDigits[1] * 10000;
        number += wholeDigits[0] * 100000;

        // Example: whole digits making 12 with cent digits 5 and 0 give 12 + 50 / 100 = 12.5.
        Double price = Double.valueOf(number);
        double cents = 0;
        cents += centsDigits[0] * 10;
        cents += centsDigits[1];
        price += cents / 100;
        return price;
    }

    @Override
    protected final void updateDisplay() {
        // Both cent digits are always printed, so 5 cents shows as "05". The whole part is printed
        // without leading zeros.
        String centsText = String.format(Locale.US, "%d%d", centsDigits[0],
                centsDigits[1]);
        centsView.setText(centsText);

        int number = 0;
        number += wholeDigits[5];
        number += wholeDigits[4] * 10;
        number += wholeDigits[3] * 100;
        number += wholeDigits[2] * 1000;
        number += wholeDigits[1] * 10000;
        number += wholeDigits[0] * 100000;
        numberView.setText(String.valueOf(number));
    }

    @Override
    protected final void deleteDigit() {
        // From 12.50 this yields 1.25, and a zero enters at the top whole place.
        centsDigits[1] = centsDigits[0];
        centsDigits[0] = wholeDigits[5];
        wholeDigits[5] = wholeDigits[4];
        wholeDigits[4] = wholeDigits[3];
        wholeDigits[3] = wholeDigits[2];
        wholeDigits[2] = wholeDigits[1];
        wholeDigits[1] = wholeDigits[0];
        wholeDigits[0] = 0;
        updateDisplay();
    }

    @Override
    protected final void pushDigit(int digit) {
        // Typing 1, 2, 5, 0 from zero shows 0.01, 0.12, 1.25 and then 12.50. The top whole digit
        // is lost when it is shifted out.
        wholeDigits[0] = wholeDigits[1];
        wholeDigits[1] = wholeDigits[2];
        wholeDigits[2] = wholeDigits[3];
        wholeDigits[3] = wholeDigits[4];
        wholeDigits[4] = wholeDigits[5];
        wholeDigits[5] = centsDigits[0];
        centsDigits[0] = centsDigits[1];
        centsDigits[1] = digit;
        updateDisplay();
    }
}
