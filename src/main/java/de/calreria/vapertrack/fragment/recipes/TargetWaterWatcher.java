/*
 * Keeps the calculator's target water value equal to its field, rewriting an empty field to 0. It
 * recalculates after each edit once loading has finished.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.text.Editable;
import android.text.TextWatcher;

class TargetWaterWatcher implements TextWatcher {
	final EditRecipeFragment fragment;

	TargetWaterWatcher(EditRecipeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (this.fragment.updatingText) {
			return;
		}

		if (this.fragment.targetWaterEditText.getText().toString().equals("")) {
			this.fragment.updatingText = true;
			this.fragment.targetWaterEditText.setText("0");
			this.fragment.updatingText = false;
		}

		// With target PG 50 and VG 40, a value of 10 makes the sum exactly 100. That passes the
		// target check and lets the water volume be computed from it.
		this.fragment.calculator.targetWater = Double.valueOf(this.fragment.targetWaterEditText.getText().toString());
		if (!this.fragment.loading) {
			this.fragment.recalculate();
		}
	}
}
