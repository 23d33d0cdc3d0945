/*
 * Abstract activity that gives each screen a toolbar, a navigation drawer with a header counting
 * smoke-free days, and drawer-driven navigation. onPostCreate finds the toolbar and drawer in the
 * subclass's layout, builds the drawer toggle, and fills a NavDrawerAdapter with keyed items.
 * Navigation is deferred: onItemClick maps an item's key to a target, navigateTo stores the launch
 * in pendingAction and closes the drawer, and the toggle's onDrawerClosed posts that action.
 * Settings opens with request code 1000; when it reports a language change, onActivityResult
 * restarts the process. The final helpers let subclasses delete, insert or update content-provider
 * rows and set up a list screen.
 */
package de.calreria.vapertrack.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.vapertrack.app.R;

import de.calreria.vapertrack.adapter.NavDrawerAdapter;
import de.calreria.vapertrack.util.Statistics;
import de.calreria.vapertrack.util.Utils;

/**
 * Base activity for VaperTrack. Subclasses only need to provide a layout that contains a drawer layout
 * with id drawer_layout, and a drawer that contains a list with id navDrawer.
 */
public abstract class BaseActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Created in onPostCreate; it is both the drawer listener and the toolbar's drawer indicator.
     */
    private ActionBarDrawerToggle drawerToggle;
    /**
     * Null until onPostCreate runs; navigateTo dereferences it, so drawer clicks can only arrive
     * after setup.
     */
    DrawerLayout drawerLayout;
    private ListView navDrawerList;
    /**
     * Lives in the drawer header; onResume rewrites its text each time the screen returns.
     */
    private TextView smokeFreeCountView;

    /**
     * Shared between navigateTo, which sets it, and onDrawerClosed, which runs and clears it; a
     * second tap before the drawer closes replaces the first action.
     */
    Runnable pendingAction = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass that calls super.onCreate first gets this call before its own setContentView.
        Utils.applyLanguage(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The count is recomputed on every resume, not just once, so the header reflects current
        // statistics when the user comes back to a screen.
        updateSmokeFreeCount();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The toolbar is optional, but ab is dereferenced below, so the layout needs a toolbar or
        // the theme must supply an action bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_navigation_drawer);
            setSupportActionBar(toolbar);
        }

        ActionBar ab = getDelegate().getSupportActionBar();
        ab.setTitle(Utils.getAppName(this));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawerToggle = new ActionBarDrawerToggle(this,                  /* host Activity */
                drawerLayout,                         /* DrawerLayout object */
                toolbar,  /* toolbar object */
                R.string.navdrawer_open, R.string.navdrawer_close
        ) {
            private float slideOffset = 0.0f;

            // Runs the pending navigation once the drawer has closed.
            @Override
            public final void onDrawerClosed(View drawerView) {
                drawerLayout.setTag("");
                // Posting instead of calling run() directly starts the activity after this close
                // callback returns; clearing the field means one tap launches only once.
                if (pendingAction != null) {
                    new Handler().post(pendingAction);
                    pendingAction = null;
                }
            }

            @Override
            public final void onDrawerOpened(View drawerView) {
                // Asks for the options menu to be rebuilt now that the drawer is open.
                invalidateOptionsMenu();
            }

            @Override
            public final void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        drawerToggle.setDrawerIndicatorEnabled(true);

        drawerLayout.setFocusableInTouchMode(false);
        // Registering the toggle as listener is what makes the close, open and slide callbacks
        // above fire.
        drawerLayout.setDrawerListener(drawerToggle);

        navDrawerList = (ListView) drawerLayout.findViewById(R.id.navDrawer);
        // Inflated with no parent; addHeaderView then puts it at list position 0, which
        // onItemClick ignores.
        View header = getLayoutInflater().inflate(R.layout.navdrawer_header, null, false);
        smokeFreeCountView = (TextView) header.findViewById(R.id.smokeFreeCount);
        if (smokeFreeCountView != null) {
            updateSmokeFreeCount();
        }
        navDrawerList.addHeaderView(header);

        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);

        // Each item carries a numeric key that is separate from its place in the list; onItemClick
        // switches on the key, so reordering these lines or skipping the optional item leaves
        // every handler right.
        NavDrawerAdapter adapter = new NavDrawerAdapter(this);
        adapter.addItem(new NavDrawerAdapter.Item(1, R.drawable.navdrawer_icon_statistics, getString(R.string.navdrawer_title_statistics)));
        adapter.addItem(new NavDrawerAdapter.Item(4, R.drawable.navdrawer_icon_achievements, getString(R.string.navdrawer_title_achievements)));
        adapter.addItem(new NavDrawerAdapter.Item(2, R.drawable.navdrawer_icon_expenses, getString(R.string.navdrawer_title_expenses)));
        adapter.addItem(new NavDrawerAdapter.Item(3, R.drawable.navdrawer_icon_flavors, getString(R.string.navdrawer_title_liquids)));
        adapter.addItem(new NavDrawerAdapter.Item(7, R.drawable.navdrawer_icon_recipes, getString(R.string.navdrawer_title_recipes)));
        adapter.addItem(new NavDrawerAdapter.Item(5, R.drawable.navdrawer_icon_settings, getString(R.string.navdrawer_title_settings)));
        // The synchronize item is added only when Play services reports SUCCESS, so later items
        // shift by one position depending on the device.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            adapter.addItem(new NavDrawerAdapter.Item(8, R.drawable.navdrawer_icon_backup, getString(R.string.navdrawer_title_synchronize)));
        }
        adapter.addItem(new NavDrawerAdapter.Item(6, R.drawable.navdrawer_icon_about, getString(R.string.navdrawer_title_about)));
        navDrawerList.setAdapter(adapter);
        navDrawerList.setOnItemClickListener(this);
    }

    private void updateSmokeFreeCount() {
        // getQuantityString picks the plural form for score and formats score into it, so 1 and 5
        // can get different wording.
        int score = (int)new Statistics(this).getSmokeFreeDays();
        String daysText = getResources().getQuantityString(R.plurals.days, score, score);
        smokeFreeCountView.setText(daysText);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {
            // 1000 is the request code navigateTo uses for the settings screen, and the extra
            // matches the one ConfigActivity sets on its result.
            if (data != null && data.getBooleanExtra("language_changed", false)) {
                // Need to restart, it seems.
                PendingIntent mPendingIntent = PendingIntent.getActivity(this, 123456,
                        new Intent(this, StatisticsActivity.class),
                        PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // RTC fires the PendingIntent 100 ms from now without waking the device;
                // FLAG_CANCEL_CURRENT replaces any earlier one with request code 123456.
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                // The process ends here, so nothing after this runs and the alarm opens
                // StatisticsActivity in a new process.
                System.exit(0);
            }
        }
    }

    /**
     * Callers pass a positive requestCode to get a result back, as settings does with 1000, and -1
     * for a plain launch.
     */
    private void navigateTo(final Class targetActivity, final int requestCode) {
        pendingAction = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(BaseActivity.this, targetActivity);
                if (requestCode > 0) {
                    startActivityForResult(intent, requestCode);
                } else {
                    startActivity(intent);
                }
            }
        };
        // Either way the target starts only once onDrawerClosed posts pendingAction, so the launch
        // waits for the close animation, plus 200 ms on API 20 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            // On newer platform versions the drawer is closed with a short delay.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
            };
            new Handler().postDelayed(runnable, 200L);
        } else {
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is the header view added in onPostCreate.
        if (position == 0) {
            return;
        }
        // getAdapter returns the ListView's header-aware wrapper, so getItem takes the raw
        // position with the header counted in.
        NavDrawerAdapter.Item item = (NavDrawerAdapter.Item) navDrawerList.getAdapter().getItem(position);

        // A key with no case does nothing.
        switch (item.key) {
            case 5:
                navigateTo(ConfigActivity.class, 1000);
                break;
            case 1:
                navigateTo(StatisticsActivity.class, -1);
                break;
            case 2:
                navigateTo(ExpensesActivity.class, -1);
                break;
            case 3:
                navigateTo(FlavorActivity.class, -1);
                break;
            case 4:
                navigateTo(AchievementsActivity.class, -1);
                break;
            case 7:
                navigateTo(RecipesActivity.class, -1);
                break;
            case 8:
                navigateTo(BackupActivity.class, -1);
                break;
            case 6:
                // About is a dialog shown straight away; it neither sets pendingAction nor closes
                // the drawer.
                View dialogView = getLayoutInflater().inflate(R.layout.about_dialog, null, false);
                TextView appNameTextView = (TextView) dialogView.findViewById(R.id.appNameTextView);
                appNameTextView.setText(Utils.getAppName(this));
                // Stays "Unknown" if the package lookup throws.
                String version = "Unknown";
                TextView versionTextView = (TextView) dialogView.findViewById(R.id.versionTextView);
                try {
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    version = packageInfo.versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                versionTextView.setText(version);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setView(dialogView);
                builder.show();
                break;
        }
    }

    /**
     * Asks before deleting the row that the uri names.
     */
    final void confirmDelete(final Uri uri) {
        // The row is deleted only from the positive button; the cancel button has no listener and
        // just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.delete_question)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getContentResolver().delete(uri, null, null);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Inserts the values as a new row of the table when id is null, and updates that row otherwise.
     */
    final void saveRow(Uri table, Long id, ContentValues values) {
        // With an id, the update goes to the table URI with that id appended as a path segment, so
        // id 5 targets table/5.
        if (id == null) {
            getContentResolver().insert(table, values);
        } else {
            getContentResolver().update(ContentUris.withAppendedId(table, id), values, null, null);
        }
    }

    /**
     * Sets up the list screen's RecyclerView with the adapter, and the add button.
     */
    final void setUpList(RecyclerView.Adapter adapter, View.OnClickListener addListener) {
        // The layout must contain views with ids recyclerView and fab.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.fab).setOnClickListener(addListener);
    }
}
