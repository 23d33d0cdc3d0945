/*
 * Holds one ContentValues map that subclass setters fill, one entry per column.
 */
package de.calreria.vapertrack.provider.base;

import android.content.ContentValues;

public abstract class AbstractContentValues {

    public ContentValues values = new ContentValues();

}
