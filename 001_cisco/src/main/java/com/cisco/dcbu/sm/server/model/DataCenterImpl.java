/*
 * Maps a data-center model object to the data_center table, wrapping a DataCenter base that holds
 * the folder path, name and managed-object id. A row is matched by name alone: checkPreexistRecord
 * and setupCheckExistenceStatement both use QuerySQLByName. A matched id turns a save into an
 * update; otherwise a Sequence id is drawn and an insert is bound. setupInsertStatement and
 * setupUpdateStatement bind parameters in their SQL's column order and store 0 when no virtual
 * center is attached.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.type.NameKey;
import com.cisco.dcbu.sm.server.db.DBException;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.Sequence;
import com.cisco.dcbu.vi.model.DataCenter;
import com.vmware.vim25.ManagedObjectReference;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public final class DataCenterImpl extends AbstractModelObjectImpl {
    /**
     * Matches by name across all vcenter_id values; rows come back ordered by dc_id and
     * checkPreexistRecord takes only the first.
     */
    static final String QuerySQLByName = "select id, vcenter_id, folder_path, name, last_scan_time from data_center where name=? order by dc_id ";
    static final String QuerySQLByVCenterIDName = "select id, vcenter_id, folder_path, name, last_scan_time from data_center where vcenter_id=? and name=?";
    static final String InsertSQL = "insert into data_center(id, vcenter_id, folder_path, name, last_scan_time,last_update_time) values(?,?,?,?,?, ?)";
    static final String UpdateSQL = "update data_center set vcenter_id=?, folder_path=?, name=?, last_scan_time=?, last_update_time=? where id=?";
    static final String DeleteSQL = "delete from data_center where id=?";
    static final String TableName = "data_center";

    static Logger _Logger = LogManager.getLogger("fms.model");

    private final DataCenter _base;
    private VirtualCenterImpl _vc;
    private ManagedObjectReference _dcMoRef;

    /**
     * transient keeps it out of Java serialization; getDiscoveryTimeout scales it by 1000.
     */
    private transient int _maxWait = 5400;

    /**
     * A null dcMoRef gives a null managed-object id in the base and a null getDcMoRef; the virtual
     * center stays unset, so the row saves with vcenter_id 0.
     */
    public DataCenterImpl(String folderPath, String name,
            ManagedObjectReference dcMoRef) {
        String moRefId = (dcMoRef == null) ? null : dcMoRef.getVal();
        _base = new DataCenter(folderPath, name, moRefId);
        _dcMoRef = dcMoRef;
    }

    /**
     * Wraps an existing base without a managed-object reference, so getDcMoRef returns null.
     */
    public DataCenterImpl(DataCenter dbase) {
        _base = dbase;
    }

    public BaseModelObject getBaseObject() {
        return _base;
    }

    public NameKey getDataCenterPK() {
        return (NameKey) _base.getPK();
    }

    /**
     * Only the first matching row's id is taken; with no match, or with an SQLException that is
     * printed and swallowed, the DBID is left unchanged.
     */
    void checkPreexistRecord(Connection con) throws SQLException {
        PreparedStatement stat = null;
        ResultSet rs = null;
        try {
            String sql = QuerySQLByName;
            stat = con.prepareStatement(sql);

            stat.setString(1, getName());
            rs = stat.executeQuery();
            if (rs.next()) {
                setDBID(rs.getLong(1));
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        } finally {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    /**
     * Returns null while getFabric returns null. Otherwise a DBID of 0 triggers a lookup by name,
     * then a new Sequence id and an insert; any nonzero DBID gives an update.
     */
    public PreparedStatement getUpdateSql(Connection con)
            throws DBException, SQLException {
        FabricImpl fabric = getFabric();
        if (fabric == null)
            return null;

        if (getDBID() == 0) {
            // check pre-exist
            checkPreexistRecord(con);
        }
        if (getDBID() == 0) {
            setDBID(Sequence.getSequence().getPK());
            PreparedStatement stat = con.prepareStatement(InsertSQL);
            setupInsertStatement(stat);
            return stat;
        }

        PreparedStatement stat = con.prepareStatement(UpdateSQL);
        setupUpdateStatement(stat);
        return stat;
    }

    public String getDBTableName() {
        return TableName;
    }

    public static String getInsertSqlStr() {
        return InsertSQL;
    }

    public static String getUpdateSqlStr() {
        return UpdateSQL;
    }

    public static String getDeleteSqlStr() {
        return DeleteSQL;
    }

    public static String getCheckExistenceSqlStr() {
        return QuerySQLByName;
    }

    /**
     * Binds six parameters in InsertSQL order using the current DBID, so the id must be assigned
     * first; a missing virtual center becomes 0 rather than SQL NULL. last_scan_time is bound as a
     * long, while last_update_time is the binding time as a Timestamp.
     */
    public void setupInsertStatement(PreparedStatement stat)
            throws SQLException {
        if (stat == null)
            return;

        int idx = 1;
        stat.setLong(idx++, getDBID());
        if (_vc != null) {
            stat.setLong(idx++, _vc.getDBID());
        } else {
            stat.setLong(idx++, 0L);
        }
        stat.setString(idx++, _base.getFolderPath());
        stat.setString(idx++, _base.getName());
        stat.setLong(idx++, _base.getLastScanTime());
        long lastUpdateTime = System.currentTimeMillis();
        stat.setTimestamp(idx++, new Timestamp(lastUpdateTime));
    }

    /**
     * The five assigned columns come first and the row id is bound last as parameter 6.
     */
    public void setupUpdateStatement(PreparedStatement stat)
            throws SQLException {
        if (stat == null)
            return;

        int idx = 1;
        if (_vc != null) {
            stat.setLong(idx++, _vc.getDBID());
        } else {
            stat.setLong(idx++, 0L);
        }
        stat.setString(idx++, _base.getFolderPath());
        stat.setString(idx++, _base.getName());
        stat.setLong(idx++, _base.getLastScanTime());
        long lastUpdateTime = System.currentTimeMillis();
        stat.setTimestamp(idx++, new Timestamp(lastUpdateTime));

        stat.setLong(idx++, getDBID());
    }

    /**
     * Binds the name as the only parameter of QuerySQLByName.
     */
    public void setupCheckExistenceStatement(PreparedStatement stat)
            throws SQLException {
        if (stat == null)
            return;

        int idx = 1;
        stat.setString(idx++, _base.getName());
    }

    public boolean setPresent(boolean isPresent) {
        boolean wasPresent = _base.isPresent();
        return wasPresent;
    }

    public NameKey getNameKey() {
        return _base.getNameKey();
    }

    public String getName() {
        return _base.getName();
    }

    public void setName(String name) {
        _base.setName(name);
    }

    public ManagedObjectReference getDcMoRef() {
        return _dcMoRef;
    }

    public FabricImpl getFabric() {
        return null;
    }

    /**
     * The product is computed in int and then widened to long: 5400 * 1000 gives 5,400,000.
     */
    public long getDiscoveryTimeout() {
        return (_maxWait * 1000);
    }
}
