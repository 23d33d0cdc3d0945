/*
 * Exercises the liquids screen. One test adds a liquid through the floating button's dialog, edits
 * it from a row click and deletes it from a long click, checking both the row and the provider's
 * stored values. A second test inserts a bare row straight through the content resolver. It then
 * checks how a missing location and an out-of-range rating are shown.
 */
package de.calreria.vapertrack.activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.vapertrack.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.calreria.vapertrack.TestSupport;
import de.calreria.vapertrack.provider.flavor.FlavorColumns;

import static de.calreria.vapertrack.TestSupport.clickOk;
import static de.calreria.vapertrack.TestSupport.latestDialog;
import static de.calreria.vapertrack.TestSupport.row;
import static de.calreria.vapertrack.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FlavorActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        TestSupport.storeSettings(1);
    }

    @Test
    public void addsEditsAndDeletesALiquid() throws Exception {
        final FlavorActivity activity = Robolectric.buildActivity(FlavorActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);

        activity.findViewById(R.id.fab).performClick();
        AlertDialog edit = (AlertDialog) latestDialog();
        ((EditText) edit.findViewById(R.id.nameEditText)).setText("Vanilla");
        ((EditText) edit.findViewById(R.id.whereEditText)).setText("Local shop");
        ((EditText) edit.findViewById(R.id.descriptionEditText)).setText("Sweet");
        ((RatingBar) edit.findViewById(R.id.ratingBar)).setRating(4);
        // Here OK on the latest dialog saves, as no other dialog was opened over the edit one.
        clickOk();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Local shop", ((TextView) row(activity, 0).findViewById(R.id.whereTextView)).getText().toString());
        // Notes were left empty, so the row hides their view.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.notesTextView).getVisibility());
        assertEquals(4f, ((RatingBar) row(activity, 0).findViewById(R.id.ratingBar)).getRating(), 0);

        row(activity, 0).performClick();
        edit = (AlertDialog) latestDialog();
        // The edit dialog comes back filled with the stored values.
        assertEquals("Sweet", ((EditText) edit.findViewById(R.id.descriptionEditText)).getText().toString());
        ((EditText) edit.findViewById(R.id.notesEditText)).setText("Steep a week");
        clickOk();
        // The test waits on the notes view rather than the item count, because an edit keeps the
        // count at one.
        waitFor(() -> row(activity, 0).findViewById(R.id.notesTextView).getVisibility() == View.VISIBLE);
        Cursor cursor = activity.getContentResolver().query(FlavorColumns.CONTENT_URI, null, null, null, null);
        cursor.moveToFirst();
        assertEquals("Vanilla", cursor.getString(cursor.getColumnIndex(FlavorColumns.NAME)));
        assertEquals("Steep a week", cursor.getString(cursor.getColumnIndex(FlavorColumns.NOTES)));
        assertEquals(4, cursor.getInt(cursor.getColumnIndex(FlavorColumns.RATING)));
        cursor.close();

        // The long click opens a confirmation, and its OK deletes the liquid.
        row(activity, 0).performLongClick();
        clickOk();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        cursor = activity.getContentResolver().query(FlavorColumns.CONTENT_URI, null, null, null, null);
        assertEquals(0, cursor.getCount());
        cursor.close();
    }

    @Test
    public void aRatingOutsideOneToFiveShowsAsOneStar() throws Exception {
        ContentValues values = new ContentValues();
        values.put(FlavorColumns.NAME, "Mint");
        // A rating of 0 lies below the one-to-five range the test name gives.
        values.put(FlavorColumns.RATING, 0);
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().insert(FlavorColumns.CONTENT_URI, values);
        // The row is inserted before the activity starts, so the first load already holds it.
        final FlavorActivity activity = Robolectric.buildActivity(FlavorActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1f, ((RatingBar) row(activity, 0).findViewById(R.id.ratingBar)).getRating(), 0);
        // No location was stored, so the location view is hidden.
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.whereTextView).getVisibility());
    }
}
