package com.cisco.dcbu.sm.server.hostredundancy;

import java.io.Serializable;

/**
 * Describes a host that was ignored or skipped by the host redundancy check.
 */
public class HostRedundancyIgnoredHost implements Serializable {

	//type of failure - check failure or user ignored 
	public static final int USER_IGNORED_TYPE = 1;
	public static final int CHECK_FAILURE = 2;

	//constant errors
	public static final String SKIP_USER_IGNORED_STRING = "Host was ignored by the user";
	public static final String SKIP_NO_PATH_TO_STORAGE_FOUND = " Skipped: no path to storage found";
	public static final String SKIP_ONLY_ONE_ENDPORT = " Skipped: Enclosure has only one HBA";
	public static final String SKIP_ENCLOSURE_SPANS_FEDS_STR = " Host enclosure ports managed by multiple federated servers.  Check can't be run.";
	public static final String SKIP_ENCLOSURE_IS_TYPE_STORAGE = "Skipped:Enclosure is of type storage";
	
	String hostEnclosureName;
	long hostEnclosureId;
	
	int type;
	
	String reason; 
	
	/**
	 * @param hostEnclosureName
	 * @param hostEnclosureId
	 */
	public HostRedundancyIgnoredHost(String hostEnclosureName, long hostEnclosureId, int type, String reason) {
		this.hostEnclosureName = hostEnclosureName;
		this.hostEnclosureId = hostEnclosureId;
		this.type = type;
		this.reason = reason;
	}

	/**
	 * @return the hostEnclosureName
	 */
	public String getHostEnclosureName() {
		return hostEnclosureName;
	}

	/**
	 * @return the hostEnclosureId
	 */
	public long getHostEnclosureId() {
		return hostEnclosureId;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}

	/**
	 * @return the reason
	 */
	public String getReason() {
		return reason;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ (int) (hostEnclosureId ^ (hostEnclosureId >>> 32));
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		HostRedundancyIgnoredHost other = (HostRedundancyIgnoredHost) obj;
		if (hostEnclosureId != other.hostEnclosureId)
			return false;
		return true;
	}
	
}
