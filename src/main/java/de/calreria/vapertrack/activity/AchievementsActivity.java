/*
 * Builds the achievement list from one Statistics snapshot. TIME and HEALTH entries compare
 * smoke-free days against fixed thresholds, and MONEY entries compare money saved against amounts
 * shown in the stored currency. The list is then sorted by the Achievement type's own ordering and
 * handed to the adapter.
 */
package de.calreria.vapertrack.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.vapertrack.app.R;

import de.calreria.vapertrack.adapter.AchievementAdapter;
import de.calreria.vapertrack.adapter.AchievementAdapter.Achievement;
import de.calreria.vapertrack.preferences.SharedPrefsWrapper;
import de.calreria.vapertrack.util.Statistics;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Locale;

/**
 * Lists the achievements, unlocked ones first.
 */
public class AchievementsActivity extends BaseActivity {

    /** Smoke-free days that unlock each TIME achievement: a day, a week, a month, a year. */
    private static final double[] TIME_DAYS = {1, 7, 30, 365};
    /**
     * Parallel to TIME_DAYS: entry i pairs with entry i there. The loop runs to TIME_DAYS.length,
     * so both arrays must keep the same length and order, and a shorter title array throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] TIME_TITLES = {R.string.achievement_day, R.string.achievement_week,
            R.string.achievement_month, R.string.achievement_year};
    /** Smoke-free days after which each HEALTH milestone is reached. */
    private static final double[] HEALTH_DAYS = {0.5, 2, 14, 90, 365, 3650};
    /**
     * Parallel to HEALTH_DAYS in the same way; the six titles must stay in the order of the six
     * day counts.
     */
    private static final int[] HEALTH_TITLES = {R.string.achievement_carbon_monoxide, R.string.achievement_taste_smell,
            R.string.achievement_circulation, R.string.achievement_lung_function, R.string.achievement_heart_disease,
            R.string.achievement_cancer_risk};
    /** Money saved, in the stored currency, that unlocks each MONEY achievement. */
    private static final double[] MONEY_AMOUNTS = {10, 100, 500, 1000};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievements);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Statistics statistics = new Statistics(this);
        // Statistics fixes "now" when it is constructed, so every comparison below uses the same
        // instant. For example, 10 days unlocks the day and week TIME entries and the 0.5 and 2
        // day HEALTH entries, but not the 30 or 14 day ones.
        double days = statistics.getSmokeFreeDays();
        ArrayList<Achievement> achievements = new ArrayList<>();
        for (int i = 0; i < TIME_DAYS.length; i++) {
            achievements.add(new Achievement(Achievement.Type.TIME, getString(TIME_TITLES[i]), days >= TIME_DAYS[i]));
        }
        for (int i = 0; i < HEALTH_DAYS.length; i++) {
            achievements.add(new Achievement(Achievement.Type.HEALTH, getString(HEALTH_TITLES[i]), days >= HEALTH_DAYS[i]));
        }
        NumberFormat money = NumberFormat.getCurrencyInstance(Locale.getDefault());
        // Currency.getInstance throws IllegalArgumentException if the stored code is not a valid
        // ISO 4217 code.
        money.setCurrency(Currency.getInstance(new SharedPrefsWrapper(this).getCurrency()));
        for (double amount : MONEY_AMOUNTS) {
            // Money saved is money not spent minus all expenses, so it can be negative, and then
            // no MONEY entry is unlocked.
            achievements.add(new Achievement(Achievement.Type.MONEY, getString(R.string.achievement_money, money.format(amount)),
                    statistics.getMoneySaved() >= amount));
        }
        // Sorting runs once, after all three groups are added, so the groups' order of insertion
        // does not decide the displayed order.
        Collections.sort(achievements);
        recyclerView.setAdapter(new AchievementAdapter(achievements));
    }
}
