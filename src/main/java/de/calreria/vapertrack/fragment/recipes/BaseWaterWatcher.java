package de.calreria.vapertrack.fragment.recipes;

import android.text.Editable;
import android.text.TextWatcher;

class EditRecipeFragment$12 implements TextWatcher {
	final EditRecipeFragment fragment;

	EditRecipeFragment$12(EditRecipeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

	}

	/**
	 * An emptied field is rewritten to "0" under updatingText, so this watcher's recursive call
	 * returns early. The value then parses cleanly into the calculator's baseWater.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		if (this.fragment.updatingText) {
			return;
		}

		if (this.fragment.baseWaterEditText.getText().toString().equals("")) {
			this.fragment.updatingText = true;
			this.fragment.baseWaterEditText.setText("0");
			this.fragment.updatingText = false;
		}

		this.fragment.calculator.baseWater = Double.valueOf(this.fragment.baseWaterEditText.getText().toString());
		if (!this.fragment.loading) {
			this.fragment.recalculate();
		}
	}
}
