/*
 * Transform constants, each paired with an integer code; the codes are not in declaration order,
 * so valueOf(int) compares every constant rather than indexing.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IPsecTransform")
public enum IPsecTransformDO implements Serializable{
	NONE 		(1),
	MD5 		(12),
	DES 		(7),
	DES3 		(8),
	AES128CBC 	(9),
	AES256CBC 	(11),
	SHA1 		(13),
	AES128Ctr 	(15),
	AES256Ctr 	(17),
	AES_XCBC_MAC 	(35)
	;
    
    int value;
    
    IPsecTransformDO(int val)
    {
        value = val;
    }
    
    public static IPsecTransformDO valueOf(int val)
    {
        IPsecTransformDO[] types = IPsecTransformDO.values();
        for(IPsecTransformDO e : types)
        {
            if(e.value == val)
            {
                return e;
            }
        }
        // A code with no constant, such as 10 or 14, returns null.
        return null;
    }
}
