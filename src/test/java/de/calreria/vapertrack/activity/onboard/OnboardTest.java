/*
 * Walks the onboarding wizard with its shared next and previous buttons through the restore, quit
 * moment, per day, per pack and pack cost steps. Values go in through the same keypad, picker and
 * list dialogs used elsewhere. The finishing click must store every value, start the statistics
 * screen and close the wizard. A second test enters a quit moment in the future. It checks that a
 * toast refuses it, the summaries stay as they were, and nothing is stored on going back.
 */
package de.calreria.vapertrack.activity.onboard;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vapertrack.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import de.calreria.vapertrack.activity.StatisticsActivity;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper;

import static de.calreria.vapertrack.TestSupport.clickOk;
import static de.calreria.vapertrack.TestSupport.idle;
import static de.calreria.vapertrack.TestSupport.latestDialog;
import static de.calreria.vapertrack.TestSupport.pressKeys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnboardTest {

    private OnboardActivity activity;
    /**
     * Set fresh for each test in setUp; the wizard's buttons belong to the activity, not to any
     * step.
     */
    private Button next;
    private Button previous;

    @Before
    public void setUp() throws Exception {
        de.calreria.vapertrack.TestSupport.reset();
        activity = Robolectric.buildActivity(OnboardActivity.class).setup().get();
        // Idling lets the wizard's fragments attach before the buttons are looked up.
        idle();
        next = (Button) activity.findViewById(R.id.wizard_next_button);
        previous = (Button) activity.findViewById(R.id.wizard_previous_button);
    }

    /** Clicks a view of the given step, as neighbouring steps share view ids. */
    private void clickIn(Class<?> step, int id) {
        // The steps are child fragments of the wizard fragment, so they are searched there rather
        // than in the activity's manager.
        Fragment wizard = activity.getSupportFragmentManager().findFragmentById(R.id.onboardFragment);
        for (Fragment fragment : wizard.getChildFragmentManager().getFragments()) {
            if (step.isInstance(fragment)) {
                fragment.getView().findViewById(id).performClick();
            }
        }
        idle();
    }

    private void pickQuitMoment(Calendar moment) {
        activity.findViewById(R.id.timeLayout).performClick();
        idle();
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        date.updateDate(moment.get(Calendar.YEAR), moment.get(Calendar.MONTH), moment.get(Calendar.DAY_OF_MONTH));
        clickOk();
        // Confirming the date opens the time picker, which then becomes the latest dialog.
        TimePickerDialog time = (TimePickerDialog) latestDialog();
        time.updateTime(moment.get(Calendar.HOUR_OF_DAY), moment.get(Calendar.MINUTE));
        clickOk();
    }

    @Test
    public void walkingTheWizardSavesEveryStepAndOpensStatistics() {
        // The first step has no way back, and its button does not yet read Finish.
        assertEquals(View.GONE, previous.getVisibility());
        assertEquals("Next", next.getText().toString());
        next.performClick(); // restore step -> quit step
        idle();
        assertEquals(View.VISIBLE, previous.getVisibility());

        Calendar quit = Calendar.getInstance();
        quit.add(Calendar.DAY_OF_MONTH, -3);
        pickQuitMoment(quit);
        next.performClick();
        idle();

        clickIn(PerDayStep.class, R.id.clickableLayout); // 20 -> 25
        pressKeys("<5");
        clickOk();
        next.performClick();
        idle();

        clickIn(PerPackStep.class, R.id.clickableLayout); // 20 -> 19
        pressKeys("<<19");
        clickOk();
        next.performClick();
        idle();
        // The pack-cost step is the last one, so its button reads Finish.
        assertEquals("Finish", next.getText().toString());

        clickIn(PackCostStep.class, R.id.clickableLayout); // price: 5.00 -> 7.25
        pressKeys("<<<725");
        clickOk();
        activity.findViewById(R.id.currencyButton).performClick();
        idle();
        android.support.v7.app.AlertDialog currencies = (android.support.v7.app.AlertDialog) latestDialog();
        int euro = -1;
        for (int i = 0; i < currencies.getListView().getCount(); i++) {
            if (currencies.getListView().getItemAtPosition(i).toString().equals("€, Euro")) {
                euro = i;
            }
        }
        currencies.getListView().setItemChecked(euro, true);
        clickOk();
        next.performClick();
        idle();

        SharedPreferences prefs = SharedPrefsWrapper.getSharedPrefs(activity);
        assertTrue(prefs.getBoolean("settings_set", false));
        // Compared in whole minutes, as the pickers only reach the minute.
        assertEquals(quit.getTimeInMillis() / 60000, prefs.getLong("quit_date", 0) / 60000);
        assertEquals(25, prefs.getInt("per_day", 0));
        assertEquals(19, prefs.getInt("per_pack", 0));
        assertEquals("7.25", prefs.getString("cost_per_pack", null));
        assertEquals("EUR", prefs.getString("currency", null));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatisticsActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFutureQuitMomentIsRefusedAndTheOldOneStays() {
        next.performClick();
        idle();
        TextView dateSummary = (TextView) activity.findViewById(R.id.dateSummary);
        TextView timeSummary = (TextView) activity.findViewById(R.id.timeSummary);
        String before = dateSummary.getText() + " " + timeSummary.getText();
        Calendar future = Calendar.getInstance();
        future.add(Calendar.MINUTE, 2); // the same day, as the picker offers no later one
        pickQuitMoment(future);
        // The refusal is read from the latest toast text through Robolectric's shadow.
        assertEquals(activity.getString(R.string.quit_date_in_future), ShadowToast.getTextOfLatestToast());
        // The summaries still show the moment from before the pick.
        assertEquals(before, dateSummary.getText() + " " + timeSummary.getText());

        previous.performClick();
        idle();
        assertEquals(View.GONE, previous.getVisibility());
        // Going back from the quit step stores nothing, so the key is absent.
        assertFalse(SharedPrefsWrapper.getSharedPrefs(activity).contains("quit_date"));
    }
}
