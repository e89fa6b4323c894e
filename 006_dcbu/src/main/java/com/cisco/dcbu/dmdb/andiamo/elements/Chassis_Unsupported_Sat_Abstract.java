/*
 * Chassis_Container uses this class for any satellite whose vendor type matches no class. It shows
 * one fixed image in both collapse states, has no children and requests no status variables.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import com.cisco.dcbu.lib.snmp.SnmpVarBind;

public class Chassis_Unsupported_Sat_Abstract extends Chassis_Sat_Abstract
{
    public Class[] getChildren()
    {
        return null;
    }
    
    public SnmpVarBind[] getStatusVar()
    {
        return null;
    }
    
    //
    // Unsupported switches have no expanded bitmap
    //
    public String getExpandedBitmap()
    {
        return "";
    }
    
    public String getBitmap()
    {
        return "unsupportedchassis-sat.gif";
    }
}
