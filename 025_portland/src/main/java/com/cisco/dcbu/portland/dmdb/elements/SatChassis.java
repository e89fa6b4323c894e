/*
 * Models a satellite switch chassis in the device's physical view. getStatusIndex takes the last
 * index element as a one-based position into the shared switch id and type arrays of
 * Chassis_Oregon_Container, and that id then keys everything else. The collapsed state lives in
 * the container under this id, and it decides the child classes, the bitmap and where the version
 * string goes. Card, fan and power-supply offsets add the switch's component offset to a base
 * offset. Until getStatusIndex sets the id, it stays -1 and every one of these lookups uses -1.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.CollapsibleIf;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.elements.Card;
import com.cisco.dcbu.dmdb.andiamo.elements.CollapseRestoreControl;
import com.cisco.dcbu.dmdb.andiamo.elements.SatChassisIf;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.portland.dmdb.OregonDmSystem;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPopupMenu;

public abstract class SatChassis extends OregonChassis implements SatChassisIf, CollapsibleIf
{
	/**
	 * When the chassis is collapsed only the collapse/restore control is discovered, so fans,
	 * power supplies, the LED and cards are left out.
	 */
	Class _ChildrenWhenMinimized[] = { CollapseRestoreControl.class };
	//to keep track of sat switch id
	protected int _satSwitchId = -1;
	protected int _satSwitchType = -1;

	public SatChassis()
	{
		_CardType = new int[] {};
		_Children = new Class[] { OregonFan.class, OregonPower.class,
				SystemStatusLED.class, Card.class,
				CollapseRestoreControl.class };
		
	}

	public abstract String getExpandedBitmap();
	
	public int getSatSwitchId() {
		return _satSwitchId;
	}
	
	public void setSatSwitchId(int satSwitchId) {
		_satSwitchId = satSwitchId;
	}

	public int getSatSwitchType() {
		return _satSwitchType;
	}

	public Point getSatIdOffset() {
		return new Point(40, 20);
	}
	@Override
	public Point getVersionStringOffset() {
		Rectangle r = getRect();
		// Anchors the text near the bottom-right corner: with x=100 and width=200, x is 240, or
		// 230 when collapsed, and y is 10 above the bottom edge.
		int x = r.x + r.width - 60;
		if (isCollapsed()) {
			x = x - 10;
		}
		int y = r.y + r.height -10;
		return new Point(x, y);
	}

	public JPopupMenu getMenu() {
		return null;
	}

	public int[] getStatusIndex(int[] index) {
		// Only a positive position updates id and type, so 0 leaves them as they were; position 2
		// reads array element 1. The status index returned is always {0}.
		int idx = index[index.length - 1];
		if (idx > 0) {
			//as sat switch id starts at one and array index starts at zero, minus one
			setSatSwitchId( Chassis_Oregon_Container._SwitchIds[idx - 1] );
			_satSwitchType = Chassis_Oregon_Container._SwitchTypes[idx - 1];
		}
		return new int[] { 0 };
	}

	@Override
	public boolean isCollapsed() {
		// The state is stored in the container, not in this object, so it is read back by switch
		// id and holds across objects that share the id.
		return Chassis_Oregon_Container.isSatSwitchCollapsed(getSatSwitchId());
		
	}

	public void setCollapsed(boolean minimized ) {
		Chassis_Oregon_Container.setSatSwitchCollapsed(getSatSwitchId(), minimized );
	}

	@Override
	public Class[] getChildren() {
		return isCollapsed() ? _ChildrenWhenMinimized : _Children;
	}
	
	@Override
	protected Class getUnSupportedCardClass(int slotNum)
	{
		return UnsupportedSatCard.class;
	}
	
	/*
	 * The collapse/restore control has no subclasses to discover.
	 */
	@Override
	public Class[] getChildSubclass(Class child) throws Exception
	{
		if (child == CollapseRestoreControl.class)
		{
			return null;
		}
		return super.getChildSubclass(child);
	}
	
	@Override
	public int[] getChildIndex(Class child, int index) {
		// Same special case as getChildSubclass: the control gets null here rather than the
		// superclass index.
		if (child == CollapseRestoreControl.class)
			return null;
		return super.getChildIndex(child, index);
	}

	@Override
	public int getCardOffset() {
		// The base card offset is shifted by this satellite's component offset, looked up by its
		// switch id.
		return FRUConstants.getCardOffset() + FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId() );
	}

	public int getPowerSupplyOffset() {
		// The base offset depends on whether the system version is at least 3.0(0); the satellite
		// offset is added the same way as for cards.
		return FRUConstants.getPowerSupplyOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)")) + 
			FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId());
	}

	public int getFanOffset() {
		return FRUConstants.getFanOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)")) +
			FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId());
	}

	@Override
	public void setStatus(VarBindList varBindList, int offset,
			PhysicalView view) throws RediscoverException
	{
		super.setStatus(varBindList, offset, view);
		// The superclass applies the status first, and only then is the switch id drawn on the
		// view.
		OregonDmSystem.printSatSwitchIdOnPhysicalView(this);
	}

	@Override
	public String getBitmap()
	{
		// A collapsed chassis of any subclass shows the same mini bitmap.
		return isCollapsed() ? "chassis-sat-mini.gif" : getExpandedBitmap();
	}
}
