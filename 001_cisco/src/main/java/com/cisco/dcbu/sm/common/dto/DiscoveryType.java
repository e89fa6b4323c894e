/*
 * Enumerates fabric, LAN and VI discovery kinds, each with a numeric code and a display name. It
 * looks kinds up by code or by a substring of the name through the cached _types array. It also
 * defines three groups of bit flags for fabric-, VSAN- and switch-level discovery items.
 */
package com.cisco.dcbu.sm.common.dto;

public enum DiscoveryType
{
	// *** -----------------------------------------------------
	//If you change the values here - please change the contants below
	// *** -----------------------------------------------------
	FABRIC_INITIAL					(1, "fabric initial discovery"),
	FABRIC_ONDEMAND					(2, "fabric on demand discovery"),
	FABRIC_AUTODEMAND				(3, "fabric auto demand discovery"),
	FABRIC_INCREMENTAL				(4, "fabric incremental discovery"),
	FABRIC_POLL						(5, "fabric poll"),
	FABRIC_SELECTIVE		        (6, "fabric selective discovery"),
	FABRIC_LINKUP		        (7, "fabric linkUp discovery"),
	FABRIC_ON_DEMAND_WITHOUT_ZONE       (8, "fabric on demand discovery without zone"),
	FABRIC_ON_DEMAND_ZONE_ONLY          (9, "fabric on demand discovery zone only"),

	LAN_INITIAL						(50, "lan initial discovery"),
	LAN_ONDEMAND					(51, "lan on demand discovery"),
	LAN_AUTODEMAND					(52, "lan auto demand discovery"),
	LAN_POLL						(53, "lan poll"),

	LAN_DEEP_ONLY				(54, "lan deep discovery only"),
	LAN_ONDEMAND_SHALLOW_ONLY	(55, "lan on demand shallow discovery only"),
	
	VI_INITIAL						(100, "vi initial discovery"),
	VI_ONDEMAND						(101, "vi on demand discovery"),
	VI_POLL							(102, "vi poll"),
	
	;
	
	/**
	 * Declaration order; getTypeByValue searches this array.
	 */
	public static final DiscoveryType[] _types = values();
	
	/**
	 * Each flag is a distinct power of two within its group, so flags combine with OR and are
	 * tested with AND; for example, DISC_VSAN_SW | DISC_VSAN_ZONE is 0x9. Values repeat across
	 * groups, so a mask has meaning only within one group.
	 */
	public static final int DISC_FABRIC_VSAN	= 0x1;
	public static final int DISC_FABRIC_SW		= 0x2;
	public static final int DISC_FABRIC_IVR		= 0x4;
	public static final int DISC_FABRIC_ALIAS	= 0x8;
	
	public static final int DISC_VSAN_SW		= 0x1 ;
	public static final int DISC_VSAN_ISL		= 0x2 ;
	public static final int DISC_VSAN_NP		= 0x4 ;
	public static final int DISC_VSAN_ZONE		= 0x8 ;
	public static final int DISC_VSAN_ALIAS		= 0x10 ;
	public static final int DISC_VSAN_HBA		= 0x20 ;
	public static final int DISC_VSAN_LUN0      = 0x40 ;
	public static final int DISC_VSAN_FICON     = 0x80;
	
	public static final int DISC_SW_VSAN		= 0x1;
	public static final int DISC_SW_GENINFO		= 0x2;
	public static final int DISC_SW_MDSINFO		= 0x4;
	public static final int DISC_SW_FEATURE		= 0x8;
	public static final int DISC_SW_MODULE		= 0x10;
	public static final int DISC_SW_LICENSE		= 0x20;
    public static final int DISC_SW_FICON       = 0x40;
    
	private int _type;
	private String _name;

	//---- Enum constructor shouldn't be used by other program rather than
	//---- enum id itself
	DiscoveryType(int type, String name)
	{
		_type = type;
		_name = name;
	}
	
	/**
	 * This is the code getTypeByValue matches. Fabric codes start at 1, LAN codes at 50 and VI
	 * codes at 100.
	 */
	public int value() { return _type; }
	
	public String toString()
	{
		return _name;
	}
	
	/**
	 * Looks up by value(). 1 gives FABRIC_INITIAL and 2 gives FABRIC_ONDEMAND; 50 gives
	 * LAN_INITIAL, and an unknown value gives null.
	 */
	public static DiscoveryType getTypeByValue(int value)
	{
		for (DiscoveryType type : _types)
		{
			if (type._type == value)
			{
				return type;
			}
		}
		
		return null;
	}

	/**
	 * The substring match runs in declaration order and returns the first hit, so "poll" gives
	 * FABRIC_POLL rather than LAN_POLL or VI_POLL. An empty string gives FABRIC_INITIAL, null
	 * throws NullPointerException, and no match gives null.
	 */
	public static DiscoveryType getTypeByName(String name)
	{
		for (DiscoveryType type : _types)
		{
			if (type._name.indexOf(name) >= 0)
			{
				return type;
			}
		}

		return null;
	}

}
