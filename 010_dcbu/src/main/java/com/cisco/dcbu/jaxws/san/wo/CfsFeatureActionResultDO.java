package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

/**
 *
 * Result of the last action on a CFS feature.
 */
@XmlType(name = "CfsFeatureActionResult")
public enum CfsFeatureActionResultDO implements Serializable {



    /**
     * Code 0 is both an explicit value and the fallback for unmapped codes.
     */
    UNKNOWN(0),
    
    NONE(1),                //no last action yet
    
    SUCCESS(2),              //last action succeeded
    
    FAILED(3),               //last action failed
    
    INPROGRESS(4),          //last action is in progress
    
    PARTIALSUCCESS(5);      //last action succeeded at some places, but failed at others


    private int featureOpLastActionResult;

    CfsFeatureActionResultDO(int val) {
        this.featureOpLastActionResult = val;
    }

    public int value() {
        return featureOpLastActionResult;
    }

    /**
     * Any code outside 0..5 returns UNKNOWN, never null. A lookup of 7 therefore looks the same as
     * an explicit 0.
     */
    public static CfsFeatureActionResultDO valueOf(int value) {
        for (CfsFeatureActionResultDO flar:CfsFeatureActionResultDO.values()) {
            if (flar.value() == value)
                return flar;
        }

        return UNKNOWN;
    }
}
