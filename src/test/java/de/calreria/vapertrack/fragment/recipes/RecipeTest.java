/*
 * Drives the recipe editor and its results screen through Robolectric, the way a user would. setUp
 * opens a new recipe from the recipes list and keeps handles on the details activity and its edit
 * and results fragments. The tests then type into fields, add and edit ingredients, and check the
 * computed amounts, saved rows, snackbar errors and list summary. One test sets the calculator's
 * inputs directly and reads each outcome from the result that recalculate leaves on the EventBus.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nispok.snackbar.SnackbarManager;
import com.vapertrack.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import de.calreria.vapertrack.TestSupport;
import de.calreria.vapertrack.activity.RecipeDetailsActivity;
import de.calreria.vapertrack.activity.RecipesActivity;
import de.calreria.vapertrack.provider.recipe.RecipeColumns;
import de.calreria.vapertrack.provider.recipeingredient.RecipeIngredientColumns;
import de.greenrobot.event.EventBus;

import static de.calreria.vapertrack.TestSupport.clickOk;
import static de.calreria.vapertrack.TestSupport.idle;
import static de.calreria.vapertrack.TestSupport.latestDialog;
import static de.calreria.vapertrack.TestSupport.row;
import static de.calreria.vapertrack.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecipeTest {

    /**
     * Kept so a test can pause and resume the details activity while its fragments stay in place.
     */
    private ActivityController<RecipeDetailsActivity> detailsController;
    private RecipeDetailsActivity details;
    private EditRecipeFragment edit;
    private RecipeResultsFragment results;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.storeSettings(1);
        // Clicking the list's floating button only records the details activity's start intent;
        // the next steps take that intent and build the details activity from it, so it gets the
        // same extras.
        RecipesActivity recipes = Robolectric.buildActivity(RecipesActivity.class).setup().get();
        recipes.findViewById(R.id.fab).performClick();
        Intent open = shadowOf(recipes).getNextStartedActivity();
        detailsController = Robolectric.buildActivity(RecipeDetailsActivity.class, open).setup();
        details = detailsController.get();
        // Lets pending main-looper work finish so both fragments are attached and their views
        // exist before the loop below looks for them.
        idle();
        // Picks the two fragments out by type, whatever their order in the fragment manager.
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EditRecipeFragment) {
                edit = (EditRecipeFragment) fragment;
            } else if (fragment instanceof RecipeResultsFragment) {
                results = (RecipeResultsFragment) fragment;
            }
        }
    }

    /**
     * Reads the shown text of a view in the results fragment; the view must be a TextView.
     */
    private String result(int id) {
        return ((TextView) results.getView().findViewById(id)).getText().toString();
    }

    /**
     * Clicks the editor's add button and waits until exactly one more row appears. It returns the
     * row at the old count, that is, the row appended last.
     */
    private View addIngredient() throws Exception {
        final int before = edit.flavorsLayout.getChildCount();
        edit.getView().findViewById(R.id.fab).performClick();
        waitFor(() -> edit.flavorsLayout.getChildCount() == before + 1);
        return edit.flavorsLayout.getChildAt(before);
    }

    @Test
    public void aTwentyMlRecipeWithOneFlavorGivesTheComputedAmounts() throws Exception {
        edit.baseNicotineEditText.setText("44");
        View ingredient = addIngredient();
        assertEquals("Base: PG", ((TextView) ingredient.findViewById(R.id.pgOrVgTextView)).getText().toString());
        idle();

        // The expected base volume matches 20 ml × 18 mg ÷ 44 mg/ml ≈ 8.18 ml, rounded to 8.2.
        // Every drop count asserted here is 20 drops per ml of its volume: 8.2 ml gives 164 and
        // 0.8 ml gives 16.
        assertEquals("8.2", result(R.id.baseMlTextView));
        assertEquals("164", result(R.id.nicotineDropsTextView));
        assertEquals("5.1", result(R.id.pgMlTextView));
        assertEquals("4.7", result(R.id.vgMlTextView));
        assertEquals("1.2", result(R.id.waterMlTextView));
        TableLayout table = (TableLayout) results.getView().findViewById(R.id.mainTableLayout);
        // The added flavor gets its own row, the last of the six rows in the table.
        assertEquals(6, table.getChildCount());
        assertEquals("0.8", ((TextView) table.getChildAt(5).findViewById(R.id.ml)).getText().toString());
        assertEquals("16", ((TextView) table.getChildAt(5).findViewById(R.id.drops)).getText().toString());
        edit.targetNicotineEditText.setText("11");
        idle();
        // A target of 11 mg gives 20 × 11 ÷ 44 = 5.0 ml of base. The recalculation runs after
        // idle, without the field losing focus.
        assertEquals("5.0", result(R.id.baseMlTextView));

        // leaving a field saves it to the row
        edit.baseNicotineEditText.getOnFocusChangeListener().onFocusChange(edit.baseNicotineEditText, false);
        // A content URI with no selection returns every recipe; the first row is the one setUp
        // opened, the only one the list test finds.
        Cursor cursor = details.getContentResolver().query(RecipeColumns.CONTENT_URI, null, null, null, null);
        cursor.moveToFirst();
        assertEquals("44", cursor.getString(cursor.getColumnIndex(RecipeColumns.BASE_NICOTINE)));
        cursor.close();
    }

    @Test
    public void ingredientsAreEditedAndDeletedAndNotesSaved() throws Exception {
        View ingredient = addIngredient();
        // Clicking a row opens its edit dialog, which is then read back as the latest dialog.
        ingredient.performClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        ((EditText) dialog.findViewById(R.id.nameEditText)).setText("Strawberry");
        ((RadioButton) dialog.findViewById(R.id.vgButton)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.targetPercentEditText)).setText("6");
        // After OK the row is redrawn later, so the test waits for the new name rather than
        // reading it at once.
        clickOk();
        waitFor(() -> "Strawberry".equals(((TextView) edit.flavorsLayout.getChildAt(0).findViewById(R.id.nameTextView)).getText().toString()));
        View updated = edit.flavorsLayout.getChildAt(0);
        assertEquals("Base: VG", ((TextView) updated.findViewById(R.id.pgOrVgTextView)).getText().toString());
        assertEquals("6", ((TextView) updated.findViewById(R.id.flavorPercentTextView)).getText().toString());

        // Deleting the only ingredient leaves the layout empty; the wait covers the delete and
        // redraw that happen later.
        updated.findViewById(R.id.deleteImageButton).performClick();
        waitFor(() -> edit.flavorsLayout.getChildCount() == 0);
        assertEquals(0, edit.flavorsLayout.getChildCount());

        EditText notes = (EditText) results.getView().findViewById(R.id.notesEditText);
        notes.setText("Steep for a week");
        // Calling the focus listener directly stands in for the user leaving the field; that is
        // what writes the notes to the recipe row.
        notes.getOnFocusChangeListener().onFocusChange(notes, false);
        Cursor cursor = details.getContentResolver().query(RecipeColumns.CONTENT_URI, null, null, null, null);
        cursor.moveToFirst();
        assertEquals("Steep for a week", cursor.getString(cursor.getColumnIndex(RecipeColumns.NOTES)));
        cursor.close();

        // notes still being typed outlast a pause
        notes.requestFocus();
        notes.setText("Steep for two weeks");
        // The field keeps focus, so no focus-loss save runs; the text must still be there after
        // pause and resume.
        detailsController.pause().resume();
        assertEquals("Steep for two weeks", notes.getText().toString());
    }

    @Test
    public void invalidInputShowsItsErrorAndValidInputClearsIt() {
        edit.targetPgEditText.setText("60");
        idle();
        // The calculator's own targetSumError text must be the one the current snackbar shows.
        assertEquals(edit.calculator.targetSumError, SnackbarManager.getCurrentSnackbar().getText().toString());
        edit.targetPgEditText.setText("50");
        idle();
        // Either state counts as cleared: no snackbar at all, or one that is no longer showing.
        assertTrue(SnackbarManager.getCurrentSnackbar() == null || !SnackbarManager.getCurrentSnackbar().isShowing());

        // a lone point is no number yet, and the quantity stays
        edit.quantityEditText.setText(".");
        // The delta is zero, so the quantity must stay exactly 20.
        assertEquals(20, edit.calculator.quantity, 0);
    }

    /**
     * Sets the calculator's inputs (base and target as PG, VG, water, nicotine), recalculates, and
     * returns the error, or null for a valid result.
     */
    private String errorOf(double[] base, double[] target, int flavorPercent) {
        // Every input is overwritten, including quantity and drops per ml, so earlier tests or UI
        // state can't change the outcome.
        RecipeCalculator calc = edit.calculator;
        calc.basePg = base[0];
        calc.baseVg = base[1];
        calc.baseWater = base[2];
        calc.baseNicotine = base[3];
        calc.targetPg = target[0];
        calc.targetVg = target[1];
        calc.targetWater = target[2];
        calc.targetNicotine = target[3];
        calc.quantity = 20;
        calc.dropsPerMl = 20;
        // Clearing first makes this one flavor the only one. It is all PG, so its whole volume
        // counts toward PG.
        calc.flavors.clear();
        RecipeCalculator.RecipeCalculatorFlavor flavor = new RecipeCalculator.RecipeCalculatorFlavor();
        flavor.targetPercent = flavorPercent;
        flavor.pgPercent = 100;
        calc.flavors.add(flavor);
        edit.recalculate();
        // recalculate leaves its result as a sticky event; reading it here gets the latest one.
        RecipeCalculator.RecipeCalculatorResult result = EventBus.getDefault().getStickyEvent(RecipeCalculator.RecipeCalculatorResult.class);
        return result.valid ? null : result.error;
    }

    /**
     * Packs PG, VG and water percent and nicotine strength in the order errorOf reads them.
     */
    private static double[] mix(double pg, double vg, double water, double nicotine) {
        return new double[]{pg, vg, water, nicotine};
    }

    @Test
    public void theCalculatorRefusesImpossibleRecipes() {
        RecipeCalculator calc = edit.calculator;
        double[] base = mix(50, 40, 10, 44);
        double[] target = mix(50, 40, 10, 18);
        // 50/40/10 at 44 mg down to 18 mg with 4% flavor is a valid mix and sets the baseline.
        assertEquals(null, errorOf(base, target, 4));
        // Matching the base's 44 mg needs 20 ml of base, the whole quantity, which leaves no room
        // for the 0.8 ml of flavor.
        assertEquals(calc.nicotineTooHighError, errorOf(base, mix(50, 40, 10, 44), 4));
        // 60 + 40 + 10 = 110, so the target parts pass 100.
        assertEquals(calc.targetSumError, errorOf(base, mix(60, 40, 10, 18), 4));
        // 50 + 40 + 20 = 110 in the base.
        assertEquals(calc.baseSumError, errorOf(mix(50, 40, 20, 44), target, 4));
        assertEquals(calc.flavorsTooHighError, errorOf(base, target, 20));
        // About 8.18 ml of base at 50% PG already brings 4.1 ml of PG. Adding 0.8 ml of PG flavor
        // gives 4.9 ml, well over the 2 ml that 10% of 20 ml allows.
        assertEquals(calc.pgTooLowError, errorOf(base, mix(10, 80, 10, 18), 4));
        // Base at 80% VG brings about 6.5 ml of VG, over the 2 ml that a 10% VG target allows.
        assertEquals(calc.vgTooLowError, errorOf(mix(10, 80, 10, 44), mix(80, 10, 10, 18), 4));
        // with no nicotine at all, half the quantity is nicotine base
        assertEquals(null, errorOf(mix(50, 50, 0, 0), mix(50, 50, 0, 0), 0));
        assertEquals(10.0, EventBus.getDefault().getStickyEvent(RecipeCalculator.RecipeCalculatorResult.class).nicotineMl, 0.001);
    }

    @Test
    public void theListShowsTheTargetsAndDeletingARecipeDeletesItsIngredients() throws Exception {
        // Gives the recipe an ingredient row, so its deletion has something to take along.
        addIngredient();
        final RecipesActivity recipes = Robolectric.buildActivity(RecipesActivity.class).setup().get();
        // A fresh list activity loads its rows later, so the test waits for the recycler view to
        // hold the one recipe.
        waitFor(() -> recipes.findViewById(R.id.recyclerView) != null
                && ((android.support.v7.widget.RecyclerView) recipes.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        // The summary shows target PG/VG and nicotine for the recipe opened in setUp.
        assertEquals("50/40, 18mg", ((TextView) row(recipes, 0).findViewById(R.id.summaryTextView)).getText().toString());
        // A long click asks for confirmation; clickOk confirms it, and then no ingredient row may
        // remain.
        row(recipes, 0).performLongClick();
        clickOk();
        Cursor ingredients = recipes.getContentResolver().query(RecipeIngredientColumns.CONTENT_URI, null, null, null, null);
        assertFalse(ingredients.moveToFirst());
        ingredients.close();
    }
}
