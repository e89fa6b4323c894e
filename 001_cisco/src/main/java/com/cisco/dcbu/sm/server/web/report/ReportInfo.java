/*
 * Abstract base that holds one report's description and cached content, which report pages read
 * through its getters. Subclasses must supply getReportType and override the hooks (getDataList,
 * getHtmlContent, getColumns, getDetails and others), whose defaults here return empty, null or
 * fixed values. Filters are kept by filter key, so adding one with an existing key replaces it.
 * getError loads content lazily: while no error is set, it calls the loading hook for the report
 * type, and subclasses can record a failure there through handleException.
 */
package com.cisco.dcbu.sm.server.web.report;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.sm.common.util.Filter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public abstract class ReportInfo {
    /**
     * Type codes returned by getReportType. getError loads data for TABLE and TOC, HTML content
     * for HTML, and nothing for the others; getColumnSpan treats only TABLE specially.
     */
    public final static int TYPE_TABLE = 1;
    public final static int TYPE_LINK = 2;
    public final static int TYPE_HTML = 3;
    public final static int TYPE_TOC = 4;
    public final static int TYPE_RAW_TEXT = 5;
    public final static int TYPE_SIMPLE_TEXT = 6;

    public final static String REPORT_DIR = File.separator + "reports";
    protected String name;
    protected HashMap<String, Filter> filters = new HashMap<String, Filter>();
    /**
     * Cached rows and columns for subclasses; getReset clears both.
     */
    protected Collection dataList;
    protected Collection columns;
    protected List<String[]> charts = null;
    protected List<String[]> tocContent = null;
    protected String error = null;
    protected String jobName = "";
    protected boolean showFabricColumn = true;
    protected String reportURI = null;
    protected String _Localhost = "127.0.0.1";
    protected String exp2Csv = "";
    protected boolean isMarkupLink = false;
    protected String anchor = "";
    protected HashMap<String, HorizontalAlign> columnAllignment = null;

    protected ReportInfo(String reportName, String jobName) {
        this.name = reportName;
        this.jobName = jobName;
    }

    protected ReportInfo(String reportName) {
        this.name = reportName;
    }

    public String getNote() {
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isMarkupLink() {
        return isMarkupLink;
    }

    public void setMarkupLink(boolean isMarkupLink) {
        this.isMarkupLink = isMarkupLink;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setReportURI(String reportURI) {
        this.reportURI = reportURI;
    }

    /**
     * An explicit URI wins; otherwise the shared URI from CustomReport is returned.
     */
    public String getReportURI() {
        if (reportURI != null) return reportURI;
        return CustomReport.getUri();
    }

    /**
     * While no error is stored, this runs the type's loading hook so the hook can set error, and
     * it also calls getHasChart. Once an error is stored, later calls return it without reloading.
     */
    public String getError() {
        if (error == null) {
            switch (getReportType()) {
                case TYPE_TABLE:
                case TYPE_TOC:
                    getDataList();
                    break;
                case TYPE_HTML:
                    getHtmlContent();
                    break;
            }
            getHasChart();
        }
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * An empty or whitespace-only message counts as no error.
     */
    public boolean isErrorFound() {
        getError();
        return (error != null && error.trim().length() > 0);
    }

    public Collection<Filter> getFilters() {
        return filters.values();
    }

    public void addFilter(String filterName, Object value) {
        Filter filter = new Filter(filterName, value);
        addFilter(filter);
    }

    public void addFilter(Filter filter) {
        filters.put(filter.getFilterKey(), filter);
    }

    /**
     * Entries with keys already present overwrite the current filters.
     */
    public void addAll(HashMap<String, Filter> filters) {
        this.filters.putAll(filters);
    }

    public abstract int getReportType();

    public boolean getHasChart() {
        if (charts != null && charts.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean getHasToc() {
        if (tocContent != null && tocContent.size() > 0) {
            return true;
        }
        return false;
    }

    public Collection getDataList() {
        return new ArrayList();
    }

    public void setDataList(Collection data) {
    }

    public boolean getShowFilter() {
        return false;
    }

    /**
     * A table with columns spans one more than its column count, e.g. 4 columns give 5; every
     * other case gives 1.
     */
    public int getColumnSpan() {
        if (getReportType() == TYPE_TABLE && getColumns() != null) return getColumns().size() + 1;
        return 1;
    }

    public Collection getDetails() {
        return null;
    }

    public void setDetails(Collection details) {
    }

    public boolean isDetailAttached() {
        Collection details = getDetails();
        return (details != null) && (details.size() > 0);
    }

    public String getWrapperClass() {
        return "";
    }

    public Collection getColumns() {
        return null;
    }

    public Collection getColumnSets() {
        return null;
    }

    public List<String[]> getCharts() {
        return charts;
    }

    public void setCharts(List<String[]> charts) {
        this.charts = charts;
    }

    public List<String[]> getTocContent() {
        return tocContent;
    }

    public void setTocContent(List<String[]> tocContent) {
        this.tocContent = tocContent;
    }

    public String getHtmlContent() {
        return null;
    }

    public String getCsvContent() {
        return null;
    }

    public long getTimeoutInterval() {
        return 0;
    }

    public void setTimeoutInterval(long timeoutInterval) {
    }

    /**
     * The key must already have a filter; an absent key fails with a NullPointerException.
     */
    protected Object getFilterValue(String filterKey) {
        return filters.get(filterKey).getFilterValue();
    }

    /**
     * Hides every filter, then shows only the listed keys; as in getFilterValue, each key must be
     * present.
     */
    protected void showFilters(String[] keys) {
        for (Filter filter : filters.values()) {
            filter.setDisplayable(false);
        }

        for (String key : keys) {
            Filter filter = filters.get(key);
            filter.setDisplayable(true);
        }
    }

    /**
     * Drops cached data, columns and details so the next access rebuilds them. It always returns
     * true, so it can be read as a property.
     */
    public boolean getReset() {
        if (dataList != null) {
            dataList = null;
        }
        if (columns != null) {
            columns = null;
        }
        if (getDetails() != null) {
            setDetails(null);
        }
        return true;
    }

    /**
     * Stores the message of the deepest cause, so a wrapper around an SQL error stores the SQL
     * error's message. A null message leaves isErrorFound false.
     */
    protected void handleException(Throwable t) {
        Throwable temp = t;
        while (temp.getCause() != null)
            temp = temp.getCause();

        String message = temp.getMessage();
        setError(message);
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getSwitchName() {
        return null;
    }

    public String getExp2Csv() {
        return exp2Csv;
    }

    public void setExp2Csv(String exp2Csv) {
        this.exp2Csv = exp2Csv;
    }

    public boolean isShowFabricColumn() {
        return showFabricColumn;
    }

    public void setShowFabricColumn(boolean showFabricColumn) {
        this.showFabricColumn = showFabricColumn;
    }

    public HashMap<String, HorizontalAlign> getColumnAllignment() {
        return columnAllignment;
    }

    public void setColumnAllignment(HashMap<String, HorizontalAlign> columnAllignment) {
        this.columnAllignment = columnAllignment;
    }

}
