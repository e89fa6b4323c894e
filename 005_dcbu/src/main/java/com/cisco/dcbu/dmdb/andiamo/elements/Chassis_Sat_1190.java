/*
 * Satellite chassis type that inherits the two-slot Chassis_Sat_1061 layout unchanged.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Chassis_Sat_1190 extends Chassis_Sat_1061
{
}
