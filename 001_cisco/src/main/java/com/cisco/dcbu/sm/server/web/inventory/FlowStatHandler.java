/*
 * Reads per-flow traffic statistics from the database and turns them into display records for
 * tables, printed reports and spreadsheet exports. getFlowStatList picks one of several stored SQL
 * statements from the fabric, VSAN and group ids in the filter, and fills the interval-specific
 * column names into its placeholders. It appends source/destination, group and sort clauses where
 * the branch uses them, then pages through a scrollable result set. The count method runs the same
 * query and only moves to the last row, so page counts agree with the listed rows. Print and
 * export fetch one page and hand it to the report generator; export may first swap text columns
 * for numeric ones or convert units.
 */
package com.cisco.dcbu.sm.server.web.inventory;

import ar.com.fdvs.dj.domain.constants.HorizontalAlign;

import com.cisco.dcbu.jaxws.san.wo.StatisticsDataDO;
import com.cisco.dcbu.jaxws.wo.DbFilterDO;
import com.cisco.dcbu.lib.jnm.DefaultSnmpNumberRenderer;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.jasper.report.JasperPrintGenerator;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;
import com.cisco.dcbu.sm.server.web.util.NavigationUtil;
import com.cisco.dcbu.sm.server.web.util.PerfUtil;
import com.cisco.dcbu.sm.server.web.util.SQLLoader;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * handle flow statistics
 */
public class FlowStatHandler
{
	/**
	 * Created on the first call to getInstance and returned to every later caller.
	 */
	private static FlowStatHandler _Instance = null;
	private Logger _Log = Logger.getLogger( "fms" );
	/**
	 * Template formatter, built on first use by getDateFormat and only handed out as clones.
	 */
	private DateFormat _dateFormat;

	public static FlowStatHandler getInstance()
	{
		if ( _Instance == null )
		{
			_Instance = new FlowStatHandler();
		}
		return _Instance;
	}
	
	/**
	 * Private so instances come only from getInstance.
	 */
	private FlowStatHandler()
	{

	}

	/**
	 * Runs the full query with lengthOnly set, so the count is the row number of the last row
	 * rather than the list size. The empty list, start 0 and size 1 play no part on that path. A
	 * failed query returns 0, the size of the untouched list.
	 */
	public int getFlowStatDataLength( DbFilterDO dbFilter, String interval )
	{
		ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();

		return getFlowStatList( records, dbFilter, interval, 0, 1, true );
	}

	/**
	 * Returns a fresh list of at most recordSize rows beginning after row startIdx; because errors
	 * are logged and not thrown, a failed query yields an empty or partly filled list.
	 */
	public ArrayList<StatisticsDataDO> getFlowStatList( DbFilterDO dbFilter, String interval, int startIdx, int recordSize)
	{
		ArrayList<StatisticsDataDO> records = new ArrayList<StatisticsDataDO>();

		getFlowStatList( records, dbFilter, interval, startIdx, recordSize, false );

		return records;
	}

	/**
     * Retrieves the summarized flows into the given list, starting after
     * startIdx and reading at most recordSize rows. When lengthOnly is set,
     * only the number of rows found is returned.
     */
	public int getFlowStatList( ArrayList<StatisticsDataDO> records, DbFilterDO dbFilter,
									String interval, int startIdx, int recordSize, boolean lengthOnly)
	{
		Connection con = null;
		PreparedStatement stmt = null;
		// The group-type lookup keeps its own statement and result set so finally can close them
		// beside the main ones.
		PreparedStatement stmtType = null;
		ResultSet rs = null;
		ResultSet rsType = null;
        try
        {
            con = ConnectionManager.getConnection();
            String sql = null;

            String avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol;
            final String prefix = "PerformanceAction.";
            // The same interval string also drives the ORDER BY column in getSqlSortSuffix, so the
            // selected and sorted columns come from one interval.
            avgRxCol = PerfUtil.getAvgIntervalColumn( interval ) + "RX";
            avgTxCol = PerfUtil.getAvgIntervalColumn( interval ) + "TX";
            maxRxCol = PerfUtil.getMaxIntervalColumn( interval ) + "RX";
            maxTxCol = PerfUtil.getMaxIntervalColumn( interval ) + "TX";
            errorCol = PerfUtil.getErrorIntervalColumn( interval );
            discardCol = PerfUtil.getDiscardIntervalColumn( interval );
            totalCol = PerfUtil.getTotalIntervalColumn( interval );

            // Placeholder indices in the SQL and the column names that replace them
            int[] indices = {1, 2, 3, 4, 5, 6, 7, 8};
            // Entry n replaces placeholder indices[n] in the loaded SQL; the total column fills
            // both placeholders 7 and 8.
            String[] columns = {
                    avgRxCol, // This is used to calculate AVG RX
                    avgTxCol, // This is used to calculate AVG TX
                    maxRxCol, // This is used to calculate MAX RX
                    maxTxCol, // This is used to calculate MAX TX
                    errorCol, // This is used to calculate Error
                    discardCol, // This is used to calculate Discard
                    totalCol, // This is used to calculate Rx + Tx
                    totalCol // This is used to calculate Rx + Tx
            };
            String filterStr = "";
            // A filter string of the form "a&b" restricts to one source/destination pair: "12 &
            // 34" becomes AND STAT.SRC_ID=12 AND STAT.DEST_ID=34, and any parts after the second
            // are ignored. A non-numeric part makes Long.parseLong throw, which the generic catch
            // logs, leaving the list empty.
            if (dbFilter.getFilterStr() != null && dbFilter.getFilterStr().contains("&"))
                filterStr = " AND STAT.SRC_ID=" + Long.parseLong(dbFilter.getFilterStr().split("&")[0].trim())
                        + " AND STAT.DEST_ID=" + Long.parseLong(dbFilter.getFilterStr().split("&")[1].trim());
            // The group fabric suffix follows the pair filter, so both restrict the query when
            // present.
            String groupFabricFilterSqlSuffix = NavigationUtil.getInstance().getFabricIdsInGroup(dbFilter.getGroupFilterXml()); 
            filterStr = filterStr + groupFabricFilterSqlSuffix;

            // The sort direction is limited to ASC or DESC inside getSqlSortSuffix before it
            // reaches this clause.
            String suffix = " ORDER BY " + getSqlSortSuffix( dbFilter.getSortField(), dbFilter.getSortType(), interval );

            // Branches are tested in order: VSAN within a fabric, a group within a fabric, the
            // whole fabric, then no fabric; -1 marks an id as unset.
            if ( dbFilter.getVsanDbId() != -1 && dbFilter.getFabricDbId() != -1 )
            {
                sql = SQLLoader.getSql( prefix + "FLOW_VSAN_STMT", indices, columns );
                stmt = PersistentHelper.getHelper().getPreparedStmt( con, sql + filterStr + suffix,
                                ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );

                // Bound as fabric first, then VSAN.
                stmt.setLong( 1, dbFilter.getFabricDbId() );
                stmt.setLong( 2, dbFilter.getVsanDbId() );
            }
            else if ( dbFilter.getFabricDbId() != -1 && dbFilter.isGroup()
                            && dbFilter.getGroupId() != -1 )
            {
                String sqlType = SQLLoader.getSql( prefix + "FIND_GROUP_TYPE_STMT" );
                stmtType = con.prepareStatement( sqlType );
                stmtType.setLong( 1, dbFilter.getFabricDbId() );
                stmtType.setLong( 2, dbFilter.getGroupId() );
                // If the group is not found, reading column 1 from the empty result throws
                // SQLException, which is logged and leaves the list empty.
                rsType = SQLLoader.execute( stmtType );
                rsType.next();
                int grouptype = rsType.getInt( 1 );

                // group type 1 is a switch group, anything else an end-port group
                if ( grouptype == 1 )
                {
                    // Both group statements run as loaded, without the pair filter, group-fabric
                    // suffix or ORDER BY that the other branches append.
                    sql = SQLLoader.getSql( prefix + "FLOW_FABRIC_SW_GROUP_STMT", indices, columns );
                    stmt = PersistentHelper.getHelper().getPreparedStmt( con, sql,
                                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );
                    stmt.setLong( 1, dbFilter.getFabricDbId() );
                    stmt.setLong( 2, dbFilter.getGroupId() );
                }
                else
                {
                    sql = SQLLoader.getSql( prefix + "FLOW_FABRIC_EP_GROUP_STMT", indices, columns );
                    stmt = PersistentHelper.getHelper().getPreparedStmt( con, sql,
                                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );
                    stmt.setLong( 1, dbFilter.getFabricDbId() );
                    stmt.setLong( 2, dbFilter.getGroupId() );
                }
            }
            else if ( dbFilter.getFabricDbId() != -1 )
            {
                sql = SQLLoader.getSql( prefix + "FLOW_FABRIC_STMT", indices, columns );
                stmt = PersistentHelper.getHelper().getPreparedStmt( con, sql + filterStr + suffix,
                                ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );
                stmt.setLong( 1, dbFilter.getFabricDbId() );
            }
            else
            {
            	// With no fabric selected the statement has a ninth placeholder, 99, filled with
            	// an always-true condition so every row passes the role filter.
            	String roleFilter = " 1 = 1 ";
            	int[] ind = {1, 2, 3, 4, 5, 6, 7, 8, 99};
            	String[] rep = {avgRxCol, avgTxCol, maxRxCol, maxTxCol, errorCol, discardCol, totalCol, totalCol, roleFilter};
            	
                sql = SQLLoader.getSql( prefix + "FLOW_STMT", ind, rep );
                stmt = PersistentHelper.getHelper().getPreparedStmt( con, sql + filterStr + suffix,
                                ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );
            }

            // Each branch asks for a scroll-insensitive cursor, which last() and absolute() below
            // need.
            rs = SQLLoader.execute( stmt );

            /*
             * find the length of the record set.
             */
            if ( lengthOnly )
            {
                // getRow after last() gives the row count, or 0 for an empty result.
                rs.last();
                // The finally block still runs on this return and closes the statements and
                // connection.
                return rs.getRow();
            }

            if ( startIdx != 0 )
            {
                // absolute(startIdx) puts the cursor on row startIdx, so the first next() reads
                // row startIdx + 1; with 0 the cursor stays before the first row. For startIdx 30
                // and recordSize 30, rows 31 to 60 are read.
                rs.absolute( startIdx );
            }

            String fabric, name, rrd, src, dst;
            byte[] srcWwn, dstWwn;
            Double rx, tx, maxRx, maxTx, errors, discards, rxTx;
            long fid, srcId, dstId;
            Date lastUpdated;
            String ep1Name, ep2Name;
            int paramType;

            int curIdx = 0;
            while (rs.next())
            {
                fabric = rs.getString( 1 );
                srcId = rs.getLong( 2 );
                dstId = rs.getLong( 3 );
                // Numeric columns are cast to Double; a SQL NULL makes getObject return null and
                // the unboxing throws, which ends the loop and keeps the rows already added.
                rx = DisplayUtil.formatPmStat(((Double) rs.getObject( 4 ))
                        .doubleValue());
                tx = DisplayUtil.formatPmStat(((Double) rs.getObject( 5 ))
                        .doubleValue());
                maxRx = DisplayUtil.formatPmStat(new Double(((Double) rs
                        .getObject( 6 )).doubleValue()));
                maxTx = DisplayUtil.formatPmStat(new Double(((Double) rs
                        .getObject( 7 )).doubleValue()));
                errors = DisplayUtil.formatPmStat(((Double) rs.getObject( 8 ))
                        .doubleValue());
                discards = DisplayUtil.formatPmStat(((Double) rs.getObject( 9 ))
                        .doubleValue());
                // Skipping the column 10 as not required.
                fid = rs.getLong( 11 );
                String pmUom = rs.getString(12);

                rrd = rs.getString( 13 );
                // There will be null entries if its Row per switch, so get
                // details from different fields
                name = "Unknown";
                src = rs.getString( 14 );
                srcWwn = rs.getBytes( 15 );
                dst = rs.getString( 16 );
                dstWwn = rs.getBytes( 17 );
                rxTx = DisplayUtil.formatPmStat(((Double) rs.getObject( 18 ))
                        .doubleValue());
                paramType = rs.getInt( 19 );
                lastUpdated = rs.getTimestamp( 20 );

                ep1Name = rs.getString( 21 );
                ep2Name = rs.getString( 22 );

                fid = rs.getLong( 23 );

                // calculate src & dst
                src = (src == null || src.trim().equals("")) ? DisplayUtil.getWwn(srcWwn).toString() : src;
                // Like src above, a null or blank name is replaced by the WWN text built from the
                // raw bytes, and any null left falls back to the endpoint names from columns 21
                // and 22.
                dst = (dst == null || dst.trim().equals("")) ? DisplayUtil.getWwn(dstWwn).toString(): dst;
                src = src == null ? ep1Name : src;
                dst = dst == null ? ep2Name : dst;

                // The title is "src<->dst" when both ends are known and only src when dst is
                // missing; it stays "Unknown" when src is null, even if dst is known.
                if (src != null)
                {
                    if (dst != null)
                    {
                        name = src + "<->" + dst;
                    }
                    else
                    {
                        name = src;
                    }
                }

                _Log.debug( "RX="
                        + rx
                        + " TX="
                        + tx
                        + " Max RX="
                        + maxRx
                        + " Max Tx"
                        + maxTx
                        + " Errors="
                        + errors
                        + " Discard=" + discards);

                StatisticsDataDO wrapper = new StatisticsDataDO( srcId, dstId );
                // A null timestamp makes getTime throw, which is logged and ends the list at that
                // row.
                wrapper.setLastUpdate( lastUpdated.getTime() );
                wrapper.setLastUpdateTimeStr( getDateFormat().format( lastUpdated ) );
                wrapper.setFabric( fabric );
                // NaN shows as n/a; other values are truncated toward zero by the long cast before
                // formatting, so 1234.9 is shown from 1234.
                wrapper.setAvgRxStr( rx.isNaN() ? "n/a" : DefaultSnmpNumberRenderer.formatLong( (long) rx
                                .doubleValue() ) );
                wrapper.setAvgTxStr( tx.isNaN() ? "n/a" : DefaultSnmpNumberRenderer.formatLong( (long) tx
                                .doubleValue() ) );
                wrapper.setMaxRxStr( maxRx.isNaN() ? "n/a" : DefaultSnmpNumberRenderer.formatLong( (long) maxRx
                                .doubleValue() ) );
                wrapper.setMaxTxStr( maxTx.isNaN() ? "n/a" : DefaultSnmpNumberRenderer.formatLong( (long) maxTx
                                .doubleValue() ) );
                wrapper.setErrorStr( errors.isNaN() ? "n/a" : DefaultSnmpNumberRenderer.formatLong( (long) errors
                                .doubleValue() ) );
                wrapper.setDiscardStr( discards.isNaN() ? "n/a" : DefaultSnmpNumberRenderer
                        .formatLong( (long) discards.doubleValue() ) );
                wrapper.setRxTxStr( rxTx.isNaN() ? "n/a" : DefaultSnmpNumberRenderer.formatLong( (long) rxTx
                                .doubleValue() ) );
                wrapper.setTitle( name );
                // set entity name and rrdfile for exporting
                wrapper.setEntityName( name );
                wrapper.setRrdFile( rrd );
                wrapper.setFid( fid );
                wrapper.setPmtype( paramType );

                // numeric values, used by the unitless export
                wrapper.setLastDayAvgRx( rx );
                wrapper.setLastDayAvgTx( tx );
                wrapper.setLastDayMaxRx( maxRx );
                wrapper.setLastDayMaxTx( maxTx );
                wrapper.setRxTx( rxTx );
                // The index is 1-based across pages: with startIdx 30 the first record gets 31.
                wrapper.setIndex( curIdx + startIdx + 1 );
                records.add( wrapper );
                curIdx++;
                // The check follows the add, so a recordSize of 0 or less still yields one record
                // when a row exists.
                if(curIdx >= recordSize){
                	break;
                }
            }
        }
        catch ( SQLException ex )
        {
            // Errors are logged and not rethrown, so callers get whatever was collected before the
            // failure and cannot tell a failed query from an empty one.
            _Log.error( "FlowStatHandler", ex );
        }
        catch ( Exception x )
        {
            _Log.error( "FlowStatHandler", x );
        }
        finally
        {

            // The group-type resources are assigned only on the group branch, hence these null
            // checks.
            if ( rsType != null )
            {
                DbUtil.close( rsType );
            }
            if ( stmtType != null )
            {
                DbUtil.close( stmtType );
            }

            DbUtil.close( stmt );
            DbUtil.close( rs );
            DbUtil.close( con );
        }

		return records.size();
	}

    /**
     * Maps a display field name to the interval column it shows; any other field, rxTxStr
     * included, sorts by the total column. For maxTxStr and "asc" the result is the max interval
     * column name followed by "TX asc". Returns null when no sort field is given.
     */
    private String getSqlSortSuffix(String sortField, String sortType, String interval)
    {
        if (sortField != null && !sortField.equals(""))
        {
            StringBuilder sortStr = new StringBuilder();
            if (sortField.equals("avgRxStr"))
            {
                sortStr.append(PerfUtil.getAvgIntervalColumn(interval)).append(
                        "RX");
            }
            else if (sortField.equals("avgTxStr"))
            {
                sortStr.append(PerfUtil.getAvgIntervalColumn(interval)).append(
                        "TX");
            }
            else if (sortField.equals("maxRxStr"))
            {
                sortStr.append(PerfUtil.getMaxIntervalColumn(interval)).append(
                        "RX");
            }
            else if (sortField.equals("maxTxStr"))
            {
                sortStr.append(PerfUtil.getMaxIntervalColumn(interval)).append(
                        "TX");
            }
            else
            {
                sortStr.append(PerfUtil.getTotalIntervalColumn(interval));
            }

            // A missing or unrecognized direction becomes DESC, so only ASC or DESC, in any letter
            // case, reaches the SQL.
            if (sortType == null || sortType.trim().length() == 0)
            {
                sortType = "DESC";
            }
            else if (!sortType.trim().equalsIgnoreCase("ASC") && !sortType.trim().equalsIgnoreCase("DESC"))
            {
                // only a sort direction may go into the SQL
                sortType = "DESC";
            }
            sortStr.append(" ").append(sortType);
            return sortStr.toString();
        }

        return null;
    }
    
	/**
	 * The pattern uses a 24-hour clock, year first. The formatter is created once and each caller
	 * gets its own copy.
	 */
	private synchronized DateFormat getDateFormat()
	{
		if ( _dateFormat == null )
		{
			_dateFormat = new SimpleDateFormat( "yyyy/MM/dd-HH:mm:ss" );
		}

		// Clones are handed out because SimpleDateFormat keeps mutable state while formatting, so
		// one shared instance would mix up concurrent calls.
		return (DateFormat) _dateFormat.clone();
	}
	
	/**
	 * Standalone check: loads server properties, counts flows over a 24-hour interval sorted by
	 * the total column, then prints up to 30 flows after the first row, sorted by peak TX.
	 */
	public static void main( String[] args ) throws Exception
	{
		GenUtil.loadServerProperties( null );

		DbFilterDO dbFilter = new DbFilterDO( -1L, -1L, "Name", "DESC" );
		dbFilter.setSortField("rxTxStr");
		
		System.out.println( "*********get flow ************ :" );

		int length = getInstance().getFlowStatDataLength( dbFilter, "24 Hours" );
		System.out.println( "length is : " + length );
		
		dbFilter.setSortField("maxTxStr");
		ArrayList<StatisticsDataDO> rstList = getInstance().getFlowStatList( dbFilter, "24 Hours", 1, 30 );
		int count = 0;
		for ( StatisticsDataDO e : rstList )
		{
			System.out.println( (count++) + " : " + e.getTitle() + ":" + e.getEntityName() + " : " + e.getLastUpdateTimeStr()
									+ ":" + e.getRrdFile() + ":" + e.getFid() + ":" + e.getPmtype() + ":" + e.getAvgRxStr() + ":" + e.getMaxRxStr() + " : " + e.getFid() );
		}
	}
	

	/**
	 * Fetches one page through getFlowStatList and passes it to the print report generator, with
	 * the numeric columns right aligned by header label.
	 */
	public String printFlowStatTable(DbFilterDO dbFilter, String interval, int startIdx, 
									int recordSize, String[] columnHeader)
	{
		ArrayList<StatisticsDataDO> rstList = getInstance().getFlowStatList ( dbFilter, interval, startIdx, recordSize);
		String title = "Performance Flow";
		HashMap<String, HorizontalAlign> columnAlignment = 
			new HashMap<String, HorizontalAlign>();
		columnAlignment.put("Avg. Rx", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg. Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Rx+Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak Rx", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak Tx", HorizontalAlign.RIGHT);
		
		return JasperPrintGenerator.getInstance().generatePrintReport(title, 
				columnHeader, columnAlignment, rstList);
	}
	
	/**
	 * Builds the same page and alignment as printFlowStatTable, but produces a spreadsheet and may
	 * rewrite headers or units first.
	 */
	public String exportFlowStatTable(DbFilterDO dbFilter, String interval, int startIdx, 
			int recordSize, String[] columnHeader)
	{
		ArrayList<StatisticsDataDO> rstList = getInstance().getFlowStatList ( dbFilter, interval, startIdx, recordSize); 
		String title = "Performance Flow";
		HashMap<String, HorizontalAlign> columnAlignment = 
			new HashMap<String, HorizontalAlign>();
		columnAlignment.put("Avg. Rx", HorizontalAlign.RIGHT);
		columnAlignment.put("Avg. Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Rx+Tx", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak Rx", HorizontalAlign.RIGHT);
		columnAlignment.put("Peak Tx", HorizontalAlign.RIGHT);
		
		//get property export unitless from the system property
		boolean unitlessFlag = true;
	    String export_unitless = System.getProperties().getProperty("export.unitless");
	    // Unitless export is the default; when export.unitless is set, Boolean.getBoolean rereads
	    // that system property and gives true only for the text true, ignoring case.
	    if(export_unitless != null) unitlessFlag =Boolean.getBoolean("export.unitless");	  
	    // get export unit
	    String export_unit = System.getProperties().getProperty("export.unit");
     
	    // In unitless mode the header entries for formatted text fields are swapped for the
	    // numeric fields set at the end of getFlowStatList, so the sheet holds raw numbers and
	    // export.unit is not consulted. Otherwise, when export.unit is set, the records are
	    // converted to that unit; with neither, the formatted strings are exported.
	    if(unitlessFlag)
		{
			
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "speedStr", "speed");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "avgRxStr", "lastDayAvgRx");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "avgTxStr", "lastDayAvgTx");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "rxTxStr", "rxTx");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "maxRxStr", "lastDayMaxRx");
			JasperPrintGenerator.getInstance().replaceColumnHeaderString(columnHeader, "maxTxStr", "lastDayMaxTx");			
		}
		else if(export_unit != null)
		{		
			// convert all the data objects to the export unit
			DisplayUtil.convertToExportUnit(rstList, export_unit);	
		}

		
		return JasperPrintGenerator.getInstance().generateExcelReport(title, 
				columnHeader, columnAlignment, rstList);
	}

}
