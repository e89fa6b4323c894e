/*
 * Server-side model for a discovery seed: one or more seed addresses, a credential, a hop limit
 * and ownership data held in a CdpSeedBase, together with a live map of the Ethernet switches this
 * seed has discovered. Runtime operations such as adding or removing discovered switches, choosing
 * a replacement seed switch and changing the credential update both the base object and that map,
 * and changes to the switch list raise a property-changed event. Persistence uses the cdp_seed
 * table: getUpdateSql chooses between insert and update, the setup methods bind every column, and
 * the static loaders rebuild seeds from rows and then re-link their switches through
 * ethswitch_seed. getLan always returns the DCManager singleton's LAN, while the static loaders
 * take a LAN argument for their query and registration.
 */
package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.jnm.IpUtil;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.CdpSeedBase;
import com.cisco.dcbu.sm.common.model.DumpIf;
import com.cisco.dcbu.sm.common.model.SnmpUserOpt;
import com.cisco.dcbu.sm.common.type.DiscStateType;
import com.cisco.dcbu.sm.common.type.DiscStatusType;
import com.cisco.dcbu.sm.common.type.DiscTaskType;
import com.cisco.dcbu.sm.common.type.PKIf;
import com.cisco.dcbu.sm.common.type.TaskKey;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.db.EthDBObjectIf;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;

import java.io.Serializable;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Model object for one seed. Identity and persisted attributes live in _base, while the
 * discovered-switch map, the last DB write time, the credential DB id and the need-discovery flag
 * are kept on this object.
 */
public class CdpSeedImpl extends AbstractModelObjectImpl implements EthDBObjectIf, DumpIf
{
    /**
     * Shared by instance methods and static loaders; most database and credential failures in this
     * class are logged here and swallowed instead of being rethrown.
     */
    static final TraceLogger _Tracer = new TraceLogger(Logger.getLogger("fms.model"), false, false, false, false);

    public static final String TableName = "cdp_seed";
    /**
     * The column order here fixes the 22 parameter positions that setupInsertStatement binds one
     * by one, so adding a column needs a matching set call at the same position.
     */
    public static final String InsertSQL =
        "insert into " + TableName + "(id, lan_id, inet_addr, ip_range, subnet, mask, cred_id, max_hops, last_update_time, serial_number, platform, seed_type, disc_state, ip_list, group_id, create_time, enable_pwd, dcnm_user, deep_taskid, deep_updatetime, manageable, fwsm) " +
        "values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, ?,?)";
    static final String DeleteSQL     = "delete from " + TableName + " where id=?";
    /**
     * There are 21 SET parameters followed by id as the 22nd, matching setupUpdateStatement, which
     * binds id last.
     */
    public static final String UpdateSQL =
        "update cdp_seed set lan_id=?, inet_addr=?, ip_range=?, subnet=?, mask=?, " +
        "cred_id=?, max_hops=?, last_update_time=?, serial_number=?, platform=?, seed_type=?, disc_state=?, " +
        "ip_list=?, group_id=?, create_time=?, enable_pwd=?, dcnm_user=?, deep_taskid=?, deep_updatetime=?, manageable=?, " +
        " fwsm=? " +
        "where id=?";
        
    /**
     * loadDBRecord reads these columns by position (1 = id, 7 = cred_id, 12 = seed_type, 14 =
     * ip_list, 22 = fwsm), so reordering the select list breaks loading.
     */
    public static final String QuerySQL   = "select id, lan_id, inet_addr, ip_range, subnet, mask, cred_id, max_hops, last_update_time, serial_number," +
                                            "platform, seed_type, disc_state, ip_list, group_id, create_time, enable_pwd, dcnm_user, deep_taskid, deep_updatetime, " +
                                            "manageable, fwsm from " + TableName;

    public static final String QuerySQL_SeedsByLanDBID   =  QuerySQL + " where lan_id=?";
    /**
     * Also serves as the existence check, because a seed's row id equals its task key id as
     * assigned in getUpdateSql.
     */
    public static final String QuerySQL_SeedByTaskKey  =  QuerySQL + " where id=?";

    /**
     * Link table between seeds and switches, read by loadAssocSwitchesFromDB to rebuild the
     * discovered-switch map.
     */
    public static final String QuerySQL_SwDBIDBySeedDBID =
        "select switch_id from ethswitch_seed where seed_id=?";
    /**
     * Returns the group_id of the seed linked to a switch; the fex variant below first joins
     * ethswitch_fex to reach the switch row paired with the fex id.
     */
    public static final String QuerySQL_NavGroupDBIDBySwDBID  =
        "select cs.group_id from " + CdpSeedImpl.TableName + " cs, ethswitch_seed es where cs.id = es.seed_id AND es.switch_id=?";
    public static final String QuerySQL_NavGroupDBIDByFexSwDBID  =
        "select cs.group_id from " + CdpSeedImpl.TableName + " cs, ethswitch_seed es, ethswitch_fex ef where cs.id = es.seed_id AND  es.switch_id=ef.switch_id AND ef.fex_id=?";

    private final CdpSeedBase _base;
    /**
     * Set when an insert or update statement is bound, not when it executes, and set from the
     * row's timestamp on load.
     */
    private long _lastDBUpdateTime;         // the time of stored DB record are last inserted or updated
    // runtime only, not persisted
    protected transient boolean _needDisc = false;

    /**
     * Discovered switches keyed by switch PK. addEthSwitch and removeEthSwitch keep it in step
     * with the PK list in _base, but cleanCache empties only this map. ConcurrentHashMap iteration
     * is weakly consistent, so copies taken from it may or may not reflect concurrent changes.
     */
    private Map<PKIf, EthSwitchImpl> _discEthSwsBySwPK = new ConcurrentHashMap<PKIf, EthSwitchImpl>();
        
    private long _groupDBID = 0L;
    /**
     * Database id of the credential, written to cred_id and restored from it on load; stays 0
     * until setUserDBID is called.
     */
    private long _userDBID = 0L;

    /**
     * Create a cdp discovery task for a single seed ip.
     * @param taskKey the taskKey of the object
     * @param seedIp the seed ip
     * @param maxHop the max hop count
     * @param snmpUser snmp credential
     * @param enablePwd enable password
     * @param groupDBID the database id of the nav group
     * @param createTime the time when it is created
     * @param dcnmUser the dcnm user.
     */
    public CdpSeedImpl(TaskKey taskKey, InetAddress seedIp, int maxHop, SnmpUserOpt snmpUser, String enablePwd, long groupDBID, long createTime, String dcnmUser, boolean deepDisc)
    {
        // All state goes into the base object, including the deepDisc flag passed straight
        // through.
        _base = new CdpSeedBase(taskKey, seedIp, maxHop, snmpUser, enablePwd, groupDBID, createTime, dcnmUser, deepDisc);
    }
	
    /**
     * Create a lan discovery task for a list of seed ips.
     *
     * @param taskKey the taskKey of the object
     * @param seedIPs the seed ips
     * @param snmpUser snmp credential
     * @param enablePwd enable password
     * @param groupDBID the database id of the nav group
     * @param createTime the time when it is created
     * @param dcnmUser the dcnm user.
     */
    public CdpSeedImpl(TaskKey taskKey, List<InetAddress> seedIPs, SnmpUserOpt snmpUser, String enablePwd, long groupDBID, long createTime, String dcnmUser, boolean deepDisc)
    {
        _base = new CdpSeedBase(taskKey, seedIPs, snmpUser, enablePwd, groupDBID, createTime, dcnmUser, deepDisc);
    }

    /**
     * Create a cdp discovery task for a list of seed ips with a max hop count.
     * @param taskKey the taskKey of the object
     * @param seedIPs the seed ips
     * @param maxHop the max hop count
     * @param snmpUser snmp credential
     * @param enablePwd enable password
     * @param groupDBID the database id of the nav group
     * @param createTime the time when it is created
     * @param dcnmUser the dcnm user.
     */
    public CdpSeedImpl(TaskKey taskKey, List<InetAddress> seedIPs, int maxHop, SnmpUserOpt snmpUser, String enablePwd, long groupDBID, long createTime, String dcnmUser, boolean deepDisc)
    {
        _base = new CdpSeedBase(taskKey, seedIPs, maxHop, snmpUser, enablePwd, groupDBID, createTime, dcnmUser, deepDisc);
    }

    /**
     * Keeps the given base by reference, so later changes made through this object are visible to
     * anyone else holding that base.
     */
    public CdpSeedImpl(CdpSeedBase base)
    {
        _base = base;
    }

    public PKIf getPK()
    {
        return _base.getPK();
    }

    public TaskKey getTaskKey()
    {
        return _base.getTaskKey();
    }

    public BaseModelObject getBaseObject()
    {
        return _base;
    }

    public CdpSeedBase getBase()
    {
        return _base;
    }

    public FabricImpl getFabric()
    {
        // Ethernet seeds belong to a LAN rather than a fabric, so every call throws.
        throw new UnsupportedOperationException("Invalid call for ethernet objects");
    }

    public LanImpl getLan()
    {
        // Fetched from the singleton on every call instead of being stored on the seed.
        return DCManager.getInstance().getLan();
    }

    public boolean setPresent(boolean isPresent)
    {
        // Presence is not tracked for seeds; the call changes nothing and reports false.
        return false;
    }

    public void addEthSwitch(EthSwitchImpl sw)
    {
        // Null and already-linked switches are ignored, so repeated loads or rediscovery raise no
        // duplicate events.
        if ((sw == null) || _base.containsEthSwitch(sw.getSwitchPK()))
            return;
        
        // Captured before the change so the property event can carry both the before and after
        // lists.
        List<PKIf> oldValue = _base.getEthSwitches();
        _base.addEthSwitch(sw.getSwitchPK());
        // The switch's address is added to the seed IP list, so the persisted ip_list grows as
        // discovery proceeds.
        _base.addSeedIp(sw.getInetAddress());
        _discEthSwsBySwPK. put(sw.getSwitchPK(), sw);
        propertyChanged((short) 3331, (Serializable)oldValue, (Serializable)_base.getEthSwitches());
    }

    public void removeEthSwitch(EthSwitchImpl sw)
    {
        if ((sw == null) || !_base.containsEthSwitch(sw.getSwitchPK()))
            return;
        
        List<PKIf> oldValue = _base.getEthSwitches();
        _base.removeEthSwitch(sw.getSwitchPK());

        // The address is dropped from the seed IP list only when no other discovered switch shares
        // it. The departing switch is still in the map during this scan, which is why the
        // GenUtil.equals check excludes it; with two discovered switches on the same address,
        // removing one keeps the address for the other.
        boolean keepSeedIp = false;
        List<EthSwitchImpl> ethsws = getDiscoveredEthSwitches();
        for (EthSwitchImpl ethsw : ethsws)
        {
            if ((ethsw != null) && ethsw.getInetAddress() != null)
            {
                if (ethsw.getInetAddress().equals(sw.getInetAddress()) && !GenUtil.equals(sw, ethsw))
                    keepSeedIp = true;
            }
        }
        if (!keepSeedIp)
            _base.removeSeedIp(sw.getInetAddress());

        // Removing from the map only after the scan keeps the departing switch visible to the
        // check above.
        _discEthSwsBySwPK.remove(sw.getSwitchPK());
        propertyChanged((short) 3331, (Serializable)oldValue, (Serializable)_base.getEthSwitches());
    }

    public int getNumOfEthSwitches()
    {
        return _base.getNumEthSwitches();
    }

    public EthSwitchImpl findDiscoveredNodeByNodeIp(InetAddress nodeIp)
    {
        // A null address returns null without touching the LAN.
        if (nodeIp == null)
            return null;

        // Resolves the address against the whole LAN first, then answers only if that switch is
        // also in this seed's map, so a switch the LAN knows but another seed found yields null.
        EthSwitchImpl ethSw = getLan().findEthSwitchByIp(nodeIp);
        if (ethSw != null)
            return findDiscoveredNodeByNodePK(ethSw.getPK());

        return null;
    }
    
    public EthSwitchImpl findDiscoveredNodeByNodePK(PKIf nodePK)
    {
        // The null guard matters because ConcurrentHashMap.get throws NullPointerException for a
        // null key.
        if (nodePK == null)
            return null;
        return _discEthSwsBySwPK.get(nodePK);
    }

    public void cleanCache()
    {
        // Only the runtime map is cleared; _base keeps its switch PK and seed IP lists, so
        // getNumOfEthSwitches is unchanged.
        _discEthSwsBySwPK.clear();
    }

    public List<InetAddress> getSeedIPs ()
    {
        return _base.getSeedIPs();
    }
    
    public List<EthSwitchImpl> getDiscoveredEthSwitches()
    {
        // Returns a new list copied from the map values, so callers can iterate or modify it
        // without affecting the map; the order follows the map's unspecified iteration order.
        return new ArrayList<EthSwitchImpl>(_discEthSwsBySwPK.values());
    }
    
    public DiscStateType getDiscState ()
    {
        return _base.getDiscState();
    }
    public void setDiscState (DiscStateType state)
    {
        _base.setDiscState(state);
    }
    
    public DiscStatusType getDiscStatus ()
    {
        return _base.getDiscStatus();
    }
    public void setDiscStatus (DiscStatusType status)
    {
        _base.setDiscStatus(status);
    }

    public void setLastUpdateTime(long time)
    {
        _lastDBUpdateTime = time;
    }
    public long getLastUpdateTime()
    {
        return _lastDBUpdateTime;
    }

    public void setInitTime(long time)
    {
      _base.setInitTime(time);
    }
    public long getInitTime()
    {
      return _base.getInitTime();
    }
    
    public long getDeepTaskId()
    {
    	return _base.getDeepTaskId();
    }
    public void setDeepTaskId(long deepTaskId)
    {
    	_base.setDeepTaskId(deepTaskId);
    }

    public long getDeepUpdateTime()
    {
    	return _base.getDeepUpdateTime();
    }
    public void setDeepUpdateTime(long deepUpdateTime)
    {
    	_base.setDeepUpdateTime(deepUpdateTime);
    }

    public List<EthSwitchImpl> getDeepDiscSwitches()
    {
    	// Filters discovered switches by their own deep-discovery flag and logs each switch's
    	// address and flag at INFO.
    	List<EthSwitchImpl> switches = getDiscoveredEthSwitches();
    	List<EthSwitchImpl> result = new ArrayList<EthSwitchImpl>();
    	
    	for(EthSwitchImpl nextSw : switches)
    	{
    		_Tracer.log(Level.INFO,"Ip Address ==> " + nextSw.getIpAddress());
    		_Tracer.log(Level.INFO,"IsDeepDisc() ==> " + nextSw.isDeepDisc());
	    	if(nextSw.isDeepDisc())
	    	{
	    		_Tracer.log(Level.INFO,"IsDeepDisc() ==> returning true!!!");
	    	    result.add(nextSw);
	    	}
    	}
    	return result;
    }
    
    public boolean isManageable()
    {
        return _base.isManageable();
    }
    public void setManageable(boolean manageable)
    {
        _base.setManageable(manageable);
    }
    public boolean needDisc()
    {
        return _needDisc;
    }
    public void setNeedDisc(boolean needDisc)
    {
        _needDisc = needDisc;
    }

    public boolean isFwsm()
    {
        return _base.isFwsm();
        
    }
    public void setFwsm(boolean fwsm)
    {
        _base.setFwsm(fwsm);
    }
    public boolean isDeepDisc()
    {
    	return _base.isDeepDisc();
    }
    public void setDeepDisc(boolean deepDisc)
    {
    	_base.setDeepDisc(deepDisc);
    }
    
    /**
     * Get the enable password of this seed.
     */
    public String getEnablePwd()
    {
        return _base.getEnablePwd();
    }
    public boolean setEnablePwd(String enablePwd)
    {
        String oldValue = _base.getEnablePwd();
        // Returns true only when the value actually changed; unlike switch-list changes, no
        // property event is raised here.
        if (!GenUtil.equals(oldValue, enablePwd))
        {
            _base.setEnablePwd(enablePwd);
            return true;
        }
        return false;
    }

    /**
     * Get the DCNM user who owns this seed. 
     */
    public String getDcnmUser()
    {
        return _base.getDcnmUser();
    }

    public boolean setDcnmUser(String dcnmUser)
    {
        String oldValue = _base.getDcnmUser();
        // Same change-detection contract as setEnablePwd: true only on a real change, with no
        // event raised.
        if (!GenUtil.equals(oldValue, dcnmUser))
        {
            _base.setDcnmUser(dcnmUser);
            return true;
        }
        return false;
    }
    
    /**
     * The seed switch is used in case the seed ip is no longer manageable.
     * 
     * If the seed switch or the discovered entry that has the same IP as the seed IP is not manageable, select
     * a manageable switch as the seed switch.
     */
    public void checkSeedSwitch()
    {
        // Only max-hop tasks keep a seed switch; every other task type leaves the seed untouched.
        if (_base.isMaxHopTask())
        {
            // The seed switch PK is filled in lazily from the seed address once this seed has
            // discovered a switch with that address.
            if (_base.getSeedSwPK() == null)
            {
                EthSwitchImpl ethSw = findDiscoveredNodeByNodeIp(_base.getSeedIp());
                if (ethSw != null)
                    _base.setSeedSwPK(ethSw.getSwitchPK());
            }

            EthSwitchImpl ethSw = findDiscoveredNodeByNodePK(_base.getSeedSwPK());
            // A null result covers both a PK that is still unresolved and a switch that is no
            // longer in the discovered map.
            if ((ethSw == null) || !ethSw.isManageable())
            {
                ethSw = selectActiveSwitch();

                // When no discovered switch is manageable, the seed address and PK stay as they
                // were. For example, if the seed switch has become unmanageable and manageable
                // switches A with 48 ports and B with 24 were discovered, both the address and the
                // PK move to A.
                if (ethSw != null)
                {
                    _base.setSeedIp(ethSw.getInetAddress());
                    _base.setSeedSwPK(ethSw.getSwitchPK());
                }
            }
        }
    }
    
    /**
     * Select the manageable discovered switch with the most ethernet ports, or null if none.
     */
    public EthSwitchImpl selectActiveSwitch()
    {
        EthSwitchImpl activeSw = null;
        for (EthSwitchImpl sw : getDiscoveredEthSwitches())
        {
            // Non-manageable switches are never chosen. The strict greater-than keeps the earlier
            // switch on a tie, where earlier follows the map's iteration order.
            if (sw.isManageable())
            {
                if (activeSw == null)
                {
                    activeSw = sw;
                }
                else if (sw.getBase().getNumEthPorts() > activeSw.getBase().getNumEthPorts())
                {
                    activeSw = sw;
                }
            }
        }
        return activeSw;
    }

    public SnmpUser getCredential()
    {
        return _base.getCredential();
    }

    /**
     * When changing the seed credential, it will check each ethsw is reachable using the new credential.
     * If all of them fail, the old credential is set back on each ethsw and an exception is thrown.
     * Otherwise the seed takes the new credential.
     */
    public boolean setCredential(SnmpUser newUser) throws Exception
    {
        // A null credential is rejected without any change and reported as false.
        if (newUser == null)
            return false;

        SnmpUser oldValue = _base.getCredential();
        // An equal credential is a no-op returning false; switches are contacted only on a real
        // change.
        if (!GenUtil.equals(oldValue, newUser))
        {
            // A snapshot of the discovered switches, so the all-failed test below compares against
            // exactly the list that was tried.
            List<EthSwitchImpl> ethSws = new ArrayList<EthSwitchImpl>(_discEthSwsBySwPK.values());

            StringBuilder failedList = new StringBuilder();
            int failedCount = 0;
            for (EthSwitchImpl sw : ethSws)
            {
                try
                {
                    // Each switch gets the new credential and counts as failed if it has no peer
                    // or its peer does not report that credential; a thrown exception, such as a
                    // timeout, counts the same way.
                    sw.setCredential(newUser);
                    if ((sw.getPeerWithoutCreate() == null) || !sw.getPeerWithoutCreate().hasCerdentialAs(newUser))
                    {
                        failedCount++;
                        sw.setReachable(false);
                        failedList.append(sw.getIpAddress() + ", ");
                    }
                    else
                    {
                        sw.setReachable(true);
                    }
                }
                catch (Exception ex)
                {
                    // if timeout, it will throw exception
                    failedCount++;
                    sw.setReachable(false);
                    failedList.append(sw.getIpAddress() + ", ");
                }
            }
            if (failedList.length() > 0)
            {
                _Tracer.log(Level.WARN, "Failed to change credential to discovered switches:" + failedList.toString());
            }
            // Rolls back only when every switch failed. With three switches and one failure,
            // failedCount is 1 of 3, so the new credential is kept and only the failing switch is
            // marked unreachable; three of three triggers rollback. With no discovered switches
            // failedCount is 0 and the new credential is accepted directly.
            if ((failedCount > 0) && (failedCount == ethSws.size()))
            {
                _Tracer.log(Level.WARN, "Failed to authenticate all " + ethSws.size() + " discovered switches for " + this + " using " + newUser);

                // change the credential of ethsw back to old value
                StringBuilder failedList1 = new StringBuilder();
                // Each switch is put back on the old credential and its reachability is
                // re-evaluated against it; failures here are logged but do not stop the rollback
                // of the remaining switches.
                for (EthSwitchImpl sw : ethSws)
                {
                    try
                    {
                        sw.setCredential(oldValue);
                        if ((sw.getPeerWithoutCreate() == null) || !sw.getPeerWithoutCreate().hasCerdentialAs(oldValue))
                        {
                            sw.setReachable(false);
                            failedList1.append(sw.getIpAddress() + ", ");
                        }
                        else
                        {
                            sw.setReachable(true);
                        }
                    }
                    catch (Exception ex)
                    {
                        // if timeout, it will throw exception
                        sw.setReachable(false);
                        failedList1.append(sw.getIpAddress() + ", ");
                    }
                }

                if (failedList1.length() > 0)
                {
                    _Tracer.log(Level.WARN, "Failed to change credential back to discovered switches:" + failedList1.toString());
                }
                
                // The message lists the addresses that failed with the new credential, each
                // followed by ", ", and _base still holds the old credential.
                throw new Exception("Failed to authenticate switch " + failedList.toString());
            }
        
            // Reached on full success or partial failure; switches that failed keep the new
            // credential but stay marked unreachable.
            _base.setCredential(newUser);
            return true;
        }
        return false;
    }
    /**
     * Set CredentialTest will not take care the ethsws other than the first one
     */
    public boolean setCredentialTest(SnmpUser newUser) throws Exception
    {
        if (newUser == null)
            return false;

        SnmpUser oldValue = _base.getCredential();
        if (!GenUtil.equals(oldValue, newUser))
        {
            List<EthSwitchImpl> ethSws = new ArrayList<EthSwitchImpl>(_discEthSwsBySwPK.values());

            StringBuilder failedList = new StringBuilder();
            int failedCount = 0;
            
            // With no discovered switch there is nothing to test against, so the credential is
            // left unchanged and false is returned.
            if (ethSws.size() == 0)
                return false;
            
            // The tested switch is whichever comes first in the map's iteration order, which
            // ConcurrentHashMap does not define.
            EthSwitchImpl sw = ethSws.get(0);   
            try
            {
                sw.setCredential(newUser);
                if ((sw.getPeerWithoutCreate() == null) || !sw.getPeerWithoutCreate().hasCerdentialAs(newUser))
                {
                    failedCount++;
                    sw.setReachable(false);
                    failedList.append(sw.getIpAddress() + ", ");
                }
                else
                {
                    sw.setReachable(true);
                }
            }
            catch (Exception ex)
            {
                // if timeout, it will throw exception
                _Tracer.log(Level.WARN, "Failed to change credential to discovered switch:" + sw + " for " + this + ":" + ex);
                failedCount++;
                sw.setReachable(false);
                failedList.append(sw.getIpAddress() + ", ");
            }
            
            if (failedList.length() > 0)
            {
                _Tracer.log(Level.WARN, "Failed to change credential to discovered switch:" + failedList.toString());
            }
            // One failure is enough here because only one switch is tried; that switch is reverted
            // to the old credential before the exception is thrown.
            if (failedCount > 0)
            {
                _Tracer.log(Level.WARN, "Failed to authenticate switch " + sw + " for " + this + " using " + newUser);

                // change the credential of ethsw back to old value
                StringBuilder failedList1 = new StringBuilder();
                try
                {
                    sw.setCredential(oldValue);
                    if ((sw.getPeerWithoutCreate() == null) || !sw.getPeerWithoutCreate().hasCerdentialAs(oldValue))
                    {
                        sw.setReachable(false);
                        failedList1.append(sw.getIpAddress() + ", ");
                    }
                    else
                    {
                        sw.setReachable(true);
                    }
                }
                catch (Exception ex)
                {
                    // if timeout, it will throw exception
                    sw.setReachable(false);
                    failedList1.append(sw.getIpAddress() + ", ");
                }

                if (failedList1.length() > 0)
                {
                    _Tracer.log(Level.WARN, "Failed to change credential back to discovered switch:" + failedList1.toString());
                }
                
                // As in setCredential, the seed keeps its old credential when this exception is
                // thrown.
                throw new Exception("Failed to authenticate switch " + failedList.toString());
            }
        
            // The new credential is stored on the seed before it is applied to the switches.
            _base.setCredential(newUser);
    
            // Test OK, so apply the new credential to all discovered switches.
            for(EthSwitchImpl discEthsw : ethSws)
            {
                // Unlike setCredential, these switches are not checked one by one; the only check
                // was on the first switch, and each peer is reset after the credential is set.
                discEthsw.setCredentialNoPeer(newUser);
                discEthsw.resetPeer();
            }
            return true;
        }
        return false;
    }
	
	/**
     * Set the timeout module to the new value
     */
    public void setPeerTimeout(int timeout)
    {
        _base.setPeerTimeout(timeout);
    }

   /**
    * Set the retries module to the new value
    */
    public void setPeerRetries(int retries)
    {
        _base.setPeerRetries(retries);
    }
    
    ////////////////////////////////////////////////////////////
    // This section implements the Dump Interface
    ////////////////////////////////////////////////////////////
    
    public String indent(int level)
    {
        // Clamps the level into LIL's bounds: negative levels get the first entry and levels past
        // the end get the last.
        if (level < 0)
            return LIL[0];
        
        if (level >= LIL.length)
            return LIL[LIL.length-1];

        return LIL[level];
    }

    public String dump(boolean inDetail, int level)
    {
        StringBuilder sb = new StringBuilder();
        
        sb.append(_base.dump(inDetail, level));
        
        // Discovered switches are listed at the next indent level, each followed by a comma.
        if (inDetail && (getNumOfEthSwitches() > 0))
        {
            ArrayList<EthSwitchImpl> swList = new ArrayList<EthSwitchImpl>(_discEthSwsBySwPK.values());

            for (EthSwitchImpl sw : swList)
            {
                sb.append(indent(level+1)).append(sw.print(false, true)).append(",");
            }
            // Removes the comma after the last switch.
            sb.deleteCharAt(sb.length()-1);
        }
        return sb.toString();
    }
    
    public String print(boolean inDetail, boolean withDecor)
    {
        return _base.print(inDetail,withDecor);
    }

    public String toString()
    {
        // The short decorated form from the base, which is what the log messages in this class
        // print for a seed.
        return print(false, true);
    }

    public void setDBID(long dbid)
    {
        // Besides storing the id, this passes the seed to the LAN's addCdpSeedDBID, so every id
        // assignment, including those in getUpdateSql, checkPreexistRecord and loadDBRecord,
        // reaches the LAN.
        super.setDBID(dbid);
        this.getLan().addCdpSeedDBID(this);
     
    }
   
    ///////////////////////////////////////////////////////////
    // This section implements the EthDBObjectIf
    ///////////////////////////////////////////////////////////
    public String getDBTableName()
    {
        return TableName;
    }
    static public String getInsertSqlStr()
    {
        return InsertSQL;
    }
    static public String getUpdateSqlStr()
    {
        return UpdateSQL;
    }
    public String getPurgeSqlStr()
    {
        return DeleteSQL;
    }
    static public String getCheckExistenceSqlStr()
    {
        return QuerySQL_SeedByTaskKey;
    }

    /**
     * Search the database to see if a pre-existing record already exists and set the
     * dbid of that record.
     */
    public void checkPreexistRecord(Connection con) throws SQLException
    {
        PreparedStatement stat = null;
        ResultSet rs = null;
        
        try
        {
            // Looks for a row whose id equals the task key id.
            stat = con.prepareStatement(getCheckExistenceSqlStr());
            
            this.setupCheckExistenceStatement(stat);
            
            rs = stat.executeQuery();
            // On a hit, the id is adopted through setDBID, so the seed is also registered with the
            // LAN; with no row, the id stays 0.
            if (rs.next())
            {
                this.setDBID(rs.getLong(1));
                return;
            }
        }
        catch (SQLException ex)
        {
            // Query errors are logged and swallowed, so the caller proceeds as if no row exists
            // and will try an insert.
            _Tracer.log(Level.WARN, "CdpSeedImpl cannot checkPreexistRecord for " + this, ex);
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
        }
    }

    public PreparedStatement getUpdateSql(Connection con) throws SQLException
    {
        // An id of 0 means this object has not been persisted yet, but a row with the task key id
        // may already exist, so check first.
        if (this.getDBID() == 0L)
            checkPreexistRecord(con);

        PreparedStatement stat = null;
        if (this.getDBID() == 0L)
        {
            // New rows use the task key id as their primary key, which keeps the id-based
            // existence check consistent. The caller owns the returned statement and must execute
            // and close it.
            this.setDBID(getTaskKey().getId());
            stat = con.prepareStatement(InsertSQL);
            setupInsertStatement(stat);
        }
        else
        {
            stat = con.prepareStatement(UpdateSQL);
            setupUpdateStatement(stat);
        }
        return stat;
    }
    
    public PreparedStatement getCheckExistanceStatement(Connection con) throws SQLException
    {
        return con.prepareStatement(getCheckExistenceSqlStr());
    }

    public PreparedStatement getInsertStatement(Connection con) throws SQLException
    {
        return con.prepareStatement(getInsertSqlStr());
    }
    public PreparedStatement getUpdateStatement(Connection con) throws SQLException
    {
        return con.prepareStatement(getUpdateSqlStr());
    }
    public void flushed()
    {
        this.getBase().setFlushed(true);
       
    }
    /**
     * Set the parameters for the checkExistence statement.
     */
    public void setupCheckExistenceStatement(PreparedStatement stat) throws SQLException
    {
        if (stat == null) return;
        
        // Binds the single id parameter of QuerySQL_SeedByTaskKey.
        stat.setLong(1, getTaskKey().getId());
    }
    
    /**
     * Set the parameters for the insert statement.
     */
    public void setupInsertStatement(PreparedStatement stat) throws SQLException
    {
        if (stat == null) 
            return;
        
        _base.getSeedIPs();
        
        // Parameters follow the InsertSQL column order. inet_addr, ip_range, subnet, mask,
        // serial_number and platform are always written as NULL, so the seed addresses are stored
        // only in ip_list.
        int i = 1;
        stat.setLong(i++, getDBID());
        stat.setLong(i++, getLan().getDBID());
        stat.setNull(i++, Types.BINARY); //inet_addr
        stat.setNull(i++, Types.VARCHAR); //ip_range
        stat.setNull(i++, Types.VARCHAR); //subnet
        stat.setNull(i++, Types.VARCHAR); //mask
        // Writes 0 if setUserDBID was never called.
        stat.setLong(i++, _userDBID); //cred_id
        stat.setLong(i++, _base.getMaxHop());
        // The timestamp is taken now as a side effect of binding, before the statement runs.
        _lastDBUpdateTime = System.currentTimeMillis();
        stat.setTimestamp(i++, new Timestamp(_lastDBUpdateTime));
        stat.setNull(i++, Types.VARCHAR); //serial_number
        stat.setNull(i++, Types.VARCHAR); //platform
        stat.setInt(i++, _base.getTaskType().value());
        stat.setInt(i++, _base.getDiscState().value());
        // Seed addresses are joined with "," by IpUtil, and loadDBRecord parses them back with the
        // same separator.
        stat.setString(i++, IpUtil.getIPListInString(_base.getSeedIPs(), ","));
        stat.setLong(i++, _base.getGroup());
        stat.setLong(i++, _base.getCreateTime());
        stat.setString(i++, _base.getEnablePwd());
        stat.setString(i++, _base.getDcnmUser());
        stat.setLong(i++, _base.getDeepTaskId());
        stat.setLong(i++, _base.getDeepUpdateTime());
        stat.setBoolean(i++, _base.isManageable());
        stat.setBoolean(i++, _base.isFwsm());
    }


    /**
     * Set the parameters for the update statement.
     */
    public void setupUpdateStatement(PreparedStatement stat) throws SQLException
    {
        if (stat == null) 
            return;

        _base.getSeedIPs();

        // Binds the same values as the insert without the leading id; id is bound last for the
        // WHERE clause, giving 22 parameters.
        int i = 1;
        // the id is not updated
        stat.setLong(i++, getLan().getDBID());//lan_id=?
        stat.setNull(i++, Types.BINARY); //inet_addr
        stat.setNull(i++, Types.VARCHAR); //ip_range
        stat.setNull(i++, Types.VARCHAR);//subnet=?
        stat.setNull(i++, Types.VARCHAR);//mask=?
        stat.setLong(i++, _userDBID);   // cred_id=?
        stat.setLong(i++, _base.getMaxHop());//max_hops=?
        _lastDBUpdateTime = System.currentTimeMillis();
        stat.setTimestamp(i++, new Timestamp(_lastDBUpdateTime));// last_update_time=?
        stat.setNull(i++, Types.VARCHAR); //serial_number
        stat.setNull(i++, Types.VARCHAR); //platform
        stat.setInt(i++, _base.getTaskType().value());//seed_type=?
        stat.setInt(i++, _base.getDiscState().value());//disc_state=?
        stat.setString(i++, IpUtil.getIPListInString(_base.getSeedIPs(), ","));//ip_list=?
        stat.setLong(i++, _base.getGroup());//group_id=?
        stat.setLong(i++, _base.getCreateTime());//create_time=?
        stat.setString(i++, _base.getEnablePwd());//enable_pwd=?
        stat.setString(i++, _base.getDcnmUser());//dcnm_user=?
        stat.setLong(i++, _base.getDeepTaskId());//deep_taskid=?
        stat.setLong(i++, _base.getDeepUpdateTime());//deep_updatetime=?
        stat.setBoolean(i++, _base.isManageable());//manageable=?
        stat.setBoolean(i++, _base.isFwsm());
        stat.setLong(i++, getDBID());       // where id=?
    }

    /**
     * Database id of the credential of this seed.
     */
    public void setUserDBID(long id)
    {
        _userDBID = id;
    }
    public long getUserDBID()
    {
        return _userDBID;
    }
    
    /**
     * Loads every seed of the given LAN, registers each with it and re-links its discovered
     * switches. A failing query is logged and returns null instead of throwing, but a failure to
     * get the connection happens outside the try and still throws.
     */
    public static ArrayList loadFromDB(LanImpl lan) throws SQLException
    {
        Connection con = ConnectionManager.getConnection();
        PreparedStatement queryStat = null;
        ResultSet rs = null;
        
        try
        {
            queryStat = con.prepareStatement(QuerySQL_SeedsByLanDBID);
            queryStat.setLong(1, lan.getDBID());
            
            rs = queryStat.executeQuery();
            
            // Rows that fail to convert are skipped inside loadDBRecord, so the list can be
            // shorter than the row count.
            ArrayList al = loadDBRecord(rs, lan);
            
            for (int i = 0; i < al.size(); i++)
            {
                CdpSeedImpl seed = (CdpSeedImpl)al.get(i);
                lan.addCdpSeed(seed);
                // Links are resolved against switches the LAN already holds, so switches must be
                // loaded before seeds or their links are dropped without notice.
                loadAssocSwitchesFromDB(seed);
            }
            return al;
        }
        catch (SQLException ex)
        {
            _Tracer.log(Level.WARN, "Failed to load cdp seed", ex);
            return null;
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(queryStat);
            DbUtil.close(con);
        }
    }
    
    /**
     * Same flow as the LAN-wide loader, but limited to rows whose id equals the task key id.
     */
    public static ArrayList loadFromDB(LanImpl lan, TaskKey cdpTask) throws SQLException
    {
        Connection con = ConnectionManager.getConnection();
        PreparedStatement queryStat = null;
        ResultSet rs = null;
        
        try
        {
            queryStat = con.prepareStatement(QuerySQL_SeedByTaskKey);
            queryStat.setLong(1, cdpTask.getId());
            
            rs = queryStat.executeQuery();
            
            ArrayList al = loadDBRecord(rs, lan);
            
            for (int i = 0; i < al.size(); i++)
            {
                CdpSeedImpl seed = (CdpSeedImpl)al.get(i);
                lan.addCdpSeed(seed);
                loadAssocSwitchesFromDB(seed);
            }
            return al;
        }
        catch (SQLException ex)
        {
            _Tracer.log(Level.WARN, "Failed to load cdp seed", ex);
            return null;
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(queryStat);
            DbUtil.close(con);
        }
    }
    
    /**
     * Converts each row in its own try block, so one bad row is logged and skipped while the
     * remaining rows still load.
     */
    public static ArrayList<CdpSeedImpl> loadDBRecord(ResultSet rs, LanImpl lan) throws SQLException
    {
        ArrayList<CdpSeedImpl> al = new ArrayList<CdpSeedImpl>();
        while (rs.next())
        {
            try
            {
                long dbid = rs.getLong(1);
                TaskKey taskKey = new TaskKey(dbid);
                rs.getLong(2);
                // The LinkedHashSet keeps first-seen order and drops duplicates, so the inet_addr
                // address, when present, comes before the ip_list entries and an address in both
                // appears once.
                HashSet<InetAddress> ipSet = new LinkedHashSet<InetAddress>();
                try
                {
                    // inet_addr holds raw address bytes; null bytes are skipped, and malformed
                    // bytes are logged without failing the row.
                    byte[] b = rs.getBytes(3);
                    if (b != null)
                    {
                        ipSet.add(InetAddress.getByAddress(b));
                    }
                }
                catch (Exception ex)
                {
                    _Tracer.log(Level.WARN, "CdpSeedImpl cannot get ip", ex);
                }

                // login and password are to be retrieved from the credential database
                Long userDBID = rs.getLong(7);
                // The credential is loaded separately by its DB id; if that fails, the seed is
                // still built, with a null credential.
                SnmpUser credential = null;
                try
                {
                    credential = SnmpUserImpl.loadFromDB(userDBID.longValue());
                }
                catch (Exception ex)
                {
                    _Tracer.log(Level.WARN, "CdpSeedImpl cannot load credential from DB record", ex);
                }

                SnmpUserOpt snmpUser = null;

                if (credential != null)
                    snmpUser = SnmpUserOpt.convertToSnmpUserOpt(credential);

                int maxHop = rs.getInt(8);
                Timestamp dbUpdateTime = rs.getTimestamp(9);
                // Seed type and state are stored as numeric values and mapped back with getType.
                DiscTaskType taskType = DiscTaskType.getType(rs.getInt(12));
                DiscStateType discState = DiscStateType.getType(rs.getInt(13));

                String ipStr = rs.getString(14);
                if (ipStr != null && (ipStr.length() > 0))
                {
                    List<InetAddress> list = IpUtil.getIPListFromString(ipStr, ",");
                    if (list != null)
                        ipSet.addAll(list);
                }
                List<InetAddress> ipList = new ArrayList<InetAddress>(ipSet);
                Long groupDBID = rs.getLong(15);
                // Group ids below 2, including the 0 that getLong returns for SQL NULL, are raised
                // to 2.
                if (groupDBID < 2)
                    groupDBID = new Long(2); // change the wrong default group
                
                Long createTime = rs.getLong(16);
                String enablePwd = rs.getString(17);
                String dcnmUser = rs.getString(18);
                Long deepTaskId = rs.getLong(19);
                Long deepUpdateTime = rs.getLong(20);
                boolean manageable = rs.getBoolean(21);
                boolean fwsm = rs.getBoolean(22);
                
                CdpSeedImpl task = null;
                // Max-hop seeds are rebuilt from the first address only; an empty list makes
                // get(0) throw, and the catch below skips the row. Other task types keep the full
                // list.
                if (taskType == DiscTaskType.LAN_MAXHOP)
                {
                    task = new CdpSeedImpl(taskKey, ipList.get(0), maxHop, snmpUser, enablePwd, 
                            groupDBID.longValue(), createTime.longValue(), dcnmUser, false);
                }
                else
                {
                    // Every loaded seed is constructed with the deep-discovery flag set to false.
                    task = new CdpSeedImpl(taskKey, ipList, maxHop, snmpUser, enablePwd, 
                            groupDBID.longValue(), createTime.longValue(), dcnmUser, false);
                }
                task.setDiscState(discState);
                // setDBID also registers the seed with the LAN from getLan before the caller adds
                // it with addCdpSeed.
                task.setDBID(dbid);
                task.setUserDBID(userDBID.longValue());
                // A NULL timestamp leaves the last update time at 0.
                if (dbUpdateTime != null)
                    task.setLastUpdateTime(dbUpdateTime.getTime());
                
                if(deepTaskId != null)
                {
                	task.setDeepTaskId(deepTaskId.longValue());
                }
                
                if(deepUpdateTime != null)
                {
                	task.setDeepUpdateTime(deepUpdateTime.longValue());
                }
                task.setManageable(manageable);
                // A seed loaded as manageable is flagged as needing discovery; an unmanageable one
                // is not.
                task.setNeedDisc(manageable);
                task.setFwsm(fwsm);
                al.add(task);
            }
            catch (Exception ex)
            {
                _Tracer.log(Level.WARN, "CdpSeedImpl cannot load instance from DB record", ex);
            }
        }
        return al;
    }
    
    public static void loadAssocSwitchesFromDB(CdpSeedImpl seed) throws SQLException
    {
        // A null seed returns without opening a connection.
        if (seed == null)
            return;
        
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        
        LanImpl lan = seed.getLan();
        
        try
        {
            stat = con.prepareStatement(QuerySQL_SwDBIDBySeedDBID);
            // Depends on the seed's DB id already being set, which loadDBRecord does before this
            // is called.
            stat.setLong(1, seed.getDBID());
            
            rs = stat.executeQuery();

            while (rs.next())
            {
                long swDBID = rs.getLong(1);
                
                EthSwitchImpl sw = lan.findEthSwitchByDBID(swDBID);
                // Link rows whose switch the LAN does not hold are skipped without a warning.
                if (sw == null)
                    continue;
                
                // addEthSwitch also appends the switch's address to the seed IP list and raises
                // the property event for each switch linked here.
                seed.addEthSwitch(sw);
            }
        }
        catch (Exception ex)
        {
            // Any failure is logged, and the switches linked before it stay linked.
            _Tracer.log(Level.WARN, seed + " loadAssocSwitchesFromDB failed", ex);
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }
    
    /**
     * Find the group DBID of the seed that discovered the given switch.
     * Returns -1 if it cannot be found.
     */
    public static long findNavGroupDBIdFromDB(EthSwitchImpl sw) throws SQLException
    {
        if (sw == null)
            return -1L;
        
        Connection con = ConnectionManager.getConnection();
        PreparedStatement stat = null;
        ResultSet rs = null;
        
        try
        {
            // A fex is traced through ethswitch_fex to its paired switch's seed; other switches
            // are looked up directly.
            if (sw instanceof FexImpl)
                stat = con.prepareStatement(QuerySQL_NavGroupDBIDByFexSwDBID);
            else
                stat = con.prepareStatement(QuerySQL_NavGroupDBIDBySwDBID);
            stat.setLong(1, sw.getDBID());
            
            rs = stat.executeQuery();
            // When a switch is linked to several seeds, only the first returned row is used.
            if (!rs.next())
            {
                // it is possible that it does not have a related seed, so it is not an error
                return -1L;
            }
            long grpDBID = rs.getLong(1);
            return grpDBID;
        }
        catch (Exception ex)
        {
            // Errors are logged and reported as -1, the same value as no match, so callers cannot
            // tell the two apart; a failure to get the connection, which happens outside the try,
            // still throws.
            _Tracer.log(Level.WARN, sw + " findNavGroupDBIdFromDB ", ex);
            return -1L;
        }
        finally
        {
            DbUtil.close(rs);
            DbUtil.close(stat);
            DbUtil.close(con);
        }
    }

    public List<Short> getVlanIds()
    {
        // Seeds carry no VLANs; the returned shared empty list is immutable, so callers cannot add
        // to it.
        return Collections.EMPTY_LIST;
    }
}
