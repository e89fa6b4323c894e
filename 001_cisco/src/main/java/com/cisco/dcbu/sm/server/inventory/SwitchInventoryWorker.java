/*
 * Polls one switch over SNMP to refresh its inventory, then persists it, then copies it to any
 * other SwitchImpl objects with the same switch key and persists those too. A bit mask of DISC_*
 * flags chooses which discovery steps run. Each flag-controlled step clears its flag only on
 * success, so a failed step runs again on the next run. A step failure stops discovery early only
 * when the switch is no longer manageable. A SyncedBoolean marks a run in progress; run uses it to
 * skip overlapping calls, and stop and isDiscovering read or clear it.
 */
package com.cisco.dcbu.sm.server.inventory;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.util.SyncedBoolean;
import com.cisco.dcbu.sm.server.db.InventoryPersistent;
import com.cisco.dcbu.sm.server.discovery.SnmpAdapter;
import com.cisco.dcbu.sm.server.model.SanManager;
import com.cisco.dcbu.sm.server.model.SwitchImpl;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SwitchInventoryWorker implements SwitchInventoryWorkerIf
{
	/**
	 * Each flag is a separate power of two, so flags combine with OR and are tested with AND.
	 */
	static final int DISC_CARD = 0x0001;
	static final int DISC_FAN = 0x0002;
	static final int DISC_POWER = 0x0004;
	static final int DISC_SENSOR = 0x0008;
	static final int DISC_PORT = 0x0010;
	static final int DISC_SW = 0x0020;
	static final int DISC_LIC = 0x0040;
	static final int DISC_HBA = 0x0080;
	static final int DISC_LUN0 = 0x0100;
	static final int DISC_SSMFEATURE = 0x0200;
	static final int DISC_FEX = 0x0400;

	/**
	 * Combines all hardware bits: 0x1|0x2|0x4|0x8|0x10 = 0x001F.
	 */
	static final int DISC_HW = (
		DISC_CARD | DISC_FAN | DISC_POWER | DISC_SENSOR | DISC_PORT);

	static final int DISC_ALL = 0xFFFF;

	/**
	 * Evaluates to 0xFFFF & ~0x0100 = 0xFEFF, which is every defined flag except target (LUN0)
	 * discovery.
	 */
	static final int DISC_ALL_BUT_LUN0 = DISC_ALL & ~DISC_LUN0;

	/**
	 * Evaluates to 0x001F | 0x0020 = 0x003F, the hardware bits plus DISC_SW.
	 */
	static final int DISC_ALL_ETHSW = (DISC_HW | DISC_SW);
			
	/**
	 * Because the initial mask includes the hardware and HBA bits, the first discover runs a full
	 * hardware rediscovery and HBA discovery. LUN0 discovery runs only after a caller sets
	 * DISC_LUN0.
	 */
	private int _discFlags = DISC_ALL_BUT_LUN0;
	private SwitchImpl _sw;
	private SyncedBoolean _isDiscovering = new SyncedBoolean(false);

	static Logger _Logger = LogManager.getLogger("fms.inventory");

	SwitchInventoryWorker(SwitchImpl sw)
	{
		_sw = sw;
	}

	public void run()
	{
		// If a run is already marked in progress, this call returns at once.
		if (_isDiscovering.get())
			return;

		_isDiscovering.set(true);
		try
		{
			// discover inventory from the switch
			if (discover())
			{
				try
				{
					InventoryPersistent.getInstance().persist(_sw); // save to database
				}
				catch(Exception ex)
				{
					_Logger.log(Level.WARN, this + ": persisting inventory failed", ex);
				}
			}

			// sync up other switch instances with the same switch key
			SwitchImpl[] swList = SanManager.getInstance().findSwitches(_sw.getSwitchPK());
			// The copy step runs even when discover returned false. findSwitches may return null,
			// which the loop condition treats as an empty list.
			for (int i=0; swList != null && i < swList.length; i ++)
			{
				// Instances are compared by reference, so this worker's own switch is never copied
				// onto itself.
				if (swList[i] != _sw)
				{
					SwitchImpl.syncSwitch(_sw, swList[i]);
					try
					{
						InventoryPersistent.getInstance().persist(swList[i]);
					}
					catch(Exception ex)
					{
						_Logger.log(Level.WARN, swList[i] + ": persisting inventory failed", ex);
					}
				}
			}
		}
		finally
		{
			// The flag is cleared in finally, so an exception from discover or from the copy step
			// does not block later runs.
			_isDiscovering.set(false);
		}
	}

	public void stop()
	{
		// Stop only clears the flag and wakes threads waiting on the SyncedBoolean. discover does
		// not read the flag, so a run in progress continues to its end.
		synchronized(_isDiscovering)
		{
			if (_isDiscovering.get())
			{
				_isDiscovering.set(false);
				_isDiscovering.notifyAll();
			}
		}
	}

	public boolean isDiscovering()
	{
		synchronized(_isDiscovering)
		{
			return _isDiscovering.get();
		}
	}
	
	public String toString()
	{
		return _sw.getIpAddress() + "-SwitchInventoryWorker";
	}

	public boolean discover()
	{

		// check any change in entity, set flags for those need rediscovery
		try
		{
			// A detected entity change sets all hardware bits, so the block below does a full
			// rediscovery instead of a status refresh.
			if (SnmpAdapter.isHardwareInventoryChanged(_sw))
				setDiscFlag(DISC_HW);
			_Logger.debug(this + ": entity change checked");
		}
		catch(Exception ex)
		{
			// SNMP errors are logged without a stack trace and other errors with one. Either way,
			// the run goes on to the later steps unless the switch is no longer manageable.
			if (ex instanceof SnmpException)
				_Logger.log(Level.WARN, this +": checking entity change failed: " + ex.getMessage());
			else
				_Logger.log(Level.WARN, this + ": checking entity change failed: " + ex.getMessage(), ex);
			
			if (!_sw.isManageable()) 
				return false;
		}

		// isDiscFlagSet is true if any hardware bit is set. After a success,
		// resetDiscFlag(DISC_HW) clears all five bits at once; after a failure they stay set and
		// the next run tries again.
		if (isDiscFlagSet(DISC_HW))
		{
			try
			{
				SnmpAdapter.discoverHardwareInventory(_sw);
				resetDiscFlag(DISC_HW);
				_Logger.debug(this + ": hardware inventory rediscovered");
			}
			catch(Exception ex)
			{
				_Logger.log(Level.WARN, this + ": rediscovering hardware inventory failed: " + ex.getMessage(), ex);
				if (!_sw.isManageable()) 
					return false;
			}
	
		}
		else
		{
			try
			{
				SnmpAdapter.updateHardwareInventoryStatus(_sw);
				_Logger.debug(this + ": hardware inventory status refreshed");
			}
			catch(Exception ex)
			{				
				if (ex instanceof SnmpException)
					_Logger.log(Level.WARN, this + ": refreshing hardware inventory status failed: " + ex.getMessage());
				else
					_Logger.log(Level.WARN, this + ": refreshing hardware inventory status failed: " + ex.getMessage(), ex);
				
				if (!_sw.isManageable()) 
					return false;
			}
		}
				
		try
		{
			// SSM features are rediscovered on every run, whatever the DISC_SSMFEATURE flag says.
			SnmpAdapter.discoverSsmFeatures(_sw);
			resetDiscFlag(DISC_SSMFEATURE);
			_Logger.debug(this + ": SSM FEATURE rediscovered");
		}
		catch(Exception ex)
		{
			_Logger.log(Level.WARN, this + ": rediscovering SSM FEATURE failed: " + ex.getMessage(), ex);
			if (!_sw.isManageable()) 
				return false;
		}

		if (isDiscFlagSet(DISC_SW))
		{
		}

		try
		{
			// The stored license count is updated only when it differs. The licenses themselves
			// are rediscovered on every run, whatever the DISC_LIC flag says.
			int numLic = SnmpAdapter.discoverNumLicense(_sw);
			if (numLic != _sw.getNumLicensedFeatures())
			{
				_sw.setNumLicensedFeatures(numLic);		
			}
			_Logger.debug(this + ": number of license checked");

			SnmpAdapter.discoverLicenses(_sw);
			resetDiscFlag(DISC_LIC);
			_Logger.debug(this + ": license inventory rediscovered");
		}
		catch(Exception ex)
		{
			_Logger.log(Level.WARN, this + ": rediscovering license inventory failed: " + ex.getMessage(), ex);
			if (!_sw.isManageable()) 
				return false;
		}

		// HBAs are discovered only while DISC_HBA is set. A success clears the flag, so later runs
		// skip this step until a caller sets it again.
		if (isDiscFlagSet(DISC_HBA))
		{
			try
			{
				SnmpAdapter.discoverHbas(_sw);
				resetDiscFlag(DISC_HBA);
				_Logger.debug(this + ": HBA rediscovered");
			}
			catch(Exception ex)
			{
				_Logger.log(Level.WARN, this +": rediscovering HBA failed: " + ex.getMessage(), ex);
				if (!_sw.isManageable())
					return false;
			}
		}

		if (isDiscFlagSet(DISC_LUN0))
		{
			try
			{
				SnmpAdapter.discoverTargets(_sw);
				resetDiscFlag(DISC_LUN0);
				_Logger.debug(this + ": LUN0 rediscovered");
			}
			catch(Exception ex)
			{
				_Logger.log(Level.WARN, this + ": rediscovering LUN0 failed: " + ex.getMessage(), ex);
				if (!_sw.isManageable()) 
					return false;
			}
		}

		// True means every step either succeeded or failed while the switch was still manageable.
		return true;
	}

	public void setDiscFlag(int flag)
	{
		_discFlags = _discFlags | flag;
	}

	public void resetDiscFlag(int flag)
	{
		_discFlags = _discFlags & ~flag;
	}

	public boolean isDiscFlagSet(int flag)
	{
		// True if any bit of the given mask is set. With flags 0x0003, testing DISC_HW (0x001F)
		// gives true.
		return (_discFlags & flag) != 0 ? true : false;
	}
}
