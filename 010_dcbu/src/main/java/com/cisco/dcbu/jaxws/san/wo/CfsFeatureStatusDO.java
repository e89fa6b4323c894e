package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

/**
 *
 * Status of a CFS feature.
 */
@XmlType(name = "CfsFeatureStatus")
public enum CfsFeatureStatusDO implements Serializable{

    
    /**
     * Code 0 here is NOTAVAILABLE, not UNKNOWN. It is also the lookup fallback.
     */
    NOTAVAILABLE(0), // The corresponding feature is not available
    
    UNKNOWN(1),

    ENABLED(2),        //The corresponding feature is enabled

    DISABLED(3);       //The corresponding feature is disabled


    private int featureOpStatus;

    CfsFeatureStatusDO(int val) {
        this.featureOpStatus = val;
    }

    public int value() {
        return featureOpStatus;
    }

    public static CfsFeatureStatusDO valueOf(int value) {
        for (CfsFeatureStatusDO fs:CfsFeatureStatusDO.values()) {
            if (fs.value() == value)
                return fs;
        }

        // Unlike the sibling enums, an unmatched code falls back to NOTAVAILABLE (0). UNKNOWN is
        // code 1, so valueOf(1) gives UNKNOWN but valueOf(9) gives NOTAVAILABLE.
        return NOTAVAILABLE;
    }
}
