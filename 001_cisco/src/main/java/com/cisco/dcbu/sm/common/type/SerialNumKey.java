package com.cisco.dcbu.sm.common.type;

import com.cisco.dcbu.lib.util.GenUtil;

/**
 * <pre><b>Class Description:</b><br> 
 * This is a business managed primary key class that is based on serial number
 * of given object. The serial number may not be null or empty. Keys are compared
 * by their serial number strings.
 * </pre>
 * 
 *
 */
public class SerialNumKey extends NameKey
{
    static final long serialVersionUID = 1L;

    public final String _serialNum;

    /**
     * Instantiates a serial number key.
     * @param serialNum the inventory serial number
     */
    public SerialNumKey(String serialNum)
    {
        // Java requires the super call first, so NameKey receives the value before the null and
        // empty check below runs.
        super(serialNum);
        if (serialNum == null || serialNum.length() == 0)
            throw new IllegalArgumentException("Invalid serial number:" + serialNum);

        _serialNum = serialNum;
    }

    /**
     * Given a serial number tests whether it is derived from a management
     * IP address.
     * @return <i>true</i> if the serial number is derived from a management IP address
     * <i>false</i> otherwise
     */
    public boolean isFromIP()
    {
        return (Character.isDigit(_serialNum.charAt(0)) && (_serialNum.indexOf('.') >= 0));
    }

    /**
     * Given a serial number tests whether it is a real serial number from inventory
     * @return <i>true</i> if the serial number is a potential real serial number <i>false</i> otherwise
     */
    public boolean isRealSN()
    {
        return GenUtil.isCiscoSerialNumber(_serialNum);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object x)
    {
        if (x == this)
            return true;
        if (x != null && (x instanceof SerialNumKey))
        {
            SerialNumKey otherPK = (SerialNumKey)x;
            // Exact, case-sensitive match, consistent with hashCode and compare.
            return (otherPK._serialNum.equals(_serialNum));
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    public int hashCode()
    {
        return _serialNum.hashCode();
    }

    /**
     * {@inheritDoc}
     */
    public String toString()
    {
        return _serialNum;
    }

    /**
     * {@inheritDoc}
     */
    public int compare(Object o1, Object o2)
    {
        if (o1 == o2)
            return 0;

        // Uses plain String ordering, so upper case sorts before lower case. Both arguments must
        // be SerialNumKey, otherwise the casts throw.
        return ((SerialNumKey)o1)._serialNum.compareTo(((SerialNumKey)o2)._serialNum);
    }

    public int compareTo(Object o)
    {
        return compare(this, o);
    }
}
