/*
 * Satellite chassis type that reuses the Chassis_Sat_914 layout unchanged.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Chassis_Sat_820 extends Chassis_Sat_914
{

}
