package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

/**
 * Focus listener for the quantity field. On losing focus it passes the field's raw text to
 * saveRecipeValues.
 */
class QuantityFocusListener
        implements View.OnFocusChangeListener
{
    final EditRecipeFragment fragment;

    QuantityFocusListener(EditRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // Only leaving the field saves. The watcher updates the calculator on each keystroke,
        // while the stored row changes once per focus loss.
        if (!hasFocus)
        {
            RecipeContentValues values = new RecipeContentValues();
            values.setQuantity(fragment.quantityEditText.getText().toString());
            EditRecipeFragment.saveRecipeValues(fragment, values);
        }
    }
}
