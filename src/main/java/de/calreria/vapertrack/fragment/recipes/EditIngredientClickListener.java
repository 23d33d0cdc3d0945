package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

/**
 * Click listener that holds one ingredient's id and values, captured when the listener is built.
 * It passes them unchanged to showIngredientDialog on click, so later edits are not reflected.
 */
class EditIngredientClickListener
        implements View.OnClickListener
{
    /**
     * Each listener belongs to one ingredient through its id. Attaching it to another row would
     * open that row's dialog for the wrong ingredient.
     */
    final EditRecipeFragment fragment;
    final long ingredientId;
    final String name;
    final String vendor;
    final String pgPercent;
    final String targetPercent;

    EditIngredientClickListener(EditRecipeFragment fragment, long ingredientId, String name, String vendor, String pgPercent, String targetPercent) {
        this.fragment = fragment;
        this.ingredientId = ingredientId;
        this.name = name;
        this.vendor = vendor;
        this.pgPercent = pgPercent;
        this.targetPercent = targetPercent;
    }

    @Override
    public void onClick(View view)
    {
        // showIngredientDialog is static and takes the fragment as an argument.
        EditRecipeFragment.showIngredientDialog(fragment, ingredientId, name, vendor, pgPercent, targetPercent);
    }
}
