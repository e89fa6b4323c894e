package com.cisco.dcbu.sm.server.db;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.model.NpvLinkBase;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanFcIdKey;
import com.cisco.dcbu.sm.server.model.ChannelMemberIsl;
import com.cisco.dcbu.sm.server.model.ChannelMemberNpvl;
import com.cisco.dcbu.sm.server.model.DataStoreImpl;
import com.cisco.dcbu.sm.server.model.EnclosureImpl;
import com.cisco.dcbu.sm.server.model.EndPortImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.HostManager;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.NpvLinkImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;
import com.cisco.dcbu.sm.server.model.VirtualCenterImpl;
import com.cisco.dcbu.sm.server.model.VmDataStoreImpl;
import com.cisco.dcbu.sm.server.model.VmImpl;
import com.cisco.dcbu.sm.server.model.VsanISLImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.model.VsanNpvLinkImpl;
import com.cisco.dcbu.sm.server.model.VsanNxPortImpl;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Writes fabric and VMware inventory to the database. Methods that take a Connection leave commit
 * and close to the caller; persistVmWare opens, commits and closes its own.
 */
public class InventoryPersistentManager {
	static long _LastUpdateTime = 0;

	static Logger _Logger = LogManager.getLogger("fms.db");

	public void persistVIDataStores(VirtualCenterImpl vc, Connection con) throws DBException, SQLException {
		if ((vc == null) || (con == null))
			return;

		DataStoreImpl[] dataStores = vc.getDataStores();
		if (dataStores == null) {
			return;
		}

		// links between each VM and the data store it lives on
		ArrayList<VmDataStoreImpl> vmDataStoreList = new ArrayList<VmDataStoreImpl>();

		for (int i = 0; i < dataStores.length; i++) {

			List<VmImpl> vms = dataStores[i].getVms();

			for (VmImpl vm : vms) {
				if (vm != null) {
					VmDataStoreImpl vmDataStoreImpl = new VmDataStoreImpl(vm, dataStores[i]);
					vmDataStoreList.add(vmDataStoreImpl);
				}
			}
		}

		// Data stores are written before the VM links that refer to them.
		persistDataStores(con, dataStores, null);

		persistVmDataStores(con, vmDataStoreList.toArray(new VmDataStoreImpl[vmDataStoreList.size()]));

		_Logger.debug("persisted " + vmDataStoreList.size() + " vmDataStores");

		vmDataStoreList.clear();
	}

	public void persistEnclosures() throws DBException, SQLException {
		EnclosureImpl[] ens = SanManager.getInstance().getEnclosures();

		// A null array from getEnclosures writes nothing.
		for (int i = 0; (ens != null) && (i < ens.length); i++) {
			persistDBObject(ens[i]);
		}
	}

	public void persistFabricEnclosures(FabricImpl fImpl, Connection con) throws DBException, SQLException {
		EnclosureImpl[] ens = fImpl.getEnclosures(3);

		if ((ens == null) || (ens.length == 0))
			return;

		PreparedStatement insertStat = null;
		PreparedStatement updateStat = null;
		PreparedStatement checkStat = null;
		try {
			insertStat = con.prepareStatement(EnclosureImpl.getInsertSqlStr());
			updateStat = con.prepareStatement(EnclosureImpl.getUpdateSqlStr());
			checkStat = con.prepareStatement(EnclosureImpl.getCheckExistenceSqlStr());

			for (int i = 0; i < ens.length; i++) {
				// preExistRecord Check
				if (ens[i].getDBID() == 0) {
					ens[i].setupCheckExistenceStatement(checkStat);
					checkPreexistRecord(ens[i], checkStat);
				}

				// Still zero only when checkPreexistRecord matched no stored row, so a new key is
				// drawn from Sequence and the enclosure is inserted.
				if (ens[i].getDBID() == 0) {
					ens[i].setDBID(Sequence.getSequence().getPK());
					ens[i].setupInsertStatement(insertStat);
					insertStat.execute();
				} else if (ens[i].getBaseObject().isModified()) {
					ens[i].setupUpdateStatement(updateStat);
					// An update that touched no row means the record is gone from the table, so it
					// is inserted again; errors from that insert are logged and dropped.
					if (updateStat.executeUpdate() < 1) {
						ens[i].setupInsertStatement(insertStat);

						insertIgnoreError(insertStat);

					}
				}
			}

			_Logger.debug("  persist " + ((ens == null) ? 0 : ens.length) + " Enclosures");
		} finally {
			DbUtil.close(insertStat);
			DbUtil.close(updateStat);
			DbUtil.close(checkStat);
		}
	}

	// runs the insert, logging and ignoring any SQL error
	private void insertIgnoreError(PreparedStatement insertStat) {
		try {
			insertStat.execute();
		} catch (SQLException ex) {
			_Logger.debug("ignore insert exception:" + ex.getMessage());
		}
	}

	public void persistFabricEndPorts(FabricImpl fImpl, Connection con) throws DBException, SQLException {
		if ((fImpl == null) || (con == null))
			return;

		EndPortImpl[] eps = fImpl.getEndPorts();
		if ((eps == null) || (eps.length == 0))
			return;

		ArrayList<EndPortImpl> endPorts = new ArrayList<EndPortImpl>();
		ArrayList<FcPortImpl> switchPorts = new ArrayList<FcPortImpl>();
		ArrayList<VsanNxPortImpl> vsanEndPorts = new ArrayList<VsanNxPortImpl>();
		SanManager sm = SanManager.getInstance();
		for (int i = 0; i < eps.length; i++) {
			SwitchIntKey sk = eps[i].getSwitchIntKey();
			if (sk != null) {
				SwitchImpl sw = sm.findSwitch(sk._swPK, fImpl.getPK());
				if (sw != null) {
					FcPortImpl spImpl = getFcPortImpl(sw, sk._index, eps[i].getSpeed(), false, (short) 1);
					// The end port is skipped when the port has no switch, and it gets no VSAN
					// rows.
					if (spImpl.getSwitch() == null) {
						_Logger.warn("Switch missing: " + sk);
						continue;
					}
					spImpl.setOperStatusCause(eps[i].getOperStatusCause());

					// A FICON CUP port whose ifname is missing or just its numeric index, e.g. "5"
					// for index 5, is renamed "sup-fc0".
					if (eps[i].isFiconCup()
							&& ((spImpl.getIfname() == null) || spImpl.getIfname().equals(Integer.toString(sk._index)))) {
						spImpl.setIfname("sup-fc0");
					}

					// Several end ports can hang off the same switch port, so each port is added
					// once.
					if (!switchPorts.contains(spImpl)) {
						switchPorts.add(spImpl);
					}
					eps[i].setHubImpl(spImpl);
					endPorts.add(eps[i]);

					// vsan end port
					VsanFcIdKey[] keys = eps[i].getVsanFcIds();
					for (int ii = 0; (keys != null) && (ii < keys.length); ii++) {
						VsanImpl vsanImpl = fImpl.findVsan(keys[ii]._vsanPK);
						if (vsanImpl != null) {
							VsanNxPortImpl veImpl = new VsanNxPortImpl(vsanImpl, keys[ii], eps[i]);
							vsanEndPorts.add(veImpl);
						}
					}
				}
			}
		}

		// Switch ports go first, then the end ports that point at them through setHubImpl, then
		// the VSAN end ports.
		persistSwitchPorts(con, switchPorts.toArray(new FcPortImpl[switchPorts.size()]), fImpl);
		persistEndPorts(con, endPorts.toArray(new EndPortImpl[endPorts.size()]), fImpl);
		persistVsanEndPorts(con, vsanEndPorts.toArray(new VsanNxPortImpl[vsanEndPorts.size()]));

		_Logger.debug("Persisted " + endPorts.size() + " EndPorts");
		_Logger.debug("Persisted " + vsanEndPorts.size() + " VsanEndPorts");

		switchPorts.clear();
		endPorts.clear();
		vsanEndPorts.clear();
	}

	/**
	 * Returns the fabric's port for this switch and ifIndex, or builds one. A known speed is never
	 * overwritten, only one of zero or less. On a port already in the fabric the connector type is
	 * always set; on a switch port found by findPort it is set only when connType is 1.
	 */
	public FcPortImpl getFcPortImpl(SwitchImpl sw, int ifIndex, long ifSpeed, boolean isChannel, short connType) {
		SwitchIntKey siKey = new SwitchIntKey(sw.getSwitchPK(), ifIndex);

		FcPortImpl ret = sw.getFabric().findSwitchPortByKey(siKey);

		if (ret != null) {
			ret.setChannel(isChannel);

			if (((FcPortBase) ret.getBaseObject()).getIfSpeed() <= 0) {
				((FcPortBase) ret.getBaseObject()).setIfSpeed(ifSpeed);
			}

			((FcPortBase) ret.getBaseObject()).setFcConnectorType(connType);
		} else {
			FcPortBase fcPort = sw.findPort(ifIndex);
			if (fcPort != null) {
				if (fcPort.getIfSpeed() <= 0) {
					fcPort.setIfSpeed(ifSpeed);
				}
				if (connType == 1) {
					fcPort.setFcConnectorType(connType);
				}
				ret = new FcPortImpl(sw, fcPort, isChannel);

			} else {
				ret = new FcPortImpl(sw, ifIndex, ifSpeed, isChannel, connType);
			}
		}

		return ret;
	}

	/**
	 * Adds one VSAN ISL per VSAN id that the link resolves; ids with no VsanImpl are skipped.
	 */
	private void addVsanIsl(IslImpl isl, ArrayList<VsanISLImpl> vsanIslList) {
		List<Short> vids = isl.getVsanMembership();
		for (short vid : vids) {
			VsanImpl v = isl.getVsan(vid);
			if (v != null) {
				VsanISLImpl vislImpl = new VsanISLImpl(v, isl);
				vsanIslList.add(vislImpl);
			}
		}
	}

	public void persistFabricIsls(FabricImpl fImpl, Connection con) throws DBException, SQLException {
		if ((con == null) || (fImpl == null))
			return;

		IslImpl[] isls = fImpl.getIsls();
		if (isls == null)
			return;

		ArrayList memIslList = new ArrayList();
		ArrayList<FcPortImpl> switchPortList = new ArrayList<FcPortImpl>();
		ArrayList<VsanISLImpl> vsanIslList = new ArrayList<VsanISLImpl>();

		SanManager sm = SanManager.getInstance();

		for (int i = 0; i < isls.length; i++) {
			long ifSpeed = isls[i].getSpeed();

			SwitchIntKey key1 = isls[i].getSwitch1IntKey();
			SwitchIntKey key2 = isls[i].getSwitch2IntKey();

			SwitchImpl sw1 = sm.findSwitch(key1._swPK, fImpl.getPK());
			SwitchImpl sw2 = sm.findSwitch(key2._swPK, fImpl.getPK());

			// Both ends must be switches of this fabric. Otherwise the link gets no ports, no
			// members and no VSAN rows.
			if ((sw1 != null) && (sw2 != null)) {
				FcPortImpl spImpl1 = getFcPortImpl(sw1, key1._index, ifSpeed, isls[i].isPortChannel(),
						isls[i].getFcConnectorType());
				FcPortImpl spImpl2 = getFcPortImpl(sw2, key2._index, ifSpeed, isls[i].isPortChannel(),
						isls[i].getFcConnectorType());

				switchPortList.add(spImpl1);
				switchPortList.add(spImpl2);

				isls[i].setSwitchPortImpl(spImpl1, spImpl2);

				if (isls[i].isPortChannel()) {
					List<ChannelMemberIsl> pcm = isls[i].getPCMemberLinks();
					if (pcm != null) {
						for (ChannelMemberIsl mem : pcm) {
							long spd = isls[i].getSpeed();

							// Channel members are stored as non-channel ports at the member's own
							// speed and connector type.
							FcPortImpl scpImpl1 = getFcPortImpl(mem.getSwitch1(), mem.getIfIndex1(), mem.getSpeed(),
									false, mem.getFcConnectorType());
							// Reads the channel port's DBID as it stands now, before
							// persistSwitchPorts has run on this list.
							scpImpl1.setChannelID(spImpl1.getDBID());

							FcPortImpl scpImpl2 = getFcPortImpl(mem.getSwitch2(), mem.getIfIndex2(), mem.getSpeed(),
									false, mem.getFcConnectorType());
							scpImpl2.setChannelID(spImpl2.getDBID());

							switchPortList.add(scpImpl1);
							switchPortList.add(scpImpl2);

							mem.setSwitchPortImpl(scpImpl1, scpImpl2);
							// The member takes its channel's VSAN membership before addVsanIsl
							// runs, so its VSAN rows match the channel's. Keep this line first.
							mem.getBase().setVsanMembership(isls[i].getVsanMembership());
							memIslList.add(mem);

							addVsanIsl(mem, vsanIslList);
						}
					}
				}

				addVsanIsl(isls[i], vsanIslList);
			}
		}

		// Order is switch ports, then ISLs, then channel member ISLs, then VSAN ISLs; the links
		// hold the port objects set by setSwitchPortImpl.
		persistSwitchPorts(con, switchPortList.toArray(new FcPortImpl[switchPortList.size()]), fImpl);
		persistIsls(con, isls, fImpl);
		persistIsls(con, (IslImpl[]) memIslList.toArray(new IslImpl[memIslList.size()]), fImpl);
		persistVsanIsls(con, vsanIslList.toArray(new VsanISLImpl[vsanIslList.size()]));

		_Logger.debug("persisted " + (isls.length + memIslList.size()) + " Isls/PortChannel Isls");
		_Logger.debug("persisted " + (isls.length + memIslList.size() + vsanIslList.size()) + " vsanIsls");

		switchPortList.clear();
		memIslList.clear();
		vsanIslList.clear();
	}

	public void persistFabricNpvls(FabricImpl fImpl, Connection con) throws DBException, SQLException {
		if ((con == null) || (fImpl == null))
			return;

		NpvLinkImpl[] npvls = fImpl.getNpvLinks();
		if (npvls == null)
			return;

		ArrayList memNpvlList = new ArrayList();
		ArrayList<FcPortImpl> switchPortList = new ArrayList<FcPortImpl>();
		ArrayList<VsanNpvLinkImpl> vsanNpvlList = new ArrayList<VsanNpvLinkImpl>();

		SanManager sm = SanManager.getInstance();
		for (int i = 0; i < npvls.length; i++) {
			long ifSpeed = npvls[i].getSpeed();

			SwitchIntKey key1 = npvls[i].getSwitch1IntKey();
			SwitchIntKey key2 = npvls[i].getSwitch2IntKey();

			SwitchImpl sw1 = sm.findSwitch(key1._swPK, fImpl.getPK());
			SwitchImpl sw2 = sm.findSwitch(key2._swPK, fImpl.getPK());

			if ((sw1 != null) && (sw2 != null)) {
				NpvLinkBase base = (NpvLinkBase) npvls[i].getBaseObject();
				FcPortImpl spImpl1 = getFcPortImpl(sw1, key1._index, ifSpeed, npvls[i].isPortChannel(),
						base.getFcConnectorType());
				FcPortImpl spImpl2 = getFcPortImpl(sw2, key2._index, ifSpeed, npvls[i].isPortChannel(),
						base.getFcConnectorType());

				switchPortList.add(spImpl1);
				switchPortList.add(spImpl2);

				if (npvls[i].isPortChannel()) {
					List<ChannelMemberNpvl> pcm = npvls[i].getPCMemberLinks();
					if (pcm != null) {
						for (ChannelMemberNpvl mem : pcm) {
							long spd = npvls[i].getSpeed();

							FcPortImpl scpImpl1 = getFcPortImpl(mem.getSwitch1(), mem.getIfIndex1(), spd, false,
									(short) 2);
							scpImpl1.setChannelID(spImpl1.getDBID());

							FcPortImpl scpImpl2 = getFcPortImpl(mem.getSwitch2(), mem.getIfIndex2(), spd, false,
									(short) 2);
							scpImpl2.setChannelID(spImpl2.getDBID());

							switchPortList.add(scpImpl1);
							switchPortList.add(scpImpl2);

							memNpvlList.add(mem);
						}
					}
				}

				// VSAN rows are built for the top-level link only, not for its channel members.
				List<Short> vids = npvls[i].getVsanMembership();
				for (short vid : vids) {
					VsanImpl v = npvls[i].getVsan(vid);
					if (v != null) {
						VsanNpvLinkImpl vnpvlImpl = new VsanNpvLinkImpl(v, npvls[i]);
						vsanNpvlList.add(vnpvlImpl);
					}
				}
			}
		}

		persistSwitchPorts(con, switchPortList.toArray(new FcPortImpl[switchPortList.size()]), fImpl);

		// Only channel member links are passed here; the links in npvls are not written by this
		// method.
		persistNpvLinks(con, (NpvLinkImpl[]) memNpvlList.toArray(new NpvLinkImpl[memNpvlList.size()]), fImpl);
		persistVsanNpvls(con, vsanNpvlList.toArray(new VsanNpvLinkImpl[vsanNpvlList.size()]));

		_Logger.debug("persisted " + memNpvlList.size() + " member Port Channel npvls");
		_Logger.debug("persisted " + (npvls.length + memNpvlList.size() + vsanNpvlList.size()) + " vsannpvls");

		switchPortList.clear();
		memNpvlList.clear();
		vsanNpvlList.clear();
	}

	public void persistVmWare(VirtualCenterImpl vc) throws DBException, SQLException {

		String tName = Thread.currentThread().getName();

		Connection con = null;
		boolean hasLocker = false;
		try {
			hasLocker = true;
			con = ConnectionManager.getConnection();

			con.setAutoCommit(false);

			// Shared by all instances and threads; the last run to start sets it.
			_LastUpdateTime = System.currentTimeMillis();
			long startAt = _LastUpdateTime;

			_Logger.info(tName + " Persisting DataCenter " + vc.getDBID() + " IP " + vc.getIpAddress().getHostAddress()
							+ " at " + new java.sql.Timestamp(_LastUpdateTime));

			vc.setLastUpdateTime(_LastUpdateTime);
			persistDBObject(vc);

			persistVIHostClusters(vc, con);
			persistVIHost(vc, con);
			persistVIVirtualMachines(vc, con);
			persistVIDataStores(vc, con);
			// Work is committed in three stages: clusters, hosts, VMs and data stores together,
			// then the misc data, then the vhost hosts. A failure rolls back only the stage not
			// yet committed.
			con.commit();

			persistVIMisc(vc, con);
			con.commit();

			HostManager.getInstance().persistVhostHosts();
			con.commit();

			long time = System.currentTimeMillis();

			// Whole seconds, truncated: 1999 ms gives 1.
			long dur = (time - startAt) / 1000; // seconds

			_Logger.info(tName + " Done persisting DataCenter " + vc.getDBID() + " IP "
							+ vc.getIpAddress().getHostAddress() + " at " + new java.sql.Timestamp(time) + ", "
							+ dur + " sec.");
		} catch (DBException dbex) {
			con.rollback();

			_Logger.log(Level.WARN, tName + "persistDataCenter", dbex);

			throw dbex;
		} catch (SQLException sqlex) {
			if (con != null)
				con.rollback();

			_Logger.log(Level.WARN, tName + "persistDataCenter" + sqlex, sqlex);

			// The driver may chain more errors behind the first; the next one is logged too, since
			// it often holds the real cause.
			if ((sqlex != null) && (sqlex.getNextException() != null)) {
				_Logger.log(Level.WARN, tName + "persistDataCenter getNextSQLException", sqlex.getNextException());
			}

			throw sqlex;
		} finally {
			DbUtil.close(con);
		}
	}

}
