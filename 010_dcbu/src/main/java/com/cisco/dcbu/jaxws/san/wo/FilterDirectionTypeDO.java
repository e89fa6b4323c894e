package com.cisco.dcbu.jaxws.san.wo;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlType;

/**
 * Direction of filtering in ip access list
 */
@XmlType(name = "FilterDirectionType")
public enum FilterDirectionTypeDO implements Serializable {
    /**
     * These numbers are what valueOf matches, so changing one changes which raw values map to
     * which direction.
     */
    UNKNOWN(0), 			//unknown Filter Type
    INBOUND(1),   			//filter list is applicable to all inbound traffic
    OUTBOUND(2),      		//filter list is applicable to all outbound traffic
    INBOUNDIPV6(3),       	//filter list is applicable to all inbound IPv6 traffic
    OUTBOUNDIPV6(4); 		//filter list is applicable to all outbound IPv6 traffic

    int value;

    FilterDirectionTypeDO(int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }

    /**
     * Values outside 0 to 4, such as 5, give UNKNOWN rather than null.
     */
    public static FilterDirectionTypeDO valueOf(int val) {
    	FilterDirectionTypeDO types[] = values();

        for(FilterDirectionTypeDO e : types) {
            if (e.value == val) {
                return e;
            }
        }

        return UNKNOWN;
    }
}
