/*
 * Builds a diagnostic report for the switches in a scope. It gathers SwitchDO lists, runs a
 * GoldReport over them through GoldReportHelper, and turns the results into an ordered list of
 * sub-reports: a table of contents, an optional totals note, a summary table and one module table
 * per switch. getDataList drives everything once: it picks LAN, SAN or both from the Is_Lan and
 * Is_Group filters, then calls populateDetailList. The gReport field is shared state; the fetch
 * methods fill it, and populateDetailList and DiagnosticTocReport read its switch list and
 * IP-keyed switch map. getDetails and getTocContent only have content after getDataList has run.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class DiagnosticRawTextReport extends ReportInfo {
    private Logger _Log = Logger.getLogger("fms.lanReport");
    /**
     * Ordered sub-reports handed to the UI, built by populateDetailList; null until getDataList
     * has run.
     */
    private Collection detailList;
    private String markingLink;
    private String note;
    private String switchName;
    private Collection headers;
    protected Collection<ColumnSet> columnSets = null;
    private boolean _HasHeader = false;
    private int _HeaderType = 0;
    
    /**
     * Result holder filled by reportHelper.execute and read by populateDetailList and the TOC
     * report; one instance per report, so its contents come from a single fetch.
     */
    private GoldReport gReport = new GoldReport();
    private String scopeXML;
    /**
     * Accumulated in populateDetailList from zero and never reset, which relies on getDataList
     * building the details only once.
     */
    private int totalSwitches = 0;
    /**
     * Assigned in populateDetailList; getTocContent dereferences it, so it must not be called
     * before getDataList.
     */
    private DiagnosticTocReport tocReport;

    private GoldReportHelper reportHelper = null;
    
    static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.disc"),
            false, false, false, false);

    /**
     * Get the header format.
     * 
     * @return header format.
     */
    public int getHeaderType() {
        return _HeaderType;
    }

    /**
     * set the header format.
     * 
     * @param headerType the header format.
     */
    public void setHeaderType(int headerType) {
        this._HeaderType = headerType;
    }
    
    /**
     * Constructor that initialize the table name, type, marking anchor, etc..
     * 
     * @param objs contains all the information that use to initialize the table.
     */    
    public DiagnosticRawTextReport(Object[] objs) {
        super("");
        // Reads objs by position: [0] marking link, [1] name, [2] note, [3] switch name, [4] scope
        // XML. A leading '#' is stripped and a non-empty remainder becomes the anchor, e.g.
        // '#Switch_A' gives anchor 'Switch_A'.
        if(objs != null && objs.length >= 3) {
            this.setName((String)objs[1]);
            this.markingLink = (String)objs[0];
            if(this.markingLink != null && this.markingLink.startsWith("#")) {
                this.markingLink = this.markingLink.substring(1);            
                if (markingLink.length() > 0)
                    this.setAnchor(markingLink);
            }
            this.note = (String)objs[2];
            this.switchName = (String)objs[3];
            this.scopeXML = (String)objs[4];
            
            reportHelper = new GoldReportHelper();
        } else {
            throw new RuntimeException("Construction error, the data passed in is in wrong format.");
        }
    }
    

    /**
     * Get the marking link.
     * 
     * @return marking link.
     */
    public String getMarkingLink() {
        return markingLink;
    }

    /**
     * Get the report type.
     * 
     * @return the report type.
     */
    public int getReportType() {
        // Type 5 marks this raw-text report; the sibling reports return 6 (simple text), 4 (TOC)
        // and 1 (switch detail).
        return 5;
    }

    /**
     * Set the headers.
     * 
     * @param headers a Collection contains all the headers.
     */
    public void setHeaders(Collection headers) {
        this.headers = headers;
    }

    /**
     * Get the column definitions.
     * 
     * @return the Collection that contains the header informations.
     */
    public Collection getColumns() {
        return headers;
    }

    
    public void setHasHeader(boolean b){
        this._HasHeader = b;
    }
    
    public boolean isHasHeader() {
        return _HasHeader;
    }
    
    /**
     * Get note.
     * @return the report note, null if the report don't have note.
     */
    public String getNote() {
        return note;
    }

    /**
     * Get switch name.
     * @return the switch name.
     */
    public String getSwitchName() {
        return switchName;
    }


    /**
     * Get all the data to be populated in the table according to scope and filters.
     *
     * @return All the data to be populated in the table, this method will never return null.
     */
    public Collection getDataList() {
         // dataList doubles as the built-once flag; once it is non-null, later calls skip the
         // fetch and reuse detailList.
         if( dataList == null){
             try{
                 dataList = new ArrayList();
                 
                 // Unboxing the filter values throws if either filter is missing; that lands in
                 // the catch below.
                 boolean isLan = (Boolean)getFilterValue("Is_Lan");
                 boolean isGroup = (Boolean)getFilterValue("Is_Group");

                 // When both filters are true, the LAN branch wins, because it is tested before
                 // the group branch.
                 if(!isLan && !isGroup) {
                     // Neither 'Ethernet' nor 'Group' is selected. Could be a SAN Switch, a LAN switch, or group
                     // Need to run the GoldReport for both SAN and LAN switches.
                     getLanAndSanSwitches();
                 } else if(isLan) {
                     //run the GoldReport for LAN switches
                     getLanSwitches();
                 } else if(isGroup) {
                     //run the GoldReport for SAN switches
                     getSanSwitches();
                 }
                 
                 // Set up the list of lists to hand back to the UI
                 detailList = new ArrayList();                
                 populateDetailList();
                 
             }catch(Exception e) {
                // The fetch methods catch their own exceptions, so this mainly sees filter
                // unboxing failures and errors from populateDetailList, such as a non-numeric
                // faulty-module count. detailList may be left partly filled.
                _Log.warn(e.getMessage(),e);
                this.handleException(e);
                dataList = new ArrayList();
             } 
         } // End of if(dataList == null)
        // The list returned stays empty on every path here; the rendered content is the detailList
        // built as a side effect.
        return dataList;
    }

    /**
     * Get all the toc content.
     *
     * @return All the toc content to be displayed in the Toc panel.
     */
    public List<String[]> getTocContent() {
        return tocReport.getTocContent();
    }
    
    public Collection getDetails() {
        return detailList;
    }
    
    
    /**
     * Appends the TOC first, then the totals note (only when some switch has test results), then
     * the summary table, then per-switch module tables; this order is the display order.
     */
    private void populateDetailList() throws Exception{
        _Tracer.log(Level.INFO, "Done fetching Report data. Populating Details...");

        int totalModules = 0;
        int faultyModules = 0;
        
        //Add the Table of Content
        tocReport = new DiagnosticTocReport(gReport);
        detailList.add(tocReport);
        
        // Only switches whose module test status map is non-empty are counted. Their module-name
        // map size and parsed faulty count are summed.
        Set<String> keys = gReport.getSwitchMap().keySet();
        for(String key : keys) {
            GoldDO gDO = gReport.getSwitchMap().get(key);
            if(gDO.getModuleTestStatusMap().size() > 0) {
                totalSwitches++;
                totalModules = totalModules + gDO.getModuleNameMap().size();
                // A non-numeric value throws NumberFormatException, aborting the whole detail
                // build.
                faultyModules += Integer.parseInt(gDO.getNumberOfFaultyModules());
            }
        }
        
        _Tracer.log(Level.INFO, "Total # of Switches : " + totalSwitches);
        if(totalSwitches > 0) {
            String note = "Total # of Switches : " + totalSwitches;
            // With two tested switches of 4 and 6 modules and 1 and 0 faulty, the note reads
            // 'Total # of Switches : 2', a blank line, then 'Total # of Modules : 10   Total # of
            // Faulty Modules : 1'.
            note = note + "\n\n" + "Total # of Modules : " + totalModules + "   Total # of Faulty Modules : " + faultyModules  ;
            
            _Tracer.log(Level.INFO, note);
            
            // An empty link and empty name mean no anchor is set; only the note at index 2 is
            // shown.
            DiagnosticSimpleTextReport simpleTextReportHolder = new DiagnosticSimpleTextReport(new Object[] {
                "",
                "",
                note,
                ""
            });
            detailList.add(simpleTextReportHolder);
        }
        
        if(totalSwitches > 0) {
            //Collect the GoldDO's of switches that have module test results
            ArrayList rstList = new ArrayList();
            // Walks gReport.getSwitches() for row order and looks each switch up by IP. Switches
            // missing from the map or without test results get no row.
            ArrayList<SwitchDO> switches = gReport.getSwitches();
            for(SwitchDO sw : switches) {
                String ipAddress = sw.getIpAddress();
                
                GoldDO goldDO = gReport.getSwitchMap().get(ipAddress);
                if(goldDO != null && goldDO.getModuleTestStatusMap().size() > 0) {
                    rstList.add(goldDO);
                }
            }
            
            _Tracer.log(Level.INFO, "Populating summary table");
            DiagnosticSwitchDetailReport switchReportHolder = new DiagnosticSwitchDetailReport(new Object[] {
                    "",
                    "Summary Table",
                    rstList,
                    ""});
            switchReportHolder.setHeaders(GoldDO.getColumns());
            detailList.add(switchReportHolder);
            _Tracer.log(Level.INFO, "Completed populating summary table");

            _Tracer.log(Level.INFO, "Populating Device speicific tables");
            //Create tables for each Switch having module test results
            rstList = new ArrayList();
            for(SwitchDO sw : switches) {
                String swName = sw.getName();
                String ipAddress = sw.getIpAddress();

                GoldDO goldDO = gReport.getSwitchMap().get(ipAddress);
                // A switch also needs a non-empty module list here, so it can have a summary row
                // yet no module table.
                if(goldDO != null && goldDO.getModuleTestStatusMap().size() > 0 && goldDO.getModules().size() > 0) {
                    //Create a copy of the GoldDO's modules
                    ArrayList tempList = new ArrayList();
                    // The table gets its own list instead of sharing the GoldDO's module
                    // collection.
                    tempList.addAll(goldDO.getModules());
                    
                    // The anchor 'Switch_' + name matches the link target DiagnosticTocReport
                    // builds for the same switch.
                    DiagnosticModuleDetailReport moduleReportHolder = new DiagnosticModuleDetailReport(new Object[] {
                            "#Switch_" + swName,
                            swName,
                            tempList,
                            ""});         
                    moduleReportHolder.setHeaders(GoldModuleDO.getModuleColumns());
                    detailList.add(moduleReportHolder);
                }
            }
            _Tracer.log(Level.INFO, "Completed populating device specific tables");
        } else {
            ArrayList rstList = new ArrayList();
            _Tracer.log(Level.INFO, "No switches with faulty modules");
            // With no tested switches, a single blank row still lets the summary table render with
            // its headers.
            GoldDO gDO = new GoldDO();
            gDO.setIndex("");
            gDO.setSwitchName("");
            gDO.setFaultyModules("");
            gDO.setNumberOfFaultyModules("");

            rstList.add(gDO);
            
            DiagnosticSwitchDetailReport switchReportHolder = new DiagnosticSwitchDetailReport(new Object[] {
                    "",
                    "Summary Table",
                    rstList,
                    ""});
            switchReportHolder.setHeaders(GoldDO.getColumns());
            detailList.add(switchReportHolder);
        }
    }


    /**
     * Should show filter panel or not.
     *
     * @return true if the filter panel should be displayed, otherwise false.
     */
    public boolean getShowFilter() {
        return true;
    }

    public Collection getColumnSets() {
        // Headers must have been set through setHeaders; with null headers,
        // this.columns.iterator() throws.
        if(columnSets == null) {
            if(this.columns == null)
                this.columns = getColumns();

            columnSets = new ArrayList();
            ColumnSet set = null;

            Iterator itr = this.columns.iterator();
            set = DisplayUtil.initSet(itr, this.columns.size(), "");
            columnSets.add(set);
        }
        return columnSets;
    }
    
    /**
     * Parses the comma-separated IDs from getEntitiesInGroup and fetches one SwitchDO per
     * non-negative ID. For an empty result, "".split(",") yields one empty token, Long.parseLong
     * throws, and the catch skips execution, leaving gReport empty.
     */
    private void getLanSwitches() {
        try {
            List<SwitchDO> rstList = new ArrayList<SwitchDO>();
            long swId = -1;

            String lanSwIdsInStr = NavigationUtil.getInstance().getEntitiesInGroup(scopeXML, 1);
            String[] lanSwIdArr = lanSwIdsInStr.split(",");
            for (String lanSwId : lanSwIdArr) {
                swId = Long.parseLong(lanSwId);
                if (swId >= 0)
                    rstList.add(NavigationUtil.getInstance().getLanSwitchDetail(swId));
            }
            
            _Tracer.log(Level.INFO, "Fetched LAN SwitchDO list");
            
            List<SwitchDO> toRemoveList = new ArrayList<SwitchDO>();
            for(SwitchDO swDO : rstList) {
                String ip = swDO.getIpAddress();
                // Only switches with an empty IP are dropped; a null IP passes through.
                if(ip != null && ip.isEmpty()) {
                    toRemoveList.add(swDO);
                }
            }
            
            // Removal is deferred until after the loop, because removing from rstList while
            // iterating it would throw ConcurrentModificationException.
            if(toRemoveList.size() > 0) {
                rstList.removeAll(toRemoveList);
            }


            // execute the report, ignore the SAN switches
            reportHelper.execute(gReport, rstList, true, false);
        } catch(Exception e) {
            // Any failure here, including one from execute, is only logged, so populateDetailList
            // then sees an empty or partial gReport.
            _Tracer.log(Level.ERROR, "Exception caught in getLanSwitches: " + e.getMessage());
        }
    }
    
    private void getSanSwitches() {
        try {
            List<SwitchDO> rstList = new ArrayList<SwitchDO>();
           
            // Unlike the LAN fetch (argument 1), each ID from this call (argument 0) expands to a
            // list of switches through getSwitchList.
            String fidsInStr = NavigationUtil.getInstance().getEntitiesInGroup(scopeXML, 0);
            String[] fidArr = fidsInStr.split(",");
            
            long swId = -1;
            for (String fidStr : fidArr) {
                swId = Long.parseLong(fidStr);
                if (swId >= 0)
                    rstList.addAll(NavigationUtil.getInstance().getSwitchList(swId));
            }
            _Tracer.log(Level.INFO, "Fetched SAN SwitchDO list");
            
            List<SwitchDO> toRemoveList = new ArrayList<SwitchDO>();
            for(SwitchDO swDO : rstList) {
                String ip = swDO.getIpAddress();
                if(ip != null && ip.isEmpty()) {
                    toRemoveList.add(swDO);
                }
            }
            
            if(toRemoveList.size() > 0) {
                rstList.removeAll(toRemoveList);
            }
            
            // execute the report, ignore the LAN switches
            reportHelper.execute(gReport, rstList, false, true);
        } catch(Exception e) {
            _Tracer.log(Level.ERROR, "Exception caught in getSanSwitches: " + e.getMessage());
        }
    }
    
    /**
     * Collects LAN switches, then SAN switches, into one list; a parse failure in the LAN stage
     * skips the SAN fetch and the execution.
     */
    private void getLanAndSanSwitches() {
        try{
            List<SwitchDO> rstList = new ArrayList<SwitchDO>();
            long swId = -1;

            String lanSwIdsInStr = NavigationUtil.getInstance().getEntitiesInGroup(scopeXML, 1);
            String[] lanSwIdArr = lanSwIdsInStr.split(",");
            for (String lanSwId : lanSwIdArr) {
                swId = Long.parseLong(lanSwId);
                if (swId >= 0)
                    rstList.add(NavigationUtil.getInstance().getLanSwitchDetail(swId));
            }

            _Tracer.log(Level.INFO, "Fetched LAN SwitchDO list");

            String fidsInStr = NavigationUtil.getInstance().getEntitiesInGroup(scopeXML, 0);
            String[] fidArr = fidsInStr.split(",");
            for (String fidStr : fidArr) {
                swId = Long.parseLong(fidStr);
                if (swId >= 0)
                    rstList.addAll(NavigationUtil.getInstance().getSwitchList(swId));
            }
           
            _Tracer.log(Level.INFO, "Fetched SAN SwitchDO list");
            
            List<SwitchDO> toRemoveList = new ArrayList<SwitchDO>();
            for(SwitchDO swDO : rstList) {
                String ip = swDO.getIpAddress();
                if(ip != null && ip.isEmpty()) {
                    toRemoveList.add(swDO);
                }
            }
            
            if(toRemoveList.size() > 0) {
                rstList.removeAll(toRemoveList);
            }
            
            _Tracer.log(Level.INFO, "Triggering Execution for Gold Report now...");
            
            // Both flags true, versus one true in each single-kind fetch, so one execute call
            // covers the mixed list.
            reportHelper.execute(gReport, rstList, true, true);
        } catch(Exception e) {
            _Tracer.log(Level.ERROR, "Exception caught in getLanAndSanSwitches: " + e.getMessage());
        }    
    }
}
