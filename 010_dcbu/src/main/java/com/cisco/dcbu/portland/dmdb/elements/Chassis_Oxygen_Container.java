package com.cisco.dcbu.portland.dmdb.elements;

public class Chassis_Oxygen_Container extends Chassis_N5K_Container
{

    /**
     * get core switch class
     * 
     * @return core switch class
     */
    public Class getCoreSwitchClass()
    {
        // Core switches in this container are created as Chassis_Oxygen instead of the N5K chassis
        // class.
        return Chassis_Oxygen.class;
    }
}
