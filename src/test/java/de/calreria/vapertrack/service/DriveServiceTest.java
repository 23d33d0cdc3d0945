/*
 * Runs backup and restore through DriveService end to end in Robolectric. Each test clicks a
 * button in BackupActivity or in the onboarding wizard, then takes the service intent that the
 * click recorded and runs it on the test thread. The test class registers itself on the EventBus
 * to capture the finish event. Stored settings, expenses, flavors, recipes and ingredients go
 * through a full backup, clear and restore round trip. The wizard tests write JSON files into
 * drive_appfolder under the files directory and check the three outcomes: success, a missing
 * backup and unreadable JSON.
 */
package de.calreria.vapertrack.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.vapertrack.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import de.calreria.vapertrack.TestSupport;
import de.calreria.vapertrack.activity.BackupActivity;
import de.calreria.vapertrack.activity.StatisticsActivity;
import de.calreria.vapertrack.activity.onboard.OnboardActivity;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper;
import de.calreria.vapertrack.provider.expense.ExpenseColumns;
import de.calreria.vapertrack.provider.flavor.FlavorColumns;
import de.calreria.vapertrack.provider.recipe.RecipeColumns;
import de.calreria.vapertrack.provider.recipeingredient.RecipeIngredientColumns;
import de.greenrobot.event.EventBus;

import static de.calreria.vapertrack.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriveServiceTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only through onEvent; only the round-trip test registers, so the other tests leave it
     * null.
     */
    private SyncFinishedEvent finished;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /**
     * greenrobot EventBus calls this public onEvent method for each posted SyncFinishedEvent once
     * the object is registered.
     */
    public void onEvent(SyncFinishedEvent event) {
        finished = event;
    }

    /** Runs the DriveService command that the activity started. */
    private void runStartedService(android.app.Activity activity) {
        // Taking the next started service consumes that intent, so each button click is matched
        // with exactly one run.
        Intent intent = shadowOf(activity).getNextStartedService();
        // create() runs the service's onCreate. onHandleIntent is then called directly, so the
        // work finishes before this method returns.
        DriveService service = Robolectric.buildService(DriveService.class, intent).create().get();
        service.onHandleIntent(intent);
        // Lets posted work such as the finish event or a toast arrive before the test asserts.
        idle();
    }

    private int count(Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Takes alternating column names and values, so there must be an even number of arguments.
     * Each non-null value is stored as its string form, and a null value as null.
     */
    private Uri insert(Uri uri, Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], pairs[i + 1] == null ? null : String.valueOf(pairs[i + 1]));
        }
        return context.getContentResolver().insert(uri, values);
    }

    @Test
    public void aBackupIsRestoredAfterEverythingWasCleared() {
        // These stored settings are where the per-day and currency values asserted after the
        // restore come from.
        TestSupport.storeSettings(3);
        TestSupport.storeExpense(10.0, true);
        TestSupport.storeExpense(4.5, false);
        // The empty notes, null notes and null rating check that blanks and nulls survive the
        // round trip.
        insert(FlavorColumns.CONTENT_URI, FlavorColumns.NAME, "Vanilla", FlavorColumns.MANUFACTURER, "Shop", FlavorColumns.NOTES, "", FlavorColumns.RATING, 4);
        insert(FlavorColumns.CONTENT_URI, FlavorColumns.NAME, "Mint", FlavorColumns.MANUFACTURER, "", FlavorColumns.NOTES, null, FlavorColumns.RATING, null);
        insert(ExpenseColumns.CONTENT_URI, ExpenseColumns.TITLE, "Coil");
        Uri recipe = insert(RecipeColumns.CONTENT_URI, RecipeColumns.RECIPE_NAME, "Custard", RecipeColumns.TARGET_NICOTINE_MG, 6);
        String recipeId = recipe.getLastPathSegment();
        // Both ingredients point at the inserted recipe by its id, taken from the end of the
        // returned URI.
        insert(RecipeIngredientColumns.CONTENT_URI, RecipeIngredientColumns.RECIPE_ID, recipeId, RecipeIngredientColumns.INGREDIENT_NAME, "Vanilla");
        insert(RecipeIngredientColumns.CONTENT_URI, RecipeIngredientColumns.RECIPE_ID, recipeId, RecipeIngredientColumns.TARGET_PERCENT, 3);
        // Registering here lets onEvent record the SyncFinishedEvent from both backup and restore.
        EventBus.getDefault().register(this);

        BackupActivity activity = Robolectric.buildActivity(BackupActivity.class).setup().get();
        activity.findViewById(R.id.backupButton).performClick();
        // The click only starts the service; idle lets the click's own work finish before the
        // recorded intent is run.
        idle();
        runStartedService(activity);
        // An error code of zero is what this test treats as a successful backup.
        assertEquals(0, finished.errorCode);
        assertEquals(context.getString(R.string.backup_toast), ShadowToast.getTextOfLatestToast());

        // Clears the preferences and deletes every row of the three main tables, so everything
        // read afterwards must come from the backup.
        SharedPrefsWrapper.getSharedPrefs(context).edit().clear().commit();
        for (Uri uri : new Uri[]{ExpenseColumns.CONTENT_URI, FlavorColumns.CONTENT_URI, RecipeColumns.CONTENT_URI}) {
            context.getContentResolver().delete(uri, null, null);
        }
        // Reset so that a missing restore event fails the next assertion instead of reusing the
        // backup's event.
        finished = null;
        activity.findViewById(R.id.restoreButton).performClick();
        idle();
        runStartedService(activity);
        assertEquals(0, finished.errorCode);
        assertEquals(context.getString(R.string.restore_toast), ShadowToast.getTextOfLatestToast());

        SharedPrefsWrapper prefs = new SharedPrefsWrapper(context);
        assertEquals(20, prefs.getPerDay());
        assertEquals("USD", prefs.getCurrency());
        // Two expenses come from storeExpense and one from the direct insert.
        assertEquals(3, count(ExpenseColumns.CONTENT_URI));
        assertEquals(2, count(FlavorColumns.CONTENT_URI));
        Cursor recipes = context.getContentResolver().query(RecipeColumns.CONTENT_URI, null, null, null, null);
        recipes.moveToFirst();
        assertEquals(1, recipes.getCount());
        assertEquals("Custard", recipes.getString(recipes.getColumnIndex(RecipeColumns.RECIPE_NAME)));
        // The value went in as a number, and is read back as the string "6".
        assertEquals("6", recipes.getString(recipes.getColumnIndex(RecipeColumns.TARGET_NICOTINE_MG)));
        recipes.close();
        Cursor ingredients = context.getContentResolver().query(RecipeIngredientColumns.CONTENT_URI, null, null, null, null);
        assertEquals(2, ingredients.getCount());
        ingredients.close();
    }

    /**
     * Builds the onboarding wizard, taps restore and runs the recorded service intent. It returns
     * the activity so a test can check its dialog, started activity or finishing state.
     */
    private OnboardActivity restoreInTheWizard() {
        OnboardActivity activity = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        idle();
        activity.findViewById(R.id.restoreButton).performClick();
        idle();
        runStartedService(activity);
        return activity;
    }

    /**
     * Reads the message of the newest dialog, which must be an AlertDialog.
     */
    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) TestSupport.latestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theWizardRestoresABackupAndOpensStatistics() throws Exception {
        File folder = new File(context.getFilesDir(), "drive_appfolder");
        folder.mkdirs();
        // The per-day and currency values in this file are what the restore must apply. Each table
        // file holds an empty array under its own name.
        Files.write(new File(folder, "preferences.json").toPath(), "{\"per_day\":12,\"currency\":\"EUR\"}".getBytes());
        for (String name : new String[]{"flavors", "expenses", "recipes"}) {
            Files.write(new File(folder, name + ".json").toPath(), ("{\"" + name + "\":[]}").getBytes());
        }
        OnboardActivity activity = restoreInTheWizard();
        assertEquals(12, new SharedPrefsWrapper(context).getPerDay());
        assertTrue(SharedPrefsWrapper.isSettingsSet(context));
        // On success the wizard starts the statistics screen and closes itself.
        assertEquals(StatisticsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theWizardTellsOfAMissingBackup() {
        // No backup files are written here, so the restore finds nothing to read.
        OnboardActivity activity = restoreInTheWizard();
        assertEquals(context.getString(R.string.restore_error_missing_file), dialogMessage());
        assertTrue(!activity.isFinishing() && !SharedPrefsWrapper.isSettingsSet(context));
    }

    @Test
    public void theWizardTellsOfABrokenBackup() throws Exception {
        File folder = new File(context.getFilesDir(), "drive_appfolder");
        folder.mkdirs();
        // an empty settings file, then a cut-off flavors file
        for (String settings : new String[]{"", "{}"}) {
            Files.write(new File(folder, "preferences.json").toPath(), settings.getBytes());
            Files.write(new File(folder, "flavors.json").toPath(), "{\"flavors\": [".getBytes());
            OnboardActivity activity = restoreInTheWizard();
            assertEquals(context.getString(R.string.restore_error_invalid_json), dialogMessage());
            assertTrue(!activity.isFinishing());
        }
    }
}
