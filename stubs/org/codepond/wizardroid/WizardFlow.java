// Stand-in for the wizardroid library, which no registry serves: the ordered list of step classes.
package org.codepond.wizardroid;

import java.util.ArrayList;
import java.util.List;

public class WizardFlow {
    final List<Class<? extends WizardStep>> steps;

    public WizardFlow(List<Class<? extends WizardStep>> steps, byte unused) {
        this.steps = steps;
    }

    public static class Builder {
        public final List<Class<? extends WizardStep>> a = new ArrayList<>();

        public Builder addStep(Class<? extends WizardStep> stepClass) {
            a.add(stepClass);
            return this;
        }
    }
}
