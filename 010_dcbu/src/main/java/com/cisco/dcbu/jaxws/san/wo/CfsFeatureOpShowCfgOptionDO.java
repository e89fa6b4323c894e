/*
 * Maps the integer codes for which configuration of a CFS feature is shown to enum constants and
 * back: value() gives a constant's code, and valueOf(int) scans all constants and returns UNKNOWN
 * when no code matches.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

/**
 *  CfsFeatureOpShowCfgOptionDO represents which configuration of a
 *  cfs feature is shown
 *  
 */
@XmlType(name = "CfsFeatureShowCfgOption")
public enum CfsFeatureOpShowCfgOptionDO implements Serializable {

   

    UNKNOWN(0),
    
    RUNNINGCONFIG(1), //running config
    
    PENDINGCONFIG(2);//pending config

    private int featureOpShowConfigOption;

    CfsFeatureOpShowCfgOptionDO(int val) {
        this.featureOpShowConfigOption = val;
    }

    public int value() {
        return featureOpShowConfigOption;
    }

    /**
     * For example, valueOf(2) yields PENDINGCONFIG, while valueOf(7) or valueOf(-1) falls through
     * to UNKNOWN.
     */
    public static CfsFeatureOpShowCfgOptionDO valueOf(int value) {
        for (CfsFeatureOpShowCfgOptionDO fsc:CfsFeatureOpShowCfgOptionDO.values()) {
            if (fsc.value() == value)
                return fsc;
        }

        return UNKNOWN;
    }
}
