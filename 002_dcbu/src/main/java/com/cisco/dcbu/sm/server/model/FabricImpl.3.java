package com.cisco.dcbu.sm.server.model;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.security.SnmpUser;
import com.cisco.dcbu.lib.util.GenUtil;
import com.cisco.dcbu.lib.util.SyncedInt;
import com.cisco.dcbu.sm.common.model.CfsRegion;
import com.cisco.dcbu.sm.common.model.FabricBase;
import com.cisco.dcbu.sm.common.model.ZoneBase;
import com.cisco.dcbu.sm.common.type.FabricPK;
import com.cisco.dcbu.sm.common.type.WwnKey;
import com.cisco.dcbu.sm.server.db.ConnectionManager;
import com.cisco.dcbu.sm.server.db.DBObjectIf;
import com.cisco.dcbu.sm.server.db.DbUtil;
import com.cisco.dcbu.sm.server.discovery.FabricWorker;
import com.cisco.dcbu.sm.server.security.SnmpUserImpl;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Fabric model holding SNMP settings for its switches and, per CFS region id, the IVR seed and IVR
 * enforced zoneset name, time, checksum, zone count and zones. Accessors without a region id use
 * region -1.
 */
public final class FabricImpl implements DBObjectIf, Comparator, Comparable
{
	static Logger _Logger = LogManager.getLogger("fms.model");

	private final FabricPK _pkey;
	private SwitchImpl _ivrSeed;
	private SwitchImpl _licSeed;
	private boolean _isPersistent;
	private ConcurrentHashMap<Integer, String> _ivrEnfZoneSetName;
	private ConcurrentHashMap<Integer, Long> _ivrEnfZoneSetActivateTime;
	private ConcurrentHashMap<Integer, ZoneBase[]> _ivrEnfZones;
	private transient ConcurrentHashMap<Integer, Integer> _ivrEnfZoneNum;
	private transient ConcurrentHashMap<Integer, byte[]> _ivrActiveZoneSetChecksum;
	private List<SwitchImpl> _switches;
	private ConcurrentHashMap<Integer, SwitchImpl> _ivrSeedByCfsRegion;
	private final transient AtomicInteger _status;
	private SnmpUser _user;
	private int _retries = SnmpPeer._Retries;
	private int _timeout = SnmpPeer._Timeout;
	private boolean _enablePolling = true;
	private int _pollInterval = FabricImpl._DefPollInterval;
	private int _rediscInterval = FabricImpl._DefRediscInterval;
	private FabricWorker _worker;
	private int _discFlags = 1;
	private transient SyncedInt _delayedChanges = new SyncedInt(0);
	private transient SyncedInt _nondelayedChanges = new SyncedInt(0);
	protected FabricBase _allVsanScopefabricBase;
	private transient int _maxWait = 75;
	private transient boolean _peerReset = false;

	public SwitchImpl getLicenseServer() { return _licSeed; }
	public void setLicenseServer(SwitchImpl sw) 
	{ 
		_licSeed = sw; 
	}
	public boolean isManaged() { return _status.get() == 2 || _status.get() == 4;	}

	public boolean isPersistent()
	{
		return _isPersistent;
	}

	void setPersistent(boolean isPersistent)
	{
		// XOR is true only on a real change, so repeating the current value fires no event and
		// does not persist.
		if (_isPersistent ^ isPersistent)
		{
			_isPersistent = isPersistent;
			modelObjectChanged(_pkey, (short) 519, !isPersistent, isPersistent); // Notify Fabric changed
			persistAttributes();
		}
	}

	/**
	 * @return true if this fabric is VSAN scoped.
	 */
	public boolean isVsanScoped() { 
		return (_allVsanScopefabricBase != null ? _allVsanScopefabricBase.isVsanScoped() : false);
	}


	/**
	 * Set the polling interval. The interval takes effect only if it differs
	 * from the current one and is greater than the maximum wait value.
	 *
	 * @param interval the polling interval in seconds.
	 * @return true if the polling request is accepted otherwise false.
	 */
	public boolean setPollInterval(int interval)
	{
		// The value must differ and be strictly above _maxWait. With the default 75, 75 is
		// rejected and 76 accepted. Rejected values are not persisted.
		if (interval != _pollInterval && interval > _maxWait)
		{
			_pollInterval = interval;
			persistAttributes();
			return true;
		}
		return false;
	}

	public int getPollInterval() { return _pollInterval; }
	
	/**
	 * Indicate that polling has been enabled.
	 *
	 * @param enable Flag indicating that polling has been enabled.
	 */
	public void enablePolling(boolean enable)
	{
		_enablePolling = enable;
	}

	
	/**
	 * @return true if polling has been enabled
	 */
	public boolean isPollingEnabled() { return _enablePolling; }

	/**
	 * @return the rediscovery interval in seconds.
	 */
	public int getRediscoverInterval() { return _rediscInterval; }
	public void setRediscoverInterval(int interval) 
	{ 
		// Zero or negative intervals become 5.
		_rediscInterval = interval > 0 ? interval : 5;
		persistAttributes();
	}

	public long getDiscoveryTimeout()
	{
		// compute time out based on peer setting and the maximum wait, and
		// take the larger one.
		long timeout = Math.max(_timeout*(_retries+1)*6 + 1000,
				_maxWait*4000);
		return timeout;
	}

	public void setDiscFlag(int type) { _discFlags |= type; }
	public void resetDiscFlag(int type) { _discFlags &= ~type; }
	public boolean isDiscFlagSet(int type) { return (_discFlags & type) != 0; }

	/**
	 * Indicate that a change has happened (reported by remote switch) and a
	 * database refresh needs to occur after delayed value.
	 * @param delayed if true then delay the refresh operation.
	 */
	public void incrementChange(boolean delayed)
	{
		if (delayed)
		{
			// Wait for changes to settle and then initiate an update.
			scheduleRefresh(12000);
			_delayedChanges.set(0);
		}
		else if (isDiscovering())
		{
			// While discovering, changes are only counted and no refresh is scheduled here.
			_nondelayedChanges.increment();
		}
		else if (!isRefreshScheduled())
		{
			scheduleRefresh(5000);
		}
		else if (isRefreshScheduled())
		{
			// Refresh is already scheduled. See if it is scheduled too late.
			int delay = 5000;
			// This only pulls an already scheduled refresh earlier, never later. With no worker
			// nothing is rescheduled.
			if (_worker != null && _worker.getNextExecutionTime() > System.currentTimeMillis() + delay)
				scheduleRefresh(delay);
		}
	}

	public SnmpUser getCredentials() { return _user; }

	public void setCredentials(SnmpUser user, boolean tryAll)
			throws SnmpException
	{
		// Precedence makes this "_user == null || (equal user && no pending reset)". A first
		// assignment, or an unchanged user with no pending reset, is stored without contacting any
		// switch.
		if (_user == null || _user.equals(user) && !_peerReset)
		{
			_user = user;
		}
		else
		{
			StringBuffer sb = null;
			boolean success = false;
			if (tryAll || _peerReset)
				sb = new StringBuffer();

			for (SwitchImpl sw : _switches)
			{
				if (sw.isMDS())
				{
					try
					{
						sw.setCredentials(user);
						success = true;
					}
					catch (SnmpException ex)
					{
						// Without tryAll or a pending reset, the first failing switch aborts the
						// call. Switches earlier in the list keep the new credentials, while _user
						// and _peerReset stay unchanged.
						if (tryAll || _peerReset)
						{
							sb.append(sw.getIpAddress() + "\n");
						}
						else
						{
							throw ex;
						}
					}
				}
			}
			_peerReset = false;

			// Credentials are similar for all switches in FC fabric
			if (success || _switches.size() == 0)
			{
				try
				{
					if (!_user.equals(user))
					{
						_user = user;
						setDBCredentials(_user);
						// With no switches to push to, the reset flag is set so the next call
						// takes the switch loop even when the user is equal.
						if (_switches.size() == 0)
							_peerReset = true;
					}
				}
				catch (SQLException e)
				{
					//failed db operation, log and move on
					_Logger.info("Setting crenential isn't persisted into the DB");
				}
			}

			// Collected failures are thrown only after _user may already have been updated. One
			// successful switch is enough for the fabric to adopt the new user.
			if (sb != null && sb.length() > 0)
				throw new SnmpException("Set Fabric SNMP credentail failed on:\n" + sb.toString());
		}
	}

	public void setDBCredentials(SnmpUser snmpUser) throws SQLException
	{
		Connection con = null;
		PreparedStatement snmpUpdate = null;
		PreparedStatement userUpdate = null;
		long userId;

		try
		{
			con = ConnectionManager.getConnection();

			SnmpUserImpl snmpUserImpl = new SnmpUserImpl(snmpUser);

			snmpUpdate = snmpUserImpl.getPersistentSql(con);
			// When no statement is returned nothing is written, but the user's DB id is still used
			// below.
			if (snmpUpdate != null)
				snmpUpdate.execute();

			userId = snmpUserImpl.getDBID();

			userUpdate = con.prepareStatement("update fabric set fmuser_id=? " +
					"where id=?");
			userUpdate.setLong(1, userId);
			userUpdate.setLong(2, getDBID());
			userUpdate.execute();
		}
		catch (Exception ex)
		{
			// Any failure, including one from building the SNMP user, is rethrown as SQLException
			// carrying only the message.
			throw new SQLException(ex.getMessage());
		}
		finally
		{
			DbUtil.close(snmpUpdate);
			DbUtil.close(userUpdate);
			DbUtil.close(con);
		}
	}


	public int getRetries() { return _retries; }

	public void setRetries(int retries)
	{
		if (_retries != retries)
		{
			_retries = retries;

			for (SwitchImpl sw : _switches)
			{
				if (sw.isPeerCreated())
				{
					try {
						// A switch whose peer update fails is skipped so the rest still get the
						// value. The fabric value is already changed.
						sw.createPeer().setRetries(retries);
					} catch (SnmpException se) {
					}
				}
			}
		}
	}

	public int getTimeout() { return _timeout; }
	public void setTimeout(int timeout)
	{
		if (_timeout != timeout)
		{
			_timeout = timeout;

			for (SwitchImpl sw : _switches)
			{
				if (sw.isPeerCreated())
				{
					try {
						sw.createPeer().setTimeout(timeout);
					} catch (SnmpException se) {
					}
				}
			}
		}
	}

	public SwitchImpl getIvrSeed()
	{
		return _ivrSeed;
	}

	public void setIvrSeed(SwitchImpl swImpl)
	{
		// Seeds are compared by switch key, not by instance. Passing a different object with the
		// same key fires no event and leaves _ivrSeed pointing at the old object.
		WwnKey oldKey = _ivrSeed == null ? null : _ivrSeed.getSwitchPK();
		WwnKey newKey = swImpl == null ? null : swImpl.getSwitchPK();

		if (!GenUtil.equals(newKey, oldKey))
		{
			_Logger.info("fabric " + getFabricName() + " IVR seed change: " +
					_ivrSeed + "-->" + swImpl);
			_ivrSeed = swImpl;
			// Region id -1 holds the same switch as _ivrSeed, so region lookups for -1 agree with
			// getIvrSeed.
			if (swImpl == null) {
				_ivrSeedByCfsRegion.remove(new Integer(-1));
			} else {
				_ivrSeedByCfsRegion.put(new Integer(-1),swImpl);
			}
			_allVsanScopefabricBase.setRegionIvrSeed(-1, (swImpl == null ? null : swImpl.getSwitchPK()));

			CfsRegion oKey = new CfsRegion(_pkey, -1, oldKey, null);
			CfsRegion nKey = new CfsRegion(_pkey, -1, newKey, null);
			modelObjectChanged(_pkey, (short) 515, oKey, nKey);
		}
		//cleanup related in-memory state
		if (swImpl == null) {
			removeIvrEnforcedZoneSetActivateTime(-1);
			removeIvrEnforcedZoneSetName(-1);
			removeIvrActiveZonesetChecksum(-1);
			removeIvrEnforcedZoneNum(-1);
			removeIvrEnforcedZones(-1);
		}
	}

	public SwitchImpl getRegionIvrSeed(int cfsRegionId)
	{
		return _ivrSeedByCfsRegion.get(new Integer(cfsRegionId));
	}

	public void setRegionIvrSeed(int cfsRegionId, SwitchImpl swImpl)
	{
		// Unlike setIvrSeed, this never updates _ivrSeed, even for region -1.
		SwitchImpl oldSw = _ivrSeedByCfsRegion.get(new Integer(cfsRegionId));
		WwnKey oldKey = oldSw == null ? null : oldSw.getSwitchPK();
		WwnKey newKey = swImpl == null ? null : swImpl.getSwitchPK();
		if (!GenUtil.equals(newKey, oldKey))
		{
			_Logger.info("fabric " + getFabricName() + ", CFS Region " + cfsRegionId + " IVR seed change: " +
					oldSw + "-->" + swImpl);
			if (swImpl == null) {
				_ivrSeedByCfsRegion.remove(new Integer(cfsRegionId));
			} else {
				_ivrSeedByCfsRegion.put(new Integer(cfsRegionId),swImpl);
			}
			_allVsanScopefabricBase.setRegionIvrSeed(cfsRegionId, (swImpl == null ? null : swImpl.getSwitchPK()));

			CfsRegion oKey = new CfsRegion(_pkey, cfsRegionId, oldKey, null);
			CfsRegion nKey = new CfsRegion(_pkey, cfsRegionId, newKey, null);
			modelObjectChanged(_pkey, (short) 515, oKey, nKey);
		}

		//cleanup related in-memory state
		if (swImpl == null) {
			removeIvrEnforcedZoneSetActivateTime(cfsRegionId);
			removeIvrEnforcedZoneSetName(cfsRegionId);
			removeIvrActiveZonesetChecksum(cfsRegionId);
			removeIvrEnforcedZoneNum(cfsRegionId);
			removeIvrEnforcedZones(cfsRegionId);
		}
	}

	public void removeRegionIvrSeed(int cfsRegionId)
	{
		setRegionIvrSeed(cfsRegionId, null);
	}

	/*
	 * A null newName is replaced with an empty string, so the entry is not removed.
	*/
	public void setIvrEnforcedZoneSetName(String newName)
	{
		setIvrEnforcedZoneSetName((new Integer(-1)).intValue(), newName);
	}

	public void setIvrEnforcedZoneSetName(int regionId, String newName)
	{
		// Because null becomes "", an empty name remains stored and the region still counts in the
		// region id list and zoneset count.
		if (newName == null) {
			//if zoneset name == null, the replace it with empty string;
			newName = "";
		}

		String oldName = _ivrEnfZoneSetName.get(new Integer(regionId));
		if (!GenUtil.equals(oldName,newName))
		{
			if (newName == null) {
				_ivrEnfZoneSetName.remove(new Integer(regionId));
			} else {
				_ivrEnfZoneSetName.put(new Integer(regionId),newName);
			}

			CfsRegion oKey = new CfsRegion(_pkey, regionId, "IVR", oldName);
			CfsRegion nKey = new CfsRegion(_pkey, regionId, "IVR", newName);
			modelObjectChanged(_pkey, (short) 516, oKey, nKey);
			
			// An empty name clears the region's zones and resets disc flag 1, while a non-empty
			// name sets it.
			if (newName == null || newName.length() == 0)
			{
				setIvrEnforcedZones(regionId, null);
				resetDiscFlag(1);
			}
			else
			{
				setDiscFlag(1);
			}

		}


	}

	public String getIvrEnforcedZoneSetName()
	{
		return getIvrEnforcedZoneSetName(-1);
	}

	public void removeIvrEnforcedZones(int regionId) {
		ZoneBase[] oldZones = _ivrEnfZones.get(new Integer(regionId));
		_ivrEnfZones.remove(new Integer(regionId));
		// Removing an empty or absent zone array fires no event.
		if (oldZones!=null && oldZones.length != 0 ) {
			CfsRegion oKey = new CfsRegion(_pkey, regionId, oldZones, "IVR");
			CfsRegion nKey = new CfsRegion(_pkey, regionId, new ZoneBase[0], "IVR");
			modelObjectChanged(_pkey, (short) 518, oKey,nKey);
		}
	}

	public void removeIvrEnforcedZoneNum(int regionId) {
		_ivrEnfZoneNum.remove(new Integer(regionId));
	}

	public void removeIvrActiveZonesetChecksum(int regionId) {
		_ivrActiveZoneSetChecksum.remove(new Integer(regionId));
	}

	public void removeIvrEnforcedZoneSetName(int regionId) {
		String oldName = _ivrEnfZoneSetName.get(new Integer(regionId));
		_ivrEnfZoneSetName.remove(new Integer(regionId));
		if (!GenUtil.equals(oldName,null)) {
			CfsRegion oKey = new CfsRegion(_pkey, regionId, "IVR", oldName);
			CfsRegion nKey = new CfsRegion(_pkey, regionId, "IVR", null);
			modelObjectChanged(_pkey, (short) 516, oKey,nKey);
		}
	}

	public void removeIvrEnforcedZoneSetActivateTime(int regionId) {
		Long oldTime = _ivrEnfZoneSetActivateTime.get(new Integer(regionId));
		_ivrEnfZoneSetActivateTime.remove(new Integer(regionId));
		if (oldTime !=null) {
			CfsRegion oKey = new CfsRegion(_pkey, regionId, oldTime.longValue(), "IVR");
			CfsRegion nKey = new CfsRegion(_pkey, regionId, 0L, "IVR");
			modelObjectChanged(_pkey, (short) 517, oKey,nKey);
		}
	}

	/**
	 * ConcurrentHashMap iteration order is unspecified, so "first" is whichever key the iterator
	 * yields first, not the lowest id.
	 */
	public Integer getFirstIvrEnforcedZoneSetRegionId() {
		if (_ivrEnfZoneSetName !=null) {
			Iterator itr = _ivrEnfZoneSetName.entrySet().iterator();
			if (itr.hasNext()) {
				Map.Entry obEntry = (Map.Entry)itr.next();
				return (Integer)obEntry.getKey();
			}
		}
		return null;
	}

	public ArrayList getAllIvrEnforcedZoneSetRegionIds() {
		if (_ivrEnfZoneSetName != null) {
			ArrayList regions = new ArrayList();
			Iterator itr = _ivrEnfZoneSetName.entrySet().iterator();
			while(itr.hasNext()) {
				Map.Entry obEntry = (Map.Entry)itr.next();
				regions.add(obEntry.getKey());
			}
			return regions;
		}		
		return null;
	}

	public String getIvrEnforcedZoneSetName(int regionId)
	{
		return _ivrEnfZoneSetName.get(new Integer(regionId));
	}

	public void setIvrEnforcedZoneSetActivateTime(int regionId, long nTime)
	{
		Long oldTime = _ivrEnfZoneSetActivateTime.get(new Integer(regionId));
		Long newTime = new Long(nTime);
		if (oldTime == null || !oldTime.equals(newTime))
		{
			_ivrEnfZoneSetActivateTime.put(new Integer(regionId), newTime);

			CfsRegion oKey = new CfsRegion(_pkey, regionId, oldTime == null ? 0L : oldTime.longValue(), "IVR");
			CfsRegion nKey = new CfsRegion(_pkey, regionId, newTime.longValue(), "IVR");
			modelObjectChanged(_pkey, (short) 517, oKey, nKey);

			// A zero time is kept in the map rather than removed. Unlike the name, checksum and
			// count setters, it clears the zones without resetting disc flag 1.
			if (newTime.longValue() == 0)
			{
				setIvrEnforcedZones(regionId, null);
			}
			else
			{
				setDiscFlag(1);
			}
		}
	}

	public Long getIvrEnforcedZoneSetActivateTime()
	{
		return getIvrEnforcedZoneSetActivateTime(-1);
	}

	public Long getIvrEnforcedZoneSetActivateTime(int regionId)
	{
		return _ivrEnfZoneSetActivateTime.get(new Integer(regionId));
	}

	public byte[] getIvrActiveZonesetChecksum()
	{
		return _ivrActiveZoneSetChecksum.get(new Integer(-1));
	}
	public byte[] getIvzActiveZonesetChecksum(int regionId)
	{
		return _ivrActiveZoneSetChecksum.get(new Integer(regionId));
	}

	public void setIvrActiveZonesetChecksum(int regionId,byte[] checksum)
	{
		if (checksum == null) {
			// A null checksum is stored as two zero bytes, so it compares equal to an explicit
			// zero checksum. Either value clears the region's zones and resets disc flag 1.
			checksum = new byte[]{0x0, 0x0};
		}
		byte[] oldChecksum = _ivrActiveZoneSetChecksum.get(new Integer(regionId));
		if (!Arrays.equals(oldChecksum, checksum))
		{
			_ivrActiveZoneSetChecksum.put(new Integer(regionId),checksum);

			if (checksum == null || Arrays.equals(checksum, new byte[]{0x0, 0x0}))
			{
				setIvrEnforcedZones(regionId, null);
				resetDiscFlag(1);
			}
			else
			{
				setDiscFlag(1);
			}

		}
	}

	/**
	 * Returns 0 when no zoneset name is recorded, even if zones are stored for some region.
	 */
	public int getIvrEnforcedZoneNum()
	{
		ArrayList regionIds = getAllIvrEnforcedZoneSetRegionIds();
		if (regionIds == null || regionIds.size() == 0) {
			return 0;
		}

		List<ZoneBase> zoneList=getAllIvrEnforcedZones();
		return (zoneList!= null ? zoneList.size() : 0);
	}

	public int getAllIvrEnforcedZoneSetNum() {
		if (_ivrEnfZoneSetName !=null) {
			return _ivrEnfZoneSetName.size();
		}
		return 0;
	}

	public ArrayList getAllIvrEnforcedZoneSets() {
		ArrayList regionIds = getAllIvrEnforcedZoneSetRegionIds();
		ArrayList ivrEnfZnstList = new ArrayList();
		if (regionIds == null || regionIds.size() == 0) {
			return ivrEnfZnstList;
		}
		for(int i=0; i<regionIds.size();i++) {
			int regionId = ((Integer)regionIds.get(i)).intValue();
			String ivrZnstName = getIvrEnforcedZoneSetName(regionId);
			// Regions whose stored name is empty are left out.
			if (ivrZnstName != null && ivrZnstName.length()>0) {
				ivrEnfZnstList.add(ivrZnstName);
			}
		}
		return ivrEnfZnstList;
	}

	public int getIvrEnforcedZoneNum(int regionId)
	{
		Object ob = _ivrEnfZoneNum.get(new Integer(regionId));
		return (ob == null ? 0 : ((Integer)ob).intValue());
	}

	public void setIvrEnforcedZoneNum(int regionId, int num)
	{
		Integer oldNum = _ivrEnfZoneNum.get(new Integer(regionId));
		Integer newNum = new Integer(num);
		if (oldNum == null || (oldNum != null && !oldNum.equals(newNum)))
		{
			_ivrEnfZoneNum.put(new Integer(regionId), newNum);

			// A zero count is stored, not removed, and clears the region's zones.
			if (num == 0)
			{
				setIvrEnforcedZones(regionId, null);
				resetDiscFlag(1);
			}
			else
			{
				setDiscFlag(1);
			}

		}
	}

	/**
	 * return IVR enforced zones from all IVR enforced zonesets as an array
	 * @return -- ZoneBase[], or null if there are none
	 */
	public ZoneBase[] getIvrEnforcedZones()
	{
		List<ZoneBase> list = getAllIvrEnforcedZones();

		// No zones yield null rather than an empty array.
		if (list == null || list.size() == 0)
			return null;
	
		return (ZoneBase[]) list.toArray(new ZoneBase[list.size()]);

	}

	/**
	 * return IVR enforced zones from all IVR enforced zonesets
	 * @return -- List<ZoneBase>
	 */
	public List<ZoneBase> getAllIvrEnforcedZones()
	{
		ArrayList regionIds = getAllIvrEnforcedZoneSetRegionIds();
		if (regionIds == null || regionIds.size() == 0)
			return null;

		List<ZoneBase> zoneList = new ArrayList<ZoneBase>();

		for (int i=0; i<regionIds.size(); i++) {
			ZoneBase[] zones = getIvrEnforcedZones(((Integer)regionIds.get(i)).intValue());
			if (zones !=null) {
				for (int j=0; j<zones.length; j++)
					zoneList.add(zones[j]);
			}
		}
		return zoneList;

	}


	public ZoneBase[] getIvrEnforcedZones(int cfsRegionId)
	{
		return _ivrEnfZones.get(new Integer(cfsRegionId));
	}

	public void setIvrEnforcedZones(int cfsRegionId, ZoneBase[] zones)
	{
		// Sorts the caller's array in place and stores that same array, so later changes by the
		// caller alter the stored zones. Sorting keeps input order from causing spurious change
		// events.
		if (zones != null)
			Arrays.sort(zones);

		// Replace null with an empty array.
		if (zones == null)
			zones = new ZoneBase[0];

		ZoneBase[] oldZones = _ivrEnfZones.get(new Integer(cfsRegionId));
		// A missing entry and an empty array are unequal here. Clearing a region with no stored
		// zones still stores an empty array and fires an event with null as the old value.
		if (!Arrays.equals(oldZones, zones))
		{
			if (zones == null)
			{
				_ivrEnfZones.remove(new Integer(cfsRegionId));
			}
			else
			{
				_ivrEnfZones.put(new Integer(cfsRegionId), zones);
			}

			CfsRegion oKey = new CfsRegion(_pkey, cfsRegionId, oldZones, "IVR");
			CfsRegion nKey = new CfsRegion(_pkey, cfsRegionId, zones, "IVR");
			modelObjectChanged(_pkey, (short) 518, oKey, nKey);
		}
	}

}
