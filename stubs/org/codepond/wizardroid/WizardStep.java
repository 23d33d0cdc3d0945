// Stand-in for the wizardroid library, which no registry serves: one page of the wizard.
package org.codepond.wizardroid;

import android.support.v4.app.Fragment;

public class WizardStep extends Fragment {
    /** Called when the wizard leaves this step, so that the step can save what was entered. */
    public void a() {
    }
}
