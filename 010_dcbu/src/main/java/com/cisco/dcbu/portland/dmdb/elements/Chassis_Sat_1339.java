/*
 * Adds no members, so it behaves exactly as Chassis_Sat_1058 does.
 */
package com.cisco.dcbu.portland.dmdb.elements;

public class Chassis_Sat_1339 extends Chassis_Sat_1058 {

}
