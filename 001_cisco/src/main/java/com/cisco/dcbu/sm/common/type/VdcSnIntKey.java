package com.cisco.dcbu.sm.common.type;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;

/**
 * The unique key for Virtual Device Context interfaces.
 * Interfaces are just identified with ifIndexes,
 * so this key combines the VDC PK with the
 * ifIndex.
 *
 */
public class VdcSnIntKey implements SwitchIntKeyIf<VdcPK> {
    static final long serialVersionUID = 1;

    /** The Switch key for the VDC this interface belongs to */
    final public VdcPK _swPK;

    /** The ifIndex for the interface */
    final public int _index;

    /**
     * Constructor of the VdcSnIntKey class
     *
     * @param vdcPK key of the VDC this interface belongs to
     * @param ifIndex the ifIndex
     */
    public VdcSnIntKey(VdcPK vdcPK, int ifIndex) {
        _swPK = vdcPK;
        _index = ifIndex;
    }

    @Override
    public VdcPK getSwitchKey() {
        return _swPK;
    }

    @Override
    public int getIfindex() {
        return _index;
    }

    /**
     * Returns the physical chassis key that this VDC interface belongs to
     *
     * @return physical chassis key
     */
    public SerialNumKey getChassisKey() {
        return _swPK._chassisKey;
    }

    /**
     * Returns whether the Switch key is within a VDC
     *
     * @return <tt> true</tt>
     */
    @Override
    public boolean withinVdc() {
        return true;
    }

    /** See {@link Object#equals} */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null || !(o instanceof VdcSnIntKey))
            return false;
        VdcSnIntKey key = (VdcSnIntKey)o;
        // Equality needs both the same VDC key (id and MAC) and the same ifIndex.
        return _swPK.equals(key._swPK) &&
                _index == key._index;
    }

    @Override
    public int hashCode() {
        return _swPK.hashCode() ^ _index;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 == o2)
            return 0;

        // Both sides are cast to the interface, so this can order a VDC key against other
        // SwitchIntKeyIf types.
        SwitchIntKeyIf snKey1 = (SwitchIntKeyIf)o1;
        SwitchIntKeyIf snKey2 = (SwitchIntKeyIf)o2;

        // Keys of different kinds are split on withinVdc alone, before their switch keys are ever
        // compared.
        if (snKey1.withinVdc()!=snKey2.withinVdc())
            return snKey1.withinVdc() ? 1 : -1; 

        // On the same switch, keys are ordered by ifIndex. Otherwise the switch key's own compare
        // decides.
        if (snKey1.getSwitchKey().equals(snKey2.getSwitchKey()))
            return snKey1.getIfindex() - snKey2.getIfindex();
        return snKey1.getSwitchKey().compare(snKey1.getSwitchKey(), snKey2.getSwitchKey());
    }

    @Override
    public int compareTo(Object o) {
        return compare(this, o);
    }

    @Override
    public String toString() {
        return _swPK.toString() + " / " +
                IfIndexUtil.ifIndexToName(_index);
    }

    @Override
    public String getFullString() {
        // The raw ifIndex follows the name as unpadded lowercase hex, e.g. 0x1a2b for 6699.
        return _swPK.getFullString() + "/" +
                IfIndexUtil.ifIndexToName(_index) + "(0x" +
                Integer.toHexString(_index) + ')';
    }

    @Override
    public String getKeyString() {
        // The ifIndex is shown only as hex, with no name lookup.
        return _swPK.toString() + ", 0x" +
                Integer.toHexString(_index);
    }
}
