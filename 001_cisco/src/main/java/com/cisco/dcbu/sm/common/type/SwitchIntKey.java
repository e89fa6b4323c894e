package com.cisco.dcbu.sm.common.type;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;

/**
 * <pre>
 * Primary key of a switch entity consisting of the switch wwn key and an integer index.
 * </pre>
 * <pre><br> 
 * This <code>SwitchIntKey</code> is intended to be immutable: the switch key and
 * index may not be updated once the instance of it is created.
 * </pre>
 */
public class SwitchIntKey implements SwitchIntKeyIf<WwnKey>
{
    static final long serialVersionUID = 1L;

    public final WwnKey _swPK;
    public final int _index;

    /**
     * Instantiates a composite switch interface.
     * @param swPK the composite switch PK
     * @param ifIndex the interface index
     */
    public SwitchIntKey(WwnKey swPK, int ifIndex)
    {
        if (swPK == null)
            throw new IllegalArgumentException("switch PK cannot be null");

        _swPK = swPK;
        _index = ifIndex;
    }

    public WwnKey getSwitchKey()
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
        // Always false for this key type.
        return false;
    }

    public boolean equals(Object o)
    {
        if (o == this)
            return true;

        if ((o != null) && (o instanceof SwitchIntKey))
        {
            SwitchIntKey key = (SwitchIntKey)o;
            return _swPK.equals(key._swPK) && (_index == key._index);
        }

        return false;
    }

    public int hashCode()
    {
        return _swPK.hashCode() ^ _index;
    }

    public int compare(Object o1, Object o2)
    {
        if (o1 == o2)
            return 0;

        SwitchIntKey siKey1 = (SwitchIntKey)o1;
        SwitchIntKey siKey2 = (SwitchIntKey)o2;
        // Keys on the same switch order by index; otherwise the switch key decides. Both arguments
        // must be SwitchIntKey.
        if (siKey1._swPK.equals(siKey2._swPK))
            return siKey1._index - siKey2._index;

        return siKey1._swPK.compare(siKey1._swPK, siKey2._swPK);
    }

    public int compareTo(Object o)
    {
        return compare(this, o);
    }

    public String toString()
    {
        // Shows only the interface name; getFullString adds the raw index in hex.
        return _swPK.toString() + " / " + IfIndexUtil.ifIndexToName(_index);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getFullString()
    {
        // Example: index 4096 ends with "(0x1000)". A negative index prints as eight hex digits,
        // because toHexString treats the int as unsigned.
        return _swPK.toString() + "/" + IfIndexUtil.ifIndexToName(_index) + "(0x" +
            Integer.toHexString(_index) + ')';
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getKeyString()
    {
        // No interface name here, only the switch key and the hex index, e.g. ", 0x1000" for index
        // 4096.
        return _swPK.toString()+ ", 0x" + Integer.toHexString(_index);
    }
}
