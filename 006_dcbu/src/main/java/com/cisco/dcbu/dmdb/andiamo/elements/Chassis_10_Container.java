package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * The PV container for 10-slot chassis
 */
public class Chassis_10_Container extends Chassis_Container {

    /**
     * The ten-slot container always builds Chassis_10 as its core switch.
     */
    public Class getCoreSwitchClass(){ return Chassis_10.class; }
    
}
