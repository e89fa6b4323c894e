/*
 * Builds a storage capacity report from the newest sample in capacity_data_smis: one row per
 * storage system with raw and managed capacity summed over its pools, plus used percentages.
 * getDataList drives everything lazily: it loads the system rows, draws a trend line of used % of
 * managed capacity for each system with two or more history samples, then populateDetailList adds
 * one detail section per system listing its pools, each with its own trend chart. Charts are saved
 * as PNG files in the directory of the TOFILE filter path and referenced by URIs under REPORT_DIR.
 * getDetails returns null until getDataList has run and found at least one system.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.jaxws.wo.CapacitySmisDO;
import com.cisco.dcbu.sm.common.model.TableColumn;
import com.cisco.dcbu.sm.common.util.Filter;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.dashboard.CapacityMgrHandler;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;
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

public class StorageSysCapacityTrendReport extends ReportInfo {
    /**
     * One LanSwitchDetailReport per system, in the order of dataList; set only by
     * populateDetailList.
     */
    private Collection detailList;
    private Logger _Log = Logger.getLogger("fms.lanReport");
    protected Collection<ColumnSet> columnSets = null;
    /**
     * Lazily built by getPoolTableColumns; same as the system columns but with a leading index
     * column and the pool name.
     */
    private Collection poolTableColumns = null;
    /**
     * Month, day and year are shown, so samples from different months with the same day get distinct
     * labels; the dataset keeps only the last value for a repeated label.
     */
    protected static SimpleDateFormat sdf = new SimpleDateFormat("M/d/yy");//date for the chart axis
    protected static SimpleDateFormat sdf2 = new SimpleDateFormat("MMM d, yyyy");//date range in the chart label
	
    public StorageSysCapacityTrendReport(String reportName) {
    	super(reportName);
    }
    public StorageSysCapacityTrendReport(String reportName, boolean showDetails) {
    	super(reportName);
    }
    
	public int getReportType() {
		return 1;
	}

	public String getWrapperClass() {
		return "com.cisco.dcbu.jaxws.wo.CapacitySmisDO";
	}

	/**
	 * Built once and cached in the inherited columns field; the property names match the string
	 * and percentage values set on each CapacitySmisDO in getStorageSystemList.
	 */
	public Collection getColumns() {
		if (columns==null) {
			TableColumn[] tCols = {
				new TableColumn("Storage Name", "name", "text"),
				new TableColumn("Remaining Managed", "managed_rem_str", 2, true),
				new TableColumn("Total Managed", "managed_total_str", 2, true),
				new TableColumn("Used % of Total Managed", "usedPct_managed", 2, true),
				new TableColumn("Remaining Raw", "raw_rem_str", 2, true),
				new TableColumn("Raw", "raw_total_str",  2, true),
				new TableColumn("Used % of Raw", "usedPct_raw", 2, true),
			};
			columns = Arrays.asList(tCols);
		}
		return columns;
	}
	private Collection getPoolTableColumns(){
		if (poolTableColumns == null) {
			TableColumn[] tCols = {
					new TableColumn("", "index"),
					new TableColumn("Pool Name", "name"),
					new TableColumn("Remainning Managed", "managed_rem_str", 2, true),
					new TableColumn("Total Managed", "managed_total_str", 2, true),
					new TableColumn("Used % of Total Managed", "usedPct_managed", 2, true),
					new TableColumn("Remaining Raw", "raw_rem_str", 2, true),
					new TableColumn("Raw", "raw_total_str",  2, true),
					new TableColumn("Used % of Raw", "usedPct_raw", 2, true),
				};
				poolTableColumns = Arrays.asList(tCols);
		}
		return poolTableColumns;
	}

	
	/**
	 * Computes the list only on the first call; later calls return the cached list, including the
	 * empty list left by a failure, so nothing is retried.
	 */
	public Collection getDataList() {
		if (dataList==null) {
			try {
				dataList = getStorageSystemList();
		    	if(dataList.size() > 0){
		        	for(Object capSys: dataList){
		        		CapacitySmisDO capSysDo = (CapacitySmisDO)capSys;
		        		long sysId = capSysDo.getId();
		        		String sysName = capSysDo.getName();

		        		//we want to generate a chart for each system
		        		ArrayList<CapacitySmisDO> capDatas = CapacityMgrHandler.getInstance().getCapacitySmisById(sysId,CapacityMgrHandler.TYPE_SMIS_SYS);
		        		// The history for one system, one CapacitySmisDO per sample, read in list
		        		// order as the chart's x order.
		        		int size = capDatas.size();
		        		String startDate = null;
		        		String endDate = null;
		        		ArrayList w = new ArrayList();
		        		// A trend needs at least two points; systems with fewer samples get no
		        		// chart.
		        		if(size >= 2){
		        			for(int i = 0;i < size;i++){	        				
		        				CapacitySmisDO dd = capDatas.get(i);
		        				long time = dd.getTime();
		        				float pct_mag = dd.getUsedPct_managed();
		        				Date date = new Date(time);
		        				String dateAsString = sdf.format(date);
		        				w.add(new Object[]{dateAsString, Float.valueOf(pct_mag)});
		        				// The first sample gives the start of the date range; the chart is
		        				// drawn only at the last sample, after every point is in w. With
		        				// three samples: i=0 sets the start, i=1 only adds a point, i=2
		        				// sets the end and draws the chart.
		        				if(i == 0){
		        					startDate = sdf2.format(date);
		        				}else if(i == size -1){
		        					endDate = sdf2.format(date);
		            			    String chartFl = createLineChart("Used % Managed Capacity",sysName + " Used % Managed Capacity Trend", startDate + " to " + endDate, w);
		            				String[] capListCharts = new String []{chartFl, ""};
		            				// Each entry is a pair of the chart URI and an empty string.
		            				if ( charts == null ) charts = new ArrayList();
		            				charts.add(capListCharts);
		        				}
		        				
		        			}
		        		} 
		        	}
		        	// Runs only when there is at least one system.
		        	populateDetailList();
				}
			} catch (Exception e) {
		        _Log.warn(e.getMessage(), e);
		        handleException(e);
				// Charts already added before the failure stay in charts.
				dataList = new ArrayList();
			}
		}	
		return dataList;
	}
	private ArrayList<CapacitySmisDO> getStorageSystemList(){
		ArrayList<CapacitySmisDO> systemList = new ArrayList<CapacitySmisDO>();
		int maxTimeId = getMaxTimeIdFromCapacitySmis();
		// The lookup returns -1 only when its query fails or returns no row; the result is then an
		// empty list.
		if(maxTimeId != -1){
			// Sums the pool rows of each system at the newest time_id, so each system appears
			// once, ordered by name.
			String sql = "select system_id, system_name, sum(RAW_CAPACITY), sum(REMAINING_RAW_CAPACITY), sum(TOTAL_MANAGED), sum(REMAINING_MANAGED)" +
			" from capacity_data_smis, smis_storage_system where capacity_data_smis.system_id=smis_storage_system.id and time_id=?" +
			" group by system_id, time_id, system_name order by system_name";
			Connection con = null;
			PreparedStatement stmt = null;
			ResultSet rs = null;
			try{
				con = ConnectionManager.getConnection();
			    sql = PersistentHelper.getHelper().getQueryString(sql); 
			    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
						ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY); 
			    stmt.setInt(1,maxTimeId);
			    rs = stmt.executeQuery();
			    while(rs.next()){
			    	long systemId  = rs.getLong(1);
			    	String systemName = rs.getString(2);
					long raw_cap = rs.getLong(3);
					long remain_raw = rs.getLong(4);
					long total_cap = rs.getLong(5);
					long remain_mag= rs.getLong(6);
					//used percentage, truncated to two decimals
					float pct_raw = (float)Math.floor((float)(raw_cap - remain_raw)/raw_cap*10000)/100;
					float pct_mag =  (float)Math.floor((float)(total_cap - remain_mag)/total_cap*10000)/100;
					CapacitySmisDO capSysDo = new CapacitySmisDO(pct_raw,remain_raw,raw_cap,pct_mag,remain_mag, total_cap,0);
					capSysDo.setName(systemName);
					capSysDo.setId(systemId);
					//link 
					capSysDo.setLinkName("#Cap_" + systemName);
					capSysDo.setRaw_total_str(convertSize(raw_cap));
					capSysDo.setRaw_rem_str(convertSize(remain_raw));
					capSysDo.setManaged_total_str(convertSize(total_cap));
					capSysDo.setManaged_rem_str(convertSize(remain_mag));
					//add to system list
					systemList.add(capSysDo);
			    }
			}catch(Exception ex){
				_Log.warn(ex);
			}finally {
				DbUtil.close(rs);
                DbUtil.close(stmt);
                DbUtil.close(con);
	        }
		}
		return systemList;
	}
	/**
	 * Returns the newest time_id, or -1 if the query fails; getStorageSystemList and
	 * getStoragePoolList each call it on their own.
	 */
	private int getMaxTimeIdFromCapacitySmis(){
		int ret = -1;
        Connection con = null;
        PreparedStatement stat = null;
        ResultSet rs = null;
        String sql = "select max(time_id) from capacity_data_smis";
        try {
            con = ConnectionManager.getConnection();
            sql = PersistentHelper.getHelper().getQueryString(sql);
            stat = PersistentHelper.getHelper().getPreparedStmt(con, sql,
        			ResultSet.TYPE_SCROLL_INSENSITIVE,
        			ResultSet.CONCUR_READ_ONLY);
            con.prepareStatement(sql);
            rs = stat.executeQuery();
            if (rs.next()) {
            	// An empty table yields SQL NULL, which getInt reads as 0, so callers still query
            	// and simply get no rows.
            	ret = rs.getInt(1);
            }
        } catch (Exception ex) {
            _Log.warn(ex.getMessage(), ex);
            return ret;
        } finally {
         	DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
        return ret;

	}

	/**
	 * Must run after dataList is filled; issues one pool query and one chart pass per system.
	 */
	private void populateDetailList() throws Exception{
		this.detailList = new ArrayList();
    	for(Object capObj: dataList){
	    	CapacitySmisDO capSysDo = (CapacitySmisDO)capObj;
	    	long sysId = capSysDo.getId();
	    	String sysName = capSysDo.getName();
			List rstList = getStoragePoolList(sysId);
			// The anchor "#Cap_" plus the system name is the same one set as the link on the
			// system row.
			LanSwitchDetailReport reportHolder = new LanSwitchDetailReport(new Object[]{"#Cap_"+sysName, "POOLs", rstList, sysName});
			reportHolder.setHeaders(getPoolTableColumns()) ;
			List<String []> charts = null;
			// getCharts gives null only for a null list; an empty list is not set on the holder.
			charts = getCharts(rstList);
			if ( charts != null && charts.size() > 0 ) reportHolder.setCharts(charts);
			detailList.add(reportHolder);
		}
    	
	}
	/**
	 * Unlike the system query, returns one row per pool, unsummed, for the given system at the
	 * newest time_id.
	 */
	private ArrayList<CapacitySmisDO> getStoragePoolList(long sysId){
		ArrayList<CapacitySmisDO> systemList = new ArrayList<CapacitySmisDO>();
		int maxTimeId = getMaxTimeIdFromCapacitySmis();
		if(maxTimeId != -1){
			String sql = "select pool_id, pool_name, capData.RAW_CAPACITY, capData.REMAINING_RAW_CAPACITY, capData.TOTAL_MANAGED, capData.REMAINING_MANAGED" +
			" from capacity_data_smis capData, smis_pool where capData.pool_id=smis_pool.id and time_id=? and system_id = ? order by pool_name";
			Connection con = null;
			PreparedStatement stmt = null;
			ResultSet rs = null;
			try{
				con = ConnectionManager.getConnection();
			    sql = PersistentHelper.getHelper().getQueryString(sql); 
			    stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql,
						ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY); 
			    stmt.setInt(1,maxTimeId);
			    stmt.setLong(2,sysId);
			    rs = stmt.executeQuery();
			    // Numbering restarts at 1 for each system and follows the pool name order.
			    int index = 1;
			    while(rs.next()){
			    	long poolId  = rs.getLong(1);
			    	String poolName = rs.getString(2);
					long raw_cap = rs.getLong(3);
					long remain_raw = rs.getLong(4);
					long total_cap = rs.getLong(5);
					long remain_mag= rs.getLong(6);
					//used percentage, truncated to two decimals
					float pct_raw = (float)Math.floor((float)(raw_cap - remain_raw)/raw_cap*10000)/100;
					float pct_mag =  (float)Math.floor((float)(total_cap - remain_mag)/total_cap*10000)/100;
					CapacitySmisDO capSysDo = new CapacitySmisDO(pct_raw,remain_raw,raw_cap,pct_mag,remain_mag, total_cap,0);
					capSysDo.setName(poolName);
					capSysDo.setId(poolId);
					capSysDo.setRaw_total_str(convertSize(raw_cap));
					capSysDo.setRaw_rem_str(convertSize(remain_raw));
					capSysDo.setManaged_total_str(convertSize(total_cap));
					capSysDo.setManaged_rem_str(convertSize(remain_mag));
					capSysDo.setIndex(index++);
					//add to pool list
					systemList.add(capSysDo);
			    }
			}catch(Exception ex){
				_Log.warn(ex);
			}finally {
				DbUtil.close(rs);
                DbUtil.close(stmt);
                DbUtil.close(con);
	        }
		}
		return systemList;
	}

	public Collection getDetails() {
		return this.detailList;
	}

	public String getNote() {
		return null;
	}

	public boolean getShowFilter() {
		return true;
	}

	/**
	 * Wraps all report columns into a single ColumnSet, built once.
	 */
	public Collection getColumnSets() {
		if (this.columnSets==null) {
			// Makes sure the columns exist before they are iterated.
			if (this.columns==null) this.getColumns();
			columnSets = new ArrayList();
			ColumnSet set = null;
			Iterator itr = columns.iterator();
			set = DisplayUtil.initSet(itr,columns.size(),""); 
			columnSets.add(set);
			 
		}
		return columnSets;
	}
	/**
	 * w holds pairs of date label and Float value in x order; cat serves as both the series key
	 * and the y axis label, xChart as the x axis label. Returns a forward-slash URI of the saved
	 * PNG.
	 */
	public String createLineChart(String cat, String themeName, String xChart, ArrayList w)
			throws Exception {
		String op = (String) getFilterValue(Filter.TOFILE);
		
		// The chart goes into the same directory as the report output file.
		File opFile = new File(op);
		String dir1 = opFile.getParent();
		File vF = new File(dir1);

		// createTempFile adds a random part between prefix and suffix, so charts for the same name
		// in the same second still get distinct files.
		File f = File.createTempFile(
				"CapTrend-"
						+ themeName
						+ new SimpleDateFormat("yyMMdd-HHmmss").format(new Date()),
				".png", vF);
		// The PNG is removed when the JVM exits.
		f.deleteOnExit();
		DefaultCategoryDataset data = new DefaultCategoryDataset();

		if (w != null && w.size() > 0) {
			for (int i = 0; i < w.size(); i++) {
				Object[] rowData = (Object[]) w.get(i);
				// Category order follows insertion order, so the x axis keeps the order of w.
				data.setValue(((Float) (rowData[1])).floatValue(), cat,
						(String) rowData[0]);
			}
		}
		// Legend off, tooltips and URL generation on.
		JFreeChart chart = ChartFactory.createLineChart(themeName, xChart, cat,
				 data, PlotOrientation.VERTICAL, false, true,
				 true);

		CategoryPlot crt = chart.getCategoryPlot();
		crt.getDomainAxis();
		chart.getCategoryPlot();
		// Rendered at 500 by 300 pixels.
		ChartUtilities.saveChartAsPNG(f, chart, 500, 300);
		String dir = f.getParent();
		// Keeps the part of the directory after "reports" (7 characters); for a directory ending
		// "reports/out" that is "/out", giving REPORT_DIR + "/out" + separator + file name.
		String relativeDir = REPORT_DIR + dir.substring(dir.indexOf("reports") + 7) + File.separator + f.getName();
		// Pattern.quote is needed because a backslash separator would otherwise be read as a regex
		// escape; separators become forward slashes.
		String relativeUri = relativeDir.replaceAll(Pattern.quote(File.separator), "/");
		return relativeUri;
	}
	/**
	 * Same chart logic as getDataList, but per pool; a failure for one pool is logged and handled,
	 * and the loop goes on with the next pool.
	 */
	private List<String []> getCharts(List<CapacitySmisDO> dataList) {
		if (dataList==null) return null;

		List charts = new ArrayList();
		String toFile = (String) getFilterValue(Filter.TOFILE);
		new File(toFile);
		for ( Iterator it = dataList.iterator(); it.hasNext(); ) {
			CapacitySmisDO nextData = (CapacitySmisDO) it.next();
			try {
				long poolId = nextData.getId();
				String poolName = nextData.getName();
				ArrayList<CapacitySmisDO> capDatas = CapacityMgrHandler.getInstance().getCapacitySmisById(poolId,CapacityMgrHandler.TYPE_SMIS_POOL);
				int size = capDatas.size();
				String startDate = null;
        		String endDate = null;
        		ArrayList w = new ArrayList();
        		if(size >= 2){
        			for(int i = 0;i < size;i++){	        				
        				CapacitySmisDO dd = capDatas.get(i);
        				long time = dd.getTime();
        				float pct_mag = dd.getUsedPct_managed();
        				Date date = new Date(time);
        				String dateAsString = sdf.format(date);
        				w.add(new Object[]{dateAsString, Float.valueOf(pct_mag)});
        				if(i == 0){
        					startDate = sdf2.format(date);
        				}else if(i == size -1){
        					endDate = sdf2.format(date);
            			    String chartFl = createLineChart("Used % Managed Capacity",poolName + " Used % Managed Capacity Trend", startDate + " to " + endDate, w);
            				String[] capListCharts = new String []{chartFl, ""};
            				if ( charts == null ) charts = new ArrayList();
            				charts.add(capListCharts);
        				}
        				
        			}
        		} 
				
			} catch (Exception e) {
				_Log.error("Storage System Capacity Trend Error: "+ nextData.getName() +" error:" + e);
				handleException(e);
			}
		}
		return charts;
	}
	
	
    /**
     * Units step by 1024; the position in this array is the power of 1024.
     */
    public static String[] sizeLevels = new String[]{"B","KB","MB","GB","TB","PB","EB","ZB","YB"};
    public static DecimalFormat numFormat = new DecimalFormat("0.00");
   /**
    * Negative sizes give "Unknown", zero gives "0 B" without decimals, sizes under 1024 give two
    * decimals in bytes.
    */
   public static String convertSize(long data){
	 long bytes = data;
	 if ( bytes <= -1l) return "Unknown";
	 if(bytes == 0) return data + " B";
	 if(bytes > 0 && bytes < 1024) return numFormat.format(bytes) + " B";
	 // The floor of the base-1024 logarithm picks the unit: 1536 bytes gives log 1.058, index 1,
	 // 1536/1024 = 1.5, shown as "1.50 KB".
	 double dIndex = Math.log(bytes)/Math.log(1024.0);
	 int index = (int)(Math.floor(dIndex));	 
	 double ret = (double)bytes/Math.pow(1024.0, index);	 
	 return numFormat.format(ret) + " " + sizeLevels[index];
  }
}
