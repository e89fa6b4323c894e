/*
 * Container whose core switch class is Chassis_Bend.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Chassis_Bend_Container extends Chassis_Oregon_Container {

    public Class getCoreSwitchClass() {

        return Chassis_Bend.class;
    }

}
