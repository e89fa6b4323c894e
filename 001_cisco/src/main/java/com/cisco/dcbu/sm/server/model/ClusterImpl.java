/*
 * Keeps the server-side model of a service cluster and maps it to the base_svc_cluster table. A
 * ClusterBase holds the key, type, state, master address, presence flag and the interface and
 * member arrays, and most setters call propertyChanged with a per-property code only when the
 * value really differs. Saving needs setFabric first: getUpdateSql returns null without a fabric,
 * otherwise looks up an existing row by fabric and cluster id, draws a new id from Sequence if
 * none is found, and returns a bound insert or update statement. loadFromDB and loadDBRecord
 * rebuild the clusters of one fabric through FabricImpl.createCluster. Two hashtables cache
 * interface and member objects keyed by address strings.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.ClusterBase;
import com.cisco.dcbu.sm.common.model.ClusterInterfBase;
import com.cisco.dcbu.sm.common.model.ClusterMemberBase;
import com.cisco.dcbu.sm.common.type.ClusterPK;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

public final class ClusterImpl extends AbstractModelObjectImpl {

	// SQL
	static final String QuerySQLByFabricID			= "select id, cluster_id, name, cluster_type, state, master_addr_type, master_addr, switch_id, is_present from base_svc_cluster where fabric_id=?";
	static final String QuerySQLByFabricIDClusterID	= "select id, fabric_id, name, cluster_type, state, master_addr_type, master_addr, switch_id, is_present from base_svc_cluster where fabric_id=? and cluster_id=?";
	/**
	 * Eleven placeholders; getUpdateSql and setupInsertStatement bind them in exactly this column
	 * order, starting with the row id.
	 */
	static final String InsertSQL					= "insert into base_svc_cluster(id, fabric_id, cluster_id, name, cluster_type, state, master_addr_type, master_addr, switch_id, is_present, last_update_time ) values(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Ten assigned columns are bound as parameters 1 to 10, with the row id last as parameter 11.
	 */
	static final String UpdateSQL					= "update base_svc_cluster set fabric_id=?, cluster_id=?, name=?, cluster_type=?, state=?, master_addr_type=?, master_addr=?, switch_id=?, is_present=?, last_update_time=? where id=?";
	static final String DeleteSQL					= "delete from base_svc_cluster where id=?";
	static final String TableName					= "base_svc_cluster";
	
	public static final short CLUSTER_TYPE_SME 	    = 1;
	public static final short CLUSTER_TYPE_IOA	    = 2;

	private final ClusterBase       _base;
	private SwitchImpl              _sw;
	private FabricImpl        		 _fabric;
	private Hashtable<NameKey, ClusterInterfBase> _cInterfByIPIfIndex = new Hashtable();
	private Hashtable<NameKey, ClusterMemberBase> _cMemberByIP = new Hashtable();


	/**
	 * Leaves the fabric unset, so setFabric must run before getUpdateSql or
	 * setupCheckExistenceStatement; sw may be null, which is saved as a NULL switch_id.
	 */
	ClusterImpl(ClusterPK pk, short type, short state, short masterInetAddrType, String masterInetAddr, SwitchImpl sw) {
		_base = new ClusterBase( pk, type, state, masterInetAddrType, masterInetAddr);
		this._sw = sw;
	}

	/**
	 * Sets both the fabric reference and the fabric key in the base without firing a change event,
	 * unlike setFabricPK.
	 */
	public void setFabric(FabricImpl fabric) {
		this._fabric = fabric;
		this._base.setFabricPK(fabric.getPK());
	}

	@Override
	public FabricImpl getFabric() {
		return _fabric;
	}

    /**
     * Fires change code 2562 with the old and new key only when the new key differs from the
     * current one.
     */
    public void setFabricPK(FabricPK fabricPK) {
    	if (! _base.getFabricPK().equals(fabricPK) ) {
    		FabricPK old = _base.getFabricPK();
    		this._base.setFabricPK(fabricPK);
    		propertyChanged((short) 2562, old, fabricPK);
    	}
    }

    public SwitchImpl getSwitch() {
        return _sw;
    }

    @Override
	public String getDBTableName() {
		return TableName;
	}

    public PKIf getClusterPK() {
    	return _base.getPK();
    }

    public FabricPK getFabricPK() {
        return _base.getFabricPK();
    }

    @Override
	public BaseModelObject getBaseObject() {
		return _base;
	}

	/**
	 * Adopts the id of an existing row with the same fabric DBID and cluster id, so a save updates
	 * it instead of inserting a second row; if no row matches or the query throws, which is only
	 * printed, the DBID stays as it was.
	 */
	void checkPreexistRecord(Connection con) throws SQLException {
		PreparedStatement stat= null;
		ResultSet rs = null;
		try {
			String sql = QuerySQLByFabricIDClusterID;
			stat = con.prepareStatement(sql);

			stat.setLong(1, getFabric().getDBID());
			stat.setString(2, getClusterId());
			rs = stat.executeQuery();
			if(rs.next()) {
				setDBID( rs.getLong(1) );
			}
			rs.close();
			stat.close();

		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			DbUtil.close(rs);
			DbUtil.close(stat);
		}
	}

	/**
	 * Returns null while no fabric is set. A DBID of 0 means unsaved: an existing row is looked up
	 * first, then a fresh id is drawn from Sequence and an insert is bound; a known DBID yields an
	 * update. The statement is returned unexecuted.
	 */
	@Override
	public PreparedStatement getUpdateSql( Connection con) throws DBException, SQLException {
		FabricImpl fabric = getFabric(); 
		if ( fabric == null )
			return null;

		if( getDBID() == 0 ) {
			//check pre-exist
			checkPreexistRecord(con);
		}
		if ( getDBID() == 0 ) {
			setDBID( Sequence.getSequence().getPK());
			PreparedStatement stat = con.prepareStatement( InsertSQL);
			stat.setLong(1, getDBID()); 
			stat.setLong(2, _fabric.getDBID());
			stat.setString(3, getClusterId());
	    	stat.setString(4, getName());
            stat.setInt(5, getType());
            stat.setInt(6, getState());
            stat.setInt(7, getMasterInetAddrType());
            stat.setString(8, getMasterInetAddr());
    	    // No switch is stored as SQL NULL typed INTEGER rather than as 0.
    	    if ( _sw != null )
                	stat.setLong(9, _sw.getDBID());
            else
            	    stat.setNull(9, Types.INTEGER );
            stat.setBoolean(10, isPresent());
            // last_update_time is the moment of binding, not of any model change.
            stat.setTimestamp(11, new Timestamp(System.currentTimeMillis()));
			return stat;
		}

		PreparedStatement stat = con.prepareStatement( UpdateSQL) ;
		stat.setLong(1, _fabric.getDBID());
		stat.setString(2, getClusterId());
    	stat.setString(3, getName());
        stat.setInt(4, getType());
        stat.setInt(5, getState());
        stat.setInt(6, getMasterInetAddrType());
        stat.setString(7, getMasterInetAddr());
        if ( _sw != null )
                stat.setLong(8, _sw.getDBID());
        else
        	    stat.setNull(8, Types.INTEGER );
        stat.setBoolean(9, isPresent());
        stat.setTimestamp(10, new Timestamp(System.currentTimeMillis()));

		stat.setLong( 11, getDBID());
		return stat;
	}

    /**
     * Returns null, not an empty list, when the query throws, because the exception is printed and
     * swallowed; the connection, statement and result set are closed in finally either way, after
     * loadDBRecord has consumed the rows.
     */
    public static ArrayList loadFromDB(FabricImpl fImpl) throws SQLException {
		Connection con = ConnectionManager.getConnection();
            String sql = QuerySQLByFabricID;
            PreparedStatement stat =null;
	    	ResultSet rs = null;
        	try {
	    		stat=con.prepareStatement(sql);
	    		stat.setLong(1, fImpl.getDBID() );
	    		rs=stat.executeQuery();
	    		return loadDBRecord( rs, fImpl );

            } catch(SQLException ex) {
                    ex.printStackTrace();
						return null;
            } finally {
                    DbUtil.close(rs);
                    DbUtil.close(stat);
                    DbUtil.close(con);
            }
	    }


    /**
     * Builds one ClusterImpl per row through the fabric's createCluster and attaches the fabric to
     * each; an empty result set gives an empty list.
     */
    public static ArrayList loadDBRecord(ResultSet rs, FabricImpl fImpl) throws SQLException {
	    	ArrayList al = new ArrayList();
		int index = 2;
		while(rs.next()) {
			// Reset per row so each record is read from column 2 (cluster_id) through column 9
			// (is_present).
			index = 2;
			String cid = rs.getString(index++);
			String name = rs.getString(index++);
			int type = rs.getInt(index++);
			int status = rs.getInt(index++);
			int masterInetAddrType = rs.getInt(index++);
			String masterInetAddr = rs.getString(index++);
			// JDBC getLong returns 0 for a NULL switch_id, so such a row is looked up with DBID 0.
			long swDbID = rs.getLong(index++);
			SwitchImpl sw = fImpl.findSwitchByDbId(swDbID);
			// The stored cluster_type is used both inside the key and as the type, narrowed to
			// short.
			ClusterImpl cl = fImpl.createCluster(new ClusterPK(cid, name, type) , (short)type, (short)status, (short)masterInetAddrType, masterInetAddr, sw);
			// Set on the base directly, so loading fires no presence change event.
			cl._base.setPresent(rs.getBoolean(index++));
			cl.setFabric(fImpl);
			al.add(cl);
		} 
		return al;
	}

	
	public String getClusterId() {
		return ((ClusterPK)_base.getPK()).getCid();
	}
    public String getName() {
    	    return _base.getName();
    }
	public short getType() {
		return  _base.getType();
	}
	public short getState() {
		return _base.getState();
	}
	/**
	 * Compares through GenUtil.equals and fires code 2563 only on a real change;
	 * setMasterInetAddrType and setMasterInetAddr follow the same pattern with codes 2564 and
	 * 2565.
	 */
	public void setState(short newStatus) {
		short old = _base.getState();
		if(!GenUtil.equals(old, newStatus)) {
			_base.setState(newStatus);
			propertyChanged((short) 2563, old, newStatus);
		}
	}
	
	public short getMasterInetAddrType() {
		return _base.getMasterInetAddrType();
	}
	
	public void setMasterInetAddrType(short newMasterInetAddrType) {
		short oldMasterInetAddrType = _base.getMasterInetAddrType();
	    if(!GenUtil.equals(oldMasterInetAddrType, newMasterInetAddrType)) {
	        _base.setMasterInetAddrType(newMasterInetAddrType);
	        propertyChanged((short) 2564, oldMasterInetAddrType, newMasterInetAddrType);
	    }
	}
	
	public String getMasterInetAddr() {
		return _base.getMasterInetAddr();
	}
	
	public void setMasterInetAddr(String newMasterInetAddr) {
		String oldMasterInetAddr = _base.getMasterInetAddr();
	    if(!GenUtil.equals(oldMasterInetAddr, newMasterInetAddr)) {
	    	_base.setMasterInetAddr(newMasterInetAddr);
	        propertyChanged((short) 2565, oldMasterInetAddr, newMasterInetAddr);
	    }
	}
	
	public String getMasterIPAddr() {
		return _base.getMasterIPAddr();
	}
	
	/**
	 * Writes straight to the base with no equality check and no change event.
	 */
	public void setMasterIPAddr(String addr) {
		_base.setMasterIPAddr(addr);
	}

	public static String getInsertSqlStr() {
		return InsertSQL;
	}

	public static String getDeleteSqlStr() {
		return DeleteSQL;
	}

	public static String getUpdateSqlStr() {
		return UpdateSQL;
	}
	
	public static String getCheckExistenceSqlStr() {
		return QuerySQLByFabricIDClusterID;
	}

	/**
	 * Binds the same columns as InsertSQL; unlike getUpdateSql it accepts a missing fabric by
	 * binding NULL, and it uses the current DBID as is, so an id must already be assigned. A null
	 * statement is ignored.
	 */
	public void setupInsertStatement(PreparedStatement stat ) throws SQLException {
	    	if ( stat == null )
                return;
	    
		stat.setLong(1, getDBID());
		if ( _fabric != null )
			stat.setLong(2, _fabric.getDBID());
	    else
	    	stat.setNull(2, Types.INTEGER ); 
	    stat.setString(3, getClusterId());
		stat.setString(4, getName());
		stat.setInt(5, getType());
		stat.setInt(6, getState());
		stat.setInt(7, getMasterInetAddrType());
		stat.setString(8, getMasterInetAddr());
		if ( _sw != null )
			stat.setLong(9, _sw.getDBID());
		else
    		stat.setNull(9, Types.INTEGER );
		stat.setBoolean(10, isPresent());
		Timestamp last_update_time = new Timestamp(System.currentTimeMillis());
		stat.setTimestamp(11, last_update_time);
	}
	

    /**
     * Binds UpdateSQL with idx counting 1 to 10 for the assigned columns and 11 for the row id; a
     * missing fabric or switch binds NULL, and a null statement is ignored.
     */
    public void setupUpdateStatement(PreparedStatement stat ) throws SQLException {
	    	if ( stat == null )
                return;

		int idx = 1;
		if ( _fabric != null )
			stat.setLong(idx++, _fabric.getDBID());
		else
			stat.setNull(idx++, Types.INTEGER ); 
	    stat.setString(idx++, getClusterId());
		stat.setString(idx++, getName());
		stat.setInt(idx++, getType());
		stat.setInt(idx++, getState());
		stat.setInt(idx++, getMasterInetAddrType());
		stat.setString(idx++, getMasterInetAddr());
		if ( _sw != null )
			stat.setLong(idx++, _sw.getDBID());
		else
                stat.setNull(idx++, Types.INTEGER );
		stat.setBoolean(idx++, isPresent());
		Timestamp last_update_time = new Timestamp(System.currentTimeMillis());
		stat.setTimestamp(idx++, last_update_time);

		stat.setLong(idx++, getDBID());
	}
	
    /**
     * Binds the two parameters of QuerySQLByFabricIDClusterID, fabric DBID then cluster id, and so
     * needs a fabric to be set.
     */
    public void setupCheckExistenceStatement(PreparedStatement stat ) throws SQLException {
	    	if ( stat == null )
                return;

		int idx = 1;
		stat.setLong(idx++, getFabric().getDBID() );
		stat.setString(idx++, getClusterId() );
	}

	/**
	 * XOR is true only when the flags differ: true ^ false stores the new flag and fires code
	 * 2561, true ^ true does nothing. The previous value is returned either way.
	 */
	@Override
	public boolean setPresent(boolean isPresent) {
		boolean wasPresent = _base.isPresent();
		if(wasPresent ^ isPresent) {
			_base.setPresent(isPresent);
			propertyChanged((short) 2561, wasPresent, isPresent);
		}
		return wasPresent;
	}


	public ClusterInterfBase[] getClusterInterfs() {
		return _base.getClusterInterfs();
	}
	
	/**
	 * Sorts the caller's array in place before comparing, so the same interfaces in another order
	 * count as unchanged; the elements must be mutually comparable or Arrays.sort throws
	 * ClassCastException.
	 */
	public void setClusterInterfs(ClusterInterfBase[] cInterfs) {
		ClusterInterfBase[] oldInterfs = _base.getClusterInterfs();
		
		if ( cInterfs != null)
			Arrays.sort(cInterfs);
		// With old null, only a non-null new array counts as a change; with old non-null,
		// Arrays.equals also reports a change when the new array is null.
		if( oldInterfs == null ? cInterfs != null : !Arrays.equals(oldInterfs, cInterfs)) {
			_base.setClusterInterfs(cInterfs);
			propertyChanged((short) 2566, oldInterfs, cInterfs);
		}
	}
	
	/**
	 * Get-or-create under the map's lock, so two callers with the same address and ifIndex receive
	 * the same object; the status argument is used only on creation, so an existing entry keeps
	 * its original status.
	 */
	public ClusterInterfBase createClusterInterf(String swInetAddr, int ifIndex, short status) {
	    synchronized (_cInterfByIPIfIndex) {
	    	NameKey pKey = new NameKey(swInetAddr + ":" + ifIndex);
            ClusterInterfBase cInterf = _cInterfByIPIfIndex.get(pKey);                    
            if (cInterf == null ) {
	        	cInterf = new ClusterInterfBase(ifIndex, swInetAddr, status);
                _cInterfByIPIfIndex.put(pKey, cInterf);
            } 
            return cInterf;
	    }
	}

	/**
	 * Lookup only; returns null when nothing was created for this address and ifIndex.
	 */
	public ClusterInterfBase findClusterInterf(String swInetAddr, int ifIndex) {
    		NameKey pKey = new NameKey(swInetAddr + ":" + ifIndex);
            return _cInterfByIPIfIndex.get(pKey);                    
	}
	
	/**
	 * Returns the live map itself, so changes made through it alter this cluster's cache.
	 */
	public Hashtable<NameKey, ClusterInterfBase> getClusterInterfByIPIfIndex() {
		return _cInterfByIPIfIndex;
	}
	
	public ClusterMemberBase[] getClusterMembers() {
		return _base.getClusterMembers();
	}
	
	/**
	 * Same sort, compare and notify rules as setClusterInterfs, with change code 2567.
	 */
	public void setClusterMembers(ClusterMemberBase[] cMembers) {
		ClusterMemberBase[] oldMembers = _base.getClusterMembers();
		
		if ( cMembers != null)
			Arrays.sort(cMembers);
		if( oldMembers == null ? cMembers != null : !Arrays.equals(oldMembers, cMembers)) {
			_base.setClusterMembers(cMembers);
			propertyChanged((short) 2567, oldMembers, cMembers);
		}
	}
	
	/**
	 * Get-or-create keyed by the bare address, holding the interface map's lock while it updates
	 * the member map.
	 */
	public ClusterMemberBase createClusterMember(String swInetAddr) {
	    synchronized (_cInterfByIPIfIndex) {
	    	NameKey pKey = new NameKey(swInetAddr);
            ClusterMemberBase cMember = _cMemberByIP.get(pKey);                    
            if (cMember == null ) {
	        	cMember = new ClusterMemberBase(swInetAddr);
                _cMemberByIP.put(pKey, cMember);
            } 
            return cMember;
	    }
	}

	public ClusterMemberBase findClusterMember(String swInetAddr) {
    		NameKey pKey = new NameKey(swInetAddr);
            return _cMemberByIP.get(pKey);                    
	}
	
	public Hashtable<NameKey, ClusterMemberBase> getClusterMemberByIP() {
		return _cMemberByIP;
	}

}
