/*
 * Identity-type constants with integer codes; valueOf(int) maps a code to its constant by linear
 * search.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IPsecIdentityType")
public enum IPsecIdentityTypeDO implements Serializable{
	UNKNOWN 	(-1),
    
    IPv4 		(2),
    DNS 		(3);
    
    int value;
    
    IPsecIdentityTypeDO(int val)
    {
        value = val;
    }
    
    public static IPsecIdentityTypeDO valueOf(int val)
    {
        IPsecIdentityTypeDO[] types = IPsecIdentityTypeDO.values();
        for(IPsecIdentityTypeDO e : types)
        {
            if(e.value == val)
            {
                return e;
            }
        }
        // Codes other than 2 and 3, including 1, fall back to UNKNOWN (-1) instead of null.
        return UNKNOWN;
    }
}
