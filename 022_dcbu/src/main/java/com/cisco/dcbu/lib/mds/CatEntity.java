package com.cisco.dcbu.lib.mds;

// base fields of MDS Cat/Entity MIB
class CatEntity 
	{
	/**
	 * Fixed MIB index values, read through CatEntityMibHelper.
	 */
	int Chassis_PhyIndex=1;
	int Chassis2_PhyIndex=2;
	
	//cMDS entPhysicalClass used entries only.
	int NonPortClass_PhyIndex=2;/*cMDS has 2 entries NonPortClass*/
	/**
	 * Non-port class indexes are taken as 2 up to 99.
	 */
	int NonPortClass_PhyIndex_Max=99;/*NFM assuming max 99 entries.*/

	//note: mds doesn't have contiguous numbering for ports [NFM use assumption] 
	//	therefore base port translation to permit 30 slots * 100 port = 3000 ports
	int PortModule_PhyIndex=1000;
	int PortModule_Offset=1000;
	int PortModule_MaxSlot=30;

	}
