// Stand-in for the Google Drive API, which no registry serves: a title filter and a sort order.
package com.google.android.gms.drive.query;

import java.util.ArrayList;
import java.util.List;

public class Query {
    private final List<Filters> filters;
    private final SortOrder sortOrder;

    Query(List<Filters> filters, SortOrder sortOrder) {
        this.filters = filters;
        this.sortOrder = sortOrder;
    }

    /** Whether a file of this title passes every filter. */
    public boolean matches(String title) {
        for (Filters filter : filters) {
            // Filters on fields other than title are ignored, unlike in Drive.
            if (filter.field.equals(SearchableField.TITLE) && !filter.value.equals(title)) {
                return false;
            }
        }
        return true;
    }

    public boolean descending() {
        return sortOrder != null && sortOrder.descending;
    }

    public static class Builder {
        private final List<Filters> filters = new ArrayList<>();
        private SortOrder sortOrder;

        public Builder addFilter(Filters filter) {
            filters.add(filter);
            return this;
        }

        public Builder setSortOrder(SortOrder sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        public Query build() {
            return new Query(filters, sortOrder);
        }
    }
}
