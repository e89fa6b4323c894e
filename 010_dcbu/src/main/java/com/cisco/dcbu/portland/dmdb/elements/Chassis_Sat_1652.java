/*
 * Adds no members, so it behaves exactly as Chassis_Sat_913 does.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Chassis_Sat_1652 extends Chassis_Sat_913 {

}
