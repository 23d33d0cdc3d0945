/*
 * Binds a selection to the recipe URI. byId matches the table-qualified _id, with = for one id or
 * IN for several.
 */
package de.calreria.vapertrack.provider.recipe;

import android.net.Uri;

import de.calreria.vapertrack.provider.base.AbstractSelection;

public class RecipeSelection extends AbstractSelection<RecipeSelection> {
    @Override
    public final Uri getContentUri() {
        return RecipeColumns.CONTENT_URI;
    }

    public final RecipeSelection byId(long... values) {
        appendCondition(RecipeColumns.QUALIFIED_ID, toObjectArray(values));
        return this;
    }

}
