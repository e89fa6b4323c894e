package com.cisco.dcbu.sm.server.model;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.mds.NexusEntityMibHelper;
import com.cisco.dcbu.lib.snmp.security.CommunityUser;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.snmp.security.UsmUser;
import com.cisco.dcbu.lib.util.StringEncrypter;
import com.cisco.dcbu.sm.common.model.Card;
import com.cisco.dcbu.sm.common.model.FcPortBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.SwitchIntKey;
import com.cisco.dcbu.sm.common.type.VsanPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DBObjectIf;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.InventoryPersistentManager;
import com.cisco.dcbu.sm.server.db.PersistentHelper;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.sm.server.inventory.InventoryManager;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class FabricImpl implements DBObjectIf, Comparator, Comparable {

	long _lastUpdateTime = 0L;
	long _userDBID = 0L;
	public static final String[] STATUS_NAMES = {"OPENING", "OPENED", "LOADING", "STORING", "CLOSING", "CLOSED"};
	static Logger _Logger = LogManager.getLogger("fms.model");
	private final FabricPK _pkey;
	private ConcurrentHashMap<VsanPK, VsanImpl> _vsanByPK;
	private transient String clientIp = null;
	private transient String fmUser = null;
	private transient Map<Long, FcPortImpl> _swPortByDbId;
	private transient Map<Long, EnclosureImpl> _encByDbId;
	private transient Map<Long, HostClusterImpl> _hostClusterByDbId;
	private transient Map<Long, EndPortImpl> _endPortByDbId;
	private transient Map<SwitchIntKey, FcPortImpl> _swPortByKey;
	private transient List<EndPortImpl> _endPortRemoveList;
	
	/**
	 * For every non-VDC switch of the fabric, fills in the speed of ports that
	 * have none from the type of their card, and creates the ports of cards
	 * that have no ports yet.
	 */
	public void createSwitchPorts(){

		try {
			SwitchImpl[] sws = getSwitches();
			InventoryManager im =InventoryManager.getInstance();
			for(SwitchImpl sw:sws){
				if ( !sw.getBase().isVdc() ) {
					Set<Integer> preCardSlots = im.findCardSlotIds(sw.getSwitchPK());
					List<FcPortBase> ports = sw.getPorts();
					for(FcPortBase port : ports){
						int relPos = IfIndexUtil.ifIndex2Card(port.getIfIndex());
						if ( port.getIfSpeed() == 0 ){
							int slotId = relPos+1;
							Card card = im.findCard(sw.getSwitchPK(), slotId);
							if ( card != null ) {
								if ( port.isPhyEthPort() ) {
									port.setIfSpeed(FRUConstants.getMaxCapacity(card.getType(), 3));
								} else {
									port.setIfSpeed(FRUConstants.getMaxCapacity(card.getType(), 1));
								}
							}
						}
						preCardSlots.remove(relPos+1);
					}
					for ( Integer moduleSlot:preCardSlots ) {
	              		int slotId = moduleSlot;
	              		// skip slot 0
	              		if ( slotId == 0 )
	              			continue;
						Card card = im.findCard(sw.getSwitchPK(), slotId);
						if ( card != null && !NexusEntityMibHelper.isFexPhyIndex(card.getPhysicalIndex()) ) {
							createSwitchPorts(sw, slotId, card.getType());
						}
					}
				}
			}
		} catch(Exception ex) {
			_Logger.warn(this+" createSwitchPorts failed ", ex);
		}	
	}

	public void createSwitchPorts(SwitchImpl sw, int slot, int moduleType){
		int totalPorts = FRUConstants.getNumPorts(moduleType);
		int gigEPorts = FRUConstants.getNumGigEPorts(moduleType);
		int ethPorts = FRUConstants.getNumEthPorts(moduleType);
		int fcPorts = totalPorts-gigEPorts-ethPorts;
		long capacityEth = FRUConstants.getMaxCapacity(moduleType,2);
		long capacityGigE = FRUConstants.getMaxCapacity(moduleType,3);
		long capacityFc = FRUConstants.getMaxCapacity(moduleType,1);
		for (int i=0; i < fcPorts; i++){
			String ifName = "fc"+slot+'/'+(i+1);
			FcPortBase port = sw.createPort(sw.getBase().nameToIfIndex(ifName));
			port.setIfname(ifName);
			if ( moduleType == 40 ){
				// this module type has a per-port capacity
				capacityFc = FRUConstants.getMaxCapacity(moduleType, 1, (i+1));
			}
			port.setIfSpeed(capacityFc);
			port.setIfOperStatus((short) 109);
		}
		for (int i=0; i < gigEPorts; i++){
			String ifName = "gigE"+slot+'/'+(i+1);
			FcPortBase port = sw.createPort(sw.getBase().nameToIfIndex(ifName));
			port.setIfname(ifName);
			port.setIfSpeed(capacityGigE);
			port.setIfOperStatus((short) 109);
		}
		for (int i=0; i < ethPorts; i++){
			String ifName = "Ethernet"+slot+'/'+(i+1);
			FcPortBase port = sw.createPort(sw.getBase().nameToIfIndex(ifName));
			port.setIfname(ifName);
			port.setIfSpeed(capacityEth);
			port.setIfOperStatus((short) 109);
		}
	}
	
	/**
	 * Purges the duplicate end ports of every VSAN from the cache and the db.
	 * 
	 * @return keys of the purged end ports
	 */
	public Collection<WwnKey> purgeDupEndPorts(){
		Hashtable purgedEndPorts = new Hashtable();
		Object[] vobjs = _vsanByPK.values().toArray();
		for(int i=0; i < vobjs.length; ++i){
			VsanImpl v = (VsanImpl)vobjs[i];
			List<EndPortImpl> list = v.purgeDupEndPorts();
			if ( list != null ) {
					for ( Iterator it = list.iterator(); it.hasNext(); ){
						EndPortImpl ep = (EndPortImpl)it.next();
						if ( !purgedEndPorts.containsKey(ep.getEndPortPK()) ){
							_endPortByDbId.remove(ep.getDBID());
							_endPortRemoveList.add(ep);
							purgedEndPorts.put(ep.getEndPortPK(),ep);
						}
					}
			}
		}
		try {
			EndPortImpl[] tobePurged = (EndPortImpl [])
			purgedEndPorts.values().toArray(new EndPortImpl[purgedEndPorts.size()]);
			if ( _Logger.isDebugEnabled() ){
				for ( int i=0; i < tobePurged.length; ++i)
					_Logger.debug(" >>>>> tobePurged "+tobePurged[i]);
			}
			InventoryPersistentManager.getInstance().purgeDupEndPorts(tobePurged);
		}
		catch (Exception ex) {
			_Logger.warn("Purge EndPort from db: " + ex.getMessage());
		}
		return purgedEndPorts.keySet();
	}

	public EnclosureImpl findEnclosureByDbId(long dbid){
		return (EnclosureImpl)_encByDbId.get(dbid);
	}

	public void addEnclosure(EnclosureImpl encImpl){
		_encByDbId.put(new Long(encImpl.getDBID()), encImpl);
	}

	public HostClusterImpl findHostClusterByDbId(long dbid){
		return _hostClusterByDbId.get(dbid);
	}

	public void addHostCluster(HostClusterImpl hostCluster){
		_hostClusterByDbId.put(new Long(hostCluster.getDBID()), hostCluster);
	}

	public FcPortImpl findSwitchPortByDbId(long id){
		return _swPortByDbId.get(id);
	}


	public FcPortImpl findSwitchPortByKey(SwitchIntKey id){
		return _swPortByKey.get(id);
	}

	public Iterator<FcPortImpl> getDbFcPortIterator(){
		return _swPortByDbId.values().iterator();
	}

	public boolean addSwitchPort(FcPortImpl spImpl){
		boolean notPreexist = false;
		synchronized ( _swPortByKey ) {
			if ((notPreexist = _swPortByKey.get(spImpl.getBase().getSwitchPortPK()) == null))
				_swPortByKey.put(spImpl.getBase().getSwitchPortPK(), spImpl);
		}
		if ( spImpl.getDBID() != 0 )
			_swPortByDbId.put(spImpl.getDBID(),spImpl);
		if ( notPreexist )
			modelObjectAdded(spImpl);
		return notPreexist;
	}

    /**
	 * This function remove the switch port, _swPortByKey, _swPortByDbId, in-memory cache as well
	 * as the db record. 
	 * @param portPK
	 */
	public void removeSwitchPort(SwitchIntKey portPK, boolean purge){
            if (portPK == null)
                return;
	    // remove from the cache 
		FcPortImpl portImpl = _swPortByKey.remove(portPK);
		if ( portImpl == null )
			return;
		if ( portImpl.getSwitch() != null )
			portImpl.getSwitch().removePort(portImpl.getIfIndex());
		if ( portImpl.getDBID() > 0 ) 
			_swPortByDbId.remove(portImpl.getDBID());
		modelObjectRemoved(portImpl.getPK());

		// remove from the db
		if ( purge ) {
			try {
				InventoryPersistentManager.getInstance().purgeSwitchPort( portImpl );
			}
			catch (Exception ex) {
				// just log, no failure action to be took
				if ( _Logger.isDebugEnabled() )
					_Logger.warn(this+" failed to purge switch port:"+portImpl.getIfname(), ex);
				else
					_Logger.warn(this+" failed to purge switch port:"+portImpl.getIfname());
			}
		}
	}

    
	public void setLastUpdateTime(long time){
		_lastUpdateTime = time;
	}
	public long getLastUpdateTime(){
		return _lastUpdateTime;
	}

	public static byte[] valueOf(long[] ids){
		byte[] b = new byte [ids.length*4];
		for(int i=0,bCount=0; i < ids.length; ++i){
			long id = ids[i];
			b[bCount++]=(byte)(id>>24);
			b[bCount++]=(byte)(id>>16);
			b[bCount++]=(byte)(id>>8);
			b[bCount++]=(byte)id;
		}
		return b;
	}

	public static byte[] valueOf( long inm ){
		byte[] b = new byte [8];
		b[0] = (byte)((inm>>56)&0xff);
		b[1] = (byte)((inm>>48)&0xff);
		b[2] = (byte)((inm>>40)&0xff);
		b[3] = (byte)((inm>>32)&0xff);
		b[4] = (byte)((inm>>24)&0xff);
		b[5] = (byte)((inm>>16)&0xff);
		b[6] = (byte)((inm>>8)&0xff);
		b[7] = (byte)(inm&0xff);
		return b;
	}

	public static String getStatusDesc(int status) {
		if (status > 0 && status <= STATUS_NAMES.length) {
			return STATUS_NAMES[status - 1];
		}
		else {
			return "Unknown Status";
		}
	}
        
	public void setUserDBID(long id){
		_userDBID = id;
	}

	void persistAttributes(){
		try {
			InventoryPersistentManager.getInstance().persistDBObject(this);
		} catch ( Exception ex ) {
			_Logger.warn("persist "+_pkey+" attributes failed");
		}
	}

	void checkPreexistRecord(Connection con) throws SQLException {
	  
		if ( (getSeed() == null) || (getSeed().getInetAddress() == null) ){
			return;
		}
   
		PreparedStatement stat = con.prepareStatement(
	  "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,f.use_global_alias, f.license_id from fabric f, switch s where s.ip_address=? and f.vsans_included=? and f.vsans_excluded=? and f.id=s.fabric_id");
		ResultSet rs = null;
		try {
			setupCheckExistenceStatement(stat);
			rs = stat.executeQuery();
			if ( rs.next() ) {
				setDBID(rs.getLong(1));
			} 
		}
		catch (SQLException ex){
		    ex.printStackTrace();
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
	}

    public PreparedStatement getUpdateSql(Connection con) 
	    throws DBException, SQLException {
		if(getDBID() == 0)
	    	checkPreexistRecord(con);
		if (getDBID() == 0) {
			setDBID(Sequence.getSequence().getPK());
			PreparedStatement stat =
			con.prepareStatement("insert into fabric(id, seed_switch_id, ivr_seed_switch_id, ivr_enf_zoneset_name, ivr_enf_zoneset_activate_time, polling_enabled, polling_interval, last_scan_time, snmp_retries, snmp_timeout, name, fid, alias_seed_switch_id, is_persistent, on_demand_poll_freq, fmuser_id, last_update_time, use_global_alias, license_id, vsans_included, vsans_Excluded) values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?)");
			setupInsertStatement(stat);
			return stat;
		} 
		else {
			//update
			PreparedStatement stat =
			con.prepareStatement("update fabric set seed_switch_id=?, ivr_seed_switch_id=?, ivr_enf_zoneset_name=?, ivr_enf_zoneset_activate_time=?, polling_enabled=?, polling_interval=?, last_scan_time=?, snmp_retries=?, snmp_timeout=?, name=?, fid=?, alias_seed_switch_id=?, is_persistent=?, on_demand_poll_freq=?, fmuser_id=?, last_update_time=?,use_global_alias=?, license_id=?, vsans_included=?, vsans_excluded=? where id=?");
			setupUpdateStatement(stat);
			return stat;
		}
    }
   	
    public String getDBTableName(){
		return "fabric";
    }

    public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}
	
	public String getFmUser() {
		return fmUser;
	}

	public void setFmUser(String fmUser) {
		this.fmUser = fmUser;
	}
    
	public static ArrayList loadPersistentFabricsFromDB()
	    throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		String queryStr =
		"select f.id, f.seed_switch_id, f.ivr_seed_switch_id, f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,f.use_global_alias, f.license_id, f.vsans_included, f.vsans_excluded from fabric f, logicsvr_fabric lf where f.fid = lf.f_id and lf.lsvr_id = ?";
		try {
			stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(queryStr));
			stat.setInt(1, Sequence.getSequence().getServerId());
			rs = stat.executeQuery();
			return loadDBRecord(rs, null, null, null);
		}
		catch (SQLException ex){
		    _Logger.error("loadPersistentFabricsFromDB failed", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return null;
    }
		
	public static ArrayList loadPersistentFabricsFromDB( int serverId )
	       throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
		try {
			stat = con.prepareStatement(PersistentHelper.getHelper().getQueryString(
		  "select f.id, f.seed_switch_id, f.ivr_seed_switch_id, f.ivr_enf_zoneset_name, f.ivr_enf_zoneset_activate_time, f.polling_enabled, f.polling_interval, f.last_scan_time, f.snmp_retries, f.snmp_timeout, f.name, f.fid, f.alias_seed_switch_id, f.is_persistent, f.on_demand_poll_freq, f.fmuser_id,f.use_global_alias, f.license_id, f.vsans_included, f.vsans_excluded from fabric f, logicsvr_fabric lf where f.fid = lf.f_id and lf.lsvr_id = ?"));
			stat.setInt(1, serverId);
			rs = stat.executeQuery();
			return loadDBRecord(rs, null, null, null);
		}
		catch (SQLException ex){
			_Logger.error("loadPersistentFabricsFromDB failed", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
		return null;
	}
		
	public static long findSeedSwitchIdByPk( FabricPK pk ) throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
        long ret=0;
		try {
			stat = con.prepareStatement("select f.seed_switch_id from fabric f where f.fid=? ");
			stat.setInt(1,pk.get_fid() );
			rs = stat.executeQuery();
			while ( rs.next() ) {
				ret = rs.getLong(1);
			}
		}
		catch (SQLException ex){
			ex.printStackTrace();
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
      return ret;
	}

	public static String[] findVsanScopeByPk( FabricPK pk ) throws SQLException {
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
        String[] ret = new String[2];
		try {
			stat = con.prepareStatement("select f.vsans_included, f.vsans_excluded from fabric f where f.fid=? ");
			stat.setInt(1,pk.get_fid() );
			rs = stat.executeQuery();
			while ( rs.next() ) {
				ret[0] = rs.getString(1);
				ret[1] = rs.getString(2);
			}
		}
		catch (Exception ex){
			_Logger.warn("FabricImpl caught exception from findVsanScopeByPk", ex);
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
      return ret;
	}

	public static SnmpUser getSnmpUser(FabricPK fabricPK ) throws SQLException{
	    Connection con = null;
		PreparedStatement userFabricQuery = null;
		ResultSet rs = null;
		SnmpUser snmpUser = null;
		try {
		    con = ConnectionManager.getConnection();
		    userFabricQuery = con.prepareStatement("select distinct snmpuser.version, snmpuser.user_name, snmpuser.auth_password, snmpuser.priv_password, snmpuser.auth_protocol, snmpuser.priv_protocol, snmpuser.security_name, snmpuser.role_name from fabric, snmpuser where snmpuser.id = fabric.fmuser_id and fabric.fid=?");
		    userFabricQuery.setInt(1, fabricPK.get_fid());
		    rs = userFabricQuery.executeQuery();
		
		    int version = 3;
		    String userName = null;
		    String authPassword = null;
		    String privPassword = null;
		    int authProtocol = -1;
		    int privProtocol = -1;
		    String securityName = null;
		    String roleName = null;
			
		    if ( rs.next() ){	
				version = rs.getInt(1);
				userName = rs.getString(2);
				authPassword = rs.getString(3);
				privPassword = rs.getString(4);
				authProtocol = rs.getInt(5);
				privProtocol = rs.getInt(6);
				securityName = rs.getString( 7 );
				roleName = rs.getString( 8 );				
 			}
		    if ( version == 3 ) {
			    snmpUser = new UsmUser(StringEncrypter.decryptString("DES",userName),
						    authProtocol, 
						    StringEncrypter.decryptString("DES",authPassword),
						    privProtocol, 
						    privPassword==null?null:StringEncrypter.decryptString("DES",privPassword));
		    }
		    else {
			    snmpUser = new  CommunityUser(StringEncrypter.decryptString("DES",userName), version);
		    }
		    snmpUser.setSecurityName( securityName );
		    snmpUser.setRoleName( roleName );
		    return snmpUser;
		}
		catch(Exception ex){
			throw new SQLException(ex.getMessage());
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(userFabricQuery);
			DbUtil.close(con);
		}
	}
		
	
	public static FabricPK findFPKByDbId( long id ) throws SQLException {
	   
		Connection con = ConnectionManager.getConnection();
		PreparedStatement stat = null;
		ResultSet rs = null;
         FabricPK ret = null;
		try {
			stat = con.prepareStatement(
				"select f.fid from fabric f where  f.id=?");
			stat.setLong(1, id);
			rs = stat.executeQuery();
			while ( rs.next() ) {
                  ret = new FabricPK( (int)rs.getLong(1) );
			}
		}
		catch (SQLException ex){
			ex.printStackTrace();
		}
		finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
			DbUtil.close(con);
		}
      return ret;
	}
      
}
