/*
 * Exposes the fixed physical index values of one shared CatEntity through static getters, so
 * callers can read the chassis, non-port module and port module numbering without building that
 * object.
 */
package com.cisco.dcbu.lib.mds;

public class CatEntityMibHelper
{
	private final static CatEntity _catEntity=new CatEntity();

	//not to be instantiated	
	private CatEntityMibHelper()
	{
		// Throwing here stops even a reflective call from creating an instance.
		throw new AssertionError();
	}

	public static int getChassisPhyIndex()
	{
		return _catEntity.Chassis_PhyIndex;
	}

	public static int getChassis2PhyIndex()
	{
		return _catEntity.Chassis2_PhyIndex;
	}	
	
	public static int getNonPortModuleClassPhyIndex()
	{
		return _catEntity.NonPortClass_PhyIndex;
	}	
	public static int getNonPortModuleClassMaxPhyIndex()
	{
		return _catEntity.NonPortClass_PhyIndex_Max;
	}	

	public static int getPortModulePhyIndex()
	{
		return _catEntity.PortModule_PhyIndex;
	}		

	public static int getPortModuleOffset()
	{
		return _catEntity.PortModule_Offset;
	}	
	
	public static int getPortModuleMaxSlot()
	{
		return _catEntity.PortModule_MaxSlot;
	}		
	
}
