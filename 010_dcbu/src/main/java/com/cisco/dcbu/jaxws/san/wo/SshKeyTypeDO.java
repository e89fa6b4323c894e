/*
 * Lists SSH key types, each with an int code and a description, and maps a code back to its
 * constant.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name="SshKeyType")
public enum SshKeyTypeDO implements Serializable {
    UNKNOWN(0, "unknown"),
    RSA(1, "RSA. Used with version 2 of the SSH"), 
    RSA1(2, "RSA. Used with version 2 of the SSH"), 
    DSA(3, "DSA");

    int value; 
    String description;

    private SshKeyTypeDO(int val, String desc) {
        this.value = val;
        this.description = desc;
    }

    public int getValue() { return this.value; }
    public String getDescription() { return this.description; }
    /**
     * Overloads the built-in valueOf(String) and returns the first constant whose code matches. So
     * 3 gives DSA, and an unmatched code such as 7 gives UNKNOWN instead of throwing.
     */
    public static SshKeyTypeDO valueOf(int val) {
        SshKeyTypeDO[] types = SshKeyTypeDO.values();
        for(SshKeyTypeDO e:types) { if( e.value == val ) return e; }
        return SshKeyTypeDO.UNKNOWN;
    }
}
