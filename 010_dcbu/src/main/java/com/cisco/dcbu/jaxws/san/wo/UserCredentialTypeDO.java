/*
 * Names three credential-store kinds, each carrying a fixed int code, and maps codes back to
 * constants for callers that store or send the number.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

/**
 * JAXB annotated bean to store the user credential type.
 */
@XmlType (name = "UserCredentialType")
public enum UserCredentialTypeDO implements Serializable {
    NONE(1),
    LOCALCREDENTIALSTORE(2),
    REMOTECREDENTIALSTORE(3);
    
    int value;
    
    UserCredentialTypeDO(int val){
        this.value = val;
    }
    
    public int getValue() {
        return this.value;
    }
    
    // Scans values() in order; an unknown code such as 0 or 4 yields NONE rather than null or an
    // exception.
    public static UserCredentialTypeDO valueOf(int val){
        UserCredentialTypeDO [] userCredentialTypes = UserCredentialTypeDO.values();
        for (UserCredentialTypeDO eachType:userCredentialTypes){
            if (eachType.value == val) {
                return eachType;
            }
        }
        //default is none
        return NONE;
        }
}
