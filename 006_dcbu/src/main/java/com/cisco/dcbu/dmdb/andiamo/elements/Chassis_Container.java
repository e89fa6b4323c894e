package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.DeviceManager;
import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalElement;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.dmdb.andiamo.DmSystem;
import com.cisco.dcbu.lib.logging.DefaultLogger;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpFetch;
import com.cisco.dcbu.lib.snmp.SnmpOID;
import com.cisco.dcbu.lib.snmp.SnmpPDU;
import com.cisco.dcbu.lib.snmp.SnmpVar;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;
import com.cisco.dcbu.portland.dmdb.elements.Chassis_Sat;

import java.awt.Dimension;
import java.awt.Image;
import java.util.HashMap;

//
// This class is the switch container that contains both the core switch and all the Satellite Switches
// attached to it if any. However, it does not represent anything physical, but just a means for
// other classes to be contained in.
//
public abstract class Chassis_Container extends PhysicalElement
{
    //
    // Array of children of this type
    //
    final Class[] _Children =
    {
        Chassis.class
    };


    // Class array that contains the Satellite Class type that corresponds
    // to each of the inserted Satellite Switches.  This is being used
    // by ALL the Chassis_Sats attached to the core switch.
    //
    protected static Class[] _SwitchClasses;
    
    //
    // Array of inserted SATs
    // We also include the unsupported Satellite Switches
    //   index 0 = core switch
    //
    protected static int[] _SwitchIds;

    //
    // Satellite Switch type (SNMP Enterprise ID)
    //
    protected static int[] _SwitchTypes;

    //
    // Array of children's coordinates of this type
    //
    protected static int[][] _SwitchPos;

    //
    // Satellite ID for the unsupported Satellite Switches
    //
    protected static int[] _UnSupportedSwitchIds;
    /**
     * Collapsed state per satellite switch id. The map survives rediscovery and is dropped only by
     * closeDevice.
     */
    protected static HashMap<Integer, Boolean> _CollapsedSatSwitchesMap;
    
    /**
     * Discovery failures do not stop construction. They are reported on the status line, and the
     * switch arrays then hold only the core switch.
     */
    public Chassis_Container()
    {
        try
        {
            discoverSwitches();
        }
        catch(Exception e)
        {
            String failedMsg = "Failed to retrieve FEX switch information.";
            DeviceManager.getInstance().setStatus(failedMsg);
            DefaultLogger._DefLogger.debug(failedMsg + " " + e.getMessage());
            _SwitchClasses = new Class[] { getCoreSwitchClass() };
            _SwitchIds = new int[] { -1 };
            _SwitchTypes = new int[] { -1 };
            _UnSupportedSwitchIds = new int[1];
        }
    }

    public abstract Class getCoreSwitchClass();

    /**
     * Clears all shared satellite state. Calling isSatSwitchCollapsed or setSatSwitchCollapsed
     * after this, before rediscovery, throws NullPointerException.
     */
    public static void closeDevice()
    {
        _SwitchClasses = null;
        _SwitchIds = null;
        _SwitchTypes = null;
        _SwitchPos = null;
        _UnSupportedSwitchIds = null;
    	_CollapsedSatSwitchesMap = null;
    }

    /**
     * Ids missing from the map count as collapsed. This matches the default that discoverSwitches
     * stores for newly found switches.
     */
    public static boolean isSatSwitchCollapsed(int switchId)
    {
    	boolean minimized = true;
    	if(  _CollapsedSatSwitchesMap.containsKey(switchId) )
    		minimized = _CollapsedSatSwitchesMap.get(switchId);
    	return minimized;
    }

    /**
     * Requires discoverSwitches to have created the map.
     */
    public static void setSatSwitchCollapsed(int switchId, boolean minimized)
    {
    	_CollapsedSatSwitchesMap.put(switchId, minimized);
    }
    
    public boolean isSelectable()
    {
        return false;
    }
    
    //
    // Methods from PhysicalObject override
    //
    // Return children of this object
    //
    public Class[] getChildren()
    {
        _index = new int[]{-1};
        return _Children;
    }

    //
    // Return width and height in pixels
    //
    public Dimension getSize()
    {
    	int width = 0;
    	int height = 0;
    	// Positions are rebuilt on every call, and getChildPos returns this array. It stays null
    	// until getSize has run.
    	_SwitchPos = new int[_SwitchClasses.length][];
    	
    	try
    	{
    		for(int i=0; i<_SwitchClasses.length; i++)
    		{
    			// Children are stacked vertically at x 0. For example, images 100 and 60 pixels
    			// high give positions (0,0) and (0,100) and a total height of 160.
    			_SwitchPos[i] = new int[] { 0, height };
    			// Each switch class needs a public no-argument constructor.
    			Chassis chassis = (Chassis)_SwitchClasses[i].getConstructor((Class[])null).newInstance((Object[])null);
    			if( (Object)chassis instanceof Chassis_Sat )
    			{
        			((Chassis_Sat)(Object)chassis).setSatSwitchId( _SwitchIds[i] );
        			((Chassis_Sat)(Object)chassis).setSatSwitchType( _SwitchTypes[i] );
    			}
    			else if( chassis instanceof Chassis_Sat_Abstract )
    			{
        			((Chassis_Sat_Abstract)chassis).setSatSwitchId( _SwitchIds[i] );
        			((Chassis_Sat_Abstract)chassis).setSatSwitchType( _SwitchTypes[i] );
        			((Chassis_Sat_Abstract)chassis).setCoreSwitchClass(getCoreSwitchClass());
    			}
    			// The satellite id and core class are set before this call because the bitmap
    			// depends on the collapsed state and on the core switch class.
    			String bitmap = chassis.getBitmap();
    			Image img = Discover.getInstance().getImage(bitmap);
	            // Width comes from the last image, so all images are expected to be equally wide.
	            width = img.getWidth(null);
	            height+= img.getHeight(null);
    		}
    	}
    	catch( Exception e )
    	{
            String failedMsg = "Failed to calculate the chassis container size.";
            DeviceManager.getInstance().setStatus(failedMsg);
            DefaultLogger._DefLogger.debug(failedMsg + " " + e.getMessage());
    	}
    	
        // On failure, the size summed so far is returned and later _SwitchPos rows stay null.
        return new Dimension(width, height);
    }

    //
    // Return positions of children in this object
    //
    public int[][] getChildPos(Class child)
    {
        return _SwitchPos;
    }

    //
    // Check to see if child is of specific sub class
    // This can be a component out of a group
    //
    public Class[] getChildSubclass(Class child) throws Exception
    {
        if( child == Chassis.class )
            return _SwitchClasses;

        return null;
    }

    //
    // Return indice to this child that are perceived by external
    // Given *this* index and a child, return an array of child indice in external
    //
    public int[] getChildIndex(Class child, int index)
    {
        // Only container index 0 maps to a child index.
        if( index == 0 )
            return new int[] { 0 };

        return null;
    }

    // Return the list of Satellite switches
    public int[] getSwitchIds()
    {
        return _SwitchIds;
    }

    public int[] getSwitchTypes()
    {
        return _SwitchTypes;
    }

    public Class[] getSwitchClsses()
    {
        return _SwitchClasses;
    }

    ///////////////////////////////////
    //
    // Protected methods
    //
    protected void discoverSwitches() throws Exception
    {
        // Class names are built as the prefix plus "_" plus the vendor type. For example, type 913
        // resolves to Chassis_Sat_913 in the container's package.
        String className = getSatSwitchClassPrefix() + "_";

        // Do a bulk SNMP GET
        VarBindList vbl = new VarBindList(1);
        vbl.add(MibNode.get("entPhysicalVendorType").getOid());
        SnmpPDU rspPdu =
        	SnmpFetch.getBulkWithStartIndexFix
            (
                Discover.getPeer(),
                vbl,
                0,                                          // Non-repeaters
                new int[] { 998000 }, // from the first satellite switch 
                new int[] { 1000000 }  // to maximum 
            );

        // Get responses
        VarBindList rspVbl = rspPdu.getVariables();
        // Slot 0 is reserved for the core switch, hence size+1. Slots past the last kept response
        // keep 0 and null.
        int size = rspVbl.size();
        _SwitchClasses = new Class[size+1];
        _SwitchIds = new int[size+1];
        _SwitchTypes = new int[size+1];
        _UnSupportedSwitchIds = new int[size+1];
        
        // The map is created only once, so the collapse choices made earlier survive rediscovery.
        if(_CollapsedSatSwitchesMap == null)
        	_CollapsedSatSwitchesMap = new HashMap<Integer, Boolean>(size+1);
        
        _SwitchIds[0] = -1;
        _SwitchTypes[0] = -1;
        _SwitchClasses[0] = getCoreSwitchClass();

        int i=1;
        for (SnmpVarBind vb : rspVbl)
        {
            // Make sure this response is an enterprise OID (type 6 = object identifier)
            if (vb.getVar().getType() == SnmpVar.OBJID)
            {
                int[] oid = vb.getOid().getValue();
                int[] vendorId = ((SnmpOID)vb.getVar()).getValue();	
				// The last arc of the vendor type OID selects the class.
				int type = vendorId[vendorId.length - 1];
                
                // The satellite id is the last index arc minus the 998000 base. For example, an
                // index of 998101 gives id 101.
                _SwitchIds[i] = oid[oid.length-1] - 998000;
                _SwitchTypes[i] = type;

                // A newly seen switch starts collapsed. An existing entry is kept unchanged.
                if( !_CollapsedSatSwitchesMap.containsKey(_SwitchIds[i]) )
                	_CollapsedSatSwitchesMap.put(_SwitchIds[i], true);
                
                try
                {
                    _SwitchClasses[i] = Class.forName(className+type);
                }
                catch (ClassNotFoundException ex)
                {
                    // Types with no matching class fall back to the unsupported chassis, and their
                    // type is recorded in _UnSupportedSwitchIds.
                    _SwitchClasses[i] = getUnSupportedSwitchClass();
                    _UnSupportedSwitchIds[i] = type;
                }
                i++;
            }
        }
    }

    /**
     * Repeats the discovery query and throws RediscoverException when the switch list differs from
     * the last discovery. _SwitchIds must already be set.
     */
    public void hotSwapChecking() throws Exception
    {
    	VarBindList vbl = new VarBindList(1);
    	vbl.add(MibNode.get("entPhysicalVendorType").getOid());
    	SnmpPDU rspPdu =
    		SnmpFetch.getBulkWithStartIndexFix
    		(
    			Discover.getPeer(),
    			vbl,
    			0,                                          // Non-repeaters
    			new int[] { 998000 }, // from the first satellite switch 
    			new int[] { 1000000 }  // to maximum 
    		);

    	// Get responses
    	VarBindList rspVbl = rspPdu.getVariables();
            int size = rspVbl.size();
    	    int[] cur_SwitchIds = new int[size+1];
    	    int[] cur_SwitchTypes = new int[size+1];
    	    
    	    cur_SwitchIds[0] = -1;
    	    cur_SwitchTypes[0] = -1;

    	    int i=1;
    	    for (SnmpVarBind vb : rspVbl)
    	    {
                    // Make sure this response is an enterprise OID (type 6 = object identifier)
                    if (vb.getVar().getType() == SnmpVar.OBJID)
                    {
                        int[] oid = vb.getOid().getValue();
                        int[] vendorId = ((SnmpOID)vb.getVar()).getValue();	
                        int type = vendorId[vendorId.length - 1];
                        
        				cur_SwitchIds[i] = oid[oid.length-1] - 998000;
        				cur_SwitchTypes[i] = type;
        				i++;
        			}
                }
    
                // Both arrays are sized size+1, so a change in the response count is detected
                // here.
                if( cur_SwitchIds.length != _SwitchIds.length || cur_SwitchTypes.length != _SwitchTypes.length )
                {
                	throw new RediscoverException(" FEX inserted/removed.");
                }
                
                if( cur_SwitchIds.length != cur_SwitchTypes.length )
                {
                	throw new RediscoverException(" FEX id and type mismatched.");
                }
                
                // The comparison is positional. The same switches returned in a different order
                // also force rediscovery.
                for( int j=0; j<cur_SwitchIds.length; j++ )
                {
                	if( cur_SwitchIds[j] != _SwitchIds[j] || cur_SwitchTypes[j] != _SwitchTypes[j] )
                		throw new RediscoverException(" FEX inserted/removed/changed.");
                }
    }
    
    protected String getSatSwitchClassPrefix()
    {
        // Uses the runtime subclass's package, so satellite classes must be in the same package as
        // the concrete container.
        return getClass().getPackage().getName() + ".Chassis_Sat";
    }

    //
    // Pluggable chassis does not need anything.
    //
    public void disable()
    {
    }

    //
    // Publishes the FEX summary; no status variables are requested.
    //
    public SnmpVarBind[] getStatusVar()
    {
        // Entry 0 (-1) is the core switch and is left out of the summary.
        if (_SwitchIds!=null && _SwitchIds.length>1)
        {
            Object[] swList = new Object[_SwitchIds.length-1];
            int i=0;
            for (int swId : _SwitchIds)
            {
                if (swId!=-1)
                    swList[i++] = new Integer(swId);
            }

            DmSystem.setFexSummary(swList);   
        }

        // The container requests no status variables.
        return null;
    }

    //
    // This is called after the bulk get returns
    // Given VarBindList will have the data and correspond to the list returned by getStatusVar()
    //
    public void setStatus(VarBindList varBindList, int offset, PhysicalView view) throws RediscoverException
    {
    }
    
    /**
     * Subclasses may override this to supply their own unsupported chassis.
     */
    protected Class getUnSupportedSwitchClass()
    {
    	return Chassis_Unsupported_Sat_Abstract.class;
    }
}
