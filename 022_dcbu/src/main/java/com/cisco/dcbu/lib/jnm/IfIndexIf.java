package com.cisco.dcbu.lib.jnm;

/**
 * Interface to define operations on ifIndex's. 
 *
 */
public interface IfIndexIf
{
    /**
     * What a fabric port WWN given to ifWwn2IfIndex belongs to, which decides how it maps to an
     * interface.
     */
    public enum FwwnInfo { Config, EP, EP_ISCSI, EP_SVC, FC_Channel, FC_Port, NPV, PcMember, VFC }

    /**
     * Convert device interface name to ifIndex
     */
    public int nameToIfIndex(int blade, int port, int subport);

    /**
     * The same as nameToIfIndex(card, port, type) for a switch whose mapping does not depend on
     * the card type.
     */
    public default int nameToIfIndex(int card, int port, int type, int cardType) {
        return nameToIfIndex(card, port, type);
    }

    /**
     * Convert device interface name to ifIndex
     *
     * @throw IllegalArgumentException if interface name is incorrectly formatted
     */
    public int nameToIfIndex(String name)
        throws IllegalArgumentException;

    /**
     * Convert ifIndex to interface name
     */
    public String ifIndexToName(int ifIndex);


    /**
     * Get ifIndex to blade
     *
     * @return blade > 0 if the ifIndex is in slot N, -1 if its a central
     * entity
     *
     */
    public int ifIndex2Card(int ifIndex);

    /**
     * Get ifIndex to port. Port is slot independent
     *
     * @return 0 if the ifIndex is in slot N, -1 if its a central entity
     */
    public int ifIndex2Port(int ifIndex);

    /**
     * Get interface name for ifType
     */
    public String ifTypeToifName(int ifType);

    /**
     * Get the ifIndex type
     */
    public int getType(int ifIndex);

    /**
     * Get the actual (i.e. interpreted) ifIndex type
     */
    public int getActualType(int ifIndex);
    
    /**
     * Convert wwn to ifIndex. Note that the wwn passed in could be either pWwn,
     * or nWwn depending on the interface type
     */
    public int ifWwn2IfIndex(byte[] wwn, FwwnInfo info);

    public default String ifWwn2IfName(byte[] wwn, FwwnInfo info) {
        return ifIndexToName(ifWwn2IfIndex(wwn, info));
    }

    /**
     * Convert ifIndex to wwn. Note that for n-ports we return nwwn.
     * For v/f ports and port channels we return pWwn
     *
     * @param ifIndex is the xface index
     * @param padded  is a padded nwwn, if so available, else null
     */
    public byte[] ifIndex2wwn(int ifIndex, byte padded[]);

    /**
     * Returns whether this 'ifIndex' object handles ports by range 
     * or by absolute unique port number (e.g. Oregon).
     */
    public boolean isPortRangeSupport();
    
    /**
     * Returns whether this device is Quail (or follows Quail model)
     */
    public boolean isQuail();


    public boolean isMDS();

    /**
     * Returns whether this device is an Oregon switch; false unless the device says so.
     */
    public default boolean isOregon() {
        return false;
    }

    /**
     * Returns whether this device is a Nexus 5000; false unless the device says so.
     */
    public default boolean isN5K() {
        return false;
    }
}
