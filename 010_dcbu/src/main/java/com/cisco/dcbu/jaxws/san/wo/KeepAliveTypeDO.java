/*
 * Names three keep-alive modes, numbered 1 to 3, and maps a number back to its mode.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name="KeepAliveType" )
public enum KeepAliveTypeDO implements Serializable {

    NONE (1),
    PERIODIC (2),
    ONDEMAND (3);
    
    
    int value;

    KeepAliveTypeDO(int val){
        this.value = val;
    }
    
    /**
     * Codes without a match, including 0 and 4, fall back to NONE, the constant whose code is 1.
     */
    public static KeepAliveTypeDO valueOf(int val) {
        for (KeepAliveTypeDO e : values()) {
            if (e.value == val) {
                return e;
            }
        }
        return NONE;
    }
    
}
