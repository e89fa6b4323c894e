/*
 * Constants with integer codes 0, 3 and 4, exposed through getValue and turned back into constants
 * by valueOf(int).
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "IkeIsaKmpDOI")
public enum IkeIsaKmpDOIDO implements Serializable {
    UNKNOWN (0x0),
    IPSEC   (0x3),
    FCSP    (0x4);

    int value;

    IkeIsaKmpDOIDO(int val) {
        value = val;
    }
    
    public int getValue() {
        return value;
    }
    
    public static IkeIsaKmpDOIDO valueOf(int val) {
        IkeIsaKmpDOIDO[] protocols = IkeIsaKmpDOIDO.values();
        for(IkeIsaKmpDOIDO p : protocols) {
            if(p.value == val) {
                return p;
            }
        }
        // Codes such as 1, 2 or 5 fall back to UNKNOWN, the same constant that code 0 matches
        // directly.
        return UNKNOWN;
    }
}
