/*
 * Satellite chassis type that inherits everything from Chassis_Sat_1003 unchanged.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Chassis_Sat_1004 extends Chassis_Sat_1003
{
}
