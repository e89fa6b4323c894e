/*
 * Models a switch chassis in the physical view: it names the child element kinds, maps each kind
 * to its subclasses and index, and adds a software-revision SNMP variable to the inherited status
 * poll. getStatusVar builds the request and records where the revision variable sits. setStatus
 * must run on the matching response: it reads the revision at that spot and redraws the version
 * text only when it changed. Subclasses supply slot and power-supply counts, child positions and
 * where the version text is drawn.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.elements.Card;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis;
import com.cisco.dcbu.dmdb.andiamo.elements.ConsolePort;
import com.cisco.dcbu.dmdb.andiamo.elements.MgmtPort;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.lib.util.Array;
import com.cisco.dcbu.portland.dmdb.N5KDmSystem;

import java.awt.Point;

public abstract class Chassis_N5K extends Chassis {
	/**
	 * A single OID, entPhysicalSoftwareRev, which is appended after the inherited status variables
	 * on every poll.
	 */
	private static final int[][] STATUS_VAR = {MibNode.get("entPhysicalSoftwareRev").getOid()};
	
	Class[]				_Children = {N5KFan.class, N5KPower.class, SystemStatusLED.class, MgmtPort.class, Card.class, ConsolePort.class};
	static Class[]		_MgmtPortClass = {MgmtPort.class};
	static Class[]		_SystemClass = {SystemStatusLED.class};
	static Class[]		_ConsolePortClass = {ConsolePort.class};
	/**
	 * Position of the revision variable in the array last returned by getStatusVar; setStatus adds
	 * it to its offset.
	 */
	protected int		_verVarOffset;
	/**
	 * Last version string drawn; null means none has been drawn yet, so the next response always
	 * paints it.
	 */
	protected String _version;
	public abstract Point getVersionStringOffset();

	public Class[] getChildren() {
		return _Children;
	}

	protected String getCardClassPrefix() {
		return getClass().getPackage().getName()+".Card";
	}
	protected Class getUnSupportedCardClass(int slotNum) {
		return UnsupportedGEMSCard.class;
	}
	public Class[] getChildSubclass(Class child) throws Exception {
		// Fan children get their subclasses from card discovery over all slots.
		if( child == N5KFan.class )			return discoverCards();
		if( child == MgmtPort.class )		return _MgmtPortClass;
		if( child == SystemStatusLED.class)	return _SystemClass;
		if( child == ConsolePort.class)		return _ConsolePortClass;
		if( child == N5KPower.class)		return null;
		return super.getChildSubclass(child);
	}
	public int[] getChildIndex(Class child, int index) {
		if( child == MgmtPort.class ) {
			int[]	ifIndex = new int[1];
			try {
				// An unknown "mgmtN" name throws; the exception is swallowed and the returned
				// index stays 0.
				ifIndex[0] = Discover.getRoot().nameToIfIndex("mgmt"+Integer.toString(index));
			} catch( IllegalArgumentException ex) {}
			return ifIndex;
		}
		// The LED index is the slot just past the card offset, with a fixed second component of 2.
		if( child == SystemStatusLED.class)	return new int[]{getCardOffset()+1,2};
		if( child == ConsolePort.class)		return new int[]{0};
		if( child == N5KFan.class )		return new int[]{_FanOffset};
		if( child == N5KPower.class)		return _PSIndex[index];
		return super.getChildIndex(child, index);
	}
	protected Class[] discoverCards() throws Exception {
		return discoverCards(getNumberOfSlot());
	}
	public void disable() {
		Array elements = DeviceManager.getInstance().getView().getElements();
		// Walks the whole view from last element to first and disables only status LEDs, leaving
		// every other element as it is.
		for(int i = elements.size(); i-- > 0;) {
			PhysicalElement			e = (PhysicalElement)elements.elementAt(i);
			if( e instanceof SystemStatusLED)			e.disable();
		}
	}
	protected SnmpVarBind[] buildHotSwapStatusVar() {
		return buildHotSwapStatusVar(getNumberOfSlot(), getNumberOfPowerSupplies());
	}
	protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		// Hot-swap checks are skipped when collapsed; isCollapsed is false unless a subclass
		// overrides it.
		if( !isCollapsed() )
			hotSwap(varBindList, offset, view, getNumberOfSlot(), getNumberOfPowerSupplies());
	}
	public SnmpVarBind[] getStatusVar() {
		SnmpVarBind[]	var = null;
		if( !isCollapsed() )
			var = super.getStatusVar();
		// A null or skipped parent array counts as empty, so the revision variable is still
		// appended. For example, 5 inherited variables give a 6-element array with the revision at
		// index 5 and _verVarOffset set to 5.
		if( var == null )	var = new SnmpVarBind[0];
		SnmpVarBind[]	verVar = buildStatusVar(STATUS_VAR);
		SnmpVarBind[]	vbs = new SnmpVarBind[var.length+1];
		System.arraycopy(var, 0, vbs, 0, vbs.length-1);
		System.arraycopy(verVar, 0, vbs, vbs.length-1, 1);
		_verVarOffset = var.length;
		return vbs;
	}
	public boolean isCollapsed() {
		return false;
	}
	public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException {
		if( !isCollapsed() )		super.setStatus(varBindList, offset, view);
		// This relies on getStatusVar having built this same request, so that _verVarOffset
		// matches the response layout.
		offset += _verVarOffset;
		String	version = varBindList.get(offset).getVar().toString();
		if( _version != null ) {
			// If the revision is unchanged, no repaint is done.
			if( _version.equals(version) )	return;
		}
		Point				p = getVersionStringOffset();
		// The previous version is passed with the new one so that the old text can be replaced at
		// the same point.
		N5KDmSystem.printVersionString(view, version, _version, p.x, p.y);
		setVersion(version);
	}
	protected void setVersion(String version) {
		_version = version;
	}
	public int[] getStatusVarIndex(int[] index) {
		// The argument is ignored; the status index is always the card offset plus one.
		int[]	cardIndex = new int[]{getCardOffset()+1};
		return cardIndex;
	}
	protected int getChassisType() {
		int[]	oid = Discover.getSysObjectID();
		// The last sysObjectID component, which subclasses compare with fixed values to choose a
		// bitmap.
		return oid[oid.length-1];
	}
}
