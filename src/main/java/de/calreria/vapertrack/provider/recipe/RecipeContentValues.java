/*
 * Fluent setters that put recipe fields into the inherited ContentValues under the recipe column
 * names, each returning this for chaining. Every value, including ratios and amounts, is passed
 * and stored as a String. This matches the String getters of RecipeCursor.
 */
package de.calreria.vapertrack.provider.recipe;

import de.calreria.vapertrack.provider.base.AbstractContentValues;

public class RecipeContentValues extends AbstractContentValues {

    public final RecipeContentValues setRecipeName(String recipeName) {
        // The key literals must stay equal to the RecipeColumns names, since RecipeCursor looks up
        // the data by those constants.
        values.put("recipe_name", recipeName);
        return this;
    }

    public final RecipeContentValues setDropsPerMl(String dropsPerMl) {
        // Stored exactly as given; a value such as "20" is not parsed, and no range or number
        // check happens here.
        values.put("drops_per_ml", dropsPerMl);
        return this;
    }

    public final RecipeContentValues setBasePg(String basePg) {
        values.put("base_pg", basePg);
        return this;
    }

    public final RecipeContentValues setBaseVg(String baseVg) {
        values.put("base_vg", baseVg);
        return this;
    }

    public final RecipeContentValues setBaseNicotine(String baseNicotine) {
        values.put("base_nicotine", baseNicotine);
        return this;
    }

    public final RecipeContentValues setBaseWater(String baseWater) {
        values.put("base_water", baseWater);
        return this;
    }

    public final RecipeContentValues setTargetPg(String targetPg) {
        values.put("target_pg", targetPg);
        return this;
    }

    public final RecipeContentValues setTargetVg(String targetVg) {
        values.put("target_vg", targetVg);
        return this;
    }

    public final RecipeContentValues setTargetNicotineMg(String targetNicotineMg) {
        // A null argument puts NULL under the key instead of leaving the key out of the map.
        values.put("target_nicotine_mg", targetNicotineMg);
        return this;
    }

    public final RecipeContentValues setQuantity(String quantity) {
        values.put("quantity", quantity);
        return this;
    }

    public final RecipeContentValues setTargetWater(String targetWater) {
        values.put("target_water", targetWater);
        return this;
    }

}
