/*
 * Draws a satellite switch chassis that can be collapsed to a mini view or shown expanded with
 * fans, power supplies, status LED and a card. getStatusIndex takes the switch id and type from
 * the parent Chassis_Container, using the last entry of the index. The id then keys the collapsed
 * flag, which Chassis_Container stores statically. The same id keys the per-satellite FRU offset
 * added to card, power supply and fan offsets. The collapsed flag decides the child list, the
 * bitmap and whether setStatus also prints the switch type.
 */
package com.cisco.dcbu.portland.dmdb.elements;

import com.cisco.dcbu.dm.CollapsibleIf;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.elements.Card;
import com.cisco.dcbu.dmdb.andiamo.elements.Chassis_Container;
import com.cisco.dcbu.dmdb.andiamo.elements.CollapseRestoreControl;
import com.cisco.dcbu.dmdb.andiamo.elements.SatChassisIf;
import com.cisco.dcbu.dmdb.andiamo.elements.SystemStatusLED;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.portland.dmdb.N5KDmSystem;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPopupMenu;

public abstract class Chassis_Sat extends Chassis_N5K implements SatChassisIf, CollapsibleIf {
	/**
	 * When collapsed, the restore control is the only child class, so nothing else on the chassis
	 * is built.
	 */
	Class[] _ChildrenWhenMinimized = {
			CollapseRestoreControl.class};
	/**
	 * Stays -1 until getStatusIndex copies an id from the parent container; it is the key for the
	 * shared collapsed flag and the satellite component offset.
	 */
	protected int _satSwitchId = -1;
	protected int _satSwitchType = -1;
	
	/**
	 * An empty card type array; the expanded child list holds the fans, power supplies, status
	 * LED, card and collapse control.
	 */
	public Chassis_Sat(){
		_CardType = new int[]{};
		_Children = new Class[]{
				N5KFan.class,
				N5KPower.class,
			SystemStatusLED.class,
			Card.class,
			CollapseRestoreControl.class};
	}
	
	/**
	 * @return A string of the bitmap to show when the control is expanded.
	 */
	public abstract String getExpandedBitmap();
	
	public int getSatSwitchId(){
		return _satSwitchId;
	}
	
	/**
	 * @return The switch type ID.
	 */
	public int getSatSwitchType(){
		return _satSwitchType;
	}
	
	public void setSatSwitchId(int i){
		_satSwitchId = i;
	}
	
	/**
	 * @param i the switch type id.
	 */
	public void setSatSwitchType(int i){
		_satSwitchType = i;
	}
	
	public Point getSatIdOffset(){
        return new Point(40, 20);
    }
	
	/**
	 * Example: rect x=0, width=760, y=0, height=60 gives (700, 50), and (690, 50) when collapsed.
	 */
	public Point getVersionStringOffset(){
		Rectangle r = getRect();
		int x = r.x+r.width-60;
		if(isCollapsed()){
			x -= 10;
		}
		int y = r.y+r.height-10;
		return new Point(x, y);
	}
	
	/**
	 * @return The type string offset.
	 */
	public Point getTypeStringOffset(){
		// getSatIdOffset builds a new Point on each call, so shifting x here does not change later
		// results; (40, 20) becomes (80, 20).
		Point p = getSatIdOffset();
		p.x += 40;
		return p;
	}
	
	public JPopupMenu getMenu(){
		return null;
	}
	
	/**
	 * The last index entry picks the satellite: idx 1 reads entry 0 of the parent's id and type
	 * arrays, and idx 0 leaves both unchanged. The parent must be a Chassis_Container or the cast
	 * fails, and the result is always {0}.
	 */
	public int[] getStatusIndex(int[] index){
		int idx = index[index.length-1];
		if(idx > 0){
			setSatSwitchId(((Chassis_Container)getParent()).getSwitchIds()[idx-1]);
			setSatSwitchType(((Chassis_Container)getParent()).getSwitchTypes()[idx-1]);
		}
		return new int[]{0};
	}
	
	public boolean isCollapsed(){
		// The flag lives in a static store in Chassis_Container keyed by switch id, so every
		// element with the same id shares it.
		return Chassis_Container.isSatSwitchCollapsed(getSatSwitchId());
	}
	
	public void setCollapsed(boolean minimized){
		Chassis_Container.setSatSwitchCollapsed(getSatSwitchId(), minimized);
	}
	
	public Class[] getChildren(){
		// Toggling collapse swaps the whole child list, so only the restore control is built while
		// collapsed.
		return isCollapsed() ? _ChildrenWhenMinimized : _Children;
	}
	
	protected Class getUnSupportedCardClass(int slotNum) {
		return UnsupportedSatCard.class;
	}
    
    public Class[] getChildSubclass(Class child) throws Exception {
    	// The collapse control has no subclasses and no child index, so both lookups return null
    	// for it instead of deferring to the parent class.
    	if(child == CollapseRestoreControl.class){
    		return null;
    	}
    	return super.getChildSubclass(child);
    }
    
    public int[] getChildIndex(Class child, int index) {
    	if(child == CollapseRestoreControl.class){
    		return null;
    	}
    	return super.getChildIndex(child, index);
    }
    
	public int getCardOffset() {
		// Each base offset is shifted by the per-satellite component offset so every satellite's
		// entities get their own range; the power and fan bases also depend on whether the system
		// version is at least 3.0(0).
		return FRUConstants.getCardOffset()+FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId());
	}

	public int getPowerSupplyOffset() {
		return FRUConstants.getPowerSupplyOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"))+
		               FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId());
	}
    
	public int getFanOffset(){
		return FRUConstants.getFanOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"))+
		   FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId());
	}
    
    /**
	 * This block is a command container. It passes this responsibility
	 * to the switch block to print the switch id on the decal.
	 */
	public void setStatus(VarBindList varBindList, int offset,
				PhysicalView view) throws RediscoverException {
		// Parent status runs first; the id is always printed, the type only on the collapsed mini
		// view.
		super.setStatus(varBindList, offset, view);
		// print sat id on the physical view
		N5KDmSystem.printSatSwitchIdOnPhysicalView(this);
		
		if(isCollapsed()) {
		    N5KDmSystem.printSatSwitchTypeOnPhysicalView(this);
		}
	}
	
	public String getBitmap(){
		// The mini bitmap is shared by every collapsed satellite; subclasses name the expanded
		// one.
		return isCollapsed() ? "chassis-sat-mini.gif" : getExpandedBitmap();
	}
}
