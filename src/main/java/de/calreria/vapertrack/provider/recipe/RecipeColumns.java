/*
 * Names the recipe table's content URI, its column keys and a default projection of all fourteen
 * columns. It also provides a test of whether a projection asks for any recipe column. That test
 * checks each entry against the plain names and against ".name" substrings for table-qualified
 * forms.
 */
package de.calreria.vapertrack.provider.recipe;

import android.net.Uri;
import android.provider.BaseColumns;

public class RecipeColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://de.calreria.vapertrack.provider/recipe");

    public static final String ID = new String("_id");

    /**
     * Prefixed with the table name so that RecipeSelection.byId refers to this table's _id.
     */
    public static final String QUALIFIED_ID = "recipe." + ID;

    public static final String RECIPE_NAME = "recipe_name";

    public static final String RATING = "rating";

    public static final String DROPS_PER_ML = "drops_per_ml";

    public static final String BASE_PG = "base_pg";

    public static final String BASE_VG = "base_vg";

    public static final String BASE_NICOTINE = "base_nicotine";

    public static final String BASE_WATER = "base_water";

    public static final String TARGET_PG = "target_pg";

    public static final String TARGET_VG = "target_vg";

    public static final String TARGET_NICOTINE_MG = "target_nicotine_mg";

    public static final String QUANTITY = "quantity";

    public static final String TARGET_WATER = "target_water";

    public static final String NOTES = "notes";

    /**
     * Order here fixes column positions whenever this array is used as the projection.
     */
    public static final String[] DEFAULT_PROJECTION = new String[] {
        ID,
        RECIPE_NAME,
        RATING,
        DROPS_PER_ML,
        BASE_PG,
        BASE_VG,
        BASE_NICOTINE,
        BASE_WATER,
        TARGET_PG,
        TARGET_VG,
        TARGET_NICOTINE_MG,
        QUANTITY,
        TARGET_WATER,
        NOTES
    };

    /**
     * _id is not among the names tested, so a projection of only "_id" or "recipe._id" returns
     * false.
     */
    public static boolean hasRecipeColumns(String[] projection) {
        // A null projection stands for all columns, so it counts as containing recipe columns.
        if (projection == null) return true;

        // True if any recipe column, plain or table-qualified, is in the projection
        for (String c : projection) {
            // Plain names are matched by value. Qualified names are matched by substring, so any
            // entry containing for example ".rating" or ".notes" matches.
            if (c.equals(RecipeColumns.RECIPE_NAME) || c.contains(".recipe_name")
                    || c.equals(RecipeColumns.RATING) || c.contains(".rating")
                    || c.equals(RecipeColumns.DROPS_PER_ML) || c.contains(".drops_per_ml")
                    || c.equals(RecipeColumns.BASE_PG) || c.contains(".base_pg")
                    || c.equals(RecipeColumns.BASE_VG) || c.contains(".base_vg")
                    || c.equals(RecipeColumns.BASE_NICOTINE) || c.contains(".base_nicotine")
                    || c.equals(RecipeColumns.BASE_WATER) || c.contains(".base_water")
                    || c.equals(RecipeColumns.TARGET_PG) || c.contains(".target_pg")
                    || c.equals(RecipeColumns.TARGET_VG) || c.contains(".target_vg")
                    || c.equals(RecipeColumns.TARGET_NICOTINE_MG) || c.contains(".target_nicotine_mg")
                    || c.equals(RecipeColumns.QUANTITY) || c.contains(".quantity")
                    || c.equals(RecipeColumns.TARGET_WATER) || c.contains(".target_water")
                    || c.equals(RecipeColumns.NOTES) || c.contains(".notes")) {
                // Returns on the first match; for example {"_id", "flavor.rating"} returns true at
                // the second entry because it contains ".rating".
                return true;
            }
        }
        // Reached for an empty array, or when no entry matches any name.
        return false;
    }

}
