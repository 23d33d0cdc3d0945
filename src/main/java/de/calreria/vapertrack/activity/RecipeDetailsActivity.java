/*
 * Shows one recipe in a two-page ViewPager: page 0 is EditRecipeFragment and page 1 is
 * RecipeResultsFragment. It reads the recipe id from the intent and gives both fragments the same
 * argument bundle. Because it extends AppCompatActivity directly, it applies the chosen language
 * and sets up its own toolbar and up navigation.
 */
package de.calreria.vapertrack.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.vapertrack.app.R;

import de.calreria.vapertrack.fragment.recipes.EditRecipeFragment;
import de.calreria.vapertrack.fragment.recipes.RecipeResultsFragment;
import de.calreria.vapertrack.provider.recipe.RecipeColumns;
import de.calreria.vapertrack.util.Utils;

/**
 * One recipe on two pages: its inputs and the computed amounts.
 */
public class RecipeDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, because Utils.applyLanguage sets the default locale and the
        // resources' configuration, and only texts inflated afterwards use that language.
        Utils.applyLanguage(this);
        setContentView(R.layout.activity_recipe_details);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.navdrawer_title_recipes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final Bundle args = new Bundle();
        // -1 stands for a missing extra; both fragments receive whatever value arrives here.
        args.putLong(RecipeColumns.ID, getIntent().getLongExtra(RecipeColumns.ID, -1));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives the edit page and any other position gives the results;
                // getCount limits the pages to 2.
                Fragment fragment = position == 0 ? new EditRecipeFragment() : new RecipeResultsFragment();
                // The same Bundle instance is set on both fragments.
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.recipe_page_edit : R.string.recipe_page_results);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
