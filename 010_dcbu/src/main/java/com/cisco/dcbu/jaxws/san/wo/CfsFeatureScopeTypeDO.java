package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

/**
 *  A CFS feature defines the scope of the change, such as global with scope 
 *  none , or a scope defined by a vsan id
 */
@XmlType(name = "CfsFeatureScope")
public enum CfsFeatureScopeTypeDO implements Serializable {

    
    UNKNOWN(0),   //fallback for values that are not mapped
    
    /**
     * NONE (1) is a real value meaning global scope. An absent or unmapped scope is UNKNOWN (0),
     * so the two must not be merged.
     */
    NONE(1),                //global scope
    
    VSANID(2);    //scope defined by a vsan id




    private int featureOpScope;

    CfsFeatureScopeTypeDO(int val) {
        this.featureOpScope = val;
    }

    public int value() {
        return featureOpScope;
    }

    /**
     * Codes other than 1 and 2 fall back to UNKNOWN, never null.
     */
    public static CfsFeatureScopeTypeDO valueOf(int value) {
        for (CfsFeatureScopeTypeDO fs:CfsFeatureScopeTypeDO.values()) {
            if (fs.value() == value)
                return fs;
        }

        return UNKNOWN;
    }
}
