/*
 * Binds a selection to the flavor URI. byId matches the table-qualified _id, with = for one id or
 * IN for several.
 */
package de.calreria.vapertrack.provider.flavor;

import android.net.Uri;

import de.calreria.vapertrack.provider.base.AbstractSelection;

public class FlavorSelection extends AbstractSelection<FlavorSelection> {
    @Override
    public final Uri getContentUri() {
        return FlavorColumns.CONTENT_URI;
    }

    public final FlavorSelection byId(long... values) {
        appendCondition(FlavorColumns.QUALIFIED_ID, toObjectArray(values));
        return this;
    }

}
