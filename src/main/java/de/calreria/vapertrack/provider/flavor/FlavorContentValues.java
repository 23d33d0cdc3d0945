/*
 * Fluent setters that put flavor fields into the inherited ContentValues under the column names,
 * each returning this so calls can be chained.
 */
package de.calreria.vapertrack.provider.flavor;

import de.calreria.vapertrack.provider.base.AbstractContentValues;

public class FlavorContentValues extends AbstractContentValues {

    public final FlavorContentValues setName(String name) {
        values.put("name", name);
        return this;
    }

    public final FlavorContentValues setManufacturer(String manufacturer) {
        values.put("manufacturer", manufacturer);
        return this;
    }

    public final FlavorContentValues setNotes(String notes) {
        values.put("notes", notes);
        return this;
    }

    public final FlavorContentValues setRating(Integer rating) {
        // A null rating is put as NULL under the key, not left out.
        values.put("rating", rating);
        return this;
    }

}
