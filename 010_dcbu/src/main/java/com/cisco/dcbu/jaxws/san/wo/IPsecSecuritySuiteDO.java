/*
 * Security suite constants tagged with integer codes 2 and 12, plus a lookup from a code back to
 * its constant.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IPsecSecuritySuite")
public enum IPsecSecuritySuiteDO implements Serializable {
	ESP_Encryption 		(2),
	ESP_Encryption_Auth (12);
    
    /**
     * Package-private, so code in this package can read the raw code directly.
     */
    int value;
    
    IPsecSecuritySuiteDO(int val)
    {
        value = val;
    }
    
    public static IPsecSecuritySuiteDO valueOf(int val)
    {
        IPsecSecuritySuiteDO[] types = IPsecSecuritySuiteDO.values();
        for(IPsecSecuritySuiteDO e : types)
        {
            if(e.value == val)
            {
                return e;
            }
        }
        // Codes other than 2 and 12 return null.
        return null;
    }
}
