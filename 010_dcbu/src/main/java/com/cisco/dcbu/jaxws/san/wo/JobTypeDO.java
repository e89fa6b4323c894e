/*
 * Lists the kinds of job, each with an integer code and a text equal to its name, and maps a code
 * back to its kind.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name="JobType" )
public enum JobTypeDO implements Serializable {

    UNKNOWN     (0, "UNKNOWN"),
    ACTIVATE_ZONESET     (1, "ACTIVATE_ZONESET"),
    DEACTIVATE_ZONESET   (2, "DEACTIVATE_ZONESET");

    int value;
    String description;

    JobTypeDO(int val, String desc){
        this.value = val;
        this.description = desc;
    }

    public int getValue() {
        return value;
    }

    public String getDescription(){
        return description;
    }
    
    /**
     * Overloads the built-in lookup by name. Codes other than 0, 1 or 2, such as 5, give UNKNOWN
     * instead of throwing an exception.
     */
    public static JobTypeDO valueOf(int val) {
        for (JobTypeDO e : values()) {
            if (e.value == val) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
