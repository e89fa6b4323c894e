/*
 * Builds a per-port performance table for the members of one port group and writes four time-range
 * chart images per member to disk. getDataList reads the group id filter, looks up statistics for
 * each member, sorts and numbers them, then calls getCharts, which asks the member's performance
 * server for day, week, month and year charts and passes each result to saveChart and saveImage
 * for writing beside the report output file. getColumns and getColumnSets describe the table.
 * dataList, columns, columnSets and charts are built on first use and reused by later calls.
 */
package com.cisco.dcbu.sm.server.web.report;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.jaxws.wo.DBEntryDO;
import com.cisco.dcbu.jaxws.wo.DBRowDO;
import com.cisco.dcbu.sm.common.model.TableColumn;
import com.cisco.dcbu.sm.common.rif.PMRif;
import com.cisco.dcbu.sm.common.type.LanPK;
import com.cisco.dcbu.sm.common.util.Filter;
import com.cisco.dcbu.sm.server.web.ClusterProcessor;
import com.cisco.dcbu.sm.server.web.admin.PerformanceHandler;
import com.cisco.dcbu.sm.server.web.util.AppGroupUtil;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.wrapper.DataStatisticsWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Port group performance report class
 *
 */
public class PortGroupPerformanceReport extends ReportInfo
{
    private Logger _Log = Logger.getLogger("fms.portGroupReport");

	/**
	 * Built by getColumnSets; null until its first call, then a list holding one set.
	 */
	protected Collection<ColumnSet>  columnSets = null;

	/**
	 * Constructor
	 */
	public PortGroupPerformanceReport( String reportName)
	{
		super(reportName);
        setMarkupLink(true);
	}
	
    public  PortGroupPerformanceReport( String reportName, boolean showDetails)
	{
        super(reportName);
        setMarkupLink(true);
	}

    
   /**
     * Return the report type
     */
    public int getReportType()
    {
        return 1;
    }	

 	
	
	
	/**
	 * Return the DataStatisticsWrapper data list of the port group members
	 */
	@SuppressWarnings("unchecked")
	public Collection getDataList()
	{
		// Built once only: dataList becomes an empty list before any lookup, so when no member has
		// statistics or an exception is thrown, later calls return that empty list and do not
		// retry.
		if(dataList == null)
		{
            try {
            	dataList = new ArrayList<DataStatisticsWrapper>();

            	ArrayList<DataStatisticsWrapper> tmpList = new ArrayList<DataStatisticsWrapper>();

            	// Group_Id must hold a Long; a missing value or another type throws here, and the
            	// catch below logs it and passes it to handleException.
            	long groupId = (Long)getFilterValue( "Group_Id" );
            	DBEntryDO dbDO = AppGroupUtil.getInstance().getPortGroupMember((int)groupId );
                DBRowDO[] row = dbDO.getRows();
            
                for( int i=0; i< row.length; i++ )
                {
                    DBRowDO item = row[i];
                    // Member rows are positional: entries 1 to 4 feed swId, swName, ifName and
                    // ifId, entry 6 feeds connTo and entry 7 feeds type; entries 0 and 5 are not
                    // read.
                    long swId =Long.parseLong(item.getEntry()[1]);
                    String swName = item.getEntry()[2];
                    String ifName = item.getEntry()[3];
                    long ifId =Long.parseLong(item.getEntry()[4]);
                    String connTo = item.getEntry()[6];
                    // A null, empty or whitespace-only connTo leaves hasConnTo false, and that
                    // flag goes to both statistics lookups for this row.
                    boolean hasConnTo = false;
                    if(connTo != null && !connTo.trim().equals(""))
                        hasConnTo = true;
                    String type = item.getEntry()[7];
                    long fid = PerformanceHandler.getInstance().getFIdBySWId(swId, type);

                    DataStatisticsWrapper ds = PerformanceHandler.getInstance().getStatsBySrcId(ifId, hasConnTo);
                    // No statistics for the interface id, so the lookup is retried with the
                    // end-port id mapped from it; -1 means no mapping, and a member with no
                    // statistics either way is left out of the report.
                    if(ds == null )
                    {
                        //it can be endport
                        long epId = PerformanceHandler.getInstance().getEndPortIdBySWPortId(ifId );
                        if(epId != -1)
                        {
                            DataStatisticsWrapper ds1 = PerformanceHandler.getInstance().getStatsBySrcId(epId, hasConnTo);
                            if(ds1 != null ){
                            	// The name is switch name, a space, then interface name; getCharts
                            	// also uses it to build the chart file names.
                            	ds1.setName(swName+" "+ifName);
                            	ds1.setConnTo(connTo);
                            	ds1.setFid(fid);
                            	tmpList.add(ds1);
                            }
                        }
                     }
                     else
                     {
                        	ds.setName(swName+" "+ifName);
                            ds.setConnTo(connTo);                        	
                        	ds.setFid(fid);
                        	tmpList.add(ds);
                     }

                }
                // Sorting, numbering and chart generation happen only when at least one member was
                // found.
                if(tmpList.size()>0)
                {
                	// Uses the natural ordering of DataStatisticsWrapper, so index and anchor
                	// follow the sorted position, not the row order.
                	Collections.sort(tmpList);
                	for(int j=0;j<tmpList.size();j++)
                	{
                		DataStatisticsWrapper data = tmpList.get(j);
                		data.setIndex(j);
                        
                		// Anchors step by two: sorted positions 0, 1 and 2 get suffixes 2, 4 and
                		// 6.
                		data.setLinkName("#JR_PAGE_ANCHOR_0_" + 2*(j+1));
                	}
                	dataList = tmpList;
                	charts = getCharts((ArrayList)dataList); 
                }
            } catch(Exception e) {
            	_Log.warn(e.getMessage(), e);
            	handleException(e);
            }					
		}
		
		return dataList;
	}

	@Override
	public Collection getColumns()
	{
		// Arrays.asList returns a fixed-size list, so callers cannot add or remove columns from
		// it.
		if(columns == null)
		{
		    // Each column pairs a header with a property read from DataStatisticsWrapper; headers
		    // must match the keys used in setColumnAllignment.
		    TableColumn[]  tCols            =
		    {
		        new TableColumn("Name",         "name",         1, true),
		        new TableColumn("Connected To", "connTo", 1, true),
		        new TableColumn("Speed",    "speedStr",    2, true),
		        new TableColumn("Avg. Rx",     "avgRxStr",  2, true),
		        new TableColumn("Avg. Tx",     "avgTxStr",     2, true),
		        new TableColumn("Rx+Tx",     "rxTxStr",      2, true),
		        new TableColumn("Peak Rx",     "maxRxStr",     2, true),
		        new TableColumn("Peak Tx",     "maxTxStr",     2, true),
		        new TableColumn("Past Week Peek Rx",     "lastWeekMaxRxStr",     2, true),
		        new TableColumn("Past Week Peek Tx",     "lastWeekMaxTxStr",     2, true),
		        new TableColumn("Past Month Peek Rx",     "lastMonthMaxRxStr",     2, true),
		        new TableColumn("Past Month Peek Tx",     "lastMonthMaxTxStr",     2, true),
		        new TableColumn("Past Year Peek Rx",     "lastYearMaxRxStr",     2, true),
		        new TableColumn("Past Year Peek Tx",     "lastYearMaxTxStr",     2, true),
		        new TableColumn("Last Updated",      "lastUpdateTimeStr",1, true)
		    };
	
		    columns = Arrays.asList(tCols);
		}
		
		return columns;
	}
	/**
	 * Set the column allignment
	 */
	private void setColumnAllignment() 
	{
		// Only the numeric columns get an entry; Name, Connected To and Last Updated are not in
		// the map.
		columnAllignment = new HashMap<String, HorizontalAlign>();	
		columnAllignment.put("Speed",      HorizontalAlign.RIGHT);
		columnAllignment.put("Avg. Rx",  HorizontalAlign.RIGHT);	
		columnAllignment.put("Avg. Tx",  HorizontalAlign.RIGHT);
		columnAllignment.put("Rx+Tx",  HorizontalAlign.RIGHT);
		columnAllignment.put("Peak Rx",  HorizontalAlign.RIGHT);
		columnAllignment.put("Peak Tx",  HorizontalAlign.RIGHT);
		columnAllignment.put("Past Week Peek Rx",  HorizontalAlign.RIGHT);
		columnAllignment.put("Past Week Peek Tx",  HorizontalAlign.RIGHT);
		columnAllignment.put("Past Month Peek Rx",  HorizontalAlign.RIGHT);
		columnAllignment.put("Past Month Peek Tx",  HorizontalAlign.RIGHT);
		columnAllignment.put("Past Year Peek Rx",  HorizontalAlign.RIGHT);
		columnAllignment.put("Past Year Peek Tx",  HorizontalAlign.RIGHT);
		
	}

	/**
	 * No note for this report
	 */
	public String getNote()
	{
		return null;
	}
		
	/**
	 * Always show Filters
	 */
	public boolean getShowFilter()
	{
		return true;
	}
	
	/**
	 * Returns the column settings
	 */
	public Collection getColumnSets()
	{
		if(columnSets == null)
		{
		// The set is built from columns, so they must exist first.
		if(columns==null)
			getColumns();
		columnSets = new ArrayList<ColumnSet>();
		ColumnSet set =  null;
		Iterator itr = this.columns.iterator();
		// All columns go into a single set with an empty label.
		set = DisplayUtil.initSet(itr, this.columns.size(), "");
		columnSets.add(set);
		}
		return columnSets;
	}
	
	private List<String[]>  getCharts(ArrayList dlist)
	{
		if(dlist == null)
			return null;

		// Each element is the two-string array returned by saveChart, four per member in day,
		// week, month, year order.
		List mycharts = new ArrayList<String>(); 
		
		// The images are written in the directory of the report output file named by the TOFILE
		// filter.
		String toFile = (String)getFilterValue(Filter.TOFILE);
		File op = new File(toFile);
		
		Iterator it = dlist.iterator();
		while(it.hasNext())
		{
			DataStatisticsWrapper nextData = (DataStatisticsWrapper)it.next();
			try 
			{
				 long fid = nextData.getFid(); 
				 // fid selects which performance server draws the charts; it is cast to int for
				 // LanPK.
				 PMRif pmRif = ClusterProcessor.getInstance().getPMByPK(new LanPK((int)fid));
				 // duration types: 1 day, 2 week, 3 month, 4 year
				 Map<String, byte[]> chartFromServer  = pmRif.getPmCharts(nextData.getRrdFile(), nextData.getPmtype(), 1, 0L,System.currentTimeMillis()/1000,0,0,-1.0,-1.0);  
				 // The range suffix on the name matters because saveChart builds the file name
				 // from the name's hashCode.
				 mycharts.add(saveChart(op, chartFromServer, nextData.getName()+"day"));  
				 
				 chartFromServer = pmRif.getPmCharts(nextData.getRrdFile(), nextData.getPmtype(), 2, 0L,System.currentTimeMillis()/1000,0,0,-1.0,-1.0);
				 mycharts.add(saveChart(op, chartFromServer, nextData.getName()+"week")); 

				 chartFromServer = pmRif.getPmCharts(nextData.getRrdFile(), nextData.getPmtype(), 3, 0L,System.currentTimeMillis()/1000,0,0,-1.0,-1.0); 
				 mycharts.add(saveChart(op, chartFromServer, nextData.getName()+"month")); 

				 chartFromServer = pmRif.getPmCharts(nextData.getRrdFile(), nextData.getPmtype(), 4, 0L,System.currentTimeMillis()/1000,0,0,-1.0,-1.0); 
				 mycharts.add(saveChart(op, chartFromServer, nextData.getName()+"year")); 
			} 
			catch (Exception e) 
			{
				// A failure for one member is logged and handled, and the loop moves on; charts
				// already added for that member stay, so it may have fewer than four entries.
				_Log.error("LAN Performance Report - Error in processing rrd file: "+ nextData.getRrdFile()+" error:"+e);
				handleException(e);
			}
		}
		
		return mycharts;
	}
		
		
	protected String[] saveChart(File op, Map<String, byte[]> fromServer, String name) 
	{
		String dir = op.getParent();
		
		// Keeps the part of the path after the "reports" segment (7 is its length) and prefixes
		// REPORT_DIR; for example a dir ending in reports/u1 gives REPORT_DIR followed by /u1.
		String relativeDir = REPORT_DIR + dir.substring(dir.indexOf("reports")+7);
		// Pattern.quote is needed because a backslash separator is special in a regex; the result
		// uses "/" so it can serve as a URI.
		String relativeUri = relativeDir.replaceAll(Pattern.quote(File.separator), "/");
		
		String opFile = op.getName();
		String fileSuffix = "_day.png";
		// rv[0] is always the graph path; rv[1] keeps this message unless the server returns an
		// error image.
		String[] rv = new String[]{"", "No Errors or Discards found."};
		
		// Every range uses the _day.png suffix, so files differ only by name.hashCode(); out.pdf
		// with name "sw1 fc1/1week" becomes out_<hash>_day.png. opFile must contain a dot, or
		// substring throws.
		String gFile = dir + File.separator + opFile.substring(0, opFile.lastIndexOf('.'))+ "_"+name.hashCode()+ fileSuffix;
		String gFileRelative =  relativeUri + "/" + opFile.substring(0, opFile.lastIndexOf('.')) + "_"+name.hashCode()+ fileSuffix;
		
		rv[0] = gFileRelative;
		
		
		String eFile = dir + File.separator + opFile.substring(0, opFile.lastIndexOf('.')) + "_"+name.hashCode()+"_err"+ fileSuffix;
		String eFileRelative =  relativeUri + "/" + opFile.substring(0, opFile.lastIndexOf('.')) + "_"+name.hashCode()+"_err"+ fileSuffix;
				
		// Any key containing "err" is written to the error file; all other keys write the same
		// graph file, so with several such keys the last one iterated is kept.
		for(String key : fromServer.keySet()) {
			if(key.indexOf("err") >= 0) {
				rv[1] = eFileRelative;
				saveImage(eFile, fromServer.get(key));
			} else {
				saveImage(gFile, fromServer.get(key));
			}
		}
		return  rv;
	}
	
	protected void saveImage(String fileName, byte[] content) {
		FileOutputStream fout = null;
		
		try {
		    fout = new FileOutputStream(fileName);
		    fout.write(content);
		    fout.flush();
		    fout.close();
		} catch(FileNotFoundException ef) {
		    String dir = fileName.substring(0, fileName.lastIndexOf(File.separator));
			File   dirF = new File(dir);
			// Only a missing directory is handled, and mkdir creates just its last level; if the
			// directory already exists the image is not written and nothing is logged.
			if(!dirF.exists()) {
				boolean ret = dirF.mkdir();
				if(!ret) {
					_Log.error("SaveImage can not create directory: "+dir); 
				} else {
					_Log.info("SaveImage create directory: "+dir);
					try {
						fout = new FileOutputStream(fileName);
						fout.write(content);
						fout.flush();
						fout.close();
					} catch (Exception e) {
						_Log.error("Error to create image: " + e);	
					}
				}
			}
		} catch(Exception e) {
			// Write failures other than a missing file go to handleException.
			handleException(e);
		}	
	}
}
