package de.calreria.vapertrack.fragment.recipes;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for the quantity field. It parses the text into the calculator and recalculates
 * unless calculation is suppressed.
 */
class QuantityWatcher
        implements TextWatcher
{
    final EditRecipeFragment fragment;

    QuantityWatcher(EditRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Text the fragment sets itself under updatingText is ignored, so replacing an empty field
        // with 0 does not run this body a second time.
        if (!fragment.updatingText)
        {
            // Empty input counts as zero; the flag keeps this edit from re-entering the watcher.
            if (fragment.quantityEditText.getText().toString().equals(""))
            {
                fragment.updatingText = true;
                fragment.quantityEditText.setText("0");
                fragment.updatingText = false;
            }
            // Parsing throws NumberFormatException on non-numeric text. Empty text was already
            // turned into 0 above.
            try {
                fragment.calculator.quantity = Double.valueOf(fragment.quantityEditText.getText().toString()).doubleValue();
            } catch (NumberFormatException e) {
                // A lone point is no number yet; the last value stays until the text is one.
                return;
            }
            // A failed parse has already returned, so recalculation only runs on a freshly stored
            // quantity. During loading it is skipped as well.
            if (!fragment.loading) {
                fragment.recalculate();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
