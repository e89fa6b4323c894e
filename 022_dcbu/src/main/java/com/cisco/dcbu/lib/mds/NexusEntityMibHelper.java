/*
 * Maps hardware inventory class types and platform types to entity-MIB physical index values,
 * using final static index tables for Nexus/MDS, N1K variants and FEX. Public methods pick a table
 * by PlatformType, or by whether a SwitchVersion is below 5.0, and delegate to it; platforms
 * matched by no branch give -1. FEX indexes for classes other than the chassis are built by
 * passing the Nexus base index for that class to the FEX table along with the fex id. Reverse
 * lookups turn a phyIndex back into a fex id or port.
 */
package com.cisco.dcbu.lib.mds;

import com.cisco.dcbu.lib.jnm.SwitchVersion;
import com.cisco.dcbu.sm.common.dto.HwInventoryType;
import com.cisco.dcbu.sm.common.type.PlatformType;

public class NexusEntityMibHelper {

	// Extended class type definition. It is not defined in MIB. It is a
	// internal defined values.
	public static final int ModuleSlot_ClassType = 100;
	public static final int PowerBay_ClassType = 101;
	public static final int FanBay_ClassType = 102;
	public static final int Processor_ClassType = 103;

	/**
	 * Shared, stateless-by-use lookup tables created once at class load; every static method reads
	 * from these instances.
	 */
	private static final NexusEntity _nexusEntity = new NexusEntity();
	private static final N1KEntity _n1kEntity = new N1KEntity();
	private static final N1KV421SV2Entity _n1kv421sv2Entity = new N1KV421SV2Entity();
	private static final N1KEntitySP13Less _n1kEntitySp13Less = new N1KEntitySP13Less();
	private static final NexusEntityV30Less _nexusEntityV30Less= new NexusEntityV30Less();
	
	private final static FexEntity _fexEntity = new FexEntity();
	private final static FexEntityV50Less _fexEntityV50Less = new FexEntityV50Less();

	/**
	 * Throwing here blocks instantiation even through reflection, since the class only offers
	 * static lookups.
	 */
	private NexusEntityMibHelper() {
		throw new AssertionError();
	}
	
	/**
	 * Get the order of the class type.
	 * Class type order may vary on difference devices due to mib definition changes.  
	 * @return ClassOrder for the connected device
	 */
	public static HwInventoryType[] getClassOrder() {
		// Always answers from the Nexus table, whatever platform is connected.
		return _nexusEntity.getClassOrder();
	}

	public static int getChassisPhyIndex() {
		return getEntityIndex(_nexusEntity, HwInventoryType.CHASSIS.value());
	}

	public static int getChassisPhyIndex(PlatformType platformType) {
		// N1K, N1KV and N1K1 use the N1K table; any MDS or Nexus switch uses the Nexus table;
		// anything else yields -1.
		if (platformType == PlatformType.N1K || platformType == PlatformType.N1KV
				|| platformType == PlatformType.N1K1) {
			return getEntityIndex(_n1kEntity, HwInventoryType.CHASSIS.value());
		}
		else if (PlatformType.isMdsSwitch(platformType) || PlatformType.isNexusSwitch(platformType)) {
			return getEntityIndex(_nexusEntity, HwInventoryType.CHASSIS.value());
		}

		return -1;
	}

	public static int getOtherChassisPhyIndex(PlatformType platformType) {
		// Only N1K and N1KV have an alternate chassis index, taken from the SP13-less and V421SV2
		// tables respectively.
		if (platformType == PlatformType.N1K)
			return getEntityIndex(_n1kEntitySp13Less, HwInventoryType.CHASSIS.value());
		else if (platformType == PlatformType.N1KV)
			return getEntityIndex(_n1kv421sv2Entity, HwInventoryType.CHASSIS.value());
		return -1;
	}
	
	public static int getEntityPhyIndex(PlatformType platformType, int classType) {
		// Unlike getChassisPhyIndex, N1K1 is not matched here, so it reaches the MDS/Nexus test
		// and otherwise returns -1.
		if (platformType == PlatformType.N1K || platformType == PlatformType.N1KV) {
			return getEntityIndex(_n1kEntity, classType);
		}
		else if (PlatformType.isMdsSwitch(platformType) || PlatformType.isNexusSwitch(platformType)) {
			return getEntityIndex(_nexusEntity, classType);
		}

		return -1;
	}

	public static int getEntityPhyMaxIndex(PlatformType platformType, int classType) {
		if (platformType == PlatformType.N1K || platformType == PlatformType.N1KV) {
			return getEntityMaxIndex(_n1kEntity, classType);
		}
		else if (PlatformType.isMdsSwitch(platformType) || PlatformType.isNexusSwitch(platformType)) {
			return getEntityMaxIndex(_nexusEntity, classType);
		}
		
		return -1;
	}

	/**
	 * Takes the NexusEntity base type so each N1K table can be passed in as well.
	 */
	private static int getEntityIndex(NexusEntity entity, int classType) {
		return entity.getEntityPhyIndex(classType);
	}

	private static int getEntityMaxIndex(NexusEntity entity, int classType) {
		return entity.getEntityMaxPhyIndex(classType);
	}

	/**
	 * Get the base phyIndex for fex
	 * 
	 * @return
	 */
	public static int getFexChassisPhyIndex() {
		return _fexEntity.getFexChassisPhyIndex();
	}

	public static int getFexChassisPhyIndexMax() {
		return _fexEntity.getFexChassisMaxPhyIndex();
	}

	
	/**
	 * Get phyIndex for fex by fex id
	 * 
	 * @param fexId
	 * @return
	 */
	public static int getFexChassisPhyIndex(int fexId) {
		return _fexEntity.getFexChassisPhyIndex(fexId);
	}

	/**
	 * Check whether the input phyIndex is a fex chassis phyIndex
	 * 
	 * @param phyIndex
	 * @return
	 */
	public static boolean isFexChassisPhyIndex(int phyIndex) {
		// Both bounds are inclusive, so the base and max FEX chassis indexes both count as FEX
		// chassis.
		return phyIndex >= getFexChassisPhyIndex() && phyIndex <= getFexChassisPhyIndexMax();
	}

	/**
	 * Get phyIndex for linkmap according to version
	 * 
	 * @param ver
	 * @return
	 */
	public static int getFexLinkPhyIndex(SwitchVersion ver) {
		// Releases below 5.0 read link indexes from the older FEX layout; 5.0 and later use the
		// current one.
		if (ver.lessThan(FRUConstants.VERSION_5_0)) {
			return _fexEntityV50Less.getFexLinkPhyIndex();
		}
		else {
			return _fexEntity.getFexLinkPhyIndex();
		}
	}

	public static int getFexLinkPhyMaxIndex(SwitchVersion ver) {
		if (ver.lessThan(FRUConstants.VERSION_5_0)) {
			return _fexEntityV50Less.getFexLinkMaxPhyIndex();
		}
		else {
			return _fexEntity.getFexLinkMaxPhyIndex();
		}
	}

	public static int getFexLinkEdgePhyIndex(SwitchVersion ver, int fexId) {
		if (ver.lessThan(FRUConstants.VERSION_5_0)) {
			return _fexEntityV50Less.getFexLinkEdgePhyIndex(fexId);
		}
		else {
			return _fexEntity.getFexLinkEdgePhyIndex(fexId);
		}
	}

	public static int getFexLinkEdgeMaxPhyIndex(SwitchVersion ver, int fexId, int numUplPort) {
		// The max is the edge base plus the uplink count, so an edge base of 1000 with 4 uplink
		// ports gives 1004.
		return getFexLinkEdgePhyIndex(ver, fexId) + numUplPort;
	}

	/**
	 * Get phyIndex for linkmap according to version and uplPort
	 * 
	 * @param ver
	 * @param fexId
	 * @param uplPort
	 * @return
	 */
	public static int getFexLinkEdgePhyIndex(SwitchVersion ver, int fexId, int uplPort) {
		if (ver.lessThan(FRUConstants.VERSION_5_0)) {
			return _fexEntityV50Less.getFexLinkEdgePhyIndex(fexId, uplPort);
		}
		else {
			return _fexEntity.getFexLinkEdgePhyIndex(fexId, uplPort);
		}
	}

	public static int getFexEntityIndex(int classType, int fexId) {
		if (classType == HwInventoryType.CHASSIS.value()) {
			return getFexChassisPhyIndex(fexId);
		}
		else {
			// Non-chassis classes combine the fex id with the Nexus base index of the same class,
			// so FEX indexes follow the Nexus class layout.
			return _fexEntity.getFexEntityPhyIndex(fexId, _nexusEntity.getEntityPhyIndex(classType));
		}
	}

	public static int getFexEntityMaxIndex(int classType, int fexId) {
		// Chassis and module have no separate max here; their max equals the single index computed
		// for that fex.
		if (classType == HwInventoryType.CHASSIS.value() || classType == HwInventoryType.MODULE.value()) {
			return  getFexEntityIndex(classType, fexId);
		}
		else {
			return _fexEntity.getFexEntityPhyIndex(fexId, _nexusEntity.getEntityMaxPhyIndex(classType));
		}
	}

	public static int getFexIdByPhyIndex(int phyIndex) {
		return _fexEntity.getFexIdByPhyIndex(phyIndex);
	}

	public static int getFexPortByPhyIndex(int phyIndex) {
		return _fexEntity.getFexPortByPhyIndex(phyIndex);
	}

	public static boolean isFexPhyIndex(int phyIndex) {
		// A fex id of zero or below means the index does not belong to any FEX.
		return getFexIdByPhyIndex(phyIndex) > 0;
	}

	public static boolean hasOtherChassisIndex(int phyIndex) {
		// True only when the index equals the chassis index of one of the three N1K tables.
		if (phyIndex == _n1kEntity.Chassis_PhyIndex || phyIndex == _n1kv421sv2Entity.Chassis_PhyIndex
				|| phyIndex == _n1kEntitySp13Less.Chassis_PhyIndex)
			return true;
		return false;
	}

}
