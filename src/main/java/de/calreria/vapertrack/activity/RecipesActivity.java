/*
 * Lists recipes through a CursorLoader and gives each load's cursor and column indexes to the
 * adapter. Adding a recipe inserts a row named with the new_recipe string and opens
 * RecipeDetailsActivity on its id. A tap opens an existing recipe, and a selection passes its row
 * URI to confirmDelete.
 */
package de.calreria.vapertrack.activity;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;

import com.vapertrack.app.R;

import de.calreria.vapertrack.adapter.RecipeAdapter;
import de.calreria.vapertrack.listener.OnItemClickListener;
import de.calreria.vapertrack.provider.recipe.RecipeColumns;
import de.calreria.vapertrack.provider.recipe.RecipeContentValues;

/**
 * Lists the recipes; adding one inserts a row and opens it.
 */
public class RecipesActivity extends BaseActivity implements OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Created in onCreate before initLoader, because the loader callbacks fill its cursor and
     * column fields.
     */
    private RecipeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipes);
        adapter = new RecipeAdapter(this);
        setUpList(adapter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row exists before the details open, as ingredients need its id.
                RecipeContentValues values = new RecipeContentValues().setRecipeName(getString(R.string.new_recipe));
                // insert returns the new row's URI, and parseId takes the trailing number; for
                // example, a URI ending in "/12" opens recipe 12.
                Uri uri = getContentResolver().insert(RecipeColumns.CONTENT_URI, values.values);
                openRecipe(ContentUris.parseId(uri));
            }
        });
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No sort order is given, so recipes come in the provider's default order.
        return new CursorLoader(this, RecipeColumns.CONTENT_URI, RecipeColumns.DEFAULT_PROJECTION, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.cursor = data;
        // Column indexes are looked up again for every new cursor; a column absent from the
        // projection yields -1.
        adapter.nameColumn = data.getColumnIndex(RecipeColumns.RECIPE_NAME);
        adapter.targetPgColumn = data.getColumnIndex(RecipeColumns.TARGET_PG);
        adapter.targetVgColumn = data.getColumnIndex(RecipeColumns.TARGET_VG);
        adapter.targetNicotineColumn = data.getColumnIndex(RecipeColumns.TARGET_NICOTINE_MG);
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
        // The adapter's item id is the recipe row id that the details screen needs.
        openRecipe(adapter.getItemId(position));
    }

    @Override
    public final void onItemSelected(int position) {
        confirmDelete(ContentUris.withAppendedId(RecipeColumns.CONTENT_URI, adapter.getItemId(position)));
    }

    final void openRecipe(long id) {
        // The id goes under RecipeColumns.ID, the key RecipeDetailsActivity reads, with -1 as its
        // default.
        startActivity(new Intent(this, RecipeDetailsActivity.class).putExtra(RecipeColumns.ID, id));
    }
}
