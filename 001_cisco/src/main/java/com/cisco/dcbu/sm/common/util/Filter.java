/*
 * Holds one filter entry: a lookup key, a shown name, a value and a flag for whether it is shown.
 * Equality, hashing and getFilter all go by the key alone, so two entries with the same key but
 * different names or values count as the same filter. The string fields at the top are predefined
 * names that can serve as such keys.
 */
package com.cisco.dcbu.sm.common.util;

import java.util.Collection;

public class Filter{

    public static String SELECTED = "selected";
    public static String CREDENTIAL = "credential";
    public static String INTERVAL = "interval";
    public static String STATUS = "status";
    public static String TOFILE="toFile";

    /**
     * The name and key start out equal unless the three-string constructor is used, and
     * setFilterName changes only the name, never the key.
     */
    private String filterName;

    private String filterKey;

    private Object filterValue;

    /**
     * This is true unless it is set through the boolean constructor or setDisplayable.
     */
    private boolean displayable;

    public Filter(String filterName, Object filterValue) {
        this(filterName, filterValue, true);
    }

    /**
     * The name doubles as the key here, so a later setFilterName leaves equality and lookups
     * unchanged.
     */
    public Filter(String filterName, Object filterValue, boolean displayable) {
        this.filterKey = filterName;
        this.filterName = filterName;
        this.filterValue = filterValue;
        this.displayable = displayable;
    }

    /**
     * The lookup key can differ from the shown name here, e.g. key "status" with a longer label as
     * the name; displayable is fixed to true.
     */
    public Filter(String filterKey, String filterName, Object filterValue) {
        this.filterName = filterName;
        this.filterKey = filterKey;        
        this.filterValue = filterValue;
        this.displayable = true;
    }

    /**
     * @return the filterName
     */
    public String getFilterName() {
        return filterName;
    }

    /**
     * @param filterName the filterName to set
     */
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    /**
     * @return the filterValue
     */
    public Object getFilterValue() {
        return filterValue;
    }

    /**
     * @return the filterValue as a string, or an empty string if it is null
     */
    public String getDisplayValue() {
        if (filterValue != null) {
            return filterValue.toString();
        } else {
            return "";
        }
    }

    /**
     * @param filterValue the filterValue to set
     */
    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    @Override
    public int hashCode() {
        // Only the key feeds the hash, which matches equals, so a HashSet of filters keeps just
        // the first one added for each key.
        return this.filterKey.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Filter) {
            Filter f = (Filter)obj;
            return filterKey.equals(f.getFilterKey());
        } else {
            return false;
        }
    }

    public boolean isDisplayable() {
        return displayable;
    }

    public void setDisplayable(boolean displayable) {
        this.displayable = displayable;
    }

    /**
     * A linear scan returns the first filter whose key matches, or null when none matches or the
     * collection is empty; key must be non-null because equals is called on it.
     */
    public static Filter getFilter(String key, Collection<Filter> filters) {
        for (Filter filter: filters) {
            if (key.equals(filter.getFilterKey())) {
                return filter;
            }
        }
        return null;
    }

    /**
     * @return the key
     */
    public String getFilterKey() {
        return filterKey;
    }
}
