package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

class EditRecipeFragment$19 implements View.OnFocusChangeListener {
	final EditRecipeFragment fragment;

	EditRecipeFragment$19(EditRecipeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View view, boolean focus) {
		if (false == focus) {
			String value = this.fragment.targetWaterEditText.getText().toString();

			RecipeContentValues values = new RecipeContentValues();
			values.setTargetWater(value);

			EditRecipeFragment.access$1100(this.fragment, values);

		}
	}
}
