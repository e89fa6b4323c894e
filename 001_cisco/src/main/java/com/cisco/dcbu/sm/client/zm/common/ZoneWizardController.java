/*
 * Defines the keys that the zoning wizard panels use to store and read shared values in the wizard
 * model, plus int codes that select which kind of end ports a zone uses. ZoneSetPanel reads the
 * selected switch, VSAN, end ports and zone data controller through these keys.
 */
package com.cisco.dcbu.sm.client.zm.common;

//============================================================================================
//                                                                                          //
// NAME                                                                                     //
//      ZoneWizardController                                                                //
//                                                                                          //
// FUNCTION                                                                                 //
//      This class defines the zoning wizard controller data.                               //
//                                                                                          //
//============================================================================================
public class ZoneWizardController
{
    //=================================
    // Wizard panel data keys
    //=================================
    public static final String SELECTED_FABRIC_PEER       = "SEED_PEER";
    /**
     * Each constant's stored string differs from its name, for example ZONE_PEER for
     * SELECTED_ZONE_SWITCH. Panels must use the constants so that reads and writes hit the same
     * model entry.
     */
    public static final String SELECTED_ZONE_SWITCH    ="ZONE_PEER";
    public static final String SELECTED_VSAN              = "VSAN";
    /**
     * ZoneSetPanel casts the value stored under this key to Array.
     */
    public static final String SELECTED_END_PORTS         = "NXPORTS";
    /**
     * ZoneSetPanel resets this entry to null on every refresh.
     */
    public static final String ZONESET                    = "ZONESET";
    public static final String ZONE                       = "ZONE";
    public static final String ZONE_MODE                  = "ZONE_MODE";
    public static final String PORT_TYPE                  = "PORT_TYPE";
    /**
     * The value under this key is cast to SmZoneAction, the zone data controller shared by the
     * panels.
     */
    public static final String ZONE_DATA_CONTROLLER       = "ZONE_DATA";

    //=================================
    // Zone initiorator type constants
    //=================================
    public static final int PORTS_FICON_AND_NONFICON = 0;    // FICON and non-FICON end ports
    /**
     * The three port-type codes 0, 1 and 2 are distinct, so exactly one of them names the end-port
     * mix.
     */
    public static final int PORTS_ALL_NONFICON       = 1;    // non-FICON end ports only
    public static final int PORTS_ALL_FICON          = 2;    // FICON end ports only
}
//============================ End of class ================================================
