package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;

/**
 * Chassis with a single card slot.
 */
public class Chassis_1 extends Chassis implements ActionListener {

    /**
     * Every class listed here needs a position array in getChildPos. Card has no case there and
     * gets the default.
     */
    final Class[] _Children = {
                                SystemStatusLED.class,
                                Fan.class, Power.class, 
                                PowerStatusLEDSingle.class, MgmtPort.class, Card.class,
				ConsolePort.class
    };

    /**
     * One entry, so the slot count, card discovery and hot-swap checks all work on exactly one
     * slot.
     */
    static final int[][] _CardPos = new int[][]{ {79, 20}};
    static final int[][] _systemLEDPos= new int[][]{ {7, 36}};
    static final int[][] _powerSupplyPos = new int[][] { {7, 54}};
    static final int[][] _FanPos = new int[][] { {7, 73}};
    static final int[][] _mgmtPortPos = new int[][] { {52, 48}};
    /**
     * Two power positions, matching the fixed power supply count of 2 passed to the hot-swap
     * helpers.
     */
    static final int[][] _PowerPos = new int[][] { {21, 66}, {32, 66}};
    static final int[][] _ConsolePortPos = new int[][] { {27, 48}};

    // Return the positions of the specified subcomponents.	
    public int[][] getChildPos( Class child ) { 
        if(child == Fan.class) return _FanPos;
        if(child == SystemStatusLED.class) return _systemLEDPos;
	if(child == PowerStatusLEDSingle.class) return _powerSupplyPos;
	if(child == MgmtPort.class) return _mgmtPortPos;
	if(child == Power.class) return _PowerPos;
	if(child == ConsolePort.class) return _ConsolePortPos;
        // Card and any class not matched above fall back to the card position.
        return _CardPos; 
    }

    /**
     * This method returns Children objects for this Chassis.
     */
    public Class[] getChildren() { return _Children; }

    /**
     * Control which of the subclasses we really want to discover.
     * 
     * Ports and status LEDs have no subclasses to discover.
     * 
     * @see com.cisco.dcbu.dm.PhysicalObject#getChildSubclass(Class)
     */
    public Class[] getChildSubclass(final Class child) throws Exception{
	
	if (child == MgmtPort.class ||
		child == ConsolePort.class ||
		child == PowerStatusLEDSingle.class ||
		child == SystemStatusLED.class){
	    // Null means there is no subclass to discover for these fixed parts.
	    return null;
	} else {
	    return super.getChildSubclass(child);
	}
    }
    
    /**
     * This method returns the Child specific index information to build
     * the OID. (i.e perf data, element status etc) etc..
     * Since the element type could be a composite one.
     */
    public int[] getChildIndex(Class child, int n) {
	if(child == MgmtPort.class) {
	    int[] ifIndex = new int[1];
            try{
	    	// The name is built from n, so n = 0 looks up "mgmt0". If the name is unknown, the
	    	// exception is swallowed and the index stays 0, the array's default value.
	    	ifIndex[0] = Discover.getRoot().nameToIfIndex("mgmt" + Integer.toString(n));
    	    } catch(IllegalArgumentException iae) {}
	    return ifIndex;
	
	} else if ( child == SystemStatusLED.class) {
            // Newer software reports the LED under a two-part index. Older software uses the
            // single index 0.
            if (Discover.isSysVersionGreaterThanEqual("2.1(2b)")) {
	            return new int[] {22, 2};
            } else {
                return new int[] {0};
            }
        } else if ( child == ConsolePort.class) {
            return new int[] {0};
        } else if (child == PowerStatusLEDSingle.class) {
            return new int[] {22, 4};
	} else{
	    return super.getChildIndex(child, n);
	}
    }

	public int getNumberOfSlot(){
		return _CardPos.length;
	}


	/**
	 * Discovery of index: 1-CardPos.length 
	 * @throws Exception
	 */
	protected Class[] discoverCards()throws Exception {
		return discoverCards(_CardPos.length);
	}


    /**
     * build var for HSP status
     */

     protected SnmpVarBind[] buildHotSwapStatusVar() {
        // The second argument is the power supply count, matching the two _PowerPos entries.
        return buildHotSwapStatusVar(_CardPos.length, 2);
     }

    /**
     * Allows to check for hot-swappable PS/Fan/Cards/Backplane modules and
     * ask for an update
     */
     protected void hotSwap(VarBindList varBindList, int j, PhysicalView pv)
       throws RediscoverException {    
        hotSwap(varBindList, j, pv, _CardPos.length, 2);
    }

    /*
     * Image name 
     */

    public String getBitmap(){
        return "92x0.gif";
    }

}
