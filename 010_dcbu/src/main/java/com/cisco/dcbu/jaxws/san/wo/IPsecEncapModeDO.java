/*
 * Pairs each encapsulation mode with an integer code and converts a code back to its mode for XML
 * binding.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IPsecEncapMode")
public enum IPsecEncapModeDO implements Serializable
{
	TUNNEL 		(1),
	TRANSPORT 	(2);
	
	int value;
    
	IPsecEncapModeDO(int val)
    {
        value = val;
    }
    
    public static IPsecEncapModeDO valueOf(int val)
    {
        IPsecEncapModeDO[] types = IPsecEncapModeDO.values();
        for(IPsecEncapModeDO e : types)
        {
            if(e.value == val)
            {
                return e;
            }
        }
        // Any code other than 1 or 2 returns null, so callers must check.
        return null;
    }
}
