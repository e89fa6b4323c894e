/*
 * Groups a VSAN with its enforced zones, a flag for whether they were fetched, and its policy-map
 * entries, initially empty.
 */
package com.cisco.dcbu.sm.client.qos;

import com.cisco.dcbu.sm.client.model.EnforcedZone;
import com.cisco.dcbu.sm.client.model.Vsan;

class DataObject 
{
    Vsan vsan ; 
    EnforcedZone[] enfZone ; 
    boolean enforcedZoneObtained = false ; 
    PolicyMapExistObject []pMapObject  = new PolicyMapExistObject[0] ; 
}
