/*
 * Keeps the calculator's drops-per-ml count in step with its field. After each edit, empty text
 * becomes "0", the text is parsed as an int into the shared calculator, and a recalculation
 * follows unless the fragment is loading.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.text.Editable;
import android.text.TextWatcher;

class DropsPerMlWatcher
        implements TextWatcher
{
    final EditRecipeFragment fragment;

    DropsPerMlWatcher(EditRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        if (!fragment.updatingText)
        {
            // Empty input counts as zero; the flag keeps this edit from re-entering the watcher.
            if (fragment.dropsPerMlEditText.getText().toString().equals(""))
            {
                fragment.updatingText = true;
                fragment.dropsPerMlEditText.setText("0");
                fragment.updatingText = false;
            }
            fragment.calculator.dropsPerMl = Integer.valueOf(fragment.dropsPerMlEditText.getText().toString()).intValue();
            // During loading, only the calculator field is set and no recalculation runs.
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
