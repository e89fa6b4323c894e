/*
 * Satellite chassis type that reuses the Chassis_Sat_1058 layout and its blank double-view
 * bitmaps.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

public class Chassis_Sat_1339 extends Chassis_Sat_1058
{
}
