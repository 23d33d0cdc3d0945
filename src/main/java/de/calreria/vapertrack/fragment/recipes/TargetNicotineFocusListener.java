package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

/**
 * Focus listener for the target nicotine field. When the field loses focus, its text is put into
 * recipe values as typed and handed to the fragment's access$1100.
 */
class EditRecipeFragmentClosure21
        implements View.OnFocusChangeListener
{
    final EditRecipeFragment fragment;

    EditRecipeFragmentClosure21(EditRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        if (!hasFocus)
        {
            RecipeContentValues values = new RecipeContentValues();
            values.setTargetNicotineMg(fragment.targetNicotineEditText.getText().toString());
            EditRecipeFragment.access$1100(fragment, values);
        }
    }
}
