/*
 * Holds a named set of reports that share one filter map. Filters added to the group are copied
 * into each report already present, and each report added later receives all current group
 * filters, so every report ends up with the same filters whatever the order of calls.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.sm.common.util.Filter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ReportGroup
{
    /**
     * Keyed by filter key, so adding a filter with an existing key replaces the earlier one.
     */
    private HashMap<String, Filter> filters             = new HashMap<String, Filter>();
    private LinkedList<ReportInfo>  reportInfos         = new LinkedList<ReportInfo>();
    private String                  name;
    private boolean                 showName            = true;
    
    public ReportGroup(String groupName)
    {
        this.name  = groupName;
    }

    public List<ReportInfo> getReports()
    {
        // Returns the live internal list; reports added through it do not receive the group
        // filters.
        return reportInfos;
    }
    
    public void addFilter(String filterName, Object filterValue)
    {
        Filter filter = new Filter(filterName, filterValue);
        
        this.addFilter(filter);
    }

    public void addFilter(Filter filter)
    { 
        filters.put(filter.getFilterKey(), filter);
        
        for(ReportInfo report: reportInfos) {
            report.addFilter(filter);
        }
    }

    public void addAll(HashMap<String, Filter> filters)
    { 
        this.filters.putAll(filters);
        
        for(ReportInfo report: reportInfos) {
            report.addAll(filters);
        }
    }

    public void addReport(ReportInfo report)
    {
        reportInfos.add(report);
        report.addAll(filters);
    }

    public void addReport(String report)
    {
    	
    }
    
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public boolean isShowName()
    {
        return showName;
    }

    public void setShowName(boolean showName)
    {
        this.showName = showName;
    }

}
