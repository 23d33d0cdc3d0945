/*
 * Parses the target PG field into the calculator after every edit, rewriting an empty field to 0
 * first. It recalculates unless onResume is still loading.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.text.Editable;
import android.text.TextWatcher;

class TargetPgWatcher implements TextWatcher {
	final EditRecipeFragment fragment;

	TargetPgWatcher(EditRecipeFragment fragment) {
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

		if (this.fragment.targetPgEditText.getText().toString().equals("")) {
			this.fragment.updatingText = true;
			this.fragment.targetPgEditText.setText("0");
			this.fragment.updatingText = false;
		}
		// With VG 40 and water 10, typing 5 into an empty field gives targetPg 5.0. Recalculate
		// then reports the target sum error until the field reads 50.
		this.fragment.calculator.targetPg = Double.valueOf(this.fragment.targetPgEditText.getText().toString());
		if (!this.fragment.loading) {
			this.fragment.recalculate();
		}
	}
}
