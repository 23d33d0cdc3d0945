package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

/**
 * Focus listener for the drops-per-ml field. On losing focus it passes the field's raw text to
 * saveRecipeValues.
 */
class DropsPerMlFocusListener
        implements View.OnFocusChangeListener
{
    final EditRecipeFragment fragment;

    DropsPerMlFocusListener(EditRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // Saving happens once, when focus leaves the field, not on each keystroke. So one editing
        // session writes one update.
        if (!hasFocus)
        {
            RecipeContentValues values = new RecipeContentValues();
            values.setDropsPerMl(fragment.dropsPerMlEditText.getText().toString());
            EditRecipeFragment.saveRecipeValues(fragment, values);
        }
    }
}
