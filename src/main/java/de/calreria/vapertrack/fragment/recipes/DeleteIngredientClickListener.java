/*
 * Deletes recipe ingredient rows through the content resolver when its view is clicked. It uses
 * the where clause given at construction with no selection arguments, so the clause must be
 * complete on its own.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.view.View;

import de.calreria.vapertrack.provider.recipeingredient.RecipeIngredientColumns;

class DeleteIngredientClickListener
        implements View.OnClickListener
{
    final EditRecipeFragment fragment;
    final String where;

    DeleteIngredientClickListener(EditRecipeFragment fragment, String where) {
        this.fragment = fragment;
        this.where = where;
    }

    @Override
    public void onClick(View view)
    {
        fragment.getActivity().getContentResolver().delete(RecipeIngredientColumns.CONTENT_URI, where, null);
    }
}
