package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

class EditRecipeFragment$2 implements View.OnFocusChangeListener {
final EditRecipeFragment fragment;

    EditRecipeFragment$2(EditRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (false == focus) {
            String value = fragment.nameEditText.getText().toString();
            RecipeContentValues values = new RecipeContentValues();
            values.setRecipeName(value);

            EditRecipeFragment.access$1100(fragment, values);

        }
    }
}
