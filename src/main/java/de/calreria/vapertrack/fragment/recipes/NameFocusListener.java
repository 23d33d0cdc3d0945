/*
 * Saves the recipe name to the recipe row each time the name field loses focus. No text watcher is
 * attached to the name field, so editing it never triggers a recalculation.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

class NameFocusListener implements View.OnFocusChangeListener {
final EditRecipeFragment fragment;

    NameFocusListener(EditRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (!focus) {
            String value = fragment.nameEditText.getText().toString();
            RecipeContentValues values = new RecipeContentValues();
            values.setRecipeName(value);

            EditRecipeFragment.saveRecipeValues(fragment, values);

        }
    }
}
