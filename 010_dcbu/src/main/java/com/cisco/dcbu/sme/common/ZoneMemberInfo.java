/*
 * Serializable pairing of a zone name with a WWN. Equality, ordering and hashing depend only on
 * the WWN, so two members from different zones that share a WWN count as equal in sets and maps.
 */
package com.cisco.dcbu.sme.common;

import java.io.Serializable;

public class ZoneMemberInfo implements Serializable, Comparable<ZoneMemberInfo> {
	
	
	
	private static final long serialVersionUID = 1L;

	private String zoneName;
	
	private String wwn;

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	public String getWwn() {
		return wwn;
	}

	public void setWwn(String wwn) {
		this.wwn = wwn;
	}

	
	/**
	 * Orders by WWN string lexicographically, so both WWNs must be non-null.
	 */
	public int compareTo(ZoneMemberInfo o) {
		
		return this.wwn.compareTo(o.wwn);
	}

	/**
	 * Hash code uses only the WWN, consistent with equals.
	 */
	public int hashCode() {
		return wwn == null ? 0 : wwn.hashCode();
	}
	

	
	/**
	 * Returns false when either WWN is null, even when comparing an object with itself.
	 */
	public boolean equals(Object o) {
		if(!(o instanceof ZoneMemberInfo))
			return false;
		ZoneMemberInfo comp = (ZoneMemberInfo) o;
		if(comp.wwn != null && this.wwn != null) {
			if(this.wwn.equals(comp.wwn))
				return true;
		}
		return false;
	} 
	
}
