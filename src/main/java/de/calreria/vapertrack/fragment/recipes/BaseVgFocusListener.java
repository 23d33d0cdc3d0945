package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

/**
 * Focus listener for the base VG field. On losing focus it passes the field's raw text to
 * saveRecipeValues.
 */
class BaseVgFocusListener
        implements View.OnFocusChangeListener
{
    final EditRecipeFragment fragment;

    BaseVgFocusListener(EditRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // Runs only on losing focus. The text is saved as typed, which may be the "0" the watcher
        // wrote into an emptied field.
        if (!hasFocus)
        {
            RecipeContentValues values = new RecipeContentValues();
            values.setBaseVg(fragment.baseVgEditText.getText().toString());
            EditRecipeFragment.saveRecipeValues(fragment, values);
        }
    }
}
