package com.cisco.dcbu.sm.client.cfs;

import com.cisco.dcbu.lib.snmp.SnmpPeer;
import com.cisco.dcbu.lib.snmp.SnmpString;
import com.cisco.dcbu.lib.util.NetUtil;
import com.cisco.dcbu.sm.client.model.Switch;

import java.util.Comparator;

/**
 * Switch list peer
 */
public class CfsSwitchPeer implements Comparator<CfsSwitchPeer>, Comparable<CfsSwitchPeer>
{
	public transient SnmpPeer _peer;
	public transient Switch _sw;
	public byte[] _swAddress;
	public boolean _featureState;
	public String _featureName;
	public boolean _cfs;
	public String _lockedBy;
	public int _lockIdType;
	public byte[] _lockedOn;
	public boolean _isMergeFailed;
	public boolean _globalCfsState;

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		// In the list label, a disabled feature takes precedence over disabled CFS. Lock text
		// appears only when the 4-byte lock address equals this peer's address.
		return _sw
				+ (!_featureState ? " (" + _featureName + " not enabled)" : (!_cfs ? " (CFS not enabled)"
						: ""))
				+ ((_lockedOn != null && _lockedOn.length == 4 && SnmpString.equals(_lockedOn, _peer
						.getAddress().getAddress())) ? " (Locked by " + _lockedBy + ")" : "")
				+ (_isMergeFailed ? " (Merge Failure)" : "")
				+ (!_globalCfsState ? " (Global CFS not enabled)" : "");
	}

	public boolean isLocked()
	{
		// Only a 4-byte owner address counts as a lock. Null or any other length means unlocked.
		return _lockedOn != null && _lockedOn.length == 4;
	}

	/**
	 * Check if locked by this Controller.
	 */
	public boolean isLockedByMe()
	{
		// must be originated by this host
		if (_lockedOn == null || _lockedOn.length != 4
				|| !SnmpString.equals(_lockedOn, _peer.getAddress().getAddress()))
			return false;

		// must use the same credentials that was used to lock this one
		return _lockedBy.equals(_peer.isV3() ? _peer.getUserName() : _peer.getWriteCommunity());
	}

	/**
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(CfsSwitchPeer p1, CfsSwitchPeer p2)
	{
		if (p1 == p2)
			return 0;
		// A switch that is not found in the fabric has no peer and sorts last.
		if (p1._peer == null || p2._peer == null)
			return (p1._peer == null) ? ((p2._peer == null) ? 0 : 1) : -1;

		return NetUtil.getHostAddress(p1._peer.getAddress()).compareTo(
				NetUtil.getHostAddress(p2._peer.getAddress()));
	}

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(CfsSwitchPeer p)
	{
		// compareTo and compare share one ordering.
		return compare(this, p);
	}
}
