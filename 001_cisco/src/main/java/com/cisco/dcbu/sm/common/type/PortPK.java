package com.cisco.dcbu.sm.common.type;

/**
 * <pre><b>Class Description:</b><br> 
 * Primary key of a port consisting of a card key (switch wwn and slot) and a port id.
 * This <code>PortPK</code> is intended to be immutable: the card key and port id
 * may not be updated.
 * </pre>
 * 
 * @see        PKIf
 *
 */
public class PortPK implements PKIf
{
    static final long serialVersionUID = 1L;

    public final SwitchIntKey _cardPK;
    public final int _portId;

    public PortPK(WwnKey swPK, int slotId, int portId)
    {
        this(new SwitchIntKey(swPK, slotId), portId);
    }

    /**
     * The card key must be non-null, because equals, hashCode, toString and compare use it without
     * checks.
     */
    public PortPK(SwitchIntKey cardPK, int portId)
    {
        if (cardPK == null)
            throw new IllegalArgumentException("card PK cannot be null");
        _cardPK = cardPK;
        _portId = portId;
    }

    public boolean equals(Object o)
    {
        if (o == this)
            return true;
        if ((o != null) && (o instanceof PortPK))
        {
            PortPK key = (PortPK)o;
            return _cardPK.equals(key._cardPK) && (_portId == key._portId);
        }
        return false;
    }

    public int hashCode()
    {
        return _cardPK.hashCode() ^ _portId;
    }

    public String toString()
    {
        return _cardPK.toString()+" / "+_portId;
    }

    /**
     * Orders by card key first, then by port id. Both arguments must be PortPK, otherwise the
     * casts throw ClassCastException.
     */
    public int compare(Object o1, Object o2)
    {
        if (o1 == o2)
            return 0;

        PortPK key1 = (PortPK)o1;
        PortPK key2 = (PortPK)o2;
        if (key1._cardPK.equals(key2._cardPK))
            return key1._portId - key2._portId;

        return key1._cardPK.compare(key1._cardPK, key2._cardPK);
    }

    public int compareTo(Object o)
    {
        return compare(this, o);
    }
}
