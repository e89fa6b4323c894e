/*
 * IKE authentication method constants keyed by integer code for XML binding, with a reverse lookup
 * from code to constant.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IPsecIkeAuthMethod")
public enum IPsecIkeAuthMethodDO implements Serializable
{
	UNKNOWN	(-1),
	OTHER 	( 1),
	PRESHAREDKEY 	( 2),
	RSASIGNATURE 	( 3);
    
    private int val;
    
    IPsecIkeAuthMethodDO(int val)
    {
        this.val = val;
    }
    
    public static IPsecIkeAuthMethodDO valueOf(int val)
    {
        IPsecIkeAuthMethodDO[] values = IPsecIkeAuthMethodDO.values();
        for(IPsecIkeAuthMethodDO value: values)
        {
            if(value.val == val)
            {
                return value;
            }
        }
        // A code such as 0 or 4 matches no constant and yields UNKNOWN; UNKNOWN's own code -1 also
        // maps to UNKNOWN.
        return UNKNOWN;
    }
}
