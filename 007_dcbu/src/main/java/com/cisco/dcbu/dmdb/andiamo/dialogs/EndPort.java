package com.cisco.dcbu.dmdb.andiamo.dialogs;

import com.cisco.dcbu.dm.Discover;
import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.jnm.Wwn;

/**
 * EndPort Entry.
 * 
 */
public final class EndPort
{
    /**
     * Fields are set only in the constructor and have no setters.
     */
    int _vsanId;
    int _domainId;
    Wwn _wwn;
    int _fcIdNum;
    byte[] _fWwn;
    int _ifIndex;

    /**
     * 
     * @param vsanId
     * @param domainId
     * @param wwn
     * @param fcIdNum
     * @param fWwn
     * @param ifIndex the interface of fWwn
     */
    public EndPort(int vsanId, int domainId, Wwn wwn, int fcIdNum, byte[] fWwn, int ifIndex)
    {
        _vsanId = vsanId;
        _domainId = domainId;
        _wwn = wwn;
        _fcIdNum = fcIdNum;
        _fWwn = fWwn;
        _ifIndex = ifIndex;
    }

    /**
     * @return Returns the vsanId.
     */
    public int getVsanId()
    {
        return _vsanId;
    }

    /**
     * @return Returns the domainId.
     */
    public int getDomainId()
    {
        return _domainId;
    }

    /**
     * @return Returns the fWwn.
     */
    public byte[] getfWwn()
    {
        // Returns the stored array itself, so changes made by the caller affect this entry.
        return _fWwn;
    }

    /**
     * @return Returns the ifIndex.
     */
    public int getIfIndex()
    {
        return _ifIndex;
    }

    /**
     * @return Returns the wwn.
     */
    public Wwn getWWN()
    {
        return _wwn;
    }

    /**
     * @return Returns the fcIdNum.
     */
    public int getFcId()
    {
        return _fcIdNum;
    }

    /**
     * Determine if this EndPort equals another.
     * 
     * @param obj the object to test.
     * @return true if this EndPort equals another.
     */
    public boolean equals(Object obj)
    {
        return  (obj instanceof EndPort) && _wwn.equals(((EndPort) obj)._wwn);
    }

    /**
     * Returns the Hashcode of an EndPort entry.
     * 
     * @return the hash code of an EndPort entry.
     */
    public int hashCode()
    {
        // The hash rests on the WWN alone.
        return _wwn.hashCode();
    }

    /**
     * Return a String representation of the WWN and ifIndex to Port Name.
     * 
     * @return a String representation of the WWN and ifIndex to Port Name.
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();

        buf.append(_wwn);
        buf.append(", ");
        // The port name is looked up from the device root on every call.
        buf.append(Discover.getRoot().ifIndexToName(_ifIndex));
        
        return buf.toString();
    }
}
