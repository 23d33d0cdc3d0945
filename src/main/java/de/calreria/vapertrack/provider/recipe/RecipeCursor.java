/*
 * Reads recipe rows by column name through AbstractCursor's index cache, returning each field as a
 * String, the type RecipeContentValues writes. Each getter resolves its column on first use, so a
 * projection without that column fails at the getter call, not when the cursor is built.
 */
package de.calreria.vapertrack.provider.recipe;

import android.database.Cursor;

import de.calreria.vapertrack.provider.base.AbstractCursor;

public class RecipeCursor extends AbstractCursor {
    public RecipeCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * Reads the current row, so the cursor must first be positioned on a row, for example with
     * moveToFirst.
     */
    public final String getRecipeName() {
        Integer index = getCachedColumnIndex(RecipeColumns.RECIPE_NAME);
        return getString(index);
    }

    public final String getDropsPerMl() {
        Integer index = getCachedColumnIndex(RecipeColumns.DROPS_PER_ML);
        // Returns the stored text unparsed; callers convert drops per ml to a number themselves.
        return getString(index);
    }

    public final String getBasePg() {
        Integer index = getCachedColumnIndex(RecipeColumns.BASE_PG);
        return getString(index);
    }

    public final String getBaseVg() {
        Integer index = getCachedColumnIndex(RecipeColumns.BASE_VG);
        return getString(index);
    }

    public final String getBaseNicotine() {
        Integer index = getCachedColumnIndex(RecipeColumns.BASE_NICOTINE);
        return getString(index);
    }

    public final String getBaseWater() {
        Integer index = getCachedColumnIndex(RecipeColumns.BASE_WATER);
        return getString(index);
    }

    public final String getTargetPg() {
        Integer index = getCachedColumnIndex(RecipeColumns.TARGET_PG);
        return getString(index);
    }

    public final String getTargetVg() {
        Integer index = getCachedColumnIndex(RecipeColumns.TARGET_VG);
        return getString(index);
    }

    public final String getTargetNicotineMg() {
        Integer index = getCachedColumnIndex(RecipeColumns.TARGET_NICOTINE_MG);
        // Like every getter here, this makes no isNull check and returns what the wrapped cursor's
        // getString gives.
        return getString(index);
    }

    public final String getQuantity() {
        Integer index = getCachedColumnIndex(RecipeColumns.QUANTITY);
        return getString(index);
    }

    public final String getTargetWater() {
        Integer index = getCachedColumnIndex(RecipeColumns.TARGET_WATER);
        return getString(index);
    }

}
