package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

/**
 * Focus listener for the target nicotine field. When the field loses focus, its text is put into
 * recipe values as typed and handed to the fragment's saveRecipeValues.
 */
class TargetNicotineFocusListener
        implements View.OnFocusChangeListener
{
    final EditRecipeFragment fragment;

    TargetNicotineFocusListener(EditRecipeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
        // Gaining focus does nothing. The stored value changes only when focus leaves, so a number
        // is never written while it is still being typed.
        if (!hasFocus)
        {
            RecipeContentValues values = new RecipeContentValues();
            values.setTargetNicotineMg(fragment.targetNicotineEditText.getText().toString());
            EditRecipeFragment.saveRecipeValues(fragment, values);
        }
    }
}
