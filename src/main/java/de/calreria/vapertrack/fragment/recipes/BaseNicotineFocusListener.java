package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

class EditRecipeFragment$13 implements View.OnFocusChangeListener {
	final EditRecipeFragment fragment;

	EditRecipeFragment$13(EditRecipeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		if (false == focus) {
			String value = this.fragment.baseNicotineEditText.getText().toString();

			RecipeContentValues values = new RecipeContentValues();
			values.setBaseNicotine(value);

			EditRecipeFragment.access$1100(this.fragment, values);

		}
	}
}
