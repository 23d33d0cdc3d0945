package de.calreria.vapertrack.fragment.recipes;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher for the target nicotine field. After each edit it stores the parsed value in the
 * calculator and recalculates, unless the fragment is loading.
 */
class TargetNicotineWatcher
        implements TextWatcher
{
    final EditRecipeFragment fragment;

    TargetNicotineWatcher(EditRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        // Skipped while the fragment changes the text itself under updatingText, so the 0 written
        // for an empty field is not handled twice.
        if (!fragment.updatingText)
        {
            // Empty input counts as zero; the flag keeps this edit from re-entering the watcher.
            if (fragment.targetNicotineEditText.getText().toString().equals(""))
            {
                fragment.updatingText = true;
                fragment.targetNicotineEditText.setText("0");
                fragment.updatingText = false;
            }
            // Double.valueOf throws NumberFormatException on text that is not a number, such as a
            // lone dot. Empty text was already replaced by 0 above.
            fragment.calculator.targetNicotine = Double.valueOf(fragment.targetNicotineEditText.getText().toString());
            // During loading the calculator still receives the value; only recalculate is skipped.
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
