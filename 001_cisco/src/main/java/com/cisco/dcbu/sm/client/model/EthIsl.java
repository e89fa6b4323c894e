/*
 * Presents an Ethernet inter-switch link of a LAN on top of its EthIslBase data. The two endpoint
 * switches are looked up in the Lan by primary key the first time they are asked for and then
 * cached; names and tooltips are built from per-switch interface names and fall back to raw
 * ifIndex numbers when a switch is not found. Setters write into the base object and, for speed,
 * children and VLAN membership, raise property-change events, while native VLAN, access VLAN and
 * trunk changes raise none.
 */
package com.cisco.dcbu.sm.client.model;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.mds.MibVariableFormat;
import com.cisco.dcbu.lib.snmp.SnmpTimeticks;
import com.cisco.dcbu.lib.util.HashedArrayList;
import com.cisco.dcbu.sm.common.model.AbstractEthLinkBase;
import com.cisco.dcbu.sm.common.model.BaseModelObject;
import com.cisco.dcbu.sm.common.model.EthIslBase;
import com.cisco.dcbu.sm.common.type.EthIslPK;
import com.cisco.dcbu.sm.common.type.PKIf;

import java.beans.PropertyChangeEvent;
import java.util.Date;
import java.util.List;

public class EthIsl extends AbstractEthLink {
	protected EthIslBase _ethIslBase;
	protected Lan _lan;
	private AbstractSwitch _switch1;
	private AbstractSwitch _switch2;
	
	public EthIsl(final AbstractEthLinkBase ethIslBase, Lan lan){
		super(ethIslBase); 
		_ethIslBase = (EthIslBase)ethIslBase;
		_lan = lan;
	}
	
	public EthIslBase getEthIslBase(){
		return _ethIslBase;
	}
	
	public void setBaseModelObject(BaseModelObject baseModelObject){
		super.setBaseModelObject(baseModelObject);
		// Keeps the typed reference in step with the object stored by the superclass; the cast
		// requires an EthIslBase.
		_ethIslBase = (EthIslBase)baseModelObject;
	}
	
	public int getIfIndex1(){
		return _ethIslBase.getIfIndex1();
	}
	public int getIfIndex2(){
		return _ethIslBase.getIfIndex2();
	}
	public EthIslPK getIslPK(){
		return _ethIslBase.getIslPK();
	}
	public PKIf getSwitch1PK(){
		return _ethIslBase.getSwitch1PK();
	}
	public PKIf getSwitch2PK(){
		return _ethIslBase.getSwitch2PK();
	}
	public boolean isFcObject(){
		return false;
	}
	public boolean isEthObject(){
		return true;
	}
	public boolean isFcoeObject(){
		return false;
	}
	
	public Lan getLan() {
		return _lan;
	}

	public AbstractSwitch getSwitch1() {
		// Looked up lazily from the LAN and cached
		if (_switch1 == null) {
			_switch1 = getLan().findSwitchByPK(getSwitch1PK());
		}
		return _switch1;
	}

	public AbstractSwitch getSwitch2() {
		if (_switch2 == null) {
			_switch2 = getLan().findSwitchByPK(getSwitch2PK());
		}
		return _switch2;
	}
	
	public AbstractSwitch getAbstractSwitch1(){
		return getSwitch1();
	}
	public AbstractSwitch getAbstractSwitch2(){
		return getSwitch2();
	}

	public String getName()  
	{ 
		// Yields e.g. "A,p1 <-> B,p2", or just the ifIndex number on a side whose switch is not in
		// the LAN.
		return switchPrefix(getSwitch1()) + getIfIndex1Name() + " <-> " +
			   switchPrefix(getSwitch2()) + getIfIndex2Name(); 
	}

	private static String switchPrefix(AbstractSwitch sw) {
		return (sw != null) ? sw.getName() + ',' : "";
	}

	public String getIfIndex2Name(){
		if (getSwitch2() == null)
			return String.valueOf(getIfIndex2());
		// The resolved switch must be an EthSwitch, or the cast fails.
		return ((EthSwitch)getSwitch2()).ifIndexToName(getIfIndex2());
	}
	public String getIfIndex1Name(){
		if (getSwitch1() == null)
			return String.valueOf(getIfIndex1());
		return ((EthSwitch)getSwitch1()).ifIndexToName(getIfIndex1());
	}

	public String toString() {
		return toString(false);
	}

	public String getDetails(boolean swap)
	{
		return toString(swap);
	}
	public String toString(boolean swap) {
		StringBuffer sb = new StringBuffer();

		boolean lineBreak = false;
		if (swap)
			sb.append(switchPrefix(getSwitch2())).append(getIfIndex2Name()).append(" <-> ").append(switchPrefix(getSwitch1())).append(getIfIndex1Name());
		else
			sb.append(switchPrefix(getSwitch1())).append(getIfIndex1Name()).append(" <-> ").append(switchPrefix(getSwitch2())).append(getIfIndex2Name());

		if (getSpeed() != 0l)
			sb.append(", "+com.cisco.dcbu.lib.mds.MibVariableFormat.highSpeed(getSpeed()/1000000l));
		
		if (!isPresent() || isMinorAlarm()) 
			sb.append(", "+getStatus());

		String vlans = null;
		try {
			vlans = _ethIslBase.getVlanIdsAsString();
			// The VLAN list moves to its own line when it would push the text past
			// Switch.TooltipLineLength. If fetching it fails, an empty list is used.
			lineBreak = sb.length() + vlans.length() > Switch.TooltipLineLength ;
		}
		catch (Exception ex) {
			ex.printStackTrace();
			vlans = "";
		}

		// Adding PC member links into the tooltip
		if (_ethIslBase.getChildren() != null) {
			try {
				sb.append("\n").append(getPCMemberLinksAsString(swap, Switch.TooltipLineLength));
			}
			catch (Exception ex) {
				ex.printStackTrace();
			}
			// Port-channel members always force the VLAN part onto a new line.
			lineBreak = true;
		}

		if (lineBreak)
			sb.append("\n");
		else
			sb.append(", ");

		// The label is plural above one VLAN, singular for exactly one, and absent for none.
		if (_ethIslBase.getNumVlans() > 1)
			sb.append("VLANs:");
		else if (_ethIslBase.getNumVlans() == 1)
			sb.append("VLAN ");

		// the VLAN list is cut to at most 100 characters
		if (vlans.length() > 100)
			sb.append(vlans.substring(0, 100));
		else
			sb.append(vlans);
		
		return sb.toString();
	}
	public String getPCMemberLinksAsString() {
		return getPCMemberLinksAsString(false);
	}
	public String getPCMemberLinksAsString(boolean swap) {
		return getPCMemberLinksAsString(swap, -1);
	}

	/**
	 * Returns null when the link has no children. Each child is an ifIndex pair, with index 0 on
	 * switch1 and index 1 on switch2; swap puts switch2's names first. A width below 20, such as
	 * the -1 used by the shorter overloads, disables wrapping.
	 */
	public String getPCMemberLinksAsString(boolean swap, int eachSideLength)
	{
		List<int[]> children = _ethIslBase.getChildren();
		if (children == null)
			return null;

		String str, str2;
		StringBuffer sb = new StringBuffer(), sb2 = new StringBuffer();
		int length = 0;
		AbstractSwitch sw1 = getSwitch1();
		AbstractSwitch sw2 = getSwitch2();

		// Each child is an ifIndex pair; one side's names are collected in sb,
		// the other's in sb2, joined by " <-> " and wrapped once a side grows
		// past eachSideLength (only when it is at least 20).
		for (int[] child : children) {
			if (swap) {
				str = (sw2 != null) ? sw2.ifIndexToName(child[1]) : IfIndexUtil.ifIndexToName(child[1]);
				str2 = (sw1 != null) ? sw1.ifIndexToName(child[0]) : IfIndexUtil.ifIndexToName(child[0]);
			}
			else {
				str = (sw1 != null) ? sw1.ifIndexToName(child[0]) : IfIndexUtil.ifIndexToName(child[0]);
				str2 = (sw2 != null) ? sw2.ifIndexToName(child[1]) : IfIndexUtil.ifIndexToName(child[1]);
			}
			if (eachSideLength >= 20) {
				length += str.length() + 2;
				// With width 20 and 8-character names, the counter goes 10, 20, then 30. That
				// flushes the first two pairs as one line and restarts the count at the current
				// name's length.
				if (length > eachSideLength) {
					sb.append(" <-> ");
					sb.append(sb2).append("\n");
					sb2.setLength(0);
					length = str.length() + 2;
				}
			}
				
			sb.append(str).append(", ");
			sb2.append(str2).append(", ");
		}
		// Strips the trailing ", " left by the loop. The closing " <-> " is added only if the
		// second side has any text.
		if (sb.length() > 2)
			sb.setLength(sb.length() - 2);

		if (sb2.length() > 2) {
			sb2.setLength(sb2.length() - 2);
			sb.append(" <-> ");
			sb.append(sb2);
		}

		return sb.toString();
	}

	public String getAdditionalDetailsForDisplay() { return null; }
	
	public String getStatus() {
		if (!isPresent())
			return "last seen "+SnmpTimeticks.getDateFormat().format(new java.util.Date(_ethIslBase.getLastScanTime()));

		return "ok";
	}

	public boolean isDWDM() { return false; }

	public long getSpeed() {
		return _ethIslBase.getSpeed();
	}

	public void setSpeed(long speed) {
		long old = _ethIslBase.getSpeed();
		_ethIslBase.setSpeed(speed);
		// This event goes through the Lan, whereas setChildren and setVlanMembership raise theirs
		// on this link.
		_lan.addPropertyChangeEvent(new PropertyChangeEvent(this, "speed", new Long(old), new Long(speed)));
	}
	
	public List<int[]> getChildren() {
		return _ethIslBase.getChildren();
	}

	public int getChildCount() {
		return _ethIslBase.getChildCount();
	}
	
	void setChildren(List<int[]> children){
		List<int[]> old = getChildren();
		// The base receives both switch keys along with the new pairs.
		_ethIslBase.setChildren(getSwitch1PK(),getSwitch2PK(),children);
		addPropertyChangeEvent(new PropertyChangeEvent(this, "children", old, children));
	}	
	
	
		public boolean isMemberOfVlan(int vlanId) {
		return _ethIslBase.containVlan((short)vlanId);
	}
	
	public boolean isMemberOfVlan(Vlan vlan){
		List<Short> vlanIds = getVlanIds();
		// Returns false for a null or empty VLAN list.
		if (vlanIds != null && vlanIds.size() > 0 && vlanIds.contains(vlan.getId())) {
			return true;
		}
		return false;
	}
	
	public void setVlanMembership(List<Short> vm) {
		// The old membership is copied before setVlans runs, so the event's old value is the prior
		// state, and the event fires only when setVlans returns true.
		List<Short> old = new HashedArrayList<Short>(_ethIslBase.getVlans());
		if (_ethIslBase.setVlans(vm))
			addPropertyChangeEvent(new PropertyChangeEvent(this, "vlanMembership", old, vm));
	}	
	public void setNativeVlan(short vlanId) {
		_ethIslBase.setNativeVlan(vlanId);
	}
	public void setAccessVlan(short vlanId) {
		_ethIslBase.setAccessVlan(vlanId);
	}
	public void setTrunk(boolean trunk) {
		_ethIslBase.setTrunk(trunk);
	}

}
