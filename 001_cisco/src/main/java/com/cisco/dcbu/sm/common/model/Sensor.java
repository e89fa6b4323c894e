/*
 * Builds a hardware inventory entry of the sensor kind by passing every constructor argument to
 * HwInventoryComponent. The inventory type is fixed to HwInventoryType.SENSOR.value() and the
 * final argument to "n/a".
 */
package com.cisco.dcbu.sm.common.model;

import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.type.PKIf;

/**
 * This class represents a Sensor.
 */
public class Sensor extends HwInventoryComponent
{
	static final long serialVersionUID = 1L;

	private String _type;
	private String _scale;
	private int _precision;
	private int _value;

	public Sensor(PKIf swPK, 
		int phyIndex,
		String name, 
		int[] vendorType,
		int relPos,
		String hwRev,
		String fwRev,
		String swRev,
		String serialNum,
		String mfg,
		String model,
		String assetId,
		String status)
	{
		super(swPK,phyIndex,name,vendorType,
				HwInventoryType.SENSOR.value(),
				relPos,
				hwRev,
				fwRev,
				swRev,
				serialNum,
				mfg,
				model,
				assetId,
				status,
				"n/a"
		);
	}
}
