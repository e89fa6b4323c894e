package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.CollapsibleIf;
import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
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

//
// This class is the base class for satellite switch (FEX) chassis
//
public abstract class Chassis_Sat_Abstract extends Chassis implements SatChassisIf, CollapsibleIf 
{
	    /**
	     * A collapsed satellite shows only its collapse/restore control.
	     */
	    Class[] _ChildrenWhenMinimized =
	    {
	        CollapseRestoreControl.class,
	    };

    // entPhysicalSoftwareRev
    private static final int[][] STATUS_VAR =
    {
        MibNode.get("entPhysicalSoftwareRev").getOid()
    };

    //
    // Array of children of this type
    //
    final Class[] _Children =
    {
        Fan.class,
        Power.class,
        SystemStatusLED.class,
        Card.class,
        CollapseRestoreControl.class,
    };

    /**
     * -1 means the value has not been set from discovery yet.
     */
    protected int _satSwitchId = -1;
    protected int _satSwitchType = -1;
    protected Class _coreSwitchClass = null;
    private String _version;
    private int _id = -1;
    /**
     * Position of the version variable within this object's status list. It is set by getStatusVar
     * and read by setStatus.
     */
    protected int _verVarOffset;

    public Chassis_Sat_Abstract()
    {
        // No card
        _CardType = new int[0];
    }

    public abstract String getExpandedBitmap();

    public int getSatSwitchId()
    {
        return _satSwitchId;
    }

    public int getSatSwitchType()
    {
    	return _satSwitchType;
    }
    
    public void setSatSwitchId( int satSwitchId )
    {
        _satSwitchId = satSwitchId;
    }

    public void setSatSwitchType( int satSwitchType )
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
        return new Point(40, 20);
    }
    
    public Point getVersionStringOffset()
    {
        Rectangle r = getRect();
        // For example, a rectangle at x 0 and 500 wide gives x 440, or 430 when collapsed.
        int x = r.x + r.width - 60;
        // shift the version string left when collapsed
        if (isCollapsed()) {
            x = x - 10;
        }
        int y = r.y + r.height - 10;
       
        return new Point(x, y);
    }

    public Point getTypeStringOffset()
    {
        Point p = getSatIdOffset();
        // With the fixed satellite id offset, this yields (80,20).
        p.x += 40;

        return p;
    }

	// No popup menu for the satellite chassis
	public JPopupMenu getMenu()
	{
	        return null;
	}
    
    //
    // Return indice of this object to uniquely identify this object
    // Typically in array of ints:
    //    { slot, port, subslot, group, subport, etc }
    // Return null if no status.
    //
    // This is uses by PhysicalDevice to compute bulk set indice.
    //
    public int[] getStatusIndex(int[] index)
    {
        // index 0 is the core switch; satellite switches follow it.
        int idx = index[index.length-1];
        // Index 0 leaves the fields unchanged. Other indices read the container arrays at idx-1,
        // which discoverSwitches must have filled.
        if( idx > 0 )
        {
            setSatSwitchId(Chassis_Container._SwitchIds[idx-1]);
            setSatSwitchType(Chassis_Container._SwitchTypes[idx-1]);
            setCoreSwitchClass(((Chassis_Container)getParent()).getCoreSwitchClass());
        }
        // Always returns {0}, whatever the input index.
        return new int[] { 0 };
    }

    public boolean isCollapsed()
    {
    	// Keyed by satellite id, so the id must be set before the collapse state is queried.
    	return Chassis_Container.isSatSwitchCollapsed(getSatSwitchId());
    }
    
    public void setCollapsed(boolean minimized)
    {
    	Chassis_Container.setSatSwitchCollapsed(getSatSwitchId(), minimized);
    }
    
    //
    // Methods from PhysicalObject override
    //
    // Return children of this object
    //
    public Class[] getChildren()
    {
    	return isCollapsed() ? _ChildrenWhenMinimized : _Children;   	
    }
    
    protected Class getUnSupportedCardClass(int slotNum)
    {
        return UnsupportedSatCard_Abstract.class;
    }

    //
    // Check to see if child is of specific sub class
    // This can be a component out of a group
    //
    public Class[] getChildSubclass(Class child) throws Exception
    {
        // Neither the collapse control nor the status LED goes through the superclass subclass
        // lookup.
        if( child == CollapseRestoreControl.class || child == SystemStatusLED.class )
        	return null;
    	
    	return super.getChildSubclass(child);
    }

    //
    // Return indice to this child that are perceived by external
    // Given *this* index and a child, return an array of child indice in external
    //
    public int[] getChildIndex(Class child, int index)
    {
    	if( child == CollapseRestoreControl.class )
        	return null;
    	
    	return super.getChildIndex(child, index);
    }
    
    //
    // Discover the cards over all slots of this satellite switch
    //
    protected Class[] discoverCards() throws Exception
    {
        return discoverCards(getNumberOfSlot());
    }

    public int getCardOffset()
    {
        // The per-satellite offset comes from the satellite id, so it must be set first.
        return FRUConstants.getCardOffset()+FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId());
    }
    
    public int getPowerSupplyOffset()
    {
        // The base offset depends on whether the system version is at least 3.0(0).
        return FRUConstants.getPowerSupplyOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"))+FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId());
    }

    public int getFanOffset()
    {
    	return FRUConstants.getFanOffset(Discover.isSysVersionGreaterThanEqual("3.0(0)"))+FRUConstants.getSatelliteSwitchComponentOffset(getSatSwitchId());
    }

    public int[] getStatusVarIndex(int[] index)
    {
        int[] cardIndex = {getCardOffset()+1};
        return cardIndex;
    }

    //
    // If this object has arrays of variables,length must match array length.
    // All other cases, must be 1.
    //
    public SnmpVarBind[] getStatusVar()
    {
    	SnmpVarBind[] vars = null;
    	
    	// A collapsed satellite skips component polling, and only the version is requested.
    	if( !isCollapsed() )
    		vars = super.getStatusVar();
    	
        if( vars==null )
       	    vars = new SnmpVarBind[0];
        
        // entPhysicalSoftwareRev
        SnmpVarBind[] verVar = buildStatusVar(STATUS_VAR);
        // The version variable is always last. For example, three component variables put it at
        // offset+3.
        SnmpVarBind[] vbs = new SnmpVarBind[vars.length + 1];
        System.arraycopy(vars, 0, vbs, 0, vbs.length-1);
        System.arraycopy(verVar, 0, vbs, vbs.length-1, 1);
        _verVarOffset = vars.length;
        
        return vbs;
    }

    //
    // This is called after the bulk get returns
    // Given VarBindList will have the data and correspond to the list returned by getStatusVar()
    //
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException
    {
    	// The same collapsed check as in getStatusVar keeps the offsets aligned with the requested
    	// list.
    	if( !isCollapsed() )
    		super.setStatus(varBindList, offset, view);
    	
        // Version
        // entPhysicalSoftwareRev
        offset += _verVarOffset;
        // Relies on _verVarOffset from the getStatusVar call that built this request.
        String version = varBindList.get(offset).getVar().toString();
        // Redrawing is skipped while the version is unchanged.
        if(_version != null && _version.equals(version))
        	return;
        
        Point p = getVersionStringOffset();

        if (_version != null && version.equals(_version))
        	return;

        Graphics g = view.getOffscreenImage().getGraphics();
        g.setFont(Port._ModeFont);

        // print version
        Rectangle r = getRect();
        // The previous text is redrawn in grey before the new version is drawn in black.
        if (_version != null) {
            g.setColor(new Color(66,66,66));
            g.drawString(_version, p.x, p.y);
        }
        g.setColor(Color.black);
        g.drawString(version, r.x + r.width-50, r.y + r.height-5);
        
        g.dispose();
        _version = version;

        printSatSwitchIdOnPhysicalView();
        // The model name is shown only in the collapsed view.
        if( isCollapsed() )
        	printSatSwitchTypeOnPhysicalView();
    }

    public void printSatSwitchIdOnPhysicalView()
    {
        int id = getSatSwitchId();
        // Nothing is drawn once a different id has been printed for this object.
        if (_id != -1 && id!=_id) {
        	return;
        }
    	
    	PhysicalView view = DeviceManager.getInstance().getView();
    	Graphics g = view.getOffscreenImage().getGraphics();
    
    	g.setFont(Port._ModeFont.deriveFont(Font.BOLD,16.0f));
    	
    	Rectangle r = getRect();
        Point p = getSatIdOffset();
        // The expanded view shifts the id by (-35,+50). For example, a rectangle at (0,0) puts it
        // at (5,70) instead of (40,20).
        int xOffset = isCollapsed() ? 0 : -35;
        int yOffset = isCollapsed() ? 0 : 50;
        
        if (_id != -1)
        {
            g.setColor(new Color(66,66,66));
            g.drawString(String.valueOf(id), r.getLocation().x + p.x + xOffset, r.getLocation().y + p.y + yOffset);
        }
        
        g.setColor(Color.black);
        g.drawString(String.valueOf(id), r.getLocation().x + p.x + xOffset, r.getLocation().y + p.y + yOffset);
        
        g.dispose();
        _id = id;
    }
    
    public void printSatSwitchTypeOnPhysicalView()
    {
    	PhysicalView view = DeviceManager.getInstance().getView();
    	Graphics g = view.getOffscreenImage().getGraphics();
    	
    	g.setFont(Port._ModeFont.deriveFont(Font.BOLD,16.0f));
    	g.setColor(Color.black);
    	int chassisType = getSatSwitchType();
    	String type = FRUConstants.getMDSModelName(chassisType);
        Point p = getTypeStringOffset();
    	Rectangle r = getRect();
        // No text is drawn when no model name is known for the type.
        if( type != null )
            g.drawString(type, r.getLocation().x + p.x, r.getLocation().y + p.y);
        g.dispose();
    }
    
    //
    // Return the name of the bitmap file, depending on the collapsed state
    //
    public String getBitmap()
    {
    	boolean is10Slot = getCoreSwitchClass() == Chassis_10.class; 
 		// Collapsed bitmaps are shared by all satellite types and vary only with the core switch
 		// class.
 		return isCollapsed() ? (is10Slot ? "chassis-sat-mini-10slot.gif" : "chassis-sat-mini.gif") : getExpandedBitmap();
    }
}
