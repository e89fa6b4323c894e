/*
 * Satellite chassis type that inherits the Chassis_Sat_1540 layout unchanged.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import java.awt.event.ActionListener;

public class Chassis_Sat_1541 extends Chassis_Sat_1540 implements ActionListener
{
}
