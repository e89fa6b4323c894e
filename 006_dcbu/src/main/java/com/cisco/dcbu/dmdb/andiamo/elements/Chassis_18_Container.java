package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * The PV container for the 18-slot chassis.
 */
public class Chassis_18_Container extends Chassis_Container {

    /**
     * The 18-slot container uses Chassis_18_N7K, not a class named Chassis_18.
     */
    public Class getCoreSwitchClass(){ return Chassis_18_N7K.class; }
    
}
