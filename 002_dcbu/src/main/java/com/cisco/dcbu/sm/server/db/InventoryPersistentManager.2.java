package com.cisco.dcbu.sm.server.db;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.sm.common.dto.FcPortAlias;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.model.ZoneMemberBase;
import com.cisco.dcbu.sm.server.model.ChannelMemberIsl;
import com.cisco.dcbu.sm.server.model.DataStoreImpl;
import com.cisco.dcbu.sm.server.model.EnclDataStoreImpl;
import com.cisco.dcbu.sm.server.model.FabricImpl;
import com.cisco.dcbu.sm.server.model.FcPortImpl;
import com.cisco.dcbu.sm.server.model.IslImpl;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.VmDataStoreImpl;
import com.cisco.dcbu.sm.server.model.VmPhynicImpl;
import com.cisco.dcbu.sm.server.model.VsanISLImpl;
import com.cisco.dcbu.sm.server.model.VsanImpl;
import com.cisco.dcbu.sm.server.model.VsanNpvLinkImpl;
import com.cisco.dcbu.sm.server.model.ZoneImpl;
import com.cisco.dcbu.sm.server.model.ZoneMemberImpl;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.List;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Writes the fabric inventory held by SanManager to the database. Each persist method prepares its
 * statements, binds each object, and closes the statements in finally even when a write fails.
 */
public class InventoryPersistentManager
{
    /**
     * Static, so shared by every instance; holds the time of the last fabric written.
     */
    static long                 _LastUpdateTime               = 0L;
    private String              _insertFcAliasSQL             = null;
    private String              _updateFcAliasSQL             = null;
    /**
     * Column order of the alias table; persistFcAliases binds parameters in this order, and its
     * length is the ID position in the update statement.
     */
    private String[]            _fcAliasCols                  = new String[] {
        "ID",
        "VSAN_ID",
        "WWN",
        "ALIAS",
        "LAST_UPDATE_TIME"
    };

    static Logger               _Logger                       = LogManager.getLogger("fms.db");



    public void persistFabrics() throws DBException, SQLException
    {
        // Enclosures are written before any fabric; a null fabric list then does nothing.
        persistEnclosures();
        FabricImpl[] fabrics = SanManager.getInstance().getFabrics();
        if (fabrics != null) {
            for (int i = 0; i < fabrics.length; i++) {
                persistFabric(fabrics[i]);
            }
        }
    }

    public void persistFabricObject(FabricImpl fImpl, Connection con, boolean updateZone) throws DBException
            , SQLException
    {
        if (updateZone) {
            // IVR enforced zones are wrapped with this fabric so they are persisted as IVR zones.
            List<ZoneBase> zones = fImpl.getAllIvrEnforcedZones();
            if (zones != null && zones.size() > 0) {
                ZoneImpl[] zoneImpls = new ZoneImpl[zones.size()];
                for (int i = 0; ((zones != null) && (i < zones.size())); i++) {
                    zoneImpls[i] = new ZoneImpl(fImpl, zones.get(i));
                }
                persistZones(con, zoneImpls);
            }
            // Logs 0 when the fabric has no IVR zones.
            _Logger.debug("Persisted " + (zones == null ? 0 : zones.size()) + " IVR Zones");
        }
        // Persist the fabric
        _LastUpdateTime = System.currentTimeMillis();
        fImpl.setLastUpdateTime(_LastUpdateTime);

        persistDBObject(con, fImpl);

    }

    private void persistZones(Connection con, ZoneImpl[] zones) throws SQLException
    {
        if (con == null || zones == null || zones.length == 0)
            return;

        PreparedStatement insertZoneStat = null, insertZoneMemberStat = null;
        int zmPersisted = 0;
        // Only the first zone's fabric is checked, so the whole array is logged as IVR or not by
        // that one zone.
        boolean ivr = zones[0].getFabric() != null;

        try {
            insertZoneStat = con.prepareStatement(ZoneImpl.getInsertSqlStr());
            insertZoneMemberStat = con.prepareStatement(ZoneMemberImpl.getInsertSqlStr());

            for (int i = 0; i < zones.length; i++) {
                // Every zone and member gets a new key from Sequence; nothing here looks for an
                // existing row.
                zones[i].setDBID(Sequence.getSequence().getPK());
                zones[i].setupInsertStatement(insertZoneStat);
                insertZoneStat.addBatch();
                // Both conditions must hold, so the first early flush is at i = 200, then 300, 400
                // and so on; zones after the last flush go out with the final executeBatch.
                if (i > 100) {
                    if (i % 100 == 0) {
                        insertZoneStat.executeBatch();
                    }
                }
                _Logger.trace("\tpersisting zone " + zones[i].getBaseObject().getName());

                Array zoneMems = zones[i].getBaseObject().getMembers();
                if (zoneMems != null && zoneMems.size() != 0) {
                    for (int j = 0; j < zoneMems.size(); j++) {
                        ZoneMemberBase zm = (ZoneMemberBase) zoneMems.elementAt(j);
                        ZoneMemberImpl zoneMemImpl = new ZoneMemberImpl(zones[i], zm);
                        zoneMemImpl.setDBID(Sequence.getSequence().getPK());
                        zoneMemImpl.setEndPort();
                        zoneMemImpl.setFcPort();
                        zoneMemImpl.setupInsertStatement(insertZoneMemberStat);
                        insertZoneMemberStat.addBatch();
                        _Logger.trace("\tzone member" + zm.toString());
                        zmPersisted++;
                    }//loop thru. all zone mem
                    // Member rows are sent once per zone that has members; a zone with no members
                    // adds nothing here.
                    insertZoneMemberStat.executeBatch();
                }//zone has mem.
            }
            insertZoneStat.executeBatch();
            _Logger.trace("Persisted " + zmPersisted + (ivr ? " IVR Zone Members " : "Zones Members "));
        } finally{
            DbUtil.close(insertZoneStat);
            DbUtil.close(insertZoneMemberStat);
        }

    }

    private void persistFcAliases(Connection con, VsanImpl vsan, FcPortAlias[] fcAliases)
            throws DBException, SQLException
    {
        if (fcAliases == null || fcAliases.length == 0)
            return;

        // IDs already stored for this VSAN decide, per alias, between the update and the insert
        // statement.
        HashSet hash = this.loadFcAliasIds(vsan, con);
        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement stat = null;
        try {

            updateStat = con.prepareStatement(_updateFcAliasSQL);
            insertStat = con.prepareStatement(_insertFcAliasSQL);

            int index;
            for (int i = 0; i < fcAliases.length; i++) {
                index = 1;
                long id = fcAliases[i].getDBID();
                // An alias whose DB ID is already stored for this VSAN is updated only when
                // modified; an unmodified one is skipped entirely and so is not added to the
                // fabric's alias list below.
                if (hash.contains(new Long(id))){
                    if (!fcAliases[i].isModified())
                        continue;
                    stat = updateStat;
                    // The update statement takes the ID as its last parameter, at position
                    // _fcAliasCols.length (5), so its other values start at 1: VSAN_ID=1, WWN=2,
                    // ALIAS=3, LAST_UPDATE_TIME=4, ID=5.
                    stat.setLong(_fcAliasCols.length, id);
                } else {
                    // A new alias gets a fresh key and takes ID at position 1, shifting the rest
                    // to VSAN_ID=2 through LAST_UPDATE_TIME=5, in the order of _fcAliasCols.
                    id = Sequence.getSequence().getPK();
                    // Recording the new ID keeps the set in step with what this call will have
                    // written.
                    hash.add(new Long(id));
                    fcAliases[i].setDBID(id);
                    stat = insertStat;
                    stat.setLong(index++ , id);
                }
                stat.setLong(index++ , vsan.getDBID());
                stat.setBytes(index++ , fcAliases[i].getWwn().getValue());
                stat.setString(index++ , fcAliases[i].getAlias());
                stat.setTimestamp(index++ , new Timestamp(System.currentTimeMillis()));

                stat.addBatch();
                vsan.getFabric().addAlias(fcAliases[i]);
            }
            // Inserts are sent before updates; both batches run only after every alias has been
            // bound.
            insertStat.executeBatch();
            updateStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            // The ID set is local to this call and is emptied once the aliases are written or a
            // write fails.
            hash.clear();
            hash = null;
        }

    }

    public void persistSwitchPorts(Connection con, FcPortImpl[] switchPorts,FabricImpl fImpl)
            throws SQLException
    {
        if (con == null || switchPorts == null || switchPorts.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(FcPortImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(FcPortImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(FcPortImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < switchPorts.length; i++) {
                // Preexisted in DB ? update it
                if (switchPorts[i].getDBID() == 0L) {
                    switchPorts[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(switchPorts[i], checkStat);
                }
                if (switchPorts[i].getDBID() == 0L) {
                    switchPorts[i].setDBID(Sequence.getSequence().getPK());
                    switchPorts[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
                else if (switchPorts[i].getBaseObject().isModified()) {
                    switchPorts[i].setupUpdateStatement(updateStat);
                    // If the update touched no row, the port is inserted under a fresh key
                    // instead.
                    if (updateStat.executeUpdate() < 1) {
                        // Update didn't succeed for some reason
                        switchPorts[i].setDBID(Sequence.getSequence().getPK());
                        switchPorts[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
                // Every port, written or not, is added to the fabric and marked flushed.
                fImpl.addSwitchPort(switchPorts[i]);
                switchPorts[i].getBaseObject().setFlushed(true);
            }
            // All inserts, new ports and failed updates alike, are sent together here.
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }


    }

    private void persistDataStores(Connection con, DataStoreImpl[] dataStores, FabricImpl fImpl)
            throws SQLException
    {
        if (con == null || dataStores == null || dataStores.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(DataStoreImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(DataStoreImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(DataStoreImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < dataStores.length; i++) {
                // Preexisted in DB ? update it
                if (dataStores[i].getDBID() == 0L) {
                    dataStores[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(dataStores[i], checkStat);
                }
                if (dataStores[i].getDBID() == 0L) {
                    dataStores[i].setDBID(Sequence.getSequence().getPK());
                    dataStores[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
                else {
                    dataStores[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // Update didn't succeed for some reason
                        dataStores[i].setDBID(Sequence.getSequence().getPK());
                        dataStores[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    private void persistEnclDataStores(Connection con, EnclDataStoreImpl[] enclDataStores)
            throws SQLException
    {
        if (con == null || enclDataStores == null || enclDataStores.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(EnclDataStoreImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(EnclDataStoreImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(EnclDataStoreImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < enclDataStores.length; i++) {
                // Preexisted in DB ? update it
                if (enclDataStores[i].getDBID() == 0L) {
                    enclDataStores[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(enclDataStores[i], checkStat);
                }
                // This insert path takes no key from Sequence, unlike switch ports, data stores
                // and ISLs.
                if (enclDataStores[i].getDBID() == 0L) {
                    enclDataStores[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
                else {
                    enclDataStores[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // Update didn't succeed for some reason
                        enclDataStores[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }

    }

    private void persistVmDataStores(Connection con, VmDataStoreImpl[] vmDataStores)
            throws SQLException
    {
        if (con == null || vmDataStores == null || vmDataStores.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(VmDataStoreImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(VmDataStoreImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(VmDataStoreImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < vmDataStores.length; i++) {
                // Preexisted in DB ? update it
                if (vmDataStores[i].getDBID() == 0L) {
                    vmDataStores[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(vmDataStores[i], checkStat);
                }
                if (vmDataStores[i].getDBID() == 0L) {
                    vmDataStores[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
                else {
                    vmDataStores[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // Update didn't succeed for some reason
                        vmDataStores[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }

    }

    private void persistVmPhynics(Connection con, VmPhynicImpl[] vmPhynics)
            throws SQLException
    {
        if (con == null || vmPhynics == null || vmPhynics.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(VmPhynicImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(VmPhynicImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(VmPhynicImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < vmPhynics.length; i++) {
                // Preexisted in DB ? update it
                if (vmPhynics[i].getDBID() == 0L) {
                    vmPhynics[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(vmPhynics[i], checkStat);
                }
                if (vmPhynics[i].getDBID() == 0L) {
                    vmPhynics[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
                else {
                    vmPhynics[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // Update didn't succeed for some reason
                        vmPhynics[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }

    }

    private void persistIsls(Connection con, IslImpl[] isls, FabricImpl fImpl)
            throws SQLException
    {

        if (con == null || isls == null || isls.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(IslImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(IslImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(IslImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < isls.length; i++) {
                if (isls[i].getDBID() == 0L) {
                    isls[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(isls[i], checkStat);
                }
                if (isls[i].getDBID() == 0L) {
                    isls[i].setDBID(Sequence.getSequence().getPK());
                    isls[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                    // A new channel member ISL is stored but not added to the fabric.
                    if (isls[i] instanceof ChannelMemberIsl) {
                        continue;
                    }
                    fImpl.addIsl(isls[i]);
                }
                else {
                    isls[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // update didn't succeed for some reason
                        isls[i].setDBID(Sequence.getSequence().getPK());
                        isls[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    private void persistVsanIsls(Connection con, VsanISLImpl[] vsanIsls)
            throws SQLException
    {

        if (con == null || vsanIsls == null || vsanIsls.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(VsanISLImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(VsanISLImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(VsanISLImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < vsanIsls.length; i++) {
                if (vsanIsls[i].getDBID() == 0L) {
                    vsanIsls[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(vsanIsls[i], checkStat);
                }
                // No key is taken from Sequence before this insert.
                if (vsanIsls[i].getDBID() == 0L) {
                    vsanIsls[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
                else {
                    vsanIsls[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // Update didn't succeed for some reason
                        vsanIsls[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
    }

    private void persistVsanNpvls(Connection con, VsanNpvLinkImpl[] vsanNpvls)
            throws SQLException
            {

        if (con == null || vsanNpvls == null || vsanNpvls.length == 0)
            return;

        PreparedStatement insertStat = null;
        PreparedStatement updateStat = null;
        PreparedStatement checkStat  = null;

        try {
            insertStat = con.prepareStatement(VsanNpvLinkImpl.getInsertSqlStr());
            updateStat = con.prepareStatement(VsanNpvLinkImpl.getUpdateSqlStr());
            checkStat = con.prepareStatement(VsanNpvLinkImpl.getCheckExistenceSqlStr());

            for (int i = 0; i < vsanNpvls.length; i++) {
                if (vsanNpvls[i].getDBID() == 0L) {
                    vsanNpvls[i].setupCheckExistenceStatement(checkStat);
                    checkPreexistRecord(vsanNpvls[i], checkStat);
                }
                // No key is taken from Sequence before this insert.
                if (vsanNpvls[i].getDBID() == 0L) {
                    vsanNpvls[i].setupInsertStatement(insertStat);
                    insertStat.addBatch();
                }
                else {
                    vsanNpvls[i].setupUpdateStatement(updateStat);
                    if (updateStat.executeUpdate() < 1) {
                        // Update didn't succeed for some reason
                        vsanNpvls[i].setupInsertStatement(insertStat);
                        insertStat.addBatch();
                    }
                }
            }
            insertStat.executeBatch();
        } finally {
            DbUtil.close(insertStat);
            DbUtil.close(updateStat);
            DbUtil.close(checkStat);
        }
            }


}
