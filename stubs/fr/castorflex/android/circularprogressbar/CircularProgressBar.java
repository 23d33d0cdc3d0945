// Stand-in for the circular progress bar library, which no registry serves: a plain indeterminate
// ProgressBar.
package fr.castorflex.android.circularprogressbar;

import android.content.Context;
import android.widget.ProgressBar;

public class CircularProgressBar extends ProgressBar {
    public CircularProgressBar(Context context) {
        super(context);
    }
}
