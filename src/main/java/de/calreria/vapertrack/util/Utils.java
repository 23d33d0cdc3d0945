package de.calreria.vapertrack.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.vapertrack.app.R;

import de.calreria.vapertrack.preferences.SharedPrefsWrapper;

import java.util.Locale;

/**
 * Small helpers shared by the screens.
 */
public class Utils {

    /**
     * Makes the chosen language the default locale and the locale of the context's resources, so
     * texts and formats made afterwards use it.
     */
    public static void applyLanguage(Context context) {
        Locale locale = new Locale(new SharedPrefsWrapper(context).getLanguage(context));
        // setDefault changes the locale for the whole process, so formats made outside this
        // context follow it too.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        // This changes the resources in place. Views already built keep their old texts until they
        // are created again.
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static String getAppName(Context context) {
        return context.getString(R.string.app_name);
    }

    /**
     * True for null and for text that is only white space.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
