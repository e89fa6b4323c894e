/*
 * Models a FEX as an Ethernet-switch subclass whose state is held in a FexBase; most setters
 * compare with the stored value and call propertyChanged with a numeric property code only when it
 * differs. It has no SNMP access of its own: the peer methods return null or do nothing, and
 * hasPeer and isReachable always return false. hasManageableSeed instead decides manageability
 * through a non-FEX switch in the same LAN that contains this FEX and has a manageable CDP seed.
 * Ports come from the inherited _ethPortsByIfindex map, and the database existence check matches
 * the ethswitch row by device id.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.FexBase;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.SerialNumKey;
import com.cisco.dcbu.sm.common.util.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class FexImpl
    extends EthSwitchImpl {
    /**
     * Built with all four flags false; setPresent logs through it only when isDebuggable is true.
     */
    static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.model"), false, false, false, false);
    /**
     * Takes one parameter, the device id, which setupCheckExistenceStatement binds.
     */
    public static final String QuerySQL_ByDeviceId = "select id from ethswitch where ethswitch.device_id=?";

    //----------------------------------------------------------------------
    public FexImpl(SerialNumKey fexPK, int fexId) {
        // _base is inherited; getBase casts it to FexBase, so it must stay a FexBase for the
        // getters below to work.
        _base = new FexBase(fexPK, fexId);
    }

    //======================================================================
    // Getters
    //======================================================================
    public BaseModelObject getBaseObject() {
        return _base;
    }

    public FexBase getBase() {
        return (FexBase) _base;
    }

    public PKIf getSwitchPK() {
        return getBase().getSwitchPK();
    }

    public SerialNumKey getFexPK() {
        return getBase().getFexPK();
    }

    public SerialNumKey getChassisKey() {
        return getBase().getChassisKey();
    }

    public int getFexId() {
        return getBase().getFexId();
    }

    /**
     * Returns the previous presence value, not the new one, and reports property 1025 only on a
     * real change.
     */
    public boolean setPresent(boolean present) {
        boolean oldValue = _base.isPresent();
        if ( oldValue != present ) {
            //no need to lock
            _base.setPresent(present);
            propertyChanged((short) 1025, oldValue, _base.isPresent());
            if(_Tracer.isDebuggable())
                _Tracer.log(Level.DEBUG,"FexImpl trace setPresent: old="+oldValue+"-->new="+present+" for "+print(false,true),
                    new Exception("TraceLogger"));
            new Exception("FexImpl trace setPresent: old="+oldValue+"-->new="+present+" for "+print(false,true),
                    new Exception("TraceLogger")).printStackTrace();
            
        }

        return oldValue;
    }

    public void setFexId(int fexId) {
        int oldValue = getBase().getFexId();

        if (oldValue != fexId) {
            getBase().setFexId(fexId);
            propertyChanged((short) 1075, oldValue, getBase().getFexId());
        }
    }

    //diff with SwitchImpl
    public void setSwitchLastBootTime(long newValue) {
        long oldTime = getBase().getSwitchLastBootTime();

        // Only a shift of more than 5000 ms is stored and reported: with an old time of 100000, a
        // new time of 103000 (a gap of 3000) is ignored, while 106000 is stored and raised as
        // property 1069.
        if (Math.abs(oldTime - newValue) > 5000) {
            getBase().setSwitchLastBootTime(newValue);
            propertyChanged((short) 1069, new Long(oldTime), new Long(newValue));
        }
    }

    public String getName() {
        return getBase().getName();
    }

    /**
     * A null name is ignored, and a changed name is stored without a propertyChanged call, unlike
     * the other setters here.
     */
    public void setName(String value) {
        if ( value == null) {
            return;
        }

        String oldValue = _base.getName();

        if ( !value.equals(oldValue)) {
            //no need for write lock
            _base.setName(value);
        }
    }

    public void setVersion(String value) {
        String oldVersion = getBase().getVersion();

        // The new version is stored and reported as property 1031 only when GenUtil.equals finds
        // the two strings differ.
        if ( !GenUtil.equals(oldVersion, value)) {
            getBase().setVersion(value);
            propertyChanged((short) 1031, oldVersion, value);
        }
    }

    public String getVersion() {
        return getBase().getVersion();
    }

    /**
     * Checks each Ethernet switch of the LAN except FEX entries and returns true at the first one
     * that contains this FEX and whose CDP seed, found by its switch key, exists and is
     * manageable; returns false when none matches.
     */
    protected boolean hasManageableSeed() {
        List<EthSwitchImpl> sws = getLan().getEthSwitches();

        for (EthSwitchImpl sw : sws) {
            if (sw instanceof FexImpl) {
                continue;
            }

            if (sw.containsFex(this)) {
                CdpSeedImpl seed = DCManager.getInstance().findTaskBySwPK(sw.getSwitchPK());

                if ((seed != null) && seed.isManageable()) {
                    return true;
                }
            }
        }

        return false;
    }
    
    public boolean supportPortVlans() {
        return false;
    }
    
    public void setNumEthPorts(int value)
    {
        int oldValue = _base.getNumEthPorts();

        if (oldValue != value)
        {
            _base.setNumEthPorts(value);
            // Reports property 1064 with the value read back from the base.
            propertyChanged((short) 1064, oldValue, _base.getNumEthPorts());
        }

    }

    public void updateNumPorts(int[] switchTypes) {
        ((FexBase)_base).updateNumPorts(switchTypes);
    }
    
    public int[] getIfindexes() {
         // The keys are copied and sorted ascending, so the result does not depend on map order:
         // keys {12, 3, 7} give [3, 7, 12]; an empty map gives an empty array.
         ArrayList<Integer> ifindexList = new ArrayList(_ethPortsByIfindex.keySet());
         Collections.sort(ifindexList);
         int[] ifindexAry = new int[ifindexList.size()];
         for(int i=0; i<ifindexAry.length; i++)
             ifindexAry[i]=ifindexList.get(i);
         
         return ifindexAry;
    }
    
    public String ifIndexToName(int ifIndex) {
        return getBase().ifIndexToName(ifIndex);
    }
    
    public int ifNameToIndex(String ifName) {
        return getBase().nameToIfIndex(ifName);
    }

    public List<EthPortImpl> getEthPorts() {
        // Returns a new list, so callers can change it without touching the map, though the port
        // objects are shared.
        return new ArrayList(_ethPortsByIfindex.values());
    }

    //diff
    public boolean isFex() {
        return true;
    }

    public void cleanCache() {
        // After this, getIfindexes returns an empty array and getEthPorts returns an empty list.
        _ethPortsByIfindex.clear();
    }

    public void setCredential(SnmpUser value) throws SnmpException {
        // A null credential is ignored, keeping the current one.
        if(value == null)
            return;

        if(!GenUtil.equals(_credential, value)) {
            _credential = value;
        }
    }

    public SnmpUser getCredential() {
        return _credential;
    }

    //----------------------abstract-------------------------------
    //----SnmpCredential related
    public synchronized SnmpPeer getPeer() {
        return null; //FEX has no own SNMP cred.
    }

    public synchronized void createAndSetPeer() {
        return; //FEX has no own SNMP cred.
    }

    protected SnmpPeer asyncCreatePeer()
        throws SnmpException {
        return null; //FEX has no own SNMP cred.
    }

    protected void asyncCreateAndSetPeer() {
        return; //FEX has no own SNMP cred.
    }

    public void resetPeer() {
        return; //FEX has no own SNMP cred.
    }

    /**
     * Always false, consistent with getPeer returning null.
     */
    public boolean hasPeer() {
        return false;
    }

    public boolean isReachable() {
        return false;
    }

    protected void testVPN() {
    }

    public String toString() {
        return print(false, true);
    }

    public String indent(int level) {
        // Clamps the level into the bounds of LIL: a negative level gives the first entry, and a
        // level past the end gives the last, so with four entries level 10 gives LIL[3].
        if (level < 0) {
            return LIL[0];
        }

        if (level >= LIL.length) {
            return LIL[LIL.length - 1];
        }

        return LIL[level];
    }

    public String dump(boolean withDetail, int level) {
        StringBuilder sb = new StringBuilder();

        return sb.toString();
    }

    public String print(boolean detail, boolean printLabel) {
        // The discovery flags are appended only when detail is true; getPrintString below builds
        // the same string.
        return getBase().print(detail, printLabel) + ((detail) ? " DiscFlags:" + SwitchImpl.toDiscFlagString(_discFlags) : "");
    }

    public String getPrintString(boolean detail, boolean printLabel) {
        return getBase().print(detail, printLabel) + ((detail) ? " DiscFlags:" + SwitchImpl.toDiscFlagString(_discFlags) : "");
    }

    public static String toDiscFlagString(int flags) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < DISC_FLAGS.length; i++) {
            // Tests bits 0 to DISC_FLAGS.length - 1, so higher bits are not printed; flags 5 (bits
            // 0 and 2) give "SysInfo CdpCache " with a trailing space, and 0 gives an empty
            // string.
            if (((flags >> i) & 0x0001) != 0) {
                sb.append(DISC_FLAGS[i]).append(" ");
            }
        }

        return sb.toString();
    }

    //------------------------------------------------------------------------

    public PreparedStatement getCheckExistanceStatement(Connection con) throws SQLException {
        // The caller owns the returned statement and must bind it with
        // setupCheckExistenceStatement before running it.
        return con.prepareStatement(QuerySQL_ByDeviceId);
    }
     
    public void setupCheckExistenceStatement(PreparedStatement stat)
    throws SQLException {
        if (stat == null) {
            return;
        }

        // A null statement is ignored; otherwise the device id is bound as the single parameter.
        stat.setString(1, getDeviceId());
    }    
}
