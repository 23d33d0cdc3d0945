/*
 * Checks the main statistics screen. Without stored settings it finishes and forwards to the
 * onboarding wizard; with them it stays open. Further tests read the computed figures for known
 * settings and expenses. Others open a screen from the navigation drawer and open the about dialog
 * from the drawer's last entry.
 */
package de.calreria.vapertrack.activity;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.vapertrack.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import de.calreria.vapertrack.TestSupport;
import de.calreria.vapertrack.activity.onboard.OnboardActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private static String text(StatisticsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theLauncherShowsTheWizardFirstAndStatisticsOnceSettingsAreSet() {
        StatisticsActivity first = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        assertTrue(first.isFinishing());
        assertEquals(OnboardActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // The same activity class, built again once settings are stored, must not forward
        // anywhere.
        TestSupport.storeSettings(1);
        StatisticsActivity second = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        assertFalse(second.isFinishing());
        assertEquals(null, shadowOf(second).getNextStartedActivity());
    }

    @Test
    public void showsTheStatisticsOfTheStoredSettingsAndExpenses() {
        // Two and a half days at 20 a day is 50 not smoked; at 20 a pack for 5.00, that is 2.5
        // packs, or 12.50.
        TestSupport.storeSettings(2.5);
        TestSupport.storeExpense(10.0, true);
        TestSupport.storeExpense(5.0, false);
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        assertEquals("2.5", text(activity, R.id.statsSmokeFree));
        assertEquals("50", text(activity, R.id.statsCigsNotSmoked));
        assertEquals("$12.50", text(activity, R.id.statsMoneyNotSpent));
        assertEquals("$15.00", text(activity, R.id.statsExpenses));
        // Money saved is the 12.50 not spent minus 15.00 of expenses.
        assertEquals("-$2.50", text(activity, R.id.statsMoneySaved));
        // Yes is expected even though saved is negative: only the 10.00 expense is flagged
        // break-even, and 12.50 exceeds it.
        assertEquals("Yes", text(activity, R.id.statsBrokeEven));
        // The count shows whole days, so 2.5 reads as 2.
        assertEquals("2 days smoke-free", text(activity, R.id.smokeFreeCount));
    }

    @Test
    public void aDrawerEntryOpensItsScreenOnceTheDrawerHasClosed() {
        TestSupport.storeSettings(1);
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.LEFT, false);
        ListView list = (ListView) activity.findViewById(R.id.navDrawer);
        // Position 0 is the header; 3 is the expenses entry.
        list.performItemClick(null, 3, 3);
        // A full second of looper time passes with the drawer still open, and no activity may have
        // started yet.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        drawer.closeDrawer(Gravity.LEFT, false); // the closing animation ends
        TestSupport.idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpensesActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        TestSupport.storeSettings(1);
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.navDrawer);
        // The about entry is taken as the last position of the list.
        list.performItemClick(null, list.getCount() - 1, 0);
        AlertDialog about = (AlertDialog) TestSupport.latestDialog();
        assertEquals("VaperTrack", ((TextView) about.findViewById(R.id.appNameTextView)).getText().toString());
        assertEquals("1.0", ((TextView) about.findViewById(R.id.versionTextView)).getText().toString());
    }
}
