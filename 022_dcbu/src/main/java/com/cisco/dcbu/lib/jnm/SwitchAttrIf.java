package com.cisco.dcbu.lib.jnm;

/**
 * Adds switch version comparison and per-slot card types to IfIndexIf.
 */
public interface SwitchAttrIf extends IfIndexIf {
    boolean isVersionGreaterThanEqual(String versionComparison);
    
    /** get a list of card types in all slots. */
    int[] getCardTypeInSlots();

    /** name of the switch. */
    String getName();

    /** true for a Nexus 5000 switch. */
    boolean isN5K();

    /** type of the card that holds the interface. */
    int getCardType4IfIndex(int portIfIndex);

    /** software version of the switch, e.g. "5.2(1)". */
    String getVersion();

    /** true for a Nexus 7000 switch. */
    boolean isN7K();

    /** true for a switch of the Nexus 5000 (Nuova) family. */
    boolean isNuovaFamily();

    /** default maximum bandwidth of an FCIP link on a port of the given speed. */
    int getFCIPMaxBWDefault(int portSpeed);

    /** default minimum available bandwidth of an FCIP link on a port of the given speed. */
    int getFCIPMinAvailBWDefault(int portSpeed);
}
