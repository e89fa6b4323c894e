/*
 * Base class for satellite switches drawn inside a core chassis view. The container's status-index
 * pass gives each instance its satellite id, type and core switch class, and these then drive the
 * FRU offsets, the bitmaps and the collapsed state. Collapsed state is kept in Chassis_Container
 * per satellite id. While collapsed, only the restore control is a child and card status is
 * skipped. Each poll appends one software-revision binding after the inherited bindings. setStatus
 * reads that binding back at the recorded offset and redraws the version, the id and, when
 * collapsed, the model name on the view's offscreen image.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.CollapsibleIf;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.mds.FRUConstants;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPopupMenu;

public abstract class Chassis_Sat_Abstract extends Chassis implements SatChassisIf,
    CollapsibleIf
{
    /**
     * Sole child while collapsed, so only the restore control is laid out.
     */
    Class[] _ChildrenWhenMinimized = {CollapseRestoreControl.class};
    /**
     * A single OID row. buildStatusVar turns it into the version binding that getStatusVar appends
     * last.
     */
    private static final int[][] STATUS_VAR = {MibNode.get("entPhysicalSoftwareRev").getOid()};

    final Class[] _Children = { Fan.class, Power.class,
        SystemStatusLED.class,Card.class, CollapseRestoreControl.class};

    /**
     * These stay -1, -1 and null until getStatusIndex receives a positive last index element.
     */
    protected int _satSwitchId=-1;
    protected int _satSwitchType=-1;
    protected Class _coreSwitchClass = null;

    public Chassis_Sat_Abstract()
    {
        // This runs after the superclass constructor, so the empty array replaces any card types
        // set there.
        _CardType = new int[0];
    }

    /**
     * Default expanded image, with a 10-slot variant for a Chassis_10 core switch. getBitmap uses
     * it only when the chassis is not collapsed.
     */
    public String getExpandedBitmap()
    {
	return (getCoreSwitchClass()==Chassis_10.class)? "chassis-sat-10slot.gif":"chassis-sat.gif";
    }

    public int getSatSwitchId()
    {
	return _satSwitchId;
    }
    
    public int getSatSwitchType()
    {
        return _satSwitchType;
    }
    
    public void setSatSwitchId(int satSwitchId)
    {
	_satSwitchId = satSwitchId;
    }
    
    public void setSatSwitchType(int satSwitchType)
    {
        _satSwitchType = satSwitchType;
    }
    
    public Class getCoreSwitchClass()
    {
	return _coreSwitchClass;
    }

    public void setCoreSwitchClass(Class coreSwichClass)
    {
	_coreSwitchClass = coreSwichClass;
    }

    public Point getSatIdOffset()
    {
        // Fixed offset from the chassis rectangle's origin where the satellite id is drawn. A new
        // Point is made on each call, so callers may change it.
        return new Point(40,20);
    }

    public Point getVersionStringOffset()
    {
	// The version anchor sits 60 pixels left of the right edge and 10 above the bottom, moving 10
	// further left when collapsed. For example, a rectangle (100,50,400,80) expanded gives
	// (440,120).
	Rectangle r = getRect();
	int x = r.x + r.width - 60;
	if(isCollapsed()) x -= 10;
	int y = r.y + r.height - 10;
	return new Point(x,y) ;
    }

    public Point getTypeStringOffset()
    {
        // Relies on getSatIdOffset returning a fresh Point, so shifting it leaves the id position
        // intact. The result is (80,20).
        Point p = getSatIdOffset();
        p.x += 40; //offset beteen SatId and Chassis type strings is 40 
        return p;
    }

    /**
     * Satellites offer no popup menu.
     */
    public JPopupMenu getMenu() { return null; }

    /**
     * Treats the last index element as a 1-based satellite position. An index ending in 3 reads
     * entry 2 of the container's id and type tables. Zero or a negative value leaves the id, type
     * and core switch class unchanged. The parent must be a Chassis_Container or the cast fails.
     * The method always returns {0}.
     */
    public int[] getStatusIndex(int[] index)
    {
	// overwrite the status index setting to set the class for
	// grandchildren index.
	int idx =index[index.length - 1] ;
	if( idx > 0) {
	    setSatSwitchId(Chassis_Container._SwitchIds[index[index.length -1] -1]);
	    setSatSwitchType(Chassis_Container._SwitchTypes[index[index.length -1] -1]);
	    setCoreSwitchClass(((  Chassis_Container) getParent()).getCoreSwitchClass());
        }
	return new int[] {0};
    }

    /**
     * Collapsed state is stored in Chassis_Container keyed by satellite id, not on this object, so
     * the id should be set before these calls.
     */
    public boolean isCollapsed(){ return Chassis_Container.isSatSwitchCollapsed(getSatSwitchId());}
    public void setCollapsed(boolean minimized)
    {
	Chassis_Container.setSatSwitchCollapsed(getSatSwitchId(), minimized);
    }
    /**
     * Collapsing shrinks the child list to the restore control, so fans, power, LED and cards are
     * not built while minimized.
     */
    public Class[] getChildren()
    {
        if(isCollapsed())
            return _ChildrenWhenMinimized;
        else
            return _Children;
    }

    /**
     * Every slot number maps to the same satellite placeholder class.
     */
    protected Class getUnSupportedCardClass(int slotNum) 
    {
        return UnsupportedSatCard_Abstract.class;
    }
    
    /**
     * The restore control and the status LED return null here. Other children use the superclass
     * lookup.
     */
    public Class[] getChildSubclass(Class child) throws Exception 
    {
        if(child==CollapseRestoreControl.class || child==SystemStatusLED.class)
            return null;
        return super.getChildSubclass(child);
    }
    
    /**
     * A null index gives the restore control no status row. Other children use the superclass.
     */
    public int[] getChildIndex(Class child,int index)
    {
	if(child==CollapseRestoreControl.class)
	    return null;
	return super.getChildIndex(child,index);
    }


    protected Class[] discoverCards() throws Exception
    {
	// The slot count comes from the subclass's getNumberOfSlot, so each satellite type scans only
	// its own slots.
	return discoverCards(getNumberOfSlot());
    }

    public int getCardOffset()
    {
	// Card, power and fan offsets each add the current satellite's component offset to a base FRU
	// offset, so the satellite id must be set first.
	return FRUConstants.getCardOffset() + FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId());
    }
    
    public int getPowerSupplyOffset()
    {
        // The power and fan bases depend on whether the system version is at least 3.0(0).
        return FRUConstants.getPowerSupplyOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)")) 
        + FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId());
    }
    
    public int getFanOffset()
    {
	return FRUConstants.getFanOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)")) + FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId());
    }


    public int[] getStatusVarIndex(int[] index)
    {
        // The status row index is the first card index, one past the card offset.
        int[] cardIndex = new int[1];
        cardIndex[0] = getCardOffset()+1;
        return cardIndex;
    }

    /**
     * Position of the version binding inside the array from getStatusVar. setStatus reads it, so
     * getStatusVar must run before setStatus in each poll.
     */
    protected int _verVarOffset;
    public SnmpVarBind[] getStatusVar()
    {
	// Inherited bindings are skipped when collapsed, leaving an empty array. The version binding
	// always goes last: 4 inherited bindings give a 5-element array with the version at index 4.
	SnmpVarBind[] var = null;
	if(!isCollapsed()) var = super.getStatusVar();
	if(var == null) var = new SnmpVarBind[] {};
	SnmpVarBind[] verVar = buildStatusVar(STATUS_VAR);
	SnmpVarBind[] vbs  = new SnmpVarBind[var.length + 1];
	System.arraycopy(var, 0, vbs, 0, vbs.length - 1);
	System.arraycopy(verVar, 0, vbs, vbs.length - 1, 1);
	_verVarOffset = var.length;
	return vbs;
    }

    /**
     * Last version text drawn, kept so it can be erased and so drawing happens only when the
     * version changes.
     */
    private String _version;
    /**
     * Satellite id last printed, or -1 before the first print.
     */
    private int _id = -1;
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view)
	throws RediscoverException
    {
	// Card status is applied only when expanded, matching the bindings getStatusVar requested.
	if(!isCollapsed())
	    super.setStatus(varBindList, offset, view);
	// offset points to the start of this object's bindings, and adding _verVarOffset lands on the
	// version binding.
	offset += _verVarOffset;
	String version = varBindList.get(offset).getVar().toString();
	// An unchanged version returns early, which also skips the id and type redraw below.
	if(_version != null && _version.equals(version)) return;
	if(_version != null && version.equals(_version)) return;
	Rectangle r = getRect();
	// The old text is redrawn in the background color to erase it before the new version is drawn
	// in the same spot, 50 pixels left of the right edge and 5 above the bottom.
	if(_version != null)
	{ //erase old version
	    Graphics g = view.getOffscreenImage().getGraphics();
	    g.setFont(Port._ModeFont);
	    g.setColor(DmSystem._bg);
	    g.drawString(_version, r.x + r.width - 50, r.y + r.height - 5);
	    g.dispose();
	}
	{ //draw new version
	    Graphics g = view.getOffscreenImage().getGraphics();
	    g.setFont(Port._ModeFont);
	    g.setColor(Color.black);
	    g.drawString(version, r.x + r.width - 50, r.y + r.height - 5);
	    g.dispose();
	}
	_version = version;
        // The id is reprinted after every version change, and the model name only when collapsed.
        printSatSwitchIdOnPhysicalView();
        if(isCollapsed())
            printSatSwitchTypeOnPhysicalView();
    }
    
    public void printSatSwitchIdOnPhysicalView()
    {
        int id = getSatSwitchId();
	// After an id has been printed, a different id is ignored, so the first printed id stays on
	// screen.
	if(_id != -1 && id != _id) return;  
        PhysicalView view = DeviceManager.getInstance().getView();
	Graphics g = view.getOffscreenImage().getGraphics();
        Font F  = Port._ModeFont.deriveFont(Font.BOLD,16f); 
        g.setFont(F);
        Rectangle r = getRect();
        Point p = getSatIdOffset();
        int xOffset, yOffset;
        // Expanded, the id moves 35 left and 50 down from the base offset. A rectangle at (0,0)
        // then gives (5,70) expanded and (40,20) collapsed.
        xOffset= isCollapsed() ? 0: -35;
        yOffset= isCollapsed() ? 0: 50;
        
        // Past the early return, id equals _id here, so drawing it in the grey background color
        // wipes the earlier text before the black redraw.
        if(_id != -1) //clean up old id if any
	{ 
            g.setColor(new Color(66,66,66)); // color of background
            g.drawString(String.valueOf(id), r.getLocation().x + p.x+xOffset, 
                       r.getLocation().y + p.y+yOffset);
	}
        //Save printed id in _id field.
        
        g.setColor(Color.black);
        g.drawString(String.valueOf(id), r.getLocation().x + p.x+xOffset, 
                       r.getLocation().y + p.y+yOffset);
        g.dispose();
	_id = id;
    }
    
    /**
     * Draws the model name looked up from the satellite type at the type offset, and draws nothing
     * if the lookup yields null. Unlike the id, earlier text is not erased first.
     */
    public void printSatSwitchTypeOnPhysicalView()
    {
        PhysicalView view = DeviceManager.getInstance().getView();
	Graphics g = view.getOffscreenImage().getGraphics();
        Font F  = Port._ModeFont.deriveFont(Font.BOLD,16f); 
        g.setFont(F);
        g.setColor(Color.black);
        
        int chassisType=getSatSwitchType();
        String type=FRUConstants.getMDSModelName(chassisType);
        Point p = getTypeStringOffset();
        Rectangle r = getRect();
        if(type != null){
            g.drawString(type, r.getLocation().x + p.x, 
                       r.getLocation().y + p.y);
        }
        g.dispose();
    }        
    
    @Override
    public String getBitmap()
    {
        // A collapsed satellite uses the mini image, 10-slot or not. An expanded one uses
        // getExpandedBitmap, which subclasses override.
        boolean is10Slot=(getCoreSwitchClass()==Chassis_10.class)? true:false;
        return isCollapsed()? (is10Slot?"chassis-sat-mini-10slot.gif":"chassis-sat-mini.gif"):getExpandedBitmap();
    }
}
