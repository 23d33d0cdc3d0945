// Stand-in for the Google Drive API, which no registry serves: an equality filter on a field.
package com.google.android.gms.drive.query;

public class Filters {
    final String field;
    final String value;

    private Filters(String field, String value) {
        this.field = field;
        this.value = value;
    }

    public static Filters eq(String field, String value) {
        return new Filters(field, value);
    }
}
