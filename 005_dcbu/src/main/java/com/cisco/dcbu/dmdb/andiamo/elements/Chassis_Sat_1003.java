/*
 * Satellite chassis type that reuses the Chassis_Sat_913 layout and behavior unchanged.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Chassis_Sat_1003 extends Chassis_Sat_913
{
}
