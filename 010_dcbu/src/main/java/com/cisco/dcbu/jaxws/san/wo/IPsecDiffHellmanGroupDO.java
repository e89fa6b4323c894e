/*
 * Enumerates group values, each tied to an integer code, for XML binding; valueOf(int) overloads
 * the name-based lookup and turns a code back into its constant.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IPsecDiffHellmanGroup")
public enum IPsecDiffHellmanGroupDO implements Serializable
{
	UNKNOWN	(-1),
    OTHER	( 1),
    NONE	( 2),
    GROUP1_MODP768		( 3),
    GROUP2_MODP1024		( 4),
    GROUP5_MODP1536		( 7),
    GROUP14_MODP2048	(12);
    
    private int val;
    
    IPsecDiffHellmanGroupDO(int val)
    {
        this.val = val;
    }
    
    public static IPsecDiffHellmanGroupDO valueOf(int val)
    {
        IPsecDiffHellmanGroupDO[] values = IPsecDiffHellmanGroupDO.values();
        for(IPsecDiffHellmanGroupDO value: values)
        {
            if(value.val == val)
            {
                return value;
            }
        }
        // An unmatched code, such as 5 (between 4 and 7), yields UNKNOWN rather than null, so
        // callers need no null check.
        return UNKNOWN;
    }
}
