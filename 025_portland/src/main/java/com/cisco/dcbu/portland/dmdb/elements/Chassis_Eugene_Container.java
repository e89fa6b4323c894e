/*
 * Container whose core switch class is Chassis_Eugene.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Chassis_Eugene_Container extends Chassis_Oregon_Container {

    public Class getCoreSwitchClass() {

        return Chassis_Eugene.class;
    }

}
