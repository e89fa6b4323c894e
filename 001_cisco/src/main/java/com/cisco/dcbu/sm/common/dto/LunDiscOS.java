package com.cisco.dcbu.sm.common.dto;

/**
 * The OS type of the LUN.
 */
public enum LunDiscOS {
    OTH(0),     /**< Unknown */
    WIN(1),     /**< Windows OS */
    AIX(2),     /**< AIX OS */
    SOL(3),      /**< Solaris OS */
    LNX(4),      /**< Linux OS */
    HPUX(5),     /**< HPUX OS */
    ALL(6);
    
    private byte _type;

    private LunDiscOS(int value) {
        _type = (byte)value;
    }

    /**
     * Return the value.
     */
    public byte value() {
        return _type;
    }

    /**
     * Return the enum string. 
     */
    @Override
    public String toString() {
        return _StringTable[_type];
    }

    /**
     * Return an enum type corresponding to the value.
     */
    public static LunDiscOS valueOf(int i) {
        if ((i < 0) || (i >= _EnumValueTable.length)) {
            throw new IllegalArgumentException("invalid OS type: " + i);
        }
        
        return _EnumValueTable[i];
    }

    public static final String[] _StringTable = new String[] {
        "Unknown",
        "Windows",
        "AIX",
        "Solaris",
        "Linux",
        "HPUX",
        "All"
    };
    
    public static final LunDiscOS[] _EnumValueTable = new LunDiscOS[] {
        OTH, WIN, AIX, SOL, LNX, HPUX, ALL
    };
}
