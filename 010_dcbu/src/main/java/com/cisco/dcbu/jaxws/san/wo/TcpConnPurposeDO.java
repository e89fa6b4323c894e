/*
 * Maps connection-purpose codes 0 to 3 to enum constants and back, with value() returning the code
 * and valueOf(int) searching the constants.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType( name = "TcpConnPurpose" )
public enum TcpConnPurposeDO implements Serializable{
    UNKNOWN(0), CONTROL(1), DATA(2), BOTH(3);

    private int connPurpose;

    TcpConnPurposeDO(int val){
        this.connPurpose = val;
    }

    public int value(){
        return this.connPurpose;
    }

    /**
     * Linear search over the four constants; any code without a match, such as 7 or -1, yields
     * UNKNOWN instead of throwing.
     */
    public static TcpConnPurposeDO valueOf(int value){
        TcpConnPurposeDO[] cps = TcpConnPurposeDO.values();
        for(TcpConnPurposeDO cp: cps){
            if(cp.value() == value){
                return cp;
            }
        }
        return UNKNOWN;
    }
}
