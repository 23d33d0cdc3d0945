/*
 * Writes the ingredient dialog's values back to one recipe ingredient row when a dialog button is
 * clicked. It reads the name, vendor, PG or VG choice and target percent from the dialog's views
 * and updates, through the content resolver, the row whose id was given at construction. The which
 * argument is not checked, so any button given this listener saves.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.RadioButton;

import com.vapertrack.app.R;

import de.calreria.vapertrack.provider.recipeingredient.RecipeIngredientColumns;
import de.calreria.vapertrack.provider.recipeingredient.RecipeIngredientContentValues;

class SaveIngredientClickListener
        implements DialogInterface.OnClickListener
{
    final EditRecipeFragment fragment;
    final long ingredientId;

    SaveIngredientClickListener(EditRecipeFragment fragment, long ingredientId) {
        this.fragment = fragment;
        this.ingredientId = ingredientId;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        // The cast requires this listener to be attached to a support AlertDialog; the views are
        // looked up in that dialog's content.
        AlertDialog dialog = (AlertDialog)dialogInterface;
        EditText nameEditText = (EditText)dialog.findViewById(R.id.nameEditText);
        EditText vendorEditText = (EditText)dialog.findViewById(R.id.vendorEditText);
        RadioButton pgButton = (RadioButton)dialog.findViewById(R.id.pgButton);
        EditText targetPercentEditText = (EditText)dialog.findViewById(R.id.targetPercentEditText);
        // The id is a long, so the clause ends in digits only, for example "=42", and no selection
        // arguments are passed.
        String where = RecipeIngredientColumns.ID + "=" + ingredientId;
        RecipeIngredientContentValues values = new RecipeIngredientContentValues();
        values.setIngredientName(nameEditText.getText().toString());
        values.setVendor(vendorEditText.getText().toString());
        // The flavor is based either fully on PG or fully on VG.
        if (pgButton.isChecked())
        {
            values.setPgPercent("100");
            values.setVgPercent("0");
        }
        else
        {
            values.setVgPercent("100");
            values.setPgPercent("0");
        }
        // The target percent is stored as typed, without parsing.
        values.setTargetPercent(targetPercentEditText.getText().toString());
        fragment.getActivity().getContentResolver().update(RecipeIngredientColumns.CONTENT_URI, values.values, where, null);
    }
}
