/*
 * Refreshes the inventory of one Ethernet switch each time it runs. run skips overlapping passes,
 * calls discover, and persists the switch only if it is still the one registered under its key.
 * discover picks a full or status-only hardware pass, plus a FEX pass, from bits in _discFlags;
 * change checks set these bits and successful passes clear them. Licenses are refreshed on every
 * pass. A failing step is logged and skipped unless the switch is no longer manageable, which ends
 * the pass without persisting.
 */
package com.cisco.dcbu.sm.server.inventory;

import com.cisco.dcbu.lib.snmp.SnmpException;
import com.cisco.dcbu.lib.util.SyncedBoolean;
import com.cisco.dcbu.sm.common.util.TraceLogger;
import com.cisco.dcbu.sm.server.db.InventoryPersistent;
import com.cisco.dcbu.sm.server.discovery.CdpDiscvHelper;
import com.cisco.dcbu.sm.server.model.DCManager;
import com.cisco.dcbu.sm.server.model.EthSwitchImpl;

import org.apache.log4j.Level;
import org.apache.log4j.LogManager;

//Worker to monitor and discover HW/FEX entities.
public class EthSwitchInventoryWorker
	implements SwitchInventoryWorkerIf
{
	static TraceLogger _Tracer = new TraceLogger(
		LogManager.getLogger("fms.inventory"), false, false, false, false);
	// all discovery flags set initially, so the first run does a full rediscovery
	private int _discFlags = 63;
	private EthSwitchImpl _sw;
	private SyncedBoolean _isDiscovering = new SyncedBoolean(false);

	EthSwitchInventoryWorker(EthSwitchImpl sw)
	{
		_sw = sw;
	}
	
	/**
	 * Returns at once if a pass is already marked running; the mark is cleared in finally even if
	 * discover throws.
	 */
	public void run()
	{
		if (_isDiscovering.get())
			return; // already running 
		
		_isDiscovering.set(true);
		try {
			if (discover()) {
				try {
					// The switch is looked up again by key, and persisting happens only if the
					// manager still holds this object or one with the same DB id, so a switch
					// removed or replaced meanwhile is not written.
					EthSwitchImpl sw = DCManager.getInstance().findEthSwitchBySwPK(_sw.getSwitchPK());
					if (sw != null && (sw == _sw || sw.getDBID() == _sw.getDBID()))
						InventoryPersistent.getInstance().persist(_sw);
				}
				catch (Exception ex) {
					_Tracer.log(Level.WARN, this + ": persisting inventory failed", ex);
				}
			}
		}
		finally {
			_isDiscovering.set(false);
		}
	}
	
	/**
	 * Clears the running mark and wakes threads waiting on _isDiscovering; a discover call already
	 * under way keeps running.
	 */
	public void stop() {
		synchronized(_isDiscovering) {
			if (_isDiscovering.get()) {
				_isDiscovering.set(false);
				_isDiscovering.notifyAll();
			}
		}
	}
	
	public boolean isDiscovering() {
		synchronized (_isDiscovering) {
			return _isDiscovering.get();
		}
	}
	
	public String toString() {
		return _sw.getIpAddress() + "-EthSwitchInventoryWorker";
	}
	
	// returns true if the inventory should be persisted
	public boolean discover()
	{
		// Check if HW tree or FEX tree changed
		try {
			// A hardware change sets all five hardware bits. The FEX tree is queued too when the
			// switch is FEX-capable, has FEX enabled or is on an older N5K version, and reports at
			// least one FEX.
			if (CdpDiscvHelper.checkHwChanged(_sw))	{ // HW tree changed
				setDiscFlag(31);
				if ((_sw.getBase().isN5KVerLT521() || _sw.isFexEnabled()) && _sw.isFexCapableVersion() && _sw.getNumFex() > 0)
					setDiscFlag(1024); // need rediscover fex HW tree as well
			}
			else if ((_sw.getBase().isN5KVerLT521() || _sw.isFexEnabled()) && _sw.isFexCapableVersion() && _sw.getNumFex() > 0 &&
				CdpDiscvHelper.checkFexChange(_sw)) // check if fex tree really changed
				setDiscFlag(1024); // need rediscover fex HW tree as well
			if (_Tracer.isDebuggable())
				_Tracer.debug(this + ": entity change checked, discFlag=" + _discFlags);
		}
		catch(Exception ex) {
			if (ex instanceof SnmpException)
				_Tracer.log(Level.WARN, this + ": checking entity change failed: " + ex.getMessage());
			else
				_Tracer.log(Level.WARN, this + ": checking entity change failed: " + ex.getMessage(), ex);
			if (!_sw.isManageable())
				return false;
		}
		
		// Any of the five hardware bits forces a full rediscovery. They are cleared only on
		// success, so a failed pass retries on the next run; after success 63 becomes 32.
		if (isDiscFlagSet(31)) {
			try {
				CdpDiscvHelper.discoverHwEntities(_sw); // check chassis entity
				resetDiscFlag(31);
				if (_Tracer.isDebuggable())
					_Tracer.debug(this + ": hardware inventory rediscovered");
				}
			catch(Exception ex) {
	 			_Tracer.warn(this + ": rediscovering hardware inventory failed: " + ex.getMessage(), ex);
	 			if (!_sw.isManageable())
	 				return false;
			}
		}
		else {
			try {
				CdpDiscvHelper.updateHwEntityStatus(_sw); // check chassis entity
				if (_Tracer.isDebuggable())
					_Tracer.debug(this + ": hardware inventory status refreshed");
			}
			catch(Exception ex) {
				if (ex instanceof SnmpException) {
					if (_Tracer.isDebuggable())
						_Tracer.warn(this + ": refreshing hardware inventory status failed", ex);
					else
						_Tracer.warn(this + ": refreshing hardware inventory status failed: " + ex.getMessage());
				}
				else
					_Tracer.warn(this + ": refreshing hardware inventory status failed: " + ex.getMessage(), ex);
				if (!_sw.isManageable())
					return false;
			}
		}
		
		// The FEX bit is cleared in finally, so a failed FEX rediscovery is not retried until a
		// later change check sets it again.
		if (isDiscFlagSet(1024)) {
			try {
				CdpDiscvHelper.discoverFexHwEntities(_sw);
				if (_Tracer.isDebuggable())
					_Tracer.debug(this + ": fex inventory rediscovered");
			}
			catch (Exception ex) {
				_Tracer.log(Level.WARN, this + ": rediscovering fex inventory failed: " + ex.getMessage(), ex);
				if (!_sw.isManageable())
					return false;
			}
			finally {
				resetDiscFlag(1024); 
			}
		}
		
		// The stored license count is updated only when the discovered count differs.
		try {
			int numLic = CdpDiscvHelper.discoverNumLicense(_sw);
			if (numLic != _sw.getNumLicensedFeatures())
				_sw.setNumLicensedFeatures(numLic);
			SwitchInventoryWorker._Logger.debug(this + ": number of license checked");
			
			CdpDiscvHelper.discoverLicenses(_sw);
			resetDiscFlag(64);
			SwitchInventoryWorker._Logger.debug(this + ": license inventory rediscovered");
		}
		catch(Exception ex) {
			SwitchInventoryWorker._Logger.log(Level.WARN, this + ": rediscovering license inventory failed: " + ex.getMessage(), ex);
			if (!_sw.isManageable())
				return false;
		}
		// Returns true even if some steps failed, as long as the switch stayed manageable.
		return true;
	}
	
	public void setDiscFlag(int flag) {
		_discFlags |= flag;
	}

	public void resetDiscFlag(int flag) {
		_discFlags &= (~flag);
	}

	/**
	 * True if any bit of the mask is set, so isDiscFlagSet(31) holds while any one of the five
	 * hardware bits remains.
	 */
	public boolean isDiscFlagSet(int flag) {
		return (_discFlags & flag) != 0;
	}
}
