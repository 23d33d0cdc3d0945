/*
 * Shows the latest calculation result for one recipe and edits that recipe's notes. On resume it
 * registers with EventBus for sticky events and reloads the notes from the recipe row; on pause it
 * unregisters and saves notes still in focus. Each posted RecipeCalculatorResult fills the fixed
 * ml and drop cells on the main thread and rebuilds the flavor rows below them. Notes are written
 * back to the recipe row whenever the notes field loses focus.
 */
package de.calreria.vapertrack.fragment.recipes;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.vapertrack.app.R;

import de.greenrobot.event.EventBus;
import de.calreria.vapertrack.provider.recipe.RecipeColumns;
import de.calreria.vapertrack.provider.recipe.RecipeContentValues;
import de.calreria.vapertrack.provider.recipe.RecipeSelection;

public class RecipeResultsFragment
        extends Fragment
{
    public TextView baseMlTextView;
    public TextView nicotineDropsTextView;
    public TableLayout mainTableLayout;
    EditText notesEditText;
    public TextView pgDropsTextView;
    public TextView pgMlTextView;
    /**
     * Stays -1 until onCreateView reads the id from the arguments, and also when that argument is
     * absent.
     */
    long recipeId = -1L;
    public TextView vgDropsTextView;
    public TextView vgMlTextView;
    public TextView waterDropsTextView;
    public TextView waterMlTextView;

    @Override
    public void onPause()
    {
        super.onPause();
        // Unregistering here pairs with registerSticky in onResume, so no results reach the views
        // while the fragment is paused.
        EventBus.getDefault().unregister(this);
        // Notes still being typed are saved too, as onResume reloads them from the recipe row.
        if (this.notesEditText.hasFocus()) {
            // The listener is called directly with false, which runs its save branch without
            // moving focus.
            this.notesEditText.getOnFocusChangeListener().onFocusChange(this.notesEditText, false);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // registerSticky also delivers the last result posted as sticky, if there is one, so the
        // table is filled as soon as the fragment returns.
        EventBus.getDefault().registerSticky(this);
        RecipeSelection selection = new RecipeSelection();
        selection.byId(this.recipeId);
        String[] projection = new String[2];
        projection[0] = RecipeColumns.ID;
        projection[1] = RecipeColumns.NOTES;
        Cursor cursor = getActivity().getContentResolver().query(RecipeColumns.CONTENT_URI, projection, selection.whereClause.toString(), selection.getSelectionArgs(), null);
        // The recipe row for recipeId is expected to exist; column 1 is NOTES, following the
        // projection above.
        cursor.moveToNext();
        this.notesEditText.setText(cursor.getString(1));
        cursor.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.recipeId = getArguments().getLong(RecipeColumns.ID, -1L);
        View view = inflater.inflate(R.layout.recipe_results, null, false);
        this.mainTableLayout = ((TableLayout)view.findViewById(R.id.mainTableLayout));
        this.baseMlTextView = ((TextView)view.findViewById(R.id.baseMlTextView));
        this.pgMlTextView = ((TextView)view.findViewById(R.id.pgMlTextView));
        this.vgMlTextView = ((TextView)view.findViewById(R.id.vgMlTextView));
        this.waterMlTextView = ((TextView)view.findViewById(R.id.waterMlTextView));
        this.nicotineDropsTextView = ((TextView)view.findViewById(R.id.nicotineDropsTextView));
        this.pgDropsTextView = ((TextView)view.findViewById(R.id.pgDropsTextView));
        this.vgDropsTextView = ((TextView)view.findViewById(R.id.vgDropsTextView));
        this.waterDropsTextView = ((TextView)view.findViewById(R.id.waterDropsTextView));
        this.notesEditText = ((EditText)view.findViewById(R.id.notesEditText));
        // Saves the notes once the field loses focus.
        this.notesEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View focusedView, boolean hasFocus)
            {
                if (!hasFocus)
                {
                    RecipeContentValues values = new RecipeContentValues();
                    String notes = notesEditText.getText().toString();
                    values.values.put(RecipeColumns.NOTES, notes);
                    // The recipe id is a long, so the where clause holds only digits, for example
                    // "_id = 7", and needs no selection arguments.
                    getActivity().getContentResolver().update(RecipeColumns.CONTENT_URI, values.values, "_id = " + recipeId, null);
                }
            }
        });
        return view;
    }

    /**
     * EventBus calls this on the main thread for every posted RecipeCalculatorResult, including
     * the sticky one delivered at registration. The valid flag and error are not read here.
     */
    public void onEventMainThread(RecipeCalculator.RecipeCalculatorResult result)
    {
        // The base ml cell shows the nicotine amount. Amounts get one decimal in the default
        // locale, so 2.25 is shown as "2.3", or "2,3" where a comma is the decimal sign.
        this.baseMlTextView.setText(String.format("%.1f", result.nicotineMl));
        this.pgMlTextView.setText(String.format("%.1f", result.pgMl));
        this.vgMlTextView.setText(String.format("%.1f", result.vgMl));
        this.waterMlTextView.setText(String.format("%.1f", result.waterMl));
        this.nicotineDropsTextView.setText(String.valueOf(result.nicotineDrops));
        this.pgDropsTextView.setText(String.valueOf(result.pgDrops));
        this.vgDropsTextView.setText(String.valueOf(result.vgDrops));
        this.waterDropsTextView.setText(String.valueOf(result.waterDrops));
        // Remove the flavor rows of the previous result, keeping the first five fixed rows.
        int flavorRows = this.mainTableLayout.getChildCount() - 5;
        if (flavorRows > 0) {
            this.mainTableLayout.removeViews(5, flavorRows);
        }
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // One row is appended per flavor, in the order of the result's list.
        for (RecipeCalculator.RecipeCalculatorFlavor flavor : result.flavors)
        {
            View view = layoutInflater.inflate(R.layout.recipe_results_flavor_item, null, false);
            view.setTag("flavor");
            ((TextView)view.findViewById(R.id.name)).setText(flavor.name);
            ((TextView)view.findViewById(R.id.ml)).setText(String.format("%.1f", flavor.ml));
            ((TextView)view.findViewById(R.id.drops)).setText(String.valueOf(flavor.drops));
            this.mainTableLayout.addView(view, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
