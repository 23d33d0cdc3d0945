/*
 * Holds the inputs of a recipe mix as public fields that the field watchers write: quantity, drops
 * per ml, base and target PG, VG, water and nicotine, and a list of flavors. It also holds error
 * messages read from string resources at construction. The nested flavor type carries one flavor's
 * settings and amounts. The nested result type carries ml and drop amounts per component, or an
 * invalid flag and message built by errorResult.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.content.Context;
import android.content.res.Resources;

import com.vapertrack.app.R;

import java.util.ArrayList;

public class RecipeCalculator
{
    public double quantity = 0.0D;
    public ArrayList<RecipeCalculatorFlavor> flavors = new ArrayList<>();
    /**
     * Has no initializer, so like the doubles it starts at 0 until a watcher sets it.
     */
    public int dropsPerMl;
    public double baseNicotine = 0.0D;
    String nicotineTooHighError;
    public double basePg = 0.0D;
    public double baseVg = 0.0D;
    String flavorsTooHighError;
    public double targetNicotine;
    String targetSumError;
    String baseSumError;
    String pgTooLowError;
    String vgTooLowError;
    public double baseWater = 0.0D;
    public double targetPg = 0.0D;
    public double targetVg = 0.0D;
    public double targetWater = 0.0D;

    /**
     * A Context is needed only to read the six error strings, which are fetched once here.
     */
    public RecipeCalculator(Context context)
    {
        Resources resources = context.getResources();
        this.targetSumError = resources.getString(R.string.recipe_calculator_target_levels_not_right);
        this.nicotineTooHighError = resources.getString(R.string.recipe_calculator_nicotine_level);
        this.baseSumError = resources.getString(R.string.recipe_calculator_base_levels_not_right);
        this.pgTooLowError = resources.getString(R.string.recipe_calculator_increase_target_pg);
        this.vgTooLowError = resources.getString(R.string.recipe_calculator_increase_target_vg);
        this.flavorsTooHighError = resources.getString(R.string.recipe_calculator_too_many_flavors);
    }

    /**
     * Builds a result flagged invalid with the given message; its amounts stay 0 and its flavor
     * list stays empty.
     */
    static RecipeCalculatorResult errorResult(String error)
    {
        RecipeCalculatorResult result = new RecipeCalculatorResult();
        result.valid = false;
        result.error = error;
        return result;
    }

    public static class RecipeCalculatorFlavor
    {
        public long drops;
        public String name;
        public int pgPercent;
        public int targetPercent;
        public int vgPercent;
        public double ml;
        public String vendor;

        public RecipeCalculatorFlavor()
        {
        }
    }

    public static class RecipeCalculatorResult
    {
        double nicotineMl;
        long nicotineDrops;
        double pgMl;
        long pgDrops;
        double vgMl;
        long vgDrops;
        double waterMl;
        long waterDrops;
        String error;
        ArrayList<RecipeCalculator.RecipeCalculatorFlavor> flavors = new ArrayList<>();
        /**
         * Results start valid; in the code shown, only errorResult clears this flag.
         */
        boolean valid = true;

        public RecipeCalculatorResult()
        {
        }

        @Override
        public String toString()
        {
            // Gives the validity, the error and the ml amounts only; flavors and drop counts are
            // not included.
            return "valid: " + this.valid + "error: " + this.error + " nicotineMl: " + this.nicotineMl + " pg: " + this.pgMl + " vg: " + this.vgMl + " water: " + this.waterMl;
        }
    }
}
