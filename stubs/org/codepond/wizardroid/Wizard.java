// Stand-in for the wizardroid library, which no registry serves: pages through the steps and lets
// the step being left save its input.
package org.codepond.wizardroid;

import android.support.v4.view.ViewPager;

public class Wizard extends ViewPager.SimpleOnPageChangeListener {
    /** The callbacks. */
    public final WizardFragment a;
    /** The pager that shows the steps. */
    public final ViewPager b;
    /** The step being left, and its position. */
    public WizardStep c;
    public int d;
    private final WizardStep[] steps;

    Wizard(WizardFragment callbacks, ViewPager pager, WizardStep[] steps) {
        this.a = callbacks;
        this.b = pager;
        this.steps = steps;
        pager.addOnPageChangeListener(this);
    }

    /** The current step. */
    public final WizardStep a() {
        return steps[b.getCurrentItem()];
    }

    /** Whether the current step is the last one. */
    public final boolean b() {
        return b.getCurrentItem() == steps.length - 1;
    }

    /** Whether the current step is the first one. */
    public final boolean c() {
        return b.getCurrentItem() == 0;
    }

    /** Whether the wizard may go on from the current step; no step here blocks it. */
    public final boolean d() {
        return a() != null;
    }

    /** Goes to a page. */
    public final void a(int position) {
        b.setCurrentItem(position);
    }

    /** Lets a step save its input. */
    public final void a(WizardStep step, int position) {
        if (step != null) {
            step.a();
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (c != null) {
            a(c, d);
            c = null;
        }
        a.b();
    }
}
