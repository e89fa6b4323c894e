package com.cisco.dcbu.dmdb.andiamo.elements;

/**
 * This class shares everything with Chassis_Sat_1058, so changes there apply to this chassis too.
 */
public class Chassis_Sat_1046 extends Chassis_Sat_1058{

	//  Empty class to accommodate different chassis type, but same layout, as Chassis_Sat_1058
	public Chassis_Sat_1046() {
		super();
	}

}
