/*
 * Serves as the main screen and shows the figures computed by Statistics. On a first start without
 * settings, it opens OnboardActivity and closes itself. Otherwise each resume recomputes all
 * figures and writes them into the text views.
 */
package de.calreria.vapertrack.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.vapertrack.app.R;

import de.calreria.vapertrack.activity.onboard.OnboardActivity;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper;
import de.calreria.vapertrack.util.Statistics;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * The main screen. Sends a first start to the onboarding wizard.
 */
public class StatisticsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        // finish() inside onCreate makes the system skip onStart and onResume, so no statistics
        // are computed from unset settings, and Back does not return here.
        if (!SharedPrefsWrapper.isSettingsSet(this)) {
            startActivity(new Intent(this, OnboardActivity.class));
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new Statistics on every resume picks up the elapsed time and any expense changes made
        // on other screens.
        Statistics statistics = new Statistics(this);
        NumberFormat money = NumberFormat.getCurrencyInstance(Locale.getDefault());
        money.setCurrency(Currency.getInstance(new SharedPrefsWrapper(this).getCurrency()));
        // String.format uses the default locale and rounds to one decimal; for example, 3.25 days
        // shows as "3.3", or "3,3" under a German locale.
        setText(R.id.statsSmokeFree, String.format("%.1f", statistics.getSmokeFreeDays()));
        // The int cast truncates, so 10.8 cigarettes shows as 10.
        setText(R.id.statsCigsNotSmoked, String.valueOf((int) statistics.getCigarettesNotSmoked()));
        setText(R.id.statsMoneyNotSpent, money.format(statistics.getMoneyNotSpent()));
        setText(R.id.statsExpenses, money.format(statistics.getExpenses()));
        setText(R.id.statsMoneySaved, money.format(statistics.getMoneySaved()));
        // Yes once money not spent is at least the sum of the expenses marked break-even; other
        // expenses do not count here.
        setText(R.id.statsBrokeEven, getString(statistics.isBrokeEven() ? R.string.yes : R.string.no));
    }

    private void setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
    }
}
