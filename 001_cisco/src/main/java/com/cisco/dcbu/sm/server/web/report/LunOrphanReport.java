/*
 * Lists storage systems that have LUNs mapped to no host, grouping the rows of one SQL join by
 * system. getDataList lazily calls getStorageSystemList. That method returns one SMISSystemDO per
 * system for the main table. It also fills detailList with one detail holder per system, each
 * holding that system's unmapped LUNs. So getDetails returns null until getDataList has run.
 * getColumns and getColumnSets lazily build the main-table headers, and getLunTableColumns builds
 * the headers for each detail table.
 */
package com.cisco.dcbu.sm.server.web.report;

import com.cisco.dcbu.jaxws.san.wo.SMISLunDO;
import com.cisco.dcbu.jaxws.san.wo.SMISSystemDO;
import com.cisco.dcbu.sm.common.model.TableColumn;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.web.util.DisplayUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class LunOrphanReport extends ReportInfo
{
	/**
	 * Set to a fresh list on each call to getStorageSystemList and left null before the first
	 * call.
	 */
	private Collection detailList;

	private Logger _Log = Logger.getLogger("fms.lanReport");

	protected Collection<ColumnSet> columnSets = null;
	private Collection lunTableColumns = null;
	
	public LunOrphanReport(String reportName)
	{
		super(reportName);
	}

	public LunOrphanReport(String reportName, boolean showDetails)
	{
		super(reportName);
	}

	public int getReportType()
	{
		return 1;
	}

	public String getWrapperClass()
	{
		return "com.cisco.dcbu.jaxws.san.wo.SwitchDO";
	}

	public Collection getColumns()
	{
		if(columns == null)
		{
			// The second argument of each column matches a property that getStorageSystemList sets
			// on SMISSystemDO.
			TableColumn[] tCols =
			{ new TableColumn("Storage Name", "name"),
				new TableColumn("Storage Type", "storageType"),
				new TableColumn("Vendor", "vendor"),
				new TableColumn("Version", "version"),
				new TableColumn("Model", "model"),
				new TableColumn("Serial Number", "serialNumber")
							};

			columns = Arrays.asList(tCols);
		}
		return columns;
	}
	
	private Collection getLunTableColumns()
	{
	    if(lunTableColumns == null)
        {
            TableColumn[] tCols =
            { 
                 new TableColumn("", "index"),
                 new TableColumn("LUN Name", "lunName"),
                 new TableColumn("LUN Id", "lunId"),
                 new TableColumn("Pool Name", "storagePoolName"),                  
                 new TableColumn("Raid Type", "raidType"),                  
                 new TableColumn("Disk Type", "diskType"),                  
                 new TableColumn("LUN WWN", "wwn"),                  
             };

            lunTableColumns = Arrays.asList(tCols);
        }
        return lunTableColumns;
	}

	public Collection getDataList()
	{
		if(dataList == null)
		{
			// On failure the empty list is cached, because dataList is no longer null, so later
			// calls do not query again.
			try{
			dataList = getStorageSystemList();
			}
			catch(Exception e)
			{
				_Log.warn(e.getMessage(),e);
				handleException(e);
				dataList = new ArrayList();
			}
		}
		return dataList;
	}

	private ArrayList<SMISSystemDO> getStorageSystemList()
	{
		ArrayList<SMISSystemDO> systemList = new ArrayList<>();
		detailList = new ArrayList();

		// NOT EXISTS keeps only LUNs with no row in smis_host_lun_map. Ordering by system id keeps
		// each system's LUNs on consecutive rows, and the grouping loop below relies on that.
		String sql = "SELECT syst.system_name, syst.storage_type, syst.vendor, syst.version, syst.model, syst.serial_number, lun.lun_name, lun.lun_id, lun.pool_name, lun.raid_type, lun.disk_type, lun.wwn"
				+ " FROM smis_storage_system syst, smis_storage_lun lun"
				+ " WHERE syst.id = lun.system_db_id"
				+ " and NOT EXISTS(SELECT 1 FROM smis_host_lun_map lunmp WHERE lun.id = lunmp.lun_db_id)"
				+ " order by syst.id, lun.lun_name";

		Connection con = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			con = ConnectionManager.getConnection();
			sql = PersistentHelper.getHelper().getQueryString(sql);
			stmt = PersistentHelper.getHelper().getPreparedStmt(con, sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			rs = stmt.executeQuery();

			ArrayList<String> addedList = new ArrayList<String>();
			ArrayList<SMISLunDO> lunList = new ArrayList<SMISLunDO>();
			String storageSerialNum = new String();
			String storageName = new String();

			while(rs.next())
			{
				SMISSystemDO systemDo;
				String systemName = rs.getString(1);
				// The first row of a newly seen system creates its DO and flushes the LUNs
				// collected for the previous system. For rows A/l1, A/l2, B/l3, reaching B adds a
				// holder for A with [l1, l2] and then starts a new list for B.
				if(!addedList.contains(systemName))
				{
					String storageType = rs.getString(2);
					String vendor = rs.getString(3);
					String version = rs.getString(4);
					String model = rs.getString(5);
					String serialNo = rs.getString(6);
					systemDo = new SMISSystemDO();
					systemDo.setName(systemName);
					systemDo.setStorageType(storageType);
					systemDo.setVendor(vendor);
					systemDo.setVersion(version);
					systemDo.setModel(model);
					systemDo.setSerialNumber(serialNo);
					// The anchor equals the first element of the matching detail holder,
					// "#Storage_" plus the serial number, which links the row to its LUN section.
					systemDo.setLinkName("#Storage_" + serialNo);
					addedList.add(systemName);
					systemList.add(systemDo);
					if(lunList.size() > 0 )
					{
					    LanSwitchDetailReport reportHolder = new LanSwitchDetailReport(new Object[] {"#Storage_" + storageSerialNum, "Orphan LUN List", lunList, storageName});
						reportHolder.setHeaders(getLunTableColumns());
						detailList.add(reportHolder);
					}
					// Remembers the current system's serial number and name so the holder built
					// when the next system starts, or after the loop, is labelled with this
					// system.
					storageSerialNum = serialNo;
					storageName = systemName;
					lunList  = new ArrayList<SMISLunDO>();
				}
				String lunName = rs.getString(7);
				String lunId = rs.getString(8);
				String poolName = rs.getString(9);
				String raidType = rs.getString(10);
				String diskType = rs.getString(11);
				String wwn = rs.getString(12);
				SMISLunDO lunDo = new SMISLunDO();
				lunDo.setLunName(lunName);
				lunDo.setLunId(lunId);
				lunDo.setStoragePoolName(poolName);
				lunDo.setRaidType(raidType);
				lunDo.setDiskType(diskType);
				lunDo.setWwn(wwn);
				lunList.add(lunDo);
			}
			// Flushes the last system's LUNs, since no following system triggers the flush inside
			// the loop.
			if(lunList.size() > 0)
			{
			    LanSwitchDetailReport reportHolder = new LanSwitchDetailReport(new Object[] {"#Storage_" + storageSerialNum, "Orphan LUN List", lunList, storageName});					
				reportHolder.setHeaders(getLunTableColumns());
				detailList.add(reportHolder);
			}
		}
		catch(Exception ex)
		{
			// A failure part way through returns the systems read so far, and detailList may lack
			// their LUN groups. The exception does not reach the catch in getDataList.
			_Log.warn(ex);
			return systemList;
		}
		finally
		{
			// Runs whether the query succeeded or threw, releasing the result set, statement and
			// connection in that order.
			DbUtil.close(rs);
			DbUtil.close(stmt);
			DbUtil.close(con);
		}
		return systemList;
	}

	public Collection getDetails()
	{
		return detailList;
	}

	public String getNote()
	{
		return null;
	}

	/**
	 * Returns the showFilter
	 */
	public boolean getShowFilter()
	{
		return true;
	}

	/**
	 * Returns the columnSets
	 *
	 * @return the Collection stored in columnSets
	 */
	public Collection getColumnSets()
	{

		// Built once. getColumns runs first so that columns is non-null before its iterator and
		// size are passed to DisplayUtil.initSet. All columns go into this single set.
		if(columnSets == null)
		{
			if(columns == null)
				getColumns();

			columnSets = new ArrayList<ColumnSet>();
			ColumnSet set = null;
			Iterator itr = columns.iterator();
			set = DisplayUtil.initSet(itr, columns.size(), "");
			columnSets.add(set);
		}
		return columnSets;
	}

}
