package com.cisco.dcbu.sm.common.type;

import java.util.HashSet;
import java.util.Set;

/**
 * This is a {link #PlatformType platform type} enumeration.
 */
public enum PlatformType
{
    // The type order is important. The specific platform types come before the
    // generic ones, so that the device key matching finds the most specific type first.
    MDS9000     ("MDS9000", "DS_C90", "Cisco MDS9000 Switch"),
    MDS9100     ("MDS9100", "DS_C91,DS_X91", "Cisco MDS 9100 Switch"),
    MDS9200     ("MDS9200", "DS_C92,DS_X92", "Cisco MDS 9200 Switch"),
    MDS9500     ("MDS9500", "DS-C95", "Cisco MDS 9500 Switch"),

    N1KV        ("N1KV", "NEXUS1000V", "Cisco Nexus 1000v Switch"),
    N1K         ("N1K", "NEXUS1010", "Cisco Nexus 1K Switch"),
    N1K1        ("N1K1", "NEXUS1110,VSA", "Cisco Nexus 1110 Switch"),
    N2K         ("N2K", "N2K-C", "Cisco Nexus 2K Fabric Extender"),
    N3K         ("N3K", "N3K-", "Cisco Nexus 3K Switch"),
    N4K         ("N4K", "N4K-", "Cisco Nexus 4K Switch"),
    N5K         ("N5K", "N5K-C", "Cisco Nexus 5K Switch"),
    N6K         ("N6K", "N6K-C,N6001-,N6004-", "Cisco Nexus 6K Switch"),
    N7K         ("N7K", "N7K-C,N7F-C,N77-C", "Cisco Nexus 7K Switch"),
    N9K         ("N9K", "N9K-C", "Cisco Nexus 9K Switch"),
    UCS6K       ("UCS6K", "N10-,NEXUS1000,UCS-", "Cisco UCS 6K Switch"),
    CAT4K       ("CAT4K", "WS-C4", "Cisco Catalyst 4K Switch"),
    CAT5K       ("CAT5K", "WS-C5", "Cisco Catalyst 5K Switch"),
    CAT6K       ("CAT6K", "WS-C6", "Cisco Catalyst 6K Switch"),

    //--------------------------------------------------------------
    // Below are generic platform definitions
    //--------------------------------------------------------------
    MDS         ("MDS", "DS-C,DS-X", "Cisco MDS Switch"),
    CAT         ("CAT", "WS-C", "Cisco Catalyst Switch"),
    NEXUS       ("NEXUS", "<<NEXUS>>", "Cisco Nexus Switch"),
    CDP         ("CDP", "<<CDP>>", "Cdp Device"),
    FCOE        ("FCOE", "<<FCOE>>", "FCoE Capable Switch"),
    FEX         ("FEX", "<<FEX>>", "FEX Capable Switch"),
    FWSM        ("FWSM", "<<FWSM>>", "Firewall Service Module"),
    IPPHONE     ("PHONE", "PHONE", "Cisco IP Phone"),
    SWITCH      ("SWITCH", "<SWITCH>>", "Switch"),
    UNKNOWN     ("UNKNOWN", "<<UNKNOWN>>", "Unknown Device"),
    ANY         ("ANY", "<<ANY>>", "Any Device");

    /**
     * Cached copy of values() in declaration order, so lookups don't allocate a new array on each
     * call. Index i holds the type whose ordinal is i.
     */
    public static final PlatformType[] _types = PlatformType.values();

    private static final PlatformType[] _mdsSwitchTypes = new PlatformType[]{
        MDS9500, MDS9200, MDS9100, MDS9000, MDS
    };
    private static final PlatformType[] _nexusSwitchTypes = new PlatformType[]{
        N9K, N7K, N6K, N5K, N4K, N3K, N1K, N1KV, N1K1
    };
    private static final PlatformType[] _ucsSwitchTypes = new PlatformType[]{
        UCS6K
    };
    private static final PlatformType[] _catSwitchTypes = new PlatformType[]{
        CAT6K, CAT5K, CAT4K
    };
    /**
     * Membership is exact. MDS and MDS9500 are listed, so isFCoESwitch is false for MDS9100 and
     * MDS9200.
     */
    private static final PlatformType[] _fcoeSwitchTypes = new PlatformType[]{
        MDS, N5K, N6K, N7K, UCS6K, MDS9500
    };
    // Nexus 9K supports FEX but not FCoE
    private static final PlatformType[] _fexSwitchTypes = new PlatformType[]{
        N5K, N6K, N7K, N9K, UCS6K
    };

    /**
     * Built in the static block from the MDS, Nexus, UCS and Catalyst lists. CAT, NEXUS and N2K
     * are in none of those lists, so isCdpSwitch is false for them.
     */
    private static final HashSet<PlatformType> _cdpSwitchTypes;

    private String _defKey;
    private String _deviceKey;
    private String _name;

    /**
     * Runs after every enum constant and the arrays above are set, because enum constants are
     * initialised before the other static fields.
     */
    static
    {
        // All switch types
        _cdpSwitchTypes = new HashSet<PlatformType>();
        for (PlatformType p : _mdsSwitchTypes)
            _cdpSwitchTypes.add(p);
        for (PlatformType p : _nexusSwitchTypes)
            _cdpSwitchTypes.add(p);
        for (PlatformType p : _ucsSwitchTypes)
            _cdpSwitchTypes.add(p);
        for (PlatformType p : _catSwitchTypes)
            _cdpSwitchTypes.add(p);
    }

    /**
     * @param defKey the platform key
     * @param deviceKey the SysDesc key
     * @param name the platform name
     */
    private PlatformType(String defKey, String deviceKey, String name)
    {
        _defKey = defKey;
        _deviceKey = deviceKey;
        _name = name;
    }

    /**
     * Gets the platform string representation.
     * @return a {@link String string}.
     */
    public String getName()
    {
        return _name;
    }

    /**
     * Gets the platform integer value.
     * @return the ordinal of this platform type.
     */
    public int getValue()
    {
        // The value is the declaration position. Inserting or reordering constants changes the
        // number of every later type.
        return ordinal();
    }

    /**
     * Gets the platform define value.
     * @return a {@link String string}.
     */
    public String getDefineKey()
    {
        return _defKey;
    }

    /**
     * Gets the platform device key.
     * This key is usually correspond to the key string in SNMP attribute SysDescr.
     * @return a {@link String string}.
     */
    public String getDeviceKey()
    {
        return _deviceKey;
    }

    /**
     * {@inheritDoc}
     */
    public final String toString()
    {
        return getName();
    }

    /**
     * Check if the child type is the type or a sub-type of the parent type
     * @param childType the child platform type
     * @param parentType the parent platform type
     * @return <i>true</i> if the type and parent type and subtype relationship
     */
    public static boolean isTypeOf(PlatformType childType, PlatformType parentType)
    {
        if ((childType == null) || (parentType == null))
            return false;

        // Checked before the switch, so every type is a type of itself, including UNKNOWN of
        // UNKNOWN.
        if (childType == parentType)
            return true;

        switch (parentType)
        {
            case ANY:
                // ANY covers every type except UNKNOWN.
                return (childType != UNKNOWN);
            case MDS:
                return isMdsSwitch(childType);
            case CAT:
                return isCATSwitch(childType);
            case NEXUS:
                // isNexusSwitch also accepts UCS6K. N2K is added here because it sits in no list.
                return isNexusSwitch(childType) || childType == N2K;
            case FCOE:
                return isFCoESwitch(childType);
            case CDP:
                return isCdpSwitch(childType);
            case SWITCH:
                return isMdsSwitch(childType) ||
                       isNexusSwitch(childType) ||
                       isCATSwitch(childType);
            // Other parents, such as FEX or any specific model, match only themselves through the
            // identity check above.
            default:
                return false;
        }
    }

    /**
     * Checks if the switch type is an MDS switch
     * @param type the switch type
     * @return <i>true</i> if the type is a MDS switch type, <i>false</i> otherwise
     */
    public static boolean isMdsSwitch(PlatformType type)
    {
        if (type == MDS)
            return true;

        for (PlatformType p : _mdsSwitchTypes)
        {
            if (p == type)
                return true;
        }

        return false;
    }

    /**
     * Checks if the switch type is a Nexus switch, including UCS-system
     * @param type the switch type
     * @return <i>true</i> if the type is a Nexus switch type, <i>false</i> otherwise
     */
    public static boolean isNexusSwitch(PlatformType type)
    {
        if (type == NEXUS)
            return true;

        for (PlatformType p : _ucsSwitchTypes)
        {
            if (p == type)
                return true;
        }
        for (PlatformType p : _nexusSwitchTypes)
        {
            if (p == type)
                return true;
        }

        return false;
    }

    /**
     * Checks if the switch type is a Catalyst switch
     * @param type the switch type
     * @return <i>true</i> if the type is a Catalyst switch type, <i>false</i> otherwise
     */
    public static boolean isCATSwitch(PlatformType type)
    {
        if (type == CAT)
            return true;

        for (PlatformType p : _catSwitchTypes)
        {
            if (p == type)
                return true;
        }

        return false;
    }

    /**
     * Checks if the switch type is a UCS switch
     * @param type the switch type
     * @return <i>true</i> if the type is a UCS switch type, <i>false</i> otherwise
     */
    public static boolean isUCS(PlatformType type)
    {
        // Only UCS6K counts, and isNexusSwitch also returns true for it.
        if (type == UCS6K)
            return true;
        return false;
    }

    /**
     * Checks if the switch supports FCoE
     * @param type the switch type
     * @return <i>true</i> if the type supports FCoE, <i>false</i> otherwise
     */
    public static boolean isFCoESwitch(PlatformType type)
    {
        for (PlatformType p : _fcoeSwitchTypes)
        {
            if (p == type)
                return true;
        }
        return false;
    }

    /**
     * Checks if the switch supports CDP attributes
     * @param type the switch type
     * @return <i>true</i> if the type supports CDP, <i>false</i> otherwise
     */
    public static boolean isCdpSwitch(PlatformType type)
    {
        for (PlatformType p : _cdpSwitchTypes)
        {
            if (p == type)
                return true;
        }
        return false;
    }

    /**
     * Checks if the switch supports FEX
     * @param type the switch type
     * @return <i>true</i> if the type supports FEX, <i>false</i> otherwise
     */
    public static boolean isFEXSwitch(PlatformType type)
    {
        for (PlatformType p : _fexSwitchTypes)
        {
            if (p == type)
                return true;
        }
        return false;
    }

    /**
     * Get the matched platform type with the given key. The platform key
     * is usually in the SysDesc SNMP attribute string.
     * @param deviceKey the key text
     * @return the matched platform type.
     */
    public static PlatformType getTypeByDeviceKey(String deviceKey)
    {
        // Null or empty input maps to UNKNOWN rather than failing.
        if ((deviceKey == null) || (deviceKey.length() == 0))
            return PlatformType.UNKNOWN;

        // Only the input is upper-cased, so device keys must be written in upper case to match.
        String upperKey = deviceKey.toUpperCase();

        // The first match in declaration order wins, and any substring hit counts. "NEXUS1000V"
        // matches N1KV before UCS6K's "NEXUS1000". "WS-C6509" gives CAT6K before the generic CAT.
        for (PlatformType type : _types)
        {
            // A device key holds one or more comma-separated substrings, and any one of them
            // matching selects the type.
            boolean onlyOne = type._deviceKey.indexOf(',') < 0;

            if (onlyOne)
            {
                if (upperKey.indexOf(type._deviceKey) >= 0)
                    return type;
            }
            else
            {
                String[] subKeys = type._deviceKey.split(",");
                for (String key : subKeys)
                {
                    if (upperKey.indexOf(key) >= 0)
                        return type;
                }
            }
        }

        return PlatformType.UNKNOWN;
    }

    /**
     * Get the the platform type matching the value given the key string. 
     * @param defKey the def string
     * @return the matched platform type.
     */
    public static PlatformType getTypeByDefineKey(String defKey)
    {
        if ((defKey == null) || (defKey.length() == 0))
        	return PlatformType.UNKNOWN;
        
        for (PlatformType type : _types)
        {
            // The match is trimmed and case-insensitive against the define key, so " n5k " gives
            // N5K. IPPHONE is found by "PHONE", not by its constant name.
            if (defKey.trim().equalsIgnoreCase(type._defKey))
                return type;
        }
        return PlatformType.UNKNOWN;
    }

    /**
     * Get the the platform type matching the integer value
     * @param value the platform integer value
     * @return the matched platform type.
     */
    public static PlatformType getTypeByValue(int value)
    {
        // Out-of-range values, negatives included, map to UNKNOWN.
        if ((value < 0) || (value >= _types.length))
            return PlatformType.UNKNOWN;

        return _types[value];
    }

    /**
     * Given a list (set) of platform string, return their corresponding platform types
     * @param keyStr platform string list separated by comma
     * @param retSet the return platform types
     * @return An exception or <i>null</i>
     */
    public static Exception parsePlatforms(String keyStr, Set<PlatformType> retSet)
    {
        // Errors are returned, not thrown, so callers must check for a non-null result.
        if ((keyStr == null) || (keyStr.length() == 0))
            return new IllegalArgumentException("Invalid platform string:"+keyStr);

        if (retSet == null)
            return new IllegalArgumentException("Invalid ret platform set:"+retSet);

        // Valid entries are added to retSet even when others fail, and retSet is not cleared
        // first.
        String[] splits = keyStr.split(",");
        StringBuilder sb = new StringBuilder();
        for (String s : splits)
        {
            s = s.trim();
            PlatformType t = getTypeByDefineKey(s);
            // "UNKNOWN" itself is reported as invalid, since the lookup cannot tell it apart from
            // a miss.
            if (t != UNKNOWN)
                retSet.add(t);
            else
                sb.append(s).append(",");
        }

        // Example: "N5K,foo,N7K" adds N5K and N7K, then returns an Exception with the message
        // "Invalid platform string foo".
        if (sb.length() > 0)
        {
            // drop the trailing comma
            sb.delete(sb.length() -1, sb.length());
            sb.insert(0, "Invalid platform string ");
            return new Exception(sb.toString());
        }

        return null;
    }
}
