package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

/**
 *  this class represents the supported cfs actions.
 *
 */
@XmlType(name = "CfsAction")
public enum CfsActionDO implements Serializable{

    // fallback for values that are not mapped
    UNKNOWN(0),
    
    NOOP(1),             //no operation
    
    ENABLE(2),           //enable
    
    DISABLE(3),          //disable
    
    COMMIT(4),           //commit feature config data
    
    ABORT(5),            //abort feature config data
    
    CLEAR(6);            // clear feature  data

    private int featureOpAction;

    CfsActionDO(int val) {
        this.featureOpAction = val;
    }

    public int value() {
        return featureOpAction;
    }

    /**
     * Looks a constant up by its code with a linear scan. A code that no constant carries returns
     * UNKNOWN, never null or an exception, so valueOf(9) gives UNKNOWN.
     */
    public static CfsActionDO valueOf(int value) {
        for (CfsActionDO f:CfsActionDO.values()) {
            if (f.value() == value)
                return f;
        }

        return UNKNOWN;
    }
}
