/*
 * Inherits all layout, slot count and images from Chassis_Sat_1058 unchanged.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Chassis_Sat_1210 extends Chassis_Sat_1058 
{
}
