// Stand-in for the Google Drive API, which no registry serves: the order of query results by
// modified date.
package com.google.android.gms.drive.query;

public class SortOrder {
    final boolean descending;

    SortOrder(boolean descending) {
        this.descending = descending;
    }

    public static class Builder {
        private boolean descending;

        /**
         * Ignores the field, unlike Drive.
         */
        public Builder addSortDescending(String field) {
            descending = true;
            return this;
        }

        public SortOrder build() {
            return new SortOrder(descending);
        }
    }
}
