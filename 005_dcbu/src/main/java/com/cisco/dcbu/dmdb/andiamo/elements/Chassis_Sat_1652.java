/*
 * Satellite chassis type that reuses the Chassis_Sat_913 layout unchanged.
 */
package com.cisco.dcbu.dmdb.andiamo.elements;

import java.awt.event.ActionListener;

public class Chassis_Sat_1652 extends Chassis_Sat_913 implements ActionListener
{
}
