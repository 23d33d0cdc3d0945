/*
 * Stores a quit date ten days back, opens the achievements list and reads every row through the
 * laid-out RecyclerView, sorting titles by whether the lock icon shows. It checks that the lock
 * and a disabled title agree on each row and that no unlocked row follows a locked one. It also
 * checks which time and money achievements land on each side.
 */
package de.calreria.vapertrack.activity;

import android.view.View;
import android.widget.TextView;

import com.vapertrack.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.calreria.vapertrack.TestSupport;

import static de.calreria.vapertrack.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AchievementsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void tenDaysUnlockTheDayAndWeekButNotTheMonthAndYearAndUnlockedComeFirst() {
        TestSupport.storeSettings(10);
        AchievementsActivity activity = Robolectric.buildActivity(AchievementsActivity.class).setup().get();
        int count = ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
        List<String> unlocked = new ArrayList<>();
        List<String> locked = new ArrayList<>();
        boolean lockedSeen = false;
        for (int i = 0; i < count; i++) {
            View item = row(activity, i);
            TextView title = (TextView) item.findViewById(R.id.achievementTitle);
            boolean isLocked = item.findViewById(R.id.achievementLock).getVisibility() == View.VISIBLE;
            // A locked row's title is expected to be disabled, and an unlocked one enabled.
            assertEquals(isLocked, !title.isEnabled());
            // Once a locked row has been seen, every later row must also be locked.
            assertTrue("unlocked ones come first", !lockedSeen || isLocked);
            lockedSeen |= isLocked;
            (isLocked ? locked : unlocked).add(title.getText().toString());
        }
        assertTrue(unlocked.contains(activity.getString(R.string.achievement_day)));
        assertTrue(unlocked.contains(activity.getString(R.string.achievement_week)));
        assertTrue(locked.contains(activity.getString(R.string.achievement_month)));
        assertTrue(locked.contains(activity.getString(R.string.achievement_year)));
        // 10 days of 20 a day at 5.00 a pack of 20 saved 50.00
        assertTrue(unlocked.contains(activity.getString(R.string.achievement_money, "$10.00")));
        // Fifty saved falls short of 100, so that money milestone stays locked; money labels use
        // the USD currency from the stored settings.
        assertTrue(locked.contains(activity.getString(R.string.achievement_money, "$100.00")));
    }
}
