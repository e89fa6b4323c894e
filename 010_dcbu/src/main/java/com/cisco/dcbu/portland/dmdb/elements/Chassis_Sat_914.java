/*
 * Adds no members, so it behaves exactly as Chassis_Sat_820 does.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Chassis_Sat_914 extends Chassis_Sat_820 {

}
