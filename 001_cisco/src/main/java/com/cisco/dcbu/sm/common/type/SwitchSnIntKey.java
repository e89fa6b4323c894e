package com.cisco.dcbu.sm.common.type;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;

/**
 * <pre>
 * Primary key of a switch interface consisting of the switch serial number key and an ifIndex.
 * </pre>
 * <pre><br> 
 * This <code>SwitchSnIntKey</code> is intended to be immutable: the switch serial number
 * and ifindex may not be updated once the instance of it is created.
 * </pre>
 */
public class SwitchSnIntKey implements SwitchIntKeyIf<SerialNumKey>
{
    static final long serialVersionUID = 1L;

    private final SerialNumKey _swPK;
    public final int _index;

    /**
     * Instantiates a composite switch interface.
     * @param swPK the composite switch PK
     * @param ifIndex the interface ifIndex
     */
    public SwitchSnIntKey(SerialNumKey swPK, int ifIndex)
    {
        if (swPK == null)
            throw new IllegalArgumentException("switch PK cannot be null");

        _swPK = swPK;
        _index = ifIndex;
    }

    public SerialNumKey getSwitchKey()
    {
        return _swPK;
    }

    public int getIfindex()
    {
        return _index;
    }

    /**
     * {@inheritDoc}
     */
    public boolean withinVdc()
    {
        // Always false here, so the VDC terms in equals, hashCode and compare are constant for
        // this class.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public boolean equals(Object o)
    {
        if (o == this)
            return true;

        if ((o != null) && (o instanceof SwitchSnIntKey))
        {
            SwitchSnIntKey key = (SwitchSnIntKey)o;
            return _swPK.equals(key._swPK) && (_index == key._index) && (withinVdc() == key.withinVdc());
        }

        return false;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode()
    {
        // Example: with index 5 the hash is swPK.hashCode() ^ 5 ^ 1, which equals swPK.hashCode()
        // ^ 4.
        return _swPK.hashCode() ^ _index ^ (withinVdc() ? 2 : 1);
    }

    /**
     * {@inheritDoc}
     */
    public int compare(Object o1, Object o2)
    {
        if (o1 == o2)
            return 0;

        // Reads both keys through the interface. Keys inside a VDC sort after those outside. After
        // that, keys on the same switch order by ifIndex, and other keys by switch key.
        SwitchIntKeyIf snKey1 = (SwitchIntKeyIf)o1;
        SwitchIntKeyIf snKey2 = (SwitchIntKeyIf)o2;
        if (snKey1.withinVdc() != snKey2.withinVdc())
        {
            return snKey1.withinVdc() ? 1 : -1;
        }
        if (snKey1.getSwitchKey().equals(snKey2.getSwitchKey()))
            return snKey1.getIfindex() - snKey2.getIfindex();

        return snKey1.getSwitchKey().compare(snKey1.getSwitchKey(), snKey2.getSwitchKey());
    }

    /**
     * {@inheritDoc}
     */
    public int compareTo(Object o)
    {
        return compare(this, o);
    }

    /**
     * {@inheritDoc}
     */
    public String toString()
    {
        return _swPK.toString() + " / " + IfIndexUtil.ifIndexToName(_index);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFullString()
    {
        // Same layout as SwitchIntKey.getFullString, but the switch part is the serial number
        // string.
        return _swPK.toString() + "/" + IfIndexUtil.ifIndexToName(_index) + "(0x" +
            Integer.toHexString(_index) + ')';
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getKeyString()
    {
        return _swPK.toString()+ ", 0x" + Integer.toHexString(_index);
    }
}
