// Stand-in for the wizardroid library, which no registry serves: a fragment whose layout holds the
// step ViewPager step_container; it builds the flow and the Wizard that pages through it.
package org.codepond.wizardroid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.vapertrack.app.R;

public abstract class WizardFragment extends Fragment {
    /** The wizard, created once the fragment's view exists. */
    protected Wizard a;

    /** Builds the flow of steps. */
    public abstract WizardFlow a();

    /** Told of a step change. */
    public void b() {
    }

    /** Told that the wizard is complete. */
    public abstract void c();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final WizardFlow flow = a();
        final WizardStep[] steps = new WizardStep[flow.steps.size()];
        ViewPager pager = (ViewPager) view.findViewById(R.id.step_container);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                try {
                    return flow.steps.get(position).newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                steps[position] = (WizardStep) super.instantiateItem(container, position);
                return steps[position];
            }

            @Override
            public int getCount() {
                return steps.length;
            }
        });
        a = new Wizard(this, pager, steps);
    }
}
