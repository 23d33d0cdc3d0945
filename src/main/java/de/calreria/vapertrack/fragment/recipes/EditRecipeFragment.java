/*
 * Edits one recipe. onCreateView wires each numeric field to two listeners: a watcher that feeds a
 * shared RecipeCalculator, and a focus listener that writes the field back to the recipe row.
 * onResume fills the fields, from preferences for a new recipe or from the stored row otherwise,
 * with loading set; the watchers then update the calculator without recalculating. After that it
 * recalculates once and restarts the ingredient loader. onLoadFinished rebuilds the ingredient
 * rows and the calculator's flavor list, then recalculates. recalculate validates the inputs,
 * computes millilitres and drops per component, shows or clears an error snackbar, and posts the
 * result as a sticky EventBus event.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melnykov.fab.FloatingActionButton;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.Snackbar.SnackbarDuration;
import com.nispok.snackbar.SnackbarManager;
import com.vapertrack.app.R;

import de.greenrobot.event.EventBus;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper;
import de.calreria.vapertrack.provider.recipe.RecipeColumns;
import de.calreria.vapertrack.provider.recipe.RecipeContentValues;
import de.calreria.vapertrack.provider.recipe.RecipeCursor;
import de.calreria.vapertrack.provider.recipe.RecipeSelection;
import de.calreria.vapertrack.provider.recipeingredient.RecipeIngredientColumns;
import de.calreria.vapertrack.provider.recipeingredient.RecipeIngredientCursor;
import de.calreria.vapertrack.util.InputFilterMinMax;
import de.calreria.vapertrack.util.Utils;

import info.hoang8f.android.segmented.SegmentedGroup;

public class EditRecipeFragment extends Fragment implements LoaderManager.LoaderCallbacks {

    EditText basePgEditText;

    EditText baseVgEditText;

    EditText baseWaterEditText;

    EditText baseNicotineEditText;

    EditText targetPgEditText;

    EditText targetVgEditText;

    EditText targetWaterEditText;

    EditText targetNicotineEditText;

    EditText nameEditText;

    EditText quantityEditText;

    EditText dropsPerMlEditText;

    /**
     * Holds one inflated item per ingredient. AddIngredientClickListener also reads its child
     * count to number new ingredient names.
     */
    LinearLayout flavorsLayout;

    private FloatingActionButton fabButton;

    /**
     * Id of the edited recipe, taken from the fragment arguments. A value of -1 makes onResume
     * fill the fields from preferences instead of querying the recipe row.
     */
    long recipeId = -1;
    /**
     * True while onResume sets field texts. Watchers then only store values in the calculator, and
     * onResume recalculates once at the end.
     */
    boolean loading = false;
    /**
     * Shared by all watchers. Each sets it around its own setText("0"), so the nested
     * afterTextChanged returns without parsing or recalculating twice.
     */
    boolean updatingText = false;

    // Opens the ingredient edit dialog prefilled with the given values
    static void showIngredientDialog(EditRecipeFragment fragment, long id, String name, String vendor, String pgPercent, String targetPercent) {
        // A layout resource as the dialog view, and a save button handled by a closure bound to the
        // ingredient id.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setView(R.layout.recipe_ingredient_edit);
        builder.setPositiveButton(R.string.save, new SaveIngredientClickListener(fragment, id));
        builder.setNegativeButton(android.R.string.cancel, null);
        AlertDialog dialog = builder.create();
        // The views from setView are installed when the dialog is first shown, so every
        // findViewById lookup below follows show().
        dialog.show();
        ((EditText) dialog.findViewById(R.id.nameEditText)).setText(name);
        ((EditText) dialog.findViewById(R.id.vendorEditText)).setText(vendor);
        ((SegmentedGroup) dialog.findViewById(R.id.pgVgSegmentedGroup))
                .setTintColor(fragment.getResources().getColor(R.color.vapertrack_green));
        // Any PG share above 0 checks the PG button, otherwise the VG button, so "0" selects VG.
        // The string must parse as an integer.
        if (Integer.valueOf(pgPercent).intValue() > 0) {
            ((RadioButton) dialog.findViewById(R.id.pgButton)).setChecked(true);
        } else {
            ((RadioButton) dialog.findViewById(R.id.vgButton)).setChecked(true);
        }
        ((EditText) dialog.findViewById(R.id.targetPercentEditText)).setText(targetPercent);
    }

    // Stores the given values in the currently edited recipe
    static void saveRecipeValues(EditRecipeFragment fragment, RecipeContentValues values) {
        // Updates only the row whose _id equals recipeId. The values object carries whichever
        // columns the calling focus listener set.
        fragment.getActivity().getContentResolver().update(RecipeColumns.CONTENT_URI, values.values, "_id = " + fragment.recipeId, null);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Selects the ingredients belonging to this recipe. recipeId is assigned in onCreateView,
        // before onResume restarts this loader.
        String sel = "RECIPE_ID = " + recipeId;
        return new CursorLoader(getActivity(), RecipeIngredientColumns.CONTENT_URI, RecipeIngredientColumns.DEFAULT_PROJECTION, sel, null, null);
    }

    @Override
    public void onLoadFinished(Loader loader, Object dataset) {
        Cursor dataCursor = (Cursor) dataset;
        // Item views and calculator flavors are both rebuilt on each delivery, so removed
        // ingredients disappear and none are listed twice.
        flavorsLayout.removeAllViews();

        LayoutInflater li = this.getActivity().getLayoutInflater();
        calculator.flavors.clear();

        // Walks the delivered rows, building one list item and one calculator flavor from each.
        while(dataCursor.moveToNext()) {
            RecipeIngredientCursor ingredientCursor = new RecipeIngredientCursor(dataCursor);
            View view = li.inflate(R.layout.recipe_ingredient_item, null, false);
            view.setTag(Long.valueOf(ingredientCursor.getId()));

            // Selection for just this ingredient row, handed to its delete button.
            String sel = "_id = " + ingredientCursor.getId();
            long id = ingredientCursor.getId();
            String name = ingredientCursor.getIngredientName();
            String vendor = ingredientCursor.getVendor();
            String percent = ingredientCursor.getTargetPercent();
            String pgPercent = ingredientCursor.getPgPercent();

            TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView);
            nameTextView.setText(name);

            TextView vendorTextView = (TextView) view.findViewById(R.id.vendorTextView);
            // An empty vendor hides its text view, so the item collapses instead of showing a
            // blank line.
            if (Utils.isEmpty(vendor)) {
                vendorTextView.setVisibility(View.GONE);
            } else {
                vendorTextView.setText(vendor);
            }

            TextView pgOrVgTextView = (TextView) view.findViewById(R.id.pgOrVgTextView);


            // Same rule as the edit dialog: any positive PG share labels the ingredient as PG
            // based, so a PG share of 0 shows VG.
            if (Integer.valueOf(ingredientCursor.getPgPercent()) > 0) {
                pgOrVgTextView.setText("Base: PG");
            } else {
                pgOrVgTextView.setText("Base: VG");
            }

            TextView percentTextView = (TextView) view.findViewById(R.id.flavorPercentTextView);
            percentTextView.setText(percent);

            ImageButton deleteButton = (ImageButton) view.findViewById(R.id.deleteImageButton);
            deleteButton.setOnClickListener(new DeleteIngredientClickListener(this, sel));

            // Clicking the item opens the edit dialog prefilled with the values read from this
            // row.
            view.setOnClickListener(new EditIngredientClickListener(this, id, name, vendor, pgPercent, percent));

            flavorsLayout.addView(view);


            RecipeCalculator.RecipeCalculatorFlavor recipeFlavor = new RecipeCalculator.RecipeCalculatorFlavor();
            recipeFlavor.name = ingredientCursor.getIngredientName();
            recipeFlavor.vendor = ingredientCursor.getVendor();
            // The percent columns are read as text and parsed as integers. targetPercent later
            // sets each flavor's volume in recalculate.
            recipeFlavor.pgPercent = Integer.valueOf(ingredientCursor.getPgPercent());
            recipeFlavor.vgPercent = Integer.valueOf(ingredientCursor.getVgPercent());
            recipeFlavor.targetPercent = Integer.valueOf(ingredientCursor.getTargetPercent());

            calculator.flavors.add(recipeFlavor);

        }

        // Recalculates so the new flavor list takes effect even when no field changed.
        recalculate();


    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Every watcher writes its parsed field into this object. recalculate reads those inputs, the
     * flavor list and the error messages from it.
     */
    RecipeCalculator calculator;

    private boolean dirty = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the watchers are attached, because they write into it as soon as any text
        // is set.
        calculator = new RecipeCalculator(getActivity());

        View view = inflater.inflate(R.layout.recipe_edit, null, false);

        fabButton = (FloatingActionButton) view.findViewById(R.id.fab);
        flavorsLayout = (LinearLayout) view.findViewById(R.id.flavorsLayout);

        fabButton.setOnClickListener(new AddIngredientClickListener(this));

        nameEditText = (EditText) view.findViewById(R.id.nameEditText);
        nameEditText.setOnFocusChangeListener(new NameFocusListener(this));

        dropsPerMlEditText = (EditText) view.findViewById(R.id.dropsPerMlEditText);
        // Each numeric field gets an InputFilterMinMax with fixed bounds, a focus listener that
        // persists the field, and a watcher that updates the calculator.
        dropsPerMlEditText.setFilters(new InputFilter[]{new InputFilterMinMax("0", "99")});
        dropsPerMlEditText.setOnFocusChangeListener(new DropsPerMlFocusListener(this));
        dropsPerMlEditText.addTextChangedListener(new DropsPerMlWatcher(this));

        quantityEditText = (EditText) view.findViewById(R.id.quantityEditText);
        quantityEditText.setOnFocusChangeListener(new QuantityFocusListener(this));
        quantityEditText.addTextChangedListener(new QuantityWatcher(this));

        basePgEditText = (EditText) view.findViewById(R.id.basePGEditText);
        basePgEditText.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
        basePgEditText.setOnFocusChangeListener(new BasePgFocusListener(this));
        basePgEditText.addTextChangedListener(new BasePgWatcher(this));

        baseVgEditText = (EditText) view.findViewById(R.id.baseVGEditText);
        baseVgEditText.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
        baseVgEditText.setOnFocusChangeListener(new BaseVgFocusListener(this));
        baseVgEditText.addTextChangedListener(new BaseVgWatcher(this));

        baseWaterEditText = (EditText) view.findViewById(R.id.baseWaterEditText);
        baseWaterEditText.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
        baseWaterEditText.setOnFocusChangeListener(new BaseWaterFocusListener(this));
        baseWaterEditText.addTextChangedListener(new BaseWaterWatcher(this));

        baseNicotineEditText = (EditText) view.findViewById(R.id.baseNicotineEditText);
        baseNicotineEditText.setFilters(new InputFilter[]{new InputFilterMinMax("0", "99")});
        baseNicotineEditText.setOnFocusChangeListener(new BaseNicotineFocusListener(this));
        baseNicotineEditText.addTextChangedListener(new BaseNicotineWatcher(this));

        targetPgEditText = (EditText) view.findViewById(R.id.targetPGEditText);
        targetPgEditText.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
        targetPgEditText.setOnFocusChangeListener(new TargetPgFocusListener(this));
        targetPgEditText.addTextChangedListener(new TargetPgWatcher(this));

        targetVgEditText = (EditText) view.findViewById(R.id.targetVGEditText);
        targetVgEditText.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
        targetVgEditText.setOnFocusChangeListener(new TargetVgFocusListener(this));
        targetVgEditText.addTextChangedListener(new TargetVgWatcher(this));

        targetWaterEditText = (EditText) view.findViewById(R.id.targetWaterEditText);
        targetWaterEditText.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
        targetWaterEditText.setOnFocusChangeListener(new TargetWaterFocusListener(this));
        targetWaterEditText.addTextChangedListener(new TargetWaterWatcher(this));

        targetNicotineEditText = (EditText) view.findViewById(R.id.targetNicotineEditText);
        // Target nicotine uses bounds 0 and 54, while base nicotine and drops per ml use 0 and 99.
        targetNicotineEditText.setFilters(new InputFilter[]{new InputFilterMinMax("0", "54")});
        targetNicotineEditText.setOnFocusChangeListener(new TargetNicotineFocusListener(this));
        targetNicotineEditText.addTextChangedListener(new TargetNicotineWatcher(this));

        // When the argument is absent, -1 is used, which onResume treats as a new recipe.
        long arg = this.getArguments().getLong(RecipeColumns.ID, -1);
        recipeId = arg;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before any setText, so each watcher stores its value but skips recalculate.
        // Otherwise recalculation would run on half-filled inputs and flash error snackbars.
        loading = true;
        if (recipeId == -1) {
            // this is a new recipe, load default values from the prefs

            SharedPreferences prefs = SharedPrefsWrapper.getSharedPrefs(getActivity());
            // The fallback values sum to 100 for both base and target (50 + 40 + 10), so the sum
            // checks in recalculate pass by default. Base and target water both read the
            // recipe_water key.
            quantityEditText.setText(prefs.getString("recipe_quantity", "20"));
            basePgEditText.setText(prefs.getString("recipe_nicotine_pg", "50"));
            baseVgEditText.setText(prefs.getString("recipe_nicotine_vg", "40"));
            baseWaterEditText.setText(prefs.getString("recipe_water", "10"));
            baseNicotineEditText.setText(prefs.getString("recipe_nicotine_mg", "44"));
            targetPgEditText.setText(prefs.getString("recipe_target_pg", "50"));
            targetVgEditText.setText(prefs.getString("recipe_target_vg", "40"));
            targetWaterEditText.setText(prefs.getString("recipe_water", "10"));
            targetNicotineEditText.setText(prefs.getString("recipe_target_mg", "18"));

        } else {
            RecipeSelection sel = new RecipeSelection();
            sel.byId(recipeId);
            // Reads the stored row for this id. moveToNext positions the cursor on it before the
            // getters copy each column into its field.
            Cursor c = getActivity().getContentResolver().query(RecipeColumns.CONTENT_URI, RecipeColumns.DEFAULT_PROJECTION,
                    sel.whereClause.toString(), sel.getSelectionArgs(), null);
            RecipeCursor cursor = new RecipeCursor(c);
            cursor.moveToNext();

            dropsPerMlEditText.setText(cursor.getDropsPerMl());
            nameEditText.setText(cursor.getRecipeName());
            quantityEditText.setText(cursor.getQuantity());
            basePgEditText.setText(cursor.getBasePg());
            baseVgEditText.setText(cursor.getBaseVg());
            baseWaterEditText.setText(cursor.getBaseWater());
            baseNicotineEditText.setText(cursor.getBaseNicotine());
            targetPgEditText.setText(cursor.getTargetPg());
            targetVgEditText.setText(cursor.getTargetVg());
            targetWaterEditText.setText(cursor.getTargetWater());
            targetNicotineEditText.setText(cursor.getTargetNicotineMg());
            cursor.close();
        }
        // Cleared before the single recalculate, so later user edits recalculate on their own.
        loading = false;
        recalculate();

        // Restarting rather than initialising the loader reloads the ingredients with the current
        // recipeId on every resume, and onLoadFinished recalculates with the flavors.
        getLoaderManager().restartLoader(0, null, this);

    }

    /**
     * Runs the checks in a fixed order, computes each component's volume and drop count, and
     * publishes the result. The first failing check replaces the result with an error result
     * carrying that message.
     */
    final void recalculate() {
        RecipeCalculator calc = this.calculator;
        RecipeCalculator.RecipeCalculatorResult result;
        // When both strengths are nonzero, the base must be stronger than the target. For example,
        // base 18 with target 18 is rejected.
        if (calc.targetNicotine != 0.0 && calc.baseNicotine != 0.0 && calc.targetNicotine >= calc.baseNicotine) {
            result = RecipeCalculator.errorResult(calc.nicotineTooHighError);
        } else if (calc.targetWater + calc.targetPg + calc.targetVg != 100.0) {
            result = RecipeCalculator.errorResult(calc.targetSumError);
        } else if (calc.baseWater + calc.basePg + calc.baseVg != 100.0) {
            result = RecipeCalculator.errorResult(calc.baseSumError);
        } else {
            result = new RecipeCalculator.RecipeCalculatorResult();
            // amount of nicotine base needed for the target strength
            if (calc.baseNicotine == 0.0 && calc.targetNicotine == 0.0) {
                // With no nicotine on either side, half the quantity is assigned as nicotine-base
                // volume.
                result.nicotineMl = calc.quantity / 2.0;
            } else {
                // Dilution ratio: 20 ml at 18 mg from a 44 mg base needs 20 / (44 / 18) ≈ 8.18 ml.
                // A target of 0 with a nonzero base gives a ratio of Infinity, so nicotineMl is 0.
                result.nicotineMl = calc.quantity / (calc.baseNicotine / calc.targetNicotine);
            }
            // Drops are rounded from ml times drops per ml. With dropsPerMl at 0, every drop count
            // is 0.
            result.nicotineDrops = Math.round(result.nicotineMl * calc.dropsPerMl);
            int flavorPercent = 0;
            double flavorPgMl = 0.0;
            double flavorVgMl = 0.0;
            // Each flavor's ml and drops are stored on the calculator's own flavor object, and
            // that same object is added to the result.
            for (RecipeCalculator.RecipeCalculatorFlavor flavor : calc.flavors) {
                flavorPercent += flavor.targetPercent;
                // Volume from the flavor's whole-number percent: 20 ml at 4 % gives 0.8 ml.
                double flavorMl = calc.quantity * flavor.targetPercent / 100.0;
                flavor.ml = flavorMl;
                flavor.drops = Math.round(calc.dropsPerMl * flavorMl);
                result.flavors.add(flavor);
                // Flavor volume counts wholly toward PG when it has any PG share, otherwise wholly
                // toward VG.
                if (flavor.pgPercent > 0) {
                    flavorPgMl += flavorMl;
                } else {
                    flavorVgMl += flavorMl;
                }
            }
            // A total flavor percent of 20 or more is rejected after the loop, and the computed
            // result is replaced by the error.
            if (flavorPercent >= 20) {
                result = RecipeCalculator.errorResult(calc.flavorsTooHighError);
            } else {
                // Water to add is the target water share minus the water the nicotine base already
                // brings. For example, 20 ml × 10 % − 8.18 ml × 10 % ≈ 1.18 ml.
                result.waterMl = calc.quantity * calc.targetWater / 100.0 - result.nicotineMl * calc.baseWater / 100.0;
                result.waterDrops = Math.round(result.waterMl * calc.dropsPerMl);
                double targetPgMl = calc.quantity * calc.targetPg / 100.0;
                double basePgMl = result.nicotineMl * calc.basePg / 100.0;
                double targetVgMl = calc.quantity * calc.targetVg / 100.0;
                double baseVgMl = result.nicotineMl * calc.baseVg / 100.0;
                // PG to add is the target PG minus the base's PG and the PG-based flavors; VG
                // follows the same pattern. For example, 10 − 4.09 − 0.8 = 5.11 ml for 20 ml at 50
                // % with the 8.18 ml base and one 0.8 ml PG flavor.
                result.pgMl = targetPgMl - basePgMl - flavorPgMl;
                result.pgDrops = Math.round(result.pgMl * calc.dropsPerMl);
                result.vgMl = targetVgMl - baseVgMl - flavorVgMl;
                result.vgDrops = Math.round(result.vgMl * calc.dropsPerMl);
                // A negative PG or VG volume means the base and flavors already exceed that target
                // share, so the result becomes the matching error.
                if (result.pgMl < 0.0) {
                    result = RecipeCalculator.errorResult(calc.pgTooLowError);
                } else if (result.vgMl < 0.0) {
                    result = RecipeCalculator.errorResult(calc.vgTooLowError);
                }
            }
        }

        // An error snackbar stays until a later valid calculation dismisses it.
        if (!result.valid) {
            String message = result.error;
            Snackbar bar = Snackbar.with(this.getActivity().getApplicationContext());
            bar.text(message);
            bar.duration(SnackbarDuration.LENGTH_INDEFINITE);
            SnackbarManager.show(bar, this.getActivity());
        } else {
            SnackbarManager.dismiss();
        }
        // The result is posted sticky whether it is valid or not, so subscribers that register
        // later still receive the latest result.
        EventBus.getDefault().postSticky(result);

    }


}
