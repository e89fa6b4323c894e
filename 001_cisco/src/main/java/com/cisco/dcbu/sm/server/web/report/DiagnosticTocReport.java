package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.jaxws.san.wo.SwitchDO;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Table-of-contents part built from a GoldReport, with one entry per switch that has module test
 * results.
 */
public class DiagnosticTocReport extends ReportInfo{

    private Collection detailList;
    private Logger _Log = Logger.getLogger("fms.lanReport");
    protected Collection<ColumnSet> columnSets = null;
    
    private GoldReport gReport = null;

    /**
     * Constructor of DiagnosticTocReport.
     *
     * @param gReport the Gold report to build the table of contents from.
     */
    public DiagnosticTocReport(GoldReport gReport) {
        super("");
        this.gReport = gReport;
    }

    /**
     * Get the report type.
     *
     * @return the report type.
     */
    public int getReportType() {
        return 4;
    }

    /**
     * Get all the data to be populated in the table according to scope and filters.
     *
     * @return All the data to be populated in the table, this method will never return null.
     */
    public Collection getDataList() {
        // The entries are built on the first call only, and later calls return the cached list.
        // dataList stays empty, and the entries are exposed through tocContent.
        if (dataList == null) {
            try {
                dataList = new ArrayList();
                
                List<String[]> tocList = new ArrayList<String[]>();
                Iterator<SwitchDO> switches = this.gReport.getSwitches().iterator();
                while(switches.hasNext()) {
                    SwitchDO sw = switches.next();
                    // Switches are looked up by IP in the switch map. A switch that is absent or
                    // has an empty status map gets no entry.
                    GoldDO gDO = gReport.getSwitchMap().get(sw.getIpAddress());
                    
                    if(gDO != null && gDO.getModuleTestStatusMap().size() > 0) {
                        // Entry fields: [0] name shown, [1] anchor "Switch_" + name, which matches
                        // the module tables' anchors in DiagnosticRawTextReport, [2] the value
                        // "1".
                        String[] tocEntry = new String[3];
                        tocEntry[0] = sw.getName();
                        tocEntry[1] = "Switch_" + sw.getName();
                        tocEntry[2] = "1";
                    
                        tocList.add(tocEntry);
                    }
                }
                
                // tocContent is assigned only when there is at least one entry. Otherwise it keeps
                // its previous value.
                if(tocList.size() > 0)
                    tocContent = tocList;
                
                detailList = new ArrayList();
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
        // Calls getDataList first so the entries exist before tocContent is returned.
        getDataList();
        return tocContent;
    }

    /**
     * Get all details tableInfo.
     *
     * @return Collection that contains all details tableInfo.
     */
    public Collection getDetails() {
        return detailList;
    }

    /**
     * Should show filter panel or not.
     *
     * @return true if the filter panel should be displayed, otherwise false.
     */
    public boolean getShowFilter() {
        return true;
    }


    public String getNote() {
        return null;
    }

    public Collection getColumnSets() {
        if(columnSets == null) {
            if(this.columns == null)
                getColumns();

            columnSets = new ArrayList();
            ColumnSet set = null;

            Iterator itr = this.columns.iterator();
            set = DisplayUtil.initSet(itr, this.columns.size(), "");
            columnSets.add(set);
        }
        return columnSets;
    }
}
