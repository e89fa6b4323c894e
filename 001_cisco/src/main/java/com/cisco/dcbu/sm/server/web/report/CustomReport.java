/*
 * Collects a report's title, scope, output file and ordered ReportGroups, and keeps a map of
 * filters keyed by filter key that it shares with the groups. Filters reach groups from both
 * sides: addFilter forwards each new filter to every group already present, and addGroup hands
 * each new group the current filter map. A group is therefore given every filter whatever the call
 * order. Scope is derived lazily from the SELECTED filter, and the table-of-contents and emptiness
 * checks read the groups' report counts.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.sm.common.model.FilterTreeWrapper;
import com.cisco.dcbu.sm.common.util.Filter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * CustomReport allows run-time customization of a report or collection of reports.
 */
public class CustomReport {

    /**
     * getGroups returns this list as is; add groups through addGroup so that they also receive the
     * filters.
     */
    private LinkedList<ReportGroup> groups = new LinkedList<ReportGroup>();
    private String title;
    private String scope;
    private String toFile;
    private int originalSessionTimeoutInterval = -1;
    private boolean ajaxEnabled = false;
    private boolean personal = true;
    /**
     * Static, so one value is shared by every report instance.
     */
    private static String uri;

    /**
     * Keyed by filter key, so a filter with an existing key replaces the earlier one.
     */
    private HashMap<String, Filter> filters = new HashMap<String, Filter>();

    /**
     * Custom Report
     * 
     * @param title title to display
     */
    public CustomReport(String title) {

        this.title = title;

    }

    /**
     * Custom Report
     */
    public CustomReport() {
        super();
    }

    /**
     * getUri
     * 
     * @return uri name
     */
    public static String getUri() {
        return uri;
    }

    /**
     * setUri
     * 
     * @param uri
     */
    public static void setUri(String uri) {
        CustomReport.uri = uri;
    }

    /**
     * add report filter
     * 
     * @param filterName name
     * @param filterValue value
     */
    public void addFilter(String filterName, Object filterValue) {

        Filter filter = new Filter(filterName, filterValue);
        addFilter(filter);

    }

    /**
     * addFilter
     * 
     * @param filter
     */
    public void addFilter(Filter filter) {

        filters.put(filter.getFilterKey(), filter);
        for (ReportGroup group : groups) {
            group.addFilter(filter);
        }

    }

    /**
     * getFilterValue
     * 
     * @param filterKey
     * @return Object
     */
    public Object getFilterValue(String filterKey) {

        // A key with no filter makes get return null, and this line then throws
        // NullPointerException.
        return filters.get(filterKey).getFilterValue();

    }

    /**
     * isAjaxEnabled
     * 
     * @return boolean
     */
    public boolean isAjaxEnabled() {
        return ajaxEnabled;
    }

    /**
     * setAjaxEnabled
     * 
     * @param ajaxEnabled
     */
    public void setAjaxEnabled(boolean ajaxEnabled) {
        this.ajaxEnabled = ajaxEnabled;
    }

    /**
     * setTitle
     * 
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getGroups
     * 
     * @return List
     */
    public LinkedList<ReportGroup> getGroups() {
        return groups;
    }

    /**
     * add group
     * 
     * @param group
     */
    public void addGroup(ReportGroup group) {
        groups.add(group);
        group.addAll(filters);
    }

    /**
     * getTitle
     * 
     * @return String
     */
    public String getTitle() {
        // A fixed default title stands in when none was given.
        if (title == null) {
            return "DCNM";
        }
        return title;
    }

    /**
     * getNoWrap
     * 
     * @return String
     */
    public String getNoWrap() {
        // Read on each call, so a changed system property takes effect on the next call.
        String noWrap = System.getProperty("web.report.nowrap", "true");

        return noWrap;
    }

    /**
     * getScope
     * 
     * @return String
     */
    public String getScope() {

        // Once set or computed, the scope is cached, so later changes to the SELECTED filter do
        // not alter it.
        if (scope != null) return scope;

        Filter filter = filters.get(Filter.SELECTED);
        if (filter != null) {
            // The SELECTED value must be a FilterTreeWrapper; with no such filter, the scope stays
            // null.
            scope = ((FilterTreeWrapper) filter.getFilterValue()).getPathName(false);
        }

        return scope;
    }

    /**
     * setScope
     * 
     * @param s
     */
    public void setScope(String s) {
        this.scope = s;
    }

    /**
     * getCreationTime
     * 
     * @return String
     */
    public String getCreationTime() {

        Date now = new Date();
        // The zzz pattern gives the zone's short name, which is appended after the date in
        // SnmpTimeticks' format.
        SimpleDateFormat timeZone = new SimpleDateFormat("zzz");

        return " as of " + SnmpTimeticks.getDateFormat().format(now) + " " + timeZone.format(now);
    }

    /**
     * isShowToc
     * 
     * @return boolean
     */
    public boolean isShowToc() {

        // The contents list is hidden only when there is exactly one group holding exactly one
        // report; no groups, or one group with two reports, both give true.
        if (groups.size() == 1 && groups.get(0).getReports().size() == 1) return false;
        else return true;
    }

    /**
     * isNotEmpty
     * 
     * @return boolean
     */
    public boolean isNotEmpty() {

        for (ReportGroup group : groups) {
            if (group.getReports().size() > 0) return true;
        }
        return false;

    }

    /**
     * getToFile
     * 
     * @return String
     */
    public String getToFile() {
        return toFile;
    }

    /**
     * setToFile
     * 
     * @param toFile
     */
    public void setToFile(String toFile) {
        this.toFile = toFile;
        // Also registered as a TOFILE filter, so existing and later groups receive the output
        // file.
        addFilter(new Filter(Filter.TOFILE, toFile, false));
    }

    /**
     * getOriginalSessionTimeoutInterval
     * 
     * @return int
     */
    public int getOriginalSessionTimeoutInterval() {
        return originalSessionTimeoutInterval;
    }

    /**
     * setOriginalSessionTimeoutInterval
     * 
     * @param originalSessionTimeoutInterval
     */
    public void setOriginalSessionTimeoutInterval(int originalSessionTimeoutInterval) {
        this.originalSessionTimeoutInterval = originalSessionTimeoutInterval;
    }

    /**
     * getNote
     * 
     * @return String
     */
    public String getNote() {

        return null;

    }

    public boolean isPersonal() {
        return personal;
    }

    public void setPersonal(boolean personal) {
        this.personal = personal;
    }

}
