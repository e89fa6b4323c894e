/*
 * Describes a two-slot chassis drawn from the C7002.gif bitmap. It lists fan, power supply and
 * card child types and gives each type its pixel positions. Discovery and hot-swap calls go to the
 * inherited Chassis helpers, which are told there are two card slots and two power supplies, taken
 * from the lengths of the position tables.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.dm.PhysicalView;
import com.cisco.dcbu.dm.RediscoverException;
import com.cisco.dcbu.lib.snmp.SnmpVarBind;
import com.cisco.dcbu.lib.snmp.VarBindList;

import java.awt.event.ActionListener;

public class Chassis_2_XBOW extends Chassis implements ActionListener
{
    final Class[] _Children = {Fan.class,PowerSupply_XBOW.class,Card.class};
    
    private static final int OFFSET_X = 30;
    
    static final int[][] _CardPos = {{35,7},{35,59}};
    static final int[][] _PSPos = {{278,59},{386,59}};

    final int[][] _FanPos = {{11,65}};

    Class[] _FanClass;
    
    
    public Class[] getChildren(){return _Children;}
    

    /**
     * Any class other than Card or Fan, including PowerSupply_XBOW, falls through to the
     * power-supply positions.
     */
    public int[][] getChildPos(Class child)
    {
        if(child == Card.class)
	    return _CardPos;
        else if(child == Fan.class)
    	    return _FanPos;
        return _PSPos;
    }

    /**
     * A fan gets a one-element index equal to the inherited _FanOffset plus its child index, so an
     * offset of 5 and index 0 give {5}. Other children use the superclass index.
     */
    public int[] getChildIndex(Class child, int index)
    {
        if(child == Fan.class)
	    return new int[] {super._FanOffset+index};
        else
    	    return super.getChildIndex(child,index);
    }

    /**
     * Counts come from the lengths of the position tables, so adding a row to _CardPos or _PSPos
     * changes the slot and supply counts that discovery and hot swap use.
     */
    public int getNumberOfPowerSupplies(){return _PSPos.length;}
    protected Class getPowerSupplyClass(){return PowerSupply_XBOW.class;}
    public int getNumberOfSlot() {return _CardPos.length;}
    protected Class[] discoverCards() throws Exception{return discoverCards(_CardPos.length);}
    
    protected SnmpVarBind[] buildHotSwapStatusVar()
    {
	return buildHotSwapStatusVar(_CardPos.length, getNumberOfPowerSupplies());
    }

    protected void hotSwap(VarBindList varBindList, int offset, PhysicalView view)
	throws RediscoverException
    {
	hotSwap(varBindList, offset, view, _CardPos.length, getNumberOfPowerSupplies());
    }

    public String getBitmap() 
    {
        return "C7002.gif";
    }
}
