/*
 * Shows stored liquids through a CursorLoader and passes each load's cursor and column indexes to
 * the adapter. A tap reopens a row in the edit dialog with the row's values, and a selection
 * passes the row URI to confirmDelete. The dialog's OK collects the name, manufacturer, notes,
 * description and rating, then hands them to saveRow with the row id, or with null for a new
 * liquid.
 */
package de.calreria.vapertrack.activity;

import android.content.ContentUris;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.vapertrack.app.R;

import de.calreria.vapertrack.adapter.FlavorAdapter;
import de.calreria.vapertrack.listener.OnItemClickListener;
import de.calreria.vapertrack.provider.flavor.FlavorColumns;
import de.calreria.vapertrack.provider.flavor.FlavorContentValues;
import de.calreria.vapertrack.provider.flavor.FlavorCursor;

/**
 * Lists the liquids and adds, edits and deletes them.
 */
public class FlavorActivity extends BaseActivity implements OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Created in onCreate before initLoader, because the loader callbacks fill its cursor and
     * column fields.
     */
    private FlavorAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flavors);
        adapter = new FlavorAdapter(this);
        setUpList(adapter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new liquid starts with empty texts and a rating of 3; the null id makes OK
                // insert a row.
                showEditDialog(null, "", "", "", "", 3);
            }
        });
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No sort order is given, so rows come in the provider's default order.
        return new CursorLoader(this, FlavorColumns.CONTENT_URI, FlavorColumns.DEFAULT_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.cursor = data;
        // whereColumn receives the MANUFACTURER column, matching the "where" field of the edit
        // dialog.
        adapter.nameColumn = data.getColumnIndex(FlavorColumns.NAME);
        adapter.whereColumn = data.getColumnIndex(FlavorColumns.MANUFACTURER);
        adapter.notesColumn = data.getColumnIndex(FlavorColumns.NOTES);
        adapter.ratingColumn = data.getColumnIndex(FlavorColumns.RATING);
        // Indexes are looked up again per load because each load brings a new cursor; a column
        // missing from the projection yields -1.
        adapter.descriptionColumn = data.getColumnIndex(FlavorColumns.DESCRIPTION);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor the loader is about to close, so the adapter never reads a closed
        // cursor.
        adapter.cursor = null;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemClick(int position) {
        FlavorCursor cursor = new FlavorCursor(adapter.getCursorAt(position));
        // The description is read through getCachedColumnIndex and getString, and the rating
        // through getNullableInt; the row's id makes OK update this row.
        showEditDialog(cursor.getId(), cursor.getName(), cursor.getManufacturer(), cursor.getNotes(),
                cursor.getString(cursor.getCachedColumnIndex(FlavorColumns.DESCRIPTION)), cursor.getNullableInt(FlavorColumns.RATING));
    }

    @Override
    public final void onItemSelected(int position) {
        // Builds the row URI from the item id and hands it to confirmDelete.
        confirmDelete(ContentUris.withAppendedId(FlavorColumns.CONTENT_URI, adapter.getItemId(position)));
    }

    /**
     * Shows the edit dialog filled with the values; OK inserts a new liquid when id is null and
     * updates that row otherwise.
     */
    final void showEditDialog(final Long id, String name, String where, String notes, String description, int rating) {
        // Only the child views are captured by the OK listener, so the root view needs no final.
        View view = getLayoutInflater().inflate(R.layout.flavor_edit, null, false);
        final EditText nameEditText = (EditText) view.findViewById(R.id.nameEditText);
        final EditText whereEditText = (EditText) view.findViewById(R.id.whereEditText);
        final EditText notesEditText = (EditText) view.findViewById(R.id.notesEditText);
        final EditText descriptionEditText = (EditText) view.findViewById(R.id.descriptionEditText);
        final RatingBar ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        nameEditText.setText(name);
        whereEditText.setText(where);
        notesEditText.setText(notes);
        descriptionEditText.setText(description);
        // The int rating widens to the float that setRating takes.
        ratingBar.setRating(rating);

        new AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FlavorContentValues values = new FlavorContentValues()
                                .setName(nameEditText.getText().toString())
                                .setManufacturer(whereEditText.getText().toString())
                                .setNotes(notesEditText.getText().toString())
                                .setRating((int) ratingBar.getRating());
                        // The description goes straight into the underlying ContentValues under
                        // FlavorColumns.DESCRIPTION, next to the values set by the chain.
                        values.values.put(FlavorColumns.DESCRIPTION, descriptionEditText.getText().toString());
                        // Values are read only when OK is pressed, so Cancel discards every edit.
                        saveRow(FlavorColumns.CONTENT_URI, id, values.values);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
