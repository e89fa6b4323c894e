/*
 * Orders KeyInfo records on a field chosen by sort, with direction set to "descending" reversing
 * it. Both must be set before sorting. The entity index is split on every call, and any exception,
 * including from a null field or a short index, makes the pair compare as equal.
 */
package com.cisco.dcbu.sme.common;

import java.util.Comparator;

public class KeyInfoComparator implements Comparator<KeyInfo> {

    /**
     * Recognised values are name, guid, clone, vpd, creation_time, archival_time, status and
     * version. Anything else falls back to ordering by version.
     */
    String sort;
    /**
     * Only the exact string "descending" reverses the order. Every other value, apart from null,
     * sorts ascending.
     */
    String direction;
    
    
    @Override
    public int compare(KeyInfo ki1, KeyInfo ki2) {
        // The split runs for every sort, even those that ignore the entity index. An index with
        // fewer than six fields, such as "a:b:c", throws here, so that key ties with everything
        // under any sort.
        try {
            // entity index is colon separated; field 2 is the name, fields 3-5 form the VPD
            String [] ki1EntityValues = ki1.getEntityIndex().split(":");
            String [] ki2EntityValues = ki2.getEntityIndex().split(":");
            String ki1Name = ki1EntityValues[2];
            String ki2Name = ki2EntityValues[2];
            // The three fields are joined without a separator. For example, "x:y:n:1:2:3" gives
            // name "n" and vpd "123".
            String ki1vpd = ki1EntityValues[3] + ki1EntityValues[4] + ki1EntityValues[5];
            String ki2vpd = ki2EntityValues[3] + ki2EntityValues[4] + ki2EntityValues[5];
            
            
            // A null sort throws NullPointerException here, which the catch turns into 0.
            if(sort.equals("name")) {
                if(direction.equals("descending")) {
                    return ki2Name.compareTo(ki1Name);
                }
                return ki1Name.compareTo(ki2Name);
            }
            if(sort.equals("guid")) {
                if(direction.equals("descending")) {
                    return ki2.getGuid().compareTo(ki1.getGuid());
                }
                return ki1.getGuid().compareTo(ki2.getGuid());
            }
            if(sort.equals("clone")) {
                if(direction.equals("descending")) {
                    return ki2.getClonedFromGuid().compareTo(ki1.getClonedFromGuid());
                }
                return ki1.getClonedFromGuid().compareTo(ki2.getClonedFromGuid());
            }
            if(sort.equals("vpd")) {
                if(direction.equals("descending")) {
                    return ki2vpd.compareTo(ki1vpd);
                }
                return ki1vpd.compareTo(ki2vpd);
            }
            if(sort.equals("creation_time")) {
                if(direction.equals("descending")) {
                    return ki2.getCreationTime().compareTo(ki1.getCreationTime());
                }
                return ki1.getCreationTime().compareTo(ki2.getCreationTime());
            }
            if(sort.equals("archival_time")) {
                // Keys with no archival time sort before keys that have one (after them when
                // descending).
                if(ki1.getArchivalTime() == null || ki2.getArchivalTime() == null) {
                    // Worked case: ki1 has no archival time and ki2 has one, so c = 0 - 1 = -1.
                    // Ascending puts ki1 first, and descending returns 1. If both are null, c is
                    // 0.
                    int c = (ki1.getArchivalTime() == null ? 0 : 1) - (ki2.getArchivalTime() == null ? 0 : 1);
                    return direction.equals("descending") ? -c : c;
                }
                if(direction.equals("descending")) {
                    return ki2.getArchivalTime().compareTo(ki1.getArchivalTime());
                }
                return ki1.getArchivalTime().compareTo(ki2.getArchivalTime());
            }
            if(sort.equals("status")) {
                if(direction.equals("descending")) {
                    // Enums compare by declaration order, so this follows the order declared in
                    // KeyStatusEnum.
                    return ki2.getStatus().compareTo(ki1.getStatus());
                }
                return ki1.getStatus().compareTo(ki2.getStatus());
            }
            if(sort.equals("version")) {
                if(direction.equals("descending")) {
                    // Boxed comparison gives the sign directly and avoids the overflow that
                    // subtracting two ints could cause.
                    return ((Integer)ki2.getVersion()).compareTo(ki1.getVersion());
                }
                return ((Integer)ki1.getVersion()).compareTo(ki2.getVersion());
            }

            // Fallback for unknown sort values, ordering by version just as the "version" branch
            // does.
            if(direction.equals("descending")) {
                return ((Integer)ki2.getVersion()).compareTo(ki1.getVersion());
            }
            return ((Integer)ki1.getVersion()).compareTo(ki2.getVersion());
        }
        catch(Exception ex) {
            // Every failure maps to 0, so bad records stay in place relative to each other instead
            // of stopping the sort.
            return 0;
        }
    }

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

}
