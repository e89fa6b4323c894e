/*
 * Describes one Ethernet port of a switch by interface index, IP address with mask length and
 * status codes, and turns it into a display label. Name and index lookups go through the owning
 * switch when one is set, otherwise through a shared interface-index utility.
 */
package com.cisco.dcbu.sm.client.fcip;

import com.cisco.dcbu.lib.jnm.IfIndexUtil;
import com.cisco.dcbu.lib.snmp.MibEnum;
import com.cisco.dcbu.lib.snmp.MibNode;
import com.cisco.dcbu.lib.snmp.SnmpIpAddress;
import com.cisco.dcbu.sm.client.model.Switch;

public class EtherPort
{
    int _index;
    byte[] _address = null;
    int _mask = 0;
    int _operStatus = 0;
    int _adminStatus = 0;
    int [] _pchnlMems = null;
    /**
     * Labels for the ifOperStatus values, used by toString to name a port state other than 1.
     */
    MibEnum [] _enum = MibNode.get("ifOperStatus").getEnums();
    Switch _sw;

    public String getIfName()
    {
	return _sw!=null ? _sw.ifIndexToName(_index) :
				IfIndexUtil.ifIndexToName(_index);
    }

    public int getIfIndex(String ifName)
    {
	return _sw!=null ? _sw.nameToIfIndex(ifName) :
				IfIndexUtil.name2IfIndex(ifName);
    }

    /**
     * With operStatus 1 only the name is shown. Otherwise ", (failed)" is added when operStatus
     * differs from adminStatus, or else the status label in parentheses. When an address is set,
     * the address text, a slash and the mask follow.
     */
    public String toString()
    {
	StringBuffer buf = new StringBuffer(getIfName());
	if( _operStatus != 1 )
        {
            buf.append(", (");
	    if( _operStatus != _adminStatus )
                buf.append("failed");
            else
		buf.append(MibEnum.getLabel(_enum, _operStatus));

            buf.append(")");
        }
        if( null != _address )
        {
            buf.append(", ");
            buf.append(SnmpIpAddress.toString(_address));
            buf.append('/'); buf.append(_mask);
        }
        return buf.toString();
    }

    public EtherPort(Switch sw)
    {
	_sw=sw;
    }

    /**
     * Copies the index, mask and switch, plus a fresh copy of the address bytes. The status fields
     * and the member array keep their defaults.
     */
    public EtherPort(EtherPort prt)
    {
	_index = prt._index;
	_mask = prt._mask;
	_sw=prt._sw;
	if( prt._address == null )
	    _address=null;
	else
	{
    	    _address = new byte[prt._address.length];
			int MAXI = prt._address.length;
            for( int i=0; i < MAXI; ++i )
		_address[i] = prt._address[i];
	}
    }

    public static void copy(EtherPort  prt, EtherPort dst)
    {
	dst._index = prt._index;
	dst._mask = prt._mask;
	dst._sw=prt._sw;
	if( prt._address == null )
	    dst._address=null;
	else
	{
    	    dst._address = new byte[prt._address.length];
			int MAXI = prt._address.length;
            for( int i=0; i < MAXI; ++i )
		dst._address[i] = prt._address[i];
	}
    }

    /**
     * Two ports are equal when index, mask and address bytes all match, with two null addresses
     * counting as equal. Status fields and the switch are not compared.
     */
    public boolean equals(Object obj)
    {
	if (obj==null || !(obj instanceof EtherPort ))
	    	return false;
	EtherPort prt = (EtherPort)obj;
	if (_index != prt._index ||
	    _mask != prt._mask )
	    	return false;
	if (_address == null && prt._address == null)
	    	return true;
	if (_address == null || prt._address == null)
	    	return false;
	if (_address.length != prt._address.length )
	    return false;
	int MAXI= prt._address.length;
	for( int i=0; i < MAXI; ++i )
		if( _address[i] != prt._address[i] )
	    		return false;
	return true;
    }
}
