/*
 * Builds a VLAN traffic report for one LAN group. getDataList lazily loads per-VLAN statistics,
 * draws a horizontal bar chart of (Rx+Tx)/sec for VLANs with positive traffic, and builds one
 * per-switch detail section per VLAN. Most other accessors depend on that load having run:
 * getTocContent triggers it, and getDetails stays null until it has. Column definitions for the
 * main table and the detail tables are built once and cached in fields. createBarChart writes the
 * chart as a PNG beside the export output file and returns a URI relative to the report directory.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.sm.common.model.TableColumn;
import com.cisco.dcbu.sm.common.util.Filter;
import com.cisco.dcbu.sm.server.web.admin.PerformanceHandler;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.wrapper.DataStatisticsWrapper;

import java.awt.Color;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

public class VLanTrafficReport extends ReportInfo {
	
	/**
	 * Per-VLAN LanSwitchDetailReport sections. It is created only inside getDataList, so it is
	 * null before that call and stays null if the load fails before it is assigned.
	 */
	private Collection detailList;
	private Logger _Log = Logger.getLogger("fms.lanReport");
	protected Collection<ColumnSet> columnSets = null;
	/**
	 * Cached ten-column header list, shared by every detail section.
	 */
	private Collection detailStatsColumns = null;
	
	public VLanTrafficReport(String reportName){
		super(reportName);	
	}
	public VLanTrafficReport(String reportName, boolean showDetails){
		super(reportName);
	}
	
	public int getReportType() {
		return 1;
	}	
	
	/**  Get the list for PDF export
	 */
	public Collection getDataList() {
		if (dataList == null) {
			try{
				// Unboxing throws if the Lan_Group_Id filter value is unset; the catch below then
				// turns the report into an empty list.
				long lanGroupId = (Long)getFilterValue("Lan_Group_Id");
				dataList = PerformanceHandler.getInstance().getVlanListByLanGroupId(lanGroupId);
				ArrayList w = new ArrayList();
				detailList = new ArrayList();
				if (dataList.size()>0){
					for (Iterator iter = dataList.iterator(); iter.hasNext();) {
						DataStatisticsWrapper vlan = (DataStatisticsWrapper) iter.next();
						String vlanName = vlan.getName();
						// VLANs with no traffic are left out of the chart but can still get detail
						// sections, since populateDetailList walks the full dataList.
						if (vlan.getRxTx() > 0) {
							Object[] row = new Object[] { vlanName, vlan.getRxTx() };
							w.add(row);
						}
					}

					if (w.size() > 0) {
						String chartFl = createBarChart("(Rx+Tx)/sec",
								"Top " +10+" VLANs (Rx + Tx)", "VLAN", w);

						// Each charts entry pairs the image URI with a second, empty string.
						String[] vlanListCharts = { chartFl, "" };

						if (charts == null) {
							charts = new ArrayList();
						}
						charts.add(vlanListCharts);
					}
					
					//Lan Switch Details report data
					populateDetailList();
				}
			}catch(Exception e){
				_Log.warn(e.getMessage(), e);
				handleException(e);
				// Any failure, including one in chart or detail building, leaves a non-null empty
				// list, so later calls do not retry the load.
				dataList = new ArrayList();
			}
		}
		
		return dataList;
	}
	
	/**  Get the list for TOC
	 */
	public List<String[]> getTocContent() {
		// Called only to force the lazy load; tocContent itself is inherited and is not assigned
		// in this class.
		getDataList();
		return tocContent;
	}

	/**  Get the table columns for PDF export
	 */
	public Collection getColumns() {
		if (columns == null) {
			TableColumn[] tCols = new TableColumn[] { 
				new TableColumn("VLAN Name", "name"),
				new TableColumn("Avg. Rx/sec", "avgRxStr"),
				new TableColumn("Avg. Tx/sec", "avgTxStr"),
				new TableColumn("(Rx+Tx)/sec", "rxTxStr"),
				new TableColumn("Peak Rx/sec", "maxRxStr"),
				new TableColumn("Peak Tx/sec", "maxTxStr"),
				new TableColumn("Errors", "errorStr"),
				new TableColumn("Discards", "discardStr")
				};
			columns = Arrays.asList(tCols);
		}
		return columns;
	}
	
	private Collection getDetailStatsColumns(){
		if (detailStatsColumns == null) {
			TableColumn[] tCols = new TableColumn[] { 
					new TableColumn("", "index"),
					new TableColumn("Switch Name", "name"),
					new TableColumn("Avg. Rx/sec", "avgRxStr"),
					new TableColumn("Avg. Tx/sec", "avgTxStr"),
					new TableColumn("(Rx+Tx)/sec", "rxTxStr"),
					new TableColumn("Peak Rx/sec", "maxRxStr"),
					new TableColumn("Peak Tx/sec", "maxTxStr"),
					new TableColumn("Errors", "errorStr"),
					new TableColumn("Discards", "discardStr"),
					new TableColumn("Last Updated", "lastUpdateTimeStr")
				};
			detailStatsColumns = Arrays.asList(tCols);
		}
		return detailStatsColumns;
	}

	/** To get the per-VLAN switch details report data
	 * @throws Exception 
	 */
	private void populateDetailList ()
	throws Exception {
		// Must run after dataList is loaded and detailList is created. It makes one handler query
		// per VLAN, and a VLAN whose query returns no switches gets no section.
		for (Iterator iter = dataList.iterator(); iter.hasNext();) {
			DataStatisticsWrapper vlan = (DataStatisticsWrapper) iter
					.next();			
			String vlanName = vlan.getName();
			//Get top 20 switches for the VLAN
			ArrayList<DataStatisticsWrapper> data = PerformanceHandler.getInstance().getVlanStatsInSWByVlanName(vlanName);
			if(!data.isEmpty()){
				// The first element is "#Vlan_" plus the VLAN name, so VLAN v10 gives "#Vlan_v10".
				LanSwitchDetailReport reportHolder = new LanSwitchDetailReport(
						new Object[] { "#Vlan_" + vlanName,
								"Top 20 Switches in " + vlanName, data ,"" });

					reportHolder.setHeaders(getDetailStatsColumns());					

				detailList.add(reportHolder);
			}
		}
	}
	
	public Collection getDetails() {
		return detailList;
	}

	/** Get the summary note
	 */
	public String getNote() {
		return null;
	}
	
	/** Get a flag for showing the filter
	 */
	public boolean getShowFilter(){
		return true;
	}
	
	public Collection getColumnSets() {
		if (columnSets == null) {
			if (columns == null) {
				getColumns();
			}
			columnSets = new ArrayList();
			ColumnSet set = null;
			Iterator itr = columns.iterator();
			// All columns are passed together with an empty label, producing exactly one column
			// set.
			set = DisplayUtil.initSet(itr, columns.size(), "");
			columnSets.add(set);
		}
		return columnSets;
	}	
	
	
	public String createBarChart(String cat, String themeName, String xChart,
			ArrayList w) throws Exception {
		// The chart goes into the parent directory of the export target named by the TOFILE
		// filter. createTempFile adds a unique suffix after the timestamp prefix, so runs within
		// the same second still get distinct files, and deleteOnExit removes the file when the JVM
		// exits.
		String op = (String)getFilterValue(Filter.TOFILE);
		File opFile = new File(op);
		String dir1 = opFile.getParent();
		File vF = new File(dir1);
		File f = File.createTempFile("VLanStat" + new SimpleDateFormat(
				"yyMMdd-HHmmss").format(new Date()), ".png", vF);
		f.deleteOnExit();

		DefaultCategoryDataset data = new DefaultCategoryDataset();
		if (w != null && w.size() > 0) {
			// Only the first 11 rows are plotted, in list order. rowData[1] is cast to Double, so
			// each row must carry a Double value.
			int maxVal = (w.size() > 11) ? 11 : w.size();
			for (int i = 0; i < maxVal; i++) {
				Object[] rowData = (Object[]) w.get(i);
				data.setValue((Double) rowData[1], cat, (String) rowData[0]);
			}
		}

		// Horizontal bars, no legend, with tooltips and URLs enabled.
		JFreeChart chart = ChartFactory.createBarChart(themeName, xChart, cat,
				data, PlotOrientation.HORIZONTAL, false, true, true);
		CategoryPlot crt = chart.getCategoryPlot();
		crt.getDomainAxis();
		CategoryPlot plot = chart.getCategoryPlot();
		int maxVal = (w.size() > 11) ? 11 : w.size();

		for (int i = 0; i < maxVal; i++) {
			if (i % 2 == 0) // even series index
				plot.getRenderer().setSeriesPaint(i, new Color(0, 128, 0)); // green
			else
				plot.getRenderer().setSeriesPaint(i, new Color(0, 0, 255)); // blue
		}

		ChartUtilities.saveChartAsPNG(f, chart, 800, 300);
		String dir = f.getParent();
		// The part of the path after the first "reports" (7 is its length) is kept and prefixed
		// with REPORT_DIR. For example, a directory ending in reports/tmp with file VLanStat.png
		// gives REPORT_DIR + "/tmp/VLanStat.png" once separators become forward slashes.
		String relativeDir = REPORT_DIR
				+ dir.substring(dir.indexOf("reports") + 7) + File.separator
				+ f.getName();
		String relativeUri = relativeDir
				.replaceAll(Pattern.quote(File.separator), "/");
		return relativeUri;
	}	
}
