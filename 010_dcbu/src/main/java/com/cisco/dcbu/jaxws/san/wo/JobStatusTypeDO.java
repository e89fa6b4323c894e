/*
 * Lists the job lifecycle states, each with an integer code and a text equal to its name, and maps
 * integer codes back to states.
 */
package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

@XmlType(name="JobStatusType" )
public enum JobStatusTypeDO implements Serializable {

    UNKNOWN     (0, "UNKNOWN"),
    STARTED     (1, "STARTED"),
    RUNNING     (2, "RUNNING"),
    ENDED   (3, "ENDED"),
    TERMINATED   (4, "TERMINATED");

    
    
    int value;
    String description;

    JobStatusTypeDO(int val, String desc){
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
     * Scans the constants in order. Any code without a match, such as 9 or -1, yields UNKNOWN, and
     * so does 0.
     */
    public static JobStatusTypeDO valueOf(int val) {
        for (JobStatusTypeDO e : values()) {
            if (e.value == val) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
