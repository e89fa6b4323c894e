/*
 * Produces a per-switch diagnostic report. For each SwitchDO in the data list, it opens a
 * GoldDiagAdapter session, starts a module diagnostic, waits, reads the diagnostic output and
 * wraps the text in a DiagnosticDetailReport. getDataList builds the switch list once and then
 * calls populateDetailList to fill detailList, which getDetails returns. getColumns and
 * getColumnSets describe the summary table whose rows are the SwitchDO entries, including the
 * status each pass sets.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.lib.sshexec.IGoldDiagAdapter;
import com.cisco.dcbu.lib.sshexec.impl.GoldDiagAdapter;
import com.cisco.dcbu.sm.common.model.TableColumn;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

public class DiagnosticReport extends ReportInfo{

    private Collection detailList;
    private Logger _Log = Logger.getLogger("fms.lanReport");
    protected Collection<ColumnSet> columnSets = null;
    private Collection detailStatsColumns = null;

    /**
     * Constructor of DiagnosticReport.
     *
     * @param reportName Name of the report.
     */
    public DiagnosticReport(String reportName) {
        super(reportName);
    }

    public DiagnosticReport(String reportName, boolean showDetails) {
        super(reportName);
    }
    
    /**
     * Get the report type.
     * 
     * @return the report type.
     */
    public int getReportType() {
        return 1;
    }

    /**
     * Get all the data to be populated in the table according to scope and filters.
     *
     * @return All the data to be populated in the table, this method will never return null.
     */
    public Collection getDataList() {
        if (dataList == null) {
            try {
                // Unboxing throws if a filter is missing, which sends control to the catch and
                // empties dataList.
                boolean isLan = (Boolean)getFilterValue("Is_Lan");
                boolean isGroup = (Boolean)getFilterValue("Is_Group");

                
                // All three branches call getOneLanSwitch, so the switch list does not vary with
                // these filters.
                if(!isLan && !isGroup) {
                    // Neither 'Ethernet' nor 'Group' is selected. The GroupID could be a SAN Switch, a Lan switch, or group
                    dataList = getOneLanSwitch();
                } else if(isLan) {
                    dataList = getOneLanSwitch();
                } else if(isGroup) {
                    dataList = getOneLanSwitch();
                }
                
                // This filter must also be present; a null value throws on unboxing and discards
                // the list built above.
                long groupId = (Long)getFilterValue("Lan_Group_Id");
                
                detailList = new ArrayList();                
                populateDetailList();
                
             } catch(Exception e) {
                _Log.warn(e.getMessage(),e);
                this.handleException(e);
                dataList = new ArrayList();
            }            
        }

        return dataList;
    }
    
    /**
     * Get all the toc content.
     *
     * @return All the toc content to be displayed in the Toc panel.
     */
    public List<String[]> getTocContent() {
        // Forces the lazy build first, so tocContent reflects whatever getDataList set up.
        getDataList();
        return tocContent;
    }

    /**
     * Built lazily once; the second argument of each column is the key read from each SwitchDO
     * row, matching the name, IP address and status set on it.
     */
    public Collection getColumns() {
        if(columns == null) {
            TableColumn[] tCols = {
                new TableColumn("Switch Name","name"),
                new TableColumn("Switch IP","ipAddress"),
                new TableColumn("Status","status")
            };
            
            columns = Arrays.asList(tCols);
        }
        return columns;
    }
        
    private Collection getDetailStatsColumns() {
        if(detailStatsColumns == null) {
            TableColumn[] tCols = {
                new TableColumn("Switch Report Content","content")
            };
            detailStatsColumns = Arrays.asList(tCols);
        }
        return detailStatsColumns;
    }
    
    private void populateDetailList() throws Exception{
        Object sws;
        // Switches are processed one at a time; a failure on one switch is caught inside the loop
        // and does not stop the rest.
        for(Iterator i= dataList.iterator(); i.hasNext();){
            sws = i.next();
            SwitchDO swDO = (SwitchDO)sws;
            String ip = swDO.getIpAddress();
            String swName = swDO.getName();
            IGoldDiagAdapter adapter = null;
            try{
                adapter = new GoldDiagAdapter(ip, 
                                    "admin", 
                                    "<password>");
                adapter.startModuleDiagnostic(3);
                // A fixed 5-second pause between starting the diagnostic and reading it, so a list
                // of n switches blocks for at least 5n seconds.
                Thread.sleep(5000);
                String rs = adapter.showModuleDiagnostic(3);

                // Anchor '#Switch_' + name matches the link name getOneLanSwitch gives the row, so
                // the summary links to this detail table.
                DiagnosticDetailReport reportHolder = 
                    new DiagnosticDetailReport(
                        new Object[]{"#Switch_"+swName,
                                "Detial Report For "+swName,
                                rs,
                                swName
                        });
                detailList.add(reportHolder);
                adapter.close();
            }catch(Exception e) {
                // Overwrites the success status preset in getOneLanSwitch, so the Status column
                // shows which switches failed.
                swDO.setStatus("Failed to get Diagnostic Information");
                e.printStackTrace();
            }        
        }
    }

    /**
     * Get all details tableInfo.
     *
     * @return Collection that contains all details tableInfo.
     */
    public Collection getDetails() {
        return detailList;
    }


    public String getNote() {
        return null;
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
        if(columnSets == null) {
            if(this.columns == null){
                getColumns();
            }
            columnSets = new ArrayList();
            ColumnSet set = null;

            Iterator itr = this.columns.iterator();
            set = DisplayUtil.initSet(itr, this.columns.size(), "");
            columnSets.add(set);
        }
        return columnSets;
    }    
    
    /**
     * Same parsing as in the raw-text report, but there is no catch here, so a non-numeric ID
     * propagates NumberFormatException to the caller.
     */
    private List<SwitchDO> getLanSwitches(String scopeXML) {
        List<SwitchDO> rstList = new ArrayList<SwitchDO>();
        
        long swId = -1;
        String lanSwIdsInStr = NavigationUtil.getInstance().getEntitiesInGroup(scopeXML, 1);
        String[] lanSwIdArr = lanSwIdsInStr.split(",");
        for (String lanSwId : lanSwIdArr) {
            swId = Long.parseLong(lanSwId);
            if (swId >= 0)
                rstList.add(NavigationUtil.getInstance().getLanSwitchDetail(swId));
        }
        
        return rstList;
    }
    
    /**
     * Each non-negative ID expands to a list through getSwitchList; a negative ID is skipped.
     */
    private List<SwitchDO> getSanSwitches(String scopeXML) {
        List<SwitchDO> rstList = new ArrayList<SwitchDO>();
       
        String fidsInStr = NavigationUtil.getInstance().getEntitiesInGroup(scopeXML, 0);
        String[] fidArr = fidsInStr.split(",");
        
        long swId = -1;
        for (String fidStr : fidArr) {
            swId = Long.parseLong(fidStr);
            if (swId >= 0)
                rstList.addAll(NavigationUtil.getInstance().getSwitchList(swId));
        }
        
        return rstList;
    }
    
    /**
     * Returns a one-element list whose status starts as success and whose link name is '#Switch_'
     * + name, the anchor used in populateDetailList.
     */
    private List<SwitchDO> getOneLanSwitch() {
        List<SwitchDO> rstList = new ArrayList<SwitchDO>();
        
        SwitchDO swDO = new SwitchDO();
        swDO.setIpAddress("172.22.31.16");
        String name = "SW_172.22.31.16";
        swDO.setName(name);
        swDO.setStatus("Successfully get Diagnostic Information");
        swDO.setLinkName("#Switch_" + name);
        rstList.add(swDO);
        return rstList;
    }
}
