/*
 * Keeps the calculator's base PG value in step with the base PG field. After each edit, empty text
 * becomes "0", the text is parsed as a double into the shared calculator, and the recipe is
 * recalculated unless the fragment is loading. The updatingText flag is shared with the fragment's
 * other field watchers.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.text.Editable;
import android.text.TextWatcher;

class BasePgWatcher
        implements TextWatcher
{
    final EditRecipeFragment fragment;

    BasePgWatcher(EditRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        if (!fragment.updatingText)
        {
            // Empty input counts as zero; the flag keeps this edit from re-entering the watcher.
            if (fragment.basePgEditText.getText().toString().equals(""))
            {
                fragment.updatingText = true;
                fragment.basePgEditText.setText("0");
                fragment.updatingText = false;
            }
            fragment.calculator.basePg = Double.valueOf(fragment.basePgEditText.getText().toString()).doubleValue();
            // While the fragment is loading, the value is stored but no recalculation runs.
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
