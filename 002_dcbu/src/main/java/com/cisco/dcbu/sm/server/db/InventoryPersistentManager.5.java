package com.cisco.dcbu.sm.server.db;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.model.ClusterImpl;
import com.cisco.dcbu.sm.server.model.DataStoreImpl;
import com.cisco.dcbu.sm.server.model.EnclDataStoreImpl;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.GuestNicImpl;
import com.cisco.dcbu.sm.server.model.HostClusterImpl;
import com.cisco.dcbu.sm.server.model.PhyNicImpl;
import com.cisco.dcbu.sm.server.model.VHostImpl;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.sm.server.model.VmImpl;
import com.cisco.dcbu.sm.server.model.VmPhynicImpl;
import com.cisco.dcbu.vi.model.PhyNic;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class InventoryPersistentManager {

	/**
	 * All persistence logging goes to the "fms.db" logger.
	 */
	static Logger _Logger = LogManager.getLogger("fms.db");

	/**
	 * Delete the database rows of the fabric's clusters that were not flushed
	 * 
	 * @param fImpl
	 * @param con
	 * @throws DBException
	 * @throws SQLException 
	 */
	private void cleanCluster(FabricImpl fImpl, Connection con) throws DBException, SQLException {
		// Rows are deleted only for clusters that were not flushed. One prepared statement is
		// reused, with the cluster's DBID bound as parameter 1. With no clusters, the statement is
		// prepared and closed without being executed.
		ClusterImpl[] clusters = fImpl.getClusters();

		PreparedStatement deleteStat = null;
		try {
			deleteStat = con.prepareStatement(ClusterImpl.getDeleteSqlStr());
			
			for (int i=0; i<clusters.length; i++) {
				if (!clusters[i].getBaseObject().isFlushed()) {
					deleteStat.setLong(1, clusters[i].getDBID());
					deleteStat.execute();
				}
			}
		} finally {
			DbUtil.close(deleteStat);
		}
	}

	/**
	 * Delete the database rows of the fabric's FC ports that were not flushed
	 * 
	 * @param fImpl
	 * @param con
	 * @throws DBException
	 * @throws SQLException 
	 */
	private void cleanSwitchPort(FabricImpl fImpl, Connection con) throws DBException, SQLException {
		// Rows are deleted only for FC ports that were not flushed. The single delete statement
		// takes the port's DBID as parameter 1 each time.
		Iterator<FcPortImpl> iter = fImpl.getDbFcPortIterator();

		PreparedStatement deleteStat = null;
		try {
			deleteStat = con.prepareStatement(FcPortImpl.getDeleteSqlStr());
	
			while (iter.hasNext()) {
				FcPortImpl fcPort = iter.next();
			
				if (!fcPort.getBaseObject().isFlushed()) {
					deleteStat.setLong(1, fcPort.getDBID());
					deleteStat.execute();
				}
			}
		} finally {
			DbUtil.close(deleteStat);
		}
		
	}
	
	
	/**
	 * Delete the records of the virtual center that are older than its last update time
	 * 
	 * @param vImpl
	 * @param con
	 * @throws DBException
	 * @throws SQLException 
	 */
	public void persistVIMisc(VirtualCenterImpl vImpl, Connection con) throws DBException, SQLException {

	    PersistentWrapperIf helper = PersistentHelper.getHelper();

		// The deletes run in this order on purpose. Each binds the virtual center's DBID as
		// parameter 1 and removes only rows stamped strictly earlier than the center's
		// last_update_time, so rows stamped in the current pass, or with an equal stamp, are kept.
		String sql = "delete from vhost where vhost.id in (select v1.id from vcenter v, vhost v1 where v1.vcenter_id=v.id and v.id=? and v1.last_update_time < v.last_update_time)";
		persistMiscObject(vImpl, con, helper.getQueryString(sql));

		sql = "delete from phynic where phynic.id in (select v1.id from vcenter v, phynic v1 where v1.vcenter_id=v.id and v.id=? and v1.last_update_time < v.last_update_time )";
		persistMiscObject(vImpl, con, helper.getQueryString(sql));

        // This runs before the vm delete because its subquery joins through vm. Once a stale vm
        // row is gone, its link rows can no longer be reached by this statement.
        sql = "delete from vm_datastore_info  where vm_datastore_info.datastore_id in (select vi1.datastore_id from vm_datastore_info vi1, vm v, vcenter f where vi1.vm_id = v.id and v.vcenter_id = f.id and f.id=? and vi1.last_update_time < f.last_update_time) ";
        persistMiscObject(vImpl, con, helper.getQueryString(sql));
	    
		// This also has to run before the vm delete, for the same reason: the subquery finds links
		// through vm.vcenter_id.
		sql = "delete from vm_phynic_info  where vm_phynic_info.phynic_id in (select vp.phynic_id from vm_phynic_info vp, vm v, vcenter vc where vp.vm_id = v.id and v.vcenter_id = vc.id and vc.id=? and vp.last_update_time < vc.last_update_time) ";
		persistMiscObject(vImpl, con, helper.getQueryString(sql));
	    
		sql = "delete from vm where vm.id in (select v1.id from vcenter v, vm v1 where v1.vcenter_id=v.id and v.id=? and v1.last_update_time < v.last_update_time )";
		persistMiscObject(vImpl, con, helper.getQueryString(sql));

		sql = "delete from data_store where data_store.id in (select v1.id from vcenter v, data_store v1 where v1.vcenter_id=v.id and v.id=? and v1.last_update_time < v.last_update_time )";
		persistMiscObject(vImpl, con, helper.getQueryString(sql));

		// The subquery joins through data_store, so it only reaches link rows whose data_store row
		// still exists when this statement runs.
		sql = "delete from enc_datastore_info  where enc_datastore_info.datastore_id in (select ed.datastore_id from enc_datastore_info ed, data_store d, vcenter v where ed.datastore_id = d.id and d.vcenter_id = v.id and v.id=? and ed.last_update_time < v.last_update_time) ";
		persistMiscObject(vImpl, con, helper.getQueryString(sql));
		
	}

	public void persistMiscObject(VirtualCenterImpl vImpl, Connection con, String sql) throws DBException, SQLException {
		persistMiscObject(vImpl, con, sql, false);
	}

	/**
	 * When useLastUpdateTime is true, the SQL must have a second placeholder, which gets the
	 * center's last update time in milliseconds as a Timestamp. The 3-argument overload passes
	 * false, so only the DBID is bound.
	 */
	public void persistMiscObject(VirtualCenterImpl vImpl, Connection con, String sql, boolean useLastUpdateTime) throws DBException, SQLException {
		PreparedStatement ps = null;

		try {
			ps = con.prepareStatement(sql);
			
			if (ps != null) {
				if (vImpl != null) {
					ps.setLong(1, vImpl.getDBID());
					if (useLastUpdateTime) {
						ps.setTimestamp(2, new Timestamp(vImpl.getLastUpdateTime()));
					}
				}
			
				ps.execute();

				int count = ps.getUpdateCount();
				if (count != 0) {
					// log the statement up to the table name
					String str = sql;
					// This trims the logged SQL to "delete from <table>". For "delete from vhost
					// where ...", the prefix is found at 0 and the next space at 17, which gives
					// "delete from vhost". Without the prefix, or without a space after the table
					// name, the whole SQL is logged.
					int length = sql.indexOf("delete from ");
					if (length != -1) {
						length = sql.indexOf(" ", length + "delete from ".length());
						if (length != -1) {
							str = str.substring(0, length);
						}
					}
					_Logger.debug(str + ": " + count);
				}
			}
		} catch (SQLException ex) {
			// The statement text is logged at WARN and the exception is rethrown, so the caller
			// still sees the failure.
			_Logger.log(Level.WARN, sql, ex);
			throw ex;
		} finally {
			DbUtil.close(ps);
		}
	}
		
	/**
	 * Insert or update the host clusters of the virtual center in the database
	 * 
	 * @param vc
	 * @param con
	 * @throws SQLException
	 * @throws DBException
	 */
	public void persistVIHostClusters(VirtualCenterImpl vc, Connection con) throws DBException, SQLException {
		// Returns without writing anything when either argument is null or the center has no
		// clusters.
		if (vc == null || con == null) {
			return;
		}
		
		HostClusterImpl[] clusters = vc.getClusters();
		if (clusters == null || clusters.length == 0) {
			return;
		}

		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;

		try {
			insertStat = con.prepareStatement(HostClusterImpl.getInsertSqlStr());
			updateStat = con.prepareStatement(HostClusterImpl.getUpdateSqlStr());
			checkStat = con.prepareStatement(HostClusterImpl.getCheckExistenceSqlStr());
			for (int i=0; i<clusters.length; i++) {
			    
			    // without a pk, look for an already existing row first
			    if (clusters[i].getDBID() == 0) {
			    	clusters[i].setupCheckExistenceStatement(checkStat);
			    	checkPreexistRecord(clusters[i], checkStat);
			    }
				if (clusters[i].getDBID() == 0) {
				    // pk absent, must insert
				    clusters[i].setDBID(Sequence.getSequence().getPK());
				    clusters[i].setupInsertStatement(insertStat);
				    insertStat.execute();
				} else {
				    clusters[i].setupUpdateStatement(updateStat);
				    // The object has a DBID but no row matched the update, so the row is inserted
				    // instead, with errors from that insert ignored.
				    if (updateStat.executeUpdate() < 1) {
				        clusters[i].setupInsertStatement(insertStat);
				        insertIgnoreError(insertStat);
				    }
				}	
			}
			_Logger.debug("  persist "+(null==clusters ? 0 : clusters.length)+" Enclosures");
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}
	}

	
	
	/**
	 * Insert or update the vHosts of the fabric's host enclosures in the database
	 * 
	 * @param fabric
	 * @param con
	 * @throws SQLException
	 * @throws DBException
	 */
	public void persistVIHost(FabricImpl fabric, Connection con) throws DBException, SQLException {
	    // Null enclosures and enclosures without a vhost are skipped. Unlike the virtual-center
	    // overload, this method does not write phyNics.
	    EnclosureImpl[] hostEnclosures = fabric.getEnclosures(1);
	    ArrayList<VHostImpl> vhostList = new ArrayList<VHostImpl>();
	    
	    
	    if (hostEnclosures == null || hostEnclosures.length == 0) {
	        return;
	    }
	    
	    for (int i=0; i<hostEnclosures.length; i++) {
	        if (hostEnclosures[i] != null && hostEnclosures[i].getVhost() != null) {
	            vhostList.add(hostEnclosures[i].getVhost());
	        }
	    }

	    VHostImpl[] vhosts = vhostList.toArray(new VHostImpl[vhostList.size()]);
	    
        if (vhosts == null || vhosts.length == 0) {
            return;
        }

		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;

		try {
			insertStat = con.prepareStatement(VHostImpl.getInsertSqlStr());
			updateStat = con.prepareStatement(VHostImpl.getUpdateSqlStr());
			checkStat = con.prepareStatement(VHostImpl.getCheckExistenceSqlStr());
			for (int i=0; i<vhosts.length; i++) {
			    
                // without a pk, look for an already existing row first
                if (vhosts[i].getDBID() == 0) {
                    vhosts[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(vhosts[i], checkStat);
                }
				if (vhosts[i].getDBID() == 0) {
				    // pk absent, must insert
				    vhosts[i].setDBID(Sequence.getSequence().getPK());
				    vhosts[i].setupInsertStatement(insertStat);
				    insertStat.execute();
				} else {
				    vhosts[i].setupUpdateStatement(updateStat);
				    if (updateStat.executeUpdate() < 1) {
				        vhosts[i].setupInsertStatement(insertStat);
				        insertIgnoreError(insertStat);
				    }
				}	
			}
			_Logger.debug("  persist "+(null==vhosts ? 0 : vhosts.length)+" vHosts");
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}		
	}

	/**
	 * Insert or update the vHosts of the virtual center and their phyNics in the database
	 * 
	 * @param vc
	 * @param con
	 * @throws SQLException
	 * @throws DBException
	 */
	public void persistVIHost(VirtualCenterImpl vc, Connection con) throws DBException, SQLException {
		VHostImpl[] vhosts = vc.getHosts();
		// A virtual center with no hosts writes nothing, phyNics included.
		if (vhosts == null || vhosts.length == 0) {
			return;
		}

		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;
		try {
			insertStat = con.prepareStatement(VHostImpl.getInsertSqlStr());
			updateStat = con.prepareStatement(VHostImpl.getUpdateSqlStr());
			checkStat = con.prepareStatement(VHostImpl.getCheckExistenceSqlStr());
			for (int i=0; i<vhosts.length; i++) {
				// without a pk, look for an already existing row first
				if (vhosts[i].getDBID() == 0) {
					vhosts[i].setupCheckExistenceStatement(checkStat);
					checkPreexistRecord(vhosts[i], checkStat);
				}
				if (vhosts[i].getDBID() == 0) {
					// pk absent, must insert
					vhosts[i].setDBID(Sequence.getSequence().getPK());
					vhosts[i].setupInsertStatement(insertStat);
					insertStat.execute();
				} else {
					vhosts[i].setupUpdateStatement(updateStat);
					if (updateStat.executeUpdate() < 1) {
						vhosts[i].setupInsertStatement(insertStat);
						insertIgnoreError(insertStat);
					}
				}	
			}
			_Logger.debug("  persist "+(null==vhosts ? 0 : vhosts.length)+" vHosts");
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}
	
		// PhyNics are written only after every vhost has gone through the upsert, so each vhost
		// already carries its DBID here. If the loop above throws, no phyNics are written.
		for (int i=0; i<vhosts.length; i++) {
			persistPhyNics(vhosts[i], con);
		}

	}

	/**
	 * Insert or update the vNics of a virtual machine and their ip addresses in the database
	 * 
	 * @param vm
	 * @param con
	 * @throws SQLException
	 * @throws DBException
	 */
	public void persistVNics(VmImpl vm, Connection con) throws DBException, SQLException {
		GuestNicImpl[] vNics = vm.getVNics();
		if (vNics == null || vNics.length == 0) {
			return;
		}
		
		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;
		try {
			insertStat = con.prepareStatement(GuestNicImpl.getInsertSqlStr());
			updateStat = con.prepareStatement(GuestNicImpl.getUpdateSqlStr());
			checkStat = con.prepareStatement(GuestNicImpl.getCheckExistenceSqlStr());
			for (int i=0; i<vNics.length; i++) {
				// without a pk, look for an already existing row first
				if (vNics[i].getDBID() == 0) {
					vNics[i].setupCheckExistenceStatement(checkStat);
					checkPreexistRecord(vNics[i], checkStat);
				}
				if (vNics[i].getDBID() == 0) {
					// pk absent, must insert
					vNics[i].setDBID(Sequence.getSequence().getPK());
					vNics[i].setupInsertStatement(insertStat);
					insertStat.execute();
				} else {
					vNics[i].setupUpdateStatement(updateStat);
					if (updateStat.executeUpdate() < 1) {
						vNics[i].setupInsertStatement(insertStat);
						insertIgnoreError(insertStat);
					}
				}	
			}
			_Logger.debug("  persist "+(null==vNics ? 0 : vNics.length)+" vNics for " + vm);
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}

		// IP addresses are written after all vNics are upserted. persistVNicIpAddresses returns
		// without doing anything for a vNic whose DBID is still 0.
		for (int i=0; i<vNics.length; i++) {
			persistVNicIpAddresses(vNics[i], con);
		}

	}
	
	/**
	 * Insert or update the phyNics of a vHost in the database
	 * 
	 * @param vhost
	 * @param con
	 * @throws SQLException
	 * @throws DBException
	 */
	public void persistPhyNics(VHostImpl vhost, Connection con) throws DBException, SQLException {
		PhyNicImpl[] phyNics = vhost.getPhyNics();
		if (phyNics == null || phyNics.length == 0) {
			return;
		}

		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;
		try {
			insertStat = con.prepareStatement(PhyNicImpl.getInsertSqlStr());
			updateStat = con.prepareStatement(PhyNicImpl.getUpdateSqlStr());
			checkStat = con.prepareStatement(PhyNicImpl.getCheckExistenceSqlStr());
			for (int i=0; i<phyNics.length; i++) {
				// without a pk, look for an already existing row first
				if (phyNics[i].getDBID() == 0) {
					phyNics[i].setupCheckExistenceStatement(checkStat);
					checkPreexistRecord(phyNics[i], checkStat);
				}
				if (phyNics[i].getDBID() == 0) {
					// pk absent, must insert
					phyNics[i].setDBID(Sequence.getSequence().getPK());
					phyNics[i].setupInsertStatement(insertStat);
					insertStat.execute();
				} else {
					phyNics[i].setupUpdateStatement(updateStat);
					if (updateStat.executeUpdate() < 1) {
						phyNics[i].setupInsertStatement(insertStat);
						insertIgnoreError(insertStat);
					}
				}	
			}
			_Logger.debug("  persist "+(null==phyNics ? 0 : phyNics.length)+" phyNics for " + vhost);
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}
	}
	
	/**
	 * Insert or update the virtual machines of the virtual center, their phyNic links and vNics in the database
	 * 
	 * @param vc
	 * @param con
	 * @throws SQLException
	 * @throws DBException
	 */
	public void persistVIVirtualMachines(VirtualCenterImpl vc, Connection con) throws DBException, SQLException {
		VHostImpl[] hosts = vc.getHosts();
		ArrayList<VmImpl> vmList = new ArrayList<VmImpl>();
		// A VM can appear under more than one host. Duplicates are dropped using equals, so each
		// VM is upserted once.
		for (int i = 0; hosts != null && i < hosts.length; i++) {
			List<VmImpl> vmsOnHost = hosts[i].getVms();
			for (VmImpl vm : vmsOnHost) {
				if (!vmList.contains(vm)) {
					vmList.add(vm);
				}
			}
		}

		// With no VMs, no VM, link or vNic rows are written.
		if (vmList.size() == 0) {
			return;
		}

		VmImpl[] vms = vmList.toArray(new VmImpl[vmList.size()]);

		// Now start populating vmPhynic table. Populate this because persistVirtualMachines does not do that
        // so for all VMs get all its pNICs and create VmPhynicImpl for this VM and its pNIC and then save
        // them all in the DB.
		ArrayList<VmPhynicImpl> vmPhynicList = new ArrayList<VmPhynicImpl>();
        for (int i=0; i<vms.length; i++) {
            VHostImpl vhost = vms[i].getVhost();
            PhyNic[] pNics = vms[i].getPhyNics();
            for (int j = 0; pNics != null && j < pNics.length; j++) {
            	if (pNics[j] != null) {
		            // The link is made only when the pNic key matches a phyNic of the VM's own
		            // vhost. Keys with no match are skipped silently.
		            PhyNicImpl pnic = vhost.findPhynicByPK(new NameKey(pNics[j].getKey()));                        
		            
		            if (pnic != null) {
		                VmPhynicImpl vmPhynic = new VmPhynicImpl(vms[i], pnic);
		                vmPhynicList.add(vmPhynic);
		            }
            	}
            }
        }

		// The VMs are persisted before their links, so every VM already carries its DBID by the
		// time persistVmPhynics writes the VM–phyNic rows.
		persistVirtualMachines(con, vms);

		persistVmPhynics(con, vmPhynicList.toArray(new VmPhynicImpl[vmPhynicList.size()]));
		
		_Logger.debug("persisted " + vmPhynicList.size() + " vmPhynics");
		vmPhynicList.clear();
		
		// VNics come last, after the VMs have their DBIDs.
		for (int i=0; i<vms.length; i++) {
			persistVNics(vms[i], con);
		}
	}

	/**
	 * Replace the ip addresses of a vNic in the database
	 * 
	 * @param vnic
	 * @param con
	 * @throws SQLException
	 */
	void persistVNicIpAddresses(GuestNicImpl vnic, Connection con) throws SQLException {
		if (con == null || vnic == null || vnic.getDBID() == 0) {
			return;		
		}
		
		long vnicId = vnic.getDBID();
		PreparedStatement deletIpAddrStat = null;
		PreparedStatement insertIpAddrStat = null;
		try {
			// All addresses written in one call share a single timestamp.
			Timestamp time = new Timestamp(System.currentTimeMillis());
	
			// The addresses are replaced, not merged: every old row for this vNic is deleted
			// first. If getIpAddress returns null, the vNic is left with no address rows; null
			// entries in the array are skipped.
			deletIpAddrStat = con.prepareStatement("delete from vnic_ip_address where vnic_id= ?");
			deletIpAddrStat.setLong(1, vnicId);
			deletIpAddrStat.execute();
	
			String[] addrs = vnic.getIpAddress();
			if (addrs != null) {
				insertIpAddrStat = con.prepareStatement("insert into vnic_ip_address (vnic_id, ip_address, last_update_time) values (?,?,?)");
				for (int i=0; i<addrs.length; i++) {
					if (addrs[i] != null) {
						insertIpAddrStat.setLong(1, vnicId);
						insertIpAddrStat.setString(2, addrs[i]);
						insertIpAddrStat.setTimestamp(3, time);

						insertIpAddrStat.addBatch();
					}
				}
				// With an empty array, the batch is executed with no rows added.
				insertIpAddrStat.executeBatch();
			}
			_Logger.trace("  persist "+(null==addrs ? 0 : addrs.length)+" ip addresses for " + vnic.getIpAddress());
		} finally {
			DbUtil.close(deletIpAddrStat);
			DbUtil.close(insertIpAddrStat);
		}
	}


	private void persistVirtualMachines(Connection con, VmImpl[] vms) throws SQLException {
		if (con == null || vms == null || vms.length == 0) {
			return;
		}

		
		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;

		try {
			insertStat = con.prepareStatement(VmImpl.getInsertSqlStr());
			updateStat = con.prepareStatement(VmImpl.getUpdateSqlStr());
			checkStat = con.prepareStatement(VmImpl.getCheckExistenceSqlStr());
			for (int i=0; i<vms.length; i++) {
				// without a pk, look for an already existing row first
				if (vms[i].getDBID() == 0) {
					vms[i].setupCheckExistenceStatement(checkStat);
					checkPreexistRecord(vms[i], checkStat);
				}
				if (vms[i].getDBID() == 0) {
				    // pk absent, must insert
				    vms[i].setDBID(Sequence.getSequence().getPK());
				    vms[i].setupInsertStatement(insertStat);
				    insertStat.execute();
				} else {
				    vms[i].setupUpdateStatement(updateStat);
				    if (updateStat.executeUpdate() < 1) {
				        vms[i].setupInsertStatement(insertStat);
				        insertIgnoreError(insertStat);
				    }
				}	
			}
			_Logger.debug("  persist "+(null==vms ? 0 : vms.length)+" Virtual Machines");
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}
	}

	/**
	 * Insert DataStore and relationships with enclosures into database
	 * 
	 * @param fImpl
	 * @param con
	 * @throws SQLException
	 * @throws DBException
	 */
	public void persistFabricDataStores(FabricImpl fImpl, Connection con) throws DBException, SQLException {
		if (con == null || fImpl == null) {
			return;
		}
		
		// An empty array is not returned early. persistDataStores is still called with no data
		// stores.
		DataStoreImpl[] dataStores = fImpl.getDataStores();
		if (dataStores == null) {
		    return;
		}

		ArrayList<EnclDataStoreImpl> enclDataStoreList = new ArrayList<EnclDataStoreImpl>();
		for (int i=0; i<dataStores.length; i++) {
			List<EnclosureImpl> encls = dataStores[i].getEnclosures();
			// The same enclosure and data store pair is added only once, with duplicates found
			// through equals.
			for(EnclosureImpl encl : encls){
				if(encl != null) {
					EnclDataStoreImpl enclDataStoreImpl  = new EnclDataStoreImpl(encl, dataStores[i]);
					if(!enclDataStoreList.contains(enclDataStoreImpl)){
						enclDataStoreList.add(enclDataStoreImpl);
					}
				}
			}
			
		}
		// Data stores are persisted before their enclosure links.
		persistDataStores(con, dataStores, fImpl);
		persistEnclDataStores(con, enclDataStoreList.toArray(new EnclDataStoreImpl[enclDataStoreList.size()]));
		_Logger.debug("persisted " + enclDataStoreList.size() + " enclDataStores");
		enclDataStoreList.clear();
	}
	
}
