package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

class EditRecipeFragment$11 implements View.OnFocusChangeListener {
	final EditRecipeFragment fragment;

	EditRecipeFragment$11(EditRecipeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		if (false == focus) {
			RecipeContentValues values = new RecipeContentValues();
			values.setBaseWater(this.fragment.baseWaterEditText.getText().toString());

			EditRecipeFragment.access$1100(this.fragment, values);

		}
	}
}
