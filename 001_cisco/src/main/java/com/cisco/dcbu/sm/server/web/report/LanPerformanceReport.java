/*
 * Builds a LAN performance report whose content lives in four detail sections rather than in its
 * own rows. On first call getDataList fills detailList through populateDetailList and then builds
 * the table of contents from the sections' anchors. populateDetailList queries the ISL, Ethernet,
 * CPU and memory handlers with one shared filter and wraps each result list in a LanDetailReport
 * with a fixed column list. When a list has rows, it asks getCharts or getChartsForOid for chart
 * images. Those methods fetch images per row from a PMRif and pass them to saveChart, which names
 * the files after the report output file and writes them through saveImage.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.sm.common.model.TableColumn;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.util.Filter;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.inventory.GigEStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.IslStatHandler;
import com.cisco.dcbu.sm.server.web.inventory.OidStatHandler;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class LanPerformanceReport extends ReportInfo {

	/**
	 * Holds the LanDetailReport sections in the order populateDetailList adds them; it is null
	 * until getDataList runs and is returned as is by getDetails.
	 */
	private Collection detailList; 
	private Logger _Log = Logger.getLogger("fms.lanReport");

	protected Collection<ColumnSet> columnSets = null;
	
	/**
	 * Each column list is created lazily by its getter and cached. Arrays.asList returns a
	 * fixed-size list, so callers cannot add or remove columns.
	 */
	private Collection statsTableColumns = null; //shared by the ISLs/Trunks and Ethernet sections
	private Collection cpuTableColumns = null;
	private Collection memoryTableColumns = null;

	public LanPerformanceReport(String reportName){
		super(reportName);
	}
	
	public LanPerformanceReport(String reportName,boolean showDetails) {
        super(reportName);
	}

	public int getReportType(){
		return 4;
	}

	/**
	 * Builds the report lazily on first call; later calls return the cached list. The list itself
	 * stays empty because the data lives in detailList, and this pass also sets tocContent. An
	 * exception from any handler is logged, passed to handleException and replaced by an empty
	 * list, so detailList may then hold only the sections built before the failure.
	 */
	public Collection getDataList(){
		if (dataList == null){
			try {
				dataList = new ArrayList();
				detailList = new ArrayList();
				populateDetailList();
							
				List<String[]> tocList = new ArrayList<String[]>();
				// Each TOC entry is {label, anchor, level}. The top heading has no anchor and
				// level 1, and each section adds its title and anchor at level 2. For example,
				// "#ISLs_Trunks" gives anchor ISLs_Trunks, and with the four sections the list
				// ends with five entries.
				String[] tocEntry = new String[3];
				tocEntry[0] = "1  Performance";
				tocEntry[1] = null;
				tocEntry[2] = "1";
				tocList.add(tocEntry);
				for (Object nextReport: detailList){
					LanDetailReport next = (LanDetailReport)nextReport;
					// A section built without a '#' marker has no anchor and is left out of the
					// contents.
					if (next.getAnchor() != null){
						tocEntry = new String[3];
						tocEntry[0] = next.getName();
						tocEntry[1] = next.getAnchor();
						tocEntry[2] = "2";
						tocList.add(tocEntry);
					}
				}
				if (tocList.size()>0) this.tocContent = tocList;
			}catch (Exception e) {
				_Log.warn(e.getMessage(), e);
				handleException(e);
				dataList = new ArrayList();
			}
		}
		return dataList;
	}

	public List<String[]> getTocContent() {
		//call getDataList() so as to let it be initialized
		getDataList();
		return this.tocContent;
	}

	/**
	 * Pairs each column title with a row property name. The same list serves both the ISLs/Trunks
	 * and Ethernet sections.
	 */
	private Collection getStatsColumns(){
		if (statsTableColumns == null){
			TableColumn[] tCols = {
					new TableColumn("", "index"),
					new TableColumn("Name", "entityName"),
					new TableColumn("Speed/sec", "speedStr"),
					new TableColumn("Avg. Rx/sec", "avgRxStr"),
					new TableColumn("Avg. Tx/sec", "avgTxStr"),
					new TableColumn("(Rx+Tx)/sec", "rxTxStr"),
					new TableColumn("Peak Rx/sec", "maxRxStr"),
					new TableColumn("Peak Tx/sec", "maxTxStr"),
					new TableColumn("Errors", "errorStr"),
					new TableColumn("Discards", "discardStr"),
					new TableColumn("Last Updated", "lastUpdateTimeStr")
			};
			statsTableColumns = Arrays.asList(tCols);
		}
		return statsTableColumns;
	}

	/**
	 * The Avg % and Peak % columns read the avgTxStr and maxRxStr properties of each CPU row.
	 */
	private Collection getTopCPUColumns(){
		if (cpuTableColumns == null){
			TableColumn[] tCols = {
					new TableColumn("", "index"),
					new TableColumn("Switch", "entityName"),
					new TableColumn("CPU Name", "title"),  //title is the CPU name
					new TableColumn("Avg %", "avgTxStr"),
					new TableColumn("Peak %", "maxRxStr"),
					new TableColumn("Last Updated", "lastUpdateTimeStr")
			};
			cpuTableColumns = Arrays.asList(tCols);
		}
		return cpuTableColumns;
	}

	/**
	 * Uses the same layout as the CPU columns, with the memory name in the title property.
	 */
	private Collection getTopMemoryColumns(){
		if (memoryTableColumns == null){
			TableColumn[] tCols = {
					new TableColumn("", "index"),
					new TableColumn("Switch", "entityName"),
					new TableColumn("Memory Name", "title"), //title is the memory name
					new TableColumn("Avg %", "avgTxStr"),
					new TableColumn("Peak %", "maxRxStr"),
					new TableColumn("Last Updated", "lastUpdateTimeStr")
			};
			memoryTableColumns = Arrays.asList(tCols);
		}
		return memoryTableColumns;
	}

	/**
	 * Requires the filter values Lan_Group_Id (a Long) and Scope_XML; a missing group id fails on
	 * unboxing, and that exception reaches getDataList. One DbFilterDO is reused for all four
	 * queries, so the limit of 20 set before the ISL query also bounds the Ethernet, CPU and
	 * memory queries. That matches the figure written into each section title.
	 */
	private void populateDetailList() throws Exception {
        long lanGroupId = (Long)getFilterValue("Lan_Group_Id");
        String scopeXML = (String)getFilterValue("Scope_XML");
        DbFilterDO dbFilter = new DbFilterDO(-1L, -1L, lanGroupId,"","");
        dbFilter.setNetworkType("LAN");
        dbFilter.setGroupFilterXml(scopeXML);
        
        // 1.1  ISLs/Trunks
        dbFilter.setLimit(20);
        List<StatisticsDataDO> topISLs = IslStatHandler.getInstance().getIslStatList(dbFilter,  "24 Hours", 0, dbFilter.getLimit(), false);
        List<String[]> charts=null;
        // An empty result gets one placeholder row named No Records with ids -1 and no charts, so
        // the section still renders. The row is added to the handler's list, so that list must be
        // mutable.
        if (topISLs.isEmpty()){
        	StatisticsDataDO noRecordStat = new StatisticsDataDO(-1L, -1L);
        	noRecordStat.setEntityName("No Records");
            topISLs.add(noRecordStat);
        } else {
            // Charts are requested only for real rows, never for the placeholder.
            charts = getCharts(topISLs);
        }
        // The '#' prefix makes LanDetailReport strip it, use ISLs_Trunks as the anchor and read
        // the fourth element, here empty, as the switch name.
        LanDetailReport reportHolder = new LanDetailReport (
                new Object[]{"#ISLs_Trunks",
                        "1.1  ISLs/Trunks -  Filtered on  No. of Records=20, interval=24 Hours", topISLs, ""});
        reportHolder.setHeaders(getStatsColumns());
        if (charts != null) {
            reportHolder.setCharts(charts);

        }
        detailList.add(reportHolder);
		
        
		// Reset so that a section without rows does not inherit the previous section's charts.
		charts=null;
        // 1.2  GigE
        List<StatisticsDataDO> statList=GigEStatHandler.getInstance().getGigEStatList(dbFilter,  "24 Hours", 0, dbFilter.getLimit(), false);
        if (statList.isEmpty()){
        	StatisticsDataDO noRecordStat = new StatisticsDataDO(-1L, -1L);
        	noRecordStat.setEntityName("No Records");
             statList.add(noRecordStat);
        } else {
             charts = getCharts(statList);
        }
        reportHolder = new LanDetailReport (
                new Object[]{"#Ethernet",
                        "1.2  Ethernet -  Filtered on  No. of Records=20, interval=24 Hours", statList, ""});
        reportHolder.setHeaders(getStatsColumns());
        if (charts != null) {
            reportHolder.setCharts(charts);
        }
        detailList.add(reportHolder);
        
        charts=null;
        // 1.3  CPU
        OidStatHandler.getInstance().getOidStatDataLength(dbFilter, "24 Hours", OidStatHandler.TYPE_CPU);
        ArrayList<StatisticsDataDO> topCPUs = OidStatHandler.getInstance().getOidStatList(dbFilter,  "24 Hours", 0, dbFilter.getLimit(), OidStatHandler.TYPE_CPU);
        if (topCPUs.isEmpty()){
        	StatisticsDataDO noRecordStat = new StatisticsDataDO(-1L, -1L);
        	noRecordStat.setEntityName("No Records");
            topCPUs.add(noRecordStat);
        } else {
            // CPU and memory charts go through getChartsForOid so that their file-name hash input
            // carries a type prefix.
            charts = getChartsForOid(topCPUs, OidStatHandler.TYPE_CPU);
        }
        reportHolder = new LanDetailReport (
                new Object[]{"#CPU",
                        "1.3  CPU -  Filtered on  No. of Records=20, interval=24 Hours", topCPUs, ""});
        reportHolder.setHeaders(getTopCPUColumns());
        if (charts != null) {
            reportHolder.setCharts(charts);
        }
        detailList.add(reportHolder);
        
		
        charts=null;
        // 1.4  Memory
        OidStatHandler.getInstance().getOidStatDataLength(dbFilter, "24 Hours", OidStatHandler.TYPE_MEMORY);
        ArrayList<StatisticsDataDO> topMemorys = OidStatHandler.getInstance().getOidStatList(dbFilter,  "24 Hours", 0, dbFilter.getLimit(), OidStatHandler.TYPE_MEMORY);
        if (topMemorys.isEmpty()){
      	     StatisticsDataDO noRecordStat = new StatisticsDataDO(-1L, -1L);
      	     noRecordStat.setEntityName("No Records");
             topMemorys.add(noRecordStat);
        } else {
             charts = getChartsForOid(topMemorys, OidStatHandler.TYPE_MEMORY);
        }
        reportHolder = new LanDetailReport (
                new Object[]{"#Memory",
                        "1.4  Memory -  Filtered on  No. of Records=20, interval=24 Hours", topMemorys, ""});
        reportHolder.setHeaders(getTopMemoryColumns());
        if (charts != null) {
            reportHolder.setCharts(charts);
        }
        detailList.add(reportHolder);
        
	}

	public Collection getDetails(){
		return detailList;
	}
	public String getNote(){
		return null;
	}

    public boolean getShowFilter() {
        return true;
    }
    
    /**
     * Builds one ColumnSet over all columns on first call and caches it in columnSets. It reads
     * the inherited columns field after calling getColumns, so that call must leave the field set.
     */
    public Collection getColumnSets() {

    	if (columnSets == null) {
    		if (columns==null) getColumns();
    		columnSets = new ArrayList<ColumnSet>();

    		ColumnSet set = null;
    		Iterator itr = columns.iterator();
    		set = DisplayUtil.initSet(itr,columns.size(), "");
    		columnSets.add(set);      
    	}
    	return columnSets;
    }
    /**
     * Fetches chart images for each row and saves them, returning one {chart path, error chart
     * path or message} pair per successful row. The row's fid, cast to int, selects the PMRif, and
     * the time range runs from 0 to now in seconds. A failing row is logged and passed to
     * handleException and the loop continues, so the result can be shorter than the input. Returns
     * null only for a null list.
     */
    private List<String[]> getCharts(List<StatisticsDataDO> dataList){
        if (dataList == null) return null;

        List<String[]> charts = new ArrayList<String[]>();
        // The report output path stored in the filter decides where the images go; saveChart
        // derives their names from it.
        String toFile = (String)getFilterValue(Filter.TOFILE);
        File op = new File(toFile);
        Iterator it = dataList.iterator();
        while (it.hasNext()){
            StatisticsDataDO nextData = (StatisticsDataDO)it.next();
            try {
            	long fid=nextData.getFid();
            	PMRif pmRif=ClusterProcessor.getInstance().getPMByPK(new LanPK((int)fid));
                Map<String, byte[]> chartFromServer = pmRif.getPmCharts(nextData.getRrdFile(),
                		nextData.getPmtype(),
                        1, 0L/*starttime*/, System.currentTimeMillis()/1000L/*endtime*/,
                        0.0, 0.0, -1.0, -1.0);
                charts.add(saveChart(op, chartFromServer, nextData.getEntityName()));
            }catch (Exception e){
                _Log.error("LAN Performance Report - Error in processing rrd file: " +
                        nextData.getRrdFile() + " error:" +  e);
                handleException(e);
            }
        }
        return charts;
    }
    /**
     * Works like getCharts, but puts CPU or Memory before the entity name used for the file hash,
     * so the same entity in both sections gives different hash inputs. Any type other than
     * TYPE_CPU is treated as memory.
     */
    private List<String[]> getChartsForOid(List<StatisticsDataDO> dataList, int type){
        if (dataList == null) return null;

        List<String[]> charts = new ArrayList<String[]>();
        String toFile = (String)getFilterValue(Filter.TOFILE);
        File op = new File(toFile);
        Iterator it = dataList.iterator();
        while (it.hasNext()){
            StatisticsDataDO nextData = (StatisticsDataDO)it.next();
            try {
            	long fid=nextData.getFid();
            	PMRif pmRif=ClusterProcessor.getInstance().getPMByPK(new LanPK((int)fid));
                Map<String, byte[]> chartFromServer = pmRif.getPmCharts(nextData.getRrdFile(),
                		nextData.getPmtype(),
                        1, 0L/*starttime*/, System.currentTimeMillis()/1000L/*endtime*/,
                        0.0, 0.0, -1.0, -1.0);
                if (type == OidStatHandler.TYPE_CPU) {
                    charts.add(saveChart(op, chartFromServer, "CPU " + nextData.getEntityName()));
                } else { //TYPE_MEMORY
                    charts.add(saveChart(op, chartFromServer, "Memory " + nextData.getEntityName()));
                }
            }catch (Exception e){
                _Log.error("LAN Performance Report - Error in processing rrd file: " +
                        nextData.getRrdFile() + " error:" +  e);
                handleException(e);
            }
        }
        return charts;
    }
    
    /**
     * Save the images to the folder the file indicates.
     * @param op    - showing the folder and the file name for saving the images
     * @param fromServer    - byte[] of the images
     * @param name  - a string whose hash is appended to the file name to avoid conflicts
     * @return  a String[] object, result[0] holds gFileRelative, result[1] holds eFileRelative
     *          or a message when there is no error chart
     */
    protected String[] saveChart(File op, Map<String, byte[]> fromServer, String name) {
        // For op = .../reports/lan/perf.html, dir ends in reports/lan. The relative directory is
        // REPORT_DIR followed by /lan, the text after "reports" (7 characters), with separators
        // turned into '/'. Images are named perf_<hash of name>_day.png, or
        // perf_<hash>_err_day.png for the error chart.
        String dir = op.getParent();
        String relativeDir = ReportInfo.REPORT_DIR+dir.substring(dir.indexOf("reports")+7);
        String relativeUri = relativeDir.replaceAll(Pattern.quote(File.separator), "/");
        String opFile = op.getName();
        String fileSuffix = "_day.png";
        String gFile, eFile, eFileRelative, gFileRelative;
        // result[1] keeps this message unless a key containing err is present.
        final String[] result = {"", "No Errors or Discards found."};

        gFile = dir + File.separator + opFile.substring(0, opFile.lastIndexOf('.')) +
                '_' + name.hashCode() + fileSuffix;
        gFileRelative = relativeUri + '/' + opFile.substring(0, opFile.lastIndexOf('.')) +
                '_' + name.hashCode() + fileSuffix;
        result[0] = gFileRelative;
        eFile = dir + File.separator + opFile.substring(0, opFile.lastIndexOf('.')) +
                '_' + name.hashCode() + "_err" + fileSuffix;
        eFileRelative = relativeUri + '/' + opFile.substring(0, opFile.lastIndexOf('.')) +
                '_' + name.hashCode() + "_err" + fileSuffix;
        // Keys containing err go to the error file and replace the message with its path. Every
        // other key is written to the same main file, so with several such keys the last one
        // written wins.
        for (String key : fromServer.keySet()) {
            if (key.indexOf("err") >= 0) {
                result[1] = eFileRelative;
                saveImage(eFile, fromServer.get(key));
            } else {
                saveImage(gFile, fromServer.get(key));
            }
        }
        return result;
    }
    /**
     * Save the image to the place the file indicates. If the folder does not exist, create it and retry.
     * @param fileName
     * @param content - byte[] to be saved in the specified file
     */
    protected void saveImage(String fileName, byte[] content) {
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(fileName);
            fout.write(content);
            fout.flush();
            fout.close();
        }catch (FileNotFoundException notFound) {
            // The directory is everything before the last platform separator in the file name.
            String dir = fileName.substring(0, fileName.lastIndexOf(File.separator));
            File dirF = new File(dir);
            if (!dirF.exists()) {
                boolean ret = dirF.mkdir();
                if (!ret) {
                    _Log.error("SaveImage can not create directory: " + dir);
                }else {
                    _Log.info("SaveImage create directory: " + dir);
                    try {
                        fout = new FileOutputStream(fileName);
                        fout.write(content);
                        fout.flush();
                        fout.close();
                    }catch (Exception e){
                        _Log.error("Error to create image: " + e);
                    }
                }
            }
        }catch (Exception e){
            handleException(e);
        }
    }
}
