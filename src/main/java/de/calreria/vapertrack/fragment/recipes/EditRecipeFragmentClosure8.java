package de.calreria.vapertrack.fragment.recipes;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for the base PG field. It parses the text into the calculator and recalculates
 * unless calculation is suppressed.
 */
class EditRecipeFragmentClosure8
        implements TextWatcher
{
    final EditRecipeFragment fragment;

    EditRecipeFragmentClosure8(EditRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        if (!fragment.ignoreTextChanges)
        {
            // Empty input counts as zero; the flag keeps this edit from re-entering the watcher.
            if (fragment.basePgEditText.getText().toString().equals(""))
            {
                fragment.ignoreTextChanges = true;
                fragment.basePgEditText.setText("0");
                fragment.ignoreTextChanges = false;
            }
            // Parsing throws NumberFormatException on non-numeric text. Empty text was already
            // turned into 0 above.
            fragment.calculator.baseMl = Double.valueOf(fragment.basePgEditText.getText().toString()).doubleValue();
            if (!fragment.suppressCalculation) {
                fragment.recalculate();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
}
