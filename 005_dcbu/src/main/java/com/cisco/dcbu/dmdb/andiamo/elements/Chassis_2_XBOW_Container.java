/*
 * Container that reports Chassis_2_XBOW as its core switch class.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Chassis_2_XBOW_Container extends Chassis_Container
{
    public Class getCoreSwitchClass() {return Chassis_2_XBOW.class;}
}
