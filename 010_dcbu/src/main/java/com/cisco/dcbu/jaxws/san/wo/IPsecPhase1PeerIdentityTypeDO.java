/*
 * Phase 1 peer identity types numbered 1 to 9 for XML binding; valueOf(int) scans them in
 * declaration order and returns the one whose code matches.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IPsecPhase1PeerIdentityType")
public enum IPsecPhase1PeerIdentityTypeDO implements Serializable
{
	OTHER				(1),
	IPV4 				(2),
	FQDN				(3),
	DN					(4),
	IPV6ADDR 			(5),
	USERFQDN 			(6),
	IPV4ADDRSUBNET 		(7),
	IPV6ADDRSUBNET 		(8),
	IPV4ADDRRANGE 		(9);
		;
    
    private int val;
    
    IPsecPhase1PeerIdentityTypeDO(int val)
    {
        this.val = val;
    }
    
    public static IPsecPhase1PeerIdentityTypeDO valueOf(int val)
    {
        IPsecPhase1PeerIdentityTypeDO[] values = IPsecPhase1PeerIdentityTypeDO.values();
        for(IPsecPhase1PeerIdentityTypeDO value: values)
        {
            if(value.val == val)
            {
                return value;
            }
        }
        // There is no UNKNOWN constant here, so a code like 0 or 10 returns null.
        return null;
    }
}
