package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

/**
 * Focus listener for the base VG field. On losing focus it passes the field's raw text to
 * access$1100.
 */
class EditRecipeFragmentClosure9
        implements View.OnFocusChangeListener
{
    final EditRecipeFragment fragment;

    EditRecipeFragmentClosure9(EditRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (!hasFocus)
        {
            RecipeContentValues values = new RecipeContentValues();
            values.setBaseVg(fragment.baseVgEditText.getText().toString());
            EditRecipeFragment.access$1100(fragment, values);
        }
    }
}
