/*
 * Drives the settings screen row by row as a user would: each row click opens a date, time, keypad
 * or list dialog, answered through the shared dialog helpers. Row positions are fixed: quit
 * moment, per day, per pack, pack cost, currency and language. The tests check that summaries
 * update as soon as a dialog closes and that values are stored when the screen is left by back or
 * by pausing. They also check that a language choice relabels the screen and is reported in the
 * result intent, and that pending edits survive a recreate.
 */
package de.calreria.vapertrack.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.vapertrack.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

import de.calreria.vapertrack.TestSupport;
import de.calreria.vapertrack.fragment.config.SettingsFragment;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper;

import static de.calreria.vapertrack.TestSupport.clickOk;
import static de.calreria.vapertrack.TestSupport.idle;
import static de.calreria.vapertrack.TestSupport.latestDialog;
import static de.calreria.vapertrack.TestSupport.pressKeys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static String summary(Activity activity, int position) {
        return ((TextView) TestSupport.row(activity, position).findViewById(R.id.summaryTextView)).getText().toString();
    }

    private static void click(Activity activity, int position) {
        TestSupport.row(activity, position).performClick();
        idle();
    }

    /**
     * Checks the list entry whose text equals the label and then presses OK; a label that matches
     * nothing leaves the checked entry unchanged.
     */
    private static void chooseItem(String label) {
        AlertDialog dialog = (AlertDialog) latestDialog();
        for (int i = 0; i < dialog.getListView().getCount(); i++) {
            if (dialog.getListView().getItemAtPosition(i).toString().equals(label)) {
                dialog.getListView().setItemChecked(i, true);
            }
        }
        clickOk();
    }

    /** Edits every row but the language, as the rows of ConfigActivity and SettingsFragment match. */
    private static Calendar editRows(Activity activity) {
        // Forty days back keeps the moment in the past; the clock time is the current one, so the
        // picked minute matches the one checked later.
        Calendar quit = Calendar.getInstance();
        quit.add(Calendar.DAY_OF_MONTH, -40);
        click(activity, 0);
        ((DatePickerDialog) latestDialog()).updateDate(quit.get(Calendar.YEAR), quit.get(Calendar.MONTH), quit.get(Calendar.DAY_OF_MONTH));
        clickOk();
        ((TimePickerDialog) latestDialog()).updateTime(quit.get(Calendar.HOUR_OF_DAY), quit.get(Calendar.MINUTE));
        clickOk();
        click(activity, 1);
        // Two deletes clear a two-digit count before 30 is typed.
        pressKeys("<<30");
        clickOk();
        click(activity, 2);
        pressKeys("<<10");
        clickOk();
        click(activity, 3);
        // One digit is shifted into the amount; the expected 50.01 fits 5.00 held as 500 cents
        // becoming 5001.
        pressKeys("1");
        clickOk();
        click(activity, 4);
        chooseItem("€, Euro");
        assertEquals("30", summary(activity, 1));
        assertEquals("10", summary(activity, 2));
        // The amount is formatted with the currency chosen in the next row.
        assertEquals("€50.01", summary(activity, 3));
        assertEquals("€, Euro", summary(activity, 4));
        return quit;
    }

    @Test
    public void editsAreShownAtOnceAndStoredOnBack() {
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        Calendar quit = editRows(activity);
        activity.onBackPressed();

        SharedPreferences prefs = SharedPrefsWrapper.getSharedPrefs(activity);
        // Compared in whole minutes, as the pickers only reach the minute.
        assertEquals(quit.getTimeInMillis() / 60000, prefs.getLong("quit_date", 0) / 60000);
        assertEquals(30, prefs.getInt("per_day", 0));
        assertEquals(10, prefs.getInt("per_pack", 0));
        assertEquals("50.01", prefs.getString("cost_per_pack", null));
        // The row summary shows the display label, while the preference holds the currency code.
        assertEquals("EUR", prefs.getString("currency", null));
        assertTrue(prefs.getBoolean("settings_set", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLanguageChangeIsAppliedAtOnceAndHandedBack() {
        ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        click(activity, 5);
        chooseItem("Deutsch");
        // The row title is read in German to show that the new language took effect without
        // leaving the screen.
        assertEquals("Sprache", ((TextView) TestSupport.row(activity, 5).findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("Deutsch", summary(activity, 5));
        assertEquals("de", SharedPrefsWrapper.getSharedPrefs(activity).getString("language", null));

        activity.onBackPressed();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(shadow.getResultIntent().getBooleanExtra("language_changed", false));
    }

    @Test
    public void editsAndALanguageChangeOutlastARecreatedScreen() {
        ActivityController<ConfigActivity> controller = Robolectric.buildActivity(ConfigActivity.class).setup();
        click(controller.get(), 5);
        chooseItem("Deutsch");
        click(controller.get(), 1);
        pressKeys("<<30");
        clickOk();
        // recreate destroys and rebuilds the activity; the earlier per-day edit must still show,
        // still be stored on back, and the language flag must still reach the result.
        ConfigActivity activity = controller.recreate().get();
        assertEquals("30", summary(activity, 1));

        activity.onBackPressed();
        assertEquals(30, SharedPrefsWrapper.getSharedPrefs(activity).getInt("per_day", 0));
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("language_changed", false));
    }

    @Test
    public void settingsFragmentWorksInAnyFragmentActivityAndStoresWhenLeft() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        // commitNow attaches the fragment synchronously, so its rows can be found at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingsFragment()).commitNow();
        editRows(host);
        // Pausing the host, with no back press, is where the fragment's edits are expected to
        // appear in the preferences.
        controller.pause();
        SharedPreferences prefs = SharedPrefsWrapper.getSharedPrefs(host);
        assertEquals(30, prefs.getInt("per_day", 0));
        assertEquals("50.01", prefs.getString("cost_per_pack", null));
        assertEquals("EUR", prefs.getString("currency", null));
    }
}
